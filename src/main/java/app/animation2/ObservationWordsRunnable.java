/*
 * Runs one of two actions on an ObservationWordsActivity, chosen by kind: 0 shows an interstitial,
 * and any other value starts the zoom-exit animation on the time-up panel.
 */
package app.animation2;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Observacion.ObservationWordsActivity;

public final class ObservationWordsRunnable implements Runnable {
    public final int kind;
    public final ObservationWordsActivity activity;

    public ObservationWordsRunnable(ObservationWordsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final void run() {
        switch(this.kind) {
            case 0:
                this.activity.showInterstitial();
                break;
            default:
                ObservationWordsActivity activity = this.activity;
                activity.timeUpPanel.startAnimation(activity.zoomExitAnimation);
                // The end listener, of kind 28, is attached after the animation has been started
                // and keeps a reference to this runnable.
                activity.zoomExitAnimation.setAnimationListener(new AnimationEndListener(28, this));
        }

    }
}
