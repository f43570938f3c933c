/*
 * Runs a digit-memory game: a random number is shown during a short memorization countdown, then
 * hidden while the player retypes it on an eleven-button keypad against an answer timer. Each
 * correct answer adds points, lengthens the number every two levels and restarts the cycle. A
 * wrong answer or a timeout ends the game through finalizar, which after a pause either returns
 * the score to the launching activity (test mode) or shows a results board. Round state lives in
 * shared fields such as numeroMemorizar, userResp, Nivel, numDigitos, the two timers and the
 * running flag of the progress thread. The best score is kept in a local SQLite table, signed-in
 * players also get leaderboard and achievement updates, and interstitial ads are paced by the
 * counter in JuegosJugados.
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
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * Activity for the game; its base class supplies isSignedIn(), getApiClient() and getGameHelper(),
 * which are used here for sign-in, scores and achievements.
 */
public class MemMemoriaInmediataActivity extends BaseGameActivity {

    private Typeface face;
    private Typeface faceTiza;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    /**
     * Running score: 100 per correct answer plus the time bonus held in PuntosdeRespuesta; reset
     * in startGame.
     */
    private int contPuntos = 0;

    /**
     * Length of the next number. It starts at 2, or at 4 in test mode, and grows by one every
     * second createNumber call after the first pair.
     */
    private int numDigitos = 2;
    /**
     * Counts numbers created at the current length. startGame sets it to -1, so the first
     * createNumber brings it to 0. When it reaches 2 the length grows and it returns to 0, so a
     * value of 0 at game end means the failed number was the first one at its length.
     */
    private int ContCambiarNumDigit = -1;
    /**
     * timer runs the memorization phase and timer2 the answer phase; both are recreated every
     * round.
     */
    private CountDownTimer timer,timer2;
    private ProgressBar progressBar;
    /**
     * Time bonus for the current answer, refreshed on every tick of timer2 at 50 points per
     * remaining second.
     */
    private int PuntosdeRespuesta=0;
    /**
     * True between onPause and onResume; while it is set, finalizar skips vibration and sound.
     */
    private boolean segundoPlano = false;
    private int progressStatus = 0;
    private Handler myHandler = new Handler();
    /**
     * Step counter of the progress thread. It is static, so it is shared across instances of this
     * activity, and it is reset at the start of every answer phase.
     */
    private static int myProgress = 0;
    /**
     * Loop condition of the progress thread. It is volatile because the main thread clears it and
     * the background thread reads it; clearing it stops the thread after its current sleep.
     */
    volatile boolean running = true;
    /**
     * Set by finalizar and cleared by createCountDownTimer; validar ignores taps while it is true.
     */
    private boolean finalizado = false;
    /**
     * Count of numbers created this game, including the one being answered or failed, so Nivel-1
     * is the number of correct answers.
     */
    private int Nivel = 0;
    /**
     * Milliseconds left on timer2 at its last tick; validar subtracts it from tiempoDeJuego to get
     * the time used.
     */
    private long tiempoRestante = 0;

    /**
     * Key of this game's row in the local puntuaciones table.
     */
    private final String nom_juego = "mem_inmediata";

    private ScrollView ScrollExplic;
    private AdView adView;
    private InterstitialAd interstitial;

    private Button btnEmpezar;
    private Button btnRanking;
    private Button btnValidar;
    private Animation animNumerosTest;
    /**
     * Latches true once a sign-in is seen, which keeps the ranking button shown even if a later
     * isSignedIn() check returns false.
     */
    private boolean logueado = false;

    /**
     * The number as one string. It is kept for the solution text because gameScreen is overwritten
     * with the player's input.
     */
    private String numeroCreado;
    /**
     * Digits of the number to remember, one string each, compared position by position with
     * userResp.
     */
    private List<String> numeroMemorizar;
    /**
     * Digits typed this round, in order. The list is rebuilt empty at each memorization phase and
     * by the Clear key.
     */
    private List<String> userResp;

    private TextView tvTime;
    private TextView txtpts_max;
    private TextView pts_record;
    private TextView gameScreen;
    private TextView tvAciertos;
    private TextView timeTRMemInm;
    private TextView tvTimeFijo;
    private TextView txtSolucionNumero;

    private TextView PtsFinales;
    private TextView NivelFinal;
    private TextView NumMaxResp;
    private TextView VelMediaResp;
    private TextView txtPtsFinales;
    private TextView txtNivelFinal;
    private TextView txtNumMaxResp;
    private TextView txtVelMediaResp;

    private RelativeLayout rlTiempoRestanteMemInm;
    private RelativeLayout rlJuegoFinalizado;

    private SharedPreferences prefs;
    private boolean Vibracion;
    private boolean Sonido;

    private ImageView barra;
    private Animation animBounce;
    /**
     * Length of the answer phase in ms: 5000 at game start, plus 1000 each time the number grows
     * beyond 5 digits.
     */
    private int tiempoDeJuego;
    private Thread hiloProgressBar;

    /**
     * Sum of the ms used for each correct answer, used for the average shown at the end.
     */
    private double tiempoTotalResp = 0;

    /**
     * Value of the TEST extra. A non-null value marks test mode, which starts at 4 digits, skips
     * interstitial loading at start and returns the score to the caller instead of showing
     * results.
     */
    private String test = null;
    /**
     * Number shown in the countdown before a test game; it goes 3, then 2, then 1.
     */
    private int numCuentaAtrasTest = 3;
    /**
     * True once this game's score was submitted to the leaderboard. It is stored with the local
     * record and reset afterwards.
     */
    private boolean puntuacionSubida = false;
    /**
     * Left edge of the start button as first measured. It is cached so that each game end shifts
     * the button from the same base instead of compounding the shift.
     */
    private int btnEmpezarXposition = 0;

    /**
     * Shadow radius and offset for most texts, set to 5% of tvTime's text size in pixels.
     */
    int shadow2;

    /**
     * RC_UNUSED is the request code used when opening the leaderboard screen.
     */
    final int RC_RESOLVE = 5000, RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Loads preferences, fonts and views, sizes the layout and starts ads for non-premium
        // users. When launched with TEST set to "test", it runs the countdown that starts a game
        // automatically.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_memoria_inmediata);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isGooglePlay = prefs.getBoolean("Google_play", true);
        // With the Google_play preference off, automatic sign-in attempts are set to zero, so no
        // sign-in is tried on start.
        if (!isGooglePlay) {
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);

        //Animaciones
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animNumerosTest = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_numeros_test);

        int b;

        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
        btnEmpezar = (Button)findViewById(R.id.btnEmpezarMem);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offset scale with text size: 7% of a 40 px text gives 2 px.
        b = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(b, b, b, Color.BLACK);
        
        barra=(ImageView)findViewById(R.id.barra);
                
        tvTime = (TextView)findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        shadow2 = (int) (tvTime.getTextSize() * 0.05);
        tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        gameScreen = (TextView)findViewById(R.id.gameScreen);
        gameScreen.setTypeface(face);
        gameScreen.setPaintFlags(gameScreen.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        gameScreen.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        tvAciertos = (TextView)findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        tvTimeFijo = (TextView)findViewById(R.id.txttime);
        tvTimeFijo.setTypeface(face);
        tvTimeFijo.setPaintFlags(tvTimeFijo.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvTimeFijo.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        btnValidar=(Button)findViewById(R.id.btnValidar);

        rlTiempoRestanteMemInm=(RelativeLayout)findViewById(R.id.rlTiempoRestanteMemInm);
        progressBar = (ProgressBar)findViewById(R.id.progressBarMemInm);
        timeTRMemInm = (TextView)findViewById(R.id.timeTRMemInm);
        timeTRMemInm.setTypeface(face);
        timeTRMemInm.setPaintFlags(timeTRMemInm.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtSolucionNumero=(TextView)findViewById(R.id.txtSolucionNumero);
        txtSolucionNumero.setTypeface(face);
        txtSolucionNumero.setPaintFlags(txtSolucionNumero.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtSolucionNumero.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        ScrollExplic = (ScrollView)findViewById(R.id.scrollExplic);
        TextView explic = (TextView)findViewById(R.id.explic_memInmediata);
        explic.setTypeface(face);
        explic.setPaintFlags(explic.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView comojugar = (TextView)findViewById(R.id.comojugar_memInmediata);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max= (TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        pts_record= (TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking=(Button) findViewById(R.id.btnRanking);
        
        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizadoMemInmediata);

        PtsFinales= (TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        NivelFinal= (TextView)findViewById(R.id.NivelFinal);
        NivelFinal.setTypeface(faceTiza);
        NumMaxResp= (TextView)findViewById(R.id.NumMaxResp);
        NumMaxResp.setTypeface(faceTiza);
        VelMediaResp= (TextView)findViewById(R.id.VelMediaResp);
        VelMediaResp.setTypeface(faceTiza);

        txtPtsFinales= (TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtNivelFinal= (TextView)findViewById(R.id.txtNivelFinal);
        txtNivelFinal.setTypeface(faceTiza);
        txtNumMaxResp= (TextView)findViewById(R.id.txtNumMaxResp);
        txtNumMaxResp.setTypeface(faceTiza);
        txtVelMediaResp= (TextView)findViewById(R.id.txtVelMediaResp);
        txtVelMediaResp.setTypeface(faceTiza);

        // Must run after all the lookups above, because it resizes those views and attaches the
        // keypad listeners.
        resizeObjects();

        // Ads are only for non-premium users; a load failure is swallowed so the game still opens.
        if (!Premium.getPremium()){
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            try{
                cargarAnuncio();
            }catch (Exception e){}
        }

        //Para cargar un test
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            test = extras.getString("TEST");

            if (test.equals("test")){
                empezarTest();
            }
        }

        if (!Premium.getPremium()){
            //Anuncio pantalla completa
            if (JuegosJugados.getVariable()==2 && test == null){
                try{
                    AnuncioPantallaCompleta();
                }catch (Exception e){}
            }
        }
    }

    private void cargarAnuncio(){
        adView = (AdView)this.findViewById(R.id.ad_view);

        // Iniciar anuncios de banner
        AdRequest adRequest;
        String anuncios_personalizados=prefs.getString("personalizedAds","").toString();
        // Only the stored value "si" requests personalized ads. Any other value, including a
        // missing preference, sends npa=1, the AdMob extra for non-personalized ads.
        if(anuncios_personalizados.equals("si")){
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
     * Creates an interstitial and starts loading it, using the same personalization rule as the
     * banner; mostrarAnuncioInterstitial shows it later. The method also latches logueado when the
     * player is signed in.
     */
    private void AnuncioPantallaCompleta(){
        // prepare the Interstitial Ad
        if (!logueado){
            if (isSignedIn()){
                logueado = true;
            }
        }
        interstitial = new InterstitialAd(MemMemoriaInmediataActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adRequest;
        String anuncios_personalizados=prefs.getString("personalizedAds","").toString();
        if(anuncios_personalizados.equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        interstitial.loadAd(adRequest);
    }

    private void mostrarAnuncioInterstitial(){
        try{
            // Shows the ad only once it has loaded. The catch also covers an interstitial that was
            // never created.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch (Exception e){}
    }

    /**
     * Test-mode start: hides the menu and keypad, then shows 3, 2 and 1 at 1800 ms steps, and
     * starts the game when the animation for 1 ends.
     */
    private void empezarTest(){
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        gameScreen.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        barra.setVisibility(View.GONE);

        Button btn;
        int id;
        // Keypad buttons are found by resource name, btn1 to btn11. The same lookup is repeated
        // wherever the whole keypad changes state.
        for(int j = 1; j < 12; j++ ){
            String btns="btn"+j;
            id = getResources().getIdentifier(btns, "id", getPackageName());
            btn = (Button)findViewById(id);
            btn.setVisibility(View.GONE);
        }

        TextView tv = (TextView)findViewById(R.id.txtNumTest);
        tv.setTypeface(face);
        tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        tv.setText(String.valueOf(numCuentaAtrasTest));
        tv.startAnimation(animNumerosTest);

        final TextView finalTV = tv;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                numCuentaAtrasTest--;
                finalTV.setText(String.valueOf(numCuentaAtrasTest));
                finalTV.startAnimation(animNumerosTest);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        numCuentaAtrasTest--;
                        finalTV.setText(String.valueOf(numCuentaAtrasTest));
                        finalTV.startAnimation(animNumerosTest);
                        // The listener is attached only after the animation for 1 has started, so
                        // the earlier animations for 3 and 2 don't start the game.
                        animNumerosTest.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                startGame(btnEmpezar);
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {}
                            @Override
                            public void onAnimationStart(Animation animation) {}
                        });
                    }
                }, 1800);
            }
        }, 1800);
    }

    /**
     * Memorization phase: resets the board for a round and shows the number with a red countdown
     * and a disabled keypad. When time is up it hides the number, enables input and starts the
     * answer phase.
     */
    private void createCountDownTimer(){

        // Reopens validar, which ignores input after a game has ended.
        finalizado = false;
        
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);        
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        barra.setVisibility(View.VISIBLE);
        gameScreen.setVisibility(View.VISIBLE);
        gameScreen.setTextColor(Color.WHITE);
        tvTimeFijo.setVisibility(View.VISIBLE);

        txtSolucionNumero.setVisibility(View.GONE);

        userResp = new ArrayList<String>();

        // Input is off while the number is visible, so nothing can be typed before it is hidden.
        btnValidar.setEnabled(false);
        Button btn;
        int id;
        for(int j = 1; j < 12; j++ ){
            String btns="btn"+j;
            id = getResources().getIdentifier(btns, "id", getPackageName());
            btn = (Button)findViewById(id);
            btn.setVisibility(View.VISIBLE);
            btn.setEnabled(false);
        }


        int tiempoTimer;
        // Numbers longer than 6 digits get 3 s to memorize instead of 2 s.
        if (numDigitos>6){
            tiempoTimer = 3000;
        }else {
            tiempoTimer = 2000;
        }


        // A 1 ms tick interval makes onTick fire as often as the framework allows, which keeps the
        // seconds label current.
        timer = new CountDownTimer(tiempoTimer, 1) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Shows the whole second being counted down: with 1500 ms left, 1500/1000+1 = 2
                // gives -00:02; with 400 ms left it shows -00:01.
                tvTime.setText("-00:0" + String.valueOf(millisUntilFinished / 1000+1));
                tvTime.setTextColor(Color.RED);

            }

            @Override
            public void onFinish() {
                timer.cancel();

                tvTimeFijo.setVisibility(View.GONE);
                tvTime.setText("");
                // Clearing gameScreen hides the number; from here on it shows what the player
                // types.
                gameScreen.setText("");

                btnValidar.setEnabled(true);
                Button btn;
                int id;
                for(int j = 1; j < 12; j++ ){
                    String btns="btn"+j;
                    id = getResources().getIdentifier(btns, "id", getPackageName());
                    btn = (Button)findViewById(id);
                    btn.setEnabled(true);
                }

                //hacer nuevo timer de los ms correspondientes
                createCountDownTimer2();

            }
        }.start();
    }

    /**
     * Answer phase: a background thread fills progressBar in 1000 steps, while timer2 tracks the
     * remaining time and the time bonus. If timer2 finishes first, the game ends through
     * finalizar.
     */
    private void createCountDownTimer2(){
        // These are reset before the new thread starts; otherwise a stale running=false or
        // progress value from the last round would end the loop at once.
        running = true;
        myProgress =0;
        progressStatus = 0;
        progressBar.setMax(1000);

        // Start a lengthy operation in a background thread
        hiloProgressBar=new Thread(new Runnable() {
            public void run() {
                // Stops after 1000 steps, or when running is cleared by validar, finalizar, a
                // timeout or a back press.
                while (progressStatus < 1000 && running == true) {
                    progressStatus = performTask();
                    // Update the progress bar
                    myHandler.post(new Runnable() {
                        public void run() {
                            // Runs on the main thread through myHandler, because views can't be
                            // touched from the background thread.
                            progressBar.setProgress(progressStatus);
                        }
                    });
                }
            }

            private int performTask() {
                try {
                    // Each step sleeps tiempoDeJuego/1000 ms, so the 1000 steps span about the
                    // answer time: 5000 ms gives 5 ms per step.
                    Thread.sleep(tiempoDeJuego/1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return ++myProgress;
            }
        });
        hiloProgressBar.start();


        // The time bar is shown only during the answer phase; validar and finalizar hide it again.
        rlTiempoRestanteMemInm.setVisibility(View.VISIBLE);

        //conseguir tiempo;
        timer2 = new CountDownTimer(tiempoDeJuego, 1) {

            @Override
            public void onTick(long millisUntilFinished) {

                timeTRMemInm.setText(String.valueOf(millisUntilFinished / 1000));
                // The bonus is 50 points per remaining second, truncated: 3200 ms left gives
                // 50*3200/1000 = 160.
                PuntosdeRespuesta=(int) ((long)50*millisUntilFinished/1000);
                tiempoRestante=millisUntilFinished;

            }

            @Override
            public void onFinish() {
                // A timeout counts as a failed answer.
                timer2.cancel();
                running = false;
                finalizar();
            }
        }.start();
    }

    /**
     * Starts a game from the start button or from the test countdown. It resets score, level and
     * timing, picks the starting length, creates the first number and begins its memorization
     * phase.
     */
    public void startGame(View view) {

        if (!Premium.getPremium()){
            //Anuncio pantalla completa
            if (JuegosJugados.getVariable()==2 && test == null){
                AnuncioPantallaCompleta();
            }
        }
        
        // Set to -1 so the first createNumber call lands on 0 and the first two numbers share the
        // starting length.
        ContCambiarNumDigit = -1;
        contPuntos = 0;
        Nivel = 0;
        tiempoTotalResp = 0;

        tiempoDeJuego = 5000;

        ScrollExplic.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);

        btnValidar.setVisibility(View.VISIBLE);
        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos) + contPuntos);


        if (test != null ){
            numDigitos = 4; //dificultad del test
        }else{
            //Comienzo dificultad normal
            numDigitos = 2;
        }
        //Inicio tablero y número
        createNumber(numDigitos);
        //Timer de memorización al principio
        createCountDownTimer();

    }

    /**
     * Builds the next random number of numDigitos digits, shows it on gameScreen and records it
     * both as a digit list and as a string. Each call is one level, and every second call after
     * the first pair lengthens the number. Trace from a normal start: levels 1–2 use 2 digits, 3–4
     * use 3, 5–6 use 4 and 7–8 use 5. At level 9 the length reaches 6 and tiempoDeJuego becomes
     * 6000.
     */
    private void createNumber(int numPalabras) {

        Nivel++;

        ContCambiarNumDigit++;


        numeroMemorizar = new ArrayList<>();
        gameScreen.setText("");

        if (ContCambiarNumDigit == 2){
            numDigitos++;
            ContCambiarNumDigit = 0;

            // Answer time grows only for lengths above 5; memorization time grows separately above
            // 6 digits, in createCountDownTimer.
            if (numDigitos > 5){
                tiempoDeJuego += 1000;
            }
        }

        Random random = new Random();
        int cont;

        for (int i = 0; i < numDigitos; i++){
            // nextInt(10) gives 0–9, and leading zeros are kept because each digit is stored as
            // its own string.
            cont = random.nextInt(10);
            numeroMemorizar.add(String.valueOf(cont));
            gameScreen.setText(gameScreen.getText().toString() + String.valueOf(cont));
        }

        // Read back from gameScreen after the loop, so it holds exactly the digits shown.
        numeroCreado = gameScreen.getText().toString();
    }

    /**
     * Called by the validate button. A correct answer scores, starts the next level and begins its
     * memorization phase; anything else ends the game.
     */
    public void validar(View view) {

        if (!finalizado){

            if (comprobar()) {

                rlTiempoRestanteMemInm.setVisibility(View.INVISIBLE);

                // Writes the new number to gameScreen at once, replacing the typed answer, while
                // the memorization timer below starts.
                createNumber(numDigitos);

                // Example: answering with 3200 ms left adds 100 + 160 = 260 points.
                contPuntos = contPuntos + 100 + PuntosdeRespuesta;

                // Adds the time used: at 5000 ms with 3200 ms left, that is 1800 ms.
                tiempoTotalResp += tiempoDeJuego - tiempoRestante;

                // timer2 and the progress thread must stop before the next phase; otherwise the
                // old timer could end the game during memorization.
                timer2.cancel();
                running = false;
                createCountDownTimer();

                tvAciertos.setText(getString(R.string.puntos) + contPuntos);

            }else
                finalizar();
        }
    }

    /**
     * Ends the game. It locks the keypad and gives vibration and sound feedback when in the
     * foreground. It then turns the entry red and shows the correct number. After 3 s it either
     * returns to the caller in test mode, or hides the board, advances the ad counter and shows
     * the results.
     */
    private void finalizar() {
        finalizado = true;

        Button btn;
        int id;
        for(int j = 1; j < 12; j++ ){
            String btns="btn"+j;
            id = getResources().getIdentifier(btns, "id", getPackageName());
            btn = (Button)findViewById(id);
            btn.setEnabled(false);
        }

        //Vibrar y reproducir sonido
        if (!segundoPlano) {
            if (Vibracion) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
            }

            if (Sonido) {
                // MediaPlayer.create can return null, hence the check; the player stops and
                // releases itself when playback completes.
                final MediaPlayer soundKo = MediaPlayer.create(MemMemoriaInmediataActivity.this, R.raw.wrong);
                if (soundKo != null) {
                    soundKo.start();
                    soundKo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        private MediaPlayer mp;
                        public void onCompletion(MediaPlayer mps) {
                            this.mp = soundKo;
                            mp.stop();
                            mp.release();
                        }
                    });
                }
            }
        }
        //FIN de vibrar o sonar

        //Marcar número mal
        txtSolucionNumero.setText(getText(R.string.correcto_mem_inm) + numeroCreado);
        gameScreen.setTextColor(Color.RED);

        btnValidar.setVisibility(View.GONE);
        // Needed when the game ends by a wrong answer, because timer2 and the progress thread are
        // still running then.
        timer2.cancel();
        running = false;
        rlTiempoRestanteMemInm.setVisibility(View.INVISIBLE);

        txtSolucionNumero.setVisibility(View.VISIBLE);

        // The 3 s delay keeps the solution on screen before leaving or showing results.
        new Handler().postDelayed(new Runnable() {

            public void run() {

                if (test != null){
                    // Test mode hands the score back as the String extra "puntuacion" on the
                    // launching intent, with RESULT_OK.
                    Intent nuevoIntent = getIntent();
                    nuevoIntent.putExtra("puntuacion", String.valueOf(contPuntos));
                    setResult(RESULT_OK, nuevoIntent);

                    finish();
                }else{
                    // Clears the board so only the results panel and the buttons remain.
                    tvAciertos.setVisibility(View.INVISIBLE);
                    gameScreen.setVisibility(View.INVISIBLE);
                    barra.setVisibility(View.INVISIBLE);

                    txtSolucionNumero.setVisibility(View.INVISIBLE);

                    Button btn;
                    int id;
                    for(int j = 1; j < 12; j++ ){
                        String btns="btn"+j;
                        id = getResources().getIdentifier(btns, "id", getPackageName());
                        btn = (Button)findViewById(id);
                        btn.setVisibility(View.INVISIBLE);
                    }

                    if (!Premium.getPremium()){
                        // The counter runs 0, 1, 2. At 2, the preloaded interstitial is shown 50
                        // ms later and the counter restarts at 0; otherwise the counter just
                        // increments.
                        if (JuegosJugados.getVariable()==2){
                            new Handler().postDelayed(new Runnable() {

                                public void run() {

                                    mostrarAnuncioInterstitial();

                                    JuegosJugados test= new JuegosJugados();
                                    test.setNumJuegos(0);
                                }

                            },50);

                        }else{
                            int variable=JuegosJugados.getVariable();
                            JuegosJugados test= new JuegosJugados();
                            test.setNumJuegos(variable+1);
                        }
                    }

                    mostrarPuntuacionFinal();
                }
            }

        },3000);


    }

    private void mostrarPuntuacionFinal() {

        if (isSignedIn()){
            subirPuntuacionPlayGame();

            //Comprobar logros de google play si se ha logueado
            comprobarLogros();

        }else{
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido", "false");
            editor.commit();
        }

        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        //Mostrar puntación final
        txtPtsFinales.setText(String.valueOf(contPuntos));

        txtNivelFinal.setText(String.valueOf(Nivel));

        // Shows the longest number answered correctly; with no points, nothing was answered. A
        // counter of 0 means the failed number was the first at a new length, so the best is one
        // digit shorter: failing at level 3 (3 digits) reports 2, and failing at level 4 reports
        // 3.
        if (contPuntos == 0){
            txtNumMaxResp.setText("0");
        }else {

            if (ContCambiarNumDigit == 0){
                txtNumMaxResp.setText(String.valueOf(numDigitos-1));
            }else{
                txtNumMaxResp.setText(String.valueOf(numDigitos));
            }

        }

        // Average seconds per correct answer over Nivel-1 answers: 3400 ms over 2 answers gives
        // 1.7 s. With none, 0.0/0.0 is NaN and the label shows 0 s.
        Double tiempoMedioRes = (Double.valueOf(tiempoTotalResp) / Double.valueOf(Nivel-1))/1000;

        if (tiempoMedioRes.isNaN()){
            txtVelMediaResp.setText("0 s");
        }else{
            DecimalFormat df = new DecimalFormat("#.##");

            txtVelMediaResp.setText(df.format(tiempoMedioRes) + " s");
        }

        //Posicinamiento del botón empezar
        btnEmpezar.setVisibility(View.VISIBLE);

        // Premium users get a bottom margin scaled to screen height: a 480 px height falls in the
        // middle band, giving 480/7 = 68 px.
        if (Premium.getPremium()){

            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();

            if (getPixelsHeight() < 350){
                layoutParams.setMargins(0, 0, 0, getPixelsHeight()/10);
            }else if (getPixelsHeight() < 500){
                layoutParams.setMargins(0, 0, 0, getPixelsHeight()/7);
            }else{
                layoutParams.setMargins(0, 0, 0, getPixelsHeight()/6);
            }

            btnEmpezar.setLayoutParams(layoutParams);
        }

        //Posicinamiento del botón Ranking
        if (isSignedIn() || logueado){
            logueado=true;

            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();

            int bottom = layoutParams.bottomMargin;

            int izqda= btnEmpezar.getLeft();

            if (btnEmpezarXposition == 0){
                btnEmpezarXposition = izqda;
            }

            layoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(btnEmpezarXposition-(getPixelsWidth()/12), 0, 0, bottom);

            btnEmpezar.setLayoutParams(layoutParams);

            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //---Para mostrar una puntuación concreta---
                    String leader = getString(R.string.leaderboard_immediate_memory);
                    // Opens the Play Games screen for this game's leaderboard.
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leader),RC_UNUSED);
                }
            });
        }

        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        //Si es el primer juego cuando se crea la bbdd
        Juego juegoRecuperado = recuperarPunt(nom_juego);

        if (juegoRecuperado == null){

            // A first game with 0 points writes no row, so the next game is still treated as the
            // first.
            if (contPuntos != 0){

                //guardamos la mayor puntuación
                guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);

                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));

                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else{
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }

        }else{
            //actualizamos la puntuación
            int puntuacionNum = Integer.valueOf(juegoRecuperado.getMax_puntuacion());

            if (puntuacionNum < contPuntos){

                ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos), puntuacionSubida);

                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));

                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else{
                //mostramos la más alta
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

                pts_record.setText(juegoRecuperado.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Cleared so the next game's record isn't marked as uploaded unless that game is submitted
        // too.
        puntuacionSubida = false;
    }

    private void subirPuntuacionPlayGame(){
        // Submits this game's score to the leaderboard; the flag set next goes into the local
        // record.
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_immediate_memory), contPuntos);

        puntuacionSubida = true;
    }

    /**
     * Unlocks the 4000-point achievement once that score is reached, and adds one step to the
     * incremental achievement for every finished game while signed in.
     */
    private void comprobarLogros(){
        //logro de memorizar

        if(contPuntos>=4000){           //logro de no necesito lápiz ni papel
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_no_need_pencil_and_paper));
        }

        Games.Achievements.increment(getApiClient(), getString(R.string.achievement_memorizer), 1);

    }

    /**
     * True only when the typed digits match the memorized ones in count and in every position:
     * [4,7] against [4,7] passes, while [4] or [7,4] fails.
     */
    private boolean comprobar() {
        boolean respuesta = false;

        for (int b=0; b< numeroMemorizar.size(); b++){

            if ((userResp.size() == 0)||(userResp.size() != numeroMemorizar.size()) ||
                    !userResp.get(b).equals(numeroMemorizar.get(b))){
                return respuesta;
            }
        }
        respuesta = true;
        return respuesta;
    }

    //Guardar en la base de datos local la máxima puntuación
    public void guardarPuntuacion(String nom_juego,String max_puntuacion, boolean puntuacion_subida){

        CrearBaseDeDatos bbdd = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());

        SQLiteDatabase bd = bbdd.getWritableDatabase();

        String insert = "INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                "VALUES (?,?,?)";

        bd.execSQL(insert, new Object[]{nom_juego, max_puntuacion, String.valueOf(puntuacion_subida)});

        bd.close();
    }

    /**
     * Overwrites the best score and the upload flag in this game's row; it is called only when the
     * new score is higher.
     */
    public void ActualizarPuntuacion(String nom_juego,String maxPuntuacion, boolean puntuacionSubida){

        CrearBaseDeDatos bbdd = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());

        SQLiteDatabase bd = bbdd.getWritableDatabase();

        String insert = "UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?";

        bd.execSQL(insert, new Object[]{maxPuntuacion, String.valueOf(puntuacionSubida), nom_juego});

        bd.close();
    }

    /**
     * Reads this game's stored record, taking name, best score and upload flag from the columns at
     * indexes 1, 2 and 3. If several rows match, the last one read wins; no match returns null.
     */
    private Juego recuperarPunt(String nom_juego){

        CrearBaseDeDatos bbdd = new CrearBaseDeDatos(MemMemoriaInmediataActivity.this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bd = bbdd.getWritableDatabase();

        //Cursor de consultas
        Juego juego=null;
        String consulta = "SELECT * FROM puntuaciones WHERE nom_juego=?";
        Cursor cursor= bd.rawQuery(consulta,new String[]{nom_juego});

        if (cursor.moveToFirst()){

            do{
                juego = new Juego();

                juego.setNom_juego(cursor.getString(1));
                juego.setMax_puntuacion(cursor.getString(2));
                juego.setPunt_subida(cursor.getString(3).equals("true"));

            }while (cursor.moveToNext());
        }

        bd.close();
        return juego;
    }

    /**
     * Sizes the views from the screen's pixel size and diagonal, and wires the keypad. Screens
     * under 800 px high use tighter proportions, and keypad text size depends on diagonal and
     * density.
     */
    private void resizeObjects() {
        int pixelsWidth = getPixelsWidth();
        int pixelsHeight = getPixelsHeight();
        double screenInches = getScreenInches();
        
        TextView txttime=(TextView)findViewById(R.id.txttime);
        

        RelativeLayout rlBarraTiempo=(RelativeLayout)findViewById(R.id.rlbarraTiempo);
        ViewGroup.LayoutParams params = rlTiempoRestanteMemInm.getLayoutParams();

        params.width = (int) (pixelsWidth*.92);
        progressBar.getLayoutParams().height=pixelsHeight/25;
        RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        marginParams.setMargins(-(pixelsHeight/30), 0, 0, 0);
        timeTRMemInm.getLayoutParams().height = (int)(pixelsHeight/15);
        timeTRMemInm.getLayoutParams().width = (int) (pixelsHeight/15);


        rlBarraTiempo.getLayoutParams().height = (int)(pixelsHeight/13);

        if(pixelsHeight<800){

            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            // 5 dp in pixels, rounded: at density 2.0, 5*2+0.5 = 10.5 gives 10 px.
            int marginPixels5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);

            layoutParams.setMargins(0, 0, 0, marginPixels5);

            btnEmpezar.setLayoutParams(layoutParams);

            //GameScreen
            gameScreen.getLayoutParams().width = (int) ((pixelsWidth/10)*8.2);
            gameScreen.getLayoutParams().height = (int)(pixelsWidth/5);
            gameScreen.setTextSize(COMPLEX_UNIT_SP, 25);

            RelativeLayout.LayoutParams marginGameScreen = (RelativeLayout.LayoutParams) gameScreen.getLayoutParams();

            marginGameScreen.setMargins(0, marginPixels5, 0, 0);
            gameScreen.setLayoutParams(marginGameScreen);

            barra.getLayoutParams().width = (int) ((pixelsWidth/10)*7.8);
            barra.getLayoutParams().height = (int)((pixelsWidth/100)*4.5);

            int conta = (int) (pixelsWidth/4);

            btnEmpezar.getLayoutParams().width = (int) (conta*2.4);
            btnEmpezar.getLayoutParams().height = (int)(pixelsWidth/5.8);
            btnValidar.getLayoutParams().width = (int) ((pixelsWidth/10)*7.8);
            btnValidar.getLayoutParams().height = (int)(pixelsWidth/6);

        }else{

            gameScreen.getLayoutParams().width = (int) ((pixelsWidth/10)*9);
            gameScreen.getLayoutParams().height = (int)(pixelsWidth/4*1.2);

            barra.getLayoutParams().width = (int) ((pixelsWidth/10)*8.5);
            barra.getLayoutParams().height = (pixelsWidth/100)*5;

            btnEmpezar.getLayoutParams().width = (int) ((pixelsWidth/4)*2.4);
            btnEmpezar.getLayoutParams().height = (int)(pixelsWidth/5.8);
            btnValidar.getLayoutParams().width = (int) ((pixelsWidth/10)*8.5);
            btnValidar.getLayoutParams().height = (int)(pixelsWidth/6);
        }

        btnValidar.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        RelativeLayout rl=(RelativeLayout)findViewById(R.id.rlPizarra);
        // Integer division comes first: a 720 px width gives 720/7 = 102, times 6 = 612 px.
        rl.getLayoutParams().width=(int)(pixelsWidth/7*6);
        rl.getLayoutParams().height=pixelsHeight/5*2;

        rlJuegoFinalizado.getLayoutParams().width=(int)(pixelsWidth/7*6);
        rlJuegoFinalizado.getLayoutParams().height=pixelsHeight/5*2;

        if (!Premium.getPremium()){
            // Only non-premium users get the explanation scroll set to 3/5 of the height; for
            // premium users the layout's height stays.
            ScrollExplic.getLayoutParams().height=pixelsHeight/5*3;
        }

        ImageView cuerdas=(ImageView)findViewById(R.id.cuerdas_pizarra);
        cuerdas.getLayoutParams().height=pixelsWidth/8;
        cuerdas.getLayoutParams().width=pixelsWidth/3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        //Cambiar botones del teclado
        int id;
        for(int j = 1; j < 12; j++ ){

            final Button b;
            String btns="btn"+j;
            id = getResources().getIdentifier(btns, "id", getPackageName());
            b = (Button)findViewById(id);
            b.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
            b.setTypeface(face);
            b.setPaintFlags(b.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            // The keypad is four buttons across. On a 480 px-wide short screen, width is
            // (int)(48*7.8)/4 = 374/4 = 93 and height is 336/4 = 84, while buttons 10 and 11 get
            // 84*3/2 = 126.
            if (pixelsHeight < 800){
                b.getLayoutParams().width = (int) ((pixelsWidth/10)*7.8)/4;

                if (j == 10 || j == 11){
                    b.getLayoutParams().height = (int)((pixelsWidth/10)*7)/4*3/2;
                }else{
                    b.getLayoutParams().height = (int)((pixelsWidth/10)*7)/4;
                }

            }
            else if (screenInches > 6){
                b.getLayoutParams().width = (int) ((pixelsWidth/10)*8.5)/4;
                if (j == 10 || j == 11){
                    b.getLayoutParams().height = (int)((pixelsWidth/10)*7.5)/4*3/2;
                }else{
                    b.getLayoutParams().height = (int)((pixelsWidth/10)*7.5)/4;
                }
            }
            else{
                b.getLayoutParams().width = (int) ((pixelsWidth/10)*8.5)/4;
                if (j == 10 || j == 11){
                    b.getLayoutParams().height = (int)((pixelsWidth/10)*8)/4*3/2;
                }else{
                    b.getLayoutParams().height = (int)((pixelsWidth/10)*8)/4;
                }
            }

            if (screenInches > 6){

                if (j == 10){
                    b.setTextSize(COMPLEX_UNIT_SP, 35);
                }else{
                    b.setTextSize(COMPLEX_UNIT_SP, 38);
                }

            }else{
                // Dense small-screen check, also used for the other texts below: under 1000 px
                // high at 320 dpi or more, or under 1000 px wide above 400 dpi. Diagonals from 4.5
                // to 6 inches outside this check keep the layout's text size.
                if( (pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidth < 1000 && metrics.densityDpi > 400) ){

                    if (j == 10){
                        b.setTextSize(COMPLEX_UNIT_SP, 15);
                    }else{
                        b.setTextSize(COMPLEX_UNIT_SP, 18);
                    }

                }else{

                    if (screenInches<4){
                        if (j == 10){
                            b.setTextSize(COMPLEX_UNIT_SP, 15);
                        }else{
                            b.setTextSize(COMPLEX_UNIT_SP, 28);
                        }
                    }else if (screenInches<4.5){
                        if (j == 10){
                            b.setTextSize(COMPLEX_UNIT_SP, 17);
                        }else{
                            b.setTextSize(COMPLEX_UNIT_SP, 29);
                        }
                    }
                }

            }

            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The key labelled Clear empties both the display and the typed list. Any
                    // other key appends its label to both, so userResp holds one entry per press.
                    if (b.getText().toString().equals("Clear")){
                        gameScreen.setText("");

                        userResp = new ArrayList<>();
                    }else{

                        gameScreen.setText(gameScreen.getText().toString() + b.getText().toString());

                        userResp.add(String.valueOf(b.getText().toString()));
                    }

                }
            });
        }

        //Redimensionado texto
        if (screenInches > 6){

            tvTime.setTextSize(COMPLEX_UNIT_SP, 24);
            txttime.setTextSize(COMPLEX_UNIT_SP, 24);
            tvAciertos.setTextSize(COMPLEX_UNIT_SP, 24);

            gameScreen.setTextSize(COMPLEX_UNIT_SP, 45);
            btnEmpezar.setTextSize(COMPLEX_UNIT_SP, 34);
            btnValidar.setTextSize(COMPLEX_UNIT_SP, 34);

            timeTRMemInm.setTextSize(COMPLEX_UNIT_SP, 30);
            txtSolucionNumero.setTextSize(COMPLEX_UNIT_SP, 42);

            this.PtsFinales.setTextSize(COMPLEX_UNIT_SP, 42);
            this.NumMaxResp.setTextSize(COMPLEX_UNIT_SP, 42);
            this.NivelFinal.setTextSize(COMPLEX_UNIT_SP, 42);
            this.VelMediaResp.setTextSize(COMPLEX_UNIT_SP, 42);

            this.txtPtsFinales.setTextSize(COMPLEX_UNIT_SP, 42);
            this.txtNumMaxResp.setTextSize(COMPLEX_UNIT_SP, 42);
            this.txtNivelFinal.setTextSize(COMPLEX_UNIT_SP, 42);
            this.txtVelMediaResp.setTextSize(COMPLEX_UNIT_SP, 42);

            TextView explic = (TextView)findViewById(R.id.explic_memInmediata);
            explic.setTextSize(COMPLEX_UNIT_SP, 24);
            TextView comojugar = (TextView)findViewById(R.id.comojugar_memInmediata);
            comojugar.setTextSize(COMPLEX_UNIT_SP, 26);

            txtpts_max.setTextSize(COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(COMPLEX_UNIT_SP, 32);

        }else{
            //Tamaños diferentes
            if( (pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidth < 1000 && metrics.densityDpi > 400) )  {
                tvTime.setTextSize(COMPLEX_UNIT_SP, 10);
                txttime.setTextSize(COMPLEX_UNIT_SP, 10);
                tvAciertos.setTextSize(COMPLEX_UNIT_SP, 10);

                gameScreen.setTextSize(COMPLEX_UNIT_SP, 22);
                btnEmpezar.setTextSize(COMPLEX_UNIT_SP, 14);
                btnValidar.setTextSize(COMPLEX_UNIT_SP, 14);

                timeTRMemInm.setTextSize(COMPLEX_UNIT_SP, 15);
                txtSolucionNumero.setTextSize(COMPLEX_UNIT_SP, 18);

                this.PtsFinales.setTextSize(COMPLEX_UNIT_SP, 18);
                this.NumMaxResp.setTextSize(COMPLEX_UNIT_SP, 18);
                this.NivelFinal.setTextSize(COMPLEX_UNIT_SP, 18);
                this.VelMediaResp.setTextSize(COMPLEX_UNIT_SP, 18);

                this.txtPtsFinales.setTextSize(COMPLEX_UNIT_SP, 18);
                this.txtNumMaxResp.setTextSize(COMPLEX_UNIT_SP, 18);
                this.txtNivelFinal.setTextSize(COMPLEX_UNIT_SP, 18);
                this.txtVelMediaResp.setTextSize(COMPLEX_UNIT_SP, 18);

                TextView explic = (TextView)findViewById(R.id.explic_memInmediata);
                explic.setTextSize(COMPLEX_UNIT_SP, 10);
                TextView comojugar = (TextView)findViewById(R.id.comojugar_memInmediata);
                comojugar.setTextSize(COMPLEX_UNIT_SP, 12);

                txtpts_max.setTextSize(COMPLEX_UNIT_SP, 14);
                pts_record.setTextSize(COMPLEX_UNIT_SP, 16);
            }
        }

        // The ranking button gets 99% of the start button's height and a sixth of the screen
        // width.
        int alturaBoton = btnEmpezar.getLayoutParams().height;

        //Botón ranking
        btnRanking.getLayoutParams().width = pixelsWidth/6;
        btnRanking.getLayoutParams().height = (int)((double)alturaBoton * .99);
    }

    /**
     * Width in pixels of the default display, read fresh on each call.
     */
    private int getPixelsWidth(){
        //Devuelve el ancho de pixeles de la pantalla
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        return width;
    }

    private int getPixelsHeight(){
        //Devuelve el alto de pixeles de la pantalla
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Diagonal in inches, from pixel size divided by xdpi and ydpi. When a screen under 800 px
     * wide comes out over 6 inches, densityDpi is used instead: 480x800 at 240 dpi gives sqrt(2² +
     * 3.33²) ≈ 3.89.
     */
    private double getScreenInches(){
        //Devuelve el tamaño de la pantalla en pulgadas
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double x = Math.pow(metrics.widthPixels/metrics.xdpi,2);
        double y = Math.pow(metrics.heightPixels/metrics.ydpi,2);
        double screenInches = Math.sqrt(x+y);

        if (metrics.widthPixels<800 && screenInches>6){

            x=Math.pow((double)metrics.widthPixels/metrics.densityDpi,2);
            y=Math.pow((double)metrics.heightPixels/metrics.densityDpi,2);

            screenInches = Math.sqrt(x+y);
        }
        return screenInches;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancels both timers and stops the progress thread, advances the interstitial counter the
     * same way finalizar does, then closes with a fade.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timers are null if back is pressed before any game has started.
        if (timer != null){
            timer.cancel();
        }
        if (timer2 !=null){
            timer2.cancel();
            running = false;
        }

        if (!Premium.getPremium()){
            //Anuncio cada 3 partidas
            if (JuegosJugados.getVariable()==2){
                new Handler().postDelayed(new Runnable() {

                    public void run() {

                        mostrarAnuncioInterstitial();

                        JuegosJugados test= new JuegosJugados();
                        test.setNumJuegos(0);
                    }

                },50);
            }else{
                int variable=JuegosJugados.getVariable();
                JuegosJugados test= new JuegosJugados();
                test.setNumJuegos(variable+1);
            }
        }
        
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause(){
        // Marks the activity as in the background, so a game ending while paused gives no
        // vibration or sound.
        super.onPause();
        segundoPlano = true;

    }

    @Override
    protected void onResume(){
        super.onResume();
        segundoPlano = false;
    }

    /**
     * No handling is needed for sign-in results, because isSignedIn() is checked when a game ends.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }
}
