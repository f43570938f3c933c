/*
 * Returns MathCambioExacto to its idle screen once the animator it listens to ends; only
 * onAnimationEnd does work. Android's Animator also calls onAnimationEnd after onAnimationCancel,
 * so a cancelled animation finishes the same way.
 */
package handlers;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import renvitra.brain.games.Matematicas.MathCambioExacto;

public final class CambioExactoFadeListener implements Animator.AnimatorListener {

    public CambioExactoFadeListener(MathCambioExacto activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clears extraTimeOffered before saving the best score, then shows the answer board, hint
        // and play button again.
        activity.extraTimeOffered = false;
        activity.saveBestScore();
        activity.dockLayout.setVisibility(View.VISIBLE);
        activity.hintLayout.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.rowLayoutBottom.setVisibility(View.INVISIBLE);

        // The bottom row is hidden and its view animation cleared, so it does not keep playing
        // under the restored board.
        activity.rowLayoutBottom.clearAnimation();
        Techniques fadeIn = Techniques.FadeIn;
        // All three views fade in with FadeIn over 700 ms. The dock goes through
        // AnimationComposer.compose with the same technique, duration and pivot, and the other two
        // go through YoYo directly.
        AnimationComposer.compose(fadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.dockLayout);
        YoYo.with(fadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.hintLayout);
        YoYo.with(fadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.playButton);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    public final MathCambioExacto activity;
}
