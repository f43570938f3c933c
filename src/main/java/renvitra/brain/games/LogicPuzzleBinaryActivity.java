/*
 * Runs one screen of a 0/1 grid puzzle, from picking a difficulty to showing and storing the final
 * score. onCreate sizes the views and makes sure the local "binary" puzzle table exists. For
 * non-premium users it also loads a banner and may preload a full-screen ad. The checkbox handlers
 * set Dificultad and nom_juego together; startGame then reads an unplayed puzzle from SQLite,
 * builds a BinaryView of 8, 10 or 12 cells per side and starts the chronometer. Each 0/1 press
 * goes through AniadirNumCelda, which scores the move and draws or hides a red X on the cell. When
 * BinaryGame reports the puzzle solved, finalizar stops the clock and plays a typewriter message.
 * mostrarPuntuacionFinal then adds a time bonus, submits to the leaderboard when signed in, and
 * keeps the best score per difficulty in the "Puntuaciones" database.
 */
package renvitra.brain.games;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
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
import complementos.InsertBinaryPuzzle;
import complementos.Juego;
import complementos.JuegosJugados;
import complementos.Premium;
import complementos.Typewriter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import playgames.BaseGameActivity;

import puzzlebinary.BinaryGame;
import puzzlebinary.BinaryView;
import puzzlebinary.Cell;
import puzzlebinary.CellCollection;

public class LogicPuzzleBinaryActivity extends BaseGameActivity {

    /**
     * animBounce plays when the final score panel appears; animPuntos is one shared animation that
     * moves the floating "+points" / "-points" text, and its listener is replaced on every move.
     */
    private Animation animBounce, animPuntos;
    /**
     * Asset fonts: face for most labels and buttons, faceTiza for the final score board, faceSello
     * for the typewriter "completed" message.
     */
    private Typeface face, faceTiza, faceSello;
    private Button btnEmpezar, btn1, btn2;
    private TextView txtpts_max, pts_record;
    private Button btnRanking, btnContinuarJugando;
    private RelativeLayout rlBinaryBoard, rlWriter, rlBarraTiempo;
    private Button btnPause;
    private TextView txtTime, txtPuntos;
    private LinearLayout llBotones;
    private RelativeLayout rlDificultad, rlJuegoFinalizado;
    private ScrollView ScrollExplic;
    /**
     * Screen size in pixels, read once in onCreate; the layout sizes and the X-image positions on
     * the board are all computed from these.
     */
    private int PixelsWidth, PixelsHeight;
    /**
     * Shadow radius and offset for the timer texts, 5% of the chronometer text size (a 40 px text
     * gives 2).
     */
    int shadow2;

    private BinaryView mBinaryBoard;
    private BinaryGame mBinaryGame;
    /**
     * Ids, as decimal strings, of the red X images visible on the board; a new list is made for
     * each game.
     */
    private ArrayList<String> xPuestas;
    /**
     * Game clock. Pausing shifts its base forward, so elapsed time since the base counts only
     * playing time.
     */
    private Chronometer tvTime;
    private TextView txtTiempoTot, txtPtsFinales, txtAciertosResp, txtFallosResp;
    private TextView TiempoTot, PtsFinales, AciertosResp, FallosResp;
    private AdView adView;
    private InterstitialAd interstitial;
    private SharedPreferences prefs;
    private boolean Sonido;
    /**
     * Reset to zero in startGame. contPuntos can go below zero during play and is only clamped at
     * the end of mostrarPuntuacionFinal's bonus step.
     */
    private int contAciertos, contFallos, contPuntos;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private final String LOCATION_PATH3 = "fonts/Top_Secret.ttf";
    /**
     * Key of this difficulty's row in the puntuaciones table; the three checked* handlers change
     * it together with Dificultad.
     */
    private String nom_juego = "logic_binary_facil";
    private int Dificultad = 1;    /* Dificultad = 3 (difícil), 2 (medio), 1 (fácil) */
    private double inches;
    /**
     * Set true by subirPuntuacionPlayGame, written into the local record as punt_subida, and reset
     * to false at the end of each score screen.
     */
    private boolean puntuacionSubida = false;
    /**
     * elapsedRealtime at the moment the clock was stopped by a pause or by leaving the screen;
     * continuarJugando uses it to skip the paused span.
     */
    private long lastPause = 0;
    /**
     * True while the pause screen should be shown; onResume re-shows it when this is set.
     */
    private boolean pausado = false;
    /**
     * Set by finalizar so that onPause, after a solved puzzle, does not turn the finished game
     * into a paused one.
     */
    private boolean finalizado;
    /**
     * Playing time of the finished game in milliseconds, taken from the chronometer base in
     * finalizar.
     */
    private long tiempoFinal = 0;
    /**
     * Left edge of the start button the first time it is moved beside the ranking button. Later
     * games reuse this value instead of the already shifted position, so the shift does not add
     * up.
     */
    private int btnEmpezarXposition = 0;
    /**
     * Sticky "signed in" flag; once true it stays true for the life of the activity, even if
     * isSignedIn() later returns false.
     */
    private boolean logueado = false;
    /**
     * RC_UNUSED is the request code passed when opening a leaderboard screen.
     */
    final int RC_RESOLVE = 5000, RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_puzzle_binary);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Unless the "Google_play" preference is false, normal auto sign-in stays on. An unset
        // preference counts as true.
        if (!prefs.getBoolean("Google_play", true)) {
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        // Sound setting is read only here; changes made elsewhere take effect the next time the
        // activity is created.
        Sonido = prefs.getBoolean("Sonido", true);

        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animPuntos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_binary_puzzle_puntos);

        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
        faceSello = Typeface.createFromAsset(getAssets(), LOCATION_PATH3);
        tvTime = findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow size scales with the text, so it looks the same on every density.
        shadow2 = (int) (tvTime.getTextSize() * 0.05);
        tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        btnEmpezar = findViewById(R.id.btnEmpezarS);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // 7% of the start button's text size; reused below for the continue button.
        int shadow1 = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(shadow1, shadow1, shadow1, Color.BLACK);

        txtTime = findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlDificultad = findViewById(R.id.rlElegirDificultad);
        ScrollExplic = findViewById(R.id.scrollExplic);

        TextView explicView = findViewById(R.id.explic_binary);
        explicView.setTypeface(face);
        explicView.setPaintFlags(explicView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView comoJugarView = findViewById(R.id.comojugar);
        comoJugarView.setTypeface(face);
        comoJugarView.setPaintFlags(comoJugarView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max = findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        pts_record = findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking = findViewById(R.id.btnRanking);

        rlJuegoFinalizado = findViewById(R.id.rlJuegoFinalizado);
        TiempoTot = findViewById(R.id.TiempoTot);
        TiempoTot.setTypeface(faceTiza);
        PtsFinales = findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        AciertosResp = findViewById(R.id.AciertosResp);
        AciertosResp.setTypeface(faceTiza);
        FallosResp = findViewById(R.id.FallosResp);
        FallosResp.setTypeface(faceTiza);
        txtTiempoTot = findViewById(R.id.txtTiempoTot);
        txtTiempoTot.setTypeface(faceTiza);
        txtPtsFinales = findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtAciertosResp = findViewById(R.id.txtAciertosResp);
        txtAciertosResp.setTypeface(faceTiza);
        txtFallosResp = findViewById(R.id.txtFallosResp);
        txtFallosResp.setTypeface(faceTiza);

        // Sizes must be read before resizeObjects, which computes every dimension from them.
        PixelsWidth = getPixelsWidth();
        PixelsHeight = getPixelsHeight();
        inches = getScreenInches();

        llBotones = findViewById(R.id.llBotones);
        rlBinaryBoard = findViewById(R.id.rlBinaryBoard);
        rlWriter = findViewById(R.id.rlWriter);
        btnContinuarJugando = findViewById(R.id.btnContinuarJugando);
        btnContinuarJugando.setTypeface(face);
        btnContinuarJugando.setPaintFlags(btnContinuarJugando.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnContinuarJugando.setShadowLayer(shadow1, shadow1, shadow1, Color.BLACK);
        btnPause = findViewById(R.id.btnPause);
        rlBarraTiempo = findViewById(R.id.rlbarraTiempo);

        // Needs every view field above already assigned, since it resizes most of them and sets
        // their text sizes.
        resizeObjects();

        /* Botones para introducir 0 y 1 */
        btn1 = findViewById(R.id.btn1);
        // Left button enters 0, right button enters 1, both on the cell selected in the board.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(0);
            }
        });
        btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AniadirNumCelda(1);
            }
        });

        // Digit button text: under 400 px tall gets 18sp, under 800 px gets 22sp. Taller screens
        // only change size when wider than 6 inches (37sp); otherwise the layout size stays.
        if (PixelsHeight < 800) {
            if (PixelsHeight < 400) {
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
        } else {
            if (inches > 6) {
                btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
                btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
            }
        }

        // Creates the puzzle rows before any game can start, since startGame reads them straight
        // away.
        comprobarBinaryPuzzleInsertados();

        // Premium users skip all ad setup. Failures while loading ads are swallowed so they cannot
        // stop the screen from opening.
        if (!Premium.getPremium()) {
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            try {
                cargarAnuncio();
            } catch (Exception ignored) {
            }

            // A full-screen ad is only preloaded here when the shared game counter is exactly 2;
            // startGame preloads again whenever the counter is 1 or more.
            if (JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception ignored) {
                }
            }
        }

    }


    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Loads the banner. Ads are personalized only when the "personalizedAds" preference is exactly
     * "si"; otherwise the "npa"="1" extra asks AdMob for non-personalized ads.
     */
    private void cargarAnuncio() {
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest;
        if (prefs.getString("personalizedAds", "").toString().equals("si")) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        adView.loadAd(adRequest);
    }

    /**
     * Makes a new interstitial on each call, replacing any earlier one, and starts loading it with
     * the same consent rule as the banner. It also records a successful sign-in in logueado.
     */
    private void AnuncioPantallaCompleta() {
        if (!logueado) {
            if (isSignedIn()) logueado = true;
        }
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
        AdRequest adRequest;
        if (prefs.getString("personalizedAds", "").toString().equals("si")) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only if it has finished loading. Any exception, for example when none
     * has been created yet, is ignored.
     */
    private void mostrarAnuncioInterstitial() {
        try {
            if (interstitial.isLoaded()) interstitial.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a new round. It preloads an ad when due, resets the finish, pause and score state,
     * hides the menu views, and loads a fresh puzzle. It then rebuilds the board inside
     * rlBinaryBoard and starts the clock from zero.
     */
    public void startGame(View Boton) {

        if (!Premium.getPremium()) {
            if (JuegosJugados.getVariable() >= 1) AnuncioPantallaCompleta();
        }

        btnPause.setClickable(true);

        // Clears values from a previous game so a new finish or pause starts from a clean state.
        finalizado = false;
        tiempoFinal = 0;
        lastPause = 0;

        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);

        rlBinaryBoard.setVisibility(View.VISIBLE);
        llBotones.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.VISIBLE);
        contPuntos = 0;
        contAciertos = 0;
        contFallos = 0;
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        // A fresh list, because removeAllViews below also drops every X image from the last board.
        xPuestas = new ArrayList<>();
        // Takes the next unplayed puzzle of the current difficulty from SQLite and marks its rows
        // as played.
        mBinaryGame = recuperarPuzzleBinary();
        // Removes the old board, points text and X images. X images are found by id, so leftovers
        // from the last round would otherwise be found again.
        rlBinaryBoard.removeAllViews();
        int size;
        // Cells per side: 8 easy, 10 medium, 12 hard. recuperarPuzzleBinary and AniadirNumCelda
        // use the same mapping, so all three must change together.
        if (Dificultad == 1) size = 8;
        else if (Dificultad == 2) size = 10;
        else size = 12;
        // The board gets the full screen width. AniadirNumCelda places X images assuming each cell
        // is PixelsWidth / size pixels wide.
        mBinaryBoard = new BinaryView(this, size, PixelsWidth);
        rlBinaryBoard.addView(mBinaryBoard);
        // Added after the board, so the RelativeLayout draws the floating points text above it.
        txtPuntos = new TextView(this);
        txtPuntos.setTypeface(face);
        rlBinaryBoard.addView(txtPuntos);

        mBinaryBoard.setCorregirErrores(false);
        // The solved listener is attached before the game is handed to the board, so a completing
        // move always reaches finalizar.
        mBinaryGame.setOnPuzzleSolvedListener(onSolvedListener);
        mBinaryBoard.setReadOnly(false);
        mBinaryBoard.setGame(mBinaryGame);
        mBinaryBoard.setNumErrores(0);

        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);
        // Empezar a contar el tiempo
        tvTime.setBase(SystemClock.elapsedRealtime());
        // Starting the chronometer with base set to now makes it show 0:00 at the start of every
        // game.
        tvTime.start();

    }

    /**
     * Stops the clock, remembers when, and swaps the board and digit buttons for the pause screen.
     * The pause button is disabled until play resumes.
     */
    public void pausar(View Boton) {
        pausado = true;
        btnPause.setClickable(false);
        RelativeLayout PantallaPause = findViewById(R.id.PantallaPause);
        PantallaPause.setVisibility(View.VISIBLE);
        rlBinaryBoard.setVisibility(View.GONE);
        llBotones.setVisibility(View.GONE);
        lastPause = SystemClock.elapsedRealtime();
        tvTime.stop();
    }

    public void continuarJugando(View Boton) {
        pausado = false;
        btnPause.setClickable(true);
        RelativeLayout PantallaPause = findViewById(R.id.PantallaPause);
        PantallaPause.setVisibility(View.GONE);
        rlBinaryBoard.setVisibility(View.VISIBLE);
        llBotones.setVisibility(View.VISIBLE);
        rlBarraTiempo.setVisibility(View.VISIBLE);
        // Moves the base forward by the paused span. Example: base 10,000 ms, paused at 40,000,
        // resumed at 55,000 gives base 25,000, so the clock again shows 30 s.
        tvTime.setBase(tvTime.getBase() + SystemClock.elapsedRealtime() - lastPause);
        tvTime.start();
    }

    /**
     * Ends a solved game. It stops and hides the clock and controls and stores the playing time.
     * After 1.5 s the typewriter types the "completed" text; after 5.5 s it clears the board,
     * updates the ad counter and shows the score panel.
     */
    private void finalizar() {
        finalizado = true;
        tvTime.stop();
        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        btnPause.setVisibility(View.INVISIBLE);
        btn1.setVisibility(View.INVISIBLE);
        btn2.setVisibility(View.INVISIBLE);

        // Excludes paused spans because continuarJugando moved the base. Example: base 25,000 and
        // now 100,000 gives 75,000 ms.
        tiempoFinal = SystemClock.elapsedRealtime() - tvTime.getBase();

        rlWriter.setVisibility(View.VISIBLE);
        // The typewriter view lives in rlWriter only until the 5.5 s callback removes all of
        // rlWriter's children.
        final Typewriter writer = new Typewriter(this);
        writer.setTypeface(faceSello);
        rlWriter.addView(writer);
        writer.setCharacterDelay(100);
        writer.setTextColor(Color.GREEN);
        if (inches > 6) writer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 55);
        else writer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // MediaPlayer.create can return null, so that is checked. The player releases
                // itself when the sound finishes.
                if (Sonido) {
                    MediaPlayer mp = MediaPlayer.create(LogicPuzzleBinaryActivity.this, R.raw.maquina_escribir);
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
                writer.animateText(getString(R.string.completado));

            }
        }, 1500);

        // The 5.5 s wait leaves the typewriter 4 s after it starts at the 1.5 s mark.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llBotones.setVisibility(View.GONE);
                rlBinaryBoard.setVisibility(View.GONE);
                rlWriter.removeAllViews();
                // Non-premium users: when the counter is 1 or more, the preloaded interstitial
                // shows 50 ms later and the counter is set to 0. Otherwise the counter goes up by
                // one.
                if (!Premium.getPremium()) {
                    if (JuegosJugados.getVariable() >= 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarAnuncioInterstitial();
                                new JuegosJugados().setNumJuegos(0);
                            }
                        }, 50);
                    } else {
                        int juegos = JuegosJugados.getVariable();
                        new JuegosJugados().setNumJuegos(juegos + 1);
                    }
                }
                mostrarPuntuacionFinal();
            }
        }, 5500);
    }

    /**
     * Does the same clearing as finalizar's 5.5 s callback, but without the ad counter or the
     * score panel.
     */
    public void ContinuarPressed(View Boton) {
        llBotones.setVisibility(View.GONE);
        rlBinaryBoard.setVisibility(View.GONE);
        rlWriter.removeAllViews();
    }

    /**
     * Builds the end-of-game panel: time text, score with time bonus, leaderboard submit or an
     * "unsent" flag, hit and miss counts, and button placement. It then compares the score with
     * the stored local record for nom_juego.
     */
    private void mostrarPuntuacionFinal() {

        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        //animate
        rlJuegoFinalizado.startAnimation(animBounce);

        //Tiempo
        String tiempo;
        // Example 75,430 ms gives minutos 1 and segundos 15 (75 minus 60).
        int minutos = (int) (tiempoFinal / 1000 / 60);
        int segundos = (int) (tiempoFinal / 1000 - (minutos * 60));
        Double segundosDoub = Double.valueOf(tiempoFinal) / (Double.valueOf(1000));
        // "#.##" rounds to at most two decimals, with a comma as separator. The code takes the
        // decimals when there is a comma; otherwise it writes ",00".
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        DecimalFormat df = new DecimalFormat("#.##", simbolos);
        // Example 75,430 ms gives 75.43, formatted as "75,43". Only the part from the last comma,
        // ",43", is kept, and the text becomes "1:15,43". With 42,000 ms the formatted text has no
        // comma, so it becomes "42,00"; 12,500 ms gives "12,5".
        String milesimas = df.format(segundosDoub);
        if (minutos < 1) {
            if (milesimas.contains(",")) {
                tiempo = String.valueOf(segundos) + milesimas.substring(Integer.valueOf(milesimas.lastIndexOf(",")));
            } else {
                tiempo = String.valueOf(segundos) + ",00";
            }
            txtTiempoTot.setText(tiempo);
        } else {
            // Seconds under 10 get a leading zero after the colon, so 1 min 5 s shows as "1:05".
            if (segundos < 10) {
                if (milesimas.contains(",")) {
                    tiempo = String.valueOf(minutos) + ":0" + String.valueOf(segundos) + milesimas.substring(Integer.valueOf(milesimas.lastIndexOf(",")));
                } else {
                    tiempo = String.valueOf(minutos) + ":0" + String.valueOf(segundos) + ",00";
                }
            } else {
                if (milesimas.contains(",")) {
                    tiempo = String.valueOf(minutos) + ":" + String.valueOf(segundos) + milesimas.substring(Integer.valueOf(milesimas.lastIndexOf(",")));
                } else {
                    tiempo = String.valueOf(minutos) + ":" + String.valueOf(segundos) + ",00";
                }
            }
            txtTiempoTot.setText(tiempo);
        }

        //Puntuación
        if (Dificultad == 1) { /* Fácil */
            // Bonus of 20 points per whole second left under the limit: 300 s easy, 450 medium,
            // 600 hard. Example: easy with 500 move points and 125,900 ms (125 s) gives 500 + 175
            // × 20 = 4,000.
            if (tiempoFinal / 1000 < 300) {
                long pts = contPuntos + ((300 - (tiempoFinal / 1000)) * 20);
                contPuntos = (int) pts;
            }
            // Penalties can leave the score negative; it is floored at 0, for example -300 points
            // after 310 s (no bonus) becomes 0.
            if (contPuntos < 0) contPuntos = 0;
        } else if (Dificultad == 2) { /* Medio */
            if (tiempoFinal / 1000 < 450) {
                long pts = contPuntos + ((450 - (tiempoFinal / 1000)) * 20);
                contPuntos = (int) pts;
            }
            if (contPuntos < 0) contPuntos = 0;
        } else { /* Difícil */
            if (tiempoFinal / 1000 < 600) {
                long pts = contPuntos + ((600 - (tiempoFinal / 1000)) * 20);
                contPuntos = (int) pts;
            }
            if (contPuntos < 0) contPuntos = 0;
        }
        txtPtsFinales.setText(String.valueOf(contPuntos));

        //Subir puntuación
        if (isSignedIn()) subirPuntuacionPlayGame();
        else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido", "false");
            editor.commit();
        }

        //Aciertos y Fallos
        txtAciertosResp.setText(String.valueOf(contAciertos));
        txtFallosResp.setText(String.valueOf(contFallos));

        btnEmpezar.setVisibility(View.VISIBLE);
        // Premium layout only: the start button's bottom margin depends on screen height. Under
        // 350 px it is a tenth, under 500 px a seventh, else a sixth; a 1920 px screen gets 320
        // px.
        if (Premium.getPremium()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if (getPixelsHeight() < 350) {
                params.setMargins(0, 0, 0, (getPixelsHeight() / 10));
            } else if (getPixelsHeight() < 500) {
                params.setMargins(0, 0, 0, (getPixelsHeight() / 7));
            } else {
                params.setMargins(0, 0, 0, (getPixelsHeight() / 6));
            }
            btnEmpezar.setLayoutParams(params);
        }
        // Signed-in layout: the start button moves left to make room for the ranking button. Its
        // left margin is the first measured left edge minus a twelfth of the width; the bottom
        // margin is kept.
        if (isSignedIn() || logueado) {
            logueado = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int marginInferior = params.bottomMargin;
            int posicion = btnEmpezar.getLeft();
            if (btnEmpezarXposition == 0) btnEmpezarXposition = posicion;
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Example: a first left edge of 216 px on a 1080 px wide screen gives a left margin of
            // 216 - 90 = 126 px.
            params.setMargins(btnEmpezarXposition - (getPixelsWidth() / 12), 0, 0, marginInferior);
            btnEmpezar.setLayoutParams(params);
            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the leaderboard that matches the difficulty just played.
                    if (Dificultad == 1) {
                        String idLeaderboard = getString(R.string.leaderboard_binary_puzzle_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idLeaderboard), RC_UNUSED);
                    } else if (Dificultad == 2) {
                        String idLeaderboard = getString(R.string.leaderboard_binary_puzzle_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idLeaderboard), RC_UNUSED);
                    } else {
                        String idLeaderboard = getString(R.string.leaderboard_binary_puzzle_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idLeaderboard), RC_UNUSED);
                    }
                }
            });
        }

        // Shows the difficulty picker again, placed under the record text, with its margins
        // cleared.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        lp.addRule(RelativeLayout.BELOW, R.id.pts_record);
        lp.setMargins(0, 0, 0, 0);
        rlDificultad.setLayoutParams(lp);
        rlDificultad.setVisibility(View.VISIBLE);
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        // Best-score logic. With no stored row and a score of 0, 0 is shown in white and nothing
        // is saved. With no row and a positive score, a row is inserted and shown in gold. A
        // stored score lower than this one is updated and shown in gold. Otherwise the stored best
        // is shown in white.
        Juego recordJuego = recuperarPunt(nom_juego);
        if (recordJuego == null) {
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
        } else if (Integer.valueOf(recordJuego.getMax_puntuacion()) < contPuntos) {
            ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
            txtpts_max.setText(getString(R.string.nuevo_record));
            txtpts_max.setTextColor(Color.parseColor("#DBA901"));
            pts_record.setText(String.valueOf(contPuntos));
            pts_record.setTextColor(Color.parseColor("#DBA901"));
        } else {
            txtpts_max.setText(getString(R.string.max_puntuacion));
            txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
            pts_record.setText(recordJuego.getMax_puntuacion());
            pts_record.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Reset after the record above has been written with it, so the next game starts as "not
        // submitted".
        puntuacionSubida = false;
    }


    /**
     * Handles a 0/1 press on the selected cell. A value that setCellValue rejects costs
     * 100/200/300 points and puts a red X on the cell; an accepted one earns 25/50/75. Any
     * exception, such as a press with no cell selected, is only logged.
     */
    private void AniadirNumCelda(int numero) {
        try {
            Cell celda = mBinaryBoard.getSelectedCell();
            //Solo si la celda aún no tiene su valor correcto
            if (celda.getValue() != celda.getValueCorrecto()) {
                int num;
                // Cells per side for the current difficulty. It must match the size used to build
                // the board, since X images and points text are placed on this grid.
                if (Dificultad == 1) num = 8;
                else if (Dificultad == 2) num = 10;
                else num = 12;

                // Any X already on this cell is hidden and forgotten before the new value is
                // tried. A correct entry therefore clears the mark.
                if (celda.getTieneX()) {
                    // The X image's view id is the column times 100 plus the row.
                    // Example: column 3, row 5 gives "305", so id 305.
                    String ident = String.valueOf(celda.getColumnIndex() * 100
                            + celda.getRowIndex());
                    ImageView incorrecto = findViewById(Integer.valueOf(ident));
                    incorrecto.setVisibility(View.INVISIBLE);
                    celda.setTieneX(false);
                    xPuestas.remove(ident);
                }
                // A false return from setCellValue counts as a wrong entry.
                if (!mBinaryGame.setCellValue(celda, numero)) {  /* Valor no válido para la celda, se pone una X */
                    String ident = String.valueOf(celda.getColumnIndex() * 100
                            + celda.getRowIndex());
                    ImageView incorrecto = findViewById(Integer.valueOf(ident));

                    // The X image for this cell is reused when it already exists on the board.
                    // Otherwise one cell-sized image is created. Example: 1080 px width and 8
                    // cells give 135 px cells; column 3, row 5 sits at left 405, top 675.
                    if (incorrecto != null) {
                        incorrecto.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PixelsWidth / num, PixelsWidth / num);
                        incorrecto = new ImageView(this);
                        incorrecto.setId(Integer.valueOf(ident));
                        incorrecto.setBackgroundResource(R.drawable.cruz_roja);
                        params.setMargins(celda.getColumnIndex() * PixelsWidth / num, celda.getRowIndex() * PixelsWidth / num, 0, 0);
                        incorrecto.setLayoutParams(params);
                        rlBinaryBoard.addView(incorrecto);
                    }
                    xPuestas.add(ident);
                    celda.setTieneX(true);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The penalty text sits a fifth of a cell right and a quarter down from the
                    // cell's corner, so 27 and 33 px for a 135 px cell.
                    params.setMargins(celda.getColumnIndex() * PixelsWidth / num + ((PixelsWidth / num) / 5), celda.getRowIndex() * PixelsWidth / num + ((PixelsWidth / num) / 4), 0, 0);
                    txtPuntos.setLayoutParams(params);
                    txtPuntos.setTextColor(Color.parseColor("#FF0000"));
                    int pts;

                    if (Dificultad == 1) pts = 100;
                    else if (Dificultad == 2) pts = 200;
                    else pts = 300;

                    txtPuntos.setText("-" + String.valueOf(pts));
                    // Penalties are taken at once, so the running score can drop below zero before
                    // the end-of-game clamp.
                    contPuntos = contPuntos - pts;
                    contFallos++;

                    // Text size is 10% of the cell height, given in sp because setTextSize(float)
                    // uses sp.
                    float getSize = mBinaryBoard.getCellHeight() * 0.1F;
                    txtPuntos.setTextSize(getSize);
                    txtPuntos.startAnimation(animPuntos);

                    // The listener is replaced on the shared animation each time; when the
                    // animation ends, the floating text is emptied.
                    animPuntos.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            txtPuntos.setText("");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Positive text is offset by cell / 2.8 horizontally. For column 3 with 135 px
                    // cells that is 405 + 48.2, truncated to 453.
                    params.setMargins((int) (celda.getColumnIndex() * PixelsWidth / num + ((PixelsWidth / num) / 2.8)), celda.getRowIndex() * PixelsWidth / num + ((PixelsWidth / num) / 4), 0, 0);
                    txtPuntos.setLayoutParams(params);
                    float getSize = mBinaryBoard.getCellHeight() * 0.11F;
                    txtPuntos.setTextSize(getSize);
                    txtPuntos.setTextColor(Color.parseColor("#2EFE2E"));
                    int pts;
                    if (Dificultad == 1) pts = 25;
                    else if (Dificultad == 2) pts = 50;
                    else pts = 75;
                    txtPuntos.setText(String.valueOf(pts));
                    txtPuntos.startAnimation(animPuntos);
                    animPuntos.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            txtPuntos.setText("");
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    contAciertos++;
                    // Example on easy: four correct entries and one wrong one give 4 × 25 - 100 =
                    // 0 points.
                    contPuntos = contPuntos + pts;
                }
            }
        } catch (Exception ignored) {
            Log.d("Error: ", "Error en Cell.getValue() al pulsar fuera del panel");
        }
    }


    /* AL crear la aplicación comprueba que los puzzle están insertados */
    private void comprobarBinaryPuzzleInsertados() {
        // Probes the "binary" table. If the query throws, it takes the table as missing and fills
        // it with InsertBinaryPuzzle.
        CrearBaseDeDatos twpDB = new CrearBaseDeDatos(this, "binary", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase twp_db = twpDB.getWritableDatabase();

        try {
            twp_db.rawQuery("SELECT * FROM binary", null);
            // Ya estaba insertado, cerra la base de datos
            twp_db.close();
        } catch (Exception ex) {
            // Falta insertarlos
            InsertBinaryPuzzle insertar = new InsertBinaryPuzzle();
            insertar.insert(this);
        }
    }

    /**
     * Reads the first two unplayed rows for the current difficulty. It joins their column-2
     * strings into the cell collection through CrearCollection.deserialize and marks both rows
     * played by id (column 0). When none is left unplayed, every row of that difficulty is reset
     * to unplayed and the query runs once more. Returns null if that also finds nothing.
     */
    private BinaryGame recuperarPuzzleBinary() {
        BinaryGame binary = null;
        CrearBaseDeDatos twpDB = new CrearBaseDeDatos(this, "binary", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase twp_db = twpDB.getWritableDatabase();

        // Difficulty and the played flag are compared as text ('1' to '3', 'true' or 'false').
        Cursor twp = twp_db.rawQuery("SELECT * FROM binary WHERE dificultad='" + Dificultad + "' AND jugado='false'", null);

        if (twp.moveToFirst()) {
            if (Dificultad == 1) binary = new BinaryGame(8);
            else if (Dificultad == 2) binary = new BinaryGame(10);
            else binary = new BinaryGame(12);

            String id1 = twp.getString(0);
            String solucion1 = twp.getString(2);
            // A puzzle takes two rows; both solution strings go to CellCollection.deserialize in
            // this order.
            twp.moveToNext();
            String id2 = twp.getString(0);
            String solucion2 = twp.getString(2);
            binary.setCells(CellCollection.deserialize(solucion1, solucion2));

            twp_db.execSQL("UPDATE binary SET jugado='true' WHERE id='" + id1 + "'");
            twp_db.execSQL("UPDATE binary SET jugado='true' WHERE id='" + id2 + "'");

        } else {
            // All puzzles of this difficulty have been used, so the cycle starts over.
            twp_db.execSQL("UPDATE binary SET jugado='false' WHERE dificultad='" + Dificultad + "'");
            Cursor twpOtro = twp_db.rawQuery("SELECT * FROM binary WHERE dificultad='" + Dificultad + "' AND jugado='false'", null);

            if (twpOtro.moveToFirst()) {
                if (Dificultad == 1) binary = new BinaryGame(8);
                else if (Dificultad == 2) binary = new BinaryGame(10);
                else binary = new BinaryGame(12);

                String id1 = twpOtro.getString(0);
                String solucion1 = twpOtro.getString(2);
                twpOtro.moveToNext();
                String id2 = twpOtro.getString(0);
                String solucion2 = twpOtro.getString(2);
                binary.setCells(CellCollection.deserialize(solucion1, solucion2));
                twp_db.execSQL("UPDATE binary SET jugado='true' WHERE id='" + id1 + "'");
                twp_db.execSQL("UPDATE binary SET jugado='true' WHERE id='" + id2 + "'");
            }
        }
        twp_db.close();
        return binary;
    }


    /**
     * Submits contPuntos to the leaderboard for the current difficulty. It sets puntuacionSubida
     * right after the call returns, without waiting for a result, so the record saved next stores
     * it as sent.
     */
    private void subirPuntuacionPlayGame() {
        if (Dificultad == 1) { /* Fácil */
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_binary_puzzle_easy), contPuntos);
        } else if (Dificultad == 2) { /* Medio */
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_binary_puzzle_medium), contPuntos);
        } else { /* Difícil */
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_binary_puzzle_hard), contPuntos);
        }

        puntuacionSubida = true;
    }

    /**
     * Inserts a new local record with bound parameters. The sent flag is stored as the text "true"
     * or "false".
     */
    public void guardarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {
        CrearBaseDeDatos ptsDB = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase pts_db = ptsDB.getWritableDatabase();


        pts_db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                "VALUES (?,?,?)", new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});

        pts_db.close();
    }

    /**
     * Overwrites the maximum and sent flag of the row whose nom_juego matches.
     */
    public void ActualizarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {
        CrearBaseDeDatos ptsDB = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase pts_db = ptsDB.getWritableDatabase();
        pts_db.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});

        pts_db.close();
    }

    /**
     * Returns the stored record for a game name, reading name, maximum and sent flag from columns
     * 1 to 3. If several rows match, the last one read wins; with none it returns null.
     */
    private Juego recuperarPunt(String nomJuego) {
        Juego juego = null;
        CrearBaseDeDatos twpDB = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase twp_db = twpDB.getWritableDatabase();

        Cursor twp = twp_db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nomJuego});
        if (twp.moveToFirst()) {
            do {
                juego = new Juego();
                juego.setNom_juego(twp.getString(1));
                juego.setMax_puntuacion(twp.getString(2));
                juego.setPunt_subida(twp.getString(3).equals("true"));
            } while (twp.moveToNext());
        }
        twp_db.close();
        return juego;
    }


    /**
     * Sets sizes as fractions of the screen, then chooses text sizes by screen class. The classes
     * are over 6 inches, dense under 1000 px, or short screens. On a 1080×1920 phone the time bar
     * is 1920 / 13 = 147 px high, and the writer sits 349 px from the top.
     */
    private void resizeObjects() {
        //Pizarra
        RelativeLayout.LayoutParams writerParams = (RelativeLayout.LayoutParams) rlWriter
                .getLayoutParams();
        writerParams.setMargins(0, (int) (PixelsHeight /
                5.5), 0, 0);
        rlWriter.setLayoutParams(writerParams);

        //Espacio vacio de arriba
        int barraHeight = PixelsHeight / 13;
        rlBarraTiempo.getLayoutParams().height = barraHeight;

        CheckBox checkFacil = findViewById(R.id.checkFacilS);
        CheckBox checkMedio = findViewById(R.id.checkMedioS);
        CheckBox checkDificil = findViewById(R.id.checkDificilS);
        checkFacil.setTypeface(face);
        checkFacil.setPaintFlags(checkFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkMedio.setTypeface(face);
        checkMedio.setPaintFlags(checkMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkDificil.setTypeface(face);
        checkDificil.setPaintFlags(checkDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        //BTN EMPEZAR
        btnEmpezar.getLayoutParams().width = (int) (((PixelsWidth / 4) * 2.4));
        btnEmpezar.getLayoutParams().height = (int) (PixelsWidth / 5.8);
        rlBarraTiempo.getLayoutParams().height = barraHeight;

        //BTN PAUSE
        btnPause.getLayoutParams().height = (int) (barraHeight * 0.7);
        btnPause.getLayoutParams().width = (int) (barraHeight * 0.7);

        //BTN CONTINUAR JUGANDO
        btnContinuarJugando.getLayoutParams().width = (int) (PixelsWidth * 0.70);
        btnContinuarJugando.getLayoutParams().height = (int) (PixelsHeight / 7.5);

        //LAYOUT BOTONES
        llBotones.setPadding(0, PixelsHeight / 55, 0, PixelsHeight / 45);

        //checkimage separación xFacil y xDificil
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) checkFacil.getLayoutParams();
        lp.setMargins(0, 0, PixelsWidth / 15, 0);
        checkFacil.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) checkDificil.getLayoutParams();
        lp.setMargins(PixelsWidth / 25, 0, 0, 0);
        checkDificil.setLayoutParams(lp);

        //Resize la pizarra
        RelativeLayout pizarra = findViewById(R.id.rlPizarra);
        // Integer division first: 1080 / 7 = 154, times 6 gives 924 px wide; 1920 / 5 × 2 gives
        // 768 px high.
        pizarra.getLayoutParams().width = ((PixelsWidth / 7) * 6);
        pizarra.getLayoutParams().height = ((PixelsHeight / 5) * 2);

        //Resize la pizarra final
        rlJuegoFinalizado.getLayoutParams().width = ((PixelsWidth / 7) * 6);
        rlJuegoFinalizado.getLayoutParams().height = ((PixelsHeight / 5) * 2);
        // (1920 / 6) × 3.3 = 1056 px for the explanation scroll on a 1920 px screen.
        ScrollExplic.getLayoutParams().height = (int) ((PixelsHeight / 6) * 3.3);

        //Resize las cuerdas
        ImageView cuerdas = findViewById(R.id.cuerdas_pizarra);
        cuerdas.getLayoutParams().height = PixelsWidth / 8;
        cuerdas.getLayoutParams().width = PixelsWidth / 3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int densityDpi = metrics.densityDpi;

        //Resize LLBotones
        llBotones.getLayoutParams().width = (int) (PixelsWidth * 0.5);
        llBotones.getLayoutParams().height = (int) (PixelsHeight * 0.12);

        TextView explicView = findViewById(R.id.explic_binary), comoJugarView = findViewById(R.id.comojugar);

        // Screens over 6 inches get a smaller pause button with a 20 px right margin and larger
        // text everywhere.
        if (inches > 6) {
            btnPause.getLayoutParams().height = (int) (barraHeight * 0.5);
            btnPause.getLayoutParams().width = (int) (barraHeight * 0.5);
            lp = (RelativeLayout.LayoutParams) btnPause.getLayoutParams();
            lp.setMargins(0, 0, 20, 0);
            btnPause.setLayoutParams(lp);

            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            explicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            comoJugarView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            btnContinuarJugando.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
        } else {
            // Dense screens with fewer than 1000 px in height (at 320 dpi or more) or width (above
            // 400 dpi) get small sp sizes. Their sp values scale up a lot in pixels.
            if (((PixelsHeight < 1000) && (densityDpi >= 320)) || ((PixelsWidth < 1000) && (densityDpi > 400))) {
                btnPause.getLayoutParams().height = (int) (barraHeight * 0.5);
                btnPause.getLayoutParams().width = (int) (barraHeight * 0.5);
                lp = (RelativeLayout.LayoutParams) btnPause.getLayoutParams();
                lp.setMargins(0, 0, 20, 0);
                btnPause.setLayoutParams(lp);

                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

                TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                explicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                comoJugarView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                // Screens under 400 px tall lose the digit-bar padding. Screens from 400 to 799 px
                // give the start button a 5 dp bottom margin and the difficulty panel an equal
                // negative one, so the two cancel out.
                if (PixelsHeight < 400) {
                    llBotones.setPadding(0, 0, 0, 0);
                    btnContinuarJugando.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (PixelsHeight < 800) {
                    /* Margen inferior del botón empezar, compensado en el panel de dificultad */
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
                    // Converts 5 dp to pixels with rounding: density 2.0 gives 10.5, truncated to
                    // 10 px.
                    int margenInf = (int) ((5 * getResources().getDisplayMetrics().density) + 0.5f);
                    params.setMargins(0, 0, 0, margenInf);
                    btnEmpezar.setLayoutParams(params);
                    params = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
                    params.setMargins(0, 0, 0, -margenInf);
                    rlDificultad.setLayoutParams(params);
                    btnContinuarJugando.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                }
            }
        }

        //BTN RANKING
        int width_btnEmpezar = btnEmpezar.getLayoutParams().height;
        // The ranking button is a sixth of the width wide, and its height is 99% of the start
        // button's height (186 px gives 184).
        btnRanking.getLayoutParams().width = PixelsWidth / 6;
        btnRanking.getLayoutParams().height = (int) (width_btnEmpezar * 0.99);

    }

    /**
     * Lets the three checkboxes act as one choice. It sets easy and its record key; the next
     * startGame uses them for board size, puzzle rows, scoring and leaderboard.
     */
    public void checkedFacil(View v) {
        CheckBox checkFacil, checkMedio, checkDificil;
        checkFacil = findViewById(R.id.checkFacilS);
        checkMedio = findViewById(R.id.checkMedioS);
        checkDificil = findViewById(R.id.checkDificilS);

        checkFacil.setChecked(true);
        checkMedio.setChecked(false);
        checkDificil.setChecked(false);

        Dificultad = 1;
        nom_juego = "logic_binary_facil";
    }

    /**
     * Same as checkedFacil, for medium: 10-cell board and the "logic_binary_medio" record.
     */
    public void checkedMedio(View v) {
        CheckBox checkFacil, checkMedio, checkDificil;
        checkFacil = findViewById(R.id.checkFacilS);
        checkMedio = findViewById(R.id.checkMedioS);
        checkDificil = findViewById(R.id.checkDificilS);

        checkFacil.setChecked(false);
        checkMedio.setChecked(true);
        checkDificil.setChecked(false);

        Dificultad = 2;
        nom_juego = "logic_binary_medio";
    }

    /**
     * Same as checkedFacil, for hard: 12-cell board and the "logic_binary_dificil" record.
     */
    public void checkedDificil(View v) {
        CheckBox checkFacil, checkMedio, checkDificil;
        checkFacil = findViewById(R.id.checkFacilS);
        checkMedio = findViewById(R.id.checkMedioS);
        checkDificil = findViewById(R.id.checkDificilS);

        checkFacil.setChecked(false);
        checkMedio.setChecked(false);
        checkDificil.setChecked(true);

        Dificultad = 3;
        nom_juego = "logic_binary_dificil";
    }

    /**
     * Reads the current display height each call; mostrarPuntuacionFinal calls it again instead of
     * using PixelsHeight.
     */
    private int getPixelsHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        LogicPuzzleBinaryActivity.this.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.heightPixels;
    }

    int getPixelsWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        LogicPuzzleBinaryActivity.this.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Diagonal in inches from the pixel size and the x/y dpi. When the width is under 800 px but
     * the result is over 6 inches, it is recomputed with densityDpi. Example: 720×1280 with 100
     * dpi gives 14.7 inches, but at densityDpi 320 gives 4.6.
     */
    private double getScreenInches() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double inches = Math.sqrt(x + y);
        if (dm.widthPixels < 800 && inches > 6) {
            double x2 = Math.pow((double) dm.widthPixels / dm.densityDpi, 2);
            double y2 = Math.pow((double) dm.heightPixels / dm.densityDpi, 2);
            inches = Math.sqrt(x2 + y2);
        }
        return inches;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the pause button already stopped the clock, lastPause is kept so the earlier pause
        // time is not overwritten.
        if (!pausado) lastPause = SystemClock.elapsedRealtime();
        tvTime.stop();
        // A game left without being finished counts as paused. When the explanation is visible no
        // game is running, so it does not.
        if (!finalizado) {
            if (ScrollExplic.getVisibility() != View.VISIBLE) pausado = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to a paused game shows the pause screen; the player must press continue, which
        // also adds the time away to the clock base.
        if (pausado) {
            btnPause.setClickable(false);
            RelativeLayout PantallaPause = findViewById(R.id.PantallaPause);
            PantallaPause.setVisibility(View.VISIBLE);
            rlBinaryBoard.setVisibility(View.GONE);
            llBotones.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the clock and updates the ad counter before closing. An interstitial is shown 50 ms
     * later only when the counter is exactly 2; otherwise the counter goes up by one. It then
     * finishes with a fade.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        tvTime.stop();
        if (!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                }, 50);
            } else {
                int juegos = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(juegos + 1);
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

    /**
     * Called by BinaryGame when the grid is complete. The board is made read-only first, so no
     * further input changes the score.
     */
    private BinaryGame.OnPuzzleSolvedListener onSolvedListener = new BinaryGame.OnPuzzleSolvedListener() {
        @Override
        public void onPuzzleSolved() {
            mBinaryBoard.setReadOnly(true);
            finalizar();
        }
    };

}
