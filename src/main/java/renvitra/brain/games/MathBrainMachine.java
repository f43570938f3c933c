/*
 * Runs a 60-second arithmetic game on a 9x9 grid of random digits from 1 to 9, where the player
 * taps cells whose digits must add up to a target number between 5 and 39. startGame clears the
 * board, draws a target with crearNumero, builds the grid with crearPanel and starts the
 * countdown. Each tap updates the running sum: going over the target costs 100 points and drops
 * the selection, while hitting it exactly blanks those cells, awards points and draws a new
 * target. When time runs out, finalizar clears the board and shows a "time up" layer, then
 * mostrarPuntuacionFinal shows the statistics, submits to Google Play Games when signed in and
 * compares the score with the best one stored in the local SQLite table puntuaciones. For
 * non-premium users, banner and interstitial ads depend on the counter kept by JuegosJugados: at 2
 * the interstitial is shown and the counter is set back to 0, otherwise it is incremented at the
 * end of each game or on leaving.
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
import android.util.TypedValue;
import android.view.Display;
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

public class MathBrainMachine extends BaseGameActivity {

    /**
     * tvTime shows the remaining seconds, tvAciertos the running score, tvPunt the animated gain
     * or loss of each attempt, and txtNumCreado the target sum that every tap is compared against.
     * Only the txt-prefixed views of the end board receive values; PtsFinales, SumCompletadas,
     * Velocidad and MaxCuadrados only get a font and a size.
     */
    private TextView tvTime, txtTime, tvAciertos, tvPunt, txtNumCreado, txtpts_max, pts_record,
            txtTiempoFinalizado, PtsFinales, SumCompletadas, Velocidad, MaxCuadrados,
            txtPtsFinales, txtSumCompletadas, txtVelocidad, txtMaxCuadrados;
    private SharedPreferences prefs;
    /**
     * Read once in onCreate, so a change to these preferences made while the activity is open is
     * not picked up until it is created again.
     */
    private boolean Vibracion, Sonido;
    private Animation animAciertos, animBounce, animFadeout2, animTiempoTerminado;
    private Typeface face, faceTiza;
    private Button btnEmpezar, btnRanking;
    private RelativeLayout rlTiempoTerminado, rlJuegoFinalizado;
    private InterstitialAd interstitial;
    private AdView adView;
    /**
     * Asset paths of the two fonts: face for the game views, faceTiza for the end-of-game board.
     */
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    /**
     * A new timer is created by each startGame; onBackPressed cancels it so that onFinish does not
     * run after the activity is left.
     */
    private CountDownTimer timer;
    private ScrollView ScrollExplic;
    /**
     * Key of this game's row in the puntuaciones table, used for reading, inserting and updating
     * the best score.
     */
    private String nom_juego = "math_machine";
    /**
     * segundoPlano is true between onPause and onResume and stops the end-of-time vibration.
     * puntuacionSubida becomes true once the score has been sent to Play Games, is stored
     * alongside a new local record and goes back to false after each end screen.
     */
    private boolean segundoPlano=false, puntuacionSubida;
    /**
     * contPuntos is the game score, numCuadSelect and sumUserSelect are the number and digit total
     * of the cells selected in the current attempt, and contCompletado counts the exact sums made
     * in this game.
     */
    private int contPuntos=0, numCuadSelect=0, sumUserSelect=0, contCompletado=0;
    /**
     * Largest number of cells used in one exact sum during the current game, shown on the end
     * board.
     */
    private int maxCuadrados=0;
    /**
     * Left position of the start button, captured the first time it is moved beside the ranking
     * button. Reusing it keeps later games from shifting the button another width/12 each time.
     */
    private int btnEmpezarXposition=0;
    private List <String> cuadradosSeleccionados = new ArrayList<>();
    /**
     * Becomes true the first time isSignedIn() is seen and never goes back to false, so the
     * ranking button keeps appearing for the rest of the activity's life.
     */
    private boolean logueado=false;
    final int RC_RESOLVE = 5000;
    /**
     * Request code passed with the leaderboard intent opened from the ranking button.
     */
    final int RC_UNUSED = 5001;

    /**
     * Sign-in callbacks required by BaseGameActivity; they do nothing here, and sign-in state is
     * instead polled with isSignedIn() when a game ends.
     */
    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_brain_machine);
        //Recupero las preferencias sobre vibración, música...
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //Si el Google Play está desactivado en los ajustes no se intenta el inicio de sesión automático
        boolean GooglePlay = prefs.getBoolean("Google_play", true);
        // Zero automatic attempts keeps the game helper from signing in by itself while the
        // "Google_play" preference is off.
        if (!GooglePlay)
            getGameHelper().setMaxAutoSignInAttempts(0);

        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);

        // Loaded once and reused by every game; finalizar attaches its listener to the shared
        // animFadeout2 instance.
        animAciertos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezarBM);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offset scale with the text size, e.g. 60 px text gives (int) 4.2 = 4
        // px.
        int s = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(s, s, s, Color.BLACK);

        tvTime = (TextView) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Five percent of the timer's text size, e.g. 40 px gives 2 px; the same value is reused
        // for the other labels.
        int a = (int) (tvTime.getTextSize() * 0.05);
        tvTime.setShadowLayer(a, a, a, Color.BLACK);

        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(a, a, a, Color.BLACK);

        tvAciertos = (TextView) findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(a, a, a, Color.BLACK);

        tvPunt = (TextView) findViewById(R.id.puntos);
        // The top margin of the score popup is a fifth of the screen height, e.g. 1920 px gives
        // 384 px.
        int pixels = getPixelsHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
        lp.setMargins(0, pixels / 5, 0, 0);
        tvPunt.setLayoutParams(lp);

        txtNumCreado = (TextView) findViewById(R.id.txtNumCreado);
        txtNumCreado.setTypeface(face);
        txtNumCreado.setPaintFlags(txtNumCreado.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtNumCreado.setShadowLayer(a, a, a, Color.BLACK);

        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
        TextView texto_1 = (TextView) findViewById(R.id.explic_mathMachine);
        texto_1.setTypeface(face);
        texto_1.setPaintFlags(texto_1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView texto_2 = (TextView) findViewById(R.id.comojugar_mathMachine);
        texto_2.setTypeface(face);
        texto_2.setPaintFlags(texto_2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max = (TextView) findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pts_record = (TextView) findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking=(Button)findViewById(R.id.btnRanking);

        rlTiempoTerminado = (RelativeLayout) findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);
        rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoMathMachine);
        PtsFinales = (TextView) findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        SumCompletadas = (TextView) findViewById(R.id.SumCompletadas);
        SumCompletadas.setTypeface(faceTiza);
        Velocidad = (TextView) findViewById(R.id.Velocidad);
        Velocidad.setTypeface(faceTiza);
        MaxCuadrados = (TextView) findViewById(R.id.MaxCuadrados);
        MaxCuadrados.setTypeface(faceTiza);
        txtPtsFinales = (TextView) findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtSumCompletadas = (TextView) findViewById(R.id.txtSumCompletadas);
        txtSumCompletadas.setTypeface(faceTiza);
        txtVelocidad = (TextView) findViewById(R.id.txtVelocidad);
        txtVelocidad.setTypeface(faceTiza);
        txtMaxCuadrados = (TextView) findViewById(R.id.txtMaxCuadrados);
        txtMaxCuadrados.setTypeface(faceTiza);

        // Must come after every findViewById above, because resizeObjects reads and sizes these
        // fields.
        resizeObjects();//Establezco la mejor alineación y tamaño de todos los objetos
        //Pueden variar en función del tamaño de la pantalla física.

        //A los NO PREMIUM les muestro anuncios según los juegos jugados
        if (!Premium.getPremium()) {
            //Inicializo AdMob
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            // Ad failures are swallowed so the game still opens without a banner.
            try {
                cargarAnuncio();
            } catch (Exception e) {
            }

            // The interstitial is preloaded when the counter is at 2, so it has time to load
            // before the end of this game shows it.
            if(JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The banner request is non-personalized, through the AdMob "npa" extra set to "1", unless the
     * "personalizedAds" preference is exactly "si".
     */
    private void cargarAnuncio() {
        adView = (AdView) findViewById(R.id.ad_view);

        //Anuncios personalizados sí o no según las preferencias del usuario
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
     * Besides building the interstitial, latches logueado when the user is signed in. Each call
     * creates a new InterstitialAd and only starts loading it; showing happens later in
     * mostrarAnuncioInterstitial.
     */
    private void AnuncioPantallaCompleta() {
        if (!logueado) {
            if (isSignedIn()) {
                logueado = true;
            }
        }

        // Cree y configure la interstitialAd.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        //Anuncios personalizados sí o no según las preferencias del usuario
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
     * Shows only an ad that has finished loading; any exception is caught so that no ad, or a
     * missing one, never interrupts the flow.
     */
    private void mostrarAnuncioInterstitial() {
        try {
            if (interstitial.isLoaded())
                interstitial.show(); //Visualizar la imagen
        } catch (Exception e) {
        }
    }

    /**
     * Resets the per-game counters and the end-of-game views before the countdown starts, so each
     * game begins at 0 points with the board view hidden.
     */
    private void createCountDownTimer() {
        contCompletado = 0;
        contPuntos = 0;
        maxCuadrados=0;
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        txtNumCreado.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);
        tvAciertos.setVisibility(View.VISIBLE);
        //Cuenta atrás de 60s
        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
        // 60 s total with a 1 ms tick interval, so the label is refreshed as often as the timer
        // delivers ticks.
        timer = new CountDownTimer(60000, 1) {
            public void onTick(long millisUntilFinished) {
                long segundos;
                // Integer division truncates to whole seconds, e.g. 9876 ms becomes 9 and shows
                // "00:09", and 45000 ms shows "00:45". Values under 10 get the extra zero.
                millisUntilFinished = millisUntilFinished / 1000;
                segundos = millisUntilFinished;
                if (segundos < 10) {
                    tvTime.setText("00:0" + String.valueOf(segundos));
                } else {
                    tvTime.setText("00:" + String.valueOf(segundos));
                }
            }

            public void onFinish() {
                // Vibrates only when the preference is on and the activity is in the foreground;
                // finalizar runs either way.
                timer.cancel();
                if (!segundoPlano)
                    if (Vibracion) {
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibrate for 300 milliseconds
                        v.vibrate(300);
                    }
                finalizar();
            }
        }.start();
    }

    /**
     * Start button handler taking the clicked View. The order matters: old cells are removed
     * before the new grid is built, the target is set before any cell can be tapped, and the
     * timer, which also resets the counters, starts last.
     */
    public void startGame(View view) {
        if (!Premium.getPremium()) { //En el caso de que el usuario sea No Premium mostramos anuncio
            // Reloads the interstitial when this game's end will be the one that shows it.
            if (JuegosJugados.getVariable() == 2) {
                AnuncioPantallaCompleta();
            }
        }
        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);

        RelativeLayout rlBrainMachine=(RelativeLayout)findViewById(R.id.rlBrainMachine);
       rlBrainMachine.removeAllViews();
        crearNumero();

        crearPanel();

        createCountDownTimer();
    }

    /**
     * Removes every cell so no taps arrive after time is up, clears the running sum and count, and
     * hides the target. It then shows the "time up" layer for one second and fades it out.
     */
    private void finalizar() {
        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        cuadradosSeleccionados=new ArrayList();
        //Borro el panel con los cuadrados con números.
        RelativeLayout rlBrainMachine=(RelativeLayout)findViewById(R.id.rlBrainMachine);
        rlBrainMachine.removeAllViews();
        numCuadSelect=0; sumUserSelect=0;
        txtNumCreado.setText("");
        txtNumCreado.setVisibility(View.GONE);
        tvAciertos.setVisibility(View.INVISIBLE);

        rlTiempoTerminado.setVisibility(View.VISIBLE);
        txtTiempoFinalizado.startAnimation(animTiempoTerminado);
        //Muestro layout de "Time Up" durante 1 segundo
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rlTiempoTerminado.startAnimation(animFadeout2);
                // The listener replaces any one set by an earlier game on the shared animation.
                // Once the fade ends it updates the ad counter and then shows the end board.
                animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //En el caso de que el usuario sea No Premium aumento o reseteo el contador de
                        //juegos realizados.
                        if (!Premium.getPremium()) {
                            // At 2 the interstitial is shown 100 ms later and the counter goes
                            // back to 0; any other value is incremented by one.
                            if (JuegosJugados.getVariable() == 2) {
                                //Mostramos el anuncio con 100 milisegundos de retardo
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        mostrarAnuncioInterstitial();
                                        new JuegosJugados().setNumJuegos(0);
                                    }
                                }, 100);
                            } else {
                                int num = JuegosJugados.getVariable();
                                new JuegosJugados().setNumJuegos(num + 1);
                            }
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

    /**
     * Fills the end board, handles Play Games and updates the local best score. It is reached only
     * through finalizar's fade-out listener.
     */
    private void mostrarPuntuacionFinal() {
        btnEmpezar.setVisibility(View.VISIBLE);
        // Seconds per completed sum over the 60 s game, e.g. 12 sums give 5.0. With 0 sums,
        // 60.0/0.0 is Infinity rather than an exception, which the display below replaces with "0
        // s".
        Double veloc=60.0/Double.valueOf(contCompletado);

        if (isSignedIn()) {
            subirPuntuacionPlayGame();
            comprobarLogros(veloc);
        }else{
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido", "false");
            editor.commit();
        }

        txtTiempoFinalizado.setVisibility(View.GONE);
        rlTiempoTerminado.setVisibility(View.GONE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);
        txtPtsFinales.setText(String.valueOf(contPuntos));
        txtSumCompletadas.setText(String.valueOf(contCompletado));
        if(contCompletado==0) {
            txtVelocidad.setText("0" + " s");//0 segundos si no se ha completado ninguna suma
        }else {
            // "#.##" keeps at most two decimals, e.g. 60/7 = 8.5714... shows "8.57".
            DecimalFormat df = new DecimalFormat("#.##");
            txtVelocidad.setText(df.format(veloc) + " s");//segundos por suma completada
        }
        txtMaxCuadrados.setText(String.valueOf(maxCuadrados));

        RelativeLayout.LayoutParams lpPremium;
        btnEmpezar.setVisibility(View.VISIBLE);
        // Premium users have no ad area, so the start button is lifted by a share of the screen
        // height: under 350 px a tenth, under 500 px a seventh, otherwise a sixth (1920 px gives
        // 320 px).
        if(Premium.getPremium()){//No queremos visualizar la zona del anuncio
            lpPremium = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if(getPixelsHeight()<350) {
                lpPremium.setMargins(0, 0, 0, getPixelsHeight()/10);
            }else if(getPixelsHeight() < 500) {
                lpPremium.setMargins(0, 0, 0, getPixelsHeight()/7);
            }else{
                lpPremium.setMargins(0, 0, 0, getPixelsHeight() / 6);
            }
            btnEmpezar.setLayoutParams(lpPremium);
        }
        // When signed in, the start button is aligned left at its first recorded x minus width/12
        // to make room for the ranking button. E.g. x 300 on a 1080 px wide screen gives a left
        // margin of 300 - 90 = 210.
        if (isSignedIn() || logueado) {
            logueado = true;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int bottom_margin = lp.bottomMargin;
            int left = btnEmpezar.getLeft();
            if (btnEmpezarXposition == 0)
                btnEmpezarXposition = left;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins(btnEmpezarXposition - getPixelsWidth() / 12, 0, 0, bottom_margin);
            btnEmpezar.setLayoutParams(lp);

            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String LEADERBOARD_ID = getString(R.string.leaderboard_math_machine);
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), LEADERBOARD_ID), RC_UNUSED);
                }
            });
        }
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        // A null result means no stored row. A score of 0 is then shown without saving; any higher
        // score is inserted as the first record. With a stored row, only a greater score updates
        // it. The stored maximum is text and is parsed with Integer.valueOf.
        Juego juego = recuperarPunt(nom_juego);
        //Compruebo si la puntuación conseguida es la máxima, sino me quedo con la guardada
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
            if (Integer.valueOf(juego.getMax_puntuacion()) < contPuntos) {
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

        // Cleared so the next game's record is not marked as uploaded unless that game's
        // submission runs.
        puntuacionSubida = false;
    }

    /**
     * Sends the current game score to the math machine leaderboard and marks it as uploaded.
     */
    private void subirPuntuacionPlayGame() {
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_math_machine), contPuntos);
        puntuacionSubida = true;
    }

    /**
     * Unlocks the high-score achievement at 2000 points or more, and the speed one at 5 s or less
     * per sum, i.e. 12 or more sums in 60 s; with no sums veloc is Infinity and fails that test.
     * The solved-problem achievement advances by 1 every game.
     */
    private void comprobarLogros(Double veloc){
        //Puntuación alta:
        if(contPuntos>=2000)
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_machine));
        //Rápido y preciso:
        if(veloc<=5)
            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_fast_and_accurate));
        //Problema resuelto:
        Games.Achievements.increment(getApiClient(), getString(R.string.achievement_solved_problem), 1);
    }

    /**
     * Builds 81 cells, each a square of width/9 pixels placed at (col*width, fil*width), e.g. 120
     * px cells on a 1080 px wide screen, each with a random digit and a click listener.
     */
    private void crearPanel() {
        String idCuadrado;
        int pixelsWidth = getPixelsWidth();
        int pixelsHeight = getPixelsHeight();
        double pulgadas = getScreenInches();
        int fil=0;
        RelativeLayout rlBrainMachine = (RelativeLayout) findViewById(R.id.rlBrainMachine);
        int width = pixelsWidth / 9;//Hago 9 filas y 9 columnas
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        RelativeLayout.LayoutParams params;//ancho y largo cuadrado
        // Each cell gets a TextView holding the digit and an ImageView with the square shape. The
        // image is added after the text, so it is drawn above it.
        while (fil < 9) {
            params = new RelativeLayout.LayoutParams(width, width);
            for (int col = 0; col < 9; col++) {
                final TextView Cuadro = new TextView(this);
                Cuadro.setGravity(Gravity.CENTER);//Establecer cada texto del cuadrado centrado

                ImageView imgCuadrado = new ImageView(this);
                imgCuadrado.setImageResource(R.drawable.customshape_cuadrado);
                // Ids come from concatenated 1-based row and column digits, e.g. row 3, column 7
                // gives 37 for the text and 5537 for the image. Each part is a single digit from 1
                // to 9, so all 81 ids differ; eliminarNumYPuntuar finds cells again through these
                // ids.
                idCuadrado = "55" + String.valueOf(fil + 1) + String.valueOf((col + 1));
                imgCuadrado.setId(Integer.valueOf(idCuadrado));
                idCuadrado = String.valueOf(fil + 1) + String.valueOf(col + 1);

                Cuadro.setId(Integer.valueOf(idCuadrado));//Le indicamos el id a cada cuadrado
                // Same screen classes and thresholds as resizeObjects: over 6 inches, compact
                // high-density phones, then the default.
                if (pulgadas > 6.0) {
                    Cuadro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                } else if ((pixelsHeight < 1000 && dpi >= 320) || (pixelsWidth < 1000 && dpi > 400)) {
                    Cuadro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    Cuadro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                }
                Random r = new Random();
                // nextInt(9) gives 0 to 8, so every cell holds a digit from 1 to 9.
                Cuadro.setText(String.valueOf(r.nextInt(9) + 1));//generamos número aleatorio del 1-9, esto es un int no un double

                Cuadro.setEnabled(true);//Lo habilito.
                Cuadro.setBackgroundResource(R.drawable.cuadrado_inicial);

                //El marging de cada cuadrado
                params.setMargins(col * width, fil * width, 0, 0);
                Cuadro.setLayoutParams(params);

                imgCuadrado.setLayoutParams(params);
                Cuadro.setSelected(false);

                Cuadro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a selected cell undoes it: restores the background, lowers the
                        // count, removes its id from the list and subtracts its digit from the
                        // running sum.
                        if (Cuadro.isSelected()) {
                            Cuadro.setBackgroundResource(R.drawable.cuadrado_inicial);
                            Cuadro.setSelected(false);
                            numCuadSelect--;

                            for (int a = 0; a < cuadradosSeleccionados.size(); a++) {
                                if (cuadradosSeleccionados.get(a).equals(String.valueOf(Cuadro.getId()))) {
                                    cuadradosSeleccionados.remove(a);
                                }
                            }
                            sumUserSelect = sumUserSelect - Integer.valueOf(Cuadro.getText().toString());
                        } else {
                            numCuadSelect++;
                            Cuadro.setSelected(true);
                            // The target is checked before the digit is added. E.g. target 12 with
                            // sum 9: tapping 5 gives 14 > 12, so the cell joins the list and the
                            // whole selection is handled as a failure with code 0.
                            if ((sumUserSelect + Integer.valueOf(Cuadro.getText().toString())) > Integer.valueOf(txtNumCreado.getText().toString())) {
                                //La suma de esos cuadrados selected será mayor que la solicitada
                                cuadradosSeleccionados.add(String.valueOf(Cuadro.getId()));

                                //Reseteo para que el usuario vuelva a crear otra suma
                                eliminarNumYPuntuar(cuadradosSeleccionados, 0);
                            } else {
                                sumUserSelect = sumUserSelect + Integer.valueOf(Cuadro.getText().toString());

                                // Reaching the target exactly, e.g. 9 + 3 = 12, is handled as a
                                // success with code 1. A smaller sum just marks the cell as
                                // selected and waits for more taps.
                                if (sumUserSelect == Integer.valueOf(txtNumCreado.getText().toString())) {
                                    cuadradosSeleccionados.add(String.valueOf(Cuadro.getId()));
                                    //Éxito: han sumado lo que el juego había solicitado
                                    eliminarNumYPuntuar(cuadradosSeleccionados, 1);
                                } else {
                                    Cuadro.setBackgroundResource(R.drawable.cuadrado_selected);
                                    cuadradosSeleccionados.add(String.valueOf(Cuadro.getId()));
                                }
                            }
                        }
                    }
                });
                rlBrainMachine.addView(Cuadro);
                rlBrainMachine.addView(imgCuadrado);
                params = new RelativeLayout.LayoutParams(width, width);//nuevo marging para la siguiente columna
            }
            fil++;
        }
    }

    /**
     * nextInt(35) gives 0 to 34, so the target is always between 5 and 39.
     */
    private void crearNumero() {
        Random r = new Random();
        int numero_juego = r.nextInt(35) + 5;
        txtNumCreado.setText(String.valueOf(numero_juego));
    }

    /**
     * Settles an attempt for the given ids. Code 0 (over the target) restores the cells and
     * applies the penalty. Code 1 (exact sum) blanks and disables the cells, so the board empties
     * as the game goes on, then scores and draws a new target.
     */
    private void eliminarNumYPuntuar(List< String > cuadradosSeleccionados, int cod){
        //Restauro o vacío los cuadrados seleccionados
        for(int i=0;i<cuadradosSeleccionados.size();i++){
            // The stored id strings are parsed back to the ids given in crearPanel.
            TextView Cuadro=(TextView)findViewById(Integer.valueOf(cuadradosSeleccionados.get(i)));
            if(cod==0) {
                Cuadro.setBackgroundResource(R.drawable.cuadrado_inicial);
                Cuadro.setSelected(false);
                //La suma de esos cuadrados selected será mayor que la solicitada
                Cuadro.setEnabled(true);

            }else {
                Cuadro.setBackgroundColor(Color.parseColor("#151515"));
                Cuadro.setText("");
                // A disabled view ignores clicks, so a blanked cell with empty text cannot be
                // selected again.
                Cuadro.setEnabled(false);
            }
        }

        if (cod == 0) {//No han acertado
            if(Vibracion) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrate for 200 milliseconds
                v.vibrate(200);
            }
            if(Sonido) {
                // Each sound gets its own MediaPlayer, released when playback completes so
                // repeated taps do not keep players alive.
                final MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
            //Penalizo con 100 puntos
            tvPunt.setTextColor(Color.parseColor("#ff0000"));

            // The penalty is capped so the score never goes below 0: with 60 points the popup
            // shows "-60" and the score becomes 0, with 0 points it shows "0", and from 100 or
            // more exactly 100 is taken off.
            if ((contPuntos - 100) < 0) {
                if (contPuntos == 0)
                    tvPunt.setText(String.valueOf(0));
                else
                    tvPunt.setText("-" + String.valueOf(contPuntos));
                contPuntos = 0;
            } else {
                tvPunt.setText("-100");
                contPuntos = contPuntos - 100;
            }

            tvPunt.startAnimation(animAciertos);

            tvAciertos.setText(getString(R.string.puntos)+contPuntos);
        } else {
            contCompletado++;

            if(Sonido) {
                final MediaPlayer mp = MediaPlayer.create(this, R.raw.coin);
                mp.start();
                //invocamos al evento setOnCompletionListener del MediaPlayer
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //cuando la reproducción se complete el evento onCompletion será lanzado
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();//Libero memoria.
                    }
                });
            }
            // Counts include the final tapped cell, because numCuadSelect was raised before this
            // method was called.
            if(numCuadSelect > maxCuadrados)
                maxCuadrados = numCuadSelect;

            // Points grow with the square of the cells used, 5·n²: 2 cells give 20 and 4 cells
            // give 80, so longer sums pay much more.
            int puntos = (numCuadSelect*numCuadSelect)*5;

            tvPunt.setTextColor(Color.parseColor("#00ff00"));
            tvPunt.setText("+" + String.valueOf(puntos));
            tvPunt.startAnimation(animAciertos);

            contPuntos = contPuntos + puntos;
            tvAciertos.setText(getString(R.string.puntos)+ contPuntos);

            //Cuando acierta se genera un nuevo número
            crearNumero();
        }
        //Reseteamos el valor de las casillas marcadas
        sumUserSelect = 0;
        numCuadSelect = 0;
        cuadradosSeleccionados=new ArrayList();
    }
    //************************************Método para AÑADIR valores a la bd************************************
    public void guardarPuntuacion(String nom_juego, String max_punt, boolean punt_subida) {
        //Instanciación de la clase CrearBaseDeDatos
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        //Abrimos la base de datos 'Puntuaciones' en modo escritura
        SQLiteDatabase bd = admin.getWritableDatabase();
        //Insertamos los datos en la tabla Puntuaciones
        bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +"VALUES (?,?,?)",
                new Object[]{nom_juego, max_punt, String.valueOf(punt_subida)});
        // Inserts one row through ? placeholders, with the upload flag stored as the text "true"
        // or "false", which recuperarPunt reads back by comparing with "true". The database is
        // opened for this single write and closed here.
        bd.close();
        //Cerramos la base de datos
    }
    //************************************Método para ACTUALIZAR valores a la bd************************************
    public void ActualizarPuntuacion(String nom_juego, String max_punt, boolean punt_subida) {
        //Instanciación de la clase CrearBaseDeDatos
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        //Abrimos la base de datos 'Puntuaciones' en modo escritura
        SQLiteDatabase bd = admin.getWritableDatabase();
        //actualizamos los datos de la tabla puntuaciones
        bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_punt, String.valueOf(punt_subida), nom_juego});
        // Updates the maximum and upload flag of the row whose nom_juego matches, again through
        // bound placeholders, then closes the database.
        bd.close();
    }
    //*************************************************Comprobar puntuación máxima*************************************************
    private Juego recuperarPunt(String nom_juego) {
        // Stays null when no row matches, which mostrarPuntuacionFinal treats as having no stored
        // record.
        Juego juego = null;
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        //Abrimos la base de datos 'Puntuaciones' en modo escritura
        SQLiteDatabase bd = admin.getWritableDatabase();
        // Columns are read by position 1, 2 and 3 of the row. If several rows share the name, the
        // loop keeps the last one.
        Cursor fila = bd.rawQuery
                ("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nom_juego});
        if (fila.moveToFirst()) {
            do {
                juego = new Juego();
                juego.setNom_juego(fila.getString(1));
                juego.setMax_puntuacion(fila.getString(2));
                if (fila.getString(3).equals("true")) {
                    juego.setPunt_subida(true);
                } else {
                    juego.setPunt_subida(false);
                }
            } while (fila.moveToNext());
        }
        //Cerramos la base de datos
        bd.close();
        return juego;
    }

    /**
     * Sizes views from the screen's pixel size, inches and density. Integer division happens
     * before scaling, e.g. on 1080 px width the start button is (270)*2.4 = 648 px wide and 186 px
     * tall, and the board is (154)*6 = 924 px wide.
     */
    private void resizeObjects() {
        int pixelsWidth = getPixelsWidth();
        int pixelsHeight = getPixelsHeight();
        double pulgadas = getScreenInches();
        ViewGroup.LayoutParams aux;
        RelativeLayout.LayoutParams lp;

        RelativeLayout rlbarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
        rlbarraTiempo.getLayoutParams().height = pixelsHeight / 13;

        aux = btnEmpezar.getLayoutParams();
        aux.width = (int) ((pixelsWidth / 4) * 2.4);
        btnEmpezar.getLayoutParams().height = (int) (pixelsWidth / 5.8);

        txtNumCreado.getLayoutParams().width = pixelsWidth / 4;
        txtNumCreado.getLayoutParams().height = pixelsHeight / 12;
        txtNumCreado.setBackgroundResource(R.drawable.fondotv);
        //Cambio el ancho del fondo de la pizarra
        RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
        rlPizarra.getLayoutParams().width = (pixelsWidth / 7) * 6;

        // On a 1920 px tall screen the board is (384)*2 = 768 px high. The end board below copies
        // both sizes so it covers the same area.
        rlPizarra.getLayoutParams().height = (pixelsHeight / 5) * 2;

        rlJuegoFinalizado.getLayoutParams().width = rlPizarra.getLayoutParams().width;
        rlJuegoFinalizado.getLayoutParams().height = rlPizarra.getLayoutParams().height;
        ImageView cuerdas_pizarra = (ImageView) findViewById(R.id.cuerdas_pizarra);
        cuerdas_pizarra.getLayoutParams().height = pixelsWidth / 8;
        cuerdas_pizarra.getLayoutParams().width = pixelsWidth / 3;

        //Para calcular la altura del scroll de las explicaciones
        if (!Premium.getPremium())//Como se ha añadido el layout que contiene el anuncio tomamos 3/5 de altura
            ScrollExplic.getLayoutParams().height = (pixelsHeight / 5) * 3;

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        //********************Tamaño de esos textView según el tamaño y la densidad de pantalla************
        //sp es un tamaño relativo según la resolución+densidad de pantalla
        if (pulgadas > 6.0) {//Entonces será probable que la resolución+densidad de pantalla sea mayor que HD
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            txtNumCreado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            SumCompletadas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            MaxCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtSumCompletadas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtMaxCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            TextView texto = (TextView) findViewById(R.id.explic_mathMachine);
            texto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView texto2 = (TextView) findViewById(R.id.comojugar_mathMachine);
            texto2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

        } else if ((pixelsHeight < 1000 && dpi >= 320) || (pixelsWidth < 1000 && dpi > 400)) {//Si es smartphone con -480x800 ó 720x1280
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtNumCreado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            SumCompletadas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MaxCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtSumCompletadas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtMaxCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            TextView texto = (TextView) findViewById(R.id.explic_mathMachine);
            texto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView texto2 = (TextView) findViewById(R.id.comojugar_mathMachine);
            texto2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);//Grande

        } else if (pixelsHeight < 800) {//Si la pantalla tiene menos de 800 px de alto
            lp = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            // 5 dp converted to pixels with rounding, e.g. density 1.5 gives (int) 8.0 = 8 px.
            lp.setMargins(0, 0, 0, (int) ((5 * getResources().getDisplayMetrics().density) + 0.5f));
            btnEmpezar.setLayoutParams(lp);

            txtNumCreado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//Grande
        }

        // The ranking button takes 99% of the start button's height, already set above, and a
        // sixth of the screen width.
        int alto = btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().width = (pixelsWidth / 6);
        btnRanking.getLayoutParams().height = (int) (alto * 0.99);
    }

    /**
     * Width and height come from the window's default display metrics, not the resource metrics
     * used by getScreenInches.
     */
    private int getPixelsWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    private int getPixelsHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * Diagonal in inches from the physical dpi values, e.g. 1080x1920 at 440 dpi gives about 2.45
     * and 4.36, so about 5.0.
     */
    private double getScreenInches() {
        double x = 0, y = 0;
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int pwidth = 0, pheight = 0;
        //display size in pixels
        pwidth = dm.widthPixels;
        pheight = dm.heightPixels;

        x = dm.widthPixels / dm.xdpi;
        y = dm.heightPixels / dm.ydpi;
        double screenInches = Math.sqrt(x * x + y * y);

        //Valores incorrectos de gráficas fijándome en la resolución
        if (pwidth < 800 && screenInches > 6.0) {
            x = (double) pwidth / dm.densityDpi;
            y = (double) pheight / dm.densityDpi;
            screenInches = Math.sqrt(x * x + y * y);
        }
        return screenInches;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling stops onFinish from running finalizar and vibrating after the activity has
        // been left.
        if (timer != null)
            timer.cancel();

        // Leaving counts as a played game for the ad counter, the same way as in finalizar, but an
        // ad due now is shown after 50 ms.
        if (!Premium.getPremium()) {
            // Incrementar cada vez que cierre un juego una variable. Cuando llegue alguna
            // de ellas a 3 Mostrar anuncios y volver a 0 de nuevo
            if (JuegosJugados.getVariable() == 2) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                }, 50);
            } else {
                int num = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(num + 1);
            }

        }
        // Closes the activity with a fade in/fade out transition.
        this.finish();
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
        // Lets the timer's onFinish skip vibration while the activity is in the background;
        // onResume clears it.
        segundoPlano = true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        segundoPlano = false;
    }
}
