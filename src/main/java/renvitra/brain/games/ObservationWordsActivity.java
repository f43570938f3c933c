/*
 * A one-minute color-word game: the player sees a color name drawn in a random ink and must tap
 * the button whose color matches the word's meaning, not the ink. startGame fills the color list,
 * builds the first round with crearPalabra and starts the countdown; each tap scores and rebuilds
 * the grid. When time runs out, finalizar plays the time-over panel, then mostrarPuntuacionFinal
 * shows results, submits to the leaderboard when signed in, and checks the best score kept in the
 * local puntuaciones table under nom_juego. The difficulty checkboxes set Dificultad, nom_juego
 * and sumaDePuntos, which every later step reads. For non-premium users a banner loads, and a
 * shared games counter decides when an interstitial is loaded, shown and reset.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import playgames.BaseGameActivity;

public class ObservationWordsActivity extends BaseGameActivity {

    /**
     * Asset paths for the two typefaces built in onCreate. face styles most labels; faceTiza
     * styles only the final-results panel.
     */
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private Typeface face, faceTiza;
    /**
     * Loaded once in onCreate and reused by every game. finalizar attaches a new listener to
     * animFadeout2 each time it runs.
     */
    private Animation animAciertos, animBounce, animFadeout2, animTiempoTerminado;
    /**
     * A new timer is made for each game in createCountDownTimer. onBackPressed cancels it only
     * when one exists.
     */
    private CountDownTimer timer;

    private TextView tvTime, txtTime, tvPunt, tvAciertos, gameScreen, txtpts_max, pts_record, txtTiempoFinalizado;
    private TextView PtsFinales, NumEncontrados, Velocidad, txtPtsFinales, txtNumEncontrados, txtVelocidad;
    private Button btnEmpezar, btnRanking;
    private RelativeLayout rlPanelBotones, rlDificultad, rlTiempoTerminado, rlJuegoFinalizado;
    private ScrollView ScrollExplic;
    private AdView adView;
    private Context context;
    private InterstitialAd interstitial;
    private SharedPreferences prefs;
    /**
     * Key of this game's row in the puntuaciones table. The checkbox handlers switch it together
     * with Dificultad, and the default matches Dificultad 1.
     */
    private String nom_juego = "obsv_word_facil";
    /**
     * Dificultad (1 to 3) picks the grid size, record key and leaderboard. sumaDePuntos is earned
     * per hit, and a miss costs twice that. shadow2 is the shadow size derived from tvTime's text
     * size and shared by several labels.
     */
    private int Dificultad = 1, sumaDePuntos = 50, shadow2;
    /**
     * segundoPlano is true between onPause and onResume and mutes the time-out vibration and
     * sound. Vibracion and Sonido are read from preferences only once, in onCreate.
     */
    private boolean segundoPlano = false, Vibracion, Sonido;
    /**
     * Color name of the word currently shown; a button is a hit when its tag equals this value.
     */
    private String palabra = null;
    /**
     * Color names whose index order matters: crearPalabra maps index 0 to 8 to an ink color, and
     * each name is also the name of a string resource.
     */
    private ArrayList<String> colors = new ArrayList<String>();
    /**
     * contPuntos is the running score, floored at zero; contCompletado counts correct taps. Both
     * reset when each countdown is created.
     */
    private int contPuntos = 0, contCompletado = 0;
    /**
     * Becomes true after a leaderboard submit and is stored with a new record. It is reset to
     * false at the end of mostrarPuntuacionFinal.
     */
    private boolean puntuacionSubida = false;
    /**
     * Left edge of the start button, captured the first time a signed-in end screen is shown.
     * Later shifts start from it, so the button does not drift further left after each game.
     */
    private int btnEmpezarXposition = 0;


    /**
     * Once set it stays true, so the ranking button keeps appearing even if isSignedIn later
     * returns false.
     */
    private boolean logueado = false;// Determinar si se ha hecho login


    final int RC_RESOLVE = 5000;
    // Request code to use when showing the leaderboard
    final int RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);


        // When the Google_play preference is false, automatic sign-in is disabled. A missing
        // preference defaults to true and keeps the helper's usual behaviour.
        if (!prefs.getBoolean("Google_play", true))
            getGameHelper().setMaxAutoSignInAttempts(0);
        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);

        // The animations depend on no views, so they can load before the layout is set.
        animAciertos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

        // Set our main layout for the activity
        setContentView(R.layout.activity_observation_words);

        // The typefaces must exist before resizeObjects runs, because it applies face to the
        // difficulty checkboxes.
        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        // Prepare our user interface
        btnEmpezar = (Button) findViewById(R.id.btnEmpezarWords);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offset scale with the text size; a 40 px text gives (int)(40 × 0.07) =
        // 2 px.
        int shadow = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(shadow, shadow, shadow, Color.BLACK);

        tvTime = (TextView) findViewById(R.id.time);
        // Shadow size at 5% of tvTime's text size, shared by the other game labels; 40 px gives 2
        // px.
        shadow2 = (int) (tvTime.getTextSize() * 0.05);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        tvPunt = (TextView) findViewById(R.id.puntosObsvWord);
        // Pushes the floating score label down by one ninth of the screen height; on a 1920 px
        // screen that is 213 px.
        int altura_pantalla = getPixelsHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
        params.setMargins(0, altura_pantalla / 9, 0, 0); //left, top, right, bottom
        tvPunt.setLayoutParams(params);


        gameScreen = (TextView) findViewById(R.id.gameScreenObsvWord);
        gameScreen.setTypeface(face);
        gameScreen.setPaintFlags(gameScreen.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        gameScreen.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        tvAciertos = (TextView) findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultad);

        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlPanelBotones = (RelativeLayout) findViewById(R.id.rlPanelBotones);

        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);

        TextView explic = (TextView) findViewById(R.id.explic_obsvWord);
        explic.setTypeface(face);
        explic.setPaintFlags(explic.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView comojugar = (TextView) findViewById(R.id.comojugar_obsvWord);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // The application context resolves the color-name string resources in crearPalabra.
        context = getApplicationContext();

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

        rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoObsvWord);
        PtsFinales = (TextView) findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        NumEncontrados = (TextView) findViewById(R.id.NumEncontrados);
        NumEncontrados.setTypeface(faceTiza);
        Velocidad = (TextView) findViewById(R.id.Velocidad);
        Velocidad.setTypeface(faceTiza);
        txtPtsFinales = (TextView) findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtNumEncontrados = (TextView) findViewById(R.id.txtNumEncontrados);
        txtNumEncontrados.setTypeface(faceTiza);
        txtVelocidad = (TextView) findViewById(R.id.txtVelocidad);
        txtVelocidad.setTypeface(faceTiza);

        // Runs after every view field has been bound, since it resizes and restyles them.
        resizeObjects();

        // For non-premium users, ads are initialised and a banner is requested, with failures
        // swallowed. When the counter is already 2 on entry, the interstitial is loaded now so it
        // can be ready at the end of this game.
        if (!Premium.getPremium()) {
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            try {
                cargarAnuncio();
            } catch (Exception e) {
            }

            // Con 2 juegos jugados se carga un anuncio interstitial
            if (JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Resets the per-game counters and end-screen views, then starts a 60-second countdown whose
     * ticks update the clock text and whose finish triggers feedback and finalizar.
     */
    private void createCountDownTimer() {
        contCompletado = 0;
        contPuntos = 0;
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);
        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos) + contPuntos);


        // Sixty seconds with a 1 ms interval, so the clock refreshes on every tick delivered.
        // Integer division floors the seconds: 9500 ms left shows "00:09", 42000 shows "00:42".
        timer = new CountDownTimer(60000, 1) {
            public void onTick(long millisUntilFinished) {
                long segs = (millisUntilFinished / 1000);

                if (segs < 10) {
                    tvTime.setText("00:0" + String.valueOf(segs));
                } else {
                    tvTime.setText("00:" + String.valueOf(segs));
                }
            }

            public void onFinish() {

                timer.cancel();

                // Informar al usuario de que el tiempo se ha acabado

                if (!segundoPlano) {
                    if (Vibracion) {
                        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(200);
                    }

                    if (Sonido) {
                        // MediaPlayer.create returns null when the player cannot be created, hence
                        // the check. The player releases itself once playback completes.
                        MediaPlayer mp = MediaPlayer.create(ObservationWordsActivity.this, R.raw.wrong);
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

    /**
     * Loads the banner. Only the exact preference value "si" gives a default request. Any other
     * value, including the "" default, adds the "npa"="1" extras bundle for the AdMob adapter,
     * which asks for non-personalized ads.
     */
    private void cargarAnuncio() {
        //Anuncio Banner Normal
        adView = (AdView) this.findViewById(R.id.ad_view);

        String si = "si";
        String value = prefs.getString("personalizedAds", "");
        AdRequest request;
        if (value.toString().equals(si))
            request = new AdRequest.Builder().build();

        else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        }
        adView.loadAd(request);

    }

    /**
     * Also latches logueado if the user is signed in at this moment. Each call creates a new
     * interstitial and replaces the previous one, using the same personalized or non-personalized
     * rule as the banner.
     */
    private void AnuncioPantallaCompleta() {

        if (!logueado) {
            if (isSignedIn()) {
                logueado = true;
            }
        }
        // Create an interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        String si = "si";
        String value = prefs.getString("personalizedAds", "");
        AdRequest request;
        if (value.toString().equals(si))
            request = new AdRequest.Builder().build();

        else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

        }
        interstitial.loadAd(request);
    }

    /**
     * Shows the interstitial only once it has finished loading. Any exception is swallowed so the
     * game flow continues.
     */
    private void mostrarAnuncioInterstitial() {
        // Display an ad.
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Click handler for the start button, taking the clicked view. It loads an interstitial when
     * the counter is at 2, hides the menu, then sets up the round before starting the clock.
     */
    public void startGame(View view) {

        if (!Premium.getPremium()) {
            int contJuegos = JuegosJugados.getVariable();

            // Con 2 juegos jugados se carga un anuncio interstitial
            if (contJuegos == 2) {
                AnuncioPantallaCompleta();
            }
        }
        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);

        gameScreen.setVisibility(View.VISIBLE);
        tvAciertos.setVisibility(View.VISIBLE);
        // Must run before crearPalabra, which reads colors at indices 0 to 8.
        aniadirColores();
        crearPalabra(Dificultad);
        createCountDownTimer();

    }

    /**
     * Ends a game. Removing the buttons stops further taps from scoring. The time-over panel zooms
     * in, fades out a second later, and when the fade ends the games counter is updated and the
     * results appear.
     */
    private void finalizar() {

        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        gameScreen.setVisibility(View.INVISIBLE);
        gameScreen.setText("");
        tvAciertos.setVisibility(View.INVISIBLE);
        rlPanelBotones.removeAllViews();
        rlTiempoTerminado.setVisibility(View.VISIBLE);
        txtTiempoFinalizado.startAnimation(animTiempoTerminado);


        // The one-second delay lets the zoom animation play before the fade starts.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                rlTiempoTerminado.startAnimation(animFadeout2);
                // The listener goes on the shared fade animation, replacing the one set by the
                // previous game.
                animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                    // Al finalizar las animaciones
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (!Premium.getPremium()) {
                            int contJuegos = JuegosJugados.getVariable();

                            // Con 2 juegos jugados se muestra el anuncio interstitial
                            if (contJuegos == 2) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mostrarAnuncioInterstitial();

                                        JuegosJugados jJ = new JuegosJugados();
                                        jJ.setNumJuegos(0);
                                    }
                                }, 100);
                            } else {
                                int c = JuegosJugados.getVariable();
                                JuegosJugados jJ = new JuegosJugados();
                                jJ.setNumJuegos(c + 1);
                            }
                        }
                        // Runs at once, without waiting for the delayed interstitial.
                        mostrarPuntuacionFinal();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });
            }
        }, 1000);
    }


    /**
     * Shows the results, stores or compares the local record and lays out the end screen. media is
     * seconds per correct answer: 8 hits in 60 s give 7.5. With zero hits the quotient is
     * infinite, so the branch below shows "0 s" instead.
     */
    private void mostrarPuntuacionFinal() {
        Double contador = Double.valueOf(60);
        Double totalcompletados = Double.valueOf(contCompletado);
        Double media = contador / totalcompletados;

        if (isSignedIn()) {
            subirPuntuacionPlayGame();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido", "false");
            editor.commit();
        }

        txtTiempoFinalizado.setVisibility(View.GONE);

        rlTiempoTerminado.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.VISIBLE);

        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        txtPtsFinales.setText(String.valueOf(contPuntos));
        txtNumEncontrados.setText(String.valueOf(contCompletado));
        if (contCompletado == 0) {
            txtVelocidad.setText("0 s");
        } else {

            // "#.##" keeps at most two decimals: 60 / 7 = 8.5714… shows as "8.57 s".
            DecimalFormat df = new DecimalFormat("#.##");

            txtVelocidad.setText(df.format(media) + " s");
        }

        btnEmpezar.setVisibility(View.VISIBLE);

        // Premium layouts have no banner, so the start button's bottom margin scales with screen
        // height: below 350 px a tenth, below 500 px a seventh, otherwise a sixth (320 px on a
        // 1920 px screen).
        if (Premium.getPremium()) {
            RelativeLayout.LayoutParams paramsEmpezarBtn = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if (getPixelsHeight() < 350)
                paramsEmpezarBtn.setMargins(0, 0, 0, getPixelsHeight() / 10);
            else if (getPixelsHeight() < 500)
                paramsEmpezarBtn.setMargins(0, 0, 0, getPixelsHeight() / 7);
            else
                paramsEmpezarBtn.setMargins(0, 0, 0, getPixelsHeight() / 6);
            btnEmpezar.setLayoutParams(paramsEmpezarBtn);
        }

        // Signed-in users get the ranking button, so the start button is pinned to the left edge
        // and moved width/12 left of its remembered position. With left 300 and width 1080 the
        // margin is 300 − 90 = 210.
        if (isSignedIn() || logueado) {
            logueado = true;
            RelativeLayout.LayoutParams paramsEmpezarBtn = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int abajo = paramsEmpezarBtn.bottomMargin;
            int izquierda = btnEmpezar.getLeft();

            if (btnEmpezarXposition == 0)
                btnEmpezarXposition = izquierda;

            paramsEmpezarBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            paramsEmpezarBtn.setMargins(btnEmpezarXposition - getPixelsWidth() / 12, 0, 0, abajo);
            btnEmpezar.setLayoutParams(paramsEmpezarBtn);

            btnRanking.setVisibility(View.VISIBLE);
            // Opens the leaderboard for the current difficulty. Any Dificultad other than 1 or 2
            // uses the hard board.
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id;
                    if (Dificultad == 1) {
                        id = getString(R.string.leaderboard_color_words_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                                id), RC_UNUSED);
                    } else if (Dificultad == 2) {
                        id = getString(R.string.leaderboard_color_words_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                                id), RC_UNUSED);
                    } else {
                        id = getString(R.string.leaderboard_color_words_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                                id), RC_UNUSED);
                    }
                }
            });
        }

        // On the end screen, the difficulty panel is placed directly below the record text with no
        // margins.
        RelativeLayout.LayoutParams paramsDificultad = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        paramsDificultad.addRule(RelativeLayout.BELOW, R.id.pts_record);
        paramsDificultad.setMargins(0, 0, 0, 0);
        rlDificultad.setLayoutParams(paramsDificultad);

        rlDificultad.setVisibility(View.VISIBLE);
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        // With no stored row, a positive score is inserted and announced as a new record, while a
        // score of 0 leaves the table unchanged. With a row, only a higher score updates it;
        // otherwise the stored maximum, parsed with Integer.valueOf, is shown in white.
        Juego maxPunt = recuperarPunt(nom_juego);

        if (maxPunt == null) {

            if (contPuntos == 0) {
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ObservationWordsActivity.this.guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        } else if (Integer.valueOf(maxPunt.getMax_puntuacion()) < contPuntos) {
            ObservationWordsActivity.this.ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
            txtpts_max.setText(getString(R.string.nuevo_record));
            txtpts_max.setTextColor(Color.parseColor("#DBA901"));
            pts_record.setText(String.valueOf(contPuntos));
            pts_record.setTextColor(Color.parseColor("#DBA901"));
        } else {
            txtpts_max.setText(getString(R.string.max_puntuacion));
            txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
            pts_record.setText(maxPunt.getMax_puntuacion());
            pts_record.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Cleared so the next record is flagged as uploaded only if that game also submits.
        puntuacionSubida = false;
    }

    // Añadir colores al arrayList
    private void aniadirColores() {
        // Appends the nine names. Their order must match the ink mapping in crearPalabra: index 0
        // is yellow, 1 green, and so on up to 8 white.
        colors.add("amarillo");
        colors.add("verde");
        colors.add("rojo");
        colors.add("azul");
        colors.add("negro");
        colors.add("rosa");
        colors.add("naranja");
        colors.add("gris");
        colors.add("blanco");
    }

    // Generar palabra - La palabra es sacada del ArrayList con los nombres de los colores
    // También se genera aleatoriamente un número dentro del rango de la cantidad de colores que hay
    // Este número indica el color de la palabra principal, en el mismo orden que el ArrayList de colores.
    private void crearPalabra(int dificultad) {

        int width = getPixelsWidth();
        int height = getPixelsHeight();

        gameScreen.setText("");
        int cant_botones = 0;
        Random r = new Random();
        // Word and ink are drawn independently from indices 0 to 8, so they match about one time
        // in nine.
        int rnd = r.nextInt(9);
        palabra = colors.get(rnd);
        int rndColor = r.nextInt(9);

        ArrayList<String> botons = new ArrayList<String>();

        int columns = 0;

        // The columns and decoy counts make the button list exactly fill the grid: difficulty 1
        // gives 1 + 3 = 4 buttons for 2 × 2, difficulty 2 gives 1 + 5 = 6 for 3 × 2, and
        // difficulty 3 gives 1 + 8 = 9 for 3 × 3, which uses all nine colors.
        if (dificultad == 1) {
            columns = 2;

        } else if (dificultad == 2) {
            columns = 3;

        } else if (dificultad == 3) {
            columns = 3;
        }

        if (dificultad == 1) {
            cant_botones = 3;

        } else if (dificultad == 2) {
            cant_botones = 5;

        } else if (dificultad == 3) {
            cant_botones = 8;
        }

        botons.add(colors.get(rnd));

        // When the ink is the same color as the word, all cant_botones extras are random.
        // Otherwise the ink color is added as a decoy and one fewer random color is drawn. The
        // reroll loop keeps every button color distinct.
        if (colors.get(rnd) == colors.get(rndColor)) {
            for (int i = 0; i < cant_botones; i++) {
                int otro = r.nextInt(9);
                String repeat = colors.get(otro);
                while (botons.contains(repeat)) {
                    otro = r.nextInt(9);
                    repeat = colors.get(otro);
                }
                botons.add(repeat);
            }
            // Shuffling puts the correct button at a random grid position.
            Collections.shuffle(botons);

        } else {
            botons.add(colors.get(rndColor));
            for (int i = 0; i < (cant_botones - 1); i++) {
                int otro = r.nextInt(9);
                String repeat = colors.get(otro);
                while (botons.contains(repeat)) {
                    otro = r.nextInt(9);
                    repeat = colors.get(otro);
                }
                botons.add(repeat);
            }

            Collections.shuffle(botons);
        }

        // The word text comes from the string resource named after the color, looked up by name at
        // runtime, so each name in colors needs a matching resource.
        gameScreen.setText(context.getResources().getText(getResources().getIdentifier(palabra, "string", context.getPackageName())));

        // Ink by index, using the same color values as the button backgrounds below, so a tap on
        // the ink color's button looks like the word's ink.
        if (rndColor == 0) {
            gameScreen.setTextColor(Color.YELLOW);
        } else if (rndColor == 1) {
            gameScreen.setTextColor(Color.GREEN);
        } else if (rndColor == 2) {
            gameScreen.setTextColor(Color.parseColor("#7E0101"));
        } else if (rndColor == 3) {
            gameScreen.setTextColor(Color.BLUE);
        } else if (rndColor == 4) {
            gameScreen.setTextColor(Color.BLACK);
        } else if (rndColor == 5) {
            gameScreen.setTextColor(Color.MAGENTA);
        } else if (rndColor == 6) {
            gameScreen.setTextColor(Color.parseColor("#FFB301"));
        } else if (rndColor == 7) {
            gameScreen.setTextColor(Color.GRAY);
        } else if (rndColor == 8) {
            gameScreen.setTextColor(Color.WHITE);
        }

        // Drops the previous round's buttons before the new grid is added.
        rlPanelBotones.removeAllViews();
        int rowsNum = 0;

        if ((dificultad == 1) || (dificultad == 2)) {
            rowsNum = 2;

        } else if (dificultad == 3) {
            rowsNum = 3;
        }
        int d = 0;
        // Button side d: 2 columns use height/5, 3 columns with 2 rows use height/6, 3 rows use
        // height/7. On a 1920 px screen that is 384, 320 and 274 px.
        for (int row = 0; row < rowsNum; row++) {
            if (columns == 2) {
                d = height / 5;
            } else if ((columns == 3) && (rowsNum == 2)) {
                d = height / 6;
            } else if (rowsNum == 3) {
                d = height / 7;
            }
            // Each button needs its own params because its margins differ; a fresh instance is
            // made after every addView.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(d, d);
            for (int column = 0; column < columns; column++) {
                final Button b = new Button(this);
                // The id joins the 1-based row and column digits: row 0, column 1 gives "12",
                // which is 12.
                b.setId(Integer.valueOf(String.valueOf(row + 1) + String.valueOf(column + 1)));

                b.setBackgroundResource(R.drawable.tags_rounded_corners);
                // The cast requires the rounded-corner background to be a shape drawable, whose
                // fill is then set per button.
                GradientDrawable gd = (GradientDrawable) b.getBackground();

                // row*columns+column walks the shuffled list in row-major order; on a 3-column
                // grid, row 1, column 2 reads index 5.
                if (botons.get((row * columns) + column).equals("amarillo")) {
                    gd.setColor(Color.YELLOW);

                } else if (botons.get((row * columns) + column).equals("verde")) {
                    gd.setColor(Color.GREEN);

                } else if (botons.get((row * columns) + column).equals("rojo")) {
                    gd.setColor(Color.parseColor("#7E0101"));

                } else if (botons.get((row * columns) + column).equals("azul")) {
                    gd.setColor(Color.BLUE);

                } else if (botons.get((row * columns) + column).equals("negro")) {
                    gd.setColor(Color.BLACK);

                } else if (botons.get((row * columns) + column).equals("rosa")) {
                    gd.setColor(Color.MAGENTA);

                } else if (botons.get((row * columns) + column).equals("naranja")) {
                    gd.setColor(Color.parseColor("#FFB301"));

                } else if (botons.get((row * columns) + column).equals("gris")) {
                    gd.setColor(Color.GRAY);

                } else if (botons.get((row * columns) + column).equals("blanco")) {
                    gd.setColor(Color.WHITE);
                }

                // The tag holds the color name that the click handler compares with palabra.
                b.setTag(botons.get((row * columns) + column));
                int margin = 0;
                int marginLeft = 0;

                // Vertical gap between rows. At width 1080, difficulty 1 gives (1080 − 3)/9 = 119
                // and difficulty 3 gives (1080 − 4.2)/20 = 53.
                if (dificultad == 1) {
                    margin = (int) ((width - (double) columns * 1.5) / 9);
                } else if (dificultad == 2) {
                    margin = (int) ((width - (double) columns * 1.2) / 9);
                } else if (dificultad == 3) {
                    margin = (int) ((width - (double) columns * 1.4) / 20);
                }
                // The first column keeps a zero left gap. At width 1080, difficulty 1 spaces the
                // other columns by (1080 − 3)/12 = 89.
                if (column != 0) {
                    if (dificultad == 1) {
                        marginLeft = (int) ((width - (double) columns * 1.5) / 12);
                    } else if (dificultad == 2) {
                        marginLeft = (int) ((width - (double) columns * 1.3) / 17);
                    } else if (dificultad == 3) {
                        marginLeft = (int) ((width - (double) columns * 1.4) / 12);
                    }
                }
                // Positions come from top-left margins alone. At 1080 × 1920 on difficulty 1 (d =
                // 384), column 1 sits at left 384 + 89 = 473 and row 1 at top 384 + 119 = 503.
                lp.setMargins((column * d) + (column * marginLeft), (row * d) + (row * margin), 0, 0); //left, top, right, bottom
                b.setLayoutParams(lp);

                b.setSelected(false);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // A hit adds sumaDePuntos and counts toward the speed stat. A miss
                        // vibrates and subtracts double, floored at zero. On difficulty 2 a miss
                        // at 150 shows "-200" and sets the score to 0; a miss at 0 shows "0".
                        if (b.getTag().equals(palabra)) {
                            contCompletado++;
                            contPuntos = contPuntos + sumaDePuntos;
                            tvPunt.setTextColor(Color.GREEN);
                            tvPunt.setText(String.valueOf(sumaDePuntos));
                        } else {
                            int restarPuntuacion = sumaDePuntos * 2;
                            if (Vibracion) {
                                Vibrator v1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                v1.vibrate(200);
                            }
                            tvPunt.setTextColor(Color.RED);
                            if ((contPuntos - restarPuntuacion) < 0) {
                                if (contPuntos == 0)
                                    tvPunt.setText("0");
                                else
                                    tvPunt.setText("-" + String.valueOf(restarPuntuacion));

                                contPuntos = 0;
                            } else {
                                tvPunt.setText("-" + String.valueOf(restarPuntuacion));
                                contPuntos = contPuntos - (restarPuntuacion);
                            }
                        }
                        tvPunt.startAnimation(animAciertos);
                        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                        rlPanelBotones.clearAnimation();
                        // Every tap, right or wrong, ends the round and builds a fresh one.
                        rlPanelBotones.removeAllViews();
                        crearPalabra(Dificultad);
                    }
                });
                rlPanelBotones.addView(b);
                lp = new RelativeLayout.LayoutParams(d, d);
            }
        }
    }

    /**
     * Submits the final score to the leaderboard for the current difficulty, with any value other
     * than 1 or 2 going to hard. It then marks the score as uploaded so a new record row stores
     * that flag.
     */
    private void subirPuntuacionPlayGame() {
        if (Dificultad == 1) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_color_words_easy), contPuntos);
        } else if (Dificultad == 2) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_color_words_medium), contPuntos);
        } else {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_color_words_hard), contPuntos);
        }
        puntuacionSubida = true;
    }

    // Guardar puntuación Máxima
    public void guardarPuntuacion(String nom_juego, String max_punt, boolean punt_subida) {
        CrearBaseDeDatos dbHelper = new CrearBaseDeDatos(ObservationWordsActivity.this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String insert = "INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)";
        db.execSQL(insert, new Object[]{nom_juego, max_punt, String.valueOf(punt_subida)});
        db.close();
    }

    // Actualizar PUNTUACIÓN - Actualizar nueva puntuación
    public void ActualizarPuntuacion(String nom_juego, String max_punt, boolean punt_subida) {

        CrearBaseDeDatos dbHelper = new CrearBaseDeDatos(ObservationWordsActivity.this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String update = "UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?";
        db.execSQL(update, new Object[]{max_punt, String.valueOf(punt_subida), nom_juego});
        db.close();
    }

    // RECUPERAR PUNTUACIÓN - Obtener puntuación máxima
    private Juego recuperarPunt(String juego) {
        Juego jgo = null;

        CrearBaseDeDatos dbHelper = new CrearBaseDeDatos(ObservationWordsActivity.this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cReg = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{juego});

        if (cReg.moveToFirst()) {
            do {
                jgo = new Juego();
                jgo.setNom_juego(cReg.getString(1));
                jgo.setMax_puntuacion(cReg.getString(2));
                jgo.setPunt_subida(cReg.getString(3).equals("true"));
            } while (cReg.moveToNext());
        }

        db.close();

        return jgo;
    }

    // Para los diferentes dispositivos - Ajustar los objetos según las características del dispositivo
    private void resizeObjects() {
        int width = getPixelsWidth();
        int height = getPixelsHeight();
        double inches = getScreenInches();

        RelativeLayout rlbarra = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
        rlbarra.getLayoutParams().height = height / 13;
        CheckBox fac = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox med = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox dif = (CheckBox) findViewById(R.id.checkDificil);

        fac.setTypeface(face);
        fac.setPaintFlags(fac.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        med.setTypeface(face);
        med.setPaintFlags(med.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        dif.setTypeface(face);
        dif.setPaintFlags(dif.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);


        btnEmpezar.getLayoutParams().width = (int) (((width / 4) * 2.4));
        btnEmpezar.getLayoutParams().height = (int) (width / 5.8);
        gameScreen.getLayoutParams().width = (width / 10) * 9;
        gameScreen.getLayoutParams().height = height / 4;

        RelativeLayout.LayoutParams paramsChecks = (RelativeLayout.LayoutParams) fac.getLayoutParams();
        paramsChecks.setMargins(0, 0, width / 15, 0); //left, top, right, bottom
        fac.setLayoutParams(paramsChecks);

        RelativeLayout.LayoutParams paramsdif = (RelativeLayout.LayoutParams) dif.getLayoutParams();
        paramsdif.setMargins(width / 25, 0, 0, 0); //left, top, right, bottom
        dif.setLayoutParams(paramsdif);

        RelativeLayout pizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
        pizarra.getLayoutParams().width = (width / 7) * 6;
        pizarra.getLayoutParams().height = (height / 5) * 2;
        rlJuegoFinalizado.getLayoutParams().width = (width / 7) * 6;
        rlJuegoFinalizado.getLayoutParams().height = (height / 5) * 2;

        // Only non-premium layouts cap the help text's height, at (height/6) × 3.3: 1056 px on a
        // 1920 px screen.
        if (!Premium.getPremium()) {
            ScrollExplic.getLayoutParams().height = (int) ((height / 6) * 3.3);
        }

        ImageView cuerdas_pizarra = (ImageView) findViewById(R.id.cuerdas_pizarra);
        cuerdas_pizarra.getLayoutParams().height = width / 8;
        cuerdas_pizarra.getLayoutParams().width = width / 3;

        DisplayMetrics metrics = this.getResources().getDisplayMetrics();

        // Three tiers: screens over 6 inches get large text, smaller high-density screens get
        // small text, and other screens under 800 px tall only get tighter margins. Screens
        // matching no tier keep the layout's sizes.
        if (inches > 6) {
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            fac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            med.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            dif.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            NumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtNumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            TextView explic = (TextView) findViewById(R.id.explic_obsvWord);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView comojugar = (TextView) findViewById(R.id.comojugar_obsvWord);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else if (((height < 1000) && (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH)) || ((width < 1000) && (metrics.densityDpi > DisplayMetrics.DENSITY_400))) {
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            gameScreen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            fac.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            med.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            dif.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            NumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtNumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TextView explic = (TextView) findViewById(R.id.explic_obsvWord);
            explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView comojugar = (TextView) findViewById(R.id.comojugar_obsvWord);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (height < 800) {
            RelativeLayout.LayoutParams paramsEmpezarBtn = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            DisplayMetrics MtMovimiento = getResources().getDisplayMetrics();
            // Converts 5 dp to pixels with rounding: density 2.0 gives (int)(10.5) = 10, and 1.5
            // gives 8.
            int pixels = (int) (5 * MtMovimiento.density + 0.5f);
            paramsEmpezarBtn.setMargins(0, 0, 0, pixels);
            btnEmpezar.setLayoutParams(paramsEmpezarBtn);

            RelativeLayout.LayoutParams paramsDificultad = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
            // The negative bottom margin pulls the difficulty panel down by the same amount the
            // button was lifted.
            paramsDificultad.setMargins(0, 0, 0, -pixels);
            rlDificultad.setLayoutParams(paramsDificultad);

            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        int altoBoton = (int) btnEmpezar.getLayoutParams().height;

        btnRanking.getLayoutParams().width = width / 6;

        // The ranking button is a sixth of the screen width and 99% of the start button's height.
        btnRanking.getLayoutParams().height = (int) (altoBoton * 0.99);
    }

    /**
     * Makes the three checkboxes act as one choice and sets the easy difficulty, record key and
     * hit value together; the medium and hard handlers below differ only in those values.
     */
    public void checkedFacil(View v) {

        CheckBox fac = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox med = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox dif = (CheckBox) findViewById(R.id.checkDificil);

        fac.setChecked(true);
        med.setChecked(false);
        dif.setChecked(false);

        Dificultad = 1;
        nom_juego = "obsv_word_facil";
        sumaDePuntos = 50;
    }

    public void checkedMedio(View v) {

        CheckBox fac = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox med = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox dif = (CheckBox) findViewById(R.id.checkDificil);

        fac.setChecked(false);
        med.setChecked(true);
        dif.setChecked(false);

        Dificultad = 2;
        nom_juego = "obsv_word_medio";
        sumaDePuntos = 100;
    }

    public void checkedDificil(View v) {

        CheckBox fac = (CheckBox) findViewById(R.id.checkFacil);
        CheckBox med = (CheckBox) findViewById(R.id.checkMedio);
        CheckBox dif = (CheckBox) findViewById(R.id.checkDificil);

        fac.setChecked(false);
        med.setChecked(false);
        dif.setChecked(true);

        Dificultad = 3;
        nom_juego = "obsv_word_dificil";
        sumaDePuntos = 150;
    }

    private int getPixelsWidth() {
        // Reads the default display's current pixel width; getPixelsHeight below does the same for
        // height.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    private int getPixelsHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    // Diagonal de la pantalla en pulgadas
    private double getScreenInches() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Diagonal = √((w/xdpi)² + (h/ydpi)²); 1080 × 1920 at 400 dpi gives √(2.7² + 4.8²) ≈ 5.51
        // in.
        double inches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2)
                + Math.pow(dm.heightPixels / dm.ydpi, 2));
        // Si xdpi/ydpi dan un valor poco creíble se recalcula con densityDpi
        if (dm.widthPixels < 800 && inches > 6) {
            // Recomputed from densityDpi: 720 × 1280 at 320 gives √(2.25² + 4²) ≈ 4.59 in.
            double dens = dm.densityDpi;
            double wi = dm.widthPixels / dens;
            double hi = dm.heightPixels / dens;
            inches = Math.sqrt(Math.pow(wi, 2) + Math.pow(hi, 2));
        }
        return inches;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timer != null)
            timer.cancel();

        if (!Premium.getPremium()) {
            int contJuegos = JuegosJugados.getVariable();

            // Con 2 juegos jugados se muestra el anuncio interstitial
            if (contJuegos == 2) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();

                        JuegosJugados jJ = new JuegosJugados();
                        jJ.setNumJuegos(0);
                    }
                }, 50);
            } else {
                int c = JuegosJugados.getVariable();
                JuegosJugados jJ = new JuegosJugados();
                jJ.setNumJuegos(c + 1);
            }
        }

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onStop() {
        // super.onStop() llama a onStop() de BaseGameActivity
        super.onStop();
    }

    @Override
    protected void onStart() {
        // super.onStart() llama a onStart() de BaseGameActivity
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Lets the timer's finish skip vibration and sound while the activity is not visible.
        segundoPlano = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        segundoPlano = false;
    }

    /**
     * Required by the base activity; sign-in state is instead read with isSignedIn at the end of
     * each game.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
