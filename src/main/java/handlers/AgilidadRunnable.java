package handlers;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;

/**
 * Runnable de {@link MathAgilidadMentalActivity} usado para lanzar la
 * animación de salida o avanzar el juego.
 */
public final class AgilidadRunnable implements Runnable {

    public final int mode;

    public AgilidadRunnable(MathAgilidadMentalActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 shows the interstitial (back key); any other mode plays the slide-out and lets the
        // end listener rerun this runnable.
        switch (mode) {
            case 0:
                activity.showInterstitial();
                break;
            default:
                activity.overlayLayout.startAnimation(activity.slideOutAnimation);
                // The listener is set after startAnimation, so it must be attached before the
                // animation ends.
                activity.slideOutAnimation.setAnimationListener(new AnimationEndListener(4, this));
                break;
        }
    }

    public final MathAgilidadMentalActivity activity;
}
