// Stand-in for an obfuscated ads media-extractor output interface (ads.W_2; not served): tracks by id and type.
package com.google.android.gms.internal.ads;

public interface W_2 {
    r0_2 B(int id, int type);

    void u();

    void x(j0_2 value);
}
