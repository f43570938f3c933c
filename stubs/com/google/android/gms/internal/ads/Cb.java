// Stand-in for Google Mobile Ads' interstitial ad implementation (obfuscated internal.ads.Cb): c = the ad's interface holding its full-screen callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class Cb extends x1.a_2 {
    public final parcelable.L_2 c = new parcelable.L_2();

    public Cb(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public void b(Activity activity) {
        x1.a_2.showPlaceholder(activity, c.callback != null ? c.callback.s : null, null);
    }
}
