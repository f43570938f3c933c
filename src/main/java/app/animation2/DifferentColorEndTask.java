/*
 * Two-mode task for the different-colour game. Mode 0 shows an interstitial. Any other mode starts
 * exitAnim on the time-up panel and attaches an AnimationEndListener of kind 20 that carries this
 * task.
 */
package app.animation2;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;

public final class DifferentColorEndTask implements Runnable {
    public final int mode;
    public final ObservacionDiferentColorActivity activity;

    public DifferentColorEndTask(ObservacionDiferentColorActivity activity, int mode) {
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
                ObservacionDiferentColorActivity activity = this.activity;
                activity.panelTiempoAgotado.startAnimation(activity.exitAnim);
                activity.exitAnim.setAnimationListener(new AnimationEndListener(20, this));
                break;
        }
    }
}
