/*
 * Runs a deferred step of the squares activity's end flow. The mode given at construction chooses
 * between showing the interstitial and playing exitAnimation on endPanel.
 */
package app.animation2;

import renvitra.brain.games.Observacion.ObservationCuadradosActivity;

public final class ExitRunnable implements Runnable {
    public final int dialogMode;
    public final ObservationCuadradosActivity activity;

    public ExitRunnable(ObservationCuadradosActivity activity, int dialogMode) {
        this.dialogMode = dialogMode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 both show the interstitial. Any other mode plays the exit animation on
        // endPanel.
        switch (this.dialogMode) {
            case 0:
                this.activity.showInterstitial();
                return;
            case 1:
                this.activity.showInterstitial();
                return;
            default:
                ObservationCuadradosActivity observationCuadradosActivity = this.activity;
                observationCuadradosActivity.endPanel.startAnimation(observationCuadradosActivity.exitAnimation);
                // Attaching the listener right after startAnimation still catches the start, since
                // an Animation begins only on the next draw. setAnimationListener replaces any
                // earlier listener on the shared exitAnimation.
                observationCuadradosActivity.exitAnimation.setAnimationListener(new app.animation.AnimationEndListener(25, this));
                return;
        }
    }
}
