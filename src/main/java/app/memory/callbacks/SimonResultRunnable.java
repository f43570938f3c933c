/*
 * Performs the Simon game's UI tasks, chosen by mode: mode 0 shows an interstitial, modes 1 and 2
 * both release the pressed look of highlightedButton, and any other mode ends the game. The
 * end-of-game path hides the board, counts toward the next interstitial, submits to the
 * leaderboard for the current difficulty when signed in, and shows the results. When the score is
 * close to the record, it stops early with a one-time retry offer. Otherwise it updates the record
 * and shows the play and leaderboard buttons.
 */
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
 * Handles: interstitial (case 0), releasing the highlighted button (cases 1, 2)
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
                this.activity.highlightedButton.setPressed(false);
                break;

            case 2:
                this.activity.highlightedButton.setPressed(false);
                break;

            default: {
                MemSimonActivity activity = this.activity;
                activity.textScore.setVisibility(View.INVISIBLE);
                activity.boardLayout.setVisibility(View.INVISIBLE);
                // Unless ads are removed, an interstitial appears once the shared AdCounter has
                // reached 2. Below that, the counter only goes up by one.
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }

                activity.adPending = true;
                if (activity.isSignedIn()) {
                    // Difficulty 1 picks the easy board and 2 the medium one; every other value
                    // goes to the hard board. The same mapping labels the difficulty below.
                    if (activity.difficulty_level == 1) {
                        activity.submitScore(activity.getString(R.string.leaderboard_simon_says_easy), activity.score);
                    } else if (activity.difficulty_level == 2) {
                        activity.submitScore(activity.getString(R.string.leaderboard_simon_says_medium), activity.score);
                    } else {
                        activity.submitScore(activity.getString(R.string.leaderboard_simon_says_hard), activity.score);
                    }

                    activity.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
                }

                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.resultLayout.startAnimation(activity.fadeInAnimation);
                activity.textFinalScoreValue.setText(String.valueOf(activity.score));
                if (activity.difficulty_level == 1) {
                    activity.textDifficulty.setText(activity.getString(R.string.facil));
                } else if (activity.difficulty_level == 2) {
                    activity.textDifficulty.setText(activity.getString(R.string.medio));
                } else {
                    activity.textDifficulty.setText(activity.getString(R.string.dificil));
                }

                ProductInfo record = ScoreStore.getRecord(activity, activity.recordKey);
                float recordValue;
                int threshold;
                if (record != null) {
                    recordValue = Float.valueOf(record.name);
                    // The retry threshold is 75% of the record, rounded: a record of 40 gives 30,
                    // and a record of 18 gives 13.5, which rounds to 14.
                    threshold = Math.round(recordValue / 100.0F * 75.0F);
                } else {
                    recordValue = 0.0F;
                    threshold = 0;
                }

                // Between 75% of the record and the record itself: offer another try
                if (record != null && !activity.retryOffered && recordValue != 0.0F) {
                    int aciertos = activity.score;
                    if (recordValue >= aciertos && aciertos >= threshold) {
                        activity.textSubtitle.setText(activity.getString(R.string.prueba_otra_vez));
                        activity.adLayout.setVisibility(View.VISIBLE);
                        activity.retryOffered = true;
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
                    // The first left position is cached, with zero meaning unset. After the move,
                    // getLeft returns the shifted spot, so recomputing from it would push the
                    // button further left each game.
                    if (activity.playButtonLeft == 0) {
                        activity.playButtonLeft = left;
                    }

                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The button lands a twelfth of the screen width left of the cached spot, for
                    // example 400 - 1080 / 12 = 310 px, while the leaderboard button becomes
                    // visible.
                    layoutParams.setMargins(activity.playButtonLeft - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                    activity.playButton.setLayoutParams(layoutParams);
                    activity.leaderboardButton.setVisibility(View.VISIBLE);
                    activity.leaderboardButton.setOnClickListener(new GameClickListener2(19, activity));
                }
                break;
            }
        }
    }
}
