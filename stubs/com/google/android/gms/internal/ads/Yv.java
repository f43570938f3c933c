// Stand-in for an obfuscated ads timing callback interface (ads.Yv; not served).
package com.google.android.gms.internal.ads;

public interface Yv {
    void B(int id, long startTime);

    void s(int id, long startTime, String collection);
}
