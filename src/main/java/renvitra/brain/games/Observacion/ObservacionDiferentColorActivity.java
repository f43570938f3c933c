/*
 * Runs a colour-spotting game screen: each board is a grid of buttons that all share one base
 * colour except a single tile drawn in a nearby shade, and rounds run under a countdown. onCreate
 * loads preferences, fonts and animations and sizes every view from the screen metrics. startGame
 * clears the grid, sets difficulty 1 and a 60-second play time, builds the board with
 * created_table_base, shows it and starts the timer through startCountdown. Tile clicks go to
 * GameClickListener, and updateBestScore compares score against the ScoreStore record under
 * PREF_KEY. The shared AdCounter.count gates interstitial loading on create, on start and on exit,
 * and the ad helpers share one lazily created interstitialManager.
 */
package renvitra.brain.games.Observacion;

import renvitra.brain.games.R;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;
import handlers.MultiCallback;

import app.animation2.DifferentColorAnimationListener;

import scores.ScoreStore;

import app.game.click.ProductInfo;

import app.game.click.GameClickListener;

import app.animation2.DifferentColorEndTask;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Random;

/**
 * Game and view state lives in public fields, and the helper objects built here (GameTimer,
 * GameClickListener, DifferentColorAnimationListener, DifferentColorEndTask, MultiCallback,
 * DialogCancelListener) all receive this activity in their constructors.
 */
public class ObservacionDiferentColorActivity extends BaseGameActivity {
    public TextView valorPuntos;
    public TextView valorAciertos;
    public TextView valorTiempoPorAcierto;
    public TextView tituloPuntos;
    public TextView tituloAciertos;
    public TextView tituloTiempoPorAcierto;
    public TextView textoTiempoAgotado;
    /**
     * Read once in onCreate; "Vibracion" and "Sonido" both default to true when never stored.
     */
    public SharedPreferences prefs;
    public boolean vibrationEnabled;
    public boolean sonido;
    public LinearLayout panelBonificado;
    public LinearLayout botonero;
    public LinearLayout layoutOpciones;
    public ProgressDialog loadingDialog;
    public TextView textBonificado;
    public TextView textBonificadoInfo;
    public Typeface typef;
    public Typeface fuenteCrayon;
    public Button btnstart;
    public Button btnClasificacion;
    public Button btnBonificado;
    /**
     * Set by startCountdown and cancelled in onBackPressed; it stays null until the first start,
     * which is why the cancel is guarded.
     */
    public CountDownTimer countDownTimer;
    public TextView textoCabecera;
    public TextView textoTiempo;
    public TextView textoPuntos;
    public TextView velocidad;
    public TextView estadoRecord;
    public TextView recordValue;
    public ScrollView scrollInfo;
    /**
     * Chooses the grid size and the shade tier in created_table_base; startGame resets it to 1,
     * and any value above 8 falls into the largest grid.
     */
    public int dificultad;
    public Animation alphaNormal;
    public Animation bajaPanel;
    public Animation aparecer;
    public Animation exitAnim;
    public Animation entradaPanel;
    public Animation salidaPanel;
    /**
     * Milliseconds handed to GameTimer; startGame uses 60000, which startCountdown treats as a
     * fresh game, while exactly 15000 (TIME_PLAY * 1000) keeps the running score.
     */
    public long playTime;
    public RelativeLayout panelResultado;
    public RelativeLayout panelTiempoAgotado;
    public RelativeLayout contenedor;
    /**
     * Key under which ScoreStore reads, inserts and updates this game's best score.
     */
    public final String PREF_KEY = "obs_dif_color";
    /**
     * Palette index (0 to 14) of the previous board; -1 matches no index, so the first board can
     * use any palette.
     */
    public int colorAnterior = -1;
    /**
     * Passed to ScoreStore with every insert or update and cleared at the end of updateBestScore.
     */
    public boolean puntuacionSubida = false;
    public int score = 0;
    public int aciertos = 0;
    public boolean pausado = false;
    /**
     * Only read in this class, by startGame, as one of three conditions for reloading an
     * interstitial.
     */
    public boolean reloadInterstitial = false;
    /**
     * Cleared by startCountdown on every fresh game.
     */
    public boolean bonoOfrecido = false;
    /**
     * timeRewarded and anuncioCancelado are both cleared just before each rewarded-ad request in
     * verAnuncioBonificado.
     */
    public boolean timeRewarded = false;
    public boolean anuncioCancelado = false;
    /**
     * In seconds; startCountdown multiplies it by 1000 to compare it with playTime.
     */
    public final int TIME_PLAY = 15;
    public int startButtonLeft = 0;

    /**
     * Starts or resumes the round timer. Any playTime other than TIME_PLAY * 1000 (15000 ms)
     * counts as a fresh game and clears score, aciertos and the record labels. A 15000 ms run keeps
     * the current score and bonus state.
     */
    public final void startCountdown() {
        // Only a fresh game resets the score; a bonus resume keeps it
        if (playTime != TIME_PLAY * 1000) {
            bonoOfrecido = false;
            aciertos = 0;
            score = 0;
            TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.puntos)), score, textoPuntos);
            estadoRecord.setText("");
            recordValue.setText("");
        }
        countDownTimer = new GameTimer(this, playTime, 15).start();
    }

    /**
     * Keeps the dialog in loadingDialog so the error path in verAnuncioBonificado can dismiss it;
     * because it is cancelable, a user cancel goes to the DialogCancelListener attached right
     * after show().
     */
    public final void showLoadingDialog() {
        loadingDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        loadingDialog.setTitle(getString(R.string.cargando));
        loadingDialog.setMessage(getString(R.string.cargando_mensaje));
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        loadingDialog.setOnCancelListener(new DialogCancelListener(7, this));
    }

    /**
     * Switches the screen from menu to play: hides the start, ranking, info and bonus controls and
     * the result and time-up panels, then shows the score, header, time label and grid container.
     */
    public final void showGameBoard() {
        btnstart.setVisibility(View.INVISIBLE);
        btnClasificacion.setVisibility(View.INVISIBLE);
        scrollInfo.setVisibility(View.INVISIBLE);
        panelBonificado.setVisibility(View.INVISIBLE);
        // R.id.layout_flotante is the same view held in panelBonificado, so the view just set
        // INVISIBLE is then run through a 10 ms fade-in.
        AnimationComposer.compose(Techniques.FadeIn, 10L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.layout_flotante));
        // Animations are cleared before hiding, since a view still holding an animation can keep
        // drawing after its visibility changes.
        this.panelResultado.clearAnimation();
        this.panelResultado.setVisibility(View.INVISIBLE);
        this.panelTiempoAgotado.clearAnimation();
        this.panelTiempoAgotado.setVisibility(View.INVISIBLE);
        this.layoutOpciones.setVisibility(View.INVISIBLE);
        textoPuntos.setVisibility(View.VISIBLE);
        textoCabecera.setVisibility(View.VISIBLE);
        textoTiempo.setVisibility(View.VISIBLE);
        contenedor.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler taking a View; it fades the floating bonus panel out over 700 ms and leaves
     * what follows to DifferentColorAnimationListener.
     */
    public void noVerAnuncioBonificado(View view) {
        AnimationComposer.compose(Techniques.FadeOut,
                700L, Float.MAX_VALUE, Float.MAX_VALUE)
                .withListener(new DifferentColorAnimationListener(this))
                .playOn(findViewById(R.id.layout_flotante));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Cancelling stops any further tick or finish callback from the running timer once the
        // activity is leaving.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With ads enabled, AdCounter.count is incremented on each back press until it reaches 2. From then
        // on, each exit posts DifferentColorEndTask after 50 ms and no longer increments.
        if (!AppFlags.adsRemoved) {
            // Worked example: on the first exit count goes 0 to 1 and on the second 1 to 2; from
            // the third exit on, the end task is posted and count stays at 2.
            int count = AdCounter.count;
            if (count >= 2) {
                new Handler().postDelayed(new DifferentColorEndTask(this, 0), 50L);
            } else {
                count++;
                AdCounter.count = count;
            }
        }
        // overridePendingTransition runs right after finish() because Android applies a custom
        // exit transition only when it is requested at that point.
        finish();
        overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observacion_diferent_color);

        // Settings come from the app's default SharedPreferences, the same store the settings keys
        // are read from.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = prefs.getBoolean("Vibracion", true);
        sonido = prefs.getBoolean("Sonido", true);
        // All panel animations are loaded once and reused; created_table_base plays bajaPanel on
        // the grid container for every new board.
        alphaNormal = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_normal);
        aparecer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);
        bajaPanel = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bajar_panel);
        salidaPanel = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.subir_panel);
        exitAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.salir_categoria);
        entradaPanel = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rebote_entrada);
        // typef styles the headers, buttons and labels; fuenteCrayon styles only the six
        // result-table labels and values.
        typef = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        fuenteCrayon = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
        btnstart = (Button) findViewById(R.id.btn_principal);
        btnstart.setTypeface(typef);
        btnstart.setPaintFlags(btnstart.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow radius and offsets are 7% of the button's text size, truncated to whole
        // pixels: a 70 px text gives 4.9, stored as 4.0.
        float shadowStart = (int) (btnstart.getTextSize() * 0.07);
        btnstart.setShadowLayer(shadowStart, shadowStart, shadowStart, -16777216);
        textoCabecera = (TextView) findViewById(R.id.txt_cabecera);
        textoCabecera.setTypeface(typef);
        textoCabecera.setPaintFlags(textoCabecera.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The title shadow uses 5% of textoCabecera's size. The same value is reused for textoTiempo and
        // textoPuntos so the three match.
        float textSizeTitulo1 = (int) (textoCabecera.getTextSize() * 0.05);
        textoCabecera.setShadowLayer(textSizeTitulo1, textSizeTitulo1, textSizeTitulo1, -16777216);
        textoTiempo = (TextView) findViewById(R.id.txt_tiempo_estado);
        textoTiempo.setTypeface(typef);
        textoTiempo.setPaintFlags(textoTiempo.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        textoTiempo.setShadowLayer(textSizeTitulo1, textSizeTitulo1, textSizeTitulo1, -16777216);
        textoPuntos = (TextView) findViewById(R.id.txt_puntos);
        textoPuntos.setTypeface(typef);
        textoPuntos.setPaintFlags(textoPuntos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        textoPuntos.setShadowLayer(textSizeTitulo1, textSizeTitulo1, textSizeTitulo1, -16777216);
        velocidad = (TextView) findViewById(R.id.txt_velocidad);
        // The speed label sits a quarter of the way down the screen: a 1920 px height gives a 480
        // px top margin.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        ViewGroup.MarginLayoutParams l = (RelativeLayout.LayoutParams) velocidad.getLayoutParams();
        l.setMargins(0, screenHeight / 4, 0, 0);
        velocidad.setLayoutParams(l);
        scrollInfo = (ScrollView) findViewById(R.id.scroll_info);
        TextView textoObs1 = (TextView) findViewById(R.id.txt_info1);
        textoObs1.setTypeface(typef);
        textoObs1.setPaintFlags(textoObs1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView textoObs2 = (TextView) findViewById(R.id.txt_tiempo_titulo);
        textoObs2.setTypeface(typef);
        textoObs2.setPaintFlags(textoObs2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        estadoRecord = (TextView) findViewById(R.id.txt_estado);
        estadoRecord.setTypeface(typef);
        estadoRecord.setPaintFlags(estadoRecord.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        recordValue = (TextView) findViewById(R.id.txt_mensaje);
        recordValue.setTypeface(typef);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnClasificacion = (Button) findViewById(R.id.btn_accion);
        btnBonificado = (Button) findViewById(R.id.btn_bonificado);
        btnBonificado.setTypeface(typef);
        btnBonificado.setPaintFlags(btnBonificado.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        float shadowBonificado = (int) (btnBonificado.getTextSize() * 0.07);
        btnBonificado.setShadowLayer(shadowBonificado, shadowBonificado, shadowBonificado, -16777216);
        textBonificado = (TextView) findViewById(R.id.txt_nivel_bonificado);
        textBonificado.setTypeface(typef);
        textBonificado.setPaintFlags(textBonificado.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        textBonificado.setShadowLayer(shadowBonificado, shadowBonificado, shadowBonificado, -16777216);
        textBonificadoInfo = (TextView) findViewById(R.id.txt_bonus_info);
        textBonificadoInfo.setTypeface(typef);
        botonero = (LinearLayout) findViewById(R.id.layout_botonera);
        layoutOpciones = (LinearLayout) findViewById(R.id.layout_opciones);
        panelBonificado = (LinearLayout) findViewById(R.id.layout_flotante);
        contenedor = (RelativeLayout) findViewById(R.id.layout_contenedor);
        panelTiempoAgotado = (RelativeLayout) findViewById(R.id.layout_instrucciones);
        textoTiempoAgotado = (TextView) findViewById(R.id.txt_instrucciones);
        textoTiempoAgotado.setTypeface(typef);
        panelResultado = (RelativeLayout) findViewById(R.id.layout_resultado_a);
        tituloPuntos = (TextView) findViewById(R.id.txt_tecla1);
        tituloPuntos.setTypeface(fuenteCrayon);
        tituloAciertos = (TextView) findViewById(R.id.txt_nombre8);
        tituloAciertos.setTypeface(fuenteCrayon);
        tituloTiempoPorAcierto = (TextView) findViewById(R.id.txt_nombre9);
        tituloTiempoPorAcierto.setTypeface(fuenteCrayon);
        valorPuntos = (TextView) findViewById(R.id.txt_tecla5);
        valorPuntos.setTypeface(fuenteCrayon);
        valorAciertos = (TextView) findViewById(R.id.txt_nombre5);
        valorAciertos.setTypeface(fuenteCrayon);
        valorTiempoPorAcierto = (TextView) findViewById(R.id.txt_nombre6);
        valorTiempoPorAcierto.setTypeface(fuenteCrayon);
        // w, h2 and diagonalInches drive all the sizing below and the choice of text-size tier.
        int w = ScreenUtils.getScreenWidth(this);
        int h2 = ScreenUtils.getScreenHeight(this);
        double diagonalInches = ScreenUtils.getScreenInches(this);
        ((RelativeLayout) findViewById(R.id.layout_anuncio)).getLayoutParams().height = h2 / 13;
        // w / 4 is integer division before the 2.4 factor: 1080 gives 270 * 2.4 = 648 px wide, and
        // 1080 / 5.8 = 186.2 gives 186 px high; the start button, the bonus button and the button
        // row all take these same sizes.
        int buttonWidth = (int) (w / 4 * 2.4);
        int buttonHeight = (int) (w / 5.8);
        btnstart.getLayoutParams().width = buttonWidth;
        btnstart.getLayoutParams().height = buttonHeight;
        btnBonificado.getLayoutParams().width = buttonWidth;
        btnBonificado.getLayoutParams().height = buttonHeight;
        botonero.getLayoutParams().width = buttonWidth;
        botonero.getLayoutParams().height = buttonHeight;

        RelativeLayout table2 = (RelativeLayout) findViewById(R.id.layout_final);
        // The panel is six sevenths of the width, in integer steps: 1080 / 7 = 154, times 6 = 924.
        // Its height is two fifths of the screen, and panelResultado copies both.
        int panelWidth = table2.getLayoutParams().width = w / 7 * 6;
        // rowHeight is a fifth of the height: 1920 gives 384, so the panels are 768 px high and,
        // when ads are on, the info scroll area is 1152 px (three rows); with ads removed it keeps
        // its layout height.
        int rowHeight = h2 / 5;
        int panelHeight = table2.getLayoutParams().height = rowHeight * 2;
        panelResultado.getLayoutParams().width = panelWidth;
        panelResultado.getLayoutParams().height = panelHeight;
        if (!AppFlags.adsRemoved) {
            scrollInfo.getLayoutParams().height = rowHeight * 3;
        }

        // The result image is 1080 / 8 = 135 px high and 1080 / 3 = 360 px wide on a 1080 px
        // screen.
        ImageView im = (ImageView) findViewById(R.id.img_resultado);
        im.getLayoutParams().height = w / 8;
        im.getLayoutParams().width = w / 3;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int dens = dm.densityDpi;

        // Three text-size tiers: a diagonal above 6.5 inches gets large sizes; smaller, dense
        // screens get small sizes; a height under 800 px only gets a start-button margin and one
        // text size; any other screen keeps the layout's sizes.
        if (diagonalInches > 6.5) {
            textoCabecera.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            textoTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            textoPuntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnstart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            btnBonificado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            textBonificado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            textBonificadoInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            tituloPuntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            tituloAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            tituloTiempoPorAcierto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            valorPuntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            valorAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            valorTiempoPorAcierto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            ((TextView) findViewById(R.id.txt_info1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            ((TextView) findViewById(R.id.txt_tiempo_titulo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            estadoRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            textoTiempoAgotado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            // Examples: 540x960 at 320 dpi matches the first clause; 720x1280 at 320 dpi fails
            // both, since 320 is not above 400; 1080x1920 at 480 dpi fails both, since neither
            // side is under 1000.
            if ((h2 < 1000 && dens >= 320) || (w < 1000 && dens > 400)) {
                textoCabecera.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textoTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textoPuntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                btnstart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                btnBonificado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textBonificado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textBonificadoInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tituloPuntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tituloAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tituloTiempoPorAcierto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                valorPuntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                valorAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                valorTiempoPorAcierto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                ((TextView) findViewById(R.id.txt_info1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                ((TextView) findViewById(R.id.txt_tiempo_titulo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                estadoRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textoTiempoAgotado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if (h2 < 800) {
                // 5 dp converted to pixels with rounding: at density 1.5, 7.5 + 0.5 truncates to 8
                // px of bottom margin under the start button.
                ViewGroup.MarginLayoutParams parasy = (RelativeLayout.LayoutParams) btnstart.getLayoutParams();
                final float scale = getResources().getDisplayMetrics().density;
                int pixels = (int) (scale * 5.0f + 0.5f);
                parasy.setMargins(0, 0, 0, pixels);
                btnstart.setLayoutParams(parasy);

                textoTiempoAgotado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }

        // This reads the start button's height after it was set to buttonHeight above, so it must
        // stay after that sizing: 186 * 0.99 = 184.14 gives 184 px, with the ranking button 1080 /
        // 6 = 180 px wide.
        ViewGroup.LayoutParams para = btnstart.getLayoutParams();
        int j = para.height;
        para = btnClasificacion.getLayoutParams();
        para.width = w / 6;
        para.height = (int) ((double) j * 0.99d);

        // The first interstitial is loaded on create only after AdCounter.count has reached 2, matching the
        // gate used on exit.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pausado records that the activity is paused. onResume clears it.
        this.pausado = true;
    }

    @Override
    public final void onResume() {
        // pausado is cleared, then with ads enabled the shared AdManager is created only if
        // missing and the banner is reloaded on every resume; any exception from either is
        // swallowed so resuming still completes.
        super.onResume();
        this.pausado = false;
        if (!AppFlags.adsRemoved) {
            try {
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {
                // ad loading failures are ignored
            }
        }
    }

    /**
     * Click handler for the start button. The old tiles are removed before the new board is built,
     * the board is built before it is shown, and the countdown starts last; since playTime is set
     * to 60000, not 15000, startCountdown resets the score.
     */
    public void startGame(View view) {
        // An interstitial is reloaded only when a previous one asked for a reload, ads are enabled
        // and AdCounter.count has reached 2.
        if (reloadInterstitial && !AppFlags.adsRemoved && AdCounter.count >= 2) {
            loadInterstitial();
        }
        contenedor.removeAllViews();
        dificultad = 1;
        playTime = 60000L;
        created_table_base();
        showGameBoard();
        startCountdown();
    }

    public void verAnuncioBonificado(View view) {
        // Connectivity is checked in order: Wi-Fi, then mobile, then the active network, and the
        // first connected one settles it.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean conectado = false;
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            conectado = true;
        } else {
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isConnected()) {
                conectado = true;
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                conectado = activeNetwork != null && activeNetwork.isConnected();
            }
        }
        // With no connection only a toast is shown; the reward flags, dialog and ad manager are
        // left untouched.
        if (!conectado) {
            Toast.makeText(this, getString(R.string.conectate_google),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        this.timeRewarded = false;
        this.anuncioCancelado = false;
        try {
            // The loading dialog is shown before the request so the user sees progress; the same
            // interstitialManager as onResume is reused or created here.
            showLoadingDialog();
            if (interstitialManager == null) {
                interstitialManager = new AdManager(this);
            }
            interstitialManager.c(new MultiCallback(3, this));
        } catch (Exception e) {
            // The dialog may not exist if showLoadingDialog itself threw, hence the null check
            // before dismissing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getString(R.string.error_loading_ad),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Compares the round's score with the stored record and updates the two record labels. No
     * record and score 0: nothing is saved and 0 is shown in the plain colour. No record and score
     * 7: "7" is inserted and shown in the highlight colour. Record "12" and score 15: updated to
     * 15 and highlighted. Record "12" and score 12 or lower: the stored "12" is shown, so a tie
     * keeps the old record.
     */
    public final void updateBestScore() {

        ProductInfo which = ScoreStore.getRecord(this, PREF_KEY);
        if (which == null) {
            if (this.score == 0) {
                estadoRecord.setText(getString(R.string.max_puntuacion));
                estadoRecord.setTextColor(Color.parseColor("#FFFFFF"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ScoreStore.insertRecord(this, PREF_KEY, String.valueOf(score), puntuacionSubida);
                estadoRecord.setText(getString(R.string.nuevo_record));
                estadoRecord.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // The record value is kept as a string in the name field and parsed back to an int for
            // the comparison.
            int localScore = Integer.valueOf(which.name).intValue();
            if (localScore < this.score) {
                ScoreStore.updateRecord(this, PREF_KEY, String.valueOf(score), puntuacionSubida);
                estadoRecord.setText(getString(R.string.nuevo_record));
                estadoRecord.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));
            } else {
                estadoRecord.setText(getString(R.string.max_puntuacion));
                estadoRecord.setTextColor(Color.parseColor("#FFFFFF"));
                recordValue.setText(which.name);
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // puntuacionSubida is consumed by the save call above and cleared so the next round starts
        // without it.
        puntuacionSubida = false;
    }

    /**
     * Builds one board: picks the grid shape from dificultad, sizes the tiles from the screen
     * width, picks a palette and one odd tile, then adds a styled, clickable button for each cell
     * to contenedor.
     */
    public final void created_table_base() {
        int w = ScreenUtils.getScreenWidth(this);
        contenedor.startAnimation(bajaPanel);
        int tablero;
        int matriz;

        // Columns (matriz) and tile count (tablero): 1 gives 3x3, 2 gives 4x4, 3-4 give 5x5, 5-6
        // give 30 tiles in 5 columns (6 rows), 7-8 give 6x6, and any other value gives 42 tiles in
        // 6 columns (7 rows); the row count is tablero / matriz.
        if (dificultad == 1) {
            matriz = 3;
            tablero = 9;
        } else if (dificultad == 2) {
            matriz = 4;
            tablero = 16;
        } else if ((dificultad == 3) || (dificultad == 4)) {
            matriz = 5;
            tablero = 25;

        } else if ((dificultad == 5) || (dificultad == 6)) {
            matriz = 5;
            tablero = 30;
        } else if ((dificultad == 7) || (dificultad == 8)) {
            matriz = 6;
            tablero = 36;
        } else {
            matriz = 6;
            tablero = 42;
        }
        RelativeLayout.LayoutParams params = null;

        // w / matriz is integer division before the double conversion: 1080 / 3 = 360, so each
        // tile is 324 px (90%).
        double size = w / matriz;

        int sizeI = (int) ((double) size * 0.90) / 1;

        Random r = new Random();
        // csuerte is compared against v, the row-major tile counter, so exactly one tile on the
        // board is the odd one.
        int csuerte = r.nextInt(tablero) + 0; // todos los tablero cuadros
        // Each palette index 0 to 14 has its own branch below.
        int csuerte1 = r.nextInt(15) + 0; // todos los colores
        // The loop re-rolls until the colour differs from the previous board, so two boards in a
        // row never share a base colour. colorAnterior starts at -1, so the first board may use any
        // colour.
        while (csuerte1 == colorAnterior) {
            csuerte1 = r.nextInt(15) + 0; // todos los colores
        }
        // Stored so the next board's re-roll loop can avoid this palette.
        colorAnterior = csuerte1;
        // si1 is passed to styleTile for the odd tile and si2 for every other tile.
        String si1 = "1";
        String si2 = "0";

        int v = 0;

        // uk is the gap between tiles: 360 - 342 = 18 px for a 3-column board, so each step is 18
        // + 324 = 342 px.
        int uk = (int) (size - 0.95 * size);

        for (int idx = 0; idx < tablero / matriz; idx++) {

            // Each button gets its own LayoutParams, because a view keeps a reference to its
            // params and sharing one object would give every tile the last margins set.
            params = new RelativeLayout.LayoutParams(sizeI, sizeI);

            int next;
            for (int i = 0; i < matriz; i = next) {

                Button botton = new Button(this);

                // id is row number followed by column number, both 1-based
                StringBuilder idBuilder = new StringBuilder();
                // The value appendNext returns both ends the id and becomes the next column index
                // i, so the inner loop relies on it advancing.
                next = TextFormatter.appendNext(idx, 1, idBuilder, i, 1);
                botton.setId(Integer.valueOf(idBuilder.append(String.valueOf(next)).toString()));
                botton.setBackgroundResource(R.drawable.rounded_corners);
                // The cast requires R.drawable.rounded_corners to inflate as a GradientDrawable;
                // styleTile receives it together with the hex string.
                GradientDrawable gd = (GradientDrawable) botton.getBackground();

                String hex = "";
                // Every palette branch has the same shape: the odd tile gets one of two shades
                // picked by r.nextInt(2), from a set chosen by tier (dificultad 1-2, above 6, or
                // any other value), and every other tile gets the palette's single base hex.
                if (csuerte1 == 0) {

                    if (csuerte == v) {
                        // For dificultad 1 or 2 the odd tile uses this pair, checked before the
                        // other two tiers.
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#fcf447";
                            } else {
                                hex = "#b7af02";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#ede906";
                            } else {
                                hex = "#c9c002";
                            }

                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#f6f211";
                            } else {
                                hex = "#c0b70a";
                            }

                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#dad002";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                } else if (csuerte1 == 1) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#4d8fe3";
                            } else {
                                hex = "#245fac";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#3683ec";
                            } else {
                                hex = "#2a6fcd";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#3a89ee";
                            } else {
                                hex = "#226bc6";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#2776da";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                } else if (csuerte1 == 2) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#b31111";
                            } else {
                                hex = "#7a0101";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#a70a0a";
                            } else {
                                hex = "#890202";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#a90b0b";
                            } else {
                                hex = "#840202";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#950202";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                } else if (csuerte1 == 3) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#faa645";
                            } else {
                                hex = "#cb791b";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#fc9e31";
                            } else {
                                hex = "#df7f11";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#faa13c";
                            } else {
                                hex = "#d57b15";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#e68a20";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                } else if (csuerte1 == 4) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#9decaf";
                            } else {
                                hex = "#67bf7b";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#90e5a3";
                            } else {
                                hex = "#6dc481";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#92e7a5";
                            } else {
                                hex = "#68b97b";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#7ed592";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }

                } else if (csuerte1 == 5) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#bb0fa9";
                            } else {
                                hex = "#7c036f";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#a60695";
                            } else {
                                hex = "#8f027f";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#ae149e";
                            } else {
                                hex = "#8c0d7f";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#990289";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }

                } else if (csuerte1 == 6) {

                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#ac0eec";
                            } else {
                                hex = "#680391";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#9206ca";
                            } else {
                                hex = "#7d03ae";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#9905d5";
                            } else {
                                hex = "#7401a2";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#8603bb";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }

                } else if (csuerte1 == 7) {

                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#0dcb4f";
                            } else {
                                hex = "#027a2c";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#04b441";
                            } else {
                                hex = "#019735";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#0ab847";
                            } else {
                                hex = "#028f33";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#01a239";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }

                } else if (csuerte1 == 8) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#99ecdb";
                            } else {
                                hex = "#92cbbf";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#84e3cf";
                            } else {
                                hex = "#6fc5b3";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#7ae8d1";
                            } else {
                                hex = "#62c4af";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#7ad5c2";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                } else if (csuerte1 == 9) {

                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#fbb3b5";
                            } else {
                                hex = "#d88083";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#eba1a3";
                            } else {
                                hex = "#cf8a8c";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#f5a6a8";
                            } else {
                                hex = "#cc888a";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#e19799";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                } else if (csuerte1 == 10) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#fdfecd";
                            } else {
                                hex = "#dee17c";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#fafcb0";
                            } else {
                                hex = "#e3e59b";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#f1f3b6";
                            } else {
                                hex = "#dbdd97";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#f5f7a5";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                } else if (csuerte1 == 11) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#95f0ef";
                            } else {
                                hex = "#24cac7";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#75f3f1";
                            } else {
                                hex = "#3adedb";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#83fcfa";
                            } else {
                                hex = "#2fd6d4";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#41efec";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }

                } else if (csuerte1 == 12) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#fdcf7f";
                            } else {
                                hex = "#d8a347";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#fac568";
                            } else {
                                hex = "#f0b54e";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#f5c776";
                            } else {
                                hex = "#f7b746";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#f5bd5b";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }

                } else if (csuerte1 == 13) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#e19bfc";
                            } else {
                                hex = "#bc57e3";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#d983f9";
                            } else {
                                hex = "#cd65f5";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#dc8ff9";
                            } else {
                                hex = "#ca57f7";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#d372f8";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }

                } else if (csuerte1 == 14) {
                    if (csuerte == v) {
                        if (dificultad == 1 || dificultad == 2) {
                            if (r.nextInt(2) == 0) {
                                hex = "#89fa80";
                            } else {
                                hex = "#12c603";
                            }
                        } else if (dificultad > 6) {
                            if (r.nextInt(2) == 0) {
                                hex = "#5dfd50";
                            } else {
                                hex = "#18dd08";
                            }
                        } else {
                            if (r.nextInt(2) == 0) {
                                hex = "#71f766";
                            } else {
                                hex = "#13d104";
                            }
                        }
                        AnimationComposer.styleTile(hex, gd, botton, si1);
                    } else {
                        hex = "#20f60f";
                        AnimationComposer.styleTile(hex, gd, botton, si2);
                    }
                }
                // v counts tiles row by row across the whole board, which is how csuerte picks a
                // single cell.
                v = v + 1;
                // Margins place each tile by column and row: on a 3-column board at 1080 px the
                // lefts are 0, 342 and 684, and a tile ends at 684 + 324 = 1008.
                params.setMargins(i * uk + i * sizeI, (idx * uk) + idx * sizeI, 0, 0);
                botton.setLayoutParams(params);
                // Each tile gets its own GameClickListener holding the activity and that button.
                botton.setOnClickListener(new GameClickListener(this, botton, 16));
                contenedor.addView(botton);
                // A fresh params object for the next cell keeps the tile just added at its own
                // margins.
                params = new RelativeLayout.LayoutParams(sizeI, sizeI);
            }
        }
    }

}
