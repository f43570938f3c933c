/*
 * Runs a timed mental-arithmetic game. onCreate reads the sound and vibration settings, loads
 * fonts and animations, and sizes every panel, label and keypad button from the screen's height,
 * width, diagonal inches and density. startGame resets the game state, starts the question timer
 * (a MentalCalcTimer in mode 0) and calls startPhase, which locks the keypad and starts a second
 * MentalCalcTimer in mode 1. btnRespClicked collects keypad presses until as many characters as
 * the answer has are typed, then scores the attempt and adjusts round, operationCount, roundTime
 * and the remaining time before calling startPhase again. The class reads the public fields answer
 * and timeLeft but, apart from resets, never assigns them itself.
 */
package renvitra.brain.games.Matematicas;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;

import handlers.MentalCalcTimer;
import handlers.CalculoMentalRunnable;

import renvitra.brain.games.R;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

import com.google.android.gms.internal.ads.ZJ;
import com.google.android.gms.internal.play_billing.AdCounter;

/**
 * Uses interstitialManager, loadInterstitial and loadBannerAd inherited from BaseGameActivity.
 */
public class MathCalculoMentalActivity extends BaseGameActivity {

    public TextView answerLabel,levelLabel, timeLabel, scoreLabel,feedbackLabel, finalScoreLabel, correctCountLabel, errorCountLabel, correctPercentLabel,scoreCaption, correctCaption, errorCaption, correctPercentCaption;
    public TextView recordLabel, recordValue,timeUpLabel;
    public Button mainButton,skipButton;
    public LinearLayout optionsLayout;
    public ScrollView scrollView;
    public RelativeLayout hintPanel, answerPanel, startPanel, resultPanel;
    public Animation feedbackAnimation, pulseAnimation, slideOutAnimation, slideInAnimation;
    /**
     * questionTimer runs the game clock and pauseTimer the delay of each phase; onBackPressed
     * cancels both so neither keeps running once the screen is closed.
     */
    public CountDownTimer questionTimer, pauseTimer;
    public SharedPreferences preferences;
    public Typeface titleTypeface,digitTypeface;
    /**
     * All times are milliseconds: totalTime is the length given to the question timer (120000 at
     * the start of a game) and roundTime starts at 2000 and shrinks with each correct answer.
     * typedLength counts the keys pressed for the current attempt, and answer is the value the
     * typed text is checked against.
     */
    public int screenWidth, screenHeight, shadowRadius,score = 0,totalTime = 60 * 2 * 1000,round,operationCount,operationsShown,typedLength = 0,answer,roundTime = 2000,correctCount = 0,errorCount = 0;// totalTime: 2 Minute
    /**
     * Holds milliseconds, because it is added to 2000 to build the next totalTime after a correct
     * answer.
     */
    public long timeLeft = 0;// 0 seconds
    public String typedInput = "",lastOperation = "";
    public boolean vibrationEnabled,soundEnabled;
    public double screenInches;
    /**
     * Not read or written by the methods of this class.
     */
    public int mainButtonLeft = 0;
    public boolean started = false;
    /**
     * Not read or written by the methods of this class.
     */
    public boolean scoreSubmitted = false;
    /**
     * Set false in onResume and true in onPause; the methods of this class do not read it.
     */
    public boolean paused = false;

    public final String gameTag = "calculo_mental";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_calculo_mental);

        // Both settings default to true when the key has never been stored, so sound and vibration
        // are on for a new install.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = preferences.getBoolean("Vibracion",true);
        soundEnabled = preferences.getBoolean("Sonido", true);

        // The application context is used for these animations. feedbackAnimation is replayed on
        // every scored attempt; the other three are loaded but never started by this class.
        feedbackAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_normal);
        pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right_to_left);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rebote_entrada);

        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        digitTypeface = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        mainButton = (Button)findViewById(R.id.btn_principal);
        mainButton.setTypeface(titleTypeface);
        mainButton.setPaintFlags(mainButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow offset and radius scale with the button's text size from the layout, e.g. 60
        // px text gives (int)(60 * 0.07) = 4 px.
        int mainButtonShadow = (int) (mainButton.getTextSize() * 0.07);
        mainButton.setShadowLayer(mainButtonShadow, mainButtonShadow, mainButtonShadow, Color.BLACK);

        optionsLayout = (LinearLayout)findViewById(R.id.layout_opciones);

        levelLabel = (TextView)findViewById(R.id.txt_cabecera);
        // Computed from levelLabel's layout text size before any setTextSize call below, then
        // shared by the time, score and answer labels and by all 12 keypad buttons, e.g. 40 px
        // text gives a radius of 2.
        shadowRadius = (int) (levelLabel.getTextSize() * 0.05);
        levelLabel.setTypeface(titleTypeface);
        levelLabel.setPaintFlags(levelLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        levelLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        feedbackLabel = (TextView)findViewById(R.id.txt_feedback);

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenInches = ScreenUtils.getScreenInches(this);

        RelativeLayout.LayoutParams feedbackParams = (RelativeLayout.LayoutParams) feedbackLabel.getLayoutParams();
        // The top margin of the feedback text is a ninth of the screen height, e.g. 213 px on a
        // 1920 px screen.
        feedbackParams.setMargins(0, screenHeight / 9, 0, 0);
        feedbackLabel.setLayoutParams(feedbackParams);

        timeLabel = (TextView)findViewById(R.id.txt_tiempo_estado);
        timeLabel.setTypeface(titleTypeface);
        timeLabel.setPaintFlags(timeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        timeLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        scoreLabel = (TextView)findViewById(R.id.txt_puntos);
        scoreLabel.setTypeface(titleTypeface);
        scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        answerLabel = (TextView)findViewById(R.id.txt_respuesta_calculo);
        answerLabel.setTypeface(titleTypeface);
        answerLabel.setPaintFlags(answerLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        answerLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

        startPanel = (RelativeLayout)findViewById(R.id.startPanel);
        // Pixels per dp, used below for the 5 dp bottom margin of the main button on short
        // screens.
        final float density = getResources().getDisplayMetrics().density;

        //Make Answer Panel size and position
        resultPanel = (RelativeLayout)findViewById(R.id.resultPanel);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resultPanel.getLayoutParams();

        // 800 px of height is the limit used throughout onCreate: screens below it get tighter
        // margins and sizes.
        if(screenHeight < 800){
            // Change the values of the margin at runtime
            params.setMargins(0,ScreenUtils.dpToPx(this, 15) , 0, 0);
        }else{
            // Change the values of the margin at runtime
            params.setMargins(0,ScreenUtils.dpToPx(this, 30) , 0, 0);
        }

        // Apply the updated params to your view
        resultPanel.setLayoutParams(params);
        scrollView = (ScrollView)findViewById(R.id.scrollView);

        TextView textViewResult = (TextView)findViewById(R.id.textViewResult);
        textViewResult.setTypeface(titleTypeface);

        TextView textViewExlain = (TextView)findViewById(R.id.textViewExplain);
        textViewExlain.setTypeface(titleTypeface);
        textViewExlain.setPaintFlags(textViewExlain.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordLabel = (TextView) findViewById(R.id.ratingLabel);
        recordLabel.setTypeface(titleTypeface);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordValue = (TextView) findViewById(R.id.streakLabel);
        recordValue.setTypeface(titleTypeface);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        skipButton =  (Button)findViewById(R.id.skipButton);

        hintPanel = (RelativeLayout)findViewById(R.id.hintPanel);

        timeUpLabel =  (TextView)findViewById(R.id.titleLabel);
        timeUpLabel.setTypeface(titleTypeface);

        answerPanel =  (RelativeLayout)findViewById(R.id.answerPanel);

        scoreCaption = (TextView)findViewById(R.id.choiceLabel1);
        scoreCaption.setTypeface(digitTypeface);

        correctCaption = (TextView)findViewById(R.id.choiceLabel2);
        correctCaption.setTypeface(digitTypeface);

        errorCaption = (TextView)findViewById(R.id.choiceLabel3);
        errorCaption.setTypeface(digitTypeface);

        correctPercentCaption = (TextView)findViewById(R.id.choiceLabel4);
        correctPercentCaption.setTypeface(digitTypeface);

        finalScoreLabel = (TextView)findViewById(R.id.digitLabel1);
        finalScoreLabel.setTypeface(digitTypeface);

        correctCountLabel = (TextView)findViewById(R.id.digitLabel2);
        correctCountLabel.setTypeface(digitTypeface);

        errorCountLabel = (TextView)findViewById(R.id.digitLabel3);
        errorCountLabel.setTypeface(digitTypeface);

        correctPercentLabel = (TextView)findViewById(R.id.digitLabel4);
        correctPercentLabel.setTypeface(digitTypeface);

        RelativeLayout optionsPanel =  (RelativeLayout)findViewById(R.id.optionsPanel);
        android.view.ViewGroup.LayoutParams layoutParams = optionsPanel.getLayoutParams();
        // The options panel takes a thirteenth of the screen height, e.g. 1920 / 13 = 147 px.
        layoutParams.height = screenHeight / 13;

        if(screenHeight < 800){
            // Integer division happens before the multiply: a width of 1080 gives 1080 / 4 = 270,
            // then 270 * 2.4 = 648 px wide, and 1080 / 5.8 = 186 px high.
            mainButton.getLayoutParams().width = (int) ((screenWidth / 4 * 2.4));
            mainButton.getLayoutParams().height = (int) ((screenWidth / 5.8));

            // On short screens the answer label is narrower (8.2 tenths of the width) and shorter
            // (height / 4.5) than the 9 tenths and height / 4 used in the else branch.
            answerLabel.getLayoutParams().width = (int) ((screenWidth / 10 * 8.2));
            answerLabel.getLayoutParams().height = (int) ((screenHeight / 4.5));

            RelativeLayout.LayoutParams screnparams = (RelativeLayout.LayoutParams) startPanel.getLayoutParams();

            // Change the values of the margin at runtime
            screnparams.setMargins(0, ScreenUtils.dpToPx(this, 15), 0, 0);

            // Apply the updated params to your view
            startPanel.setLayoutParams(screnparams);

            RelativeLayout.LayoutParams mainButtonParams = (RelativeLayout.LayoutParams) mainButton.getLayoutParams();

            // Change the values of the margin at runtime
            mainButtonParams.setMargins(0, 0, 0, (int) ((5 * density) + 0.5f));

            // Apply the updated params to your view
            mainButton.setLayoutParams(mainButtonParams);

            // Only short screens set this size here; taller screens keep the layout size unless
            // the inch or density branches below change it.
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        }else{
            mainButton.getLayoutParams().width = (int) ((screenWidth / 4 * 2.4));
            mainButton.getLayoutParams().height = (int) ((screenWidth / 5.8));

            answerLabel.getLayoutParams().width = (int) ((screenWidth / 10 * 9));
            answerLabel.getLayoutParams().height = (int) ((screenHeight / 4));
        }

        RelativeLayout keypadPanel =  (RelativeLayout)findViewById(R.id.keypadPanel);
        // Keypad and answer panel share the same box: six sevenths of the width and two fifths of
        // the height, e.g. 1080 x 1920 gives 924 x 768.
        keypadPanel.getLayoutParams().width = (screenWidth / 7 * 6);
        keypadPanel.getLayoutParams().height = (screenHeight / 5 * 2);

        answerPanel.getLayoutParams().width = (screenWidth / 7 * 6);
        answerPanel.getLayoutParams().height = (screenHeight / 5 * 2);

        // With ads shown the scroll view is capped at 3.3 sixths of the height, e.g. 1920 / 6 =
        // 320, times 3.3 = 1056 px; without ads it keeps its layout height.
        if(!AppFlags.adsRemoved)
            scrollView.getLayoutParams().height = (int) ((screenHeight / 6 * 3.3));

        ImageView relativeLayout4 = (ImageView) findViewById(R.id.resultImage);
        relativeLayout4.getLayoutParams().height = (screenWidth / 8);
        relativeLayout4.getLayoutParams().width = (screenWidth / 3);

        final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();

        // Each of the 12 keypad buttons is found by a resource name built from its index and
        // resolved at runtime with getIdentifier, so the layout must define an id for every name
        // from 1 to 12; getIdentifier returns 0 for a name it cannot find.
        for (int i = 1; i < 13; i++) {

            String buttonName = ZJ.l(i, "btn");
            int resID = getResources().getIdentifier(buttonName, "id", getPackageName());
            Button button = (Button) findViewById(resID);
            button.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

            // Button sizes get smaller relative to width as the screen grows: 6.5 tenths on
            // screens above 7.5 inches, 7.8 on short screens and 8.5 by 8 otherwise. For example,
            // 1080 px wide gives (int)(108 * 8.5) / 4 = 229 px wide and 864 / 4 = 216 px high.
            if(screenInches > 7.5){
                button.getLayoutParams().width = (int)(screenWidth / 10 * 6.5) / 4;
                button.getLayoutParams().height = (int)(screenWidth / 10 * 6.5) / 4;
            }else{
                if(screenHeight < 800){
                    button.getLayoutParams().width = (int)(screenWidth / 10 * 7.8) / 4;
                    button.getLayoutParams().height = (int)(screenWidth / 10 * 7.8) / 4;
                }else{
                    button.getLayoutParams().width = (int)(screenWidth / 10 * 8.5) / 4;
                    button.getLayoutParams().height = (int)(screenWidth / 10 * 8) / 4;
                }
            }

            // Button 12 always gets a smaller text size than the other eleven. Screens of 4.5
            // inches up to 6.5 inches that fall outside the density tests keep the size from the
            // layout.
            if(screenInches > 6.5){
                if (i== 12)
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                else
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            }else{
                // Dense screens with few pixels are caught first, e.g. 720 px high at 320 dpi, and
                // get the smallest text before the inch checks are reached.
                if( (screenHeight < 500 &&  displayMetrics.densityDpi > 160) ||
                    (screenHeight < 1000 &&  displayMetrics.densityDpi >= 320) ||
                    (screenWidth < 1000 &&  displayMetrics.densityDpi > 400)){
                    if (i== 12)
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    else
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }else if(screenInches < 4.0){
                    if (i== 12)
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    else
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }else if(screenInches < 4.5){
                    if (i== 12)
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    else
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                }
            }
        }

        // Large screens above 6.5 inches get fixed large sizes for every label; the else branch
        // shrinks them only on the dense, low-pixel screens matched by the same tests as the
        // keypad, minus the under-500 px case.
        if(screenInches > 6.5){
                levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                feedbackLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 75);

                scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                errorCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                correctPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

                finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                correctCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                errorCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                correctPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

                textViewResult = (TextView)findViewById(R.id.textViewResult);
                textViewResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                textViewExlain = (TextView)findViewById(R.id.textViewExplain);
                textViewExlain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

                timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else{

            if( (screenHeight < 1000 &&  displayMetrics.densityDpi >= 320) ||
                    (screenWidth < 1000 &&  displayMetrics.densityDpi > 400) ){
                levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);

                mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                feedbackLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                errorCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                correctPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                correctCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                errorCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                correctPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                textViewResult = (TextView)findViewById(R.id.textViewResult);
                textViewResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                textViewExlain = (TextView)findViewById(R.id.textViewExplain);
                textViewExlain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        
            }else {
                // Screens of 800 px height or more that fail the density test keep all their
                // layout text sizes; only short ones get the main button margin and a 45 sp
                // answer.
                if(screenHeight < 800){
                    //Set Main Button Margins
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mainButton.getLayoutParams();
                    // Change the values of the margin at runtime
                    params1.setMargins(0, 0, 0, (int) ((5 * density) + 0.5f));

                    // Apply the updated params to your view
                    mainButton.setLayoutParams(params1);

                    answerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);

                }
            }
        }

        int buttonHeight;

        // Read after the sizing branches above, so the skip button matches the final main button
        // height, e.g. 186 * 0.99 gives 184 px.
        buttonHeight = mainButton.getLayoutParams().height;

        skipButton.getLayoutParams().width = (screenWidth / 6);
        skipButton.getLayoutParams().height = (int)(buttonHeight * 0.99);

        if (!AppFlags.adsRemoved) {
            // An interstitial is loaded only once the shared counter AdCounter.count has reached 2;
            // onBackPressed raises that counter until then.
            if (AdCounter.count >= 2) {
                // Runs only while ads are still enabled.
                loadInterstitial();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The base handling runs first; the timers are then cancelled so neither fires after the
        // screen is closing.
        super.onBackPressed();

        if (questionTimer != null) questionTimer.cancel();
        if (pauseTimer != null)    pauseTimer.cancel();

        if (!AppFlags.adsRemoved) {
            // At the threshold the runnable is posted 50 ms later with this activity and the value
            // 1; below it the back press only adds to the shared counter, so the second earlier
            // press reaches the threshold.
            if (AdCounter.count >= 2) {
                new Handler().postDelayed(new CalculoMentalRunnable(this, 1), 50);
            } else {
                AdCounter.count++;
            }
        }
        // finish is called after the ad logic so the counter and the posted runnable are handled
        // before the screen closes; the transition slides the new screen in from the left.
        finish();
        overridePendingTransition(R.anim.slide_in_left_to_right,
                R.anim.slide_out_right_to_left);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        if(!AppFlags.adsRemoved) {
            try {
                // The ad manager is created once and kept across resumes; any exception from the
                // ad setup is swallowed so resuming goes on without ads.
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {
            }
        }
    }

    public void startGame(View view){

        // An interstitial is requested only when started is already true and the shared counter
        // has reached 2, the same threshold used in onCreate.
        if (started && !AppFlags.adsRemoved) {
            if (AdCounter.count >= 2) {
                loadInterstitial();
            }
        }

        recordLabel.setText("");
        recordValue.setText("");
        // Every value the round logic changes is put back to its start value here, so a new game
        // does not keep the shortened roundTime or raised operationCount of the last one.
        totalTime = 60 * 2 * 1000;
        roundTime = 2000;
        timeLeft = 0;
        typedInput = "";
        typedLength = 0;
        round = 1;
        // Each game begins with 4 operations; operationCount grows as rounds are won.
        operationCount = 4;
        operationsShown = 0;
        lastOperation = "";
        answerLabel.setText("");

        // Animations are cleared before hiding, otherwise a running animation could keep drawing a
        // panel set to INVISIBLE.
        hintPanel.clearAnimation();
        hintPanel.setVisibility(View.INVISIBLE);

        answerPanel.clearAnimation();
        answerPanel.setVisibility(View.INVISIBLE);

        optionsLayout.setVisibility(View.INVISIBLE);
        mainButton.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        skipButton.setVisibility(View.INVISIBLE);
        startPanel.setVisibility(View.VISIBLE);

        errorCount = 0;
        correctCount = 0;
        score = 0;

        // The score text is the localized caption followed by the score, rebuilt the same way
        // after every scored answer.
        scoreLabel.setVisibility(View.VISIBLE);
        TextFormatter.appendAndSetText(new StringBuilder().append(this.getString(R.string.str_score)), score, scoreLabel);
        resultPanel.setVisibility(View.VISIBLE);
        answerLabel.setVisibility(View.VISIBLE);
        levelLabel.setVisibility(View.VISIBLE);
        timeLabel.setVisibility(View.VISIBLE);

        // The mode 0 timer runs for the full 120000 ms; startPhase(true) then starts the first
        // phase 300 ms later.
        questionTimer = new MentalCalcTimer(this,totalTime, 0).start();
        startPhase(true);
    }

    /**
     * Resolves the same 12 button names as onCreate on each call and applies the title font
     * together with the enabled state, so calling it with false both styles and locks the keypad.
     */
    public final void styleNumberButtons(boolean enabled) {
        for (int i = 1; i < 13; i++) {
            String buttonName = ZJ.l(i, "btn");
            int resID = getResources().getIdentifier(buttonName, "id", getPackageName());
            Button button = (Button) findViewById(resID);
            button.setTypeface(titleTypeface);
            button.setPaintFlags(button.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            button.setEnabled(enabled);
        }
    }

    /**
     * With redrawOnly true the keypad is locked and the mode 1 timer waits a fixed 300 ms; with
     * false it waits roundTime and leaves the keypad as it is. This class only ever passes true.
     */
    public final void startPhase(boolean redrawOnly) {
        int delayMs;
        if (!redrawOnly) delayMs = roundTime; else {
            styleNumberButtons(false);
            delayMs = 300;

        }
        // Each call replaces pauseTimer with a new one.
        pauseTimer = new MentalCalcTimer(this,delayMs, 1).start();
    }

    public void btnRespClicked(View view) {

        // Number of characters the answer takes, the minus sign included
        int digits,number;

        // A negative answer counts its minus sign, e.g. -45 gives log10(45) = 1.65, truncated to
        // 1, plus 1 gives 2 digits, plus 1 for the sign gives 3. answer is briefly made positive
        // and then put back to its negative value.
        if(answer < 0)
        {
            number = answer * -1;
            answer = number;
            digits = (int)(Math.log10(number)+1);
            digits = digits + 1;
            answer = number *-1;
        }
        else if(answer == 0)
        {
            // log10 is undefined at 0, so zero is given one character directly.
            digits =1;
        }
        else
        {
            number = answer;
            // log10 is exact at powers of ten, so 100 gives 2 + 1 = 3 digits and 99 gives
            // (int)2.99 = 2.
            digits = (int)(Math.log10(number)+1);
        }

        Button b = (Button) view;

        //If is clear button
        if (b.getText().toString().equals("Clear"))
        {
            answerLabel.setText("");
            typedInput = "";
            typedLength = 0;
            return;
        }      

        answerLabel.setText(typedInput + b.getText().toString());
        typedInput = typedInput+b.getText().toString();
        typedLength++;

        // An attempt is judged only when exactly as many keys are pressed as the answer has
        // characters, e.g. two presses for 42, so a wrong first digit is only scored once the last
        // key is pressed.
        if(typedLength == digits)
        {
            // The check compares text, so the typed string must match the integer's own string
            // form, including a leading minus for negative answers.
            if(String.valueOf(answer).equals(answerLabel.getText().toString()))
            {
                correctCount++;
                if(soundEnabled) playFeedbackSound(true);

                this.score += 300;
                feedbackLabel.setTextColor(Color.GREEN);
                feedbackLabel.setText(String.valueOf(300));
                //Start the animation
                feedbackLabel.startAnimation(feedbackAnimation);
                // Every second correct answer (when round becomes odd) adds one to operationCount,
                // so difficulty grows every two rounds.
                round++;
                // round starts at 1, so a correct answer moves it to 2 (no change), and the next
                // one moves it to 3, raising operationCount from 4 to 5.
                if(round%2 != 0) operationCount++;
                // roundTime drops 100 ms for each correct answer up to round 6 and 25 ms after
                // that, e.g. 2000 goes to 1500 after five correct answers, then 1475 at round 7.
                if (round > 6) roundTime-=25;
                else roundTime-=100;
                if (questionTimer != null) questionTimer.cancel();

                // Question timer
                totalTime = (int) (timeLeft + 2 * 1000);
                questionTimer = new MentalCalcTimer(this,totalTime, 0).start();

            }
            else
            {
                if(vibrationEnabled) ScreenUtils.vibrate(getApplicationContext(),200);
                if(soundEnabled) playFeedbackSound(false);

                errorCount++;
                //Apply penalization
                if(this.score == 0)
                {
                    score = 0;
                    feedbackLabel.setTextColor(Color.RED);
                    feedbackLabel.setText(String.valueOf(0));
                    //Start the animation
                    feedbackLabel.startAnimation(feedbackAnimation);
                }
                else {
                    score = score - 100;
                    feedbackLabel.setTextColor(Color.RED);
                    feedbackLabel.setText("-" + String.valueOf(100));
                    //Start the animation
                    feedbackLabel.startAnimation(feedbackAnimation);
                }
            }

            // Runs for both outcomes: the score text is refreshed and the attempt state is cleared
            // before the next phase locks the keypad again.
            TextFormatter.appendAndSetText(new StringBuilder().append(this.getString(R.string.str_score)), score, scoreLabel);
            typedInput="";
            typedLength=0;
            // Reset after every scored attempt, whether right or wrong, so the next phase starts
            // its count of shown operations from zero.
            operationsShown = 0;
            answerLabel.setText("");

            startPhase(true);
        }
        
    }

    /**
     * A new MediaPlayer is built for each sound. MediaPlayer.create returns null when it cannot
     * prepare the file, hence the null check, and the completion listener is attached only to a
     * player that started.
     */
    public final void playFeedbackSound(boolean success) {
        try {
            MediaPlayer mp;
            if (success) {
                mp = MediaPlayer.create(this, R.raw.success_soft);
            } else {
                mp = MediaPlayer.create(this, R.raw.fail_soft);
            }
            if (mp != null) {
                mp.start();
                mp.setOnCompletionListener(new MediaCompletionListener(8));
            }
        } catch (Exception e) {
            // Playback errors are ignored
        }
    }
}
