/*
 * Brings MathCalcu back to its result screen when the animator it is attached to ends. It clears
 * extraTimeOffered before updateRecordDisplay, shows the second ad container, result layout and
 * start button, hides the menu layout and fades the three shown views in over 700 ms. Android's
 * Animator calls onAnimationEnd after a cancel as well, so a cancelled run ends the same way.
 */
package handlers;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import renvitra.brain.games.Matematicas.MathCalcu;

public final class CalcuFadeListener implements Animator.AnimatorListener {

    public CalcuFadeListener(MathCalcu activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.extraTimeOffered = false;
        activity.updateRecordDisplay();
        activity.adContainer2.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.VISIBLE);
        activity.menuLayout.setVisibility(View.INVISIBLE);

        // Drops any view animation left on the menu layout so it stays hidden.
        activity.menuLayout.clearAnimation();
        Techniques fadeIn = Techniques.FadeIn;
        AnimationComposer.compose(fadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.adContainer2);
        YoYo.with(fadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.resultLayout);
        YoYo.with(fadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.startButton);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    public final MathCalcu activity;
}
