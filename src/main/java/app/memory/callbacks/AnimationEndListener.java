/*
 * When the animation it listens to ends, this saves the immediate-memory game's score and swaps
 * the bonus panel for the results view and play button. Only the end callback does any work. Under
 * Android's Animator contract, a cancelled animation also reaches onAnimationEnd after
 * onAnimationCancel.
 */
package app.memory.callbacks;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import handlers.AnimationComposer;

import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final MemMemoriaInmediataActivity activity;

    public AnimationEndListener(MemMemoriaInmediataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        this.activity.anuncioCancelado = false;
        this.activity.guardarPuntuacion();
        this.activity.resultadoPantalla.setVisibility(View.VISIBLE);
        this.activity.playBtn.setVisibility(View.VISIBLE);
        this.activity.panelBonificado.setVisibility(View.INVISIBLE);
        this.activity.panelBonificado.clearAnimation();
        // The results view fades in through AnimationComposer and the play button through YoYo
        // directly. Both use the same technique, the same 700 ms duration and the same pivot
        // values, so they appear together.
        AnimationComposer.compose(Techniques.FadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(this.activity.resultadoPantalla);
        YoYo.with(Techniques.FadeIn).duration(700).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(this.activity.playBtn);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
