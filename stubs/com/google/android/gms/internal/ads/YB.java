// Stand-in for the AdMob internal YB (obfuscated): a source of a banner ad handle.
package com.google.android.gms.internal.ads;

import banners.BannerHandle;

public interface YB {
    BannerHandle a_7();
}
