// Stand-in for the AdMob internal nC (obfuscated): a queue entry for one collected signal, with its id.
package com.google.android.gms.internal.ads;

public class nC {
    public final Lm signal;
    public final String id;

    public nC(Lm signal, String id) {
        this.signal = signal;
        this.id = id;
    }
}
