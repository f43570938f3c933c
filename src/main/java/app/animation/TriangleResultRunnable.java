/*
 * Finishes a peg-solitaire game. Mode 0 hides the board, counts toward or shows an ad, and scores
 * the game from the pegs left and the time. It then submits the score when the player is signed
 * in, removes the hole views, fills in the result labels, and compares the score with the local
 * record for gameKey. Any other mode only shows an interstitial. The shared ad counter and the
 * scoreSubmitted flag work as in the binary puzzle result.
 */
package app.animation;

import renvitra.brain.games.R;

import text.TextFormatter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.AdCounter;

import config.AppFlags;
import screen.ScreenUtils;
import scores.ScoreStore;
import app.game.click.ProductInfo;

import renvitra.brain.games.Logica.LogicTrianguloActivity;

public final class TriangleResultRunnable implements Runnable {

    public final int mode;
    public final LogicTrianguloActivity activity;

    public TriangleResultRunnable(LogicTrianguloActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                LogicTrianguloActivity activity = this.activity;
                activity.board.setVisibility(View.INVISIBLE);
                activity.winMessage.setVisibility(View.INVISIBLE);
                activity.winMessage.setVisibility(View.INVISIBLE);

                // The counter rises by one per finish until it reaches 2. From then on, every
                // finish shows an interstitial.
                if (!AppFlags.adsRemoved) {
                    int adCount = AdCounter.count;
                    if (adCount >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = adCount + 1;
                    }
                }

                activity.adPending = true;
                // Each peg fewer than 14 is worth 200 points, minus one point per elapsed second.
                // The cast applies to elapsedTime before the division. For example, 1 peg left
                // after 95000 ms gives 13 × 200 − 95 = 2505, and the bonus below makes it 3005.
                // The score is not clamped, so a slow game can score below zero.
                activity.score = (14 - activity.filledHoles.size()) * 200 - (int) activity.elapsedTime / 1000;

                // A single remaining peg counts as solved. It earns 500 extra points here and the
                // green "completed" label below.
                if (activity.filledHoles.size() == 1) {
                    activity.score += 500;
                }

                if (activity.isSignedIn()) {
                    activity.submitScore(activity.getString(R.string.leaderboard_peg_solitaire), activity.score);
                    activity.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(activity.prefs, "todoSubido", "false");
                }

                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.resultLayout.startAnimation(activity.messageAnimation);

                // Every hole view is removed from the board, so a new game must add them again.
                for (int i = 0; i < activity.holeViews.size(); i++) {
                    activity.board.removeView((View) activity.holeViews.get(i));
                }

                activity.finalScoreLabel.setText(String.valueOf(activity.score));

                if (activity.filledHoles.size() == 1) {
                    activity.resultLabel.setTextColor(Color.GREEN);
                    activity.resultLabel.setText(activity.getString(R.string.completado));
                } else {
                    activity.resultLabel.setTextColor(Color.RED);
                    activity.resultLabel.setText(activity.getString(R.string.fallido));
                }

                // The time is shown in whole seconds. For example, 65 s becomes "1:05 s" and 42 s
                // becomes "42 s".
                long totalSeconds = activity.elapsedTime / 1000;
                int minutes = (int) (totalSeconds / 60);
                int remainingSeconds = (int) (totalSeconds - minutes * 60);

                if (minutes < 1) {
                    activity.timeLabel.setText(String.valueOf(remainingSeconds) + " s");
                } else if (remainingSeconds < 10) {
                    activity.timeLabel.setText(String.valueOf(minutes)
                            + ":0" + String.valueOf(remainingSeconds) + " s");
                } else {
                    activity.timeLabel.setText(String.valueOf(minutes)
                            + ":" + String.valueOf(remainingSeconds) + " s");
                }

                if (activity.isSignedIn()) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            activity.newGameButton.getLayoutParams();
                    int bottomMargin = params.bottomMargin;
                    int left = activity.newGameButton.getLeft();

                    // newGameButtonLeft caches the button's first left position so the shift is applied only
                    // once. The leftMargin below subtracts 1/12 of the screen width from it.
                    if (activity.newGameButtonLeft == 0) {
                        activity.newGameButtonLeft = left;
                    }

                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // For example, a cached left of 600 with screenWidth 1080 gives a left margin
                    // of 600 − 90 = 510 px.
                    int leftMargin = activity.newGameButtonLeft - activity.screenWidth / 12;
                    int topMargin = ScreenUtils.dpToPx(activity, 20);
                    params.setMargins(leftMargin, topMargin, 0, bottomMargin);

                    activity.newGameButton.setLayoutParams(params);
                    activity.leaderboardButton.setVisibility(View.VISIBLE);
                    // Mode 1 lands in TriangleClickListener's default branch, which opens the
                    // peg-solitaire leaderboard.
                    activity.leaderboardButton.setOnClickListener(new TriangleClickListener(activity, 1));
                }

                activity.newGameButton.setVisibility(View.VISIBLE);
                activity.resultCard.setVisibility(View.VISIBLE);

                String puzzleKey = activity.gameKey;
                ProductInfo scoreEntry = ScoreStore.getRecord(activity, puzzleKey);

                if (scoreEntry == null) {
                    int moves = activity.score;
                    // A score of exactly 0 with no record is shown but not saved. Any other score,
                    // negative ones included, is saved as the first record.
                    if (moves == 0) {
                        activity.statusText.setText(activity.getString(R.string.max_puntuacion));
                        activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.scoreText.setText(String.valueOf(activity.score));
                        activity.scoreText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        boolean isPaused = activity.scoreSubmitted;
                        ScoreStore.insertRecord(activity, puzzleKey, String.valueOf(moves), isPaused);
                        activity.statusText.setText(activity.getString(R.string.nuevo_record));
                        activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                        activity.scoreText.setText(String.valueOf(activity.score));
                        activity.scoreText.setTextColor(Color.parseColor("#DBA901"));
                    }
                } else {
                    int bestScore = Integer.valueOf(scoreEntry.name);
                    int currentScore = activity.score;
                    // Only a strictly higher score replaces the stored record. A tie or a lower
                    // score shows the stored value.
                    if (bestScore < currentScore) {
                        boolean isPaused = activity.scoreSubmitted;
                        ScoreStore.updateRecord(activity, puzzleKey, String.valueOf(currentScore), isPaused);
                        activity.statusText.setText(activity.getString(R.string.nuevo_record));
                        activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                        activity.scoreText.setText(String.valueOf(activity.score));
                        activity.scoreText.setTextColor(Color.parseColor("#DBA901"));
                    } else {
                        activity.statusText.setText(activity.getString(R.string.max_puntuacion));
                        activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.scoreText.setText(scoreEntry.name);
                        activity.scoreText.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

                // scoreSubmitted marks a submitted score. It is cleared once the result has been stored.
                activity.scoreSubmitted = false;
                break;

            default:
                this.activity.showInterstitial();
                break;
        }
    }
}
