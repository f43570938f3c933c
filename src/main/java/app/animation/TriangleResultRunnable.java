package app.animation;

import util.TextFormatter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.n0_2;

import config.AppFlags;
import ui.ScreenUtils;
import data.ScoreStore;
import app.game.click.ProductInfo;

import renvitra.brain.games.Logica.LogicTrianguloActivity;

/**
 * Runnable for the triangle game: mode 0 shows the result screen, and any other mode only shows an
 * interstitial.
 */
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
                activity.boardLayout.setVisibility(View.INVISIBLE);
                activity.winMessage.setVisibility(View.INVISIBLE);
                activity.winMessage.setVisibility(View.INVISIBLE);

                // The interstitial counter is shared with the other puzzles. Two free finishes
                // come first, and an ad is shown after that.
                if (!AppFlags.adsRemoved) {
                    int adCount = n0_2.a;
                    if (adCount >= 2) {
                        activity.showInterstitialAd();
                    } else {
                        n0_2.a = adCount + 1;
                    }
                }

                activity.adPending = true;
                // The score is 200 per removed peg minus elapsed seconds. It starts from 14 pegs,
                // and the cast applies before the division. For example, 3 left after 90 s gives
                // 11*200-90=2110.
                activity.moveCount = (14 - activity.filledHoles.size()) * 200 - (int) activity.elapsedTime / 1000;

                // Finishing with exactly one peg left earns a 500 bonus and is shown as a win in
                // green.
                if (activity.filledHoles.size() == 1) {
                    activity.moveCount += 500;
                }

                if (activity.isSignedIn()) {
                    activity.submitScore(activity.getString(2131755381), activity.moveCount);
                    activity.paused = true;
                } else {
                    TextFormatter.putString(activity.preferences, "todoSubido", "false");
                }

                activity.overlayLayout.setVisibility(View.VISIBLE);
                activity.overlayLayout.startAnimation(activity.messageAnimation);

                // The hole views are removed from the board before it is reused.
                for (int i = 0; i < activity.holeViews.size(); i++) {
                    activity.boardLayout.removeView((View) activity.holeViews.get(i));
                }

                activity.labelLeft.setText(String.valueOf(activity.moveCount));

                if (activity.filledHoles.size() == 1) {
                    activity.labelRight.setTextColor(Color.GREEN);
                    activity.labelRight.setText(activity.getString(2131755205));
                } else {
                    activity.labelRight.setTextColor(Color.RED);
                    activity.labelRight.setText(activity.getString(2131755279));
                }

                long totalSeconds = activity.elapsedTime / 1000;
                int minutes = (int) (totalSeconds / 60);
                int remainingSeconds = (int) (totalSeconds - minutes * 60);

                // The time shows as seconds alone under a minute, and as m:ss from one minute on.
                // For example, 65 s shows as "1:05 s".
                if (minutes < 1) {
                    activity.labelBottom.setText(String.valueOf(remainingSeconds).toString() + " s");
                } else if (remainingSeconds < 10) {
                    activity.labelBottom.setText(String.valueOf(minutes).toString()
                            + ":0" + String.valueOf(remainingSeconds).toString() + " s");
                } else {
                    activity.labelBottom.setText(String.valueOf(minutes).toString()
                            + ":" + String.valueOf(remainingSeconds).toString() + " s");
                }

                if (activity.isSignedIn()) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                            activity.newGameButton.getLayoutParams();
                    int bottomMargin = params.bottomMargin;
                    int left = activity.newGameButton.getLeft();

                    // level caches the button's first left position so the shift is applied only
                    // once. The leftMargin below subtracts 1/12 of the screen width from it.
                    if (activity.level == 0) {
                        activity.level = left;
                    }

                    // Rule 9 is ALIGN_PARENT_LEFT, so the margins are taken from the left edge.
                    params.addRule(9);
                    int leftMargin = activity.level - activity.screenWidth / 12;
                    int topMargin = ScreenUtils.dpToPx(activity, 20);
                    params.setMargins(leftMargin, topMargin, 0, bottomMargin);

                    activity.newGameButton.setLayoutParams(params);
                    activity.hintButton.setVisibility(View.VISIBLE);
                    activity.hintButton.setOnClickListener(new TriangleClickListener(activity, 1));
                }

                activity.newGameButton.setVisibility(View.VISIBLE);
                activity.bottomBar.setVisibility(View.VISIBLE);

                String puzzleKey = activity.gameKey;
                ProductInfo scoreEntry = ScoreStore.findScore(activity, puzzleKey);

                // A score of 0 with no stored entry is not saved.
                if (scoreEntry == null) {
                    int moves = activity.moveCount;
                    if (moves == 0) {
                        activity.statusText.setText(activity.getString(2131755481));
                        activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.scoreText.setText(String.valueOf(activity.moveCount));
                        activity.scoreText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        boolean isPaused = activity.paused;
                        ScoreStore.insertScore(activity, puzzleKey, String.valueOf(moves), isPaused);
                        activity.statusText.setText(activity.getString(2131755583));
                        activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                        activity.scoreText.setText(String.valueOf(activity.moveCount));
                        activity.scoreText.setTextColor(Color.parseColor("#DBA901"));
                    }
                } else {
                    // Only a strictly higher score overwrites the stored string. A non-numeric
                    // stored value throws here.
                    int bestScore = Integer.valueOf(scoreEntry.name);
                    int currentScore = activity.moveCount;
                    if (bestScore < currentScore) {
                        boolean isPaused = activity.paused;
                        ScoreStore.updateScore(activity, puzzleKey, String.valueOf(currentScore), isPaused);
                        activity.statusText.setText(activity.getString(2131755583));
                        activity.statusText.setTextColor(Color.parseColor("#DBA901"));
                        activity.scoreText.setText(String.valueOf(activity.moveCount));
                        activity.scoreText.setTextColor(Color.parseColor("#DBA901"));
                    } else {
                        activity.statusText.setText(activity.getString(2131755481));
                        activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.scoreText.setText(scoreEntry.name);
                        activity.scoreText.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

                // paused marks a submitted score. It is cleared once the result has been stored.
                activity.paused = false;
                break;

            default:
                this.activity.showInterstitialAd();
                break;
        }
    }
}
