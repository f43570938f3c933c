/*
 * Runs a one-minute true-or-false arithmetic comparison game: each round shows two random
 * expressions joined by < or >, and the player taps true or false. startGame builds the first
 * round and starts a 60-second CountDownTimer. Each tap is scored through the listeners set in
 * AnswersOperation, then calls createOperation again, which binds fresh listeners for the next
 * round. When time runs out, finalizar either returns the counts to the caller (test run, set by a
 * TEST extra) or shows a summary, sends the score to Play Games when signed in, and keeps a
 * per-difficulty best score in a local SQLite table. Non-premium users get a banner, plus an
 * interstitial driven by a shared games-played counter that resets to 0 after reaching 2.
 */
package renvitra.brain.games;

import android.app.Activity;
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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Game screen built on BaseGameActivity, whose getApiClient, isSignedIn and getGameHelper supply
 * the Play Games connection used for leaderboards and achievements.
 */
public class MathSigno extends BaseGameActivity {


    /**
     * Current game's countdown, kept so onBackPressed can cancel it; otherwise onFinish would
     * still run finalizar after the player has left.
     */
    private CountDownTimer timer;
    /**
     * Read once in onCreate from the default preferences, with a default of true; this gates the
     * vibrations on wrong answers and on time-out, and the next flag gates the answer sounds.
     */
    private boolean Vibracion;
    private boolean Sonido;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private Typeface face;
    private SharedPreferences prefs;
    private Animation animAciertos;
    private Animation animBounce;
    private Animation animNumerosTest;
    private Animation animFadeout2;
    private Animation animTiempoTerminado;
    private TextView tvPunt,gameScreen,tvTime,txtTime,tvAciertos,txtpts_max,pts_record,txtTiempoFinalizado;
    private Button btnEmpezar,btnFalse,btnTrue,btnRanking;
    private ImageView barra;
    private RelativeLayout rlDificultad,rlJuegoFinalizado,rlTiempoTerminado;
    private ScrollView ScrollExplic;
    private TextView PtsFinales,AciertosResp,FallosResp,MediaResp;
    private TextView txtPtsFinales,txtAciertosResp,txtFallosResp,txtMediaResp;
    private Typeface faceTiza;
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * Running score. Correct answers add 100, 200 or 300 for difficulty 1, 2 or 3; wrong answers
     * subtract 200, 400 or 600 and the result is clamped, so it never drops below 0.
     */
    private int contPuntos=0;
    /**
     * Selected difficulty, 1 to 3, which picks the expression builder, the points and the
     * leaderboard. It is changed only by the checkbox handlers, which also set nom_juego.
     */
    private int Dificultad = 1;
    /**
     * Key of the local best-score row; it is kept paired with Dificultad so each difficulty has
     * its own record.
     */
    private String nom_juego = "signo_facil";
    /**
     * Text of the expression last built by createOpFacil or createOpDificil. createOperation
     * copies it right after each builder call, because the next call overwrites it.
     */
    private String operacionCreada = null;
    /**
     * True between onPause and onResume; the timer's onFinish skips vibration while it is true.
     */
    private boolean segundoPlano = false;
    /**
     * Wrong and correct answer counts for the current game. createCountDownTimer resets them; the
     * summary and the test result read them.
     */
    private int contFallos=0;
    private int contCorrectas=0;
    /**
     * Value of the TEST extra. Non-null means a test run: no interstitial is preloaded, the next
     * round's difficulty cycles after each answer, and finalizar returns the results instead of
     * showing the summary.
     */
    private String test = null;
    /**
     * Test-run difficulty, cycled 1→2→3→1 after each answer. It only chooses the next expression;
     * scoring still uses Dificultad.
     */
    private int testDificultad = 1;
    /**
     * Countdown number shown before a test run; it is decremented twice, so the player sees 3, 2,
     * 1.
     */
    private int numCuentaAtrasTest = 3;
    /**
     * Whether this game's score was sent to a leaderboard. It is stored with the local record and
     * reset to false after each summary.
     */
    private boolean puntuacionSubida = false;
    /**
     * Left coordinate of the start button, captured on the first signed-in summary and reused
     * later so the left shift is not applied again on top of itself.
     */
    private int btnEmpezarXposition = 0;
    /**
     * Once a sign-in has been seen this becomes true and stays true, so the summary keeps showing
     * the ranking button even if isSignedIn later returns false.
     */
    private boolean logueado = false;
    /**
     * Request codes for startActivityForResult; RC_UNUSED is the one passed when opening a
     * leaderboard.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_signo);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // When the Google_play preference is false (it defaults to true), the helper's limit of
        // automatic sign-in attempts is set to 0.
        if(!prefs.getBoolean("Google_play", true) ){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        Vibracion = prefs.getBoolean("Vibracion",true);
        Sonido = prefs.getBoolean("Sonido", true);

        // Each animation is loaded once and shared. Several methods attach listeners to these same
        // objects, and setting a listener on an Animation replaces the previous one.
        animAciertos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animNumerosTest = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_numeros_test);
        animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

        // Both typefaces are loaded from the app's assets: face is used for game text and faceTiza
        // for the end-of-game summary.
        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(),LOCATION_PATH2);

        tvTime = (TextView) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offsets are 5% of the text size, so they scale with the font; a 60 px
        // text size gives a 3 px shadow.
        int sombra = (int) (tvTime.getTextSize()*0.05);
        tvTime.setShadowLayer(sombra, sombra, sombra,
                Color.BLACK);

        gameScreen = (TextView) findViewById(R.id.gameScreenMathSigno);
        gameScreen.setTypeface(face);
        gameScreen.setPaintFlags(gameScreen.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        gameScreen.setShadowLayer(sombra, sombra, sombra,
                Color.BLACK);

        tvAciertos = (TextView) findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(sombra, sombra, sombra,
                Color.BLACK);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezarMathSigno);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        // Buttons get a 7% shadow measured on the start button's text size, and the same value is
        // reused for the true and false buttons.
        int sombra2 = (int) (btnEmpezar.getTextSize()*0.07);
        btnEmpezar.setShadowLayer(sombra2,
                sombra2, sombra2,
                Color.BLACK);

        btnTrue = (Button) findViewById(R.id.btnTrue);
        btnTrue.setTypeface(face);
        btnTrue.setPaintFlags(btnTrue.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        btnTrue.setShadowLayer(sombra2,
                sombra2, sombra2,
                Color.BLACK);

        btnFalse = (Button) findViewById(R.id.btnFalse);
        btnFalse.setTypeface(face);
        btnFalse.setPaintFlags(btnFalse.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        btnFalse.setShadowLayer(sombra2,
                sombra2, sombra2,
                Color.BLACK);

        barra = (ImageView) findViewById(R.id.barra);

        int alto = getPixelsHeight();

        tvPunt = (TextView) findViewById(R.id.puntosMathSigno);
        // Pushes the floating points label down by a ninth of the screen height; a 1920 px tall
        // screen gives a 213 px top margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvPunt.getLayoutParams();
        params.setMargins(0, alto/9, 0, 0);
        tvPunt.setLayoutParams(params);

        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(sombra, sombra, sombra,
                Color.BLACK);

        rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultad);
        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
        
        TextView explic = (TextView) findViewById(R.id.explic_mathSigno);
        explic.setTypeface(face);
        explic.setPaintFlags(explic.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        TextView comojugar = (TextView) findViewById(R.id.comojugar_mathSigno);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        txtpts_max = (TextView) findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);

        pts_record = (TextView) findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking = (Button) findViewById(R.id.btnRanking);

        rlTiempoTerminado = (RelativeLayout) findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);

        rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoMathSigno);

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

        // Sizing runs only after every view field above has been looked up, because resizeObjects
        // reads those fields.
        resizeObjects();

        // Banner ads load only for non-premium users, and any exception while loading is swallowed
        // so the screen still opens.
        if (!Premium.getPremium()) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            try {
                cargarAnuncio();
            }catch (Exception e){}
        }

        // A TEST extra equal to "test" starts the 3-2-1 countdown at once instead of waiting for
        // the start button.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            test = bundle.getString("TEST");
            if(test.equals("test")){
                empezarTest();
            }
        }

        // The interstitial is preloaded only when the shared games counter is 2 and this is not a
        // test run, so it can already be loaded when finalizar or onBackPressed tries to show it.
        if(!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2 && test == null) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Hides the menu and shows a 3, 2, 1 countdown, each number playing the same animation 1.8 s
     * apart. The end listener is attached only when the last number appears, so the game starts
     * when that final animation ends, and startGame then builds the first round with Dificultad.
     */
    private void empezarTest(){
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        gameScreen.setVisibility(View.GONE);
        final TextView tv = (TextView)findViewById(R.id.txtNumTest);
        tv.setTypeface(face);
        tv.setPaintFlags(tv.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);

        tv.setText(String.valueOf(numCuentaAtrasTest));
        tv.startAnimation(animNumerosTest);
       final Handler handler = new Handler();
       handler.postDelayed(new Runnable() {
            public void run() {
                numCuentaAtrasTest = numCuentaAtrasTest - 1;
                tv.setText(String.valueOf(numCuentaAtrasTest));
                tv.startAnimation(animNumerosTest);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        numCuentaAtrasTest = numCuentaAtrasTest - 1;
                        tv.setText(String.valueOf(numCuentaAtrasTest));
                        tv.startAnimation(animNumerosTest);
                        // The listener is set just after the animation starts and still fires at
                        // its end, so startGame is passed the start button as its view.
                        animNumerosTest.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                startGame(btnEmpezar);
                            }
                        });

                    }
                }, 1800);

            }
        }, 1800);


    }

    /**
     * Loads the banner defined in the layout. Ads are personalized only when the personalizedAds
     * preference is exactly "si"; in every other case, including when the preference is unset, the
     * request carries npa=1 so AdMob serves non-personalized ads.
     */
    private void cargarAnuncio(){
        // Gets the ad view defined in the layout.
        adView = (AdView) this.findViewById(R.id.ad_view);

        AdRequest adRequest;
        if(prefs.getString("personalizedAds", "").toString().equals("si")) {
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        adView.loadAd(adRequest);
    }

    /**
     * First records any current sign-in in logueado. Then it creates a new interstitial and starts
     * loading it, using the same personalization rule as the banner. It only loads the ad;
     * mostrarAnuncioInterstitial shows it later if loading has finished.
     */
    private void AnuncioPantallaCompleta(){
        if (!logueado){
            if(isSignedIn()){
                logueado = true;
            }
        }
        interstitial = new InterstitialAd(MathSigno.this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adRequest;
        if(prefs.getString("personalizedAds", "").toString().equals("si")) {
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only once it has finished loading. Any exception, for example when no
     * interstitial was ever created, is caught, and nothing is shown.
     */
    private void mostrarAnuncioInterstitial(){
        try{
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch(Exception e){
        }
    }

    /**
     * Resets the state of a game (counters, score label, hidden summary and record labels, enabled
     * answer buttons) and starts a new 60-second timer. It does not build an expression, which is
     * why startGame calls createOperation before it. The timer's onFinish ends the game through
     * finalizar.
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

        // With a 1 ms interval, onTick runs as often as the system delivers callbacks; only whole
        // seconds are displayed.
        timer = new CountDownTimer(60000, 1) {
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated and zero-padded: 9,400 ms left gives 9 and "00:09", and
                // 42,999 ms left gives "00:42".
                long seconds = millisUntilFinished / 1000;

                if(seconds < 10){
                    tvTime.setText("00:0" + String.valueOf(seconds));
                }else{
                tvTime.setText("00:" + String.valueOf(seconds));
                }
            }

            public void onFinish() {
                timer.cancel();
                // Vibrates for 300 ms on time-out, only while the screen is in the foreground and
                // vibration is enabled.
                if (!segundoPlano && Vibracion) {
                    Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vb.vibrate(300);
                }

                finalizar();
            }
        }.start();
    }

    /**
     * Handler for the start button, also called by the test countdown. It preloads an interstitial
     * under the same counter rule as onCreate, hides the menu and any time-over banner, builds the
     * first round, and then resets the counters and starts the timer.
     */
    public void startGame(View v) {
        if(!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2 && test == null) {
                AnuncioPantallaCompleta();
            }
        }
        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);
        gameScreen.setVisibility(View.VISIBLE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);

        barra.setVisibility(View.VISIBLE);
        createOperation(Dificultad);
        createCountDownTimer();

    }

    /**
     * Runs when the timer ends. The answer buttons are disabled first, so no late tap can change
     * the score or the counts.
     */
    private void finalizar() {
            btnTrue.setEnabled(false);
            btnFalse.setEnabled(false);

        // In a test run, the score and counts are put as strings on the intent that launched this
        // screen and returned with RESULT_OK. The activity then finishes with no summary and no
        // change to the games counter.
        if(test != null){
            Intent returnIntent = getIntent();
            returnIntent.putExtra("puntuacion",String.valueOf(contPuntos));
            returnIntent.putExtra("correctas",String.valueOf(contCorrectas));
            returnIntent.putExtra("fallos",String.valueOf(contFallos));
            setResult(Activity.RESULT_OK,returnIntent);

            finish();
        }else {

            tvTime.setVisibility(View.INVISIBLE);
            txtTime.setVisibility(View.INVISIBLE);
            gameScreen.setVisibility(View.INVISIBLE);
            gameScreen.setText("");
            btnTrue.setVisibility(View.GONE);
            btnFalse.setVisibility(View.GONE);
            barra.setVisibility(View.GONE);
            tvAciertos.setVisibility(View.INVISIBLE);
            rlTiempoTerminado.setVisibility(View.VISIBLE);
            txtTiempoFinalizado.startAnimation(animTiempoTerminado);

            // After 1 s the time-over banner fades out; when the fade ends, the games counter is
            // updated and the summary is shown.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    rlTiempoTerminado.startAnimation(animFadeout2);
                    animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                        // Non-premium only. When the counter is 2, the interstitial is shown 100
                        // ms later and the counter goes back to 0; otherwise the counter goes up
                        // by one. Finishes therefore move it 0→1→2→ad, and the ad was preloaded at
                        // the start of the game where the counter read 2.
                        if (!Premium.getPremium()) {
                            if (JuegosJugados.getVariable() == 2) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mostrarAnuncioInterstitial();
                                        new JuegosJugados().setNumJuegos(0);
                                    }
                                }, 100);
                            } else {
                                int px = JuegosJugados.getVariable();
                                new JuegosJugados().setNumJuegos(px + 1);
                            }
                        }

                            mostrarPuntuacionFinal();
                        }
                    });
                }
            }, 1000);
        }
    }

    private void mostrarPuntuacionFinal() {
        if(isSignedIn()){
            subirPuntuacionPlayGame();
            comprobarLogros();
        }else {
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
        // Accuracy is correct answers over all answers, rounded to a whole percent: 7 correct and
        // 3 wrong give 0.7 and "70%". With no answers, 0/0 is NaN and Math.round returns 0, so the
        // screen shows "0%".
        int totalRespuestas = contCorrectas+contFallos;
        Double mediaRespuestas = (double) contCorrectas / totalRespuestas;
        int mediaRespFinal = (int) Math.round(mediaRespuestas * 100);

        txtMediaResp.setText(String.valueOf(mediaRespFinal)+"%");

        btnEmpezar.setVisibility(View.VISIBLE);
        // Premium users get a bottom margin on the start button chosen by screen height in pixels:
        // a tenth below 350, a seventh below 500, and a sixth otherwise (320 px for a 1920 px
        // screen).
        if(Premium.getPremium()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if (getPixelsHeight() < 350) {
                params.setMargins(0, 0, 0, getPixelsHeight() / 10);
            } else if (getPixelsHeight() < 500) {
                params.setMargins(0, 0, 0, getPixelsHeight() / 7);
            } else {
                params.setMargins(0, 0, 0, getPixelsHeight() / 6);
            }
            btnEmpezar.setLayoutParams(params);
        }
        // When signed in now or earlier, the start button is aligned to the left of its parent so
        // the ranking button fits beside it.
        if (isSignedIn() || logueado){
            logueado = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();

            int bottomMargin = params.bottomMargin;
            int btnEmpezarLeft = btnEmpezar.getLeft();

            // Only the first measured left coordinate is kept, so every later summary computes the
            // same margin. For example, a left of 216 on a 1080 px wide screen gives 216 − 90 =
            // 126.
            if (btnEmpezarXposition == 0) {
                btnEmpezarXposition = btnEmpezarLeft;
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(btnEmpezarXposition - (getPixelsWidth()/12), 0, 0, bottomMargin);
            btnEmpezar.setLayoutParams(params);

            btnRanking.setVisibility(View.VISIBLE);
            // The ranking button opens the leaderboard for the difficulty selected at the moment
            // of the tap; any value other than 1 or 2 opens the hard leaderboard.
            btnRanking.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String LEADBOARD_ID;
                    if (Dificultad == 1) {
                        LEADBOARD_ID = getString(R.string.leaderboard_greater_or_lesser_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent
                                (getApiClient(), LEADBOARD_ID), RC_UNUSED);
                    }else if (Dificultad == 2) {
                        LEADBOARD_ID = getString(R.string.leaderboard_greater_or_lesser_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent
                                (getApiClient(), LEADBOARD_ID), RC_UNUSED);
                    } else {
                        LEADBOARD_ID = getString(R.string.leaderboard_greater_or_lesser_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent
                                (getApiClient(), LEADBOARD_ID), RC_UNUSED);
                    }
                }
            });
        }

        // Places the difficulty choices below the record label, so they appear under the summary
        // for the next game.
        RelativeLayout.LayoutParams paramsDifi = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        paramsDifi.addRule(RelativeLayout.BELOW, R.id.pts_record);
        rlDificultad.setLayoutParams(paramsDifi);
        rlDificultad.setVisibility(View.VISIBLE);

        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        // Compares this game with the stored best for nom_juego. No row and 0 points: shows 0
        // without saving. No row and more points: inserts a row. A stored score lower than this
        // one: updates the row. Otherwise the stored best is shown in white. New records are shown
        // in gold (#DBA901).
        Juego juego;
        juego = recuperarPunt(nom_juego);

        if (juego == null) {
            if (contPuntos == 0) {

                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));

            } else {
                guardarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);

                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            if ((Integer.valueOf(juego.getMax_puntuacion())) < contPuntos) {
                ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);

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
        // Reset so the next game's record counts as not submitted unless subirPuntuacionPlayGame
        // runs again.
        puntuacionSubida = false;
    }

    /**
     * Sends contPuntos to the leaderboard for the current difficulty (any value other than 1 or 2
     * uses the hard leaderboard). It also sets puntuacionSubida, which mostrarPuntuacionFinal
     * saves later with the local record, so it must run before that save.
     */
    private void subirPuntuacionPlayGame(){
        if (Dificultad == 1) {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_greater_or_lesser_easy), contPuntos);
        } else if (Dificultad == 2) {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_greater_or_lesser_medium), contPuntos);
        } else {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_greater_or_lesser_hard), contPuntos);
        }
        puntuacionSubida = true;
    }

    /**
     * Unlocks at most one threshold achievement, for the difficulty just played: 4000 points on
     * easy or medium, 5000 on hard. The balanced achievement is incremented by 1 on every
     * signed-in finish, whatever the score.
     */
    private void comprobarLogros() {

        if (Dificultad == 1 && contPuntos >= 4000){
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_absolute_truth_easy));

        } else if (Dificultad == 2 && contPuntos >= 4000){
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_absolute_truth_medium));

        } else if (Dificultad == 3 && contPuntos >= 5000){
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_absolute_truth_hard));
        }

            Games.Achievements.increment(getApiClient(), getString(R.string.achievement_balanced_balance), 1);
    }

    /**
     * Builds one easy expression, stores its text in operacionCreada and returns its value. Half
     * the time it is a lone number from 1 to 99; otherwise it is one of four equally likely
     * operations with small operands, each giving a non-negative integer.
     */
    private int createOpFacil() {
        int num = 0;

        Random tipoDeCreacion = new Random();
        // tipoOp is drawn even when a lone number is chosen, but it only matters in the else
        // branch.
        int tipoOp = tipoDeCreacion.nextInt(4) + 1;

        boolean soloNumero = !tipoDeCreacion.nextBoolean();

        if (soloNumero) {
            int mayorNum = tipoDeCreacion.nextInt(99) + 1;
            num = mayorNum;
            operacionCreada = String.valueOf(num);
        } else {

            int otroNum1 = 0;
            int otroNum2 = 0;

            //SUMA
            if (tipoOp == 1) {
                // Sum of two values from 1 to 14, so the result is 2 to 28; for example "9 + 6"
                // returns 15.
                otroNum1 = tipoDeCreacion.nextInt(14) + 1;
                otroNum2 = tipoDeCreacion.nextInt(14) + 1;

                num = otroNum1 + otroNum2;

                operacionCreada = otroNum1 + " + " + otroNum2;

            }

            //RESTA
            if (tipoOp == 2) {
                otroNum1 = tipoDeCreacion.nextInt(14) + 1;
                otroNum2 = tipoDeCreacion.nextInt(14) + 1;

                // The larger operand goes first, so the result is never negative: drawing 4 and 11
                // shows "11 - 4" and returns 7, and equal draws return 0.
                if (otroNum1 > otroNum2) {
                    num = otroNum1 - otroNum2;
                    operacionCreada = otroNum1 + " - " + otroNum2;
                } else {
                    num = otroNum2 - otroNum1;
                    operacionCreada = otroNum2 + " - " + otroNum1;
                }

            }

            //MULTIPLICACION
            if (tipoOp == 3) {
                // Factors from 1 to 7 and from 1 to 4, displayed with the 1-to-4 factor first:
                // draws of 6 and 3 show "3 * 6" and return 18.
                otroNum1 = tipoDeCreacion.nextInt(7) + 1;
                otroNum2 = tipoDeCreacion.nextInt(4) + 1;

                num = otroNum1 * otroNum2;

                operacionCreada = otroNum2 + " * " + otroNum1;
            }

            //DIVISION
            if (tipoOp == 4) {

                // Division is built backwards from the quotient, so it is always exact. A quotient
                // of 5 and a divisor of 3 give 15, shown as "15 / 3", and 15 / 3 returns 5;
                // quotients range from 1 to 8.
                otroNum1 = tipoDeCreacion.nextInt(8) + 1;
                otroNum2 = tipoDeCreacion.nextInt(4) + 1;

                int divisor = otroNum1 * otroNum2;

                num = divisor / otroNum2;

                operacionCreada = divisor + " / " + otroNum2;
            }
        }
        return num;
    }

    /**
     * Same structure as the easy builder, but it always builds an operation. difi 2 uses the
     * medium ranges, and any other value uses the hard ranges.
     */
    private int createOpDificil(int difi) {
        int num = 0;

        Random tipoDeCreacion = new Random();
        int tipoOp = tipoDeCreacion.nextInt(4) + 1;

        //SUMA
        if (tipoOp == 1) {
            int otroNum1 = 0;
            int otroNum2 = 0;

            if (difi == 2) {
                // Medium sums use 1 to 69 for each operand (results 2 to 138); hard sums use 1 to
                // 110 plus 1 to 95 (results 2 to 205).
                otroNum1 = tipoDeCreacion.nextInt(69) + 1;
                otroNum2 = tipoDeCreacion.nextInt(69) + 1;

            } else {
                otroNum1 = tipoDeCreacion.nextInt(110) + 1;
                otroNum2 = tipoDeCreacion.nextInt(95) + 1;
            }

            num = otroNum1 + otroNum2;

            operacionCreada = otroNum1 + " + " + otroNum2;
        }

        //RESTA
        if (tipoOp == 2) {
            int otroNum1 = 0;
            int otroNum2 = 0;

            if (difi == 2) {
                // Subtraction operands range from 1 to 49 for medium, or 1 to 110 and 1 to 95 for
                // hard. They are ordered below, so the result is 0 or more.
                otroNum1 = tipoDeCreacion.nextInt(49) + 1;
                otroNum2 = tipoDeCreacion.nextInt(49) + 1;
            } else {
                otroNum1 = tipoDeCreacion.nextInt(110) + 1;
                otroNum2 = tipoDeCreacion.nextInt(95) + 1;
            }

            if (otroNum1 > otroNum2) {
                num = otroNum1 - otroNum2;
                operacionCreada = otroNum1 + " - " + otroNum2;
            } else {
                num = otroNum2 - otroNum1;
                operacionCreada = otroNum2 + " - " + otroNum1;
            }
        }

        //MULTIPLICACION
        if (tipoOp == 3) {
            int otroNum1 = 0;
            int otroNum2 = 0;

            if (difi == 2) {
                // Medium factors range from 1 to 11 and 1 to 9 (products up to 99); hard factors
                // from 1 to 19 and 1 to 14 (up to 266). For example, hard draws of 17 and 12 show
                // "12 * 17" and return 204.
                otroNum1 = tipoDeCreacion.nextInt(11) + 1;
                otroNum2 = tipoDeCreacion.nextInt(9) + 1;
            } else {
                otroNum1 = tipoDeCreacion.nextInt(19) + 1;
                otroNum2 = tipoDeCreacion.nextInt(14) + 1;
            }

            num = otroNum1 * otroNum2;

            operacionCreada = otroNum2 + " * " + otroNum1;
        }

        //DIVISION
        if (tipoOp == 4) {
            int otroNum1 = 0;
            int otroNum2 = 0;

            if (difi == 2) {
                // Quotient from 1 to 19 and divisor from 1 to 9 for medium, or 1 to 24 and 1 to 19
                // for hard. The dividend is their product, so the division is exact: 23 and 14
                // show "322 / 14" and return 23.
                otroNum1 = tipoDeCreacion.nextInt(19) + 1;
                otroNum2 = tipoDeCreacion.nextInt(9) + 1;
            } else {
                otroNum1 = tipoDeCreacion.nextInt(24) + 1;
                otroNum2 = tipoDeCreacion.nextInt(19) + 1;
            }

            int divisor = otroNum1 * otroNum2;

            num = divisor / otroNum2;

            operacionCreada = divisor + " / " + otroNum2;
        }

        return num;
    }

    /**
     * Builds one round: two expressions of the given difficulty, a random < or > between them, and
     * whether that comparison holds. AnswersOperation then binds that truth value to the buttons.
     * Each side's text is copied from operacionCreada straight after its own builder call.
     */
    private void createOperation(int dificultad) {

        boolean resp = false;
        int valor1=0;
        String text1 = null;
        int valor2=0;
        String text2 = null;

        int difi = 1;

        //facil
        if (dificultad == 1) {
            difi = 1;
            valor1 = createOpFacil();

            text1 = operacionCreada;

            valor2 = createOpFacil();

            text2 = operacionCreada;
        }

        //medio
        else if (dificultad == 2) {
            difi = 2;
            valor1 = createOpDificil(difi);

            text1 = operacionCreada;

            valor2 = createOpDificil(difi);

            text2 = operacionCreada;
        }

        //dificil
        else {
            // Any difficulty other than 1 or 2 builds hard expressions.
            difi = 3;
            valor1 = createOpDificil(difi);

            text1 = operacionCreada;

            valor2 = createOpDificil(difi);

            text2 = operacionCreada;
        }

        Random tipoDeCreacion = new Random();
        // The sign is < or > with equal odds. resp starts false and becomes true only when the
        // displayed comparison holds, so equal values are false under either sign: "3 + 4 < 12" is
        // true (7 < 12), while "2 * 5 > 10" is false.
        int tipoSigno = tipoDeCreacion.nextInt(2) + 1;

        String text3=null;

        if (tipoSigno == 1) {
            text3 = "<";
            if (valor1 < valor2) {
                resp = true;
            }
        }
        if (tipoSigno == 2) {
            text3 = ">";
            if (valor1 > valor2) {
                resp = true;
            }
        }

        // Displayed as left expression, sign, right expression, for example "15 / 3 > 4".
        gameScreen.setText(text1 + " " +text3+ " "+ text2);

        AnswersOperation(resp);
    }

    /**
     * Click handler for the easy checkbox. It makes the three boxes behave as a single choice and
     * keeps Dificultad and nom_juego paired for the next game.
     */
    public void checkedFacil(View view) {
        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificil);
        checkFacil.setChecked(true);
        checkMedio.setChecked(false);
        checkDificil.setChecked(false);
        Dificultad = 1;
        nom_juego = "signo_facil";
    }

    /**
     * Medium counterpart: checks only the middle box and selects difficulty 2 with its own record
     * key.
     */
    public void checkedMedio(View view) {
        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificil);
        checkFacil.setChecked(false);
        checkMedio.setChecked(true);
        checkDificil.setChecked(false);
        Dificultad = 2;
        nom_juego = "signo_medio";
    }

    /**
     * Hard counterpart: checks only the last box and selects difficulty 3 with its own record key.
     */
    public void checkedDificil(View view) {
        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificil);
        checkFacil.setChecked(false);
        checkMedio.setChecked(false);
        checkDificil.setChecked(true);
        Dificultad = 3;
        nom_juego = "signo_dificil";

    }

    /**
     * Binds both answer buttons to the correct answer for the current round. Each listener
     * captures resp and ends by calling createOperation, which calls this method again, so every
     * round replaces both listeners. The true button is right when resp is true; the false button
     * is right when it is false.
     */
    void AnswersOperation(final boolean resp) {
        btnTrue.setVisibility(View.VISIBLE);
        btnFalse.setVisibility(View.VISIBLE);
        btnTrue.setClickable(true);

        btnTrue.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Starts at 200, the medium reward, so the medium branch only adds to the score
                // and the label still shows "+200".
                int puntos = 200;

                if (resp) {

                    contCorrectas = contCorrectas + 1;

                    // A new MediaPlayer is created per tap and released when playback completes.
                    // create returns null when the sound cannot be prepared, and then no sound
                    // plays.
                    if (Sonido == true) {
                        MediaPlayer player;
                        player = MediaPlayer.create(MathSigno.this, R.raw.coin);

                        if (player != null) {
                            player.start();
                            player
                                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.stop();
                                            mp.release();
                                        }

                                    });
                        }
                    }

                    tvPunt.setTextColor(Color.GREEN);
                    if (Dificultad == 1) {
                        puntos = 100;
                        contPuntos = contPuntos + 100;

                    } else if (Dificultad == 2) {
                        contPuntos = contPuntos + 200;

                    } else if (Dificultad == 3) {
                        puntos = 300;
                        contPuntos = contPuntos + 300;

                    } else {
                        puntos = 0;
                    }

                    tvPunt.setText("+" + String.valueOf(puntos));
                    tvPunt.startAnimation(animAciertos);
                    tvAciertos.setText(getString(R.string.puntos) + contPuntos);

                } else {

                    // Wrong answer: a 200 ms vibration if enabled, followed by the wrong-answer
                    // sound if sound is on.
                    if (Vibracion == true) {
                        Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vb.vibrate(200);
                    }

                    if (Sonido == true) {
                        MediaPlayer player;
                        player = MediaPlayer.create(MathSigno.this, R.raw.wrong);

                        if (player != null) {
                            player.start();
                            player
                                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.stop();
                                            mp.release();
                                        }

                                    });

                        }
                    }

                    contFallos = contFallos + 1;

                    int puntos2 = 0;
                    tvPunt.setTextColor(Color.RED);

                    if (Dificultad == 1) {
                        puntos2 = 200;
                        contPuntos = contPuntos - 200;

                    } else if (Dificultad == 2) {
                        puntos2 = 400;
                        contPuntos = contPuntos - 400;

                    } else if (Dificultad == 3) {
                        puntos2 = 600;
                        contPuntos = contPuntos - 600;
                    }

                    // The score is clamped at zero. With 300 points on medium, a wrong answer
                    // gives −100, which is stored as 0, and the floating label shows "0" instead
                    // of "-400".
                    if (contPuntos <= 0) {
                        contPuntos = 0;
                        tvPunt.setText("0");

                    } else {
                        tvPunt.setText("-" + String.valueOf(puntos2));
                    }
                    tvPunt.startAnimation(animAciertos);
                    tvAciertos.setText(getString(R.string.puntos) + contPuntos);

                }
                // In a test run the next round's difficulty cycles 2, 3, 1, 2…, beginning after
                // the first round; the points still follow Dificultad.
                if (test != null) {
                    testDificultad++;

                    if (testDificultad == 4) {
                        testDificultad = 1;
                    }

                    if (testDificultad == 1) {
                        createOperation(1);
                    } else if (testDificultad == 2) {
                        createOperation(2);
                    } else if (testDificultad == 3) {
                        createOperation(3);
                    }
                } else {
                    // In normal play every round uses the selected difficulty.
                    createOperation(Dificultad);
                }
            }
        });

        btnFalse.setClickable(true);

        // Mirror of the true button: here a correct answer means resp is false. Scoring, feedback,
        // clamping and the choice of the next round are the same.
        btnFalse.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {

                int puntos = 200;

                if (!resp) {

                    contCorrectas = contCorrectas + 1;

                    if (Sonido == true) {
                        MediaPlayer player;
                        player = MediaPlayer.create(MathSigno.this, R.raw.coin);

                        if (player != null) {
                            player.start();
                            player
                                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.stop();
                                            mp.release();
                                        }

                                    });
                        }
                    }

                    tvPunt.setTextColor(Color.GREEN);
                    if (Dificultad == 1) {
                        puntos = 100;

                        contPuntos = contPuntos + 100;

                    } else if (Dificultad == 2) {
                        contPuntos = contPuntos + 200;

                    } else if (Dificultad == 3) {
                        puntos = 300;
                        contPuntos = contPuntos + 300;

                    } else {
                        puntos = 0;

                    }

                    tvPunt.setText("+" + String.valueOf(puntos));
                    tvPunt.startAnimation(animAciertos);
                    tvAciertos.setText(getString(R.string.puntos) + contPuntos);


                } else {

                    if (Vibracion == true) {
                        Vibrator vb = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vb.vibrate(200);
                    }

                    if (Sonido == true) {
                        MediaPlayer player;
                        player = MediaPlayer.create(MathSigno.this, R.raw.wrong);

                        if (player != null) {
                            player.start();
                            player
                                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        public void onCompletion(MediaPlayer mp) {
                                            mp.stop();
                                            mp.release();
                                        }

                                    });

                        }
                    }

                    contFallos = contFallos + 1;

                    int puntos2 = 0;
                    tvPunt.setTextColor(Color.RED);

                    if (Dificultad == 1) {
                        puntos2 = 200;
                        contPuntos = contPuntos - 200;

                    } else if (Dificultad == 2) {
                        puntos2 = 400;
                        contPuntos = contPuntos - 400;

                    } else if (Dificultad == 3) {
                        puntos2 = 600;
                        contPuntos = contPuntos - 600;

                    }

                    if (contPuntos <= 0) {
                        contPuntos = 0;
                        tvPunt.setText("0");


                    } else {
                        tvPunt.setText("-" + String.valueOf(puntos2));
                    }

                    tvPunt.startAnimation(animAciertos);
                    tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                }
                // Same test-run cycle as the true button; both listeners share testDificultad, so
                // the cycle continues whichever button is tapped.
                if (test != null) {
                    testDificultad++;

                    if (testDificultad == 4) {
                        testDificultad = 1;
                    }

                    if (testDificultad == 1) {
                        createOperation(1);
                    } else if (testDificultad == 2) {
                        createOperation(2);
                    } else if (testDificultad == 3) {
                        createOperation(3);
                    }
                } else {
                    createOperation(Dificultad);
                }
            }
        });
    }

    /**
     * Inserts the first record row for a game, binding all values as strings through placeholders.
     * punt_subida becomes "true" or "false", which recuperarPunt later compares with "true". The
     * connection is closed right after the insert.
     */
    public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida)
    {
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());

        SQLiteDatabase baseDeDatos = admin.getWritableDatabase();
        baseDeDatos.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                "VALUES (?,?,?)", new Object[]{String.valueOf(nom_juego), String.valueOf(max_puntuacion), String.valueOf(punt_subida)});
        baseDeDatos.close();
    }

    /**
     * Overwrites the best score and the submission flag of the existing row for nom_juego. The
     * summary calls it only after recuperarPunt found a stored score lower than this game's.
     */
    public void ActualizarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida)
    {
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());

        SQLiteDatabase baseDeDatos = admin.getWritableDatabase();
        baseDeDatos.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{String.valueOf(max_puntuacion), String.valueOf(punt_subida), String.valueOf(nom_juego)});
        baseDeDatos.close();
    }
    /**
     * Returns the row for nom_juego as a Juego, or null if there is none. Columns are read by
     * position 1 to 3, so this depends on the table's column order; if several rows match, the
     * last one read is returned.
     */
    private Juego recuperarPunt(String nom_juego){
        CrearBaseDeDatos admin =
                new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());

        SQLiteDatabase baseDeDatos = admin.getWritableDatabase();
        Cursor fila = baseDeDatos.rawQuery
                ("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{String.valueOf(nom_juego)});

        Juego juego = null;
        if (fila.moveToFirst()) {
            do {
                juego = new Juego();

                juego.setNom_juego(fila.getString(1));
                juego.setMax_puntuacion(fila.getString(2));
                // The stored flag text turns back into a boolean only when it is exactly "true".
                juego.setPunt_subida(fila.getString(3).equals("true"));

            } while (fila.moveToNext());
        }
        baseDeDatos.close();
        return juego;
    }

    /**
     * Sizes the views from the screen's pixel dimensions, then picks text sizes by screen diagonal
     * and density. It runs once from onCreate after the views are found and writes the sizes into
     * each view's layout params.
     */
    private void resizeObjects() {
        int ancho = getPixelsWidth();
        int alto = getPixelsHeight();
        double pulgadasPantalla = getScreenInches();

        RelativeLayout rlbarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
        CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificil);

        checkFacil.setTypeface(face);
        checkFacil.setPaintFlags(checkFacil.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        checkMedio.setTypeface(face);
        checkMedio.setPaintFlags(checkMedio.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);
        checkDificil.setTypeface(face);
        checkDificil.setPaintFlags(checkDificil.getPaintFlags()
                | Paint.SUBPIXEL_TEXT_FLAG);

        ViewGroup.LayoutParams layoutParamsAlto = (ViewGroup.LayoutParams) rlbarraTiempo.getLayoutParams();
        // The time bar's height is a thirteenth of the screen height, so 1920 px gives 147 px.
        layoutParamsAlto.height = alto / 13;
        // asigno los params al layout
        rlbarraTiempo.getLayoutParams().height = alto / 13;

        ViewGroup.LayoutParams layoutParamsAncho = (ViewGroup.LayoutParams) gameScreen.getLayoutParams();
        // The expression area is 9/10 of the width wide and half the width tall, with integer
        // division applied first; a 1080 px width gives 972 × 540.
        layoutParamsAncho.width = (ancho / 10) * 9;
        // asigno los params al layout
        gameScreen.getLayoutParams().width = (ancho / 10) * 9;

        ViewGroup.LayoutParams layoutParamsAlto2 = (ViewGroup.LayoutParams) gameScreen.getLayoutParams();
        layoutParamsAlto2.height = (ancho / 4) * 2;
        // asigno los params al layout
        gameScreen.getLayoutParams().height = (ancho / 4) * 2;

        ViewGroup.LayoutParams layoutParamsAnchoBtnEmp = (ViewGroup.LayoutParams) btnEmpezar.getLayoutParams();
        // The start button is 2.4 quarter-widths wide and width/5.8 tall, so 1080 px gives 648 ×
        // 186.
        layoutParamsAnchoBtnEmp.width = (int) ((ancho / 4) * 2.4);
        // asigno los params al layout
        btnEmpezar.getLayoutParams().width = (int) ((ancho / 4) * 2.4);


        ViewGroup.LayoutParams layoutParamsAltoBtnEmp = (ViewGroup.LayoutParams) btnEmpezar.getLayoutParams();
        layoutParamsAltoBtnEmp.height = (int) (ancho / 5.8);
        // asigno los params al layout
        btnEmpezar.getLayoutParams().height = (int) (ancho / 5.8);


        ViewGroup.LayoutParams layoutParamsAnchoBtnTrue = (ViewGroup.LayoutParams) btnTrue.getLayoutParams();
        // The answer buttons are squares a third of the width on each side: 360 px at a 1080 px
        // width.
        layoutParamsAnchoBtnTrue.width = ancho / 3;
        // asigno los params al layout
        btnTrue.getLayoutParams().width = ancho / 3;

        ViewGroup.LayoutParams layoutParamsAltoBtnTrue = (ViewGroup.LayoutParams) btnTrue.getLayoutParams();
        layoutParamsAltoBtnTrue.height = ancho / 3;
        // asigno los params al layout
        btnTrue.getLayoutParams().height = ancho / 3;

        ViewGroup.LayoutParams layoutParamsAnchoBtnFalse = (ViewGroup.LayoutParams) btnFalse.getLayoutParams();
        layoutParamsAnchoBtnFalse.width = ancho / 3;
        // asigno los params al layout
        btnFalse.getLayoutParams().width = ancho / 3;

        ViewGroup.LayoutParams layoutParamsAltoBtnFalse = (ViewGroup.LayoutParams) btnFalse.getLayoutParams();
        layoutParamsAltoBtnFalse.height = ancho / 3;
        // asigno los params al layout
        btnFalse.getLayoutParams().height = ancho / 3;

        ViewGroup.LayoutParams layoutParamsAnchoBarra = (ViewGroup.LayoutParams) barra.getLayoutParams();
        // The bar is 8.5 tenths of the width wide and 5% of the width tall. At 1080 px this gives
        // 918 × 50, because 1080/100 is truncated to 10 before multiplying.
        layoutParamsAnchoBarra.width = (int) ((ancho / 10) * 8.5);
        // asigno los params al layout
        barra.getLayoutParams().width = (int) ((ancho / 10) * 8.5);

        ViewGroup.LayoutParams layoutParamsAltoBarra = (ViewGroup.LayoutParams) barra.getLayoutParams();
        layoutParamsAltoBarra.height = (ancho / 100) * 5;
        // asigno los params al layout
        barra.getLayoutParams().height = (ancho / 100) * 5;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)checkFacil.getLayoutParams();
        // Spacing around the middle checkbox: easy gets a right margin of width/15 (72 px at 1080)
        // and hard a left margin of width/25 (43 px).
        params.setMargins(0, 0, ancho/15, 0);
        checkFacil.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)checkDificil.getLayoutParams();
        params2.setMargins(ancho/25, 0, 0, 0);
        checkDificil.setLayoutParams(params2);

        RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
        // The board and the summary panel get the same size: 6/7 of the width by 2/5 of the
        // height.
        rlPizarra.getLayoutParams().width = (ancho / 7) * 6;
        rlPizarra.getLayoutParams().height = (alto / 5) * 2;

        rlJuegoFinalizado.getLayoutParams().width = (ancho / 7) * 6;
        rlJuegoFinalizado.getLayoutParams().height = (alto / 5) * 2;

        // For non-premium users the instructions scroll area is limited to 3.3 sixths of the
        // height, 1056 px on a 1920 px screen.
        if(!Premium.getPremium()) {
            ScrollExplic.getLayoutParams().height = (int)((alto / 6) * 3.3);
        }

        ImageView cuerdas = (ImageView) findViewById(R.id.cuerdas_pizarra);
        ViewGroup.LayoutParams layoutParamsAltoCuerdas = (ViewGroup.LayoutParams) cuerdas.getLayoutParams();
        layoutParamsAltoCuerdas.height = ancho / 8;
        // asigno los params al layout
        cuerdas.getLayoutParams().height = ancho / 8;

        ViewGroup.LayoutParams layoutParamsAnchoCuerdas = (ViewGroup.LayoutParams) cuerdas.getLayoutParams();
        layoutParamsAnchoCuerdas.width = ancho / 3;
        // asigno los params al layout
        cuerdas.getLayoutParams().width = ancho / 3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Text sizes in sp. Screens over 6 inches get the large set. Otherwise, high-density
        // screens under 1000 px (height at 320 dpi or more, or width above 400 dpi) get the small
        // set. Otherwise, screens under 800 px tall only get margin changes.
        if (pulgadasPantalla > 6) {
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP,45);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            btnTrue.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
            btnFalse.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            TextView explic = (TextView) findViewById(R.id.explic_mathSigno);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            TextView comojugar = (TextView) findViewById(R.id.comojugar_mathSigno);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);

        }else if((alto < 1000 && metrics.densityDpi>=320) || (ancho < 1000 && metrics.densityDpi>400)){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            btnTrue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            btnFalse.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            TextView explic = (TextView) findViewById(R.id.explic_mathSigno);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            TextView comojugar = (TextView) findViewById(R.id.comojugar_mathSigno);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if(alto < 800){
            RelativeLayout.LayoutParams paramsEmpezar = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            // 5 dp converted to pixels with rounding: a density of 2.0 gives 10.5, which becomes
            // 10.
            int margenDps = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
            paramsEmpezar.setMargins(0, 0, 0, margenDps);
            btnEmpezar.setLayoutParams(paramsEmpezar);


            RelativeLayout.LayoutParams paramsDifi = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
            // The difficulty panel gets a negative bottom margin of the same 5 dp.
            paramsDifi.setMargins(0, 0, 0, -margenDps);
            rlDificultad.setLayoutParams(paramsDifi);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }

        // The ranking button is a sixth of the width and 99% of the start button's height, read
        // after that height was set above.
        int altoBtnEmpezar = btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().width = ancho / 6;
        // asigno los params al layout
        btnRanking.getLayoutParams().height = (int)(altoBtnEmpezar*0.99);
    }

    /**
     * Pixel width of the default display, read fresh from the window manager on every call;
     * getPixelsHeight below does the same for the height.
     */
    private int getPixelsWidth() {
        DisplayMetrics metricsB = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metricsB);
        return metricsB.widthPixels;
    }

    private int getPixelsHeight() {
        DisplayMetrics metricsB = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metricsB);
        return metricsB.heightPixels;
    }

    /**
     * Estimates the diagonal in inches from the physical x and y dpi. If the width is under 800 px
     * but the estimate exceeds 6 inches, it is recomputed with densityDpi: 720 × 1280 at 320 dpi
     * gives 2.25 and 4 inches and a diagonal of about 4.59.
     */
    private double getScreenInches() {
        DisplayMetrics metricsB = getResources().getDisplayMetrics();

        double x = metricsB.widthPixels / metricsB.xdpi, y = metricsB.heightPixels / metricsB.ydpi;
        double pulgadasPantalla = Math.sqrt(x * x + y * y);

        //si el ancho es pequeño y salen más de 6 pulgadas, se recalcula con densityDpi
        if (metricsB.widthPixels < 800 && pulgadasPantalla > 6) {
            double x1 = (double) metricsB.widthPixels / metricsB.densityDpi, y1 = ((double) metricsB.heightPixels / metricsB.densityDpi);
            pulgadasPantalla = (double) Math.sqrt(x1 * x1 + y1 * y1);
        }

        return pulgadasPantalla;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancels the timer so onFinish can no longer run finalizar. The games counter is then updated
     * as in finalizar, with the interstitial shown 50 ms later when the counter is 2, so leaving
     * during a game also counts toward the next ad.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timer != null) {
            timer.cancel();
        }
        if(!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                }, 50);
            } else {
                int px = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(px + 1);
            }
        }

        finish();
        // Applies a fade transition as the screen closes.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sign-in callbacks required by BaseGameActivity, left empty; this screen checks sign-in
     * through isSignedIn when it needs it.
     */
    public void onSignInFailed() {
    }

    public void onSignInSucceeded() {
    }

    /**
     * Pause and resume toggle segundoPlano, so the time-out vibration is skipped while the screen
     * is hidden.
     */
    @Override
    protected void onPause(){
        super.onPause();
        segundoPlano = true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        segundoPlano = false;
    }

}
