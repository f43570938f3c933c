// Stand-in for an obfuscated Play services binder stub base (play_billing.d; not served): a local Binder that is its own interface.
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class d extends Binder implements IInterface {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
