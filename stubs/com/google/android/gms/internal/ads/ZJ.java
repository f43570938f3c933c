// Stand-in for obfuscated ads binder helpers (ads.ZJ; not served): reads the remote object out of a reply.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.RemoteObject;

public final class ZJ {
    /** The binder in the reply as a remote object (null when none); the reply is recycled. */
    public static RemoteObject k(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new RemoteObject(binder);
    }
}
