/*
 * Runnable for MemJuegoParejasActivity with jobs chosen by mode. Mode 0 shows the interstitial.
 * Mode 1 stops the game countdown and reveals the next-level button with a top gap sized by screen
 * and level. Every other mode animates introLayout out with exitAnimation and attaches an
 * AnimationEndListener built with code 17 and this task.
 */
package app.memory.callbacks;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.animation.AnimationEndListener;

import screen.ScreenUtils;

import renvitra.brain.games.Memoria.MemJuegoParejasActivity;

public final class MemPairsActivityRunnable implements Runnable {

    public final int mode;
    public final MemJuegoParejasActivity activity;

    public MemPairsActivityRunnable(final MemJuegoParejasActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int c = this.mode;
        MemJuegoParejasActivity activity = this.activity;
        switch (c) {
            case 0: {
                activity.showInterstitial();
                break;
            }
            case 1: {
                // Stops game timer
                activity.countDownTimer.cancel();

                // adContainer may be null, so it is hidden only when present.
                if (activity.adContainer != null) {
                    activity.adContainer.setVisibility(View.INVISIBLE);
                }

                // Sets the next level button top margin by screen size and level
                ViewGroup.MarginLayoutParams top_margins_btn =
                        (RelativeLayout.LayoutParams) activity.nextLevelButton.getLayoutParams();

                Resources resources = activity.getResources();
                float amount = resources.getDisplayMetrics().density;

                // Adding 0.5 and truncating rounds dp to pixels: at density 2.75, 5.5 + 0.5 gives
                // 6 px for 2 dp, and 55 + 0.5 gives 55 px for 20 dp.
                int dp_2 = (int) ((2 * amount) + 0.5f);
                int dp_20 = (int) ((20 * amount) + 0.5f);

                // Only a screen taller than 800 combined with levelIndex below 5 gets the 20 dp
                // gap; every other case gets 2 dp.
                if (ScreenUtils.getScreenHeight(activity) > 800) {
                    if (activity.levelIndex >= 5) {
                        top_margins_btn.setMargins(0, dp_2, 0,
                                0);
                    } else {
                        top_margins_btn.setMargins(0, dp_20, 0, 0);
                    }
                } else {
                    top_margins_btn.setMargins(0, dp_2, 0,
                            0);
                }

                // These params came from a cast to RelativeLayout.LayoutParams, so
                // nextLevelButton's parent must be a RelativeLayout or that cast throws.
                activity.nextLevelButton.setLayoutParams(top_margins_btn);
                activity.nextLevelButton.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                activity.introLayout.startAnimation(
                    activity.exitAnimation
                );
                activity.exitAnimation.setAnimationListener(
                    new AnimationEndListener(17, this)
                );
                break;
            }
        }
    }
}
