/*
 * Reports how a shown rewarded ad ends. Dismissal clears AdManager.extra, so d shows nothing until
 * c loads another ad, and then calls onDismissed; a show failure only calls onFailedToShow.
 */
package app.game.click;

import m1.t_2;

public final class FullScreenCallback extends t_2 {
    public final FullScreenListener listener;
    public final AdManager adManager;

    public FullScreenCallback(AdManager adManager, FullScreenListener fullScreenListener) {
        this.adManager = adManager;
        this.listener = fullScreenListener;
    }

    @Override
    public final void a() {
        this.adManager.extra = null;
        this.listener.onDismissed();
    }

    @Override
    public final void c(X0.p_2 error) {
        this.listener.onFailedToShow();
    }

    @Override
    public final void e() {
    }
}
