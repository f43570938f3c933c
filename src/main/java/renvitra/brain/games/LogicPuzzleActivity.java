/*
 * Runs a sliding-tile picture puzzle on a square grid of 3x3, 4x4 or 5x5 tiles, cut from one of
 * three asset images scaled to the screen width. The bottom-right piece becomes the blank. The id
 * list is shuffled until the layout is solvable, then each tile view and its shadow are placed by
 * margins. A tap calls mover, which swaps the tile with the blank when they are orthogonal
 * neighbours, using string tags "rowcol" as current positions and posNegra as the blank's
 * position. Finishing (solved in mover, or countdown expiry) goes through finalizar to
 * mostrarPuntuacionFinal, which formats the time, keeps the best time in SQLite and, when signed
 * in, posts to Play Games leaderboards and achievements. Non-premium users get a banner, plus an
 * interstitial whenever the shared JuegosJugados counter reads 2.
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
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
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

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import playgames.BaseGameActivity;

public class LogicPuzzleActivity extends BaseGameActivity {

    /**
     * Asset path of the typeface used for buttons, timers and menu texts; loaded once in onCreate.
     */
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    /**
     * Asset path of the chalk-style typeface used only on the final results board.
     */
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";

    /**
     * Difficulty selector panel; hidden while playing and re-anchored below the record text when a
     * round ends.
     */
    private RelativeLayout rlDificultad;
    /**
     * Overlay that, together with imgCompleta, shows the whole unscrambled image while the eye
     * icon is held down.
     */
    private RelativeLayout rlVerImg;
    private RelativeLayout rlTiempoTerminado;//RL pantalla de tiempo terminado
    private RelativeLayout rlJuegoFinalizado;//RL de la pizarra de los datos finales
    /**
     * Container for the tile views; CrearPuzzle fills it and finalizar empties it with
     * removeAllViews.
     */
    private RelativeLayout rlPanelPuzzle;
    private TextView tvTime;
    private ImageView imgCompleta;
    private Button btnEmpezar;

    private TextView txtTime;
    private TextView txtReloj;
    private TextView txtpts_max;
    private TextView pts_record;

    private ScrollView ScrollExplic;

    private Button btnReloj;
    private Button btnRanking;
    private ImageView imgOjo;

    /**
     * Both typefaces are created from assets once and shared by every view that needs them.
     */
    private Typeface face;
    private Typeface faceTiza;

    /**
     * Default shared preferences; holds the sound, vibration, time-limit ("LTPZZ"),
     * ad-personalisation and Play Games switches.
     */
    private SharedPreferences prefs;

    private boolean Sonido;
    private boolean Vibracion;
    private boolean limiteTiempo;

    private Animation animAparecer;
    private Animation animFadeout2;
    private Animation animTiempoTerminado;
    private Animation animBounce;

    private Chronometer chronometerTime;//Cronometro por si es tiempo sin limite

    private CountDownTimer timer;//Contador usado si el juego va limitado por tiempo

    /**
     * 1, 2 or 3, mapping to 3x3, 4x4 and 5x5 grids; set only by the three checkbox handlers.
     */
    private int Dificultad = 1;

    /**
     * In countdown mode it holds the millis left at the last tick; in chronometer mode it is
     * zeroed at start and filled only when the puzzle is solved.
     */
    private long tiempoRestante = 0;//Tiempo restante (tiempo limitado) o transcurrido (tiempo sin limite)
    /**
     * elapsedRealtime at the last onPause, used by onResume to shift the chronometer base past the
     * paused span.
     */
    private long lastPause = 0;//Momento de la ultima pausa del cronometro
    /**
     * Total countdown length in ms: 120000, 240000 or 360000 for the three difficulties.
     */
    private int tiempoDeJuego = 120000;//Tiempo que tiene el usuario para completar la partida
    private int contMovimientos = 0;//Contador de movimientos del usuario
    /**
     * Key of this difficulty's row in the puntuaciones table: "puzzle_facil", "puzzle_medio" or
     * "puzzle_dificil".
     */
    private String nom_juego = "puzzle_facil";

    private boolean segundoPlano = false;//Variable para saber si vamos o venimos de segundo plano
    private boolean completado = false;//Variable para saber si complete el puzzle
    private boolean puntuacionSubida = false;//Me indica si se subio la puntuacion a Play Game
    private boolean TiempoAgotado = false;//Indico si el tiempo se agoto

    /**
     * Entries are view ids as strings, row digit then column digit ("11" to "55"); after remover,
     * entry i names the tile sitting at grid cell i in row-major order.
     */
    private ArrayList<String> imagenesPuzzle;//Arraylist con las posiciones aleatorias de las imagenes
    /**
     * The real image piece for the blank cell, kept aside so finalizar can fill the hole when the
     * puzzle is solved.
     */
    private Bitmap TrozoImagenNegro;
    /**
     * View id of the blank tile, always the id of the last cell (33, 44 or 55) because the blank
     * is created there.
     */
    private int idImNegro;
    /**
     * Current grid position of the blank as a "rowcol" string; compared against neighbour
     * positions in mover.
     */
    private String posNegra;

    private InterstitialAd interstitial;

    /**
     * Sticky flag: once a Play Games sign-in has been seen it stays true, so the ranking button
     * keeps showing.
     */
    private boolean logueado = false;

    private AdView adView;

    private TextView TiempoTot;
    private TextView DificultadElegida;
    private TextView Movimientos;
    private TextView Resultado;

    private TextView txtTiempoFinalizado;

    private TextView txtTiempoTot;
    private TextView txtDificultadElegida;
    private TextView txtMovimientos;
    private TextView txtResultado;

    /**
     * Left edge of the start button the first time results are laid out for a signed-in user;
     * later rounds reuse it so the button is not shifted further left each time.
     */
    private int btnEmpezarXposition = 0;

    public LogicPuzzleActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_puzzle);

        // Preferences must be loaded before anything below reads the sound, vibration and
        // time-limit switches.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // When the user has turned Play Games off, automatic sign-in is disabled by allowing zero
        // attempts.
        if(!prefs.getBoolean("Google_play",true)){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        Sonido = prefs.getBoolean("Sonido", true);
        Vibracion = prefs.getBoolean("Vibracion", true);
        // The time-limit choice persists between sessions under "LTPZZ" and defaults to limited.
        limiteTiempo = prefs.getBoolean("LTPZZ", true);

        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animAparecer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultadPuzzle);
        rlVerImg = (RelativeLayout) findViewById(R.id.rlVerImagen);
        imgCompleta = (ImageView) findViewById(R.id.imgCompleta);
        rlPanelPuzzle = (RelativeLayout) findViewById(R.id.rlPanelPuzzle);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezarPuzzle);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offset are 7% of the text size, truncated to whole pixels; e.g. a 60
        // px text gives a 4 px shadow.
        float radiobtnEmpezar = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(radiobtnEmpezar, radiobtnEmpezar, radiobtnEmpezar, Color.BLACK);

        tvTime = (TextView) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The same 5%-of-text-size shadow computed from tvTime is reused for the other timer
        // labels so they match.
        float radiotvTime = (int) (tvTime.getTextSize() * 0.05);
        tvTime.setShadowLayer(radiotvTime, radiotvTime, radiotvTime, Color.BLACK);

        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(radiotvTime, radiotvTime, radiotvTime, Color.BLACK);

        chronometerTime = (Chronometer) findViewById(R.id.chronometerTime);
        chronometerTime.setTypeface(face);
        chronometerTime.setPaintFlags(chronometerTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        chronometerTime.setShadowLayer(radiotvTime, radiotvTime, radiotvTime, Color.BLACK);

        txtReloj = (TextView) findViewById(R.id.txtReloj);
        txtReloj.setTypeface(face);
        txtReloj.setPaintFlags(txtReloj.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtReloj.setShadowLayer(radiotvTime, radiotvTime, radiotvTime, Color.BLACK);

        btnReloj = (Button) findViewById(R.id.btnReloj);

        // The clock icon and caption reflect the saved time-limit mode before any game starts.
        if (limiteTiempo) {
            btnReloj.setBackgroundResource(R.drawable.reloj);
            txtReloj.setText(getString(R.string.tiempo_limitado));
        } else {
            btnReloj.setBackgroundResource(R.drawable.reloj_disabled);
            txtReloj.setText(getString(R.string.no_tiempo_limitado));
        }

        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);

        TextView explic_puzzle = (TextView) findViewById(R.id.explic_puzzle);
        explic_puzzle.setTypeface(face);
        explic_puzzle.setPaintFlags(explic_puzzle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView comojugar_puzzle = (TextView) findViewById(R.id.comojugar_puzzle);
        comojugar_puzzle.setTypeface(face);
        comojugar_puzzle.setPaintFlags(comojugar_puzzle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max = (TextView) findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        pts_record = (TextView) findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

        imgOjo = (ImageView)findViewById(R.id.imgOjo);

        // Press-and-hold preview: returning true on ACTION_DOWN keeps the gesture with this view
        // so the matching ACTION_UP arrives and hides the preview again.
        imgOjo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean OnTouch = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rlVerImg.setVisibility(View.VISIBLE);
                    imgCompleta.setVisibility(View.VISIBLE);
                    OnTouch = true;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rlVerImg.setVisibility(View.GONE);
                    imgCompleta.setVisibility(View.GONE);
                    OnTouch = false;
                }
                return OnTouch;
            }
        });

        btnRanking = (Button) findViewById(R.id.btnRanking);

        rlTiempoTerminado = (RelativeLayout) findViewById(R.id.rlTiempoTerminado);

        txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);

        rlJuegoFinalizado = (RelativeLayout)findViewById(R.id.rlJuegoFinalizadoLogicPuzzle);

        TiempoTot = (TextView) findViewById(R.id.TiempoTot);
        TiempoTot.setTypeface(faceTiza);

        DificultadElegida = (TextView) findViewById(R.id.DificultadElegida);
        DificultadElegida.setTypeface(faceTiza);

        Movimientos = (TextView) findViewById(R.id.Movimientos);
        Movimientos.setTypeface(faceTiza);

        Resultado = (TextView) findViewById(R.id.Resultado);
        Resultado.setTypeface(faceTiza);

        txtTiempoTot = (TextView) findViewById(R.id.txtTiempoTot);
        txtTiempoTot.setTypeface(faceTiza);

        txtDificultadElegida = (TextView) findViewById(R.id.txtDificultadElegida);
        txtDificultadElegida.setTypeface(faceTiza);

        txtMovimientos = (TextView) findViewById(R.id.txtMovimientos);
        txtMovimientos.setTypeface(faceTiza);

        txtResultado = (TextView) findViewById(R.id.txtResultado);
        txtResultado.setTypeface(faceTiza);

        // Banner and interstitial are set up only for non-premium users; failures while loading
        // are swallowed so the game still starts.
        if (!Premium.getPremium()) {

            MobileAds.initialize(this, getString(R.string.admob_app_id));

            try{
                cargarAnuncio();
            }catch (Exception e){
            }

            // The interstitial is preloaded only when the play counter is at 2, the same value at
            // which finalizar and onBackPressed show it.
            if (JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {
                }
            }
        }

        // Sizing runs after every view reference is bound, since resizeObjects uses these fields.
        resizeObjects();

    }

    /**
     * Starts a countdown of tiempoDeJuego ms that drives the tvTime label, and on expiry locks the
     * board and finishes the round as failed.
     */
    private void createCountDownTimer() {

        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);

        // A 1 ms tick interval asks for updates as often as the framework delivers them, so
        // tiempoRestante stays close to the real remaining time.
        timer = new CountDownTimer(tiempoDeJuego, 1) {

            @Override
            public void onTick(long millisUntilFinished) {


                // Converts millis to m:ss, e.g. 95400 ms gives 95 s, minutes 1, seconds 35, shown
                // as "01:35"; the fixed "0" prefix fits because the longest limit is 6 minutes.
                long segundos = millisUntilFinished / 1000;
                int minutos = ((int) segundos) / 60;
                segundos = segundos - minutos * 60;

                if (segundos < 10) {
                    tvTime.setText("0" + minutos + ":0" + String.valueOf(segundos));
                } else {
                    tvTime.setText("0" + minutos + ":" + String.valueOf(segundos));
                }

                // Saved on each tick so a solved puzzle can compute elapsed time as tiempoDeJuego
                // minus this value.
                tiempoRestante = millisUntilFinished;
            }

            @Override
            public void onFinish() {

                // Clears completado and sets TiempoAgotado so the results board shows a failure
                // and the full time limit.
                timer.cancel();
                completado = false;
                TiempoAgotado = true;

                // The countdown keeps running while the activity is in the background; in that
                // case the round still ends, but without sound or vibration.
                if (!segundoPlano) {
                    //Reproduzco el sonido de SIN TIEMPO si no vengo de segundo plano
                    if (Sonido) {
                        // Each sound uses a fresh MediaPlayer that releases itself when playback
                        // completes; create can return null, hence the check.
                        MediaPlayer mp = MediaPlayer.create(LogicPuzzleActivity.this, R.raw.wrong);
                        if (mp != null) {
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            });
                        }
                    }

                    if (Vibracion) {
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
                    }
                }

                // Tiles are disabled before the end-of-round screens appear so no late tap can
                // move a piece.
                bloquearCuadrados();//Bloqueo los cuadrados, para que no pueda mover mas
                finalizar();
            }
        }.start();
    }

    /**
     * Loads the banner ad, requesting non-personalised ads unless the user explicitly chose "si".
     */
    private void cargarAnuncio() {

        adView = (AdView) findViewById(R.id.ad_view);

        AdRequest adRequest;

        // Any value other than "si", including a missing preference, takes the non-personalised
        // branch.
        if (prefs.getString("personalizedAds","").toString().equals("si")){

            adRequest = new AdRequest.Builder().build();

        }else{

            Bundle extras = new Bundle();
            // The "npa" = "1" extra is the AdMob network-extras flag for a non-personalised ad
            // request.
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        adView.loadAd(adRequest);
    }

    /**
     * Builds and loads a fresh interstitial with the same personalisation rule as the banner; it
     * is only shown later by mostrarAnuncioInterstitial.
     */
    private void AnuncioPantallaCompleta() {

        // Records a sign-in seen at this point so the ranking button appears at the end of the
        // round.
        if (!logueado && isSignedIn()){
            logueado = true;
        }
        interstitial = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adRequest;

        if (prefs.getString("personalizedAds","").toString().equals("si")){

            adRequest = new AdRequest.Builder().build();

        }else{

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }

        interstitial.loadAd(adRequest);

    }

    /**
     * Shows the interstitial only if it has finished loading. If the ad was never created, because
     * the counter was not 2 at load time, the exception is swallowed and nothing is shown.
     */
    private void mostrarAnuncioInterstitial() {
        try {
            // Show the ad (if available)
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts a round: loads an ad if due, clears any end-of-round screens, builds and shuffles a
     * new board, then starts either the countdown or the chronometer.
     */
    public void startGame(View v) {

        if (!Premium.getPremium()) {
            if ((JuegosJugados.getVariable() == 2)) {
                AnuncioPantallaCompleta();//Cargo el anuncio
            }
        }

        // Clearing pending animations stops a previous round's time-over or results animation from
        // replaying over the new board.
        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);

        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        rlPanelPuzzle.setVisibility(View.VISIBLE);
        ScrollExplic.setVisibility(View.GONE);

        imgOjo.setVisibility(View.VISIBLE);
        txtReloj.setVisibility(View.INVISIBLE);
        // Hidden rather than removed so the top bar keeps its layout; the clock cannot be tapped
        // mid-round.
        btnReloj.setVisibility(View.INVISIBLE);

        contMovimientos = 0;

        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);

        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);

        // The board must exist before timing starts, so the first tile tap cannot come before the
        // clock runs.
        CrearPuzzle();

        // Untimed mode restarts the chronometer from now; tiempoRestante and lastPause are reset
        // so leftovers from the last round do not affect this one.
        if (!limiteTiempo) {
            tiempoRestante = 0;
            lastPause = 0;

            txtTime.setVisibility(View.VISIBLE);

            chronometerTime.setVisibility(View.VISIBLE);
            chronometerTime.setBase(SystemClock.elapsedRealtime());
            chronometerTime.start();
        } else {
            createCountDownTimer();//Inicio el contador
        }
    }

    /**
     * Disables every tile view so taps do nothing once time has run out.
     */
    private void bloquearCuadrados(){

        int NumeroCuadrados;
        int cuadrosXfila = 3;
        String idFila;
        String idColum;
        int idCuadro;
        ImageView img;

        if (Dificultad == 1) {
            NumeroCuadrados = 9;
            cuadrosXfila = 3;
        } else if (Dificultad == 2) {
            NumeroCuadrados = 16;
            cuadrosXfila = 4;
        } else if (Dificultad == 3) {
            NumeroCuadrados = 25;
            cuadrosXfila = 5;
        } else {
            NumeroCuadrados = 0;
            cuadrosXfila = 0;
        }

        // Row count is NumeroCuadrados / cuadrosXfila (9/3 = 3 rows). Each view id is the row
        // number and column number as digits, e.g. row 2, column 3 gives id 23.
        for (int x = 0; x < NumeroCuadrados / cuadrosXfila; x++) {//Numero de filas
            for (int y = 0; y < cuadrosXfila; y++) {//Numero de columnas

                idFila = String.valueOf(x + 1);
                idColum = String.valueOf(y + 1);
                idCuadro = Integer.valueOf(idFila + idColum);

                img = ((ImageView) findViewById(idCuadro));
                img.setClickable(false);
                img.setEnabled(false);

            }
        }
    }

    /**
     * Ends the round in one of two ways, based on completado. A solved board shows the full image
     * for 4 s before the results appear. A time-out shows the "time over" panel for 1 s, fades it
     * out, and shows the results when the fade ends.
     */
    private void finalizar() {

        if (completado) {

            // The blank view's id is the last cell's id (33, 44 or 55). When solved, that view
            // sits back in the corner, so giving it the saved piece completes the picture.
            String idNegra = null;

            if (Dificultad ==1){
                idNegra = String.valueOf(3)+String.valueOf(3);
            }else if (Dificultad == 2){
                idNegra = String.valueOf(4)+String.valueOf(4);
            }else if (Dificultad ==3){
                idNegra = String.valueOf(5)+String.valueOf(5);
            }

            ImageView img = (ImageView)findViewById(Integer.valueOf(idNegra));

            img.setImageBitmap(TrozoImagenNegro);

            //Reproduzco el sonido de acierto
            if (Sonido) {
                MediaPlayer mp = MediaPlayer.create(LogicPuzzleActivity.this, R.raw.sonido_aparecer);
                if (mp != null) {
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                    });
                }
            }

            // The hole fades in with the missing piece; the 4000 ms delay below leaves the
            // finished picture on screen.
            img.startAnimation(animAparecer);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    rlPanelPuzzle.setVisibility(View.INVISIBLE);
                    // Tile views are rebuilt with the same ids each round, so the old ones must be
                    // removed or findViewById could return a stale view.
                    rlPanelPuzzle.removeAllViews();
                    txtTime.setVisibility(View.INVISIBLE);
                    tvTime.setVisibility(View.INVISIBLE);
                    chronometerTime.setVisibility(View.INVISIBLE);

                    if (!Premium.getPremium()) {

                        // Ad pacing: at 2 the interstitial is shown and the counter reset to 0,
                        // otherwise it is incremented, so one ad follows every third finished or
                        // abandoned game.
                        if ((JuegosJugados.getVariable() == 2)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mostrarAnuncioInterstitial();
                                    JuegosJugados juegosJugados = new JuegosJugados();
                                    juegosJugados.setNumJuegos(0);
                                }
                            }, 50);

                        } else {
                            int var = JuegosJugados.getVariable();
                            JuegosJugados juegosJugados = new JuegosJugados();
                            juegosJugados.setNumJuegos(var + 1);
                        }
                    }

                    mostrarPuntuacionFinal();
                }
            }, 4000);

        } else {
            // Time-out path: the preview icon and board are hidden right away and the "time over"
            // banner zooms in.
            imgOjo.setVisibility(View.GONE);

            rlPanelPuzzle.setVisibility(View.INVISIBLE);
            rlPanelPuzzle.removeAllViews();
            txtTime.setVisibility(View.INVISIBLE);
            tvTime.setVisibility(View.INVISIBLE);

            rlTiempoTerminado.setVisibility(View.VISIBLE);

            txtTiempoFinalizado.startAnimation(animTiempoTerminado);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    rlTiempoTerminado.startAnimation(animFadeout2);

                    // The listener is set on the shared fade-out animation, so the results board
                    // opens only after the fade has fully ended.
                    animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            if (!Premium.getPremium()) {

                                if ((JuegosJugados.getVariable() == 2)) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mostrarAnuncioInterstitial();
                                            JuegosJugados juegosJugados = new JuegosJugados();
                                            juegosJugados.setNumJuegos(0);
                                        }
                                    }, 50);

                                } else {
                                    int var = JuegosJugados.getVariable();
                                    JuegosJugados juegosJugados = new JuegosJugados();
                                    juegosJugados.setNumJuegos(var + 1);
                                }
                            }

                            mostrarPuntuacionFinal();

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            },1000);
        }
    }

    /**
     * Builds the results board and decides whether this round's time is a new record, saving it to
     * SQLite and to Play Games when applicable.
     */
    private void mostrarPuntuacionFinal() {

        if (completado) {
            if (isSignedIn()) {
                subirPuntuacionPlayGame();
                comprobarLogros();
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("todoSubido","false");
                editor.commit();

            }
        }

        txtTiempoFinalizado.setVisibility(View.GONE);
        rlTiempoTerminado.setVisibility(View.GONE);

        txtReloj.setVisibility(View.VISIBLE);
        btnReloj.setVisibility(View.VISIBLE);
        imgOjo.setVisibility(View.GONE);

        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        // Elapsed ms: the chronometer value in untimed mode, or limit minus remaining in timed
        // mode; e.g. 120000 - 44570 = 75430 ms.
        long tiempoReal;

        if (!limiteTiempo) {
            tiempoReal = tiempoRestante;
        } else {
            tiempoReal = tiempoDeJuego - tiempoRestante;
        }

        // 75430 ms gives 75 s, minutes 1, seconds 15; the formatted total "75,43" supplies the
        // ",43" suffix, so the display reads "1:15,43".
        long segundos = tiempoReal / 1000;
        int minutos = ((int) segundos) / 60;
        segundos = segundos - minutos * 60;

        // DecimalFormat is given a comma as separator. For example, 75.43 gives "75,43", and the
        // text after the last comma becomes ",43". When the value is whole, ",00" is appended
        // instead.
        Double total = Double.valueOf(tiempoReal)/Double.valueOf(1000);

        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        DecimalFormat formato = new DecimalFormat("#.##", simbolos);

        String valor = formato.format(total);

        // On time-out the board shows the full limit (2, 4 or 6 minutes) instead of a computed
        // time; the flag is reset for the next round.
        if (TiempoAgotado) {
            if (Dificultad == 1) {
                txtTiempoTot.setText("2:00");
            } else if (Dificultad == 2) {
                txtTiempoTot.setText("4:00");
            } else if (Dificultad == 3) {
                txtTiempoTot.setText("6:00");
            }
            TiempoAgotado = false;
        } else if (minutos < 1) {
            if (valor.contains(",")) {
                txtTiempoTot.setText(String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
            } else {
                txtTiempoTot.setText(String.valueOf(segundos) + ",00");
            }
        } else if (segundos < 10) {
            if (valor.contains(",")) {
                txtTiempoTot.setText(String.valueOf(minutos) + ":" + "0" + String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
            } else {
                txtTiempoTot.setText(String.valueOf(minutos) + ":" + "0" + String.valueOf(segundos) + ",00");
            }
        } else {
            if (valor.contains(",")) {
                txtTiempoTot.setText(String.valueOf(minutos) + ":" + String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
            } else {
                txtTiempoTot.setText(String.valueOf(minutos) + ":" + String.valueOf(segundos) + ",00");
            }
        }

        txtMovimientos.setText(String.valueOf(contMovimientos));

        if (Dificultad == 1) {
            txtDificultadElegida.setText(getString(R.string.facil));
        } else if (Dificultad == 2) {
            txtDificultadElegida.setText(getString(R.string.medio));
        } else if (Dificultad == 3) {
            txtDificultadElegida.setText(getString(R.string.dificil));
        }

        if (completado) {
            txtResultado.setTextColor(Color.GREEN);
            txtResultado.setText(getString(R.string.completado));
        } else {
            txtResultado.setTextColor(Color.RED);
            txtResultado.setText(getString(R.string.fallido));
        }

        btnEmpezar.setVisibility(View.VISIBLE);

        // Premium screens have no banner, so the start button's bottom margin scales with screen
        // height: under 350 px it is height/10, under 500 px height/7, otherwise height/6 (e.g.
        // 1920 px gives 320).
        if(Premium.getPremium()){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            if(getPixelsHeight() < 350){
                layoutParams.setMargins(0,0,0,getPixelsHeight()/10);
            }else if (getPixelsHeight() < 500){
                layoutParams.setMargins(0,0,0,getPixelsHeight()/7);
            }else{
                layoutParams.setMargins(0,0,0,getPixelsHeight()/6);
            }

            btnEmpezar.setLayoutParams(layoutParams);
        }

        // For signed-in users the start button moves left by a twelfth of the screen width to make
        // room for the ranking button beside it.
        if (isSignedIn() || logueado) {
            logueado = true;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;

            int posX = btnEmpezar.getLeft();

            // The original left edge is recorded only once; later rounds read the already-shifted
            // button, so reusing the first value keeps the offset from growing.
            if (btnEmpezarXposition == 0) {
                btnEmpezarXposition = posX;
            }

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(btnEmpezarXposition - getPixelsWidth() / 12, 0, 0, bottomMargin);

            btnEmpezar.setLayoutParams(layoutParams);
            btnRanking.setVisibility(View.VISIBLE);

            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each difficulty opens its own leaderboard; any value other than 1 or 2 goes
                    // to the hard board.
                    if (Dificultad == 1) {
                        String idleaderboard = getString(R.string.leaderboard_puzzle_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idleaderboard), RC_UNUSED);
                    } else if (Dificultad == 2) {
                        String idleaderboard = getString(R.string.leaderboard_puzzle_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idleaderboard), RC_UNUSED);
                    } else {
                        String idleaderboard = getString(R.string.leaderboard_puzzle_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idleaderboard), RC_UNUSED);
                    }
                }
            });
        }

        // The difficulty panel is re-anchored below the record text that becomes visible on the
        // results screen.
        RelativeLayout.LayoutParams layoutrlDificultad = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        layoutrlDificultad.addRule(RelativeLayout.BELOW, R.id.pts_record);
        rlDificultad.setLayoutParams(layoutrlDificultad);
        rlDificultad.setVisibility(View.VISIBLE);

        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        // Returns null when no row exists yet for this difficulty's key.
        Juego juego = recuperarPunt(nom_juego);

        //En el caso de que la aplicacion se instale por primera vez sera null
        if (juego == null){
            // First row for this key: a failed round stores "0" as a placeholder, while a solved
            // round stores its time and is shown as a new record.
            if (!completado) {
                guardarPuntuacion(nom_juego, "0", puntuacionSubida);
                txtpts_max.setText(getString(R.string.mejor_tiempo));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText("0");
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }else {

                guardarPuntuacion(nom_juego,String.valueOf(tiempoReal),puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                if (minutos < 1) {
                    if (valor.contains(",")) {
                        pts_record.setText(String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(segundos) + ",00");
                    }
                } else if (segundos < 10) {
                    if (valor.contains(",")) {
                        pts_record.setText(String.valueOf(minutos) + ":" + "0" + String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(minutos) + ":" + "0" + String.valueOf(segundos) + ",00");
                    }
                } else {
                    if (valor.contains(",")) {
                        pts_record.setText(String.valueOf(minutos) + ":" + String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(minutos) + ":" + String.valueOf(segundos) + ",00");
                    }
                }
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        }else {//Si no es null
            // With a stored row, a solved round is a new record if it beats the stored ms or if
            // the stored value is "0", meaning no solved time was kept yet.
            if ((completado && Integer.valueOf(juego.getMax_puntuacion()) > tiempoReal) || ((completado) &&(Integer.valueOf(juego.getMax_puntuacion())==0))) {
                ActualizarPuntuacion(nom_juego, String.valueOf(tiempoReal),puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                if (minutos < 1) {
                    if (valor.contains(",")) {
                        pts_record.setText(String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(segundos) + ",00");
                    }
                } else if (segundos < 10) {
                    if (valor.contains(",")) {
                        pts_record.setText(String.valueOf(minutos) + ":" + "0" + String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(minutos) + ":" + "0" + String.valueOf(segundos) + ",00");
                    }
                } else {
                    if (valor.contains(",")) {
                        pts_record.setText(String.valueOf(minutos) + ":" + String.valueOf(segundos) + valor.substring(valor.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(minutos) + ":" + String.valueOf(segundos) + ",00");
                    }
                }
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else {
                txtpts_max.setText(getString(R.string.mejor_tiempo));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

                // The stored best time in ms is split the same way, e.g. "75430" gives minutes 1,
                // seconds 15 and fraction text "75,43".
                long minutos_pr = ((Integer.valueOf(juego.getMax_puntuacion()) / 1000) / 60);
                long segundos_pr = (Integer.valueOf(juego.getMax_puntuacion()) / 1000) - minutos_pr * 60;
                Double suma = (Integer.valueOf(juego.getMax_puntuacion()).doubleValue()) / (Integer.valueOf(1000).doubleValue());
                String p = formato.format(suma);

                // A stored "0" is shown as "0" instead of a formatted time.
                if (juego.getMax_puntuacion().equals("0")) {
                    pts_record.setText("0");
                } else if (minutos_pr < 1) {
                    if (p.contains(",")) {
                        pts_record.setText(String.valueOf(segundos_pr) + p.substring(p.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(segundos_pr) + ",00");
                    }
                } else if (segundos_pr < 10) {
                    if (p.contains(",")) {
                        pts_record.setText(String.valueOf(minutos_pr) + ":" + "0" + String.valueOf(segundos_pr) + p.substring(p.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(minutos_pr) + ":" + "0" + String.valueOf(segundos_pr) + ",00");
                    }
                } else {
                    if (p.contains(",")) {
                        pts_record.setText(String.valueOf(minutos_pr) + ":" + String.valueOf(segundos_pr) + p.substring(p.lastIndexOf(",")));
                    } else {
                        pts_record.setText(String.valueOf(minutos_pr) + ":" + String.valueOf(segundos_pr) + ",00");
                    }
                }

                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Cleared after the flag has been written to the database, so the next round starts as not
        // uploaded.
        puntuacionSubida = false;
    }

    /**
     * Submits the elapsed ms to the leaderboard for the current difficulty and sets
     * puntuacionSubida, which is stored with the local record.
     */
    private void subirPuntuacionPlayGame() {

        long tiempoReal;

        // Elapsed time is computed the same way as on the results board, so the leaderboard and
        // the local record hold the same value.
        if (!limiteTiempo) {
            tiempoReal = tiempoRestante;
        } else {
            tiempoReal = tiempoDeJuego - tiempoRestante;
        }

        if (Dificultad == 1) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_puzzle_easy), tiempoReal);
        } else if (Dificultad == 2) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_puzzle_medium), tiempoReal);
        } else {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_puzzle_hard), tiempoReal);
        }

        puntuacionSubida = true;
    }

    /**
     * Unlocks a speed achievement when the solve time is within the difficulty's threshold, and
     * advances a per-difficulty solve-count achievement.
     */
    private void comprobarLogros() {

        long tiempoReal;

        if (!limiteTiempo) {
            tiempoReal = tiempoRestante;
        } else {
            tiempoReal = tiempoDeJuego - tiempoRestante;
        }

        // Thresholds of 90, 180 and 300 s use integer seconds, so 90999 ms still counts as 90 s
        // and unlocks the easy achievement.
        if (Dificultad == 1) {
            if ((tiempoReal / 1000) <= 90) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_puzzle_easy));
            }
        } else if (Dificultad == 2) {
            if ((tiempoReal / 1000) <= 180) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_puzzle_medium));
            }
        } else if (Dificultad == 3) {
            if ((tiempoReal / 1000) <= 300) {
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_puzzle_hard));
            }
        }

        // Each solved round adds one step to the incremental achievement for its difficulty.
        if (Dificultad == 1) {
            Games.Achievements.increment(getApiClient(), getString(R.string.achievement_puzzleman_easy), 1);
        } else if (Dificultad == 2) {
            Games.Achievements.increment(getApiClient(), getString(R.string.achievement_puzzleman_medium), 1);
        } else {
            Games.Achievements.increment(getApiClient(), getString(R.string.achievement_puzzleman_hard), 1);
        }

    }

    /**
     * Builds the board for the current difficulty: a random image cut into square pieces, one
     * ImageView plus shadow per cell, the last cell left blank, then shuffled by remover.
     */
    private void CrearPuzzle() {

        imagenesPuzzle = new ArrayList<>();

        int width = getPixelsWidth();

        Random rand = new Random();
        // nextInt(3) + 1 picks image 1, 2 or 3.
        int numero = rand.nextInt(3) + 1;

        Bitmap bitmap = null;

        try {
            bitmap = readAssetsBitmap("puzzles/puzzle"+numero+".jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Scaled to a square of the screen width, so each piece is also square.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, width, true);

        imgCompleta.setImageBitmap(bitmap);

        int NumeroCuadrados;
        int cuadrosXfila = 3;

        if (Dificultad == 1) {
            NumeroCuadrados = 9;
            cuadrosXfila = 3;
        } else if (Dificultad == 2) {
            NumeroCuadrados = 16;
            cuadrosXfila = 4;
        } else if (Dificultad == 3) {
            NumeroCuadrados = 25;
            cuadrosXfila = 5;
        } else {
            NumeroCuadrados = 0;
            cuadrosXfila = 0;
        }

        // Side of each cell in px, e.g. a 1080 px screen on 4x4 gives 1080 / 4 = 270.
        int cuadroswidth = (width / (NumeroCuadrados / cuadrosXfila));//Tamaño que tendra cada cuadrado

        for (int x = 0; x < NumeroCuadrados / cuadrosXfila; x++) {//Numero de filas

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cuadroswidth, cuadroswidth);

            for (int y = 0; y < cuadrosXfila; y++) {//Numero de columnas

                ImageView img = new ImageView(this);
                final ImageView imageShadow = new ImageView(this);

                imageShadow.setImageResource(R.drawable.customshape_cuadrado);

                // The tile id encodes its home cell, row then column; the shadow id prefixes "55",
                // e.g. 5523, so it stays distinct from the tile ids 11 to 55.
                String idCuadro = String.valueOf(x + 1) + String.valueOf( y + 1);
                String idCuadroShadow = "55" + String.valueOf(x + 1) + String.valueOf( y + 1);

                img.setId(Integer.valueOf(idCuadro));
                imageShadow.setId(Integer.valueOf(idCuadroShadow));

                // Added in row-major home order; remover shuffles this list to assign tiles to
                // cells.
                imagenesPuzzle.add(idCuadro);

                int left = y * cuadroswidth;
                int top = x * cuadroswidth;

                // Piece width is bitmap width / columns; since the bitmap is width x width and
                // rows equal columns, this equals cuadroswidth, so pieces stay inside the bitmap.
                Bitmap trozo = Bitmap.createBitmap(bitmap, left, top, bitmap.getWidth() / cuadrosXfila, bitmap.getHeight() / (NumeroCuadrados / cuadrosXfila));

                // Every cell except the bottom-right gets its piece. The bottom-right becomes the
                // blank: transparent, disabled so taps on it do nothing, tagged "negra" for
                // remover, with its piece saved in TrozoImagenNegro.
                if (!((x + 1) == (NumeroCuadrados / cuadrosXfila) && (y + 1) == cuadrosXfila)) {
                    img.setImageBitmap(trozo);
                } else {
                    img.setBackgroundColor(Color.TRANSPARENT);
                    img.setTag("negra");
                    img.setEnabled(false);
                    idImNegro = img.getId();
                    TrozoImagenNegro = trozo;
                }

                // Placement is by top-left margins inside the RelativeLayout; the shadow shares
                // the same cell.
                params.setMargins(left, top, 0, 0);
                img.setLayoutParams(params);
                imageShadow.setLayoutParams(params);

                final ImageView finalImg = img;
                // The click passes only the view id; mover reads the tile's current cell from its
                // tag, not from the id.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mover(finalImg.getId());
                    }
                });

                // The shadow is added after the tile, so it is drawn on top of it.
                rlPanelPuzzle.addView(img);
                rlPanelPuzzle.addView(imageShadow);

                // Each view needs its own LayoutParams; sharing one instance would let the next
                // setMargins move the views already placed.
                params = new RelativeLayout.LayoutParams(cuadroswidth, cuadroswidth);

            }
        }

        remover();
    }

    /**
     * The board is solved when every tile's tag (its current cell) equals its id (its home cell),
     * the blank included. The method returns false at the first mismatch.
     */
    private boolean comprobar(){

        boolean terminado = false;
        int NumeroCuadrados;
        int cuadrosXfila = 3;
        String idFila;
        String idColum;
        int idCuadro;
        ImageView img;

        if (Dificultad == 1) {
            NumeroCuadrados = 9;
            cuadrosXfila = 3;
        } else if (Dificultad == 2) {
            NumeroCuadrados = 16;
            cuadrosXfila = 4;
        } else if (Dificultad == 3) {
            NumeroCuadrados = 25;
            cuadrosXfila = 5;
        } else {
            NumeroCuadrados = 0;
            cuadrosXfila = 0;
        }

        // Example on 3x3: tile 23 tagged "23" matches; if it is tagged "32" the outer check
        // returns false right away.
        for (int x = 0; x < NumeroCuadrados / cuadrosXfila; x++) {//Numero de filas
            for (int y = 0; y < cuadrosXfila; y++) {//Numero de columnas

                idFila = String.valueOf(x + 1);
                idColum = String.valueOf(y + 1);
                idCuadro = Integer.valueOf(idFila + idColum);

                img = ((ImageView) findViewById(idCuadro));
                // Tags are "rowcol" strings set by remover and updated by mover, so they parse to
                // the same form as the ids.
                if (img.getId() == Integer.valueOf((String) img.getTag())){
                    terminado = true;
                }else {
                    terminado = false;
                    break;
                }
            }
            if(!terminado){
                return terminado;
            }
        }

        return terminado;
    }

    /**
     * Converts the shuffled id list into tile numbers and applies the sliding-puzzle parity rule
     * for the current grid width.
     */
    private boolean isSolvable() {

        int cantMatriz;

        if (Dificultad == 1) {
            cantMatriz = 9;
        } else if (Dificultad == 2) {
            cantMatriz = 16;
        } else {
            cantMatriz = 25;
        }

        int[] Matriz = new int[cantMatriz];

        // Home cells are numbered 1..n-1 in row-major order and the last cell, the blank, is 0;
        // Matriz[x] is the number of the tile placed at cell x.
        if (Dificultad == 1) {

            for (int x = 0;x<imagenesPuzzle.size(); x++) {
                if ((imagenesPuzzle.get(x)).equals("11")) {
                    Matriz[x] = 1;
                } else if ((imagenesPuzzle.get(x)).equals("12")) {
                    Matriz[x] = 2;
                } else if ((imagenesPuzzle.get(x)).equals("13")) {
                    Matriz[x] = 3;
                } else if ((imagenesPuzzle.get(x)).equals("21")) {
                    Matriz[x] = 4;
                } else if ((imagenesPuzzle.get(x)).equals("22")) {
                    Matriz[x] = 5;
                } else if ((imagenesPuzzle.get(x)).equals("23")) {
                    Matriz[x] = 6;
                } else if ((imagenesPuzzle.get(x)).equals("31")) {
                    Matriz[x] = 7;
                } else if ((imagenesPuzzle.get(x)).equals("32")) {
                    Matriz[x] = 8;
                } else if ((imagenesPuzzle.get(x)).equals("33")) {
                    Matriz[x] = 0;
                }
            }
        }else if (Dificultad == 2){

            for (int x = 0;x<imagenesPuzzle.size(); x++) {

                if ((imagenesPuzzle.get(x)).equals("11")) {
                    Matriz[x] = 1;
                } else if ((imagenesPuzzle.get(x)).equals("12")) {
                    Matriz[x] = 2;
                } else if ((imagenesPuzzle.get(x)).equals("13")) {
                    Matriz[x] = 3;
                } else if ((imagenesPuzzle.get(x)).equals("14")) {
                    Matriz[x] = 4;
                } else if ((imagenesPuzzle.get(x)).equals("21")) {
                    Matriz[x] = 5;
                } else if ((imagenesPuzzle.get(x)).equals("22")) {
                    Matriz[x] = 6;
                } else if ((imagenesPuzzle.get(x)).equals("23")) {
                    Matriz[x] = 7;
                } else if ((imagenesPuzzle.get(x)).equals("24")) {
                    Matriz[x] = 8;
                } else if ((imagenesPuzzle.get(x)).equals("31")) {
                    Matriz[x] = 9;
                } else if ((imagenesPuzzle.get(x)).equals("32")) {
                    Matriz[x] = 10;
                } else if ((imagenesPuzzle.get(x)).equals("33")) {
                    Matriz[x] = 11;
                } else if ((imagenesPuzzle.get(x)).equals("34")) {
                    Matriz[x] = 12;
                } else if ((imagenesPuzzle.get(x)).equals("41")) {
                    Matriz[x] = 13;
                } else if ((imagenesPuzzle.get(x)).equals("42")) {
                    Matriz[x] = 14;
                } else if ((imagenesPuzzle.get(x)).equals("43")) {
                    Matriz[x] = 15;
                } else if ((imagenesPuzzle.get(x)).equals("44")) {
                    Matriz[x] = 0;
                }
            }
        }else {

            for (int x = 0;x<imagenesPuzzle.size(); x++) {

                if ((imagenesPuzzle.get(x)).equals("11")) {
                    Matriz[x] = 1;
                } else if ((imagenesPuzzle.get(x)).equals("12")) {
                    Matriz[x] = 2;
                } else if ((imagenesPuzzle.get(x)).equals("13")) {
                    Matriz[x] = 3;
                } else if ((imagenesPuzzle.get(x)).equals("14")) {
                    Matriz[x] = 4;
                } else if ((imagenesPuzzle.get(x)).equals("15")) {
                    Matriz[x] = 5;
                } else if ((imagenesPuzzle.get(x)).equals("21")) {
                    Matriz[x] = 6;
                } else if ((imagenesPuzzle.get(x)).equals("22")) {
                    Matriz[x] = 7;
                } else if ((imagenesPuzzle.get(x)).equals("23")) {
                    Matriz[x] = 8;
                } else if ((imagenesPuzzle.get(x)).equals("24")) {
                    Matriz[x] = 9;
                } else if ((imagenesPuzzle.get(x)).equals("25")) {
                    Matriz[x] = 10;
                } else if ((imagenesPuzzle.get(x)).equals("31")) {
                    Matriz[x] = 11;
                } else if ((imagenesPuzzle.get(x)).equals("32")) {
                    Matriz[x] = 12;
                } else if ((imagenesPuzzle.get(x)).equals("33")) {
                    Matriz[x] = 13;
                } else if ((imagenesPuzzle.get(x)).equals("34")) {
                    Matriz[x] = 14;
                }else if ((imagenesPuzzle.get(x)).equals("35")) {
                    Matriz[x] = 15;
                }else if ((imagenesPuzzle.get(x)).equals("41")) {
                    Matriz[x] = 16;
                }else if ((imagenesPuzzle.get(x)).equals("42")) {
                    Matriz[x] = 17;
                }else if ((imagenesPuzzle.get(x)).equals("43")) {
                    Matriz[x] = 18;
                }else if ((imagenesPuzzle.get(x)).equals("44")) {
                    Matriz[x] = 19;
                }else if ((imagenesPuzzle.get(x)).equals("45")) {
                    Matriz[x] = 20;
                }else if ((imagenesPuzzle.get(x)).equals("51")) {
                    Matriz[x] = 21;
                } else if ((imagenesPuzzle.get(x)).equals("52")) {
                    Matriz[x] = 22;
                } else if ((imagenesPuzzle.get(x)).equals("53")) {
                    Matriz[x] = 23;
                } else if ((imagenesPuzzle.get(x)).equals("54")) {
                    Matriz[x] = 24;
                }else if ((imagenesPuzzle.get(x)).equals("55")) {
                    Matriz[x] = 0;
                }
            }
        }

        // For odd widths (3 and 5) a layout is solvable exactly when the count of inverted pairs
        // among non-blank tiles is even, wherever the blank sits; e.g. [1,2,3,4,5,6,8,7,0] has one
        // inversion and is rejected.
        if (Dificultad == 1 || Dificultad == 3) {

            int Contador = 0;
            for (int x = 0; x< cantMatriz; x++){
                for (int y= 0; y<x; y++){
                    if ((Matriz[x] != 0 && Matriz[y] != 0) && (Matriz[x]<Matriz[y]) ){
                        Contador++;
                    }
                }
            }

            if (Contador%2 == 0){
                return true;
            } else {
                return false;
            }
        }else {
           // The 4x4 grid also depends on where the blank is, which the static overload handles.
           return isSolvable(Matriz);
        }
    }

    /**
     * Parity test for a 4x4 layout: the permutation's parity must match the parity of the blank's
     * taxicab distance from the bottom-right cell.
     */
    public static boolean isSolvable(int[] tiles) {
        int size = 4;
        //Find row and column of blank tile
        int [] positionsOfTile = new int[size*size];
        // positionsOfTile[e] is the 1-based cell of tile e modulo 16, so the last cell maps to 0;
        // a solved board is therefore the identity, with tile 0 at 0.
        int i = 0;
        for(int e : tiles)
            positionsOfTile[e] = ++i%(size*size);
        // Blank row and column are 0-based. When positionsOfTile[0] is 0, the negative column is
        // never used because the first test below short-circuits.
        int rowBlankTile = (positionsOfTile[0]-1) / size;
        int colBlankTile = (positionsOfTile[0]-1) - rowBlankTile * size;
        // Distance from (r,c) to (3,3) is even exactly when r and c have the same parity, e.g. the
        // blank at row 1, column 3 gives true.
        boolean sameParityBlankTile = positionsOfTile[0] == 0 || (rowBlankTile%2 == colBlankTile%2);
        // Cycle decomposition: a permutation is even exactly when it has an even number of
        // even-length cycles.
        boolean [] visited = new boolean [size*size];
        //Cuenta los ciclos de longitud par de la permutacion
        int evenCycles = 0;
        for (int v = 0; v < positionsOfTile.length; v++) {
            if (!visited[v]) {
                int length = 0;
                // Follows tile -> position -> tile until it returns to a visited entry; e.g. the
                // solved board gives sixteen 1-cycles and no even cycles.
                for (int w = v; !visited[w]; w = positionsOfTile[w]){
                    length++;
                    visited[w] = true;
                }
                if (length % 2 == 0)
                    evenCycles++;
            }
        }
        // Solvable when the blank-distance parity and the permutation parity agree; the solved
        // board gives true == true.
        return sameParityBlankTile == (evenCycles%2 == 0);
    }

    /**
     * Shuffles the tile list until it is solvable, then moves each tile view and its shadow to the
     * cell it was assigned and records cell tags and the blank's cell.
     */
    private void remover(){

        boolean solucionable;

        // Roughly half of random permutations pass the parity test, so this loop usually ends
        // after a few shuffles.
        do {
            Collections.shuffle(imagenesPuzzle);
            solucionable = isSolvable();
        } while (solucionable == false);

        int NumeroCuadrados;
        int cuadrosXfila = 3;
        String idFila;
        String idColum;
        int idCuadro;
        ImageView imgTrozo;
        ImageView imgShadow;

        if (Dificultad == 1) {
            NumeroCuadrados = 9;
            cuadrosXfila = 3;
        } else if (Dificultad == 2) {
            NumeroCuadrados = 16;
            cuadrosXfila = 4;
        } else {
            NumeroCuadrados = 25;
            cuadrosXfila = 5;
        }

        int width = getPixelsWidth();

        int cuadroswidth = (width / (NumeroCuadrados / cuadrosXfila));//Tamaño que tendra cada cuadrado
        int contador = 0;

        for (int x = 0; x < NumeroCuadrados / cuadrosXfila; x++) {//Numero de filas

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cuadroswidth, cuadroswidth);

            for (int y = 0; y < cuadrosXfila; y++) {//Numero de columnas

                // Entry contador is the id of the tile going to cell (x+1, y+1); its shadow is
                // found with the "55" prefix.
                imgTrozo = (ImageView) findViewById(Integer.valueOf(imagenesPuzzle.get(contador)));
                imgShadow = (ImageView) findViewById(Integer.valueOf("55"+imagenesPuzzle.get(contador)));

                idFila = String.valueOf(x + 1);
                idColum = String.valueOf(y + 1);
                idCuadro = Integer.valueOf(idFila + idColum);

                // Ordinary tiles have no tag yet; the blank carries "negra" from CrearPuzzle, so
                // this branch catches it and records its cell in posNegra. In both cases the tag
                // becomes the cell.
                if ((imgTrozo.getTag())==null) {
                    imgTrozo.setTag(String.valueOf(idCuadro));
                }else {
                    posNegra = String.valueOf(idCuadro);
                    imgTrozo.setTag(String.valueOf(idCuadro));
                }

                // Cell pixel position from its column and row, e.g. column 2 (y = 1), row 3 (x =
                // 2) with 270 px cells gives left 270, top 540.
                int left = y * cuadroswidth;
                int top = x * cuadroswidth;

                params.setMargins(left, top, 0, 0);
                imgTrozo.setLayoutParams(params);
                imgShadow.setLayoutParams(params);

                // A fresh LayoutParams per view, for the same reason as in CrearPuzzle.
                params = new RelativeLayout.LayoutParams(cuadroswidth, cuadroswidth);

                contador++;
            }
        }
    }

    /**
     * Handles a tile tap: if the blank is directly left, right, above or below, the tile and blank
     * trade places by margins and tags, and a solved board ends the round.
     */
    private void mover(int id){

        ImageView Cuadrado = (ImageView) findViewById(id);
        ImageView Negro = (ImageView) findViewById(idImNegro);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) Cuadrado.getLayoutParams();
        // Current pixel positions are read from the laid-out views, and each swap moves by one
        // cell width.
        int width = Cuadrado.getWidth();
        int left = Cuadrado.getLeft();
        int top = Cuadrado.getTop();

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) Negro.getLayoutParams();
        int leftNegro = Negro.getLeft();
        int topNegro = Negro.getTop();

        String posCuadrado = String.valueOf(Cuadrado.getTag());

        // Neighbour cells come from digit arithmetic on the tag, e.g. "23" gives left "22", right
        // "24", up "13", down "33". Off-grid results such as "20" or "04" never equal a real cell,
        // so edge tiles only move inward.
        String posIzq = String.valueOf(posCuadrado.charAt(0)) + (String.valueOf(Integer.valueOf(String.valueOf(posCuadrado.charAt(1))) - 1));
        String posDer = String.valueOf(posCuadrado.charAt(0)) + (String.valueOf(Integer.valueOf(String.valueOf(posCuadrado.charAt(1))) + 1));
        String posArriba = String.valueOf(Integer.valueOf(String.valueOf(posCuadrado.charAt(0))) - 1) + (String.valueOf(posCuadrado.charAt(1)));
        String posAbajo = String.valueOf(Integer.valueOf(String.valueOf(posCuadrado.charAt(0))) + 1) + (String.valueOf(posCuadrado.charAt(1)));

        boolean hecho = false;

        // Blank on the left: the tile moves one cell left and the blank one cell right, their tags
        // swap, and posNegra takes the tile's old cell.
        if (posNegra.equals(posIzq)) {

           int resta = left - width;
            params.leftMargin = resta;
            Cuadrado.setLayoutParams(params);

            int suma = leftNegro + width;
            params2.leftMargin = suma;
            Negro.setLayoutParams(params2);

            Negro.setTag(Cuadrado.getTag());
            Cuadrado.setTag(posNegra);

            posNegra = posCuadrado;
            hecho = true;
        }else if (posNegra.equals(posDer)){
            int suma = left + width;
            params.leftMargin = suma;
            Cuadrado.setLayoutParams(params);

            int resta = leftNegro - width;
            params2.leftMargin = resta;
            Negro.setLayoutParams(params2);

            Negro.setTag(Cuadrado.getTag());
            Cuadrado.setTag(String.valueOf(posNegra));

            posNegra = posCuadrado;
            hecho = true;

        }else if (posNegra.equals(posArriba)){
            int resta = top - width;
            params.topMargin = resta;
            Cuadrado.setLayoutParams(params);

            int suma = topNegro + width;
            params2.topMargin = suma;
            Negro.setLayoutParams(params2);

            Negro.setTag(Cuadrado.getTag());
            Cuadrado.setTag(String.valueOf(posNegra));

            posNegra = posCuadrado;
            hecho = true;

        }else if (posNegra.equals(posAbajo)){
            int suma = top + width;
            params.topMargin = suma;
            Cuadrado.setLayoutParams(params);

            int resta = topNegro - width;
            params2.topMargin = resta;
            Negro.setLayoutParams(params2);

            Negro.setTag(Cuadrado.getTag());
            Cuadrado.setTag(String.valueOf(posNegra));

            posNegra = posCuadrado;
            hecho = true;
        }

        // Only real swaps count as moves, play the sound and trigger the solved check.
        if (hecho) {
            contMovimientos++;

            //Carga el sonido de movimiento
            if (Sonido){
                MediaPlayer mp = MediaPlayer.create(LogicPuzzleActivity.this, R.raw.mov_puzlze);
                if (mp != null) {
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                    });
                }
            }

            // On a solved board the clock stops first; in untimed mode the elapsed ms is stored in
            // tiempoRestante for the results board.
            if (comprobar()){
                if (!limiteTiempo) {
                    chronometerTime.stop();
                    tiempoRestante = SystemClock.elapsedRealtime() - chronometerTime.getBase();
                } else {
                    timer.cancel();
                }
                completado = true;//El usuario completo el puzzle antes de agotarse el tiempo
                finalizar();
            }

        }

    }

    /**
     * Lists the file names under an asset folder, returning null if the listing fails.
     */
    String[] readImages(Context context, String path) {
        String[] list;
        try {
            list = context.getResources().getAssets().list(path);
        } catch (IOException e) {
            list = null;
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Toggles timed and untimed mode, saves it under "LTPZZ" and updates the clock icon and
     * caption. The clock is invisible during a round, so this applies to the next one.
     */
    public void relojClicked(View v) {

        SharedPreferences.Editor edt = prefs.edit();

        if (limiteTiempo) {
            btnReloj.setBackgroundResource(R.drawable.reloj_disabled);
            limiteTiempo = false;
            edt.putBoolean("LTPZZ", false);
            edt.commit();
            txtReloj.setText(getString(R.string.no_tiempo_limitado));
        } else {
            btnReloj.setBackgroundResource(R.drawable.reloj);
            limiteTiempo = true;
            edt.putBoolean("LTPZZ", true);
            edt.commit();
            txtReloj.setText(getString(R.string.tiempo_limitado));
        }
    }

    /**
     * The three checkboxes act as a single choice; each handler checks its own box, clears the
     * others, and sets the grid size, the time limit and the score key together.
     */
    public void checkedFacil(View v) {

        CheckBox chFacil = (CheckBox) findViewById(R.id.checkFacilPuz);
        CheckBox chMedio = (CheckBox) findViewById(R.id.checkMedioPuz);
        CheckBox chDificil = (CheckBox) findViewById(R.id.checkDificilPuz);
        chFacil.setChecked(true);
        chMedio.setChecked(false);
        chDificil.setChecked(false);
        Dificultad = 1;
        // Easy: 3x3 with a 2-minute limit.
        tiempoDeJuego = 120000;
        nom_juego = "puzzle_facil";

    }

    public void checkedMedio(View v) {

        CheckBox chFacil = (CheckBox) findViewById(R.id.checkFacilPuz);
        CheckBox chMedio = (CheckBox) findViewById(R.id.checkMedioPuz);
        CheckBox chDificil = (CheckBox) findViewById(R.id.checkDificilPuz);
        chFacil.setChecked(false);
        chMedio.setChecked(true);
        chDificil.setChecked(false);
        Dificultad = 2;
        // Medium: 4x4 with a 4-minute limit.
        tiempoDeJuego = 240000;
        nom_juego = "puzzle_medio";
    }

    public void checkedDificil(View v) {

        CheckBox chFacil = (CheckBox) findViewById(R.id.checkFacilPuz);
        CheckBox chMedio = (CheckBox) findViewById(R.id.checkMedioPuz);
        CheckBox chDificil = (CheckBox) findViewById(R.id.checkDificilPuz);
        chFacil.setChecked(false);
        chMedio.setChecked(false);
        chDificil.setChecked(true);
        Dificultad = 3;
        // Hard: 5x5 with a 6-minute limit.
        tiempoDeJuego = 360000;
        nom_juego = "puzzle_dificil";

    }

    /**
     * Inserts this game's first record row; values are bound as parameters and the boolean is
     * stored as the text "true" or "false".
     */
    public void guardarPuntuacion(String nom_juego, String max_punt,boolean puntuacionSubida) {

        // The schema version passed to the helper comes from CrearBaseDeDatos, so every open here
        // uses the same version.
        int meses = CrearBaseDeDatos.getVersionBBDD();
        //Abrimos la BBDD *Puntuaciones*; si no existe se crea con la clase "CrearBaseDeDatos"
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, meses);

        SQLiteDatabase bd = admin.getWritableDatabase();//obtenemos la BBDD en modo escritura

        bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                "VALUES (?,?,?)", new Object[]{String.valueOf(nom_juego), String.valueOf(max_punt), String.valueOf(puntuacionSubida)});

        bd.close();
    }

    /**
     * Overwrites the stored best time and upload flag for an existing row, matched by game name.
     */
    public void ActualizarPuntuacion(String nom_juego, String max_punt,boolean puntuacionSubida) {

        int meses = CrearBaseDeDatos.getVersionBBDD();
        //Abrimos la BBDD *Puntuaciones*; si no existe se crea con la clase "CrearBaseDeDatos"
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, meses);

        SQLiteDatabase bd = admin.getWritableDatabase();//obtenemos la BBDD en modo escritura

        bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{String.valueOf(max_punt), String.valueOf(puntuacionSubida), String.valueOf(nom_juego)});

        bd.close();

    }

    /**
     * Reads the record row for a game into a Juego, or returns null when the cursor is empty.
     */
    private Juego recuperarPunt(String nom_juego) {

        Juego juego = null;

        int meses = CrearBaseDeDatos.getVersionBBDD();
        //Abrimos la BBDD *Puntuaciones*; si no existe se crea con la clase "CrearBaseDeDatos"
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, meses);

        SQLiteDatabase bd = admin.getWritableDatabase();//obtenemos la BBDD en modo escritura

        //Cursor con las puntuaciones guardadas para este juego
        Cursor fila = bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{String.valueOf(nom_juego)});
        // Columns 1 to 3 are read as name, best time and upload flag; if several rows match, the
        // last one read wins.
        if (fila.moveToFirst()) {
            do {
                juego = new Juego();
                juego.setNom_juego(fila.getString(1));
                juego.setMax_puntuacion(fila.getString(2));
                // The upload flag is true only for the exact text "true", matching how
                // guardarPuntuacion writes it.
                juego.setPunt_subida(fila.getString(3).equals("true"));

            } while (fila.moveToNext());
        }
        //Si no hay ninguna puntuacion el Cursor estara vacio
        bd.close();

        return juego;
    }

    /**
     * Decodes an asset image. Both a missing file and a failed decode surface as IOException, so
     * the caller handles one failure type.
     */
    public Bitmap readAssetsBitmap(String path) throws IOException {
        try {
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            // Sets the legacy purgeable decode option on the bitmap options.
            bfo.inPurgeable = true;
            InputStream assetsFile = getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(assetsFile, null, bfo);
            if (bitmap == null)
                throw new IOException("File cannot be opened: It's value is null");
            return bitmap;
        } catch (IOException e) {
            // The original message is kept but prefixed, so the caller sees which operation
            // failed.
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }

    /**
     * Sizes controls from the screen dimensions, then picks one of three font/margin profiles:
     * height under 800 px, diagonal over 6 inches, or a high-density screen. The first matching
     * branch wins.
     */
    private void resizeObjects() {

        int width = getPixelsWidth();
        int height = getPixelsHeight();
        double size = getScreenInches();

        // The start button scales with width, e.g. 1080 px gives 270 * 2.4 = 648 px wide and 1080
        // / 5.8 = 186 px high.
        btnEmpezar.getLayoutParams().width = (int)(((width / 4))*2.4);
        btnEmpezar.getLayoutParams().height = (int) (width / 5.8);

        RelativeLayout rlBarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempoPuzzle);

        ViewGroup.LayoutParams params = rlBarraTiempo.getLayoutParams();
        // The time bar is 1/13 of the height, e.g. 1920 / 13 = 147 px; the eye icon takes 80% of
        // it and the clock 65%.
        params.height = height / 13;
        rlBarraTiempo.getLayoutParams().height = height / 13;

        imgOjo.getLayoutParams().height = (int) ((params.height)*0.8);
        imgOjo.getLayoutParams().width = (int) ((params.height)*0.8);

        btnReloj.getLayoutParams().width = (int) ((rlBarraTiempo.getLayoutParams().height)*0.65);
        btnReloj.getLayoutParams().height = (int) ((rlBarraTiempo.getLayoutParams().height)*0.65);

        CheckBox chfacil = (CheckBox) findViewById(R.id.checkFacilPuz);
        CheckBox chmedio = (CheckBox) findViewById(R.id.checkMedioPuz);
        CheckBox chdificil = (CheckBox) findViewById(R.id.checkDificilPuz);

        chfacil.setTypeface(face);
        chfacil.setPaintFlags(chfacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        chmedio.setTypeface(face);
        chmedio.setPaintFlags(chmedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        chdificil.setTypeface(face);
        chdificil.setPaintFlags(chdificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        RelativeLayout.LayoutParams paramscheckfacil = (RelativeLayout.LayoutParams) chfacil
                .getLayoutParams();
        paramscheckfacil.setMargins(0, 0, width / 15, 0);
        chfacil.setLayoutParams(paramscheckfacil);

        RelativeLayout.LayoutParams paramsdificil = (RelativeLayout.LayoutParams) chdificil
                .getLayoutParams();
        paramsdificil.setMargins(width / 25, 0, 0, 0);
        chdificil.setLayoutParams(paramsdificil);

        RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);

        // Integer division happens before the multiply, e.g. 1080 / 7 = 154, times 6 = 924 px for
        // the board width.
        rlPizarra.getLayoutParams().width = width / 7 * 6;
        rlPizarra.getLayoutParams().height = height / 5 * 2;
        rlJuegoFinalizado.getLayoutParams().width = width / 7 * 6;
        rlJuegoFinalizado.getLayoutParams().height = height / 5 * 2;

        if(!Premium.getPremium()) {
            // Without a banner at the bottom, premium screens keep the explanation scroll's layout
            // height.
            ScrollExplic.getLayoutParams().height = (int) (height / 6 * 3.3);
        }

        ImageView img = (ImageView) findViewById(R.id.cuerdas_pizarra);
        img.getLayoutParams().height = width / 8;
        img.getLayoutParams().width = width / 3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Short screens get a 5 dp bottom margin on the start button, and the difficulty panel is
        // pulled down by the same amount with a negative margin.
        if (height < 800) {

            RelativeLayout.LayoutParams paramsBtn = (RelativeLayout.LayoutParams) btnEmpezar
                    .getLayoutParams();

            // dp to px with rounding, e.g. density 2.0 gives 5 * 2 + 0.5 = 10.5, truncated to 10
            // px.
            int marginInDp = 5;
            // Convertir a pixeles
            int marginInPixels = (int) (marginInDp * getResources()
                    .getDisplayMetrics().density + 0.5f);
            paramsBtn.setMargins(0, 0, 0, marginInPixels);
            btnEmpezar.setLayoutParams(paramsBtn);

            RelativeLayout.LayoutParams paramsBtn2 = (RelativeLayout.LayoutParams) rlDificultad
                    .getLayoutParams();

            paramsBtn2.setMargins(0, 0, 0, -marginInPixels);
            rlDificultad.setLayoutParams(paramsBtn2);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        }else if((size > 6) )
        {
            imgOjo.getLayoutParams().height = (int) ((params.height)*0.5);
            imgOjo.getLayoutParams().width = (int) ((params.height)*0.5);

            RelativeLayout.LayoutParams paramsOjo = (RelativeLayout.LayoutParams) imgOjo
                    .getLayoutParams();

            int marginInDp = 20;
            paramsOjo.setMargins(0,0,marginInDp,0);
            imgOjo.setLayoutParams(paramsOjo);

            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            chronometerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

            chfacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            chmedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            chdificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            Movimientos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtMovimientos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView explic_puzzle = (TextView) findViewById(R.id.explic_puzzle);
            explic_puzzle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            TextView comojugar_puzzle = (TextView) findViewById(R.id.comojugar_puzzle);
            comojugar_puzzle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if((height < 1000 && metrics.densityDpi >= 320 )||(width < 1000 && metrics.densityDpi > 400))
        {

            imgOjo.getLayoutParams().height = (int) ((params.height)*0.5);
            imgOjo.getLayoutParams().width = (int) ((params.height)*0.5);

            RelativeLayout.LayoutParams paramsOjo = (RelativeLayout.LayoutParams) imgOjo
                    .getLayoutParams();

            int marginInDp = 20;
            paramsOjo.setMargins(0,0,marginInDp,0);
            imgOjo.setLayoutParams(paramsOjo);

            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            chronometerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            chfacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            chmedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            chdificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Movimientos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtMovimientos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            TextView explic_puzzle = (TextView) findViewById(R.id.explic_puzzle);
            explic_puzzle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            TextView comojugar_puzzle = (TextView) findViewById(R.id.comojugar_puzzle);
            comojugar_puzzle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }

        // The ranking button matches the start button's final height, so it is sized after the
        // branches above may have changed it.
        int height_btnEmpezar = btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().width = width / 6;
        btnRanking.getLayoutParams().height = (int)(height_btnEmpezar*0.99);
    }

    /**
     * Current display width in px; read fresh on each call, so it reflects the orientation at that
     * moment.
     */
    private int getPixelsWidth()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return  metrics.widthPixels;
    }

    private int getPixelsHeight()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return  metrics.heightPixels;
    }


    /**
     * Screen diagonal in inches from the physical dpi on each axis, e.g. 1080/400 = 2.7 and
     * 1920/400 = 4.8 give about 5.51.
     */
    private double getScreenInches(){

        DisplayMetrics dm = getResources().getDisplayMetrics();

        //Calculamos las pulgadas en base a los DPI de la pantalla
        double xValue = dm.widthPixels/dm.xdpi;
        double yValue = dm.heightPixels/dm.ydpi;
        double screenInches = Math.sqrt(Math.pow(xValue,2)+Math.pow(yValue,2));

        // If a narrow screen appears larger than 6 inches, the diagonal is recomputed with the
        // generalised densityDpi; e.g. 720x1280 at 320 dpi gives about 4.59.
        if ((dm.widthPixels < 800) && (screenInches > 6)){
            //Arreglo del problema de pantallas pequeñas con una resolución muy alta.
            double x = (double)dm.widthPixels / (double)dm.densityDpi;
            double y = (double)dm.heightPixels / (double)dm.densityDpi;
            screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        }
        return screenInches;
    }

    /**
     * Leaving the game stops whichever clock is active and advances the ad counter the same way a
     * finished round does.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // timer is non-null once any timed round has run, so it is cancelled in preference to
        // stopping the chronometer.
        if (timer != null) {
            timer.cancel();
        } else if (!limiteTiempo){
            chronometerTime.stop();
        }

        if (!Premium.getPremium()) {

            if ((JuegosJugados.getVariable() == 2)) {
                // The 50 ms delay runs the interstitial after the back handling above has been
                // processed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();
                        JuegosJugados juegosJugados = new JuegosJugados();
                        juegosJugados.setNumJuegos(0);
                    }
                }, 50);

            } else {
                int var = JuegosJugados.getVariable();
                JuegosJugados juegosJugados = new JuegosJugados();
                juegosJugados.setNumJuegos(var + 1);
            }
        }

        finish();
        // Fade transition between this activity and the previous screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Clears the background flag and, in untimed mode, moves the chronometer base forward by the
     * time spent paused.
     */
    @Override
    protected void onResume() {
        super.onResume();

        segundoPlano = false;

        if (!limiteTiempo) {
            // Example: base 1000, paused at 5000, resumed at 8000 gives base 4000, so the display
            // resumes at the same 4 s it showed when paused.
            chronometerTime.setBase(chronometerTime.getBase() + SystemClock.elapsedRealtime() - lastPause);
            chronometerTime.start();
        }

    }

    /**
     * Marks the activity as backgrounded and, in untimed mode, freezes the chronometer while
     * recording when. The countdown is not paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

            segundoPlano = true;

            if (!limiteTiempo) {
                lastPause = SystemClock.elapsedRealtime();
                chronometerTime.stop();
            }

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
     * Request codes for Play Games screens; RC_UNUSED is passed when opening a leaderboard, whose
     * result is not read.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;


    /**
     * Sign-in callbacks from the base activity are left empty; this class polls isSignedIn where
     * it needs the state.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }
}
