// Stand-in for an obfuscated Play services binder proxy base (ads.Z6; not served): remote binder, descriptor, parcel calls.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class Z6 implements IInterface {
    public final IBinder t;
    public final String u;
    public final int kind;

    public Z6(IBinder remote, String descriptor, int kind) {
        this.t = remote;
        this.u = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return t;
    }

    /** A request parcel headed with this proxy's interface descriptor. */
    public final Parcel M0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(u);
        return data;
    }

    /** Sends the request as transaction code and returns the reply; the request is recycled. */
    public final Parcel m0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            t.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
