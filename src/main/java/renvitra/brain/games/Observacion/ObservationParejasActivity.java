/*
 * Runs a timed pair-matching game: onCreate styles and sizes every view from the screen's pixel
 * size, density and diagonal, and reads an optional TEST extra that switches on a test mode with a
 * countdown label. startGame resets the counters, deals twelve cards from the pajaros asset folder
 * through crearImagenes, and posts an ObservationParejasRunnable to run two seconds later.
 * resetRound starts a round: a worker thread plus a GameTimer that counts down
 * tiempo_milisegundos. SigNivel raises the level and deals a new board with one second less.
 * onBackPressed cancels the pending work, may post an ad runnable, and then finishes.
 */
package renvitra.brain.games.Observacion;

import renvitra.brain.games.R;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import app.animation2.ObservationParejasRunnable;

import app.game.click.GameClickListener;

import app.memory.callbacks.DelayedTextRunnable;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * All game state is held in public fields, and the helper objects built with this activity as an
 * argument (GameTimer, GameClickListener, ObservationParejasRunnable, DelayedTextRunnable) receive
 * the instance itself, so any of them can reach that state.
 */
public class ObservationParejasActivity extends BaseGameActivity {

    public int perfectCount = 0;
    public ProgressBar pb_tiempo;
    public int elapsedTime = 0;
    public final Handler handler = new Handler();
    /**
     * Declared volatile so a write is seen across threads; resetRound and onBackPressed set it on
     * the UI thread, while resetRound also starts a separate thread that is handed this activity.
     */
    public volatile boolean Activo = true;
    /**
     * Static, so one counter is shared by every instance of this activity; resetRound sets it back
     * to 0.
     */
    public static int progressTicks = 0;
    /**
     * Starts false; startGame loads an interstitial only while this is true and the other ad
     * conditions also hold.
     */
    public boolean mostrarpublicidad = false;
    /**
     * crearImagenes sets this to 6, and the deck size is twice this value.
     */
    public int parejas_restantes = 0;
    public ScrollView sv_info;
    public Button btn_iniciar;
    public Button btn_clasificacion;
    public int timeBonus = 0;
    public int missCount = 0;
    public LinearLayout rl_mostrarbotones;
    public RelativeLayout rl_tiempo_agotado;
    public RelativeLayout rl_contenedor;
    public TextView tv_tiempo_agotado;
    public TextView tv_tiempo;
    public TextView recordValue;
    public TextView tv_textopuntaje;
    public TextView tv_record;
    /**
     * Round length in ms: startGame sets 20000, or 15000 in test mode, and each SigNivel call
     * takes 1000 off, so normal level 3 runs for 18000 ms.
     */
    public int tiempo_milisegundos;
    public CountDownTimer temporizadorParejas;
    public boolean rondaPerfecta = true;
    /**
     * Twelve asset file names in deal order; position i is the image of the card whose tag is "i".
     */
    public ArrayList<String> imagenesRecortadas;
    /**
     * Cards in creation order, so index i here matches imagenesRecortadas.get(i) and the card's
     * tag.
     */
    public ArrayList<ImageView> cardViews;
    public TextView lbl_titulo_puntos;
    public TextView lbl_titulo_porcentaje;
    public TextView lbl_titulo_bonus;
    public TextView lbl_titulo_nivel;
    public TextView lbl_puntos;
    public TextView lbl_porcentaje;
    public TextView lbl_bonus;
    public TextView lbl_nivel;
    public Typeface fuenteClarendo;
    public Typeface fuenteCrayon;
    public SharedPreferences mPrefs;
    public boolean vibrar;
    public boolean sonido;
    public Animation moveup;
    public Animation aparecer;
    public Animation pulso;
    public Animation moveLeft;
    public Animation Anim_rebotar;
    public Animation counterAnimation;

    public final String gameKey = "obsv_parejas";

    public int flippedCount = 0;
    public int firstIndex = 0;
    public boolean paused;
    /**
     * Stays null outside test mode; when it is non-null, startGame begins at level 6 with 15000
     * ms, no interstitial is loaded, and onBackPressed takes its own ad path.
     */
    public String bundlevalue = null;
    public Button btn_siguiente_nivel;
    /**
     * The first number the test-mode countdown label shows.
     */
    public int testCountdown = 3;
    /**
     * Reset to 1 (6 in test mode) by startGame and raised by one in each SigNivel call.
     */
    public int nivel = 1;

    public TextView tv_puntos;
    public RelativeLayout rl_Tablero;
    public TextView recordLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(R.layout.activity_observation_parejas);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both settings default to true when the user never stored them.
        vibrar = mPrefs.getBoolean("Vibracion", true);
        sonido = mPrefs.getBoolean("Sonido", true);

        moveup = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.subir_panel);
        pulso = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_normal);
        aparecer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);
        moveLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.salir_categoria);
        Anim_rebotar = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rebote_entrada);
        counterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_contador);

        // The two typefaces are loaded once here and shared by every label styled below.
        fuenteClarendo = Typeface.createFromAsset(ObservationParejasActivity.this.getAssets(), "fonts/CLARENDO.TTF");
        fuenteCrayon = Typeface.createFromAsset(ObservationParejasActivity.this.getAssets(), "fonts/Crayon_Crumble.ttf");

        btn_iniciar = (Button) findViewById(R.id.btn_iniciar);
        btn_iniciar.setTypeface(fuenteClarendo);
        btn_iniciar.setPaintFlags(btn_iniciar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow's blur radius and both offsets are 7% of the text size, so a 40 px label gets
        // a 2 px shadow.
        int escala = (int) (0.07 * btn_iniciar.getTextSize());
        btn_iniciar.setShadowLayer(escala, escala, escala, Color.BLACK);

        tv_record = (TextView) findViewById(R.id.txt_record);
        tv_record.setTypeface(fuenteClarendo);
        tv_record.setPaintFlags(tv_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // escala is now 5% of the record label's size, and this smaller value is the one reused
        // for tv_puntos, tv_tiempo and tv_textopuntaje.
        escala = (int) (0.05 * tv_record.getTextSize());
        tv_record.setShadowLayer(escala, escala, escala, Color.BLACK);

        rl_contenedor = (RelativeLayout) findViewById(R.id.layout_contenedor_parejas);

        tv_puntos = (TextView) findViewById(R.id.txt_puntos);
        tv_puntos.setTypeface(fuenteClarendo);
        tv_puntos.setPaintFlags(tv_puntos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tv_puntos.setShadowLayer(escala, escala, escala, Color.BLACK);

        tv_tiempo = (TextView) findViewById(R.id.txt_tiempo);
        tv_tiempo.setTypeface(fuenteClarendo);
        tv_tiempo.setPaintFlags(tv_tiempo.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tv_tiempo.setShadowLayer(escala, escala, escala, Color.BLACK);

        btn_siguiente_nivel = (Button) findViewById(R.id.btn_siguiente_nivel);
        btn_siguiente_nivel.setTypeface(fuenteClarendo);
        btn_siguiente_nivel.setPaintFlags(btn_siguiente_nivel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Derived from btn_iniciar rather than btn_siguiente_nivel, so both buttons get the same shadow.
        int escalaBoton = (int) (0.07 * btn_iniciar.getTextSize());
        btn_siguiente_nivel.setShadowLayer(escalaBoton, escalaBoton, escalaBoton, Color.BLACK);

        pb_tiempo = (ProgressBar) findViewById(R.id.pb_tiempo);

        tv_textopuntaje = (TextView) findViewById(R.id.txt_texto_puntaje);
        tv_textopuntaje.setTypeface(fuenteClarendo);
        tv_textopuntaje.setPaintFlags(tv_textopuntaje.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tv_textopuntaje.setShadowLayer(escala, escala, escala, Color.BLACK);

        sv_info = (ScrollView) findViewById(R.id.scroll_info);

        TextView tv_tituloparejas = (TextView) findViewById(R.id.txt_titulo_parejas);
        tv_tituloparejas.setTypeface(fuenteClarendo);
        tv_tituloparejas.setPaintFlags(tv_tituloparejas.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView tv_parejas = (TextView) findViewById(R.id.txt_parejas);
        tv_parejas.setTypeface(fuenteClarendo);
        tv_parejas.setPaintFlags(tv_parejas.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordLabel = (TextView) findViewById(R.id.txt_estado);
        recordLabel.setTypeface(fuenteClarendo);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordValue = (TextView) findViewById(R.id.txt_mensaje);
        recordValue.setTypeface(fuenteClarendo);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btn_clasificacion = (Button) findViewById(R.id.btn_accion);

        rl_mostrarbotones = (LinearLayout) findViewById(R.id.layout_opciones);

        rl_tiempo_agotado = (RelativeLayout) findViewById(R.id.layout_instrucciones);

        tv_tiempo_agotado = (TextView) findViewById(R.id.txt_instrucciones);
        tv_tiempo_agotado.setTypeface(fuenteClarendo);

        rl_Tablero = (RelativeLayout) findViewById(R.id.layout_tablero);

        lbl_titulo_puntos = (TextView) findViewById(R.id.txt_tecla1);
        lbl_titulo_puntos.setTypeface(fuenteCrayon);

        lbl_titulo_porcentaje = (TextView) findViewById(R.id.txt_imagen2);
        lbl_titulo_porcentaje.setTypeface(fuenteCrayon);

        lbl_titulo_bonus = (TextView) findViewById(R.id.txt_tecla2);
        lbl_titulo_bonus.setTypeface(fuenteCrayon);

        lbl_titulo_nivel = (TextView) findViewById(R.id.txt_imagen4);
        lbl_titulo_nivel.setTypeface(fuenteCrayon);

        lbl_puntos = (TextView) findViewById(R.id.txt_tecla5);
        lbl_puntos.setTypeface(fuenteCrayon);

        lbl_porcentaje = (TextView) findViewById(R.id.txt_imagen6);
        lbl_porcentaje.setTypeface(fuenteCrayon);

        lbl_bonus = (TextView) findViewById(R.id.txt_tecla6);
        lbl_bonus.setTypeface(fuenteCrayon);

        lbl_nivel = (TextView) findViewById(R.id.txt_imagen8);
        lbl_nivel.setTypeface(fuenteCrayon);

        int anchopantalla = ScreenUtils.getScreenWidth(this);
        int altopantalla = ScreenUtils.getScreenHeight(this);
        double pulgadas = ScreenUtils.getScreenInches(this);

        ViewGroup.LayoutParams parametrosEscena = rl_contenedor.getLayoutParams();
        double espacio = 0.92;
        // The game container takes 92% of the screen width, so a 1080 px screen gives (int) 993.6
        // = 993 px.
        parametrosEscena.width = (int) (espacio * anchopantalla);

        ViewGroup.LayoutParams parametrorecord = tv_record.getLayoutParams(); // obtenemos los parámetros de diseño
        // The record label is a square one fifteenth of the screen height, which is 128 px on a
        // 1920 px screen.
        parametrorecord.height = altopantalla/15;
        parametrorecord.width = altopantalla/15;

        int maximotiempo=25;
        // The division is done on ints before widening to double, so a 1920 px height gives 76 and
        // not 76.8.
        espacio = altopantalla/maximotiempo;
        pb_tiempo.getLayoutParams().height = (int) espacio;
        RelativeLayout.LayoutParams parametrocronometro = (RelativeLayout.LayoutParams)pb_tiempo.getLayoutParams(); // obtenemos los parámetros de diseño de la barra
        int menosmargenizquierdo=altopantalla/30;
        // The negative left margin of height/30 (64 px at 1920) pulls the bar past its parent's
        // left edge.
        parametrocronometro.setMargins(-menosmargenizquierdo, 0, 0, 0);//margen izquierdo negativo
        RelativeLayout cp_maximo = (RelativeLayout) findViewById(R.id.layout_maximo);
        cp_maximo.getLayoutParams().height = (int) (altopantalla/13);

        ViewGroup.LayoutParams parametrochico = btn_iniciar.getLayoutParams();
        int cambio = anchopantalla/4;
        // Width is a quarter of the screen times 2.4: 1080/4 = 270, and 270 * 2.4 = 648 px; the
        // height is 1080/5.8, truncated to 186.
        cambio = (int) (cambio*2.4);
        parametrochico.width = cambio;
        parametrochico.height = (int) (anchopantalla/5.8);
        btn_siguiente_nivel.getLayoutParams().width = parametrochico.width;
        btn_siguiente_nivel.getLayoutParams().height = parametrochico.height;

        cp_maximo = (RelativeLayout) findViewById(R.id.layout_final);
        // Integer division comes first: 1080/7 = 154, times 6 = 924 px, not 925.7.
        int vertamciplo = anchopantalla/7;
        vertamciplo = vertamciplo*6;
        cp_maximo.getLayoutParams().width = vertamciplo;
        // 1920/5*2 gives 384*2 = 768 px, two fifths of the height.
        cp_maximo.getLayoutParams().height = altopantalla/5*2;
        rl_Tablero.getLayoutParams().width = vertamciplo;
        rl_Tablero.getLayoutParams().height = altopantalla/5*2;
        // The info scroll view is given three fifths of the height only while ads are shown;
        // otherwise it keeps its layout size.
        if(!AppFlags.adsRemoved)
            sv_info.getLayoutParams().height = altopantalla/5*3;

        ImageView iv = (ImageView) findViewById(R.id.img_resultado);
        // On a 1080 px screen the result image is 135 px tall and 360 px wide.
        iv.getLayoutParams().height = anchopantalla/8;
        iv.getLayoutParams().width = anchopantalla/3;

        DisplayMetrics met = getResources().getDisplayMetrics();
        // Text sizes come in three tiers: large fixed sizes above 6.5 inches, small sizes for
        // small dense screens, and for other screens shorter than 800 px only new button margins
        // and one text size.
        if(pulgadas>6.5) {
            tv_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
            btn_iniciar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34f);
            btn_siguiente_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP,34f);
            tv_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
            tv_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP,32f);
            lbl_titulo_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            lbl_titulo_porcentaje.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            lbl_titulo_bonus.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            lbl_titulo_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            lbl_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            lbl_porcentaje.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            lbl_bonus.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            lbl_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP,42f);
            tv_tituloparejas.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
            tv_parejas.setTextSize(TypedValue.COMPLEX_UNIT_SP,26f);
            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,30f);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,32f);
            tv_tiempo_agotado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22f);
        }
        else{
            // Screens count as small and dense when they are under 1000 px tall at 320 dpi or
            // more, or under 1000 px wide above 400 dpi.
            if((altopantalla<1000 && met.densityDpi>=320) || (anchopantalla<1000 && met.densityDpi>400)) {
                tv_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                btn_iniciar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                btn_siguiente_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                tv_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                lbl_titulo_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                lbl_titulo_porcentaje.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                lbl_titulo_bonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                lbl_titulo_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                lbl_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                lbl_porcentaje.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                lbl_bonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                lbl_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                tv_tituloparejas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                tv_parejas.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tv_tiempo_agotado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            }
            else{
                if(altopantalla<800)
                {
                    //Reacomodar botonos
                    RelativeLayout.LayoutParams Params_Boton = (RelativeLayout.LayoutParams)btn_iniciar.getLayoutParams();

                    final float scale = getResources().getDisplayMetrics().density;
                    // Converts 5 dp to pixels, rounded to nearest: density 2.0 gives 10 px, and
                    // the 12 dp below gives 24 px.
                    int pixelesInguales = (int) (5*scale + 0.5f);
                    Params_Boton.setMargins(0,0,0,pixelesInguales);
                    btn_iniciar.setLayoutParams(Params_Boton);

                    Params_Boton = (RelativeLayout.LayoutParams)btn_siguiente_nivel.getLayoutParams();

                    pixelesInguales = (int) (12*scale + 0.5f);
                    Params_Boton.setMargins(0, pixelesInguales, 0, 0);
                    btn_siguiente_nivel.setLayoutParams(Params_Boton);

                    tv_tiempo_agotado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                }
            }

        }

        parametrochico = btn_iniciar.getLayoutParams();
        espacio = anchopantalla/6;
        cambio = parametrochico.height;
        // With a 1080 px width this button is 180 px wide, and 99% of a 186 px height is 184 px.
        btn_clasificacion.getLayoutParams().width = (int) espacio;
        // The leaderboard button is a sixth of the width and 99% as tall as the start button set above.
        btn_clasificacion.getLayoutParams().height = (int) (cambio*0.99);

        Bundle bundle = getIntent().getExtras();
        // With no extras the activity runs in normal mode and bundlevalue stays null.
        if(bundle!=null) {
            bundlevalue = bundle.getString("TEST");
            if(bundlevalue.equals("test")){
                // Test mode hides the start button, leaderboard button and info panel, and shows
                // the countdown label in their place.
                btn_iniciar.setVisibility(View.INVISIBLE);
                btn_clasificacion.setVisibility(View.INVISIBLE);
                sv_info.setVisibility(View.INVISIBLE);
                TextView txt_tuto = (TextView) findViewById(R.id.txt_tutorial);
                txt_tuto.setTypeface(fuenteClarendo);
                txt_tuto.setPaintFlags(txt_tuto.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                txt_tuto.setText(String.valueOf(testCountdown));
                txt_tuto.startAnimation(counterAnimation);
                Handler handler = new Handler();
                Runnable r = new DelayedTextRunnable(ObservationParejasActivity.this, 2, txt_tuto);
                // The countdown label shows testCountdown (3) right away and is updated after 1800
                // ms.
                handler.postDelayed(r, 1800);
            }

        }

        // A first interstitial is loaded only when ads are on, the shared AdCounter has reached 2,
        // and not in test mode.
        if(!AppFlags.adsRemoved && (AdCounter.count>=2) && bundlevalue==null)
            loadInterstitial();

    }

    /**
     * Starts a timed round: resets the shared static tick counter and the progress, starts the
     * worker thread, then the countdown of tiempo_milisegundos ticking every 20 ms. progressTicks is
     * static, so it is shared by every instance of this activity.
     */
    public static void resetRound(ObservationParejasActivity self) {
        self.Activo = true;
        progressTicks = 0;
        self.elapsedTime = 0;
        // With GameTimer ticking every 20 ms, a 20000 ms round gives 1000 ticks, the same as the
        // bar's maximum.
        self.pb_tiempo.setMax(1000);
        // The worker runs off the UI thread and is given this activity with the argument 2.
        Thread threadParejas = new Thread(new ObservationParejasRunnable(self, 2));
        threadParejas.start();
        self.tv_tiempo.setVisibility(View.VISIBLE);
        self.rl_contenedor.setVisibility(View.VISIBLE);
        self.rondaPerfecta = true;
        // The running timer is kept in temporizadorParejas so onBackPressed can cancel it.
        self.temporizadorParejas = new GameTimer(self, self.tiempo_milisegundos, 20).start();
    }

    /**
     * Decodes an asset image; a failed open and a null decode are both turned into an IOException,
     * so callers handle only that one exception type.
     */
    public final Bitmap loadBitmap(String nombreImagen) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable=true;
            InputStream inStream = getAssets().open(nombreImagen);
            Bitmap bitmap = BitmapFactory.decodeStream(inStream, null, options);
            // decodeStream returns null for data it cannot decode; this throw is caught by the
            // catch below, so the message ends up with the prefix twice.
            if(bitmap==null) {
                throw new IOException( "File cannot be opened: It's value is null" );
            }
            return bitmap;
        } catch(IOException e) {
            throw new IOException( "File cannot be opened: "+e.getMessage() );
        }
    }

    /**
     * Handler for the next-level button: clears the old cards, deals a new board, and posts an
     * ObservationParejasRunnable with argument 4.
     */
    public void SigNivel(View v) {
        nivel++;
        ((RelativeLayout) findViewById(R.id.layout_imagenes)).removeAllViews();
        btn_siguiente_nivel.setVisibility(View.INVISIBLE);
        // Each level is one second shorter than the last, so normal level 2 runs for 19000 ms.
        tiempo_milisegundos -= 1000;
        tv_tiempo.setVisibility(View.INVISIBLE);
        crearImagenes();
        // The delay is a tenth of the new round time: 1900 ms for 19000.
        new Handler().postDelayed(new ObservationParejasRunnable(this, 4), tiempo_milisegundos / 10);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // delayHandler stays null until startGame has run; removing delayRunnable keeps its
        // pending start from running after the player leaves.
        if(delayHandler!=null)
            delayHandler.removeCallbacks(delayRunnable);
        if(temporizadorParejas!=null)
            temporizadorParejas.cancel();
        Activo = false;
        // In test mode the ad runnable with argument 0 is posted without checking AdCounter, and
        // the counter is not changed.
        if(bundlevalue!=null) {
            if(!AppFlags.adsRemoved) {
                new Handler().postDelayed(new ObservationParejasRunnable(this, 0), 50);
            }
        } else if(!AppFlags.adsRemoved) {
            // AdCounter.count is a counter shared across activities: the interstitial path runs only once
            // it reaches 2, and below that, leaving the game only increments it.
            if(AdCounter.count>=2) {
                Handler handler = new Handler();
                Runnable r = new ObservationParejasRunnable(this, 1);
                handler.postDelayed(r, 50);
            } else
                AdCounter.count++;
        }
        // finish comes after the 50 ms posts, which are queued on the main thread's handler.
        finish();
        this.overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
    }

    @Override
    public final void onPause(){
        super.onPause();
        // paused only records whether the activity is in the foreground; other objects holding
        // this activity can read it.
        paused = true;
    }

    @Override
    public final void onResume(){
        super.onResume();
        paused = false;
        if(!AppFlags.adsRemoved)
            try {
                // The AdManager is created on the first resume only and reused after that; the
                // banner is asked to load on every resume.
                if(interstitialManager == null)
                    interstitialManager = new AdManager(this);
                loadBannerAd();
            } catch(Exception ex) {
                // No se necesita hacer nada si falla cargar el banner de
                // anuncios
            }
    }

    public int hitCount=0;
    public int startButtonLeft =0;
    public int score=0;


    /**
     * Start-button handler: resets every counter and the level, hides the menu views, deals a new
     * board, and after 2000 ms runs the delayed ObservationParejasRunnable with argument 3.
     */
    public void startGame(View v) {
        if(mostrarpublicidad && !AppFlags.adsRemoved && (AdCounter.count>=2)  && bundlevalue==null)
            loadInterstitial();

        rl_tiempo_agotado.clearAnimation();
        rl_tiempo_agotado.setVisibility(View.INVISIBLE);
        // Test mode starts at level 6 with 15000 ms, the time normal play reaches after five
        // SigNivel calls.
        if (bundlevalue != null) {
            nivel = 6;
            tiempo_milisegundos = 15000;
        } else {
            nivel = 1;
            tiempo_milisegundos = 20000;
        }

        flippedCount = 0;
        firstIndex = 0;
        hitCount = 0;
        missCount = 0;
        score = 0;
        perfectCount = 0;
        sv_info.setVisibility(View.INVISIBLE);
        btn_iniciar.setVisibility(View.INVISIBLE);
        btn_clasificacion.setVisibility(View.INVISIBLE);
        rl_Tablero.clearAnimation();
        rl_Tablero.setVisibility(View.INVISIBLE);

        rl_mostrarbotones.setVisibility(View.INVISIBLE);

        ((RelativeLayout) findViewById(R.id.layout_imagenes)).removeAllViews();
        tv_puntos.setVisibility(View.VISIBLE);
        // score was just zeroed, so the label shows the points string followed by 0.
        tv_puntos.setText(getString(R.string.puntos)+score);


        // Old cards are removed just above, before this call, so a restart does not stack a new
        // board on the previous one.
        crearImagenes();


        // Both objects are stored in fields so onBackPressed can remove the pending callback.
        delayHandler = new Handler();
        delayRunnable = new ObservationParejasRunnable(this, 3);
        delayHandler.postDelayed(delayRunnable, 2000);
    }

    public Handler delayHandler;
    public ObservationParejasRunnable delayRunnable;

    /**
     * Builds a 3 x 4 grid of twelve square cards: six random images from the pajaros folder, each
     * placed twice and shuffled into random positions.
     */
    public final void crearImagenes() {
        String[] imagenes;
        try {
            // If listing fails the array is left null.
            imagenes = getResources().getAssets().list("pajaros");
        } catch (IOException e) {
            e.printStackTrace();
            imagenes = null;
        }

        // Se eligen 6 imágenes al azar y cada una se agrega dos veces (6 parejas)
        imagenesRecortadas = new ArrayList<String>();
        // The folder needs at least six entries, because the loop below reads indexes 0 to 5 of
        // the shuffled list.
        ArrayList<String> todasImagenes = new ArrayList<String>(Arrays.asList(imagenes));
        Collections.shuffle(todasImagenes);
        parejas_restantes = 6;
        for(int i=0; i<6;i++){
            imagenesRecortadas.add(todasImagenes.get(i));
            imagenesRecortadas.add(todasImagenes.get(i));
        }
        // The second shuffle spreads each pair over random grid positions; without it, matching
        // cards would always sit next to each other.
        Collections.shuffle(imagenesRecortadas);

        cardViews = new ArrayList<ImageView>();
        int anchopantalla = ScreenUtils.getScreenWidth(this);
        int altopantalla = ScreenUtils.getScreenHeight(this);
        RelativeLayout rl_imagenes = (RelativeLayout) findViewById(R.id.layout_imagenes);
        ((RelativeLayout.LayoutParams) rl_imagenes.getLayoutParams()).setMargins(0, altopantalla / 30, 0, 0);
        // The deck is twice the pair count: 2 * 6 = 12 cards.
        int cantidad_imagenes = parejas_restantes*2;
        // Each card is a square one fifth of the screen width, so four columns use 80% of it: 216
        // px on a 1080 px screen.
        int h = anchopantalla / 5;
        int secuencia = -1;

        // 12 / 4 = 3 rows.
        for (int x = 0; x < (cantidad_imagenes/4); x++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(h,h);
            int siguiente;
            // The column index is not simply increased by one; it moves to whatever
            // TextFormatter.appendNext returns.
            for (int z = 0; z < 4; z = siguiente) {
                secuencia++;
                ImageView img= new ImageView(this);
                StringBuilder id = new StringBuilder();
                siguiente = TextFormatter.appendNext(x, 1, id, z, 1);
                // The view id is the integer parsed from the digits appendNext wrote into id,
                // followed by its return value.
                img.setId(Integer.valueOf(id.append(String.valueOf(siguiente)).toString()));
                Bitmap myBitmap;
                try {
                    myBitmap = loadBitmap("pajaros/"+imagenesRecortadas.get(secuencia));
                } catch (IOException e) {
                    e.printStackTrace();
                    myBitmap = null;
                }
                // A card whose image failed to load gets a null bitmap and stays blank.
                img.setImageBitmap(myBitmap);
                // Cards start disabled and unselected, so taps do nothing until something enables
                // them.
                img.setEnabled(false);
                // The tag stores the card's index into imagenesRecortadas as a string, which links
                // a view to its image name.
                img.setTag(String.valueOf(secuencia));
                int margin = z* h;
                int margin_alto = x* h;
                // Each card sits at column*h, row*h: with h = 216, row 2 column 3 goes to left 648
                // and top 432.
                params.setMargins(margin, margin_alto, 0, 0);
                img.setLayoutParams(params);
                img.setSelected(false);
                // Every card gets its own GameClickListener, built with the card, this activity
                // and the argument 19.
                img.setOnClickListener(new GameClickListener(this, img,19));
                cardViews.add(img);
                rl_imagenes.addView(img);
                // A new LayoutParams is made for each card; reusing one object would give every
                // card the last margins that were set.
                params = new RelativeLayout.LayoutParams(h,h);
            }


        }
    }

}
