/*
 * Routes taps from many brain-game screens through one View.OnClickListener. The constructor
 * stores a host object, a second object the handler acts on, and an integer that picks the branch.
 * onClick switches on that integer: it handles the privacy dialog, the numbers grid, the secret
 * code, the hidden panel, the keypad and the multiplayer overlay inline, and hands each other game
 * to a private handler. Every branch casts the host to one specific class and reads and writes its
 * public fields directly (score, counters, flags, timers and views), then calls host methods to
 * rebuild boards, play sounds or post delayed tasks on a Handler. The listener keeps no state
 * beyond its three final fields, so all game progress lives on the host, and a type paired with
 * the wrong host or widget fails at the first cast with a ClassCastException.
 */
package app.game.click;

import android.util.TypedValue;
import renvitra.brain.games.R;

import tasks.DelayedResetTask;

import tasks.ActivityHolder;

import text.TextFormatter;
import scores.ScoreStore;
import config.AppFlags;
import screen.ScreenUtils;
import handlers.ParejasAnimationListener;
import app.animation.MediaCompletionListener;
import app.memory.callbacks.BoardResetTask;
import app.memory.callbacks.MemPairsActivityRunnable;
import app.memory.callbacks.SimonResultRunnable;
import app.memory.callbacks.TaskRunnable;
import app.animation2.ColorChangeShowTask;
import app.billing.bridge.BridgeHandler;
import strings.StringUtils;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.Logica.LogicCeldasNumerosActivity;
import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Logica.LogicPuzzleActivity;
import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathBrainMachine;
import renvitra.brain.games.Matematicas.MathCambioExacto;
import renvitra.brain.games.Matematicas.MathParejasActivity;
import renvitra.brain.games.Memoria.MemCajaActivity;
import renvitra.brain.games.Memoria.MemJuegoParejasActivity;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;
import renvitra.brain.games.Memoria.MemRecuerdaSecuenciaActivity;
import renvitra.brain.games.Memoria.MemSimonActivity;
import renvitra.brain.games.Observacion.ObservacionCambioColorActivity;
import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;
import renvitra.brain.games.Observacion.ObservationWordsActivity;
import renvitra.brain.games.multijugador.ListaJuegosMultijugActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.ArrayList;

// Shared click listener for the games; "type" selects which game's handler runs.
public final class GameClickListener implements View.OnClickListener {
    /**
     * The object each branch acts on: the tapped view in most games, a Dialog in case 0 and a
     * RelativeLayout overlay in the default branch. View and Dialog both implement
     * KeyEvent.Callback, so each branch casts this field to the concrete class it needs before
     * using it.
     */
    public final KeyEvent.Callback widget;
    /**
     * Host whose public fields each branch reads and mutates. Case 0 casts it to BridgeHandler and
     * every other branch casts it to one game activity, so whoever builds the listener fixes the
     * pairing of type and host.
     */
    public final Object target;
    /**
     * Branch selector read on every click. Values 0 to 20 name specific games or dialogs, and any
     * other value runs the multiplayer-overlay branch.
     */
    public final int type;

    /**
     * Only stores its arguments and checks nothing, so a mismatch between i, activity and primary
     * surfaces only when the first click casts them. The host comes first, the widget second and
     * the branch number last.
     */
    public GameClickListener(Object activity, KeyEvent.Callback primary, int i) {
        this.type = i;
        this.target = activity;
        this.widget = primary;
    }

    /**
     * Slides one tile of the sliding puzzle into the blank when the two are orthogonal neighbours,
     * then checks whether every tile sits on its home cell. Each tile's tag carries its current
     * position as two characters, row digit then column digit, while the tile's view id stays
     * fixed as its home position. A move swaps tags and shifts layout margins by one tile width.
     */
    private void moveLogicTile(View root) {
        LogicPuzzleActivity host = (LogicPuzzleActivity) this.target;
        // While the host waits for the game to start, taps are ignored entirely: no move is
        // counted and no sound plays.
        if (host.awaitingStart) {
            return;
        }
        // The tile is looked up again through the host by the widget's id, so the margin and tag
        // changes go to the view the activity holds under that id.
        View tileView = (ImageView) host.findViewById(((ImageView) this.widget).getId());
        View emptyTile = (ImageView) host.findViewById(host.blankTileId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tileView.getLayoutParams();
        int width = tileView.getWidth();
        int left = tileView.getLeft();
        int top = tileView.getTop();
        RelativeLayout.LayoutParams emptyParams = (RelativeLayout.LayoutParams) emptyTile.getLayoutParams();
        int emptyLeft = emptyTile.getLeft();
        int emptyTop = emptyTile.getTop();
        // The four neighbour tags come from adding or subtracting one on a single digit. Example:
        // tag "23" gives left "22", right "24", up "13" and down "33". Only single-digit rows and
        // columns fit this scheme, and the 3x3 to 5x5 boards below stay within it.
        String tileTag = String.valueOf(tileView.getTag());
        String rowText = String.valueOf(tileTag.charAt(0));
        String leftTag = rowText + String.valueOf(Integer.valueOf(String.valueOf(tileTag.charAt(1))).intValue() - 1);
        String rightTag = rowText + String.valueOf(Integer.valueOf(String.valueOf(tileTag.charAt(1))).intValue() + 1);
        String upTag = String.valueOf(Integer.valueOf(String.valueOf(tileTag.charAt(0))).intValue() - 1) + String.valueOf(tileTag.charAt(1));
        String downTag = String.valueOf(Integer.valueOf(String.valueOf(tileTag.charAt(0))).intValue() + 1) + String.valueOf(tileTag.charAt(1));
        // blankTileTag holds the current position of the blank tile. A tap moves a tile only when
        // the blank is one of its four neighbours. Otherwise the method returns without counting a
        // move.
        if (host.blankTileTag.equals(leftTag)) {
            // Blank to the left: the tile's left margin drops by one width and the blank's rises
            // by one width, so the two exchange places on screen. Margins are rebuilt from getLeft
            // and getTop, the laid-out positions, not from the params' stored margins.
            layoutParams.leftMargin = left - width;
            tileView.setLayoutParams(layoutParams);
            emptyParams.leftMargin = emptyLeft + width;
            emptyTile.setLayoutParams(emptyParams);
            // Tile and blank swap position tags, and blankTileTag now names the tapped tile's old
            // cell, which the blank occupies.
            emptyTile.setTag(tileView.getTag());
            tileView.setTag(host.blankTileTag);
            host.blankTileTag = tileTag;
        } else if (host.blankTileTag.equals(rightTag)) {
            layoutParams.leftMargin = left + width;
            tileView.setLayoutParams(layoutParams);
            emptyParams.leftMargin = emptyLeft - width;
            emptyTile.setLayoutParams(emptyParams);
            emptyTile.setTag(tileView.getTag());
            tileView.setTag(host.blankTileTag);
            host.blankTileTag = tileTag;
        } else if (host.blankTileTag.equals(upTag)) {
            // Vertical moves also step by getWidth, so tiles are expected to be square; a taller
            // tile would drift out of its row.
            layoutParams.topMargin = top - width;
            tileView.setLayoutParams(layoutParams);
            emptyParams.topMargin = emptyTop + width;
            emptyTile.setLayoutParams(emptyParams);
            emptyTile.setTag(tileView.getTag());
            tileView.setTag(host.blankTileTag);
            host.blankTileTag = tileTag;
        } else {
            // The downward direction is checked only here. If it fails too, the tap leaves the
            // board, moveCount and sound untouched.
            if (!host.blankTileTag.equals(downTag)) {
                return;
            }
            layoutParams.topMargin = top + width;
            tileView.setLayoutParams(layoutParams);
            emptyParams.topMargin = emptyTop - width;
            emptyTile.setLayoutParams(emptyParams);
            emptyTile.setTag(tileView.getTag());
            tileView.setTag(host.blankTileTag);
            host.blankTileTag = tileTag;
        }
        // moveCount grows by exactly one per successful slide, and rejected taps never reach this
        // line.
        host.moveCount++;
        if (host.soundEnabled) {
            host.playSound(1);
        }
        int level = host.difficulty;
        // Difficulty 1, 2 and 3 map to 9, 16 and 25 cells in rows of 3, 4 and 5. The outer loop
        // below therefore runs cellCount / columns rows, which equals columns for each of these
        // square boards.
        int cellCount = level == 1 ? 9 : level == 2 ? 16 : level == 3 ? 25 : 0;
        int columns = level == 1 ? 3 : level == 2 ? 4 : level == 3 ? 5 : 0;
        // The puzzle is solved when every tile's id matches its current position tag.
        boolean solved = true;
        for (int row = 0; row < cellCount / columns; row++) {
            int col = 0;
            while (col < columns) {
                StringBuilder builder = new StringBuilder();
                // col advances only through the value appendNext returns. builder receives a
                // prefix, and the column is then appended to it to form the view id looked up
                // next.
                col = TextFormatter.appendNext(row, 1, builder, col, 1);
                View cellView = (ImageView) host.findViewById(Integer.valueOf(builder.append(String.valueOf(col)).toString()));
                // A tile is home when its fixed view id equals the numeric value of its current
                // tag. The first mismatch stops both loops with solved false, and the solved =
                // true below only carries a passing result forward cell by cell.
                if (cellView.getId() != Integer.valueOf((String) cellView.getTag()).intValue()) {
                    solved = false;
                    break;
                }
                solved = true;
            }
            if (!solved) {
                break;
            }
        }
        if (solved) {
            // A solved board stops whichever clock is running. In count-up mode the elapsed
            // milliseconds are read from the chronometer base right after stopping it. In
            // countdown mode the timer is only cancelled and elapsedMillis is left as it was.
            if (!host.countdownMode) {
                host.chronometer.stop();
                host.elapsedMillis = SystemClock.elapsedRealtime() - host.chronometer.getBase();
            } else {
                host.countdownTimer.cancel();
            }
            host.isWon = true;
            host.animateGameEnd();
        }
    }

    /**
     * Scores one answer in the mental-agility game by parsing the tapped text as an integer and
     * comparing it with expectedSum. A right answer adds 150 and builds the next round. A wrong
     * one subtracts 100, floored at zero, and leaves the board in place so the player can answer
     * again.
     */
    private void checkMathAnswer(View root) {
        // Integer.valueOf throws NumberFormatException if the tapped view's text is not a plain
        // integer, so answer views must carry only digits and an optional sign.
        int answer = Integer.valueOf(((TextView) this.widget).getText().toString());
        MathAgilidadMentalActivity host = (MathAgilidadMentalActivity) this.target;
        if (answer == host.expectedSum) {
            host.correctCount++;
            host.score += 150;
            TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.scoreLabel);
            host.pointsPopup.setTextColor(Color.GREEN);
            host.pointsPopup.setText("150");
            if (host.soundEnabled) {
                MathAgilidadMentalActivity.playSound(host, 0);
            }
            host.pointsPopup.startAnimation(host.popAnimation);
            // A right answer resets foundCount, clears the board and advances the level
            // before the next question is built.
            host.foundCount = 0;
            host.gameBoard.removeAllViews();
            host.currentLevel++;
            host.prepareRound();
            return;
        }
        // Wrong-answer path. The popup reads "0" only when the score was already zero; otherwise
        // it reads "-100" even when the clamp takes less. Example: score 40 shows "-100" and ends
        // at 0, so only 40 points are actually lost.
        host.wrongCount++;
        host.pointsPopup.setTextColor(Color.RED);
        if (host.score == 0) {
            host.pointsPopup.setText("0");
        } else {
            host.pointsPopup.setText("-100");
            host.score -= 100;
            if (host.score < 0) {
                host.score = 0;
            }
        }
        TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.scoreLabel);
        if (host.soundEnabled) {
            MathAgilidadMentalActivity.playSound(host, 1);
        }
        if (host.vibrationEnabled) {
            ScreenUtils.vibrate(host.getApplicationContext(), 200);
        }
        host.pointsPopup.startAnimation(host.popAnimation);
    }

    /**
     * Adds or removes one number from the running selection in the brain-machine game, and ends
     * the check as soon as the sum reaches or passes the target read from targetView. Example with
     * target 12 and selectedSum 7: tapping 6 overshoots to 13 and reports flag 0; tapping 5
     * reaches 12 and reports flag 1; tapping 3 makes 10, highlights the tile and waits for more
     * taps.
     */
    private void toggleMathSelection(View root) {
        MathBrainMachine host = (MathBrainMachine) this.target;
        TextView textView = (TextView) this.widget;
        // Tapping a selected number deselects it and takes its value back out of the running sum
        // in selectedSum.
        if (textView.isSelected()) {
            textView.setBackgroundResource(R.drawable.cuadrado_inicial);
            textView.setSelected(false);
            host.selectedCount--;
            // Entries equal to this view's id are taken out of selectedIds, so the list again
            // names only the views that are still selected.
            for (int i = 0; i < host.selectedIds.size(); i++) {
                if (((String) host.selectedIds.get(i)).equals(String.valueOf(textView.getId()))) {
                    host.selectedIds.remove(i);
                }
            }
            host.selectedSum -= Integer.valueOf(textView.getText().toString()).intValue();
            return;
        }
        host.selectedCount++;
        textView.setSelected(true);
        // Overshooting the target ends the check as a failure (flag 0). The tapped value is not
        // added to selectedSum.
        if (Integer.valueOf(textView.getText().toString()).intValue() + host.selectedSum > Integer.valueOf(host.targetView.getText().toString()).intValue()) {
            // Even on overshoot the tapped id is appended first, so applyRoundResult receives the
            // complete list, including the tile that broke the target.
            host.selectedIds.add(String.valueOf(textView.getId()));
            MathBrainMachine.applyRoundResult(host, host.selectedIds, 0);
            return;
        }
        // Reached only when the new value keeps the sum at or below the target, so selectedSum
        // itself is never raised past the target.
        host.selectedSum = Integer.valueOf(textView.getText().toString()).intValue() + host.selectedSum;
        if (host.selectedSum == Integer.valueOf(host.targetView.getText().toString()).intValue()) {
            host.selectedIds.add(String.valueOf(textView.getId()));
            MathBrainMachine.applyRoundResult(host, host.selectedIds, 1);
            return;
        }
        // Only a partial selection gets the selected drawable here. On the two result paths above,
        // this method does not change the background.
        textView.setBackgroundResource(R.drawable.cuadrado_selected);
        host.selectedIds.add(String.valueOf(textView.getId()));
    }

    /**
     * Adds one coin to the exact-change board. The coin's tag picks its value, which is added to
     * selectedSum, and a new ImageView sized from the screen is placed in a grid of three rows of
     * six. The count is capped at 18, so a tap after the board is full neither adds value nor
     * draws a coin.
     */
    private void onExactChangeTapped(View root) {
        MathCambioExacto host = (MathCambioExacto) this.target;
        if (host.placedCoinCount >= 18) {
            return;
        }
        String coinTag = ((ImageView) this.widget).getTag().toString();
        host.placedCoinCount++;
        // The starting 50 is overwritten on every branch below. A tag outside the known set adds
        // 0, but the coin is still counted and drawn.
        int coinValue = 50;
        // The tag-to-value tables differ by currency. Euro mode maps tags 1 to 8 to 20, 50, 100,
        // 200, 1, 2, 5 and 10. Otherwise tags 1 to 7 map to 1, 5, 10, 200, 25, 50 and 100.
        // Example: in the non-euro table a coin tagged "5" adds 25.
        if (host.euroMode) {
            if (coinTag.equals("1")) {
                coinValue = 20;
            } else if (coinTag.equals("2")) {
                coinValue = 50;
            } else if (coinTag.equals("3")) {
                coinValue = 100;
            } else if (coinTag.equals("4")) {
                coinValue = 200;
            } else if (coinTag.equals("5")) {
                coinValue = 1;
            } else if (coinTag.equals("6")) {
                coinValue = 2;
            } else if (coinTag.equals("7")) {
                coinValue = 5;
            } else if (coinTag.equals("8")) {
                coinValue = 10;
            } else {
                coinValue = 0;
            }
        } else if (coinTag.equals("1")) {
            coinValue = 1;
        } else if (coinTag.equals("2")) {
            coinValue = 5;
        } else if (coinTag.equals("3")) {
            coinValue = 10;
        } else if (coinTag.equals("4")) {
            coinValue = 200;
        } else if (coinTag.equals("5")) {
            coinValue = 25;
        } else if (coinTag.equals("6")) {
            coinValue = 50;
        } else if (coinTag.equals("7")) {
            coinValue = 100;
        } else {
            coinValue = 0;
        }
        host.selectedSum = coinValue + host.selectedSum;
        int screenWidth = ScreenUtils.getScreenWidth(host);
        int screenHeight = ScreenUtils.getScreenHeight(host);
        double inches = ScreenUtils.getScreenInches(host);
        double heightPx = (double) screenHeight;
        double widthPx = (double) screenWidth;
        double ratio = heightPx / widthPx;
        int coinSize;
        // Coin size comes from screen size. Over 6.5 inches it is width / 8.5; otherwise it
        // depends on the height-to-width ratio: under 1.4 it is width / 9.65, under 1.6 width / 9,
        // else width / 8. Example: a 1080 x 2340 screen at 6.1 inches has ratio 2.17 and gets 1080
        // / 8 = 135 px coins.
        if (inches > 6.5d) {
            coinSize = (int) (widthPx / 8.5d);
        } else if (ratio < 1.4d) {
            coinSize = (int) (widthPx / 9.65d);
        } else if (ratio < 1.6d) {
            coinSize = screenWidth / 9;
        } else {
            coinSize = screenWidth / 8;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(coinSize, coinSize);
        ImageView imageView = new ImageView(host);
        Bitmap bitmap;
        try {
            // Asset paths depend on the currency. Euro coins load euros/euro_<tag>.png, the
            // non-euro tag 4 loads a fixed jpg, and other non-euro coins load
            // dolares/dolar_<tag>.png. An IOException leaves bitmap null, and the ImageView is
            // still added and counted but shows nothing.
            if (host.euroMode) {
                String fileName = "euro_" + coinTag + ".png";
                bitmap = host.loadBitmap("euros/" + fileName);
            } else if (coinTag.equals("4")) {
                layoutParams = new RelativeLayout.LayoutParams(coinSize, coinSize);
                bitmap = host.loadBitmap("dolares/2dolar.jpg");
            } else {
                String fileName = "dolar_" + coinTag + ".png";
                bitmap = host.loadBitmap("dolares/" + fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        double size = (double) coinSize;
        // The gap is the extra 12% of one coin, truncated. Example: coin 135 gives spacedSize
        // 151.2 and gap 16.
        double spacedSize = size * 1.12d;
        int gap = (int) (spacedSize - size);
        // placed is read after the increment at the top, so it runs from 1 to 18, and the first
        // coin lands in column 0 of the first row.
        int placed = host.placedCoinCount;
        // Coins are laid out in rows of six; column is the position inside the current row.
        int column = placed > 12 ? placed - 13 : placed > 6 ? placed - 7 : placed - 1;
        int leftMargin;
        // The left margin grows with the column, using a different spacing factor and lead-in per
        // screen class. Example in the last branch with coin 135, gap 16 and column 2: 2 x 135 x
        // 1.12 = 302.4, truncated to 302, plus 16 x 2.2 = 35.2, giving 337.
        if (inches > 6.5d) {
            leftMargin = (int) (column * coinSize * 1.2d) + gap * 3;
        } else if (ratio < 1.4d) {
            leftMargin = (int) (column * coinSize * 1.35d) + gap * 6;
        } else if (ratio < 1.6d) {
            leftMargin = (int) (column * coinSize * 1.25d) + gap * 4;
        } else {
            leftMargin = (int) (gap * 2.2d + (int) (column * coinSize * 1.12d));
        }
        int topMargin;
        // The row comes from the placed count. Coins 1 to 6 sit at gap, 7 to 12 at spacedSize +
        // gap, and 13 to 18 at two spaced coins + gap. Example with coin 135 and gap 16: tops of
        // 16, 167 and 318.
        if (placed > 12) {
            topMargin = (int) (coinSize * 2 * 1.12d) + gap;
        } else if (placed > 6) {
            topMargin = (int) spacedSize + gap;
        } else {
            topMargin = gap;
        }
        layoutParams.setMargins(leftMargin, topMargin, 0, 0);
        imageView.setLayoutParams(layoutParams);
        host.moneyBoard.addView(imageView);
    }

    /**
     * Handles one tile in the math pairs game. The first selected tile's tag and id are parked in
     * pendingText and pendingId. The second selected tile closes the pair, which is looked up in
     * answers_options in both orders. Tapping a tile that is already selected only deselects it.
     */
    private void onPairSelected(View root) {
        MathParejasActivity host = (MathParejasActivity) this.target;
        TextView textView = (TextView) this.widget;
        // Deselecting lowers selectedCount but leaves pendingText and pendingId as they were; the
        // next first selection overwrites them.
        if (textView.isSelected()) {
            host.selectedCount--;
            textView.setSelected(false);
            textView.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);
            return;
        }
        textView.setSelected(true);
        textView.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas_selected);
        host.selectedCount++;
        if (host.selectedCount != 2) {
            host.pendingText = textView.getTag().toString();
            host.pendingId = textView.getId();
            return;
        }
        // The counter is cleared before scoring, so the next tap starts a new pair whether or not
        // this one matches.
        host.selectedCount = 0;
        // The two indexes are joined with a comma, as answers_options holds them, so the pair 1
        // and 10 gives the key "1,10", which differs from "11,0".
        String pairKey = host.pendingText + "," + textView.getTag().toString();
        String reversedKey = textView.getTag().toString() + "," + host.pendingText;
        TextView firstView = (TextView) host.findViewById(host.pendingId);
        // A match adds 100 and lowers number_of_cards by one. Both tiles play the turn-back
        // animation, and ParejasAnimationListener, built from this listener and the first view,
        // receives that animation's callbacks.
        if (host.answers_options.contains(pairKey) || host.answers_options.contains(reversedKey)) {
            host.correctCount++;
            host.currentScore += 100;
            TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.currentScore, host.TV_ready);
            host.number_of_cards--;
            // Each pair gets its own animation, so a pair found while the last one still turns
            // does not take over that pair's listener.
            host.flipAnimation = AnimationUtils.loadAnimation(host.getApplicationContext(), R.anim.anim_turn_back);
            firstView.startAnimation(host.flipAnimation);
            textView.startAnimation(host.flipAnimation);
            host.flipAnimation.setAnimationListener(new ParejasAnimationListener(this, firstView));
            return;
        }
        // Mismatch: 50 points off, floored at zero. Both tiles play errorAnimation, then return to
        // the plain drawable and the unselected state so either one can be picked again.
        host.wrongCount++;
        host.currentScore -= 50;
        if (host.currentScore < 0) {
            host.currentScore = 0;
        }
        TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.currentScore, host.TV_ready);
        firstView.startAnimation(host.errorAnimation);
        textView.startAnimation(host.errorAnimation);
        textView.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);
        firstView.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);
        textView.setSelected(false);
        firstView.setSelected(false);
    }

    /**
     * Handles one tap in the memory-box game. The round allows cards_on_screen - hidden_cards
     * taps. A box whose tag is in shown_c_names adds 150, any other box costs 100 floored at zero,
     * and either way a marker image is laid over the box and the box is disabled. The tap that
     * uses the last allowed turn tunes flipDuration and posts BoardResetTask after 500 ms.
     */
    private void onMemoryBoxTapped(View root) {
        View boxView = (ImageView) this.widget;
        MemCajaActivity host = (MemCajaActivity) this.target;
        host.tapCount++;
        // tapCount is raised before this bound check, so taps past the limit keep counting but
        // change nothing. Example: 6 cards with 2 hidden allow 4 taps, and the 5th returns here.
        if (host.cards_on_screen - host.hidden_cards < host.tapCount) {
            return;
        }
        Bitmap bitmap = null;
        if (host.shown_c_names.contains(boxView.getTag().toString())) {
            host.rights++;
            host.score += 150;
            host.ViewMessage.setText(host.getString(R.string.puntos) + host.score);
            ImageView hitMark = new ImageView(host);
            try {
                bitmap = host.Load_bitmap("mem_caja/mem_caja_acierto2.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            hitMark.setImageBitmap(bitmap);
            // The marker copies the box's layout params, so it lands exactly over the tapped box
            // inside cardRRight.
            hitMark.setLayoutParams(boxView.getLayoutParams());
            host.cardRRight.addView(hitMark);
            boxView.setEnabled(false);
            // On the last allowed tap, a perfect round shortens flipDuration by 100, down to 0.
            // Otherwise it lengthens by 100, capped per difficulty: 1500, 1200 or 1000.
            if (host.cards_on_screen - host.hidden_cards == host.tapCount) {
                if (host.perfectRound) {
                    host.flipDuration = Math.max(0, host.flipDuration - 100);
                } else {
                    host.flipDuration += 100;
                    int level = host.prefLevel_int;
                    if (level == 1 && host.flipDuration > 1500) {
                        host.flipDuration = 1500;
                    } else if (level == 2 && host.flipDuration > 1200) {
                        host.flipDuration = 1200;
                    } else if (level == 3 && host.flipDuration > 1000) {
                        host.flipDuration = 1000;
                    }
                }
                // BoardResetTask receives 0 on this hit path and 1 on the miss path below.
                new Handler().postDelayed(new BoardResetTask(this, 0), 500L);
            }
        } else {
            // Any miss clears perfectRound, so the shortening branch above cannot run on this
            // round's last tap.
            host.perfectRound = false;
            host.errors++;
            if (host.vibration) {
                ScreenUtils.vibrate(host.getApplicationContext(), 200);
            }
            host.score -= 100;
            if (host.score <= 0) {
                host.score = 0;
            }
            host.ViewMessage.setText(host.getString(R.string.puntos) + host.score);
            ImageView errorMark = new ImageView(host);
            try {
                bitmap = host.Load_bitmap("mem_caja/mem_caja_error.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            errorMark.setImageBitmap(bitmap);
            errorMark.setLayoutParams(boxView.getLayoutParams());
            host.cardRRight.addView(errorMark);
            boxView.setEnabled(false);
            // On the last tap of the miss path, flipDuration always grows by 100 under the same
            // per-level caps. Example: at level 2 a value of 1150 becomes 1250 and is then capped
            // to 1200.
            if (host.cards_on_screen - host.hidden_cards == host.tapCount) {
                host.flipDuration += 100;
                int level = host.prefLevel_int;
                if (level == 1 && host.flipDuration > 1500) {
                    host.flipDuration = 1500;
                } else if (level == 2 && host.flipDuration > 1200) {
                    host.flipDuration = 1200;
                } else if (level == 3 && host.flipDuration > 1000) {
                    host.flipDuration = 1000;
                }
                new Handler().postDelayed(new BoardResetTask(this, 1), 500L);
            }
        }
    }

    /**
     * Handles one card in the memory pairs game. The first tap records firstIndex from the card's
     * tag and makes that card unclickable. The second tap compares the two names in cardNames: a
     * match awards points with a combo multiplier, and a mismatch queues TaskRunnable and
     * DelayedResetTask. Two points labels are placed over the cards in both cases.
     */
    private void onMemoryGamePairTapped(View root) {
        ViewAnimator flipView = (ViewAnimator) this.widget;
        MemJuegoParejasActivity host = (MemJuegoParejasActivity) this.target;
        // selectedCount counts taps this turn. A third tap before the pair resolves is dropped.
        host.selectedCount++;
        if (host.selectedCount >= 3) {
            return;
        }
        A1_2.g(flipView);
        // Second card of the turn. The two points labels are set a quarter of a card width inside
        // each card, offset by the board's own position so they line up within the parent layout.
        if (host.selectedCount == 2) {
            int secondIndex = Integer.parseInt(flipView.getTag().toString());
            ViewAnimator firstCard = (ViewAnimator) host.cardViews.get(host.firstIndex);
            ViewAnimator secondCard = (ViewAnimator) host.cardViews.get(secondIndex);
            String firstName = (String) host.cardNames.get(host.firstIndex);
            String secondName = (String) host.cardNames.get(secondIndex);
            View board = (RelativeLayout) host.findViewById(R.id.layout_cartas);
            firstCard.setClickable(false);
            secondCard.setClickable(false);
            int cardWidth = firstCard.getLayoutParams().width;
            int quarter = cardWidth / 4;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.leftMargin = firstCard.getLeft() + board.getLeft() + quarter;
            layoutParams.topMargin = firstCard.getTop() + board.getTop() + quarter;
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams2.leftMargin = secondCard.getLeft() + board.getLeft() + quarter;
            layoutParams2.topMargin = secondCard.getTop() + board.getTop() + quarter;
            host.firstPointsLabel.setLayoutParams(layoutParams);
            host.secondPointsLabel.setLayoutParams(layoutParams2);
            int screenWidth = ScreenUtils.getScreenWidth(host);
            int screenHeight = ScreenUtils.getScreenHeight(host);
            double inches = ScreenUtils.getScreenInches(host);
            DisplayMetrics displayMetrics = host.getResources().getDisplayMetrics();
            // Label text size is 25 sp on screens over 6.5 inches and 9 sp on small dense screens;
            // other screens keep whatever size the labels already have.
            if (inches > 6.5d) {
                host.firstPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                host.secondPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
            } else if ((screenHeight < 1000 && displayMetrics.densityDpi >= 320) || (screenWidth < 1000 && displayMetrics.densityDpi > 400)) {
                host.firstPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
                host.secondPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
            }
            int level = host.difficultyLevel;
            int points;
            int penalty;
            // Points per matched card and the mismatch penalty depend on difficulty: level 1 gives
            // 50 and 25, level 2 gives 75 and 50, and any other level gives 100 and 75.
            if (level == 1) {
                points = 50;
                penalty = 25;
            } else if (level == 2) {
                points = 75;
                penalty = 50;
            } else {
                points = 100;
                penalty = 75;
            }
            if (firstName.equals(secondName)) {
                host.matchedPairs++;
                if (host.soundEnabled) {
                    host.playSound(true);
                }
                host.comboCount++;
                host.firstPointsLabel.setTextColor(Color.parseColor("#DBA901"));
                host.secondPointsLabel.setTextColor(Color.parseColor("#DBA901"));
                int gained;
                // Consecutive matches multiply the reward: each label shows comboCount x points
                // and the pair earns twice that. Example at level 2 on the third match in a row:
                // the labels read +225 and the score gains 450. A first match at level 2 shows +75
                // and gains 150. bestCombo keeps the longest streak.
                if (host.comboCount > 1) {
                    if (host.comboCount > host.bestCombo) {
                        host.bestCombo = host.comboCount;
                    }
                    TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.combo)).append(" x"), host.comboCount, host.comboLabel);
                    host.firstPointsLabel.setText("+" + (host.comboCount * points));
                    host.secondPointsLabel.setText("+" + (host.comboCount * points));
                    gained = host.comboCount * 2 * points;
                    host.comboLabel.startAnimation(host.flipOutAnimation);
                    host.firstPointsLabel.startAnimation(host.flipInAnimation);
                    host.secondPointsLabel.startAnimation(host.flipInAnimation);
                } else {
                    host.firstPointsLabel.setText("+" + points);
                    host.secondPointsLabel.setText("+" + points);
                    gained = points * 2;
                    host.firstPointsLabel.startAnimation(host.flipInAnimation);
                    host.secondPointsLabel.startAnimation(host.flipInAnimation);
                }
                // Match bookkeeping resets the turn so the next tap starts a new pair. When
                // pairsPerLevel reaches zero, MemPairsActivityRunnable is posted after 1000 ms.
                host.firstIndex = 0;
                host.pairsPerLevel--;
                host.selectedCount = 0;
                host.score += gained;
                TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.pointsLabel);
                if (host.pairsPerLevel != 0) {
                    return;
                }
                new Handler().postDelayed(new MemPairsActivityRunnable(host, 1), 1000L);
                return;
            }
            // Mismatch ends the combo streak. TaskRunnable runs at 800 ms with the penalty and
            // both cards, and DelayedResetTask runs at 1500 ms. selectedCount stays at 2 on this
            // path, so any tap before it is lowered falls into the early return at the top.
            host.wrongCount++;
            host.comboCount = 0;
            new Handler().postDelayed(new TaskRunnable(host, penalty, firstCard, secondCard), 800L);
            new Handler().postDelayed(new DelayedResetTask(host, firstCard, secondCard, 16, false), 1500L);
            return;
        }
        // First card of a turn. Making it unclickable stops the same card from being tapped again
        // as the second pick.
        host.firstIndex = Integer.parseInt(flipView.getTag().toString());
        flipView.setClickable(false);
    }

    /**
     * Handles one square in the recall-squares game. A square tagged "marcada" belongs to the
     * pattern. Any other square, including one with no tag, is tagged "error" and handed to
     * terminarRonda. A correct tap either completes the pattern or adds 25 and disables the
     * square.
     */
    private void onRecallSquareTapped(View root) {
        if (((ImageView) this.widget).getTag() == null || !((ImageView) this.widget).getTag().equals("marcada")) {
            ((ImageView) this.widget).setTag("error");
            MemRecordarCuadradosActivity.terminarRonda((MemRecordarCuadradosActivity) this.target);
            return;
        }
        ((ImageView) this.widget).setImageResource(R.drawable.cuadrado_marcado);
        MemRecordarCuadradosActivity host = (MemRecordarCuadradosActivity) this.target;
        int steps = host.aciertoActual;
        // The pattern is complete when aciertoActual equals nivel + 2 at the time of the tap.
        // Completion adds tiempoSecuencia - tiempoRestante to tiempoAcumulado, stops the answer
        // timer, clears isRunning, adds bonificacion in place of the 25 and hides the buttons. The
        // square itself stays enabled on this path.
        if (steps == host.nivel + 2) {
            host.tiempoAcumulado = host.tiempoAcumulado + host.tiempoSecuencia - host.tiempoRestante;
            host.boton_sig.setVisibility(View.VISIBLE);
            ((MemRecordarCuadradosActivity) this.target).timerRespuesta.cancel();
            ((MemRecordarCuadradosActivity) this.target).isRunning = false;
            MemRecordarCuadradosActivity host2 = (MemRecordarCuadradosActivity) this.target;
            host2.score += host2.bonificacion;
            TextFormatter.appendAndSetText(new StringBuilder().append(((MemRecordarCuadradosActivity) this.target).getString(R.string.puntos)), ((MemRecordarCuadradosActivity) this.target).score, host2.marcador);
            ((MemRecordarCuadradosActivity) this.target).layoutbotones.setVisibility(View.INVISIBLE);
            ((MemRecordarCuadradosActivity) this.target).updateAnswerState(0);
        } else {
            // Intermediate hit: 25 points, one step forward, and the square is disabled so it
            // cannot count twice.
            host.score += 25;
            host.aciertoActual = steps + 1;
            ((ImageView) this.widget).setEnabled(false);
        }
        // The success sound plays on both correct paths, after the score has changed.
        MemRecordarCuadradosActivity host3 = (MemRecordarCuadradosActivity) this.target;
        if (host3.sonido) {
            host3.playSound(true);
        }
    }

    /**
     * Handles one cell in the recall-sequence game. Each cell's tag holds its place in the order,
     * and stage is the number expected next. A right tap shows the number, scores 50 and advances.
     * A wrong tap costs 300 floored at zero, reveals every cell and takes a life. Losing the last
     * life rearranges the layout instead of offering the next level.
     */
    private void onSequenceTapped(View root) {
        TextView textView = (TextView) this.widget;
        String tagText = textView.getTag().toString();
        MemRecuerdaSecuenciaActivity host = (MemRecuerdaSecuenciaActivity) this.target;
        // Wrong cell: a red cross is laid over it using the cell's own layout params, and both the
        // cross and the cell play enterAnimation.
        if (!tagText.equals(String.valueOf(host.stage))) {
            View errorMark = new ImageView(host);
            errorMark.setBackgroundResource(R.drawable.cruz_roja_2);
            errorMark.setLayoutParams(textView.getLayoutParams());
            host.gridLayout.addView(errorMark);
            errorMark.startAnimation(host.enterAnimation);
            textView.startAnimation(host.enterAnimation);
            textView.setEnabled(false);
            if (host.vibrationEnabled) {
                ScreenUtils.vibrate(host.getApplicationContext(), 200);
            }
            host.score -= 300;
            if (host.score < 0) {
                host.score = 0;
            }
            if (host.soundEnabled) {
                // MediaPlayer.create returns null when the clip cannot be prepared, and any
                // exception here is swallowed, so a sound failure does not stop the handling that
                // follows.
                try {
                    MediaPlayer player = MediaPlayer.create(host, R.raw.error);
                    if (player != null) {
                        player.start();
                        player.setOnCompletionListener(new MediaCompletionListener(18));
                    }
                } catch (Exception e) {
                }
            }
            // Every cell is revealed by copying its tag, the order number, into its text, and then
            // disabled, so the round can no longer be played.
            for (int i = 0; i < host.sequenceItems.size(); i++) {
                TextView itemView = (TextView) host.findViewById(Integer.valueOf((String) host.sequenceItems.get(i)));
                itemView.setText(itemView.getTag().toString());
                itemView.setEnabled(false);
            }
            // Lives map to hearts: dropping to 2 greys the third heart, dropping to 1 greys the
            // second, and dropping to 0 greys the first and takes the branch below.
            host.attempts--;
            if (host.attempts == 2) {
                host.lifeIcon3.setImageResource(R.drawable.corazon_gris);
            } else if (host.attempts == 1) {
                host.lifeIcon2.setImageResource(R.drawable.corazon_gris);
            }
            // At zero lives, startButton moves below the options layout with a 20 dp top margin.
            // ActivityHolder(28, host) is posted 2500 ms later on the object that
            // applyLayoutParams returns.
            if (host.attempts == 0) {
                host.lifeIcon1.setImageResource(R.drawable.corazon_gris);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.startButton.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                layoutParams.setMargins(0, ScreenUtils.dpToPx(host, 20), 0, 0);
                TextFormatter.applyLayoutParams(host.startButton, layoutParams).postDelayed(new ActivityHolder(28, host), 2500L);
                return;
            }
            // With lives left, the next-level button is shown and level is lowered by one.
            host.nextLevelButton.setVisibility(View.VISIBLE);
            host.level--;
            return;
        }
        // Right cell. Example for a sequence of 4: four right taps give 4 x 50 plus the 200 bonus,
        // 400 points in all.
        textView.setText(String.valueOf(host.stage));
        host.sequenceLength--;
        host.score += 50;
        textView.setEnabled(false);
        // sequenceLength counts the cells still to find. When it reaches zero the level is
        // complete and stage is not advanced any further.
        if (host.sequenceLength == 0) {
            host.nextLevelButton.setVisibility(View.VISIBLE);
            host.score += 200;
            return;
        }
        host.stage++;
    }

    /**
     * Checks one press in the Simon game against the stored sequence. sequence holds button ids as
     * strings, and inputIndex counts the presses in the current replay. A full correct replay
     * raises roundTarget, adds one point and speeds up the next playback. A wrong press gives
     * feedback, rearranges the layout and posts SimonResultRunnable after 2000 ms.
     */
    private void onSimonButtonPressed(View root) {
        MemSimonActivity host = (MemSimonActivity) this.target;
        // inputIndex is pre-incremented, so the press is compared with sequence[inputIndex - 1],
        // and the first press of a round checks index 0.
        host.inputIndex++;
        Button button = (Button) this.widget;
        int id = button.getId();
        if (((String) host.sequence.get(host.inputIndex - 1)).equals(String.valueOf(id))) {
            if (host.inputIndex == host.roundTarget) {
                host.roundComplete = true;
            }
            if (host.soundEnabled) {
                // Button ids form a 3 x 3 grid, row digit then column digit, from 11 to 33, and
                // map in reading order to sounds 1 to 9. Any other id plays no sound.
                if (button.getId() == 11) {
                    host.playSound(1);
                } else if (button.getId() == 12) {
                    host.playSound(2);
                } else if (button.getId() == 13) {
                    host.playSound(3);
                } else if (button.getId() == 21) {
                    host.playSound(4);
                } else if (button.getId() == 22) {
                    host.playSound(5);
                } else if (button.getId() == 23) {
                    host.playSound(6);
                } else if (button.getId() == 31) {
                    host.playSound(7);
                } else if (button.getId() == 32) {
                    host.playSound(8);
                } else if (button.getId() == 33) {
                    host.playSound(9);
                }
            }
            // Round complete: every per-round counter is reset and roundTarget grows by one, so
            // the next round replays one more step.
            if (host.roundComplete) {
                host.roundComplete = false;
                host.replayFinished = false;
                host.roundTarget++;
                host.currentStep = 0;
                host.inputIndex = 0;
                host.score++;
                host.textScore.setText(host.getString(R.string.puntos) + host.score);
                host.gameActivityState(0);
                // Playback speed: when roundTarget is 3 to 8, each round trims tiempo_ventana by
                // 50 and stepDelayMs by 25. From 9 on, both are fixed at 300 and 150. At 2 or less
                // they are left unchanged.
                if (host.roundTarget > 8) {
                    host.tiempo_ventana = 300;
                    host.stepDelayMs = 150;
                } else if (host.roundTarget > 2) {
                    host.tiempo_ventana -= 50;
                    host.stepDelayMs -= 25;
                }
                // A fresh Handler is stored in timerHandler, and ActivityHolder(29, this) runs
                // after 500 ms. It receives this listener, not the activity.
                host.timerHandler = new Handler();
                host.timerHandler.postDelayed(new ActivityHolder(29, this), 500L);
            }
            return;
        }
        // Wrong press: feedback comes first, then bottomLayout and playButton are moved below the
        // options and play area. SimonResultRunnable(host, 3) is posted 2000 ms later on
        // host.handler.
        if (host.vibrationEnabled) {
            ScreenUtils.vibrate(host.getApplicationContext(), 200);
        }
        if (host.soundEnabled) {
            host.playSound(10);
        }
        button.startAnimation(host.fadeInAnimation);
        host.gameActivityState(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.bottomLayout.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ABOVE);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
        layoutParams.setMargins(0, 0, ScreenUtils.dpToPx(host, 10), 0);
        host.bottomLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) host.playButton.getLayoutParams();
        layoutParams2.removeRule(RelativeLayout.ABOVE);
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
        layoutParams2.setMargins(0, ScreenUtils.dpToPx(host, 20), 0, 0);
        host.playButton.setLayoutParams(layoutParams2);
        host.handler.postDelayed(new SimonResultRunnable(host, 3), 2000L);
    }

    /**
     * Plays one move of the flood-fill game on a 14 x 14 board of 196 tiles, indexed row by row so
     * that index = row x 14 + column. Tile 0 anchors the player's region. Tapping a tile of
     * another colour grows regionIndexes over every connected tile of the region's old colour and
     * repaints the whole region. The move then spends a turn, clears the board, or shows game over
     * when turns run out.
     */
    private void onColorChangeTapped(View root) {
        View tileView = (ImageView) this.widget;
        ObservacionCambioColorActivity host = (ObservacionCambioColorActivity) this.target;
        // A tap does nothing after roundOver, or when the tapped colour already equals the
        // region's colour, so no turn is spent on a move that changes nothing.
        if (host.roundOver || ((ImageView) host.tileViews.get(0)).getTag().toString().equals(tileView.getTag().toString())) {
            return;
        }
        String newColor = tileView.getTag().toString();
        // region is a membership copy that grows alongside regionIndexes. It keeps a tile from being
        // added twice.
        ArrayList region = new ArrayList<>();
        // regionIndexes is a host field, so whatever it holds when the move starts is the starting
        // region, and region starts as a copy of it.
        for (int i = 0; i < host.regionIndexes.size(); i++) {
            region.add((String) host.regionIndexes.get(i));
        }
        String oldColor = ((ImageView) host.tileViews.get(0)).getTag().toString();
        // Flood fill over the 14x14 board: grow the region from tile 0 through neighbours of the old color.
        for (int i = 0; i < host.regionIndexes.size(); i++) {
            // regionIndexes is both the work list and the region. Tiles appended inside this loop are
            // reached by later passes because the size is re-read each time.
            int index = Integer.valueOf((String) host.regionIndexes.get(i));
            // Up: a tile has a neighbour at index - 14 only from row 1 on (index > 13). After the
            // first matching tile, the inner loop keeps walking straight up in steps of 14.
            if (index > 13 && ((ImageView) host.tileViews.get(index - 14)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(index - 14))) {
                region.add(String.valueOf(index - 14));
                host.regionIndexes.add(String.valueOf(index - 14));
                for (int above = index - 28; above > 0 && ((ImageView) host.tileViews.get(above)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(above)); above -= 14) {
                    region.add(String.valueOf(above));
                    host.regionIndexes.add(String.valueOf(above));
                }
            }
            // Left: indices 0, 14, ..., 182 are column 0 and have no left neighbour. The walk
            // continues left until it meets a column-0 tile, a different colour or a tile already
            // in the region.
            if (!(index == 0 || index == 14 || index == 28 || index == 42 || index == 56 || index == 70 || index == 84 || index == 98 || index == 112 || index == 126 || index == 140 || index == 154 || index == 168 || index == 182) && ((ImageView) host.tileViews.get(index - 1)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(index - 1))) {
                region.add(String.valueOf(index - 1));
                host.regionIndexes.add(String.valueOf(index - 1));
                int leftIndex = index - 1;
                while (!(leftIndex == 0 || leftIndex == 14 || leftIndex == 28 || leftIndex == 42 || leftIndex == 56 || leftIndex == 70 || leftIndex == 84 || leftIndex == 98 || leftIndex == 112 || leftIndex == 126 || leftIndex == 140 || leftIndex == 154 || leftIndex == 168 || leftIndex == 182) && ((ImageView) host.tileViews.get(leftIndex - 1)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(leftIndex - 1))) {
                    region.add(String.valueOf(leftIndex - 1));
                    host.regionIndexes.add(String.valueOf(leftIndex - 1));
                    leftIndex--;
                }
            }
            // Down: only rows 0 to 12 (index < 182) have a tile below at index + 14, and the
            // straight walk stops at 196.
            if (index < 182 && ((ImageView) host.tileViews.get(index + 14)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(index + 14))) {
                region.add(String.valueOf(index + 14));
                host.regionIndexes.add(String.valueOf(index + 14));
                for (int below = index + 28; below < 196 && ((ImageView) host.tileViews.get(below)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(below)); below += 14) {
                    region.add(String.valueOf(below));
                    host.regionIndexes.add(String.valueOf(below));
                }
            }
            // Right: indices 13, 27, ..., 195 are column 13. Example: with tile 0 red, tiles 1 and
            // 2 red and tile 3 blue, index 0 adds tile 1, then the walk adds tile 2 and stops at
            // the blue tile 3.
            if (!(index == 13 || index == 27 || index == 41 || index == 55 || index == 69 || index == 83 || index == 97 || index == 111 || index == 125 || index == 139 || index == 153 || index == 167 || index == 181 || index == 195) && ((ImageView) host.tileViews.get(index + 1)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(index + 1))) {
                region.add(String.valueOf(index + 1));
                host.regionIndexes.add(String.valueOf(index + 1));
                int rightIndex = index + 1;
                while (!(rightIndex == 13 || rightIndex == 27 || rightIndex == 41 || rightIndex == 55 || rightIndex == 69 || rightIndex == 83 || rightIndex == 97 || rightIndex == 111 || rightIndex == 125 || rightIndex == 139 || rightIndex == 153 || rightIndex == 167 || rightIndex == 181 || rightIndex == 195) && rightIndex < 196 && ((ImageView) host.tileViews.get(rightIndex + 1)).getTag().toString().equals(oldColor) && !region.contains(String.valueOf(rightIndex + 1))) {
                    region.add(String.valueOf(rightIndex + 1));
                    host.regionIndexes.add(String.valueOf(rightIndex + 1));
                    rightIndex++;
                }
            }
        }
        // Recolouring: each region tile gets the new colour tag and a background chosen by tags 0
        // to 5. Tags 0 to 4 are the ARGB values of Color.RED, GREEN, MAGENTA, YELLOW and BLUE, and
        // tag 5 is a hex colour. A tag outside 0 to 5 changes only the tag.
        for (int i = 0; i < region.size(); i++) {
            int regionIndex = Integer.valueOf((String) region.get(i));
            ((ImageView) host.tileViews.get(regionIndex)).setTag(newColor);
            if (newColor.equals("0")) {
                ((ImageView) host.tileViews.get(regionIndex)).setBackgroundColor(-65536);
            } else if (newColor.equals("1")) {
                ((ImageView) host.tileViews.get(regionIndex)).setBackgroundColor(-16711936);
            } else if (newColor.equals("2")) {
                ((ImageView) host.tileViews.get(regionIndex)).setBackgroundColor(-65281);
            } else if (newColor.equals("3")) {
                ((ImageView) host.tileViews.get(regionIndex)).setBackgroundColor(-256);
            } else if (newColor.equals("4")) {
                ((ImageView) host.tileViews.get(regionIndex)).setBackgroundColor(-16776961);
            } else if (newColor.equals("5")) {
                ((ImageView) host.tileViews.get(regionIndex)).setBackgroundColor(Color.parseColor("#feb84b"));
            }
        }
        // The board counts as cleared when every tile matches tile 0; the scan stops at the first
        // mismatch.
        String firstColor = ((ImageView) host.tileViews.get(0)).getTag().toString();
        int checked = 0;
        boolean allSame = false;
        while (checked < host.tileViews.size()) {
            if (!((ImageView) host.tileViews.get(checked)).getTag().toString().equals(firstColor)) {
                allSame = false;
                break;
            }
            checked++;
            allSame = true;
        }
        // Extra turns are spent before regular ones. Example: extraMoves 3 becomes 2 and the
        // message shows 2; when it reaches 0 the message is cleared, and only after that does
        // remaining drop.
        int extra = host.extraMoves;
        if (extra != 0) {
            extra--;
            host.extraMoves = extra;
            if (extra != 0) {
                host.messageText.setText(host.getString(R.string.extra_turnos) + ": " + String.valueOf(host.extraMoves));
            } else {
                host.messageText.setText("");
            }
        } else {
            host.remaining--;
        }
        if (allSame) {
            host.boardLayout.removeAllViews();
            host.boardLayout.clearAnimation();
            long elapsed;
            // lastClearTime is 0 only before the first board is cleared. After that, it holds the
            // chronometer offset of the last clear, so elapsed covers just the current board.
            if (host.lastClearTime == 0L) {
                elapsed = SystemClock.elapsedRealtime() - host.timer.getBase();
                host.lastClearTime = SystemClock.elapsedRealtime() - host.timer.getBase();
            } else {
                elapsed = SystemClock.elapsedRealtime() - host.timer.getBase() - host.lastClearTime;
                host.lastClearTime = SystemClock.elapsedRealtime() - host.timer.getBase();
            }
            // The time bonus is 5 points per whole second under 90. Example: 42,300 ms leaves
            // 47,700, integer-divided to 47, for 235 points. Past 90 seconds the value is negative
            // and is skipped.
            int timeBonus = (90000 - (int) elapsed) / 1000 * 5;
            if (timeBonus > 0) {
                host.score += timeBonus;
            }
            host.createTileGrid();
            host.boardLayout.startAnimation(host.slideDownAnimation);
            // After a clear, the unused regular turns carry over as extra turns, each also worth
            // 50, plus a flat 250. Example: 4 turns left give 450 points and 4 extra turns.
            int movesLeft = host.remaining;
            host.extraMoves = movesLeft;
            host.score = movesLeft * 50 + host.score + 250;
            if (movesLeft != 0) {
                host.messageText.setText(host.getString(R.string.extra_turnos) + ": " + String.valueOf(host.extraMoves));
            } else {
                host.messageText.setText("");
            }
            // Regular turns for the next board shrink by 2 per cleared board. phase is read before
            // its increment, so phase 0 gives 28 and phase 1 gives 26.
            host.remaining = 28 - host.phase++ * 2;
            host.counterText.setText(host.getString(R.string.turnos) + " " + String.valueOf(host.remaining));
            return;
        }
        // Out of regular turns without a clear: game over is shown, and each tile sharing tile 0's
        // colour adds 3 points. Example: 120 matching tiles add 360. roundOver then blocks further
        // moves through the check at the top.
        if (host.remaining == 0) {
            host.bigTitleText.setText(host.getString(R.string.game_over));
            host.bigTitleText.setTextColor(Color.BLACK);
            host.bigTitleText.setVisibility(View.VISIBLE);
            host.bigTitleText.startAnimation(host.fadeInAnimation);
            String cornerColor = ((ImageView) host.tileViews.get(0)).getTag().toString();
            int sameColorCount = 0;
            for (int i = 0; i < host.tileViews.size(); i++) {
                if (((ImageView) host.tileViews.get(i)).getTag().toString().equals(cornerColor)) {
                    sameColorCount++;
                }
            }
            host.score = sameColorCount * 3 + host.score;
            host.roundOver = true;
            host.roundDuration = SystemClock.elapsedRealtime() - host.timer.getBase();
            host.timer.stop();
            host.counterText.setVisibility(View.INVISIBLE);
            host.messageText.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.playButton.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
            layoutParams.setMargins(0, ScreenUtils.dpToPx(host, 20), 0, 0);
            // The play button moves below the options, and ColorChangeShowTask(host, 0) runs 5000
            // ms later on the object that applyLayoutParams returns.
            TextFormatter.applyLayoutParams(host.playButton, layoutParams).postDelayed(new ColorChangeShowTask(host, 0), 5000L);
            return;
        }
        host.counterText.setText(host.getString(R.string.turnos) + " " + String.valueOf(host.remaining));
    }

    /**
     * Scores one tap in the different-colour game, where the button tagged "1" is the odd one out.
     * A hit adds 100, raises dificultad and rebuilds the table. A miss costs 50 floored at zero
     * and plays salidaPanel on the wrong button, which stays on the board.
     */
    private void onDifferentColorTapped(View root) {
        ObservacionDiferentColorActivity host = (ObservacionDiferentColorActivity) this.target;
        Button button = (Button) this.widget;
        if (button.getTag().equals("1")) {
            host.aciertos++;
            host.score += 100;
            host.velocidad.setTextColor(Color.GREEN);
            host.velocidad.setText("100");
            host.dificultad++;
            host.contenedor.clearAnimation();
            host.contenedor.removeAllViews();
            host.created_table_base();
        } else {
            if (host.vibrationEnabled) {
                ScreenUtils.vibrate(host.getApplicationContext(), 200);
            }
            // On a miss the popup always reads "-50", even when the clamp below takes less.
            // Example: score 30 shows -50 and ends at 0.
            host.velocidad.setTextColor(Color.RED);
            host.velocidad.setText("-50");
            host.score -= 50;
            if (host.score <= 0) {
                host.score = 0;
            }
            button.startAnimation(host.salidaPanel);
        }
        host.velocidad.startAnimation(host.alphaNormal);
        TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.textoPuntos);
    }

    /**
     * Handles one card in the find-the-card game, where cards whose tag equals targetCardName are
     * the ones to find. Each wrong card costs 100 floored at zero. Each right card adds 50 and is
     * disabled and marked, and finding matchCount of them rebuilds the board.
     */
    private void onCardTapped(View root) {
        View cardView = (ImageView) this.widget;
        Object tag = cardView.getTag();
        ObservacionEncontrarCartaActivity host = (ObservacionEncontrarCartaActivity) this.target;
        if (!tag.equals(host.targetCardName)) {
            if (host.vibrationEnabled) {
                ScreenUtils.vibrate(host.getApplicationContext(), 200);
            }
            if (host.soundEnabled) {
                ObservacionEncontrarCartaActivity.playSound(host, false);
            }
            host.penaltyText.setTextColor(Color.RED);
            // When the penalty hits the floor, the popup shows "0" instead of the amount actually
            // lost. Example: score 60 shows 0 and ends at 0.
            host.score -= 100;
            if (host.score <= 0) {
                host.score = 0;
                host.penaltyText.setText("0");
            } else {
                host.penaltyText.setText("-100");
            }
            host.penaltyText.startAnimation(host.zoomInAnimation);
            TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.scoreText);
            return;
        }
        cardView.setEnabled(false);
        host.hits++;
        host.openedCount++;
        if (host.soundEnabled) {
            ObservacionEncontrarCartaActivity.playSound(host, true);
        }
        host.score += 50;
        TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.scoreText);
        // openedCount counts the right cards found on this board. Until it reaches matchCount, a
        // hit marker is laid over the card using the card's own layout params.
        if (host.openedCount != host.matchCount) {
            ImageView hitMark = new ImageView(host);
            Bitmap bitmap;
            try {
                bitmap = host.loadBitmap("mem_caja/mem_caja_acierto.png");
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
            }
            hitMark.setImageBitmap(bitmap);
            hitMark.setLayoutParams(cardView.getLayoutParams());
            host.boardLayout.addView(hitMark);
            return;
        }
        // Board finished: the last right card gets no marker, because the board is cleared at once
        // and rebuilt.
        host.boardLayout.clearAnimation();
        host.boardLayout.removeAllViews();
        host.showRandomCard();
        host.buildBoard();
    }

    /**
     * Scores one tap in the find-the-number game. Any tap, right or wrong, ends the round, so the
     * layout is cleared and rebuilt after every answer.
     */
    private void onNumberTapped(View root) {
        Object tag = ((TextView) this.widget).getTag();
        ObservacionEncontrarNumerosActivity host = (ObservacionEncontrarNumerosActivity) this.target;
        // A right tap is one whose tag equals ultimoCodigo, and it earns 100.
        if (tag.equals(host.ultimoCodigo)) {
            host.hits++;
            host.score += 100;
            host.scoreChangeText.setTextColor(Color.GREEN);
            host.scoreChangeText.setText("100");
        } else {
            if (host.vibrationEnabled) {
                ScreenUtils.vibrate(host.getApplicationContext(), 200);
            }
            host.scoreChangeText.setTextColor(Color.RED);
            // A wrong tap costs 200 but never drives the score below zero, and the popup shows
            // what is actually lost. Examples: score 0 shows "0"; score 150 shows -150 and ends at
            // 0; score 500 shows -200 and ends at 300.
            if (host.score - 200 < 0) {
                if (host.score == 0) {
                    host.scoreChangeText.setText("0");
                } else {
                    TextFormatter.appendAndSetText(new StringBuilder("-"), host.score, host.scoreChangeText);
                }
                host.score = 0;
            } else {
                host.scoreChangeText.setText("-200");
                host.score -= 200;
            }
        }
        host.scoreChangeText.startAnimation(host.textAnimation);
        TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.scoreText);
        host.gameLayout.clearAnimation();
        host.gameLayout.removeAllViews();
        host.initGame();
        host.pickTargetNumber();
    }

    /**
     * Handles one card in the bird pairs game. The card's index comes from the clicked view's tag
     * and picks a file name in imagenesRecortadas. The first flip shows that image and locks the
     * card; the second flip compares names. A match adds 50, a miss costs 25 floored at zero and
     * clears rondaPerfecta, and the last match cancels temporizadorParejas and pays the end
     * bonuses.
     */
    private void onBirdPairTapped(View root) {
        ObservationParejasActivity host = (ObservationParejasActivity) this.target;
        // flippedCount counts the flips this turn. Any value other than 2 is treated as a first
        // flip.
        host.flippedCount++;
        String birdName = (String) host.imagenesRecortadas.get(Integer.valueOf(root.getTag().toString()));
        Bitmap bitmap = null;
        if (host.flippedCount != 2) {
            try {
                bitmap = host.loadBitmap("pajaros/" + birdName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ((ImageView) this.widget).setImageBitmap(bitmap);
            host.firstIndex = Integer.parseInt(root.getTag().toString());
            ((ImageView) this.widget).setClickable(false);
            return;
        }
        // Second flip: the image is loaded for the tapped card. If loading fails the card shows no
        // image, but the comparison still runs on names.
        Bitmap flippedBitmap;
        try {
            flippedBitmap = host.loadBitmap("pajaros/" + birdName);
        } catch (IOException e) {
            e.printStackTrace();
            flippedBitmap = null;
        }
        ((ImageView) this.widget).setImageBitmap(flippedBitmap);
        int secondIndex = Integer.parseInt(root.getTag().toString());
        View firstCard = (ImageView) host.cardViews.get(host.firstIndex);
        ImageView secondCard = (ImageView) host.cardViews.get(secondIndex);
        String firstName = (String) host.imagenesRecortadas.get(host.firstIndex);
        String secondName = (String) host.imagenesRecortadas.get(secondIndex);
        // Names, not views, decide the match, so two cards built from the same file form a pair.
        if (firstName.equals(secondName)) {
            host.hitCount++;
            host.score += 50;
            firstCard.setClickable(false);
            secondCard.setClickable(false);
            try {
                bitmap = host.loadBitmap("pajaros/" + secondName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            secondCard.setImageBitmap(bitmap);
            host.parejas_restantes--;
            host.flippedCount = 0;
            TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.tv_puntos);
            // Remaining pairs reach zero only on the last match. The countdown is then cancelled,
            // Activo is cleared and timeBonus is added.
            if (host.parejas_restantes != 0) {
                return;
            }
            host.temporizadorParejas.cancel();
            host.Activo = false;
            host.btn_siguiente_nivel.setVisibility(View.VISIBLE);
            host.tv_tiempo.setVisibility(View.INVISIBLE);
            host.score += host.timeBonus;
            TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.tv_puntos);
            // A round with no miss keeps rondaPerfecta true and earns 200 more, and " +200" is
            // appended to the existing tv_textopuntaje text.
            if (!host.rondaPerfecta) {
                return;
            }
            host.perfectCount++;
            host.tv_record.setText("?? " + host.getString(R.string.bonus) + " !!");
            host.tv_record.startAnimation(host.pulso);
            host.score += 200;
            TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.tv_puntos);
            host.tv_textopuntaje.setText(host.tv_textopuntaje.getText().toString() + " +200");
            return;
        }
        // Miss: the turn state is reset at once, and DelayedResetTask(17) runs after 400 ms with
        // both cards. The cards are made clickable again immediately so the player can retry them.
        host.missCount++;
        host.score -= 25;
        if (host.score < 0) {
            host.score = 0;
        }
        host.rondaPerfecta = false;
        host.flippedCount = 0;
        host.firstIndex = 0;
        host.tv_puntos.setText(host.getString(R.string.puntos) + host.score);
        new Handler().postDelayed(new DelayedResetTask(host, firstCard, secondCard, 17, false), 400L);
        firstCard.setClickable(true);
        secondCard.setClickable(true);
    }

    /**
     * Scores one tap in the words game, where the button whose tag equals chosenColor is right. A
     * hit earns difficultyScale, and a miss costs twice that, floored at zero.
     */
    private void onWordTapped(View root) {
        Object tag = ((Button) this.widget).getTag();
        ObservationWordsActivity host = (ObservationWordsActivity) this.target;
        if (tag.equals(host.chosenColor)) {
            host.hitCount++;
            host.score += host.difficultyScale;
            host.scoreChangeLabel.setTextColor(Color.GREEN);
            host.scoreChangeLabel.setText(String.valueOf(host.difficultyScale));
        } else {
            int penalty = host.difficultyScale * 2;
            if (host.vibrationEnabled) {
                ScreenUtils.vibrate(host.getApplicationContext(), 200);
            }
            host.scoreChangeLabel.setTextColor(Color.RED);
            // Example with difficultyScale 30: a hit shows 30, and a miss shows -60 and, from
            // score 40, ends at 0. The label reads "0" only when the score was already 0.
            if (host.score - penalty < 0) {
                if (host.score == 0) {
                    host.scoreChangeLabel.setText("0");
                } else {
                    host.scoreChangeLabel.setText("-" + String.valueOf(penalty));
                }
                host.score = 0;
            } else {
                host.scoreChangeLabel.setText("-" + String.valueOf(penalty));
                host.score -= penalty;
            }
        }
        // The options are rebuilt for difficultyLevel after every tap, so a wrong answer also
        // moves on to a new round.
        host.scoreChangeLabel.startAnimation(host.slideInAnimation);
        TextFormatter.appendAndSetText(new StringBuilder().append(host.getString(R.string.puntos)), host.score, host.scoreLabel);
        host.optionsContainer.clearAnimation();
        host.optionsContainer.removeAllViews();
        host.setupRound(host.difficultyLevel);
    }

    /**
     * Dispatches on type. Every branch returns after its own work, so exactly one handler runs per
     * click, and the clicked view reaches the private handlers as root.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // case 0: stores that the privacy notice was accepted and closes the dialog
            case 0: {
                // The privacy choice is written with commit(), which writes synchronously, before
                // the dialog is dismissed.
                SharedPreferences.Editor edit = ((SharedPreferences) ((BridgeHandler) this.target).primary).edit();
                edit.putBoolean("aceptadoPrivacidad", true);
                edit.commit();
                ((Dialog) this.widget).dismiss();
                return;
            }

            // case 1: places a number in the selected cell and checks for the end of the game
            case 1: {
                // Numbers-grid game. One number may be placed per turn (numberPlaced), into the
                // cell whose id is stored as a string in the tag of the view with id 9999. An
                // empty tag means no cell is selected, and the tap is ignored.
                LogicCeldasNumerosActivity logicCeldasNumerosActivity = (LogicCeldasNumerosActivity) this.target;
                TextView numberView = (TextView) this.widget;
                if (logicCeldasNumerosActivity.numberPlaced) {
                    return;
                }
                String selectedCellId = (String) ((ImageView) logicCeldasNumerosActivity.findViewById(Integer.valueOf("9999"))).getTag();
                if (selectedCellId.equals("")) {
                    return;
                }
                // The number's text is written into the selected cell before the check, so a wrong
                // number stays visible in the cell.
                TextView selectedCell = (TextView) logicCeldasNumerosActivity.findViewById(Integer.valueOf(selectedCellId));
                selectedCell.setText(numberView.getText().toString());
                int numberId = numberView.getId();
                int cellId = selectedCell.getId();
                TextView sourceView = (TextView) logicCeldasNumerosActivity.findViewById(numberId);
                TextView cellView = (TextView) logicCeldasNumerosActivity.findViewById(cellId);
                String number = sourceView.getText().toString();
                // Each cell's tag holds its correct number. A right number turns the cell green,
                // locks it and counts toward the win. A wrong number leaves the cell open.
                if (cellView.getTag().equals(number)) {
                    cellView.setBackgroundResource(R.drawable.fondo_rejilla_verde);
                    cellView.setEnabled(false);
                    logicCeldasNumerosActivity.correctCount++;
                } else {
                    // Cell ids are two digits, row then column. The correct cell for the placed
                    // number is found through randomValues and randomIds at the same index.
                    // Sharing a row or a column with it gives orange, and sharing neither gives
                    // red. Example: placing in cell 23 a number that belongs in 21 gives orange;
                    // if it belongs in 14, red.
                    int cellRow = Integer.valueOf(String.valueOf(String.valueOf(cellId).charAt(0)));
                    int cellColumn = Integer.valueOf(String.valueOf(String.valueOf(cellId).charAt(1)));
                    String correctCell = (String) logicCeldasNumerosActivity.randomIds.get(logicCeldasNumerosActivity.randomValues.indexOf(number));
                    int correctRow = Integer.valueOf(String.valueOf(correctCell.charAt(0)));
                    int correctColumn = Integer.valueOf(String.valueOf(correctCell.charAt(1)));
                    if (cellRow != correctRow && cellColumn != correctColumn) {
                        cellView.setBackgroundResource(R.drawable.fondo_rejilla_rojo);
                    } else {
                        cellView.setBackgroundResource(R.drawable.fondo_rejilla_naranj);
                    }
                }
                // numberPlaced blocks further placements until it is cleared. attempts counts
                // every placement, right or wrong.
                logicCeldasNumerosActivity.numberPlaced = true;
                logicCeldasNumerosActivity.attempts++;
                int level = logicCeldasNumerosActivity.difficulty;
                // The game is won when correctCount reaches 9, 12 or 16 for difficulty 1, 2 or 3.
                if ((level == 1 && logicCeldasNumerosActivity.correctCount == 9) || (level == 2 && logicCeldasNumerosActivity.correctCount == 12) || (level == 3 && logicCeldasNumerosActivity.correctCount == 16)) {
                    logicCeldasNumerosActivity.gameTimer.stop();
                    logicCeldasNumerosActivity.gameTimer.setVisibility(View.INVISIBLE);
                    logicCeldasNumerosActivity.statusLabel.setVisibility(View.INVISIBLE);
                    logicCeldasNumerosActivity.numbersGridLayout.removeAllViews();
                    logicCeldasNumerosActivity.puzzleGridLayout.removeAllViews();
                    logicCeldasNumerosActivity.elapsedTime = SystemClock.elapsedRealtime() - logicCeldasNumerosActivity.gameTimer.getBase();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logicCeldasNumerosActivity.difficultyLayout.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ABOVE);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                    layoutParams.setMargins(0, ScreenUtils.dpToPx(logicCeldasNumerosActivity, 10), 0, 0);
                    logicCeldasNumerosActivity.difficultyLayout.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) logicCeldasNumerosActivity.startButton.getLayoutParams();
                    layoutParams2.removeRule(RelativeLayout.ABOVE);
                    layoutParams2.addRule(RelativeLayout.BELOW, R.id.layout_dificultad);
                    layoutParams2.setMargins(0, ScreenUtils.dpToPx(logicCeldasNumerosActivity, 20), 0, 0);
                    logicCeldasNumerosActivity.startButton.setLayoutParams(layoutParams2);
                    // Unless ads are removed, the shared AdCounter.count gates the interstitial: 0
                    // becomes 1, 1 becomes 2, and from 2 on each win calls showInterstitial. The
                    // count is not reset in this branch.
                    if (!AppFlags.adsRemoved) {
                        int shownCount = AdCounter.count;
                        if (shownCount >= 2) {
                            logicCeldasNumerosActivity.showInterstitial();
                        } else {
                            AdCounter.count = shownCount + 1;
                        }
                    }
                    // adPending is set on every win, whether or not an interstitial was shown.
                    logicCeldasNumerosActivity.adPending = true;
                    if (logicCeldasNumerosActivity.isSignedIn()) {
                        int currentLevel = logicCeldasNumerosActivity.difficulty;
                        if (currentLevel == 1) {
                            logicCeldasNumerosActivity.submitScore(logicCeldasNumerosActivity.getString(R.string.leaderboard_puzzle_numbers_easy), logicCeldasNumerosActivity.elapsedTime);
                        } else if (currentLevel == 2) {
                            logicCeldasNumerosActivity.submitScore(logicCeldasNumerosActivity.getString(R.string.leaderboard_puzzle_numbers_medium), logicCeldasNumerosActivity.elapsedTime);
                        } else {
                            logicCeldasNumerosActivity.submitScore(logicCeldasNumerosActivity.getString(R.string.leaderboard_puzzle_numbers_hard), logicCeldasNumerosActivity.elapsedTime);
                        }
                        logicCeldasNumerosActivity.scoreSubmitted = true;
                    } else {
                        TextFormatter.savePreference(logicCeldasNumerosActivity.preferences, "todoSubido", "false");
                    }
                    logicCeldasNumerosActivity.dialogGame.setVisibility(View.VISIBLE);
                    logicCeldasNumerosActivity.dialogGame.startAnimation(logicCeldasNumerosActivity.appearAnimation);
                    // The time is split into totalSeconds, whole minutes and the seconds within
                    // the minute. formattedTime uses DecimalFormat "#.##" with a comma separator,
                    // which drops trailing zeros. Examples: 75,430 ms gives minutes 1, seconds 15
                    // and formattedTime "75,43"; 42,500 ms gives "42,5"; 42,000 ms gives "42",
                    // with no comma.
                    long elapsed = logicCeldasNumerosActivity.elapsedTime;
                    long totalSeconds = elapsed / 1000L;
                    int minutes = (int) (totalSeconds / 60L);
                    int seconds = (int) (totalSeconds - minutes * 60);
                    Double secondsValue = elapsed / 1000.0;
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                    symbols.setDecimalSeparator(',');
                    Format format = new DecimalFormat("#.##", symbols);
                    String formattedTime = format.format(secondsValue);
                    // Four layouts: under a minute, only seconds; otherwise minutes, then ":0"
                    // before seconds under 10 or ":" before larger ones. When formattedTime has no
                    // comma, a fixed ",00" suffix stands in for its decimals.
                    if (minutes < 1) {
                        if (formattedTime.contains(",")) {
                            TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), formattedTime, ",", logicCeldasNumerosActivity.timeLabel);
                        } else {
                            TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", logicCeldasNumerosActivity.timeLabel);
                        }
                    } else if (seconds < 10) {
                        if (formattedTime.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":0", builder);
                            TextFormatter.setDecimalClock(formattedTime, ",", builder, logicCeldasNumerosActivity.timeLabel);
                        } else {
                            logicCeldasNumerosActivity.timeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                        }
                    } else if (formattedTime.contains(",")) {
                        StringBuilder builder = new StringBuilder();
                        TextFormatter.appendClock(minutes, seconds, ":", builder);
                        TextFormatter.setDecimalClock(formattedTime, ",", builder, logicCeldasNumerosActivity.timeLabel);
                    } else {
                        logicCeldasNumerosActivity.timeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                    }
                    // The level label is set only for difficulties 1 to 3; any other value leaves
                    // its previous text.
                    int finishedLevel = logicCeldasNumerosActivity.difficulty;
                    if (finishedLevel == 1) {
                        logicCeldasNumerosActivity.levelLabel.setText(logicCeldasNumerosActivity.getString(R.string.facil));
                    } else if (finishedLevel == 2) {
                        logicCeldasNumerosActivity.levelLabel.setText(logicCeldasNumerosActivity.getString(R.string.medio));
                    } else if (finishedLevel == 3) {
                        logicCeldasNumerosActivity.levelLabel.setText(logicCeldasNumerosActivity.getString(R.string.dificil));
                    }
                    logicCeldasNumerosActivity.movesLabel.setText(String.valueOf(logicCeldasNumerosActivity.attempts));
                    // Signed-in players get the start button shifted left by a twelfth of the
                    // screen width, and the leaderboard button is made visible with
                    // GameClickListener2(1, ...) as its listener.
                    if (logicCeldasNumerosActivity.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) logicCeldasNumerosActivity.startButton.getLayoutParams();
                        int bottomMargin = layoutParams3.bottomMargin;
                        int left = logicCeldasNumerosActivity.startButton.getLeft();
                        // startButtonLeft is captured only while it is 0, so later wins shift from
                        // the original position and the offset does not compound.
                        if (logicCeldasNumerosActivity.startButtonLeft == 0) {
                            logicCeldasNumerosActivity.startButtonLeft = left;
                        }
                        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams3.setMargins(logicCeldasNumerosActivity.startButtonLeft - ScreenUtils.getScreenWidth(logicCeldasNumerosActivity) / 12, ScreenUtils.dpToPx(logicCeldasNumerosActivity, 20), 0, bottomMargin);
                        logicCeldasNumerosActivity.startButton.setLayoutParams(layoutParams3);
                        logicCeldasNumerosActivity.leaderboardButton.setVisibility(View.VISIBLE);
                        logicCeldasNumerosActivity.leaderboardButton.setOnClickListener(new GameClickListener2(1, logicCeldasNumerosActivity));
                    }
                    logicCeldasNumerosActivity.difficultyLayout.setVisibility(View.VISIBLE);
                    logicCeldasNumerosActivity.startButton.setVisibility(View.VISIBLE);
                    logicCeldasNumerosActivity.buttonsLayout.setVisibility(View.VISIBLE);
                    // Best times are kept per difficultyKey. With no stored record, this time is
                    // inserted and shown as a new record in the #DBA901 colour. A stored record
                    // keeps milliseconds in record.name: a lower time replaces it, and otherwise
                    // the stored best is shown in white.
                    ProductInfo record = ScoreStore.getRecord(logicCeldasNumerosActivity, logicCeldasNumerosActivity.difficultyKey);
                    if (record == null) {
                        ScoreStore.insertRecord(logicCeldasNumerosActivity, logicCeldasNumerosActivity.difficultyKey, String.valueOf(logicCeldasNumerosActivity.elapsedTime), logicCeldasNumerosActivity.scoreSubmitted);
                        logicCeldasNumerosActivity.recordLabel.setText(logicCeldasNumerosActivity.getString(R.string.nuevo_record));
                        logicCeldasNumerosActivity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                        if (minutes < 1) {
                            if (formattedTime.contains(",")) {
                                TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), formattedTime, ",", logicCeldasNumerosActivity.recordTimeLabel);
                            } else {
                                TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", logicCeldasNumerosActivity.recordTimeLabel);
                            }
                        } else if (seconds < 10) {
                            if (formattedTime.contains(",")) {
                                StringBuilder builder = new StringBuilder();
                                TextFormatter.appendClock(minutes, seconds, ":0", builder);
                                TextFormatter.setDecimalClock(formattedTime, ",", builder, logicCeldasNumerosActivity.recordTimeLabel);
                            } else {
                                logicCeldasNumerosActivity.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                            }
                        } else if (formattedTime.contains(",")) {
                            StringBuilder builder = new StringBuilder();
                            TextFormatter.appendClock(minutes, seconds, ":", builder);
                            TextFormatter.setDecimalClock(formattedTime, ",", builder, logicCeldasNumerosActivity.recordTimeLabel);
                        } else {
                            logicCeldasNumerosActivity.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                        }
                        logicCeldasNumerosActivity.recordTimeLabel.setTextColor(Color.parseColor("#DBA901"));
                    } else {
                        // record.name is stored as milliseconds in a string and must parse as an
                        // int.
                        long recordTime = Integer.valueOf(record.name).intValue();
                        // Lower is better. Only a strictly smaller time replaces the record, so a
                        // tie keeps the old one and shows it as the best time.
                        long currentTime = logicCeldasNumerosActivity.elapsedTime;
                        if (recordTime > currentTime) {
                            ScoreStore.updateRecord(logicCeldasNumerosActivity, logicCeldasNumerosActivity.difficultyKey, String.valueOf(currentTime), logicCeldasNumerosActivity.scoreSubmitted);
                            logicCeldasNumerosActivity.recordLabel.setText(logicCeldasNumerosActivity.getString(R.string.nuevo_record));
                            logicCeldasNumerosActivity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                            if (minutes < 1) {
                                if (formattedTime.contains(",")) {
                                    TextFormatter.setDecimalSeconds(seconds, new StringBuilder(), formattedTime, ",", logicCeldasNumerosActivity.recordTimeLabel);
                                } else {
                                    TextFormatter.setTextWithSuffix(seconds, new StringBuilder(), ",00", logicCeldasNumerosActivity.recordTimeLabel);
                                }
                            } else if (seconds < 10) {
                                if (formattedTime.contains(",")) {
                                    StringBuilder builder = new StringBuilder();
                                    TextFormatter.appendClock(minutes, seconds, ":0", builder);
                                    TextFormatter.setDecimalClock(formattedTime, ",", builder, logicCeldasNumerosActivity.recordTimeLabel);
                                } else {
                                    logicCeldasNumerosActivity.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":0", seconds, ",00"));
                                }
                            } else if (formattedTime.contains(",")) {
                                StringBuilder builder = new StringBuilder();
                                TextFormatter.appendClock(minutes, seconds, ":", builder);
                                TextFormatter.setDecimalClock(formattedTime, ",", builder, logicCeldasNumerosActivity.recordTimeLabel);
                            } else {
                                logicCeldasNumerosActivity.recordTimeLabel.setText(TextFormatter.formatPair(minutes, new StringBuilder(), ":", seconds, ",00"));
                            }
                            logicCeldasNumerosActivity.recordTimeLabel.setTextColor(Color.parseColor("#DBA901"));
                        } else {
                            logicCeldasNumerosActivity.recordLabel.setText(logicCeldasNumerosActivity.getString(R.string.mejor_tiempo));
                            logicCeldasNumerosActivity.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                            // The stored best is split and formatted the same way as the current
                            // time, and a stored "0" is shown as a bare 0.
                            int recordMinutes = Integer.valueOf(record.name).intValue() / 1000 / 60;
                            int recordSeconds = Integer.valueOf(record.name).intValue() / 1000 - recordMinutes * 60;
                            String recordFormatted = format.format(Double.valueOf(Double.valueOf(record.name).doubleValue() / 1000.0));
                            if (record.name.equals("0")) {
                                logicCeldasNumerosActivity.recordTimeLabel.setText("0");
                            } else if (recordMinutes < 1) {
                                if (recordFormatted.contains(",")) {
                                    TextFormatter.setDecimalSeconds(recordSeconds, new StringBuilder(), recordFormatted, ",", logicCeldasNumerosActivity.recordTimeLabel);
                                } else {
                                    TextFormatter.setTextWithSuffix(recordSeconds, new StringBuilder(), ",00", logicCeldasNumerosActivity.recordTimeLabel);
                                }
                            } else if (recordSeconds < 10) {
                                if (recordFormatted.contains(",")) {
                                    StringBuilder builder = new StringBuilder();
                                    TextFormatter.appendClock(recordMinutes, recordSeconds, ":0", builder);
                                    TextFormatter.setDecimalClock(recordFormatted, ",", builder, logicCeldasNumerosActivity.recordTimeLabel);
                                } else {
                                    logicCeldasNumerosActivity.recordTimeLabel.setText(TextFormatter.formatPair(recordMinutes, new StringBuilder(), ":0", recordSeconds, ",00"));
                                }
                            } else if (recordFormatted.contains(",")) {
                                StringBuilder builder = new StringBuilder();
                                TextFormatter.appendClock(recordMinutes, recordSeconds, ":", builder);
                                TextFormatter.setDecimalClock(recordFormatted, ",", builder, logicCeldasNumerosActivity.recordTimeLabel);
                            } else {
                                logicCeldasNumerosActivity.recordTimeLabel.setText(TextFormatter.formatPair(recordMinutes, new StringBuilder(), ":", recordSeconds, ",00"));
                            }
                            logicCeldasNumerosActivity.recordTimeLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                    // Cleared after the record is written, so the next game starts as not
                    // submitted.
                    logicCeldasNumerosActivity.scoreSubmitted = false;
                }
                return;
            }

            // case 2: checks a secret code guess and draws the result pegs
            case 2: {
                // Secret-code game. Each check counts as a guess in errorCount and scores the
                // current row against secretDigits. It then wins the game, opens the next row, or
                // ends the game unsolved after the 8th row, and finally draws pegs beside the
                // checked row.
                LogicCodigoSecretoActivity logicCodigoSecretoActivity = (LogicCodigoSecretoActivity) this.target;
                View rowButton = (ImageView) this.widget;
                logicCodigoSecretoActivity.errorCount++;
                // countedDigits keeps a digit from being counted twice, and an exact hit on a
                // digit already counted as partial takes that partial back. Example: secret 1 2 3
                // 4 and guess 2 2 5 6: position 0 counts 2 as partial, position 1 is exact and
                // removes it, giving 1 exact and 0 partial.
                ArrayList countedDigits = new ArrayList<>();
                int exactMatches = 0;
                int partialMatches = 0;
                for (int i = 0; i < logicCodigoSecretoActivity.cellCount; i++) {
                    TextView guessCell = (TextView) logicCodigoSecretoActivity.cellViews.get((logicCodigoSecretoActivity.attemptCount * logicCodigoSecretoActivity.cellCount) + i);
                    if (guessCell.getText().toString().equals(logicCodigoSecretoActivity.secretDigits.get(i))) {
                        exactMatches++;
                        if (countedDigits.contains(guessCell.getText().toString())) {
                            partialMatches--;
                        } else {
                            countedDigits.add(guessCell.getText().toString());
                        }
                    } else if (logicCodigoSecretoActivity.secretDigits.contains(guessCell.getText().toString()) && !countedDigits.contains(guessCell.getText().toString())) {
                        partialMatches++;
                        countedDigits.add(guessCell.getText().toString());
                    }
                }
                // The two counts are joined and read back one character each, so each count must
                // fit in a single digit.
                String resultCode = String.valueOf(exactMatches) + String.valueOf(partialMatches);
                int exactCount = Integer.valueOf(String.valueOf(resultCode.charAt(0)));
                int partialCount = Integer.valueOf(String.valueOf(resultCode.charAt(1)));
                logicCodigoSecretoActivity.shakeAnimation = AnimationUtils.loadAnimation(logicCodigoSecretoActivity.getApplicationContext(), R.anim.sacudir);
                rowButton.startAnimation(logicCodigoSecretoActivity.shakeAnimation);
                // Every position exact wins. The count-up stopwatch is used only when testExtra is
                // null and clockOff is false; in every other case the countdown is cancelled.
                if (exactCount == logicCodigoSecretoActivity.cellCount) {
                    if (logicCodigoSecretoActivity.testExtra == null && !logicCodigoSecretoActivity.clockOff) {
                        logicCodigoSecretoActivity.stopwatch.stop();
                        logicCodigoSecretoActivity.elapsedMillis = SystemClock.elapsedRealtime() - logicCodigoSecretoActivity.stopwatch.getBase();
                    } else {
                        logicCodigoSecretoActivity.countDownTimer.cancel();
                    }
                    logicCodigoSecretoActivity.solved = true;
                    LogicCodigoSecretoActivity.showTitleAnimation(logicCodigoSecretoActivity);
                } else {
                    if (!logicCodigoSecretoActivity.paused && logicCodigoSecretoActivity.soundEnabled) {
                        LogicCodigoSecretoActivity.playSound(logicCodigoSecretoActivity, 2);
                    }
                    // Failed guess: the checked row is locked. When attemptCount is below 8, row
                    // attemptCount opens with its cells reset to "-"; when it reaches 8, the game
                    // ends unsolved.
                    logicCodigoSecretoActivity.attemptCount++;
                    for (int i = 0; i < logicCodigoSecretoActivity.cellCount; i++) {
                        ((TextView) logicCodigoSecretoActivity.cellViews.get(((logicCodigoSecretoActivity.attemptCount - 1) * logicCodigoSecretoActivity.cellCount) + i)).setEnabled(false);
                    }
                    int attempt = logicCodigoSecretoActivity.attemptCount;
                    if (attempt < 8) {
                        ImageView rowIndicator = (ImageView) logicCodigoSecretoActivity.rowIndicatorViews.get(attempt);
                        rowIndicator.setEnabled(true);
                        rowIndicator.setVisibility(View.VISIBLE);
                        for (int i = 0; i < logicCodigoSecretoActivity.cellCount; i++) {
                            TextView nextCell = (TextView) logicCodigoSecretoActivity.cellViews.get((logicCodigoSecretoActivity.attemptCount * logicCodigoSecretoActivity.cellCount) + i);
                            nextCell.setEnabled(true);
                            nextCell.setBackgroundResource(R.drawable.cuadrado);
                            nextCell.setText("-");
                        }
                    } else {
                        if (logicCodigoSecretoActivity.testExtra == null && !logicCodigoSecretoActivity.clockOff) {
                            logicCodigoSecretoActivity.stopwatch.stop();
                            logicCodigoSecretoActivity.elapsedMillis = SystemClock.elapsedRealtime() - logicCodigoSecretoActivity.stopwatch.getBase();
                        } else {
                            logicCodigoSecretoActivity.countDownTimer.cancel();
                        }
                        logicCodigoSecretoActivity.solved = false;
                        LogicCodigoSecretoActivity.showTitleAnimation(logicCodigoSecretoActivity);
                    }
                }
                // The row button is disabled so the same row cannot be checked twice. Its id, 1 to
                // 8, picks the row label the pegs align to.
                rowButton.setEnabled(false);
                int rowId = rowButton.getId();
                int screenWidth = ScreenUtils.getScreenWidth(logicCodigoSecretoActivity);
                RelativeLayout pegLayout = (RelativeLayout) logicCodigoSecretoActivity.findViewById(R.id.layout_fichas_codigo);
                View rowLabel = rowId == 1 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo1) : rowId == 2 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo2) : rowId == 3 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo3) : rowId == 4 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo4) : rowId == 5 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo5) : rowId == 6 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo6) : rowId == 7 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo7) : rowId == 8 ? (TextView) logicCodigoSecretoActivity.findViewById(R.id.txt_fila_codigo8) : null;
                // Blue pegs for digits in the right place, white pegs for right digits in the wrong place.
                for (int peg = 0; peg < exactCount; peg++) {
                    // Each peg is a circle drawn on a width/20 by width/15 bitmap. Example on a
                    // 1080 px wide screen: 54 x 72 px, with radius 25 centred at (25, 38).
                    Bitmap blank = Bitmap.createBitmap(screenWidth / 20, screenWidth / 15, Bitmap.Config.ARGB_8888);
                    Bitmap pegBitmap = blank.copy(blank.getConfig(), true);
                    Canvas canvas = new Canvas(pegBitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.parseColor("#2870C1"));
                    float radius = screenWidth / 42;
                    canvas.drawCircle(radius, screenWidth / 28, radius, paint);
                    // Peg ids are "1" or "2", then the row id, then the peg number, so the second
                    // exact peg of row 3 is 132 and the first partial peg of row 3 is 231. An
                    // existing view with that id is reused, so redrawing a row adds no duplicate
                    // views.
                    StringBuilder builder = new StringBuilder("1").append(String.valueOf(rowId));
                    String pegId = TextFormatter.appendNumber(peg + 1, builder);
                    ImageView pegView = (ImageView) logicCodigoSecretoActivity.findViewById(Integer.valueOf(pegId));
                    boolean existing;
                    if (pegView == null) {
                        pegView = new ImageView(logicCodigoSecretoActivity);
                        pegView.setId(Integer.valueOf(pegId));
                        existing = false;
                    } else {
                        existing = true;
                    }
                    // Pegs chain left to right: the first sits right of the row label, and each
                    // later one sits right of the previous peg's id.
                    RelativeLayout.LayoutParams pegParams = new RelativeLayout.LayoutParams(-2, -2);
                    if (peg == 0) {
                        pegParams.addRule(RelativeLayout.RIGHT_OF, rowLabel.getId());
                        pegParams.setMargins(screenWidth / 50, 0, 0, 0);
                    } else {
                        pegParams.addRule(RelativeLayout.RIGHT_OF, Integer.valueOf("1" + String.valueOf(rowId) + String.valueOf(peg)).intValue());
                        pegParams.setMargins(screenWidth / 110, 0, 0, 0);
                    }
                    pegParams.addRule(RelativeLayout.ALIGN_TOP, rowLabel.getId());
                    pegView.setLayoutParams(pegParams);
                    pegView.setImageBitmap(pegBitmap);
                    if (!existing) {
                        pegLayout.addView(pegView);
                    }
                }
                for (int peg = 0; peg < partialCount; peg++) {
                    Bitmap blank = Bitmap.createBitmap(screenWidth / 20, screenWidth / 15, Bitmap.Config.ARGB_8888);
                    Bitmap pegBitmap = blank.copy(blank.getConfig(), true);
                    Canvas canvas = new Canvas(pegBitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(-1);
                    float radius = screenWidth / 42;
                    canvas.drawCircle(radius, screenWidth / 28, radius, paint);
                    StringBuilder builder = new StringBuilder("2").append(String.valueOf(rowId));
                    String pegId = TextFormatter.appendNumber(peg + 1, builder);
                    ImageView pegView = (ImageView) logicCodigoSecretoActivity.findViewById(Integer.valueOf(pegId));
                    boolean existing;
                    if (pegView == null) {
                        pegView = new ImageView(logicCodigoSecretoActivity);
                        pegView.setId(Integer.valueOf(pegId));
                        existing = false;
                    } else {
                        existing = true;
                    }
                    RelativeLayout.LayoutParams pegParams = new RelativeLayout.LayoutParams(-2, -2);
                    // The first partial peg follows the last exact peg when there is one, so both
                    // colours form a single line.
                    if (peg == 0) {
                        if (exactCount != 0) {
                            pegParams.addRule(RelativeLayout.RIGHT_OF, Integer.valueOf("1" + String.valueOf(rowId) + String.valueOf(exactCount)).intValue());
                            pegParams.setMargins(screenWidth / 110, 0, 0, 0);
                        } else {
                            pegParams.addRule(RelativeLayout.RIGHT_OF, rowLabel.getId());
                            pegParams.setMargins(screenWidth / 50, 0, 0, 0);
                        }
                    } else {
                        pegParams.addRule(RelativeLayout.RIGHT_OF, Integer.valueOf("2" + String.valueOf(rowId) + String.valueOf(peg)).intValue());
                        pegParams.setMargins(screenWidth / 110, 0, 0, 0);
                    }
                    pegParams.addRule(RelativeLayout.ALIGN_TOP, rowLabel.getId());
                    pegView.setLayoutParams(pegParams);
                    pegView.setImageBitmap(pegBitmap);
                    if (!existing) {
                        pegLayout.addView(pegView);
                    }
                }
                return;
            }

            // case 3: reveals a panel cell; a hidden cell ends the game, otherwise neighbours are crossed out
            case 3: {
                // Hidden-panel game. Cell ids are row digit then column digit, and row 10 gives
                // three-digit ids such as 103. Revealing a hidden cell loses the game. Revealing a
                // free cell marks it, rechecks every revealed cell's clue against its revealed
                // neighbours, and crosses out hidden neighbours where the counts match.
                LogicPanelOcultoActivity logicPanelOcultoActivity = (LogicPanelOcultoActivity) this.target;
                View cellView = (TextView) this.widget;
                // Loss: every hidden cell turns red, and every cell on the rows x columns board is
                // made unclickable before the clock stops and the board is locked.
                if (logicPanelOcultoActivity.hiddenCells.contains(String.valueOf(cellView.getId()))) {
                    cellView.setBackgroundColor(-65536);
                    cellView.getId();
                    for (int i = 0; i < logicPanelOcultoActivity.hiddenCells.size(); i++) {
                        ((TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf((String) logicPanelOcultoActivity.hiddenCells.get(i)))).setBackgroundColor(-65536);
                    }
                    for (int row = 0; row < logicPanelOcultoActivity.rows; row++) {
                        int col = 0;
                        while (col < logicPanelOcultoActivity.columns) {
                            StringBuilder builder = new StringBuilder();
                            col = TextFormatter.appendNext(row, 1, builder, col, 1);
                            ((TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(builder.append(String.valueOf(col)).toString()))).setClickable(false);
                        }
                    }
                    if (logicPanelOcultoActivity.vibracionActiva) {
                        ScreenUtils.vibrate(logicPanelOcultoActivity.getApplicationContext(), 200);
                    }
                    if (logicPanelOcultoActivity.soundEnabled) {
                        LogicPanelOcultoActivity.playSound(logicPanelOcultoActivity, false);
                    }
                    // The count-up clock is used only when testMode is null and ltpoActivo is
                    // false; otherwise the countdown is cancelled.
                    if (logicPanelOcultoActivity.testMode == null && !logicPanelOcultoActivity.ltpoActivo) {
                        logicPanelOcultoActivity.cronometro.stop();
                        logicPanelOcultoActivity.milisegundos = SystemClock.elapsedRealtime() - logicPanelOcultoActivity.cronometro.getBase();
                    } else {
                        logicPanelOcultoActivity.contador.cancel();
                    }
                    logicPanelOcultoActivity.resuelto = false;
                    LogicPanelOcultoActivity.bloquearTablero(logicPanelOcultoActivity);
                    return;
                }
                if (logicPanelOcultoActivity.soundEnabled) {
                    LogicPanelOcultoActivity.playSound(logicPanelOcultoActivity, true);
                }
                cellView.setBackgroundColor(-16711936);
                cellView.setClickable(false);
                // celdasDescubiertas lists every revealed cell. Each one's clue is rechecked on every
                // tap.
                logicPanelOcultoActivity.celdasDescubiertas.add(String.valueOf(cellView.getId()));
                // Earlier reveals are rechecked too, because a new reveal can complete the
                // neighbour count of a cell that was revealed before it.
                for (int i = 0; i < logicPanelOcultoActivity.celdasDescubiertas.size(); i++) {
                    int clue = Integer.valueOf(((TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf((String) logicPanelOcultoActivity.celdasDescubiertas.get(i)).intValue())).getText().toString());
                    int col;
                    int row;
                    // A three-character id belongs to row 10, and its third character is the
                    // column. Examples: "103" gives row 10, column 3; "45" gives row 4, column 5.
                    if (((String) logicPanelOcultoActivity.celdasDescubiertas.get(i)).length() == 3) {
                        col = Integer.valueOf(String.valueOf(((String) logicPanelOcultoActivity.celdasDescubiertas.get(i)).charAt(2)));
                        row = 10;
                    } else {
                        row = Integer.valueOf(String.valueOf(((String) logicPanelOcultoActivity.celdasDescubiertas.get(i)).charAt(0)));
                        col = Integer.valueOf(String.valueOf(((String) logicPanelOcultoActivity.celdasDescubiertas.get(i)).charAt(1)));
                    }
                    // Counts the revealed cells among the eight around this one: left and right in
                    // the same row, then left, same and right in the row above and in the row
                    // below.
                    StringBuilder rowBuilder = new StringBuilder().append(String.valueOf(row));
                    int leftCol = col - 1;
                    int revealedNeighbors = TextFormatter.containsWithSuffix(leftCol, rowBuilder, logicPanelOcultoActivity.celdasDescubiertas) ? 1 : 0;
                    StringBuilder rowBuilder2 = new StringBuilder().append(String.valueOf(row));
                    int rightCol = col + 1;
                    if (TextFormatter.containsWithSuffix(rightCol, rowBuilder2, logicPanelOcultoActivity.celdasDescubiertas)) {
                        revealedNeighbors++;
                    }
                    int upRow = row - 1;
                    String upRowText = String.valueOf(upRow);
                    if (TextFormatter.containsWithSuffix(leftCol, StringUtils.builderOf(upRowText), logicPanelOcultoActivity.celdasDescubiertas)) {
                        revealedNeighbors++;
                    }
                    if (TextFormatter.containsWithSuffix(col, StringUtils.builderOf(upRowText), logicPanelOcultoActivity.celdasDescubiertas)) {
                        revealedNeighbors++;
                    }
                    if (TextFormatter.containsWithSuffix(rightCol, StringUtils.builderOf(upRowText), logicPanelOcultoActivity.celdasDescubiertas)) {
                        revealedNeighbors++;
                    }
                    int downRow = row + 1;
                    String downRowText = String.valueOf(downRow);
                    if (TextFormatter.containsWithSuffix(leftCol, StringUtils.builderOf(downRowText), logicPanelOcultoActivity.celdasDescubiertas)) {
                        revealedNeighbors++;
                    }
                    if (TextFormatter.containsWithSuffix(col, StringUtils.builderOf(downRowText), logicPanelOcultoActivity.celdasDescubiertas)) {
                        revealedNeighbors++;
                    }
                    if (TextFormatter.containsWithSuffix(rightCol, StringUtils.builderOf(downRowText), logicPanelOcultoActivity.celdasDescubiertas)) {
                        revealedNeighbors++;
                    }
                    // Example: a clue of 3 with exactly 3 revealed neighbours triggers the
                    // cross-outs. A crossed-out cell is tagged "tachado" and made unclickable, and
                    // the null-tag check keeps it from getting a second cross on later rechecks.
                    if (clue == revealedNeighbors) {
                        // Every remaining neighbour is hidden: cross them out.
                        if (logicPanelOcultoActivity.hiddenCells.contains(String.valueOf(row) + String.valueOf(leftCol))) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(String.valueOf(row) + String.valueOf(leftCol)));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                        if (logicPanelOcultoActivity.hiddenCells.contains(String.valueOf(row) + String.valueOf(rightCol))) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(String.valueOf(row) + String.valueOf(rightCol)));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                        String upRowKey = String.valueOf(upRow);
                        if (TextFormatter.containsWithSuffix(leftCol, StringUtils.builderOf(upRowKey), logicPanelOcultoActivity.hiddenCells)) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(StringUtils.builderOf(upRowKey).append(String.valueOf(leftCol)).toString()));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                        if (TextFormatter.containsWithSuffix(col, StringUtils.builderOf(upRowKey), logicPanelOcultoActivity.hiddenCells)) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(StringUtils.builderOf(upRowKey).append(String.valueOf(col)).toString()));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                        if (TextFormatter.containsWithSuffix(rightCol, StringUtils.builderOf(upRowKey), logicPanelOcultoActivity.hiddenCells)) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(StringUtils.builderOf(upRowKey).append(String.valueOf(rightCol)).toString()));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                        String downRowKey = String.valueOf(downRow);
                        if (TextFormatter.containsWithSuffix(leftCol, StringUtils.builderOf(downRowKey), logicPanelOcultoActivity.hiddenCells)) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(StringUtils.builderOf(downRowKey).append(String.valueOf(leftCol)).toString()));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                        if (TextFormatter.containsWithSuffix(col, StringUtils.builderOf(downRowKey), logicPanelOcultoActivity.hiddenCells)) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(StringUtils.builderOf(downRowKey).append(String.valueOf(col)).toString()));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                        if (TextFormatter.containsWithSuffix(rightCol, StringUtils.builderOf(downRowKey), logicPanelOcultoActivity.hiddenCells)) {
                            View hiddenCell = (TextView) logicPanelOcultoActivity.findViewById(Integer.valueOf(StringUtils.builderOf(downRowKey).append(String.valueOf(rightCol)).toString()));
                            if (hiddenCell.getTag() == null) {
                                hiddenCell.setClickable(false);
                                hiddenCell.setTag("tachado");
                                View mark = new ImageView(logicPanelOcultoActivity);
                                mark.setBackgroundResource(R.drawable.cruz_roja);
                                mark.setLayoutParams(hiddenCell.getLayoutParams());
                                logicPanelOcultoActivity.tablero.addView(mark);
                            }
                        }
                    }
                }
                // Win when every cell that is not hidden has been revealed, that is, when the
                // revealed count equals rows x columns minus the hidden count.
                if (logicPanelOcultoActivity.celdasDescubiertas.size() == logicPanelOcultoActivity.rows * logicPanelOcultoActivity.columns - logicPanelOcultoActivity.hiddenCells.size()) {
                    if (logicPanelOcultoActivity.testMode == null && !logicPanelOcultoActivity.ltpoActivo) {
                        logicPanelOcultoActivity.cronometro.stop();
                        logicPanelOcultoActivity.milisegundos = SystemClock.elapsedRealtime() - logicPanelOcultoActivity.cronometro.getBase();
                    } else {
                        logicPanelOcultoActivity.contador.cancel();
                    }
                    logicPanelOcultoActivity.resuelto = true;
                    LogicPanelOcultoActivity.bloquearTablero(logicPanelOcultoActivity);
                }
                return;
            }

            // case 4: moveLogicTile(view)
            case 4:
                moveLogicTile(view);
                return;

            // case 5: checkMathAnswer
            case 5:
                checkMathAnswer(view);
                return;

            // case 6: toggleMathSelection
            case 6:
                toggleMathSelection(view);
                return;

            // case 7: onExactChangeTapped
            case 7:
                onExactChangeTapped(view);
                return;

            // case 8: onPairSelected
            case 8:
                onPairSelected(view);
                return;

            // case 9: onMemoryBoxTapped
            case 9:
                onMemoryBoxTapped(view);
                return;

            // case 10: onMemoryGamePairTapped
            case 10:
                onMemoryGamePairTapped(view);
                return;

            // case 11: memoria inmediata
            case 11: {
                // Keypad for the immediate-memory game. The button labelled "Clear" empties the
                // display and starts a new chequeo list; any other button appends its label to
                // both.
                MemMemoriaInmediataActivity activity = (MemMemoriaInmediataActivity) this.target;
                Button button = (Button) this.widget;
                if (button.getText().toString().equals("Clear")) {
                    activity.digitos.setText("");
                    activity.chequeo = new ArrayList<>();
                } else {
                    activity.digitos.setText(activity.digitos.getText().toString() + button.getText().toString());
                    activity.chequeo.add(String.valueOf(button.getText().toString()));
                }
                return;
            }

            // case 12: recall square
            case 12:
                onRecallSquareTapped(view);
                return;

            // case 13: sequence number tapped
            case 13:
                onSequenceTapped(view);
                return;

            // case 14: Simon button pressed
            case 14:
                onSimonButtonPressed(view);
                return;

            // case 15: color change tapped
            case 15:
                onColorChangeTapped(view);
                return;

            // case 16: different color
            case 16:
                onDifferentColorTapped(view);
                return;

            // case 17: card tapped
            case 17:
                onCardTapped(view);
                return;

            // case 18: number tapped
            case 18:
                onNumberTapped(view);
                return;

            // case 19: bird pair tapped
            case 19:
                onBirdPairTapped(view);
                return;

            // case 20: word tapped
            case 20:
                onWordTapped(view);
                return;

            // default: hides the overlay and re-enables the multiplayer list controls
            default: {
                ((RelativeLayout) this.widget).setVisibility(View.GONE);
                // Default branch: the overlay is hidden with GONE, and the list view and its three
                // buttons accept input again.
                ListaJuegosMultijugActivity listaActivity = (ListaJuegosMultijugActivity) this.target;
                listaActivity.listView.setEnabled(true);
                listaActivity.soundButton.setEnabled(true);
                listaActivity.vibrationButton.setEnabled(true);
                listaActivity.googlePlayButton.setEnabled(true);
                return;
            }
        }
    }
}
