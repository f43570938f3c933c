/*
 * Runs one delayed step for one of many game screens. kind picks the branch, and activity is cast
 * to whatever that branch expects, so a kind paired with the wrong object fails with
 * ClassCastException. Several branches end a test countdown: they lower the screen's counter, show
 * it, and attach an AnimationEndListener that carries this same runnable, so the animation's end
 * moves the flow on. Kind 11 turns the eight test results held on TestActivity into totals and a
 * grade. Kind 28 closes a remember-the-order game and records its score. Unknown kinds do nothing.
 */
package tasks;

import renvitra.brain.games.R;
import renvitra.brain.games.TestActivity;

import app.game.click.TypewriterTextView;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.animation.AnimationEndListener;
import app.tasks.TaskRunnable;

import app.game.click.GameClickListener;
import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;
import app.memory.callbacks.DelayedTextRunnable;
import app.memory.callbacks.MemActivityRunnable;
import app.memory.callbacks.MemInmediataRunnable;
import app.memory.callbacks.RecallTaskRunnable;
import app.onboarding.GameTimer;

import renvitra.brain.games.Logica.LogicCeldasNumerosActivity;
import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Logica.LogicPiramideActivity;
import renvitra.brain.games.Logica.LogicSudokuActivity;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathParejasActivity;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemCortoPlazoActivity;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;
import renvitra.brain.games.Memoria.MemRecuerdaSecuenciaActivity;
import renvitra.brain.games.Memoria.MemSimonActivity;

import scores.ScoreStore;
import screen.ScreenUtils;
import text.TextFormatter;

/**
 * Runnable posted by a screen; kind selects what it does and activity is the screen (or view,
 * or the task that posted it) it works on.
 */
public final class ActivityHolder implements Runnable {
    /**
     * Fixed at construction; a single instance always runs the same branch, however often it is
     * posted.
     */
    public final int kind;
    /**
     * Its type depends on kind: a view, an activity, or a wrapper such as TaskRunnable or
     * GameTimer that holds the screen.
     */
    public final Object activity;

    public ActivityHolder(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // One typing step: shows one more character and posts the next step.
                TypewriterTextView view = (TypewriterTextView) activity;
                CharSequence text = view.text;
                // Stops the typing once the whole text is shown, or at once when no text was set,
                // so the chain of posts ends by itself.
                if (text != null && view.index < text.length()) {
                    view.index++;
                    view.setText(text.subSequence(0, view.index));
                    // Reposts this same instance, so each run adds one character until index
                    // reaches the text length.
                    view.handler.postDelayed(this, view.characterDelay);
                }
                return;
            }
            case 11: {
                // End of the brain test: the overall result from the eight games, then page 0.
                TestActivity test = (TestActivity) activity;
                // Only the two math games count answers. In the full test, 1 + 40 correct and 1 +
                // 2 errors give 41 of 44, which rounds to 93 percent.
                int correct = test.correct1 + test.correct2;
                int answered = correct + test.errors1 + test.errors2;
                test.level1Correct = correct;
                // With no answers at all the percentage is set to 0 directly, so the division is
                // never attempted.
                test.level1Percent = answered == 0 ? 0 : Math.round(correct * 100f / answered);
                int math = points(test.score1) + points(test.score2);
                int memory = points(test.score3) + points(test.score4);
                // score7/score8 hold the observation games, score5/score6 the logic times.
                int observation = points(test.score7) + points(test.score8);
                // Example: 30 seconds against a limit of 180 gives 4500, and 200 seconds against
                // 240 gives 3400.
                int logic = logicPoints(test.score5, 180) + logicPoints(test.score6, 240);
                test.level1Points = math + memory + observation + logic;
                // Share of the sum of the four gold-medal totals of the results page.
                test.level1Grade = Math.min(100, test.level1Points * 100 / (6500 + 7000 + 8500 + 7000));
                test.level1Text1 = "- " + test.getString(R.string.menu_name3) + " / " + test.getString(R.string.menu_name4) + ": " + memory;
                test.level1Text2 = "- " + test.getString(R.string.menu_name7) + " / " + test.getString(R.string.menu_name8) + ": " + observation;
                test.level1Text3 = "- " + test.getString(R.string.menu_name5) + " / " + test.getString(R.string.menu_name6) + ": " + logic;
                // Page 0 is refreshed here only when it is the current page and its fragment "f0"
                // already exists.
                if (test.pager.getCurrentItem() == 0 && test.getSupportFragmentManager().findFragmentByTag("f0") != null) {
                    test.showResults(0);
                }
                return;
            }
            case 20: {
                // Test countdown of the calculation game, last step: shows the next number and
                // starts the game when its animation ends (end listener index 6).
                TaskRunnable task = (TaskRunnable) activity;
                MathCalcu calcu = (MathCalcu) task.second;
                TextView countdown = (TextView) task.first;
                // The counter is lowered before it is shown, so the text always shows the new
                // value.
                calcu.testCountdown--;
                countdown.setText(String.valueOf(calcu.testCountdown));
                // The listener is set before the animation starts, so its end is always reported,
                // with index 6 naming the calculation game's handler.
                calcu.popAnimation.setAnimationListener(new AnimationEndListener(6, this));
                countdown.startAnimation(calcu.popAnimation);
                return;
            }
            case 21: {
                // Math pairs, one second after time-up: the time-over panel slides out and the
                // result follows when the slide ends (end listener index 11).
                MathParejasActivity parejas = (MathParejasActivity) activity;
                // The panel's exit animation is started first and the end listener, index 11, is
                // attached right after.
                parejas.RL_Game_Panel.startAnimation(parejas.anim_salida);
                parejas.anim_salida.setAnimationListener(new AnimationEndListener(11, this));
                return;
            }
            case 22: {
                // Test countdown of the sign game, last step, as kind 20 (end listener index 12).
                TaskRunnable task = (TaskRunnable) activity;
                MathSigno signo = (MathSigno) task.second;
                TextView countdown = (TextView) task.first;
                signo.startCountdown--;
                countdown.setText(String.valueOf(signo.startCountdown));
                // Same order as kind 20: lower the counter, show it, set listener 12, then
                // animate.
                signo.fadeInAnimation.setAnimationListener(new AnimationEndListener(12, this));
                countdown.startAnimation(signo.fadeInAnimation);
                return;
            }
            case 13: {
                // Number cells, leaving the game: the interstitial, 50 ms after the back press.
                ((LogicCeldasNumerosActivity) activity).showInterstitial();
                return;
            }
            case 14: {
                // Test countdown of the secret-code game, last step, as kind 20 (end listener
                // index 0 starts the game).
                TaskRunnable task = (TaskRunnable) activity;
                LogicCodigoSecretoActivity codigo = (LogicCodigoSecretoActivity) task.second;
                TextView countdown = (TextView) task.first;
                codigo.testCountdown--;
                countdown.setText(String.valueOf(codigo.testCountdown));
                codigo.enlargeAnimation.setAnimationListener(new AnimationEndListener(0, this));
                countdown.startAnimation(codigo.enlargeAnimation);
                return;
            }
            case 16: {
                // Test countdown of the hidden-panel game, last step (end listener index 1).
                TaskRunnable task = (TaskRunnable) activity;
                LogicPanelOcultoActivity panel = (LogicPanelOcultoActivity) task.second;
                TextView countdown = (TextView) task.first;
                panel.cuentaAtrasTest--;
                countdown.setText(String.valueOf(panel.cuentaAtrasTest));
                panel.animZoomContador.setAnimationListener(new AnimationEndListener(1, this));
                countdown.startAnimation(panel.animZoomContador);
                return;
            }
            case 17: {
                // Hidden panel, one second after time-up: the time-over panel fades out and the
                // result follows when the fade ends (end listener index 2).
                LogicPanelOcultoActivity panel = (LogicPanelOcultoActivity) ((GameTimer) activity).activity;
                panel.rlInstrucciones.startAnimation(panel.animSalida);
                panel.animSalida.setAnimationListener(new AnimationEndListener(2, this));
                return;
            }
            case 18: {
                // Number pyramid, leaving the game: the interstitial.
                ((LogicPiramideActivity) activity).showInterstitial();
                return;
            }
            case 19: {
                // Sudoku, 5.5 s after a solved board: the board makes way for the result screen.
                LogicSudokuActivity sudoku = (LogicSudokuActivity) activity;
                sudoku.boardLayout.setVisibility(View.INVISIBLE);
                sudoku.boardView.setVisibility(View.INVISIBLE);
                // Clearing the grid container drops the cell views, so nothing of the board stays
                // behind the end screen.
                sudoku.gridContainer.removeAllViews();
                sudoku.showEndScreen();
                return;
            }
            case 23: {
                // Short-term memory: one progress tick from the background counter.
                MemCortoPlazoActivity corto = ((MemActivityRunnable) activity).activity;
                // Only copies tickCount into the bar; the counting itself happens in the posting
                // runnable.
                corto.progressBar.setProgress(corto.tickCount);
                return;
            }
            case 24: {
                // Test countdown of the immediate-memory game, last step (end listener index 18).
                TaskRunnable task = (TaskRunnable) activity;
                MemMemoriaInmediataActivity inmediata = (MemMemoriaInmediataActivity) task.second;
                TextView countdown = (TextView) task.first;
                inmediata.cuentaTest--;
                countdown.setText(String.valueOf(inmediata.cuentaTest));
                inmediata.animLoad.setAnimationListener(new AnimationEndListener(18, this));
                countdown.startAnimation(inmediata.animLoad);
                return;
            }
            case 25: {
                // Immediate memory: one tick of the answer-time bar.
                MemMemoriaInmediataActivity inmediata = ((MemInmediataRunnable) activity).activity;
                // Copies the progress the runnable computed into the time bar; nothing is counted
                // here.
                inmediata.barra_tiempo.setProgress(inmediata.progresoBarra);
                return;
            }
            case 26: {
                // Test countdown of the squares game, last step (end listener index 19).
                DelayedTextRunnable step = (DelayedTextRunnable) activity;
                MemRecordarCuadradosActivity cuadrados = (MemRecordarCuadradosActivity) step.owner;
                TextView countdown = (TextView) step.textView;
                cuadrados.cuenta_test--;
                countdown.setText(String.valueOf(cuadrados.cuenta_test));
                cuadrados.testAnim.setAnimationListener(new AnimationEndListener(19, this));
                countdown.startAnimation(cuadrados.testAnim);
                return;
            }
            case 27: {
                // Remember the squares: one tick of the recall-time bar.
                MemRecordarCuadradosActivity cuadrados = ((RecallTaskRunnable) activity).activity;
                // Copies progress into barraTiempo; the value itself is kept on the activity.
                cuadrados.barraTiempo.setProgress(cuadrados.progress);
                return;
            }
            case 28: {
                // Remember the order, 2.5 s after the last life is lost: the final score, the
                // leaderboard and the record (higher is better) under gameKey.
                MemRecuerdaSecuenciaActivity secuencia = (MemRecuerdaSecuenciaActivity) activity;
                // The lives panel is hidden and the grid emptied before the result layout is shown
                // over them.
                secuencia.livesPanel.setVisibility(View.INVISIBLE);
                secuencia.gridLayout.removeAllViews();
                // scoreSubmitted marks the score as submitted when the record is saved below.
                if (secuencia.isSignedIn()) {
                    secuencia.submitScore(secuencia.getString(R.string.leaderboard_remember_the_order), secuencia.score);
                    secuencia.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(secuencia.preferences, "todoSubido", "false");
                }
                secuencia.resultLayout.setVisibility(View.VISIBLE);
                secuencia.resultLayout.startAnimation(secuencia.enterAnimation);
                secuencia.pointsLabel.setText(String.valueOf(secuencia.score));
                secuencia.levelLabel.setText(String.valueOf(secuencia.level));
                // Most numbers remembered: scores 0, 25 and 50 show 0, 1 and 2; any other score
                // shows level + 1 (the level was lowered after the failed try).
                int score = secuencia.score;
                if (score == 0) {
                    secuencia.maxNumbersLabel.setText("0");
                } else if (score == 25) {
                    secuencia.maxNumbersLabel.setText("1");
                } else if (score == 50) {
                    secuencia.maxNumbersLabel.setText("2");
                } else {
                    // Example: a score of 75 with level 3 shows 4; only the exact scores 0, 25 and
                    // 50 take fixed values.
                    secuencia.maxNumbersLabel.setText(String.valueOf(secuencia.level + 1));
                }
                if (secuencia.isSignedIn()) {
                    // For a signed-in player the start button is moved left to make room for the
                    // leaderboard button shown beside it.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secuencia.startButton.getLayoutParams();
                    int bottomMargin = params.bottomMargin;
                    // startButtonLeft caches the start button's first left edge, so later games shift
                    // it from the same place.
                    if (secuencia.startButtonLeft == 0) {
                        secuencia.startButtonLeft = secuencia.startButton.getLeft();
                    }
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // Left margin is the cached left minus a twelfth of the screen width: left 400
                    // on a 1080-pixel screen gives 310. The top margin is 20 dp and the bottom
                    // margin is kept.
                    params.setMargins(secuencia.startButtonLeft - ScreenUtils.getScreenWidth(secuencia) / 12, ScreenUtils.dpToPx(secuencia, 20), 0, bottomMargin);
                    secuencia.startButton.setLayoutParams(params);
                    secuencia.leaderboardButton.setVisibility(View.VISIBLE);
                    secuencia.leaderboardButton.setOnClickListener(new GameClickListener2(18, secuencia));
                }
                secuencia.startButton.setVisibility(View.VISIBLE);
                secuencia.scrollView.setVisibility(View.VISIBLE);
                // The record's score is kept as a string in its name field and parsed before it is
                // compared.
                ProductInfo record = ScoreStore.getRecord(secuencia, secuencia.gameKey);
                // A first score of 0 is not saved; a strictly higher score replaces the record.
                if (record == null && score == 0) {
                    secuencia.recordTitleLabel.setText(secuencia.getString(R.string.max_puntuacion));
                    secuencia.recordTitleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    secuencia.recordScoreLabel.setText(String.valueOf(score));
                    secuencia.recordScoreLabel.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (record == null || Integer.valueOf(record.name) < score) {
                    if (record == null) {
                        // The first positive score inserts a row and later better scores update
                        // it; both carry whether the leaderboard submit already happened.
                        ScoreStore.insertRecord(secuencia, secuencia.gameKey, String.valueOf(score), secuencia.scoreSubmitted);
                    } else {
                        ScoreStore.updateRecord(secuencia, secuencia.gameKey, String.valueOf(score), secuencia.scoreSubmitted);
                    }
                    secuencia.recordTitleLabel.setText(secuencia.getString(R.string.nuevo_record));
                    secuencia.recordTitleLabel.setTextColor(Color.parseColor("#DBA901"));
                    secuencia.recordScoreLabel.setText(String.valueOf(score));
                    secuencia.recordScoreLabel.setTextColor(Color.parseColor("#DBA901"));
                } else {
                    secuencia.recordTitleLabel.setText(secuencia.getString(R.string.max_puntuacion));
                    secuencia.recordTitleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    secuencia.recordScoreLabel.setText(record.name);
                    secuencia.recordScoreLabel.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // Cleared after the record is written, so the next game starts as not submitted.
                secuencia.scoreSubmitted = false;
                return;
            }
            case 29: {
                // Simon, 500 ms after a finished round: the sequence is played again.
                ((MemSimonActivity) ((GameClickListener) activity).target).countDowTimer();
                return;
            }
            default:
                return;
        }
    }

    /**
     * A missing score counts as 0; a non-numeric string throws NumberFormatException.
     */
    private static int points(String score) {
        return score == null ? 0 : Integer.parseInt(score);
    }

    /** The logic games return the seconds used: fewer seconds give more points, none gives 0. */
    private static int logicPoints(String seconds, int limit) {
        // Example: limit 180 and "30" give 150 * 10 + 3000 = 4500. Seconds above the limit lower
        // the result below 3000. null or "0" gives 0.
        return seconds == null || seconds.equals("0") ? 0 : (limit - Integer.parseInt(seconds)) * 10 + 3000;
    }
}
