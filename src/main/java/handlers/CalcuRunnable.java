/*
 * Runs one deferred MathCalcu step, chosen by the mode fixed at construction. In the fade-out case
 * the listener is attached to the shared fadeOutAnimation after startAnimation and receives this
 * runnable with code 7.
 */
package handlers;

import renvitra.brain.games.Matematicas.MathCalcu;

public final class CalcuRunnable implements Runnable {

    public final int mode;

    public CalcuRunnable(MathCalcu activity, int mode) {
        super();
        this.mode = mode;
        this.calcu = activity;
    }

    @Override
    public void run() {
        // Modes 0 and 1 both show the interstitial; any other mode fades out the number panel first.
        switch (mode) {
            case 0:
                this.calcu.showInterstitial();
                break;
            case 1:
                this.calcu.showInterstitial();
                break;
            default:
                final MathCalcu calcu = this.calcu;
                calcu.numberPanel.startAnimation(calcu.fadeOutAnimation);
                // Setting a listener on the shared fadeOutAnimation replaces whatever listener it
                // held before.
                calcu.fadeOutAnimation.setAnimationListener(new app.animation.AnimationEndListener(7, this));
                break;
        }
    }

    public final MathCalcu calcu;
}
