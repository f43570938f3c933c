/*
 * Marker Binder interface implemented by BrokerStub and FlagQueryProxy; it adds no methods.
 */
package service.broker;

import android.os.IInterface;

public interface BrokerInterface extends IInterface {
}
