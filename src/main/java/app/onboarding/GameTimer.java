/*
 * Runs the countdown for the splash screen and for many timed game screens, using one
 * CountDownTimer subclass for all of them. The kind chosen at construction selects a branch in
 * both onTick and onFinish. Every onFinish branch, and every onTick branch except kinds 0 and 14,
 * casts the stored activity to one concrete screen class and reads or writes that screen's fields
 * directly. onTick rewrites the screen's clock label from the remaining milliseconds, and for some
 * kinds also stores the remaining time or a time bonus on the activity. onFinish cancels the
 * screen's own timer, may vibrate or play an error sound, and replaces the game views with a
 * time-up panel before posting a follow-up task one second later; a few kinds return a result and
 * finish, or play one step of a sequence game instead. Each kind must be paired with its matching
 * activity class.
 */
package app.onboarding;

import android.view.View;
import android.widget.RelativeLayout;
import renvitra.brain.games.R;

import text.TextFormatter;

import tasks.ActivityHolder;

import screen.ScreenUtils;

import handlers.AgilidadRunnable;
import handlers.BrainMachineRunnable;
import handlers.CalcuRunnable;
import handlers.CambioExactoRunnable;
import handlers.NumRomanosRunnable;
import handlers.SignoRunnable;
import handlers.AnimationComposer;

import app.animation.MediaCompletionListener;

import app.memory.callbacks.AnimatedActivityTask;
import app.memory.callbacks.MemPairsActivityRunnable;
import app.memory.callbacks.ObservationHolder;
import app.memory.callbacks.SimonResultRunnable;

import app.animation2.DifferentColorEndTask;
import app.animation2.ExitRunnable;
import app.animation2.FindCardEndTask;
import app.animation2.FindNumbersEndTask;
import app.animation2.ObservationParejasRunnable;
import app.animation2.ObservationWordsRunnable;

import app.games.BaseGameActivity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ZJ;

import renvitra.brain.games.SplashActivity;
import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Logica.LogicPuzzleActivity;
import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathBrainMachine;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathCambioExacto;
import renvitra.brain.games.Matematicas.MathNumRomanosActivity;
import renvitra.brain.games.Matematicas.MathParejasActivity;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemCajaActivity;
import renvitra.brain.games.Memoria.MemJuegoParejasActivity;
import renvitra.brain.games.Memoria.MemRecuerdaSecuenciaActivity;
import renvitra.brain.games.Memoria.MemSimonActivity;
import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;
import renvitra.brain.games.Observacion.ObservacionRainActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;
import renvitra.brain.games.Observacion.ObservationWordsActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * One timer class serves every timed screen. The kind and activity fields carry the screen's
 * identity into both callbacks, so no per-screen subclass is needed. Apart from the countdown
 * state kept by CountDownTimer itself, instances never change after construction. Starting and
 * stopping follow CountDownTimer's start and cancel; nothing in this class calls start.
 */
public final class GameTimer extends CountDownTimer {
    // Selects which screen this timer drives; the activity is cast accordingly.
    public final int kind;
    /**
     * The screen whose views and fields the callbacks touch. It is declared only as Activity, so
     * each branch casts it to the class its kind expects. A kind paired with the wrong activity
     * fails with ClassCastException at the first callback that casts.
     */
    public final Activity activity;

    /**
     * Game-screen timer with a fixed length of 60_000 ms and a 1 ms tick interval. With such a
     * short interval, onTick runs as often as the message queue allows. Most calls therefore write
     * the same label text, because the whole-seconds figure changes only once every 1_000 ms.
     */
    public GameTimer(BaseGameActivity activity, int kind) {
        super(60_000L, 1L);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Same as the 60-second constructor, but the caller chooses the length. Kinds whose onTick
     * splits minutes from seconds, and kinds 12 and 19 with their "01:" prefixes, can format
     * lengths above a minute. The other kinds append whole seconds after a fixed "00:" prefix.
     */
    public GameTimer(BaseGameActivity activity, long millisInFuture, int kind) {
        super(millisInFuture, 1L);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Splash timer: 8_000 ms long with 1_000 ms ticks, and kind fixed at 0. For kind 0, onTick
     * does nothing and onFinish only runs the splash hand-off. Taking a SplashActivity here
     * matches the cast in the kind 0 branch of onFinish.
     */
    public GameTimer(SplashActivity activity) {
        super(8_000L, 1_000L);
        this.kind = 0;
        this.activity = activity;
    }

    private final void skipTick(long millisUntilFinished) {
    }

    private final void skipElapsed(long millisUntilFinished) {
    }

    /**
     * Runs once when the countdown reaches zero; CountDownTimer does not call it after cancel().
     * Each case casts the activity and first cancels the timer the activity holds, so no further
     * ticks from that timer reach the views about to be hidden. It then builds the end state for
     * that screen. Every case ends with return, so no case falls through into the next.
     */
    @Override
    public final void onFinish() {
        switch (kind) {
            case 0: {
                SplashActivity activity = (SplashActivity) this.activity;
                // timerDone records that the wait has ended even when proceed() is skipped below.
                // proceed() runs here only when adShowing and proceeded are both false, so a
                // showing ad or a hand-off that already happened suppresses it.
                activity.timerDone = true;
                Log.d("zzzADS", "timer");
                if (!activity.adShowing && !activity.proceeded) {
                    activity.proceed();
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                LogicCodigoSecretoActivity activity = (LogicCodigoSecretoActivity) this.activity;
                activity.countDownTimer.cancel();
                // solved is set to false and timedOut to true, recording a loss on time before
                // showTitleAnimation runs. The animation runs whether or not the screen is paused.
                activity.solved = false;
                activity.timedOut = true;
                // Vibration (200 ms, through the application context) and the sound run only while
                // not paused. A timeout reached during a pause therefore ends the round without
                // feedback, but the end-of-round steps below still run.
                if (!activity.paused) {
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.soundEnabled) {
                        // time is up: the error sound (3 is the win sound)
                        LogicCodigoSecretoActivity.playSound(activity, 0);
                    }
                }
                LogicCodigoSecretoActivity.showTitleAnimation(activity);
                return;
            }
            case 2: {
                LogicPanelOcultoActivity activity = (LogicPanelOcultoActivity) this.activity;
                // contador is this screen's own timer field. Cancelling it first stops its ticks
                // from rewriting textoCuentaAtras while the end state is built; resuelto and
                // tiempoAgotado then mark the round as lost on time.
                activity.contador.cancel();
                activity.resuelto = false;
                activity.tiempoAgotado = true;
                // Same pause-gated feedback as kind 1: a 200 ms vibration when vibracionActiva is
                // set, then playSound with false when soundEnabled is set.
                if (!activity.pause) {
                    if (activity.vibracionActiva) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.soundEnabled) {
                        LogicPanelOcultoActivity.playSound(activity, false);
                    }
                }
                // When testMode is non-null, bloquearTablero locks the board and the method
                // returns. The panel changes and the delayed task below are skipped on that path.
                if (activity.testMode != null) {
                    LogicPanelOcultoActivity.bloquearTablero(activity);
                    return;
                }
                // Outside testMode, the board, the timer and the countdown text are hidden. The
                // instructions panel is shown, and animRebote starts on its text.
                android.view.View boardView = activity.tablero;
                boardView.setVisibility(View.INVISIBLE);
                android.view.View timerView = activity.timer;
                timerView.setVisibility(View.INVISIBLE);
                android.view.View counterView = activity.textoCuentaAtras;
                counterView.setVisibility(View.INVISIBLE);
                android.view.View panelView = activity.rlInstrucciones;
                panelView.setVisibility(View.VISIBLE);
                android.widget.TextView infoText = activity.instrucciones;
                android.view.animation.Animation pulseAnim = activity.animRebote;
                infoText.startAnimation(pulseAnim);
                // The delayed task is built with this timer rather than the activity. It is posted
                // with a Handler created on the current thread's looper, to run 1_000 ms after the
                // panel appears.
                new android.os.Handler().postDelayed(new ActivityHolder(17, this), 1_000L);
                return;
            }
            case 3: {
                LogicPuzzleActivity activity = (LogicPuzzleActivity) this.activity;
                activity.countdownTimer.cancel();
                // isWon is set to false and timeLimitReached to true before any feedback, so the
                // activity's state shows a timeout loss by the time animateGameEnd runs.
                activity.isWon = false;
                activity.timeLimitReached = true;
                // On this screen the sound plays before the vibration. Both are skipped while
                // isPaused is true.
                if (!activity.isPaused) {
                    if (activity.soundEnabled) {
                        activity.playSound(2);
                    }
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                }
                // animateGameEnd produces the whole end screen for this kind. The other kinds do
                // the same view changes inline in their own branches.
                activity.animateGameEnd();
                return;
            }
            case 4: {
                MathAgilidadMentalActivity activity = (MathAgilidadMentalActivity) this.activity;
                // gameTimer is the activity's own timer and is cancelled before the end screen is
                // built. Nothing on this activity stores the remaining time, either here or in
                // onTick.
                activity.gameTimer.cancel();
                // When not paused, the sound (playSound with 1) plays first, then a vibration of
                // 300 ms rather than the 200 ms used by the logic screens.
                if (!activity.paused) {
                    if (activity.soundEnabled) {
                        MathAgilidadMentalActivity.playSound(activity, 1);
                    }
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 300);
                    }
                }
                // The countdown, points, board and score views are hidden, and overlayLayout
                // becomes visible. The hint text then runs scaleAnimation.
                android.view.View countdownLabel = activity.countdownLabel;
                countdownLabel.setVisibility(View.INVISIBLE);
                android.view.View pointsLabel = activity.pointsLabel;
                pointsLabel.setVisibility(View.INVISIBLE);
                android.view.View board = activity.gameBoard;
                board.setVisibility(View.INVISIBLE);
                android.view.View scoreLabel = activity.scoreLabel;
                scoreLabel.setVisibility(View.INVISIBLE);
                android.view.View gameOverLayout = activity.overlayLayout;
                gameOverLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation scaleAnimation = activity.scaleAnimation;
                android.widget.TextView hintText = activity.hintText;
                hintText.startAnimation(scaleAnimation);
                // The start button moves from above its anchor to below layout_opciones, with a 20
                // dp top margin. The params object from getLayoutParams is edited in place. The
                // cast holds only while the button's parent is a RelativeLayout.
                android.widget.Button btn = activity.startButton;
                android.view.ViewGroup.LayoutParams lp = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp2 =
                        (android.widget.RelativeLayout.LayoutParams) lp;
                lp2.removeRule(RelativeLayout.ABOVE);
                lp2.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                int margin = ScreenUtils.dpToPx(activity, 20);
                lp2.setMargins(0, margin, 0, 0);
                android.widget.Button btn2 = activity.startButton;
                // applyLayoutParams receives the edited params, and its return value is used to
                // post AgilidadRunnable(activity, 1). View.postDelayed runs that task on the UI
                // thread 1_000 ms later.
                TextFormatter.applyLayoutParams(btn2, lp2).postDelayed(new AgilidadRunnable(activity, 1), 1000L);
                return;
            }
            case 5: {
                MathBrainMachine activity = (MathBrainMachine) this.activity;
                activity.countDownTimer.cancel();
                // This screen plays no sound on timeout. It only vibrates, for 300 ms, and only
                // when not paused and vibration is enabled.
                if (!activity.isPaused && activity.vibrationEnabled) {
                    android.content.Context context = activity.getApplicationContext();
                    ScreenUtils.vibrate(context, 300);
                }
                android.view.View timeLabel = activity.timeLabel;
                timeLabel.setVisibility(View.INVISIBLE);
                android.view.View streakLabel = activity.streakLabel;
                streakLabel.setVisibility(View.INVISIBLE);
                // selectedIds gets a fresh empty list rather than having the old one cleared. Any
                // other reference to the old list keeps its contents.
                ArrayList arrayList = new ArrayList();
                activity.selectedIds = arrayList;
                // All cells are cleared from the container found by id. selectedCount and
                // selectedSum are reset on the next lines to match the empty board.
                android.view.View container = activity.findViewById(renvitra.brain.games.R.id.gameView);
                ((android.widget.RelativeLayout) container).removeAllViews();
                activity.selectedCount = 0;
                activity.selectedSum = 0;
                // targetView is emptied and then hidden, along with pointsLabel. timeUpLayout then
                // appears, with shakeAnimation on timeUpLabel.
                TextView targetView = activity.targetView;
                targetView.setText("");
                android.view.View targetView2 = activity.targetView;
                targetView2.setVisibility(View.INVISIBLE);
                android.view.View pointsLabel = activity.pointsLabel;
                pointsLabel.setVisibility(View.INVISIBLE);
                android.view.View board = activity.timeUpLayout;
                board.setVisibility(View.VISIBLE);
                android.view.animation.Animation shakeAnimation = activity.shakeAnimation;
                android.widget.TextView timeUpLabel = activity.timeUpLabel;
                timeUpLabel.startAnimation(shakeAnimation);
                // Here the start button is anchored below txt_mensaje rather than layout_opciones,
                // again with a 20 dp top margin. BrainMachineRunnable(activity, 0) follows 1_000
                // ms later.
                android.widget.Button btn = activity.startButton;
                android.view.ViewGroup.LayoutParams lp = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp2 =
                        (android.widget.RelativeLayout.LayoutParams) lp;
                lp2.removeRule(RelativeLayout.ABOVE);
                lp2.addRule(RelativeLayout.BELOW, R.id.txt_mensaje);
                android.content.Context context = activity;
                int margin = ScreenUtils.dpToPx(context, 20);
                lp2.setMargins(0, margin, 0, 0);
                android.widget.Button btn2 = activity.startButton;
                TextFormatter.applyLayoutParams(btn2, lp2).postDelayed(new BrainMachineRunnable(activity, 0), 1000L);
                return;
            }
            case 6: {
                MathCalcu activity = (MathCalcu) this.activity;
                activity.countdownTimer.cancel();
                // Only a 300 ms vibration on this path, and only when not paused and
                // vibrationEnabled is set. No sound is played.
                if (!activity.paused && activity.vibrationEnabled) {
                    android.content.Context context = activity.getApplicationContext();
                    ScreenUtils.vibrate(context, 300);
                }
                // The loop runs for i from 1 to 11, so eleven buttons. Each name is resolved with
                // getIdentifier against the app's package, and the view is made unclickable,
                // deselected, disabled and hidden. getIdentifier returns 0 for an unknown name,
                // and findViewById(0) gives null. Every generated name must therefore match a
                // Button in the layout, or the setClickable call throws.
                for (int i = 1; i < 12; i++) {
                    String name = ZJ.l(i, "btn");
                    android.content.res.Resources resources = activity.getResources();
                    int id = resources.getIdentifier(name, "id", activity.getPackageName());
                    android.view.View view = activity.findViewById(id);
                    android.widget.Button button = (android.widget.Button) view;
                    button.setClickable(false);
                    button.setSelected(false);
                    button.setEnabled(false);
                    button.setVisibility(View.INVISIBLE);
                }
                // When testMode is non-null, score, correctCount and wrongCount are written into
                // the activity's own intent as strings under "puntuacion", "correctas" and
                // "fallos". setResult with -1, the value of Activity.RESULT_OK, hands that intent
                // back, and finish closes the screen without the end panel.
                if (activity.testMode != null) {
                    android.content.Intent intent = activity.getIntent();
                    StringBuilder sb1 = new StringBuilder();
                    // StringBuilder.append on a number gives its decimal text, so a score of 120
                    // is stored as the extra "120".
                    String score = sb1.append(activity.score).toString();
                    intent.putExtra("puntuacion", score);
                    StringBuilder sb2 = new StringBuilder();
                    String correctCount = sb2.append(activity.correctCount).toString();
                    intent.putExtra("correctas", correctCount);
                    StringBuilder sb3 = new StringBuilder();
                    String wrongCount = sb3.append(activity.wrongCount).toString();
                    intent.putExtra("fallos", wrongCount);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                // Outside testMode: the clock, hint, problem, input, logo and score views are
                // hidden, and the problem text is also emptied. numberPanel is shown, with
                // bounceAnimation on timeUpLabel.
                TextView timerText = activity.timerText;
                timerText.setVisibility(View.INVISIBLE);
                TextView hintText = activity.hintText;
                hintText.setVisibility(View.INVISIBLE);
                TextView problemText = activity.problemText;
                problemText.setVisibility(View.INVISIBLE);
                TextView problemText2 = activity.problemText;
                problemText2.setText("");
                TextView inputText = activity.inputText;
                inputText.setVisibility(View.INVISIBLE);
                android.view.View logoImage = activity.logoImage;
                logoImage.setVisibility(View.INVISIBLE);
                android.widget.TextView scoreLabel = activity.scoreLabel;
                scoreLabel.setVisibility(View.INVISIBLE);
                android.view.View panelView = activity.numberPanel;
                panelView.setVisibility(View.VISIBLE);
                android.widget.TextView timeUpLabel = activity.timeUpLabel;
                android.view.animation.Animation bounceAnimation = activity.bounceAnimation;
                timeUpLabel.startAnimation(bounceAnimation);
                // adContainer2 moves below layout_opciones with a 10 dp top margin. Changing a
                // LayoutParams object in place does not request a new layout, so setLayoutParams
                // is called to apply the change.
                android.widget.RelativeLayout adContainer = activity.adContainer2;
                android.view.ViewGroup.LayoutParams lpGroup = adContainer.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp2 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp2.removeRule(RelativeLayout.ABOVE);
                lp2.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin = ScreenUtils.dpToPx(context, 10);
                lp2.setMargins(0, margin, 0, 0);
                android.view.View adContainerView = activity.adContainer2;
                adContainerView.setLayoutParams(lp2);
                // The start button is anchored below layout_area_juego with a 20 dp margin.
                // CalcuRunnable(activity, 2) is posted from it 1_000 ms later.
                android.widget.Button btn = activity.startButton;
                android.view.ViewGroup.LayoutParams lp = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp22 =
                        (android.widget.RelativeLayout.LayoutParams) lp;
                lp22.removeRule(RelativeLayout.ABOVE);
                lp22.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                android.content.Context context2 = activity;
                int margin2 = ScreenUtils.dpToPx(context2, 20);
                lp22.setMargins(0, margin2, 0, 0);
                android.widget.Button btn2 = activity.startButton;
                TextFormatter.applyLayoutParams(btn2, lp22).postDelayed(new CalcuRunnable(activity, 2), 1000L);
                return;
            }
            case 7: {
                MathCambioExacto activity = (MathCambioExacto) this.activity;
                activity.roundTimer.cancel();
                if (!activity.paused && activity.vibrationEnabled) {
                    android.content.Context context = activity.getApplicationContext();
                    ScreenUtils.vibrate(context, 300);
                }
                // Coins on moneyBoard and answerLayoutLeft are removed, and placedCoinCount and
                // selectedSum are zeroed at the same time. The counters then match the emptied
                // boards.
                android.view.ViewGroup moneyBoard = activity.moneyBoard;
                moneyBoard.removeAllViews();
                android.view.ViewGroup answerLeft = activity.answerLayoutLeft;
                answerLeft.removeAllViews();
                activity.placedCoinCount = 0;
                activity.selectedSum = 0;
                // titleText, which onTick uses as this screen's clock, is hidden along with the
                // subtitle, boards, score and both answer columns. The LinearLayout timeUpLayout
                // is then shown, with slideAnimation on its label.
                android.widget.TextView titleText = activity.titleText;
                titleText.setVisibility(View.INVISIBLE);
                android.widget.TextView subtitleText = activity.subtitleText;
                subtitleText.setVisibility(View.INVISIBLE);
                android.view.View moneyBoardView = activity.moneyBoard;
                moneyBoardView.setVisibility(View.INVISIBLE);
                android.view.View scoreText = activity.scoreText;
                scoreText.setVisibility(View.INVISIBLE);
                android.view.View moneyBoardHolder = activity.moneyBoardHolder;
                moneyBoardHolder.setVisibility(View.INVISIBLE);
                android.view.View answerLeftView = activity.answerLayoutLeft;
                answerLeftView.setVisibility(View.INVISIBLE);
                android.view.View answerRight = activity.answerLayoutRight;
                answerRight.setVisibility(View.INVISIBLE);
                android.widget.LinearLayout coinLayout = activity.timeUpLayout;
                coinLayout.setVisibility(View.VISIBLE);
                android.widget.TextView timeUpLabel = activity.timeUpLabel;
                android.view.animation.Animation slideAnimation = activity.slideAnimation;
                timeUpLabel.startAnimation(slideAnimation);
                // dockLayout moves below layout_opciones with 10 dp and is applied through
                // setLayoutParams. playButton then moves below layout_area_juego with 20 dp, and
                // CambioExactoRunnable(activity, 1) follows 1_000 ms later.
                android.widget.RelativeLayout answerBoard = activity.dockLayout;
                android.view.ViewGroup.LayoutParams lpGroup = answerBoard.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp2 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp2.removeRule(RelativeLayout.ABOVE);
                lp2.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin = ScreenUtils.dpToPx(context, 10);
                lp2.setMargins(0, margin, 0, 0);
                android.view.View answerBoardView = activity.dockLayout;
                answerBoardView.setLayoutParams(lp2);
                android.widget.Button playButton = activity.playButton;
                android.view.ViewGroup.LayoutParams lp2Group = playButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp22 =
                        (android.widget.RelativeLayout.LayoutParams) lp2Group;
                lp22.removeRule(RelativeLayout.ABOVE);
                lp22.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                android.content.Context context2 = activity;
                int margin2 = ScreenUtils.dpToPx(context2, 20);
                lp22.setMargins(0, margin2, 0, 0);
                android.widget.Button playButtonView = activity.playButton;
                TextFormatter.applyLayoutParams(playButtonView, lp22).postDelayed(new CambioExactoRunnable(activity, 1), 1000L);
                return;
            }
            case 8: {
                MathNumRomanosActivity activity = (MathNumRomanosActivity) this.activity;
                activity.myTimer.cancel();
                // A 300 ms vibration happens only when pausado is false and vibracion is true.
                // This screen plays no sound on timeout.
                if (!activity.pausado && activity.vibracion) {
                    android.content.Context context = activity.getApplicationContext();
                    ScreenUtils.vibrate(context, 300);
                }
                // Seven views are hidden: the countdown, the question, the right panel, the score,
                // the easy and intermediate layouts, and the answer label. timeUpLayout is then
                // shown.
                android.view.View headerLabel = activity.countdownLabel;
                headerLabel.setVisibility(View.INVISIBLE);
                android.view.View numbersLabel = activity.questionText;
                numbersLabel.setVisibility(View.INVISIBLE);
                android.view.View rightLayout = activity.rightPanel;
                rightLayout.setVisibility(View.INVISIBLE);
                android.view.View scoreLabel = activity.scoreLabel;
                scoreLabel.setVisibility(View.INVISIBLE);
                android.view.View facilPanel = activity.easyLayout;
                facilPanel.setVisibility(View.INVISIBLE);
                android.view.View medioPanel = activity.intermediateLayout;
                medioPanel.setVisibility(View.INVISIBLE);
                android.view.View answerBlanks = activity.answerLabel;
                answerBlanks.setVisibility(View.INVISIBLE);
                android.view.View timeUpLayout = activity.timeUpLayout;
                timeUpLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation slideInAnimation = activity.slideInAnimation;
                android.widget.TextView timeUpLabel = activity.timeUpLabel;
                // timeUpLabel is made visible explicitly before slideInAnimation starts, as in
                // kind 12.
                timeUpLabel.setVisibility(View.VISIBLE);
                timeUpLabel.startAnimation(slideInAnimation);
                // mainLayout moves below layout_opciones with 10 dp and is applied with
                // setLayoutParams. The start button then goes below layout_area_juego with 20 dp,
                // and NumRomanosRunnable(activity, 1) is posted 1_000 ms later.
                android.widget.RelativeLayout buttonsPanel = activity.mainLayout;
                android.view.ViewGroup.LayoutParams lpGroup = buttonsPanel.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp2 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp2.removeRule(RelativeLayout.ABOVE);
                lp2.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin = ScreenUtils.dpToPx(context, 10);
                lp2.setMargins(0, margin, 0, 0);
                android.widget.RelativeLayout buttonsPanelView = activity.mainLayout;
                buttonsPanelView.setLayoutParams(lp2);
                android.widget.Button btn = activity.startButton;
                android.view.ViewGroup.LayoutParams lp2Group = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp22 =
                        (android.widget.RelativeLayout.LayoutParams) lp2Group;
                lp22.removeRule(RelativeLayout.ABOVE);
                lp22.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                android.content.Context context2 = activity;
                int margin2 = ScreenUtils.dpToPx(context2, 20);
                lp22.setMargins(0, margin2, 0, 0);
                android.widget.Button btn2 = activity.startButton;
                TextFormatter.applyLayoutParams(btn2, lp22).postDelayed(new NumRomanosRunnable(activity, 1), 1000L);
                return;
            }
            case 9: {
                MathParejasActivity activity = (MathParejasActivity) this.activity;
                activity.gameTimer.cancel();
                if (!activity.paused) {
                    if (activity.soundEnabled) {
                        // MediaPlayer.create returns null when the sound cannot be prepared, hence
                        // the null check. Any exception is caught and ignored, so a sound failure
                        // does not stop the rest of the timeout handling. The player gets a
                        // MediaCompletionListener built with 11.
                        try {
                            android.content.Context context = activity;
                            android.media.MediaPlayer player = android.media.MediaPlayer.create(context, R.raw.error);
                            if (player != null) {
                                player.start();
                                player.setOnCompletionListener(new MediaCompletionListener(11));
                            }
                        } catch (Exception ignored0) {
                        }
                    }
                    // Vibration here comes after the sound and lasts 200 ms. Both are skipped
                    // while paused.
                    if (activity.vibration_ON) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                }
                android.view.View scoreLabel = activity.TV_time;
                scoreLabel.setVisibility(View.INVISIBLE);
                android.view.View timeLabel = activity.TV_score;
                timeLabel.setVisibility(View.INVISIBLE);
                android.view.View readyText = activity.TV_ready;
                readyText.setVisibility(View.INVISIBLE);
                // RL_Game is emptied so no cards from the round remain. RL_Game_Panel then becomes
                // visible, with anim_nextNum on the game title.
                android.view.ViewGroup boardLayout = activity.RL_Game;
                boardLayout.removeAllViews();
                android.view.View gameOverLayout = activity.RL_Game_Panel;
                gameOverLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation shakeAnimation = activity.anim_nextNum;
                android.widget.TextView titleText = activity.TV_game_title;
                titleText.startAnimation(shakeAnimation);
                android.widget.Button btn = activity.BT_start;
                android.view.ViewGroup.LayoutParams lpGroup = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp2 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                // On this screen the button was held by ALIGN_PARENT_BOTTOM rather than ABOVE, so
                // that is the rule removed before BELOW layout_opciones is added.
                lp2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin = ScreenUtils.dpToPx(context, 20);
                lp2.setMargins(0, margin, 0, 0);
                android.widget.Button btn2 = activity.BT_start;
                // The follow-up here is ActivityHolder(21, activity), posted from BT_start 1_000
                // ms after the layout change.
                TextFormatter.applyLayoutParams(btn2, lp2).postDelayed(new ActivityHolder(21, activity), 1000L);
                return;
            }
            case 10: {
                MathSigno activity = (MathSigno) this.activity;
                activity.gameTimer.cancel();
                // A 300 ms vibration only when not paused and vibrationEnabled is set; no sound on
                // this screen.
                if (!activity.paused && activity.vibrationEnabled) {
                    android.content.Context context = activity.getApplicationContext();
                    ScreenUtils.vibrate(context, 300);
                }
                // Both answer buttons are disabled before the launchMode check, so neither can be
                // pressed on either path, including the one that finishes the activity.
                android.view.View playButton = activity.trueButton;
                playButton.setEnabled(false);
                android.view.View falseButton = activity.falseButton;
                falseButton.setEnabled(false);
                // The same result hand-off as kind 6, with score, correctCount and wrongCount
                // returned under RESULT_OK, but keyed on launchMode instead of testMode.
                if (activity.launchMode != null) {
                    android.content.Intent intent = activity.getIntent();
                    StringBuilder sb1 = new StringBuilder();
                    String score = sb1.append(activity.score).toString();
                    intent.putExtra("puntuacion", score);
                    StringBuilder sb2 = new StringBuilder();
                    String correctCount = sb2.append(activity.correctCount).toString();
                    intent.putExtra("correctas", correctCount);
                    StringBuilder sb3 = new StringBuilder();
                    String wrongCount = sb3.append(activity.wrongCount).toString();
                    intent.putExtra("fallos", wrongCount);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                // The clock, footer and question texts, both answer buttons, the logo and the
                // score are hidden, and the question is emptied. adPanel then becomes visible,
                // with zoomAnimation on timeUpText.
                android.widget.TextView timeText = activity.timeText;
                timeText.setVisibility(View.INVISIBLE);
                android.widget.TextView footerText = activity.footerText;
                footerText.setVisibility(View.INVISIBLE);
                android.widget.TextView questionText = activity.questionText;
                questionText.setVisibility(View.INVISIBLE);
                android.widget.TextView questionText2 = activity.questionText;
                questionText2.setText("");
                android.view.View playButtonView = activity.trueButton;
                playButtonView.setVisibility(View.INVISIBLE);
                android.view.View falseButtonView = activity.falseButton;
                falseButtonView.setVisibility(View.INVISIBLE);
                android.view.View logoImage = activity.logoImage;
                logoImage.setVisibility(View.INVISIBLE);
                android.widget.TextView scoreText = activity.scoreText;
                scoreText.setVisibility(View.INVISIBLE);
                android.view.View gameOverLayout = activity.adPanel;
                gameOverLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation zoomAnimation = activity.zoomAnimation;
                android.widget.TextView timeUpText = activity.timeUpText;
                timeUpText.startAnimation(zoomAnimation);
                // menuPanel, a LinearLayout whose params must still be
                // RelativeLayout.LayoutParams, moves below layout_opciones with 10 dp. playButton
                // goes below layout_area_juego with 20 dp, and SignoRunnable(activity, 2) is
                // posted after 1_000 ms.
                android.widget.LinearLayout menuPanel = activity.menuPanel;
                android.view.ViewGroup.LayoutParams lpGroup = menuPanel.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin = ScreenUtils.dpToPx(context, 10);
                lp1.setMargins(0, margin, 0, 0);
                android.widget.LinearLayout menuPanelView = activity.menuPanel;
                menuPanelView.setLayoutParams(lp1);
                android.widget.Button startButton = activity.playButton;
                android.view.ViewGroup.LayoutParams lp1Group = startButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp12 =
                        (android.widget.RelativeLayout.LayoutParams) lp1Group;
                lp12.removeRule(RelativeLayout.ABOVE);
                lp12.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                android.content.Context context2 = activity;
                int margin2 = ScreenUtils.dpToPx(context2, 20);
                lp12.setMargins(0, margin2, 0, 0);
                android.widget.Button startButtonView = activity.playButton;
                TextFormatter.applyLayoutParams(startButtonView, lp12).postDelayed(new SignoRunnable(activity, 2), 1000L);
                return;
            }
            case 11: {
                MemCajaActivity activity = (MemCajaActivity) this.activity;
                activity.timer.cancel();
                // isGamePaused gates both the 200 ms vibration and the error sound. The sound uses
                // the same null-checked, exception-swallowing MediaPlayer pattern as kind 9, with
                // MediaCompletionListener built with 13.
                if (!activity.isGamePaused) {
                    if (activity.vibration) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.sound) {
                        try {
                            android.content.Context context = activity;
                            android.media.MediaPlayer player = android.media.MediaPlayer.create(context, R.raw.error);
                            if (player != null) {
                                player.start();
                                player.setOnCompletionListener(new MediaCompletionListener(13));
                            }
                        } catch (Exception ignored1) {
                        }
                    }
                }
                // The timer, flip-count and message views are hidden before the card columns are
                // cleared.
                android.widget.TextView timerView = activity.ViewTimer;
                timerView.setVisibility(View.INVISIBLE);
                android.widget.TextView flipsView = activity.ViewFlips;
                flipsView.setVisibility(View.INVISIBLE);
                android.widget.TextView messageView = activity.ViewMessage;
                messageView.setVisibility(View.INVISIBLE);
                // Both card columns are emptied before the card animation set is cancelled. The set
                // is cancelled so it stops driving cards that are no longer on screen.
                android.view.ViewGroup cardLayoutLeft = activity.cardRLeft;
                cardLayoutLeft.removeAllViews();
                android.view.ViewGroup cardLayoutRight = activity.cardRRight;
                cardLayoutRight.removeAllViews();
                android.view.animation.AnimationSet anim0 = activity.set;
                anim0.cancel();
                // rlTop and both card columns are hidden, and resultLayout is shown. Then shake1
                // runs on timeUpText.
                android.widget.RelativeLayout boardTop = activity.rlTop;
                boardTop.setVisibility(View.INVISIBLE);
                android.view.View cardLayoutLeftView = activity.cardRLeft;
                cardLayoutLeftView.setVisibility(View.INVISIBLE);
                android.view.View cardLayoutRightView = activity.cardRRight;
                cardLayoutRightView.setVisibility(View.INVISIBLE);
                android.view.View resultPanel = activity.resultLayout;
                resultPanel.setVisibility(View.VISIBLE);
                android.view.animation.Animation shakeAnim = activity.shake1;
                android.widget.TextView scoreLabel = activity.timeUpText;
                scoreLabel.startAnimation(shakeAnim);
                // helpLayout moves below layout_opciones with 10 dp through setLayoutParams. The
                // start button goes below layout_area_juego with 20 dp, and
                // AnimatedActivityTask(activity, 0) follows 1_000 ms later.
                android.widget.RelativeLayout helpLayout = activity.helpLayout;
                android.view.ViewGroup.LayoutParams lpGroup = helpLayout.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin0 = ScreenUtils.dpToPx(context, 10);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.RelativeLayout helpLayoutView = activity.helpLayout;
                helpLayoutView.setLayoutParams(lp1);
                android.widget.Button startButton = activity.start;
                android.view.ViewGroup.LayoutParams lp1Group = startButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp12 =
                        (android.widget.RelativeLayout.LayoutParams) lp1Group;
                lp12.removeRule(RelativeLayout.ABOVE);
                lp12.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                android.content.Context context2 = activity;
                int margin1 = ScreenUtils.dpToPx(context2, 20);
                lp12.setMargins(0, margin1, 0, 0);
                android.widget.Button startButtonView = activity.start;
                TextFormatter.applyLayoutParams(startButtonView, lp12).postDelayed(new AnimatedActivityTask(activity, 0), 1000L);
                return;
            }
            case 12: {
                MemJuegoParejasActivity activity = (MemJuegoParejasActivity) this.activity;
                activity.countDownTimer.cancel();
                // When not paused, the activity's playSound(false) runs before a 200 ms vibration.
                if (!activity.paused) {
                    if (activity.soundEnabled) {
                        activity.playSound(false);
                    }
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                }
                android.view.View timeLeftLabel = activity.timeLeftLabel;
                timeLeftLabel.setVisibility(View.INVISIBLE);
                android.view.View timerCaptionLabel = activity.timerCaptionLabel;
                timerCaptionLabel.setVisibility(View.INVISIBLE);
                android.view.View pointsLabel = activity.pointsLabel;
                pointsLabel.setVisibility(View.INVISIBLE);
                // layout_cartas is found by id rather than through a field, and must be a
                // RelativeLayout for the cast. All its cards are removed before introLayout is
                // shown.
                android.view.View cardsLayout = activity.findViewById(R.id.layout_cartas);
                ((android.widget.RelativeLayout) cardsLayout).removeAllViews();
                android.widget.RelativeLayout introLayout = activity.introLayout;
                introLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation enterAnimation = activity.enterAnimation;
                android.widget.TextView timeUpLabel = activity.timeUpLabel;
                timeUpLabel.setVisibility(View.VISIBLE);
                timeUpLabel.startAnimation(enterAnimation);
                android.widget.RelativeLayout bottomLayout = activity.bottomLayout;
                android.view.ViewGroup.LayoutParams lpGroup = bottomLayout.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin0 = ScreenUtils.dpToPx(context, 10);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.RelativeLayout bottomLayoutView = activity.bottomLayout;
                bottomLayoutView.setLayoutParams(lp1);
                android.widget.Button playButton = activity.playButton;
                android.view.ViewGroup.LayoutParams lp1Group = playButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp12 =
                        (android.widget.RelativeLayout.LayoutParams) lp1Group;
                lp12.removeRule(RelativeLayout.ABOVE);
                // The play button is anchored below layout_area_inferior, where most kinds use
                // layout_area_juego or layout_opciones. MemPairsActivityRunnable(activity, 2) is
                // posted 1_000 ms later.
                lp12.addRule(RelativeLayout.BELOW, R.id.layout_area_inferior);
                android.content.Context context2 = activity;
                int margin1 = ScreenUtils.dpToPx(context2, 20);
                lp12.setMargins(0, margin1, 0, 0);
                android.widget.Button playButtonView = activity.playButton;
                TextFormatter.applyLayoutParams(playButtonView, lp12).postDelayed(new MemPairsActivityRunnable(activity, 2), 1000L);
                return;
            }
            case 13: {
                MemRecuerdaSecuenciaActivity activity = (MemRecuerdaSecuenciaActivity) this.activity;
                // No sound, vibration or end panel on this path. The countdown label is hidden and
                // titleLabel is emptied, which removes the red countdown text that onTick writes
                // there.
                activity.countdownTimer.cancel();
                android.widget.TextView levelLabel = activity.countdownLabel;
                levelLabel.setVisibility(View.INVISIBLE);
                TextView titleLabel = activity.titleLabel;
                titleLabel.setText("");
                // Each entry in sequenceItems is a view id stored as decimal text. It is parsed,
                // and that TextView is blanked and made clickable and enabled again.
                // Integer.valueOf throws NumberFormatException for non-numeric text. An empty list
                // leaves nothing to reset.
                for (int i = 0; i < activity.sequenceItems.size(); i++) {
                    String idStr = (String) activity.sequenceItems.get(i);
                    int id = Integer.valueOf(idStr).intValue();
                    android.view.View view = activity.findViewById(id);
                    TextView textView = (TextView) view;
                    textView.setText("");
                    textView.setClickable(true);
                    textView.setEnabled(true);
                }
                return;
            }
            case 14: {
                MemSimonActivity activity = (MemSimonActivity) this.activity;
                activity.countDownTimer.cancel();
                // A new step is added when the sequence is empty or when the last replay reached
                // the end (replayFinished). Otherwise the stored sequence keeps replaying one step
                // per finish.
                if (activity.sequence.size() == 0 || activity.replayFinished) {
                    // Extend the sequence with a random button for the current grid size
                    activity.currentStep = activity.currentStep + 1;
                    // range is the number of buttons at the level: 4, 6 or 9 for difficulty_level
                    // 1, 2 or 3. nextInt(range) then picks a value from 0 to range - 1.
                    int difficulty = activity.difficulty_level;
                    int range = 0;
                    if (difficulty == 1) {
                        range = 4;
                    } else if (difficulty == 2) {
                        range = 6;
                    } else if (difficulty == 3) {
                        range = 9;
                    }
                    int pick = new Random().nextInt(range);
                    String id = null;
                    activity.highlightedButton = new Button(activity);
                    int hola = activity.difficulty_level;
                    // Each level maps pick to a fixed id string. For example, difficulty 2 with
                    // pick 4 gives "22", and difficulty 3 with pick 8 gives "33". The string is
                    // parsed and passed straight to findViewById, so the grid buttons must carry
                    // these numbers as their view ids.
                    if (hola == 1) {
                        if (pick == 0) {
                            id = "11";
                        } else if (pick == 1) {
                            id = "12";
                        } else if (pick == 2) {
                            id = "21";
                        } else if (pick == 3) {
                            id = "22";
                        }
                    } else if (hola == 2) {
                        if (pick == 0) {
                            id = "11";
                        } else if (pick == 1) {
                            id = "12";
                        } else if (pick == 2) {
                            id = "13";
                        } else if (pick == 3) {
                            id = "21";
                        } else if (pick == 4) {
                            id = "22";
                        } else if (pick == 5) {
                            id = "23";
                        }
                    } else if (hola == 3) {
                        if (pick == 0) {
                            id = "11";
                        } else if (pick == 1) {
                            id = "12";
                        } else if (pick == 2) {
                            id = "13";
                        } else if (pick == 3) {
                            id = "21";
                        } else if (pick == 4) {
                            id = "22";
                        } else if (pick == 5) {
                            id = "23";
                        } else if (pick == 6) {
                            id = "31";
                        } else if (pick == 7) {
                            id = "32";
                        } else if (pick == 8) {
                            id = "33";
                        }
                    }
                    int idInt = Integer.valueOf(id).intValue();
                    android.view.View view2 = activity.findViewById(idInt);
                    activity.highlightedButton = (Button) view2;
                    // The chosen button is sounded and its id string appended to sequence. The
                    // replay branch later parses that same string.
                    activity.soundButton(Integer.valueOf(id));
                    activity.sequence.add(id);
                    // setPressed(true) shows the new step as pressed.
                    // SimonResultRunnable(activity, 1) is posted on activity.handler after
                    // stepDelayMs. Both branches end by calling the activity's countDowTimer.
                    activity.highlightedButton.setPressed(true);
                    Handler handler = activity.handler;
                    handler.postDelayed(new SimonResultRunnable(activity, 1), activity.stepDelayMs);
                    activity.countDowTimer();
                    return;
                } else {
                    // Replay the next step of the stored sequence
                    String stepStr = (String) activity.sequence.get(activity.currentStep);
                    // sequence.get(currentStep) needs currentStep to be below sequence.size(). The
                    // step's id is parsed twice, once for the sound and once for the view lookup,
                    // and then currentStep moves forward by one.
                    int stepId = Integer.valueOf(stepStr).intValue();
                    activity.soundButton(Integer.valueOf(stepId));
                    String stepStr2 = (String) activity.sequence.get(activity.currentStep);
                    int stepId2 = Integer.valueOf(stepStr2).intValue();
                    android.view.View view3 = activity.findViewById(stepId2);
                    activity.highlightedButton = (Button) view3;
                    activity.highlightedButton.setPressed(true);
                    activity.currentStep = activity.currentStep + 1;
                    // A new Handler on the current thread replaces timerHandler before
                    // SimonResultRunnable(activity, 2) is posted on it. Tasks posted on the
                    // replaced handler are not removed by this.
                    Handler handler0 = new Handler();
                    activity.timerHandler = handler0;
                    Handler timerHandler = activity.timerHandler;
                    timerHandler.postDelayed(new SimonResultRunnable(activity, 2), activity.stepDelayMs);
                    // replayFinished is set after the last stored step is replayed, so the next
                    // finish takes the add-a-step branch. With 3 stored steps, it is set when
                    // currentStep reaches 3.
                    if (activity.currentStep == activity.sequence.size()) {
                        activity.replayFinished = true;
                    }
                    activity.countDowTimer();
                    return;
                }
            }
            case 15: {
                ObservacionDiferentColorActivity activity = (ObservacionDiferentColorActivity) this.activity;
                activity.countDownTimer.cancel();
                // pausado gates both feedback steps. The vibration of 200 ms comes first, then the
                // error sound when sonido is set, using MediaCompletionListener built with 20.
                if (!activity.pausado) {
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.sonido) {
                        try {
                            android.content.Context context = activity;
                            android.media.MediaPlayer player = android.media.MediaPlayer.create(context, R.raw.error);
                            if (player != null) {
                                player.start();
                                player.setOnCompletionListener(new MediaCompletionListener(20));
                            }
                        } catch (Exception ignored2) {
                        }
                    }
                }
                // The time, header, board container and points views are hidden.
                // panelTiempoAgotado is shown, with entradaPanel on its label.
                android.widget.TextView titleView = activity.textoTiempo;
                titleView.setVisibility(View.INVISIBLE);
                android.widget.TextView subtitleView = activity.textoCabecera;
                subtitleView.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout boardLayout = activity.contenedor;
                boardLayout.setVisibility(View.INVISIBLE);
                android.widget.TextView messageView = activity.textoPuntos;
                messageView.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout resultPanel = activity.panelTiempoAgotado;
                resultPanel.setVisibility(View.VISIBLE);
                android.view.animation.Animation resultAnim = activity.entradaPanel;
                android.widget.TextView timerLabel = activity.textoTiempoAgotado;
                timerLabel.startAnimation(resultAnim);
                // btnstart moves below layout_opciones with 20 dp, and
                // DifferentColorEndTask(activity, 1) is posted from it 1_000 ms later.
                android.widget.Button btn = activity.btnstart;
                android.view.ViewGroup.LayoutParams lpBtn = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpBtn;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context2 = activity;
                int margin0 = ScreenUtils.dpToPx(context2, 20);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.Button btn2 = activity.btnstart;
                TextFormatter.applyLayoutParams(btn2, lp1).postDelayed(new DifferentColorEndTask(activity, 1), 1000L);
                return;
            }
            case 16: {
                ObservacionEncontrarCartaActivity activity = (ObservacionEncontrarCartaActivity) this.activity;
                activity.countDownTimer.cancel();
                // When not paused: a 200 ms vibration, then the static playSound with false when
                // soundEnabled is set.
                if (!activity.paused) {
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.soundEnabled) {
                        ObservacionEncontrarCartaActivity.playSound(activity, false);
                    }
                }
                // The clock, subtitle, board, preview image and score are hidden. panelLayout is
                // shown, with shakeAnimation on timeUpText.
                android.widget.TextView clockText = activity.clockText;
                clockText.setVisibility(View.INVISIBLE);
                android.widget.TextView subtitleText = activity.subtitleText;
                subtitleText.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout boardLayout = activity.boardLayout;
                boardLayout.setVisibility(View.INVISIBLE);
                android.widget.ImageView previewImage = activity.previewImage;
                previewImage.setVisibility(View.INVISIBLE);
                android.widget.TextView scoreText = activity.scoreText;
                scoreText.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout panelLayout = activity.panelLayout;
                panelLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation shakeAnimation = activity.shakeAnimation;
                android.widget.TextView timeUpText = activity.timeUpText;
                timeUpText.startAnimation(shakeAnimation);
                // startButton moves below layout_opciones with 20 dp, and
                // FindCardEndTask(activity, 1) follows 1_000 ms later.
                android.widget.Button btn = activity.startButton;
                android.view.ViewGroup.LayoutParams lpBtn = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpBtn;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context2 = activity;
                int margin0 = ScreenUtils.dpToPx(context2, 20);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.Button btn2 = activity.startButton;
                TextFormatter.applyLayoutParams(btn2, lp1).postDelayed(new FindCardEndTask(activity, 1), 1000L);
                return;
            }
            case 17: {
                ObservacionEncontrarNumerosActivity activity = (ObservacionEncontrarNumerosActivity) this.activity;
                activity.timer.cancel();
                // Pause-gated 200 ms vibration and error sound, with the sound using
                // MediaCompletionListener built with 22.
                if (!activity.paused) {
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.soundEnabled) {
                        try {
                            android.content.Context context = activity;
                            android.media.MediaPlayer player = android.media.MediaPlayer.create(context, R.raw.error);
                            if (player != null) {
                                player.start();
                                player.setOnCompletionListener(new MediaCompletionListener(22));
                            }
                        } catch (Exception ignored3) {
                        }
                    }
                }
                // The grid, clock, level, target number and score are hidden. timeUpLayout is
                // shown, with scaleAnimation on timeUpText.
                android.view.View gridLayout = activity.gameLayout;
                gridLayout.setVisibility(View.INVISIBLE);
                android.view.View roundLabel = activity.clockText;
                roundLabel.setVisibility(View.INVISIBLE);
                android.view.View levelLabel = activity.levelText;
                levelLabel.setVisibility(View.INVISIBLE);
                android.view.View targetNumberView = activity.targetNumberText;
                targetNumberView.setVisibility(View.INVISIBLE);
                android.view.View messageLabel = activity.scoreText;
                messageLabel.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout rewardLayout = activity.timeUpLayout;
                rewardLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation zoomAnim = activity.scaleAnimation;
                android.widget.TextView titleFontLabel = activity.timeUpText;
                titleFontLabel.startAnimation(zoomAnim);
                // startButton moves below layout_opciones with 20 dp, and
                // FindNumbersEndTask(activity, 1) is posted 1_000 ms later.
                android.widget.Button btn = activity.startButton;
                android.view.ViewGroup.LayoutParams lpBtn = btn.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpBtn;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context2 = activity;
                int margin0 = ScreenUtils.dpToPx(context2, 20);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.Button btn2 = activity.startButton;
                TextFormatter.applyLayoutParams(btn2, lp1).postDelayed(new FindNumbersEndTask(activity, 1), 1000L);
                return;
            }
            case 18: {
                ObservacionRainActivity activity = (ObservacionRainActivity) this.activity;
                activity.countdownTimer.cancel();
                // Pause-gated 200 ms vibration, then the error sound with MediaCompletionListener
                // built with 23.
                if (!activity.paused) {
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.soundEnabled) {
                        try {
                            android.content.Context context = activity;
                            android.media.MediaPlayer player = android.media.MediaPlayer.create(context, R.raw.error);
                            if (player != null) {
                                player.start();
                                player.setOnCompletionListener(new MediaCompletionListener(23));
                            }
                        } catch (Exception ignored4) {
                        }
                    }
                }
                // The status, bottom, clock, header and score views are hidden. startLayout is
                // shown, with slideInAnimation on timeUpText.
                android.view.View statusLayout = activity.statusLayout;
                statusLayout.setVisibility(View.INVISIBLE);
                android.view.View bottomLayout = activity.bottomLayout;
                bottomLayout.setVisibility(View.INVISIBLE);
                android.view.View clockText = activity.clockText;
                clockText.setVisibility(View.INVISIBLE);
                android.widget.TextView headerText = activity.headerText;
                headerText.setVisibility(View.INVISIBLE);
                android.widget.TextView scoreText = activity.scoreText;
                scoreText.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout startLayout = activity.startLayout;
                startLayout.setVisibility(View.VISIBLE);
                android.view.animation.Animation slideInAnimation = activity.slideInAnimation;
                android.widget.TextView timeUpText = activity.timeUpText;
                timeUpText.startAnimation(slideInAnimation);
                // instructionsLayout moves below layout_opciones with 10 dp and is applied with
                // setLayoutParams.
                android.widget.RelativeLayout instructionsLayout = activity.instructionsLayout;
                android.view.ViewGroup.LayoutParams lpInstructions = instructionsLayout.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpInstructions;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context2 = activity;
                int margin0 = ScreenUtils.dpToPx(context2, 10);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.RelativeLayout instructionsView = activity.instructionsLayout;
                instructionsView.setLayoutParams(lp1);
                android.widget.Button startButton = activity.startButton;
                android.view.ViewGroup.LayoutParams lpStart = startButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1Start =
                        (android.widget.RelativeLayout.LayoutParams) lpStart;
                // As in kind 9, the start button was held by ALIGN_PARENT_BOTTOM, so that rule is
                // removed before BELOW layout_area_juego. ObservationHolder(1, activity) follows
                // 1_000 ms later.
                lp1Start.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp1Start.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                android.content.Context context3 = activity;
                int margin1 = ScreenUtils.dpToPx(context3, 20);
                lp1Start.setMargins(0, margin1, 0, 0);
                android.widget.Button startButtonView = activity.startButton;
                TextFormatter.applyLayoutParams(startButtonView, lp1Start).postDelayed(new ObservationHolder(1, activity), 1000L);
                return;
            }
            case 19: {
                ObservationCuadradosActivity activity = (ObservationCuadradosActivity) this.activity;
                activity.gameTimer.cancel();
                // Pause-gated 200 ms vibration, then the activity's playSound(false) when
                // soundEnabled is set.
                if (!activity.paused) {
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.soundEnabled) {
                        activity.playSound(false);
                    }
                }
                // The clock, hint, board and score are hidden before the testMode check, so both
                // paths leave the game views hidden.
                android.widget.TextView clockText = activity.clockText;
                clockText.setVisibility(View.INVISIBLE);
                android.widget.TextView hintText = activity.hintText;
                hintText.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout boardLayout = activity.boardLayout;
                boardLayout.setVisibility(View.INVISIBLE);
                android.widget.TextView scoreText = activity.scoreText;
                scoreText.setVisibility(View.INVISIBLE);
                // In testMode only the score is returned, under "puntuacion", with result code -1
                // (RESULT_OK), before finish.
                if (activity.testMode != null) {
                    android.content.Intent intent = activity.getIntent();
                    StringBuilder sb1 = new StringBuilder();
                    String score = sb1.append(activity.score).toString();
                    intent.putExtra("puntuacion", score);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                // endPanel is shown with fadeInAnimation on timeUpText. playButton moves below
                // layout_opciones with 20 dp, and ExitRunnable(activity, 2) follows 1_000 ms
                // later.
                android.widget.RelativeLayout endPanel = activity.endPanel;
                endPanel.setVisibility(View.VISIBLE);
                android.widget.TextView timeUpText = activity.timeUpText;
                android.view.animation.Animation fadeInAnimation = activity.fadeInAnimation;
                timeUpText.startAnimation(fadeInAnimation);
                android.widget.Button playButton = activity.playButton;
                android.view.ViewGroup.LayoutParams lp1Group = playButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp12 =
                        (android.widget.RelativeLayout.LayoutParams) lp1Group;
                lp12.removeRule(RelativeLayout.ABOVE);
                lp12.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context2 = activity;
                int margin0 = ScreenUtils.dpToPx(context2, 20);
                lp12.setMargins(0, margin0, 0, 0);
                android.widget.Button playButtonView = activity.playButton;
                TextFormatter.applyLayoutParams(playButtonView, lp12).postDelayed(new ExitRunnable(activity, 2), 1000L);
                return;
            }
            case 20: {
                ObservationParejasActivity activity = (ObservationParejasActivity) this.activity;
                activity.temporizadorParejas.cancel();
                // The progress-bar thread stops with the round. Sound and vibration are skipped
                // while the activity is paused.
                activity.Activo = false;
                // Here the error sound, with MediaCompletionListener built with 25, comes before a
                // 300 ms vibration.
                if (!activity.paused) {
                    if (activity.sonido) {
                        try {
                            android.content.Context context = activity;
                            android.media.MediaPlayer player = android.media.MediaPlayer.create(context, R.raw.error);
                            if (player != null) {
                                player.start();
                                player.setOnCompletionListener(new MediaCompletionListener(25));
                            }
                        } catch (Exception ignored5) {
                        }
                    }
                    if (activity.vibrar) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 300);
                    }
                }
                // tv_textopuntaje is emptied rather than hidden, while tv_puntos and tv_tiempo are
                // hidden. layout_imagenes, found by id and cast to RelativeLayout, loses all its
                // images.
                android.widget.TextView hintView = activity.tv_puntos;
                hintView.setVisibility(View.INVISIBLE);
                android.widget.TextView feedbackText = activity.tv_textopuntaje;
                feedbackText.setText("");
                android.widget.TextView timerView = activity.tv_tiempo;
                timerView.setVisibility(View.INVISIBLE);
                android.view.View cardsLayout = activity.findViewById(R.id.layout_imagenes);
                ((android.widget.RelativeLayout) cardsLayout).removeAllViews();
                // When bundlevalue is non-null, only the score goes back under "puntuacion" with
                // RESULT_OK, and the activity finishes before the time-up panel.
                if (activity.bundlevalue != null) {
                    android.content.Intent intent = activity.getIntent();
                    StringBuilder sb1 = new StringBuilder();
                    String score = sb1.append(activity.score).toString();
                    intent.putExtra("puntuacion", score);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                // rl_tiempo_agotado is shown with Anim_rebotar on its label. btn_iniciar moves
                // below layout_opciones with 20 dp, and ObservationParejasRunnable(activity, 5)
                // follows 1_000 ms later.
                android.widget.RelativeLayout resultLayout = activity.rl_tiempo_agotado;
                resultLayout.setVisibility(View.VISIBLE);
                android.widget.TextView boardView = activity.tv_tiempo_agotado;
                android.view.animation.Animation exitAnim = activity.Anim_rebotar;
                boardView.startAnimation(exitAnim);
                android.widget.Button startButton = activity.btn_iniciar;
                android.view.ViewGroup.LayoutParams lpGroup = startButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin0 = ScreenUtils.dpToPx(context, 20);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.Button startButtonView = activity.btn_iniciar;
                TextFormatter.applyLayoutParams(startButtonView, lp1).postDelayed(new ObservationParejasRunnable(activity, 5), 1000L);
                return;
            }
            default: {
                // Reached for any kind outside 0 to 20, including negative values. Every such kind
                // must therefore be paired with ObservationWordsActivity.
                ObservationWordsActivity activity = (ObservationWordsActivity) this.activity;
                activity.countdownTimer.cancel();
                // Pause-gated 200 ms vibration, then the error sound with MediaCompletionListener
                // built with 26.
                if (!activity.paused) {
                    if (activity.vibrationEnabled) {
                        android.content.Context context = activity.getApplicationContext();
                        ScreenUtils.vibrate(context, 200);
                    }
                    if (activity.soundEnabled) {
                        try {
                            android.content.Context context = activity;
                            android.media.MediaPlayer player = android.media.MediaPlayer.create(context, R.raw.error);
                            if (player != null) {
                                player.start();
                                player.setOnCompletionListener(new MediaCompletionListener(26));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // The clock, message, word display, score and options container are hidden.
                // timeUpPanel is shown, with bounceAnimation on timeUpLabel.
                android.widget.TextView clockLabel = activity.clockLabel;
                clockLabel.setVisibility(View.INVISIBLE);
                android.widget.TextView messageLabel = activity.messageLabel;
                messageLabel.setVisibility(View.INVISIBLE);
                android.widget.TextView wordDisplay = activity.wordDisplay;
                wordDisplay.setVisibility(View.INVISIBLE);
                android.widget.TextView scoreLabel = activity.scoreLabel;
                scoreLabel.setVisibility(View.INVISIBLE);
                android.widget.RelativeLayout optionsContainer = activity.optionsContainer;
                optionsContainer.setVisibility(View.INVISIBLE);
                android.view.View timeUpPanel = activity.timeUpPanel;
                timeUpPanel.setVisibility(View.VISIBLE);
                android.widget.TextView timeUpLabel = activity.timeUpLabel;
                android.view.animation.Animation bounceAnimation = activity.bounceAnimation;
                timeUpLabel.startAnimation(bounceAnimation);
                // gameAreaLayout moves below layout_opciones with 10 dp through setLayoutParams.
                // primaryButton goes below layout_area_juego with 20 dp, and
                // ObservationWordsRunnable(activity, 1) is posted after 1_000 ms.
                android.widget.RelativeLayout gameAreaLayout = activity.gameAreaLayout;
                android.view.ViewGroup.LayoutParams lpGroup = gameAreaLayout.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp1 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup;
                lp1.removeRule(RelativeLayout.ABOVE);
                lp1.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                android.content.Context context = activity;
                int margin0 = ScreenUtils.dpToPx(context, 10);
                lp1.setMargins(0, margin0, 0, 0);
                android.widget.RelativeLayout gameAreaLayoutView = activity.gameAreaLayout;
                gameAreaLayoutView.setLayoutParams(lp1);
                android.widget.Button primaryButton = activity.primaryButton;
                android.view.ViewGroup.LayoutParams lpGroup0 = primaryButton.getLayoutParams();
                android.widget.RelativeLayout.LayoutParams lp0 =
                        (android.widget.RelativeLayout.LayoutParams) lpGroup0;
                lp0.removeRule(RelativeLayout.ABOVE);
                lp0.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                android.content.Context context2 = activity;
                int margin1 = ScreenUtils.dpToPx(context2, 20);
                lp0.setMargins(0, margin1, 0, 0);
                android.widget.Button primaryButtonView = activity.primaryButton;
                TextFormatter.applyLayoutParams(primaryButtonView, lp0).postDelayed(new ObservationWordsRunnable(activity, 1), 1000L);
                return;
            }
        }
    }

    /**
     * Called with the milliseconds still left, and only updates the screen's clock label. Kinds 1,
     * 2, 3, 9 and 20 also store a value on the activity. Whole seconds come from integer division,
     * so 59_999 ms shows 59, and the label reaches 0 only during the final second. Kind 13 adds
     * one to the figure it shows.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        switch (kind) {
            // The splash timer shows no countdown, so its ticks do nothing.
            case 0:
                break;
            case 1: {
                LogicCodigoSecretoActivity activity = (LogicCodigoSecretoActivity) this.activity;
                // For 65_432 ms left: seconds is 65, minutes 1 and sec 5. Because sec is below 10,
                // the ":0" piece is chosen so the seconds part stays two digits wide. At 75_000
                // ms, sec is 15 and the plain ":" piece is used.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView timerLabel = activity.timerLabel;
                    TextFormatter.appendAndSetText(sec, label, timerLabel);
                } else {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                    android.widget.TextView timerLabel = activity.timerLabel;
                    TextFormatter.appendAndSetText(sec, label, timerLabel);
                }
                // elapsedMillis receives the time remaining, not the time spent, and always holds
                // the value from the latest tick.
                activity.elapsedMillis = millisUntilFinished;
                break;
            }
            case 2: {
                LogicPanelOcultoActivity activity = (LogicPanelOcultoActivity) this.activity;
                // The same minute and second split as kind 1, written into textoCuentaAtras.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView counterLabel = activity.textoCuentaAtras;
                    TextFormatter.appendAndSetText(sec, label, counterLabel);
                } else {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                    android.widget.TextView counterLabel = activity.textoCuentaAtras;
                    TextFormatter.appendAndSetText(sec, label, counterLabel);
                }
                // milisegundos holds the remaining milliseconds from the latest tick, as
                // elapsedMillis does for kinds 1 and 3.
                activity.milisegundos = millisUntilFinished;
                break;
            }
            case 3: {
                LogicPuzzleActivity activity = (LogicPuzzleActivity) this.activity;
                // The same minute and second split, written into countdownText. The remaining time
                // is then stored in elapsedMillis.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView countdownText = activity.countdownText;
                    TextFormatter.appendAndSetText(sec, label, countdownText);
                } else {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                    android.widget.TextView countdownText = activity.countdownText;
                    TextFormatter.appendAndSetText(sec, label, countdownText);
                }
                activity.elapsedMillis = millisUntilFinished;
                break;
            }
            case 4: {
                MathAgilidadMentalActivity activity = (MathAgilidadMentalActivity) this.activity;
                // For 9_800 ms left: seconds is 9, minutes 0 and sec 9, so the ":0" branch
                // applies.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder sb = AnimationComposer.wrapValue(minutes, "0", ":0");
                    // This branch builds the string itself and does not go through TextFormatter.
                    // The label has the same mm:ss form, written into countdownLabel.
                    StringBuilder sb2 = sb.append(String.valueOf(sec));
                    android.widget.TextView countdownLabel = activity.countdownLabel;
                    String label = sb2.toString();
                    countdownLabel.setText(label);
                } else {
                    StringBuilder sb = AnimationComposer.wrapValue(minutes, "0", ":");
                    StringBuilder sb2 = sb.append(String.valueOf(sec));
                    android.widget.TextView countdownLabel = activity.countdownLabel;
                    String label = sb2.toString();
                    countdownLabel.setText(label);
                }
                break;
            }
            case 5: {
                MathBrainMachine activity = (MathBrainMachine) this.activity;
                // There is no minute split here. The whole seconds value follows a fixed "00:0" or
                // "00:" prefix, so 7_300 ms gives 7 after "00:0", and 42_900 ms gives 42 after
                // "00:".
                long seconds = millisUntilFinished / 1_000L;
                if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView timeLabel = activity.timeLabel;
                    TextFormatter.appendAndSetText(seconds, sb, timeLabel);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView timeLabel = activity.timeLabel;
                    TextFormatter.appendAndSetText(seconds, sb, timeLabel);
                }
                break;
            }
            case 6: {
                MathCalcu activity = (MathCalcu) this.activity;
                // The same fixed-prefix format as kind 5, written into timerText.
                long seconds = millisUntilFinished / 1_000L;
                if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView timerText = activity.timerText;
                    TextFormatter.appendAndSetText(seconds, sb, timerText);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView timerText = activity.timerText;
                    TextFormatter.appendAndSetText(seconds, sb, timerText);
                }
                break;
            }
            case 7: {
                MathCambioExacto activity = (MathCambioExacto) this.activity;
                // Minutes and seconds are split as in kind 1. On this screen the clock is
                // titleText, the view that onFinish hides.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView titleText = activity.titleText;
                    TextFormatter.appendAndSetText(sec, label, titleText);
                } else {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                    android.widget.TextView titleText = activity.titleText;
                    TextFormatter.appendAndSetText(sec, label, titleText);
                }
                break;
            }
            case 8: {
                MathNumRomanosActivity activity = (MathNumRomanosActivity) this.activity;
                // The minute and second split written into countdownLabel, which onFinish also
                // hides.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView headerLabel = activity.countdownLabel;
                    TextFormatter.appendAndSetText(sec, label, headerLabel);
                } else {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                    android.widget.TextView headerLabel = activity.countdownLabel;
                    TextFormatter.appendAndSetText(sec, label, headerLabel);
                }
                break;
            }
            case 9: {
                MathParejasActivity activity = (MathParejasActivity) this.activity;
                // The fixed "00:" prefix format from kind 5, written into TV_time.
                long seconds = millisUntilFinished / 1_000L;
                if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView scoreLabel = activity.TV_time;
                    TextFormatter.appendAndSetText(seconds, sb, scoreLabel);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView scoreLabel = activity.TV_time;
                    TextFormatter.appendAndSetText(seconds, sb, scoreLabel);
                }
                // The time remaining is stored for the activity alongside the label; a cleared
                // board carries it over into the next round's timer.
                activity.timeLeft = millisUntilFinished;
                break;
            }
            case 10: {
                MathSigno activity = (MathSigno) this.activity;
                // The fixed-prefix format, written into timeText. Nothing is stored on the
                // activity for this kind.
                long seconds = millisUntilFinished / 1_000L;
                if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView timeText = activity.timeText;
                    TextFormatter.appendAndSetText(seconds, sb, timeText);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView timeText = activity.timeText;
                    TextFormatter.appendAndSetText(seconds, sb, timeText);
                }
                break;
            }
            case 11: {
                MemCajaActivity activity = (MemCajaActivity) this.activity;
                // The minute and second split, written into ViewTimer.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView timerView = activity.ViewTimer;
                    TextFormatter.appendAndSetText(sec, label, timerView);
                } else {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                    android.widget.TextView timerView = activity.ViewTimer;
                    TextFormatter.appendAndSetText(sec, label, timerView);
                }
                break;
            }
            case 12: {
                MemJuegoParejasActivity activity = (MemJuegoParejasActivity) this.activity;
                // Uses literal prefixes instead of a minute split. Above 60 s, the minutes part is
                // "01" and 60 is subtracted: 75 s gives 15 after "01:", and 63 s gives 3 after
                // "01:0". Exactly 60 s is written as "01:00". Below 60 s, the "00:" prefixes work
                // as in kind 5.
                long seconds = millisUntilFinished / 1_000L;
                if (seconds > 60L) {
                    if (seconds < 70L) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("01:0").append(String.valueOf(seconds - 60));
                        String label = sb.toString();
                        android.widget.TextView timeLeftLabel = activity.timeLeftLabel;
                        timeLeftLabel.setText(label);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("01:").append(String.valueOf(seconds - 60));
                        String label = sb.toString();
                        android.widget.TextView timeLeftLabel = activity.timeLeftLabel;
                        timeLeftLabel.setText(label);
                    }
                } else if (seconds == 60) {
                    android.widget.TextView timeLeftLabel = activity.timeLeftLabel;
                    timeLeftLabel.setText("01:00");
                } else if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView timeLeftLabel = activity.timeLeftLabel;
                    TextFormatter.appendAndSetText(seconds, sb, timeLeftLabel);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView timeLeftLabel = activity.timeLeftLabel;
                    TextFormatter.appendAndSetText(seconds, sb, timeLeftLabel);
                }
                break;
            }
            case 13: {
                MemRecuerdaSecuenciaActivity activity = (MemRecuerdaSecuenciaActivity) this.activity;
                // The whole seconds plus one follow "-00:0", so 2_400 ms left shows 3, and the
                // last second shows 1 rather than 0. The text colour is set to red on every tick.
                StringBuilder sb = new StringBuilder();
                sb.append("-00:0").append(String.valueOf(millisUntilFinished / 1_000L + 1));
                String label = sb.toString();
                android.widget.TextView titleLabel = activity.titleLabel;
                titleLabel.setText(label);
                android.widget.TextView titleLabel0 = activity.titleLabel;
                titleLabel0.setTextColor(android.graphics.Color.RED);
                break;
            }
            // Kind 14 uses only onFinish; it has no clock label to update.
            case 14:
                break;
            case 15: {
                ObservacionDiferentColorActivity activity = (ObservacionDiferentColorActivity) this.activity;
                // This case breaks inside the sec < 10 branch instead of using else. The result
                // matches the other minute and second cases, written into textoTiempo.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView titleView = activity.textoTiempo;
                    TextFormatter.appendAndSetText(sec, label, titleView);
                    break;
                }
                StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                android.widget.TextView titleView = activity.textoTiempo;
                TextFormatter.appendAndSetText(sec, label, titleView);
                break;
            }
            case 16: {
                ObservacionEncontrarCartaActivity activity = (ObservacionEncontrarCartaActivity) this.activity;
                // The minute and second split, written into clockText.
                long seconds = millisUntilFinished / 1_000L;
                int minutes = (int) (seconds / 60L);
                long sec = seconds - minutes * 60;
                if (sec < 10) {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":0");
                    android.widget.TextView clockText = activity.clockText;
                    TextFormatter.appendAndSetText(sec, label, clockText);
                } else {
                    StringBuilder label = AnimationComposer.wrapValue(minutes, "0", ":");
                    android.widget.TextView clockText = activity.clockText;
                    TextFormatter.appendAndSetText(sec, label, clockText);
                }
                break;
            }
            case 17: {
                ObservacionEncontrarNumerosActivity activity = (ObservacionEncontrarNumerosActivity) this.activity;
                // The fixed "00:" prefix format, written into clockText.
                long seconds = millisUntilFinished / 1_000L;
                if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView roundLabel = activity.clockText;
                    TextFormatter.appendAndSetText(seconds, sb, roundLabel);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView roundLabel = activity.clockText;
                    TextFormatter.appendAndSetText(seconds, sb, roundLabel);
                }
                break;
            }
            case 18: {
                ObservacionRainActivity activity = (ObservacionRainActivity) this.activity;
                // The fixed-prefix format, written into this screen's clockText.
                long seconds = millisUntilFinished / 1_000L;
                if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView clockText = activity.clockText;
                    TextFormatter.appendAndSetText(seconds, sb, clockText);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView clockText = activity.clockText;
                    TextFormatter.appendAndSetText(seconds, sb, clockText);
                }
                break;
            }
            case 19: {
                ObservationCuadradosActivity activity = (ObservationCuadradosActivity) this.activity;
                // The same literal-prefix scheme as kind 12, written into clockText: for example,
                // 68 s becomes 8 after "01:0".
                long seconds = millisUntilFinished / 1_000L;
                if (seconds > 60L) {
                    if (seconds < 70L) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("01:0").append(String.valueOf(seconds - 60));
                        String label = sb.toString();
                        android.widget.TextView clockText = activity.clockText;
                        clockText.setText(label);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("01:").append(String.valueOf(seconds - 60));
                        String label = sb.toString();
                        android.widget.TextView clockText = activity.clockText;
                        clockText.setText(label);
                    }
                } else if (seconds == 60) {
                    android.widget.TextView clockText = activity.clockText;
                    clockText.setText("01:00");
                } else if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView clockText = activity.clockText;
                    TextFormatter.appendAndSetText(seconds, sb, clockText);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView clockText = activity.clockText;
                    TextFormatter.appendAndSetText(seconds, sb, clockText);
                }
                break;
            }
            case 20: {
                ObservationParejasActivity activity = (ObservationParejasActivity) this.activity;
                // tv_tiempo shows the bare whole seconds, with no prefix or padding.
                long seconds = millisUntilFinished / 1_000L;
                String text = String.valueOf(seconds);
                android.widget.TextView countLabel = activity.tv_tiempo;
                countLabel.setText(text);
                StringBuilder sb = new StringBuilder();
                // The round-points line starts with the pts_ronda string resource, followed by the
                // points figure.
                String prefix = activity.getString(R.string.pts_ronda);
                sb.append(prefix);
                // The points fall by 50 for each second of remaining time: millisUntilFinished *
                // 50 / 1_000. For example, 12_340 ms gives 617, and 999 ms gives 49. Multiplying
                // before dividing keeps the sub-second part; dividing first would give 600 for
                // 12_340 ms.
                long progress = millisUntilFinished * 50L / 1_000L;
                android.widget.TextView feedbackText = activity.tv_textopuntaje;
                TextFormatter.appendAndSetText(progress, sb, feedbackText);
                // timeBonus keeps the last tick's value, which a cleared board adds. When time runs
                // out, the final tick before finish decides the value left in it.
                int points = (int) progress;
                activity.timeBonus = points;
                break;
            }
            default: {
                ObservationWordsActivity activity = (ObservationWordsActivity) this.activity;
                // Default formatting for any kind above 20: the fixed "00:" prefixes, written into
                // clockLabel.
                long seconds = millisUntilFinished / 1_000L;
                if (seconds < 10) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:0");
                    android.widget.TextView clockLabel = activity.clockLabel;
                    TextFormatter.appendAndSetText(seconds, sb, clockLabel);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("00:");
                    android.widget.TextView clockLabel = activity.clockLabel;
                    TextFormatter.appendAndSetText(seconds, sb, clockLabel);
                }
                break;
            }
        }
    }
}
