/*
 * Restores the Simon memory screen once an animation it is attached to finishes, and ignores
 * cancel, repeat and start. On end it refreshes the record and hides the ad layout. It then makes
 * the footer text, info row and play button visible, each fading in over 700 ms.
 */
package app.memory.callbacks;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import handlers.AnimationComposer;
import renvitra.brain.games.Memoria.MemSimonActivity;

public final class MemSimonAnimationEndListener implements Animator.AnimatorListener {
	public final MemSimonActivity activity;

	public MemSimonAnimationEndListener(final MemSimonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationCancel(final Animator animator) {
	}

	@Override
	public final void onAnimationEnd(final Animator animator) {
		// retryOffered is cleared before updateRecord runs.
		this.activity.retryOffered = false;
		this.activity.updateRecord();
		this.activity.textFooter.setVisibility(View.VISIBLE);
		this.activity.infoRow.setVisibility(View.VISIBLE);
		this.activity.playButton.setVisibility(View.VISIBLE);
		// The ad layout is made invisible and its animation cleared, so it cannot keep playing
		// over the controls that reappear.
		this.activity.adLayout.setVisibility(View.INVISIBLE);
		this.activity.adLayout.clearAnimation();
		AnimationComposer.compose(Techniques.FadeIn, 700L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(this.activity.textFooter);
		YoYo.with(Techniques.FadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(this.activity.infoRow);
		YoYo.with(Techniques.FadeIn).duration(700L).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(this.activity.playButton);
	}

	@Override
	public final void onAnimationRepeat(final Animator animator) {
	}

	@Override
	public final void onAnimationStart(final Animator animator) {
	}
}
