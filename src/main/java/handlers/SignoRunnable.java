/*
 * Delayed action for the sign maths panel: modes 0 and 1 both show the interstitial, and any other
 * mode flips the ad panel out and attaches an end listener that refers back to this runnable.
 */
package handlers;

import app.animation.AnimationEndListener;
import renvitra.brain.games.Matematicas.MathSigno;

/* loaded from: classes.dex */
public final class SignoRunnable implements Runnable {
    /**
     * Chooses the action in run; only 0 and 1 are told apart from the rest, and they behave the
     * same.
     */
    public final int mode;
    public final MathSigno panel;

    public SignoRunnable(MathSigno panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.panel.showInterstitial();
                return;
            case 1:
                this.panel.showInterstitial();
                return;
            default:
                MathSigno mathSigno = this.panel;
                mathSigno.adPanel.startAnimation(mathSigno.flipOutAnimation);
                mathSigno.flipOutAnimation.setAnimationListener(new AnimationEndListener(13, this));
                return;
        }
    }
}
