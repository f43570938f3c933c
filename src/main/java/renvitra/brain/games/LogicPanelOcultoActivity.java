/*
 * Runs a grid puzzle in which each cell shows how many of its neighbours are safe, and the player
 * must reveal every safe cell without tapping a hidden bomb, either against a countdown or with an
 * open-ended chronometer. startGame clears the board, crearPanel builds the grid and picks the
 * bombs, and ponerNumAPanel writes the counts and enables the cells. Each tap then either ends the
 * round through finalizar, or adds to the revealed list and calls ponerX to cross out bombs that
 * can be deduced. finalizar either returns a score to the calling activity in test mode or hands
 * off to mostrarPuntuacionFinal, which formats the time, compares it with the best time in a local
 * SQLite table and submits it to Play Games when the user is signed in. State is shared through
 * fields: the difficulty handlers set Dificultad, tiempoDeJuego and nom_juego together, while
 * tiempoRestante, completado and TiempoAgotado carry the outcome from the tap and timer callbacks
 * to the result screen.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import playgames.BaseGameActivity;

/**
 * Activity hosting the grid game; BaseGameActivity supplies getGameHelper, isSignedIn and
 * getApiClient for the Play Games calls, and this class overrides the sign-in callbacks further
 * down.
 */
public class LogicPanelOcultoActivity extends BaseGameActivity {

    private Typeface face;
    private boolean Vibracion;
    private boolean Sonido;
    private boolean limiteTiempo;
    private TextView tvTime;
    private CountDownTimer timer;
    private Button btnEmpezar;
    private RelativeLayout rlDificultad,rlJuegoFinalizado,rlTiempoTerminado,rlPanelOculto;
    private TextView txtTime,txtTiempoFinalizado,TiempoTot,DificultadElegida,Resultado,txtReloj;
    private TextView txtTiempoTot,txtDificultadElegida,txtResultado,txtpts_max,pts_record;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private Typeface faceTiza;
    private Animation animBounce,animTiempoTerminado,animFadeout2,animNumerosTest;
    private ScrollView ScrollExplic;
    /**
     * Dificultad is 1, 2 or 3 and always changes together with tiempoDeJuego (180000, 240000 or
     * 300000 ms) in the checked handlers; filas and columnas are only filled in by crearPanel, so
     * finalizar and ponerNumAPanel depend on a board having been built first.
     */
    private int Dificultad = 1,filas,columnas,tiempoDeJuego=180000;
    /**
     * tiempoRestante has two meanings: in countdown mode it is the milliseconds left at the last
     * tick, while in chronometer mode it receives the elapsed milliseconds when the round ends.
     * Every reader tells the two apart with the same test == null && !limiteTiempo condition.
     * lastPause is the elapsedRealtime value at the last onPause in chronometer mode.
     */
    private long tiempoRestante=0,lastPause=0;
    private String nom_juego = "poculto_facil";
    /**
     * segundoPlano is true between onPause and onResume and suppresses the time-up vibration and
     * sound; completado becomes true only when every safe cell has been revealed.
     */
    private boolean segundoPlano = false,completado=false;
    /**
     * Non-null when the activity was started with a TEST extra. Any non-null value switches the
     * activity to countdown timing and returning a result, but only the value "test" starts the
     * automatic countdown in onCreate.
     */
    private String test = null;
    /**
     * Starts at 3 and is decremented twice by empezarTest, so the player sees 3, 2, 1.
     */
    private int numCuentaAtrasTest = 3;
    private Button btnRanking;
    /**
     * puntuacionSubida records whether the current score went to Play Games; it is stored with the
     * score row and reset at the end of mostrarPuntuacionFinal. TiempoAgotado marks a countdown
     * that ran out, so the result screen shows the full limit instead of a measured time.
     */
    private boolean puntuacionSubida = false,TiempoAgotado = false;
    /**
     * Left edge of the play button, captured the first time the button is moved aside for the
     * ranking button, so later rounds reuse the first position instead of shifting the button
     * further left each time.
     */
    private int btnEmpezarXposition = 0;
    private Button btnReloj;
    /**
     * Becomes true once sign-in is seen and then stays true, which keeps the ranking button on
     * later result screens.
     */
    private boolean logueado = false;
    /**
     * Cell ids as strings: listaNum holds every id, listaBombas holds the first numBombas ids
     * after shuffling, and listaClickados holds the safe cells the player has revealed, in tap
     * order.
     */
    private List<String> listaBombas,listaClickados,listaNum;
    private AdView adView;
    private InterstitialAd interstitial;
    private SharedPreferences prefs;
    private Chronometer chronometerTime;
    final int RC_RESOLVE = 5000;
    /**
     * Request code passed when opening the leaderboard screen from the ranking button.
     */
    final int RC_UNUSED = 5001;
    /**
     * Resource display metrics; crearPanel reads densityDpi from them to choose the cell text
     * size.
     */
    private DisplayMetrics metrics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_panel_oculto);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // When the Google_play preference is off, auto sign-in attempts are set to zero, so the
        // helper does not try to sign in when the activity starts.
        if(!prefs.getBoolean("Google_play", true)){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);
        // LTPO holds the time-limit toggle that relojClicked writes; when it is absent the round
        // is limited.
        limiteTiempo = prefs.getBoolean("LTPO", true);

        // The four animations are loaded once and reused; animFadeout2 and animNumerosTest get
        // their listeners attached later, when they are used.
        animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);

        animFadeout2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out);

        animTiempoTerminado = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.zoom_tiempo_terminado);

        animNumerosTest = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_numeros_test);

        face= Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza= Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        rlDificultad =(RelativeLayout) findViewById(R.id.rlElegirDificultadPOculto);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezarPO);
        btnEmpezar.setTypeface(face); btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow offset and radius are 7% of the button text size, e.g. 60 px text gives a 4 px
        // shadow after truncation.
        int shadowSize = (int)(btnEmpezar.getTextSize() *0.07);
        btnEmpezar.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

        tvTime = (TextView) findViewById(R.id.time);
        tvTime.setTypeface(face); tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // From here shadowSize is 5% of the countdown text size and is reused for txtTime, the
        // chronometer and txtReloj.
        shadowSize = (int)(tvTime.getTextSize() *0.05);
        tvTime.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

        txtTime =(TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face); txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

        chronometerTime= (Chronometer) findViewById(R.id.chronometerTime);
        chronometerTime.setTypeface(face); chronometerTime.setPaintFlags(chronometerTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        chronometerTime.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

        txtReloj = (TextView) findViewById(R.id.txtReloj);
        txtReloj .setTypeface(face);txtReloj .setPaintFlags(txtReloj.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtReloj.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

        btnReloj = (Button)findViewById(R.id.btnReloj);

        // The clock button starts from the saved time-limit preference; relojClicked later
        // switches between the same two drawables and texts.
        if(limiteTiempo){
            btnReloj.setBackgroundResource(R.drawable.reloj);
            txtReloj.setText(getString(R.string.tiempo_limitado));
        }else{
            btnReloj.setBackgroundResource(R.drawable.reloj_disabled);
            txtReloj.setText(getString(R.string.no_tiempo_limitado));
        }

        rlPanelOculto = (RelativeLayout) findViewById(R.id.rlPanelOculto);

        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);

        TextView explic = (TextView) findViewById(R.id.explic_panelOculto);
        explic.setTypeface(face); explic.setPaintFlags(explic.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView comoJugar = (TextView) findViewById(R.id.comojugar_panelOculto);
        comoJugar.setTypeface(face); comoJugar.setPaintFlags(comoJugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max = (TextView) findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        pts_record = (TextView) findViewById(R.id.pts_record);
        pts_record.setTypeface(face);pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking = (Button) findViewById(R.id.btnRanking);

        rlTiempoTerminado= (RelativeLayout) findViewById(R.id.rlTiempoTerminado);

        txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);

        rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoLogicPanelOculto);

        TiempoTot = (TextView) findViewById(R.id.TiempoTot);
        TiempoTot.setTypeface(faceTiza);

        DificultadElegida = (TextView) findViewById(R.id.DificultadElegida);
        DificultadElegida.setTypeface(faceTiza);

        Resultado = (TextView) findViewById(R.id.Resultado);
        Resultado.setTypeface(faceTiza);

        txtTiempoTot =(TextView) findViewById(R.id.txtTiempoTot);
        txtTiempoTot.setTypeface(faceTiza);

        txtDificultadElegida =(TextView) findViewById(R.id.txtDificultadElegida);
        txtDificultadElegida.setTypeface(faceTiza);

        txtResultado =(TextView) findViewById(R.id.txtResultado);
        txtResultado.setTypeface(faceTiza);

        metrics = getResources().getDisplayMetrics();

        // resizeObjects must run after the lookups above, because it changes btnEmpezar, tvTime,
        // txtTime, chronometerTime, rlJuegoFinalizado and the result labels.
        resizeObjects();

        // Banner ads are requested only for non-premium users, and any exception while loading is
        // swallowed so that the game screen still comes up.
        if(!Premium.getPremium()){
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            try {
                cargarAnuncio();
            } catch (Exception e) {
            }

        }

        /******* Si se esta haciendo el test o no *******/
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            test = extras.getString("TEST");
            // In test mode the round starts by itself through empezarTest, without waiting for the
            // play button.
            if (test.equals("test")) {
                empezarTest();
            }
        }

        if(!Premium.getPremium()){
            // A full-screen ad is preloaded outside test mode only when the games counter is at 2,
            // the value at which the end of a game shows it and resets the counter.
            if (JuegosJugados.getVariable() == 2 && test == null) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Automatic start for test mode: hides the clock toggle, difficulty choice, explanation and
     * buttons, forces medium difficulty, then shows a 3-2-1 countdown with 1800 ms between numbers
     * before calling startGame. Play therefore begins roughly 3.6 s after this call, plus the
     * length of the last number's animation.
     */
    private void empezarTest(){

        btnReloj.setVisibility(View.GONE);
        txtReloj.setVisibility(View.GONE);

        CheckBox check = (CheckBox) findViewById(R.id.checkMedioCS);
        // checkedMedio ignores its argument and sets Dificultad 2, 240000 ms and the medium record
        // key, so test rounds are always 9 rows by 8 columns with 28 bombs.
        checkedMedio(check);

        btnEmpezar.setVisibility(View.GONE);

        btnRanking.setVisibility(View.GONE);

        ScrollExplic.setVisibility(View.GONE);

        rlDificultad.setVisibility(View.GONE);

        final TextView tv = (TextView) findViewById(R.id.txtNumTest);
        tv.setTypeface(face); tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tv.setText(String.valueOf(numCuentaAtrasTest));
        tv.startAnimation(animNumerosTest);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                numCuentaAtrasTest--;
                tv.setText(String.valueOf(numCuentaAtrasTest));
                tv.startAnimation(animNumerosTest);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        numCuentaAtrasTest--;
                        tv.setText(String.valueOf(numCuentaAtrasTest));
                        tv.startAnimation(animNumerosTest);
                        // The listener is attached only after the final number has started, so the
                        // end of that animation is what calls startGame, with the play button
                        // passed as the view.
                        animNumerosTest.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                startGame(btnEmpezar);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }
                }, 1800);
            }
        }, 1800);
    }

    /**
     * Loads the banner. Unless the personalizedAds preference is exactly "si", the request carries
     * the AdMob npa=1 network extra, which asks for non-personalized ads; a missing preference
     * reads as empty and so also gives the non-personalized request.
     */
    private void cargarAnuncio() {
        adView = (AdView)this.findViewById(R.id.ad_view);
        AdRequest adRequest;

        if(prefs.getString("personalizedAds", "").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        adView.loadAd(adRequest);
    }

    /**
     * Creates and preloads the interstitial with the same personalization rule as the banner;
     * mostrarAnuncioInterstitial shows it later. It also latches logueado if the user is already
     * signed in.
     */
    private void AnuncioPantallaCompleta() {

        if(!logueado && isSignedIn()){
            logueado = true;
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adRequest;
        if(prefs.getString("personalizedAds", "").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        interstitial.loadAd(adRequest);

    }

    /**
     * Shows the preloaded interstitial only if it has finished loading. If it was never created,
     * interstitial is null; the resulting exception is swallowed and nothing is shown.
     */
    private void mostrarAnuncioInterstitial() {

        try{
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch(Exception e){
        }

    }

    /**
     * Countdown-mode start: builds the board and its numbers first, then runs a CountDownTimer
     * over tiempoDeJuego with a 1 ms tick interval, so tiempoRestante is refreshed as often as the
     * timer delivers ticks.
     */
    private void createCountDownTimer()
    {
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);

        crearPanel(Dificultad);

        ponerNumAPanel();

        timer = new CountDownTimer(tiempoDeJuego, 1)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                //milliseconds till over
                long sec = millisUntilFinished/1000;
                // Example: 125400 ms left gives sec 125, min 2 and then sec 5, shown as "02:05".
                // The single "0" before min is enough because the longest round is 300000 ms, 5
                // minutes.
                int min = (int) (sec/60);
                sec = sec-min*60;
                if(sec<10){
                    tvTime.setText("0"+min + ":0"+String.valueOf(sec));
                }else{
                    tvTime.setText("0"+min + ":"+String.valueOf(sec));
                }

                // Stored on every tick so the tap handler and the result screen can work out
                // elapsed time as tiempoDeJuego minus this value after cancelling the timer.
                tiempoRestante = millisUntilFinished;

            }

            @Override
            public void onFinish()
            {
                timer.cancel();
                // Running out of time counts as a failed round, and TiempoAgotado makes the result
                // screen show the full limit instead of a measured time.
                completado = false;
                TiempoAgotado = true;

                // Vibration and sound are skipped while the activity is in the background.
                if(!segundoPlano){
                    if(Vibracion){
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(200);
                    }

                    if(Sonido){
                        // create may return null, in which case no sound plays; otherwise the
                        // player stops and releases itself when playback completes.
                        final MediaPlayer mp = MediaPlayer.create(LogicPanelOcultoActivity.this,R.raw.wrong);
                        if (mp != null){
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
                    }
                }

                // In test mode finalizar reports "0" because completado is false. Otherwise the
                // time-up banner zooms in, and after 1000 ms it fades out and the result screen
                // follows at the end of the fade.
                if(test !=null){
                    finalizar();
                }else{

                    rlPanelOculto.setVisibility(View.INVISIBLE);
                    txtTime.setVisibility(View.INVISIBLE);
                    tvTime.setVisibility(View.INVISIBLE);
                    rlTiempoTerminado.setVisibility(View.VISIBLE);
                    txtTiempoFinalizado.startAnimation(animTiempoTerminado);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Do something after 1s = 1000ms
                            rlTiempoTerminado.startAnimation(animFadeout2);
                            animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    if(!Premium.getPremium()){

                                        // Ad counter rule, shared with finalizar and
                                        // onBackPressed: at 2 the interstitial is shown 50 ms
                                        // later and the counter resets to 0, otherwise it goes up
                                        // by one. Starting from 0, the games go 0 to 1, 1 to 2,
                                        // then 2 shows an ad, so an ad follows every third game.
                                        if (JuegosJugados.getVariable() == 2 ) {
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    // Do something after 50ms
                                                    mostrarAnuncioInterstitial();
                                                    new JuegosJugados().setNumJuegos(0);
                                                }
                                            }, 50);
                                        } else {
                                            int numJuegos = JuegosJugados.getVariable();
                                            new JuegosJugados().setNumJuegos(++numJuegos);
                                        }

                                    }

                                    // The result screen is built right away; an ad, when due,
                                    // appears over it after the 50 ms delay.
                                    mostrarPuntuacionFinal();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });


                        }
                    }, 1000);
                }
            }
        }.start();
    }

    /**
     * Entry point from the play button and from empezarTest: hides the menu, clears the previous
     * board and starts either the chronometer or the countdown. removeAllViews must come before
     * rebuilding, because cells are found by id and views left from an old board would carry the
     * same ids.
     */
    public void startGame(View view){

        if(!Premium.getPremium()){
            if (JuegosJugados.getVariable() == 2  && test == null) {
                AnuncioPantallaCompleta();
            }
        }

        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlPanelOculto.removeAllViews();
        txtReloj.setVisibility(View.INVISIBLE);
        btnReloj.setVisibility(View.INVISIBLE);

        // Chronometer mode applies only outside test mode with the time limit off; test mode
        // always uses the countdown, so its score is measured against tiempoDeJuego.
        if (test == null && !limiteTiempo) {
            // Clearing lastPause and setting the base to now makes the chronometer count from zero
            // for this round.
            tiempoRestante = 0;
            lastPause = 0;
            // Ponemos el cronómetro a cero
            txtTime.setVisibility(View.VISIBLE);
            chronometerTime.setVisibility(View.VISIBLE);

            chronometerTime.setBase(SystemClock.elapsedRealtime());
            chronometerTime.start();

            // crearPanel must run before ponerNumAPanel, because it creates the cells disabled and
            // fills listaBombas; ponerNumAPanel then writes the counts and enables the cells.
            crearPanel(Dificultad);

            ponerNumAPanel();

        }else{

            createCountDownTimer();

        }
    }

    /**
     * Ends a round after a bomb tap, a full reveal or a test-mode timeout. It locks every cell,
     * waits 3000 ms so the revealed board stays visible, then either returns a result to the
     * caller or shows the result screen. Cell ids are rebuilt exactly as crearPanel assigns them,
     * e.g. row 2 column 7 is id 27.
     */
    private void finalizar() {

        for(int i = 0; i < filas; i++) {

            for (int j = 0; j < columnas; j++) {

                TextView tv = (TextView) findViewById(Integer.valueOf(String.valueOf(i+1) + String.valueOf(j + 1)));
                tv.setClickable(false);
            }
        }

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // In test mode the puntuacion extra is the elapsed time in whole seconds, e.g.
                // tiempoDeJuego 240000 with tiempoRestante 150000 gives "90", or "0" for a failed
                // round; the activity then finishes with RESULT_OK.
                if(test != null){
                    String puntuacion;
                    if(!completado){
                        puntuacion = "0";
                    }else{
                        puntuacion = String.valueOf((tiempoDeJuego-tiempoRestante) / 1000);
                    }

                    Intent intent = LogicPanelOcultoActivity.this.getIntent();
                    intent.putExtra("puntuacion", puntuacion);
                    LogicPanelOcultoActivity.this.setResult(RESULT_OK, intent);
                    LogicPanelOcultoActivity.this.finish();

                }else{
                    rlPanelOculto.setVisibility(View.INVISIBLE);
                    txtTime.setVisibility(View.INVISIBLE);
                    tvTime.setVisibility(View.INVISIBLE);
                    chronometerTime.setVisibility(View.INVISIBLE);


                    // Same ad counter rule as at timeout: show and reset at 2, otherwise
                    // increment.
                    if(!Premium.getPremium()){

                        if (JuegosJugados.getVariable() == 2 ) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    // Do something after 50ms
                                    mostrarAnuncioInterstitial();
                                    new JuegosJugados().setNumJuegos(0);
                                }
                            }, 50);
                        } else {
                            int numJuegos = JuegosJugados.getVariable();
                            new JuegosJugados().setNumJuegos(++numJuegos);
                        }

                    }

                    mostrarPuntuacionFinal();

                }

            }
        }, 3000);
    }

    /**
     * Builds the result screen. For a completed round it uploads the score and achievements when
     * signed in, then formats the round time, shows the difficulty and outcome, moves the play and
     * ranking buttons, and compares the time with the stored best for nom_juego. Lower times are
     * better, and a stored 0 means no completed round yet.
     */
    private void mostrarPuntuacionFinal() {

        if(completado){

            if(isSignedIn()){
                subirPuntuacionPlayGame();
                comprobarLogros();
            }else{
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("todoSubido", "false");
                editor.commit();
            }

        }

        txtTiempoFinalizado.setVisibility(View.GONE);
        rlTiempoTerminado.setVisibility(View.GONE);
        txtReloj.setVisibility(View.VISIBLE);
        btnReloj.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        long tiempo_tot;
        // Chronometer mode stored elapsed time in tiempoRestante and countdown mode stored the
        // time left, so both branches give elapsed milliseconds, e.g. a 240000 ms limit with
        // 164660 left gives 75340.
        if (test == null && !limiteTiempo) {
            tiempo_tot = tiempoRestante;
        }else{
            tiempo_tot = tiempoDeJuego - tiempoRestante;
        }

        // Splits elapsed time into minutes and leftover whole seconds, e.g. 75340 ms gives min 1
        // and sec 15.
        long sec = tiempo_tot/1000;
        int min = (int) (sec/60);
        sec = sec-min*60;


        // dx is the time in seconds with at most two decimals and a comma as separator, for
        // example 75340 ms gives "75,34".
        Double x = Double.valueOf(tiempo_tot)/Double.valueOf(1000);
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        DecimalFormat df = new DecimalFormat("#.##", simbolos);
        String dx = df.format(x);

        // A timed-out round shows the full limit for its difficulty, matching tiempoDeJuego of
        // 180000, 240000 or 300000 ms, and the flag is cleared for the next round.
        if(TiempoAgotado){

            if(Dificultad ==1){
                txtTiempoTot.setText("3:00");
            }else if(Dificultad ==2){
                txtTiempoTot.setText("4:00");
            }else{
                txtTiempoTot.setText("5:00");
            }

            TiempoAgotado = false;

        }else if(min<1){

            // The fraction is taken from the last comma in dx; for a whole number of seconds
            // ",00" is added. Example: 75340 ms gives "1:15,34".
            if(dx.contains(",")){
                txtTiempoTot.setText(String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
            }else{
                txtTiempoTot.setText(String.valueOf(sec)+",00");
            }
        }else if(sec<10) {

            // Seconds below 10 are zero-padded, and dx keeps only the digits it needs, e.g. 62500
            // ms gives dx "62,5" and the text "1:02,5".
            if(dx.contains(",")){
                txtTiempoTot.setText(String.valueOf(min)+":0"+String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
            }else{
                txtTiempoTot.setText(String.valueOf(min)+":0"+String.valueOf(sec)+",00");
            }
        }else{

            if(dx.contains(",")){
                txtTiempoTot.setText(String.valueOf(min)+":"+String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
            }else{
                txtTiempoTot.setText(String.valueOf(min)+":"+String.valueOf(sec)+",00");
            }
        }

        if(Dificultad ==1){
            txtDificultadElegida.setText(getString(R.string.facil));
        }else if(Dificultad == 2){
            txtDificultadElegida.setText(getString(R.string.medio));
        }else {
            txtDificultadElegida.setText(getString(R.string.dificil));
        }

        // Green text for a full reveal, red for a bomb hit or a timeout.
        if(completado){
            txtResultado.setTextColor(Color.GREEN);
            txtResultado.setText(getString(R.string.completado));
        }else{
            txtResultado.setTextColor(Color.RED);
            txtResultado.setText(getString(R.string.fallido));
        }

        btnEmpezar.setVisibility(View.VISIBLE);

        // Premium users have no banner, so the play button's bottom margin grows with screen
        // height: a tenth below 350 px, a seventh below 500 px, otherwise a sixth, e.g. 1920 px
        // gives 320 px.
        if(Premium.getPremium()){

            ViewGroup.LayoutParams params =  btnEmpezar.getLayoutParams();
            RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams)params;

            if(getPixelsHeight()<350){
                par.setMargins(0, 0, 0, getPixelsHeight()/10);
            }else if(getPixelsHeight()<500){
                par.setMargins(0, 0, 0, getPixelsHeight()/7);
            }else{
                par.setMargins(0, 0, 0, getPixelsHeight()/6);
            }

            btnEmpezar.setLayoutParams(par);
        }

        // When signed in, the play button is aligned left and pulled in by a twelfth of the screen
        // width to make room for the ranking button, e.g. an original left edge of 270 px on a
        // 1080 px wide screen gives a left margin of 180 px.
        if (isSignedIn() || logueado) {
            logueado = true;
            ViewGroup.LayoutParams params2 =  btnEmpezar.getLayoutParams();
            RelativeLayout.LayoutParams par2 = (RelativeLayout.LayoutParams)params2;

            int bot = par2.bottomMargin;

            int menos_der = btnEmpezar.getLeft();

            // Captured only once, so repeated rounds do not subtract the offset again from a
            // button that has already moved.
            if(btnEmpezarXposition == 0){
                btnEmpezarXposition = menos_der;
            }


            par2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            par2.setMargins(btnEmpezarXposition-getPixelsWidth()/12,0,0,bot);

            btnEmpezar.setLayoutParams(par2);

            btnRanking.setVisibility(View.VISIBLE);

            // A new listener is set on each result screen, and it reads Dificultad when clicked,
            // so it opens the leaderboard for the difficulty selected at that moment.
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Dificultad == 1){
                        String leader = getString(R.string.leaderboard_hidden_panel_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leader), RC_UNUSED);
                    }else if(Dificultad==2){
                        String leader = getString(R.string.leaderboard_hidden_panel_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leader), RC_UNUSED);
                    }else{
                        String leader = getString(R.string.leaderboard_hidden_panel_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leader), RC_UNUSED);
                    }
                }
            });
        }

        // On the result screen the difficulty choice sits below the record text.
        RelativeLayout.LayoutParams parDificultad = (RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();

        parDificultad.addRule(RelativeLayout.BELOW,R.id.pts_record);

        rlDificultad.setLayoutParams(parDificultad);

        rlDificultad.setVisibility(View.VISIBLE);

        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        // recuperarPunt returns null when no row exists for this difficulty key.
        Juego juego = recuperarPunt(nom_juego);

        // First result for this difficulty: a failed round inserts "0" as a placeholder best, and
        // a completed one inserts its time as the first record.
        if(juego == null){
            if(!completado){
                guardarPuntuacion(nom_juego,"0",puntuacionSubida);
                txtpts_max.setText(getString(R.string.mejor_tiempo));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText("0");
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }else{

                guardarPuntuacion(nom_juego,String.valueOf(tiempo_tot),puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));

                if(min<1){

                    if(dx.contains(",")){
                        pts_record.setText(String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(sec)+",00");
                    }
                }else if(sec<10) {

                    if(dx.contains(",")){
                        pts_record.setText(String.valueOf(min)+":0"+String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(min)+":0"+String.valueOf(sec)+",00");
                    }
                }else{

                    if(dx.contains(",")){
                        pts_record.setText(String.valueOf(min)+":"+String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(min)+":"+String.valueOf(sec)+",00");
                    }
                }

                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }

        }else{
            // A completed round replaces the stored best when it is faster or when the stored
            // value is 0, e.g. stored 80000 and this round 75340 gives a new record; a failed
            // round never updates the row.
            if((completado && Integer.valueOf(juego.getMax_puntuacion()) > tiempo_tot) || (completado && Integer.valueOf(juego.getMax_puntuacion()) == 0)){

                ActualizarPuntuacion(nom_juego,String.valueOf(tiempo_tot),puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));

                if(min<1){

                    if(dx.contains(",")){
                        pts_record.setText(String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(sec)+",00");
                    }
                }else if(sec<10) {

                    if(dx.contains(",")){
                        pts_record.setText(String.valueOf(min)+":0"+String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(min)+":0"+String.valueOf(sec)+",00");
                    }
                }else{

                    if(dx.contains(",")){
                        pts_record.setText(String.valueOf(min)+":"+String.valueOf(sec)+dx.substring(Integer.valueOf(dx.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(min)+":"+String.valueOf(sec)+",00");
                    }
                }

                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else{
                txtpts_max.setText(getString(R.string.mejor_tiempo));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

                // sec2 ends up holding whole minutes and min2 the leftover seconds of the stored
                // best, e.g. "95340" gives sec2 1 and min2 35, and with dyy "95,34" the text
                // becomes "1:35,34".
                int sec2 = ((Integer.valueOf(juego.getMax_puntuacion()) /1000)/60);
                int min2 = (Integer.valueOf(juego.getMax_puntuacion()) /1000) -sec2*60;

                Double y = Double.valueOf(juego.getMax_puntuacion())/Double.valueOf(1000);
                DecimalFormat dy = new DecimalFormat("#.##", simbolos);
                String dyy = dy.format(y);

                // A stored "0", left by a difficulty that was never completed, is shown as a plain
                // 0.
                if(juego.getMax_puntuacion().equals("0")){
                    pts_record.setText("0");
                }else if(sec2<1){

                    if(dyy.contains(",")){
                        pts_record.setText(String.valueOf(min2)+dyy.substring(Integer.valueOf(dyy.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(min2)+",00");
                    }

                }else if(min2<10) {

                    if(dyy.contains(",")){
                        pts_record.setText(String.valueOf(sec2)+":0"+String.valueOf(min2)+dyy.substring(Integer.valueOf(dyy.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(sec2)+":0"+String.valueOf(min2)+",00");
                    }
                }else{

                    if(dyy.contains(",")){
                        pts_record.setText(String.valueOf(sec2)+":"+String.valueOf(min2)+dyy.substring(Integer.valueOf(dyy.lastIndexOf(","))));
                    }else{
                        pts_record.setText(String.valueOf(sec2)+":"+String.valueOf(min2)+",00");
                    }
                }

                pts_record.setTextColor(Color.parseColor("#FFFFFF"));

            }
        }

        // Cleared so that the next round's row is only marked as uploaded if that round submits
        // again.
        puntuacionSubida = false;
    }

    /**
     * Submits elapsed milliseconds, derived as on the result screen, to the leaderboard for the
     * current difficulty, and sets puntuacionSubida. mostrarPuntuacionFinal calls this before
     * saving the record, which is why the flag is written with the new row.
     */
    private void subirPuntuacionPlayGame(){

        long puntuacion;

        if (test == null && !limiteTiempo) {
            puntuacion = tiempoRestante;
        }else{
            puntuacion = tiempoDeJuego - tiempoRestante;
        }

        if(Dificultad == 1){

            // Play Games API
            Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_hidden_panel_easy), puntuacion);

        }else if(Dificultad ==2){

            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_hidden_panel_medium), puntuacion);

        }else{
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_hidden_panel_hard), puntuacion);
        }

        puntuacionSubida = true;

    }

    /**
     * Called only for completed rounds while signed in. Unlocks the speed achievement when the
     * elapsed whole seconds are at most 90, 120 or 180 for difficulty 1, 2 or 3, e.g. 120999 ms
     * truncates to 120 s and still counts on medium. It then adds one step to that difficulty's
     * completion achievement.
     */
    private void comprobarLogros() {

        long puntuacion;

        if (test == null && !limiteTiempo) {
            puntuacion = tiempoRestante;
        }else{
            puntuacion = tiempoDeJuego - tiempoRestante;
        }

        //Comprobamos si hemos obtenido el logro por tiempo
        if(Dificultad == 1 && (puntuacion/ 1000)<=90){

            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_hidden_panel_easy));

        }else if(Dificultad == 2 && (puntuacion/ 1000)<=120){

            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_hidden_panel_medium));

        }else if( Dificultad == 3 && (puntuacion/ 1000)<=180){

            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_hidden_panel_hard));

        }

        if(Dificultad ==1){
            Games.Achievements.increment(getApiClient(), getString(R.string.achievement_complete_panel_easy), 1);
        }else if(Dificultad ==2){
            Games.Achievements.increment(getApiClient(), getString(R.string.achievement_complete_panel_medium), 1);
        }else{
            Games.Achievements.increment(getApiClient(), getString(R.string.achievement_complete_panel_hard), 1);
        }
    }

    /**
     * Toggles between countdown and chronometer mode, swaps the clock icon and label, and saves
     * the choice under LTPO with a synchronous commit, so onCreate reads the same mode next time.
     */
    public void relojClicked(View view){

        SharedPreferences.Editor editor = prefs.edit();

        if(limiteTiempo){
            btnReloj.setBackgroundResource(R.drawable.reloj_disabled);
            limiteTiempo= false;
            editor.putBoolean("LTPO", limiteTiempo);
            editor.commit();
            txtReloj.setText(getString(R.string.no_tiempo_limitado));
        }else{
            btnReloj.setBackgroundResource(R.drawable.reloj);
            limiteTiempo= true;
            editor.putBoolean("LTPO", limiteTiempo);
            editor.commit();
            txtReloj.setText(getString(R.string.tiempo_limitado));
        }

    }

    /**
     * The three difficulty handlers act as a radio group: each checks its own box, unchecks the
     * other two and sets Dificultad, the round length and the record key together. Easy gives
     * 180000 ms (3 minutes) and the key poculto_facil.
     */
    public void checkedFacil(View v){

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilPO);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioPO);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilPO);

        checkFacil.setChecked(true);
        checkMedio.setChecked(false);
        checkDificil.setChecked(false);

        Dificultad = 1;
        tiempoDeJuego = 180000;

        nom_juego = "poculto_facil";

    }

    /**
     * Medium: 240000 ms (4 minutes) and the key poculto_medio; empezarTest also calls this.
     */
    public void checkedMedio(View v){

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilPO);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioPO);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilPO);

        checkFacil.setChecked(false);
        checkMedio.setChecked(true);
        checkDificil.setChecked(false);

        Dificultad = 2;
        tiempoDeJuego = 240000;

        nom_juego = "poculto_medio";

    }

    /**
     * Hard: 300000 ms (5 minutes) and the key poculto_dificil.
     */
    public void checkedDificil(View v){

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilPO);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioPO);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilPO);

        checkFacil.setChecked(false);
        checkMedio.setChecked(false);
        checkDificil.setChecked(true);

        Dificultad = 3;
        tiempoDeJuego = 300000;

        nom_juego = "poculto_dificil";

    }

    /**
     * Builds the board: sets grid size and bomb count for the difficulty, picks bomb ids at
     * random, and lays out one TextView cell per position with a customshape_cuadrado ImageView
     * added after it at the same spot. 8 by 8 with 21 bombs leaves 43 safe cells, 9 by 8 with 28
     * leaves 44, and 10 by 9 with 33 leaves 57.
     */
    private void crearPanel(int dificultad){

        int numBombas = 0;

        if(dificultad == 1){
            numBombas = 21;
            filas = 8;
            columnas = 8;
        }else if(dificultad == 2){
            numBombas = 28;
            filas = 9;
            columnas = 8;
        }else if(dificultad == 3){
            numBombas = 33;
            filas = 10;
            columnas = 9;
        }

        crearlistaNum();

        // Shuffling and then taking the first numBombas ids gives distinct bomb positions, with
        // every cell equally likely.
        Collections.shuffle(listaNum);

        listaBombas = new ArrayList<String>();
        listaClickados = new ArrayList<String>();

        for(int i = 0; i < numBombas; i++){

            listaBombas.add(listaNum.get(i));

        }

        int WB = getPixelsWidth();
        int HB = getPixelsHeight();

        double inches = getScreenInches();

        // Cells are a ninth of the screen width, so the widest board, 9 columns, fills the width;
        // e.g. 1080 px gives 120 px cells.
        final int tamCelda = WB/9;

        RelativeLayout.LayoutParams parRLPanel = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        parRLPanel.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parRLPanel.addRule(RelativeLayout.BELOW,R.id.rlbarraTiempoPOculto);
        rlPanelOculto.setLayoutParams(parRLPanel);
        rlPanelOculto.setVisibility(View.VISIBLE);

        // The first cell uses this params object, and a fresh one is made after each cell, because
        // reusing one object would leave every cell with the last margins. A cell's TextView and
        // ImageView share the same object, which stacks them in the same place.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tamCelda,tamCelda);

        for(int i = 0; i < filas; i++){

            for(int j = 0; j < columnas; j++){

                final TextView tv = new TextView(this);
                tv.setGravity(Gravity.CENTER);

                final ImageView im =new ImageView(this);
                im.setImageResource(R.drawable.customshape_cuadrado);

                // The id is the row and column joined as decimal text, e.g. row 3 column 5 gives
                // 35 and row 10 column 1 gives 101. Every neighbour lookup in this class rebuilds
                // ids the same way, so ids stay unambiguous only while columns stay below 10.
                tv.setId(Integer.valueOf(String.valueOf(i+1)+String.valueOf(j+1)));

                // Text size is 35 sp on screens over 6 inches, 14 sp on small high-density screens
                // and 20 sp otherwise; resizeObjects uses the same density test.
                if(inches>6){
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
                }else{
                    if((HB<1000 && metrics.densityDpi>=320) || (WB<1000 && metrics.densityDpi >400)){
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    }else{
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                    }
                }

                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                // Cells start disabled; ponerNumAPanel enables them once their counts are written.
                tv.setEnabled(false);

                // Each cell is placed by margins inside the panel, e.g. row index 2 and column
                // index 3 with 120 px cells sit at left 360 and top 240.
                params.setMargins(j*tamCelda,i*tamCelda,0,0);
                tv.setLayoutParams(params);
                im.setLayoutParams(params);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a bomb loses the round: all bombs turn red, every cell is
                        // locked, feedback plays, the elapsed time is captured and finalizar shows
                        // the outcome.
                        if (listaBombas.contains(String.valueOf(tv.getId()))) {

                            tv.setBackgroundColor(Color.RED);
                            resolver(tv.getId());

                            for (int k = 0; k < filas; k++) {

                                for (int j = 0; j < columnas; j++) {

                                    // These loop variables shadow the tapped tv and the outer j;
                                    // the loop only locks cells.
                                    TextView tv = (TextView) findViewById(Integer.valueOf(String.valueOf(k + 1) + String.valueOf(j + 1)));
                                    tv.setClickable(false);
                                }
                            }

                            if(Vibracion){
                                Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                v2.vibrate(200);
                            }

                            if(Sonido){
                                final MediaPlayer mp = MediaPlayer.create(LogicPanelOcultoActivity.this,R.raw.wrong);
                                if (mp != null){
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
                            }

                            // Chronometer mode records elapsed time here, since the chronometer
                            // would keep running otherwise; countdown mode only cancels the timer
                            // and keeps tiempoRestante from the last tick.
                            if (test == null && !limiteTiempo) {
                                chronometerTime.stop();

                                long tiempo;
                                tiempo = SystemClock.elapsedRealtime() - chronometerTime.getBase();

                                tiempoRestante = tiempo;
                            }else{

                                timer.cancel();

                            }

                            completado = false;

                            finalizar();

                        } else {

                            if(Sonido){
                                final MediaPlayer mp = MediaPlayer.create(LogicPanelOcultoActivity.this,R.raw.correct);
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

                            // Locking the revealed cell stops a second tap from adding its id to
                            // listaClickados again, which would throw off the win count.
                            tv.setBackgroundColor(Color.GREEN);
                            tv.setClickable(false);
                            listaClickados.add(String.valueOf(tv.getId()));

                            // ponerX rescans every revealed cell after each reveal, so a bomb can
                            // be crossed out through any neighbour that has just become complete.
                            ponerX();

                            // The round is won when every non-bomb cell is revealed, e.g. 64 - 21
                            // = 43 reveals on easy.
                            if (listaClickados.size() == (filas * columnas) - listaBombas.size()) {

                                if (test == null && !limiteTiempo) {
                                    chronometerTime.stop();

                                    long tiempo;
                                    tiempo = SystemClock.elapsedRealtime() - chronometerTime.getBase();

                                    tiempoRestante = tiempo;
                                }else{

                                    timer.cancel();

                                }

                                completado = true;

                                finalizar();

                            }
                        }
                    }
                });

                rlPanelOculto.addView(tv);

                rlPanelOculto.addView(im);

                params = new RelativeLayout.LayoutParams(
                        tamCelda,
                        tamCelda);
            }
        }
    }

    /**
     * Marks bombs that can be deduced. For each revealed cell it counts revealed neighbours; when
     * that equals the number shown, all of that cell's safe neighbours are open, so each bomb next
     * to it gets a red cross over it, is made unclickable and is tagged "tachado". The tag ensures
     * each bomb is crossed only once, even though later scans reach it again.
     */
    private void ponerX(){

        for(int i = 0; i < listaClickados.size(); i++){

            // numTxt is the count ponerNumAPanel wrote into the cell: how many of its neighbours
            // are safe.
            int numTxt = Integer.valueOf(((TextView) findViewById(Integer.valueOf(listaClickados.get(i)))).getText().toString());

            int contador = 0;

            int primero = 0;
            int segundo = 0;

            // Ids are split back into row and column: a three-character id is row 10 with the
            // column in its last character, e.g. "107" gives row 10 column 7; otherwise "45" gives
            // row 4 column 5.
            if(listaClickados.get(i).length()==3){
                primero = 10;
                segundo = Integer.valueOf(String.valueOf(listaClickados.get(i).charAt(2)));
            }else{
                primero = Integer.valueOf(String.valueOf(listaClickados.get(i).charAt(0)));
                segundo = Integer.valueOf(String.valueOf(listaClickados.get(i).charAt(1)));
            }

            // Neighbour ids that fall off the board, such as column 0 or row 0, never match a
            // stored id, so off-board positions are never counted.
            if(listaClickados.contains(String.valueOf(primero)+String.valueOf(segundo-1))){
                contador++;
            }

            if(listaClickados.contains(String.valueOf(primero)+String.valueOf(segundo+1))){
                contador++;
            }

            if(listaClickados.contains(String.valueOf(primero-1)+String.valueOf(segundo-1))){
                contador++;
            }

            if(listaClickados.contains(String.valueOf(primero-1)+String.valueOf(segundo))){
                contador++;
            }

            if(listaClickados.contains(String.valueOf(primero-1)+String.valueOf(segundo+1))){
                contador++;
            }

            if(listaClickados.contains(String.valueOf(primero+1)+String.valueOf(segundo-1))){
                contador++;
            }

            if(listaClickados.contains(String.valueOf(primero+1)+String.valueOf(segundo))){
                contador++;
            }

            if(listaClickados.contains(String.valueOf(primero+1)+String.valueOf(segundo+1))){
                contador++;
            }

            // Example: a revealed cell showing 5 with all 5 of its safe neighbours revealed has
            // only bombs among its other neighbours, and each of those is crossed out.
            if(numTxt == contador){

                if(listaBombas.contains(String.valueOf(primero)+String.valueOf(segundo-1))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero)+String.valueOf(segundo-1)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        // The cross shares the bomb cell's layout params, so it sits exactly over
                        // that cell.
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

                if(listaBombas.contains(String.valueOf(primero)+String.valueOf(segundo+1))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero)+String.valueOf(segundo+1)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

                if(listaBombas.contains(String.valueOf(primero-1)+String.valueOf(segundo-1))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero-1)+String.valueOf(segundo-1)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

                if(listaBombas.contains(String.valueOf(primero-1)+String.valueOf(segundo))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero-1)+String.valueOf(segundo)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

                if(listaBombas.contains(String.valueOf(primero-1)+String.valueOf(segundo+1))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero-1)+String.valueOf(segundo+1)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

                if(listaBombas.contains(String.valueOf(primero+1)+String.valueOf(segundo-1))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero+1)+String.valueOf(segundo-1)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

                if(listaBombas.contains(String.valueOf(primero+1)+String.valueOf(segundo))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero+1)+String.valueOf(segundo)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

                if(listaBombas.contains(String.valueOf(primero+1)+String.valueOf(segundo+1))){
                    TextView tv = (TextView)findViewById(Integer.valueOf(String.valueOf(primero+1)+String.valueOf(segundo+1)));
                    if(tv.getTag()==null){
                        tv.setClickable(false);
                        tv.setTag("tachado");
                        ImageView cruz = new ImageView(this);
                        cruz.setBackgroundResource(R.drawable.cruz_roja);
                        cruz.setLayoutParams((tv.getLayoutParams()));
                        rlPanelOculto.addView(cruz);
                    }
                }

            }
        }
    }

    /**
     * After a losing tap, shows every bomb by turning its cell red.
     */
    private void resolver(int celda){

        for(int i = 0; i < listaBombas.size(); i++){
            TextView tv = (TextView)findViewById(Integer.valueOf(listaBombas.get(i)));
            tv.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Writes into each cell how many of its neighbours are not bombs, then enables it; bomb cells
     * get a count as well.
     */
    private void ponerNumAPanel(){

        for(int i = 1; i <= filas; i++) {

            for (int j = 1; j <= columnas; j++) {

                TextView tv = (TextView) findViewById(Integer.valueOf(String.valueOf(i) + String.valueOf(j)));

                tv.setEnabled(true);

                int num = 8;

                // Esquinas: 3 vecinos, bordes: 5, interior: 8
                if ((j == 1 || j == columnas) && (i == 1 || i == filas)) {
                    num = 3;
                } else if (((j == 1 || j == columnas) && (i != 1 || i != filas))
                        || ((j != 1 || j != columnas) && (i == 1 || i == filas))) {
                    num = 5;
                }

                // Each bomb neighbour lowers the starting count by one, e.g. an inner cell with 2
                // bomb neighbours shows 8 - 2 = 6. Ids that fall off the board never match
                // listaBombas, so they subtract nothing.
                if(listaBombas.contains(String.valueOf(i)+String.valueOf(j-1))){
                    num--;
                }

                if(listaBombas.contains(String.valueOf(i)+String.valueOf(j+1))){
                    num--;
                }

                if(listaBombas.contains(String.valueOf(i-1)+String.valueOf(j-1))){
                    num--;
                }

                if(listaBombas.contains(String.valueOf(i-1)+String.valueOf(j))){
                    num--;
                }

                if(listaBombas.contains(String.valueOf(i-1)+String.valueOf(j+1))){
                    num--;
                }

                if(listaBombas.contains(String.valueOf(i+1)+String.valueOf(j-1))){
                    num--;
                }

                if(listaBombas.contains(String.valueOf(i+1)+String.valueOf(j))){
                    num--;
                }

                if(listaBombas.contains(String.valueOf(i+1)+String.valueOf(j+1))){
                    num--;
                }

                tv.setText(String.valueOf(num));
            }
        }
    }

    /**
     * Fills listaNum with every cell id in row-major order, e.g. 11, 12, ... 18, 21 on an 8-column
     * board; filas and columnas must already be set for the difficulty.
     */
    private void crearlistaNum(){

        listaNum = new ArrayList<>();

        for(int i = 0; i < filas; i++){

            for(int j = 0; j < columnas; j++){

                listaNum.add(String.valueOf(i+1) + String.valueOf(j+1));

            }


        }

    }

    /**
     * Inserts a best-time row for a difficulty key with bound parameters; the upload flag is
     * stored as the string "true" or "false", which recuperarPunt reads back.
     */
    public void guardarPuntuacion(String nom_juego, String max_punt,boolean punt_subida){
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bbdd = admin.getWritableDatabase();
        bbdd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)",
                new Object[]{nom_juego, max_punt, String.valueOf(punt_subida)});
        bbdd.close();
    }

    /**
     * Overwrites the best time and upload flag of the rows with this difficulty key.
     */
    public void ActualizarPuntuacion(String nom_juego,String max_punt,boolean punt_subida) {
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bbdd = admin.getWritableDatabase();
        bbdd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_punt, String.valueOf(punt_subida), nom_juego});
        bbdd.close();
    }

    /**
     * Reads columns 1 to 3 of the matching rows as name, best time and upload flag. If several
     * rows match, the last one read is returned, and null is returned when none match.
     */
    private Juego recuperarPunt(String nom_juego){
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bbdd = admin.getWritableDatabase();
        Cursor cursor = bbdd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nom_juego});
        Juego juego = null;
        if(cursor.moveToFirst()){
            do{
                juego=new Juego();
                juego.setNom_juego(cursor.getString(1));
                juego.setMax_puntuacion(cursor.getString(2));
                juego.setPunt_subida(cursor.getString(3).equals("true"));
            }while(cursor.moveToNext());
        }
        bbdd.close();
        return juego;
    }

    /**
     * Sign-in results need no handling here; the result screen checks isSignedIn directly.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Sizes views from screen pixels before any round starts. The play button width divides first,
     * e.g. 1080 px gives (1080/4)*2.4 = 648 px and height 1080/5.8 = 186 px. The time bar is a
     * thirteenth of the height and the clock button 65% of that, e.g. 1920 px gives 147 px and 95
     * px.
     */
    private void resizeObjects(){

        int WB = getPixelsWidth();
        int HB = getPixelsHeight();

        double inches = getScreenInches();

        //Calculamos el tamaño de los Buttons
        btnEmpezar.getLayoutParams().width = (int)((WB / 4) *2.4);
        btnEmpezar.getLayoutParams().height = (int)(WB / 5.8);

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlbarraTiempoPOculto);
        rl.getLayoutParams().height = HB / 13;

        btnReloj.getLayoutParams().width = (int)(rl.getLayoutParams().height * 0.65);
        btnReloj.getLayoutParams().height = (int)(rl.getLayoutParams().height * 0.65);

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilPO);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioPO);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilPO);

        checkFacil.setTypeface(face); checkFacil.setPaintFlags(checkFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkMedio.setTypeface(face); checkMedio.setPaintFlags(checkMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkDificil.setTypeface(face); checkDificil.setPaintFlags(checkDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) checkFacil.getLayoutParams();
        params.setMargins(0, 0, WB/15, 0);

        checkFacil.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 =(RelativeLayout.LayoutParams) checkDificil.getLayoutParams();
        params2.setMargins(WB/25, 0, 0, 0);

        checkDificil.setLayoutParams(params2);

        // The blackboard panel and the result panel share one size, six sevenths of the width by
        // two fifths of the height, e.g. 924 by 768 px on a 1080 by 1920 screen.
        RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.rlPizarra);
        rl2.getLayoutParams().width = (WB/7)*6;
        rl2.getLayoutParams().height = (HB/5)*2;

        rlJuegoFinalizado.getLayoutParams().width = rl2.getLayoutParams().width;
        rlJuegoFinalizado.getLayoutParams().height = rl2.getLayoutParams().height;

        ScrollView scrollEplic = (ScrollView) findViewById(R.id.scrollExplic);
        // Only non-premium users get a fixed explanation height of (HB/6)*3.3, e.g. 1056 px on a
        // 1920 px high screen.
        if(!Premium.getPremium()){
            scrollEplic.getLayoutParams().height = (int)((HB/6) * 3.3);
        }

        ImageView cuerdas = (ImageView) findViewById(R.id.cuerdas_pizarra);
        cuerdas.getLayoutParams().height = WB/8;
        cuerdas.getLayoutParams().width = WB/3;

        TextView txtEjemplos = (TextView) findViewById(R.id.txtEjemplosPO);
        txtEjemplos.setTypeface(face);

        TextView explic2 = (TextView) findViewById(R.id.explic_panelOculto2);
        explic2.setTypeface(face);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Three screen classes: over 6 inches uses large text; small high-density screens (under
        // 1000 px high at 320 dpi or more, or under 1000 px wide above 400 dpi) get small text and
        // tighter margins; other screens under 800 px high only get the tighter margins.
        if(inches > 6){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            chronometerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            txtReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);

            ((TextView) findViewById(R.id.explic_panelOculto)).setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            txtEjemplos.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            explic2.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            ((TextView) findViewById(R.id.comojugar_panelOculto)).setTextSize(TypedValue.COMPLEX_UNIT_SP,26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }else if((HB<1000 && metrics.densityDpi>=320) || (WB<1000 && metrics.densityDpi >400)){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            chronometerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            txtReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            ((TextView) findViewById(R.id.explic_panelOculto)).setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            txtEjemplos.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            explic2.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            ((TextView) findViewById(R.id.comojugar_panelOculto)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

            ViewGroup.LayoutParams params3 =  btnEmpezar.getLayoutParams();

            RelativeLayout.LayoutParams par3 = (RelativeLayout.LayoutParams)params3;
            final float scale = getResources().getDisplayMetrics().density;
            // 5 dp in pixels, rounded, e.g. density 2.0 gives 10 px; it becomes the play button's
            // bottom margin and, negated, the bottom margin of rlDificultad.
            int pixels = (int) (5 * scale + 0.5f);
            par3.setMargins(0, 0, 0, pixels);
            btnEmpezar.setLayoutParams(par3);

            ViewGroup.LayoutParams params4 =  rlDificultad.getLayoutParams();

            RelativeLayout.LayoutParams par4 = (RelativeLayout.LayoutParams)params4;
            par4.setMargins(0, 0, 0, -pixels);
            rlDificultad.setLayoutParams(par4);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if(HB<800){
            ViewGroup.LayoutParams params5 =  btnEmpezar.getLayoutParams();

            RelativeLayout.LayoutParams par5 = (RelativeLayout.LayoutParams)params5;
            final float scale = getResources().getDisplayMetrics().density;
            int pixels = (int) (5 * scale + 0.5f);
            par5.setMargins(0, 0, 0, pixels);
            btnEmpezar.setLayoutParams(par5);

            ViewGroup.LayoutParams params6 =  rlDificultad.getLayoutParams();

            RelativeLayout.LayoutParams par6 = (RelativeLayout.LayoutParams)params6;
            par6.setMargins(0, 0, 0, -pixels);
            rlDificultad.setLayoutParams(par6);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }

        int altoBotonJugar = btnEmpezar.getLayoutParams().height;

        // The ranking button is a sixth of the screen width and 99% of the play button's height,
        // e.g. 186 px gives 184 px.
        btnRanking.getLayoutParams().width = WB/6;
        btnRanking.getLayoutParams().height = (int) (altoBotonJugar * 0.99);

    }

    /**
     * Pixel height of the default display from the window manager; resizeObjects, crearPanel and
     * the result screen size views from it.
     */
    private int getPixelsHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Pixel width of the default display, used for cell size, button widths and margins.
     */
    int getPixelsWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Screen diagonal in inches from pixel size and per-axis dpi, e.g. 1080 by 1920 at 480 dpi on
     * both axes gives sqrt(2.25² + 4²) ≈ 4.59. A screen under 800 px wide that comes out above 6
     * inches is recomputed with densityDpi instead.
     */
    private double getScreenInches(){

        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x =Math.pow(dm.widthPixels/(dm.xdpi), 2);
        double y=Math.pow(dm.heightPixels/(dm.ydpi),2);
        double screenInches = Math.sqrt(x+y);// Cálculo de las pulgadas

        if(dm.widthPixels<800&& screenInches>6){
            x =Math.pow((double) dm.widthPixels/(dm.densityDpi), 2);
            y=Math.pow((double) dm.heightPixels/(dm.densityDpi),2);
            screenInches = Math.sqrt(x+y);// Cálculo de las pulgadas
        }

        return screenInches;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Leaving stops whichever clock is running: the countdown if one was ever created,
        // otherwise the chronometer in chronometer mode. The same ad counter rule as at round end
        // follows, so backing out also counts as a played game.
        if(timer!=null){
            timer.cancel();
        }else if(test == null && !limiteTiempo){
            chronometerTime.stop();
        }

        if(!Premium.getPremium()){
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Do something after 50ms
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                }, 50);
            } else {
                int numJuegos = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(++numJuegos);
            }
        }

        finish();
        // Applies a fade transition to the finishing activity.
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
    protected void onResume() {
        super.onResume();
        // Clearing segundoPlano lets a later timeout vibrate and play sound again.
        segundoPlano = false;

        if (test == null && !limiteTiempo) {
            // Shifts the chronometer base forward by the time since onPause, so the paused
            // interval is not counted, e.g. base 1000, paused at 5000 and resumed at 8000 gives
            // base 4000, and the display again reads the 4000 ms it showed at pause.
            chronometerTime.setBase(chronometerTime.getBase() + SystemClock.elapsedRealtime() - lastPause);
            chronometerTime.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as in the background and freezes the chronometer, storing the pause
        // time that onResume needs. The countdown timer is not cancelled here, so it keeps running
        // while paused.
        segundoPlano = true;

        if (test == null && !limiteTiempo) {
            lastPause = SystemClock.elapsedRealtime();
            chronometerTime.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
