// Stand-in for Google Mobile Ads' RewardedAd (obfuscated internal.ads.pe; AdMob is not served here): a = load, b = show a plain placeholder; closing it earns the reward.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class pe {
    public final String adUnitId;
    /** Holds the full-screen callback (c.s). */
    public final parcelable.t_2 c = new parcelable.t_2(null);

    public pe(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Activity activity, String adUnitId, m1.f_2 request, G1.b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new pe(adUnitId)));
    }

    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        x1.a_2.showPlaceholder(activity, c.s, listener != null ? listener::onUserEarnedReward : null);
    }
}
