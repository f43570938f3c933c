/*
 * Runs a timed short-term memory game. Each round shows nine random images from the img_mem assets
 * for six seconds, then shows six random images one at a time and asks whether each was among the
 * memorized ones. startGame starts two clocks together: the 60-second game clock and the
 * six-second memorize clock with its progress-bar thread. When the memorize clock ends,
 * imagenesPreguntas and sigPregunta start the questions, and after the sixth answer yesSelected or
 * noSelected start the next memorize round. When the game clock ends, finalizar hides the board
 * and mostrarPuntuacionFinal shows the totals, keeps a best score in the SQLite table puntuaciones
 * and submits it to a Play Games leaderboard if signed in, while non-premium users also get banner
 * and interstitial ads.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;

import complementos.CrearBaseDeDatos;
import complementos.Juego;
import complementos.JuegosJugados;
import complementos.Premium;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import playgames.BaseGameActivity;

/**
 * Extends BaseGameActivity, which supplies getGameHelper, isSignedIn and getApiClient, used here
 * for Play Games sign-in and the leaderboard.
 */
public class MemCortoPlazoActivity extends BaseGameActivity {

    private static final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private static final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    /**
     * Background thread that fills progressBar during a memorize phase; a new one is created for
     * every round.
     */
    private Thread hiloProgressBar;
    private TextView tvTime, tvAciertos, tvPunt, timeTR, txtTime, txtpts_max, pts_record;
    private TextView PtsFinales, AciertosResp, FallosResp, MediaResp, txtPtsFinales, txtAciertosResp, txtFallosResp, txtMediaResp;
    private Button btnTrue, btnFalse, btnEmpezar, btnRanking;
    private RelativeLayout rlImagPregunta, rlImagenesMemorizar, rlJuegoFinalizado, rlTiempoRestante, rlTiempoTerminado;
    private ProgressBar progressBar;
    private Animation animAciertos, animBounce, animFadeout2, animTiempoTerminado;
    private TextView txtTiempoFinalizado;
    private ScrollView ScrollExplic;
    private Typeface face, faceTiza;
    private CountDownTimer timer, timer2;
    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * The six question images of the current round, read at index numPreg from 0 to 5.
     */
    private ArrayList<String> imagenesPreguntas;
    /**
     * The nine images shown to memorize; every answer is judged by whether this list contains the
     * current question image.
     */
    private ArrayList<String> imagenesElegidas;
    /**
     * contPuntos is the running score and is kept at zero or above; numPreg is the index of the
     * question on screen.
     */
    private int contPuntos = 0, numPreg;
    /**
     * segundoPlano is true between onPause and onResume and suppresses the end-of-game vibration.
     * btnSelected makes further taps on the same question do nothing. puntuacionSubida records
     * whether the score reached the leaderboard, so it can be stored with the record.
     */
    private boolean Vibracion, Sonido, segundoPlano = false, btnSelected = false, puntuacionSubida;
    private String nom_juego = "mem_corto_plazo";
    private SharedPreferences prefs;
    /**
     * Written by the progress thread and read by the runnables it posts to myHandler, which update
     * the bar on the main thread.
     */
    private int progressStatus = 0;
    private Handler myHandler = new Handler();
    /**
     * Volatile so the progress thread sees the main thread write false in timer2.onFinish and
     * leaves its loop.
     */
    volatile boolean running = true;
    /**
     * Step counter raised by the progress thread once about every 6 ms. It is static, so it is
     * shared across instances of the activity, and it is reset to 0 at the start of each memorize
     * phase.
     */
    private static int myProgress;
    /**
     * contFallos and contCorrectas count wrong and right answers for the final summary.
     * btnEmpezarXposition keeps the first measured left edge of the start button, and 0 means not
     * measured yet.
     */
    private int contFallos = 0, contCorrectas = 0, btnEmpezarXposition = 0;
    /**
     * Once set to true by AnuncioPantallaCompleta or mostrarPuntuacionFinal it is never set back
     * in this class, so the ranking button keeps appearing after a sign-in has been seen.
     */
    private boolean logueado = false;
    /**
     * Request codes for activity results; RC_UNUSED is the one passed when opening the
     * leaderboard.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_corto_plazo);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // If the "Google_play" preference was switched off (its default is true), automatic
        // sign-in attempts are set to zero, so the game helper does not connect by itself.
        if (!prefs.getBoolean("Google_play", true)) {
            getGameHelper().setMaxAutoSignInAttempts(0);
        }
        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);
        //cargar animaciones
        animAciertos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);
        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        tvTime = (TextView) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offset are 5% of the text size in pixels. For example, 60 px text
        // gives a 3 px shadow, and this value is reused for the other labels.
        int ancho1 = (int) (tvTime.getTextSize() * 0.05);
        tvTime.setShadowLayer(ancho1, ancho1, ancho1, Color.BLACK);

        timeTR = (TextView) findViewById(R.id.timeTR);
        timeTR.setTypeface(face);
        timeTR.setPaintFlags(timeTR.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        timeTR.setShadowLayer(ancho1, ancho1, ancho1, Color.BLACK);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rlTiempoRestante = (RelativeLayout) findViewById(R.id.rlTiempoRestante);

        rlImagenesMemorizar = (RelativeLayout) findViewById(R.id.rlImagenesMemorizar);
        rlImagPregunta = (RelativeLayout) findViewById(R.id.rlImagPregunta);
        tvAciertos = (TextView) findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(ancho1, ancho1, ancho1, Color.BLACK);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Buttons get a 7% shadow. For example, 80 px text gives 5.6, truncated to 5 px.
        int ancho2 = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(ancho2, ancho2, ancho2, Color.BLACK);

        btnTrue = (Button) findViewById(R.id.btnTrue);
        btnTrue.setTypeface(face);
        btnTrue.setPaintFlags(btnTrue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnTrue.setShadowLayer(ancho2, ancho2, ancho2, Color.BLACK);
        btnFalse = (Button) findViewById(R.id.btnFalse);
        btnFalse.setTypeface(face);
        btnFalse.setPaintFlags(btnFalse.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnFalse.setShadowLayer(ancho2, ancho2, ancho2, Color.BLACK);

        //Cambiar margen superior tvPunt
        int pixelsHeight = getPixelsHeight();
        tvPunt = (TextView) findViewById(R.id.puntosMemCortoPlazo);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
        // Puts tvPunt, the floating "200"/"-100" label, a ninth of the screen height from the top.
        // For example, a 1920 px screen gives 213 px.
        params.setMargins(0, pixelsHeight / 9, 0, 0); //primero izq, segundo top
        tvPunt.setLayoutParams(params);

        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(ancho1, ancho1, ancho1, Color.BLACK);

        //Explicacion del juego
        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
        TextView txtExplicGame = (TextView) findViewById(R.id.explic_memCortoPlazo);
        txtExplicGame.setTypeface(face);
        txtExplicGame.setPaintFlags(txtExplicGame.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView txtComoJugar = (TextView) findViewById(R.id.comojugar);
        txtComoJugar.setTypeface(face);
        txtComoJugar.setPaintFlags(txtComoJugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtpts_max = (TextView) findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pts_record = (TextView) findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnRanking = (Button) findViewById(R.id.btnRanking);
        rlTiempoTerminado = (RelativeLayout) findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);
        rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizado);
        //pizarra fin juego
        PtsFinales = (TextView) findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        AciertosResp = (TextView) findViewById(R.id.AciertosResp);
        AciertosResp.setTypeface(faceTiza);
        FallosResp = (TextView) findViewById(R.id.FallosResp);
        FallosResp.setTypeface(faceTiza);
        MediaResp = (TextView) findViewById(R.id.MediaResp);
        MediaResp.setTypeface(faceTiza);
        txtPtsFinales = (TextView) findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtAciertosResp = (TextView) findViewById(R.id.txtAciertosResp);
        txtAciertosResp.setTypeface(faceTiza);
        txtFallosResp = (TextView) findViewById(R.id.txtFallosResp);
        txtFallosResp.setTypeface(faceTiza);
        txtMediaResp = (TextView) findViewById(R.id.txtMediaResp);
        txtMediaResp.setTypeface(faceTiza);
        //redimension de elementos dependiendo del tamaño de la pantalla del dispositivo
        resizeObjects();

        // Ads are set up only without premium. Exceptions from loading are swallowed, so a failing
        // ad does not stop the activity from being created.
        if (!Premium.getPremium()) { //si el usuario no ha adquirido la versión premium de la aplicación
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            try {
                cargarAnuncio();
            } catch (Exception e) {
            }
            // The interstitial is preloaded only when the games counter reads 2, the same value at
            // which finalizar and onBackPressed show it.
            if (JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {
                }
            }
        }
    }

    private void cargarAnuncio() {
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest;
        // The "personalizedAds" preference must be exactly "si" to get personalized ads. A missing
        // key defaults to the empty string and takes the non-personalized path.
        if (prefs.getString("personalizedAds", "").toString().equals("si"))
            adRequest = new AdRequest.Builder().build();
        else { //ads no personalizados
            // The extras bundle is attached to the AdMob adapter, so the request carries npa=1 and
            // asks for non-personalized ads.
            Bundle extras = new Bundle();
            extras.putString("npa", "1"); // non-personalized adds
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        adView.loadAd(adRequest);
    }

    private void AnuncioPantallaCompleta() {
        // Also latches logueado if a sign-in is present, so the ranking button can be offered at
        // the end of the game.
        if (!logueado && isSignedIn()) logueado = true;
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
        AdRequest adRequest;
        if (prefs.getString("personalizedAds", "").toString().equals("si"))
            adRequest = new AdRequest.Builder().build();
        else { //ads no personalizados
            Bundle extras = new Bundle();
            extras.putString("npa", "1"); // non-personalized adds
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only if it has finished loading. If none was ever created the field
     * is null, and the resulting NullPointerException is absorbed by the catch.
     */
    private void mostrarAnuncioInterstitial() {
        try {
            if (interstitial.isLoaded()) interstitial.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Clears the previous end-of-game panel, resets all counters and the score label, then starts
     * the 60-second game clock.
     */
    private void createCountDownTimer() {
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        contFallos = 0;
        contCorrectas = 0;
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);
        btnTrue.setEnabled(true);
        btnFalse.setEnabled(true);
        contPuntos = 0;
        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
        // Uses a 1 ms tick interval so the display follows closely. This clock keeps running
        // through every memorize and question phase until the game ends.
        timer = new CountDownTimer(60000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the milliseconds. For example, 9500 gives 9, shown as
                // "00:09", and 45200 gives "00:45".
                long segundos = millisUntilFinished / 1000;
                if (segundos < 10) tvTime.setText("00:0" + String.valueOf(segundos));
                else tvTime.setText("00:" + String.valueOf(segundos));
            }

            @Override
            public void onFinish() {
                // Cancelling timer2 stops a pending memorize phase from starting questions after
                // the game has ended.
                if (timer2 != null) timer2.cancel();
                timer.cancel();
                // Vibrates only while the activity is in the foreground and vibration is enabled
                // in preferences.
                if (!segundoPlano && Vibracion) ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
                finalizar();
            }
        }.start();
    }

    /**
     * Starts a memorize phase. The thread fills the bar to 1000 in steps of about 6 ms, roughly
     * six seconds, while timer2 counts down the same 6000 ms and then switches to the questions.
     */
    private void countDownTimerImagenes() {
        running = true;
        myProgress = 0;
        progressStatus = 0;
        progressBar.setMax(1000);
        hiloProgressBar = new Thread(new Runnable() {

            @Override
            public void run() {
                // Stops after 1000 steps or when timer2.onFinish clears running, whichever comes
                // first.
                while (progressStatus < 1000 && running) {
                    progressStatus = performTask();
                    // Views may only be changed on the main thread, so each new value is posted
                    // through myHandler instead of being set here.
                    myHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });
                }
            }

            // Sleeps 6 ms and then raises the shared counter. 1000 steps at 6 ms each is about
            // 6000 ms, which matches timer2.
            private int performTask() {
                try {
                    Thread.sleep(6);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return ++myProgress;
            }
        });
        hiloProgressBar.start();

        rlTiempoRestante.setVisibility(View.VISIBLE);
        timer2 = new CountDownTimer(6000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left. For example, 5999 ms shows 5, and the last tick under
                // 1000 ms shows 0.
                timeTR.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clears running so the progress thread stops, removes the memorized images and
                // shows the question area. imagenesPreguntas must run before sigPregunta, because
                // it fills the question list and resets numPreg to 0.
                timer2.cancel();
                running = false;
                rlImagenesMemorizar.removeAllViews();
                rlTiempoRestante.setVisibility(View.INVISIBLE);
                rlImagenesMemorizar.setVisibility(View.INVISIBLE);
                rlImagPregunta.setVisibility(View.VISIBLE);

                btnTrue.setVisibility(View.VISIBLE);
                btnFalse.setVisibility(View.VISIBLE);
                imagenesPreguntas();
                sigPregunta();
            }
        }.start();
    }

    /**
     * Click handler of the start button. ObtenerImagenes fills imagenesElegidas before any answer
     * can be compared with it, and then the memorize clock and the game clock start together.
     */
    public void startGame(View v) {
        // Loads a fresh interstitial when the counter reads 2, so one can be ready when this game
        // ends.
        if (!Premium.getPremium() && JuegosJugados.getVariable() == 2) AnuncioPantallaCompleta();
        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        // Removes image views left from the previous game before new ones are added.
        rlImagPregunta.removeAllViews();
        rlImagenesMemorizar.removeAllViews();
        btnSelected = false;
        ObtenerImagenes();
        countDownTimerImagenes();
        createCountDownTimer();
    }

    /**
     * Disables and hides the board and animates the time-over banner. After 1 s the banner fades
     * out; when the fade ends, the ad counter is updated and the final score is shown.
     */
    private void finalizar() {
        btnTrue.setEnabled(false);
        btnFalse.setEnabled(false);
        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        btnTrue.setVisibility(View.GONE);
        btnFalse.setVisibility(View.GONE);
        rlImagPregunta.setVisibility(View.GONE);
        rlImagenesMemorizar.setVisibility(View.GONE);
        rlTiempoRestante.setVisibility(View.GONE);
        tvAciertos.setVisibility(View.INVISIBLE);
        rlTiempoTerminado.setVisibility(View.VISIBLE);
        txtTiempoFinalizado.startAnimation(animTiempoTerminado);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlTiempoTerminado.startAnimation(animFadeout2);
                animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        if (!Premium.getPremium()) {
                            // If the counter reads 2, it waits 100 ms, shows the interstitial and
                            // passes 0 to setNumJuegos. Otherwise it passes getVariable()+1; for
                            // example, 1 becomes 2, so the ad follows on the next game.
                            if (JuegosJugados.getVariable() == 2) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        mostrarAnuncioInterstitial();
                                        int cont = 0;
                                        JuegosJugados jj = new JuegosJugados();
                                        jj.setNumJuegos(cont);
                                    }
                                }, 100);
                            }
                            else {
                                int numJuegos = JuegosJugados.getVariable();
                                int cont = ++numJuegos;
                                JuegosJugados jj = new JuegosJugados();
                                jj.setNumJuegos(cont);
                            }
                        }
                        // Runs for premium users too; for them only the ad counter is skipped.
                        mostrarPuntuacionFinal();
                    }
                });
            }
        }, 1000);
    }

    private void mostrarPuntuacionFinal() {
        if (isSignedIn()) subirPuntuacionPlayGame();
        else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido", "false");
            editor.commit();
        }
        txtTiempoFinalizado.setVisibility(View.GONE);
        rlTiempoTerminado.setVisibility(View.GONE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);
        txtPtsFinales.setText(String.valueOf(contPuntos));
        txtAciertosResp.setText(String.valueOf(contCorrectas));
        txtFallosResp.setText(String.valueOf(contFallos));
        // Hit rate rounded to a whole percent. For example, 7 right out of 9 gives 77.78, shown as
        // 78%. With no answers, 0.0/0.0 is NaN and Math.round(NaN) is 0, so the label shows 0%.
        int total = contCorrectas + contFallos;
        Double media = ((double) contCorrectas / (double) total) * 100;
        media = (double) Math.round(media);
        int mediaINT = media.intValue();
        txtMediaResp.setText(String.valueOf(mediaINT) + "%");
        btnEmpezar.setVisibility(View.VISIBLE);
        // With premium and no banner, the start button's bottom margin scales with screen height:
        // a tenth below 350 px, a seventh below 500 px, otherwise a sixth. For example, 1920 px
        // gives 320 px.
        if (Premium.getPremium()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if (getPixelsHeight() < 350)
                params.setMargins(0, 0, 0, getPixelsHeight() / 10); //primero izq, segundo top
            else if (getPixelsHeight() < 500)
                params.setMargins(0, 0, 0, getPixelsHeight() / 7); //primero izq, segundo top
            else params.setMargins(0, 0, 0, getPixelsHeight() / 6); //primero izq, segundo top
            btnEmpezar.setLayoutParams(params);
        }
        // Once a sign-in has been seen, the start button moves left to make room for the ranking
        // button beside it.
        if (isSignedIn() || logueado) { //si me he logueado me muestra el botón de ranking
            logueado = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int margen_inferior = params.bottomMargin;
            int posicion_inicial = btnEmpezar.getLeft();
            // Only the first measured left edge is kept, so repeated games do not push the button
            // further left each time. On a 1080 px wide screen it sits 90 px left of that edge.
            if (btnEmpezarXposition == 0) btnEmpezarXposition = posicion_inicial;
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(btnEmpezarXposition - (getPixelsWidth() / 12), 0, 0, margen_inferior); //primero izq, segundo top
            btnEmpezar.setLayoutParams(params);
            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id_leaderboard = getString(R.string.leaderboard_short_term_memory);
                    // Builds the Play Games leaderboard screen for this game through the API
                    // client and opens it.
                    Intent leaderboardIntent = Games.Leaderboards.getLeaderboardIntent(getApiClient(), id_leaderboard);
                    startActivityForResult(leaderboardIntent, RC_UNUSED);
                }
            });
        }
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        // With no stored row and a score of 0, it shows 0 without inserting anything. With no row
        // and points, it inserts them as the record. With an existing row, it updates only when
        // the new score is strictly higher, so a tie keeps the old record.
        Juego juego = recuperarPunt(nom_juego);
        if (juego == null) {
            if (contPuntos == 0) {
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // The stored score is text and is parsed here. For example, a stored "1400" against a
            // new 1600 updates the row and shows the record in gold.
            int MaxRecuperado = Integer.valueOf(juego.getMax_puntuacion());
            if (MaxRecuperado < contPuntos) {
                ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            } else {
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(juego.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Reset so the flag stored with the next game reflects only that game's own upload.
        puntuacionSubida = false;
    }

    /**
     * Sends the score to the leaderboard and marks it, so a new record row stores punt_subida as
     * "true".
     */
    private void subirPuntuacionPlayGame() {
        String id_leaderboard = getString(R.string.leaderboard_short_term_memory);
        Games.Leaderboards.submitScore(getApiClient(), id_leaderboard, contPuntos);
        puntuacionSubida = true;
    }

    /**
     * Picks six random images from the whole img_mem folder, independently of the nine memorized
     * ones, so each question may or may not have been shown. The folder must hold at least six
     * files.
     */
    private void imagenesPreguntas() {
        String[] images = readImages(MemCortoPlazoActivity.this, "img_mem");
        imagenesPreguntas = new ArrayList<>();
        List<String> list = new ArrayList<>(Arrays.asList(images));
        Collections.shuffle(list);
        for (int i = 0; i < 6; i++) imagenesPreguntas.add(list.get(i));
        Collections.shuffle(imagenesPreguntas);
        numPreg = 0;
    }

    /**
     * Shows question numPreg centered as a square a third of the screen width wide (for example,
     * 360 px on a 1080 px screen), and makes the answer buttons respond again.
     */
    private void sigPregunta() {
        rlImagPregunta.removeAllViews();
        btnSelected = false;
        int pixelsWidth = getPixelsWidth();
        int width = pixelsWidth / 3;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width, width);
        ImageView imageView = new ImageView(this);
        Bitmap bitmap = null;
        try {
            bitmap = readAssetsBitmap("img_mem/" + imagenesPreguntas.get(numPreg));
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageView.setImageBitmap(bitmap);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        rlImagPregunta.addView(imageView);
    }

    /**
     * "Yes" answer: right when the current question image is among the memorized ones. A right
     * answer adds 200 points; a wrong one takes away 100, with a floor at 0.
     */
    public void yesSelected(View v) {
        if (!btnSelected) {
            btnSelected = true;
            if (imagenesElegidas.contains(imagenesPreguntas.get(numPreg))) {
                contCorrectas++;
                if (Sonido) {
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.coin);
                    if (mp != null) {
                        mp.start();
                        // Each tap creates its own player, which is stopped and released when its
                        // sound completes.
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.stop();
                                mp.release();
                            }
                        });
                    }
                }
                tvPunt.setTextColor(Color.GREEN);
                contPuntos += 200;
                tvPunt.setText(String.valueOf("200"));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos) + contPuntos);
            } else {
                if (Vibracion) ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
                if (Sonido) {
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
                    if (mp != null) {
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.stop();
                                mp.release();
                            }
                        });
                    }
                }
                contFallos++;
                tvPunt.setTextColor(Color.RED);
                contPuntos -= 100;
                // Score floor in practice. From 200, a miss leaves 100 and the label shows "-100".
                // From 100 or 0, the result is 0 or less, is clamped to 0, and the label shows
                // "0".
                if (contPuntos <= 0) {
                    contPuntos = 0;
                    tvPunt.setText(String.valueOf("0"));
                } else
                    tvPunt.setText(String.valueOf("-100"));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos) + contPuntos);
            }
            numPreg++;
            // After six answers, a new set of nine images is drawn and a new memorize phase
            // starts, while the game clock keeps running.
            if (numPreg == 6) {
                ObtenerImagenes();
                countDownTimerImagenes();
            } else
                sigPregunta();
        }
    }

    /**
     * "No" answer: the mirror of yesSelected, right when the current image was not among the
     * memorized ones.
     */
    public void noSelected(View v) {
        if (!btnSelected) {
            btnSelected = true;
            if (!imagenesElegidas.contains(imagenesPreguntas.get(numPreg))) {
                contCorrectas++;
                if (Sonido) {
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.coin);
                    if (mp != null) {
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.stop();
                                mp.release();
                            }
                        });
                    }
                }
                tvPunt.setTextColor(Color.GREEN);
                contPuntos += 200;
                tvPunt.setText(String.valueOf("200"));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos) + contPuntos);
            } else {
                if (Vibracion) ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
                if (Sonido) {
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
                    if (mp != null) {
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.stop();
                                mp.release();
                            }
                        });
                    }
                }
                contFallos++;
                tvPunt.setTextColor(Color.RED);
                contPuntos -= 100;
                if (contPuntos <= 0) {
                    contPuntos = 0;
                    tvPunt.setText(String.valueOf("0"));
                } else
                    tvPunt.setText(String.valueOf("-100"));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos) + contPuntos);
            }
            numPreg++;
            // Same turnover as yesSelected: a sixth answer starts a fresh memorize round, and
            // otherwise the next question is shown.
            if (numPreg == 6) {
                ObtenerImagenes();
                countDownTimerImagenes();
            } else
                sigPregunta();
        }
    }

    /**
     * Picks nine different random files from img_mem (with fewer than nine, list.get throws
     * IndexOutOfBoundsException). It then hides the answer buttons and the question area and lays
     * the images out through posImagenes.
     */
    void ObtenerImagenes() {
        String[] ficheros = readImages(MemCortoPlazoActivity.this, "img_mem");
        imagenesElegidas = new ArrayList<>();
        List<String> list = new ArrayList<>(Arrays.asList(ficheros));
        Collections.shuffle(list);
        for (int i = 0; i < 9; i++) imagenesElegidas.add(list.get(i));
        Collections.shuffle(imagenesElegidas);
        btnTrue.setVisibility(View.GONE);
        btnFalse.setVisibility(View.GONE);
        rlImagenesMemorizar.setVisibility(View.VISIBLE);
        rlImagPregunta.setVisibility(View.GONE);
        posImagenes();
    }

    private void posImagenes() {
        int pixelsWidth = getPixelsWidth();
        int pixelsHeight = getPixelsHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlImagenesMemorizar.getLayoutParams();
        int margen_superior = pixelsHeight / 30;
        params.setMargins(0, margen_superior, 0, 0); //primero izq, segundo top
        // Builds a 3×3 grid with cells a 5.5th of the screen width, columns spaced half a cell
        // apart and rows a sixth of a cell apart. For example, at 1080 px a cell is 196 px, left
        // margins are 0, 294 and 588, and top margins are 0, 228 and 456.
        int width = (int) (pixelsWidth / 5.5);
        int x = -1;
        for (int i = 0; i < 3; i++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width, width);
            for (int j = 0; j < 3; j++) {
                // x runs from 0 to 8 row by row, one step per memorized image.
                x++;
                ImageView imageView = new ImageView(this);
                Bitmap bitmap = null;
                try {
                    bitmap = readAssetsBitmap("img_mem/" + imagenesElegidas.get(x));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageView.setImageBitmap(bitmap);
                imageView.setEnabled(false);
                int posLeft = width * j + (width / 2) * j;
                int posTop = width * i + (width / 6) * i;
                layoutParams.setMargins(posLeft, posTop, 0, 0);
                imageView.setLayoutParams(layoutParams);
                rlImagenesMemorizar.addView(imageView);
                // A new LayoutParams is created for each image, because each view needs its own
                // margins; reusing one object would move earlier images too.
                layoutParams = new RelativeLayout.LayoutParams(
                        width, width);
            }
        }
    }

    /**
     * Returns bare file names without the folder, which is why callers prefix "img_mem/". On an
     * IOException it returns null.
     */
    String[] readImages(Context context, String folderName) {
        try {
            return context.getResources().getAssets().list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts a new record row, storing the boolean as the text "true" or "false", which
     * recuperarPunt compares against "true". Each call opens and closes its own database
     * connection.
     */
    public void guardarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {
        CrearBaseDeDatos bbdd = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = bbdd.getWritableDatabase();
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" + "VALUES (?,?,?)",
                new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});
        db.close();
    }

    /**
     * Updates the score and upload flag of the row matched by game name.
     */
    public void ActualizarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {
        CrearBaseDeDatos bbdd = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = bbdd.getWritableDatabase();
        db.execSQL("UPDATE puntuaciones " + "SET max_punt=?,punt_subida=? " + "WHERE nom_juego=?",
                new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});
        db.close();
    }

    /**
     * Returns null when no row matches; if several rows match, the last one read wins. Columns are
     * read by position 1 to 3, so this depends on the column order of the table created by
     * CrearBaseDeDatos.
     */
    private Juego recuperarPunt(String nombre_juego) {
        CrearBaseDeDatos bbdd = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = bbdd.getWritableDatabase();
        String sql = "SELECT * FROM puntuaciones WHERE nom_juego=?";
        Cursor c = db.rawQuery(sql, new String[]{nombre_juego});
        Juego obj = null;
        if (c.moveToFirst()) {
            do {
                obj = new Juego();
                obj.setNom_juego(c.getString(1));
                obj.setMax_puntuacion(c.getString(2));
                String puntSubida = c.getString(3);
                boolean puntuacion_subida;
                if (puntSubida.equals("true")) puntuacion_subida = true;
                else puntuacion_subida = false;
                obj.setPunt_subida(puntuacion_subida);
            } while (c.moveToNext());
        }
        db.close();
        return obj;
    }

    public Bitmap readAssetsBitmap(String filename) throws IOException {
        InputStream inputStream;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPurgeable = true;
            inputStream = getAssets().open(filename);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            // A failed decode is turned into an IOException. It also passes through the catch
            // below, which wraps its message once more, and callers catch either case and leave
            // the view without an image.
            if (bitmap == null)
                throw new IOException("File cannot be opened: It's value is null");
            return bitmap;
        } catch (IOException ex) {
            throw new IOException("File cannot be opened: " + ex.getMessage());
        }
    }

    /**
     * Sizes views in pixels from the screen dimensions, then picks text sizes in one of three
     * branches based on diagonal inches and density.
     */
    private void resizeObjects() {
        int pixelsWidth = getPixelsWidth();
        int pixelsHeight = getPixelsHeight();
        double screeninches = getScreenInches();

        ViewGroup.LayoutParams params = rlTiempoRestante.getLayoutParams();
        params.width = ((int) (pixelsWidth * 0.92));
        // The clock is a square a fifteenth of the screen height, the bar a 25th, and the bar row
        // a 13th. On a 1920 px screen that gives 128, 76 and 147 px.
        int lado_clock = (pixelsHeight / 15);
        params = timeTR.getLayoutParams();
        params.height = (lado_clock);
        params.width = (lado_clock);

        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        int alto_progress = (pixelsHeight / 25);
        lp3.height = (alto_progress);
        lp3.setMargins(-pixelsHeight / 30, 0, 0, 0);

        RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
        params = rl2.getLayoutParams();
        int alto_rl2 = (pixelsHeight / 13);
        params.height = (alto_rl2);

        params = btnEmpezar.getLayoutParams();
        // On a 1080 px wide screen the start button is 648 px wide (270 × 2.4) and 186 px tall,
        // and the answer buttons are 360 px squares.
        params.width = (int) ((pixelsWidth / 4) * 2.4);
        params.height = (int) (pixelsWidth / 5.8);

        params = btnTrue.getLayoutParams();
        int width = (pixelsWidth / 3);
        (params).width = (width);
        (params).height = (width);

        params = btnFalse.getLayoutParams();
        (params).width = (width);
        (params).height = (width);

        RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
        params = rlPizarra.getLayoutParams();
        (params).width = (pixelsWidth / 7) * 6;
        (params).height = (pixelsHeight / 5) * 2;
        // The board takes 6/7 of the width and 2/5 of the height, with the division done first:
        // 1080×1920 gives 924×768. The end-of-game panel is then given the same size.
        int width_rlPizarra = params.width;
        int height_rlPizarra = params.height;

        params = rlJuegoFinalizado.getLayoutParams();
        (params).width = (width_rlPizarra);
        (params).height = (height_rlPizarra);

        // The explanation scroll height is set only for non-premium users.
        if (!Premium.getPremium()) {
            params = ScrollExplic.getLayoutParams();
            (params).height = (int) ((pixelsHeight / 6) * 3.3);
        }
        ImageView cuerda_pizarra = (ImageView) findViewById(R.id.cuerdas_pizarra);
        params = cuerda_pizarra.getLayoutParams();
        (params).height = (pixelsWidth / 8);
        (params).width = (width);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Branches are checked in order. Screens over 6 inches get large text. Otherwise, small
        // high-density screens get small text. Otherwise, screens under 800 px tall only get a 5
        // dp bottom margin on the start button.
        if (screeninches > 6) { // ajuste a pantalla de 7 pulgadas
            timeTR.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            btnTrue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            btnFalse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TextView txtExplicGame = (TextView) findViewById(R.id.explic_memCortoPlazo);
            txtExplicGame.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView txtComoJugar = (TextView) findViewById(R.id.comojugar);
            txtComoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else if ((pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidth < 1000 && metrics.densityDpi > 400)) { //ajuste de pantallas de alta densidad
            timeTR.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnTrue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            btnFalse.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TextView txtExplicGame = (TextView) findViewById(R.id.explic_memCortoPlazo);
            txtExplicGame.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView txtComoJugar = (TextView) findViewById(R.id.comojugar);
            txtComoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (pixelsHeight < 800) {
            params = btnEmpezar.getLayoutParams();
            RelativeLayout.LayoutParams lpbtnEmpezar = (RelativeLayout.LayoutParams) params;
            // Converts 5 dp to pixels with +0.5 before truncating. At density 2.75 that is 13.75 +
            // 0.5, which gives 14 px.
            lpbtnEmpezar.setMargins(0, 0, 0, (int) (5 * getResources().getDisplayMetrics().density + 0.5f));
            btnEmpezar.setLayoutParams(lpbtnEmpezar);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        // Makes the ranking button 99% of the start button's height so the two line up. It must
        // run after the start button's height has been set above.
        int alto_btn_jugar = btnEmpezar.getLayoutParams().height;
        params = btnRanking.getLayoutParams();
        (params).width = (pixelsWidth / 6);
        (params).height = ((int) (alto_btn_jugar * 0.99));
    }

    /**
     * Asks the default display for its current metrics on every call, so each caller gets fresh
     * values.
     */
    private int getPixelsWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private int getPixelsHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Diagonal size in inches from the physical width and height by Pythagoras. For example,
     * 1080×1920 at 480 dpi gives 2.25 and 4 inches, about 4.59 inches in total.
     */
    private double getScreenInches() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double inches = Math.sqrt(
                Math.pow(metrics.widthPixels / metrics.xdpi, 2) +
                        Math.pow(metrics.heightPixels / metrics.ydpi, 2));
        // con xdpi/ydpi poco fiables se recalcula usando densityDpi
        if (metrics.widthPixels < 800 && inches > 6) {
            // A screen under 800 px wide that comes out over 6 inches is recomputed with
            // densityDpi. For example, 720×1280 at 320 dpi gives about 4.59 inches.
            double dpi = metrics.densityDpi;
            inches = Math.sqrt(
                    Math.pow(metrics.widthPixels / dpi, 2) +
                            Math.pow(metrics.heightPixels / dpi, 2));
        }
        return inches;
    }

    /**
     * Cancels both clocks so their onFinish cannot run finalizar or start questions once the
     * activity closes. It updates the ad counter as finalizar does, but after 50 ms, then finishes
     * with a fade transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timer != null)
            timer.cancel();
        if (timer2 != null)
            timer2.cancel();
        if (!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mostrarAnuncioInterstitial();
                        int cont = 0;
                        JuegosJugados jj = new JuegosJugados();
                        jj.setNumJuegos(cont);
                    }
                }, 50);
            } else {
                int numJuegos = JuegosJugados.getVariable();
                int cont = ++numJuegos;
                JuegosJugados jj = new JuegosJugados();
                jj.setNumJuegos(cont);
            }
        }
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as in the background, so a game ending now does not vibrate.
        segundoPlano = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in the foreground, the end-of-game vibration is allowed again.
        segundoPlano = false;
    }
}
