/*
 * Runnable whose mode picks one job on a MemCajaActivity. Mode 0 starts fadeout1 on resultLayout
 * and attaches an AnimationEndListener built with code 15 and this task. Every other mode shows
 * the interstitial.
 */
package app.memory.callbacks;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Memoria.MemCajaActivity;

public final class AnimatedActivityTask implements Runnable {

    public final int mode;
    public final MemCajaActivity activity;

    public AnimatedActivityTask(final MemCajaActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.resultLayout.startAnimation(this.activity.fadeout1);
                this.activity.fadeout1.setAnimationListener(
                        new AnimationEndListener(15, this)
                );
                break;
            }
            default: {
                this.activity.showInterstitial();
                break;
            }
        }
    }
}
