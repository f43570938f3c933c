/*
 * Reacts to taps in the numerical pyramid game, with the behaviour fixed by the mode passed at
 * construction: mode 0 checks the board, and any other mode opens the leaderboard for the current
 * difficulty. The check reads every cell view row by row and compares its text with the activity's
 * pyramidValues list in the same order; any mismatch ends the click after marking cells. A fully
 * correct board raises currentRound and then either rebuilds the next pyramid through initBoard
 * and buildPyramid or, past the fifth round, stops the timer, rearranges the layout, submits the
 * time and compares it with the record kept by ScoreStore. All game state lives in public fields
 * of LogicPiramideActivity, and the interstitial decision shares the static AdCounter.count with
 * the other games.
 */
package app.animation;

import renvitra.brain.games.R;

import text.TextFormatter;
import scores.ScoreStore;
import config.AppFlags;
import screen.ScreenUtils;
import app.game.click.ProductInfo;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.Logica.LogicPiramideActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;

/**
 * Pyramid game click listener. Two modes, selected by an int captured when the
 * handler is wired:
 *   - mode 0: main click (checks every cell against the expected values; when
 *     all are right it advances the round and builds the next pyramid, or after
 *     the fifth round finishes the game: show the result card, handle high
 *     scores / leaderboard).
 *   - any other mode: leaderboard button click (open the leaderboard for the
 *     current level).
 */
public final class PyramidClickListener implements View.OnClickListener {

    /**
     * Selects the branch of onClick: 0 runs the board check and every other value opens the
     * leaderboard. The finish path itself creates a mode 1 instance for the leaderboard button.
     */
    public final int mode;
    /**
     * Its public fields hold the board, timer, labels and scores, and the listener reads and
     * changes them directly rather than through methods.
     */
    public final LogicPiramideActivity activity;

    /**
     * Mode is not validated, so any value other than 0 takes the leaderboard branch.
     */
    public PyramidClickListener(LogicPiramideActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                LogicPiramideActivity p = activity;
                // Row count follows difficulty: 2 gives 6 rows, 3 gives 7, and any other value,
                // including 1, gives 5. Row r holds r+1 cells, so the loop visits 15, 21 or 28
                // cells, and pyramidValues needs at least that many entries or get throws.
                int rows = p.difficulty == 2 ? 6 : p.difficulty == 3 ? 7 : 5;
                int wrongAnswers = 0;
                // Walks pyramidValues in the same top-down, left-to-right order as the cells, one
                // step per visited cell whether or not that cell was right.
                int valueIndex = 0;
                // number of cells in the current row
                int cellIndex = 1;
                for (int row = 0; row < rows; row++) {
                    int col = 0;
                    while (col < cellIndex) {
                        StringBuilder sb = new StringBuilder();
                        // builds the start of the cell id and advances col
                        col = TextFormatter.appendNext(row, 1, sb, col, 1);
                        // The built string is parsed as a number and used directly as a view id,
                        // so each cell must carry that numeric id. A missing view makes
                        // findViewById return null, and the getText call below then throws.
                        TextView cell = (TextView) p.findViewById(Integer.valueOf(sb.append(String.valueOf(col)).toString()));
                        // Each wrong cell is marked and counted. errorCount keeps growing across
                        // failed checks and is later shown as the error total.
                        if (!cell.getText().toString().equals(p.pyramidValues.get(valueIndex))) {
                            // This method only ever sets the error background and never sets any
                            // other background on a cell.
                            cell.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_error);
                            wrongAnswers++;
                            p.errorCount++;
                        }
                        valueIndex++;
                    }
                    cellIndex++;
                }

                // A mismatch ends the click here, and currentRound stays unchanged, so the same
                // pyramid stays on screen for another try.
                if (wrongAnswers != 0) break;

                // The round advances only on a fully correct board. The label between rounds shows
                // currentRound out of 5, so reaching 6 means the fifth pyramid was just solved and
                // the game ends.
                int stage = p.currentRound + 1;
                p.currentRound = stage;

                if (stage > 5) {
                    p.gameTimer.stop();
                    p.gameTimer.setVisibility(View.INVISIBLE);
                    p.scoreLabel.setVisibility(View.INVISIBLE);
                    p.roundCounterLabel.setVisibility(View.INVISIBLE);
                    // Clears the cell views and hides the play area before the result card is laid
                    // out in its place.
                    p.pyramidLayout.removeAllViews();
                    p.gameLayout.setVisibility(View.INVISIBLE);
                    // elapsedTime is reused as the final elapsed time in ms. It is the value
                    // submitted, stored, and displayed below.
                    p.elapsedTime = SystemClock.elapsedRealtime() - p.gameTimer.getBase();
                    // The bottom bar and the main button each drop their ABOVE rule before gaining
                    // a BELOW rule, so they are re-anchored under the options and game areas
                    // rather than holding both constraints. The 10 dp and 20 dp margins are
                    // converted to pixels.
                    RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) p.bottomLayout.getLayoutParams();
                    rightParams.removeRule(RelativeLayout.ABOVE);
                    rightParams.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                    rightParams.setMargins(0, ScreenUtils.dpToPx(p, 10), 0, 0);
                    p.bottomLayout.setLayoutParams(rightParams);
                    RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) p.mainButton.getLayoutParams();
                    leftParams.removeRule(RelativeLayout.ABOVE);
                    leftParams.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                    leftParams.setMargins(0, ScreenUtils.dpToPx(p, 20), 0, 0);
                    p.mainButton.setLayoutParams(leftParams);
                    // Premium players skip this. Otherwise the counter climbs by one per finish
                    // until it reaches 2, and from then on each finish shows an interstitial,
                    // because nothing here lowers it again.
                    if (!AppFlags.adsRemoved) {
                        // the shared counter decides whether an interstitial is due
                        int adCount = AdCounter.count;
                        if (adCount >= 2) {
                            p.showInterstitial();
                        } else {
                            AdCounter.count = adCount + 1;
                        }
                    }
                    // Set on every finish, whether or not an interstitial was shown just now.
                    p.adPending = true;
                    if (p.isSignedIn()) {
                        // Difficulties 1 and 2 map to the easy and medium boards, and every other
                        // value submits to the hard board, which is the same mapping the
                        // leaderboard button uses.
                        int diff = p.difficulty;
                        if (diff == 1) {
                            p.submitScore(p.getString(R.string.leaderboard_numerical_pyramid_easy), p.elapsedTime);
                        } else if (diff == 2) {
                            p.submitScore(p.getString(R.string.leaderboard_numerical_pyramid_medium), p.elapsedTime);
                        } else {
                            p.submitScore(p.getString(R.string.leaderboard_numerical_pyramid_hard), p.elapsedTime);
                        }
                        // scoreSubmitted is passed to ScoreStore below and cleared at the end of the
                        // game.
                        p.scoreSubmitted = true;
                    } else {
                        // When the player is not signed in, the time is not submitted,
                        // scoreSubmitted keeps its current value, and a string flag is stored in
                        // preferences instead.
                        TextFormatter.savePreference(p.preferences, "todoSubido", "false");
                    }
                    p.answerLayout.setVisibility(View.VISIBLE);
                    p.answerLayout.startAnimation(p.fadeAnimation);

                    // Splits the elapsed milliseconds for display. For 83456 ms, time is 83,
                    // minutes 1, seconds 23 and decimales 83.456.
                    long time = p.elapsedTime / 1000;
                    int minutes = (int) (time / 60);
                    int seconds = (int) (time - (minutes * 60));
                    Double decimales = (double) p.elapsedTime / 1000;
                    // The separator is always a comma, and whole values carry no
                    // decimals, so the ",00" branch covers them.
                    DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                    simbolos.setDecimalSeparator(',');
                    // Formats with at most two decimals using the default HALF_EVEN rounding, so
                    // 83.456 becomes "83,46". The decimal separator is forced whatever the device
                    // locale.
                    Format formato = new DecimalFormat("#.##", simbolos);
                    String varr = formato.format(decimales);

                    // There are three layouts. Under a minute, only seconds are passed. From one
                    // minute on, seconds below 10 get the ":0" joiner, which is where 65000 ms
                    // goes, and larger seconds get a plain ":", which is where 83456 ms goes, with
                    // a comma in varr.
                    if (minutes < 1) {
                        if (varr.contains(",")) {
                            TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), varr, ",", p.timeLabel);
                        } else {
                            TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", p.timeLabel);
                        }
                    } else if (seconds < 10) {
                        if (varr.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":0", builder);
                            TextFormatter.setDecimalClock(varr, ",", builder, p.timeLabel);
                        } else {
                            p.timeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                        }
                    } else {
                        if (varr.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":", builder);
                            TextFormatter.setDecimalClock(varr, ",", builder, p.timeLabel);
                        } else {
                            p.timeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                        }
                    }

                    // Difficulties outside 1 to 3 leave levelLabel as it was.
                    int diff = p.difficulty;
                    if (diff == 1) {
                        p.levelLabel.setText(p.getString(R.string.facil));
                    } else if (diff == 2) {
                        p.levelLabel.setText(p.getString(R.string.medio));
                    } else if (diff == 3) {
                        p.levelLabel.setText(p.getString(R.string.dificil));
                    }
                    // Shows errorCount, summed over every failed check in this game.
                    p.errorsLabel.setText(String.valueOf(p.errorCount));
                    if (p.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) p.mainButton.getLayoutParams();
                        int bottomMar = layoutParams.bottomMargin;
                        int left = p.mainButton.getLeft();
                        // The first measured left edge is cached in mainButtonLeft, so later
                        // finishes compute the margin from the same base rather than from an
                        // already shifted position.
                        if (p.mainButtonLeft == 0) {
                            p.mainButtonLeft = left;
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // With ALIGN_PARENT_LEFT, the left margin counts from the parent edge. A
                        // cached left of 300 px on a 1080 px wide screen gives 300 - 90 = 210 px;
                        // the top margin is 20 dp and the old bottom margin is kept.
                        layoutParams.setMargins(p.mainButtonLeft - (ScreenUtils.getScreenWidth(p) / 12), ScreenUtils.dpToPx(p, 20), 0, bottomMar);
                        p.mainButton.setLayoutParams(layoutParams);
                        p.leaderboardButton.setVisibility(View.VISIBLE);
                        // A fresh mode 1 listener replaces any earlier one each time this runs.
                        p.leaderboardButton.setOnClickListener(new PyramidClickListener(p, 1));
                    }

                    p.bottomLayout.setVisibility(View.VISIBLE);
                    p.mainButton.setVisibility(View.VISIBLE);
                    p.buttonRow.setVisibility(View.VISIBLE);
                    // Records are stored per levelKey as a millisecond string in the name field.
                    // Null means there is no record yet, so this time is inserted as the first
                    // record and shown in the highlight colour.
                    ProductInfo puntuaciones = ScoreStore.getRecord(p, p.levelKey);
                    if (puntuaciones == null) {
                        ScoreStore.insertRecord(p, p.levelKey, String.valueOf(p.elapsedTime), p.scoreSubmitted);
                        p.recordLabel.setText(p.getString(R.string.nuevo_record));
                        p.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                        if (minutes < 1) {
                            if (varr.contains(",")) {
                                TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), varr, ",", p.recordTimeLabel);
                            } else {
                                TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", p.recordTimeLabel);
                            }
                        } else if (seconds < 10) {
                            if (varr.contains(",")) {
                                StringBuilder builder = new StringBuilder();
                                TextFormatter.appendClock(minutes, seconds, ":0", builder);
                                TextFormatter.setDecimalClock(varr, ",", builder, p.recordTimeLabel);
                            } else {
                                p.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                            }
                        } else {
                            if (varr.contains(",")) {
                                StringBuilder builder = new StringBuilder();
                                TextFormatter.appendClock(minutes, seconds, ":", builder);
                                TextFormatter.setDecimalClock(varr, ",", builder, p.recordTimeLabel);
                            } else {
                                p.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                            }
                        }
                        p.recordTimeLabel.setTextColor(Color.parseColor("#DBA901"));
                    } else {
                        // Lower is better. The stored time is replaced only when it is strictly
                        // greater than this run, so an equal time keeps the old record and shows
                        // it as the best time.
                        if (Integer.valueOf(puntuaciones.name) > p.elapsedTime) {
                            ScoreStore.updateRecord(p, p.levelKey, String.valueOf(p.elapsedTime), p.scoreSubmitted);
                            p.recordLabel.setText(p.getString(R.string.nuevo_record));
                            p.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                            if (minutes < 1) {
                                if (varr.contains(",")) {
                                    TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), varr, ",", p.recordTimeLabel);
                                } else {
                                    TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", p.recordTimeLabel);
                                }
                            } else if (seconds < 10) {
                                if (varr.contains(",")) {
                                    StringBuilder builder = new StringBuilder();
                                    TextFormatter.appendClock(minutes, seconds, ":0", builder);
                                    TextFormatter.setDecimalClock(varr, ",", builder, p.recordTimeLabel);
                                } else {
                                    p.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                                }
                            } else {
                                if (varr.contains(",")) {
                                    StringBuilder builder = new StringBuilder();
                                    TextFormatter.appendClock(minutes, seconds, ":", builder);
                                    TextFormatter.setDecimalClock(varr, ",", builder, p.recordTimeLabel);
                                } else {
                                    p.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                                }
                            }
                            p.recordTimeLabel.setTextColor(Color.parseColor("#DBA901"));
                        } else {
                            p.recordLabel.setText(p.getString(R.string.mejor_tiempo));
                            p.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            // Decomposes the stored milliseconds the same way as the run's time.
                            // Stored "125400" gives minutesArr 2, secondsArr 5 and varrArr
                            // "125,4", which takes the ":0" branch.
                            int minutesArr = Integer.valueOf(puntuaciones.name) / 1000 / 60;
                            int secondsArr = Integer.valueOf(puntuaciones.name) / 1000 - minutesArr * 60;
                            String varrArr = formato.format(Double.valueOf(Double.valueOf(puntuaciones.name) / 1000.0));

                            // A stored "0" is shown literally rather than formatted as a time.
                            if (puntuaciones.name.equals("0")) {
                                p.recordTimeLabel.setText("0");
                            } else {
                                if (minutesArr < 1) {
                                    if (varrArr.contains(",")) {
                                        TextFormatter.setDecimalSeconds(secondsArr, new StringBuilder(), varrArr, ",", p.recordTimeLabel);
                                    } else {
                                        TextFormatter.setTextWithSuffix(secondsArr, new StringBuilder(), ",00", p.recordTimeLabel);
                                    }
                                } else if (secondsArr < 10) {
                                    if (varrArr.contains(",")) {
                                        StringBuilder builder = new StringBuilder();
                                        TextFormatter.appendClock(minutesArr, secondsArr, ":0", builder);
                                        TextFormatter.setDecimalClock(varrArr, ",", builder, p.recordTimeLabel);
                                    } else {
                                        p.recordTimeLabel.setText(TextFormatter.formatPair(minutesArr, new StringBuilder(), ":0", secondsArr, ",00"));
                                    }
                                } else {
                                    if (varrArr.contains(",")) {
                                        StringBuilder builder = new StringBuilder();
                                        TextFormatter.appendClock(minutesArr, secondsArr, ":", builder);
                                        TextFormatter.setDecimalClock(varrArr, ",", builder, p.recordTimeLabel);
                                    } else {
                                        p.recordTimeLabel.setText(TextFormatter.formatPair(minutesArr, new StringBuilder(), ":", secondsArr, ",00"));
                                    }
                                }
                            }

                            p.recordTimeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    // Cleared only after the ScoreStore calls have received it, so the next game
                    // starts unsubmitted.
                    p.scoreSubmitted = false;
                } else {
                    // Between rounds, the old cells are removed before the new pyramid is built,
                    // so the next check's findViewById calls can only reach the new cells.
                    p.pyramidLayout.removeAllViews();
                    p.answerField = null;
                    p.roundCounterLabel.setText(String.valueOf(p.currentRound) + "/5");
                    p.initBoard();
                    p.buildPyramid(p.difficulty);
                }
                break;
            }
            default: {
                LogicPiramideActivity p = activity;
                // Uses the same difficulty mapping as submission: 1 is easy, 2 is medium and
                // anything else is hard.
                String leaderboard = p.difficulty == 1 ? p.getString(R.string.leaderboard_numerical_pyramid_easy) : p.difficulty == 2 ? p.getString(R.string.leaderboard_numerical_pyramid_medium) : p.getString(R.string.leaderboard_numerical_pyramid_hard);
                p.showLeaderboard(leaderboard);
                break;
            }
        }
    }
}
