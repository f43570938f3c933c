// Stand-in for an obfuscated ads callback interface (ads.c4_2; not served).
package com.google.android.gms.internal.ads;

public interface c4_2 {
    void g(d4_2 value);
}
