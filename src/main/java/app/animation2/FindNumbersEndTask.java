/*
 * Two-mode task for the find-the-numbers game. Mode 0 shows an interstitial. Any other mode starts
 * slideOutAnimation on the time-up layout and attaches an AnimationEndListener of kind 22 that
 * carries this task.
 */
package app.animation2;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;

public final class FindNumbersEndTask implements Runnable {
    public final int mode;
    public final ObservacionEncontrarNumerosActivity activity;

    public FindNumbersEndTask(ObservacionEncontrarNumerosActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                this.activity.showInterstitial();
                break;
            default:
                ObservacionEncontrarNumerosActivity activity = this.activity;
                activity.timeUpLayout.startAnimation(activity.slideOutAnimation);
                activity.slideOutAnimation.setAnimationListener(new AnimationEndListener(22, this));
                break;
        }
    }
}
