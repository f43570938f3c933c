/*
 * Runs a one-minute observation game: the player taps the one cell in a 6 by 5 grid of random
 * digits whose digit and text colour match the target shown above the grid. startGame builds the
 * grid with crearPanel, picks a target with crearNumero and starts the countdown. Each tap changes
 * the score, rebuilds the grid and picks a new target, using the shared fields contPuntos,
 * contCompletado, combinacionNumerosColor and numABuscar. When time runs out, finalizar plays a
 * short "time over" sequence, then mostrarPuntuacionFinal shows the results, reports them to
 * Google Play Games when signed in and keeps the local best score in SQLite. Ads are skipped
 * whenever Premium.getPremium() is true.
 */
package renvitra.brain.games;

import android.content.Context;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * Builds on BaseGameActivity for getGameHelper, isSignedIn and getApiClient, which the sign-in,
 * leaderboard and achievement code below calls.
 */
public class ObservacionEncontrarNumerosActivity extends BaseGameActivity {

    private Button btnEmpezar, btnRanking;
    private Animation animAciertos, animBlink, animBounce, animFadeout2, animTiempoTerminado;
    private ScrollView ScrollExplic;
    private RelativeLayout rlJuegoFinalizado, rlTiempoTerminado;
    private TextView tvAciertos, tvTime, tvPunt, txtVelocidad, txtNumCreado, txtpts_max, pts_record, txtTiempoFinalizado, txtTime;
    private TextView NumEncontrados, Velocidad, txtPtsFinales, txtNumEncontrados, PtsFinales;
    private Typeface face, faceTiza;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private CountDownTimer timer;
    /**
     * contPuntos is the running score and is kept from going below zero; contCompletado counts
     * correct taps; btnEmpezarXposition stays 0 until the start button's left edge is first
     * recorded in mostrarPuntuacionFinal.
     */
    private int contPuntos = 0, contCompletado = 0, btnEmpezarXposition = 0;
    /**
     * Holds one two-character "digit+colour code" string per grid cell, e.g. "73" for digit 7 in
     * colour code 3. crearPanel refills it, and crearNumero draws the target from it, so it must
     * be filled first.
     */
    private List<String> combinacionNumerosColor;
    /**
     * numABuscar holds the current target pair and is compared with each cell's tag; it stays null
     * until the first crearNumero call.
     */
    private String nom_juego = "obs_numeros", numABuscar = null;
    /**
     * puntuacionSubida is set by subirPuntuacionPlayGame and cleared at the end of
     * mostrarPuntuacionFinal; segundoPlano is true between onPause and onResume; logueado stays
     * true once a sign-in has been seen.
     */
    private boolean Vibracion, Sonido, puntuacionSubida = false, segundoPlano = false, logueado = false;
    private SharedPreferences prefs;
    private AdView adView;
    private InterstitialAd interstitial;
    final int RC_RESOLVE = 5000;
    /**
     * Passed as the request code when the leaderboard screen is opened from btnRanking.
     */
    final int RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observacion_encontrar_numeros);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Turns off automatic sign-in only when the "Google_play" preference is explicitly false;
        // a missing preference defaults to true and leaves the helper as is.
        if(!prefs.getBoolean("Google_play", true)){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        //Recuperamos las preferencias de vibración y sonido...
        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);

        //Cargamos las animaciones para usarlas...
        animAciertos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

        //les ponemos la tipografia...
        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
        btnEmpezar = (Button)findViewById(R.id.btnEmpezarObsvEncNum);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow offset is 7% of the text size, truncated to int; for example, 60 px text
        // gives a 4 px shadow.
        int intOffset = (int) (btnEmpezar.getTextSize() * .07);
        btnEmpezar.setShadowLayer(intOffset, intOffset, intOffset, Color.BLACK);

        tvTime = (TextView)findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // A 5% offset, e.g. 40 px text gives 2 px, reused for the other labels below so they share
        // the same shadow.
        int intOffset2 = (int) (tvTime.getTextSize() * .05);
        tvTime.setShadowLayer(intOffset2, intOffset2, intOffset2, Color.BLACK);

        txtTime = (TextView)findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(intOffset2, intOffset2, intOffset2, Color.BLACK);

        tvAciertos = (TextView)findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(intOffset2, intOffset2, intOffset2, Color.BLACK);

        tvPunt = (TextView)findViewById(R.id.puntos);
        int pixelsHeight = getPixelsHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvPunt.getLayoutParams();
        // Pushes the per-tap score label down by a quarter of the screen height, e.g. 480 px on a
        // 1920 px tall screen.
        params.setMargins(0,pixelsHeight/4, 0, 0);
        tvPunt.setLayoutParams(params);

        txtNumCreado = (TextView)findViewById(R.id.txtNumCreado);
        txtNumCreado.setTypeface(face);
        txtNumCreado.setPaintFlags(txtNumCreado.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtNumCreado.setShadowLayer(intOffset2, intOffset2, intOffset2, Color.BLACK);

        ScrollExplic = (ScrollView)findViewById(R.id.scrollExplic);
        TextView explic_tv = (TextView)findViewById(R.id.explic_obsEncNum);
        explic_tv.setTypeface(face);
        explic_tv.setPaintFlags(explic_tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView comojugar_tv = (TextView)findViewById(R.id.comojugar_obsEncNum);
        comojugar_tv.setTypeface(face);
        comojugar_tv.setPaintFlags(comojugar_tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max = (TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pts_record = (TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking = (Button)findViewById(R.id.btnRanking);
        rlTiempoTerminado = (RelativeLayout)findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado = (TextView)findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);
        rlJuegoFinalizado = (RelativeLayout)findViewById(R.id.rlJuegoFinalizadoObsvEncNum);

        PtsFinales = (TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        NumEncontrados = (TextView)findViewById(R.id.NumEncontrados);
        NumEncontrados.setTypeface(faceTiza);
        Velocidad = (TextView)findViewById(R.id.Velocidad);
        Velocidad.setTypeface(faceTiza);
        txtPtsFinales = (TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtNumEncontrados = (TextView)findViewById(R.id.txtNumEncontrados);
        txtNumEncontrados.setTypeface(faceTiza);
        txtVelocidad = (TextView)findViewById(R.id.txtVelocidad);
        txtVelocidad.setTypeface(faceTiza);

        // Must run after all the lookups above, because it sizes the fields they just assigned.
        resizeObjects();

        // Exceptions from ad loading are caught and ignored, so a failed ad never stops the rest
        // of onCreate.
        if(!Premium.getPremium()){

            // Init the Google Mobile Ads SDK
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            //cargamos la publi:
            try {
                cargarAnuncio();
            } catch (Exception e){}

            // The interstitial is preloaded only when the played-games counter equals 2, the same
            // value at which finalizar and onBackPressed show it.
            if(JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                }catch(Exception e){}
            }
        }

    }
    //metodo para la cuenta atras
    private void createCountDownTimer() {
        //Inicializamos valores
        contCompletado = 0; contPuntos = 0;
        // Both counters are reset just before this, so each round starts at zero. The bounce
        // animation left on the results panel from the last round is cleared before the panel is
        // hidden.
        rlJuegoFinalizado.clearAnimation();

        //ocultamos las puntuaciones...
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE); pts_record.setVisibility(View.GONE);

        txtNumCreado.setVisibility(View.VISIBLE); tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE); tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos)+contPuntos);

        // A 60-second countdown that asks for a tick every millisecond; only whole seconds are
        // shown, so most ticks rewrite the same text.
        timer = new CountDownTimer(60000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 9500 ms gives 9 and "00:09", and 59999 ms gives
                // "00:59"; the countdown starts at 60000 ms, so two digits always fit.
                long seconds = millisUntilFinished/1000;
                if(seconds < 10) {
                    tvTime.setText("00:0" + String.valueOf(seconds));
                }else{
                    tvTime.setText("00:" + String.valueOf(seconds));
                }
            }

            @Override
            public void onFinish() {
                timer.cancel();
                //Hacemos vibrar el móvil si lo tenemos acivado...
                if(!segundoPlano) {
                    if (Vibracion) {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                    if (Sonido) {
                        // MediaPlayer.create returns null when the sound cannot be prepared, hence
                        // the check. The completion listener stops and releases each player once
                        // it finishes.
                        MediaPlayer mp = MediaPlayer.create(ObservacionEncontrarNumerosActivity.this, R.raw.wrong);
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
                finalizar();
            }
        }.start();
    }

    private void cargarAnuncio(){
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest;

        // Only the exact value "si" gives a plain request. Any other value, including the empty
        // default, adds "npa"="1", which asks AdMob for non-personalized ads.
        String personalizedAds = prefs.getString("personalizedAds", "");
        if(personalizedAds.toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        adView.loadAd(adRequest);
    }

    private void AnuncioPantallaCompleta(){
        // Remembers a sign-in seen here so that mostrarPuntuacionFinal can still show the ranking
        // button through logueado.
        if(!logueado) {
            if (isSignedIn() == true) {
                logueado = true;
            }
        }

        // Each call creates a new InterstitialAd and replaces the old one;
        // mostrarAnuncioInterstitial shows whichever was assigned last.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest interAdRequest;
        String personalizedAds = prefs.getString("personalizedAds", "");
        if(personalizedAds.toString().equals("si")){
            interAdRequest = new AdRequest.Builder().build();
        }else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            interAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        interstitial.loadAd(interAdRequest);
    }

    private void mostrarAnuncioInterstitial() {
        // The catch also covers the case where AnuncioPantallaCompleta never ran and interstitial
        // is still null.
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch (Exception e){}
    }

    //metodo para comenzar el juego onClick del boton Empezar...
    public void startGame(View v){
        // Reloads the interstitial at the start of every round where the counter is 2, so one can
        // be ready when the round ends.
        if(!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2) {
                //Cargamos el anuncio de pantalla completa...
                AnuncioPantallaCompleta();
            }
        }

        // Removes any leftover "time over" overlay and hides the intro text, start button and
        // ranking button during play.
        rlTiempoTerminado.clearAnimation(); rlTiempoTerminado.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE); btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);

        RelativeLayout rlPanel = (RelativeLayout)findViewById(R.id.rlPanelEncNum);
        // Order matters: old cells are removed, crearPanel fills combinacionNumerosColor,
        // crearNumero draws the target from that list, and only then does the timer start.
        rlPanel.removeAllViews(); crearPanel(); crearNumero(); createCountDownTimer();
    }

    private void finalizar(){
        // INVISIBLE rather than GONE keeps the timer and score labels' space, so the surrounding
        // layout does not move.
        tvTime.setVisibility(View.INVISIBLE); txtTime.setVisibility(View.INVISIBLE);
        RelativeLayout rlPanel = (RelativeLayout)findViewById(R.id.rlPanelEncNum); rlPanel.removeAllViews();
        txtNumCreado.setText(""); txtNumCreado.setVisibility(View.GONE);
        tvAciertos.setVisibility(View.INVISIBLE);

        //animación de tiempo finalizado
        rlTiempoTerminado.setVisibility(View.VISIBLE);
        txtTiempoFinalizado.startAnimation(animTiempoTerminado);
        // After 1 s of the zoom animation the overlay fades out, and the results are shown only
        // once that fade ends.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                //mostramos la info final...
                rlTiempoTerminado.startAnimation(animFadeout2);
                animFadeout2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Games-played counter: at 2 it shows the interstitial after 100 ms and
                        // resets to 0; otherwise it adds one. Starting from 0, the ad appears on
                        // every third round, and back presses also move the counter.
                        if(!Premium.getPremium()) {
                            //Recuperamos el valor de juegos jugados y mostramos el anuncio si toca
                            if (JuegosJugados.getVariable() == 2) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //mostramos el anuncio...
                                        mostrarAnuncioInterstitial();
                                        //Reset variable global...
                                        JuegosJugados juegosJugados = new JuegosJugados();
                                        juegosJugados.setNumJuegos(0);
                                    }
                                }, 100);
                            }else{
                                //Actualizamos la variable global...
                                int numeroJuegosJugados = JuegosJugados.getVariable();
                                JuegosJugados juegosJugados = new JuegosJugados();
                                juegosJugados.setNumJuegos((numeroJuegosJugados+1));
                            }
                        }
                        mostrarPuntuacionFinal();
                    }
                });
            }
        }, 1000);
    }

    private void mostrarPuntuacionFinal(){
        // Average seconds per correct find over the fixed 60 s: 12 finds give 5.0, and 7 finds
        // give 8.571…, shown as "8.57 s" by "#.##". With 0 finds the double division yields
        // Infinity without throwing, and the zero branch below prints "0 s" instead.
        Double TiempoPorJuego = 60.0;
        Double velocidad = TiempoPorJuego / Double.valueOf(contCompletado);

        if(isSignedIn() == true) {
            // subimos la puntuación al servicio de juegos de google
            subirPuntuacionPlayGame();
            //comprobamos los logros...
            comprobarLogros();
        }else{
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido","false");
            editor.commit();
        }

        txtTiempoFinalizado.setVisibility(View.GONE); rlTiempoTerminado.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);
        txtPtsFinales.setText(String.valueOf(contPuntos));
        txtNumEncontrados.setText(String.valueOf(contCompletado));
        if(contCompletado == 0){
            txtVelocidad.setText("0" + " s");
        }else{
            DecimalFormat formatDecimal = new DecimalFormat("#.##");
            txtVelocidad.setText(formatDecimal.format(velocidad) + " s");
        }
        btnEmpezar.setVisibility(View.VISIBLE);

        // For premium users the start button's bottom margin grows with screen height: 300 px
        // gives 30, 400 px gives 57 and 1920 px gives 320.
        if(Premium.getPremium()){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();

            if(getPixelsHeight() < 350){
                params.setMargins(0,0,0,getPixelsHeight()/10);
            }else if(getPixelsHeight() < 500){
                params.setMargins(0,0,0,getPixelsHeight()/7);
            }else{
                params.setMargins(0,0,0,getPixelsHeight()/6);
            }

            btnEmpezar.setLayoutParams(params);
        }

        // Once signed in, the start button moves left to make room for the ranking button. The
        // button's left edge is recorded only the first time, so later rounds start from the same
        // base and it doesn't drift; for example, left 216 on a 1080 px screen gives a margin of
        // 216 − 90 = 126.
        if(isSignedIn() == true || logueado == true){
            logueado = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            int bottom = params.bottomMargin;
            int left = btnEmpezar.getLeft();
            if(btnEmpezarXposition == 0){
                btnEmpezarXposition = left;
            }

            // Aligning to the parent's left edge makes the left margin count from that edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(btnEmpezarXposition - (getPixelsWidth()/12),0,0,bottom);
            btnEmpezar.setLayoutParams(params);
            btnRanking.setVisibility(View.VISIBLE);

            btnRanking.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    String idRanking = getString(R.string.leaderboard_find_the_number);
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idRanking), RC_UNUSED);
                }
            });
        }

        //Mostramos las puntuaciones...
        txtpts_max.setVisibility(View.VISIBLE); pts_record.setVisibility(View.VISIBLE);
        // No stored row and a score of 0 shows 0 without saving. No row and a positive score
        // inserts a row and shows a gold new record. With a stored row, it is updated only when
        // the new score is strictly higher; a tie keeps the stored value.
        Juego juego_obj = recuperarPunt(nom_juego);
        if(juego_obj == null){
            if(contPuntos == 0){
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        }else {
            // max_punt is stored as text and parsed back here with Integer.valueOf.
            if (Integer.valueOf(juego_obj.getMax_puntuacion()) < contPuntos) {
                ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            } else {
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(juego_obj.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Cleared so the next saved record isn't marked as uploaded unless a new submission
        // happens first.
        puntuacionSubida = false;
    }

    private void subirPuntuacionPlayGame(){
        String idRanking = getString(R.string.leaderboard_find_the_number);
        // puntuacionSubida is set right after the call, without waiting for any result from the
        // service.
        Games.Leaderboards.submitScore(getApiClient(), idRanking, contPuntos);
        puntuacionSubida = true;
    }

    private void comprobarLogros(){
        // 3500 points needs at least 35 correct taps, since each hit adds 100 and misses only
        // subtract. Every finished round while signed in also adds one step to the incremental
        // achievement below.
        if(contPuntos >= 3500){
            String idAchievement = getString(R.string.achievement_good_view);
            Games.Achievements.unlock(getApiClient(), idAchievement);
        }
        //El resto de logros...
        String idAchievement = getString(R.string.achievement_find_the_number);
        Games.Achievements.increment(getApiClient(), idAchievement, 1);
    }


    private void crearPanel(){
        //creamos la lista de combinaciones número-color...
        combinacionNumerosColor = new ArrayList<String>();
        //comprobamos el alto y ancho de pantalla en pixeles en para ajustar el tamaño de los botones que
        //vamos a crear y sus tamaños de letra...
        double PulgadasScreen = getScreenInches();
        int pixelsWidth = getPixelsWidth();
        int pixelsHeight = getPixelsHeight();
        //consultamos la densidad en pixeles de la pantalla...
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        //creamos el panel...
        RelativeLayout rlPanel = (RelativeLayout)findViewById(R.id.rlPanelEncNum);
        //añadimos la animación al panel...
        rlPanel.startAnimation(animBlink);
        // Cell side length: one tenth of the screen height below 500 px, otherwise one ninth, e.g.
        // 1920 px gives 213.
        int alto;
        if(getPixelsHeight() < 500){
            alto = pixelsHeight/10;
        }else{
            alto = pixelsHeight/9;
        }

        // Rows i 0..5 and columns j 0..4; the id joins the 1-based row and column, e.g. i=1, j=2
        // gives "23", so ids run from 11 to 65.
        for(int i=0; i<6;i++){
            // rp is replaced after each addView, so every cell gets its own params; sharing one
            // object would give every cell in the row the last cell's margins.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(alto,alto);
            for(int j=0; j<5;j++){
                //creamos el boton y sus parametros...
                final TextView campoNum = new TextView(this);
                campoNum.setGravity(Gravity.CENTER);
                //le asignamos un id al buton
                campoNum.setId(Integer.valueOf(String.valueOf((i+1))+String.valueOf((j+1))));
                //Habilitamos los clics...
                campoNum.setEnabled(true);
                campoNum.setTypeface(Typeface.DEFAULT_BOLD);
                //añadimos texto...
                Random rand = new Random();
                //generamos el número y el color...
                int numero = rand.nextInt(9) + 1;
                campoNum.setText(String.valueOf(numero));
                int color = rand.nextInt(6)+1;

                if(combinacionNumerosColor.size() == 0){
                    combinacionNumerosColor.add(String.valueOf(numero) + String.valueOf(color));
                }else{
                    String combinacion = String.valueOf(numero) + String.valueOf(color);
                    // Redraws until the pair is unused. There are 54 pairs for 30 cells, so a free
                    // one always exists, and exactly one cell matches any target.
                    while(combinacionNumerosColor.contains(combinacion) == true){
                        //generamos el número y el color...
                        numero = rand.nextInt(9) + 1;
                        campoNum.setText(String.valueOf(numero));
                        color = rand.nextInt(6)+1;
                        combinacion = String.valueOf(numero) + String.valueOf(color);
                    }
                    combinacionNumerosColor.add(String.valueOf(numero) + String.valueOf(color));
                }

                // This code-to-colour mapping must match the one in crearNumero, or the shown
                // target would have no matching cell.
                if(color == 1){
                    campoNum.setTextColor(Color.WHITE);
                }else if(color == 2){
                    campoNum.setTextColor(Color.BLUE);
                }else if(color == 3){
                    campoNum.setTextColor(Color.parseColor("#7E0101"));
                }else if(color == 4){
                    campoNum.setTextColor(Color.GREEN);
                }else if(color == 5){
                    campoNum.setTextColor(Color.MAGENTA);
                }else if(color == 6){
                    campoNum.setTextColor(Color.YELLOW);
                }

                //ajustamos el tamaño del texto según la densidad en pixeles de la pantalla...
                if(PulgadasScreen > 6.0){
                    campoNum.setTextSize(COMPLEX_UNIT_SP, 34);
                }else if((pixelsHeight < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) || (pixelsWidth < 1000 && metrics.densityDpi > 400)){
                    campoNum.setTextSize(COMPLEX_UNIT_SP, 18);
                }else{
                    campoNum.setTextSize(COMPLEX_UNIT_SP, 26);
                }

                //le asignamos un color aleatorio al fondo del boton...
                int colorFondo = rand.nextInt(6)+1;
                if(colorFondo == 1){
                    campoNum.setBackgroundResource(R.drawable.custom_pressed_button_naranaja);
                }else if(colorFondo == 2){
                    campoNum.setBackgroundResource(R.drawable.custom_pressed_button_azul);
                }else if(colorFondo == 3){
                    campoNum.setBackgroundResource(R.drawable.custom_pressed_button_verde);
                }else if(colorFondo == 4){
                    campoNum.setBackgroundResource(R.drawable.custom_pressed_button_rosa);
                }else if(colorFondo == 5){
                    campoNum.setBackgroundResource(R.drawable.custom_pressed_button_rojo);
                }else if(colorFondo == 6){
                    campoNum.setBackgroundResource(R.drawable.custom_pressed_button_gris);
                }

                //guardamos datos en el tag
                campoNum.setTag(String.valueOf(numero)+String.valueOf(color));

                //calculamos la posición de la casilla en la cuadrícula...
                int espacioLibre = pixelsWidth - (alto * 5);
                int margen = espacioLibre / 9;
                int margen_botones = margen;

                if(j == 0){
                    //si es el primero...
                    margen_botones = 0;
                }

                int izquierda = (alto * j) + (margen_botones * j);
                int arriba;

                arriba = (alto * i) + (margen * i);
                rp.setMargins(izquierda, arriba, 0, 0);

                //le ponemos los parametros...
                campoNum.setLayoutParams(rp);

                //le ponemos las características para que no pueda estar seleccionado...
                campoNum.setSelected(false);

                campoNum.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // A correct tap adds 100 and counts a find. A wrong tap takes 200 but
                        // stops at 0, and the label shows what was actually lost: 150 points shows
                        // "-150" and leaves 0, and 0 points shows "0".
                        if(campoNum.getTag().equals(numABuscar)){
                            contCompletado++;
                            contPuntos = contPuntos + 100;
                            tvPunt.setTextColor(Color.GREEN);
                            tvPunt.setText("100");
                        }else{
                            //si el texto no coincide vibra!
                            if(Vibracion == true) {
                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                vibrator.vibrate(200);
                            }
                            tvPunt.setTextColor(Color.RED);
                            //mostramos la puntuación negativa sin pasar a números negativos...
                            if((contPuntos - 200) < 0){
                                if(contPuntos == 0){
                                    tvPunt.setText("0");
                                }else{
                                    tvPunt.setText("-" + contPuntos);
                                }
                                contPuntos = 0;
                            }else{
                                tvPunt.setText("-200");
                                contPuntos = contPuntos - 200;
                            }

                        }
                        tvPunt.startAnimation(animAciertos);
                        tvAciertos.setText(getString(R.string.puntos)+contPuntos);
                        //reseteamos el panel
                        rlPanel.clearAnimation();
                        rlPanel.removeAllViews();
                        //creamos el panel...
                        crearPanel();
                        //reseteamos los valores de numABuscar y el TextView del num generado...
                        crearNumero();
                    }
                });
                rlPanel.addView(campoNum);
                rp = new RelativeLayout.LayoutParams(alto,alto);
            }
        }
    }

    private void crearNumero(){
        //genera un número aleatorio...
        Random rand = new Random();
        //me genera un número aleatorio del 0 al tamaño del array
        int nAleatorio = rand.nextInt(combinacionNumerosColor.size());

        String combinacionFinal = combinacionNumerosColor.get(nAleatorio);
        // The first character is the digit and the second is the colour code, mapped the same way
        // as in crearPanel.
        txtNumCreado.setText(String.valueOf(combinacionFinal.charAt(0)));

        if(String.valueOf(String.valueOf(combinacionFinal.charAt(1))).equals("1")){
            txtNumCreado.setTextColor(Color.WHITE);
        }else if(String.valueOf(String.valueOf(combinacionFinal.charAt(1))).equals("2")){
            txtNumCreado.setTextColor(Color.BLUE);
        }else if(String.valueOf(String.valueOf(combinacionFinal.charAt(1))).equals("3")){
            txtNumCreado.setTextColor(Color.parseColor("#7E0101"));
        }else if(String.valueOf(String.valueOf(combinacionFinal.charAt(1))).equals("4")){
            txtNumCreado.setTextColor(Color.GREEN);
        }else if(String.valueOf(String.valueOf(combinacionFinal.charAt(1))).equals("5")){
            txtNumCreado.setTextColor(Color.MAGENTA);
        }else if(String.valueOf(String.valueOf(combinacionFinal.charAt(1))).equals("6")){
            txtNumCreado.setTextColor(Color.YELLOW);
        }
        //añadimos el nuevo número...
        numABuscar = combinacionFinal;

    }

    //metodo para guardar las puntuaciones
    public void guardarPuntuacion(String nombre, String puntuacion, boolean puntuacionSubida){
        // Each helper opens its own database handle and closes it. The values are bound through
        // placeholders, with the flag stored as the string "true" or "false", which recuperarPunt
        // reads back.
        CrearBaseDeDatos bd = new CrearBaseDeDatos(this,"Puntuaciones",null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = bd.getWritableDatabase();
        // Called from mostrarPuntuacionFinal only when recuperarPunt found no row for the game.
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" + "VALUES (?,?,?)",
                new Object[]{nombre, puntuacion, String.valueOf(puntuacionSubida)});
        db.close();
    }
    //actualizamos la puntuación
    public void ActualizarPuntuacion(String nombre,String puntuacionNueva, boolean puntuacionSubida){
        CrearBaseDeDatos bd = new CrearBaseDeDatos(this,"Puntuaciones",null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = bd.getWritableDatabase();
        // Updates every row with this game name.
        db.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{puntuacionNueva, String.valueOf(puntuacionSubida), nombre});
        db.close();
    }
    //metodo para recuperar la puntuación de un juego
    private Juego recuperarPunt(String nombre){
        Juego juego_obj = null;
        CrearBaseDeDatos bd = new CrearBaseDeDatos(this,"Puntuaciones",null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db  = bd.getWritableDatabase();
        //recuperamos los valores...
        Cursor c = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nombre});

        // If several rows match, the loop keeps the last one; no rows returns null, which
        // mostrarPuntuacionFinal treats as no record yet. Columns are read by position 1 to 3, so
        // column order matters.
        if(c.moveToFirst()){
            do{
                juego_obj = new Juego();
                juego_obj.setNom_juego(c.getString(1));
                juego_obj.setMax_puntuacion(c.getString(2));
                // Compared with "true", the same text guardarPuntuacion writes through
                // String.valueOf(boolean).
                juego_obj.setPunt_subida((c.getString(3).equals("true")));
            }while(c.moveToNext());
        }
        db.close();
        return juego_obj;
    }

    private void resizeObjects(){
        //optenemos el alto y ancho de la pantalla
        int pixelsWidth = getPixelsWidth(); int pixelsHeight = getPixelsHeight();
        double screenInches = getScreenInches();

        RelativeLayout rlTime = (RelativeLayout)findViewById(R.id.rlbarraTiempoObsvEncNum);
        ViewGroup.LayoutParams params = rlTime.getLayoutParams();
        // The timer bar is a thirteenth of the screen height, e.g. 1920 px gives 147.
        params.height = pixelsHeight/13;

        ViewGroup.LayoutParams params2 = btnEmpezar.getLayoutParams();
        // On a 1080 px wide screen the start button becomes 270 × 2.4 = 648 wide and 1080 / 5.8 =
        // 186 tall.
        params2.width = (int)((pixelsWidth/4) * 2.4);
        btnEmpezar.getLayoutParams().height = (int)(pixelsWidth/5.8);

        txtNumCreado.getLayoutParams().width = pixelsWidth/4;
        txtNumCreado.getLayoutParams().height = pixelsHeight/12;
        txtNumCreado.setBackgroundResource(R.drawable.fondotv);

        RelativeLayout rlPizarra = (RelativeLayout)findViewById(R.id.rlPizarra);
        // The board takes 6/7 of the width and 2/5 of the height; the results panel copies both so
        // it covers the board exactly.
        rlPizarra.getLayoutParams().width = (pixelsWidth/7) * 6;
        rlPizarra.getLayoutParams().height = (pixelsHeight/5)*2;

        rlJuegoFinalizado.getLayoutParams().width = rlPizarra.getLayoutParams().width;
        rlJuegoFinalizado.getLayoutParams().height = rlPizarra.getLayoutParams().height;

        if(!Premium.getPremium()) {
            // The explanation area is limited to 3/5 of the screen height only when ads are shown.
            ScrollExplic.getLayoutParams().height = (pixelsHeight / 5) * 3;
        }
        ImageView cuerdas = (ImageView)findViewById(R.id.cuerdas_pizarra);
        cuerdas.getLayoutParams().height = pixelsWidth/8;
        cuerdas.getLayoutParams().width = pixelsWidth/3;

        //consultamos la densidad en pixeles de la pantalla...
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Three size classes, the same as in crearPanel: diagonals over 6 in, dense screens with
        // few pixels, and screens under 800 px tall, which only change a few sizes and the button
        // margin. Other screens keep their layout sizes.
        if(screenInches > 6.0){
            tvTime.setTextSize(COMPLEX_UNIT_SP,24);
            txtTime.setTextSize(COMPLEX_UNIT_SP,24);
            tvAciertos.setTextSize(COMPLEX_UNIT_SP,24);
            btnEmpezar.setTextSize(COMPLEX_UNIT_SP,34);
            tvPunt.setTextSize(COMPLEX_UNIT_SP,40);
            txtNumCreado.setTextSize(COMPLEX_UNIT_SP,50);

            PtsFinales.setTextSize(COMPLEX_UNIT_SP,42);
            NumEncontrados.setTextSize(COMPLEX_UNIT_SP,42);
            Velocidad.setTextSize(COMPLEX_UNIT_SP,42);

            txtPtsFinales.setTextSize(COMPLEX_UNIT_SP,42);
            txtNumEncontrados.setTextSize(COMPLEX_UNIT_SP,42);
            txtVelocidad.setTextSize(COMPLEX_UNIT_SP,42);

            TextView explic_obsEncNum = (TextView)findViewById(R.id.explic_obsEncNum);
            explic_obsEncNum.setTextSize(COMPLEX_UNIT_SP,24);

            TextView comojugar_obsEncNum = (TextView)findViewById(R.id.comojugar_obsEncNum);
            comojugar_obsEncNum.setTextSize(COMPLEX_UNIT_SP,26);

            txtpts_max.setTextSize(COMPLEX_UNIT_SP,30);
            pts_record.setTextSize(COMPLEX_UNIT_SP,32);
            txtTiempoFinalizado.setTextSize(COMPLEX_UNIT_SP,22);

        }else if((pixelsHeight < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) || (pixelsWidth < 1000 && metrics.densityDpi > 400)) {
            tvTime.setTextSize(COMPLEX_UNIT_SP,10);
            txtTime.setTextSize(COMPLEX_UNIT_SP,10);
            tvAciertos.setTextSize(COMPLEX_UNIT_SP,10);
            btnEmpezar.setTextSize(COMPLEX_UNIT_SP,14);
            tvPunt.setTextSize(COMPLEX_UNIT_SP,24);
            txtNumCreado.setTextSize(COMPLEX_UNIT_SP,26);

            PtsFinales.setTextSize(COMPLEX_UNIT_SP,18);
            NumEncontrados.setTextSize(COMPLEX_UNIT_SP,18);
            Velocidad.setTextSize(COMPLEX_UNIT_SP,18);

            txtPtsFinales.setTextSize(COMPLEX_UNIT_SP,18);
            txtNumEncontrados.setTextSize(COMPLEX_UNIT_SP,18);
            txtVelocidad.setTextSize(COMPLEX_UNIT_SP,18);

            TextView explic_obsEncNum = (TextView)findViewById(R.id.explic_obsEncNum);
            explic_obsEncNum.setTextSize(COMPLEX_UNIT_SP,10);

            TextView comojugar_obsEncNum = (TextView)findViewById(R.id.comojugar_obsEncNum);
            comojugar_obsEncNum.setTextSize(COMPLEX_UNIT_SP,12);

            txtpts_max.setTextSize(COMPLEX_UNIT_SP,14);
            pts_record.setTextSize(COMPLEX_UNIT_SP,16);
            txtTiempoFinalizado.setTextSize(COMPLEX_UNIT_SP,18);

        }else if(pixelsHeight < 800){
            // Converts 5 dp to pixels with rounding, e.g. density 1.5 gives 8.
            int marginInDp = (int) ((5) * getResources().getDisplayMetrics().density + 0.5f);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            params1.setMargins(0,0,0,marginInDp);
            btnEmpezar.setLayoutParams(params1);

            txtNumCreado.setTextSize(COMPLEX_UNIT_SP,30);

            txtTiempoFinalizado.setTextSize(COMPLEX_UNIT_SP,18);
        }
        //<editor-fold desc="Redimensionamos el alto del ranking...">
        int alto_boton = btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().width = pixelsWidth/6;
        btnRanking.getLayoutParams().height = (int)((double)alto_boton*.99);
        //</editor-fold>
    }

    //Métodos para calcular el tamaño de la pantalla...
    private int getPixelsWidth() {
        //obtenemos el Width de la pantalla
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in pixels from the default display's metrics; getPixelsHeight below reads the
        // height the same way.
        int pixelsWidth = dm.widthPixels;
        return pixelsWidth;
    }

    private int getPixelsHeight(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int pixelsHeight = dm.heightPixels;
        return pixelsHeight;
    }

    private double getScreenInches(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Diagonal in inches from pixels per inch on each axis, e.g. 1080×1920 at 440 dpi gives
        // about 2.45 and 4.36, so about 5.0.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);

        double screenInches = Math.sqrt(x+y);

        //diferenciamos entre Tablet o Smartphone...
        if(dm.widthPixels < 800 && screenInches > 6.0){
            double x2 = Math.pow((double)dm.widthPixels/dm.densityDpi,2);
            double y2 = Math.pow((double)dm.heightPixels/dm.densityDpi,2);

            screenInches = Math.sqrt(x2+y2);
        }

        return screenInches;
    }

    //Métodos para reconectar el cliente de Google Play Games
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    //para salir de la activity y volver al menu prncipal
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timer is cancelled so onFinish can't run after leaving. The games-played counter
        // then follows the same rule as in finalizar, with a 50 ms delay before showing the ad.
        if(timer != null){
            timer.cancel();
        }

        if(!Premium.getPremium()) {
            //Recuperamos el valor de juegos jugados y mostramos el anuncio si toca
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //mostramos el anuncio...
                        mostrarAnuncioInterstitial();
                        //Reset variable global...
                        JuegosJugados juegosJugados = new JuegosJugados();
                        juegosJugados.setNumJuegos(0);
                    }
                }, 50);
            }else{
                //Actualizamos la variable global...
                int numeroJuegosJugados = JuegosJugados.getVariable();
                JuegosJugados juegosJugados = new JuegosJugados();
                juegosJugados.setNumJuegos((numeroJuegosJugados+1));
            }
        }
        finish();
        // Replaces the default closing transition with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    //metodos para mantener la coneción con el api de google play games
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onPause(){
        super.onPause();
        // onFinish reads this flag to skip vibration and sound while the activity is in the
        // background.
        segundoPlano = true;
    }
    @Override
    protected void onResume(){
        super.onResume();
        segundoPlano = false;
    }
}
