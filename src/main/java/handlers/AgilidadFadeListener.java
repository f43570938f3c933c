/*
 * Returns MathAgilidadMentalActivity to its start screen when the animator it listens to ends.
 * Only onAnimationEnd does work. Android's Animator also calls onAnimationEnd after
 * onAnimationCancel, so a cancelled animation restores the screen the same way. The panel and
 * start button are made visible before their fade starts, and the fade layout is hidden.
 */
package handlers;

import android.view.View;
import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;

/** {@link Animator.AnimatorListener} de MathAgilidadMentalActivity que, al terminar, vuelve a mostrar el panel y el botón de inicio. */
public final class AgilidadFadeListener implements Animator.AnimatorListener {

    public AgilidadFadeListener(MathAgilidadMentalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing extraTimeOffered before refreshing the record lets the record display reflect
        // the finished round.
        activity.extraTimeOffered = false;
        activity.updateRecordDisplay();
        activity.panelLayout.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.VISIBLE);
        // The fade layout is hidden, and any view animation left on it is cleared, so it stays out
        // of sight while the panel returns.
        activity.fadeLayout.setVisibility(View.INVISIBLE);
        activity.fadeLayout.clearAnimation();
        Techniques animation = Techniques.FadeIn;
        // The panel fades through AnimationComposer.compose, with the same technique, 700 ms
        // duration and pivot values that the start button's YoYo call uses, so both views come
        // back together.
        AnimationComposer
                .compose(animation, 700L, Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(activity.panelLayout);
        YoYo.with(animation)
                .duration(700L)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(activity.startButton);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public final MathAgilidadMentalActivity activity;
}
