/*
 * Runs a number-pyramid puzzle. Each round builds a pyramid whose base holds random digits from 1
 * to 5, and every cell above it is the sum of the two cells below. Some cells are hidden, and the
 * player fills the blanks from an on-screen keypad. startGame resets round state, then calls
 * initBoard, which fills pyramidValues with the solution and displayValues with the same order but
 * "" for hidden cells. buildPyramid then turns displayValues into positioned text views, apex
 * first. introNum edits the blank held in answerField and keeps missingCount in step, enabling the
 * check button at zero. onPause and onResume keep the chronometer from counting paused time.
 */
package renvitra.brain.games.Logica;

import text.TextFormatter;

import tasks.ActivityHolder;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.GameClickListener;

import app.animation.PyramidClickListener;

import renvitra.brain.games.R;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LogicPiramideActivity extends BaseGameActivity {

    // Computo
    public long elapsedTime = 0;
    /**
     * Wall-clock stamp from SystemClock.elapsedRealtime taken in onPause; onResume moves the
     * chronometer base forward by the time since this stamp. startGame resets it to 0.
     */
    public long pauseTime = 0;
    /**
     * When true and ads are enabled, startGame loads an interstitial before a new game, provided
     * AdCounter.count has reached 2.
     */
    public boolean adPending = false;
    public boolean scoreSubmitted = false;
    public int mainButtonLeft = 0;

    public Typeface clarendoFont;
    public Typeface crayonFont;
    public SharedPreferences preferences;

    public TextView scoreLabel;
    public Chronometer gameTimer;
    public TextView roundCounterLabel;
    public int textShadowRadius;

    public TextView recordLabel;
    public TextView recordTimeLabel;

    public Animation fadeAnimation;

    /**
     * Preference key for the chosen difficulty; the three checked* handlers keep it in step with
     * difficulty.
     */
    public String levelKey = "logic_piramide_facil";

    // Difficulty: 1=easy (5 base, 15 cells), 2=medium (6 base, 21 cells), 3=hard (7 base, 28 cells)
    public int difficulty = 1;
    /**
     * 1-based round number, shown as "n/5". initBoard uses it to pick the visibility pattern for
     * the round from shuffledDigits.
     */
    public int currentRound;
    /**
     * Reset to 0 by startGame at the start of each game.
     */
    public int errorCount;
    /**
     * Number of hidden cells that are still empty. initBoard sets it to the hidden count, and
     * introNum decrements it when a blank first gets a digit and increments it on Clear. The check
     * button is enabled only at 0.
     */
    public int missingCount;

    /**
     * Full solution as decimal strings, apex first, then each row left to right, so row r
     * (0-based) starts at index r*(r+1)/2.
     */
    public ArrayList pyramidValues;
    /**
     * Same order as pyramidValues, but with "" in every hidden cell. buildPyramid reads it cell by
     * cell in this order.
     */
    public ArrayList displayValues;
    /**
     * A shuffled permutation of "0" to "8", built once per game in round 1. Entry currentRound-1
     * selects the visibility pattern, so the five rounds use five different patterns.
     */
    public ArrayList shuffledDigits;

    public Button mainButton;
    public Button leaderboardButton;
    public Button checkButton;

    public TextView answerField;

    public Button easyButton;
    public Button mediumButton;
    public Button hardButton;

    public TextView timeLabel;
    public TextView levelLabel;
    public TextView errorsLabel;
    public TextView timeCaptionLabel;
    public TextView levelCaptionLabel;
    public TextView errorsCaptionLabel;

    public RelativeLayout pyramidLayout;
    public RelativeLayout gameLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout answerLayout;
    public LinearLayout buttonRow;
    public ScrollView scrollContainer;

    /**
     * Selects hard: only the hard button shows the pressed drawable. Takes effect at the next
     * startGame, which reads difficulty.
     */
    public void checkedDificil(View view) {
        easyButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        mediumButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        hardButton.setBackgroundResource(R.drawable.boton_pulsado);
        difficulty = 3;
        levelKey = "logic_piramide_dificil";
    }

    /**
     * Selects easy (difficulty 1); the three handlers differ only in which button is pressed, the
     * level number and the key.
     */
    public void checkedFacil(View view) {
        easyButton.setBackgroundResource(R.drawable.boton_pulsado);
        mediumButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        hardButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficulty = 1;
        levelKey = "logic_piramide_facil";
    }

    /**
     * Selects medium (difficulty 2) with its matching preference key.
     */
    public void checkedMedio(View view) {
        easyButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        mediumButton.setBackgroundResource(R.drawable.boton_pulsado);
        hardButton.setBackgroundResource(R.drawable.boton_no_pulsado);
        difficulty = 2;
        levelKey = "logic_piramide_medio";
    }

    /**
     * Keypad handler. Does nothing to the cell when no blank is selected, since answerField is
     * null after startGame until something assigns it.
     */
    public void introNum(View view) {
        if(answerField != null) {
            Button tappedButton = (Button) view;
            // The keypad's clear key is recognised by its label text, so renaming that label would
            // turn it into a digit key.
            if (tappedButton.getText().toString().equals("Clear")) {
                // Clearing an empty cell changes nothing; only a cell that held digits goes back
                // to missing and disables checking.
                if(answerField.getText().toString().equals("") == false) {
                    answerField.setText("");
                    // The cell is blank again, so the count of unfilled cells rises and the check
                    // button must be turned off.
                    missingCount++;
                    checkButton.setBackgroundResource(R.drawable.check_piramide_gris);
                    checkButton.setEnabled(false);
                }
            } else {
                // An empty cell receiving its first digit counts as filled, so missingCount is
                // decremented only once per cell, not per digit.
                if(answerField.getText().toString().equals("")) {
                    missingCount--;
                }
                // A lone "0" is replaced rather than extended, so no value gets a leading zero:
                // "0" then "7" gives "7", not "07".
                if(answerField.getText().toString().equals("0")) {
                    answerField.setText(tappedButton.getText().toString());
                } else if(answerField.getText().toString().length() < 3) {
                    answerField.setText(answerField.getText().toString() + tappedButton.getText().toString());
                }
            }

            // Restores the plain blank background after each key press.
            answerField.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_blanco);
        }

        // The check button is enabled only when every blank holds a value.
        if(missingCount == 0) {
            checkButton.setBackgroundResource(R.drawable.custom_pressed_check_piramide);
            checkButton.setEnabled(true);
        }
    }

    @Override
    public final void onBackPressed() {
        // The activity is finished below in any case; the ad counter is updated only when ads are
        // enabled.
        super.onBackPressed();
        if(!AppFlags.adsRemoved) {
            // AdCounter.count is shared across screens: the first two back presses only increment
            // it. From the third on, an ActivityHolder with code 18 is posted after 50 ms, and the
            // counter is left unchanged here.
            if(AdCounter.count < 2) {
                AdCounter.count++;
            } else {
                new Handler().postDelayed(new ActivityHolder(18, this), 50);
            }
        }
        finish();
        overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Only loads fonts and views and sizes them from screen metrics. No game starts until
        // startGame is called.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_piramide);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);

        //Fonts
        clarendoFont = Typeface.createFromAsset(getAssets(),"fonts/CLARENDO.TTF");
        crayonFont = Typeface.createFromAsset(getAssets(),"fonts/Crayon_Crumble.ttf");

        // Score-timer-round
        gameTimer = (Chronometer) findViewById(R.id.gameTimer);
        gameTimer.setTypeface(clarendoFont);
        gameTimer.setPaintFlags(gameTimer.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow offset and radius are 5% of the chronometer text size. The same value is
        // reused for the score and round labels so they match.
        textShadowRadius = (int)(gameTimer.getTextSize() * 0.05);
        gameTimer.setShadowLayer(textShadowRadius, textShadowRadius, textShadowRadius, Color.BLACK);

        roundCounterLabel = (TextView) findViewById(R.id.roundCounterLabel);
        roundCounterLabel.setTypeface(clarendoFont);
        roundCounterLabel.setPaintFlags(roundCounterLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        roundCounterLabel.setShadowLayer(textShadowRadius, textShadowRadius, textShadowRadius, Color.BLACK);

        mainButton = (Button) findViewById(R.id.startLabel);
        mainButton.setTypeface(clarendoFont);
        mainButton.setPaintFlags(mainButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The start button gets a heavier shadow of 7% of its own text size.
        int buttonShadowRadius = (int) (mainButton.getTextSize() * 0.07);
        mainButton.setShadowLayer(buttonShadowRadius, buttonShadowRadius, buttonShadowRadius, Color.BLACK);

        scoreLabel = (TextView) findViewById(R.id.scoreLabel);
        scoreLabel.setTypeface(clarendoFont);
        scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreLabel.setShadowLayer(textShadowRadius, textShadowRadius, textShadowRadius, Color.BLACK);

        // Layouts
        pyramidLayout = (RelativeLayout) findViewById(R.id.pyramidView);
        gameLayout = (RelativeLayout) findViewById(R.id.gameLayout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        easyButton = (Button) findViewById(R.id.checkBox1);
        mediumButton = (Button) findViewById(R.id.checkBox2);
        hardButton = (Button) findViewById(R.id.checkBox3);
        scrollContainer = (ScrollView)findViewById(R.id.scrollView1);

        TextView header1 = (TextView) findViewById(R.id.headerLabel1);
        header1.setTypeface(clarendoFont);
        header1.setPaintFlags(header1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView header2 = (TextView) findViewById(R.id.headerLabel2);
        header2.setTypeface(clarendoFont);
        header2.setPaintFlags(header2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordLabel = (TextView) findViewById(R.id.messageLabel1);
        recordLabel.setTypeface(clarendoFont);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordTimeLabel = (TextView) findViewById(R.id.messageLabel2);
        recordTimeLabel.setTypeface(clarendoFont);
        recordTimeLabel.setPaintFlags(recordTimeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        leaderboardButton = (Button) findViewById(R.id.okLabel);
        buttonRow = (LinearLayout) findViewById(R.id.checkBoxLayout);
        answerLayout = (RelativeLayout) findViewById(R.id.answerLayout);

        timeLabel = (TextView) findViewById(R.id.bottomLabel1);
        timeLabel.setTypeface(crayonFont);
        levelLabel = (TextView) findViewById(R.id.bottomLabel2);
        levelLabel.setTypeface(crayonFont);
        errorsLabel = (TextView) findViewById(R.id.bottomLabel3);
        errorsLabel.setTypeface(crayonFont);
        timeCaptionLabel = (TextView) findViewById(R.id.bottomLabel4);
        timeCaptionLabel.setTypeface(crayonFont);
        levelCaptionLabel = (TextView) findViewById(R.id.bottomLabel5);
        levelCaptionLabel.setTypeface(crayonFont);
        errorsCaptionLabel = (TextView) findViewById(R.id.bottomLabel6);
        errorsCaptionLabel.setTypeface(crayonFont);

        int screenW = ScreenUtils.getScreenWidth(this);
        int screenH = ScreenUtils.getScreenHeight(this);
        double diagonalPulgadas = ScreenUtils.getScreenInches(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Resize buttons
        for(int n = 1; n < 12; n++) {
            // The eleven keypad buttons are found by resource name built from n and "btn". A
            // missing identifier would make findViewById return null and fail on the next line.
            String buttonName = ZJ.l(n, "btn");
            Button b = (Button) findViewById(getResources().getIdentifier(buttonName, "id", getPackageName()));

            // Key width is a share of the screen width split over 4 columns. Width is 65% on
            // devices over 6.5 inches, 78% on short screens under 800 px, and otherwise 85%. Keys
            // 10 and 11 are 1.5 times as tall as they are wide. Because screenW/10 is integer
            // division, a 1080 px screen in the last branch gives width (int)(108*8.5)/4 = 229.
            // Its height is 108*8/4 = 216, or 216*3/2 = 324 for keys 10 and 11.
            if(diagonalPulgadas>6.5){
                b.getLayoutParams().width = (int)(((screenW/10) * 6.5)) / 4;
                if(n==10||n==11){
                    b.getLayoutParams().height = (int)(((screenW/10) * 6.5)) / 4 * 3 / 2;
                }
                else{
                    b.getLayoutParams().height = (int)(((screenW/10) * 6.5)) / 4;
                }
            }
            else {
                if(screenH < 800) {
                    b.getLayoutParams().width = (int) (((screenW / 10) * 7.8)) / 4;
                    if (n == 10 || n == 11) {
                        b.getLayoutParams().height = (int) (((screenW / 10) * 7.8)) / 4 * 3 / 2;
                    } else {
                        b.getLayoutParams().height = (int) (((screenW / 10) * 7.8)) / 4;
                    }
                }
                else {
                    b.getLayoutParams().width = (int) (((screenW / 10) * 8.5)) / 4;
                    if (n == 10 || n == 11) {
                        b.getLayoutParams().height = ((((screenW / 10) * 8)) / 4 * 3) / 2;
                    } else {
                        b.getLayoutParams().height = (((screenW / 10) * 8)) / 4;
                    }
                }
            }

            // Key 10 gets smaller text than the other keys in every branch. When no condition
            // below matches, as on screens of 4.5 inches or more, the layout's own text size is
            // kept.
            if(diagonalPulgadas>6.5){
                if (n == 10) {
                    b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else {
                    b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                }
            }
            else {
                // Small or dense screens get the smallest key text. Each of the three conditions
                // pairs a pixel limit with a minimum density.
                if((screenH < 500 && metrics.densityDpi > DisplayMetrics.DENSITY_MEDIUM)
                        || (screenH < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH)
                        || (screenW < 1000 && metrics.densityDpi > DisplayMetrics.DENSITY_400)) {
                    if (n == 10) {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                } else {
                    if(diagonalPulgadas < 4){
                        if (n == 10) {
                            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        } else {
                            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        }
                    }
                    else if(diagonalPulgadas<4.5){
                        if (n == 10) {
                            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        } else {
                            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        }
                    }
                }
            }
        }

        // For a height-to-width ratio under 1.6, as on 1280x800, the pyramid and game areas get
        // only a 2 px top margin. Taller screens get a 15 dp margin on the game area.
        if(((double)screenH/(double)screenW) < 1.6) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)pyramidLayout.getLayoutParams();
            lp.setMargins(0, 2, 0, 0);
            pyramidLayout.setLayoutParams(lp);

            lp = (RelativeLayout.LayoutParams)gameLayout.getLayoutParams();
            lp.setMargins(0, 2, 0, 0);
            gameLayout.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)gameLayout.getLayoutParams();
            lp.setMargins(0, ScreenUtils.dpToPx(this, 15), 0, 0);
            gameLayout.setLayoutParams(lp);
        }

        RelativeLayout scoreTimerLayout = (RelativeLayout) findViewById(R.id.scoreTimerLayout);
        // The score and timer strip takes one thirteenth of the screen height.
        scoreTimerLayout.getLayoutParams().height = screenH / 13;

        // Recursos
        mainButton.getLayoutParams().width = (int)((screenW/4)*2.4);
        // The start button width is (screenW/4)*2.4, about 60% of the width after integer
        // division. Its height is screenW/5.8.
        mainButton.getLayoutParams().height = (int)((double)screenW/5.8);
        easyButton.getLayoutParams().width = screenW/14;
        easyButton.getLayoutParams().height = screenW/14;
        mediumButton.getLayoutParams().width = screenW/14;
        mediumButton.getLayoutParams().height = screenW/14;
        hardButton.getLayoutParams().width = screenW/14;
        hardButton.getLayoutParams().height = screenW/14;

        // Other labels
        TextView checkBoxLabel1 = (TextView) findViewById(R.id.checkBoxLabel1);
        TextView checkBoxLabel2 = (TextView) findViewById(R.id.checkBoxLabel2);
        TextView checkBoxLabel3 = (TextView) findViewById(R.id.checkBoxLabel3);

        RelativeLayout resultsLayout = (RelativeLayout) findViewById(R.id.layout_final);
        resultsLayout.getLayoutParams().width = (screenW/7)*6;
        resultsLayout.getLayoutParams().height = (screenH/5)*2;
        answerLayout.getLayoutParams().width = (screenW/7)*6;
        answerLayout.getLayoutParams().height = (screenH/5)*2;

        // Only resize scrollContainer if ads are enabled
        if(!AppFlags.adsRemoved) {
            // Screen height is computed as integer screenH/6 times 3.3; for 1920 px this gives
            // 320*3.3 = 1056.
            scrollContainer.getLayoutParams().height = (int) ((screenH / 6) * 3.3);
        }

        ImageView logoImageView = (ImageView) findViewById(R.id.logoImageView);
        logoImageView.getLayoutParams().height = screenW/8;
        logoImageView.getLayoutParams().width = screenW/3;

        TextView gameQuestion = (TextView) findViewById(R.id.finalScoreText);
        gameQuestion.setTypeface(clarendoFont);

        // Large screens over 6.5 inches get bigger text and override the difficulty buttons' size
        // from screenW/14 to screenW/17.
        if(diagonalPulgadas>6.5){
            gameTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            roundCounterLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

            checkBoxLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            checkBoxLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            checkBoxLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            easyButton.getLayoutParams().width = screenW/17;
            easyButton.getLayoutParams().height = screenW/17;
            mediumButton.getLayoutParams().width = screenW/17;
            mediumButton.getLayoutParams().height = screenW/17;
            hardButton.getLayoutParams().width = screenW/17;
            hardButton.getLayoutParams().height = screenW/17;

            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            errorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            errorsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView header1Label = (TextView) findViewById(R.id.headerLabel1);
            header1Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            gameQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView header2Label = (TextView) findViewById(R.id.headerLabel2);
            header2Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recordTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        }
        else {
            // The same dense-screen test as the keypad, minus the under-500 px case: all labels
            // shrink to small sizes.
            if(screenH < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH || screenW < 1000 && metrics.densityDpi > DisplayMetrics.DENSITY_400) {
                gameTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                roundCounterLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                mainButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                checkBoxLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                checkBoxLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                checkBoxLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                errorsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                timeCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                levelCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                errorsCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                TextView header1Label = (TextView) findViewById(R.id.headerLabel1);
                header1Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                gameQuestion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                TextView header2Label = (TextView) findViewById(R.id.headerLabel2);
                header2Label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                recordTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if(screenH < 800) {
                // On short screens the start button is lifted by 5 dp. The bottom layout is pulled
                // down by the same amount with a negative margin, and the +0.5f rounds the
                // dp-to-px conversion.
                RelativeLayout.LayoutParams lpStartGame = (RelativeLayout.LayoutParams) mainButton.getLayoutParams();
                int px = (int)(5 * getResources().getDisplayMetrics().density + 0.5f);
                lpStartGame.setMargins(0, 0, 0, px);
                mainButton.setLayoutParams(lpStartGame);

                RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams)bottomLayout.getLayoutParams();
                lpBottom.setMargins(0, 0, 0, -px);
                bottomLayout.setLayoutParams(lpBottom);

                checkBoxLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                checkBoxLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                checkBoxLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
        }

        // Read after all the sizing above, so the leaderboard button ends up 99% of the start
        // button's final height.
        int hStartBtn = mainButton.getLayoutParams().height;

        leaderboardButton.getLayoutParams().width = screenW/6;
        leaderboardButton.getLayoutParams().height = (int) (hStartBtn * 0.99);

        //Publicidad
        if(!AppFlags.adsRemoved && AdCounter.count >= 2) {
            // The interstitial is loaded ahead of time once the shared counter has reached the
            // threshold that onBackPressed uses.
            loadInterstitial();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The stamp lets onResume remove the paused interval from the displayed time.
        pauseTime = SystemClock.elapsedRealtime();
        gameTimer.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Moving the base forward by the time spent paused makes the chronometer resume from the
        // value it showed when stopped.
        gameTimer.setBase(gameTimer.getBase() + SystemClock.elapsedRealtime() - pauseTime);
        gameTimer.start();

        // Any exception while creating the ad manager or loading the banner is swallowed, so ad
        // trouble never stops the activity from resuming.
        if(!AppFlags.adsRemoved) {
            try {
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    public void startGame(View view) {
        // A pending ad is loaded only when ads are on and the shared counter is at least 2.
        if(adPending && !AppFlags.adsRemoved) {
            if(AdCounter.count >= 2) {
                loadInterstitial();
            }
        }

        // Round must be 1 before initBoard, because that is when shuffledDigits is rebuilt.
        // Clearing answerField makes keypad presses ignore cells until one is selected again.
        currentRound = 1;
        answerField = null;
        errorCount = 0;
        elapsedTime = 0;
        pauseTime = 0;
        scrollContainer.setVisibility(View.INVISIBLE);

        answerLayout.clearAnimation();
        answerLayout.setVisibility(View.INVISIBLE);
        mainButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        buttonRow.setVisibility(View.INVISIBLE);
        recordLabel.setText("");
        recordTimeLabel.setText("");

        gameTimer.setVisibility(View.VISIBLE);
        scoreLabel.setVisibility(View.VISIBLE);
        roundCounterLabel.setVisibility(View.VISIBLE);
        roundCounterLabel.setText(String.valueOf(currentRound) + "/5");
        // initBoard must run before buildPyramid, since buildPyramid reads displayValues by index.
        initBoard();
        buildPyramid(difficulty);
        // The chronometer restarts from zero for the new game.
        gameTimer.setBase(SystemClock.elapsedRealtime());
        gameTimer.start();
        gameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Lays out the pyramid from displayValues, one TextView per cell, and adds a check button and
     * a hidden shared highlight view to pyramidLayout.
     */
    public final void buildPyramid(int difficulty) {
        int screenW = ScreenUtils.getScreenWidth(this);
        int screenH = ScreenUtils.getScreenHeight(this);
        double diagonalPulgadas = ScreenUtils.getScreenInches(this);

        // Base width by level: 5, 6 or 7 cells. Any other difficulty value falls back to 5.
        int numBlocks = 5;

        if(difficulty == 2) {
            numBlocks = 6;
        } else {
            if(difficulty == 3) {
                numBlocks = 7;
            }
        }
        // Cell width leaves room for one extra cell across the screen; on 1080 px with 5 base
        // cells this gives 180.
        int buttonSize = screenW/(numBlocks + 1); //Tamaño btn de acuerdo al ancho de la pantalla
        int rowSpacing;

        // The width and spacing rule depends on the screen. Over 7 inches, cells are screenW/(n+3)
        // with a shift of 1.5 cells. On wide screens with a ratio under 1.55, cells are
        // screenW/(n+2) with a shift of one cell. Otherwise the shift is half a cell.
        double relationHeightAndWidth = (double)(screenH/(double)screenW);

        if(diagonalPulgadas>7){//Tablet grande.
            buttonSize = screenW/(numBlocks + 3);
            rowSpacing = (int) (buttonSize * 1.5);
        }else if(relationHeightAndWidth < 1.55){ //Tablet pequeña o celular grande.
            buttonSize = screenW/(numBlocks + 2);
            rowSpacing = buttonSize;
        }else{
            rowSpacing = buttonSize / 2;
        }

        // Cell height and row pitch are both 80% of the cell width, so rows sit edge to edge; 180
        // px cells are 144 px tall.
        int padding = (int)(buttonSize * 0.8);

        //Blank WhiteBlock  invisible.
        ImageView blankZone = new ImageView(this);
        // One highlight view is shared by every cell's listener. It is added last so it draws
        // above the cells.
        blankZone.setBackgroundResource(R.drawable.fondo_rejilla_selec);
        blankZone.setVisibility(View.INVISIBLE);

        // Index into displayValues. It walks apex first, then each row left to right, which is the
        // order initBoard produces.
        int viewID = 0;
        // Cells in the current row: 1 for the apex, growing by one each row up to numBlocks.
        int blockNumbers = 1;

        for(int row = 0; row < numBlocks; row++) {
            // A fresh LayoutParams is needed per cell, since each view keeps its own margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, padding);
            int nextCol;
            for(int col = 0; col < blockNumbers; col = nextCol) {
                // Text size depends on screen class and on whether the level is easy (larger) or
                // medium/hard (smaller, as the rows are wider).
                TextView pyramidText = new TextView(this);
                pyramidText.setTextColor(Color.BLACK);

                //Pirámide texto 2 3 4 tamaño relativos a la resolucion de pantalla

                if(diagonalPulgadas>6.5) {
                    if (difficulty == 2 || difficulty == 3) {
                        pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    } else {
                        pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                    }
                }
                else {
                    if(screenH < 500) {
                        if (difficulty == 2 || difficulty == 3) {
                            pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        } else {
                            pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        }
                    } else if(screenH < 850){
                        if (difficulty == 2 || difficulty == 3) {
                            pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        } else {
                            pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        }
                    } else {
                        if (difficulty == 2 || difficulty == 3) {
                            pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                        } else {
                            pyramidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                        }
                    }
                }

                pyramidText.setTypeface(clarendoFont);
                pyramidText.setGravity(Gravity.CENTER);  //center the text
                // Id is the row number followed by the column number, both 1-based
                StringBuilder idBuilder = new StringBuilder();
                // The loop advances col to the value returned here, and the same value ends the
                // numeric id built from the row and column. The id must parse as an int.
                nextCol = TextFormatter.appendNext(row, 1, idBuilder, col, 1);
                pyramidText.setId(Integer.valueOf(idBuilder.append(String.valueOf(nextCol)).toString()));

                // Hidden cells show "" and given cells show their value.
                pyramidText.setText(String.valueOf(displayValues.get(viewID)));

                // Given numbers get a distinct background and are disabled, so only blanks respond
                // to taps.
                if(((String)displayValues.get(viewID)).equals("")) {
                    pyramidText.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_blanco);
                } else {
                    pyramidText.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_numinicial);
                    pyramidText.setEnabled(false);
                }

                // Each row is centred, then shifted left by rowSpacing. With screen 1080, cell 180
                // and shift 90, the third row (3 cells) starts at (1080-540)/2 - 90 = 180.
                int leftMargin = (buttonSize * col) + (screenW - (blockNumbers * buttonSize)) / 2 - rowSpacing;

                // Row r sits r cell-heights down, so the apex is at the top.
                params.setMargins(leftMargin, padding * row, 0, 0);
                pyramidText.setLayoutParams(params);

                // Every cell gets a listener with this activity, the cell, the shared highlight
                // and a 1 flag, including disabled given cells.
                pyramidText.setOnClickListener(new GameClickListener(this, pyramidText, blankZone, 1));
                pyramidLayout.addView(pyramidText);

                // Replaces the params already handed to the added view, so the next cell does not
                // share them.
                params = new RelativeLayout.LayoutParams(buttonSize, padding);
                // Moves to the next displayValues entry; after the last row it equals the cell
                // count, which is 15, 21 or 28.
                viewID++;
            }
            // The check button is created once, alongside the apex row, and replaces any earlier
            // reference in checkButton.
            if(row == 0) {
                // The check button starts grey and disabled, pinned to the left edge; introNum
                // enables it once missingCount reaches 0.
                checkButton = new Button(this);
                RelativeLayout.LayoutParams clearParams;
                int ancho;
                int alto;
                // Large screens size the check button from height (screenH/17); others use
                // screenW/9.
                if(diagonalPulgadas>6.5){  //Tablet grande.
                    ancho = screenH/17;
                    alto = screenH/17;
                    clearParams = new RelativeLayout.LayoutParams(ancho, alto);
                }else{ //celular y tablet pequeña.
                    ancho = screenW/9;
                    alto = screenW/9;
                    clearParams = new RelativeLayout.LayoutParams(ancho, alto);
                }
                checkButton.setBackgroundResource(R.drawable.check_piramide_gris);
                checkButton.setEnabled(false);
                clearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                checkButton.setLayoutParams(clearParams);
                checkButton.setOnClickListener(new PyramidClickListener(this, 0));
                pyramidLayout.addView(checkButton);
            }

            // The next row has one more cell.
            blockNumbers++;
        }
        //Vista blanco
        pyramidLayout.addView(blankZone);
    }

    /**
     * Builds the solution and the visible board for the current round and difficulty, and sets
     * missingCount. It must run before buildPyramid, and relies on currentRound being set.
     */
    public final void initBoard() {
        int numBlocks = 5;
        // Both lists are rebuilt every round.
        pyramidValues = new ArrayList();
        displayValues = new ArrayList();

        if(difficulty == 2) {
            numBlocks = 6;
        } else if(difficulty == 3) {
            numBlocks = 7;
        }

        //Definir los numeros basicos de la piramide.
        Random numRandom = new Random();
        // Base row: numBlocks random digits from 1 to 5, stored as strings like every other value.
        for(int i = 0; i < numBlocks; i++) {
            // nextInt(5) yields 0 to 4, so +1 gives 1 to 5.
            int preIndex = numRandom.nextInt(5) + 1;
            pyramidValues.add(String.valueOf(preIndex));
        }

        //Definir los numeros intermedios y de final de la piramide.
        int tempVal;
        // Each pass builds one row of valuesLeft sums from the previous row, which starts at
        // listStartIndex. The first row starts at 0. With 5 base cells, rows land at 5-8, 9-11,
        // 12-13 and 14, for 15 values in total with the apex last.
        int valuesLeft = numBlocks - 1;
        int lastRetVal = valuesLeft;
        int listStartIndex = 0;
        // The i == 0 branch gives the same sum as the general branch, because listStartIndex is 0
        // on the first pass.
        for (int i = 0; i < lastRetVal; i++) {
            for(int j = 0; j < valuesLeft; j++) {
                if(i == 0) {
                    tempVal = Integer.valueOf((String)pyramidValues.get(j)) + Integer.valueOf((String)pyramidValues.get(j + 1));
                } else {
                    tempVal = Integer.valueOf((String)pyramidValues.get(listStartIndex + j)) + Integer.valueOf((String)pyramidValues.get(listStartIndex + j + 1));
                }
                pyramidValues.add(String.valueOf(tempVal));
            }
            // The next row starts where this one ended. After the base, that is numBlocks. After
            // that, the start moves past the valuesLeft+1 cells of the row just read: 5 then 9
            // then 12.
            if(listStartIndex == 0) {
                listStartIndex = numBlocks;
            } else {
                listStartIndex += valuesLeft + 1;
            }

            valuesLeft--;
        }

        // Reversing puts the apex first, matching buildPyramid's top-down order. Each row also
        // flips left to right, which keeps every sum valid. For base 1,2,3,4,5 the reversed list
        // is 48, 28,20, 16,12,8, 9,7,5,3, 5,4,3,2,1.
        for(int i = 0; i < pyramidValues.size(); i++) {
            displayValues.add(pyramidValues.get(pyramidValues.size() - 1 - i));
        }
        // pyramidValues becomes a copy of the reversed list, so both lists share one order before
        // blanks are cut into displayValues.
        pyramidValues = new ArrayList();
        for(int i = 0; i < displayValues.size(); i++) {
            pyramidValues.add(displayValues.get(i));
        }

        // Pattern number 0 to 8 for this round.
        int index = 0;
        // Round 1 reshuffles the nine pattern numbers; later rounds read the next entry. Over five
        // rounds no pattern repeats within a game.
        if(currentRound == 1) {
            shuffledDigits = new ArrayList();
            for(int n = 0; n < 9; n++) {
                shuffledDigits.add(String.valueOf(n));
            }
            Collections.shuffle(shuffledDigits);
            index = Integer.valueOf((String)shuffledDigits.get(0));
        } else {
            // currentRound must stay between 1 and 9 here, or get fails.
            index = Integer.valueOf((String)shuffledDigits.get(currentRound - 1));
        }

        //Definir los números de la piramide que se visualizaran
        List items = null;
        // Each pattern lists the indices, in apex-first order, of the cells left visible. Easy
        // uses indices below 15, medium below 21, and hard below 28.
        if(difficulty == 1) {
            String[] array = null;
            if(index == 0) {
                array = new String[]{"0","2","5","9","14"};
            } else if(index == 1) {
                array = new String[]{"0","2","3","9","11","12"};
            } else if(index == 2) {
                array = new String[]{"3","5","7","8","10","13"};
            } else if(index == 3) {
                array = new String[]{"2","5","8","10","11","13"};
            } else if(index == 4) {
                array = new String[]{"0","2","6","9","11","12"};
            } else if(index == 5) {
                array = new String[]{"0","3","7","8","10","14"};
            } else if(index == 6) {
                array = new String[]{"2","4","7","10","14"};
            } else if(index == 7) {
                array = new String[]{"0","4","7","10","12","14"};
            } else if(index == 8) {
                array = new String[]{"0","5","6","8","11","13"};
            }
            // For a difficulty other than 1, 2 or 3, items stays null and the size call below
            // fails.
            items = Arrays.asList(array);
        } else if(difficulty == 2) {
            String[] array = null;
            if(index == 0) {
                array = new String[]{"0","7","9","10","14","17","18"};
            } else if(index == 1) {
                array = new String[]{"0","1","3","6","11","17"};
            } else if(index == 2) {
                array = new String[]{"8","9","11","13","15","17","20"};
            } else if(index == 3) {
                array = new String[]{"0","7","8","11","15","18"};
            } else if(index == 4) {
                array = new String[]{"0","1","4","12","13","16"};
            } else if(index == 5) {
                array = new String[]{"3","9","11","16","18","19"};
            } else if(index == 6) {
                array = new String[]{"2","7","11","13","15","18"};
            } else if(index == 7) {
                array = new String[]{"4","6","8","12","16","20"};
            } else if(index == 8) {
                array = new String[]{"1","5","7","11","13","15"};
            }
            items = Arrays.asList(array);
        } else if(difficulty == 3) {
            String[] array = null;
            if(index == 0) {
                array = new String[]{"0","3","5","11","13","22","23","25"};
            } else if(index == 1) {
                array = new String[]{"4","6","12","14","16","22","24","26"};
            } else if(index == 2) {
                array = new String[]{"2","5","6","8","14","17","22","26"};
            } else if(index == 3) {
                array = new String[]{"1","3","9","11","15","19","23","24"};
            } else if(index == 4) {
                array = new String[]{"0","2","8","12","19","22","24"};
            } else if(index == 5) {
                array = new String[]{"1","7","10","17","18","21","27"};
            } else if(index == 6) {
                array = new String[]{"2","11","13","15","18","23","26"};
            } else if(index == 7) {
                array = new String[]{"0","4","7","10","13","20","24"};
            } else if(index == 8) {
                array = new String[]{"2","3","8","11","16","18","27"};
            }
            items = Arrays.asList(array);
        }

        //Definir los números que se ocultaran
        missingCount = pyramidValues.size() - items.size();
        // Every index not in the pattern is blanked in displayValues only; pyramidValues keeps the
        // full answer. Easy pattern 0 keeps 5 of 15 cells, leaving missingCount at 10.
        for(int id = 0; id < pyramidValues.size(); id++) {
            if(items.contains(String.valueOf(id)) != true) {
                displayValues.set(id, "");
            }
        }
    }
}
