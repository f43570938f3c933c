package handlers;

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
        // The flag is cleared and the next question loaded before the views are shown, so the
        // fade-in plays on the new content.
        MathNumRomanosActivity activity = this.activity;
        activity.animating = false;
        activity.nextQuestion();
        activity.questionView.setVisibility(0);
        activity.answerView.setVisibility(0);
        activity.buttonsView.setVisibility(0);
        // The feedback view is hidden and its animation cleared so it cannot still be showing over
        // the new question.
        activity.feedbackView.setVisibility(4);
        activity.feedbackView.clearAnimation();
        Techniques techniques = Techniques.FadeIn;
        YoYoHelper.compose(techniques, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.questionView);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.answerView);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.buttonsView);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
