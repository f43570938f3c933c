/*
 * Ends a round of the colour-change game by working directly on its activity. In mode 0 it hides
 * the board, then either shows an interstitial or counts toward one. It then submits the score or
 * stores a preference, and fills the result panel with points, phase and elapsed time. Last, it
 * compares the score with the stored record. Any other mode only shows an interstitial. Because it
 * changes views and reads score, phase and roundDuration, it belongs on the UI thread after those
 * are set. scoreUploaded is set by the submit step, handed to the record store, then reset at the
 * end.
 */
package app.animation2;

import android.view.View;
import text.TextFormatter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.AdCounter;

import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;

import scores.ScoreStore;

import config.AppFlags;

import screen.ScreenUtils;

import renvitra.brain.games.Observacion.ObservacionCambioColorActivity;
import renvitra.brain.games.R;

public final class ColorChangeShowTask implements Runnable {
    /**
     * Chooses the branch in run: 0 runs the full end-of-round sequence, and any other value only
     * shows the interstitial.
     */
    public final int mode;
    public final ObservacionCambioColorActivity activity;

    public ColorChangeShowTask(ObservacionCambioColorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                ObservacionCambioColorActivity activity = this.activity;
                activity.boardLayout.setVisibility(View.INVISIBLE);
                activity.sequenceLayout.setVisibility(View.INVISIBLE);
                activity.bigTitleText.clearAnimation();
                activity.bigTitleText.setVisibility(View.INVISIBLE);
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    // With ads on, the counter goes 0 to 1 and 1 to 2 on two rounds that show
                    // nothing, and the interstitial appears once it has reached 2. The counter is
                    // not reset here.
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                activity.roundOver = true;
                if (activity.isSignedIn()) {
                    // the game's leaderboard, the one its result button shows (GameClickListener2 kind 20)
                    activity.submitScore(activity.getString(R.string.leaderboard_color_grid), activity.score);
                    activity.scoreUploaded = true;
                } else {
                    TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
                }
                activity.panelLayout.setVisibility(View.VISIBLE);
                activity.panelLayout.startAnimation(activity.fadeInAnimation);
                // Clamping a negative score to 0 happens before display and before the record
                // check, so such a round takes the score == 0 branch below and inserts nothing.
                if (activity.score < 0) {
                    activity.score = 0;
                }
                activity.pointsText.setText(String.valueOf(activity.score));
                activity.levelText.setText(String.valueOf(activity.phase));
                // Integer division truncates: 75300 ms gives 75 s, so minutes 1 and seconds 15
                // show "1:15 s". 65000 ms shows "1:05 s" through the zero pad, and 42000 ms shows
                // "42 s".
                long totalSeconds = activity.roundDuration / 1000;
                int minutes = (int) (totalSeconds / 60);
                int seconds = (int) (totalSeconds - (minutes * 60));
                if (minutes < 1) {
                    activity.timeText.setText(String.valueOf(seconds) + " s");
                } else if (seconds < 10) {
                    activity.timeText.setText(String.valueOf(minutes) + ":0" + String.valueOf(seconds) + " s");
                } else {
                    activity.timeText.setText(String.valueOf(minutes) + ":" + String.valueOf(seconds) + " s");
                }
                if (activity.isSignedIn()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
                    int bottomMargin = layoutParams.bottomMargin;
                    int left = activity.playButton.getLeft();
                    // The button's first left position is kept in playButtonLeft, so later rounds
                    // offset from the same origin instead of drifting by a twelfth of the screen
                    // each time.
                    if (activity.playButtonLeft == 0) {
                        activity.playButtonLeft = left;
                    }
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The left margin is the remembered left position minus a twelfth of the
                    // screen width, so a 1080 px screen shifts the button 90 px. The top margin is
                    // 20 dp converted to pixels, and the bottom margin is kept.
                    layoutParams.setMargins(activity.playButtonLeft - (activity.screenWidth / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                    activity.playButton.setLayoutParams(layoutParams);
                    activity.actionButton.setVisibility(View.VISIBLE);
                    activity.actionButton.setOnClickListener(new GameClickListener2(20, activity));
                }
                activity.playButton.setVisibility(View.VISIBLE);
                activity.colorRow.setVisibility(View.VISIBLE);
                String key = activity.gameKey;
                // The stored record keeps its score as a decimal string in productInfo.name, which
                // Integer.valueOf parses below and throws on if it is not an integer.
                ProductInfo productInfo = ScoreStore.getRecord(activity, key);
                // With no record, a score of 0 shows the statistics label in white and stores
                // nothing. Any other score is inserted and shown in gold as the best score.
                if (productInfo == null) {
                    int score = activity.score;
                    if (score == 0) {
                        activity.statusText.setText(activity.getString(R.string.statistics));
                        activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.resultText.setText(String.valueOf(activity.score));
                        activity.resultText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        ScoreStore.insertRecord(activity, key, String.valueOf(score), activity.scoreUploaded);
                        activity.statusText.setText(activity.getString(R.string.best_score));
                        activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                        activity.resultText.setText(String.valueOf(activity.score));
                        activity.resultText.setTextColor(Color.parseColor("#DBA901"));
                    }
                } else if (Integer.valueOf(productInfo.name).intValue() < activity.score) {
                    ScoreStore.updateRecord(activity, key, String.valueOf(activity.score), activity.scoreUploaded);
                    activity.statusText.setText(activity.getString(R.string.best_score));
                    activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                    activity.resultText.setText(String.valueOf(activity.score));
                    activity.resultText.setTextColor(Color.parseColor("#DBA901"));
                } else {
                    activity.statusText.setText(activity.getString(R.string.statistics));
                    activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                    activity.resultText.setText(productInfo.name);
                    activity.resultText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // Cleared so the next round's record write starts with the flag unset unless that
                // round submits again.
                activity.scoreUploaded = false;
                break;
            default:
                this.activity.showInterstitial();
                break;
        }
    }
}
