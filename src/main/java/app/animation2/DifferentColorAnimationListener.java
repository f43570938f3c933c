/*
 * Runs when the different-colour game's end animation finishes. It clears the bonus flag,
 * refreshes the best score, hides and clears the bonus panel, and shows the options layout and
 * start button with a fade-in. Only onAnimationEnd does anything; the cancel, repeat and start
 * callbacks are empty.
 */
package app.animation2;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import handlers.AnimationComposer;

import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;

public final class DifferentColorAnimationListener implements Animator.AnimatorListener {
    public final ObservacionDiferentColorActivity activity;

    public DifferentColorAnimationListener(ObservacionDiferentColorActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ObservacionDiferentColorActivity activity = this.activity;
        // The bonoOfrecido flag is cleared before the best score is updated, so updateBestScore
        // sees the cleared state.
        activity.bonoOfrecido = false;
        activity.updateBestScore();
        activity.layoutOpciones.setVisibility(View.VISIBLE);
        activity.btnstart.setVisibility(View.VISIBLE);
        activity.panelBonificado.setVisibility(View.INVISIBLE);
        activity.panelBonificado.clearAnimation();
        Techniques techniques = Techniques.FadeIn;
        // Both views use the same FadeIn technique, 700 ms duration and pivot values. One
        // animation is built through AnimationComposer.compose, the other through the YoYo chain
        // directly.
        AnimationComposer.compose(techniques, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.layoutOpciones);
        YoYo.with(techniques).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.btnstart);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
