/*
 * Runs a timed mental-arithmetic game on Android: the player reads an operation on the board,
 * types digits on an eleven-button keypad, and each answer is graded as soon as it has as many
 * digits as the correct result. A round starts from the start button, or from a 3-2-1 countdown
 * when the launching intent carries a TEST extra, and lasts 60 seconds. While it runs, the score,
 * hit and miss counters and the expected answer live in activity fields that the operation
 * generators, the keypad listeners and the checker all share. At the end, a normal round shows a
 * result board, keeps the best score per difficulty in a local SQLite table, and reports to Play
 * Games leaderboards and achievements when the player is signed in. A test round instead returns
 * its counts to the caller. Banner and interstitial ads are loaded only for non-premium users.
 */
package renvitra.brain.games;

import android.app.Activity;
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
import android.util.TypedValue;
import android.view.View;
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
 * Game screen activity; inherits sign-in, the API client and isSignedIn() from BaseGameActivity.
 */
public class MathCalcu extends BaseGameActivity {
    private TextView tvTime;
    private TextView tvresp;
    private TextView tvPunt;
    private TextView tvAciertos;
    private TextView txtTime;
    private TextView gameScreen;
    private TextView txtAciertosResp;
    private TextView AciertosResp;
    private TextView txtFallosResp;
    private TextView FallosResp;
    private TextView txtMediaResp;
    private TextView MediaResp;
    private TextView txtPtsFinales;
    private TextView PtsFinales;
    private TextView txtTiempoFinalizado;
    private TextView txtpts_max;
    private TextView pts_record;
    private final String LOCATION_PATH="fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2="fonts/Crayon_Crumble.ttf";
    private int contPuntos=0;
    private String userResp="";
    /**
     * Shadow radius and offset in pixels, set in onCreate to 5% of the timer text size. It must be
     * set before resizeObjects() runs, because that method uses it as the shadow of all eleven
     * keypad buttons.
     */
    int shadow2;
    /**
     * UserDigit counts the digits typed for the current question and is reset by each generator.
     * Dificultad is 1, 2 or 3 and selects the generator, the points per hit or miss, the
     * leaderboard and the achievement threshold.
     */
    private int UserDigit=0,Dificultad=1;
    /**
     * Row key in the local scores table. It changes together with Dificultad in the checkbox
     * handlers, so each difficulty keeps its own record.
     */
    private String nom_juego="calcu_facil";
    /**
     * True between onPause and onResume. The timer reads it so that it does not vibrate when the
     * round ends while the activity is in the background.
     */
    private boolean segundoPlano=false;
    private int contFallos=0,contCorrectas=0;
    private CountDownTimer timer;
    private Button btnEmpezar;
    private Button btnRanking;
    private int PixelsHeight;
    private Animation animFadeout2;
    private Animation animAciertos;
    private Animation animBounce;
    private Animation animTiempoTerminado;
    private Animation animNumerosTest;
    private AdView adView;
    private InterstitialAd interstitial;
    private Typeface face;
    private Typeface faceTiza;
    private SharedPreferences prefs;
    private RelativeLayout rlJuegoFinalizado;
    private RelativeLayout rlTiempoTerminado;
    private RelativeLayout rlDificultad;
    private ImageView barra;
    /**
     * Non-null only when the intent carried a TEST extra. It switches finalizar() to returning
     * results and makes ComprobarResp cycle through the difficulties.
     */
    private String test=null;
    private ScrollView ScrollExplic;
    /**
     * Difficulty of the next test question. It rotates 1, 2, 3, 1 after each answer and is
     * separate from Dificultad, which still sets the points.
     */
    private int testDificultad=1;
    private boolean Sonido;
    private boolean Vibracion;
    /**
     * Value shown by the pre-test countdown. It starts at 3 and is decremented twice, so the
     * numbers shown are 3, 2, 1.
     */
    private int numCuentaAtrasTest=3;
    /**
     * Set to true after the score is sent to the leaderboard, then saved in the local row's
     * punt_subida column. mostrarPuntuacionFinal resets it after the row is written, so each round
     * starts from false.
     */
    private boolean puntuacionSubida=false;
    /**
     * Left position of the start button, captured the first time the signed-in layout is applied.
     * Later rounds reuse it instead of the already shifted position, so the button does not move
     * further left every round.
     */
    private int btnEmpezarXposition=0;
    /**
     * Remembers a sign-in seen at ad-load time or at a result screen, so the ranking layout is
     * still applied when isSignedIn() is false at that moment.
     */
    private boolean logueado=false;

    final int RC_RESOLVE = 5000;

    // Request code used when showing the leaderboard
    final int RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences are read before the layout is inflated. When the "Google_play"
        // preference is false, the game helper is told to make zero automatic sign-in attempts.
        // Vibration and sound both default to on.
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (!prefs.getBoolean("Google_play", true)) {
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        Vibracion=prefs.getBoolean("Vibracion",true);
        Sonido=prefs.getBoolean("Sonido",true);

        // The order below matters. Every view field is looked up before resizeObjects() runs, and
        // PixelsHeight and shadow2 are computed first because resizeObjects() reads them.
        setContentView(R.layout.activity_math_calcu);

        animAciertos= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animFadeout2= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out);
        animTiempoTerminado= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_tiempo_terminado);
        animNumerosTest= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_numeros_test);

        face= Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza=Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        btnEmpezar=findViewById(R.id.btnEmpezarCalcu);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        // The start button's shadow is 7% of its text size. For example, 60 px text gives int(4.2)
        // = 4 px of radius and offset.
        int shadow=(int)(btnEmpezar.getTextSize()*0.07);
        btnEmpezar.setShadowLayer(shadow,shadow,shadow,Color.BLACK);

        tvTime=findViewById(R.id.time);
        tvresp=findViewById(R.id.tvresp);
        barra=findViewById(R.id.barra);
        tvresp.setTypeface(face);
        tvresp.setPaintFlags(tvresp.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        shadow2=(int)(tvTime.getTextSize()*0.05);
        tvresp.setShadowLayer(shadow2,shadow2,shadow2,Color.BLACK);

        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        tvTime.setShadowLayer(shadow2,shadow2,shadow2,Color.BLACK);

        tvPunt=findViewById(R.id.puntosMathCalcu);

        gameScreen=findViewById(R.id.gameScreenMathCalcu);
        gameScreen.setTypeface(face);
        gameScreen.setPaintFlags(gameScreen.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        gameScreen.setShadowLayer(shadow2,shadow2,shadow2,Color.BLACK);

        tvAciertos=findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(shadow2,shadow2,shadow2,Color.BLACK);

        // PixelsHeight is cached once here and reused for every later layout decision.
        PixelsHeight=getPixelsHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPunt
                .getLayoutParams();
        // The floating points label sits one ninth of the screen height from the top. For example,
        // 1920 px gives a 213 px margin.
        params.setMargins(0, PixelsHeight/9, 0, 0);
        tvPunt.setLayoutParams(params);

        txtTime=findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadow2,shadow2,shadow2,Color.BLACK);

        rlDificultad=findViewById(R.id.rlElegirDificultad);
        ScrollExplic=findViewById(R.id.scrollExplic);

        TextView explic=findViewById(R.id.explic_mathCalcu);
        explic.setTypeface(face);

        TextView comoJugar=findViewById(R.id.comojugar_mathCalcu);
        comoJugar.setTypeface(face);
        comoJugar.setPaintFlags(comoJugar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max=findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        pts_record=findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking=findViewById(R.id.btnRanking);

        rlTiempoTerminado=findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado=findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);

        rlJuegoFinalizado=findViewById(R.id.rlJuegoFinalizadoMathCalcu);
        PtsFinales=findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        AciertosResp=findViewById(R.id.AciertosResp);
        AciertosResp.setTypeface(faceTiza);
        FallosResp=findViewById(R.id.FallosResp);
        FallosResp.setTypeface(faceTiza);
        MediaResp=findViewById(R.id.MediaResp);
        MediaResp.setTypeface(faceTiza);
        txtPtsFinales=findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtAciertosResp=findViewById(R.id.txtAciertosResp);
        txtAciertosResp.setTypeface(faceTiza);
        txtFallosResp=findViewById(R.id.txtFallosResp);
        txtFallosResp.setTypeface(faceTiza);
        txtMediaResp=findViewById(R.id.txtMediaResp);
        txtMediaResp.setTypeface(faceTiza);


        resizeObjects();

        // For non-premium users the ads SDK is initialised and a banner requested. Any exception
        // from loading the banner is swallowed so that the game still starts.
        if(!Premium.getPremium()) {
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            try {
                cargarAnuncio();
            } catch (Exception ex) { }
        }

        // A "TEST" extra equal to "test" skips the menu and starts the countdown straight away.
        // Any other value still sets test, so the round is still treated as a test round when it
        // ends.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            test=extras.getString("TEST");

            if(test.equals("test")){
                empezarTest();
            }
        }

        // The interstitial is preloaded only when the shared game counter has reached 2. That is
        // the round after which finalizar() or onBackPressed() will try to show it. Test rounds
        // never preload it.
        if(!Premium.getPremium() && JuegosJugados.getVariable()==2 && test==null){
            try {
                AnuncioPantallaCompleta();
            } catch (Exception ex) { }
        }
    }

    /**
     * Hides the menu, shows 3, then after 1.8 s shows 2, and after another 1.8 s shows 1. The
     * listener is attached only at that last step, so only the end of the "1" animation calls
     * startGame(btnEmpezar). The round then begins with Dificultad still at its value from
     * onCreate, which is 1 unless a checkbox was used.
     */
    private void empezarTest(){
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        gameScreen.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);

        final TextView tv=findViewById(R.id.txtNumTest);
        tv.setTypeface(face);
        tv.setPaintFlags(tv.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        tv.setText(String.valueOf(numCuentaAtrasTest));
        tv.startAnimation(animNumerosTest);

        new Handler().postDelayed(new Runnable() { public void run() {
            numCuentaAtrasTest--;
            tv.setText(String.valueOf(numCuentaAtrasTest));
            tv.startAnimation(animNumerosTest);
            new Handler().postDelayed(new Runnable() { public void run() {
                numCuentaAtrasTest--;
                tv.setText(String.valueOf(numCuentaAtrasTest));
                tv.startAnimation(animNumerosTest);

                animNumerosTest.setAnimationListener(new Animation.AnimationListener() {
                    @Override public void onAnimationStart(Animation a) { }
                    @Override public void onAnimationRepeat(Animation a) { }
                    @Override public void onAnimationEnd(Animation a) {
                        startGame(btnEmpezar);
                    }
                });
            } }, 1800); }
        }, 1800);
    }

    /**
     * Loads the banner. When the "personalizedAds" preference is not "si", including when it is
     * unset, the request carries the AdMob network extra npa=1, which asks for non-personalised
     * ads.
     */
    private void cargarAnuncio(){
        adView =findViewById(R.id.ad_view);

        AdRequest adRequest;

        if(prefs.getString("personalizedAds","").toString().equals("si")){
            adRequest=new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        adView.loadAd(adRequest);
    }

    /**
     * Also records a current sign-in in logueado, then creates a new interstitial and loads it
     * asynchronously. It is shown later by mostrarAnuncioInterstitial() only if loading has
     * finished by then.
     */
    private void AnuncioPantallaCompleta(){
        if(!logueado && isSignedIn()){
            logueado=true;
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adRequest;

        if(prefs.getString("personalizedAds","").toString().equals("si")){
            adRequest=new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only if it has loaded. Any exception is ignored, including the one
     * raised when no interstitial was ever created because the counter was not 2 at load time.
     */
    private void mostrarAnuncioInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch (Exception ex){}
    }

    /**
     * Resets the round and starts the clock. The result board is hidden, the three counters are
     * zeroed, and btn1 to btn11 are looked up by resource name and re-enabled, because finalizar()
     * disabled them at the end of the previous round.
     */
    private void createCountDownTimer(){
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);

        contFallos=0;
        contCorrectas=0;
        contPuntos=0;

        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos) + contPuntos);

        Button btn_gen;

        for(int i=1;i<12;i++) {
            String idBtn = "btn" + i;
            btn_gen = findViewById(getResources().getIdentifier(idBtn, "id", getPackageName()));

            btn_gen.setTypeface(face);
            btn_gen.setPaintFlags(btn_gen.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
            btn_gen.setPressed(false);
            btn_gen.setEnabled(true);
        }

        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);

        // The timer runs 60 s with a 1 ms requested tick, so the display refreshes as often as the
        // timer delivers ticks.
        timer = new CountDownTimer(60000, 1) {
            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                // The seconds value is truncated, not rounded. 59,999 ms shows "00:59" and 9,400
                // ms shows "00:09". The zero padding applies only below 10.
                long seconds = (millis / 1000);

                if(seconds< 10){
                    tvTime.setText("00:0"+String.valueOf(seconds));
                }else{
                    tvTime.setText("00:"+String.valueOf(seconds));
                }
            }

            public void onFinish() {
                // Vibrates for 300 ms only in the foreground and when vibration is enabled.
                // finalizar() then handles the end of the round.
                timer.cancel();

                if(!segundoPlano && Vibracion) {
                    ((Vibrator) MathCalcu.this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
                }

                finalizar();
            }
        };
        timer.start();
    }

    /**
     * Entry point for the start button and the end of the test countdown. It preloads the
     * interstitial when this is an ad round, hides the menu panels and the previous "time over"
     * banner, and shows the board.
     */
    public void startGame(View v){
        if(!Premium.getPremium() && JuegosJugados.getVariable()==2 && test==null){
            AnuncioPantallaCompleta();
        }

        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);

        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        barra.setVisibility(View.VISIBLE);

        gameScreen.setVisibility(View.VISIBLE);

        // The first question is generated before the timer starts, so the keypad already has
        // listeners when the clock begins. A Dificultad other than 1, 2 or 3 would leave the board
        // empty.
        if(Dificultad==1){
            createOpFacil(1);
        }else if(Dificultad==2){
            createOpMedia();
        }else if(Dificultad==3){
            createOpDificil(3);
        }

        createCountDownTimer();
    }

    /**
     * Ends a round. It disables and hides all eleven keypad buttons so that no answer can be
     * graded after the time is up, then either returns results or plays the end-of-round sequence.
     */
    private void finalizar(){
        Button btn_gen;

        for(int i=1;i<12;i++) {
            String idBtn = "btn" + i;
            btn_gen = findViewById(getResources().getIdentifier(idBtn, "id", getPackageName()));

            btn_gen.setClickable(false);
            btn_gen.setSelected(false);
            btn_gen.setEnabled(false);
            btn_gen.setVisibility(View.GONE);
        }

        // In test mode the score, hits and misses are put as strings into the launching intent
        // itself, returned with RESULT_OK, and the activity finishes without a result board.
        if(test!=null){
            Intent data=getIntent();
            data.putExtra("puntuacion",String.valueOf(contPuntos));
            data.putExtra("correctas",String.valueOf(contCorrectas));
            data.putExtra("fallos",String.valueOf(contFallos));
            setResult(Activity.RESULT_OK,data);
            finish();
        }else {
            tvTime.setVisibility(View.INVISIBLE);
            txtTime.setVisibility(View.INVISIBLE);
            gameScreen.setVisibility(View.INVISIBLE);
            gameScreen.setText("");
            tvresp.setVisibility(View.GONE);
            barra.setVisibility(View.GONE);

            tvAciertos.setVisibility(View.INVISIBLE);

            // The "time over" banner zooms in and fades out after 1 s. Only when the fade ends do
            // the ad counter update and the result board appear.
            rlTiempoTerminado.setVisibility(View.VISIBLE);
            txtTiempoFinalizado.startAnimation(animTiempoTerminado);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rlTiempoTerminado.startAnimation(animFadeout2);

                    animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation a) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation a) {
                        }

                        @Override
                        public void onAnimationEnd(Animation a) {
                            // Shared counter of finished games for non-premium users. It goes 0,
                            // 1, 2: at 2 the interstitial is shown 100 ms later and the counter
                            // returns to 0; otherwise it is incremented. So an ad is attempted
                            // after every third game.
                            if (!Premium.getPremium()) {
                                if (JuegosJugados.getVariable() == 2) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            mostrarAnuncioInterstitial();
                                            new JuegosJugados().setNumJuegos(0);
                                        }
                                    }, 100); // 0.1 segundos
                                }else{
                                    int numVar=JuegosJugados.getVariable();
                                    numVar++;
                                    new JuegosJugados().setNumJuegos(numVar);
                                }
                            }
                            mostrarPuntuacionFinal();
                        }
                    });
                }
            }, 1000); // 1 segundo
        }
    }

    private void mostrarPuntuacionFinal(){
        if(isSignedIn()){
            subirPuntuacionPlayGame();

            comprobarLogros();
        }else{
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido","false");
            editor.commit();
        }

        txtTiempoFinalizado.setVisibility(View.GONE);
        rlTiempoTerminado.setVisibility(View.GONE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        // The txt* views receive the numeric values here, while their unprefixed counterparts only
        // get fonts and sizes.
        txtPtsFinales.setText(String.valueOf(contPuntos));
        txtAciertosResp.setText(String.valueOf(contCorrectas));
        txtFallosResp.setText(String.valueOf(contFallos));
        int total= contCorrectas+contFallos;
        // Accuracy as a rounded percentage: 7 hits and 3 misses give round(0.7 × 100) = 70%. With
        // no answers, 0/0.0 is NaN and Math.round(NaN) gives 0, so the board shows "0%".
        int media=(int) Math.round(Double.valueOf((contCorrectas / (double) total) * 100));

        txtMediaResp.setText(String.valueOf(media) + "%");

        btnEmpezar.setVisibility(View.VISIBLE);

        // For premium users, who have no banner, the start button's bottom margin scales with the
        // screen height: below 350 px it is H/10, below 500 px it is H/7, otherwise H/6. For
        // example, 1920 px gives 320 px.
        if(Premium.getPremium()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar
                    .getLayoutParams();

            if (PixelsHeight < 350) {
                params.setMargins(0, 0, 0, PixelsHeight / 10);
            } else if (PixelsHeight < 500) {
                params.setMargins(0, 0, 0, PixelsHeight / 7);
            } else {
                params.setMargins(0, 0, 0, PixelsHeight / 6);
            }

            btnEmpezar.setLayoutParams(params);
        }

        // When signed in, the start button is pinned to the left edge, one twelfth of the screen
        // width left of its first recorded position. For example, left 300 px on a 1080 px screen
        // gives a 210 px margin. Its bottom margin is kept, and the ranking button is shown beside
        // it.
        if(isSignedIn() || logueado){
            logueado=true;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar
                    .getLayoutParams();

            int marginBottom=params.bottomMargin;
            int leftPos=btnEmpezar.getLeft();

            if(btnEmpezarXposition==0){
                btnEmpezarXposition=leftPos;
            }

            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(btnEmpezarXposition-(getPixelsWidth()/12),0,0,marginBottom);

            btnEmpezar.setLayoutParams(params);

            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener(){
                @Override public void onClick(View v) {

                    // Opens the leaderboard that matches the current Dificultad. Any value other
                    // than 1 or 2 falls back to the hard board, mirroring
                    // subirPuntuacionPlayGame().
                    String LEADERBOARD_ID;

                    if(Dificultad==1){
                        LEADERBOARD_ID = getString(R.string.leaderboard_calculator_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), LEADERBOARD_ID),RC_UNUSED);
                    }else if(Dificultad==2){
                        LEADERBOARD_ID = getString(R.string.leaderboard_calculator_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), LEADERBOARD_ID),RC_UNUSED);
                    }else{
                        LEADERBOARD_ID = getString(R.string.leaderboard_calculator_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), LEADERBOARD_ID),RC_UNUSED);
                    }
                }
            });
        }
        // After a round, the difficulty selector is anchored below the record line with no
        // margins. This replaces the negative margin set in resizeObjects() for small screens.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlDificultad
                .getLayoutParams();

        params.addRule(RelativeLayout.BELOW, R.id.pts_record);
        params.setMargins(0,0,0,0);

        rlDificultad.setLayoutParams(params);

        rlDificultad.setVisibility(View.VISIBLE);
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        // Compares the round with the stored best for nom_juego. With no stored row, a score of 0
        // is only displayed and nothing is inserted; a positive score is inserted and marked as a
        // new record. With a stored row, only a strictly higher score updates it, so a tie shows
        // the stored value in white.
        Juego juego=recuperarPunt(nom_juego);
        if(juego==null){
            if(contPuntos==0){
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));

                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        }else{
            int max_puntuacion=Integer.valueOf(juego.getMax_puntuacion());
            if(max_puntuacion<contPuntos){
                ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));

                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else{
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

                pts_record.setText(juego.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Reset after the row is written, so the next round's row records false unless it is
        // uploaded too.
        puntuacionSubida=false;
    }

    /**
     * Submits contPuntos to the leaderboard of the current difficulty and records that it did so.
     * It is only called when isSignedIn() is true.
     */
    private void subirPuntuacionPlayGame(){
        if(Dificultad==1){
            Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_calculator_easy),contPuntos);
        }else if(Dificultad==2){
            Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_calculator_medium),contPuntos);
        }else{
            Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_calculator_hard),contPuntos);
        }

        puntuacionSubida=true;
    }

    /**
     * Unlocks at most one score achievement per round. Easy needs 4000 points, which at 150 per
     * hit means 27 hits without a miss (4050). Medium and hard need 5000. The incremental
     * achievement advances by one every signed-in round, whatever the score.
     */
    private void comprobarLogros(){
        if(Dificultad==1 && contPuntos>=4000) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_human_calculator_easy));
        }else if(Dificultad==2 && contPuntos>=5000) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_human_calculator_medium));
        }else if(Dificultad==3 && contPuntos>=5000) {
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_human_calculator_hard));
        }

        Games.Achievements.increment(getApiClient(), getString(R.string.achievement_calculation_teacher), 1);
    }

    /**
     * Public handler that replaces the current question with a new one of the same difficulty. It
     * neither scores nor counts a miss, and the generator also clears the typed entry.
     */
    public void otraOperac(View v){
        if(Dificultad==1){
            createOpFacil(1);
        }else if(Dificultad==2){
            createOpMedia();
        }else if(Dificultad==3){
            createOpDificil(3);
        }
    }

    /**
     * Medium mode mixes the other two generators with equal chance, each called with range level
     * 2.
     */
    private void createOpMedia(){
        Random random = new Random();
        int nivel =random.nextInt(2)+1;

        if(nivel==1){
            createOpFacil(2);
        }else {
            createOpDificil(2);
        }
    }

    /**
     * Produces one two-number operation and its answer, then rewires the keypad for it. The typed
     * entry is cleared first, so digits from the previous question never count toward this one.
     * The operation is chosen uniformly from four kinds.
     */
    private void createOpFacil(int Nivel){
        tvresp.setText("");
        userResp="";
        UserDigit=0;

        Random random=new Random();

        int respuesta=0;

        int nivel=random.nextInt(4)+1;
        final int n1,n2;

        if(nivel==1){//SUMA
            // nextInt(99)+1 gives 1 to 99. Level 2 widens this to 1 to 130 and 1 to 119.
            if(Nivel==1){
                n1 = random.nextInt(99)+1;
                n2= random.nextInt(99)+1;
            }else{
                n1 = random.nextInt(130)+1;
                n2= random.nextInt(119)+1;
            }

            respuesta=n1+n2;

            gameScreen.setText(n1 + " + " + n2);

        }else if(nivel==2){//RESTA
            if(Nivel==1){
                n1 = random.nextInt(99)+1;
                n2= random.nextInt(99)+1;
            }else{
                n1 = random.nextInt(130)+1;
                n2= random.nextInt(119)+1;
            }

            // The larger operand is written first, so the answer is never negative. Equal operands
            // take the else branch and give 0.
            if(n1>n2){
                respuesta=n1-n2;
                gameScreen.setText(n1 + " - " + n2);
            }else{
                respuesta=n2-n1;
                gameScreen.setText(n2 + " - " + n1);
            }

        }else if(nivel==3){//MULTIPLICACION
            // Level 1 multiplies 1 to 14 by 1 to 9; level 2 multiplies 1 to 19 by 1 to 14. The
            // factors are shown in reverse order, which does not change the product.
            if(Nivel==1){
                n1 = random.nextInt(14)+1;
                n2= random.nextInt(9)+1;
            }else{
                n1 = random.nextInt(19)+1;
                n2= random.nextInt(14)+1;
            }

            respuesta=n1*n2;
            gameScreen.setText(n2 + " * " + n1);

        }else{//DIVISION
            if(Nivel==1) {
                n1 = random.nextInt(19) + 1;
                n2 = random.nextInt(9) + 1;
            }else{
                n1 = random.nextInt(24) + 1;
                n2 = random.nextInt(19) + 1;
            }

            // The dividend is built as a product, so the division is always exact and the answer
            // is n1. For example, n1 = 7 and n2 = 4 show "28 / 4" with answer 7.
            int Total=n1*n2;
            respuesta=Total/n2;
            gameScreen.setText(Total + " / " + n2);
        }

        AnswersOperation(respuesta);
    }

    /**
     * Produces a three-number expression in two passes. Pass 0 writes the first operation of kind
     * nivel into textview and respuesta. Pass 1 combines them with n3 using kind nivel2, either by
     * appending or by rebuilding the whole text when operator precedence or a negative result
     * requires it. caso picks plain text (0) or a parenthesised first group (1).
     */
    private void createOpDificil(int Nivel){
        tvresp.setText("");
        userResp="";
        UserDigit=0;

        Random random=new Random();

        int respuesta=0;

        int caso=random.nextInt(2);
        String textview=null;

        int nivel=random.nextInt(4)+1;//SUMA,RESTA,MULTIPLICACION,DIVISION
        int nivel2;
        // After a multiplication or division, the second operation is only an addition or a
        // subtraction. After an addition or a subtraction, any of the four kinds can follow.
        if(nivel==3 || nivel==4){
            nivel2=random.nextInt(2)+1;
        }else{
            nivel2=random.nextInt(4)+1;
        }
        int n1,n2,n3;

        // Operand ranges: level 2 uses n1 from 1 to 29 and n2, n3 from 1 to 19; level 3 uses 1 to
        // 45 for all three. The multiplication and division branches below redraw n1, n2 and n3
        // with smaller ranges.
        if(Nivel==2){
            n1 = random.nextInt(29)+1;
            n2= random.nextInt(19)+1;
            n3= random.nextInt(19)+1;
        }else{
            n1 = random.nextInt(45)+1;
            n2= random.nextInt(45)+1;
            n3= random.nextInt(45)+1;
        }
        int multiplicador;

        for(int i=0;i<2;i++) {
            if (i == 0 && nivel == 1) {//SUMA
                if(caso==0){
                    respuesta=n1+n2;
                    textview=String.valueOf(n1)+" + "+String.valueOf(n2);
                }else if(caso==1){
                    textview="("+String.valueOf(n1)+ " + " + String.valueOf(n2)+")";
                    respuesta=n1+n2;
                }else{
                    textview=String.valueOf(n1)+" + ";
                    respuesta=n1;
                }
            } else if (i == 1 && nivel2 == 1) {//SUMA
                // Adding n3 is valid after any first operation, with or without parentheses. For
                // example, "(12 + 5)" with n3 = 8 becomes "(12 + 5) + 8", answer 25.
                if(caso==0) {
                    respuesta = respuesta+n3;
                    textview = textview + " + " + String.valueOf(n3);
                }else if(caso==1) {
                    respuesta = respuesta+n3;
                    textview = textview + " + " + String.valueOf(n3);
                }else{
                    if(nivel==1){
                        respuesta=respuesta+n2+n3;
                        textview=textview+"("+String.valueOf(n2)+ " + " + String.valueOf(n3)+")";
                    }
                    if(nivel==2){
                        if(respuesta>(n2+n3)){
                            respuesta = respuesta-(n2+n3);
                            textview=textview+"("+String.valueOf(n2)+ " + " + String.valueOf(n3)+")";
                        }else{
                            respuesta = (n2+n3)-respuesta;
                            textview="("+String.valueOf(n2)+ " + " + String.valueOf(n3)+") - "+String.valueOf(n1);
                        }
                    }
                    if(nivel==3){
                        respuesta = respuesta*(n2+n3);
                        textview=textview+"("+String.valueOf(n2)+ " + " + String.valueOf(n3)+")";
                    }
                    if(nivel==4){
                        if (Nivel == 2) {
                            multiplicador = random.nextInt(4) + 1;
                        } else {
                            multiplicador = random.nextInt(6) + 1;
                        }

                        n1=(n2+n3)*multiplicador;
                        respuesta=(n1)/(n2+n3);
                        textview=String.valueOf(n1)+" / ("+String.valueOf(n2)+ " + " + String.valueOf(n3)+")";
                    }
                }
            }

            if (i == 0 && nivel == 2) {//RESTA
                // The larger of n1 and n2 is written first, so the first result is never negative.
                if(caso==0) {
                    if(n1>n2) {
                        respuesta = n1 - n2;
                        textview= String.valueOf(n1) + " - " + String.valueOf(n2);
                    }else{
                        respuesta = n2 - n1;
                        textview= String.valueOf(n2) + " - " + String.valueOf(n1);
                    }
                }else if(caso==1) {
                    if(n1>n2) {
                        respuesta = n1 - n2;
                        textview= "("+String.valueOf(n1) + " - " + String.valueOf(n2)+")";
                    }else{
                        respuesta = n2 - n1;
                        textview= "("+String.valueOf(n2) + " - " + String.valueOf(n1)+")";
                    }
                }else{
                    textview=String.valueOf(n1)+" - ";
                    respuesta=n1;
                }
            } else if (i == 1 && nivel2 == 2) {//RESTA
                // If the current value does not exceed n3, n3 is added in front instead of
                // subtracted, to avoid a negative answer. For example, "8 - 3" (5) with n3 = 9
                // becomes "9 + 8 - 3", answer 14.
                if(caso==0) {
                    if(respuesta>n3){
                        respuesta = respuesta - n3;
                        textview = textview + " - " + String.valueOf(n3);
                    }else{
                        respuesta = n3 + respuesta;
                        textview = String.valueOf(n3) + " + " + textview;
                    }

                }else if(caso==1) {
                    // With parentheses, the order is reversed instead. For example, "(8 - 3)" with
                    // n3 = 9 becomes "9 - (8 - 3)", answer 4.
                    if(respuesta>n3) {
                        respuesta = respuesta - n3;
                        textview = textview + " - " + String.valueOf(n3);
                    }else{
                        respuesta = n3 - respuesta;
                        textview = String.valueOf(n3) + " - " + textview;
                    }
                }else{
                    if(n2>n3) {
                        if (nivel == 1) {
                            respuesta = respuesta + (n2 - n3);
                            textview = textview +"("+ String.valueOf(n2) + " - " + String.valueOf(n3)+")";
                        }
                        if (nivel == 2) {
                            if(respuesta>(n2-n3)){
                                respuesta = respuesta-(n2-n3);
                                textview = textview +"("+ String.valueOf(n2) + " - " + String.valueOf(n3)+")";
                            }else{
                                respuesta = (n2-n3)-respuesta;
                                textview = "("+ String.valueOf(n2) + " - " + String.valueOf(n3)+") - "+String.valueOf(n1);
                            }
                        }
                        if (nivel == 3) {
                            respuesta = respuesta * (n2 - n3);
                            textview = textview +"("+ String.valueOf(n2) + " - " + String.valueOf(n3)+")";
                        }
                        if (nivel == 4) {
                            if (Nivel == 2) {
                                multiplicador = random.nextInt(4) + 1;
                            } else {
                                multiplicador = random.nextInt(6) + 1;
                            }

                            n1=(n2-n3)*multiplicador;

                            respuesta=(n1)/(n2-n3);
                            textview = String.valueOf(n1) +" / ("+ String.valueOf(n2) + " - " + String.valueOf(n3)+")";
                        }
                    }else{
                        if (nivel == 1) {
                            respuesta = respuesta + (n3 - n2);
                            textview = textview +"("+ String.valueOf(n3) + " - " + String.valueOf(n2)+")";
                        }
                        if (nivel == 2) {
                            if(respuesta>(n3-n2)){
                                respuesta = respuesta-(n3-n2);
                                textview = textview +"("+ String.valueOf(n3) + " - " + String.valueOf(n2)+")";
                            }else{
                                respuesta = (n3-n2)-respuesta;
                                textview = "("+ String.valueOf(n3) + " - " + String.valueOf(n2)+") - "+String.valueOf(n1);
                            }
                        }
                        if (nivel == 3) {
                            respuesta = respuesta * (n3 - n2);
                            textview = textview +"("+ String.valueOf(n3) + " - " + String.valueOf(n2)+")";
                        }
                        if (nivel == 4) {
                            if (Nivel == 2) {
                                multiplicador = random.nextInt(4) + 1;
                            } else {
                                multiplicador = random.nextInt(6) + 1;
                            }

                            n1=(n3-n2)*multiplicador;

                            respuesta=(n1)/(n3-n2);
                            textview = String.valueOf(n1) +" / ("+ String.valueOf(n3) + " - " + String.valueOf(n2)+")";
                        }
                    }
                }
            }

            // The multiplication redraws smaller factors: 1 to 9 (level 2) or 1 to 12, times 1 to
            // 7. These become the n1 and n2 used by a following addition or subtraction.
            if (i == 0 && nivel == 3) {//MULTIPLICACION
                if(Nivel==2){
                    n1 = random.nextInt(9)+1;
                    n2 = random.nextInt(7)+1;
                }else{
                    n1 = random.nextInt(12)+1;
                    n2 = random.nextInt(7)+1;
                }

                if(caso==0){
                    textview=String.valueOf(n1) + " * " + String.valueOf(n2);
                    respuesta=n1*n2;
                }else if(caso==1){
                    textview="(" + String.valueOf(n1) + " * " + String.valueOf(n2)+")";
                    respuesta=n1*n2;
                }else{
                    textview=String.valueOf(n1)+" * ";
                    respuesta=n1;
                }

            } else if (i == 1 && nivel2 == 3) {//MULTIPLICACION
                // The third factor is 1 to 4 at level 2 and 1 to 9 otherwise.
                if(Nivel==2){
                    n3 = random.nextInt(4)+1;
                }else{
                    n3 = random.nextInt(9)+1;
                }

                // Without parentheses the text is rebuilt as "n1 + n2 * n3" or "n1 - n2 * n3", so
                // the displayed precedence matches the answer. When n2 × n3 is not smaller than
                // n1, the product is written first so the answer stays non-negative. For example,
                // n1 = 5, n2 = 3, n3 = 4 gives "3 * 4 - 5", answer 7.
                if(caso==0) {
                    if(nivel==1) {
                        respuesta = n1 + (n2 * n3);
                        textview=String.valueOf(n1) + " + " + String.valueOf(n2)+" * " + String.valueOf(n3);
                    }
                    if(nivel==2) {
                        if(n1>(n2*n3)){
                            respuesta = n1- (n2 * n3);
                            textview= String.valueOf(n1) +" - " + String.valueOf(n2)+" * " + String.valueOf(n3);
                        }else{
                            respuesta = (n2 * n3)-n1;
                            textview= String.valueOf(n2) + " * " + String.valueOf(n3)+" - " + String.valueOf(n1);
                        }
                    }
                }else if(caso==1) {
                    // With parentheses, the whole first group is multiplied. For example, "(4 +
                    // 6)" with n3 = 3 becomes "(4 + 6) * 3", answer 30.
                    respuesta = respuesta*n3;
                    textview=textview+" * " + String.valueOf(n3);
                }else{
                    if(nivel==1){
                        respuesta=respuesta+n2*n3;
                        textview=textview+"("+String.valueOf(n2)+ " * " + String.valueOf(n3)+")";
                    }
                    if(nivel==2){
                        if(respuesta>(n2*n3)){
                            respuesta = respuesta-(n2*n3);
                            textview=textview+"("+String.valueOf(n2)+ " * " + String.valueOf(n3)+")";
                        }else{
                            respuesta = (n2*n3)-respuesta;
                            textview="("+String.valueOf(n2)+ " * " + String.valueOf(n3)+") - "+String.valueOf(n1);
                        }
                    }
                    if(nivel==3){
                        respuesta = respuesta*(n2*n3);
                        textview=textview+"("+String.valueOf(n2)+ " * " + String.valueOf(n3)+")";
                    }
                    if(nivel==4){
                        if (Nivel == 2) {
                            multiplicador = random.nextInt(4) + 1;
                        } else {
                            multiplicador = random.nextInt(6) + 1;
                        }

                        n1=(n2*n3)*multiplicador;
                        respuesta=(n1)/(n2*n3);
                        textview=String.valueOf(n1)+" / ("+String.valueOf(n2)+ " + " + String.valueOf(n3)+")";
                    }
                }

            }

            // The division builds total = n1 × n2 and divides by the smaller factor, so the answer
            // is the larger one. For example, n1 = 3, n2 = 5 give "15 / 3", answer 5.
            if (i == 0 && nivel == 4) {//DIVISION
                if(Nivel==2) {
                    n1 = random.nextInt(14) + 1;
                    n2 = random.nextInt(7) + 1;
                }else{
                    n1 = random.nextInt(17) + 1;
                    n2 = random.nextInt(7) + 1;
                }

                int total=n1*n2;
                if(caso==0){
                    if(n1>n2){
                        textview=String.valueOf(total)+" / " + String.valueOf(n2);
                        respuesta=total/n2;
                    }else{
                        textview=String.valueOf(total)+" / " + String.valueOf(n1);
                        respuesta=total/n1;
                    }
                }else if(caso==1){
                    if(n1>n2){
                        textview="("+String.valueOf(total)+" / " + String.valueOf(n2)+")";
                        respuesta=total/n2;
                    }else{
                        textview="("+String.valueOf(total)+" / " + String.valueOf(n1)+")";
                        respuesta=total/n1;
                    }
                }else{
                    textview=String.valueOf(n1)+" / ";
                    respuesta=n1;
                }
            } else if (i == 1 && nivel2 == 4) {//DIVISION
                // The third number acts as a divisor: 1 to 4 at level 2, 1 to 9 otherwise.
                if(Nivel==2) {
                    n3 = random.nextInt(4) + 1;
                }else{
                    n3 = random.nextInt(9) + 1;
                }

                int total;
                // Without parentheses, the text is rebuilt around an exact quotient total / n3,
                // which equals n2. For example, n1 = 5, n2 = 4, n3 = 3 give "5 + 12 / 3", answer
                // 9. For subtraction, the larger side is written first.
                if(caso==0) {
                    if(nivel==1){
                        total=n2*n3;
                        respuesta = n1 + (total/n3);
                        textview=String.valueOf(n1)+" + " + String.valueOf(total)+" / " + String.valueOf(n3);
                    }
                    if(nivel==2){
                        total=n2*n3;
                        if(n1>(total/n3)) {
                            respuesta = n1 - (total/n3);
                            textview = String.valueOf(n1) + " - " + String.valueOf(total) + " / " + String.valueOf(n3);
                        }else{
                            respuesta = (total/n3) - n1;
                            textview = String.valueOf(total) + " / " + String.valueOf(n3) + " - " + String.valueOf(n1);
                        }
                    }
                }else if(caso==1) {
                    // With parentheses, the first group becomes the divisor of a product built
                    // from it, so the answer is n3. For example, n1 = 4, n2 = 6, n3 = 3 give "30 /
                    // (4 + 6)", answer 3.
                    if(nivel==1) {
                        total = (n1 + n2) * n3;
                        respuesta = total / (n1 + n2);
                        textview=String.valueOf(total)+" / (" + String.valueOf(n1)+" + " + String.valueOf(n2) + ")";
                    }
                    if(nivel==2) {
                        if(n1>n2){
                            total = (n1 - n2) * n3;
                            respuesta = total / (n1 - n2);
                            textview=String.valueOf(total)+" / (" + String.valueOf(n1)+" - " + String.valueOf(n2) + ")";
                        }else{
                            total = (n1 - n2) * n3;
                            // When n1 equals n2 the divisor would be zero, so this fixed
                            // expression is used instead: 60 / (10 - 5), whose answer is 12.
                            if(total==0){
                                respuesta = 12;
                                textview="60 / (10 - 5)";
                            }else {
                                respuesta = total / (n1 - n2);
                                textview= String.valueOf(total) + " / (" + String.valueOf(n1) + " - " + String.valueOf(n2) + ")";
                            }
                        }
                    }
                }else{
                    total=n2*n3;
                    if(nivel==1){
                        respuesta=n1+(total/n3);
                        textview=String.valueOf(n1)+" + ("+String.valueOf(total) + " / " + String.valueOf(n3)+")";
                    }
                    if(nivel==2){
                        if(n1>total/n3){
                            respuesta=n1-(total/n3);
                            textview=String.valueOf(n1)+" - ("+String.valueOf(total) + " / " + String.valueOf(n3)+")";
                        }else{
                            respuesta=(total/n3)-n1;
                            textview="("+String.valueOf(total) + " / " + String.valueOf(n3)+") - "+String.valueOf(n1);
                        }
                    }
                }
            }
        }

        // Only the finished text is shown. Each branch keeps textview and respuesta in step, and
        // AnswersOperation then binds the keypad to respuesta.
        gameScreen.setText(textview);

        AnswersOperation(respuesta);
    }

    /**
     * Public checkbox handler. The three boxes act as a single choice, and Dificultad and
     * nom_juego are changed together so that the stored record, leaderboard and points all refer
     * to the same difficulty. The same pattern holds for the medium and hard handlers below.
     */
    public void checkedFacil(View view){
        CheckBox check_Facil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox check_Medio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox check_Dificil=(CheckBox)findViewById(R.id.checkDificil);

        check_Facil.setChecked(true);
        check_Medio.setChecked(false);
        check_Dificil.setChecked(false);

        Dificultad=1;
        nom_juego="calcu_facil";
    }

    public void checkedMedio(View view){
        CheckBox check_Facil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox check_Medio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox check_Dificil=(CheckBox)findViewById(R.id.checkDificil);

        check_Facil.setChecked(false);
        check_Medio.setChecked(true);
        check_Dificil.setChecked(false);

        Dificultad=2;
        nom_juego="calcu_medio";
    }

    public void checkedDificil(View view){
        CheckBox check_Facil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox check_Medio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox check_Dificil=(CheckBox)findViewById(R.id.checkDificil);

        check_Facil.setChecked(false);
        check_Medio.setChecked(false);
        check_Dificil.setChecked(true);

        Dificultad=3;
        nom_juego="calcu_dificil";
    }

    /**
     * Binds all eleven keypad buttons to the current answer. The digit count is floor(log10(resp))
     * + 1, so 345 needs 3 digits. Zero is special-cased to 1 because log10(0) is negative
     * infinity. Each call replaces every button's listener, so earlier answers are no longer
     * reachable.
     */
    private void AnswersOperation(final int resp){
        int NumDigit;

        if(resp==0){
            NumDigit=1;
        }else{
            NumDigit=(int)(Math.log10(resp)+1);
        }

        tvresp.setVisibility(View.VISIBLE);

        for(int i=1;i<12;i++) {
            String idBtn = "btn" + i;
            final Button btn_gen = findViewById(getResources().getIdentifier(idBtn, "id", getPackageName()));

            btn_gen.setVisibility(View.VISIBLE);
            btn_gen.setClickable(true);

            final int finalNumDigit = NumDigit;
            btn_gen.setOnClickListener(new View.OnClickListener(){
                @Override public void onClick(View v) {

                    // A button whose label is "Clear" wipes the entry. Any other label is appended
                    // as typed text.
                    if(btn_gen.getText().toString().equals("Clear")){
                        tvresp.setText("");
                        userResp="";
                        UserDigit=0;
                    }else {
                        tvresp.setText(userResp +btn_gen.getText().toString());
                        userResp=userResp +btn_gen.getText().toString();
                        UserDigit++;
                        // There is no submit key: grading happens automatically once the typed
                        // length reaches the answer's digit count. For example, with answer 42,
                        // typing 4 then 2 grades the entry, while typing 5 then 1 is graded as a
                        // miss.
                        if(UserDigit == finalNumDigit){
                            ComprobarResp(resp);
                        }
                    }
                }
            });
        }
    }

    private void ComprobarResp(int resp){
        // The typed text is parsed as an integer and compared with resp.
        int Resp_User=Integer.valueOf(tvresp.getText().toString());
        int puntos=0;

        if(resp==Resp_User){
            contCorrectas++;

            // The player releases itself when playback completes. If create() returns null, no
            // sound is played and scoring still happens.
            if(Sonido) {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.coin);
                if (mp != null) {
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            mp.release();
                        }
                    });
                }
            }

            // A hit earns 150, 250 or 350 points for easy, medium or hard. The floating label
            // shows the gain in green and the running total is refreshed.
            if(Dificultad==1){
                puntos=150;
                contPuntos=contPuntos+150;
            }else if(Dificultad==2){
                puntos=250;
                contPuntos=contPuntos+250;
            }else if(Dificultad==3){
                puntos=350;
                contPuntos=contPuntos+350;
            }

            tvPunt.setTextColor(Color.GREEN);
            tvPunt.setText(String.valueOf(puntos));
            tvPunt.startAnimation(animAciertos);
            tvAciertos.setText(getString(R.string.puntos) + contPuntos);
        }else{
            // A miss vibrates for 200 ms when vibration is enabled. Unlike the end-of-round buzz,
            // this does not check whether the activity is in the background.
            if(Vibracion) {
                ((Vibrator) MathCalcu.this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
            }

            if(Sonido) {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
                if (mp != null) {
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            mp.release();
                        }
                    });
                }
            }

            contFallos++;

            // At 0 a miss costs nothing. Otherwise it takes half the hit value: 75, 125 or 175.
            // Since Dificultad stays fixed during a round, the score remains a multiple of the
            // penalty and falls exactly to 0. For example, easy goes 150, 75, 0, 0.
            if(contPuntos==0){
                contPuntos=0;
                tvPunt.setTextColor(Color.RED);
                tvPunt.setText(String.valueOf(0));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos) + contPuntos);
            }else {
                if (Dificultad == 1) {
                    puntos = 75;
                    contPuntos = contPuntos - 75;
                } else if (Dificultad == 2) {
                    puntos = 125;
                    contPuntos = contPuntos - 125;
                } else if (Dificultad == 3) {
                    puntos = 175;
                    contPuntos = contPuntos - 175;
                }

                tvPunt.setTextColor(Color.RED);
                tvPunt.setText("-" + String.valueOf(puntos));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos) + contPuntos);
            }
        }

        // Test mode cycles the question type easy, medium, hard and back to easy after every
        // answer, whether it was right or wrong. Points still follow Dificultad. Otherwise the
        // next question keeps the selected difficulty.
        if(test!=null){
            testDificultad++;

            if (testDificultad == 4) {
                testDificultad=1;
            }

            if(testDificultad==1){
                createOpFacil(1);
            }else if(testDificultad==2){
                createOpMedia();
            }else if(testDificultad==3){
                createOpDificil(3);
            }
        }else {
            if (Dificultad == 1) {
                createOpFacil(1);
            } else if (Dificultad == 2) {
                createOpMedia();
            } else if (Dificultad == 3) {
                createOpDificil(3);
            }
        }
    }

    /**
     * Inserts a new record row through a parameterised statement. The flag is stored as the text
     * "true" or "false", which recuperarPunt turns back into a boolean.
     */
    public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
        CrearBaseDeDatos alui= new CrearBaseDeDatos (this,"Puntuaciones",null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = alui.getWritableDatabase();
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                "VALUES (?,?,?)", new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});
        db.close();
    }

    /**
     * Overwrites the best score and upload flag of the row whose nom_juego matches. It is used
     * only after recuperarPunt found such a row.
     */
    public void ActualizarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
        CrearBaseDeDatos alui=new CrearBaseDeDatos(this,"Puntuaciones",null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = alui.getWritableDatabase();
        db.execSQL("UPDATE puntuaciones SET max_punt = ?,punt_subida = ? WHERE nom_juego = ?",
                new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});
        db.close();
    }

    /**
     * Returns null when the game has no stored row. Column indexes 1 to 3 are read as name, best
     * score and upload flag. If several rows match, the loop keeps the values of the last one.
     */
    private Juego recuperarPunt(String nom_juego){
        Juego ju=null;

        CrearBaseDeDatos alui=new CrearBaseDeDatos(this,"Puntuaciones",null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = alui.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego = ?",
                new String[]{String.valueOf(nom_juego)});

        if (c.moveToFirst()){//Nos aseguramos de que existe al menos un registro
            do{
                ju= new Juego();
                ju.setNom_juego(c.getString(1));
                ju.setMax_puntuacion(c.getString(2));
                ju.setPunt_subida(c.getString(3).equals("true"));
            }while(c.moveToNext());
        }

        db.close();
        return ju;
    }

    /**
     * Sizes the views from the cached screen height, the current width and the estimated diagonal.
     * Views missing from this layout would throw here, since each lookup is used without a null
     * check.
     */
    private void resizeObjects(){
        int PixelsWidth=getPixelsWidth();
        double screenInches=getScreenInches();

        RelativeLayout rlBarratiempo=findViewById(R.id.rlbarraTiempo);

        CheckBox check_Facil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox check_Medio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox check_Dificil=(CheckBox)findViewById(R.id.checkDificil);

        check_Facil.setTypeface(face);
        check_Facil.setPaintFlags(check_Facil.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

        check_Medio.setTypeface(face);
        check_Medio.setPaintFlags(check_Medio.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

        check_Dificil.setTypeface(face);
        check_Dificil.setPaintFlags(check_Dificil.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

        // The timer bar takes one thirteenth of the screen height.
        rlBarratiempo.getLayoutParams().height=PixelsHeight/13;

        if(PixelsHeight<800){
            // W/10 is integer division, done before the scaling. For example, W = 720 gives 72 ×
            // 8.2, which makes the board 590 px wide.
            gameScreen.getLayoutParams().width=(int)((PixelsWidth/10)*8.2);
            gameScreen.getLayoutParams().height=PixelsHeight/5;

            barra.getLayoutParams().width=(int)((PixelsWidth/10)*7.8);
            barra.getLayoutParams().height=(int)((PixelsWidth/100)*4.5);

            tvresp.getLayoutParams().width=(int)((PixelsWidth/10)*7.8);
            tvresp.getLayoutParams().height=(PixelsWidth/10);

            btnEmpezar.getLayoutParams().width=(int)((PixelsWidth/4)*2.4);
            btnEmpezar.getLayoutParams().height=(int)(PixelsWidth/5.8);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar
                    .getLayoutParams();

            // Converts 5 dp to pixels with rounding: at density 2.0, 10.5 becomes 10 px. The
            // difficulty panel gets the same value as a negative bottom margin, so it overlaps the
            // button's margin.
            int margin = (int)(5 * getResources().getDisplayMetrics().density + 0.5f);
            params.setMargins(0, 0, 0, margin);

            btnEmpezar.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rlDificultad
                    .getLayoutParams();

            int margin2=-margin;

            params2.setMargins(0, 0, 0, margin2);

            rlDificultad.setLayoutParams(params2);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else{
            gameScreen.getLayoutParams().width=(int)((PixelsWidth/10)*9);
            gameScreen.getLayoutParams().height=PixelsHeight/4;

            barra.getLayoutParams().width=(int)((PixelsWidth/10)*8.5);
            barra.getLayoutParams().height=(int)((PixelsWidth/100)*5);

            tvresp.getLayoutParams().width=(int)((PixelsWidth/10)*8.5);
            tvresp.getLayoutParams().height=(PixelsWidth/10);

            btnEmpezar.getLayoutParams().width=(int)((PixelsWidth/4)*2.4);
            btnEmpezar.getLayoutParams().height=(int)(PixelsWidth/5.8);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) check_Facil
                .getLayoutParams();

        params.setMargins(0, 0, (PixelsWidth / 15), 0);

        check_Facil.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) check_Dificil
                .getLayoutParams();

        params2.setMargins((PixelsWidth / 25), 0, 0, 0);

        check_Dificil.setLayoutParams(params2);

        RelativeLayout pizarra=findViewById(R.id.rlPizarra);
        // The board and the result panel get the same box, six sevenths of the width and two
        // fifths of the height, because the result panel takes the board's place at the end of a
        // round.
        pizarra.getLayoutParams().width=(PixelsWidth /7)*6;
        pizarra.getLayoutParams().height=(PixelsHeight /5)*2;

        rlJuegoFinalizado.getLayoutParams().width=(PixelsWidth /7)*6;
        rlJuegoFinalizado.getLayoutParams().height=(PixelsHeight /5)*2;

        // Only non-premium screens cap the instructions' scroll height, at 3.3 sixths of the
        // screen height.
        if(!Premium.getPremium()) {
            ScrollExplic.getLayoutParams().height = (int)((PixelsHeight / 6) * 3.3);
        }

        ImageView Cuerdas=findViewById(R.id.cuerdas_pizarra);
        Cuerdas.getLayoutParams().height=PixelsWidth/8;
        Cuerdas.getLayoutParams().width=PixelsWidth/3;

        Button btn_gen;

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        for(int i=1;i<12;i++) {
            String idBtn = "btn" + i;
            btn_gen = findViewById(getResources().getIdentifier(idBtn, "id", getPackageName()));

            btn_gen.setShadowLayer(shadow2,shadow2,shadow2,Color.BLACK);

            // Keys are a quarter of the keypad width, and btn10 and btn11 are 1.5 times as tall.
            // For example, W = 720 gives int(72 × 7.8) / 4 = 140 px keys, with the tall ones at
            // 210 px.
            if(PixelsHeight<800) {
                btn_gen.getLayoutParams().width = (int)((PixelsWidth / 10)*7.8) / 4;

                if (i != 10 && i != 11) {
                    btn_gen.getLayoutParams().height = (int)((PixelsWidth / 10)*7.8) / 4;
                }else{
                    btn_gen.getLayoutParams().height = (int)((PixelsWidth / 10)*7.8) / 4 * 3 / 2;
                }
            }else{
                btn_gen.getLayoutParams().width=(int)((PixelsWidth/10)*8.5)/4;

                if(i!=10 && i!=11){
                    btn_gen.getLayoutParams().height=(((PixelsWidth/10)*8)/4);
                }else{
                    btn_gen.getLayoutParams().height=((((PixelsWidth/10)*8)/4)*3)/2;
                }
            }

            // Key text sizes are chosen in order: screens over 6 inches first, then dense screens
            // under 1000 px, then screens under 4 inches, then under 4.5 inches. Screens that
            // match none of these keep the layout's sizes. btn10 always gets the smaller size of
            // its tier.
            if(screenInches>6){
                if(i==10){
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
                }else{
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,38);
                }
            }else if((PixelsHeight<1000 && (outMetrics.densityDpi>=320)) || PixelsWidth<1000 && outMetrics.densityDpi>400){
                if(i==10){
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                }else{
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                }
            }else if(screenInches<4){
                if(i==10){
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                }else{
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
                }
            }else if(screenInches<4.5){
                if(i==10){
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                }else{
                    btn_gen.setTextSize(TypedValue.COMPLEX_UNIT_SP,29);
                }
            }
        }

        // The same large-screen and dense-small-screen tiers set the text of the labels, board,
        // checkboxes and result panel. Other screens keep the layout's values.
        if(screenInches>6){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP,45);
            tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            check_Facil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            check_Medio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            check_Dificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView comoJugar=findViewById(R.id.explic_mathCalcu);
            comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            TextView comoJugar2=findViewById(R.id.comojugar_mathCalcu);
            comoJugar2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if((PixelsHeight<1000 && (outMetrics.densityDpi>=320)) || PixelsWidth<1000 && outMetrics.densityDpi>400){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            check_Facil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            check_Medio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            check_Dificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            TextView comoJugar=findViewById(R.id.explic_mathCalcu);
            comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            TextView comoJugar2=findViewById(R.id.comojugar_mathCalcu);
            comoJugar2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        // Read after the start button's height was set above, so the ranking button is sized to
        // match it.
        int alto=(btnEmpezar.getLayoutParams().height);

        btnRanking.getLayoutParams().width=(PixelsWidth/6);
        btnRanking.getLayoutParams().height=(int)(alto*0.99);
    }

    private int getPixelsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    private int getPixelsHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    /**
     * Estimates the diagonal in inches from the pixel counts and the physical xdpi and ydpi. For
     * example, 1080 × 1920 at 400 dpi gives √(2.7² + 4.8²) ≈ 5.5.
     */
    private double getScreenInches(){
        DisplayMetrics dm=getResources().getDisplayMetrics();
        double x=dm.widthPixels / dm.xdpi;
        double y=dm.heightPixels / dm.ydpi;
        double PulgadasPantalla = (double) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // A narrow screen reported as over 6 inches is recomputed with the density bucket instead.
        // For example, 720 × 1280 at 320 gives √(2.25² + 4²) ≈ 4.6.
        if(dm.widthPixels<800 && (PulgadasPantalla>6)) {
            int densidad = dm.densityDpi;
            double x2 = dm.widthPixels / (double) densidad;
            double y2 = dm.heightPixels / (double) densidad;
            PulgadasPantalla= Math.sqrt(Math.pow(x2, 2) + Math.pow(y2, 2));
        }

        return PulgadasPantalla;
    }

    /**
     * No action on sign-in results. The state is read through isSignedIn() and logueado when ads
     * load or results are shown.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled so that its onFinish cannot run finalizar() after the activity is
        // gone. Leaving counts as a finished game for the ad counter, with the same
        // every-third-game rule as finalizar() but a 50 ms delay.
        super.onBackPressed();

        if((timer != null)){
            timer.cancel();
        }

        if(!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                }, 50); // 0.05 segundos
            } else {
                int numVar = JuegosJugados.getVariable();
                numVar++;
                new JuegosJugados().setNumJuegos(numVar);
            }
        }

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as in the background, which silences the end-of-round vibration.
        segundoPlano=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        segundoPlano=false;
    }
}
