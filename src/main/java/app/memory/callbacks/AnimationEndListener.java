package app.memory.callbacks;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import effects.AnimationHelper;

import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;

/**
 * Restores the results screen once the advert-area animation has ended; only the end event does
 * anything.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final MemMemoriaInmediataActivity activity;

    public AnimationEndListener(MemMemoriaInmediataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        // Clearing the flag before the results fade in lets the animation be shown again later.
        this.activity.animacionMostrada = false;
        this.activity.aciertosMejoresGuardar();
        this.activity.textoResultado.setVisibility(View.VISIBLE);
        this.activity.botonJugar.setVisibility(View.VISIBLE);
        this.activity.layAd4.setVisibility(View.INVISIBLE);
        this.activity.layAd4.clearAnimation();
        // Both views are made visible first so the fade-in has something to show.
        AnimationHelper.compose(Techniques.FadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(this.activity.textoResultado);
        YoYo.with(Techniques.FadeIn).duration(700).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(this.activity.botonJugar);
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
