/*
 * Two-mode task for the find-the-card game. Mode 0 shows an interstitial. Any other mode starts
 * exitAnimation on panelLayout and attaches an AnimationEndListener of kind 21 that carries this
 * task.
 */
package app.animation2;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;

public final class FindCardEndTask implements Runnable {
    public final int mode;
    public final ObservacionEncontrarCartaActivity activity;

    public FindCardEndTask(ObservacionEncontrarCartaActivity activity, int mode) {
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
                ObservacionEncontrarCartaActivity activity = this.activity;
                activity.panelLayout.startAnimation(activity.exitAnimation);
                activity.exitAnimation.setAnimationListener(new AnimationEndListener(21, this));
                break;
        }
    }
}
