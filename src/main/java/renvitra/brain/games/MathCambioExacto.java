/*
 * Runs a timed change-making game. A random price is shown next to a banknote, and the player taps
 * coin images until their value equals the change owed, then checks the answer. onCreate binds and
 * sizes the views. startGame builds the coin panel, draws the first price and starts the
 * countdown. Each coin tap adds its value in cents to totalMonedasUsuario and draws a copy on
 * gameScreen; comprobar scores the sum against totalResultadoCorrecto and draws the next price.
 * When the timer ends, finalizar and mostrarPuntuacionFinal show the results, submit the score to
 * a leaderboard when signed in, and keep the best score per difficulty in a local SQLite table.
 */
package renvitra.brain.games;

import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Inherits isSignedIn, getApiClient, getGameHelper and the sign-in callbacks from
 * BaseGameActivity; this class only reads sign-in state when a game ends or the ranking button is
 * clicked.
 */
public class MathCambioExacto extends BaseGameActivity {
    /**
     * Asset font paths loaded once in onCreate: the first is used for the game and menu text, the
     * second for the results board shown in rlJuegoFinalizado.
     */
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private Typeface face, faceTiza;
    private SharedPreferences prefs;
    private InterstitialAd interstitial;
    /**
     * Sonido and Vibracion are read from preferences only in onCreate. euro also changes through
     * checkedEuro/checkedDolar, and it selects the coin set, the coin values, the asset folders
     * and the timer length.
     */
    private boolean Sonido, Vibracion, euro;
    private AdView adView;
    private LinearLayout llTipoMoneda;
    private TextView txtTime,tvPunt, txtTotDinero, txtPrecioTot, txtDineroEntregado, tvAciertos, txtTiempoFinalizado,
            PtsFinales, AciertosResp, FallosResp, MediaResp, txtPtsFinales, txtAciertosResp, txtFallosResp, txtMediaResp, txtpts_max, pts_record;
    private TextView tvTime;
    private RelativeLayout gameScreen, rlBotonesCompBorrar, rlPanelMonedas, rlJuegoFinalizado, rlTiempoTerminado,
            rlDificultad, rlDineroEntregado;
    private ScrollView ScrollExplic;
    private Animation animAciertos, animBounce, animFadeout2, animTiempoTerminado;
    private Button btnEmpezar, btnRanking;
    private CheckBox CBEuro,CBDolar;
    private CountDownTimer timer;
    /**
     * contPuntos is the running score; numMonedasGameScreen counts the coins on the tray for the
     * current answer (capped at 18); Dificultad is 1, 2 or 3; totalMonedasUsuario and
     * totalResultadoCorrecto are the tapped sum and the expected change, both in cents.
     */
    private int contPuntos=0, numMonedasGameScreen,Dificultad=1,totalMonedasUsuario=0,totalResultadoCorrecto=0;
    /**
     * Key of this game's row in the local scores table; the checked* difficulty handlers switch it
     * together with Dificultad, so each difficulty keeps its own record.
     */
    private String nom_juego="math_cexacto_facil";
    /**
     * segundoPlano is toggled by onPause/onResume to suppress the end-of-game vibration while in
     * the background. puntuacionSubida is set after a leaderboard submit, stored with a new
     * record, then cleared. logueado remembers that a sign-in was seen.
     */
    private boolean segundoPlano = false, puntuacionSubida = false, logueado;
    /**
     * btnEmpezarXposition caches the start button's first measured left edge, so the leftward
     * shift applied after each signed-in game starts from the same base and does not accumulate.
     */
    private int contFallos = 0, contCorrectas = 0, btnEmpezarXposition = 0;
    /**
     * Request codes for startActivityForResult; only RC_UNUSED is passed, when opening a
     * leaderboard.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_cambio_exacto);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // If the user turned Play Games off in preferences (the default is on), automatic sign-in
        // attempts are set to zero.
        if(!prefs.getBoolean("Google_play", true)) getGameHelper().setMaxAutoSignInAttempts(0);

        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido= prefs.getBoolean("Sonido", true);
        // Currency defaults to euros when no choice has been saved; the checkboxes below are
        // synced to it so they agree with the stored value.
        euro = prefs.getBoolean("Euro", true);

        CBEuro= (CheckBox) findViewById(R.id.checkEuro);
        CBDolar= (CheckBox) findViewById(R.id.checkDolar);

        if(euro){
            CBEuro.setChecked(true);
            CBDolar.setChecked(false);
        } else {
            CBEuro.setChecked(false);
            CBDolar.setChecked(true);
        }

        /*Animaciones*/
        animAciertos= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

        face= Typeface.createFromAsset(getAssets(),LOCATION_PATH);
        faceTiza= Typeface.createFromAsset(getAssets(),LOCATION_PATH2);


        tvTime = (TextView) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow radius and offset are 5% of the text size, truncated to a whole pixel: 40 px
        // text gives 2.0, and text under 20 px gives 0, which means no shadow.
        float radius = (int) (tvTime.getTextSize() * 0.05);
        tvTime.setShadowLayer(radius, radius, radius, Color.BLACK);

        gameScreen= (RelativeLayout) findViewById(R.id.gameScreenMathCExacto);
        rlDineroEntregado= (RelativeLayout) findViewById(R.id.rlDineroEntregado);

        tvAciertos = (TextView) findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(radius, radius, radius, Color.BLACK);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezarMathCExacto);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The start button uses 7% instead: a 60 px label gets a 4 px shadow (4.2 truncated).
        float radius2 = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(radius2, radius2, radius2, Color.BLACK);

        llTipoMoneda = (LinearLayout) findViewById(R.id.llTipoMoneda);

        // The floating points label starts one ninth of the screen height down, e.g. 213 px on a
        // 1920 px tall screen.
        int height = getPixelsHeight();

        tvPunt = (TextView) findViewById(R.id.puntosMathCExacto);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
        layoutParams.setMargins(0,height/9,0,0);
        tvPunt.setLayoutParams(layoutParams);

        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(radius, radius, radius, Color.BLACK);

        txtDineroEntregado = (TextView) findViewById(R.id.txtDineroEntregado);
        txtDineroEntregado.setTypeface(face);
        txtDineroEntregado.setPaintFlags(txtDineroEntregado.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtTotDinero = (TextView) findViewById(R.id.txtTotDinero);
        txtTotDinero.setTypeface(face);
        txtTotDinero.setPaintFlags(txtTotDinero.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTotDinero.setShadowLayer(radius, radius, radius, Color.BLACK);

        txtPrecioTot = (TextView) findViewById(R.id.txtPrecioTot);
        txtPrecioTot.setTypeface(face);
        txtPrecioTot.setPaintFlags(txtPrecioTot.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        rlPanelMonedas = (RelativeLayout) findViewById(R.id.rlPanelMonedas);
        rlBotonesCompBorrar = (RelativeLayout) findViewById(R.id.rlBotonesCompBorrar);


        rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultad);

        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
        TextView explic = (TextView) findViewById(R.id.explic_mathCExacto);
        explic.setTypeface(face);
        explic.setPaintFlags(explic.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView comojugar = (TextView) findViewById(R.id.comojugar_mathCExacto);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max = (TextView) findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        pts_record = (TextView) findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking = (Button) findViewById(R.id.btnRanking);

        rlTiempoTerminado= (RelativeLayout) findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado= (TextView) findViewById(R.id.txtTiempoFinalizado); txtTiempoFinalizado.setTypeface(face);

        /*Objetos de rlJuegoFinalizado:*/
        rlJuegoFinalizado= (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoMathCExacto);
        PtsFinales= (TextView) findViewById(R.id.PtsFinales); PtsFinales.setTypeface(faceTiza);
        AciertosResp= (TextView) findViewById(R.id.AciertosResp); AciertosResp.setTypeface(faceTiza);
        FallosResp= (TextView) findViewById(R.id.FallosResp); FallosResp.setTypeface(faceTiza);
        MediaResp= (TextView) findViewById(R.id.MediaResp); MediaResp.setTypeface(faceTiza);
        txtPtsFinales= (TextView) findViewById(R.id.txtPtsFinales); txtPtsFinales.setTypeface(faceTiza);
        txtAciertosResp= (TextView) findViewById(R.id.txtAciertosResp); txtAciertosResp.setTypeface(faceTiza);
        txtFallosResp= (TextView) findViewById(R.id.txtFallosResp); txtFallosResp.setTypeface(faceTiza);
        txtMediaResp= (TextView) findViewById(R.id.txtMediaResp); txtMediaResp.setTypeface(faceTiza);

        // Must run after every field above is bound, because resizeObjects resizes gameScreen,
        // rlDineroEntregado, btnEmpezar, ScrollExplic and the results texts by direct reference.
        resizeObjects();

        // Ads are set up only for non-premium users. The empty catches keep a failed ad setup from
        // stopping the activity.
        if(!Premium.getPremium()) {
            /* El id de la app de AdMob esta definido en string.xml */
            MobileAds.initialize(this,getString(R.string.admob_app_id));

            /*Anuncio Banner*/
            try {
                cargarAnuncio();
            } catch (Exception e) {
            }

            /*Anuncio pantalla completa segun las partidas jugadas*/
            if (JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Loads the banner. Personalised ads are requested only when the stored "personalizedAds"
     * preference equals "si"; any other value, including a missing one, adds the npa extra.
     */
    private void cargarAnuncio(){
        adView = (AdView) this.findViewById(R.id.ad_view);

        AdRequest adRequest=null;
        if (prefs.getString("personalizedAds", "").toString().equals("si")) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            // "npa" = "1" pide anuncios no personalizados
            extras.putString("npa", "1");


            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        }

        adView.loadAd(adRequest);
    }

    /**
     * Creates a fresh InterstitialAd and starts loading it, using the same consent rule as the
     * banner. Loading is asynchronous; mostrarAnuncioInterstitial shows it later only if loading
     * has finished. Also marks logueado as soon as a sign-in is seen.
     */
    private void AnuncioPantallaCompleta(){

        if (!logueado && isSignedIn()) {
            logueado = true;
        }

        //Request a full screen add
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adrequest = null;
        AdRequest Exadrequest = null;

        if (prefs.getString("personalizedAds", "").toString().equals("si")) {

            Exadrequest = new AdRequest.Builder().build();
        } else {

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            Exadrequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        adrequest = Exadrequest;
        interstitial.loadAd(adrequest);

    }

    /**
     * Shows the interstitial only if it has finished loading. Any exception is swallowed,
     * including the one thrown when no interstitial was created in this activity, so a missing ad
     * never interrupts the end of a game.
     */
    private void mostrarAnuncioInterstitial() {
        try {
            if (interstitial.isLoaded()) {

                interstitial.show();
            }
        } catch (Exception E) {
        }
    }

    /**
     * Resets the per-game counters and the score display, hides the previous results, and starts
     * the countdown. Dollar games get 75 s and euro games 60 s.
     */
    private void createCountDownTimer() {
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);

        contFallos = 0;
        contCorrectas = 0;
        totalMonedasUsuario=0;
        numMonedasGameScreen=0;

        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);
        contPuntos = 0;

        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos)+contPuntos);

        int tiempoMax;
        if(!euro) tiempoMax=75000; else tiempoMax=60000;
        // The 1 ms interval asks for ticks as often as possible so the clock text never lags a
        // whole second behind.
        timer = new CountDownTimer(tiempoMax, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats mm:ss with a fixed leading zero on the minutes, which fits because the
                // longest game is 1:15. Example: 74 500 ms left gives 74 s, then minutes 1 and
                // seconds 14, shown as "01:14"; 9 300 ms gives "00:09".
                long secondsU = millisUntilFinished / 1000;
                int minutes = (int) (secondsU / 60);
                long seconds = (secondsU - minutes * 60);
                if (seconds < 10)
                    tvTime.setText("0" + minutes + ":0" + String.valueOf(seconds));
                else
                    tvTime.setText("0" + minutes + ":" + String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                // Vibrates for 300 ms only if the activity is in the foreground and vibration is
                // enabled, then hands over to finalizar to tear down the board.
                timer.cancel();
                if (!segundoPlano && Vibracion) {
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(300);
                }

               finalizar();
            }
        }.start();
    }


    /**
     * Click handler for the start button. It hides the menu and explanation, shows the play area,
     * then builds the coin panel, draws the first price and starts the timer. That order matters:
     * the timer's onFinish depends on the board being in place.
     */
    public void startGame(View view) {
        if(!Premium.getPremium()){
            // Preloads the interstitial for a game that will end with the counter at 2, giving it
            // the whole game to load.
            if (JuegosJugados.getVariable() == 2) {
                AnuncioPantallaCompleta();
            }
        }

        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);

        gameScreen.setVisibility(View.VISIBLE);
        rlDineroEntregado.setVisibility(View.VISIBLE);
        rlPanelMonedas.setVisibility(View.VISIBLE);
        rlBotonesCompBorrar.setVisibility(View.VISIBLE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        llTipoMoneda.setVisibility(View.GONE);

        crearPanelMonedas();
        cearPrecioTotalYEntregado();
        createCountDownTimer();
    }

    /**
     * Ends a game. It empties the tray, hides the board and zooms in the "time up" message. One
     * second later that message fades out, and when the fade ends the ad counter is advanced and
     * the results are shown.
     */
    private void finalizar() {
        gameScreen.removeAllViews();
        numMonedasGameScreen=0;
        totalMonedasUsuario=0;

        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);

        gameScreen.setVisibility(View.INVISIBLE);
        tvAciertos.setVisibility(View.INVISIBLE);
        rlDineroEntregado.setVisibility(View.INVISIBLE);
        rlPanelMonedas.setVisibility(View.INVISIBLE);
        rlBotonesCompBorrar.setVisibility(View.INVISIBLE);

        rlTiempoTerminado.setVisibility(View.VISIBLE);
        txtTiempoFinalizado.startAnimation(animTiempoTerminado);

        new Handler().postDelayed(new Runnable() {
            public void run() {

                rlTiempoTerminado.startAnimation(animFadeout2);

                // The listener is attached right after the fade starts. onAnimationEnd is
                // delivered later on the UI thread, so the end of this fade is still caught.
                animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // For non-premium users, a counter value of 2 shows the
                                // interstitial 100 ms later and resets the counter to 0; any other
                                // value is increased by one, so the show happens every third
                                // finished or abandoned game.
                                if(!Premium.getPremium()){
                                    if(JuegosJugados.getVariable()==2){
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                mostrarAnuncioInterstitial();
                                                new JuegosJugados().setNumJuegos(0);
                                            }
                                        },100);

                                    }else
                                        new JuegosJugados().setNumJuegos(JuegosJugados.getVariable()+1);
                                }

                                mostrarPuntuacionFinal();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
            }
        }, 1000);

    }

    private void mostrarPuntuacionFinal() {

        if(isSignedIn()){
            subirPuntuacionPlayGame();
        } else {
            SharedPreferences.Editor editor= prefs.edit();
            editor.putString("todoSubido","false");
            editor.commit();
        }

        txtTiempoFinalizado.setVisibility(View.GONE);
        rlTiempoTerminado.setVisibility(View.GONE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        txtPtsFinales.setText(String.valueOf(contPuntos));
        txtAciertosResp.setText(String.valueOf(contCorrectas));
        txtFallosResp.setText(String.valueOf(contFallos));
        int contTotalPrg = (contCorrectas + contFallos);
        // Percentage of correct answers, rounded: 3 correct and 1 wrong gives 75%. With no
        // answers, 0.0/0.0 is NaN and Math.round(NaN) returns 0, so the board shows "0%".
        int total = (int) Math.round(Double.valueOf(((double) contCorrectas / (double) contTotalPrg) * 100));
        txtMediaResp.setText(String.valueOf(total) + "%");

        btnEmpezar.setVisibility(View.VISIBLE);
        llTipoMoneda.setVisibility(View.VISIBLE);

        // Premium layouts have no banner, so the start button's bottom margin grows with screen
        // height: under 350 px it is one tenth, under 500 px one seventh, otherwise one sixth
        // (1920 px gives 320).
        if(Premium.getPremium()) {
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if (getPixelsHeight() < 350) {
                layoutParams.setMargins(0, 0,0, (getPixelsHeight() / 10));
            } else if (getPixelsHeight() < 500) {
                layoutParams.setMargins(0, 0,0, (getPixelsHeight() / 7));
            } else {
                layoutParams.setMargins(0, 0,0, (getPixelsHeight() / 6));
            }
            btnEmpezar.setLayoutParams(layoutParams);
        }

        // When signed in, the start button is aligned left and moved left of its first recorded
        // position by one twelfth of the screen width, to make room for the ranking button.
        // Example: left edge 270 on a 1080 px screen gives a margin of 270 − 90 = 180.
        if(isSignedIn()||logueado){
            logueado=true;
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int margen=layoutParams.bottomMargin;

            int nueva=btnEmpezar.getLeft();
            if(btnEmpezarXposition==0)
                btnEmpezarXposition =nueva;

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins((btnEmpezarXposition -getPixelsWidth()/12),0,0,margen);
            btnEmpezar.setLayoutParams(layoutParams);

            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The leaderboard is chosen from Dificultad when the button is clicked, not
                    // when the listener was set, so changing difficulty before clicking opens the
                    // matching board.
                    if (Dificultad == 1) {
                        String leaderboardId = getString(R.string.leaderboard_ec_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardId), RC_UNUSED);
                    } else if(Dificultad==2){
                        String leaderboardId = getString(R.string.leaderboard_ec_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardId), RC_UNUSED);
                    }else{
                        String leaderboardId = getString(R.string.leaderboard_ec_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardId), RC_UNUSED);
                    }
                }
            });

        }


        // The difficulty picker is moved below the record line with its margins cleared, which
        // overrides any negative margin set in resizeObjects.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW,R.id.pts_record);
        layoutParams.setMargins(0,0,0,0);
        rlDificultad.setLayoutParams(layoutParams);
        rlDificultad.setVisibility(View.VISIBLE);

        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        // Record handling: with no stored row, a zero score is only displayed, while a positive
        // score is inserted as the first record. With a stored row, it is updated only when the
        // new score is strictly higher, so a tie keeps the old record. The gold colour #DBA901
        // marks a new record.
        Juego justJugado = recuperarPunt(nom_juego);
        if(justJugado==null) {
            if(contPuntos==0){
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
        }else {
            // The record is stored as text and parsed here, so the column must hold digits only or
            // Integer.valueOf throws.
            int puntMax = Integer.valueOf(justJugado.getMax_puntuacion());
            if (puntMax < contPuntos) {
                ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            } else {
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(justJugado.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Cleared so the flag saved with the next game's record reflects only that game's
        // submission.
        puntuacionSubida=false;
    }

    /**
     * Sizes the banknote image and price text by screen shape, then draws a random price below a
     * random note for the current difficulty. totalResultadoCorrecto becomes the note's value
     * minus the price, in cents.
     */
    private void cearPrecioTotalYEntregado() {
        int screenWidth = getPixelsWidth();
        int screenHeight = getPixelsHeight();

        Bitmap bmp = null;
        String nombreFichero = null;

        ImageView imgBillete= (ImageView) findViewById(R.id.imgBillete);

        // Screens taller than 1.6:1 use bigger boxes: on 1080×2160 (ratio 2.0) the note and price
        // are 360×150 px; otherwise 308×130 for the note and 291×130 for the price.
        if ((screenHeight / (double) screenWidth) >1.6){
            imgBillete.getLayoutParams().width=screenWidth/3;
            imgBillete.getLayoutParams().height=(int)(screenWidth/ 7.2);
            txtTotDinero.getLayoutParams().width=screenWidth/3;
            txtTotDinero.getLayoutParams().height=(int)(screenWidth/ 7.2);
        }else{
            imgBillete.getLayoutParams().width=(int)(screenWidth/ 3.5);
            imgBillete.getLayoutParams().height=(int)(screenWidth/ 8.3);
            txtTotDinero.getLayoutParams().width=(int)(screenWidth/ 3.7);
            txtTotDinero.getLayoutParams().height=(int)(screenWidth/ 8.3);
        }


        Random rnd2 = new Random();
        int unidades=0;
        int centimos=0;
        // Ranges per difficulty and note: easy uses 5 with 1–4 units or 10 with 1–9; medium uses
        // 10 with 1–9 or 20 with 1–14; hard uses 20 with 1–9 or 50 with 27–39. Cents are always
        // 1–99, so the price is never whole and the change is always positive. Example: easy, note
        // 10, price 7,35 gives 1000 − 735 = 265 cents.
        if(Dificultad==1){
            int numBilletes=rnd2.nextInt(2);
            if(numBilletes==0) {
                unidades = rnd2.nextInt(4) + 1;
                nombreFichero = "5";
            }else {
                unidades = rnd2.nextInt(9) + 1;
                nombreFichero = "10";
            }

            centimos = rnd2.nextInt(99) + 1;

            if(numBilletes==0) totalResultadoCorrecto=500-((unidades*100)+centimos);
            else totalResultadoCorrecto=1000-((unidades*100)+centimos);


        } else if(Dificultad==2){
            int numBilletes=rnd2.nextInt(2);
            if(numBilletes==0) {
                nombreFichero = "10";
                unidades = rnd2.nextInt(9) + 1;
            }else{

                nombreFichero = "20";
                unidades = rnd2.nextInt(14) + 1;
            }
            centimos = rnd2.nextInt(99) + 1;
            if(numBilletes==0) totalResultadoCorrecto=1000-((unidades*100)+centimos);
            else totalResultadoCorrecto=2000-((unidades*100)+centimos);
        }else if(Dificultad==3){
            int numBilletes=rnd2.nextInt(2);
            if(numBilletes==0) {
                nombreFichero = "20";
                unidades = rnd2.nextInt(9) + 1;
            }else{

                nombreFichero = "50";
                // nextInt(13) returns 0–12, so adding 27 gives prices from 27,01 to 39,99 against
                // the 50 note.
                unidades = rnd2.nextInt(13) + 27;
            }
            centimos = rnd2.nextInt(99) + 1;
            if(numBilletes==0) totalResultadoCorrecto=2000-((unidades*100)+centimos);
            else totalResultadoCorrecto=5000-((unidades*100)+centimos);
        }

        // Writes the price with a decimal comma and pads single-digit cents: 3 units and 5 cents
        // shows "3,05", not "3,5".
        if(centimos<10) txtTotDinero.setText(String.valueOf(unidades)+",0"+String.valueOf(centimos));
        else txtTotDinero.setText(String.valueOf(unidades)+","+String.valueOf(centimos));

        /*Imagen del billete entregado*/
        try {
            // The image name is the note value plus a currency suffix, e.g. "euros/10euros.jpg" or
            // "dolares/20dolar.jpg". If loading fails, bmp stays null and the note image is
            // cleared.
            if(euro) {
                nombreFichero += "euros.jpg";
                bmp = readAssetsBitmap("euros/" + nombreFichero);
            } else{
                nombreFichero += "dolar.jpg";
                bmp = readAssetsBitmap("dolares/" + nombreFichero);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        imgBillete.setImageBitmap(bmp);

    }

    /**
     * Builds the tappable coin panel as two rows of four images. Each image's tag is num = 4·fila
     * + col (1 to 8), and the click handler maps that tag to a value in cents. In dollar mode,
     * slot 4 holds the $2 note, drawn almost two rows tall, and slot 8 is left out.
     */
    private void crearPanelMonedas(){
        int screenWidth = getPixelsWidth();
        double screenHeight = getPixelsHeight();

        RelativeLayout.LayoutParams params = null;
        Bitmap bmp = null;

        int moneda_X=0;
        int moneda_Y=0;

        // Coin size comes from screen height: height/8.5 on screens taller than 1.6:1 (2160 px
        // gives 254), otherwise height/9.3 by height/9.5 with a banner, or height/7.7 for premium
        // users.
        if((screenHeight/screenWidth)>1.6){
            moneda_X=(int) (screenHeight/8.5);
            moneda_Y=(int) (screenHeight/8.5);
        } else if (!Premium.getPremium()){
            moneda_X=(int)(screenHeight/ 9.3);
            moneda_Y=(int)(screenHeight/ 9.5);
        }else{
            moneda_X=(int)(screenHeight/ 7.7);
            moneda_Y=(int)(screenHeight/ 7.7);
        }

        for(int fila=0; fila<2; fila++){
            params = new RelativeLayout.LayoutParams(moneda_X,moneda_Y);
            for(int col=1; col<5; col++){

                // The dollar $2 note is 1.9 coin heights tall (2Y − 0.1Y), so it spans both rows
                // in column 4; that is why slot 8 is not added below.
                if(!euro && fila==0 && col==4) params= new RelativeLayout.LayoutParams(moneda_X, (int) (moneda_Y * 2 - ( moneda_Y * 0.1)));
                final ImageView img = new ImageView(this);
                final int num = 4*fila+col;

                try {
                    String nombreFichero="";
                    if(euro){
                        nombreFichero="euro_"+num+".png";
                        bmp = readAssetsBitmap("euros/"+nombreFichero);
                    } else if(!euro && fila==0 && col == 4){
                        nombreFichero="dolar.jpg";
                        bmp = readAssetsBitmap("dolares/2"+nombreFichero); }
                    else {
                        nombreFichero="dolar_" + num + ".png";
                        bmp = readAssetsBitmap("dolares/" + nombreFichero);
                    }

                    img.setTag(num);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                img.setImageBitmap(bmp);
                // The view id is the row number (1 or 2) followed by the column digit, e.g. row 0,
                // column 3 gives 13, keeping the eight ids distinct.
                img.setId(Integer.valueOf(String.valueOf(fila + 1) + String.valueOf(col)));
                // Columns are spaced 1.2 coin widths apart: column 3 with 254 px coins starts at
                // (int)(508 × 1.2) = 609. The second row starts 1.1 coin heights down.
                int L=(int)((moneda_X*(col-1))*1.2);
                int T=0;
                if(fila==1) T=(int)(moneda_Y*1.1);
                params.setMargins(L,T,0,0);

                // The tall $2 note starts 0.1 coin heights down instead of at the top, so its
                // 1.9-height body ends where the second row ends.
                if(!euro && fila==0 && col == 4) params.setMargins(L,(int)(moneda_Y*0.1),0,0);

                img.setLayoutParams(params);
                img.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The 18-coin cap matches the tray's three rows of six. Further taps are
                        // ignored until comprobar or borrar clears the tray. The counter is
                        // increased before insertarMonedaScreen, which reads the new value (1 to
                        // 18) to place the coin.
                        if(numMonedasGameScreen<18) {
                            int value=0;
                            String tag=img.getTag().toString();
                            numMonedasGameScreen++;

                            // Valor de cada moneda en centimos
                            if(euro){
                                if(tag.equals("1")) value=20;
                                else if(tag.equals("2")) value=50;
                                else if(tag.equals("3")) value=100;
                                else if(tag.equals("4")) value=200;
                                else if(tag.equals("5")) value=1;
                                else if(tag.equals("6")) value=2;
                                else if(tag.equals("7")) value=5;
                                else if(tag.equals("8")) value=10;
                            }else{
                                if(tag.equals("1")) value=1;
                                else if(tag.equals("2")) value=5;
                                else if(tag.equals("3")) value=10;
                                else if(tag.equals("4")) value=200;
                                else if(tag.equals("5")) value=25;
                                else if(tag.equals("6")) value=50;
                                else if(tag.equals("7")) value=100;
                            }

                            // Only the value is accumulated; which coins were tapped is not
                            // stored, so the answer is judged purely on the total in cents.
                            totalMonedasUsuario=totalMonedasUsuario+value;
                            insertarMonedaScreen( tag);
                        }
                    }
                });

                // In dollar mode slot 8 is still created and given a listener but never attached,
                // so it cannot be tapped.
                if(num!=8 || euro) rlPanelMonedas.addView(img);

                /*Nuevos parametros para la siguiente moneda*/
                params= new RelativeLayout.LayoutParams(moneda_X,moneda_Y);
            }
        }
    }

    /**
     * Draws a copy of the tapped coin on the tray. The coin size depends on the screen, and its
     * position is derived from numMonedasGameScreen: slots 1–6 fill the first row, 7–12 the second
     * and 13–18 the third.
     */
    private void insertarMonedaScreen(String tag){
        int screenWidth = getPixelsWidth();
        double screenInches = getScreenInches();
        double screenHeight = getPixelsHeight();
        RelativeLayout.LayoutParams params = null;

        Bitmap bmp = null;
        /* Estudiamos las dimensiones del movil para situar todas la monedas*/
        int tamFicha = (int)(screenWidth/8);
        if(screenInches>6) tamFicha = (int)(screenWidth/ 8.5);
        else if((screenHeight/screenWidth)<1.4) tamFicha = (int)(screenWidth/9.65);
        else if((screenHeight/screenWidth)<1.6) tamFicha = (int)(screenWidth/9);

        params = new RelativeLayout.LayoutParams(tamFicha, tamFicha);
        ImageView img = new ImageView(this);
        try {
            String nombreFichero = "";
            if(euro){
                nombreFichero = "euro_" + tag + ".png";
                bmp = readAssetsBitmap("euros/"+nombreFichero);
            } else {
                if(tag.equals("4")){
                    // The $2 note keeps the square tray size here, unlike its tall image in the
                    // panel.
                    params = new RelativeLayout.LayoutParams(tamFicha, tamFicha);
                    nombreFichero = "2dolar.jpg";
                    bmp = readAssetsBitmap("dolares/" + nombreFichero);
                } else {
                    nombreFichero = "dolar_" + tag + ".png";
                    bmp = readAssetsBitmap("dolares/" + nombreFichero);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        img.setImageBitmap(bmp);

        // W is a 12% gap derived from the coin size: 135 px coins give (int)(151.2 − 135) = 16.
        int W = (int)((tamFicha*1.12)-tamFicha);

        int L=0;
        int T=0;

        // Seis monedas por fila, hasta tres filas
        if(numMonedasGameScreen>12) {
            /*Segun la pantalla, las monedas se separan mas o menos en horizontal*/
            L=(screenInches>6)? (int)((numMonedasGameScreen-13)*tamFicha*1.2)+3*W: (screenHeight/screenWidth)<1.4? (int)((numMonedasGameScreen-13)*tamFicha*1.35)+6*W: (screenHeight/screenWidth)<1.6? (int)((numMonedasGameScreen-13)*tamFicha*1.25)+4*W: (int)((numMonedasGameScreen-13)*tamFicha*1.12)+(int)(2.2*W);
            T=(int)(tamFicha*2*1.12)+W+0;
        }else if(numMonedasGameScreen>6){
            L= (screenInches>6)? (int)((numMonedasGameScreen-7)*tamFicha*1.2)+3*W: (screenHeight/screenWidth)<1.4? (int)((numMonedasGameScreen-7)*tamFicha*1.35)+6*W: (screenHeight/screenWidth)<1.6? (int)((numMonedasGameScreen-7)*tamFicha*1.25)+4*W: (int)((numMonedasGameScreen-7)*tamFicha*1.12)+(int)(2.2*W);
            T=(int)(tamFicha*1.12)+W+0;
        }else {
            // Example on a tall 1080 px phone: the 4th coin gets L = (int)(3 × 135 × 1.12) +
            // (int)(2.2 × 16) = 453 + 35 = 488 and T = 16.
            L= (screenInches>6)? (int)((numMonedasGameScreen-1)*tamFicha*1.2)+3*W: (screenHeight/screenWidth)<1.4? (int)((numMonedasGameScreen-1)*tamFicha*1.35)+6*W: (screenHeight/screenWidth)<1.6? (int)((numMonedasGameScreen-1)*tamFicha*1.25)+4*W: (int)((numMonedasGameScreen-1)*tamFicha*1.12)+(int)(2.2*W);
            T=0+W;
        }
        params.setMargins(L,T,0,0);
        img.setLayoutParams(params);

        gameScreen.addView(img);
    }

    /**
     * Currency handlers keep the two checkboxes mutually exclusive and save the choice
     * synchronously with commit. The choice applies from the next startGame, which reads euro for
     * the panel, the note and the timer; the currency row is hidden during play.
     */
    public void checkedEuro(View view) {
        CBEuro.setChecked(true);
        CBDolar.setChecked(false);
        euro = true;
        SharedPreferences.Editor editor= prefs.edit();
        editor.putBoolean("Euro",true);
        editor.commit();
    }

    public void checkedDolar(View view) {
        CBEuro.setChecked(false);
        CBDolar.setChecked(true);
        euro = false;
        SharedPreferences.Editor editor= prefs.edit();
        editor.putBoolean("Euro",false);
        editor.commit();
    }

    /**
     * Check button handler. It empties the tray and compares the tapped total with the expected
     * change, exact to the cent. A match adds 150, 250 or 350 points by difficulty; a mismatch
     * vibrates for 200 ms and subtracts 75, 125 or 175, shown as a red floating number.
     */
    public void comprobar(View view){
        gameScreen.removeAllViews();
        numMonedasGameScreen=0;

        int ptsGanadosPerdidos = 0;
        if (totalMonedasUsuario == totalResultadoCorrecto) {
            contCorrectas++;
            if (Sonido) {
                // Each sound creates its own MediaPlayer, which stops and releases itself on
                // completion. create can return null, which skips the sound.
                MediaPlayer mp1 = MediaPlayer.create(this, R.raw.coin);
                if (mp1 != null) {
                    mp1.start();
                    mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp1) {
                            mp1.stop();
                            mp1.release();
                        }
                    });
                }
            }
            if (Dificultad == 1) {
                ptsGanadosPerdidos = 150;
                contPuntos += 150;
            } else if (Dificultad == 2) {
                ptsGanadosPerdidos = 250;
                contPuntos += 250;
            } else if (Dificultad == 3) {
                ptsGanadosPerdidos = 350;
                contPuntos += 350;
            }

            tvPunt.setTextColor(Color.GREEN);
            tvPunt.setText(String.valueOf(ptsGanadosPerdidos));
            tvPunt.startAnimation(animAciertos);
            tvAciertos.setText(getString(R.string.puntos) + contPuntos);

        }else {
            if(Vibracion) {
                Vibrator vib5 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vib5.vibrate(200);
            }
            if (Sonido) {
                MediaPlayer mp1 = MediaPlayer.create(this, R.raw.wrong);
                if (mp1 != null) {
                    mp1.start();
                    mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp1) {
                            mp1.stop();
                            mp1.release();
                        }
                    });
                }
            }
            contFallos++;
            // When the score is already 0, nothing is deducted and a red 0 is flashed; the miss
            // still counts in contFallos.
            if (contPuntos == 0) {
                contPuntos = 0;
                tvPunt.setTextColor(Color.RED);
                tvPunt.setText(String.valueOf(0));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos) + contPuntos);
            }else {
                if (Dificultad == 1) {
                    ptsGanadosPerdidos = 75;
                    contPuntos -= 75;
                } else if (Dificultad == 2) {
                    ptsGanadosPerdidos = 125;
                    contPuntos -= 125;
                } else if (Dificultad == 3) {
                    ptsGanadosPerdidos = 175;
                    contPuntos -= 175;
                }
                tvPunt.setTextColor(Color.RED);
                tvPunt.setText("-"+String.valueOf(ptsGanadosPerdidos));
                tvPunt.startAnimation(animAciertos);
                tvAciertos.setText(getString(R.string.puntos)+contPuntos);
            }
        }

        // Every check, right or wrong, ends the current question: the sums are reset and a new
        // price and note are drawn.
        totalMonedasUsuario=0;
        totalResultadoCorrecto=0;
        cearPrecioTotalYEntregado();
    }

    /**
     * Clear button handler: removes the tapped coins and their sum without scoring, keeping the
     * same price for another try.
     */
    public void borrar(View view){
        gameScreen.removeAllViews();
        numMonedasGameScreen=0;
        totalMonedasUsuario=0;
    }

    /**
     * Submits contPuntos to the leaderboard for the current difficulty; the final branch covers
     * difficulty 3. Setting puntuacionSubida lets mostrarPuntuacionFinal store that the score was
     * uploaded.
     */
    private void subirPuntuacionPlayGame() {

        if (Dificultad == 1) {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_ec_easy), contPuntos);
        }else if (Dificultad == 2) {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_ec_medium), contPuntos);
        }else {
            Games.Leaderboards.submitScore(getApiClient(),
                    getString(R.string.leaderboard_ec_hard), contPuntos);
        }

        puntuacionSubida = true;
    }

    /**
     * Decodes an asset into a Bitmap. A null decode (an unreadable image) is turned into an
     * IOException, so callers handle a missing file and a bad image in the same catch.
     */
    public Bitmap readAssetsBitmap(String absoluteName) throws IOException {
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inPurgeable = true;
            InputStream is = getAssets().open(absoluteName);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, op);
            if (bitmap == null)
                throw new IOException("File cannot be opened: It's value is null");

            return bitmap;
        } catch (IOException e) {
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }

    /**
     * Difficulty handlers keep the three checkboxes exclusive and set both Dificultad and
     * nom_juego. Dificultad is read when prices are drawn, points are scored and a leaderboard is
     * chosen.
     */
    public void checkedFacil(View view){
        CheckBox CBFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox CBMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox CBDificil = (CheckBox) findViewById(R.id.checkDificil);

        CBFacil.setChecked(true);
        CBMedio.setChecked(false);
        CBDificil.setChecked(false);

        Dificultad = 1;
        nom_juego = "math_cexacto_facil";
    }

    public void checkedMedio(View view){
        CheckBox CBFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox CBMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox CBDificil = (CheckBox) findViewById(R.id.checkDificil);

        CBFacil.setChecked(false);
        CBMedio.setChecked(true);
        CBDificil.setChecked(false);

        Dificultad = 2;

        nom_juego = "math_cexacto_medio";
    }

    public void checkedDificil(View view){
        CheckBox CBFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox CBMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox CBDificil = (CheckBox) findViewById(R.id.checkDificil);

        CBFacil.setChecked(false);
        CBMedio.setChecked(false);
        CBDificil.setChecked(true);

        Dificultad = 3;

        nom_juego = "math_cexacto_dificil";
    }

    /**
     * Inserts the first record for a game with bound parameters. The boolean is stored as the text
     * "true" or "false", which recuperarPunt reads back with equals("true"). Each call opens and
     * closes its own database handle.
     */
    public void guardarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {
        CrearBaseDeDatos BBDD =
                new CrearBaseDeDatos (this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = BBDD.getWritableDatabase();

        db.execSQL("INSERT INTO puntuaciones (" +
                "nom_juego" + "," +
                "max_punt" + "," +
                "punt_subida" + ")" +

                "VALUES (?,?,?)",
                new Object[] {nom_juego, max_puntuacion, String.valueOf(punt_subida)});

        db.close();
    }

    /**
     * Overwrites the record and upload flag of the row whose nom_juego matches;
     * mostrarPuntuacionFinal calls it only after recuperarPunt found such a row.
     */
    public void ActualizarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {
        CrearBaseDeDatos BBDD =
                new CrearBaseDeDatos (this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = BBDD.getWritableDatabase();

        db.execSQL("UPDATE puntuaciones SET " + "max_punt=?" + "," + "punt_subida=?" +" WHERE "+"nom_juego=?",
                new Object[] {max_puntuacion, String.valueOf(punt_subida), nom_juego});

        db.close();
    }

    /**
     * Returns the stored record for a game, or null when there is no row. Columns are read by
     * position (1 = name, 2 = record, 3 = upload flag), so the table's column order must match. If
     * several rows match, the last one read wins.
     */
    private Juego recuperarPunt(String nom_juego){
        Juego juego =null;
        CrearBaseDeDatos BBDD= new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db= BBDD.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM puntuaciones WHERE " + "nom_juego = ?", new String[] {nom_juego});

        if (cursor.moveToFirst()) {
            do {
                juego = new Juego();
                juego.setNom_juego(cursor.getString(1));
                juego.setMax_puntuacion(cursor.getString(2));
                juego.setPunt_subida(cursor.getString(3).equals("true"));
            } while (cursor.moveToNext());
        }
        db.close();
        return juego;
    }

    /**
     * Sets view sizes as fractions of the screen. On 1080×1920 the time bar is 147 px tall and the
     * play tray is 972×505. Text sizes follow one of three tiers: over 6 inches, small
     * high-density screens, or height under 800 px; any other screen keeps the layout's sizes.
     */
    private void resizeObjects(){
        int screenWidth = getPixelsWidth();
        int screenHeight = getPixelsHeight();
        double screenInches = getScreenInches();

        RelativeLayout rlBarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempo);

        CheckBox CBFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox CBMedio = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox CBDificil = (CheckBox) findViewById(R.id.checkDificil);

        CBFacil.setTypeface(face);
        CBFacil.setPaintFlags(CBFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        CBMedio.setTypeface(face);
        CBMedio.setPaintFlags(CBMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        CBDificil.setTypeface(face);
        CBDificil.setPaintFlags(CBDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        /*Editamos el width and height de los diferentes objetos del juego segun las dimensiones de la pantalla*/
        rlBarraTiempo.getLayoutParams().height = (screenHeight/13);

        gameScreen.getLayoutParams().width = (screenWidth/10)*9;
        gameScreen.getLayoutParams().height = (int)(screenHeight/3.8);

        rlDineroEntregado.getLayoutParams().width = (screenWidth/10)*9;


        // The check and clear button row is 2.5 quarter-widths wide, e.g. (int)(2.5 × 270) = 675
        // on a 1080 px screen.
        rlBotonesCompBorrar.getLayoutParams().width = (int)(2.5*(screenWidth/4));


        Button comprobar = (Button) findViewById(R.id.btnComprobarCE);
        comprobar.getLayoutParams().width = (screenWidth/4);
        comprobar.getLayoutParams().height = (screenHeight/11);

        Button borrar = (Button) findViewById(R.id.btnBorrarCE);
        borrar.getLayoutParams().width = (screenWidth/4);
        borrar.getLayoutParams().height = (screenHeight/11);

        // The start button is 2.4 quarter-widths wide and width/5.8 tall: 648×186 on a 1080 px
        // screen. btnRanking's height at the end is derived from this.
        btnEmpezar.getLayoutParams().width = (int)((screenWidth/4)*2.4);
        btnEmpezar.getLayoutParams().height =(int)(screenWidth/5.8);

        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) CBFacil.getLayoutParams();
        layoutParams.setMargins(0,0,(screenWidth/15),0);
        CBFacil.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2= (RelativeLayout.LayoutParams) CBDificil.getLayoutParams();
        layoutParams2.setMargins((screenWidth/25),0,0,0);
        CBDificil.setLayoutParams(layoutParams2);

        /*Editamos la pizarra*/
        RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
        rlPizarra.getLayoutParams().width = (screenWidth/7)*6;
        rlPizarra.getLayoutParams().height = (screenHeight/5)*2;
        rlJuegoFinalizado.getLayoutParams().width = (screenWidth/7)*6;
        rlJuegoFinalizado.getLayoutParams().height = (screenHeight/5)*2;


        // Only non-premium layouts cap the explanation's height, at 0.55 of the screen (3.3
        // sixths).
        if(!Premium.getPremium()) {
            ScrollExplic.getLayoutParams().height = (int) ((screenHeight / 6) * 3.3);
        }

        ImageView cuerdas = (ImageView) findViewById(R.id.cuerdas_pizarra);
        cuerdas.getLayoutParams().height = (int)(screenWidth/8);
        cuerdas.getLayoutParams().width = (int)(screenWidth/3);

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        if(screenInches>6){
            txtPrecioTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            txtTotDinero.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            txtDineroEntregado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            comprobar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            borrar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

            CBFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            CBMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            CBDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            CBEuro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            CBDolar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);

            TextView explic = (TextView) findViewById(R.id.explic_mathCExacto);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);

            TextView comojugar = (TextView) findViewById(R.id.comojugar_mathCExacto);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        } else if((screenHeight < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) ||
                (screenWidth < 1000 && metrics.densityDpi > DisplayMetrics.DENSITY_400)){
            txtPrecioTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            txtTotDinero.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            txtDineroEntregado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            comprobar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            borrar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            CBFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            CBMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            CBDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

            TextView explic = (TextView) findViewById(R.id.explic_mathCExacto);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

            TextView comojugar = (TextView) findViewById(R.id.comojugar_mathCExacto);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

            RelativeLayout.LayoutParams layoutParams3= (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            float dpR = getResources().getDisplayMetrics().density;
            // 5 dp converted to pixels with rounding, e.g. density 2.0 gives 10 px. The difficulty
            // picker gets the same amount as a negative bottom margin to pull it closer to the
            // start button.
            int margenEmpezar = (int)(5 * dpR + 0.5f);
            layoutParams3.setMargins(0,0,0,margenEmpezar);
            btnEmpezar.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4= (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
            layoutParams4.setMargins(0,0,0,-margenEmpezar);
            rlDificultad.setLayoutParams(layoutParams4);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

        }else if(screenHeight < 800){

            txtPrecioTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtTotDinero.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtDineroEntregado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            //margen del botón Empezar tambien
            RelativeLayout.LayoutParams layoutParams3= (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            float dpR = getResources().getDisplayMetrics().density;
            int margenEmpezar = (int)(5 * dpR + 0.5f);
            layoutParams3.setMargins(0,0,0,margenEmpezar);
            btnEmpezar.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams5= (RelativeLayout.LayoutParams) rlDineroEntregado.getLayoutParams();
            layoutParams5.setMargins(0,margenEmpezar/2,0,0);
            rlDineroEntregado.setLayoutParams(layoutParams5);

            RelativeLayout.LayoutParams layoutParams4= (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
            layoutParams4.setMargins(0,0,0,-margenEmpezar);
            rlDificultad.setLayoutParams(layoutParams4);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }

        // The ranking button is one sixth of the width and 99% of the start button's height, so it
        // must be sized after btnEmpezar above.
        btnRanking.getLayoutParams().width = (screenWidth/6);
        int altoE = btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().height =(int)(altoE*0.99);
    }

    /**
     * Screen width in pixels from the default display, re-read on each call; the layout code calls
     * it per method.
     */
    private int getPixelsWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    private int getPixelsHeight(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        return height;
    }

    /**
     * Diagonal in inches from pixel counts over the per-axis dpi: 1080/420 = 2.57 and 1920/420 =
     * 4.57 give about 5.24.
     */
    private double getScreenInches(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        // Si xdpi/ydpi dan un tamaño poco creible, se recalcula con densityDpi
        if(dm.widthPixels<800 && screenInches>6){
            screenInches = Math.sqrt(Math.pow((double) dm.widthPixels/dm.densityDpi,2)+Math.pow((double) dm.heightPixels/dm.densityDpi, 2));
        }

        return screenInches;
    }

    /**
     * Leaving mid-game cancels the timer so onFinish cannot run on a closed screen, and advances
     * the ad counter as finalizar does, with the interstitial shown 50 ms later when the counter
     * is 2.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (timer != null)
            timer.cancel();

        if(!Premium.getPremium()){
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                },50);
            } else
                new JuegosJugados().setNumJuegos(JuegosJugados.getVariable()+1);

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

    /**
     * Marks the activity as backgrounded so the timer's onFinish skips vibrating; onResume clears
     * the flag.
     */
    @Override
    protected void onPause() {
        super.onPause();
        segundoPlano = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        segundoPlano = false;
    }

    /**
     * Sign-in callbacks do nothing; sign-in state is read with isSignedIn only when a game ends or
     * an ad is set up.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {

    }
}
