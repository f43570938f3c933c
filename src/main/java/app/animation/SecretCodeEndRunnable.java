/*
 * Finishes a secret code game or, for modes 0 and 1, only shows an interstitial, with the mode
 * fixed at construction. When the activity carries testExtra, the finish returns the seconds used
 * through the launching intent and closes the activity. Otherwise it hides the board and hint
 * panels and advances the shared AdCounter.count. For a solved game with a signed-in player, it
 * also submits the score and updates achievements. It then fills the result card with time, level,
 * errors and outcome, repositions the start and leaderboard buttons for signed-in players, and
 * compares the time with the record ScoreStore keeps under difficultyKey. All state is read from
 * and written to public fields of LogicCodigoSecretoActivity, and clockOff decides which time is
 * shown and stored.
 */
package app.animation;

import renvitra.brain.games.R;

import text.TextFormatter;
import scores.ScoreStore;
import config.AppFlags;
import screen.ScreenUtils;
import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;

/**
 * Runnable of the secret code game. Modes 0 and 1 show an interstitial; any
 * other mode ends the game, either returning the score to the caller or
 * showing the result card.
 */
public final class SecretCodeEndRunnable implements Runnable {

    /**
     * Modes 0 and 1 only show an interstitial, and every other value runs the end-of-game path.
     */
    public final int mode;
    /**
     * All state read and written here lives in this activity's public fields.
     */
    public final LogicCodigoSecretoActivity activity;

    /**
     * Mode is not checked, so any value other than 0 or 1 ends the game.
     */
    public SecretCodeEndRunnable(LogicCodigoSecretoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
            case 1:
                activity.showInterstitial();
                break;
            default:
                LogicCodigoSecretoActivity g = activity;
                // A non-null testExtra marks a run launched for a result. The activity returns a
                // score instead of showing the result card, and an unsolved run returns "0".
                if (g.testExtra != null) {
                    String result = "0";
                    if (g.solved) {
                        // The score is the whole seconds used: in test mode elapsedMillis holds the
                        // time left at the last tick, so 180000 ms with 150000 ms left gives "30".
                        long time = (g.timeLimitMillis - g.elapsedMillis) / 1000;
                        result = String.valueOf(time);
                    }
                    // The launching intent is reused as the result data, so the caller gets its
                    // own extras back with "puntuacion" added.
                    Intent returnIntent = g.getIntent();
                    returnIntent.putExtra("puntuacion", result);
                    g.setResult(Activity.RESULT_OK, returnIntent);
                    g.finish();
                } else {
                    // Hides every play element and empties both hint columns before the result
                    // card appears in their place.
                    g.boardLayout.setVisibility(View.INVISIBLE);
                    g.indicatorLayout.setVisibility(View.INVISIBLE);
                    g.elapsedLabel.setVisibility(View.INVISIBLE);
                    g.timerLabel.setVisibility(View.INVISIBLE);
                    g.stopwatch.setVisibility(View.INVISIBLE);
                    g.hintLayoutLeft.setVisibility(View.INVISIBLE);
                    g.hintLayoutRight.setVisibility(View.INVISIBLE);
                    g.hintLayoutLeft.removeAllViews();
                    g.hintLayoutRight.removeAllViews();

                    // Premium users never see interstitials. Otherwise the shared counter AdCounter.count
                    // rises by one per finished game until it reaches 2, and from then on every
                    // finish shows an interstitial. This code never resets the counter.
                    if (!AppFlags.adsRemoved) {
                        // the shared counter decides whether an interstitial is due
                        int adCount = AdCounter.count;
                        if (adCount >= 2) {
                            g.showInterstitial();
                        } else {
                            AdCounter.count = adCount + 1;
                        }
                    }
                    // Set on every finish, whether or not an interstitial was shown just now.
                    g.adPending = true;

                    if (g.solved) {
                        if (g.isSignedIn()) {
                            // testExtra is always null on this path, so the score depends only on
                            // clockOff. With the clock on, elapsedMillis is submitted as is. With
                            // it off, the time used is the limit minus what is left, e.g. 180000 -
                            // 130000 = 50000 ms.
                            long score = (g.testExtra == null && !g.clockOff) ? g.elapsedMillis : (g.timeLimitMillis - g.elapsedMillis);
                            int d = g.difficultyLevel;
                            if (d == 1) g.submitScore(g.getString(R.string.leaderboard_secret_code_easy), score);
                            else if (d == 2) g.submitScore(g.getString(R.string.leaderboard_secret_code_medium), score);
                            else g.submitScore(g.getString(R.string.leaderboard_secret_code_hard), score);
                            // scoreSubmitted is passed into ScoreStore further down and is cleared at
                            // the end of this branch.
                            g.scoreSubmitted = true;
                            // Achievement thresholds are whole seconds by difficulty: 60 for 1, 90
                            // for 2 and 150 for 3. A medium game of 85000 ms gives 85, which is
                            // within 90, so it increments the medium achievement. A difficulty
                            // outside 1 to 3 increments nothing.
                            long achScore = (g.testExtra == null && !g.clockOff) ? g.elapsedMillis : (g.timeLimitMillis - g.elapsedMillis);
                            int dAch = g.difficultyLevel;
                            if (dAch == 1 && achScore / 1000 <= 60) g.incrementAchievement(g.getString(R.string.achievement_secret_code_easy));
                            else if (dAch == 2 && achScore / 1000 <= 90) g.incrementAchievement(g.getString(R.string.achievement_secret_code_medium));
                            else if (dAch == 3 && achScore / 1000 <= 150) g.incrementAchievement(g.getString(R.string.achievement_secret_code_hard));
                            // The retrieval achievement is unlocked on every signed-in solve, and
                            // difficulties other than 1 and 2 count as hard.
                            int d2 = g.difficultyLevel;
                            if (d2 == 1) g.unlockAchievement(g.getString(R.string.achievement_codes_retrieved_easy));
                            else if (d2 == 2) g.unlockAchievement(g.getString(R.string.achievement_codes_retrieved_medium));
                            else g.unlockAchievement(g.getString(R.string.achievement_codes_retrieved_hard));
                        } else {
                            // Reached only for a solved game with no sign-in; an unsolved game
                            // stores nothing here.
                            TextFormatter.savePreference(g.preferences, "todoSubido", "false");
                        }
                    }

                    g.clockLabel.setVisibility(View.VISIBLE);
                    g.clockToggleButton.setVisibility(View.VISIBLE);
                    g.resultsLayout.setVisibility(View.VISIBLE);
                    g.resultsLayout.startAnimation(g.resultsAnimation);

                    // Uses the same rule as the submitted score, recomputed for display and
                    // storage. For 83456 ms, time is 83, minutes 1, seconds 23 and decimales
                    // 83.456.
                    long elapsed = (g.testExtra == null && !g.clockOff) ? g.elapsedMillis : (g.timeLimitMillis - g.elapsedMillis);
                    long time = elapsed / 1000;
                    int minutes = (int) (time / 60);
                    int seconds = (int) (time - (minutes * 60));
                    Double decimales = (double) elapsed / 1000;
                    // The separator is always a comma. "#.##" drops trailing zeros, so 75000 ms
                    // gives "75" with no separator. The branches below then fall back to a literal
                    // ",00".
                    DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                    simbolos.setDecimalSeparator(',');
                    // Formats with at most two decimals using the default HALF_EVEN rounding, so
                    // 83.456 becomes "83,46". The separator is forced whatever the device locale.
                    Format formato = new DecimalFormat("#.##", simbolos);
                    String varr = formato.format(decimales);

                    // timedOut shows a fixed per-difficulty time instead of the measured one,
                    // once, and is then cleared.
                    if (g.timedOut) {
                        int d = g.difficultyLevel;
                        // Difficulty 1 shows "2:00", 2 shows "3:00" and any other value "4:30".
                        // The measured elapsed value is still what reaches ScoreStore below.
                        if (d == 1) g.finalTimeLabel.setText("2:00");
                        else if (d == 2) g.finalTimeLabel.setText("3:00");
                        else g.finalTimeLabel.setText("4:30");
                        g.timedOut = false;
                    } else {
                        // Under a minute, only seconds are used. Otherwise, seconds below 10 get
                        // the ":0" joiner, which is where 65000 ms goes, and larger seconds get a
                        // plain ":".
                        if (minutes < 1) {
                            if (varr.contains(",")) TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), varr, ",", g.finalTimeLabel);
                            else TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", g.finalTimeLabel);
                        } else {
                            if (seconds < 10) {
                                if (varr.contains(",")) {
                                    StringBuilder builder = new StringBuilder();
                                    TextFormatter.appendClock(minutes, seconds, ":0", builder);
                                    TextFormatter.setDecimalClock(varr, ",", builder, g.finalTimeLabel);
                                } else g.finalTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                            } else {
                                if (varr.contains(",")) {
                                    StringBuilder builder = new StringBuilder();
                                    TextFormatter.appendClock(minutes, seconds, ":", builder);
                                    TextFormatter.setDecimalClock(varr, ",", builder, g.finalTimeLabel);
                                } else g.finalTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                            }
                        }
                    }

                    // Any difficulty other than 1 or 2 is labelled hard.
                    int d3 = g.difficultyLevel;
                    if (d3 == 1) g.finalLevelLabel.setText(g.getString(R.string.facil));
                    else if (d3 == 2) g.finalLevelLabel.setText(g.getString(R.string.medio));
                    else g.finalLevelLabel.setText(g.getString(R.string.dificil));
                    g.finalErrorsLabel.setText(String.valueOf(g.errorCount));
                    if (g.solved) {
                        g.resultLabel.setTextColor(Color.GREEN);
                        g.resultLabel.setText(g.getString(R.string.completado));
                    } else {
                        g.resultLabel.setTextColor(Color.RED);
                        g.resultLabel.setText(g.getString(R.string.fallido));
                    }

                    // For signed-in players the start button is moved left to make room for the
                    // leaderboard button.
                    if (g.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) g.startButton.getLayoutParams();
                        int bottomMar = layoutParams.bottomMargin;
                        int left = g.startButton.getLeft();
                        // The first measured left position is cached in startButtonLeft. Later games
                        // reuse it, so repeated shifts do not push the button further left.
                        if (g.startButtonLeft == 0) g.startButtonLeft = left;
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // The left margin counts from the parent edge after ALIGN_PARENT_LEFT. A
                        // cached left of 300 px on a 1080 px screen gives 300 - 90 = 210 px, with
                        // a 20 dp top margin and the old bottom margin kept.
                        layoutParams.setMargins(g.startButtonLeft - (ScreenUtils.getScreenWidth(g) / 12), ScreenUtils.dpToPx(g, 20), 0, bottomMar);
                        g.startButton.setLayoutParams(layoutParams);
                        g.leaderboardButton.setVisibility(View.VISIBLE);
                        // A new listener is set on each finish, replacing any earlier one.
                        g.leaderboardButton.setOnClickListener(new GameClickListener2(3, g));
                    }

                    g.menuLayout.setVisibility(View.VISIBLE);
                    g.startButton.setVisibility(View.VISIBLE);
                    g.hintContainer.setVisibility(View.VISIBLE);
                    // Records are stored per difficultyKey as a millisecond string in the name
                    // field; null means this is the first finish at that key.
                    ProductInfo puntuaciones = ScoreStore.getRecord(g, g.difficultyKey);
                    if (puntuaciones == null) {
                        // An unsolved first finish still creates the record, using "0" as a
                        // placeholder for no time, and shows "0" as the best time in white.
                        if (!g.solved) {
                            ScoreStore.insertRecord(g, g.difficultyKey, "0", g.scoreSubmitted);
                            g.messageLabel.setText(g.getString(R.string.mejor_tiempo));
                            g.messageLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            g.statusLabel.setText("0");
                            g.statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            // A solved first finish becomes the record and is shown in the
                            // highlight colour.
                            ScoreStore.insertRecord(g, g.difficultyKey, String.valueOf(elapsed), g.scoreSubmitted);
                            g.messageLabel.setText(g.getString(R.string.nuevo_record));
                            g.messageLabel.setTextColor(Color.parseColor("#DBA901"));
                            if (minutes < 1) {
                                if (varr.contains(",")) TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), varr, ",", g.statusLabel);
                                else TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", g.statusLabel);
                            } else {
                                if (seconds < 10) {
                                    if (varr.contains(",")) {
                                        StringBuilder builder = new StringBuilder();
                                        TextFormatter.appendClock(minutes, seconds, ":0", builder);
                                        TextFormatter.setDecimalClock(varr, ",", builder, g.statusLabel);
                                    } else g.statusLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                                } else {
                                    if (varr.contains(",")) {
                                        StringBuilder builder = new StringBuilder();
                                        TextFormatter.appendClock(minutes, seconds, ":", builder);
                                        TextFormatter.setDecimalClock(varr, ",", builder, g.statusLabel);
                                    } else g.statusLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                                }
                            }
                            g.statusLabel.setTextColor(Color.parseColor("#DBA901"));
                        }
                    } else {
                        // A solved run replaces the stored time when it is faster, or when the
                        // stored value is the "0" placeholder. For example, a stored "0" and a
                        // 95000 ms solve store "95000". An unsolved run never replaces it.
                        if ((g.solved && Integer.valueOf(puntuaciones.name) > elapsed) || (g.solved && (Integer.valueOf(puntuaciones.name)) == 0)) {
                            ScoreStore.updateRecord(g, g.difficultyKey, String.valueOf(elapsed), g.scoreSubmitted);
                            g.messageLabel.setText(g.getString(R.string.nuevo_record));
                            g.messageLabel.setTextColor(Color.parseColor("#DBA901"));
                            if (minutes < 1) {
                                if (varr.contains(",")) TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), varr, ",", g.statusLabel);
                                else TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", g.statusLabel);
                            } else {
                                if (seconds < 10) {
                                    if (varr.contains(",")) {
                                        StringBuilder builder = new StringBuilder();
                                        TextFormatter.appendClock(minutes, seconds, ":0", builder);
                                        TextFormatter.setDecimalClock(varr, ",", builder, g.statusLabel);
                                    } else g.statusLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                                } else {
                                    if (varr.contains(",")) {
                                        StringBuilder builder = new StringBuilder();
                                        TextFormatter.appendClock(minutes, seconds, ":", builder);
                                        TextFormatter.setDecimalClock(varr, ",", builder, g.statusLabel);
                                    } else g.statusLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                                }
                            }
                            g.statusLabel.setTextColor(Color.parseColor("#DBA901"));
                        } else {
                            g.messageLabel.setText(g.getString(R.string.mejor_tiempo));
                            g.messageLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            // Decomposes the stored milliseconds like the run's time. "125400"
                            // gives minutesArr 2, secondsArr 5 and varrArr "125,4", which takes
                            // the ":0" branch.
                            int minutesArr = Integer.valueOf(puntuaciones.name) / 1000 / 60;
                            int secondsArr = Integer.valueOf(puntuaciones.name) / 1000 - minutesArr * 60;
                            String varrArr = formato.format(Double.valueOf(Double.valueOf(puntuaciones.name) / 1000.0));

                            // The placeholder "0" is printed as is rather than formatted as a
                            // time.
                            if (puntuaciones.name.equals("0")) {
                                g.statusLabel.setText("0");
                            } else {
                                if (minutesArr < 1) {
                                    if (varrArr.contains(",")) TextFormatter.setDecimalSeconds(secondsArr, new StringBuilder(), varrArr, ",", g.statusLabel);
                                    else TextFormatter.setTextWithSuffix(secondsArr, new StringBuilder(), ",00", g.statusLabel);
                                } else {
                                    if (secondsArr < 10) {
                                        if (varrArr.contains(",")) {
                                            StringBuilder builder = new StringBuilder();
                                            TextFormatter.appendClock(minutesArr, secondsArr, ":0", builder);
                                            TextFormatter.setDecimalClock(varrArr, ",", builder, g.statusLabel);
                                        } else g.statusLabel.setText(TextFormatter.formatPair(minutesArr, new StringBuilder(), ":0", secondsArr, ",00"));
                                    } else {
                                        if (varrArr.contains(",")) {
                                            StringBuilder builder = new StringBuilder();
                                            TextFormatter.appendClock(minutesArr, secondsArr, ":", builder);
                                            TextFormatter.setDecimalClock(varrArr, ",", builder, g.statusLabel);
                                        } else g.statusLabel.setText(TextFormatter.formatPair(minutesArr, new StringBuilder(), ":", secondsArr, ",00"));
                                    }
                                }
                            }
                            g.statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    // Cleared only after the ScoreStore calls above have received it, so the next
                    // game starts unsubmitted.
                    g.scoreSubmitted = false;
                }
                break;
        }
    }
}
