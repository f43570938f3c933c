// Stand-in for an obfuscated measurement client task (measurement.X; not served): registers a listener on the service.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public final class X implements Runnable {
    public final l0_2 client;
    public final i0_2 listener;
    public final int kind;

    public X(l0_2 client, i0_2 listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (client.f == null) {
            return;
        }
        try {
            client.f.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            android.util.Log.w("FA", "Failed to register event listener", e);
        }
    }
}
