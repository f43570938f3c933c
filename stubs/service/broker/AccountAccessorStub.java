// Stand-in for a library internal: the local (stub) side of Play services' IAccountAccessor.
package service.broker;

import android.os.Binder;
import android.os.IBinder;

public abstract class AccountAccessorStub extends Binder implements AccountAccessor {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";
    /** Read by callers only to have this class initialised before they look up the local interface. */
    public static final int initMarker = 0;

    protected AccountAccessorStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
