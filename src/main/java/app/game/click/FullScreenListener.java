/*
 * Callbacks that AdManager.d uses to report the outcome of showing a rewarded ad.
 */
package app.game.click;

public interface FullScreenListener {
    void onReady();

    void onDismissed();

    void onFailedToShow();
}
