/*
 * Runs a timed "find the card" game: onCreate sizes the widgets for the screen and builds a
 * shuffled list of card images from the mem_caja assets. startGame picks a target card, fills a
 * 7-column grid of random cards from the same list, switches to the game screen and starts a
 * countdown. Card taps, timer ticks, dialog cancels, ad results and animation ends are delegated
 * to helper objects (GameClickListener, GameTimer, DialogCancelListener, TaggedHolder,
 * FindCardAnimationListener, FindCardEndTask), and each receives this activity and its public
 * fields. updateBestScore compares the round's score with the record kept by ScoreStore. Ads are
 * loaded only while AppFlags.adsRemoved is false, with interstitials gated by the shared
 * AdCounter.count.
 */
package renvitra.brain.games.Observacion;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.ProductInfo;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import app.animation.MediaCompletionListener;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;

import app.animation2.FindCardAnimationListener;
import app.animation2.FindCardEndTask;

import library.version.TaggedHolder;

import scores.ScoreStore;

import renvitra.brain.games.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Holds all game state in public fields so the helper listeners created with this activity can
 * reach it; showRandomCard must run before buildBoard because the board counts copies of the
 * target card as it is built.
 */
public class ObservacionEncontrarCartaActivity extends BaseGameActivity {
    //Shared Preferences
    public SharedPreferences preferences;
    /**
     * Read once in onCreate from the default preferences under "Vibracion" and "Sonido", both
     * defaulting to true.
     */
    public boolean vibrationEnabled, soundEnabled;
    //Imagenes
    public ImageView previewImage;
    //Variables
    public int matchCount, openedCount;
    /**
     * Asset names under mem_caja, shuffled once in onCreate with the four UI images removed; both
     * card pickers draw only indices 0 to 4, so at least five names are needed and the shuffle
     * decides which five are in play for this activity.
     */
    public ArrayList<String> cardNames;
    /**
     * Name of the card the player must find, set by showRandomCard and compared with every dealt
     * card in buildBoard.
     */
    public String targetCardName;
    public int startButtonLeft = 0;
    //Modification Variables
    public final String gameKey = "obs_enc_carta";
    /**
     * Passed to ScoreStore with each saved record and cleared at the end of updateBestScore.
     */
    public boolean scoreUploaded = false;
    public int score = 0, hits = 0;
    public boolean paused = false;
    public boolean needsAd = false, bonusOffered = false, adCancelled = false;
    public ProgressDialog loadingDialog;
    public boolean adRewarded = false;
    //Animaciones
    public Animation zoomInAnimation, showCardAnimation, zoomOutAnimation, exitAnimation, shakeAnimation;
    //Botones
    public Button startButton, retryButton, leaderboardButton;
    //Tipografias
    public Typeface clarendoFont;
    public Typeface crayonFont;
    //LinearLayouts
    public LinearLayout leftLayout, rightLayout, bottomLayout;
    //RelativeLayouts
    public RelativeLayout boardLayout, panelLayout, overlayLayout;
    //TextViews
    public TextView clockText, subtitleText, penaltyText, scoreText, resultText, resultValueText, timeUpText;
    public TextView labelText, bonusInfoText, pointsText, hitsText, timePerHitText, pointsTitleText, hitsTitleText, timePerHitTitleText;
    //Temporizador
    public CountDownTimer countDownTimer;
    /**
     * Milliseconds handed to GameTimer; startGame sets it to 90000, which is 90 seconds.
     */
    public long timeRemaining;
    /**
     * startTimer compares timeRemaining with this value times 1000, so the check is against 15000
     * ms.
     */
    public final int totalSeconds = 15;
    //Vistas
    public ScrollView scrollView;
    //Variables
    public int screenHeight, screenWidth;
    /**
     * Screen size in inches from ScreenUtils; above 6.5 the board uses narrower cards and onCreate
     * picks the large text sizes.
     */
    public double screenDiagonal;

    /**
     * Chooses the correct-answer sound when isSuccess is true and the wrong-answer sound
     * otherwise; a null player from MediaPlayer.create is skipped and any exception is swallowed,
     * so a sound failure never reaches the caller.
     */
    public static void playSound(ObservacionEncontrarCartaActivity activity, boolean isSuccess) {
        try {
            MediaPlayer soundPlayer = isSuccess
                    ? MediaPlayer.create(activity, R.raw.opcion_correcta)
                    : MediaPlayer.create(activity, R.raw.opcion_incorrecta);
            if (soundPlayer != null) {
                soundPlayer.start();
                // The listener is attached after start; the argument 21 is passed through
                // unchanged.
                soundPlayer.setOnCompletionListener(new MediaCompletionListener(21));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks the target card for a round, shows its image in the preview and records its name in
     * targetCardName.
     */
    public final void showRandomCard() {
        previewImage.clearAnimation();
        Bitmap bMap = null;
        Random random = new Random();
        // nextInt(5) yields 0 to 4, so the target always comes from the first five shuffled names,
        // the same range buildBoard deals from.
        String cardName = cardNames.get(random.nextInt(5));
        try {
            bMap = loadBitmap("mem_caja" + "/" + cardName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset fails to load, bMap stays null and the preview is blank, yet targetCardName
        // is still set so the round continues.
        previewImage.setImageBitmap(bMap);
        targetCardName = cardName;
        // Kept hidden here; buildBoard makes it visible again together with the board animation.
        previewImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Deals a rows-by-7 grid of random cards into boardLayout, positioning each with explicit left
     * and top margins and counting how many match targetCardName.
     */
    public final void buildBoard() {
        double margin = 0.98;
        Bitmap bMap = null;
        int width;
        int rows = 8;
        // Screens shorter than 400 px get seven rows instead of eight, so a board holds 49 or 56
        // cards.
        if (screenHeight < 400) rows = 7;
        // The integer division happens first: for screenWidth 1080, 1080 / 7 = 154, and 154 * 0.95
        // = 146.3 truncates to a 146 px card (138 px on screens over 6.5 inches).
        if (screenDiagonal > 6.5) width = (int) ((double) (screenWidth / 7) * 0.90);
        else width = (int) ((double) (screenWidth / 7) * 0.95);

        matchCount = openedCount = 0;
        boardLayout.startAnimation(showCardAnimation);
        previewImage.setVisibility(View.VISIBLE);
        previewImage.startAnimation(showCardAnimation);

        Random random = new Random();
        for (int r = 0; r < rows; r++) {
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(width, width);
            for (int c = 0; c < 7; c++) {
                ImageView cardView = new ImageView(this);
                // The id is the row and column numbers joined as text: row 0, column 0 gives 11
                // and row 7, column 6 gives 87, so ids stay unique while both indices are single
                // digits.
                cardView.setId(Integer.valueOf(r + 1 + "" + (c + 1)));
                // Same 0 to 4 range as showRandomCard, so the target can appear any number of
                // times, including none.
                String cardName = cardNames.get(random.nextInt(5));
                try {
                    bMap = loadBitmap("mem_caja" + "/" + cardName);
                } catch (IOException e) {
                    e.printStackTrace();
                    bMap = null;
                }
                cardView.setImageBitmap(bMap);
                // matchCount can be zero when no dealt card equals the target.
                if (cardName.equals(targetCardName)) matchCount++;
                // The card's name is kept as the view tag; the view holds no other record of which
                // image it shows.
                cardView.setTag(cardName);
                // Gap between cards: with screenWidth 1080, 154 - 154 * 0.98 = 3.08 truncates to 3
                // px.
                int calc = (int) (((double) (screenWidth / 7)) - (((double) (screenWidth / 7)) * margin));
                // Each cell advances by gap plus card width; for column 2 with the numbers above,
                // leftMargin = 3 * 2 + 146 * 2 = 298 px.
                int leftMargin = calc * c + width * c, topMargin = calc * r + width * r;
                imageViewParams.setMargins(leftMargin, topMargin, 0, 0);
                cardView.setLayoutParams(imageViewParams);
                cardView.setSelected(false);
                // Taps go to GameClickListener, which receives this activity, the card view and
                // the value 17.
                cardView.setOnClickListener(new GameClickListener(this, cardView, 17));
                boardLayout.addView(cardView);
                // A fresh LayoutParams per card is required: views sharing one params object would
                // share its margins and all stack at the last position.
                imageViewParams = new RelativeLayout.LayoutParams(width, width);
            }
        }
    }

    /**
     * Starts the countdown from timeRemaining, first clearing score, hits, the bonus flag and the
     * result texts unless exactly 15000 ms remain.
     */
    public final void startTimer() {
        // A timer of exactly totalSeconds keeps the current score; any other starts a fresh round
        if (timeRemaining != (totalSeconds * 1000)) {
            bonusOffered = false;
            score = hits = 0;
            scoreText.setText(getString(R.string.puntos) + score);
            resultText.setText("");
            resultValueText.setText("");
        }

        // The running timer is kept in countDownTimer so onBackPressed can cancel it.
        countDownTimer = new GameTimer(this, timeRemaining, 16).start();
    }

    /**
     * Shows a cancelable progress dialog while a rewarded ad loads; cancelling it is handled by
     * DialogCancelListener with this activity and the value 8.
     */
    public final void showLoadingDialog() {
        loadingDialog = new ProgressDialog(this, R.style.CustomDialogTheme);
        loadingDialog.setTitle(getString(R.string.loading_title));
        loadingDialog.setMessage(getString(R.string.loading_message));
        loadingDialog.setCancelable(true);
        loadingDialog.show();


        loadingDialog.setOnCancelListener(new DialogCancelListener(8, this));
    }

    /**
     * Decodes one image from the app's assets; a decode that returns null is turned into an
     * IOException, so callers never receive a null bitmap from a normal return.
     */
    public final Bitmap loadBitmap(String fileName) throws IOException {
        InputStream imageFile = null;
        Bitmap bMap;
        try {
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inPurgeable = true;
            imageFile = getAssets().open(fileName);
            bMap = BitmapFactory.decodeStream(imageFile, null, bfOptions);
            if (bMap == null) {
                // This exception is caught by the handler below and wrapped again, so its final
                // message carries the "File cannot be opened: " prefix twice.
                throw new IOException("File cannot be opened: It's value is null");
            }
        } catch (IOException e) {
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
        return bMap;
    }

    /**
     * Switches from the menu to the play view: hides the start and leaderboard buttons, the scroll
     * view and both result panels, then shows the score, clock, subtitle, board and preview.
     */
    public final void showGameScreen() {
        startButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        // A 10 ms fade-in is played on bottomLayout right after it is set invisible.
        AnimationComposer.compose(Techniques.FadeIn, 10L, Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(findViewById(R.id.bottomLayout));
        overlayLayout.clearAnimation();

        overlayLayout.setVisibility(View.INVISIBLE);
        panelLayout.clearAnimation();

        panelLayout.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.INVISIBLE);
        scoreText.setVisibility(View.VISIBLE);
        clockText.setVisibility(View.VISIBLE);
        subtitleText.setVisibility(View.VISIBLE);
        boardLayout.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the game, cancelling any running timer so its ticks stop after the activity finishes.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null) countDownTimer.cancel();

        if (!AppFlags.adsRemoved) {
            // AdCounter.count works as a shared counter across activities: it goes up on each back press
            // until it reaches 2, and from then on each back press posts the end task instead.
            int backCount = AdCounter.count;
            if (backCount >= 2) {
                new Handler().postDelayed(new FindCardEndTask(this, 0), 50L);
            } else {
                AdCounter.count = backCount + 1;
            }
        }

        // finish is followed by a slide-right transition, the same animation loaded into
        // exitAnimation.
        this.finish();
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_right_out_activity);
    }

    /**
     * Requests a rewarded ad after checking connectivity: Wi-Fi first, then mobile, then any
     * active network; only when none is connected does it show the no-network toast and return.
     */
    public void verAnuncioBonificado(View vw) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Verificar conexión WiFi
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            // Conexión WiFi encontrada

        } else {
            // Verificar conexión móvil
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.isConnected()) {
                // Conexión móvil encontrada
            } else {
                // Comprobar si hay cualquier conexión activa
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    Toast.makeText(this, getString(R.string.no_red), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // Both result flags are cleared before the request so a previous ad's outcome cannot carry
        // over.
        adCancelled = false;
        adRewarded = false;

        try {
            showLoadingDialog();
            // interstitialManager is inherited and created on first need, here or in onResume.
            if (interstitialManager == null) {
                interstitialManager = new AdManager(this);
            }

            // The ad call receives a TaggedHolder built with the value 28 and this activity, which
            // handles the ad's result.
            interstitialManager.c(new TaggedHolder(28, this));

        } catch (Exception ignored) {
            // If starting the request throws, the loading dialog opened just before is closed and
            // an error toast is shown.
            if (loadingDialog != null) loadingDialog.dismiss();
            Toast.makeText(this.getApplicationContext(), getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Declines the bonus by fading bottomLayout out over 700 ms; FindCardAnimationListener takes
     * over when the fade ends.
     */
    public void noVerAnuncioBonificado(View vw) {
        final View mainLayout = findViewById(R.id.bottomLayout);

        AnimationComposer.compose(Techniques.FadeOut, 700L, Float.MAX_VALUE, Float.MAX_VALUE)
                .withListener(new FindCardAnimationListener(this))
                .playOn(mainLayout);
    }

    /**
     * Compares score with the stored record and shows either the new score in gold or the unbeaten
     * value in white; the record's name field holds the score as text.
     */
    public final void updateBestScore() {
        ProductInfo best = ScoreStore.getRecord(this, gameKey);

        if (best == null) {
            // With no record, a zero score is shown without being saved; any positive score is
            // inserted as the first record.
            if (score == 0) {
                resultText.setText(getString(R.string.no_result));
                resultText.setTextColor(Color.parseColor("#FFFFFF"));
                resultValueText.setText(String.valueOf(score));
                resultValueText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ScoreStore.insertRecord(this, gameKey, String.valueOf(score), scoreUploaded);
                resultText.setText(getString(R.string.result));
                resultText.setTextColor(Color.parseColor("#DBA901"));
                resultValueText.setText(String.valueOf(score));
                resultValueText.setTextColor(Color.parseColor("#DBA901"));
            }
        } else if (Integer.valueOf(best.name) < score) {
            ScoreStore.updateRecord(this, gameKey, String.valueOf(score), scoreUploaded);
            resultText.setText(getString(R.string.result));
            resultText.setTextColor(Color.parseColor("#DBA901"));
            resultValueText.setText(String.valueOf(score));
            resultValueText.setTextColor(Color.parseColor("#DBA901"));
        } else {
            resultText.setText(getString(R.string.no_result));
            resultText.setTextColor(Color.parseColor("#FFFFFF"));
            resultValueText.setText(best.name);
            resultValueText.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // scoreUploaded is passed to the store and then cleared, so it applies to one save at most.
        scoreUploaded = false;
    }

    /**
     * Loads preferences, animations and fonts, looks up every widget and sizes it from the screen
     * dimensions, picks text sizes, optionally preloads an interstitial and builds the card name
     * list.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observacion_encontrar_carta);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);

        // Cargar animaciones
        Context context = getApplicationContext();
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_in);
        zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_out);
        showCardAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_zoom_in_direct);
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.move_right_out_activity);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake_front_back);

        clarendoFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
        startButton = findViewById(R.id.startButton);
        startButton.setTypeface(clarendoFont);
        startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offset are 7% of the button text size; for a 60 px text that is 4 px.
        int sLine = (int) (startButton.getTextSize() * 0.07);
        startButton.setShadowLayer(sLine, sLine, sLine, Color.BLACK);
        clockText = findViewById(R.id.titleText);
        clockText.setTypeface(clarendoFont);
        clockText.setPaintFlags(clockText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The clock, subtitle and score texts share one shadow size computed at 5% of the clock's
        // text size.
        sLine = (int) (clockText.getTextSize() * 0.05);
        clockText.setShadowLayer(sLine, sLine, sLine, Color.BLACK);
        subtitleText = findViewById(R.id.subtitleText);
        subtitleText.setTypeface(clarendoFont);
        subtitleText.setPaintFlags(subtitleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        subtitleText.setShadowLayer(sLine, sLine, sLine, Color.BLACK);
        scoreText = findViewById(R.id.timerText);
        scoreText.setTypeface(clarendoFont);
        scoreText.setPaintFlags(scoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreText.setShadowLayer(sLine, sLine, sLine, Color.BLACK);
        penaltyText = findViewById(R.id.instructionText);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenDiagonal = ScreenUtils.getScreenInches(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) penaltyText.getLayoutParams();
        // The penalty text sits a quarter of the screen height from the top, e.g. 480 px on a 1920
        // px screen.
        int margen = screenHeight / 4;
        params.setMargins(0, margen, 0, 0);
        penaltyText.setLayoutParams(params);

        // Variables
        scrollView = findViewById(R.id.scrollView);

        TextView hintText1 = findViewById(R.id.hintLabel1);
        hintText1.setTypeface(clarendoFont);
        hintText1.setPaintFlags(hintText1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView hintText2 = findViewById(R.id.hintLabel2);
        hintText2.setTypeface(clarendoFont);
        hintText2.setPaintFlags(hintText2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        resultText = findViewById(R.id.resultText);
        resultText.setTypeface(clarendoFont);
        resultText.setPaintFlags(resultText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        resultValueText = findViewById(R.id.resultValueText);
        resultValueText.setTypeface(clarendoFont);
        resultValueText.setPaintFlags(resultValueText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        leaderboardButton = findViewById(R.id.hintButton);

        boardLayout = findViewById(R.id.boardLayout);

        retryButton = findViewById(R.id.menuButton);
        retryButton.setTypeface(clarendoFont);
        retryButton.setPaintFlags(retryButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        sLine = (int) (retryButton.getTextSize() * 0.07);
        retryButton.setShadowLayer(sLine, sLine, sLine, Color.BLACK);
        labelText = findViewById(R.id.labelText);
        labelText.setTypeface(clarendoFont);
        labelText.setPaintFlags(labelText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        labelText.setShadowLayer(sLine, sLine, sLine, Color.BLACK);
        bonusInfoText = findViewById(R.id.labelText2);
        bonusInfoText.setTypeface(clarendoFont);
        leftLayout = findViewById(R.id.leftLayout);
        rightLayout = findViewById(R.id.rightLayout9);
        bottomLayout = findViewById(R.id.bottomLayout);

        panelLayout = findViewById(R.id.panelLayout);
        timeUpText = findViewById(R.id.bonusText);
        timeUpText.setTypeface(clarendoFont);

        overlayLayout = findViewById(R.id.overlayLayout);

        pointsTitleText = findViewById(R.id.digitText4);
        pointsTitleText.setTypeface(crayonFont);
        hitsTitleText = findViewById(R.id.digitText5);
        hitsTitleText.setTypeface(crayonFont);
        timePerHitTitleText = findViewById(R.id.digitText6);
        timePerHitTitleText.setTypeface(crayonFont);

        pointsText = findViewById(R.id.digitText1);
        pointsText.setTypeface(crayonFont);
        hitsText = findViewById(R.id.digitText2);
        hitsText.setTypeface(crayonFont);
        timePerHitText = findViewById(R.id.digitText3);
        timePerHitText.setTypeface(crayonFont);
        RelativeLayout resultLayout = findViewById(R.id.rightLayout);
        resultLayout.getLayoutParams().height = (screenHeight / 13);
        // For screenWidth 1080 the start button is (270 * 2) * 1.2 = 648 px wide and 1080 / 5.8 =
        // 186 px tall; the retry button and leftLayout get the same size.
        startButton.getLayoutParams().width = (int) (((screenWidth / 4) * 2) * 1.2);
        startButton.getLayoutParams().height = (int) (screenWidth / 5.8);
        retryButton.getLayoutParams().width = (int) (((screenWidth / 4) * 2) * 1.2);
        retryButton.getLayoutParams().height = (int) (screenWidth / 5.8);
        leftLayout.getLayoutParams().width = (int) (((screenWidth / 4) * 2) * 1.2);
        leftLayout.getLayoutParams().height = (int) (screenWidth / 5.8);
        RelativeLayout boardContainer = findViewById(R.id.boardContainer);
        // The board container and the overlay covering it both take six sevenths of the width and
        // two fifths of the height.
        boardContainer.getLayoutParams().width = ((screenWidth / 7) * 6);
        boardContainer.getLayoutParams().height = ((screenHeight / 5) * 2);
        overlayLayout.getLayoutParams().width = ((screenWidth / 7) * 6);
        overlayLayout.getLayoutParams().height = ((screenHeight / 5) * 2);
        // The scroll view is limited to three fifths of the height only when ads are shown;
        // otherwise it keeps its layout size.
        if(!AppFlags.adsRemoved) scrollView.getLayoutParams().height = ((screenHeight / 5) * 3);
        ImageView logoImage = findViewById(R.id.logoImage);
        logoImage.getLayoutParams().height = (screenWidth / 8);
        logoImage.getLayoutParams().width = (screenWidth / 3);

        // Ajustes de tamaño de texto basado en el tamaño de pantalla
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (screenDiagonal > 6.5) {
            clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            bonusInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            penaltyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

            pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            timePerHitTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            timePerHitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView hintLabel1 = (TextView) findViewById(R.id.hintLabel1);
            hintLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView hintLabel2 = (TextView) findViewById(R.id.hintLabel2);
            hintLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            resultValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            // Small, dense screens get a compact set of text sizes; the second branch only moves
            // the start button up and sets the timeUpText size.
            if (screenHeight < 1000 && metrics.densityDpi >= 320 || screenWidth < 1000 && metrics.densityDpi > 400) {
                clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                bonusInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                penaltyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

                pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                timePerHitTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                pointsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                timePerHitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                TextView hintLabel1 = (TextView) findViewById(R.id.hintLabel1);
                hintLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                TextView hintLabel2 = (TextView) findViewById(R.id.hintLabel2);
                hintLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                resultValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if (screenHeight < 800) {
                params = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Converts 5 dp to pixels with rounding: at density 3.0, 5 * 3.0 + 0.5 = 15.5
                // truncates to 15 px.
                margen = (int) (displayMetrics.density * 5.0f + 0.5f);
                params.setMargins(0, 0, 0, margen);
                startButton.setLayoutParams(params);
                timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }

        // Read after the start button's height has been set above, so the leaderboard button ends
        // up 99% as tall as it.
        int h = startButton.getLayoutParams().height;
        leaderboardButton.getLayoutParams().width = (int) (screenWidth / 6);
        leaderboardButton.getLayoutParams().height = (int) ((h) * 0.99);

        // An interstitial is preloaded only once AdCounter.count has reached 2, which is the same threshold
        // onBackPressed uses.
        if(!AppFlags.adsRemoved && AdCounter.count >= 2) loadInterstitial();

        String[] pictureList = null;
        try {
            pictureList = getResources().getAssets().list("mem_caja");
        } catch (IOException e) {
            e.printStackTrace();
        }

        cardNames = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>(Arrays.asList(pictureList));
        // Shuffling before filtering changes which five names land at indices 0 to 4, and so which
        // cards appear in this activity's games.
        Collections.shuffle(list);
        // The four UI images (hit, second hit, error and plus markers) are excluded so they are
        // never dealt as cards.
        for (int i = 0; i < list.size(); i++)
            if (!list.get(i).equals("mem_caja_acierto.png") && !list.get(i).equals("mem_caja_acierto2.png") && !list.get(i).equals("mem_caja_error.png") && !list.get(i).equals("mem_caja_mas.png"))
                cardNames.add(list.get(i));

        // Assigned last in onCreate; startGame and the card methods need it, and they only run
        // after setup.
        previewImage = findViewById(R.id.previewImage7);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The paused flag only tracks the lifecycle; setting it does not stop the countdown.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        // Banner loading runs on every resume while ads are shown, and any failure is ignored so
        // the game screen still comes up.
        if(!AppFlags.adsRemoved)
        try {
            if (interstitialManager == null) {
                interstitialManager = new AdManager(this);
            }
            loadBannerAd();
        } catch (Exception e) {
        }
    }

    /**
     * Starts a round: optionally preloads an interstitial, sets a 90 s clock, clears the old
     * board, sizes the preview, then picks the target, deals the board, shows the game screen and
     * starts the timer in that order.
     */
    public void startGame(View vw) {
        if (needsAd && !AppFlags.adsRemoved && AdCounter.count >= 2) loadInterstitial();

        // 90000 differs from 15000, so startTimer always resets the score when called from here.
        timeRemaining = 90000L;
        // Old cards must be removed first because buildBoard only adds views.
        boardLayout.removeAllViews();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        // Screens under 650 px tall get a preview one sixth of the width with 2 px margins, others
        // one fifth with 5 px; at 1080 px wide that is 180 or 216 px.
        if (screenHeight < 650) {
            previewImage.getLayoutParams().width = (screenWidth / 6);
            previewImage.getLayoutParams().height = (screenWidth / 6);
            params.setMargins(0, 2, 0, 2);
        } else {
            previewImage.getLayoutParams().width = (screenWidth / 5);
            previewImage.getLayoutParams().height = (screenWidth / 5);
            params.setMargins(0, 5, 0, 5);
        }
        previewImage.setLayoutParams(params);
        // Must precede buildBoard, which counts matches against the targetCardName set here.
        showRandomCard();
        buildBoard();
        showGameScreen();
        startTimer();
    }
}
