/*
 * Binder proxy whose isEnabled passes the parcel from M0 and the number 7 to m0, then reads a
 * boolean from the reply.
 */
package service.broker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Z6;

import ipc.ParcelCompat;

public final class FlagQueryProxy extends Z6 implements BrokerInterface {
    public FlagQueryProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final boolean isEnabled() throws RemoteException {
        Parcel parcelM0 = m0(M0(), 7);
        int i = ParcelCompat.initMarker;
        // Any non-zero int counts as true; the reply parcel is recycled before returning.
        boolean z = parcelM0.readInt() != 0;
        parcelM0.recycle();
        return z;
    }
}
