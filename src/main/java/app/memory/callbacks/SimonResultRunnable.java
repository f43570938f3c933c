package app.memory.callbacks;

import renvitra.brain.games.R;

import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;

import text.TextFormatter;

import scores.ScoreStore;

import screen.ScreenUtils;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.AdCounter;

import config.AppFlags;

import renvitra.brain.games.Memoria.MemSimonActivity;

/**
 * Handles: interstitial (case 0), releasing the extra button (cases 1, 2)
 * and the game result screen (other modes).
 */
public final class SimonResultRunnable implements Runnable {
    public final int mode;
    public final MemSimonActivity activity;

    public SimonResultRunnable(MemSimonActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                this.activity.showInterstitial();
                break;

            case 1:
                this.activity.extraButton.setPressed(false);
                break;

            case 2:
                this.activity.extraButton.setPressed(false);
                break;

            default: {
                MemSimonActivity activity = this.activity;
                activity.textScore.setVisibility(View.INVISIBLE);
                activity.boardLayout.setVisibility(View.INVISIBLE);
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }

                activity.needInterstitialReward = true;
                if (activity.isSignedIn()) {
                    if (activity.difficulty_level == 1) {
                        activity.submitScore(activity.getString(R.string.leaderboard_simon_says_easy), activity.score5);
                    } else if (activity.difficulty_level == 2) {
                        activity.submitScore(activity.getString(R.string.leaderboard_simon_says_medium), activity.score5);
                    } else {
                        activity.submitScore(activity.getString(R.string.leaderboard_simon_says_hard), activity.score5);
                    }

                    activity.recordFlag = true;
                } else {
                    TextFormatter.savePreference(activity.prefs5, "todoSubido", "false");
                }

                activity.gameLayout.setVisibility(View.VISIBLE);
                activity.gameLayout.startAnimation(activity.fadeInAnimation);
                activity.textRound.setText(String.valueOf(activity.score5));
                if (activity.difficulty_level == 1) {
                    activity.textMessage.setText(activity.getString(R.string.facil));
                } else if (activity.difficulty_level == 2) {
                    activity.textMessage.setText(activity.getString(R.string.medio));
                } else {
                    activity.textMessage.setText(activity.getString(R.string.dificil));
                }

                ProductInfo record = ScoreStore.getRecord(activity, activity.key5);
                float recordValue;
                int threshold;
                if (record != null) {
                    recordValue = Float.valueOf(record.name);
                    // Threshold is 75% of the record, rounded, e.g. a record of 18 gives 14.
                    threshold = Math.round(recordValue / 100.0F * 75.0F);
                } else {
                    recordValue = 0.0F;
                    threshold = 0;
                }

                // Between 75% of the record and the record itself: offer another try
                if (record != null && !activity.game_end && recordValue != 0.0F) {
                    int aciertos = activity.score5;
                    if (recordValue >= aciertos && aciertos >= threshold) {
                        activity.textSubtitle.setText(activity.getString(R.string.prueba_otra_vez));
                        activity.adLayout.setVisibility(View.VISIBLE);
                        activity.game_end = true;
                        // Returning here leaves the record unchanged and the play controls hidden.
                        return;
                    }
                }

                activity.updateRecord();
                activity.textFooter.setVisibility(View.VISIBLE);
                activity.infoRow.setVisibility(View.VISIBLE);
                activity.playButton.setVisibility(View.VISIBLE);
                if (activity.isSignedIn()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
                    int bottomMargin = layoutParams.bottomMargin;
                    int left = activity.playButton.getLeft();
                    // The first left position is cached so the shift is applied from the same base
                    // every game.
                    if (activity.resuelto == 0) {
                        activity.resuelto = left;
                    }

                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.setMargins(activity.resuelto - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                    activity.playButton.setLayoutParams(layoutParams);
                    activity.hintButton.setVisibility(View.VISIBLE);
                    activity.hintButton.setOnClickListener(new GameClickListener2(19, activity));
                }
                break;
            }
        }
    }
}
