/*
 * Runs a memory-sequence game screen with colored buttons and keeps a best score for each
 * difficulty. onCreate loads the sound and vibration preferences, fonts and animations, then sizes
 * every view from the screen width, height and diagonal. The checked* handlers always set
 * difficulty_level and recordKey together. startGame resets the round fields, rebuilds the button
 * grid in boardLayout, disables it through gameActivityState(0) and starts the round timer through
 * countDowTimer; gameActivityState later finds the same buttons again by rebuilding their ids.
 * updateRecord compares score with the stored best for recordKey, and the ad paths load
 * interstitials or request a rewarded ad depending on AppFlags.adsRemoved and AdCounter.count.
 */
package renvitra.brain.games.Memoria;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.ProductInfo;

import config.AppFlags;

import app.onboarding.GameTimer;

import app.animation.MediaCompletionListener;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;
import handlers.MultiCallback;

import app.memory.callbacks.SimonResultRunnable;
import app.memory.callbacks.MemSimonAnimationEndListener;

import screen.ScreenUtils;

import scores.ScoreStore;

import com.google.android.gms.internal.play_billing.AdCounter;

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

import java.util.ArrayList;

/**
 * Memory "Simon" game screen. It builds a colored grid of buttons for the chosen difficulty, runs
 * a per-round countdown, and keeps a best score for each difficulty under the key in recordKey.
 */
public class MemSimonActivity extends BaseGameActivity {

    // ======== FIELDS ========
    public SharedPreferences preferences;
    /**
     * Kept in a field so that the error path in verAnuncioBonificado can dismiss the same dialog
     * it opened.
     */
    public ProgressDialog progressDialog;
    /**
     * Replaced with an empty list by each startGame call, so a new game never inherits the
     * previous sequence.
     */
    public ArrayList<String> sequence;
    public Handler timerHandler;
    public TextView textFinalScoreLabel, textDifficulty, textFinalScoreValue, textCountdown, textRecordLabel, textRecordValue, textSubtitle, textFooter, textScore;
    public RelativeLayout resultLayout;
    public RelativeLayout bottomLayout;
    public RelativeLayout boardLayout;
    public ScrollView scrollView;
    public LinearLayout buttonRow, infoRow, adLayout;
    public Button playButton, leaderboardButton, highlightedButton, resetButton, easyButton, mediumButton, hardButton;
    public CountDownTimer countDownTimer;
    public Typeface titleFont, crayonFont;
    public Animation fadeInAnimation, fadeOutAnimation;
    public boolean vibrationEnabled, soundEnabled;
    /**
     * The default matches the default difficulty_level of 1, so a game started without touching a
     * selector reads and writes the easy record.
     */
    public String recordKey = "mem_simon_facil";
    public int difficulty_level = 1; // 1 = Fácil, 2 = Medio, 3 = Difícil
    /**
     * countDowTimer compares roundTarget with currentStep: while they differ it starts a timer,
     * and once they are equal it enables the board. startGame resets them to 1 and 0, so the first
     * call always starts a timer.
     */
    public int roundTarget = 1;
    public int currentStep = 0;
    public int score = 0;
    public int inputIndex = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Time window in milliseconds handed to GameTimer by countDowTimer; startGame puts it back to
     * 600 for every new game.
     */
    public int tiempo_ventana = 600;
    /**
     * Delay value reset to 300 by startGame along with the other round fields.
     */
    public int stepDelayMs = 300;
    public boolean retryOffered = false;
    public boolean scoreSubmitted = false;
    public boolean replayFinished = false;
    public Handler handler;

    // Estado de anuncios / recompensas
    public boolean bonificado = false;
    public boolean roundComplete = false;
    /**
     * When true, startGame reloads an interstitial before resetting the board, provided ads are
     * not removed and AdCounter.count is at least 2.
     */
    public boolean adPending = false;
    public boolean adCancelled = false;
    public int playButtonLeft = 0;

    // ======== UTILIDADES ========
    public final void mostrarProgressDialog() {
        // The dialog is cancelable, and its cancel listener is attached after show(), so backing
        // out of the wait is routed to DialogCancelListener with code 6.
        progressDialog = new ProgressDialog(MemSimonActivity.this, R.style.ProgressDialogTheme);
        progressDialog.setTitle(getString(R.string.progress_title));
        progressDialog.setMessage(getString(R.string.progress_message));
        progressDialog.setCancelable(true);
        progressDialog.show();
        progressDialog.setOnCancelListener(new DialogCancelListener(6, this));
    }

    public final void countDowTimer() {
        // While the round target has not been reached, a GameTimer runs for tiempo_ventana
        // milliseconds (600 in a fresh game) with code 14; once currentStep equals roundTarget,
        // the timer is skipped and gameActivityState(1) enables every grid button instead.
        if (roundTarget != currentStep) {
            final int millisInFuture = tiempo_ventana;
            countDownTimer = new GameTimer(this, millisInFuture, 14).start();
        } else {
            gameActivityState(1);
        }
    }

    public final void playSound(int sonido) {
        // Codes 1 to 9 choose one note each and 10 a separate clip; any other code leaves
        // mediaplayer null, so nothing plays. Any exception from creating or starting the player
        // is swallowed, so a sound failure never interrupts the game.
        try {
            MediaPlayer mediaplayer = null;
            if (sonido == 1) mediaplayer = MediaPlayer.create(this, R.raw.notasemona);
            else if (sonido == 2) mediaplayer = MediaPlayer.create(this, R.raw.notafasol);
            else if (sonido == 3) mediaplayer = MediaPlayer.create(this, R.raw.notasilar);
            else if (sonido == 4) mediaplayer = MediaPlayer.create(this, R.raw.notalasi);
            else if (sonido == 5) mediaplayer = MediaPlayer.create(this, R.raw.notasolb);
            else if (sonido == 6) mediaplayer = MediaPlayer.create(this, R.raw.notainelayer);
            else if (sonido == 7) mediaplayer = MediaPlayer.create(this, R.raw.notado);
            else if (sonido == 8) mediaplayer = MediaPlayer.create(this, R.raw.notares);
            else if (sonido == 9) mediaplayer = MediaPlayer.create(this, R.raw.notamib);
            else if (sonido == 10) mediaplayer = MediaPlayer.create(this, R.raw.muybien);
            // A fresh MediaPlayer is created for each call, and MediaCompletionListener with code
            // 19 is attached after start.
            if (mediaplayer != null) {
                mediaplayer.start();
                mediaplayer.setOnCompletionListener(new MediaCompletionListener(19));
            }
        } catch (Exception e) {
        }
    }

    public final void resetear_screen() {
        // Hides the menu widgets and shows the board and score line. clearAnimation runs before
        // resultLayout is hidden so that an animation still playing on it does not keep drawing
        // it.
        scrollView.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        textScore.setVisibility(View.VISIBLE);
        resultLayout.clearAnimation();
        resultLayout.setVisibility(View.INVISIBLE);
        boardLayout.setVisibility(View.VISIBLE);
        infoRow.setVisibility(View.INVISIBLE);
        adLayout.setVisibility(View.INVISIBLE);
        textScore.setVisibility(View.VISIBLE);
        // Plays a FadeIn composition lasting 10 ms on the same aviso_anuncio view that adLayout
        // refers to.
        AnimationComposer.compose(Techniques.FadeIn, 10L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.aviso_anuncio));
    }

    public final void soundButton(int id) {
        // Silent whenever the Sonido preference was false when onCreate ran. Ids 11 to 13, 21 to
        // 23 and 31 to 33 map in order to sounds 1 to 9; any other id plays nothing.
        if (!soundEnabled) return;
        if (id == 11) playSound(1);
        else if (id == 12) playSound(2);
        else if (id == 13) playSound(3);
        else if (id == 21) playSound(4);
        else if (id == 22) playSound(5);
        else if (id == 23) playSound(6);
        else if (id == 31) playSound(7);
        else if (id == 32) playSound(8);
        else if (id == 33) playSound(9);
    }

    // ======== CICLO DE VIDA ========
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memsimon);

        // Both flags default to true when the preference keys have never been stored, and they are
        // read only here, so a change made while this screen is open takes effect only on its next
        // creation.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);

        // Animaciones y fuentes
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        titleFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        // Vistas
        playButton = (Button) findViewById(R.id.button_play);
        playButton.setTypeface(titleFont);
        playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow radius and offsets are 7% of the play text size truncated to whole pixels; a
        // 60 px text gives 4.2, stored as 4.
        float shadowPlayLayer = (float) ((int) (playButton.getTextSize() * 0.07));
        playButton.setShadowLayer(shadowPlayLayer, shadowPlayLayer, shadowPlayLayer, Color.BLACK);

        easyButton = (Button) findViewById(R.id.button_easy);
        mediumButton = (Button) findViewById(R.id.button_medium);
        hardButton = (Button) findViewById(R.id.button_hard);

        textScore = (TextView) findViewById(R.id.title_puntuacion);
        textScore.setTypeface(titleFont);
        textScore.setPaintFlags(textScore.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Derived from the play button shadow rather than the score text size: 4 * 0.7 = 2.8
        // truncates to 2.
        float shadowScoreLayer = (float) ((int) (shadowPlayLayer * 0.7));
        textScore.setShadowLayer(shadowScoreLayer, shadowScoreLayer, shadowScoreLayer, Color.BLACK);

        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        boardLayout = (RelativeLayout) findViewById(R.id.layout_board);

        TextView b1 = (TextView) findViewById(R.id.tv_dificultad_set);
        b1.setTypeface(titleFont);
        b1.setPaintFlags(b1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView b2 = (TextView) findViewById(R.id.tv_dificultad_plg);
        b2.setTypeface(titleFont);
        b2.setPaintFlags(b2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        textRecordLabel = (TextView) findViewById(R.id.tv_record_name);
        textRecordLabel.setTypeface(titleFont);
        textRecordLabel.setPaintFlags(textRecordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        textRecordValue = (TextView) findViewById(R.id.tv_record_info);
        textRecordValue.setTypeface(titleFont);
        textRecordValue.setPaintFlags(textRecordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        leaderboardButton = (Button) findViewById(R.id.button_pistas);
        resetButton = (Button) findViewById(R.id.button_reset);
        resetButton.setTypeface(titleFont);
        resetButton.setPaintFlags(resetButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Computed from the reset button text size and reused unchanged for the subtitle shadow
        // below.
        float shadowResetLayer = (float) ((int) (resetButton.getTextSize() * 0.07));
        resetButton.setShadowLayer(shadowResetLayer, shadowResetLayer, shadowResetLayer, Color.BLACK);

        textSubtitle = (TextView) findViewById(R.id.text_subtitle);
        textSubtitle.setTypeface(titleFont);
        textSubtitle.setPaintFlags(textSubtitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        textSubtitle.setShadowLayer(shadowResetLayer, shadowResetLayer, shadowResetLayer, Color.BLACK);

        textFooter = (TextView) findViewById(R.id.text_footer);
        textFooter.setTypeface(titleFont);
        buttonRow = (LinearLayout) findViewById(R.id.button_row);
        infoRow = (LinearLayout) findViewById(R.id.info_row);
        adLayout = (LinearLayout) findViewById(R.id.aviso_anuncio);
        resultLayout = (RelativeLayout) findViewById(R.id.layout_game);
        textCountdown = (TextView) findViewById(R.id.text_countdown);
        textCountdown.setTypeface(crayonFont);
        textDifficulty = (TextView) findViewById(R.id.text_message);
        textDifficulty.setTypeface(crayonFont);
        textFinalScoreLabel = (TextView) findViewById(R.id.text_timer);
        textFinalScoreLabel.setTypeface(crayonFont);
        textFinalScoreValue = (TextView) findViewById(R.id.text_round);
        textFinalScoreValue.setTypeface(crayonFont);

        // These three screen measurements drive every size set below; the diagonal chooses the
        // large-screen text branch.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        double diagonal = ScreenUtils.getScreenInches(this);

        RelativeLayout loutMargins = (RelativeLayout) findViewById(R.id.layoutMargins);
        // For a 1920 px tall screen the margin strip becomes 1920 / 13 = 147 px.
        loutMargins.getLayoutParams().height = height / 13;

        // width / 4 is integer division before the 2.4 factor; on a 1080 px wide screen, 270 * 2.4
        // = 648 px wide and 1080 / 5.8 = 186 px tall. The reset button and button row get the same
        // size.
        playButton.getLayoutParams().width = (int) ((width / 4) * 2.4);
        playButton.getLayoutParams().height = (int) (width / 5.8);
        resetButton.getLayoutParams().width = (int) ((width / 4) * 2.4);
        resetButton.getLayoutParams().height = (int) (width / 5.8);
        buttonRow.getLayoutParams().width = (int) ((width / 4) * 2.4);
        buttonRow.getLayoutParams().height = (int) (width / 5.8);

        // On a 1080 px wide screen the square selectors are 77 px; the large-screen branch below
        // overrides this with width / 17, which gives 63 px.
        easyButton.getLayoutParams().width = width / 14;
        easyButton.getLayoutParams().height = width / 14;
        mediumButton.getLayoutParams().width = width / 14;
        mediumButton.getLayoutParams().height = width / 14;
        hardButton.getLayoutParams().width = width / 14;
        hardButton.getLayoutParams().height = width / 14;

        TextView buttonTextView1 = (TextView) findViewById(R.id.textViewEasy);
        TextView buttonTextView2 = (TextView) findViewById(R.id.textViewMedium);
        TextView buttonTextView3 = (TextView) findViewById(R.id.textViewHard);

        RelativeLayout boardFrame = (RelativeLayout) findViewById(R.id.layout_board_frame);
        // On a 1080 x 1920 screen the frame is (1080 / 7) * 6 = 154 * 6 = 924 px wide and (1920 /
        // 5) * 2 = 384 * 2 = 768 px tall.
        boardFrame.getLayoutParams().width = (width / 7) * 6;
        boardFrame.getLayoutParams().height = (height / 5) * 2;

        // The result panel copies the frame's computed size, so the two stay the same size
        // whatever the screen.
        resultLayout.getLayoutParams().width = boardFrame.getLayoutParams().width;
        resultLayout.getLayoutParams().height = boardFrame.getLayoutParams().height;

        // Con anuncios activos se ajusta la altura del scrollView
        if (!AppFlags.adsRemoved) {
            // Applied only while ads show: height / 6 is truncated first, so 1920 gives 320 * 3.3
            // = 1056 px.
            scrollView.getLayoutParams().height = (int) (height / 6 * 3.3);
        }

        ImageView logoimageView = (ImageView) findViewById(R.id.imageName);
        logoimageView.getLayoutParams().height = width / 8;
        logoimageView.getLayoutParams().width = width / 3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Only the first matching branch applies: screens over 6.5 inches get the large texts,
        // then small high-density screens get reduced texts and margins, then screens under 800 px
        // tall get the margins and medium selector labels.
        if (diagonal > 6.5) {
            textScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            resetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            textFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            buttonTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            buttonTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            buttonTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            easyButton.getLayoutParams().width = width / 17;
            easyButton.getLayoutParams().height = width / 17;
            mediumButton.getLayoutParams().width = width / 17;
            mediumButton.getLayoutParams().height = width / 17;
            hardButton.getLayoutParams().width = width / 17;
            hardButton.getLayoutParams().height = width / 17;

            textDifficulty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
            textFinalScoreValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
            textCountdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
            textFinalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 46);
            TextView tp1 = (TextView) findViewById(R.id.tv_dificultad_set);
            tp1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView tp2 = (TextView) findViewById(R.id.tv_dificultad_plg);
            tp2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            textRecordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            textRecordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

        } else if ((height < 1000 && metrics.densityDpi >= 320) || (width < 1000 && metrics.densityDpi > 400)) {
            textScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            resetButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            buttonTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            buttonTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            buttonTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textDifficulty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            textFinalScoreValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            textCountdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            textFinalScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            TextView rp1 = (TextView) findViewById(R.id.tv_dificultad_set);
            rp1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView rp2 = (TextView) findViewById(R.id.tv_dificultad_plg);
            rp2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textRecordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textRecordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            final float scale1 = getResources().getDisplayMetrics().density;
            // Converts 5 dp to pixels with rounding; at density 2.0 this is 10.5, truncated to 10
            // px.
            int pixels1 = (int) (5 * scale1 + 0.5f);
            param1.setMargins(0, 0, 0, pixels1);
            playButton.setLayoutParams(param1);

            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            // The bottom layout gets a negative margin equal to the play button's added bottom
            // margin, so the two shifts cancel out.
            param2.setMargins(0, 0, 0, -pixels1);
            bottomLayout.setLayoutParams(param2);

        } else if (height < 800) {
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            final float scale1 = getResources().getDisplayMetrics().density;
            int pixels1 = (int) (5 * scale1 + 0.5f);
            param1.setMargins(0, 0, 0, pixels1);
            playButton.setLayoutParams(param1);

            RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            param2.setMargins(0, 0, 0, -pixels1);
            bottomLayout.setLayoutParams(param2);

            buttonTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            buttonTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            buttonTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }

        int heightBtn = playButton.getLayoutParams().height;
        // On a 1080 px wide screen the leaderboard button is 180 px wide.
        leaderboardButton.getLayoutParams().width = width / 6;
        // The leaderboard button takes 99% of the play button height, so it must be read after the
        // branches above have changed that height.
        leaderboardButton.getLayoutParams().height = (int) (heightBtn * 0.99);

        // An interstitial is only preloaded once the AdCounter.count counter is at least 2 and ads are not
        // removed.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The AdManager is created lazily and kept across resumes, so verAnuncioBonificado can
        // reuse it; any exception while setting up ads is swallowed so the screen still resumes.
        if (!AppFlags.adsRemoved) {
            try {
                if (interstitialManager == null)
                    interstitialManager = new AdManager(this);

                loadBannerAd();

            } catch (Exception e) {}
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Stops the round timer so no timer callback runs after the screen is left.
        if (countDownTimer != null) countDownTimer.cancel();
        if (!AppFlags.adsRemoved) {
            // At a count of 2 or more, SimonResultRunnable with code 0 is posted after 50 ms;
            // below that the counter is only incremented, so this path raises it by one per back
            // press until it reaches 2.
            if (AdCounter.count >= 2) {
                new Handler().postDelayed(new SimonResultRunnable(this, 0), 50);
            } else {
                AdCounter.count++;
            }
        }
        // Finishes the screen and plays a slide-right transition.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    // ======== CONTROLES ========
    public void checkedDificil(View view) {
        easyButton.setBackgroundResource(R.drawable.button_unchecked_selector);
        mediumButton.setBackgroundResource(R.drawable.button_unchecked_selector);
        hardButton.setBackgroundResource(R.drawable.button_checked_selector);
        difficulty_level = 3;
        // recordKey selects which stored record is read and written, so it must always change together
        // with difficulty_level.
        recordKey = "mem_simon_dificil";
    }

    /**
     * Selecting easy builds a 2 x 2 grid in startGame and stores its best under the easy key.
     */
    public void checkedFacil(View view) {
        easyButton.setBackgroundResource(R.drawable.button_checked_selector);
        mediumButton.setBackgroundResource(R.drawable.button_unchecked_selector);
        hardButton.setBackgroundResource(R.drawable.button_unchecked_selector);
        difficulty_level = 1;
        recordKey = "mem_simon_facil";
    }

    /**
     * Medium builds a 3-column, 2-row grid in startGame; hard builds 3 x 3.
     */
    public void checkedMedio(View view) {
        easyButton.setBackgroundResource(R.drawable.button_unchecked_selector);
        mediumButton.setBackgroundResource(R.drawable.button_checked_selector);
        hardButton.setBackgroundResource(R.drawable.button_unchecked_selector);
        difficulty_level = 2;
        recordKey = "mem_simon_medio";
    }

    // ======== FLUJO DEL JUEGO ========
    public void startGame(View view) {
        // An interstitial is reloaded only when a reward is pending and the AdCounter.count threshold is
        // met.
        if (adPending) {
            if (!AppFlags.adsRemoved && AdCounter.count >= 2) loadInterstitial();
        }

        // Every round field goes back to its starting value, so a new game never depends on where
        // the previous one stopped.
        score = 0;
        currentStep = 0;
        inputIndex = 0;
        roundTarget = 1;
        tiempo_ventana = 600;
        stepDelayMs = 300;
        retryOffered = false;
        textRecordLabel.setText("");
        textRecordValue.setText("");
        textScore.setText(getString(R.string.text_puntuacion) + score);
        resetear_screen();
        int dificultad_actual = difficulty_level;
        int columns = 0, rows = 0;
        int color = 0, size = 0, aux = 0, aux2 = 0, aux3 = 0, aux4 = 0;
        int pos2f = ScreenUtils.getScreenHeight(this);
        int nextColumn;

        // Difficulty 1 gives 2 columns, and 2 and 3 give 3 columns; any other value leaves columns
        // at 0 and no buttons are built.
        if (dificultad_actual == 1) columns = 2;
        else if (dificultad_actual == 2) columns = 3;
        else if (dificultad_actual == 3) columns = 3;

        // Old buttons are removed before the new grid is added, so ids from an earlier game cannot
        // exist twice in the board.
        boardLayout.removeAllViews();

        if (dificultad_actual == 1) rows = 2;
        else if (dificultad_actual == 2) rows = 2;
        else if (dificultad_actual == 3) rows = 3;

        for (aux = 0; aux < rows; aux++) {
            // Squares are sized from the screen height: on a 1920 px screen easy uses 1920 / 5 =
            // 384, medium 1920 / 5.5 = 349 and hard 1920 / 6 = 320 px.
            if (columns == 2) size = pos2f / 5;
            else if (columns == 3 && rows == 2) size = (int) (pos2f / 5.5);
            else if (rows == 3) size = pos2f / 6;

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size, size);
            // The loop advances to the column returned by TextFormatter.appendNext, so it ends
            // only because that returned value moves past the last column.
            for (aux2 = 0; aux2 < columns; aux2 = nextColumn) {
                final Button button = new Button(this);
                StringBuilder idBuilder = new StringBuilder();
                // Id de la casilla a partir de su fila y columna
                nextColumn = TextFormatter.appendNext(aux, 1, idBuilder, aux2, 1);
                // The builder's text is parsed into the button id; gameActivityState rebuilds the
                // text the same way to find the button again, so the two methods must build it
                // identically.
                button.setId(Integer.valueOf(idBuilder.append(String.valueOf(nextColumn)).toString()));
                // color keeps counting across rows, so buttons are colored 1 to 4, 1 to 6 or 1 to
                // 9 in reading order, and nine drawables cover the largest grid.
                color++;
                if (color == 1) button.setBackgroundResource(R.drawable.rojo);
                else if (color == 2) button.setBackgroundResource(R.drawable.verdeclaro);
                else if (color == 3) button.setBackgroundResource(R.drawable.verdeoscuro);
                else if (color == 4) button.setBackgroundResource(R.drawable.naranja);
                else if (color == 5) button.setBackgroundResource(R.drawable.morado);
                else if (color == 6) button.setBackgroundResource(R.drawable.rosa);
                else if (color == 7) button.setBackgroundResource(R.drawable.blanco);
                else if (color == 8) button.setBackgroundResource(R.drawable.cafe);
                else if (color == 9) button.setBackgroundResource(R.drawable.gris);
                // Left and top margins of column * size and row * size tile the squares from the
                // top-left corner; with 320 px squares, row 1, column 2 sits at (640, 320). aux3
                // and aux4 stay 0.
                layoutParams2.setMargins(aux2 * size, aux * size, aux3, aux4);
                button.setLayoutParams(layoutParams2);
                button.setOnClickListener(new GameClickListener(this, button, 14));
                boardLayout.addView(button);
                // setMargins changes the params object itself, so each button needs its own
                // object; reusing one would move earlier buttons too.
                layoutParams2 = new RelativeLayout.LayoutParams(size, size);
            }
        }

        sequence = new ArrayList<String>();
        // The board starts disabled, and countDowTimer then starts the first timer because
        // roundTarget (1) differs from currentStep (0).
        gameActivityState(0);
        countDowTimer();
        handler = new Handler();
    }

    public void noVerAnuncioBonificado(View view) {
        // Fades the ad notice out over 700 ms, and MemSimonAnimationEndListener runs when the fade
        // ends.
        AnimationComposer.compose(Techniques.FadeOut, 700L, Float.MAX_VALUE, Float.MAX_VALUE).withListener(new MemSimonAnimationEndListener(this)).playOn(findViewById(R.id.aviso_anuncio));
    }

    public void verAnuncioBonificado(View view) {
        // Connectivity is checked in the order Wi-Fi, mobile, active network; only when none of
        // them is connected is a short toast shown and the request dropped.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo == null || !netInfo.isConnected()) {
            netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo == null || !netInfo.isConnected()) {
                netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo == null || !netInfo.isConnected()) {
                    Toast.makeText(MemSimonActivity.this, getString(R.string.no_conexion), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Both reward flags are cleared before the request, so a result from an earlier request
        // cannot carry over.
        adCancelled = false;
        bonificado = false;
        try {
            mostrarProgressDialog();
            if (interstitialManager == null) interstitialManager = new AdManager(this);

            // The progress dialog stays up while interstitialManager works with MultiCallback code
            // 2; if anything throws, the dialog is dismissed and a long toast is shown instead.
            interstitialManager.c(new MultiCallback(2, this));
        } catch (Exception e) {
            if (progressDialog != null) progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), getString(R.string.progress_load), Toast.LENGTH_LONG).show();
        }
    }

    public final void gameActivityState(int request) {
        // Grid dimensions are recomputed from difficulty_level, so the call expects the board that
        // startGame built for that same difficulty to still be in place.
        int dificultad_actual = difficulty_level;
        int columns = 0, rows = 0;

        if (dificultad_actual == 1) columns = 2;
        else if (dificultad_actual == 2) columns = 3;
        else if (dificultad_actual == 3) columns = 3;

        if (dificultad_actual == 1) rows = 2;
        else if (dificultad_actual == 2) rows = 2;
        else if (dificultad_actual == 3) rows = 3;

        for (int aux = 0; aux < rows; aux++) {
            int aux2 = 0;
            while (aux2 < columns) {
                new Button(this);
                StringBuilder idBuilder = new StringBuilder();
                aux2 = TextFormatter.appendNext(aux, 1, idBuilder, aux2, 1);
                // The button is found by rebuilding the same numeric id that startGame assigned.
                Button btn_game = (Button) findViewById(Integer.valueOf(idBuilder.append(String.valueOf(aux2)).toString()));

                // Request 0 disables every grid button and any other value enables them;
                // countDowTimer passes 1 when the round target is reached.
                if (request == 0) {
                    btn_game.setEnabled(false);
                } else {
                    btn_game.setEnabled(true);
                }
            }
        }
    }

    /**
     * Compares score with the stored best for recordKey, saves it if it is higher, and shows the
     * result. Gold text marks a new record, white text marks no change.
     */
    public final void updateRecord() {
        int id;
        // When a stored record exists, its value is held in the name field as text and parsed to
        // an int below.
        ProductInfo players_record = ScoreStore.getRecord(this, recordKey);
        if (players_record == null) {
            // With no stored record and a score of 0, nothing is saved and 0 is shown in white.
            if (score == 0) {
                textRecordLabel.setText(getString(R.string.text_record_none));
                textRecordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                textRecordValue.setText(String.valueOf(score));
                textRecordValue.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ScoreStore.insertRecord(this, recordKey, String.valueOf(score), scoreSubmitted);
                textRecordLabel.setText(getString(R.string.text_record_tablet));
                textRecordLabel.setTextColor(Color.parseColor("#DBA901"));
                textRecordValue.setText(String.valueOf(score));
                textRecordValue.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            id = Integer.valueOf(players_record.name);
            // Only a strictly higher score replaces the record: a stored 7 with a score of 7 keeps
            // 7 in white, while a score of 8 saves 8 and shows it in gold.
            if (id < score) {
                ScoreStore.updateRecord(this, recordKey, String.valueOf(score), scoreSubmitted);
                textRecordLabel.setText(getString(R.string.text_record_tablet));
                textRecordLabel.setTextColor(Color.parseColor("#DBA901"));
                textRecordValue.setText(String.valueOf(score));
                textRecordValue.setTextColor(Color.parseColor("#DBA901"));
            } else {
                textRecordLabel.setText(getString(R.string.text_record_none));
                textRecordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                textRecordValue.setText(players_record.name);
                textRecordValue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // scoreSubmitted only applies to the one save made in this call, so it is cleared each time.
        scoreSubmitted = false;
    }
}
