/*
 * Builds four-field Binder requests and converts each reply into a RemoteObject with ZJ.k. Both
 * methods write the wrapped context, adUnitID, productId and a second wrapped object, in that
 * order. The two parcels are therefore identical, and the number handed to m0 with them, 3 or 2,
 * is the only difference between the two requests.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Z6;
import com.google.android.gms.internal.ads.ZJ;

import ipc.ParcelHelper;

import wrapper.ObjectWrapper;
import wrapper.RemoteObject;

public final class RemoteExtraAdCreator extends Z6 {

    public final RemoteObject createAdManagerWithExtras(ObjectWrapper contextWrapper, String adUnitID, int productId,
                                                        ObjectWrapper onFailureProductId) throws RemoteException {
        Parcel paramParcel = M0();
        ParcelHelper.writeInterface(paramParcel, contextWrapper);
        paramParcel.writeString(adUnitID);
        paramParcel.writeInt(productId);
        ParcelHelper.writeInterface(paramParcel, onFailureProductId);
        return ZJ.k(m0(paramParcel, 3));
    }

    public final RemoteObject createAdManagerByName(ObjectWrapper contextWrapper, String adUnitID, int productId,
                                                    ObjectWrapper onFailureProductId) throws RemoteException {
        Parcel paramParcel = M0();
        ParcelHelper.writeInterface(paramParcel, contextWrapper);
        paramParcel.writeString(adUnitID);
        paramParcel.writeInt(productId);
        ParcelHelper.writeInterface(paramParcel, onFailureProductId);
        return ZJ.k(m0(paramParcel, 2));
    }

    public RemoteExtraAdCreator(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
