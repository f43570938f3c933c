/*
 * Runs a timed mental-arithmetic game screen. onCreate loads preferences, fonts and animations,
 * sizes the header, buttons and panels from the screen size, and builds the 25 cell codes of a 5x5
 * grid. startGame sets level 1 with three numbers, calls prepareRound (which hides the menu views
 * and calls populateBoard) and starts a GameTimer. populateBoard puts distinct random numbers on
 * randomly chosen cells, stores their total in expectedSum and gives each tile a
 * GameClickListener. Score, counters and level sit in public fields; updateRecordDisplay compares
 * the score with the stored record, and the rewarded-video and back-button paths drive the ad
 * helpers.
 */
package renvitra.brain.games.Matematicas;

import scores.ScoreStore;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.ProductInfo;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import app.animation.GameClickListener;
import app.animation.MediaCompletionListener;

import app.sorting.ValueComparator;

import handlers.AgilidadFadeListener;
import handlers.AgilidadRunnable;
import handlers.AnimationComposer;
import handlers.DialogCancelListener;

import text.TextFormatter;

import callbacks.AdCallback;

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
import android.view.Gravity;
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

import renvitra.brain.games.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Most game state lives in public fields, and the helper objects built here (GameTimer,
 * GameClickListener, AdCallback, DialogCancelListener and others) are each given this activity
 * instance.
 */
public class MathAgilidadMentalActivity extends BaseGameActivity{

    public LinearLayout panelLayout, fadeLayout;
    public RelativeLayout answerPanel, overlayLayout, gameBoard;
    public CountDownTimer gameTimer;
    public TextView titleText, subtitleText, scoreLabel, recordLabel, recordValue, pointsPopup, hintText;
    public TextView bubbleText1, bubbleText2, bubbleText3, bubbleText4, finalScoreText, wrongCountText, correctCountText, wrongPercentText;
    public TextView pointsLabel, countdownLabel;
    public Animation popAnimation, shakeAnimation, slideInAnimation, slideOutAnimation, scaleAnimation;

    public ScrollView scrollContainer;
    public Button startButton, optionButton, helpButton;
    public LinearLayout leftButtonLayout;

    /**
     * Key under which ScoreStore keeps this game's record; updateRecordDisplay reads, inserts and
     * updates it.
     */
    public final String gameKey = "math_agilid_mental";
    public int screenHeight, screenWidth;
    public boolean paused = false, adPending = false, vibrationEnabled, soundEnabled;
    public int score = 0, correctCount = 0, wrongCount = 0;
    /**
     * Holds the 25 two-digit strings "00" to "44"; the first digit is a grid column and the second
     * a row, and populateBoard shuffles the list to pick tile cells.
     */
    public ArrayList tileCodes;

    /**
     * foundCount is reset to 0 by prepareRound, expectedSum holds the total of the numbers on the
     * current board, and numberCount is the number of tiles; it starts at 3 and grows on odd
     * levels above 1.
     */
    public int foundCount, currentLevel, expectedSum, numberCount;
    /**
     * Passed to ScoreStore with each insert or update and set back to false at the end of every
     * updateRecordDisplay call.
     */
    public boolean scoreSubmitted = false;

    public ProgressDialog loadingDialog;

    public double screenDiagonal;
    public SharedPreferences preferences;

    /**
     * loadingCancelled and rewardEarned are cleared before each rewarded-video request;
     * extraTimeOffered is cleared only when startTimer resets the whole game.
     */
    public boolean extraTimeOffered = false, loadingCancelled = false, rewardEarned = false;

    public Typeface clarendoFont;
    public Typeface crayonFont;
    /**
     * startGame passes timeLimitSeconds * 6000 = 90000 ms, while startTimer treats exactly
     * timeLimitSeconds * 1000 = 15000 ms as a run that keeps the current score.
     */
    public final int timeLimitSeconds = 15;
    public int startButtonLeft = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_agilidad_mental);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both settings default to on when the user has never changed them.
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);

        popAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);
        scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

        clarendoFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF" );
        crayonFont= Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf" );
        startButton = (Button) findViewById(R.id.boton_inicio);
        startButton.setTypeface(clarendoFont);
        startButton.setPaintFlags(startButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow offset is 7% of the text size in pixels, cast down to int, so a 40 px label
        // gets a 2 px radius and a 2 px x and y offset.
        int offset = (int)(startButton.getTextSize() * 0.07);
        startButton.setShadowLayer(offset, offset, offset, Color.BLACK);

        optionButton = (Button) findViewById(R.id.boton_opciones);
        optionButton.setTypeface(clarendoFont);
        optionButton.setPaintFlags(optionButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // offset is reused, so the title below takes its shadow from the options button's text
        // size.
        offset = (int)(optionButton.getTextSize() * 0.07);
        optionButton.setShadowLayer(offset, offset, offset, Color.BLACK);

        titleText = (TextView) findViewById(R.id.top_header);
        titleText.setTypeface(clarendoFont);
        titleText.setPaintFlags(titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        titleText.setShadowLayer(offset, offset, offset, Color.BLACK);

        subtitleText = (TextView) findViewById(R.id.titulo1);
        subtitleText.setTypeface(clarendoFont);

        leftButtonLayout = (LinearLayout) findViewById(R.id.linear_botoniniciar);
        panelLayout = (LinearLayout) findViewById(R.id.dialogo_resultado_nuevo);
        fadeLayout = (LinearLayout) findViewById(R.id.dialogo_oscuro);

        countdownLabel = (TextView) findViewById(R.id.instruccion2);
        countdownLabel.setTypeface(clarendoFont);
        countdownLabel.setPaintFlags(countdownLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Labels on the timer row use a smaller 5% shadow; a 60 px text gives an offset of 3.
        offset = (int)(countdownLabel.getTextSize() * 0.05);
        countdownLabel.setShadowLayer(offset, offset, offset, Color.BLACK);
        pointsLabel = (TextView) findViewById(R.id.titulo2);
        pointsLabel.setTypeface(clarendoFont);
        pointsLabel.setPaintFlags(pointsLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pointsLabel.setShadowLayer(offset, offset, offset, Color.BLACK);
        scoreLabel = (TextView) findViewById(R.id.contador);
        scoreLabel.setTypeface(clarendoFont);
        scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreLabel.setShadowLayer(offset, offset, offset, Color.BLACK);

        pointsPopup = (TextView) findViewById(R.id.titulo5);
        screenHeight = ScreenUtils.getScreenHeight(MathAgilidadMentalActivity.this);
        screenWidth = ScreenUtils.getScreenWidth(MathAgilidadMentalActivity.this);
        screenDiagonal = ScreenUtils.getScreenInches(MathAgilidadMentalActivity.this);

        RelativeLayout.LayoutParams questionLayout = (RelativeLayout.LayoutParams) pointsPopup.getLayoutParams();
        // The points popup sits one fifth of the screen height below the top.
        questionLayout.setMargins(0, screenHeight/5, 0, 0);
        pointsPopup.setLayoutParams(questionLayout);

        scrollContainer = (ScrollView) findViewById(R.id.instrucciones_scroll);

        TextView descText1 = (TextView) findViewById(R.id.descripcion1);
        descText1.setTypeface(clarendoFont);
        descText1.setPaintFlags(descText1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView descText2 = (TextView) findViewById(R.id.descripcion2);
        descText2.setTypeface(clarendoFont);
        descText2.setPaintFlags(descText2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordLabel = (TextView) findViewById(R.id.titulo3);
        recordLabel.setTypeface(clarendoFont);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        recordValue = (TextView) findViewById(R.id.instruccion1);
        recordValue.setTypeface(clarendoFont);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        helpButton = (Button) findViewById(R.id.boton_ayuda_oculto);
        gameBoard = (RelativeLayout) findViewById(R.id.tabler);
        overlayLayout = (RelativeLayout) findViewById(R.id.tabler_estudio);
        hintText = (TextView) findViewById(R.id.titulo8);
        hintText.setTypeface(clarendoFont);

        answerPanel = (RelativeLayout) findViewById(R.id.panel_respuesta);
        bubbleText1 = (TextView) findViewById(R.id.burbuja1);
        bubbleText1.setTypeface(crayonFont);
        bubbleText2 = (TextView) findViewById(R.id.burbuja2);
        bubbleText2.setTypeface(crayonFont);
        bubbleText3 = (TextView) findViewById(R.id.burbuja3);
        bubbleText3.setTypeface(crayonFont);
        bubbleText4 = (TextView) findViewById(R.id.burbuja4);
        bubbleText4.setTypeface(crayonFont);
        finalScoreText = (TextView) findViewById(R.id.titulo6);
        finalScoreText.setTypeface(crayonFont);
        wrongCountText = (TextView) findViewById(R.id.titulo7);
        wrongCountText.setTypeface(crayonFont);
        correctCountText = (TextView) findViewById(R.id.titulo9);
        correctCountText.setTypeface(crayonFont);
        wrongPercentText = (TextView) findViewById(R.id.titulox);
        wrongPercentText.setTypeface(crayonFont);

        RelativeLayout headerLayout = (RelativeLayout)findViewById(R.id.encabezado);
        ViewGroup.LayoutParams headerLayoutParams = headerLayout.getLayoutParams();
        // The header is one thirteenth of the screen height, e.g. 1920 / 13 = 147 px.
        headerLayoutParams.height = screenHeight /13;

        // The integer division runs first, so on a 1080 px wide screen the width is (1080 / 4) *
        // 2.4 = 648 px and the height is 1080 / 5.8 = 186 px.
        startButton.getLayoutParams().width = (int)((screenWidth/4)*2.4);
        startButton.getLayoutParams().height = (int) (screenWidth/5.8);
        optionButton.getLayoutParams().width = (int)((screenWidth/4)*2.4);
        optionButton.getLayoutParams().height = (int) (screenWidth/5.8);
        leftButtonLayout.getLayoutParams().width = (int)((screenWidth/4)*2.4);
        leftButtonLayout.getLayoutParams().height = (int) (screenWidth/5.8);

        RelativeLayout instructionsBoard = (RelativeLayout)findViewById(R.id.panel_instrucciones);
        // Both panels get the same box: on a 1080 x 1920 screen that is (1080 / 7) * 6 = 924 px
        // wide and (1920 / 5) * 2 = 768 px high.
        instructionsBoard.getLayoutParams().width = (screenWidth/7)*6;
        instructionsBoard.getLayoutParams().height = (screenHeight/5)*2;
        answerPanel.getLayoutParams().width = (screenWidth/7)*6;
        answerPanel.getLayoutParams().height = (screenHeight/5)*2;
        // The scroll area is limited to three fifths of the height only while ads are shown; with
        // ads removed it keeps its layout height.
        if(!AppFlags.adsRemoved)
            scrollContainer.getLayoutParams().height = (screenHeight/5)*3;

        ImageView navIcon = (ImageView)findViewById(R.id.nav_icon);
        navIcon.getLayoutParams().height = screenWidth/8;
        navIcon.getLayoutParams().width = screenWidth/3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        ///TABLETS >
        if(screenDiagonal > 6.5)
        {
            countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            optionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            bubbleText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            bubbleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            bubbleText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            bubbleText4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            correctCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            wrongPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            ((TextView) findViewById(R.id.descripcion1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            ((TextView) findViewById(R.id.descripcion2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        else

            //TELEFONOS PEQUEÑOS
            if((screenHeight < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) || (screenWidth < 1000 && metrics.densityDpi > DisplayMetrics.DENSITY_400))
            {
                countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                optionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                bubbleText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bubbleText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bubbleText3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                bubbleText4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                correctCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                wrongPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                ((TextView) findViewById(R.id.descripcion1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                ((TextView) findViewById(R.id.descripcion2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            }

            //TELEFONOS PEQUEÑOS APAISADOS
            else if(screenHeight < 800){
                RelativeLayout.LayoutParams hParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
                hParams.setMargins(0, 0, 0, (int) (getResources().getDisplayMetrics().density * 5.0f + 0.5f));
                startButton.setLayoutParams(hParams);
                hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

        // The help button matches 99% of the start button height set above, so it has to be read
        // after that sizing.
        int alto = startButton.getLayoutParams().height;
        helpButton.getLayoutParams().width = screenWidth/6;
        helpButton.getLayoutParams().height = (int) (1*alto*0.99);

        // An interstitial is loaded up front only when ads are on and the shared AdCounter has
        // reached 2.
        if(!AppFlags.adsRemoved && AdCounter.count >= 2)
            loadInterstitial();
        ///Cargamos dos dimensiones
        tileCodes = new ArrayList();
        // Nested loops give column then row, so cod = 3 and cod2 = 1 add "31"; 5 x 5 makes 25
        // codes.
        for(int cod = 0; cod < 5; cod++)
            for(int cod2 = 0; cod2 < 5; cod2++)
            {
                String codigo = String.valueOf(cod)+String.valueOf(cod2);
                tileCodes.add(codigo);
            }
    }


    @Override
    public final void onResume() {
        super.onResume();
        paused = false;

        // The ad manager is created lazily and the banner loaded on each resume; any exception
        // from this is swallowed, so the screen resumes without ads instead of stopping.
        if(!AppFlags.adsRemoved)
        {
            try {
                if(interstitialManager == null)
                    interstitialManager = new AdManager(this);
                loadBannerAd();
            }
            catch (Exception ex){}
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();
        // The timer is cancelled so its ticks do not keep running once the activity is leaving.
        if(gameTimer != null)
            gameTimer.cancel();
        // With ads on, a count of 2 or more posts an AgilidadRunnable after 50 ms; a lower count
        // is only incremented, so the runnable is posted on the third back press and later.
        if(! AppFlags.adsRemoved) {
            if(AdCounter.count >= 2)
            {
                Handler handler2 = new Handler();
                handler2.postDelayed(new AgilidadRunnable(this, 0), 50);
            }
            else AdCounter.count++;
        }
        finish();
        overridePendingTransition(R.anim.keep, R.anim.slide_out_right);
    }

    public void startGame(View view) {

        // A pending interstitial is reloaded before the game starts, under the same ads-on and
        // AdCounter conditions as in onCreate.
        if(adPending && !AppFlags.adsRemoved && AdCounter.count >= 2)
            loadInterstitial();

        currentLevel = 1;
        numberCount = 3;
        prepareRound();
        // 15 * 6000 = 90000 ms, which differs from 15000, so startTimer also resets the score and
        // counters.
        startTimer(timeLimitSeconds * 6000);
    }

    public final void startTimer(long time) {

        //Reescribimos el contador si es inicio o fin
        if(time != timeLimitSeconds*1000)
        {
            extraTimeOffered = false;
            correctCount = 0;
            wrongCount = 0;
            score = 0;
            TextFormatter.appendAndSetText(new StringBuilder()
                            .append(getString(R.string.main_tiempo))
                    , score, scoreLabel);
            recordLabel.setText("");
            recordValue.setText("");
        }

        // gameTimer is replaced on every call, so onBackPressed cancels only the most recent
        // timer.
        gameTimer = new GameTimer(this, time, 4);
        gameTimer.start();
    }

    public final void prepareRound() {

        foundCount = 0;
        gameBoard.removeAllViews();
        gameBoard.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        helpButton.setVisibility(View.INVISIBLE);
        scrollContainer.setVisibility(View.INVISIBLE);
        fadeLayout.setVisibility(View.INVISIBLE);

        // fadeLayout was just hidden, and the FadeIn technique is then played on that same dark
        // overlay view (R.id.dialogo_oscuro).
        AnimationComposer.compose(Techniques.FadeIn,10,Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(findViewById(R.id.dialogo_oscuro));

        // Animations are cleared before hiding so a running animation does not keep drawing the
        // panels after they are set invisible.
        answerPanel.clearAnimation();
        answerPanel.setVisibility(View.INVISIBLE);
        overlayLayout.clearAnimation();
        overlayLayout.setVisibility(View.INVISIBLE);
        panelLayout.setVisibility(View.INVISIBLE);
        scoreLabel.setVisibility(View.VISIBLE);
        countdownLabel.setVisibility(View.VISIBLE);
        pointsLabel.setVisibility(View.VISIBLE);
        // The board is filled only after the old tiles were removed and the menu views hidden.
        populateBoard();
    }

    public void verAnuncioBonificado(View v)
    {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The toast and early return happen only when Wi-Fi, mobile data and the active network
        // all report no connection; any one connected network lets the request go on.
        if (wifiInfo == null || !wifiInfo.isConnected()) {
            NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo == null || !mobileInfo.isConnected()) {
                NetworkInfo activeInfo = connec.getActiveNetworkInfo();
                if (activeInfo == null || !activeInfo.isConnected()) {
                    Toast.makeText(this, getString(R.string.main_sin_interne), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // Both flags are reset before each request so an earlier video's outcome does not carry
        // over.
        loadingCancelled = false;
        rewardEarned = false;
        try {
            showLoadingDialog();
            if(interstitialManager == null)
                interstitialManager = new AdManager(this);

            // The loading dialog is shown before the request; if anything throws, the catch closes
            // it and shows an error toast.
            interstitialManager.c(new AdCallback(28, this));
        }
        catch (Exception ex){

            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getString(R.string.main_video_error), Toast.LENGTH_LONG).show();
        }
    }

    public final void showLoadingDialog() {
        //Informamos al usuario mientras se carga el video
        loadingDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        loadingDialog.setTitle(getString(R.string.main_carga_video));
        loadingDialog.setMessage(getString(R.string.main_por_favor));
        // The dialog can be cancelled with the back key, which runs the DialogCancelListener set
        // just below.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        //Y establecemos un listener por si quiere cancelarlo
        loadingDialog.setOnCancelListener(new DialogCancelListener(0, this));
    }

    public void noVerAnuncioBonificado(View v)
    {
        // Fades the dark overlay out, and AgilidadFadeListener is attached to react to this
        // animation.
        AnimationComposer.compose(Techniques.FadeOut, 700,Float.MAX_VALUE, Float.MAX_VALUE)
                .withListener(new AgilidadFadeListener(this))
                .playOn(findViewById(R.id.dialogo_oscuro));
    }

    public final void updateRecordDisplay() {

        // With no stored record and a score of 0, nothing is saved and 0 is shown in white; with
        // no record and a score of 12, "12" is inserted and shown in gold as a new record.
        int recordScore = 0;
        ProductInfo row = ScoreStore.getRecord(this, gameKey);
        if (row == null) {
            if (score == 0) {
                recordLabel.setText(getString(R.string.info_record));
                recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            } else {

                ScoreStore.insertRecord(this, gameKey, String.valueOf(score), scoreSubmitted);
                recordLabel.setText(getString(R.string.info_nuevo_record));
                recordLabel.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));

            }
        } else {
            // The stored record is kept as text and parsed here; a record of "20" with a score of
            // 25 is replaced and shown in gold, while a score of 20 or less leaves "20" shown in
            // white.
            recordScore = Integer.valueOf(row.name);
            if (recordScore < score) {

                ScoreStore.updateRecord(this, gameKey, String.valueOf(score), scoreSubmitted);
                recordLabel.setText(getString(R.string.info_nuevo_record));
                recordLabel.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));

            } else {
                recordLabel.setText(getString(R.string.info_record));
                recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                recordValue.setText(row.name);
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        scoreSubmitted = false;

    }

    public final void populateBoard() {

        // Shuffling makes the first numberCount codes a random set of distinct cells, so two tiles
        // never share a cell.
        Collections.shuffle(tileCodes);
        // Level 1 keeps 3 numbers, and each later odd level adds one: level 3 has 4 and level 5
        // has 5 if this runs once per level.
        if(currentLevel != 1 && currentLevel % 2 != 0)
             numberCount++;

        // Tile side is width / 5.5 on phones at least 800 px tall and width / 6.5 on tablets or
        // short screens; 1080 / 5.5 gives 196 px, so five columns take 980 px.
        int dimension = (int) (screenHeight >= 800 && !(screenDiagonal > 6.5) ? screenWidth/5.5 : screenWidth/6.5);
        // Numbers range by level: up to level 4 the limit is 10, levels 5 and 6 use 15, levels 7
        // and 8 use 20, and level 9 on uses 25.
        int maxRandom = 10;

        if(currentLevel > 8)
            maxRandom = 25;
        else if(currentLevel > 6)
            maxRandom = 20;
        else if(currentLevel > 4)
            maxRandom = 15;

        Random randomGenerator = new Random();
        //Reiniciamos el acumulador de la secuencia
        expectedSum = 0;
        ArrayList<Integer> cuboPool = new ArrayList<Integer>();
        for (int i = 0; i <= numberCount - 1; ++i) {
            int randomInt = 0;
            // nextInt(maxRandom - 1) + 1 yields 1 to maxRandom - 1, e.g. 1 to 9 at limit 10; a
            // repeated value is drawn again, so numberCount must stay at most maxRandom - 1 for
            // the loop to end.
            do {randomInt = randomGenerator.nextInt(maxRandom -1) + 1;} while(cuboPool.contains(randomInt));
            // The total is built from the drawn values, so 3, 7 and 2 give expectedSum = 12.
            expectedSum += randomInt;
            cuboPool.add(randomInt);
        }

        // The values are ordered by ValueComparator before placement, so tile i shows the i-th
        // sorted value while its cell stays random.
        Collections.sort(cuboPool, new ValueComparator(2));

        for (int i = 0; i <= numberCount - 1; ++i) {

            RelativeLayout.LayoutParams rllp4 = new RelativeLayout.LayoutParams(dimension, dimension);
            TextView buttonItem = new TextView(this);
            if(screenDiagonal > 6.5)
                buttonItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            else if(screenHeight < 800)
                buttonItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            else
                buttonItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            buttonItem.setTextColor(Color.parseColor("#C6040E"));
            buttonItem.setTypeface(clarendoFont);
            buttonItem.setText("");
            buttonItem.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            String id = (String) tileCodes.get(i);
            buttonItem.setText(String.valueOf(cuboPool.get(i)));

            buttonItem.setBackgroundResource(R.drawable.round_corners);
            // The view id is the code read as a number, so "31" becomes 31 and "04" becomes 4.
            buttonItem.setId(Integer.valueOf(id));

            // The first digit times the tile side is the left margin and the second the top
            // margin; with code "31" and 196 px tiles the tile sits at 588, 196.
            rllp4.setMargins(Integer.valueOf(String.valueOf(id.charAt(0))) * dimension, Integer.valueOf(String.valueOf(id.charAt(1))) * dimension,0, 0);

            buttonItem.setLayoutParams(rllp4);
            // Each listener gets its tile, the sorted list of values and the constant 2.
            buttonItem.setOnClickListener(new GameClickListener(this, buttonItem, cuboPool, 2));
            gameBoard.addView(buttonItem);
        }
    }
    /**
     * Plays the success sound for 0 (a right answer) and the wrong sound for 1 (a wrong answer or
     * time-up); any other option plays nothing.
     * Errors are ignored so a sound fault never stops the game.
     */
    public static void playSound(MathAgilidadMentalActivity agilidadMentalActivity, int option) {

        try{
            MediaPlayer effect = null;
            switch(option)
            {
                case 0:
                    effect = MediaPlayer.create(agilidadMentalActivity, R.raw.success);
                    break;
                case 1:
                    effect = MediaPlayer.create(agilidadMentalActivity, R.raw.wrong);
                    break;
            }
            if(effect != null)
            {
                effect.start();
                effect.setOnCompletionListener(new MediaCompletionListener(5));
            }

        }
        catch (Exception ex){}
    }
}
