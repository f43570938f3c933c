/*
 * Holds the interstitial counters as static fields shared by every screen in the process. They are
 * kept in memory only, so they reset when the process restarts.
 */
package com.google.android.gms.internal.play_billing;

/**
 * The app's interstitial counters, shared by all screens (the app's own state, kept in this
 * package because its callers name it here).
 */
public final class AdCounter {
    /** Games played since the last interstitial (reset on each start and after an ad is shown). */
    public static int count;
    /** True while an interstitial has been requested and not yet shown. */
    public static boolean interstitialRequested;

    /**
     * Private because the class only holds static state and is never created.
     */
    private AdCounter() {
    }
}
