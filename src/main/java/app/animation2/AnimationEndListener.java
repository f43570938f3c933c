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

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * Runs when the hide animation finishes. It stops the timer flag, refreshes the record, shows
     * buttonRowA and the primary button and hides buttonRowB. Float.MAX_VALUE is YoYo's
     * centre-pivot value, so both 700 ms fades use the view centre.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        ObservationCuadradosActivity observationCuadradosActivity = this.activity;
        observationCuadradosActivity.timerRunning = false;
        observationCuadradosActivity.updateRecordDisplay();
        observationCuadradosActivity.buttonRowA.setVisibility(View.VISIBLE);
        observationCuadradosActivity.primaryButton.setVisibility(View.VISIBLE);
        observationCuadradosActivity.buttonRowB.setVisibility(View.INVISIBLE);
        observationCuadradosActivity.buttonRowB.clearAnimation();
        handlers.AnimationComposer.compose(Techniques.FadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(observationCuadradosActivity.buttonRowA);
        YoYo.with(Techniques.FadeIn)
                .duration(700L)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(observationCuadradosActivity.primaryButton);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
