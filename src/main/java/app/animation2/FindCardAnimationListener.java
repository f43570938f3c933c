/*
 * Runs when the find-the-card game's end animation finishes. It clears bonusOffered before calling
 * updateBestScore, so that call sees the cleared flag. It then hides and clears the bottom panel
 * and fades in the right layout and start button. The other three callbacks are empty.
 */
package app.animation2;

import android.view.View;
import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import handlers.AnimationComposer;

import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;

public final class FindCardAnimationListener implements Animator.AnimatorListener {
    public final ObservacionEncontrarCartaActivity activity;

    public FindCardAnimationListener(ObservacionEncontrarCartaActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ObservacionEncontrarCartaActivity activity = this.activity;
        activity.bonusOffered = false;
        activity.updateBestScore();
        activity.rightLayout.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.INVISIBLE);
        activity.bottomLayout.clearAnimation();
        Techniques techniques = Techniques.FadeIn;
        // Both views get the same 700 ms FadeIn with the same pivot values. One goes through
        // AnimationComposer.compose, the other through a direct YoYo chain.
        AnimationComposer.compose(techniques, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.rightLayout);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.startButton);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
