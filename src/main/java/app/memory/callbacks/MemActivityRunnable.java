/*
 * Mode 0 blocks in a sleep loop, so it runs on its own thread. It reaches the UI only by posting
 * ActivityHolder(23, this) to mainHandler on each tick. Mode 1 is what MemCountdownTimer posts one
 * second after time-up.
 */
package app.memory.callbacks;

import app.animation.AnimationEndListener;

import tasks.ActivityHolder;

import renvitra.brain.games.Memoria.MemCortoPlazoActivity;

/**
 * Mode 0 drives the progress ticks off the UI thread, mode 1 animates out the time-up layout, others
 * show the interstitial.
 */
public final class MemActivityRunnable implements Runnable {
    public final int mode;
    public final MemCortoPlazoActivity activity;

    public MemActivityRunnable(final MemCortoPlazoActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object object = this.activity;
        switch (mode) {
            case 0: {
                // 1000 ticks of 6 ms each, while the activity keeps running
                int tickLimit = 1000;
                // The loop also ends once running turns false, which MemCountdownTimer sets in its
                // non-zero mode. tickCount comes from the static elapsedTicks, so a count left
                // over from an earlier round carries into this one.
                while (((MemCortoPlazoActivity)object).tickCount < tickLimit && ((MemCortoPlazoActivity)object).running) {
                    try {
                        Thread.sleep(6);
                    } catch (InterruptedException exception) {
                        // An interrupt is only printed and the loop goes on, so interrupting this
                        // thread does not stop it.
                        exception.printStackTrace();
                    }
                    ((MemCortoPlazoActivity)object).tickCount = ++MemCortoPlazoActivity.elapsedTicks;

                    ((MemCortoPlazoActivity)object).mainHandler.post(
                        new ActivityHolder(23, this)
                    );
                }
                break;
            }
            case 1: {
                ((MemCortoPlazoActivity)object).timeUpLayout.startAnimation(
                    ((MemCortoPlazoActivity)object).exitAnimation
                );

                ((MemCortoPlazoActivity)object).exitAnimation.setAnimationListener(
                    new AnimationEndListener(
                        16,
                        this
                    )
                );
                break;
            }
            default: {
                ((MemCortoPlazoActivity)object).showInterstitial();
                break;
            }
        }
    }
}
