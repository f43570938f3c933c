/*
 * Runs a timed digit-picking game on a 9x9 board of number cells, with a random target number
 * shown in targetView. onCreate loads the sound and vibration settings, fonts and animations, and
 * sizes every view from the screen's pixel size and diagonal. startGame clears the board, builds
 * 81 cells with digits 1 to 9, resets the score fields and starts a GameTimer. GameClickListener
 * handles taps on the cells. Selection state is kept in selectedIds, selectedCount and
 * selectedSum, and applyRoundResult settles each selection by scoring it and clearing that state.
 * Interstitial and banner ads load only while AppFlags.adsRemoved is false, and interstitials also
 * need AdCounter.count to be at least 2.
 */
package renvitra.brain.games.Matematicas;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;

import handlers.BrainMachineRunnable;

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
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.R;

import app.onboarding.GameTimer;

import java.util.ArrayList;
import java.util.Random;

/**
 * Extends BaseGameActivity, which supplies interstitialManager, loadInterstitial and loadBannerAd,
 * since none of these is declared here.
 */
public class MathBrainMachine extends BaseGameActivity {

    /**
     * Running total for the current board. startGame sets it to 0, and a miss in applyRoundResult
     * clamps it at 0 so it never goes negative there.
     */
    public int score = 0;
    public Button startButton, optionsButton;
    public CountDownTimer countDownTimer;
    public TextView timeLabel, scoreView, targetView, streakLabel, pointsLabel, recordLabel, recordValue, timeUpLabel;
    public TextView scoreCaption, hitsCaption, timePerHitCaption, maxCellsCaption, finalScoreView, hitsView, timePerHitView, maxCellsView;
    public RelativeLayout timeUpLayout, resultLayout;
    public ScrollView scrollView;
    public Animation pulseAnimation, slideInAnimation, slideOutAnimation, shakeAnimation;
    public SharedPreferences preferences;
    public boolean vibrationEnabled, soundEnabled;
    public Typeface titleTypeface, gameTypeface;
    /**
     * selectedCount, selectedSum and selectedIds hold the current selection. applyRoundResult
     * reads selectedCount for the reward and then resets all three. Each entry in selectedIds must
     * be the String form of a cell id, such as "37", because applyRoundResult casts it to String
     * and parses it.
     */
    public int selectedCount = 0;
    public int selectedSum = 0;
    public ArrayList selectedIds = new ArrayList();
    /**
     * Counts hits on the current board. applyRoundResult raises it on each hit and startGame sets
     * it back to 0.
     */
    public int roundCount = 0;
    /**
     * Largest selectedCount seen in a hit since the last startGame.
     */
    public int maxSelectedCount = 0;
    public final String gameKey = "math_machine";
    /**
     * Set by onPause and cleared by onResume.
     */
    public boolean isPaused = false;
    /**
     * When true, startGame requests an interstitial, provided ads are on and AdCounter.count is at
     * least 2.
     */
    public boolean adPending = false;
    public boolean gameOver = false, scoreSubmitted = false;
    public int startButtonLeft = 0;
    public int timeLeft = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_math_brain_machine);

        // The "Vibracion" and "Sonido" settings default to true. They are read once here, so a
        // change made while this activity is alive takes effect only after it is created again.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);

        // Loaded once and reused. applyRoundResult restarts pulseAnimation on scoreView after
        // every result.
        pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_out_right);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        gameTypeface = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        startButton = (Button) findViewById(R.id.startbutton);
        startButton.setTypeface(titleTypeface);
        startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow is 7% of the button's text size as it stands now, from the layout and before
        // the size tiers below change it. For example, 60 px text gives a 4 px shadow offset and
        // blur.
        int shadowOffset = (int) ((double) startButton.getTextSize() * 0.07);
        startButton.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, Color.BLACK);

        timeLabel = (TextView) findViewById(R.id.timerLabel);
        timeLabel.setTypeface(titleTypeface);
        timeLabel.setPaintFlags(timeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // 5% of timeLabel's layout text size. The same offset is reused for the streak, points and
        // target labels.
        shadowOffset = (int) ((double) timeLabel.getTextSize() * 0.05);
        timeLabel.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, Color.BLACK);

        streakLabel = (TextView) findViewById(R.id.strikesLabel);
        streakLabel.setTypeface(titleTypeface);
        streakLabel.setPaintFlags(streakLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        streakLabel.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, Color.BLACK);

        pointsLabel = (TextView) findViewById(R.id.scoreLabel);
        pointsLabel.setTypeface(titleTypeface);
        pointsLabel.setPaintFlags(pointsLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pointsLabel.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, Color.BLACK);

        scoreView = (TextView) findViewById(R.id.scoreView);
        int screenHeight = getScreenHeight();
        RelativeLayout.LayoutParams scoreParams = (RelativeLayout.LayoutParams) scoreView.getLayoutParams();
        // Pushes scoreView down by a fifth of the screen height, for example 384 px on a 1920 px
        // tall screen.
        scoreParams.setMargins(0, screenHeight / 5, 0, 0);
        scoreView.setLayoutParams(scoreParams);

        targetView = (TextView) findViewById(R.id.timerView);
        targetView.setTypeface(titleTypeface);
        targetView.setPaintFlags(targetView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        targetView.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, Color.BLACK);

        scrollView = (ScrollView) findViewById(R.id.scrollView1);

        TextView tutorialTitle = (TextView) findViewById(R.id.scoreTitle);
        tutorialTitle.setTypeface(titleTypeface);
        tutorialTitle.setPaintFlags(tutorialTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView gameTitle = (TextView) findViewById(R.id.logoTitle);
        gameTitle.setTypeface(titleTypeface);
        gameTitle.setPaintFlags(gameTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordLabel = (TextView) findViewById(R.id.summaryView1);
        recordLabel.setTypeface(titleTypeface);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordValue = (TextView) findViewById(R.id.summaryView2);
        recordValue.setTypeface(titleTypeface);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        optionsButton = (Button) findViewById(R.id.optionsButton);
        timeUpLayout = (RelativeLayout) findViewById(R.id.gameLayout);

        timeUpLabel = (TextView) findViewById(R.id.instructionLabel);
        timeUpLabel.setTypeface(titleTypeface);

        resultLayout = (RelativeLayout) findViewById(R.id.resultsLayout);

        scoreCaption = (TextView) findViewById(R.id.slotTextView1);
        scoreCaption.setTypeface(gameTypeface);
        hitsCaption = (TextView) findViewById(R.id.slotTextView2);
        hitsCaption.setTypeface(gameTypeface);
        timePerHitCaption = (TextView) findViewById(R.id.slotTextView3);
        timePerHitCaption.setTypeface(gameTypeface);
        maxCellsCaption = (TextView) findViewById(R.id.slotTextView4);
        maxCellsCaption.setTypeface(gameTypeface);
        finalScoreView = (TextView) findViewById(R.id.slotTextView5);
        finalScoreView.setTypeface(gameTypeface);
        hitsView = (TextView) findViewById(R.id.slotTextView6);
        hitsView.setTypeface(gameTypeface);
        timePerHitView = (TextView) findViewById(R.id.slotTextView7);
        timePerHitView.setTypeface(gameTypeface);
        maxCellsView = (TextView) findViewById(R.id.slotTextView8);
        maxCellsView.setTypeface(gameTypeface);

        // slotSize_v2 holds the screen width in pixels, buttonHeight_v2 the screen height in
        // pixels, and buttonWidth_v2 the diagonal in inches. Every size below is derived from
        // these three values.
        int slotSize_v2 = getScreenWidth();
        int buttonHeight_v2 = getScreenHeight();
        double buttonWidth_v2 = getScreenDiagonalInches();

        RelativeLayout tempLayout_v2 = (RelativeLayout) findViewById(R.id.topLayout);
        tempLayout_v2.getLayoutParams().height = buttonHeight_v2 / 13;
        // The width is an integer quarter of the screen width times 2.4, and the height is the
        // width divided by 5.8. At 1080 px this gives 270 * 2.4 = 648 wide and 1080 / 5.8 = 186
        // tall.
        startButton.getLayoutParams().width = (int) ((double) (slotSize_v2 / 4) * 2.4);
        startButton.getLayoutParams().height = (int) ((double) slotSize_v2 / 5.8);
        targetView.getLayoutParams().width = slotSize_v2 / 4;
        targetView.getLayoutParams().height = buttonHeight_v2 / 12;
        targetView.setBackgroundResource(R.drawable.circle_item_red);

        RelativeLayout tempLayout2_v2 = (RelativeLayout) findViewById(R.id.buttonLayout);
        // Integer division happens before the multiply, so 1080 px gives 154 * 6 = 924 rather than
        // 925. A 1920 px height gives 384 * 2 = 768. resultLayout gets the same box, so the
        // results panel fills the board's area.
        tempLayout2_v2.getLayoutParams().width = slotSize_v2 / 7 * 6;
        tempLayout2_v2.getLayoutParams().height = buttonHeight_v2 / 5 * 2;
        resultLayout.getLayoutParams().width = slotSize_v2 / 7 * 6;
        resultLayout.getLayoutParams().height = buttonHeight_v2 / 5 * 2;

        if (!AppFlags.adsRemoved) {
            // The scroll view is capped at three fifths of the height only while ads are shown.
            // Otherwise it keeps its layout height.
            scrollView.getLayoutParams().height = (buttonHeight_v2 / 5) * 3;
        }

        ImageView brainImage2_v2 = (ImageView) findViewById(R.id.brainImage);
        brainImage2_v2.getLayoutParams().height = slotSize_v2 / 8;
        brainImage2_v2.getLayoutParams().width = slotSize_v2 / 3;

        DisplayMetrics metricsv2 = getResources().getDisplayMetrics();
        // There are three tiers. A diagonal over 6.5 inches gets large text. A screen under 1000
        // px with high density gets small text. Otherwise a screen under 800 px tall only gets a
        // start-button margin and two smaller labels. startGame repeats the first two tests for
        // the cell text, so both places must change together.
        if (buttonWidth_v2 > 6.5) {
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            streakLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34F);
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40F);
            targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50F);
            scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            hitsCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            timePerHitCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            maxCellsCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            finalScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            hitsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            timePerHitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            maxCellsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            TextView howToLabel1_v2 = (TextView) findViewById(R.id.scoreTitle);
            howToLabel1_v2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            TextView howToLabel2_v2 = (TextView) findViewById(R.id.logoTitle);
            howToLabel2_v2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F);
            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32F);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
        } else if ((buttonHeight_v2 < 1000 && metricsv2.densityDpi >= 320) || (slotSize_v2 < 1000 && metricsv2.densityDpi > 400)) {
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            streakLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F);
            scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            hitsCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            timePerHitCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            maxCellsCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            finalScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            hitsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            timePerHitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            maxCellsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            TextView howToLabel1_s = (TextView) findViewById(R.id.scoreTitle);
            howToLabel1_s.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            TextView howToLabel2_s = (TextView) findViewById(R.id.logoTitle);
            howToLabel2_s.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F);
        } else if (buttonHeight_v2 < 800) {
            RelativeLayout.LayoutParams buttonParams_v2 = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            final float scale = getResources().getDisplayMetrics().density;
            // Converts 5 dp to pixels with rounding. A density of 2.0 gives 10.5, which truncates
            // to 10.
            int margin = (int) (5 * scale + 0.5f);
            buttonParams_v2.setMargins(0, 0, 0, margin);
            startButton.setLayoutParams(buttonParams_v2);
            targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        }

        // Reads the start button height set earlier, which no tier changes. The options button is
        // a sixth of the width and 99% of that height, so 186 px becomes 184.
        int margin = startButton.getLayoutParams().height;
        optionsButton.getLayoutParams().width = slotSize_v2 / 6;
        optionsButton.getLayoutParams().height = (int) ((double) margin * 0.99);

        // Interstitials only load once the counter in AdCounter.count has reached 2. onBackPressed raises
        // it on each earlier exit.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        if (!AppFlags.adsRemoved) {
            try {
                // The AdManager is created on the first resume and reused after that. The banner
                // is reloaded on every resume.
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // countDownTimer is assigned only in startGame, so it is null if the player leaves before
        // starting. Cancelling it stops the countdown from firing after the activity finishes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (!AppFlags.adsRemoved) {
            // At or above the threshold, BrainMachineRunnable is posted with the argument 1 to run
            // after 50 ms, and the counter stays unchanged. Below the threshold, the counter goes
            // up by one.
            if (AdCounter.count >= 2) {
                Handler mainHandler = new Handler();
                Runnable myRunnable = new BrainMachineRunnable(this, 1);
                mainHandler.postDelayed(myRunnable, 50);
            } else {
                AdCounter.count = AdCounter.count + 1;
            }
        }

        finish();
        // Plays the slide-out transition after finish.
        overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
    }

    /**
     * Starts a board. It can run again after a finished round, because it removes the previous
     * cells and resets the score fields.
     */
    public void startGame(View view) {
        if (adPending && !AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }

        // Stops any animation still running on the time-up panel before hiding it.
        timeUpLayout.clearAnimation();
        timeUpLayout.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        optionsButton.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);

        RelativeLayout gameLayout = (RelativeLayout) findViewById(R.id.gameView);
        // Removes the previous board's 162 views, 81 cells and 81 images. Without this, the new
        // cells would share ids with the old ones.
        gameLayout.removeAllViews();

        // nextInt(35) + 5 gives a target from 5 to 39 inclusive.
        int targetNumber = new Random().nextInt(35) + 5;
        targetView.setText(String.valueOf(targetNumber));

        double buttonWidth = getScreenDiagonalInches();
        int slotSize = getScreenWidth();
        int buttonHeight = getScreenHeight();
        RelativeLayout butLayout = (RelativeLayout) findViewById(R.id.gameView);
        // Each cell is a square a ninth of the screen width, so nine cells span the full width. At
        // 1080 px each cell is 120 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(slotSize / 9, slotSize / 9);
        DisplayMetrics metricsv2 = getResources().getDisplayMetrics();

        // x is the row and y is the column.
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                TextView button = new TextView(this);
                button.setGravity(Gravity.CENTER);
                ImageView brainImage = new ImageView(this);
                brainImage.setImageResource(R.drawable.light);

                // A cell's id joins its 1-based row and column digits, so x=2, y=6 gives 37. Its
                // image gets "55" in front, giving 5537. Cell ids fall in 11..99 and image ids in
                // 5511..5599, so they never collide.
                brainImage.setId(Integer.valueOf("55" + String.valueOf(x + 1) + String.valueOf(y + 1)));
                button.setId(Integer.valueOf(String.valueOf(x + 1) + String.valueOf(y + 1)));

                // These are the same tier tests as in onCreate. A screen matching neither gets 19
                // sp.
                if (buttonWidth > 6.5) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F);
                } else if ((buttonHeight < 1000 && metricsv2.densityDpi >= 320) || (slotSize < 1000 && metricsv2.densityDpi > 400)) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
                } else {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F);
                }

                // Each cell gets a digit from 1 to 9 inclusive.
                button.setText(String.valueOf(new Random().nextInt(9) + 1));
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.square_item_pink);
                // The left margin places the column and the top margin places the row. For x=2,
                // y=3 at 120 px that is 360 left and 240 top. Integer division comes first, so a
                // 1000 px width gives 111 px cells and a 1 px strip stays empty.
                params.setMargins(slotSize / 9 * y, slotSize / 9 * x, 0, 0);
                button.setLayoutParams(params);
                // The text cell and the light image share one params object, so they cover the
                // same square. The image is added second, so it draws above the cell.
                brainImage.setLayoutParams(params);
                button.setSelected(false);
                button.setOnClickListener(new GameClickListener(this, button, 6));

                butLayout.addView(button);
                butLayout.addView(brainImage);

                // A new params object is made for the next cell. Reusing the old one would move
                // the pair just added when the next margins are set.
                params = new RelativeLayout.LayoutParams(slotSize / 9, slotSize / 9);
            }
        }

        // Resets the per-board counters before the timer starts. pointsLabel then shows the points
        // string followed by 0.
        score = 0;
        roundCount = 0;
        maxSelectedCount = 0;
        recordLabel.setText("");
        recordValue.setText("");
        resultLayout.clearAnimation();
        resultLayout.setVisibility(View.INVISIBLE);
        recordLabel.setVisibility(View.INVISIBLE);
        recordValue.setVisibility(View.INVISIBLE);
        targetView.setVisibility(View.VISIBLE);
        timeLabel.setVisibility(View.VISIBLE);
        streakLabel.setVisibility(View.VISIBLE);
        pointsLabel.setVisibility(View.VISIBLE);
        pointsLabel.setText(getString(R.string.points) + score);

        GameTimer timer = new GameTimer(this, 5);
        // GameTimer's start returns the CountDownTimer kept here, which onBackPressed cancels.
        countDownTimer = timer.start();
    }

    public final int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Width in pixels from the default display's metrics. getScreenHeight reads the height the
        // same way.
        int width = displayMetrics.widthPixels;
        return width;
    }

    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Estimates the diagonal as sqrt((width/xdpi)^2 + (height/ydpi)^2). For example, 1080x1920 at
     * 480 dpi on both axes gives sqrt(2.25^2 + 4^2), about 4.59 inches.
     */
    public final double getScreenDiagonalInches() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double px2xsquare = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0);
        double px2ysquare = Math.pow(metrics.heightPixels / metrics.ydpi, 2.0);
        double inches = Math.sqrt(px2xsquare + px2ysquare);
        // When a screen under 800 px wide measures over 6 inches, the estimate is redone with
        // densityDpi on both axes. For example, 720x1280 with densityDpi 320 gives sqrt(2.25^2 +
        // 4^2), about 4.59.
        if (metrics.widthPixels < 800 && inches > 6.0) {
            inches = Math.pow((metrics.heightPixels / (double) metrics.densityDpi), 2.0);
            inches = Math.sqrt(Math.pow((metrics.widthPixels / (double) metrics.densityDpi), 2.0) + inches);
        }
        return inches;
    }

    /**
     * Plays twinkle when correct is true and incorrect otherwise. MediaPlayer.create returns null
     * when it fails, hence the check. Exceptions are dropped so a sound problem does not stop the
     * game.
     */
    public final void playSound(boolean correct) {
        try {
            MediaPlayer fxPlayer;
            if (correct) {
                fxPlayer = MediaPlayer.create(this, R.raw.twinkle);
            } else {
                fxPlayer = MediaPlayer.create(this, R.raw.incorrect);
            }
            if (fxPlayer != null) {
                fxPlayer.start();
                fxPlayer.setOnCompletionListener(new MediaCompletionListener(6));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resolves one finished selection. Outcome 0 is a miss: the selected cells go back to the
     * enabled pink state and up to 100 points are taken off. Any other outcome is a hit: the cells
     * are blanked, darkened and disabled for the rest of the board, and points are added. Either
     * way selectedSum, selectedCount and the selection are cleared afterwards.
     */
    public static void applyRoundResult(MathBrainMachine ctx, ArrayList selectedIds, int outcome) {
        for (int index = 0; index < ctx.selectedIds.size(); index++) {
            // Each entry is a String id such as "37". It is parsed back to an int to find the cell
            // on the board.
            TextView cell = (TextView) ctx.findViewById(Integer.valueOf((String) selectedIds.get(index)));
            if (outcome == 0) {
                cell.setBackgroundResource(R.drawable.square_item_pink);
                cell.setSelected(false);
                cell.setEnabled(true);
            } else {
                // Hit cells turn dark, lose their digit and are disabled so they cannot be picked
                // again. Only a miss puts cells back into play.
                cell.setBackgroundColor(Color.parseColor("#151515"));
                cell.setText("");
                cell.setEnabled(false);
            }
        }

        if (outcome == 0) {
            // incorrect — lose up to 100 points
            if (ctx.vibrationEnabled) {
                ScreenUtils.vibrate(ctx.getApplicationContext(), 200);
            }
            if (ctx.soundEnabled) {
                ctx.playSound(false);
            }
            ctx.scoreView.setTextColor(Color.RED);
            // A score under 100 only loses what it has. For example, 60 shows "-60" and becomes 0,
            // 0 shows "0", and 250 shows "-100" and becomes 150.
            if (ctx.score - 100 < 0) {
                if (ctx.score == 0) {
                    ctx.scoreView.setText("0");
                } else {
                    ctx.scoreView.setText("-" + ctx.score);
                }
                ctx.score = 0;
            } else {
                ctx.scoreView.setText("-100");
                ctx.score -= 100;
            }
            ctx.scoreView.startAnimation(ctx.pulseAnimation);
            ctx.pointsLabel.setText(ctx.getString(R.string.points) + ctx.score);
        } else {
            // correct — award selectedCount^2 * 5 points
            ctx.roundCount++;
            if (ctx.soundEnabled) {
                ctx.playSound(true);
            }
            // selectedCount is recorded as the maximum before it is reset at the end of this
            // method, so the summary can still read the longest hit.
            if (ctx.selectedCount > ctx.maxSelectedCount) {
                ctx.maxSelectedCount = ctx.selectedCount;
            }
            // The reward grows with the square of selectedCount. A count of 3 gives 3*3*5 = 45
            // and a count of 4 gives 80. A count of 0 gives 0 and still counts as a round.
            int awarded = ctx.selectedCount * ctx.selectedCount * 5;
            ctx.scoreView.setTextColor(Color.GREEN);
            ctx.scoreView.setText("+" + String.valueOf(awarded));
            ctx.scoreView.startAnimation(ctx.pulseAnimation);
            ctx.score += awarded;
            ctx.pointsLabel.setText(ctx.getString(R.string.points) + ctx.score);
            // Only a hit draws a new target from 5 to 39. After a miss the player keeps the same
            // target.
            int nextTarget = new Random().nextInt(35) + 5;
            ctx.targetView.setText(String.valueOf(nextTarget));
        }

        // These resets come last because the branches above still read selectedCount. selectedIds
        // gets a new list instead of being cleared, so a list a caller passed in is not emptied
        // under it.
        ctx.selectedSum = 0;
        ctx.selectedCount = 0;
        ctx.selectedIds = new ArrayList();
    }
}
