// Stand-in for the AdMob internal Gt (obfuscated): makes the queue entry of a collected signal.
package com.google.android.gms.internal.ads;

import java.util.UUID;

public final class Gt {
    public static nC d(Lm signal) {
        return new nC(signal, UUID.randomUUID().toString());
    }
}
