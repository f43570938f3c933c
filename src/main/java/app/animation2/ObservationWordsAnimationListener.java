/*
 * Restores the result screen once an animation ends. It clears the bonus offer, updates the best
 * score, shows the game area, result layout and primary button, and hides and stops the bonus
 * panel. It then fades the three shown views in. The start, repeat and cancel callbacks do
 * nothing.
 */
package app.animation2;

import android.view.View;
import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import renvitra.brain.games.Observacion.ObservationWordsActivity;

import handlers.AnimationComposer;

public final class ObservationWordsAnimationListener implements Animator.AnimatorListener {
    public final ObservationWordsActivity activity;

    public ObservationWordsAnimationListener(ObservationWordsActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationCancel(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        ObservationWordsActivity activity = this.activity;
        activity.bonusOffered = false;
        activity.updateBestScore();
        activity.gameAreaLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.primaryButton.setVisibility(View.VISIBLE);
        activity.bonusPanel.setVisibility(View.INVISIBLE);
        activity.bonusPanel.clearAnimation();
        Techniques techniques = Techniques.FadeIn;
        // All three fades use the same technique, a 700 ms duration and the same pivot; the first
        // goes through AnimationComposer, and the other two build the YoYo chain directly.
        AnimationComposer.compose(techniques, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.gameAreaLayout);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.resultLayout);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.primaryButton);
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
    }
}
