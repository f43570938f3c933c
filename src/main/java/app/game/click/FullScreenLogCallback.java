package app.game.click;

import android.util.Log;

import com.google.android.gms.internal.play_billing.AdCounter;

import m1.t_2;

/**
 * Full-screen callbacks that only log, except when the ad is shown.
 */
public final class FullScreenLogCallback extends t_2 {
    @Override
    public final void a() {
        Log.d("zzzADS", "onAdDismissedFullScreenContent");
    }

    @Override
    public final void c(X0.p_2 error) {
        Log.d("zzzADS", "onAdFailedToShowFullScreenContent");
    }

    @Override
    public final void e() {
        // A shown interstitial is spent, so the shared slot is emptied. AdCounter.count is also reset to 0.
        AdManager.interstitialAd = null;
        AdCounter.count = 0;
        Log.d("zzzADS", "onAdShowedFullScreenContent");
    }
}
