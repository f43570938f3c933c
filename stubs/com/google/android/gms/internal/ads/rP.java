// Stand-in for an obfuscated ads track-selection factory interface (ads.rP; not served).
package com.google.android.gms.internal.ads;

public interface rP {
    SA h(int groupIndex, q9 group, int[] supports);
}
