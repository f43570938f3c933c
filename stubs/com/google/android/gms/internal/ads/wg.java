// Stand-in for the AdMob internal wg (obfuscated): an ad view that can be refreshed.
package com.google.android.gms.internal.ads;

public class wg {
    public int refreshCount;

    public void y0() {
        refreshCount++;
    }
}
