/*
 * Returns ObservacionEncontrarNumerosActivity to its start state once an animator ends. Only
 * onAnimationEnd acts, writing the activity's public fields and views directly, so the layouts and
 * button must exist by then.
 */
package app.animation2;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;

public final class NumbersAnimationListener implements Animator.AnimatorListener {
    public final ObservacionEncontrarNumerosActivity activity;

    public NumbersAnimationListener(ObservacionEncontrarNumerosActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, because Animator.cancel() still goes on to call onAnimationEnd, so a cancelled
     * animation produces the same reset.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * Runs when the hide animation finishes. It clears bonusOffered, refreshes the record, shows the
     * start controls and hides the other layout. Float.MAX_VALUE is YoYo's centre-pivot value, so
     * both 700 ms fades scale from the view centre.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        ObservacionEncontrarNumerosActivity observacionEncontrarNumerosActivity = this.activity;
        // Cleared before updateRecord, so any read during the refresh already sees no pending
        // offer.
        observacionEncontrarNumerosActivity.bonusOffered = false;
        observacionEncontrarNumerosActivity.updateRecord();
        // Made visible before the fades, which then take the views in from transparent.
        observacionEncontrarNumerosActivity.hiddenLayout.setVisibility(View.VISIBLE);
        observacionEncontrarNumerosActivity.startButton.setVisibility(View.VISIBLE);
        observacionEncontrarNumerosActivity.bonusLayout.setVisibility(View.INVISIBLE);
        // Drops any view Animation still attached to bonusLayout, so it cannot keep drawing the
        // layout once it is invisible.
        observacionEncontrarNumerosActivity.bonusLayout.clearAnimation();
        // Uses the same technique, 700 ms duration and pivot as the startButton fade below.
        handlers.AnimationComposer.compose(Techniques.FadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(observacionEncontrarNumerosActivity.hiddenLayout);
        YoYo.with(Techniques.FadeIn)
                .duration(700L)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(observacionEncontrarNumerosActivity.startButton);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
