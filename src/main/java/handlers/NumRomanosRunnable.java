package handlers;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Matematicas.MathNumRomanosActivity;

public final class NumRomanosRunnable implements Runnable {


    public NumRomanosRunnable(MathNumRomanosActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 0 shows the interstitial; other modes fade out the time-up layout and the code-10 end listener
        // reruns this runnable.
        switch (mode) {
            case 0:
                activity.showInterstitial();
                return;
            default:
                activity.timeUpLayout.startAnimation(activity.fadeOutAnimation);
                activity.fadeOutAnimation.setAnimationListener(new AnimationEndListener(10, this));
                return;
        }
    }

    public final int mode;

    public final MathNumRomanosActivity activity;
}
