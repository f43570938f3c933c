// Stand-in for a library internal: the local (stub) side of Play services' IAccountAccessor.
package service.broker;

import android.os.Binder;
import android.os.IBinder;

public abstract class AccountAccessorStub extends Binder implements AccountAccessor {
    /** Read by callers only to have this class initialised before they look up the local interface. */
    public static final int initMarker = 0;

    @Override
    public IBinder asBinder() {
        return this;
    }
}
