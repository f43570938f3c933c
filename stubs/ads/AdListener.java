// Stand-in for Google Mobile Ads' AdListener (told how a banner load ended).
package ads;

/**
 * Only the load callbacks exist here; Google Mobile Ads' AdListener also has click, open, close
 * and impression callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError adError) {
    }
}
