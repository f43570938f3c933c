// Stand-in for a library internal: Play services' IAccountAccessor binder interface.
package service.broker;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
