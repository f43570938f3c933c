/*
 * Handles the result of an interstitial request made by AdManager.b. On success it stores the ad
 * in the static AdManager.interstitialAd and attaches FullScreenLogCallback, which empties that
 * slot once the ad is shown. On failure it empties the slot and clears
 * AdCounter.interstitialRequested.
 */
package app.game.click;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.Cb;
import com.google.android.gms.internal.play_billing.AdCounter;

import parcelable.L_2;
import parcelable.t_2;

import G1.b_2;

public final class InterstitialLoadCallback extends b_2 {
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void b(m1.k_2 error) {
        AdManager.interstitialAd = null;
        AdCounter.interstitialRequested = false;
        Log.d("zzzADS", "onAdFailedToLoad");
    }

    @Override
    public final void d(Object obj) {
        x1.a_2 ad = (x1.a_2) obj;
        AdManager adManager = this.adManager;
        adManager.getClass();
        // Stored before the callback is attached, so the ad stays available to b even if the
        // remote call below fails; such a failure is only logged.
        AdManager.interstitialAd = ad;
        FullScreenLogCallback fullScreenLogCallback = new FullScreenLogCallback();
        Cb cb = (Cb) ad;
        cb.getClass();
        try {
            L_2 remote = cb.c;
            if (remote != null) {
                remote.k2(new t_2(fullScreenLogCallback));
            }
        } catch (RemoteException e) {
            w1.i_2.k("#007 Could not call remote method.", e);
        }
    }
}
