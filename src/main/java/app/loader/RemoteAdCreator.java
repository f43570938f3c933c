/*
 * Builds Binder request parcels and turns each reply into a RemoteObject through ZJ.k. Every
 * method writes the wrapped context, the string and the int, in that order.
 * createAdManagerWithExtras then appends a second wrapped object, so the receiving side must read
 * the fields in this same order. Apart from that layout, the methods differ only in the number
 * passed with the parcel to m0: 4, 2 or 8.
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

public final class RemoteAdCreator extends Z6 {
    public final RemoteObject createAdManager(ObjectWrapper contextWrapper, String tag, int aclTag) throws RemoteException {
        Parcel paramParcel = M0();
        ParcelHelper.writeInterface(paramParcel, contextWrapper);
        paramParcel.writeString(tag);
        paramParcel.writeInt(aclTag);
        return ZJ.k(m0(paramParcel, 4));
    }

    public final RemoteObject createAdManagerByName(ObjectWrapper contextWrapper, String tag, int aclTag) throws RemoteException {
        Parcel paramParcel = M0();
        ParcelHelper.writeInterface(paramParcel, contextWrapper);
        paramParcel.writeString(tag);
        paramParcel.writeInt(aclTag);
        return ZJ.k(m0(paramParcel, 2));
    }

    public final RemoteObject createAdManagerWithExtras(ObjectWrapper contextWrapper, String tag, int aclTag, ObjectWrapper onFailureAclTag) throws RemoteException {
        Parcel paramParcel = M0();
        ParcelHelper.writeInterface(paramParcel, contextWrapper);
        paramParcel.writeString(tag);
        paramParcel.writeInt(aclTag);
        ParcelHelper.writeInterface(paramParcel, onFailureAclTag);
        return ZJ.k(m0(paramParcel, 8));
    }

    public RemoteAdCreator(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
