/*
 * Logs ad load outcomes under the tag zzzADS. The adType given at construction picks a switch
 * branch in each callback, but every branch writes the same message, so the type does not change
 * the output.
 */
package app.games;

import android.util.Log;

import ads.AdError;
import ads.AdListener;

public final class AdLoadListener extends AdListener {

    public final int adType;

    public AdLoadListener(int adType) {
        this.adType = adType;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        // Any adType, including values other than 0 and 1, lands in some branch, so each load
        // failure is logged with the error's string form.
        switch (adType) {
            case 0:
                Log.d("zzzADS", "onAdFailedToLoad: " + adError.toString());
                break;
            case 1:
                Log.d("zzzADS", "onAdFailedToLoad: " + adError.toString());
                break;
            default:
                Log.d("zzzADS", "onAdFailedToLoad: " + adError.toString());
                break;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (adType) {
            case 0:
                Log.d("zzzADS", "onAdLoadedBanner");
                break;
            case 1:
                Log.d("zzzADS", "onAdLoadedBanner");
                break;
            default:
                Log.d("zzzADS", "onAdLoadedBanner");
                break;
        }
    }
}
