package handlers;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Matematicas.MathCalculoMentalActivity;

public final class CalculoMentalRunnable implements Runnable {

    public final int mode;

    public final MathCalculoMentalActivity activity;

    public CalculoMentalRunnable(MathCalculoMentalActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 slides the hint panel out, and the end listener, built with code 8, can rerun
        // this runnable; other modes show the interstitial.
        switch (mode) {
            case 0:
                final MathCalculoMentalActivity calculo = this.activity;
                calculo.hintPanel.startAnimation(calculo.slideOutAnimation);
                calculo.slideOutAnimation.setAnimationListener(new AnimationEndListener(8, this));
                return;
            default:
                this.activity.showInterstitial();
                return;
        }
    }
}
