/*
 * Runs a timed card-matching memory game over fruit images read from the assets folder "frutas".
 * One of the three difficulty handlers sets the starting time limit and preference key. startGame
 * resets all counters and calls buildBoard, which shuffles the images into pairs, lays out a grid
 * of flip cards and starts a GameTimer. SigNivel advances the level, cuts the time limit once past
 * a threshold, and rebuilds the board. The card click listener, timer and back-press runnable all
 * receive this activity, so its public fields are the state the game shares with them. onCreate
 * sizes every view from the screen metrics, and onResume and onBackPressed drive a banner and
 * interstitial ads.
 */
package renvitra.brain.games.Memoria;

import android.util.TypedValue;
import app.games.BaseGameActivity;
import app.games.AdLoadListener;

import app.game.click.AdManager;
import app.game.click.GameClickListener;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;

import app.memory.callbacks.MemPairsActivityRunnable;

import app.onboarding.GameTimer;

import renvitra.brain.games.R;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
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
import android.widget.ViewAnimator;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ads.AdSizes;
import ads.BannerAdView;
import ads.AdRequestConfig;
import ads.AdRequestWrapper;

/**
 * Keeps every view reference and game counter in public fields rather than passing them around,
 * because the helper objects created below are handed this activity and reach its state through
 * it.
 */
public class MemJuegoParejasActivity extends BaseGameActivity {
    /**
     * One ViewAnimator per card in grid order, recreated by every buildBoard call. Position i
     * holds the card tagged with i.
     */
    public ArrayList cardViews;
    public Animation enterAnimation;
    public TextView firstPointsLabel;
    public TextView secondPointsLabel;
    public TextView timeLeftLabel;
    public TextView timerCaptionLabel;
    public TextView comboLabel;
    public TextView pointsLabel;
    public TextView recordTitleLabel;
    public TextView recordScoreLabel;
    public boolean vibrationEnabled;
    public boolean soundEnabled;
    public RelativeLayout bottomLayout;
    public LinearLayout difficultyLayout;
    public RelativeLayout introLayout;
    public RelativeLayout resultLayout;
    public Typeface crayonFont;
    public Typeface clarendoFont;
    public TextView timeUpLabel;
    public TextView finalScoreLabel;
    public TextView errorRateLabel;
    public TextView finalLevelLabel;
    public TextView bestComboLabel;
    public TextView finalScoreCaption;
    public TextView errorRateCaption;
    public TextView finalLevelCaption;
    public TextView bestComboCaption;
    public Animation exitAnimation;
    public ScrollView instructionsScroll;
    public Button playButton;
    public Button nextLevelButton;
    public Button leaderboardButton;
    public SharedPreferences preferences;
    public Animation wrongAnimation;
    public Animation flipInAnimation;
    public Animation flipOutAnimation;
    /**
     * Set back to 0 by both startGame and SigNivel before every board is built.
     */
    public int firstIndex = 0;
    public int score = 0;
    public int comboCount = 0;
    /**
     * Half the card count of the current board, set by buildBoard: for example 3 on level 0 and 15
     * from levelIndex 6 on.
     */
    public int pairsPerLevel = 0;
    public int selectedCount = 0;
    /**
     * Zero-based level number. buildBoard uses it to pick both the card count and the column
     * count. SigNivel raises it and startGame resets it to 0.
     */
    public int levelIndex = 0;
    /**
     * 1, 2 or 3, written only by the checked* handlers. startGame turns it back into a starting
     * time limit.
     */
    public int difficultyLevel = 1;
    /**
     * Carried from one level to the next, so the SigNivel cuts add up. Each new GameTimer is
     * started with it.
     */
    public long levelTimeMillis = 90 * 1000;

    public boolean gameStarted = false;
    public int matchedPairs = 0;
    public int wrongCount = 0;
    public int bestCombo = 0;
    public int playButtonLeft = 0;
    /**
     * Holds the timer most recently started by buildBoard so onBackPressed can cancel it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds two copies of each chosen asset file name, shuffled. Entry i is the front image of the
     * card tagged i.
     */
    public ArrayList cardNames;
    public boolean scoreSubmitted = false;
    /**
     * Its starting value matches the easy difficulty that difficultyLevel and levelTimeMillis
     * start with. Each checked* handler changes all three together.
     */
    public String prefKey = "mem_parejas_facil";

    /**
     * Cancels the running timer before the activity finishes, so the countdown does not keep
     * firing into a closing screen. While ads are on, AdCounter.count acts as a gate. Below 2 each
     * back press only increments it. At 2 or more, MemPairsActivityRunnable is posted 50 ms later
     * instead. So from a count of 0, the first two presses only count up.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (!AppFlags.adsRemoved) {

            if (AdCounter.count >= 2) {
                Handler mHandler = new Handler();
                Runnable mRunnable = new MemPairsActivityRunnable(this, 0);
                mHandler.postDelayed(mRunnable, 50);
            } else {
                AdCounter.count++;
            }
        }

        finish();
        overridePendingTransition(R.anim.push_vertical_enter, R.anim.push_vertical_exit);
    }


    /**
     * Creates a fresh MediaPlayer for every call, choosing the success clip when correct is true
     * and the error clip otherwise. MediaPlayer.create returns null when it cannot build a player,
     * hence the check. The completion listener is attached after start. Any exception is
     * swallowed, so a sound problem does not interrupt play.
     */
    public final void playSound(boolean correct) {
        try {
            MediaPlayer player;
            if (correct) {
                player = MediaPlayer.create(this, R.raw.correcto);
            } else {
                player = MediaPlayer.create(this, R.raw.error);
            }
            if (player != null) {
                player.start();
                player.setOnCompletionListener(new MediaCompletionListener(15));
            }
        } catch (Exception e) { }
    }

    /**
     * Decodes an asset image with inPurgeable set. A null decode is turned into an IOException.
     * Every IOException, including that one, is rethrown with the prefix added, so the null case
     * reads "File cannot be opened: File cannot be opened: It's value is null".
     */
    public final Bitmap loadBitmap(String assetPath) throws IOException {
        try {
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            InputStream inputStream = getAssets().open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (bitmap == null) {
                throw new IOException("File cannot be opened: It's value is null");
            } else {
                return bitmap;
            }
        } catch (IOException e) {
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }

    /**
     * Called from the layout when the next-level button is tapped. Worked case on easy: levels up
     * to levelIndex 6 keep 90 s, then 7 gives 80 s, 8 gives 70 s, and so on to 14, which gives 10
     * s and stays there. Hard starts at 60 s and reaches 10 s at levelIndex 11.
     */
    public void SigNivel(View view) {
        levelIndex++;
        // From the seventh level onward, every further level takes 10 s off the timer. The cut
        // is skipped once it would leave less than 10 s, so the limit never drops below 10 s.
        if (levelIndex > 6 && levelTimeMillis >= 20 * 1000) {
            levelTimeMillis -= 10 * 1000;
        }
        // Only the flip counter is reset here. The board is then rebuilt, and buildBoard resets
        // comboCount and selectedCount itself.
        firstIndex = 0;
        // buildBoard only adds views, so the old cards must be removed first, or the new grid
        // would be stacked on top of the previous one.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.board_container);
        rl.removeAllViews();
        buildBoard();
        nextLevelButton.setVisibility(View.INVISIBLE);
        if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
    }

    public Button easyButton;
    public Button mediumButton;
    public Button hardButton;

    /**
     * Each of the three difficulty handlers marks one button with the checked drawable and the
     * other two as unchecked. It then sets difficultyLevel, levelTimeMillis and prefKey as one
     * group. The times 60, 75 and 90 s must stay equal to the mapping in startGame.
     */
    public void checkedDificil(View view) {
        easyButton.setBackgroundResource(R.drawable.no_cb);
        mediumButton.setBackgroundResource(R.drawable.no_cb);
        hardButton.setBackgroundResource(R.drawable.yes_cb);
        difficultyLevel = 3;
        levelTimeMillis = 60 * 1000;
        prefKey = "mem_parejas_dificil";
    }

    public void checkedFacil(View view) {
        easyButton.setBackgroundResource(R.drawable.yes_cb);
        mediumButton.setBackgroundResource(R.drawable.no_cb);
        hardButton.setBackgroundResource(R.drawable.no_cb);
        difficultyLevel = 1;
        levelTimeMillis = 90 * 1000;
        prefKey = "mem_parejas_facil";
    }

    public void checkedMedio(View view) {
        easyButton.setBackgroundResource(R.drawable.no_cb);
        mediumButton.setBackgroundResource(R.drawable.yes_cb);
        hardButton.setBackgroundResource(R.drawable.no_cb);
        difficultyLevel = 2;
        levelTimeMillis = 75 * 1000;
        prefKey = "mem_parejas_medio";
    }

    /**
     * Sets up the screen once per activity instance. The sound and vibration preferences default
     * to true when absent. The five animations and two fonts are loaded here and reused for every
     * board.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juego_parejas_mem);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        soundEnabled = preferences.getBoolean("Sonido", true);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        flipInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fliper);
        flipOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fliper0);
        wrongAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkanim);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_vertical_exit);
        enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_vertical_enter2);

        clarendoFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        playButton = (Button) findViewById(R.id.play_button);
        playButton.setTypeface(clarendoFont);
        playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Button shadows use 7% of the play button's text size, truncated to an int: a 60 px text
        // size gives a 4 px radius and offset.
        int buttonShadowRadius = (int) (0.07 * playButton.getTextSize());
        playButton.setShadowLayer((float) buttonShadowRadius, buttonShadowRadius, buttonShadowRadius, Color.BLACK);

        timeLeftLabel = (TextView) findViewById(R.id.timer_text1);
        timeLeftLabel.setTypeface(clarendoFont);
        timeLeftLabel.setPaintFlags(timeLeftLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Label shadows use 5% of the timer label's text size, and the same value is reused for
        // the other labels: 48 px gives 2 px.
        int shadowRadius = (int) (0.05 * timeLeftLabel.getTextSize());
        timeLeftLabel.setShadowLayer((float) shadowRadius, (float) shadowRadius, (float) shadowRadius, Color.BLACK);
        timerCaptionLabel = (TextView) findViewById(R.id.timer_text2);
        timerCaptionLabel.setTypeface(clarendoFont);
        timerCaptionLabel.setPaintFlags(timerCaptionLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        timerCaptionLabel.setShadowLayer((float) shadowRadius, (float) shadowRadius, (float) shadowRadius, Color.BLACK);
        pointsLabel = (TextView) findViewById(R.id.pairs_text);
        pointsLabel.setTypeface(clarendoFont);
        pointsLabel.setPaintFlags(pointsLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pointsLabel.setShadowLayer((float) shadowRadius, (float) shadowRadius, (float) shadowRadius, Color.BLACK);
        comboLabel = (TextView) findViewById(R.id.game_title);
        comboLabel.setTypeface(clarendoFont);
        comboLabel.setPaintFlags(comboLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        comboLabel.setShadowLayer((float) shadowRadius, (float) shadowRadius, (float) shadowRadius, Color.BLACK);

        int screenHeight = ScreenUtils.getScreenHeight(this);
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) comboLabel.getLayoutParams();
        // Pushes the title label down a quarter of the screen height, for example 480 px on a 1920
        // px tall screen.
        titleParams.setMargins(0, screenHeight / 4, 0, 0);
        comboLabel.setLayoutParams(titleParams);

        difficultyLayout = (LinearLayout) findViewById(R.id.opciones_dificultad);
        easyButton = (Button) findViewById(R.id.rbtFacilSelect);
        mediumButton = (Button) findViewById(R.id.rbtMedioSelect);
        hardButton = (Button) findViewById(R.id.rbtDificilSelect);

        firstPointsLabel = (TextView) findViewById(R.id.txtDificil);
        firstPointsLabel.setTypeface(clarendoFont);
        firstPointsLabel.setPaintFlags(firstPointsLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        firstPointsLabel.setShadowLayer((float) shadowRadius, (float) shadowRadius, (float) shadowRadius, Color.BLACK);
        secondPointsLabel = (TextView) findViewById(R.id.txtFacil);
        secondPointsLabel.setTypeface(clarendoFont);
        secondPointsLabel.setPaintFlags(secondPointsLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        secondPointsLabel.setShadowLayer((float) shadowRadius, (float) shadowRadius, (float) shadowRadius, Color.BLACK);
        nextLevelButton = (Button) findViewById(R.id.btnSiguiente);
        nextLevelButton.setTypeface(clarendoFont);
        nextLevelButton.setPaintFlags(nextLevelButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        nextLevelButton.setShadowLayer((float) buttonShadowRadius, (float) buttonShadowRadius, (float) buttonShadowRadius, Color.BLACK);

        bottomLayout = (RelativeLayout) findViewById(R.id.demas_opciones);
        instructionsScroll = (ScrollView) findViewById(R.id.scroll_board);
        TextView btnStop = (TextView) findViewById(R.id.boton_stop);
        btnStop.setTypeface(clarendoFont);
        btnStop.setPaintFlags(btnStop.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView btnStart = (TextView) findViewById(R.id.boton_retoma);
        btnStart.setTypeface(clarendoFont);
        btnStart.setPaintFlags(btnStart.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        recordTitleLabel = (TextView) findViewById(R.id.txtScore);
        recordTitleLabel.setTypeface(clarendoFont);
        recordTitleLabel.setPaintFlags(recordTitleLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        recordScoreLabel = (TextView) findViewById(R.id.score_text);
        recordScoreLabel.setTypeface(clarendoFont);
        recordScoreLabel.setPaintFlags(recordScoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        leaderboardButton = (Button) findViewById(R.id.menu_button);
        introLayout = (RelativeLayout) findViewById(R.id.intro_layout);
        timeUpLabel = (TextView) findViewById(R.id.txtResult);
        timeUpLabel.setTypeface(clarendoFont);
        resultLayout = (RelativeLayout) findViewById(R.id.panel_time);
        finalScoreLabel = (TextView) findViewById(R.id.digit1);
        finalScoreLabel.setTypeface(crayonFont);
        errorRateLabel = (TextView) findViewById(R.id.digit2);
        errorRateLabel.setTypeface(crayonFont);
        finalLevelLabel = (TextView) findViewById(R.id.digit3);
        finalLevelLabel.setTypeface(crayonFont);
        bestComboLabel = (TextView) findViewById(R.id.digit4);
        bestComboLabel.setTypeface(crayonFont);
        finalScoreCaption = (TextView) findViewById(R.id.digit5);
        finalScoreCaption.setTypeface(crayonFont);
        errorRateCaption = (TextView) findViewById(R.id.digit6);
        errorRateCaption.setTypeface(crayonFont);
        finalLevelCaption = (TextView) findViewById(R.id.digit7);
        finalLevelCaption.setTypeface(crayonFont);
        bestComboCaption = (TextView) findViewById(R.id.digit8);
        bestComboCaption.setTypeface(crayonFont);

        adContainer = (RelativeLayout) findViewById(R.id.boton_ads);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // screenHeight is read again here after the title margin code. The sizes below all come
        // from this height and this width.
        screenHeight = ScreenUtils.getScreenHeight(this);
        double screenDiagonal = ScreenUtils.getScreenInches(this);

        ViewGroup.LayoutParams adParams = ((RelativeLayout) findViewById(R.id.banner_container)).getLayoutParams();
        // The banner strip is a thirteenth of the screen height: 1920 gives 147 px.
        adParams.height = screenHeight / 13;
        ViewGroup.LayoutParams playParams = playButton.getLayoutParams();
        // screenWidth / 4 is truncated before the 2.4 factor: 1080 gives 270 * 2.4 = 648 px wide,
        // and the height is 1080 / 5.8 = 186 px. The next-level button below gets the same size.
        playParams.width = (int) (2.4D * ((double) (screenWidth / 4)));
        playParams.height = (int) ((double) screenWidth / 5.8);
        nextLevelButton.getLayoutParams().width = (int) (2.4D * (double) (screenWidth / 4));
        nextLevelButton.getLayoutParams().height = (int) ((double) screenWidth / 5.8);
        ViewGroup.LayoutParams easyParams = easyButton.getLayoutParams();
        // Difficulty check buttons are squares of a fourteenth of the width: 1080 gives 77 px.
        easyParams.width = screenWidth / 14;
        easyParams.height = screenWidth / 14;
        mediumButton.getLayoutParams().width = screenWidth / 14;
        mediumButton.getLayoutParams().height = screenWidth / 14;
        hardButton.getLayoutParams().width = screenWidth / 14;
        hardButton.getLayoutParams().height = screenWidth / 14;
        TextView menuText = (TextView) findViewById(R.id.txa_play);
        TextView playText = (TextView) findViewById(R.id.txa_finish);
        TextView deleteText = (TextView) findViewById(R.id.txa_stop);
        RelativeLayout playPanel = (RelativeLayout) findViewById(R.id.panel_invitation);
        // Both the invitation panel and the result panel get 6/7 of the width and 2/5 of the
        // height, each with integer division first: 1080 x 1920 gives 924 x 768.
        playPanel.getLayoutParams().width = screenWidth / 7 * 6;
        playPanel.getLayoutParams().height = screenHeight / 5 * 2;
        resultLayout.getLayoutParams().width = screenWidth / 7 * 6;
        resultLayout.getLayoutParams().height = screenHeight / 5 * 2;
        if (!AppFlags.adsRemoved) {
            // The instructions scroll is made 3.3/6 of the height only when ads are shown, which leaves
            // room for the banner. screenHeight / 6 is truncated first, so 1920 gives 320 * 3.3 =
            // 1056 px.
            instructionsScroll.getLayoutParams().height = (int) (screenHeight / 6 * 3.3);
        }
        ImageView footerStrip = (ImageView) findViewById(R.id.split_a);
        // The footer image is an eighth of the width tall and a third wide: 135 x 360 on a 1080 px
        // wide screen.
        footerStrip.getLayoutParams().height = screenWidth / 8;
        footerStrip.getLayoutParams().width = screenWidth / 3;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Size tiers are tested in order and only the first match applies. Screens over 6.5 inches
        // get the large text. Otherwise, short or narrow screens with a dense display get the
        // compact text. Otherwise, screens under 800 px tall get only margin and next-button
        // changes. A device that matches none keeps the sizes set above.
        if (screenDiagonal > 6.5D) {
            timeLeftLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            timerCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34F);
            nextLevelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34F);
            comboLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F);
            menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21F);
            playText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21F);
            deleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21F);
            ViewGroup.LayoutParams easyTabletParams = easyButton.getLayoutParams();
            // On large screens the check buttons shrink to a seventeenth of the width, for example
            // 1600 gives 94 px.
            easyTabletParams.width = screenWidth / 17;
            easyTabletParams.height = screenWidth / 17;
            mediumButton.getLayoutParams().width = screenWidth / 17;
            mediumButton.getLayoutParams().height = screenWidth / 17;
            hardButton.getLayoutParams().width = screenWidth / 17;
            hardButton.getLayoutParams().height = screenWidth / 17;
            finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            errorRateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            finalLevelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            bestComboLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            finalScoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            errorRateCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            finalLevelCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            bestComboCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42F);
            ((TextView) findViewById(R.id.boton_stop)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F);
            ((TextView) findViewById(R.id.boton_retoma)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F);
            recordTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F);
            recordScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32F);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F);
        } else if ((screenHeight < 1000 && displayMetrics.densityDpi >= 320) || (screenWidth < 1000 && displayMetrics.densityDpi > 400)) {
            timeLeftLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            timerCaptionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            nextLevelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            comboLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
            menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F);
            playText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F);
            deleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F);
            finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            errorRateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            finalLevelLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            bestComboLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            finalScoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            errorRateCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            finalLevelCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            bestComboCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            ((TextView) findViewById(R.id.boton_stop)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            ((TextView) findViewById(R.id.boton_retoma)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
            recordTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            recordScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            RelativeLayout.LayoutParams tabletPlayParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            // 5 dp is converted to pixels and rounded: density 2.0 gives 10.5, which becomes 10
            // px. The play button gets this as a bottom margin and bottomLayout gets the same
            // amount negated.
            int marginTop2 = (int) (5F * getResources().getDisplayMetrics().density + 0.5F);
            tabletPlayParams.setMargins(0, 0, 0, marginTop2);
            playButton.setLayoutParams(tabletPlayParams);
            RelativeLayout.LayoutParams tabletNextParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            tabletNextParams.setMargins(0, 0, 0, -marginTop2);
            bottomLayout.setLayoutParams(tabletNextParams);
            // The next-level button is replaced with a narrower, height-based size: 1080 x 960
            // gives 540 px wide and 960 / 9.5 = 101 px tall.
            nextLevelButton.getLayoutParams().width = 2 * (screenWidth / 4);
            nextLevelButton.getLayoutParams().height = (int) ((double) screenHeight / 9.5D);
            nextLevelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        } else if (screenHeight < 800) {
            RelativeLayout.LayoutParams smallPhoneParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            int marginTop3 = (int) (5F * getResources().getDisplayMetrics().density + 0.5F);
            smallPhoneParams.setMargins(0, 0, 0, marginTop3);
            playButton.setLayoutParams(smallPhoneParams);
            RelativeLayout.LayoutParams smallPhoneNextParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            smallPhoneNextParams.setMargins(0, 0, 0, -marginTop3);
            bottomLayout.setLayoutParams(smallPhoneNextParams);
            nextLevelButton.getLayoutParams().width = 2 * (screenWidth / 4);
            nextLevelButton.getLayoutParams().height = (int) ((double) screenHeight / 9.5D);
            nextLevelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
            menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
            playText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
            deleteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        }
        // The leaderboard button height follows the play button height. That height may have been set
        // above or left as it was, so this must run after the size tiers.
        int headerHeight = playButton.getLayoutParams().height;
        // The leaderboard button is a sixth of the width and 99% of the play button height: 186
        // gives 184 px.
        leaderboardButton.getLayoutParams().width = screenWidth / 6;
        leaderboardButton.getLayoutParams().height = (int) ((double) headerHeight * 0.99);
        // The interstitial is preloaded at creation only once the shared counter has already
        // reached 2.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }
    }

    /**
     * True between onPause and onResume.
     */
    public boolean paused = false;

    @Override
    public final void onPause() {
        super.onPause();

        paused = true;

        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * The AdManager is created on the first resume and kept afterwards. setupAd runs on every
     * resume but only builds a banner the first time. Any exception during ad setup is ignored so
     * that resuming still completes.
     */
    @Override
    public final void onResume() {
        super.onResume();

        paused = false;

        if (!AppFlags.adsRemoved) {
            try {
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                setupAd();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Called from the layout's play button. The interstitial is loaded only when gameStarted is
     * set, ads are on and the counter is at least 2.
     */
    public void startGame(View view) {
        if (gameStarted && !AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }
        difficultyLayout.setVisibility(View.INVISIBLE);
        introLayout.clearAnimation();
        introLayout.setVisibility(View.INVISIBLE);
        // Starting a game always begins at level 0 and clears all counters. levelTimeMillis is
        // reset to the starting limit of the chosen difficulty.
        levelIndex = 0;
        // Maps 3 to 60 s, 2 to 75 s and any other value to 90 s. This undoes SigNivel cuts carried
        // over from an earlier game.
        levelTimeMillis = difficultyLevel == 3 ? 60 * 1000 : (difficultyLevel == 2 ? 75 * 1000 : 90 * 1000);
        matchedPairs = 0;
        wrongCount = 0;
        score = 0;
        playButtonLeft = 0;
        firstIndex = 0;
        playButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        instructionsScroll.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        // The board is cleared for the same reason as in SigNivel, before buildBoard adds the new
        // cards.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.board_container);
        rl.removeAllViews();
        pointsLabel.setVisibility(View.VISIBLE);
        // Shows the label text followed by the score, which is always 0 at this point.
        pointsLabel.setText(getString(R.string.text_parejas) + score);
        buildBoard();
    }

    /**
     * Builds at most one banner per activity, because later calls only resume the existing one. A
     * freshly created view has not been laid out, so getWidth() gives 0 and the screen width in
     * pixels is used instead. That width is converted to dp for the adaptive size: 1080 px at
     * density 2.625 gives 411 dp.
     */
    public final void setupAd() {
        if (adView != null) {
            adView.resume();
            return;
        }
        if (adContainer == null) {
            adContainer = (RelativeLayout) findViewById(R.id.boton_ads);
        }
        BannerAdView bannerAdView = new BannerAdView(getApplicationContext());
        adView = bannerAdView;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = adView.getWidth();
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (widthPixels / density);
        bannerAdView.setAdSize(AdSizes.getAdaptiveBannerSize(this, adWidth));
        adView.setAdUnitId(getString(R.string.banner_unit));
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        adContainer.addView(adView);
        if (adView != null) {
            AdRequestConfig requestConfig = new AdRequestConfig(3);
            adView.loadAd(new AdRequestWrapper(requestConfig));
            adView.setAdListener(new AdLoadListener(2));
        }
    }

    /**
     * Rebuilds the whole board for the current levelIndex. It hides the result panel and resets
     * comboCount and selectedCount. It then builds the pair list and lays out the grid. Last, it
     * starts a new timer.
     */
    public final void buildBoard() {
        resultLayout.clearAnimation();
        resultLayout.setVisibility(View.INVISIBLE);
        comboCount = 0;
        selectedCount = 0;
        String[] fruitNames = null;
        try {
            fruitNames = getResources().getAssets().list("frutas");
        } catch (IOException e) {
            e.printStackTrace();
        }
        cardNames = new ArrayList();
        // All asset names are shuffled, and the first pairsPerLevel are taken twice each. The
        // folder therefore needs at least as many files as pairs, which is 15 from levelIndex 6
        // on. The second shuffle spreads each pair across the grid.
        ArrayList fruitList = new ArrayList(Arrays.asList(fruitNames));
        Collections.shuffle(fruitList);
        int totalCards = 0;
        // Card counts by level are 6, 8, 12, 16, 20 and 24, then 30 from levelIndex 6 on. Each is
        // even, so pairsPerLevel is exact.
        if (levelIndex == 0) {
            totalCards = 6;
        } else if (levelIndex == 1) {
            totalCards = 8;
        } else if (levelIndex == 2) {
            totalCards = 12;
        } else if (levelIndex == 3) {
            totalCards = 16;
        } else if (levelIndex == 4) {
            totalCards = 20;
        } else if (levelIndex == 5) {
            totalCards = 24;
        } else if (levelIndex > 5) {
            totalCards = 30;
        }
        pairsPerLevel = totalCards / 2;
        for (int i = 0; i < pairsPerLevel; i++) {
            cardNames.add((String) fruitList.get(i));
            cardNames.add((String) fruitList.get(i));
        }
        Collections.shuffle(cardNames);
        cardViews = new ArrayList();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout boardLayout = (RelativeLayout) findViewById(R.id.board_container);
        RelativeLayout.LayoutParams cardLayoutParams;
        // Cards are a sixth of the screen width, or a 6.5th on screens under 800 px tall: 1080
        // gives 180 px and 480 gives 73 px.
        int cardSize = screenWidth / 6;
        if (ScreenUtils.getScreenHeight(this) < 800) {
            cardSize = (int) ((double) screenWidth / 6.5D);
        }
        cardLayoutParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
        int cardIndex = -1;
        int columnCount = 0;
        // Columns by level are 3, 4, 4, 4, 5 and 4, then 5. Each divides its card count, so
        // rowCount * columnCount equals totalCards and every name in cardNames gets a card. For
        // example, 24 / 4 gives 6 rows.
        if (levelIndex == 0) {
            columnCount = 3;
        } else if (levelIndex == 1) {
            columnCount = 4;
        } else if (levelIndex == 2) {
            columnCount = 4;
        } else if (levelIndex == 3) {
            columnCount = 4;
        } else if (levelIndex == 4) {
            columnCount = 5;
        } else if (levelIndex == 5) {
            columnCount = 4;
        } else if (levelIndex >= 6) {
            columnCount = 5;
        }
        int rowCount = totalCards / columnCount;
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                cardIndex++;
                ImageView backImage = new ImageView(this);
                ImageView frontImage = new ImageView(this);
                backImage.setImageResource(R.drawable.ahr_crayon_rayado_);
                ViewAnimator cardAnimator = new ViewAnimator(this);
                // The view id joins the one-based row and column digits, so row 2, column 3
                // becomes "34" and then 34. With at most 6 rows and 5 columns every id is a
                // distinct two-digit number.
                cardAnimator.setId(Integer.valueOf(String.valueOf(row + 1) + String.valueOf(col + 1)));
                // The back image is added first and the fruit second, so the ViewAnimator shows
                // the back as its initially displayed child.
                cardAnimator.addView(backImage);
                Bitmap fruitImage = null;
                try {
                    fruitImage = loadBitmap("frutas/" + ((String) cardNames.get(cardIndex)));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                frontImage.setImageBitmap(fruitImage);
                cardAnimator.addView(frontImage);
                // The tag is the position in cardNames as a string, which ties this view to its
                // fruit name.
                cardAnimator.setTag(String.valueOf(cardIndex));
                int spacing = cardSize / 4;
                // The gap is a quarter of the card size, and the column offset is col * (cardSize
                // + gap): with 180 px cards, column 2 starts at 450 px.
                int leftMargin = (col * spacing) + (col * cardSize);
                // Rows are shifted down by one card row, except from level 5 on
                int rowOffset = row + 1;
                if (levelIndex >= 5) {
                    rowOffset = row;
                }
                // The top margin uses the same step, so with 180 px cards row 0 sits at 225 px
                // below level 5 and at 0 from level 5 on.
                cardLayoutParams.setMargins(leftMargin, spacing * rowOffset + rowOffset * cardSize, 0, 0);
                cardAnimator.setLayoutParams(cardLayoutParams);
                // Each card gets its own listener, built with this activity, the card view and 10.
                cardAnimator.setOnClickListener(new GameClickListener(this, cardAnimator, 10));
                cardViews.add(cardAnimator);
                boardLayout.addView(cardAnimator);
                // A new LayoutParams is made for the next card because setMargins changes the
                // object in place. If every card shared one object, they would all take the last
                // card's margins.
                cardLayoutParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
            }
        }
        timeLeftLabel.setVisibility(View.VISIBLE);
        timerCaptionLabel.setVisibility(View.VISIBLE);
        // The new timer uses the current levelTimeMillis, and it is kept in countDownTimer so
        // onBackPressed can cancel it.
        countDownTimer = new GameTimer(this, levelTimeMillis, 12).start();
    }
}
