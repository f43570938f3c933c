/*
 * Runs a number-grid logic game screen. The player picks one of three difficulties and presses
 * start, then gets a grid of blank cells, each secretly tagged with a shuffled number, plus a
 * second grid of buttons numbered in order from 1. onCreate only styles and sizes the fixed views
 * for the screen's ratio, diagonal and density; startGame resets the round state, hides the menu
 * views, restarts the chronometer and builds both grids. Clicks on the cells go to listeners built
 * per cell, which receive this activity, whose public fields hold the round's state. onPause and
 * onResume stop and shift the chronometer so paused time is not counted, and the back button,
 * onCreate and startGame each check a shared ad counter before finishing or loading ads.
 */
package renvitra.brain.games.Logica;

import app.games.BaseGameActivity;

import renvitra.brain.games.R;

import app.game.click.AdManager;
import app.game.click.GameClickListener;


import config.AppFlags;

import tasks.ActivityHolder;

import screen.ScreenUtils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Collections;

public class LogicCeldasNumerosActivity extends BaseGameActivity {

    public int startButtonLeft = 0;

    public TextView timeCaptionLabel, levelCaptionLabel, movesCaptionLabel, timeLabel, levelLabel, movesLabel;

    public Animation appearAnimation;
    public Button startButton, difficultyEasyBtn, difficultyMediumBtn, difficultyHardBtn, leaderboardButton;
    /**
     * numberPlaced is reset to false at every startGame; adPending only gates the interstitial
     * reload at the top of startGame.
     */
    public boolean scoreSubmitted = false, numberPlaced = false, adPending = false;
    public RelativeLayout puzzleGridLayout, numbersGridLayout, difficultyLayout, dialogGame;

    public Typeface clarendoFont, crayonFont;
    public Chronometer gameTimer;
    public TextView statusLabel, recordLabel, recordTimeLabel;
    public LinearLayout buttonsLayout;
    /**
     * Starts matching difficulty 1; each checked* handler sets this key and difficulty together,
     * so the two always describe the same level.
     */
    public String difficultyKey = "logic_cnumeros_facil";
    /**
     * difficulty picks the grid shape in startGame: 1 gives 3x3, 2 gives 4 columns by 3 rows, 3
     * gives 4x4, and any other value builds no cells at all. attempts, correctCount and
     * selectedCellId are all zeroed at the start of each round.
     */
    public int difficulty = 1, attempts = 0, correctCount = 0, selectedCellId = 0;
    /**
     * Reset to zero in startGame and not read in the shown code.
     */
    public long startTime = 0;
    /**
     * Holds a SystemClock.elapsedRealtime timestamp taken in onPause, not a duration; onResume
     * subtracts it to find how long the screen was paused.
     */
    public long elapsedTime = 0;
    /**
     * Filled in startGame with "1".."N", where N = rows * columns, then shuffled; the puzzle cell
     * at index i in row-major order carries randomValues.get(i) as its tag.
     */
    public ArrayList<String> randomValues;
    /**
     * Parallel to randomValues: entry i is the view id, as a string, of the puzzle cell tagged
     * with randomValues.get(i).
     */
    public ArrayList<String> randomIds;
    /**
     * Shadow radius and offset in pixels, set to 5% of the chronometer's text size in onCreate and
     * reused for the status label and for every numbered button. For example, a 60 px text size
     * gives (int)3.0 = 3.
     */
    public int shadow;
    public SharedPreferences preferences;
    public ScrollView scrollView;

    @Override
    public final void onBackPressed() {
        // The counter below is checked on every back press while ads are on: the first presses
        // only bump it, and once it reaches 2 each later press posts an ActivityHolder task 50 ms
        // later instead.
        super.onBackPressed();

        if (!AppFlags.adsRemoved) {
            if (AdCounter.count >= 2) {
                new Handler().postDelayed(new ActivityHolder(13, this), 50L);
            } else {
                AdCounter.count++;
            }
        }

        // finish is called explicitly after super.onBackPressed, so the activity closes even where
        // the base class does not finish it, and the custom slide transition is applied after it.
        finish();

        overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logic_celdas_numeros);

        // Preferences manager initialization
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Loading animation
        appearAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);

        // Font settings
        clarendoFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        // Two typefaces are loaded from assets: Clarendo for headings and buttons, Crayon for the
        // six caption and value labels.
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        // Interface elements are loaded
        gameTimer = findViewById(R.id.txt_cabecera);
        gameTimer.setTypeface(clarendoFont);
        // Adding SUBPIXEL_TEXT_FLAG to the existing flags with OR keeps whatever paint flags the
        // view already had.
        gameTimer.setPaintFlags(gameTimer.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The text size here is the one from the layout, read before any setTextSize call below,
        // so the shadow scales with the XML size and not with the later screen-specific sizes.
        shadow = (int) (gameTimer.getTextSize() * 0.05);
        gameTimer.setShadowLayer(shadow, shadow, shadow, Color.BLACK);

        startButton = findViewById(R.id.btn_comenzar);
        startButton.setTypeface(clarendoFont);
        startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The start button gets a heavier shadow, 7% of its text size, computed separately from
        // the shared shadow field.
        int startShadow = (int) (startButton.getTextSize() * 0.07);
        startButton.setShadowLayer(startShadow, startShadow, startShadow, Color.BLACK);

        statusLabel = findViewById(R.id.txt_tiempo_estado);
        statusLabel.setTypeface(clarendoFont);
        statusLabel.setPaintFlags(statusLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        statusLabel.setShadowLayer(shadow, shadow, shadow, Color.BLACK);

        // Despite their ids, puzzleGridLayout receives the blank tagged cells and
        // numbersGridLayout receives the numbered buttons in startGame.
        puzzleGridLayout = findViewById(R.id.layout_rejilla_facil);

        numbersGridLayout = findViewById(R.id.layout_rejilla_dificil);

        difficultyLayout = findViewById(R.id.layout_dificultad);

        difficultyEasyBtn = findViewById(R.id.btn_nivel_facil);
        difficultyMediumBtn = findViewById(R.id.btn_nivel_medio);
        difficultyHardBtn = findViewById(R.id.btn_nivel_dificil);

        scrollView = findViewById(R.id.scroll_info);

        TextView labelMode = (TextView) findViewById(R.id.txt_modo);
        labelMode.setTypeface(clarendoFont);
        labelMode.setPaintFlags(labelMode.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView labelResponse = (TextView) findViewById(R.id.txt_respuesta);
        labelResponse.setTypeface(clarendoFont);
        labelResponse.setPaintFlags(labelResponse.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordLabel = findViewById(R.id.txt_estado);
        recordLabel.setTypeface(clarendoFont);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordTimeLabel = findViewById(R.id.txt_mensaje);
        recordTimeLabel.setTypeface(clarendoFont);
        recordTimeLabel.setPaintFlags(recordTimeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        leaderboardButton = findViewById(R.id.btn_accion);

        buttonsLayout = findViewById(R.id.layout_opciones);

        dialogGame = findViewById(R.id.layout_dialogo_juego);

        // Letters
        timeCaptionLabel = findViewById(R.id.txt_label_a);
        timeCaptionLabel.setTypeface(crayonFont);
        levelCaptionLabel = findViewById(R.id.txt_label_b);
        levelCaptionLabel.setTypeface(crayonFont);
        movesCaptionLabel = findViewById(R.id.txt_label_c);
        movesCaptionLabel.setTypeface(crayonFont);
        timeLabel = findViewById(R.id.txt_label_d);
        timeLabel.setTypeface(crayonFont);
        levelLabel = findViewById(R.id.txt_label_e);
        levelLabel.setTypeface(crayonFont);
        movesLabel = findViewById(R.id.txt_label_f);
        movesLabel.setTypeface(crayonFont);

        // Interface elements dimensions are obtained and adjusted depending on the screen
        int screenWidth = ScreenUtils.getScreenWidth(LogicCeldasNumerosActivity.this);
        int screenHeight = ScreenUtils.getScreenHeight(LogicCeldasNumerosActivity.this);
        double screenDiagonal = ScreenUtils.getScreenInches(LogicCeldasNumerosActivity.this);

        // Screen resolution is obtained
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Elements are adjusted depending on the screen resolution
        double screenRatio = (double) screenHeight / (double) screenWidth;

        // Screens shorter than 1.6 times their width, such as 1280x800 at ratio 1.6 or less, pull
        // both grids up with a 5 px top margin; the margin is in pixels, not dp.
        if (screenRatio < 1.6) {
            // puzzleGridLayout
            RelativeLayout.LayoutParams params_e = (RelativeLayout.LayoutParams) puzzleGridLayout.getLayoutParams();
            params_e.setMargins(0, 5, 0, 0);
            puzzleGridLayout.setLayoutParams(params_e);

            // numbersGridLayout
            RelativeLayout.LayoutParams params_h = (RelativeLayout.LayoutParams) numbersGridLayout.getLayoutParams();
            params_h.setMargins(0, 5, 0, 0);
            numbersGridLayout.setLayoutParams(params_h);
        }

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.layout_titulo);
        // The title bar takes one thirteenth of the screen height, for example 1920 / 13 = 147 px.
        titleLayout.getLayoutParams().height = screenHeight / 13;

        // Difficulty buttons are square, one fourteenth of the width: 1080 / 14 = 77 px. The value
        // is recomputed for large screens below and later reused for another height.
        int figuresViewHeight = screenWidth / 14;
        difficultyEasyBtn.getLayoutParams().width = figuresViewHeight;
        difficultyEasyBtn.getLayoutParams().height = figuresViewHeight;

        difficultyMediumBtn.getLayoutParams().width = figuresViewHeight;
        difficultyMediumBtn.getLayoutParams().height = figuresViewHeight;

        difficultyHardBtn.getLayoutParams().width = figuresViewHeight;
        difficultyHardBtn.getLayoutParams().height = figuresViewHeight;

        TextView labelEasy = (TextView) findViewById(R.id.txt_nivel_facil);
        TextView labelMedium = (TextView) findViewById(R.id.txt_nivel_medio);
        TextView labelHard = (TextView) findViewById(R.id.txt_nivel_dificil);

        // Integer division runs before the multiply: for a 1080 px width, 1080 / 4 = 270, times
        // 2.4 gives 648 px wide, and 1080 / 5.8 = 186.2 truncates to 186 px high.
        startButton.getLayoutParams().width = (int) (((screenWidth / 4) * 2.4));
        startButton.getLayoutParams().height = (int) (screenWidth / 5.8);

        RelativeLayout hit_failLayout = findViewById(R.id.layout_final);
        // Both the result panel and the game dialog take 6/7 of the width and 2/5 of the height
        // with integer division first: 1080 gives 154 * 6 = 924 px and 1920 gives 384 * 2 = 768
        // px.
        hit_failLayout.getLayoutParams().width = (screenWidth / 7) * 6;
        hit_failLayout.getLayoutParams().height = (screenHeight / 5) * 2;

        dialogGame.getLayoutParams().width = (screenWidth / 7) * 6;
        dialogGame.getLayoutParams().height = (screenHeight / 5) * 2;

        // The info scroll view is only resized while ads are shown; for a 1920 px height, (1920 /
        // 6) * 3.3 = 320 * 3.3 = 1056 px.
        if (!AppFlags.adsRemoved)
            scrollView.getLayoutParams().height = (int) ((screenHeight / 6) * 3.3);

        ImageView logoView = (ImageView) findViewById(R.id.img_resultado);
        logoView.getLayoutParams().height = screenWidth / 8;
        logoView.getLayoutParams().width = screenWidth / 3;

        // Three mutually exclusive screen classes are tried in order: diagonals over 6.5 inches
        // get large text and smaller difficulty buttons, then dense small screens get small text,
        // then screens under 800 px high get tighter margins. Other screens keep the layout sizes.
        if (screenDiagonal > 6.5) {
            gameTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

            labelEasy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            labelMedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            labelHard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            // On large screens the difficulty buttons shrink to one seventeenth of the width, for
            // example 1600 / 17 = 94 px instead of 1600 / 14 = 114 px.
            figuresViewHeight = screenWidth / 17;
            difficultyEasyBtn.getLayoutParams().width = figuresViewHeight;
            difficultyEasyBtn.getLayoutParams().height = figuresViewHeight;
            difficultyMediumBtn.getLayoutParams().width = figuresViewHeight;
            difficultyMediumBtn.getLayoutParams().height = figuresViewHeight;
            difficultyHardBtn.getLayoutParams().width = figuresViewHeight;
            difficultyHardBtn.getLayoutParams().height = figuresViewHeight;

            timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            movesCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            movesLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView labelMode1 = (TextView) findViewById(R.id.txt_modo);
            labelMode1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            TextView labelResponse1 = (TextView) findViewById(R.id.txt_respuesta);
            labelResponse1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

            recordTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        } else if (((screenHeight < 1000) && (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH)) ||
                ((screenWidth < 1000) && (metrics.densityDpi > DisplayMetrics.DENSITY_400))) {
            gameTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            labelEasy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            labelMedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            labelHard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

            timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            movesCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            movesLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            TextView labelMode1 = (TextView) findViewById(R.id.txt_modo);
            labelMode1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            TextView labelResponse1 = (TextView) findViewById(R.id.txt_respuesta);
            labelResponse1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            recordTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if ((screenHeight < 800)) {
            RelativeLayout.LayoutParams tmpParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            // Converts 5 dp to pixels with rounding: at density 1.5 this is 7.5 + 0.5 = 8 px.
            int px = (int) (getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            tmpParams.setMargins(0, 0, 0, px);
            startButton.setLayoutParams(tmpParams);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) difficultyLayout.getLayoutParams();
            // The negative bottom margin on the difficulty row offsets the same amount added under
            // the start button, pulling the two closer together on short screens.
            params1.setMargins(0, 0, 0, -px);
            difficultyLayout.setLayoutParams(params1);

            labelEasy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            labelMedium.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            labelHard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        // figuresViewHeight is reused here to hold the start button's final height, so the
        // leaderboard button matches it: a 186 px start button gives (int)(186 * 0.99) = 184 px.
        figuresViewHeight = startButton.getLayoutParams().height;

        leaderboardButton.getLayoutParams().width = screenWidth / 6;
        leaderboardButton.getLayoutParams().height = (int) (figuresViewHeight * 0.99);

        // Uses the same counter threshold as onBackPressed, so the interstitial is requested up
        // front whenever the counter is already at 2 or more.
        if (!AppFlags.adsRemoved) {
            if (AdCounter.count >= 2) {
                loadInterstitial();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The pause moment is stored as a clock timestamp; onResume needs it to shift the
        // chronometer base by the paused span.
        elapsedTime = SystemClock.elapsedRealtime();

        // The timer stops
        gameTimer.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The timer is resumed
        gameTimer.setBase(gameTimer.getBase() + SystemClock.elapsedRealtime() - elapsedTime);
        gameTimer.start();

        if (!AppFlags.adsRemoved) {
            try {
                // The AdManager is created once and kept in the inherited field; any exception
                // from creating it or loading the banner is caught so that resuming the game is
                // not interrupted.
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each of the three handlers marks one button as pressed and the other two as not pressed,
     * then sets difficulty and difficultyKey together; the choice only takes effect at the next
     * startGame.
     */
    public void checkedFacil(View view) {
        difficultyEasyBtn.setBackgroundResource(R.drawable.boton_pulsado);
        difficultyMediumBtn.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficultyHardBtn.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficulty = 1;
        difficultyKey = "logic_cnumeros_facil";
    }

    public void checkedMedio(View view) {
        difficultyEasyBtn.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficultyMediumBtn.setBackgroundResource(R.drawable.boton_pulsado);
        difficultyHardBtn.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficulty = 2;
        difficultyKey = "logic_cnumeros_medio";
    }

    public void checkedDificil(View view) {
        difficultyEasyBtn.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficultyMediumBtn.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficultyHardBtn.setBackgroundResource(R.drawable.boton_pulsado);
        difficulty = 3;
        difficultyKey = "logic_cnumeros_dificil";
    }

    public void startGame(View view) {
        // The interstitial is only reloaded here when adPending is set and ads are on, and then
        // only once the shared counter has reached 2.
        if (adPending) {
            if (!AppFlags.adsRemoved) {
                if (AdCounter.count >= 2) {
                    loadInterstitial();
                }
            }
        }

        // The per-round counters and flags are cleared before any view is built, so a new round
        // never inherits a selection or a count from the previous one.
        selectedCellId = 0;
        correctCount = 0;
        elapsedTime = 0;
        startTime = 0;
        numberPlaced = false;

        scrollView.setVisibility(View.INVISIBLE);

        // The dialog is hidden
        dialogGame.clearAnimation();
        dialogGame.setVisibility(View.INVISIBLE);

        // The Start button is hidden
        startButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        buttonsLayout.setVisibility(View.INVISIBLE);
        difficultyLayout.setVisibility(View.INVISIBLE);

        // The timer and the status label are shown
        gameTimer.setVisibility(View.VISIBLE);
        statusLabel.setVisibility(View.VISIBLE);
        // Setting the base to now restarts the chronometer display at 00:00 for the new round.
        gameTimer.setBase(SystemClock.elapsedRealtime());
        gameTimer.start();
        recordLabel.setText("");
        recordTimeLabel.setText("");

        attempts = 0;

        // Random values to be displayed in the cells
        randomValues = new ArrayList<String>();

        // Array of identifiers
        randomIds = new ArrayList<String>();

        Activity activity = LogicCeldasNumerosActivity.this;

        // Hidden marker view shared by the cells
        ImageView buttonInterrogation = new ImageView(activity);
        buttonInterrogation.setBackgroundResource(R.drawable.fondo_rejilla_selec);
        buttonInterrogation.setVisibility(View.INVISIBLE);
        buttonInterrogation.setId(9999);
        buttonInterrogation.setTag("");

        // Interface elements dimensions are obtained and adjusted depending on the screen
        int screenWidth = ScreenUtils.getScreenWidth(LogicCeldasNumerosActivity.this);
        int screenHeight = ScreenUtils.getScreenHeight(LogicCeldasNumerosActivity.this);
        double screenDiagonal = ScreenUtils.getScreenInches(LogicCeldasNumerosActivity.this);

        // Screen resolution is obtained
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Values for width and height
        int elementWidth = 0, elementHeight = 0, width = 0, height = 0, rows = 0, columns = 0;

        // num counts from 1 to supply the values "1".."N" in the difficulty branches below.
        int num = 1;

        // Elements are adjusted depending on the screen resolution
        double screenRatio = (double) screenHeight / (double) screenWidth;

        // Grid size, cell dimensions and values depend on the difficulty
        if (difficulty == 1) {
            columns = 3;
            rows = 3;

            // On tall screens, ratio above 1.6, easy cells are 1920 / 8 = 240 px high and
            // (int)(1920 / 7.8) = 246 px wide; shorter screens get (int)(height / 8.4) instead for
            // the height.
            if (screenRatio > 1.6) {
                elementHeight = screenHeight / 8;
                elementWidth = (int) (screenHeight / 7.8);
            } else {
                elementHeight = (int) (screenHeight / 8.4);
                elementWidth = (int) (screenHeight / 7.8);
            }

            width = elementWidth;
            height = elementHeight;

            // The loop adds exactly rows * columns values, 9 here, 12 for medium and 16 for hard,
            // which the cell loop relies on so that randomValues.get(position) never runs past the
            // list.
            for (int i = 1; i < 10; i++) {
                randomValues.add(String.valueOf(num));

                num = num + 1;
            }
        } else if (difficulty == 2) {
            columns = 4;
            rows = 3;

            // Medium cells on a 1920 px screen are 1920 / 9 = 213 px high and (int)(1920 / 8.8) =
            // 218 px wide.
            elementHeight = screenHeight / 9;
            elementWidth = (int) (screenHeight / 8.8);

            width = elementWidth;
            height = elementHeight;

            for (int i = 1; i < 13; i++) {
                randomValues.add(String.valueOf(num));

                num = num + 1;
            }
        } else if (difficulty == 3) {
            columns = 4;
            rows = 4;

            if (screenRatio > 1.6) {
                // Hard cells on a 1920 px tall screen are (int)(1920 / 10.5) = 182 px high and
                // (int)(1920 / 9.8) = 195 px wide, so four columns take 780 px.
                elementHeight = (int) (screenHeight / 10.5);
            } else {
                elementHeight = (int) (screenHeight / 10.9);
            }
            elementWidth = (int) (screenHeight / 9.8);

            width = elementWidth;
            height = elementHeight;

            for (int i = 1; i < 17; i++) {
                randomValues.add(String.valueOf(num));

                num = num + 1;
            }
        }

        // Shuffling before the cells are built is what hides the order: cells are filled in
        // row-major order, so cell i receives the i-th shuffled value.
        Collections.shuffle(randomValues);

        int position = 0;

        // Every cell has the same width and height and is placed only by its left and top margins
        // inside the RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        // The cells are generated
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                TextView textView = new TextView(activity);
                textView.setText("");

                // Cell text size follows the screen tiers, checked here in a different order from
                // onCreate: short screens first, then large diagonals, then dense small screens,
                // with hard cells always 2 sp smaller than easy and medium cells.
                if (screenHeight < 800) {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    }
                } else if (screenDiagonal > 6.5) {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    }
                } else if (((screenHeight < 1000) && (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH)) ||
                        ((screenWidth < 1000) && (metrics.densityDpi > DisplayMetrics.DENSITY_400))) {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                } else {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    }
                }

                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);

                // Dynamic construction of the id
                StringBuilder numPosiblesIds = new StringBuilder();
                // The id is the row digit followed by the column digit, both counted from 1: row
                // index 1 and column index 2 give "23", so id 23. Puzzle ids therefore range from
                // 11 to 33 or 44.
                numPosiblesIds.append(row + 1);
                numPosiblesIds.append(column + 1);

                int id = Integer.valueOf(numPosiblesIds.toString());

                textView.setId(id);

                textView.setEnabled(true);

                textView.setSelected(false);

                textView.setTypeface(Typeface.DEFAULT_BOLD);

                // The cell shows no text; its hidden value is its tag, taken from the shuffled
                // list at the running position.
                textView.setTag(randomValues.get(position));
                position = position + 1;

                // The id is recorded at the same index as the tag just used, keeping randomIds
                // aligned with randomValues.
                randomIds.add(String.valueOf(id));

                int idImageView = R.drawable.fondo_rejilla;

                textView.setBackgroundResource(idImageView);

                // Margins place the cell at its grid position: with a width of 246 px, column
                // index 2 starts at 492 px, and with a height of 240 px, row index 1 starts at 240
                // px.
                params.setMargins(column * width, row * height, 0, 0);
                textView.setLayoutParams(params);

                // Each puzzle cell gets its own listener holding this activity, the cell, the
                // shared marker view and the index 0.
                textView.setOnClickListener(new app.animation.GameClickListener(LogicCeldasNumerosActivity.this, textView, buttonInterrogation, 0));

                puzzleGridLayout.addView(textView);

                // A fresh LayoutParams is needed for each cell because a view keeps the object
                // passed to setLayoutParams; changing the margins on a shared object would move
                // cells that were already added.
                params = new RelativeLayout.LayoutParams(width, height);
            }
        }

        // The marker goes in after all the cells so it sits on top of them in drawing order.
        puzzleGridLayout.addView(buttonInterrogation);

        position = 0;

        params = new RelativeLayout.LayoutParams(width, height);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                TextView textView = new TextView(activity);
                // position is increased before it is used, so the buttons read 1 to N in row-major
                // order, unlike the shuffled values behind the blank cells.
                position = position + 1;
                textView.setText(String.valueOf(position));

                textView.setShadowLayer(shadow, shadow, shadow, Color.BLACK);

                textView.setTextColor(Color.WHITE);

                textView.setGravity(Gravity.CENTER);

                // Dynamic construction of the id
                StringBuilder numPosiblesIds = new StringBuilder();
                // The 55 prefix keeps these ids distinct from the puzzle cell ids and the marker:
                // row index 1 and column index 2 give 5523, never 23.
                numPosiblesIds.append(55);
                numPosiblesIds.append(row + 1);
                numPosiblesIds.append(column + 1);

                int id = Integer.valueOf(numPosiblesIds.toString());

                if (screenHeight < 800) {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    }
                } else if (screenDiagonal > 6.5) {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    }
                } else if (((screenHeight < 1000) && (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH)) ||
                        ((screenWidth < 1000) && (metrics.densityDpi > DisplayMetrics.DENSITY_400))) {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                } else {
                    if (difficulty == 3) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    }
                }

                textView.setId(id);

                textView.setEnabled(true);

                textView.setSelected(false);

                textView.setTypeface(Typeface.DEFAULT_BOLD);

                int idImageView = R.drawable.custom_pressed_button_calcu;

                textView.setBackgroundResource(idImageView);

                params.setMargins(column * width, row * height, 0, 0);
                textView.setLayoutParams(params);

                final TextView txtCelda2 = textView;

                // The numbered buttons use the imported GameClickListener with the index 1, a
                // different class from the listener on the puzzle cells, and they get no marker
                // view.
                txtCelda2.setOnClickListener(new GameClickListener(LogicCeldasNumerosActivity.this, txtCelda2, 1));

                numbersGridLayout.addView(txtCelda2);

                // As in the first grid, a new LayoutParams is created for each button so the
                // margins of buttons already added stay as they are.
                params = new RelativeLayout.LayoutParams(width, height);
            }
        }
    }
}
