// Stand-in for the measurement SDK operation Y_2 (obfuscated): logs one event through the client.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class Y_2 implements Runnable {
    public final l0_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int flags;

    public Y_2(l0_2 client, String origin, String name, Bundle params, int flags) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flags = flags;
    }

    @Override
    public void run() {
        client.logEvent(origin, name, params);
    }
}
