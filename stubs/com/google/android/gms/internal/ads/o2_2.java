// Stand-in for an obfuscated ads track output that wraps another one with a parser factory (ads.o2_2; not served).
package com.google.android.gms.internal.ads;

public class o2_2 implements r0_2 {
    public final r0_2 delegate;

    public final m2_2 factory;

    /** Set when the extractor asked for a track of another type. */
    public boolean i;

    public o2_2(r0_2 delegate, m2_2 factory) {
        this.delegate = delegate;
        this.factory = factory;
    }
}
