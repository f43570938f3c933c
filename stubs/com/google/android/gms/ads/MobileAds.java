// Stand-in for Google Mobile Ads' MobileAds (AdMob is not served here): a = initialize; there is nothing to start, so it only notes that it ran.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static volatile boolean initialized;

    private MobileAds() {
    }

    /** The listener the app passes declares no callback, so none is made. */
    public static void a(Context context, Object listener) {
        initialized = true;
    }
}
