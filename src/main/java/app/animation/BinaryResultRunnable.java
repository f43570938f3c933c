/*
 * Runs at the end of a binary puzzle game. Mode 0 only shows an interstitial. Any other mode
 * builds the whole result screen. It hides the board, counts toward or shows an ad, and formats
 * the elapsed time. It then adds a time bonus to the score, submits the score when the player is
 * signed in, and compares it with the locally stored record. The shared ad counter and the
 * activity's scoreSubmitted flag tie it to the other result runnables and to the local score
 * store.
 */
package app.animation;

import renvitra.brain.games.R;

import text.TextFormatter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import config.AppFlags;
import screen.ScreenUtils;
import scores.ScoreStore;
import app.game.click.ProductInfo;

import renvitra.brain.games.Logica.LogicPuzzleBinaryActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class BinaryResultRunnable implements Runnable {

    public final int mode;
    public final LogicPuzzleBinaryActivity activity;

    public BinaryResultRunnable(LogicPuzzleBinaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 and the default share the activity and the shared ad counter, but only the
        // default changes game state.
        switch (mode) {
            case 0:
                this.activity.showInterstitial();
                break;
            default:
                LogicPuzzleBinaryActivity activity = this.activity;
                // The controls and board are set invisible, not gone, so they keep their layout
                // space while the result panel fades in over them.
                activity.controlsLayout.setVisibility(View.INVISIBLE);
                activity.boardLayout.setVisibility(View.INVISIBLE);
                activity.hintLayout.removeAllViews();

                // When ads are not removed, a finish first raises the shared counter. From the
                // third counted finish on, every finish shows an interstitial and the counter does
                // not move.
                if (!AppFlags.adsRemoved) {
                    if (AdCounter.count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count++;
                    }
                }

                // finished is set before the result panel appears, so the activity can tell that
                // the game is over while the fade-in runs.
                activity.finished = true;
                activity.LLresult.setVisibility(View.VISIBLE);
                activity.LLresult.startAnimation(activity.fadeIn);

                // Worked example: elapsedTime 75430 gives 75 s, so minutes=1, seconds=15, and
                // preciseSeconds 75.43.
                long elapsedMillis = activity.elapsedTime;
                long elapsedSeconds = elapsedMillis / 1000;
                int minutes = (int) (elapsedSeconds / 60);
                int seconds = (int) (elapsedSeconds - minutes * 60);
                double preciseSeconds = elapsedMillis / 1000.0;

                // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For
                // example, 75.40 becomes "75,4" and 75.0 becomes "75", which then takes the ",00"
                // branch below.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator(',');
                DecimalFormat decimalFormat = new DecimalFormat("#.##", symbols);
                String formattedSeconds = decimalFormat.format(preciseSeconds);

                // The separator is always a comma, so 75.43 is formatted as "75,43". When no comma
                // appears, the value had no fraction, and ",00" is appended instead.
                if (minutes < 1) {
                    if (formattedSeconds.contains(",")) {
                        TextView label = activity.timeLabel;
                        StringBuilder sb = new StringBuilder();
                        // Under a minute, only the whole seconds and the formatted fraction go to
                        // the label. For example, 42430 ms gives seconds 42 and "42,43".
                        TextFormatter.setDecimalSeconds(seconds, sb, formattedSeconds, ",", label);
                    } else {
                        TextView label = activity.timeLabel;
                        StringBuilder sb = new StringBuilder();
                        TextFormatter.setTextWithSuffix(seconds, sb, ",00", label);
                    }
                } else if (seconds < 10) {
                    if (formattedSeconds.contains(",")) {
                        TextView label = activity.timeLabel;
                        StringBuilder sb = new StringBuilder();
                        // For single-digit seconds ":0" is passed as the separator, and ":" is
                        // used otherwise. So 65 s is built from minutes 1, ":0" and seconds 5,
                        // while 75 s uses ":" with seconds 15.
                        TextFormatter.appendClock(minutes, seconds, ":0", sb);
                        TextFormatter.setDecimalClock(formattedSeconds, ",", sb, label);
                    } else {
                        activity.timeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                    }
                } else {
                    if (formattedSeconds.contains(",")) {
                        TextView label = activity.timeLabel;
                        StringBuilder sb = new StringBuilder();
                        TextFormatter.appendClock(minutes, seconds, ":", sb);
                        TextFormatter.setDecimalClock(formattedSeconds, ",", sb, label);
                    } else {
                        activity.timeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                    }
                }

                int diffLevel = activity.difficulty;
                // The time bonus is 10 points for each whole second under the limit: 300 s on
                // easy, 450 s on medium, and 600 s otherwise. For example, easy with score 50 and
                // 120 s gives 50 + (300 − 120) × 10 = 1850. At or past the limit no bonus is
                // added.
                if (diffLevel == 1) {
                    long elapsedInSeconds = activity.elapsedTime / 1000;
                    if (elapsedInSeconds < 300) {
                        activity.score = (int) (activity.score + (300 - elapsedInSeconds) * 10);
                    }
                    // The clamp only matters when the incoming score is already negative, because
                    // the bonus itself is never negative.
                    if (activity.score < 0) {
                        activity.score = 0;
                    }

                } else if (diffLevel == 2) {
                    long elapsedInSeconds = activity.elapsedTime / 1000;
                    if (elapsedInSeconds < 450) {
                        activity.score = (int) (activity.score + (450 - elapsedInSeconds) * 10);
                    }
                    if (activity.score < 0) {
                        activity.score = 0;
                    }

                } else {
                    long elapsedInSeconds = activity.elapsedTime / 1000;
                    if (elapsedInSeconds < 600) {
                        activity.score = (int) (activity.score + (600 - elapsedInSeconds) * 10);
                    }
                    if (activity.score < 0) {
                        activity.score = 0;
                    }
                }

                activity.finalScoreLabel.setText(String.valueOf(activity.score));

                // The leaderboard is chosen with the same difficulty mapping as
                // BinaryClickListener, so submission and viewing refer to the same board.
                if (activity.isSignedIn()) {
                    int currentDiff = activity.difficulty;
                    if (currentDiff == 1) {
                        activity.submitScore(activity.getString(R.string.leaderboard_binary_puzzle_easy), activity.score);
                    } else if (currentDiff == 2) {
                        activity.submitScore(activity.getString(R.string.leaderboard_binary_puzzle_medium), activity.score);
                    } else {
                        activity.submitScore(activity.getString(R.string.leaderboard_binary_puzzle_hard), activity.score);
                    }
                    // scoreSubmitted records that the score was submitted. It is passed to the store
                    // below as isPaused and then cleared at the end.
                    activity.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
                }

                activity.hitsLabel.setText(String.valueOf(activity.corrected));
                activity.errorsLabel.setText(String.valueOf(activity.numErrores));

                if (activity.isSignedIn()) {
                    // The existing layout params are changed in place, so bottomMargin is read
                    // first and written back unchanged.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
                    int bottomMargin = params.bottomMargin;
                    int buttonLeft = activity.startButton.getLeft();

                    // The button's first left position is cached in startButtonLeft, so repeated results
                    // do not keep shifting it further left. A button whose real left position is 0
                    // is re-read every time.
                    if (activity.startButtonLeft == 0) {
                        activity.startButtonLeft = buttonLeft;
                    }

                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // For example, a cached left of 600 on a 1080 px wide screen gives 600 − 90 =
                    // 510 px. The top margin is a fixed 20 dp converted to pixels.
                    int leftPadding = activity.startButtonLeft - ScreenUtils.getScreenWidth(activity) / 12;
                    int topPadding = ScreenUtils.dpToPx(activity, 20);
                    params.setMargins(leftPadding, topPadding, 0, bottomMargin);
                    activity.startButton.setLayoutParams(params);

                    activity.leaderboardButton.setVisibility(View.VISIBLE);
                    // Mode 2 lands in BinaryClickListener's default branch, which opens the
                    // leaderboard for the current difficulty.
                    activity.leaderboardButton.setOnClickListener(new BinaryClickListener(activity, 2));
                }

                activity.boardContainer.setVisibility(View.VISIBLE);
                activity.startButton.setVisibility(View.VISIBLE);
                activity.endGameLayout.setVisibility(View.VISIBLE);

                // Records are keyed by difficultyStr, so each difficulty keeps its own best score.
                ProductInfo entry = ScoreStore.getRecord(activity, activity.difficultyStr);

                // With no stored record, a score of 0 is shown in white and not saved, so the
                // first saved record is always above zero.
                if (entry == null) {
                    int scoreVal = activity.score;
                    if (scoreVal == 0) {
                        activity.statusText.setText(activity.getString(R.string.max_puntuacion));
                        activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.feedbackText.setText(String.valueOf(activity.score));
                        activity.feedbackText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        boolean isPaused = activity.scoreSubmitted;
                        ScoreStore.insertRecord(activity, activity.difficultyStr, String.valueOf(scoreVal), isPaused);

                        activity.statusText.setText(activity.getString(R.string.nuevo_record));
                        activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                        activity.feedbackText.setText(String.valueOf(activity.score));
                        activity.feedbackText.setTextColor(Color.parseColor("#DBA901"));
                    }
                } else {
                    // The stored record is kept as text in entry.name and parsed here, so a value
                    // that is not a number throws NumberFormatException.
                    int storedScore = Integer.valueOf(entry.name);
                    // Only a strictly higher score replaces the record. A tie shows the stored
                    // value in white.
                    if (storedScore < activity.score) {
                        boolean isPaused = activity.scoreSubmitted;
                        ScoreStore.updateRecord(activity, activity.difficultyStr, String.valueOf(activity.score), isPaused);

                        activity.statusText.setText(activity.getString(R.string.nuevo_record));
                        activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                        activity.feedbackText.setText(String.valueOf(activity.score));
                        activity.feedbackText.setTextColor(Color.parseColor("#DBA901"));
                    } else {
                        activity.statusText.setText(activity.getString(R.string.max_puntuacion));
                        activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.feedbackText.setText(entry.name);
                        activity.feedbackText.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

                // Clearing the flag here means the next game starts unsubmitted, whichever branch
                // stored the record.
                activity.scoreSubmitted = false;
                break;
        }
    }
}
