/*
 * Runs a timed observation game on a grid of randomly coloured squares, each with an arrow image
 * on top, built in code inside a RelativeLayout. onCreate reads sound and vibration preferences,
 * loads fonts and animations, and sizes views from the screen's width, height, density and
 * diagonal. In test mode it shows a countdown in place of the play button. startGame rebuilds the
 * grid, swaps the menu panels for the board through showEndScreen and starts a timer through
 * startTimer. Game state lives in public fields, and the listener, timer and runnable classes each
 * receive this activity. updateRecordDisplay compares the final score with the record kept by
 * ScoreStore.
 */
package renvitra.brain.games.Observacion;

import app.animation.GameClickListener;
import app.animation.MediaCompletionListener;
import app.animation2.AnimationEndListener;
import app.animation2.ExitRunnable;
import app.game.click.AdManager;
import app.game.click.ProductInfo;
import app.games.BaseGameActivity;
import app.memory.callbacks.DelayedTextRunnable;
import app.onboarding.GameTimer;

import config.AppFlags;

import screen.ScreenUtils;

import text.TextFormatter;

import scores.ScoreStore;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;
import handlers.MultiCallback;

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
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Random;

import renvitra.brain.games.R;

public class ObservationCuadradosActivity extends BaseGameActivity {

    /**
     * All of these are bound in onCreate. Each screen-size branch there may override their text
     * sizes from the layout.
     */
    public TextView clockText, hintText, scoreText, pointsPopupText, bestMoveTitleText, fourthRowTitleText, hitsTitleText, fourthRowValueText, hitsText, bestMoveText, timePerHitText, timePerHitTitleText, recordStatusLabel;
    public TextView timeUpText, scoreLabel, bonusInfoText, recordValue;
    public Button retryButton, playButton, leaderboardButton;

    /**
     * Stays null unless the launching intent has extras, and is then set from the "TEST" extra.
     * Any non-null value gives a 60 s game instead of 90 s and a different exit path in
     * onBackPressed, even if the value is not "test".
     */
    public String testMode = null;
    /**
     * Key under which ScoreStore reads and writes this game's record in updateRecordDisplay.
     */
    public final String gameKey = "obsv_cuadrados";
    public Typeface titleFont, crayonFont;

    /**
     * Loaded from the "Sonido" and "Vibracion" preferences in onCreate, each defaulting to true.
     */
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    public SharedPreferences preferences;
    /**
     * Set by onPause and cleared by onResume, so it is true only while the activity is not in the
     * foreground.
     */
    public boolean paused = false;
    public int bestMove = 0;
    /**
     * Starting value of the test-mode countdown, written to the countdown text before the delayed
     * runnable takes over.
     */
    public int testCountdown = 3;
    /**
     * Passed to ScoreStore on insert or update, then set back to false at the end of every
     * updateRecordDisplay call.
     */
    public boolean scoreUploaded = false;
    /**
     * Replaced by a new dialog on every showProgressDialog call. verAnuncioBonificado dismisses it
     * when the ad request throws.
     */
    public ProgressDialog progressDialog;
    public Animation enterAnimation, slideAnimation, pulseAnimation, exitAnimation, fadeInAnimation, slideInLeftAnimation;
    /**
     * Holds the timer from the latest startTimer call so onBackPressed can cancel it.
     */
    public CountDownTimer gameTimer;
    /**
     * Raw list that startTimer replaces with a new empty one on every full reset.
     */
    public ArrayList pickedIds = new ArrayList();
    public RelativeLayout resultPanel, endPanel, boardLayout;
    public int playButtonLeft = 0;
    public LinearLayout watchAdRow, declineAdRow, bonusPanel;
    public ScrollView scrollContainer;

    /**
     * startTimer treats a duration of exactly 20 * 1000 = 20000 ms as a continuation and skips the
     * state reset for it.
     */
    public final int secondsPerRound = 20;

    /**
     * Zeroed together by startTimer whenever the duration is not the 20000 ms round length.
     */
    public int pickCount = 0, score = 0, hits = 0;
    /**
     * startGame reloads the interstitial only when gamePlayed is true. bonusOffered is cleared on
     * each full reset.
     */
    public boolean bonusOffered = false, gamePlayed = false;
    /**
     * Both are cleared just before each rewarded-ad request in verAnuncioBonificado.
     */
    public boolean adCancelled = false, adRewarded = false;

    // Manejo del diálogo de progreso (carga de anuncios videos)
    public final void showProgressDialog() {
        // A new dialog is built on each call. The cancel listener is attached after show(), and it
        // fires when the user backs out of the dialog.
        progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setTitle(getString(R.string.title_ads_progress_dialog));
        progressDialog.setMessage(getString(R.string.body_ads_progress_dialog));
        progressDialog.setCancelable(true);
        progressDialog.show();

        progressDialog.setOnCancelListener(new DialogCancelListener(10, this));
    }

    /**
     * Chooses one of two raw sounds from the flag. MediaPlayer.create returns null when it cannot
     * prepare the clip, so the player is started only when non-null. Any exception is swallowed,
     * so a sound failure never interrupts play.
     */
    public final void playSound(boolean correct) {
        try {
            MediaPlayer mp = correct
                    ? MediaPlayer.create(this, R.raw.beat_a_correcto)
                    : MediaPlayer.create(this, R.raw.erro4);

            if (mp != null) {
                mp.start();
                // The completion listener is attached after start(), so it fires when the clip
                // ends.
                mp.setOnCompletionListener(new MediaCompletionListener(24));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Switches from the menu to the play screen. It hides the play and leaderboard buttons, the
     * info scroll, the bonus panel, the result and end panels and the decline row, then shows the
     * score, clock, hint and board.
     */
    public final void showEndScreen() {
        playButton.setVisibility(View.INVISIBLE);
        leaderboardButton.setVisibility(View.INVISIBLE);
        scrollContainer.setVisibility(View.INVISIBLE);
        bonusPanel.setVisibility(View.INVISIBLE);

        AnimationComposer.compose(Techniques.FadeIn, 10, Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(findViewById(R.id.blanquito));

        // Running animations are cleared first so a panel that is mid-animation stops before being
        // hidden.
        resultPanel.clearAnimation();
        resultPanel.setVisibility(View.INVISIBLE);
        endPanel.clearAnimation();
        endPanel.setVisibility(View.INVISIBLE);

        declineAdRow.setVisibility(View.INVISIBLE);

        scoreText.setVisibility(View.VISIBLE);
        clockText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        boardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler for declining the rewarded ad. It fades the bonus panel out, and
     * AnimationEndListener receives this activity to continue once the fade ends.
     */
    public void noVerAnuncioBonificado(View v) {
        AnimationComposer.compose(Techniques.FadeOut, 700, Float.MAX_VALUE, Float.MAX_VALUE)
                .withListener(new AnimationEndListener(this))
                .playOn(findViewById(R.id.blanquito));
    }

    // sobrescribir método onBackPressed
    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();

        // Cancelling here stops the countdown from ticking after the activity has finished.
        if(gameTimer != null) gameTimer.cancel();

        if(testMode != null)
        {
            // In test mode the delayed exit runnable is posted 50 ms later whenever ads are on,
            // with no check of AdCounter.count.
            if(!AppFlags.adsRemoved) new Handler().postDelayed(new ExitRunnable(this, 0), 50);
        }
        else if(!AppFlags.adsRemoved)
        {
            // The delayed exit runnable runs only once AdCounter.count has reached 2. Below that, AdCounter.count is
            // only incremented.
            if(AdCounter.count >= 2) new Handler().postDelayed(new ExitRunnable(this, 1), 50);
            else AdCounter.count++;
        }

        // overridePendingTransition must follow finish() to replace the default exit transition
        // with slide-top-in and slide-bottom-out.
        finish();
        overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.page_cuadrados);

        // Si la configuración de sonido es nula establecer el sonido como activado por defecto
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        soundEnabled = preferences.getBoolean("Sonido", true);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);

        // Cargar animaciones adicionales
        enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_inback);
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_inright);
        pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_inplus);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_bottom_out);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.watch_texto);
        slideInLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_inleft);

        // Cargar aspectos visuales
        titleFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        playButton = findViewById(R.id.Button_Play);
        playButton.setTypeface(titleFont);
        playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offsets are 7% of the button's text size, truncated. For example, a 60
        // px text gives 4.2, which becomes 4 px.
        int sdwMargin = (int) (playButton.getTextSize() * 0.07);
        playButton.setShadowLayer(sdwMargin, sdwMargin, sdwMargin, Color.BLACK);

        clockText = findViewById(R.id.TextView02);
        clockText.setTypeface(titleFont);
        clockText.setPaintFlags(clockText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // This value, 5% of the clockText size, is reused unchanged for hintText and scoreText.
        sdwMargin = (int) (clockText.getTextSize() * 0.05);
        clockText.setShadowLayer(sdwMargin, sdwMargin, sdwMargin, Color.BLACK);

        hintText = findViewById(R.id.TextView03);
        hintText.setTypeface(titleFont);
        hintText.setPaintFlags(hintText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        hintText.setShadowLayer(sdwMargin, sdwMargin, sdwMargin, Color.BLACK);

        scoreText = findViewById(R.id.TextViewInfo);
        scoreText.setTypeface(titleFont);
        scoreText.setPaintFlags(scoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreText.setShadowLayer(sdwMargin, sdwMargin, sdwMargin, Color.BLACK);

        pointsPopupText = findViewById(R.id.TextViewTitle);

        int adjustedHeight = ScreenUtils.getScreenHeight(this); // Altura en pixeles de la pantalla del dispositivo
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams = (RelativeLayout.LayoutParams) pointsPopupText.getLayoutParams();
        // The points popup sits one fifth of the screen height from the top. For example, 1920 / 5
        // = 384 px.
        layoutParams.setMargins(0, adjustedHeight/5, 0, 0);
        pointsPopupText.setLayoutParams(layoutParams);

        scrollContainer = findViewById(R.id.scrollcont);

        TextView cuadrosH = (TextView) findViewById(R.id.TextView04);
        cuadrosH.setTypeface(titleFont);
        cuadrosH.setPaintFlags(cuadrosH.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView cuadrosI = (TextView) findViewById(R.id.TextView05);
        cuadrosI.setTypeface(titleFont);
        cuadrosI.setPaintFlags(cuadrosI.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordStatusLabel = findViewById(R.id.TextView27); // Texto que muestra el estado del nuevo récord
        recordStatusLabel.setTypeface(titleFont);
        recordStatusLabel.setPaintFlags(recordStatusLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordValue = findViewById(R.id.Textbest);
        recordValue.setTypeface(titleFont);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        leaderboardButton = findViewById(R.id.button1);

        retryButton = findViewById(R.id.ContinueButton);
        retryButton.setTypeface(titleFont);
        retryButton.setPaintFlags(retryButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Recomputed at 7% of the retry button's text size. The same value is then reused for
        // scoreLabel's shadow.
        sdwMargin = (int) (retryButton.getTextSize() * 0.07);
        retryButton.setShadowLayer(sdwMargin, sdwMargin, sdwMargin, Color.BLACK);

        scoreLabel = findViewById(R.id.score);
        scoreLabel.setTypeface(titleFont);
        scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreLabel.setShadowLayer(sdwMargin, sdwMargin, sdwMargin, Color.BLACK);

        bonusInfoText = (TextView) findViewById(R.id.Textbestlab);
        bonusInfoText.setTypeface(titleFont);

        watchAdRow = findViewById(R.id.AdButton);
        declineAdRow = findViewById(R.id.AdButtonNo);

        bonusPanel = findViewById(R.id.blanquito);

        endPanel = findViewById(R.id.Test_end_panel);

        timeUpText = findViewById(R.id.TextViewTimer);
        timeUpText.setTypeface(titleFont);

        resultPanel = findViewById(R.id.Info_Panel2);

        bestMoveTitleText= (TextView) findViewById(R.id.cont_h);
        bestMoveTitleText.setTypeface(crayonFont);
        fourthRowTitleText= (TextView) findViewById(R.id.cont_i);
        fourthRowTitleText.setTypeface(crayonFont);
        hitsTitleText= (TextView) findViewById(R.id.cont_j);
        hitsTitleText.setTypeface(crayonFont);
        fourthRowValueText= (TextView) findViewById(R.id.cont_k);
        fourthRowValueText.setTypeface(crayonFont);
        hitsText= (TextView) findViewById(R.id.cont_e);
        hitsText.setTypeface(crayonFont);
        bestMoveText= (TextView) findViewById(R.id.cont_f);
        bestMoveText.setTypeface(crayonFont);
        timePerHitText= (TextView) findViewById(R.id.cont_g);
        timePerHitText.setTypeface(crayonFont);
        timePerHitTitleText= (TextView) findViewById(R.id.cont_l);
        timePerHitTitleText.setTypeface(crayonFont);

        // Obtener el contenedor RelativeLayout del tablero
        boardLayout =  (RelativeLayout) findViewById(R.id.tableroRL);

        int PantallaAncho = ScreenUtils.getScreenWidth(this); // Anchura en pixeles de la pantalla del dispositivo
        int PantallaAlto = ScreenUtils.getScreenHeight(this); // Altura en pixeles de la pantalla del dispositivo

        double ScreenInches = ScreenUtils.getScreenInches(this); // Diagonal de la pantalla del dispositivo en pulgadas

        // Altura del borde de los cuadrados
        RelativeLayout bordeCuadrados = (RelativeLayout) findViewById(R.id.BordeCuadrados); //Borde
        // The border strip is one thirteenth of the screen height, using integer division. For
        // example, 1920 / 13 = 147 px.
        bordeCuadrados.getLayoutParams().height = PantallaAlto/13;

        // Escalar las propiedades de pantalla para hacerlas responsive(Texto botones comienza aplicaciòn)
        playButton.getLayoutParams().width = (int)((PantallaAncho/4)*2.4);
        // Integer division happens before the multiply. For a 1080 px width, 1080 / 4 = 270 and
        // 270 * 2.4 = 648 px wide, and 1080 / 5.8 ≈ 186 px high. The retry button and watch-ad row
        // get the same size.
        playButton.getLayoutParams().height = (int) (PantallaAncho/5.8 );
        retryButton.getLayoutParams().width = (int)((PantallaAncho/4)*2.4);
        retryButton.getLayoutParams().height = (int) (PantallaAncho/5.8 );
        watchAdRow.getLayoutParams().width = (int)((PantallaAncho/4)*2.4);
        watchAdRow.getLayoutParams().height = (int) (PantallaAncho/5.8 );

        RelativeLayout Cuadros = (RelativeLayout) findViewById(R.id.Cuadros);
        // For 1080 x 1920, the square area is (1080 / 7) * 6.0 = 154 * 6 = 924 px wide and (1920 /
        // 5) * 2 = 768 px high. The result panel below matches it exactly.
        Cuadros.getLayoutParams().width = (int)((PantallaAncho/7)*6.0);
        Cuadros.getLayoutParams().height = (int) ((PantallaAlto/5)*2); // Alto del juego de cuadros

        resultPanel.getLayoutParams().width = (int)((PantallaAncho/7)*6.0);
        resultPanel.getLayoutParams().height = (int) ((PantallaAlto/5)*2);

        // When ads are shown, the info scroll is limited to three fifths of the screen height. For
        // example, 1920 / 5 * 3 = 1152 px.
        if(!AppFlags.adsRemoved) scrollContainer.getLayoutParams().height = (int) ((PantallaAlto/5)*3);

        // Reajustar la imagen según la resolución de la pantalla
        ImageView flag = (ImageView) findViewById(R.id.imageView1);
        // The flag image is one eighth of the width high and one third wide. For example, 1080
        // gives 135 x 360 px.
        flag.getLayoutParams().height = PantallaAncho/8;
        flag.getLayoutParams().width = PantallaAncho/3;

        // Configurar aspectos visuales

        TextView txt = (TextView) findViewById(R.id.TextView14);
        txt.setTypeface(titleFont);

        TextView txt2 = (TextView) findViewById(R.id.textView3);
        txt2.setTypeface(titleFont);

        // Configurar el tamaño del texto según la resolución de la pantalla
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Only the first matching branch applies. A diagonal over 6.5 inches gets large sizes.
        // Otherwise a short, dense or narrow, very dense screen gets small sizes. Otherwise a
        // height under 800 px only adjusts the play button margin. Any other screen keeps the
        // layout's sizes.
        if(ScreenInches > 6.5)
        {
            clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            bonusInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            pointsPopupText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            bestMoveTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            fourthRowTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            fourthRowValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            bestMoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            timePerHitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            timePerHitTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView leftInfoLabelT1 = (TextView) findViewById(R.id.TextView04);
            leftInfoLabelT1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            TextView centerInfoLabelT1 = (TextView) findViewById(R.id.TextView14);
            centerInfoLabelT1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView rigthInfoLabelT1 = (TextView) findViewById(R.id.textView3);
            rigthInfoLabelT1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            TextView rigthInfoLabelT2 = (TextView) findViewById(R.id.TextView05);
            rigthInfoLabelT2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            recordStatusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        else if((PantallaAlto < 1000 && metrics.densityDpi >= 320) || (PantallaAncho < 1000 && metrics.densityDpi > 400))
        {
            clockText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            bonusInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            pointsPopupText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            bestMoveTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fourthRowTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            hitsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fourthRowValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            hitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            bestMoveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            timePerHitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            timePerHitTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            TextView leftInfoLabelT1 = (TextView) findViewById(R.id.TextView04);
            leftInfoLabelT1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            TextView centerInfoLabelT1 = (TextView) findViewById(R.id.TextView14);
            centerInfoLabelT1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView rigthInfoLabelT1 = (TextView) findViewById(R.id.textView3);
            rigthInfoLabelT1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            TextView rigthInfoLabelT2 = (TextView) findViewById(R.id.TextView05);
            rigthInfoLabelT2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            recordStatusLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        else if(PantallaAlto < 800)
        {
            // The same LayoutParams object is edited and set back so the new bottom margin takes
            // effect.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) playButton.getLayoutParams();
            float scale = getResources().getDisplayMetrics().density;
            // Converts 5 dp to pixels, rounding to nearest. At density 1.5, 5 * 1.5 + 0.5 = 8 px.
            int margin = (int) (5 * scale + 0.5f);
            params1.setMargins(0, 0, 0, margin);
            playButton.setLayoutParams(params1);

            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        // This height is read after the size branches above, so the leaderboard button follows
        // whatever height the play button ended up with.
        int ButtonsHeight = playButton.getLayoutParams().height ;

        // The leaderboard button is one sixth of the screen width. For example, 1080 / 6 = 180 px.
        leaderboardButton.getLayoutParams().width  = (PantallaAncho/6);
        // The leaderboard button is 99% of the play button's height.
        leaderboardButton.getLayoutParams().height = (int)(ButtonsHeight*0.99);
        // Ocultar elementos según el tipo de juego
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            testMode = extras.getString("TEST");
            // Only the exact value "test" hides the menu and starts the countdown. testMode is
            // still non-null for any other value.
            if(testMode.equals("test"))
            {
                // Ocultar el botón de Play
                playButton.setVisibility(View.INVISIBLE);
                // Ocultar el botón de clasificación
                leaderboardButton.setVisibility(View.INVISIBLE);

                // Ocultar el scrollview con la información del juego
                scrollContainer.setVisibility(View.INVISIBLE);

                // Obtener la referencia al textview
                TextView begin = (TextView) findViewById(R.id.TextView06);
                begin.setTypeface(titleFont);
                begin.setPaintFlags(begin.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                // Shows the starting countdown value, which is 3, before the delayed runnable
                // changes the text.
                begin.setText(String.valueOf(testCountdown));
                begin.startAnimation(slideInLeftAnimation); // Cargar la animación al textview

                // After 1800 ms, DelayedTextRunnable receives this activity and the countdown
                // view.
                new Handler().postDelayed(new DelayedTextRunnable(this, 1, begin), 1800);
            }
        }

        // This uses the same conditions as startGame: ads enabled, AdCounter.count at least 2, and not in
        // test mode.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2 && testMode == null) loadInterstitial();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The flag lets other code see that the activity is in the background.
        paused = true;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        paused = false;

        if(!AppFlags.adsRemoved)
        {
            try
            {
                // The ad manager is created once and reused, here and by verAnuncioBonificado. The
                // field and loadBannerAd come from BaseGameActivity.
                if(interstitialManager == null) interstitialManager = new AdManager(this);
                // Any exception from ad setup is swallowed so a banner failure does not stop the
                // resume.
                loadBannerAd();
            }
            catch(Exception e) {}
        }
    }

    public void startGame(View v)
    {
        // The interstitial is reloaded only on a replay. The first load happens in onCreate.
        if(gamePlayed)
        {
            // Intentar cargar el anuncio intersticial
            if (!AppFlags.adsRemoved && AdCounter.count >= 2 && testMode == null) loadInterstitial();
        }

        final int PantallaAncho = ScreenUtils.getScreenWidth(this); // Anchura en pixeles de la pantalla del dispositivo
        final double ScreenInches = ScreenUtils.getScreenInches(this);

        // Limpiar el contenedor
        boardLayout.removeAllViews();

        // Tamaño del tablero
        int tamano;
        // A diagonal over 4.5 inches gives 11, otherwise 10. The loops below build (tamano - 1) x
        // (tamano - 1) squares, so 100 or 81.
        if(ScreenInches > 4.5) tamano = 11;
        else tamano = 10;

        // Dimensiones de los lados de los cuadros
        int ladoContenedor = (int)(PantallaAncho/tamano);

        // Generar los cuadros
        for(int i=1; i < tamano; i++)
        {
            // Rows start at i = 1, so the first row sits one square side down (top margin 98 px in
            // the example), while columns start at j = 0 against the left edge.
            RelativeLayout.LayoutParams paramsCuadros = new RelativeLayout.LayoutParams(ladoContenedor, ladoContenedor);

            for(int j=0; j < tamano-1; j++)
            {
                ImageView cuadro = new ImageView(this);

                // Colocar la flecha en cada cuadro
                ImageView arrow = new ImageView(this);
                arrow.setImageResource(R.drawable.arrow_down);

                // nextInt(5) + 1 gives a code from 1 to 5, and each code maps to one background
                // colour below. A new Random is made for every square.
                int color = new Random().nextInt(5) + 1;
                if(color == 1) cuadro.setBackgroundColor(Color.RED);
                else if(color == 2) cuadro.setBackgroundColor(Color.parseColor("#D7DF01")); // Amarillo
                else if(color == 3) cuadro.setBackgroundColor(Color.parseColor("#04B404"));
                else if(color == 4) cuadro.setBackgroundColor(Color.BLUE);
                else if(color == 5) cuadro.setBackgroundColor(Color.parseColor("#A4A4A4"));

                // Colocar el tag a la vista o view
                cuadro.setTag(color);

                // The ID is the row and column digits joined as text. For example, i = 3 and j = 4
                // give "35", so 35, and the arrow gets "55" + "35", so 5535.
                cuadro.setId(Integer.valueOf(String.valueOf(i) + String.valueOf(j+1))); // Asignar el ID de la vista
                arrow.setId(Integer.valueOf("55" + String.valueOf(i) + String.valueOf(j+1)));

                int left_margin = ladoContenedor * j;
                int top_margin = ladoContenedor * i;
                paramsCuadros.setMargins(left_margin, top_margin, 0, 0); // left, top, right, bottom
                cuadro.setLayoutParams(paramsCuadros); // Asignar la configuracion de diseño a la vista
                // The square and its arrow share one LayoutParams, so the arrow lies exactly over
                // its square.
                arrow.setLayoutParams(paramsCuadros);

                cuadro.setSelected(false); // Indicar si está o no seleccionada la vista

                // Each listener gets the activity, its square and that square's arrow, so a click
                // can work on both views together.
                cuadro.setOnClickListener(new GameClickListener(this, cuadro, arrow)); // Establecer el evento click listener

                boardLayout.addView(cuadro); // Agregar la vista
                boardLayout.addView(arrow);

                // A fresh LayoutParams is needed for the next pair, because the current one stays
                // attached to the views just added.
                paramsCuadros = new RelativeLayout.LayoutParams(ladoContenedor, ladoContenedor); // Crear otros parametros de configuracion
            }
        }

        showEndScreen();

        // Test games last 60 s and normal games 90 s. Neither equals 20000 ms, so startTimer
        // always resets the score here.
        int timeInMillis = (testMode != null) ? 60*1000 : 90*1000;
        startTimer(timeInMillis);
    }

    /**
     * Click handler for accepting the rewarded ad. It checks Wi-Fi first, then mobile data, then
     * the active network. It stops with a toast only when all three report no connection.
     */
    public void verAnuncioBonificado(View v)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // is Wifi connected
        boolean isWifiConn = ((wifiInfo != null) && (wifiInfo.isConnected())) ? true : false;
        if (!isWifiConn)
        {
            NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // is Mobile data connected
            boolean isMobileConn = ((mobileNetInfo != null) && (mobileNetInfo.isConnected())) ? true : false;
            if (!isMobileConn)
            {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // are we connected to the net?
                boolean isConnected = ((activeNetInfo != null) && (activeNetInfo.isConnected())) ? true : false;
                // Muestra un Toasts
                if (!isConnected)
                {
                    Toast toast = Toast.makeText(this, getString(R.string.lost_connection), Toast.LENGTH_SHORT);
                    toast.show();

                    return;
                }
            }
        }

        // Both ad outcome flags are cleared before each request so results from an earlier ad do
        // not carry over.
        adCancelled = false;
        adRewarded = false;

        try
        {
            showProgressDialog(); // Crear un diálogo de progreso

            if(interstitialManager == null) interstitialManager = new AdManager(this);
            // The request goes through the shared ad manager, with MultiCallback receiving this
            // activity.
            interstitialManager.c(new MultiCallback(5, this));
        }
        catch(Exception e)
        {
            // The progress dialog is dismissed on failure so it does not stay over the screen
            // before the error toast.
            if(progressDialog != null) progressDialog.dismiss();

            Toast.makeText(getApplicationContext(), getString(R.string.exception_ad), Toast.LENGTH_LONG).show(); // Muestra un Toasts
        }
    }

    /**
     * Four cases. With no stored record and a score of 0, nothing is saved and 0 is shown in
     * white. With no record and a positive score, the record is inserted and shown in gold. With a
     * record below the score, it is updated and shown in gold. Otherwise the old record is shown
     * in white. For example, stored 40 and score 55 gives an update, while score 40 keeps 40.
     */
    public final void updateRecordDisplay()
    {
        ProductInfo gel = ScoreStore.getRecord(this, gameKey); // Obtener el récord anterior

        if(gel == null) // No existe un récord anterior
        {
            if(score == 0) // No hay récord actual a considerar
            {
                recordStatusLabel.setText(getString(R.string.lastbest_score));
                recordStatusLabel.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
            }
            else // Crear el nuevo récord
            {
                ScoreStore.insertRecord(this, gameKey, String.valueOf(score), scoreUploaded);

                recordStatusLabel.setText(getString(R.string.new_record));
                recordStatusLabel.setTextColor(Color.parseColor("#DBA901")); // Dorado
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901")); // Dorado
            }
        }
        else // Existe un récord anterior
        {
            // The record is kept as text in the name field and parsed to an int for the
            // comparison.
            int lastScore = Integer.valueOf(gel.name); // Encontrar el puntaje en el registro
            if(lastScore < score) // El nuevo puntaje es mayor
            {
                ScoreStore.updateRecord(this, gameKey, String.valueOf(score), scoreUploaded); // Actualizar récord

                recordStatusLabel.setText(getString(R.string.new_record));
                recordStatusLabel.setTextColor(Color.parseColor("#DBA901")); // Dorado
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901")); // Dorado
            }
            else // El récord anterior continua siendo el mayor
            {
                recordStatusLabel.setText(getString(R.string.lastbest_score));
                recordStatusLabel.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
                recordValue.setText(gel.name); // Mostrar récord anterior
                recordValue.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
            }
        }

        // Cleared after use so the next record write starts from false unless set again.
        scoreUploaded = false;
    }

    public final void startTimer(int aTiempoTest)
    {
        // Reiniciar el estado del juego salvo con el tiempo por ronda
        if(aTiempoTest != secondsPerRound*1000)
        {
            bonusOffered = false;
            score = 0; pickCount = 0; hits = 0; bestMove = 0;
            // A new list replaces the old one rather than clearing it in place.
            pickedIds = new ArrayList();

            StringBuilder msg = new StringBuilder();
            msg.append(getString(R.string.score));
            // The score label starts again at 0.
            TextFormatter.appendAndSetText(msg, score, scoreText);
            // The record labels are emptied until updateRecordDisplay fills them again.
            recordStatusLabel.setText("");
            recordValue.setText("");
        }

        // The started timer is kept so onBackPressed can cancel it. GameTimer receives this
        // activity and the duration in milliseconds.
        gameTimer = new GameTimer(this, aTiempoTest, 19).start();
    }
}
