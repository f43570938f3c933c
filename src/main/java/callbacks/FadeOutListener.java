/*
 * Waits for the fade of the near-record panel and then restores the end-of-game screen. It saves
 * and shows the best score, brings back the menu, result and start button, and fades the three in.
 * Only onAnimationEnd acts.
 */
package callbacks;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import handlers.AnimationComposer;

import renvitra.brain.games.Matematicas.MathSigno;

/**
 * End of the sign game's "no thanks" fade: the near-record panel gives way to the record, the
 * menu and the start button.
 */
public final class FadeOutListener implements Animator.AnimatorListener {

    public FadeOutListener(MathSigno activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The once-only prompt flag is cleared before the record is saved and shown.
        activity.extraTimeOffered = false;
        activity.updateBestScore();
        activity.menuPanel.setVisibility(View.VISIBLE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
        // The ad panel is hidden rather than removed, so it keeps its place in the layout.
        activity.adLayout.setVisibility(View.INVISIBLE);

        // Clears any animation still attached to the hidden panel.
        activity.adLayout.clearAnimation();
        Techniques fadeIn = Techniques.FadeIn;
        // The three fades share the same 700 ms duration, so the three views appear together.
        AnimationComposer.compose(fadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.menuPanel);
        YoYo.with(fadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.resultLayout);
        YoYo.with(fadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(activity.playButton);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    public final MathSigno activity;
}
