package handlers;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Matematicas.MathCambioExacto;

public final class CambioExactoRunnable implements Runnable {

    public final int mode;

    public CambioExactoRunnable(MathCambioExacto activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 shows the interstitial; other modes fade out the time-up layout and let the code-9 end listener
        // rerun this runnable.
        switch (mode) {
            case 0:
                activity.showInterstitial();
                break;
            default:
                final MathCambioExacto activity = this.activity;
                activity.timeUpLayout.startAnimation(activity.fadeOutAnimation);
                activity.fadeOutAnimation.setAnimationListener(new AnimationEndListener(9, this));
                break;
        }
    }

    public final MathCambioExacto activity;
}
