/*
 * Runs a timed Roman numeral quiz screen. onCreate sizes and styles the views from the screen's
 * pixel size, inches and density, and the difficulty buttons pick the level, the round length and
 * the ScoreStore key. startGame shows the game panels, makes the first question and starts a
 * GameTimer held in myTimer. Each question generator writes expectedAnswer, answerLength and a row
 * of blanks into answerLabel and resets letterCounter; the two keypad handlers then fill those
 * blanks one character at a time, grade the answer when the last slot is filled, adjust score and
 * the counters, and ask the next question. updateBestScore compares the final score with the
 * stored record, and verAnuncioBonificado requests a rewarded ad through AdManager when a network
 * is connected.
 */
package renvitra.brain.games.Matematicas;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.ProductInfo;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import app.animation.MediaCompletionListener;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;
import handlers.NumRomanosRunnable;
import handlers.NumRomanosClickListener;
import handlers.MultiCallback;
import handlers.RomanNumeralsAnimationListener;

import scores.ScoreStore;

import renvitra.brain.games.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Random;

/**
 * Inherits interstitialManager, loadInterstitial and loadBannerAd from BaseGameActivity; the ad
 * paths below use them.
 */
public class MathNumRomanosActivity extends BaseGameActivity{

    /**
     * countdownLabel and answerLabel both use the title font with a black shadow; answerLabel
     * holds the row of blanks that the keypad fills, with one slot every two characters.
     */
    public TextView countdownLabel;
    public TextView answerLabel;
    /**
     * Shows the points won or lost for each answer, green for a gain and red for a loss, replayed
     * with scoreAnimation each time.
     */
    public TextView pointsPopup;
    public TextView scoreLabel, statusLabel, statusValue, extraTimeLabel, timerLabel;
    public TextView valueLabel;
    public TextView timeUpLabel;
    /**
     * Result screen captions and values; all eight use the crayon font and share one text size per
     * screen tier in onCreate.
     */
    public TextView scoreCaption, correctCaption, errorCaption, correctPercentCaption, finalScoreLabel, correctCountLabel, errorCountLabel, correctPercentLabel;
    public TextView questionText;
    /**
     * answerLength is the number of characters the current answer needs and the number of blanks
     * in answerLabel; timeLimit is the round length in milliseconds that startTimer hands to
     * GameTimer.
     */
    public int answerLength, timeLimit;
    /**
     * screenHeight in pixels and screenInches, both from ScreenUtils, are kept because the
     * question generators choose text sizes from them on every new question.
     */
    public int screenHeight;
    public double screenInches;

    public LinearLayout numPanelA, recordPanel, bonusPanel;

    public RelativeLayout rightPanel, mainLayout, timeUpLayout, resultsPanel;
    public RelativeLayout easyLayout, intermediateLayout;
    public ScrollView scrollContent;
    /**
     * Loaded once in onCreate; scoreAnimation is replayed on pointsPopup after every graded
     * answer.
     */
    public Animation shakeAnimation, fadeOutAnimation, slideInAnimation, scoreAnimation;
    public Button startButton,floatButton, backButton, easyButton, intermediateButton, hardButton;
    /**
     * difficulty is 1, 2 or 3 as set by checkedFacil, checkedMedio and checkedDificil; it picks
     * the points per answer, the round length, the ScoreStore key and which question generator
     * runs. It starts at 1 to match the default levelName.
     */
    public int score = 0, difficulty = 1;
    /**
     * levelName is the key under which ScoreStore keeps the best score for the current difficulty.
     * expectedAnswer is compared by exact string equality with answer once the last slot is
     * filled.
     */
    public String levelName = "math_numromanos_facil", expectedAnswer = "";
    /**
     * pausado is true between onPause and onResume. gameStarted is read by startGame to decide
     * whether to preload an interstitial.
     */
    public boolean pausado = false, gameStarted = false;
    /**
     * Characters entered so far for the current question; emptied by Clear and after each graded
     * answer.
     */
    public String answer = "";
    /**
     * letterCounter is the index of the next blank to fill; the generators and Clear set it back
     * to 0. correctCounter and errorCounter count graded answers and are reset by startTimer for a
     * normal round.
     */
    public int letterCounter = 0, correctCounter = 0, errorCounter = 0;
    /**
     * scoreSubmitted is passed to each ScoreStore insert or update and then reset by
     * updateBestScore. extraTimeOffered is cleared by startTimer for a normal round.
     */
    public boolean scoreSubmitted = false, extraTimeOffered = false;
    public SharedPreferences prefs;
    public boolean vibracion, sonido;
    public Typeface typeFaceTitles, typeFaceLetters;
    public CountDownTimer myTimer;
    public ProgressDialog loadingDialog;
    public int startButtonLeft = 0, shadowRadius;
    /**
     * Bonus round length in seconds; startTimer treats a timeLimit of exactly initialTime * 1000 =
     * 15000 ms as the bonus round.
     */
    public final int initialTime = 15; //En segundos
    /**
     * Both flags are set back to false before every rewarded ad request in verAnuncioBonificado.
     */
    public boolean loadingCancelled = false, rewardEarned = false;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        // setContentView must run before any findViewById below, or each lookup returns null and
        // the first setTypeface call throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juego_matematicas_numberroman);

        // Vibration and sound both default to on when the settings have never been saved.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        vibracion = prefs.getBoolean("Vibracion", true);
        sonido = prefs.getBoolean("Sonido", true);
        this.scoreAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.score_message_out);
        this.shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.shake);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.push_left_out);
        this.slideInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.push_right_in);

        // Titles, buttons and most labels use typeFaceTitles; only the eight result labels use
        // typeFaceLetters.
        this.typeFaceTitles = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        this.typeFaceLetters = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        countdownLabel = findViewById(R.id.TituloGeneral);
        countdownLabel.setTypeface(typeFaceTitles);
        countdownLabel.setPaintFlags(countdownLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow offset and radius scale with text size: 5% of countdownLabel's size. Example:
        // 40 px text gives a 2 px shadow. The same value is reused for the other labels and the
        // keypad buttons.
        shadowRadius = (int) (countdownLabel.getTextSize() * 0.05);
        countdownLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        answerLabel = findViewById(R.id.TituloGeneral2);
        answerLabel.setTypeface(typeFaceTitles);
        answerLabel.setPaintFlags(answerLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The radius is taken from countdownLabel's text size again, so answerLabel's shadow
        // matches countdownLabel's rather than scaling with its own text.
        shadowRadius = (int) (countdownLabel.getTextSize() * 0.05);
        answerLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        rightPanel = findViewById(R.id.RightPanel);
        easyLayout = findViewById(R.id.facilLayout);
        intermediateLayout = findViewById(R.id.medioLayout);

        scoreLabel = findViewById(R.id.labelScore);
        scoreLabel.setTypeface(typeFaceTitles);
        scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        startButton = findViewById(R.id.srtButton);
        startButton.setTypeface(typeFaceTitles);
        startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Buttons get a heavier shadow, 7% of their own text size: 30 px text gives 2.1, truncated
        // to 2 px.
        int buttonShadow = (int) (startButton.getTextSize() * 0.07);
        startButton.setShadowLayer(buttonShadow, buttonShadow, buttonShadow, Color.BLACK);

        backButton = findViewById(R.id.backButton);
        backButton.setTypeface(typeFaceTitles);
        backButton.setPaintFlags(backButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // buttonShadow now holds the back button's value, and timerLabel below reuses it.
        buttonShadow = (int) (backButton.getTextSize() * 0.07);
        backButton.setShadowLayer(buttonShadow, buttonShadow, buttonShadow, Color.BLACK);

        timerLabel = findViewById(R.id.labelCronometro);
        timerLabel.setTypeface(typeFaceTitles);
        timerLabel.setPaintFlags(timerLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        timerLabel.setShadowLayer(buttonShadow, buttonShadow, buttonShadow, Color.BLACK);

        // extraTimeLabel only gets the title font; its size is changed only in the tablet and
        // dense-screen tiers further down.
        extraTimeLabel = findViewById(R.id.labelRank);
        extraTimeLabel.setTypeface(typeFaceTitles);

        numPanelA = findViewById(R.id.panelA);
        recordPanel = findViewById(R.id.panelSubt);
        bonusPanel = findViewById(R.id.zoomBonusAction);

        easyButton = findViewById(R.id.buttonFacil);
        intermediateButton = findViewById(R.id.buttonMedio);
        hardButton = findViewById(R.id.buttonDificil);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenInches = ScreenUtils.getScreenInches(this);

        pointsPopup = findViewById(R.id.labelPuntos);
        // The points popup sits a ninth of the screen height from the top: 1920 px high gives a
        // 213 px margin. The cast requires pointsPopup's parent to use RelativeLayout parameters.
        RelativeLayout.MarginLayoutParams buttonParams = (RelativeLayout.LayoutParams) pointsPopup.getLayoutParams();
        buttonParams.setMargins(0, screenHeight/9, 0,0);
        pointsPopup.setLayoutParams(buttonParams);

        valueLabel = findViewById(R.id.labelValor);
        valueLabel.setTypeface(typeFaceTitles);
        valueLabel.setPaintFlags(valueLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        valueLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        questionText = findViewById(R.id.labelNumeros);
        questionText.setTypeface(typeFaceTitles);
        questionText.setPaintFlags(valueLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        mainLayout = findViewById(R.id.relativeMathGame);
        scrollContent = findViewById(R.id.scrollContenidoMatematica);

        TextView allOneToNine = findViewById(R.id.iLabel);
        allOneToNine.setTypeface(typeFaceTitles);
        allOneToNine.setPaintFlags(allOneToNine.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView allTenToOneHundred = findViewById(R.id.rLabel);
        allTenToOneHundred.setTypeface(typeFaceTitles);
        allTenToOneHundred.setPaintFlags(allTenToOneHundred.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        statusLabel = findViewById(R.id.labelEstado);
        statusLabel.setTypeface(typeFaceTitles);
        statusLabel.setPaintFlags(statusLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        statusValue = findViewById(R.id.ValorEstado);
        statusValue.setTypeface(typeFaceTitles);
        statusValue.setPaintFlags(statusValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        floatButton = findViewById(R.id.buttonFloating);

        // timeUpLayout and resultsPanel are hidden again by showGameLayout at the start of each
        // round.
        timeUpLayout = findViewById(R.id.contenidoPrincipal);
        timeUpLabel = findViewById(R.id.labelFooter);
        timeUpLabel.setTypeface(typeFaceTitles);
        resultsPanel = findViewById(R.id.panelRomanos);

        scoreCaption = findViewById(R.id.labelQ);
        scoreCaption.setTypeface(typeFaceLetters);
        correctCaption = findViewById(R.id.labelM);
        correctCaption.setTypeface(typeFaceLetters);
        errorCaption = findViewById(R.id.labelN);
        errorCaption.setTypeface(typeFaceLetters);
        correctPercentCaption = findViewById(R.id.labelR);
        correctPercentCaption.setTypeface(typeFaceLetters);
        finalScoreLabel = findViewById(R.id.labelX);
        finalScoreLabel.setTypeface(typeFaceLetters);
        correctCountLabel = findViewById(R.id.labelL);
        correctCountLabel.setTypeface(typeFaceLetters);
        errorCountLabel = findViewById(R.id.labelC);
        errorCountLabel.setTypeface(typeFaceLetters);
        correctPercentLabel = findViewById(R.id.labelD);
        correctPercentLabel.setTypeface(typeFaceLetters);

        RelativeLayout bottomPanel = findViewById(R.id.buttonsBottom);
        // The bottom bar is a thirteenth of the height: a 1920 px screen gives 147 px.
        bottomPanel.getLayoutParams().height = screenHeight / 13;

        ViewGroup.LayoutParams params1 = rightPanel.getLayoutParams();
        // Integer division runs first: on a 1080 px wide screen, 1080 / 10 = 108, times 9 gives
        // 972 px. The height 1920 / 4.2 = 457.1 is stored as 457.
        params1.width = (screenWidth / 10)*9;
        rightPanel.getLayoutParams().height = (int)(screenHeight / 4.2);

        ViewGroup.LayoutParams params2 = startButton.getLayoutParams();
        // The start button, back button and numPanelA share one size: 1080 / 4 = 270, times 2.4
        // gives 648 px wide, and 1080 / 5.8 = 186.2, so 186 px high.
        params2.width = (int) ((screenWidth / 4 * 2.4));
        params2 = startButton.getLayoutParams();
        params2.height = (int) (screenWidth / 5.8);

        backButton.getLayoutParams().width = (int) ((screenWidth / 4 * 2.4));
        backButton.getLayoutParams().height = (int) (screenWidth / 5.8);
        numPanelA.getLayoutParams().width = (int) ((screenWidth / 4 * 2.4));
        numPanelA.getLayoutParams().height = (int) (screenWidth / 5.8);

        // Difficulty buttons are square, a fourteenth of the width (77 px at 1080); the tablet
        // tier below replaces this with a seventeenth.
        easyButton.getLayoutParams().width = (int) (screenWidth/14);
        easyButton.getLayoutParams().height = (int) (screenWidth/14);

        intermediateButton.getLayoutParams().width = (int) (screenWidth/14);
        intermediateButton.getLayoutParams().height = (int) (screenWidth/14);

        hardButton.getLayoutParams().width = (int) (screenWidth/14);
        hardButton.getLayoutParams().height = (int) (screenWidth/14);

        TextView dif1 = findViewById(R.id.dif1);
        TextView dif2 = findViewById(R.id.dif2);
        TextView dif3 = findViewById(R.id.dif3);

        RelativeLayout oneToNineLayout = findViewById(R.id.panelRomanos1);
        // Integer division first again: 1080 / 7 = 154, times 6 gives 924 px wide; 1920 / 5 = 384,
        // times 2 gives 768 px high. resultsPanel gets the same size.
        oneToNineLayout.getLayoutParams().width = (int) (screenWidth/7)*6;
        oneToNineLayout.getLayoutParams().height = (int) (screenHeight/5)*2;

        resultsPanel.getLayoutParams().width = (int) (screenWidth/7)*6;
        resultsPanel.getLayoutParams().height = (int) (screenHeight/5)*2;

        // The scroll area is resized only when ads are shown: 1920 / 6 = 320, times 3.3 gives 1056
        // px. With ads removed it keeps its layout height.
        if (!AppFlags.adsRemoved) {
            scrollContent.getLayoutParams().height = (int) (screenHeight / 6 * 3.3);
        }

        ImageView imageLogoNews = findViewById(R.id.imageLogoNews);
        imageLogoNews.getLayoutParams().height = (int) (screenWidth/8);
        imageLogoNews.getLayoutParams().width = (int) (screenWidth/3);

        // Density is read once and used by the font-size tiers for both keypads and the labels.
        DisplayMetrics dm= getResources().getDisplayMetrics();

        // Keys btn1 to btn11 are looked up by name; the layout must define each of them as a
        // Button, since a missing id gives a null view and the first call on it throws.
        for(int i=1; i<12; i++) {
            String buttonID = "btn" + i;
            int resId = getResources().getIdentifier(buttonID, "id", getPackageName());
            Button button = findViewById(resId);
            button.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);
            // Below 800 px height, keys are sized from 78% of the width: 720 px gives (int)(72 *
            // 7.8) = 561, / 4 = 140 px square, with keys 10 and 11 half again as tall at 210 px.
            if(screenHeight < 800){
                button.getLayoutParams().width = (int) ((screenWidth / 10) * 7.8) / 4;
                if(i==10 || i==11)
                    button.getLayoutParams().height = ((int) ((screenWidth / 10) * 7.8) / 4)*3/2;
                else
                    button.getLayoutParams().height = (int) ((screenWidth / 10) * 7.8) / 4;
            }else {
                // Taller screens: 1080 px gives (int)(108 * 8.5) = 918, / 4 = 229 px wide, and 108
                // * 8 / 4 = 216 px high, or 324 px for keys 10 and 11.
                button.getLayoutParams().width = (int) ((screenWidth / 10) * 8.5) / 4;
                if(i==10 || i==11)
                    button.getLayoutParams().height = (screenWidth / 10) * 8 / 4 * 3 / 2;
                else
                    button.getLayoutParams().height = (screenWidth / 10) * 8 / 4;
            }
            // Text size tiers are checked in order: over 6.5 inches, then the small or dense
            // screens, then under 4.0 and under 4.5 inches. A screen that matches none keeps the
            // size from the layout. Key 10 gets the smaller size in every tier.
            if(screenInches > 6.5){
                if (i == 10) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                }else{
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                }
            }else {
                // Any one of the three tests picks the smallest sizes; for example a 960 px tall
                // screen at 320 dpi matches the second.
                if ((screenHeight < 500 && dm.densityDpi > 160) ||
                        (screenHeight < 1000 && dm.densityDpi >= 320) ||
                        (screenWidth < 1000 && dm.densityDpi > 400)) {
                    if (i == 10) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                } else if(screenInches < 4.0){
                    if (i == 10) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }else{
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }
                }else if(screenInches < 4.5) {
                    if (i == 10) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    }else{
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    }
                }
            }
        }
        // The roman keys btnRom1 to btnRom8 must also exist in the layout; they get the same width
        // tiers as the digit keys but are all square, and here key 8 takes the smaller text size.
        for(int i=1; i<9; i++) {
            String buttonID = "btnRom" + i;
            int resId = getResources().getIdentifier(buttonID, "id", getPackageName());
            Button button = findViewById(resId);
            button.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);
            if(screenHeight < 800){
                button.getLayoutParams().width = (int) ((screenWidth / 10) * 7.8) / 4;
                button.getLayoutParams().height = (int) ((screenWidth / 10) * 7.8) / 4;
            }else {
                button.getLayoutParams().width = (int) ((screenWidth / 10) * 8.5) / 4;
                button.getLayoutParams().height = (screenWidth / 10) * 8 / 4;
            }
            if(screenInches > 6.5){
                if (i == 8) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                }else{
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                }
            }else {
                if ((screenHeight < 500 && dm.densityDpi > 160) ||
                        (screenHeight < 1000 && dm.densityDpi >= 320) ||
                        (screenWidth < 1000 && dm.densityDpi > 400)) {
                    if (i == 8) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                } else if(screenInches < 4.0){
                    if (i == 8) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }else{
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }
                }else if(screenInches < 4.5) {
                    if (i == 8) {
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    }else{
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    }
                }
            }
        }

        // Label sizes follow the same tiers and order as the keys; only the first matching branch
        // runs, and any label a branch does not set keeps its layout size.
        if(screenInches > 6.5){

            countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
            backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
            timerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
            extraTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
            dif1.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            dif2.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            dif3.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);

            // This replaces the fourteenth-width size set earlier, so it must stay after that
            // code: 1600 px wide gives 94 px.
            easyButton.getLayoutParams().width = (int) (screenWidth/17);
            easyButton.getLayoutParams().height = (int) (screenWidth/17);

            intermediateButton.getLayoutParams().width = (int) (screenWidth/17);
            intermediateButton.getLayoutParams().height = (int) (screenWidth/17);

            hardButton.getLayoutParams().width = (int) (screenWidth/17);
            hardButton.getLayoutParams().height = (int) (screenWidth/17);

            scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            errorCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            correctPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            correctCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            errorCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            correctPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);

            allOneToNine.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);

            allTenToOneHundred.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);

            statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            statusValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);

            answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,65);

        }else if(screenHeight < 1000 && dm.densityDpi >= 320 ||
                (screenWidth < 1000 && dm.densityDpi > 400)){
            countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            timerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            extraTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            dif1.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            dif2.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            dif3.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            errorCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            correctPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            correctCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            errorCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            correctPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            allOneToNine.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            allTenToOneHundred.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            statusValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

            // 5 dp is converted to pixels with rounding: density 2.0 gives 5 * 2 + 0.5 = 10.5,
            // truncated to 10 px. The start button gets that bottom margin and mainLayout the same
            // amount as a negative bottom margin.
            RelativeLayout.MarginLayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            final float scale2 = getResources().getDisplayMetrics().density;
            final int topDP = (int) (5 * scale2 + 0.5f);
            buttonLayoutParams.setMargins( 0, 0,  0,  topDP);
            startButton.setLayoutParams(buttonLayoutParams);

            RelativeLayout.MarginLayoutParams buttonsMarginLayout = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            buttonsMarginLayout.setMargins( 0, 0,   0,  -topDP);
            mainLayout.setLayoutParams(buttonsMarginLayout);

            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
        else if(screenHeight < 800){

            // Same 5 dp margin pair as the dense-screen branch, for screens under 800 px high that
            // did not match that branch.
            RelativeLayout.MarginLayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            final float scale2 = getResources().getDisplayMetrics().density;
            final int topMargin2DP = (int) (5 * scale2 + 0.5f);
            buttonLayoutParams.setMargins( 0, 0, 0, topMargin2DP);
            startButton.setLayoutParams(buttonLayoutParams);
            RelativeLayout.MarginLayoutParams buttonsBottomMarginLayout = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            buttonsBottomMarginLayout.setMargins( 0, 0,   0,  -topMargin2DP);
            mainLayout.setLayoutParams(buttonsBottomMarginLayout);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,45);
            dif1.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            dif2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            dif3.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }

        // Reads the start button height already set above, so this must run after that sizing: 186
        // px gives a 184 px floating button.
        int heightStartButton = (int) (startButton.getLayoutParams().height);
        floatButton.getLayoutParams().width = (int) (screenWidth / 6);
        floatButton.getLayoutParams().height = (int) (heightStartButton * 0.99);

        if(!AppFlags.adsRemoved){
            // Preloads an interstitial only when ads are on and AdCounter.count has reached 2, the same
            // threshold used in onBackPressed and startGame.
            if(AdCounter.count >= 2) {
                loadInterstitial();
            }
        }

        final TextView exitActionButton = findViewById(R.id.textoSalir);
        // The exit label's click is handled by NumRomanosClickListener, built with code 0 and this
        // activity.
        exitActionButton.setOnClickListener(new NumRomanosClickListener(this, 0));
    }

    /**
     * When ads are on, AdCounter.count counts back presses up to 2. From then on an interstitial is posted
     * 50 ms later, after finish() has been requested.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Stops the round timer so it does not keep counting after the screen is left.
        if(myTimer != null) {
            myTimer.cancel();
        }
        if(!AppFlags.adsRemoved) {
            if(AdCounter.count < 2) {
                // Example: counts 0 and 1 become 1 and 2; from 2 on the counter stays put and
                // every later back press posts NumRomanosRunnable with code 0.
                AdCounter.count++;
            }else{
                Handler handler = new Handler();
                final Runnable r = new NumRomanosRunnable(this, 0);
                handler.postDelayed(r, 50);
            }
        }
        finish();
        // Slide transition for the closing screen; it follows finish so it applies to this exit.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Keypad handler: the key's text is either Clear, which rewrites answerLabel as answerLength
     * blanks, or one character for the next blank. When the last blank is filled, the full answer
     * is compared with expectedAnswer, score and counters change, and a new question replaces the
     * old one. numberRomanClicked holds the same logic, so a change here must be made in both.
     */
    public void numberClicked(View v){
        Button clickedButton = (Button)v;
        int puntos = 0;
        // Clear is recognized only by the exact button text Clear.
        if(clickedButton.getText().equals("Clear")){
            letterCounter=0;
            String backSpace = "";
            // Rebuilds the blank row: answerLength 3 gives "_ _ _", with a space between blanks
            // but none at the end.
            for(int i=0; i < answerLength; i++) {
                backSpace +="_";
                if(i != (answerLength-1))
                    backSpace +=" ";
            }
            answerLabel.setText(backSpace);
            answer = "";
        }
        else {
            // The key is appended before the last-slot test, so the final character is part of the
            // comparison.
            answer += clickedButton.getText();
            // The last slot is being filled, so the answer is graded against expectedAnswer
            // without drawing the character into the label.
            if (answerLength - 1 == letterCounter) {
                if (expectedAnswer.equals(answer)) {
                    correctCounter++;
                    if (sonido)
                        playResultSound(true);
                    // Gains per correct answer are 150, 250 or 350 points for difficulty 1, 2 or
                    // 3; any other value leaves puntos at 0 and the score unchanged.
                    if (difficulty == 1){
                        puntos= 150;
                        this.score += puntos;
                    } else if (difficulty == 2){
                        puntos = 250;
                        this.score += puntos;
                    } else if(difficulty == 3) {
                        puntos = 350;
                        this.score += puntos;
                    }
                    pointsPopup.setTextColor(Color.GREEN);
                    pointsPopup.setText(""+puntos);
                    pointsPopup.startAnimation(this.scoreAnimation);
                    TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.label_score_game)), score, scoreLabel);
                }else{
                    if(vibracion) {
                        ScreenUtils.vibrate(getApplicationContext(), 200);
                    }
                    if(sonido) playResultSound(false);
                    errorCounter++;
                    // At zero the score stays at zero and the popup shows 0; otherwise it drops by
                    // half the gain of that difficulty: 75, 125 or 175. Example: easy with 150
                    // points and a wrong answer gives 75.
                    if(this.score == 0) {
                        this.score = 0;
                        pointsPopup.setTextColor(Color.RED);
                        pointsPopup.setText("" + 0);
                        pointsPopup.startAnimation(this.scoreAnimation);
                        TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.label_score_game)), score, scoreLabel);
                    }else {
                        if (difficulty == 1) {
                            puntos= 75;
                            this.score -= puntos;
                        } else if (difficulty == 2) {
                            puntos=125;
                            this.score -= puntos;
                        } else if (difficulty == 3) {
                            puntos=175;
                            this.score -= puntos;
                        }
                        pointsPopup.setTextColor(Color.RED);
                        pointsPopup.setText("-" + puntos);
                        pointsPopup.startAnimation(this.scoreAnimation);
                        TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.label_score_game)), score, scoreLabel);
                    }
                }

                // answer is emptied before the next question so its first key starts a new string;
                // the generator also resets letterCounter and the blanks. Difficulties 1 and 2 use
                // generateRomanQuestion, any other value uses generateArithmeticQuestion.
                answer = "";
                if(difficulty == 1 || difficulty == 2){
                    generateRomanQuestion();
                }
                else {
                    generateArithmeticQuestion();
                }
            } else {
                String subAnswerA = "";
                String subAnswerB;
                // Slot k sits at index 2k of the blank row, so the key replaces that one
                // character: with "7 _ _" and letterCounter 1, "7 " + "3" + " _" gives "7 3 _".
                // The offsets assume each key label is exactly one character.
                if(letterCounter == 0){
                    subAnswerB = answerLabel.getText().toString().substring(1);
                }
                else{
                    subAnswerA = answerLabel.getText().toString().substring(0,letterCounter*2);
                    subAnswerB = answerLabel.getText().toString().substring(letterCounter*2+1);
                }
                answerLabel.setText(new StringBuilder(subAnswerA).append(clickedButton.getText()).append(subAnswerB).toString());
                // letterCounter advances only on this path; on the last slot the label is not
                // redrawn because the next question replaces it.
                letterCounter++;
            }
        }
    }

    /**
     * Same flow as numberClicked, step for step, with the same points and penalties; answer,
     * letterCounter and the blank row are shared, so both handlers follow whichever generator ran
     * last.
     */
    public void numberRomanClicked(View v){
        Button clickedButton = (Button)v;
        int puntos = 0;
        if(clickedButton.getText().equals("Clear")){
            letterCounter=0;
            String backSpace = "";
            for(int i=0; i < answerLength; i++) {
                backSpace +="_";
                if(i != (answerLength-1))
                    backSpace +=" ";
            }
            answerLabel.setText(backSpace);
            answer = "";
        }
        else {
            answer += clickedButton.getText();
            // Grading happens when answerLength - 1 equals letterCounter, that is, when every
            // earlier slot is already filled.
            if (answerLength - 1 == letterCounter) {
                if (expectedAnswer.equals(answer)) {
                    correctCounter++;
                    if (sonido)
                        playResultSound(true);
                    if (difficulty == 1){
                        puntos= 150;
                        this.score += puntos;
                    } else if (difficulty == 2){
                        puntos = 250;
                        this.score += puntos;
                    } else if(difficulty == 3) {
                        puntos = 350;
                        this.score += puntos;
                    }
                    pointsPopup.setTextColor(Color.GREEN);
                    pointsPopup.setText(""+puntos);
                    pointsPopup.startAnimation(this.scoreAnimation);
                    TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.label_score_game)), score, scoreLabel);
                }else{
                    if(vibracion) {
                        ScreenUtils.vibrate(getApplicationContext(), 200);
                    }
                    if(sonido) playResultSound(false);
                    errorCounter++;
                    if(this.score == 0) {
                        this.score = 0;
                        pointsPopup.setTextColor(Color.RED);
                        pointsPopup.setText("" + 0);
                        pointsPopup.startAnimation(this.scoreAnimation);
                        TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.label_score_game)), score, scoreLabel);
                    }else {
                        if (difficulty == 1) {
                            puntos= 75;
                            this.score -= puntos;
                        } else if (difficulty == 2) {
                            puntos=125;
                            this.score -= puntos;
                        } else if (difficulty == 3) {
                            puntos=175;
                            this.score -= puntos;
                        }
                        pointsPopup.setTextColor(Color.RED);
                        pointsPopup.setText("-" + puntos);
                        pointsPopup.startAnimation(this.scoreAnimation);
                        TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.label_score_game)), score, scoreLabel);
                    }
                }

                answer = "";
                if(difficulty == 1 || difficulty == 2){
                    generateRomanQuestion();
                }
                else {
                    generateArithmeticQuestion();
                }
            } else {
                // Same even-index slot layout as numberClicked: slot k is character 2k of
                // answerLabel.
                String subAnswerA = "";
                String subAnswerB;
                if(letterCounter == 0){
                    subAnswerB = answerLabel.getText().toString().substring(1);
                }
                else{
                    subAnswerA = answerLabel.getText().toString().substring(0,letterCounter*2);
                    subAnswerB = answerLabel.getText().toString().substring(letterCounter*2+1);
                }
                answerLabel.setText(new StringBuilder(subAnswerA).append(clickedButton.getText()).append(subAnswerB).toString());
                letterCounter++;
            }
        }
    }

    public final void generateRomanQuestion() {
        Random rndNum = new Random();
        // nextInt(3999) yields 0 to 3998, so the number is 1 to 3999, the range toRoman handles.
        int rndGenerated = rndNum.nextInt(3999) + 1;

        String romanNumber = toRoman(rndGenerated);

        // Easy mode shows the numeral and expects the arabic digits. Medium mode does the reverse.
        // With difficulty 3 neither branch runs and answerLength and expectedAnswer keep their old
        // values, so this method is only called for difficulties 1 and 2.
        if (difficulty == 1) {
            // Example: 1994 shows "MCMXCIV" and expects "1994" in 4 slots.
            questionText.setText(romanNumber);
            answerLength = String.valueOf(rndGenerated).length();
            expectedAnswer = String.valueOf(rndGenerated);
        } else if(difficulty == 2){
            // Example: 1994 shows "1994" and expects "MCMXCIV" in 7 slots, one per letter.
            questionText.setText(String.valueOf(rndGenerated));
            answerLength = romanNumber.length();
            expectedAnswer = romanNumber;
        }
        // letterCounter goes back to 0 so the next key fills the first blank.
        letterCounter = 0;
        String initialScore = "";
        for(int i=0; i < answerLength; i++) {
            initialScore +="_";
            if(i != (answerLength-1))
                initialScore +=" ";
        }

        if(difficulty == 1) {
            // Difficulty 1 sizes by the length of the numeral shown: over 12 letters, for example
            // 3888 = MMMDCCCLXXXVIII with 15, takes the smaller question text. After the
            // over-6.5-inch case, the height tiers are below 400, 850 and 1200 px.
            if(romanNumber.length()>12) {
                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
                }else
                    if(screenHeight<400){
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }else if(screenHeight<850){
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    }else if(screenHeight<1200){
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                    }else{
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    }


            }else{
                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
                }else
                if(screenHeight<400){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                }else if(screenHeight<850){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                }else if(screenHeight<1200){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                }else{
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                }

            }

        }else if(difficulty == 2) {
            // Difficulty 2 sizes by the answer's length, since the numeral is what gets typed:
            // over 11 letters shrinks answerLabel, for example the 15 letters of 3888.
            if(romanNumber.length()>11) {
                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
                }else
                    if(screenHeight<400){
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }else if(screenHeight<850){
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    }else if(screenHeight<1200){
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }else{
                        questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }


            }else{
                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47);
                }else
                if(screenHeight<400){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }else if(screenHeight<850){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }else if(screenHeight<1200){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                }else{
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                }

            }

        }

        // The blank row is written last, after its text size is set.
        answerLabel.setText(initialScore);
    }

    /**
     * Generates a random addition or subtraction whose operands are shown either
     * in roman numerals or in arabic numbers. An arabic question always asks for
     * the result in roman numerals; a roman question asks for it in roman or
     * arabic numbers at random.
     */
    public final void generateArithmeticQuestion() {
        // exercise holds the correct result; numA and numB are the drawn operands.
        int exercise = 0, numA = 0, numB = 0;
        Random rndNum = new Random();
        // operator 0 is addition and 1 is subtraction, with equal chance.
        int operator = rndNum.nextInt(2);

        if(operator == 0){//Add operation
            // numA is 1 to 199 and numB 1 to 99, so a sum is 2 to 298.
            numA = rndNum.nextInt(199) + 1;
            numB = rndNum.nextInt(99) + 1;
            exercise = numA+numB;
        }else {
            // The nested checks break only when numA and numB differ, so a difference is 1 to 198
            // and toRoman never gets 0, which would give an empty answer with no blanks.
            while (true) {//Subtr operation
                numA = rndNum.nextInt(199) + 1;
                numB = rndNum.nextInt(99) + 1;

                // exercise is the absolute difference, and the question text below puts the larger
                // number first. Example: numA 40 and numB 95 show 95 - 40 and expect 55.
                if (numA > numB)
                    exercise = numA - numB;
                else
                    exercise = numB - numA;

                if ((numA - numB) != 0) {
                    if ((numB - numA) != 0) {
                        break;
                    }
                }
            }
        }
        // num1 0 shows the operands in roman numerals and 1 in arabic digits, each with equal
        // chance.
        int num1 = rndNum.nextInt(2);
        if(num1 == 0){ //With roman numerals
            String wordsA = toRoman(numA), wordsB = toRoman(numB);

            if(operator == 0){//Add operation
                questionText.setText(wordsA+" + "+wordsB);
            }else { //Subtr operation
                if (numA > numB)
                    questionText.setText(wordsA + " - " + wordsB);
                else
                    questionText.setText(wordsB + " - " + wordsA);
            }
            // Question length is both numerals plus the 3 characters of the operator and its
            // spaces: XL + XCV gives 2 + 3 + 3 = 8, the short tier.
            int romanQuestionLength = wordsB.length()+wordsA.length()+3;

            // Over 12 characters takes smaller text; this tier has no separate 1200 px step, so
            // every screen of 850 px or more that is not over 6.5 inches uses 28 sp.
            if (romanQuestionLength > 12) {//Long roman question

                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                }else
                if(screenHeight<400){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }else if(screenHeight<850){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                }else{
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }

            }else{
                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                }else
                if(screenHeight<400){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }else if(screenHeight<850){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                }else if(screenHeight<1200){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                }else{
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                }

            }
        }
        else { //With arabic numbers
            if(operator == 0){//Add operation
                questionText.setText(numA+" + "+numB);
            }else {
                if (numA > numB)
                    questionText.setText(numA + " - " + numB);
                else
                    questionText.setText(numB + " - " + numA);
            }
            // Arabic operands are at most 3 digits each, so one size tier serves every arabic
            // question.
            if (screenInches > 6.5) {
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
            }else
            if(screenHeight<400){
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }else if(screenHeight<850){
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
            }else if(screenHeight<1200){
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            }else{
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
        }
        //Convert the result
        int num2 = rndNum.nextInt(2);

        //An arabic question always asks for a roman result
        if(num1 == 1){
            num2 = 0;
        }

        // For a roman result, the question text size set in this branch replaces the one chosen
        // above for the operands.
        if(num2 == 0){ //With roman numerals

            // Example: 288 gives CCLXXXVIII, 10 letters, so answerLength is 10 and the tier for 11
            // letters or fewer applies.
            String wordsReslut = toRoman(exercise);
            answerLength = wordsReslut.length();
            expectedAnswer = wordsReslut;

            if (wordsReslut.length() > 11) {
                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
                }else
                if(screenHeight<400){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }else if(screenHeight<850){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                }else if(screenHeight<1200){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                }else{
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                }

            }else{

                if (screenInches > 6.5) {
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47);
                }else
                if(screenHeight<400){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }else if(screenHeight<850){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                }else if(screenHeight<1200){
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                }else{
                    questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                }

            }
            // Shows the roman-letter keypad when the answer is roman, and the digit keypad when it
            // is arabic. These visibility settings must match expectedAnswer, or the user cannot
            // enter the answer.
            easyLayout.setVisibility(View.INVISIBLE);
            intermediateLayout.setVisibility(View.VISIBLE);
        }else {//To arabic numbers
            // Arabic result: one slot per digit, so 55 needs 2 and 198 needs 3.
            answerLength = String.valueOf(exercise).length();
            expectedAnswer = String.valueOf(exercise);
            if (screenInches > 6.5) {
                answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
            }else
            if(screenHeight<400){
                answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            }else if(screenHeight<850){
                answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
            }else if(screenHeight<1200){
                answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            }else{
                answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            }

            easyLayout.setVisibility(View.VISIBLE);
            intermediateLayout.setVisibility(View.INVISIBLE);
        }
        // Both branches end by resetting letterCounter and writing the blank row, as
        // generateRomanQuestion does.
        letterCounter = 0;
        String initialScore = "";
        for(int i=0; i < answerLength; i++) {
            initialScore +="_";
            if(i != (answerLength-1))
                initialScore +=" ";
        }
        answerLabel.setText(initialScore);
    }

    @Override
    public final void onPause(){
        super.onPause();
        // pausado is the only change here; myTimer is left running.
        pausado=true;
    }

    @Override
    public final void onResume(){
        super.onResume();
        pausado=false;
        // With ads on, the ad manager is created on the first resume and reused, then a banner is
        // requested; any exception is caught and ignored so resume completes.
        if(!AppFlags.adsRemoved) {
            try {
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            }catch (Exception e){

            }
        }
    }

    /**
     * Requests a rewarded ad when Wi-Fi, mobile data or the active network is connected, checked
     * in that order; the first connected one runs the request and the rest are skipped. With none
     * connected, a short network error toast is shown.
     */
    public void verAnuncioBonificado(View v){
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            // The flags are cleared before the loading dialog is shown so nothing from an earlier
            // request carries over.
            loadingCancelled = false;
            rewardEarned = false;
            try {
                showLoadingDialog();
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                // interstitialManager.c receives a MultiCallback with code 0 bound to this
                // activity; if the call throws, the loading dialog is closed and a bonus-ad error
                // toast is shown.
                interstitialManager.c(new MultiCallback(0, this));
            }catch (Exception e){
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), getString(R.string.bonus_ad_error), Toast.LENGTH_LONG).show();
            }
        }else {
            // Mobile data is tried only when Wi-Fi is absent or not connected; the steps are the
            // same as above.
            netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.isConnected()) {
                loadingCancelled = false;
                rewardEarned = false;
                try {
                    showLoadingDialog();
                    if (interstitialManager == null) {
                        interstitialManager = new AdManager(this);
                    }
                    interstitialManager.c(new MultiCallback(0, this));
                }catch (Exception e){
                    if (this.loadingDialog != null) {
                        this.loadingDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.bonus_ad_error), Toast.LENGTH_LONG).show();
                }
            }else {
                // Last fallback: whatever network the system reports as active.
                netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    loadingCancelled = false;
                    rewardEarned = false;
                    try {
                        showLoadingDialog();
                        if (interstitialManager == null) {
                            interstitialManager = new AdManager(this);
                        }
                        interstitialManager.c(new MultiCallback(0, this));
                    }catch (Exception e){
                        if (this.loadingDialog != null) {
                            this.loadingDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), getString(R.string.bonus_ad_error), Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Compares score with the best score ScoreStore holds under levelName, saving a new best and
     * showing it in gold, or showing the stored best in white.
     */
    public final void updateBestScore(){
        String bestScore = "";
        ProductInfo data = ScoreStore.getRecord(this, levelName);
        // No stored record: a score of 0 is shown but not saved, so a zero round creates no
        // record; any other score is inserted as the first record.
        if(data == null){
            if(this.score == 0) {
                statusLabel.setText(getString(R.string.label_state_ranking));
                statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                bestScore = String.valueOf(this.score);
                statusValue.setText(bestScore);
                statusValue.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                ScoreStore.insertRecord(this, levelName, String.valueOf(this.score), scoreSubmitted);
                statusLabel.setText(getString(R.string.label_rank_value));
                statusLabel.setTextColor(Color.parseColor("#DBA901"));
                bestScore = String.valueOf(this.score);
                statusValue.setText(bestScore);
                statusValue.setTextColor(Color.parseColor("#DBA901"));
            }
        }else {
            // data.name holds the stored score as text and is parsed as an int, so a value that is
            // not a whole number makes Integer.valueOf throw. Only a strictly higher score
            // replaces it: stored 900 and score 1050 updates to 1050, while 900 against 900 keeps
            // the old record.
            if(Integer.valueOf(data.name) < this.score){
                ScoreStore.updateRecord(this, levelName, String.valueOf(this.score), scoreSubmitted);
                statusLabel.setText(getString(R.string.label_rank_value));
                statusLabel.setTextColor(Color.parseColor("#DBA901"));
                bestScore = String.valueOf(this.score);
                statusValue.setText(bestScore);
                statusValue.setTextColor(Color.parseColor("#DBA901"));
            }else{
                statusLabel.setText(getString(R.string.label_state_ranking));
                statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                // The stored text is shown as is, not reformatted.
                bestScore = data.name;
                statusValue.setText(bestScore);
                statusValue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // scoreSubmitted is reset after each save, so the flag applies to one record write only.
        scoreSubmitted = false;
    }

    public void noVerAnuncioBonificado(View v){
        // Fades out the bonus offer panel over 700 ms; RomanNumeralsAnimationListener receives the
        // animation events.
        AnimationComposer.compose(Techniques.FadeOut, 700, Float.MAX_VALUE, Float.MAX_VALUE)
                .withListener(new RomanNumeralsAnimationListener(this))
                .playOn(findViewById(R.id.zoomBonusAction));
    }

    /**
     * Sets the round length by difficulty: 75, 90 or 120 seconds. An interstitial is loaded only
     * after the first game and once AdCounter.count has reached 2.
     */
    public void startGame(View v) {

        // With ads off this is skipped; otherwise no interstitial loads here until gameStarted is
        // true.
        if(!AppFlags.adsRemoved) {
            if (this.gameStarted && AdCounter.count >= 2) {
                loadInterstitial();
            }
        }

        // The round length is set here from difficulty, with the same values as the checked
        // methods, so a 15000 ms bonus length left in timeLimit is replaced before a normal round.
        if(difficulty == 1) {
            timeLimit = 75000;
        }
        else if(difficulty == 2) {
            timeLimit = 90000;
        }else{
            timeLimit = 120000;
        }

        // The layout and first question come before the timer starts.
        showGameLayout();
        startTimer();
    }

    public final void startTimer() {
        // The bonus round keeps the score of the previous game
        if(! (timeLimit == (initialTime * 1000))){
            extraTimeOffered = false;
            errorCounter = 0;
            correctCounter = 0;
            score =0;
            TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.label_score_game)), score, scoreLabel);
            statusLabel.setText("");
            statusValue.setText("");
        }

        // myTimer keeps the started GameTimer so onBackPressed can cancel it.
        myTimer = new GameTimer(this, timeLimit, 8).start();
    }

    /**
     * Each checked method highlights its button, unhighlights the other two and sets difficulty,
     * timeLimit and levelName together; levelName gives each difficulty its own best score in
     * updateBestScore.
     */
    public void checkedFacil(View v){

        easyButton.setBackgroundResource(R.drawable.difficulty_selected);
        intermediateButton.setBackgroundResource(R.drawable.difficulty_unselected);
        hardButton.setBackgroundResource(R.drawable.difficulty_unselected);
        difficulty = 1;
        timeLimit=75000;
        levelName = "math_numromanos_facil";
    }

    public void checkedMedio(View v){
        easyButton.setBackgroundResource(R.drawable.difficulty_unselected);
        intermediateButton.setBackgroundResource(R.drawable.difficulty_selected);
        hardButton.setBackgroundResource(R.drawable.difficulty_unselected);
        difficulty = 2;
        timeLimit = 90000;
        levelName = "math_numromanos_medio";
    }

    public void checkedDificil(View v){
        easyButton.setBackgroundResource(R.drawable.difficulty_unselected);
        intermediateButton.setBackgroundResource(R.drawable.difficulty_unselected);
        hardButton.setBackgroundResource(R.drawable.difficulty_selected);
        difficulty = 3;
        timeLimit=120000;
        levelName = "math_numromanos_dificil";
    }

    public final void showGameLayout(){

        // Hides the menu views and shows the question area and score labels.
        startButton.setVisibility(View.INVISIBLE);
        floatButton.setVisibility(View.INVISIBLE);

        mainLayout.setVisibility(View.INVISIBLE);
        scrollContent.setVisibility(View.INVISIBLE);
        rightPanel.setVisibility(View.VISIBLE);
        answerLabel.setVisibility(View.VISIBLE);

        bonusPanel.setVisibility(View.INVISIBLE);
        // A 10 ms FadeIn is played on the hidden bonus panel, leaving it at the end state of a
        // FadeIn for the next time it is shown.
        AnimationComposer.compose(Techniques.FadeIn, 10, Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.zoomBonusAction));
        resultsPanel.clearAnimation();
        resultsPanel.setVisibility(View.INVISIBLE);

        timeUpLayout.clearAnimation();
        timeUpLayout.setVisibility(View.INVISIBLE);

        recordPanel.setVisibility(View.INVISIBLE);
        countdownLabel.setVisibility(View.VISIBLE);
        scoreLabel.setVisibility(View.VISIBLE);
        valueLabel.setVisibility(View.VISIBLE);


        // Easy expects arabic digits and medium roman letters, so each shows the matching keypad
        // before its question; difficulty 3 leaves the keypad choice to
        // generateArithmeticQuestion, which picks it per question.
        if(difficulty == 1){
            easyLayout.setVisibility(View.VISIBLE);
            intermediateLayout.setVisibility(View.INVISIBLE);
            generateRomanQuestion();
        }
        else if (difficulty == 2){
            easyLayout.setVisibility(View.INVISIBLE);
            intermediateLayout.setVisibility(View.VISIBLE);
            generateRomanQuestion();
        }else{
            generateArithmeticQuestion();
        }
    }

    public final void showLoadingDialog(){
        // A new dialog is made on each call and stored in loadingDialog, where the ad request's
        // error path dismisses it. It is cancelable, and DialogCancelListener with code 3 handles
        // a cancel.
        this.loadingDialog = new ProgressDialog(this, R.style.TrasparenciaIntersiticialDialog);
        this.loadingDialog.setTitle(getString(R.string.loading_reward_ad_title));
        this.loadingDialog.setMessage(getString(R.string.loading_reward_ad_message));
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.show();
        this.loadingDialog.setOnCancelListener(new DialogCancelListener(3, this));
    }

    public final void playResultSound(boolean result) {
        try {
            MediaPlayer resultSound;

            // true plays the correct-answer sound and false the error sound; a new MediaPlayer is
            // created on each call.
            if (result == true)
                resultSound = MediaPlayer.create(this, R.raw.acierto);
            else
                resultSound = MediaPlayer.create(this, R.raw.error);

            // MediaPlayer.create returns null when the player cannot be made, and then no sound
            // plays; any exception is ignored so grading continues.
            if (resultSound != null) {
                resultSound.start();

                resultSound.setOnCompletionListener(new MediaCompletionListener(10));
            }
        } catch (Exception e) {
        }
    }

    //Funcion para convertir numero arabigos a romanos
    //"This works with number between 1 and 3999"
    public static String toRoman(int rndGenerated){
        // lastDigit holds the thousands, secondLastDigit the hundreds, thirdLastDigit the tens and
        // fourthLastDigit the units. Example: 2648 gives 2, 6, 4 and 8.
        String romanNumber = "";
        int lastDigit = rndGenerated / 1000;
        int secondLastDigit = (rndGenerated / 100) % 10;
        int thirdLastDigit = (rndGenerated / 10) % 10;
        int fourthLastDigit = rndGenerated % 10;

        // One M per thousand; 4000 and up would give four or more Ms.
        for(int i = 1; i <= lastDigit; i++){
            romanNumber += "M";
        }
        // Each lower digit follows one pattern: 9 gives the subtractive pair, 5 to 8 the
        // five-letter plus one letter per unit above 5, 4 the other subtractive pair, and 0 to 3
        // that many single letters. Hundreds: 6 gives DC and 8 gives DCCC.
        if(secondLastDigit == 9){
            romanNumber += "CM";
        }else if(secondLastDigit >= 5){
            romanNumber += "D";
            for(int i=6; i<=secondLastDigit; i++){
                romanNumber += "C";
            }
        }else if(secondLastDigit == 4){
            romanNumber += "CD";
        }else{
            for(int i=1; i<=secondLastDigit; i++){
                romanNumber += "C";
            }
        }

        // Tens use L, X and C the same way: 4 gives XL and 7 gives LXX.
        if(thirdLastDigit == 9){
            romanNumber += "XC";
        }else if(thirdLastDigit >= 5){
            romanNumber += "L";
            for(int i=6; i<=thirdLastDigit; i++){
                romanNumber += "X";
            }
        }else if(thirdLastDigit == 4){
            romanNumber += "XL";
        }else{
            for(int i=1; i<=thirdLastDigit; i++){
                romanNumber += "X";
            }
        }

        if(fourthLastDigit == 9){
            romanNumber += "IX";
        }else if(fourthLastDigit >= 5){
            romanNumber += "V";
            for(int i=6; i<=fourthLastDigit; i++){
                romanNumber += "I";
            }
        }else if(fourthLastDigit == 4){
            romanNumber += "IV";
        }else{
            for(int i=1; i<=fourthLastDigit; i++){
                romanNumber += "I";
            }
        }
        // Zero gives an empty string, since each loop runs zero times and each branch adds
        // nothing.
        return romanNumber;
    }
}
