/*
 * Runs a secret-code game screen: onCreate sizes and styles the views from the screen's size and
 * density, and the difficulty handlers choose how many digits the code has and the time limit.
 * startGame hides the menu, starts either a countdown (test mode or clock off) or a stopwatch that
 * counts up, then calls buildBoard. buildBoard draws a code of distinct digits from 1 to 9 and
 * lays out eight rows of cells, each with an indicator; only the first row starts active, and
 * input goes through the click listeners attached to cells and indicators. playSound and
 * showTitleAnimation are static and take the activity as a parameter; the latter shows the end
 * titles and moves the menu and start button below the hint area. onPause and onResume keep paused
 * time off the stopwatch, and onBackPressed stops the clock and posts end handling before
 * finishing.
 */
package renvitra.brain.games.Logica;

import text.TextFormatter;

import tasks.DelayedResetTask;

import app.games.BaseGameActivity;
import app.games.AdLoadListener;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.GameClickListener2;
import app.game.click.TypewriterTextView;

import app.tasks.TaskRunnable;

import screen.ScreenUtils;

import config.AppFlags;

import app.onboarding.GameTimer;

import app.animation.MediaCompletionListener;
import app.animation.SecretCodeEndRunnable;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ZJ;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Random;

import renvitra.brain.games.R;

import m1.e_2;
import m1.f_2;
import m1.g;
import m1.h_2;

/**
 * Holds all game state in public fields, which the listener and runnable classes that receive this
 * activity can read and change.
 */
public class LogicCodigoSecretoActivity extends BaseGameActivity {

    public Typeface clarendonFont;
    public Typeface crayonFont;
    public Typeface secretFont;
    /**
     * Digits of the current code as one-character strings, in order. Each buildBoard call rebuilds
     * this list, and the digits are joined into secretCode.
     */
    public ArrayList secretDigits;
    /**
     * Filled in grid-row order, so index k holds the indicator whose view id is k + 1.
     */
    public ArrayList rowIndicatorViews; // send buttons, one per grid row
    /**
     * All cell TextViews in creation order: row by row, with cellCount cells per row. Cell c of
     * row r (both 0-based) is at index r * cellCount + c.
     */
    public ArrayList cellViews; // grid cells
    /**
     * The digits of secretDigits joined, for example "3719" for an easy game; null until the first
     * buildBoard.
     */
    public String secretCode;
    /**
     * Value of the "TEST" intent extra; the rest of the class checks it for null to tell test mode
     * from a normal game.
     */
    public String testExtra;
    public Button startButton, leaderboardButton, easyButton, mediumButton, hardButton, clockToggleButton;
    public TextView timerLabel, clockLabel, elapsedLabel, messageLabel, statusLabel;
    /**
     * Defaults match the easy level that checkedFacil sets: a 120 s limit at level 1. cellCount
     * stays 0 until buildBoard sets it to 4, 5 or 6, and startGame's cleanup loop reads the
     * previous game's value. testCountdown is the first number shown in test mode.
     */
    public int timeLimitMillis = 120000, attemptCount, errorCount, difficultyLevel = 1, testCountdown = 3, cellCount;
    /**
     * pausedAtMillis is a SystemClock.elapsedRealtime stamp taken in onPause; onResume uses it to
     * shift the stopwatch base.
     */
    public long elapsedMillis = 0, pausedAtMillis = 0;
    public Chronometer stopwatch;
    /**
     * solved selects the green or the red branch of showTitleAnimation; paused follows the
     * activity lifecycle.
     */
    public boolean solved = false, paused = false;
    // Preferences
    public SharedPreferences preferences;
    /**
     * clockOff comes from the "LTCS" preference (default true) and relojClicked flips it; when
     * true, a game runs a countdown instead of the stopwatch.
     */
    public boolean soundEnabled, vibrationEnabled, clockOff;
    // Animations
    public Animation enlargeAnimation, shakeAnimation, resultsAnimation;

    public RelativeLayout menuLayout, indicatorLayout, boardLayout, hintLayoutLeft, hintLayoutRight, resultsLayout;
    public LinearLayout hintContainer;
    public CountDownTimer countDownTimer;
    /**
     * The three difficulty handlers and test mode keep this key in step with difficultyLevel.
     */
    public String difficultyKey = "codsecreto_facil";
    public boolean scoreSubmitted = false, timedOut = false;
    public ScrollView scrollView;
    public DisplayMetrics displayMetrics;
    public TextView timeCaptionLabel, levelCaptionLabel, errorsCaptionLabel, resultCaptionLabel, finalTimeLabel, finalLevelLabel, finalErrorsLabel, resultLabel;

    public int startButtonLeft = 0;
    /**
     * When set, startGame tries another interstitial load before a game begins.
     */
    public boolean adPending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_play_codigo_secreto);

        // All three keys default to true when unset, so a fresh install starts with sound,
        // vibration and no clock.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);
        clockOff = preferences.getBoolean("LTCS", true);

        resultsAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sequence_animation);
        enlargeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enlarge_animation);
        clarendonFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
        secretFont = Typeface.createFromAsset(getAssets(), "fonts/Top_Secret.ttf");

        menuLayout = (RelativeLayout) findViewById(R.id.r_grid);
        easyButton = (Button) findViewById(R.id.b_facil);
        mediumButton = (Button) findViewById(R.id.b_medio);
        hardButton = (Button) findViewById(R.id.b_dificil);
        indicatorLayout = (RelativeLayout) findViewById(R.id.layout_indicadores_deseleccion);
        boardLayout = (RelativeLayout) findViewById(R.id.layout_juego_codigo_secreto);

        startButton = (Button) findViewById(R.id.b_start);
        startButton.setTypeface(clarendonFont);
        startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offset scale with the text size: a 60 px label gets (int)(60 * 0.07) =
        // 4 px.
        int shadowSize = (int) (startButton.getTextSize() * 0.07);
        startButton.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

        timerLabel = (TextView) findViewById(R.id.temporizador);
        timerLabel.setTypeface(clarendonFont);
        timerLabel.setPaintFlags(timerLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // This 5% shadow, based on the timer label, is reused for the elapsed label, stopwatch and
        // clock caption; for example, 40 px text gives 2 px.
        int cronoShadow = (int) (timerLabel.getTextSize() * 0.05);
        timerLabel.setShadowLayer(cronoShadow, cronoShadow, cronoShadow, Color.BLACK);

        elapsedLabel = (TextView) findViewById(R.id.tiempo);
        elapsedLabel.setTypeface(clarendonFont);
        elapsedLabel.setPaintFlags(elapsedLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        elapsedLabel.setShadowLayer(cronoShadow, cronoShadow, cronoShadow, Color.BLACK);

        stopwatch = (Chronometer) findViewById(R.id.cronometro);
        stopwatch.setTypeface(clarendonFont);
        stopwatch.setPaintFlags(stopwatch.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        stopwatch.setShadowLayer(cronoShadow, cronoShadow, cronoShadow, Color.BLACK);

        clockLabel = (TextView) findViewById(R.id.tiempo_label);
        clockLabel.setTypeface(clarendonFont);
        clockLabel.setPaintFlags(clockLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        clockLabel.setShadowLayer(cronoShadow, cronoShadow, cronoShadow, Color.BLACK);
        clockToggleButton = (Button) findViewById(R.id.b_cronometro);
        // Button image and caption follow the saved clock setting; relojClicked swaps between the
        // same two pairs.
        if (clockOff) {
            clockToggleButton.setBackgroundResource(R.drawable.sin_reloj);
            clockLabel.setText(getString(R.string.sin_reloj));
        } else {
            clockToggleButton.setBackgroundResource(R.drawable.reloj);
            clockLabel.setText(getString(R.string.con_reloj));
        }

        hintLayoutLeft = (RelativeLayout) findViewById(R.id.layout_left_hint_cs);
        hintLayoutRight = (RelativeLayout) findViewById(R.id.layout_right_hint_cs);
        scrollView = (ScrollView) findViewById(R.id.layout_hint_codigo_secreto);

        TextView facilLabel = (TextView) findViewById(R.id.facil);
        facilLabel.setTypeface(clarendonFont);
        facilLabel.setPaintFlags(facilLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView medioLabel = (TextView) findViewById(R.id.medio);
        medioLabel.setTypeface(clarendonFont);
        medioLabel.setPaintFlags(medioLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        messageLabel = (TextView) findViewById(R.id.mensajes);
        messageLabel.setTypeface(clarendonFont);
        messageLabel.setPaintFlags(messageLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        statusLabel = (TextView) findViewById(R.id.mensaje);
        statusLabel.setTypeface(clarendonFont);
        statusLabel.setPaintFlags(statusLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        leaderboardButton = (Button) findViewById(R.id.button_aviso_cs);
        hintContainer = (LinearLayout) findViewById(R.id.cslayout_hint);
        resultsLayout = (RelativeLayout) findViewById(R.id.cs_cabeceras);
        timeCaptionLabel = (TextView) findViewById(R.id.cs_1);
        timeCaptionLabel.setTypeface(crayonFont);
        levelCaptionLabel = (TextView) findViewById(R.id.cs_2);
        levelCaptionLabel.setTypeface(crayonFont);
        errorsCaptionLabel = (TextView) findViewById(R.id.cs_3);
        errorsCaptionLabel.setTypeface(crayonFont);
        resultCaptionLabel = (TextView) findViewById(R.id.cs_4);
        resultCaptionLabel.setTypeface(crayonFont);
        finalTimeLabel = (TextView) findViewById(R.id.cs_5);
        finalTimeLabel.setTypeface(crayonFont);
        finalLevelLabel = (TextView) findViewById(R.id.cs_6);
        finalLevelLabel.setTypeface(crayonFont);
        finalErrorsLabel = (TextView) findViewById(R.id.cs_7);
        finalErrorsLabel.setTypeface(crayonFont);
        resultLabel = (TextView) findViewById(R.id.cs_8);
        resultLabel.setTypeface(crayonFont);

        displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        double winDpi = ScreenUtils.getScreenInches(this);

        // Styles the eight number labels, which are looked up by a resource name built from i.
        // Labels 5 to 8 get a left margin of screenWidth / 2.2, which is 490 px on a 1080 px
        // screen.
        for (int i = 1; i < 9; i++) {
            String digitId = ZJ.l(i, "txt");
            TextView digitView = findViewById(getResources().getIdentifier(digitId, "id", getPackageName()));
            digitView.setTextColor(Color.WHITE);

            // Size tiers used throughout this class: a screen over 6.5 inches gets the large size.
            // A small dense screen (height under 1000 px at 320 dpi or more, or width under 1000
            // px above 400 dpi) gets the small size. Any other screen keeps the layout's size.
            if (winDpi > 6.5) {
                digitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            } else if ((screenHeight < 1000 && displayMetrics.densityDpi >= 320) || (screenWidth < 1000 && displayMetrics.densityDpi > 400)) {
                digitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }

            digitView.setTypeface(clarendonFont);
            digitView.setPaintFlags(digitView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            if (i > 4) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) digitView.getLayoutParams();
                marginParams.setMargins((int) (screenWidth / 2.2), 0, 0, 0);
                digitView.setLayoutParams(marginParams);
            }
        }

        // Difficulty buttons are square, 1/14 of the width (77 px at 1080); large screens later
        // shrink them to 1/17.
        easyButton.getLayoutParams().width = screenWidth / 14;
        easyButton.getLayoutParams().height = screenWidth / 14;
        mediumButton.getLayoutParams().width = screenWidth / 14;
        mediumButton.getLayoutParams().height = screenWidth / 14;
        hardButton.getLayoutParams().width = screenWidth / 14;
        hardButton.getLayoutParams().height = screenWidth / 14;

        TextView fTime = (TextView) findViewById(R.id.f_time);
        TextView fEntry = (TextView) findViewById(R.id.f_entry);
        TextView fHints = (TextView) findViewById(R.id.f_hints);

        // The start button is 60% of the screen width and screenWidth / 5.8 tall. Its height later
        // sets the leaderboard button's height at 99%.
        startButton.getLayoutParams().width = (int) ((screenWidth / 4) * 2.4);
        // On a 1080 px screen the start button is 270 * 2.4 = 648 px wide and 1080 / 5.8 = 186 px
        // tall.
        startButton.getLayoutParams().height = (int) (screenWidth / 5.8);
        RelativeLayout timerLayout = (RelativeLayout) findViewById(R.id.layout_cronometro);
        timerLayout.getLayoutParams().height = screenHeight / 13;
        // The clock toggle is 65% of the clock bar's height, which is 1/13 of the screen height:
        // at 1920 px the bar is 147 px and the toggle 95 px.
        clockToggleButton.getLayoutParams().width = (int) (timerLayout.getLayoutParams().height * 0.65);
        clockToggleButton.getLayoutParams().height = (int) (timerLayout.getLayoutParams().height * 0.65);

        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.layout_generales);
        // Header and results panel share one size, 6/7 of the width and 2/5 of the height, with
        // the integer division done first: 1080 / 7 * 6 = 924.
        int headerW = headerLayout.getLayoutParams().width = (screenWidth / 7) * 6;
        int headerH = headerLayout.getLayoutParams().height = (screenHeight / 5) * 2;
        resultsLayout.getLayoutParams().width = headerW;
        resultsLayout.getLayoutParams().height = headerH;

        RelativeLayout.LayoutParams hintLayoutParams = (RelativeLayout.LayoutParams) hintLayoutLeft.getLayoutParams();
        // The hint area's top margin is screenHeight / 6.5, about 295 px at 1920.
        hintLayoutParams.setMargins(0, (int) (screenHeight / 6.5), 0, 0);
        hintLayoutLeft.setLayoutParams(hintLayoutParams);

        // The hint scroll area's height is set only when ads are shown, to (screenHeight / 6) *
        // 3.3, which is 1056 px at 1920; otherwise the layout's height stays.
        if (!AppFlags.adsRemoved) {
            scrollView.getLayoutParams().height = (int) ((screenHeight / 6) * 3.3);
        }

        ImageView facilImage = (ImageView) findViewById(R.id.imagen_facil_cs);
        facilImage.getLayoutParams().height = screenWidth / 8;
        facilImage.getLayoutParams().width = screenWidth / 3;

        // Screens under 800 px tall take this branch instead of the size tiers below, so a short
        // screen never gets the large or small-dense text sizes.
        if (screenHeight < 800) {
            RelativeLayout.LayoutParams startMarginParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            // Converts 5 dp to px with rounding: at density 2.0 this is (int)(10.5) = 10 px.
            int marginPx = (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f);
            startMarginParams.setMargins(0, 0, 0, marginPx);
            startButton.setLayoutParams(startMarginParams);

            // The menu gets a bottom margin equal to minus the start button's new margin.
            RelativeLayout.LayoutParams keypadMargin = (RelativeLayout.LayoutParams) menuLayout.getLayoutParams();
            keypadMargin.setMargins(0, 0, 0, 0 - marginPx); // negative offset
            menuLayout.setLayoutParams(keypadMargin);

            fTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            fEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            fHints.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            // On screens under 500 px tall, the eight number labels also shrink to 17 sp.
            if (screenHeight < 500) {
                TextView lb1 = (TextView) findViewById(R.id.label_1);
                TextView lb2 = (TextView) findViewById(R.id.label_2);
                TextView lb3 = (TextView) findViewById(R.id.label_3);
                TextView lb4 = (TextView) findViewById(R.id.label_4);
                TextView lb5 = (TextView) findViewById(R.id.label_5);
                TextView lb6 = (TextView) findViewById(R.id.label_6);
                TextView lb7 = (TextView) findViewById(R.id.label_7);
                TextView lb8 = (TextView) findViewById(R.id.label_8);
                lb1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                lb2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                lb3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                lb4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                lb5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                lb6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                lb7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                lb8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }
        } else {
            // Large screens: bigger text throughout and smaller difficulty buttons, 1/17 of the
            // width instead of 1/14 (63 px instead of 77 at 1080).
            if (winDpi > 6.5) {
                timerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                elapsedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                stopwatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                clockLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

                easyButton.getLayoutParams().width = screenWidth / 17;
                easyButton.getLayoutParams().height = screenWidth / 17;
                mediumButton.getLayoutParams().width = screenWidth / 17;
                mediumButton.getLayoutParams().height = screenWidth / 17;
                hardButton.getLayoutParams().width = screenWidth / 17;
                hardButton.getLayoutParams().height = screenWidth / 17;

                fTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                fEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                fHints.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                errorsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                resultCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                finalTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                finalLevelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                finalErrorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                facilLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                medioLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            } else if ((screenHeight < 1000 && displayMetrics.densityDpi >= 320) || (screenWidth < 1000 && displayMetrics.densityDpi > 400)) {
                // Small dense screens: smaller text, plus the same 5 dp bottom margin on the start
                // button as the short-screen branch.
                timerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                elapsedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                stopwatch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                clockLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                fTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                fEntry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                fHints.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                errorsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                resultCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                finalTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                resultLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                finalLevelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                finalErrorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                facilLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                medioLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                RelativeLayout.LayoutParams startMarginParams2 = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
                int marginPx2 = (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f);
                startMarginParams2.setMargins(0, 0, 0, marginPx2);
                startButton.setLayoutParams(startMarginParams2);
            }
        }

        // Read after every branch has run, and no branch changes the start button's height, so the
        // leaderboard button is 0.99 * 186 = 184 px tall on a 1080 px screen.
        int startH = startButton.getLayoutParams().height;
        leaderboardButton.getLayoutParams().width = screenWidth / 6;
        leaderboardButton.getLayoutParams().height = (int) (0.99 * startH);

        // testExtra holds the "TEST" extra. The value "test" locks the game to the medium level (5
        // digits, 180 s), hides the menu and clock toggle, and shows a countdown that starts at
        // testCountdown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            testExtra = extras.getString("TEST");
            if (testExtra.equals("test")) {
                clockToggleButton.setVisibility(View.INVISIBLE);
                clockLabel.setVisibility(View.INVISIBLE);

                difficultyLevel = 2;
                timeLimitMillis = 180000;
                difficultyKey = "codsecreto_medio";

                startButton.setVisibility(View.INVISIBLE);
                leaderboardButton.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                menuLayout.setVisibility(View.INVISIBLE);

                TextView testCountdownView = (TextView) findViewById(R.id.test_start);
                testCountdownView.setTypeface(clarendonFont);
                testCountdownView.setPaintFlags(testCountdownView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                testCountdownView.setText(String.valueOf(testCountdown));
                testCountdownView.startAnimation(enlargeAnimation);

                // The countdown label goes to a TaskRunnable with code 22, posted 1800 ms later on
                // a Handler created on the main thread.
                new Handler().postDelayed(new TaskRunnable(this, testCountdownView, 22, false), 1800);
            }
        }

        // An interstitial is only loaded outside test mode, once the shared counter AdCounter.count has
        // reached 2.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2 && testExtra == null) {
            loadInterstitial();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stamps the pause time only when the stopwatch is in use (not test mode and clock on),
        // the same condition onResume checks.
        paused = true;
        if (adView != null) {
            adView.c();
        }
        if (testExtra == null && !clockOff) {
            pausedAtMillis = SystemClock.elapsedRealtime();
            stopwatch.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        if (testExtra == null && !clockOff) {
            // Moves the base forward by the time spent paused, so the shown time skips the gap.
            // Example: base 1000, paused at 5000 and resumed at 8000 gives base 4000, and the
            // display still reads 4 s.
            stopwatch.setBase(stopwatch.getBase() + SystemClock.elapsedRealtime() - pausedAtMillis);
            stopwatch.start();
        }
        if (!AppFlags.adsRemoved) {
            // interstitialManager is created before loadBannerAd2 because that method dereferences
            // it. Any exception from ad setup is swallowed, so resume carries on.
            try {
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd2();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Only startGame's countdown path sets countDownTimer. When it is null the stopwatch is
        // stopped instead, unless test mode or clock off means the stopwatch was never used.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            if (testExtra == null && !clockOff) {
                stopwatch.stop();
            }
        }

        if (testExtra != null) {
            if (!AppFlags.adsRemoved) {
                // Test games post end handling with code 0 on every back press. Normal games post
                // code 1 only once the counter has reached 2; below that they raise the counter.
                new Handler().postDelayed(new SecretCodeEndRunnable(this, 0), 50);
            }
        } else if (!AppFlags.adsRemoved) {
            // the shared counter is only raised until it reaches two
            if (AdCounter.count >= 2) {
                new Handler().postDelayed(new SecretCodeEndRunnable(this, 1), 50);
            } else {
                AdCounter.count++;
            }
        }

        // Finishes with a slide transition; the runnables posted above run 50 ms later, after
        // finish has been requested.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    // ---- Difficulty selection ----

    public void checkedFacil(View view) {
        // Highlights the chosen button, clears the other two, and sets the level, time limit and
        // key together. startGame and buildBoard read these three fields.
        easyButton.setBackgroundResource(R.drawable.boton_pulsado);
        mediumButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        hardButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficultyLevel = 1;
        timeLimitMillis = 120000;
        difficultyKey = "codsecreto_facil";
    }

    /**
     * Medium: a 5-digit code with a 180 s limit.
     */
    public void checkedMedio(View view) {
        easyButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        mediumButton.setBackgroundResource(R.drawable.boton_pulsado);
        hardButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficultyLevel = 2;
        timeLimitMillis = 180000;
        difficultyKey = "codsecreto_medio";
    }

    /**
     * Hard: a 6-digit code with a 270 s (4.5 min) limit.
     */
    public void checkedDificil(View view) {
        easyButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        mediumButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        hardButton.setBackgroundResource(R.drawable.boton_pulsado);
        difficultyLevel = 3;
        timeLimitMillis = 270000;
        difficultyKey = "codsecreto_dificil";
    }

    // ---- Game setup ----

    public void startGame(View view) {
        // The interstitial load is retried only outside test mode, with ads on and the counter at
        // 2 or more.
        if (adPending && !AppFlags.adsRemoved && AdCounter.count >= 2 && testExtra == null) {
            loadInterstitial();
        }

        // Attempt and error counts start from zero for each game.
        attemptCount = 0;
        errorCount = 0;

        // Removes the previous board's cells and indicators before buildBoard adds new ones.
        boardLayout.removeAllViews();
        // Looks up views whose resource names join "1" or "2" with i and j, for rows 1 to 8 and
        // cells up to the previous cellCount, and clears any ImageView found. On the first game
        // cellCount is 0, so both inner loops are skipped.
        for (int i = 1; i < 9; i++) {
            for (int j = 1; j < cellCount + 1; j++) {
                // For i = 3 and j = 4 the name is "134".
                String cellName = 1 + "" + i + "" + j;
                int cellId = getResources().getIdentifier(cellName, "id", getPackageName());
                ImageView cell = findViewById(cellId);
                if (cell != null) {
                    cell.setImageBitmap(null);
                    cell.destroyDrawingCache();
                }
            }
            for (int j = 1; j < cellCount + 1; j++) {
                String cellName = 2 + "" + i + "" + j;
                int cellId = getResources().getIdentifier(cellName, "id", getPackageName());
                ImageView cell = findViewById(cellId);
                if (cell != null) {
                    cell.setImageBitmap(null);
                    cell.destroyDrawingCache();
                }
            }
        }

        // Switches from menu to board: the menu, buttons, hints and results are hidden, the board
        // and indicators are shown, and both message labels are cleared.
        startButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        menuLayout.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        boardLayout.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        messageLabel.setText("");
        statusLabel.setText("");
        clockLabel.setVisibility(View.INVISIBLE);
        clockToggleButton.setVisibility(View.INVISIBLE);
        resultsLayout.clearAnimation();
        resultsLayout.setVisibility(View.INVISIBLE);
        hintContainer.setVisibility(View.INVISIBLE);

        // Test mode or clock off runs the GameTimer countdown from timeLimitMillis; otherwise the
        // stopwatch counts up from zero.
        if (testExtra != null || clockOff) {
            timerLabel.setVisibility(View.VISIBLE);
            elapsedLabel.setVisibility(View.VISIBLE);
            buildBoard(difficultyLevel);
            // The board is built before the countdown starts, and the returned timer is kept so
            // onBackPressed can cancel it.
            countDownTimer = new GameTimer(this, timeLimitMillis, 1).start();
        } else {
            elapsedMillis = 0;
            pausedAtMillis = 0;
            elapsedLabel.setVisibility(View.VISIBLE);
            stopwatch.setVisibility(View.VISIBLE);
            // Setting the base to now makes the display start at 00:00; pausedAtMillis was reset
            // just above for onResume's arithmetic.
            stopwatch.setBase(SystemClock.elapsedRealtime());
            stopwatch.start();
            buildBoard(difficultyLevel);
        }
    }

    /**
     * Creates a new code and grid for difficulty 1, 2 or 3, replacing secretDigits, cellViews and
     * rowIndicatorViews with fresh lists.
     */
    public final void buildBoard(int difficulty) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        secretDigits = new ArrayList();
        cellViews = new ArrayList();
        rowIndicatorViews = new ArrayList();

        Random rng = new Random();
        int idx = 0;

        // Sets 4, 5 or 6 cells per row; any other value leaves cellCount as it was.
        if (difficulty == 1) cellCount = 4;
        else if (difficulty == 2) cellCount = 5;
        else if (difficulty == 3) cellCount = 6;

        // distinct digits from 1 to 9
        for (int i = 0; i < cellCount; i++) {
            // nextInt(9) gives 0 to 8, shifted to 1 to 9, and a digit already in the list is
            // redrawn. The code therefore has no repeats and no zero, and with at most 6 of the 9
            // digits taken, free digits always remain.
            idx = rng.nextInt(9);
            while (secretDigits.contains(String.valueOf(idx + 1))) {
                idx = rng.nextInt(9);
            }
            secretDigits.add(String.valueOf(idx + 1));
        }

        // Joins the digits in order, for example 3, 7, 1, 9 into "3719".
        secretCode = null;
        for (int i = 0; i < secretDigits.size(); i++) {
            if (i == 0) secretCode = (String) secretDigits.get(i);
            else secretCode += (String) secretDigits.get(i);
        }

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_juego_codigo_secreto);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rowParams.addRule(RelativeLayout.BELOW, R.id.layout_cronometro);
        // Places the board centred below the clock bar.
        layout.setLayoutParams(rowParams);

        int cellWidth = 0;
        // Cells are 1/13.5 of the screen height tall and placed 1/13.2 apart, which leaves a small
        // vertical gap: at 1920 px, 142 px cells every 145 px.
        int cellHeight = (int) (screenHeight / 13.5);

        // The outer loop builds the eight grid rows from top to bottom, with col as the row index.
        // The inner loop builds each row's cells from left to right, with row as the cell index.
        for (int col = 0; col < 8; col++) {
            // Cell width is 1/7 of the screen for 4 or 5 cells and 1/8 for 6, that is 154 or 135
            // px at 1080.
            if (cellCount == 4 || cellCount == 5) {
                cellWidth = screenWidth / 7;
            } else if (cellCount == 6) {
                cellWidth = screenWidth / 8;
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);

            for (int row = 0; row < cellCount; row++) {
                TextView cellView = new TextView(this);
                cellView.setGravity(Gravity.CENTER);

                // id is the 1-based row number followed by the 1-based cell number
                int cellTagId = Integer.valueOf(String.valueOf(col + 1) + String.valueOf(row + 1));

                // For example, the third cell of row 2 gets id 23. Only row 1 starts enabled,
                // showing "-" on the idle background; later rows are disabled and show the cross
                // border.
                if (col != 0) {
                    cellView.setEnabled(false);
                    cellView.setBackgroundResource(R.drawable.item_grid_secreto_cruz_border);
                } else {
                    cellView.setBackgroundResource(R.drawable.item_grid_secreto_idle);
                    cellView.setText("-");
                }

                cellView.setTypeface(clarendonFont);
                cellView.setPaintFlags(cellView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                cellView.setTextColor(Color.parseColor("#424242"));
                cellView.setId(cellTagId);

                // Screen inches are recomputed for each cell; the same three size tiers as in
                // onCreate apply, with 22 sp as the default here.
                double winDpi = ScreenUtils.getScreenInches(this);
                if (winDpi > 6.5) {
                    cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                } else if ((screenHeight < 1000 && displayMetrics.densityDpi >= 320) || (screenWidth < 1000 && displayMetrics.densityDpi > 400)) {
                    cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }

                // Every cell's tag starts as "-", the same as the text shown in row 1.
                cellView.setTag("-");
                // Cells are placed by margins: at 1080x1920 with 154 px cells, the third cell (row
                // = 2) of the second grid row (col = 1) sits at left 308 and top 145.
                params.setMargins(row * cellWidth, (int) (screenHeight / 13.2) * col, 0, 0);
                cellView.setLayoutParams(params);
                cellView.setOnClickListener(new GameClickListener2(2, cellView));
                cellViews.add(cellView);
                layout.addView(cellView);

                // A fresh params object is needed for each cell because a view keeps the
                // LayoutParams it was given; sharing one would give every cell the last margins
                // set.
                params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
            }

            // Each grid row gets an indicator; only row 1's is visible and enabled at the start.
            ImageView indicatorView = new ImageView(this);
            if (col != 0) {
                indicatorView.setImageResource(R.drawable.status_enviado);
                indicatorView.setEnabled(false);
                indicatorView.setVisibility(View.INVISIBLE);
            } else {
                indicatorView.setImageResource(R.drawable.status_enviado);
            }
            // Indicator ids 1 to 8 cannot collide with cell ids, which always have two digits (11
            // to 86).
            indicatorView.setId(col + 1);

            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams((int) (screenHeight / 14.5), (int) (screenHeight / 14.5));
            // anchored to the last cell of this row
            String refId = String.valueOf(col + 1) + cellCount;
            // For example, row 2 with 5 cells anchors to cell id 25. That cell is already a child
            // of the layout, because each row adds its cells before its indicator.
            int anchorId = Integer.valueOf(refId);
            indicatorParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
            indicatorParams.addRule(RelativeLayout.RIGHT_OF, anchorId);
            // Leaves a gap of screenWidth / 21 (51 px at 1080) between the last cell and the
            // indicator.
            indicatorParams.setMargins(screenWidth / 21, 0, 0, 0);
            indicatorView.setLayoutParams(indicatorParams);
            indicatorView.setOnClickListener(new GameClickListener(this, indicatorView, 2));
            rowIndicatorViews.add(indicatorView);
            layout.addView(indicatorView);
        }

        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams indicatorMarginParams = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
        // The indicator row's left margin shrinks as rows get wider: 1/7, 1/10 or 1/20 of the
        // width (154, 108 or 54 px at 1080).
        if (difficultyLevel == 1) {
            indicatorMarginParams.setMargins(screenWidth / 7, 0, 0, 0);
        } else if (difficultyLevel == 2) {
            indicatorMarginParams.setMargins(screenWidth / 10, 0, 0, 0);
        } else {
            indicatorMarginParams.setMargins(screenWidth / 20, 0, 0, 0);
        }
        indicatorLayout.setLayoutParams(indicatorMarginParams);
    }

    /**
     * Plays one sound chosen by soundType 0 to 3; any other value plays nothing. Each call creates
     * its own player, errors from creation or playback are swallowed, and the method does not read
     * soundEnabled itself.
     */
    public static void playSound(LogicCodigoSecretoActivity activity, int soundType) {
        MediaPlayer mp = null;
        try {
            if (soundType == 0) {
                mp = MediaPlayer.create(activity, R.raw.error_tipo);
            } else if (soundType == 1) {
                mp = MediaPlayer.create(activity, R.raw.est_logro_parcial);
            } else if (soundType == 2) {
                mp = MediaPlayer.create(activity, R.raw.codsecreto);
            } else if (soundType == 3) {
                mp = MediaPlayer.create(activity, R.raw.wining);
            }
            if (mp != null) {
                mp.start();
                mp.setOnCompletionListener(new MediaCompletionListener(0));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the end titles in the two hint layouts, typed at 100 ms per character. It then
     * re-anchors the menu below the hint container and the start button below the menu, and posts
     * end handling with code 2 after 7.5 s.
     */
    public static void showTitleAnimation(LogicCodigoSecretoActivity activity) {
        activity.hintLayoutLeft.setVisibility(View.VISIBLE);
        activity.hintLayoutRight.setVisibility(View.VISIBLE);

        TypewriterTextView title1 = new TypewriterTextView(activity);
        title1.setTypeface(activity.secretFont);
        title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);

        TypewriterTextView title2 = new TypewriterTextView(activity);
        title2.setTypeface(activity.secretFont);
        title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);

        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        double winDpi = ScreenUtils.getScreenInches(activity);

        // Base sizes of 35 and 50 sp are adjusted by the same screen tiers as elsewhere: 60/75 on
        // large screens and 27/42 on small dense ones.
        if (winDpi > 6.5) {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 75);
        } else if ((screenHeight < 1000 && activity.displayMetrics.densityDpi >= 320) || (screenWidth < 1000 && activity.displayMetrics.densityDpi > 400)) {
            title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
        }

        activity.hintLayoutLeft.addView(title1);
        activity.hintLayoutRight.addView(title2);

        title1.setCharacterDelay(100);
        title2.setCharacterDelay(100);

        // Unsolved: both titles turn red, and a DelayedResetTask with code 15 runs after 1.5 s.
        // Solved: only title1 is coloured green and resized, and a TaskRunnable with code 23 runs
        // after 1.5 s.
        if (!activity.solved) {
            title1.setTextColor(Color.RED);
            title2.setTextColor(Color.RED);
            new Handler().postDelayed(new DelayedResetTask(activity, title1, title2, 15, false), 1500);
        } else {
            title1.setTextColor(Color.GREEN);
            if (winDpi > 6.5) {
                title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            } else if ((screenHeight < 1000 && activity.displayMetrics.densityDpi >= 320) || (screenWidth < 1000 && activity.displayMetrics.densityDpi > 400)) {
                title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            } else {
                title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            }
            new Handler().postDelayed(new TaskRunnable(activity, title1, 23, false), 1500);
        }

        RelativeLayout.LayoutParams keypadParams = (RelativeLayout.LayoutParams) activity.menuLayout.getLayoutParams();
        // ABOVE is removed before BELOW is added, so the menu keeps a single vertical anchor, now
        // 10 dp under the hint container.
        keypadParams.removeRule(RelativeLayout.ABOVE);
        keypadParams.addRule(RelativeLayout.BELOW, R.id.cslayout_hint);
        keypadParams.setMargins(0, ScreenUtils.dpToPx(activity, 10), 0, 0);
        activity.menuLayout.setLayoutParams(keypadParams);

        RelativeLayout.LayoutParams startParams = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
        startParams.removeRule(RelativeLayout.ABOVE);
        startParams.addRule(RelativeLayout.BELOW, R.id.r_grid);
        startParams.setMargins(0, ScreenUtils.dpToPx(activity, 20), 0, 0);

        // The runnable is posted through the object that applyLayoutParams returns and runs 7500
        // ms after this call.
        TextFormatter.applyLayoutParams(activity.startButton, startParams).postDelayed(new SecretCodeEndRunnable(activity, 2), 7500);
    }

    /**
     * If an ad view already exists, calls d() on it. Otherwise creates one sized to the screen
     * width, adds it to ad_view_container and passes a newly built f_2 to its b method.
     */
    public final void loadBannerAd2() {
        if (adView != null) {
            adView.d();
        } else {
            if (adContainer == null) {
                adContainer = (RelativeLayout) findViewById(R.id.ad_view_container);
            }
            h_2 bannerView = new h_2(getApplicationContext());
            adView = bannerView;
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            float density = metrics.density;
            // A just-created view has width 0, so the display's widthPixels is used; dividing by
            // density gives dp, for example 1080 / 2.625 = 411.
            float width = adView.getWidth();
            if (width == 0.0f) {
                width = metrics.widthPixels;
            }
            int adWidth = (int) (width / density);
            bannerView.setAdSize(g.a(this, adWidth));
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            adContainer.addView(adView);
            if (adView != null) {
                // Dereferences interstitialManager, so it must exist first; onResume creates it
                // before calling this method.
                interstitialManager.getClass();
                e_2 builder = new e_2(3);
                f_2 request = new f_2(builder);
                adView.b(request);
                adView.setAdListener(new AdLoadListener(1));
            }
        }
    }

    /**
     * Flips clockOff, swaps the button image and caption, and commits "LTCS" synchronously so the
     * choice survives restarts. The change takes effect at the next startGame.
     */
    public void relojClicked(View view) {
        SharedPreferences.Editor editor = preferences.edit();
        if (clockOff) {
            clockToggleButton.setBackgroundResource(R.drawable.reloj);
            clockOff = false;
            editor.putBoolean("LTCS", false);
            editor.commit();
            clockLabel.setText(getString(R.string.con_reloj));
        } else {
            clockToggleButton.setBackgroundResource(R.drawable.sin_reloj);
            clockOff = true;
            editor.putBoolean("LTCS", true);
            editor.commit();
            clockLabel.setText(getString(R.string.sin_reloj));
        }
    }
}
