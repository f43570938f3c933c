/*
 * Receives ad load results in one of two roles, fixed by the constructor through kind. Kind 0
 * hands a loaded rewarded ad to an AdManager and its TimeoutListener. Kind 1 passes successes and
 * errors to the owner object together with the given string.
 */
package app.game.click;

import android.os.CountDownTimer;

import com.google.android.gms.internal.ads.mo;
import com.google.android.gms.internal.ads.pe;

import G1.b_2;

import java.util.Objects;

public final class CallbackAdapter extends b_2 {
    public final int kind;
    public final Object target;
    public final Object listener;

    public CallbackAdapter(AdManager adManager, TimeoutListener timeoutListener) {
        super();
        this.kind = 0;
        this.target = adManager;
        this.listener = timeoutListener;
    }

    @Override
    public void b(m1.k_2 error) {
        // In kind 0 errors are ignored, so the listener learns of a failed rewarded load only when
        // the 20-second timer fires.
        switch (this.kind) {
            case 1:
                ((mo) this.target).g4(mo.j4(error));
                return;
            default:
                return;
        }
    }

    @Override
    public final void d(Object obj) {
        switch (this.kind) {
            case 0:
                pe loadedAd = (pe) obj;
                AdManager adManager = (AdManager) this.target;
                // After AdTimeoutTimer has set timedOut, the ad is dropped and onLoaded isn't
                // called; otherwise the timer is cancelled, so the listener gets onLoaded or
                // onTimeout, not both.
                if (!adManager.timedOut) {
                    adManager.extra = loadedAd;
                    ((CountDownTimer) adManager.timer).cancel();
                    ((TimeoutListener)this.listener).onLoaded();
                    return;
                }
                return;
            default:
                ((mo)this.target).f4((pe)obj, (String)this.listener);
                return;
        }
    }

    /**
     * A null owner throws here rather than in a later callback.
     */
    public CallbackAdapter(mo owner, String text) {
        super();
        this.kind = 1;
        this.listener = text;
        Objects.requireNonNull(owner);
        this.target = owner;
    }
}
