/*
 * Holds nothing of its own and passes an IBinder, a descriptor string and an int kind unchanged to
 * its superclass constructor.
 */
package app.parcel2;

import android.os.IBinder;

import com.google.android.gms.internal.ads.Z6;

public final class BinderProxy extends Z6 {
    public BinderProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
