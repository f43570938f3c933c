package handlers;

import android.view.View;
import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import renvitra.brain.games.Matematicas.MathNumRomanosActivity;

/* loaded from: classes.dex */
public final class RomanNumeralsAnimationListener implements Animator.AnimatorListener {
    public final MathNumRomanosActivity activity;

    public RomanNumeralsAnimationListener(MathNumRomanosActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The flag is cleared and the record shown before the views are shown, so the fade-in
        // plays on the new content.
        MathNumRomanosActivity activity = this.activity;
        activity.extraTimeOffered = false;
        activity.updateBestScore();
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.recordPanel.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.VISIBLE);
        // The bonus panel is hidden and its animation cleared so it cannot still be showing over
        // the record.
        activity.bonusPanel.setVisibility(View.INVISIBLE);
        activity.bonusPanel.clearAnimation();
        Techniques techniques = Techniques.FadeIn;
        AnimationComposer.compose(techniques, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.mainLayout);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.recordPanel);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.startButton);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
