/*
 * Clears the points label in the binary puzzle activity once an animation finishes; the start and
 * repeat callbacks have no visible effect.
 */
package app.animation;

import android.view.animation.Animation;

import renvitra.brain.games.Logica.LogicPuzzleBinaryActivity;

public final class AnimationEndListener2 implements Animation.AnimationListener {

    public final int mode;
    public final LogicPuzzleBinaryActivity activity;

    public AnimationEndListener2(LogicPuzzleBinaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void onFinishAnimation(Animation animation) {
    }

    private final void onStartAnimation(Animation animation) {
    }

    private final void onRepeatAnimation(Animation animation) {
    }

    private final void onEndAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Mode 0 and every other mode take the same action, so the mode value does not change the
        // outcome. The label is set to an empty string, not hidden.
        switch (mode) {
            case 0:
                activity.pointsLabel.setText("");
                break;
            default:
                activity.pointsLabel.setText("");
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // The mode is read into a local and nothing else happens, so repeats leave the screen
        // unchanged.
        int currentMode = this.mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int currentMode = this.mode;
    }
}
