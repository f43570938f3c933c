/*
 * Resets ObservationCuadradosActivity to its ready-to-play state once an animator ends. Only
 * onAnimationEnd does any work, and it writes the activity's public fields and views directly, so
 * those fields must already be set when the animation finishes.
 */
package app.animation2;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import renvitra.brain.games.Observacion.ObservationCuadradosActivity;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final ObservationCuadradosActivity activity;

    public AnimationEndListener(ObservationCuadradosActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, because Animator.cancel() still goes on to call onAnimationEnd, so a cancelled
     * animation resets the screen the same way a finished one does.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * Runs when the hide animation finishes. It clears bonusOffered, refreshes the record, shows
     * watchAdRow and the play button and hides declineAdRow. Float.MAX_VALUE is YoYo's
     * centre-pivot value, so both 700 ms fades use the view centre.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        ObservationCuadradosActivity observationCuadradosActivity = this.activity;
        // Cleared before the record refresh, so updateRecordDisplay already sees no pending offer.
        observationCuadradosActivity.bonusOffered = false;
        observationCuadradosActivity.updateRecordDisplay();
        observationCuadradosActivity.watchAdRow.setVisibility(View.VISIBLE);
        observationCuadradosActivity.playButton.setVisibility(View.VISIBLE);
        observationCuadradosActivity.declineAdRow.setVisibility(View.INVISIBLE);
        // Removes any view Animation still attached to declineAdRow, so it cannot keep drawing the
        // row after the row is set invisible.
        observationCuadradosActivity.declineAdRow.clearAnimation();
        // Uses the same technique, 700 ms duration and pivot as the playButton fade below.
        handlers.AnimationComposer.compose(Techniques.FadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(observationCuadradosActivity.watchAdRow);
        YoYo.with(Techniques.FadeIn)
                .duration(700L)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(observationCuadradosActivity.playButton);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
