/*
 * Runs a short-term memory round: nine random images from the img_mem asset folder are dealt onto
 * a 3 × 3 board, then single cards are shown one at a time and the player answers Yes or No to
 * whether each was on the board. onCreate reads settings, styles the views and sizes them to the
 * screen. startGame resets the round, deals a board through setupBoard and starts the timers
 * through startCountdown. The answer handlers share cardNames, shownCards, currentIndex, answered
 * and score, and deal a fresh board after every sixth answer. Ad loading depends on
 * AppFlags.adsRemoved and the shared AdCounter.count.
 */
package renvitra.brain.games.Memoria;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;

import app.memory.callbacks.MemActivityRunnable;

import app.memory.callbacks.MemCountdownTimer;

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
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MemCortoPlazoActivity extends BaseGameActivity{

    /**
     * Running total. Only the answer handlers change it (+200 right, −100 wrong, never below 0),
     * and startGame resets it to 0.
     */
    public int score = 0;
    public final String gameKey="mem_corto_plazo";
    public TextView scoreView, timeText, recordTitleView, recordScoreView, subheaderView,
            gameTimeView, finalScoreText, finalCorrectText, finalWrongText, finalCorrectPercentText, finalScoreLabel,
            finalCorrectLabel, finalWrongLabel, finalCorrectPercentLabel, footerText, feedbackView;
    public RelativeLayout cardHolder, cardGrid, timeUpLayout,
            progressLayout, resultLayout;
    public LinearLayout buttonRow;
    public Button playButton, yesButton, noButton, leaderboardButton;
    public SharedPreferences prefs;
    public boolean soundEnabled, vibrationEnabled;
    public Animation flashAnimation, hideAnimation, exitAnimation, enterAnimation;
    /**
     * cardNames holds the nine images dealt onto the board. shownCards is indexed by currentIndex
     * to pick the single card being asked about, and each answer is judged by whether cardNames
     * contains that card.
     */
    public ArrayList cardNames, shownCards;
    public CountDownTimer progressTimer, gameTimer;
    public boolean paused = false;
    public ScrollView scrollContainer;
    /**
     * Read in startGame; while it is false, no interstitial is loaded there.
     */
    public boolean adPending = false;
    /**
     * Guards against a second tap on the same card. The first Yes or No answer sets it true, and
     * only showCurrentCard clears it when it puts up the next card.
     */
    public boolean answered = false;
    public ProgressBar progressBar;
    /**
     * Static, so every instance of this activity shares it; startCountdown zeroes it at the start
     * of each countdown.
     */
    public static int elapsedTicks;
    public int tickCount = 0;
    public Typeface titleFont, gameFont;
    /**
     * Position in shownCards of the card now on screen. Each answer advances it, and reaching 6
     * deals a new board.
     */
    public int currentIndex;
    public final Handler mainHandler = new Handler();
    /**
     * Volatile so that writes made on the UI thread are seen by the thread that startCountdown
     * starts, which receives this activity. startCountdown sets it true before starting that
     * thread.
     */
    public volatile boolean running = true;
    public int wrongCount = 0;
    public int correctCount = 0;
    public boolean scoreSubmitted=false;
    public int playButtonLeft=0;

    /**
     * Creates a new MediaPlayer on each call and picks the clip by success. MediaPlayer.create
     * returns null when the clip cannot be prepared, hence the check. Any exception is swallowed,
     * so a sound problem never interrupts the answer handling.
     */
    public final void playFeedbackSound(boolean success) {
            try {
                MediaPlayer mp = success
                        ? MediaPlayer.create(this, R.raw.buzzer)
                        : MediaPlayer.create(this, R.raw.tarro_buzz);
                if (mp != null) {
                    mp.start();
                    mp.setOnCompletionListener(new MediaCompletionListener(14));
                }
            } catch (Exception e) {
                /* ignore */
            }
        }
    /**
     * Decodes an image from the app's assets; fileName is relative to assets, such as img_mem/
     * plus a file name. A failed open and a null decode both end as IOException. The null case is
     * thrown inside the try and rewrapped by the catch, so its message carries the prefix twice.
     */
    public final Bitmap loadBitmapFromAssets(String fileName) throws IOException {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPurgeable = true;
            InputStream is = this.getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
            if (bitmap == null) {
                throw new IOException("File cannot be opened: It's value is null");
            }
            return bitmap;
        } catch (IOException e) {
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }
    /**
     * Replaces whatever cardHolder holds with one centred square image of the card at
     * currentIndex, a third of the screen width on each side (1080 px wide gives 360 × 360). It
     * also clears answered, so the next Yes or No tap counts.
     */
    public final void showCurrentCard() {
        cardHolder.removeAllViews();
        answered = false;
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int cardSize = screenWidth / 3;

        RelativeLayout.LayoutParams cardLayoutParams = new RelativeLayout.LayoutParams(cardSize, cardSize);
        ImageView cardView = new ImageView(this);
        String imageName = "img_mem/" + shownCards.get(currentIndex);
        Bitmap cardImage = null;
        try {
            cardImage = loadBitmapFromAssets(imageName);
        } catch (IOException e) {

            // A failed load is only logged. The view then gets a null bitmap, so the card area
            // shows empty and the round keeps going.
            e.printStackTrace();
        }
        cardView.setImageBitmap(cardImage);
        cardLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cardView.setLayoutParams(cardLayoutParams);
        cardHolder.addView(cardView);
    }
    /**
     * Handler for the No button: the answer is right when the shown card is not among the nine
     * board cards in cardNames.
     */
    public void noSelected(View view) {
        if (answered) return;
        answered = true;

        if (!cardNames.contains(shownCards.get(currentIndex))) {
            correctCount++;
            if (soundEnabled) playFeedbackSound(true);

            feedbackView.setTextColor(Color.GREEN);
            score += 200;
            feedbackView.setText("200");
            feedbackView.startAnimation(flashAnimation);

            TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.score)), score, scoreView);
        } else {
            if (vibrationEnabled) {
                ScreenUtils.vibrate(getApplicationContext(), 200);
            }
            if (soundEnabled) playFeedbackSound(false);

            wrongCount++;
            feedbackView.setTextColor(Color.RED);
            score -= 100;
            // Worked example: from 50, subtracting 100 gives −50, which is clamped to 0 and shown
            // as 0. From 100 the result is exactly 0, which also shows 0. Only from above 100 does
            // the feedback read −100.
            if (score <= 0) {
                score = 0;
                feedbackView.setText("0");
            } else {
                feedbackView.setText("-100");
            }
            feedbackView.startAnimation(flashAnimation);

            // Refreshes the score label after the change; both branches pass the localized score
            // label and the new total.
            TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.score)), score, scoreView);
        }

        // Six cards are asked per board. The answer that moves currentIndex to exactly 6 deals a
        // fresh board and restarts the countdown instead of showing another card.
        currentIndex++;
        if (currentIndex == 6) {
            setupBoard();
            startCountdown();
        } else {
            showCurrentCard();
        }
    }


    /**
     * Mirror of noSelected for the Yes button: the answer is right when the shown card is one of
     * the nine in cardNames. Scoring, feedback and the new board after six answers follow the same
     * rules.
     */
    public void yesSelected(View view) {

        if (answered) return;
        answered = true;

        if (cardNames.contains(shownCards.get(currentIndex))) {
            correctCount++;
            if (soundEnabled) playFeedbackSound(true);

            feedbackView.setTextColor(Color.GREEN);
            score += 200;
            feedbackView.setText("200");
            feedbackView.startAnimation(flashAnimation);

            TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.score)), score, scoreView);
        } else {
            if (vibrationEnabled) {
                ScreenUtils.vibrate(getApplicationContext(), 200);
            }
            if (soundEnabled) playFeedbackSound(false);

            wrongCount++;
            feedbackView.setTextColor(Color.RED);
            score -= 100;
            if (score <= 0) {
                score = 0;
                feedbackView.setText("0");
            } else {
                feedbackView.setText("-100");
            }
            feedbackView.startAnimation(flashAnimation);

            TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.score)), score, scoreView);
        }

        currentIndex++;
        if (currentIndex == 6) {
            setupBoard();
            startCountdown();
        } else {
            showCurrentCard();
        }
    }



    /**
     * Loads the sound and vibration settings, the animations and two asset fonts. It then binds
     * and styles the views, sizes them as fractions of the screen and picks a text-size tier.
     * Last, it may preload an interstitial.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_mem_shortterm);


        prefs= PreferenceManager.getDefaultSharedPreferences(this);
        // Both settings default to on when they were never stored. They are read only here, so a
        // change takes effect on the next onCreate.
        vibrationEnabled =prefs.getBoolean("Vibracion", true);
        soundEnabled=prefs.getBoolean("Sonido", true);


        flashAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flash_out);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_out);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit);
        enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
        titleFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        gameFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        gameTimeView = (TextView) findViewById(R.id.textViewPunguTitle);
        gameTimeView.setTypeface(titleFont);
        gameTimeView.setPaintFlags(gameTimeView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow offset and blur scale with the text size: a 60 px header gives (int)(60 × 0.05) =
        // 3 px. The time, score and subheader labels reuse the same value.
        int headerOffset = (int) (gameTimeView.getTextSize() * 0.05);
        gameTimeView.setShadowLayer(headerOffset, headerOffset, headerOffset, Color.BLACK);

        timeText = (TextView) findViewById(R.id.textViewTime);
        timeText.setTypeface(titleFont);
        timeText.setPaintFlags(timeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        timeText.setShadowLayer(headerOffset, headerOffset, headerOffset, Color.BLACK);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressLayout = (RelativeLayout) findViewById(R.id.LayoutProgressBar);

        cardGrid = (RelativeLayout) findViewById(R.id.RelativeInicio);
        cardHolder = (RelativeLayout) findViewById(R.id.RelativeCentro);

        scoreView = (TextView) findViewById(R.id.textViewSubtitulo);
        scoreView.setTypeface(titleFont);
        scoreView.setPaintFlags(scoreView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreView.setShadowLayer(headerOffset, headerOffset, headerOffset, Color.BLACK);

        playButton = (Button) findViewById(R.id.buttonPlay);
        playButton.setTypeface(titleFont);
        playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Buttons get a 7% shadow, e.g. (int)(50 × 0.07) = 3 px for 50 px text. The play, Yes and
        // No buttons share it.
        int playButtonOffset = (int) (playButton.getTextSize() * 0.07);
        playButton.setShadowLayer(playButtonOffset, playButtonOffset, playButtonOffset, Color.BLACK);

        yesButton = (Button) findViewById(R.id.buttonSi);
        yesButton.setTypeface(titleFont);
        yesButton.setPaintFlags(yesButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        yesButton.setShadowLayer(playButtonOffset, playButtonOffset, playButtonOffset, Color.BLACK);

        noButton = (Button) findViewById(R.id.buttonNo);
        noButton.setTypeface(titleFont);
        noButton.setPaintFlags(noButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        noButton.setShadowLayer(playButtonOffset, playButtonOffset, playButtonOffset, Color.BLACK);

        int screenHeight = ScreenUtils.getScreenHeight(this);
        feedbackView = (TextView) findViewById(R.id.TextViewDife);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedbackView.getLayoutParams();
        // Pushes the floating score feedback down by a ninth of the screen height, e.g. 1920 / 9 =
        // 213 px.
        int margin = screenHeight / 9;
        params.setMargins(0, margin, 0, 0);
        feedbackView.setLayoutParams(params);

        subheaderView = (TextView) findViewById(R.id.TextViewELO);
        subheaderView.setTypeface(titleFont);
        subheaderView.setPaintFlags(subheaderView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        subheaderView.setShadowLayer(headerOffset, headerOffset, headerOffset, Color.BLACK);

        scrollContainer = (ScrollView) findViewById(R.id.ScrollView);
        TextView info1 = (TextView) findViewById(R.id.text_info1);
        info1.setTypeface(titleFont);
        info1.setPaintFlags(info1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView info2 = (TextView) findViewById(R.id.text_info2);
        info2.setTypeface(titleFont);
        info2.setPaintFlags(info2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordTitleView = (TextView) findViewById(R.id.TextViewOver);
        recordTitleView.setTypeface(titleFont);
        recordTitleView.setPaintFlags(recordTitleView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordScoreView = (TextView) findViewById(R.id.TextViewYouWin);
        recordScoreView.setTypeface(titleFont);
        recordScoreView.setPaintFlags(recordScoreView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);


        leaderboardButton = (Button) findViewById(R.id.buttonScores);
        buttonRow = (LinearLayout) findViewById(R.id.linearLayout2);
        timeUpLayout = (RelativeLayout) findViewById(R.id.LayoutInicio);

        footerText = (TextView) findViewById(R.id.textViewAyuda);
        footerText.setTypeface(titleFont);

        resultLayout = (RelativeLayout) findViewById(R.id.RelativeFinal);

        finalScoreText = (TextView) findViewById(R.id.cardview1);
        finalScoreText.setTypeface(gameFont);

        finalCorrectText = (TextView) findViewById(R.id.cardview2);
        finalCorrectText.setTypeface(gameFont);

        finalWrongText = (TextView) findViewById(R.id.cardview3);
        finalWrongText.setTypeface(gameFont);

        finalCorrectPercentText = (TextView) findViewById(R.id.cardview4);
        finalCorrectPercentText.setTypeface(gameFont);

        finalScoreLabel = (TextView) findViewById(R.id.cardview5);
        finalScoreLabel.setTypeface(gameFont);

        finalCorrectLabel = (TextView) findViewById(R.id.cardview6);
        finalCorrectLabel.setTypeface(gameFont);

        finalWrongLabel = (TextView) findViewById(R.id.cardview7);
        finalWrongLabel.setTypeface(gameFont);

        finalCorrectPercentLabel = (TextView) findViewById(R.id.cardview8);
        finalCorrectPercentLabel.setTypeface(gameFont);


        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeightPixels = ScreenUtils.getScreenHeight(this);
        double screenInches = ScreenUtils.getScreenInches(this);

        double progWidthFactor = 0.92;
        // The progress row is 92% of the screen width, e.g. (int)(1080 × 0.92) = 993 px.
        progressLayout.getLayoutParams().width = (int) (screenWidth * progWidthFactor);

        // The time label is a square one fifteenth of the screen height on each side, 128 px on a
        // 1920 px screen.
        timeText.getLayoutParams().height = screenHeightPixels / 15;
        timeText.getLayoutParams().width = screenHeightPixels / 15;

        progressBar.getLayoutParams().height = screenHeightPixels / 25;
        RelativeLayout.LayoutParams progParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        // A negative left margin of height / 30 (−64 px at 1920) shifts the bar left of where its
        // layout rules would place it.
        progParams.setMargins(-(screenHeightPixels / 30), 0, 0, 0);

        RelativeLayout spacerLayout = (RelativeLayout) findViewById(R.id.RelativeCuadrante2);
        spacerLayout.getLayoutParams().height = screenHeightPixels / 13;

        // The integer division happens before the scaling. On a 1080 px width the play button is
        // (1080 / 4) × 2.4 = 648 px wide and (int)(1080 / 5.8) = 186 px tall.
        playButton.getLayoutParams().width = (int) ((screenWidth / 4) * 2.4);
        playButton.getLayoutParams().height = (int) (screenWidth / 5.8);


        // Yes and No are squares a third of the width, the same size as the card that
        // showCurrentCard draws.
        yesButton.getLayoutParams().width = screenWidth / 3;
        yesButton.getLayoutParams().height = screenWidth / 3;
        noButton.getLayoutParams().width = screenWidth / 3;
        noButton.getLayoutParams().height = screenWidth / 3;


        RelativeLayout cardViewLayout = (RelativeLayout) findViewById(R.id.RelativeCard);
        // The card panel and the result panel share one size: six sevenths of the width and two
        // fifths of the height, each divided first. That gives 1080 / 7 × 6 = 924 px by 1920 / 5 ×
        // 2 = 768 px.
        cardViewLayout.getLayoutParams().width = (screenWidth / 7) * 6;
        cardViewLayout.getLayoutParams().height = (screenHeightPixels / 5) * 2;
        resultLayout.getLayoutParams().width = (screenWidth / 7) * 6;
        resultLayout.getLayoutParams().height = (screenHeightPixels / 5) * 2;

        // With ads on, the scroll area is set to (height / 6) × 3.3, which is 1056 px on a 1920 px
        // screen. Otherwise it keeps its layout height.
        if (!AppFlags.adsRemoved){
            scrollContainer.getLayoutParams().height = (int) ((screenHeightPixels / 6) * 3.3);
        }


        ImageView clarendoLogo = (ImageView) findViewById(R.id.clarendo);
        clarendoLogo.getLayoutParams().height = screenWidth / 8;
        clarendoLogo.getLayoutParams().width = screenWidth / 3;

        // Three exclusive tiers are checked in order. Screens over 6.5 inches get large text.
        // Otherwise small but dense screens get small text: under 1000 px tall at 320 dpi or more,
        // or under 1000 px wide above 400 dpi. Otherwise screens under 800 px tall only get a
        // bottom margin on the play button and an 18 sp footer. Any other screen keeps the
        // layout's sizes.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (screenInches > 6.5) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            gameTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            subheaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            feedbackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            yesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            noButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

            finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalCorrectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalWrongText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalCorrectPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalCorrectLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalWrongLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalCorrectPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView infoSmall1 = (TextView) findViewById(R.id.text_info1);
            infoSmall1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView infoSmall2 = (TextView) findViewById(R.id.text_info2);
            infoSmall2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            recordTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recordScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else if ((screenHeightPixels < 1000 && metrics.densityDpi >= 320)
                || (screenWidth < 1000 && metrics.densityDpi > 400)) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            gameTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            subheaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            feedbackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            yesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            noButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalCorrectText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalWrongText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalCorrectPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalCorrectLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalWrongLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalCorrectPercentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            TextView infoSmall1b = (TextView) findViewById(R.id.text_info1);
            infoSmall1b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView infoSmall2b = (TextView) findViewById(R.id.text_info2);
            infoSmall2b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            recordTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            recordScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (screenHeightPixels < 800) {
            RelativeLayout.LayoutParams playParams = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            // Converts 5 dp to pixels, with +0.5 rounding to the nearest pixel before the int
            // cast: density 1.5 gives 7.5 + 0.5 = 8 px.
            int spacing = (int) (getResources().getDisplayMetrics().density * 5.0f + 0.5f);
            playParams.setMargins(0, 0, 0, spacing);
            playButton.setLayoutParams(playParams);
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        // This must run after the tier block above, because that block may change playButton's
        // params. The leaderboard button takes 99% of the play button's height.
        int buttonHeight = playButton.getLayoutParams().height;
        // With the 186 px play button from above, the leaderboard button becomes 180 px wide and
        // (int)(186 × 0.99) = 184 px tall on a 1080 px wide screen.
        leaderboardButton.getLayoutParams().width = screenWidth / 6;
        leaderboardButton.getLayoutParams().height = (int) (buttonHeight * 0.99);

        // The interstitial is preloaded only when ads are on and AdCounter.count has reached 2;
        // loadInterstitial is inherited.
        if (!AppFlags.adsRemoved){
            if (AdCounter.count >= 2) {
                loadInterstitial();
            }
        }
    }

    /**
     * Deals a new board. It lists the img_mem asset folder, shuffles the list and keeps the first
     * nine names in a fresh cardNames. It then lays them out as a 3 × 3 grid of images in
     * cardGrid. The folder must hold at least nine entries, or board.get throws. It also hides the
     * Yes and No buttons and the single-card area, so only the board shows.
     */
    public final void setupBoard() {
        String[] cards = null;
        try {
            cards = getResources().getAssets().list("img_mem");
        } catch (IOException e) {

            e.printStackTrace();
        }
        cardNames = new ArrayList();
        ArrayList board = new ArrayList(Arrays.asList(cards));
        Collections.shuffle(board);
        for (int i = 0; i < 9; i++) {
            cardNames.add(board.get(i));
        }
        // The set of nine board cards is already fixed; this second shuffle only changes where
        // each one lands in the grid.
        Collections.shuffle(cardNames);
        yesButton.setVisibility(View.INVISIBLE);
        noButton.setVisibility(View.INVISIBLE);
        cardGrid.setVisibility(View.VISIBLE);
        cardHolder.setVisibility(View.INVISIBLE);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) cardGrid.getLayoutParams();
        int topMargin = screenHeight / 30;
        boardParams.setMargins(0, topMargin, 0, 0);

        // Cells are width / 5.5 square, (int)(1080 / 5.5) = 196 px.
        int cardImageSize = (int) (screenWidth / 5.5);

        // index runs 0 to 8, row by row, matching positions in cardNames.
        int index = -1;
        for (int row = 0; row < 3; row++) {
            RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(cardImageSize, cardImageSize);
            for (int col = 0; col < 3; col++) {
                index++;
                ImageView cardImage = new ImageView(this);

                Bitmap cardBitmap;
                try {
                   String IMGpath = cardNames.get(index).toString();
                     cardBitmap = loadBitmapFromAssets("img_mem/" + IMGpath);
                } catch (IOException e) {
                    cardBitmap = null;
                    e.printStackTrace();
                }
                cardImage.setImageBitmap(cardBitmap);
                cardImage.setEnabled(false);
                // The left margin is col × 1.5 cells and the top is row × (1 + 1/6) cells, with
                // integer parts. At 196 px, col 2 sits at 2 × 98 + 2 × 196 = 588 px and row 1 at
                // 32 + 196 = 228 px.
                cardParams.setMargins(col * (cardImageSize / 2) + (col * cardImageSize), row * (cardImageSize / 6) + (row * cardImageSize), 0, 0);
                cardImage.setLayoutParams(cardParams);
                cardGrid.addView(cardImage);
                // Each image gets a new LayoutParams because a view keeps a reference to the
                // params it is given. Reusing one object would move earlier images when its
                // margins change.
                cardParams = new RelativeLayout.LayoutParams(cardImageSize, cardImageSize);
            }
        }
    }


    /**
     * Cancels both timers so they stop ticking, updates the ad counter, then finishes the activity
     * with a custom transition.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
       if (gameTimer != null) {
            gameTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        if (!AppFlags.adsRemoved){
            // The counter AdCounter.count is increased on each back press until it reaches 2. From then on,
            // MemActivityRunnable(this, 2) is posted after 50 ms.
            if (AdCounter.count >= 2) {
                (new Handler()).postDelayed(new MemActivityRunnable(this,2), 50);
            } else {
                AdCounter.count++;
            }
        }

        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);

    }
    @Override

    public final void onPause() {
        // Records the paused state; onResume clears it again.
        super.onPause();
        paused = true;
    }
    @Override
    public final void onResume() {
        // With ads on, the AdManager is created once per activity instance and the banner is
        // reloaded on each resume. Any exception from ad setup is swallowed so the resume
        // continues.
        super.onResume();


        paused = false;
        if (!AppFlags.adsRemoved){
            try {
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {


            }
        }

    }

    /**
     * Play button handler. It hides the start screen, clears both card areas, deals a board and
     * starts the countdown, then zeroes the counters and the score and starts the game timer. It
     * first loads an interstitial only when adPending is set, ads are on and AdCounter.count has
     * reached 2.
     */
    public void startGame(View view) {
        if (adPending && !AppFlags.adsRemoved){
            if (AdCounter.count >= 2) {
                loadInterstitial();
            }
        }

        timeUpLayout.clearAnimation();
        timeUpLayout.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        scrollContainer.setVisibility(View.INVISIBLE);

        cardHolder.removeAllViews();
        cardGrid.removeAllViews();
        answered=false;
        recordTitleView.setText("");
        recordScoreView.setText("");
        // setupBoard and startCountdown run before the counters and score are reset below. Both
        // happen within this one UI-thread call, so no answer tap can be handled in between.
        setupBoard();
        startCountdown();
        resultLayout.clearAnimation();
        resultLayout.setVisibility(View.INVISIBLE);
        buttonRow.setVisibility(View.INVISIBLE);

       wrongCount=0;
        correctCount=0;
        gameTimeView.setVisibility(View.VISIBLE);
        subheaderView.setVisibility(View.VISIBLE);


        yesButton.setEnabled(true);
        noButton.setEnabled(true);

        score = 0;
        scoreView.setVisibility(View.VISIBLE);
        scoreView.setText(getString(R.string.score) + score);

        // Stored in gameTimer. startCountdown keeps its own mode 1 instance in progressTimer, and
        // onBackPressed cancels both.
        gameTimer = new MemCountdownTimer(this,0).start();
    }

    /**
     * Resets the countdown state: running, the static elapsedTicks, tickCount and a 0–1000
     * progress scale. It then starts a background thread with MemActivityRunnable mode 0 and a
     * MemCountdownTimer mode 1, both given this activity. It runs at game start and after every
     * sixth answer, each time storing a new timer in progressTimer.
     */
    public final void startCountdown() {
        running=true;
        elapsedTicks=0;
        tickCount=0;
        progressBar.setMax(1000);

       (new Thread(new MemActivityRunnable( this, 0))).start();
        progressLayout.setVisibility(View.VISIBLE);
        progressTimer = new MemCountdownTimer(this, 1).start();
    }

}
