/*
 * Drives the end of a logic puzzle game by mode. Mode 0 hides the board and timers, counts toward
 * or shows an ad, then hands off to the activity's showGameResult. Mode 1 plays the message
 * panel's exit animation. Any other mode only shows an interstitial.
 */
package app.animation;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.Logica.LogicPuzzleActivity;

import config.AppFlags;

public final class ResultRunnable implements Runnable {

    public final int mode;
    public final LogicPuzzleActivity activity;

    public ResultRunnable(LogicPuzzleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LogicPuzzleActivity logicActivity;

        switch (mode) {
            case 0:
                logicActivity = this.activity;
                // The board is hidden before its views are removed, so it is never seen
                // half-emptied.
                logicActivity.puzzleBoard.setVisibility(View.INVISIBLE);
                logicActivity.puzzleBoard.removeAllViews();
                logicActivity.elapsedText.setVisibility(View.INVISIBLE);
                logicActivity.countdownText.setVisibility(View.INVISIBLE);
                logicActivity.chronometer.setVisibility(View.INVISIBLE);

                // The shared counter AdCounter.count rises to 2 and then stays there, since it is never
                // reset here. From the third finish on, every finish shows an interstitial.
                if (!AppFlags.adsRemoved) {
                    int adCounter = AdCounter.count;
                    if (adCounter >= 2) {
                        logicActivity.showInterstitial();
                    } else {
                        AdCounter.count = adCounter + 1;
                    }
                }

                // The result is shown after the ad decision, so an interstitial can open before
                // the result screen is built.
                LogicPuzzleActivity.showGameResult(logicActivity);
                return;

            case 1:
                logicActivity = this.activity;
                logicActivity.messagePanel.startAnimation(logicActivity.exitAnimation);
                // The listener is attached right after the animation starts on the same call. The
                // listener gets this runnable, not the activity.
                logicActivity.exitAnimation.setAnimationListener(new AnimationEndListener(3, this));
                return;

            default:
                this.activity.showInterstitial();
        }
    }
}
