// Stand-in for obfuscated ads binder helpers (ads.ZJ; not served): reads the remote object out of a reply;
// also holds a string-joining helper that the games call.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.RemoteObject;

public final class ZJ {
    /** prefix followed by the number (the games build view names such as "btn3" with it). */
    public static String l(int number, String prefix) {
        return prefix + number;
    }

    /** The binder in the reply as a remote object (null when none); the reply is recycled. */
    public static RemoteObject k(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new RemoteObject(binder);
    }
}
