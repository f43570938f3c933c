/*
 * Counts down 20 seconds for a rewarded ad load started by AdManager.c; when time runs out it
 * marks the manager as timed out, so a late ad is dropped, and then calls onTimeout.
 */
package app.game.click;

import android.os.CountDownTimer;

public final class AdTimeoutTimer extends CountDownTimer {
    public final TimeoutListener listener;
    public final AdManager adManager;

    public AdTimeoutTimer(AdManager adManager, TimeoutListener timeoutListener) {
        // 20000 ms in total with a 1 ms tick; onTick is empty, so only onFinish has any effect.
        super(20000L, 1L);
        this.adManager = adManager;
        this.listener = timeoutListener;
    }

    @Override
    public final void onFinish() {
        AdManager adManager = this.adManager;
        adManager.timedOut = true;
        ((CountDownTimer) adManager.timer).cancel();
        this.listener.onTimeout();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
