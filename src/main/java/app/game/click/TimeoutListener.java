/*
 * Callbacks from AdManager.c: onLoaded when the rewarded ad arrives within 20 seconds, onTimeout
 * otherwise.
 */
package app.game.click;

public interface TimeoutListener {
    void onTimeout();

    void onLoaded();
}
