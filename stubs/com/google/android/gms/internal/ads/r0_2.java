// Stand-in for an obfuscated ads media track-output interface (ads.r0_2; not served).
package com.google.android.gms.internal.ads;

public interface r0_2 {
}
