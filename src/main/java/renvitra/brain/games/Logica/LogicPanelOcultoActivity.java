/*
 * Runs a grid puzzle screen where the player picks one of three difficulties and either an open
 * (count-up) mode or a timed mode. startGame then builds a board of numbered cells with
 * generarCeldas, labels each cell with pintarCeldas, and starts either the Chronometer or a timer
 * object kept in contador. Board and result state live in public fields. The static helpers
 * showResult, playSound and bloquearTablero read and write those fields through the activity they
 * receive, as do the click listeners and runnables handed this activity. showResult reads
 * finished, resuelto, tiempoAgotado and milisegundos, shows the result panel, submits scores and
 * achievements when signed in, and stores a best time per difficulty under the key in record.
 * Lifecycle methods pause and resume the chronometer and manage ads.
 */
package renvitra.brain.games.Logica;

import text.TextFormatter;

import app.games.BaseGameActivity;

import renvitra.brain.games.R;

import app.game.click.GameClickListener2;
import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.ProductInfo;

import scores.ScoreStore;

import app.tasks.TaskRunnable;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.HiddenPanelEndRunnable;
import app.animation.MediaCompletionListener;

import app.onboarding.GameTimer;

import com.google.android.gms.internal.play_billing.AdCounter;

import strings.StringUtils;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Activity for the hidden panel game. Its state is kept in public fields so helper classes
 * constructed with this activity can read and change it.
 */
public class LogicPanelOcultoActivity extends BaseGameActivity {
	public Typeface fuenteClarendo, fuenteCrayon;
	public Animation animSalida, animAparecer, animZoomContador, animRebote;
	/**
	 * rows and columns are set by generarCeldas and give the board size that pintarCeldas and
	 * bloquearTablero loop over. They keep their last values when dificultad is not 1, 2 or 3.
	 */
	public int rows, columns;
	public DisplayMetrics metrics;
	public ScrollView scrollInfo;
	public LinearLayout layoutOpciones;
	public TextView etiquetaTiempo, etiquetaNivel, etiquetaResultado, textoReloj, mensajeRecord, mensajeTiempoRecord, instrucciones;
	public TextView resultadoTiempo, resultadoDificultad, resultadoEstado;
	/**
	 * Every cell code of the current board in shuffled order; the first mina entries become
	 * hiddenCells.
	 */
	public ArrayList<String> allCells;
	public Chronometer cronometro;
	public Button botonMedio, botonDificil, botonReloj, botonFacil, botonJugar, botonMarcadores;
	public RelativeLayout panelDificultad, tablero, panelResultado, rlInstrucciones;
	/**
	 * hiddenCells holds the randomly chosen cells that pintarCeldas counts around.
	 * celdasDescubiertas starts empty for each new board.
	 */
	public ArrayList<String> hiddenCells, celdasDescubiertas;
	public TextView textoCuentaAtras, timer;
	/**
	 * Stays null unless the intent carries a "TEST" extra. When it is non-null, startGame,
	 * onPause, onResume and showResult take their timed-mode paths.
	 */
	public String testMode = null;
	/**
	 * finished becomes true in showResult and makes the next startGame reload the interstitial.
	 * resuelto picks between the completed and failed result. pause mirrors onPause and onResume.
	 */
	public boolean vibracionActiva, soundEnabled, finished = false,
			pause = false, ltpoActivo, resuelto = false;
	/**
	 * scoreUploaded is true only between a leaderboard submission and the end of the same
	 * showResult call, so the record stored in between carries it. tiempoAgotado makes showResult
	 * print the full limit and is reset there.
	 */
	public boolean scoreUploaded = false, tiempoAgotado = false;
	/**
	 * tiempo is the time limit in ms for the chosen difficulty (180000 ms = 3 min for easy).
	 * botonIzquierda caches the play button's first left position, with 0 meaning not yet taken.
	 */
	public int tiempo = 180000, botonIzquierda = 0;
	/**
	 * showResult reads milisegundos as elapsed time in open mode and as time left otherwise. pausa
	 * is the elapsedRealtime stamp taken in onPause.
	 */
	public long milisegundos = 0L, pausa = 0L;
	public SharedPreferences settings;
	/**
	 * dificultad 1, 2 or 3 chooses the board size, the limit and the record key. cuentaAtrasTest
	 * is the first number shown in the test-mode countdown.
	 */
	public int dificultad = 1, cuentaAtrasTest = 3;
	/**
	 * Holds the started timer of timed mode. It stays null until the first timed game, and
	 * onBackPressed uses that to choose which clock to stop.
	 */
	public CountDownTimer contador;
	/**
	 * ScoreStore key for the best time of the current difficulty, set together with dificultad and
	 * tiempo.
	 */
	public String record = "poculto_facil";

	/**
	 * Stops the clock the game is running, posts an end runnable when ads are not removed, then
	 * finishes with a custom transition. If contador exists it is cancelled; otherwise the
	 * chronometer is stopped only in open mode outside test mode.
	 */
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		
		if (contador != null) {
			contador.cancel();
		} else if (testMode == null && ltpoActivo == false) {
			cronometro.stop();
		}
		
		// In test mode the end runnable is posted with mode 1 and AdCounter is left unchanged.
		if (testMode != null) {
			if (!AppFlags.adsRemoved) {
				new Handler().postDelayed(new HiddenPanelEndRunnable(this, 1), 50L);
			}
		} else {
			if (!AppFlags.adsRemoved) {
				// AdCounter.count counts exits. At 2 or more the end runnable with mode 2 is posted after
				// 50 ms; below 2 the counter is only incremented.
				if (AdCounter.count >= 2) {
					new Handler().postDelayed(new HiddenPanelEndRunnable(this, 2), 50L);
				} else {
					AdCounter.count++;
				}
			}
		}
		finish();
		// The exit transition uses the same resource as animation animSalida.
		overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
	}

	/**
	 * Reads three preference flags, loads animations and fonts, then binds and styles the views
	 * and sizes them from the screen size. It finishes by handling a test-mode intent and
	 * preloading an interstitial. Text sizes come in three tiers: screens over 6.5 inches, low-dpi
	 * screens, and screens under 800 px tall; other screens keep the layout's sizes.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logic_panel_oculto);

		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// All three flags default to true when never saved, so a fresh install starts with
		// vibration, sound and the timed mode on.
		vibracionActiva = settings.getBoolean("Vibracion", true);
		soundEnabled = settings.getBoolean("Sonido", true);
		ltpoActivo = settings.getBoolean("LTPO", true);

		// Animaciones
		animAparecer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);
		animSalida = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.salir_categoria);
		animRebote = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rebote_entrada);
		animZoomContador = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_contador);
		// Fuentes especiales.
		fuenteClarendo = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
		fuenteCrayon = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
		// Panel de botones dificultad.

		panelDificultad = (RelativeLayout) findViewById(R.id.layout_panel_oculto);

		botonFacil = (Button) findViewById(R.id.btn_nivel_facil);
		botonMedio = (Button) findViewById(R.id.btn_nivel_medio);
		botonDificil = (Button) findViewById(R.id.btn_nivel_dificil);

		// Boton principal START.
		botonJugar = (Button) findViewById(R.id.btn_panel_1);
		botonJugar.setTypeface(fuenteClarendo);
		botonJugar.setPaintFlags(botonJugar.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// The shadow radius and both offsets are 7 % of the text size in pixels, truncated; for a
		// 60 px text that is 4 px each.
		botonJugar.setShadowLayer((int) (botonJugar.getTextSize() * 0.07),
				(int) (botonJugar.getTextSize() * 0.07),
				(int) (botonJugar.getTextSize() * 0.07), Color.BLACK);

		// Contador de celdas.
		textoCuentaAtras = (TextView) findViewById(R.id.txt_cabecera);
		textoCuentaAtras.setTypeface(fuenteClarendo);
		textoCuentaAtras.setPaintFlags(textoCuentaAtras.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textoCuentaAtras.setShadowLayer((int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05), Color.BLACK);

		// Texto de temporizador.
		timer = (TextView) findViewById(R.id.txt_tiempo_estado);
		timer.setTypeface(fuenteClarendo);
		timer.setPaintFlags(timer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// The timer, chronometer and clock text take their shadow from textoCuentaAtras's text
		// size rather than their own, so all three match the header.
		timer.setShadowLayer((int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05), Color.BLACK);

		// Temporizador hacia delante.
		cronometro = (Chronometer) findViewById(R.id.crono_panel);
		cronometro.setTypeface(fuenteClarendo);
		cronometro.setPaintFlags(cronometro.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		cronometro.setShadowLayer((int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05), Color.BLACK);

		// Texto caja LTPO.
		textoReloj = (TextView) findViewById(R.id.txt_ltpo);
		textoReloj.setTypeface(fuenteClarendo);
		textoReloj.setPaintFlags(textoReloj.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textoReloj.setShadowLayer((int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05),
				(int) (textoCuentaAtras.getTextSize() * 0.05), Color.BLACK);

		// Cuadro LTPO activo
		botonReloj = (Button) findViewById(R.id.btn_ltpo);
		// The clock button and its label reflect the saved mode; relojClicked flips both and
		// persists the choice.
		if (ltpoActivo) {
			botonReloj.setBackgroundResource(R.drawable.reloj);
			textoReloj.setText(getString(R.string.tiempo_limitado));
		} else {
			botonReloj.setBackgroundResource(R.drawable.reloj_disabled);
			textoReloj.setText(getString(R.string.no_tiempo_limitado));
		}

		//Panel grande para albergar el tablero de juego.
		tablero = (RelativeLayout) findViewById(R.id.layout_panel_3);

		//Panel scroll con el texto de seleccion.
		scrollInfo = (ScrollView) findViewById(R.id.scroll_info);

		// Cuadro de ajustes.
		TextView tt1 = (TextView) findViewById(R.id.txt_titulo1);
		tt1.setTypeface(fuenteClarendo);
		tt1.setPaintFlags(tt1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		TextView tt2 = (TextView) findViewById(R.id.txt_titulo2);
		tt2.setTypeface(fuenteClarendo);
		tt2.setPaintFlags(tt2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		mensajeRecord = (TextView) findViewById(R.id.txt_estado);
		mensajeRecord.setTypeface(fuenteClarendo);
		mensajeRecord.setPaintFlags(mensajeRecord.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		mensajeTiempoRecord = (TextView) findViewById(R.id.txt_mensaje);
		mensajeTiempoRecord.setTypeface(fuenteClarendo);
		mensajeTiempoRecord.setPaintFlags(mensajeTiempoRecord.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		
		botonMarcadores = (Button) findViewById(R.id.btn_accion);
		
		layoutOpciones = (LinearLayout) findViewById(R.id.layout_opciones);
		rlInstrucciones = (RelativeLayout) findViewById(R.id.layout_instrucciones);
		instrucciones = (TextView) findViewById(R.id.txt_instrucciones);
		instrucciones.setTypeface(fuenteClarendo);
		panelResultado = (RelativeLayout) findViewById(R.id.layout_panel_4);
		etiquetaTiempo = (TextView) findViewById(R.id.txt_label_a);
		etiquetaTiempo.setTypeface(fuenteCrayon);
		etiquetaNivel = (TextView) findViewById(R.id.txt_label_b);
		etiquetaNivel.setTypeface(fuenteCrayon);
		etiquetaResultado = (TextView) findViewById(R.id.txt_label_tt5);
		etiquetaResultado.setTypeface(fuenteCrayon);
		resultadoTiempo = (TextView) findViewById(R.id.txt_label_d);
		resultadoTiempo.setTypeface(fuenteCrayon);
		resultadoDificultad = (TextView) findViewById(R.id.txt_label_e);
		resultadoDificultad.setTypeface(fuenteCrayon);
		resultadoEstado = (TextView) findViewById(R.id.txt_resultado_estado);
		resultadoEstado.setTypeface(fuenteCrayon);

		// Coordenadas.
		metrics = getResources().getDisplayMetrics();
		// Screen width and height in pixels and the diagonal in inches drive every size and text
		// tier below.
		int resolucionX = ScreenUtils.getScreenWidth(this);
		int resolucionY = ScreenUtils.getScreenHeight(this);
		double pulg = ScreenUtils.getScreenInches(this);

		// Ancho y alto de boton START.
		botonJugar.getLayoutParams().width = (int) (((resolucionX / 4) * 2.4));
		botonJugar.getLayoutParams().height = (int) (resolucionX / 5.8);

		// Layout inferior
		RelativeLayout rl5 = (RelativeLayout) findViewById(R.id.layout_panel_5);
		// The bottom bar is a thirteenth of the screen height and the clock button is 65 % of that
		// bar; at 1920 px height the bar is 147 px and the button 95 px.
		rl5.getLayoutParams().height = resolucionY / 13;

		// Boton LTPO.
		botonReloj.getLayoutParams().width = (int) (rl5.getLayoutParams().height * 0.65);
		botonReloj.getLayoutParams().height = (int) (rl5.getLayoutParams().height * 0.65);
		// Botones dificultad.
		botonFacil.getLayoutParams().width = resolucionX / 14;
		botonFacil.getLayoutParams().height = resolucionX / 14;
		botonMedio.getLayoutParams().width = resolucionX / 14;
		botonMedio.getLayoutParams().height = resolucionX / 14;
		botonDificil.getLayoutParams().width = resolucionX / 14;
		botonDificil.getLayoutParams().height = resolucionX / 14;
		// Textos seleccion dificultad.
		TextView tw4 = (TextView) findViewById(R.id.txt_nivel_facil);
		TextView tw5 = (TextView) findViewById(R.id.txt_nivel_medio);
		TextView tw6 = (TextView) findViewById(R.id.txt_nivel_dificil);

		// Menu central.
		RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.layout_final);
		// Integer division comes first: 1080 / 7 * 6 = 154 * 6 = 924 px, slightly less than 1080 *
		// 6 / 7. The result panel gets the same size as layout_final.
		rl2.getLayoutParams().width = resolucionX / 7 * 6;
		rl2.getLayoutParams().height = resolucionY / 5 * 2;
		panelResultado.getLayoutParams().width = resolucionX / 7 * 6;
		panelResultado.getLayoutParams().height = resolucionY / 5 * 2;

		// Scroll Menu central
		scrollInfo = (ScrollView) findViewById(R.id.scroll_info);
		// The scroll area height is only forced when ads are shown: (1920 / 6) * 3.3 = 1056 px at
		// 1920 px height.
		if (!AppFlags.adsRemoved) {
			scrollInfo.getLayoutParams().height = (int) ((resolucionY / 6) * 3.3);
		}

		// Imagen de logro
		ImageView imgLogro = (ImageView) findViewById(R.id.img_resultado);
		// The achievement image is a third of the width wide and an eighth high, 360 x 135 px at
		// 1080.
		imgLogro.getLayoutParams().height = resolucionX / 8;
		imgLogro.getLayoutParams().width = resolucionX / 3;

		TextView tw7 = (TextView) findViewById(R.id.txt_tw7);
		tw7.setTypeface(fuenteClarendo);
		TextView tw8 = (TextView) findViewById(R.id.txt_tw8);
		tw8.setTypeface(fuenteClarendo);
		// pulgadas6 and lowDpi select the text and size tier below.
		boolean pulgadas6 = false, lowDpi = false;

		// OBTENCION DEL DENSITY
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The tiers are exclusive and checked in order, so a screen over 6.5 inches uses the large
		// sizes even when it also passes the lowDpi test.
		if (pulg > 6.5) {
			pulgadas6 = true;
		}
		// Example: a 720 x 960 screen at 320 dpi is lowDpi by the first test; a screen 900 px wide
		// at 420 dpi is lowDpi by the second.
		if ((resolucionY < 1000 && metrics.densityDpi >= 320)
				|| (resolucionX < 1000 && metrics.densityDpi > 400)) {
			lowDpi = true;
		}
		if (pulgadas6) {
			// Texto de temporizador.
			textoCuentaAtras.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			cronometro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			textoReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			botonJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);

			// Botones de dificultad.
			botonFacil.getLayoutParams().width = resolucionX / 17;
			botonFacil.getLayoutParams().height = resolucionX / 17;
			botonMedio.getLayoutParams().width = resolucionX / 17;
			botonMedio.getLayoutParams().height = resolucionX / 17;
			botonDificil.getLayoutParams().width = resolucionX / 17;
			botonDificil.getLayoutParams().height = resolucionX / 17;

			tw4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			tw5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			tw6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

			// Textos dentro de la caja.
			etiquetaTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			etiquetaNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			etiquetaResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			resultadoTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			resultadoDificultad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			resultadoEstado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

			// Instrucciones textos.
			((TextView) findViewById(R.id.txt_titulo1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

			tw7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			tw8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

			((TextView) findViewById(R.id.txt_titulo2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

			// Mensajes debajo del boton play.
			mensajeRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			mensajeTiempoRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			
			// Instrucciones.
			instrucciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			
		} else if (lowDpi) {
			// Texto de temporizador.
			textoCuentaAtras.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			cronometro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			textoReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			botonJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

			tw4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			tw5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			tw6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

			// Textos dentro de la caja.
			etiquetaTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			etiquetaNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			etiquetaResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			resultadoTiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			resultadoDificultad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			resultadoEstado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

			// Instrucciones textos.
			((TextView) findViewById(R.id.txt_titulo1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

			tw7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			tw8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

			((TextView) findViewById(R.id.txt_titulo2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

			// Mensajes debajo del boton play.
			mensajeRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mensajeTiempoRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// Localizo el boton para subir las puntuaciones.
			RelativeLayout.LayoutParams parametrosBoton = (RelativeLayout.LayoutParams) botonJugar
					.getLayoutParams();
			final float scale = getResources().getDisplayMetrics().density;
			// 5 dp converted to pixels, rounded to nearest. For example, at density 3.0 this is
			// (int)(15.5) = 15 px. panelDificultad gets the same amount as a negative bottom margin so the two
			// offsets cancel.
			int pixeles = (int) (5 * scale + 0.5f);
			parametrosBoton.setMargins(0, 0, 0, pixeles);
			botonJugar.setLayoutParams(parametrosBoton);

			// Parametros de layout inferior.
			parametrosBoton = (RelativeLayout.LayoutParams) panelDificultad
					.getLayoutParams();
			parametrosBoton.setMargins(0, 0, 0, -pixeles);
			panelDificultad.setLayoutParams(parametrosBoton);
		
			// Instrucciones.
			instrucciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
		} else if (resolucionY < 800) {
			// Localizo el boton para subir las puntuaciones
			RelativeLayout.LayoutParams parametrosBoton = (RelativeLayout.LayoutParams) botonJugar
					.getLayoutParams();
			final float scale = getResources().getDisplayMetrics().density;
			int pixeles = (int) (5 * scale + 0.5f);
			parametrosBoton.setMargins(0, 0, 0, pixeles);
			botonJugar.setLayoutParams(parametrosBoton);

			// Parametros de layout inferior.
			parametrosBoton = (RelativeLayout.LayoutParams) panelDificultad
					.getLayoutParams();
			parametrosBoton.setMargins(0, 0, 0, -pixeles);
			panelDificultad.setLayoutParams(parametrosBoton);
			instrucciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

			tw4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			tw5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			tw6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		}
		// Ajustes en el boton de logros dependiendo del alto del boton play
		int altoBoton = botonJugar.getLayoutParams().height;
		botonMarcadores.getLayoutParams().width = resolucionX / 6;
		botonMarcadores.getLayoutParams().height = (int) (altoBoton * 0.99);
		
		// Capturo los datos del Intent:
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// testMode is taken from the "TEST" extra whenever any extras are present.
			testMode = extras.getString("TEST");
			// Modo de prueba desde ajustes.
			if (testMode.equals("test")) {
				botonReloj.setVisibility(View.INVISIBLE);
				textoReloj.setVisibility(View.INVISIBLE);

				dificultad = 2;
				tiempo = 240000;
				record = "poculto_medio";

				botonJugar.setVisibility(View.INVISIBLE);
				botonMarcadores.setVisibility(View.INVISIBLE);
				scrollInfo.setVisibility(View.INVISIBLE);
				panelDificultad.setVisibility(View.INVISIBLE);

				TextView counter = (TextView) findViewById(R.id.txt_tutorial);
				counter.setTypeface(fuenteClarendo);
				counter.setPaintFlags(counter.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
				// The countdown text starts at cuentaAtrasTest (3) and runs the zoom animation.
				counter.setText(String.valueOf(cuentaAtrasTest));
				counter.startAnimation(animZoomContador);

				new Handler().postDelayed(new TaskRunnable(this, counter, 24, false), 1800L);
			}
		}

		// Carga el intersticial cuando el contador de partidas llega a 2.
		if (!AppFlags.adsRemoved) {
			// Same rule as in startGame: the interstitial is preloaded only once AdCounter.count
			// reaches 2, and never in test mode.
			if (AdCounter.count >= 2) {
				if (testMode == null) {
					loadInterstitial();
				}
			}
		}

	}
	
	/**
	 * Stamps pausa and stops the chronometer only in open mode outside test mode; the timed-mode
	 * timer is not touched here.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		pause = true;
		if (testMode == null && ltpoActivo == false) {
			pausa = SystemClock.elapsedRealtime();
			cronometro.stop();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		pause = false;
		// Moves the base forward by the paused span so the shown elapsed time leaves it out.
		// Example: base 10000, paused at 50000, resumed at 53000 gives base 13000, still 40000 ms
		// elapsed.
		if (testMode == null && ltpoActivo == false) {
			cronometro
					.setBase(cronometro.getBase() + SystemClock.elapsedRealtime()
							- pausa);
			cronometro.start();
		}
		// interstitialManager is created once and reused on later resumes. Any exception from
		// creating it or loading the banner is swallowed so ad failures do not abort the resume.
		if (!AppFlags.adsRemoved) {
			try {
				if (interstitialManager == null) {
					interstitialManager = new AdManager(this);
				}
				loadBannerAd();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Toggles between timed and open mode, updating the button image, the label and the "LTPO"
	 * preference in the same step; commit writes synchronously. The new mode applies from the next
	 * startGame.
	 */
	public void relojClicked(View view) {
		SharedPreferences.Editor editor = settings.edit();
		if (ltpoActivo) {
			botonReloj.setBackgroundResource(R.drawable.reloj_disabled);
			ltpoActivo = false;
			editor.putBoolean("LTPO", false);
			editor.commit();
			textoReloj.setText(getString(R.string.no_tiempo_limitado));
		} else {
			botonReloj.setBackgroundResource(R.drawable.reloj);
			ltpoActivo = true;
			editor.putBoolean("LTPO", true);
			editor.commit();
			textoReloj.setText(getString(R.string.tiempo_limitado));
		}
	}

	/**
	 * Hides the menus and the result, rebuilds the board and starts the clock for the current
	 * mode. generarCeldas must run before pintarCeldas, which needs rows, columns, hiddenCells and
	 * the cell views it creates.
	 */
	public void startGame(View view) {
		// finished is only set by showResult, so the interstitial is reloaded only after a
		// previous game on this screen has ended.
		if (finished) {
			if (!AppFlags.adsRemoved && AdCounter.count >= 2) {
				if (testMode == null) {					
					loadInterstitial();
				}
			}
		}
		
		// clearAnimation stops the appear animation started by showResult before the panel is
		// hidden.
		panelResultado.clearAnimation();
		panelResultado.setVisibility(View.INVISIBLE);
		layoutOpciones.setVisibility(View.INVISIBLE);
		panelDificultad.setVisibility(View.INVISIBLE);
		scrollInfo.setVisibility(View.INVISIBLE);
		botonJugar.setVisibility(View.INVISIBLE);
		botonMarcadores.setVisibility(View.INVISIBLE);
		// Clearing tablero drops the previous board's views. Without this, new cells would get
		// duplicate ids and findViewById could return an old cell.
		tablero.removeAllViews();
		textoReloj.setVisibility(View.INVISIBLE);
		botonReloj.setVisibility(View.INVISIBLE);
		mensajeRecord.setText("");
		mensajeTiempoRecord.setText("");
		// Open mode resets the elapsed and pause stamps and starts the chronometer from now. Timed
		// or test mode starts a GameTimer with tiempo ms and keeps it in contador so onBackPressed
		// can cancel it.
		if (testMode == null && ltpoActivo == false) {
			milisegundos = 0L;
			pausa = 0L;
			timer.setVisibility(View.VISIBLE);
			cronometro.setVisibility(View.VISIBLE);
			cronometro.setBase(SystemClock.elapsedRealtime());
			cronometro.start();
			generarCeldas(dificultad);
			pintarCeldas();
		} else {
			textoCuentaAtras.setVisibility(View.VISIBLE);
			timer.setVisibility(View.VISIBLE);
			generarCeldas(dificultad);
			pintarCeldas();
			contador = new GameTimer(this, tiempo, 2).start();

		}
	}

	/**
	 * Sets the board size and hidden count for the difficulty, picks the hidden cells at random,
	 * then adds one TextView and one ImageView per cell to tablero. Easy is 8 x 8 = 64 cells with
	 * 21 hidden, medium 9 x 8 = 72 with 28, hard 10 x 9 = 90 with 33. Any other value leaves rows
	 * and columns as they were and hides none.
	 */
	public final void generarCeldas(int dificultad) {
		int mina;
		if (dificultad == 1) {
			rows = 8;
			columns = 8;
			mina = 21;
		} else if (dificultad == 2) {
			rows = 9;
			columns = 8;
			mina = 28;
		} else if (dificultad == 3) {
			rows = 10;
			columns = 9;
			mina = 33;
		} else {
			mina = 0;
		}

		// Cell codes are built with the same TextFormatter call used for ids below and in
		// bloquearTablero; the inner while advances j by what appendNext returns.
		allCells = new ArrayList<String>();
		for (int i = 0; i < rows; i++) {
			int j = 0;
			while (j < columns) {
				StringBuilder builder = new StringBuilder();
				j = TextFormatter.appendNext(i, 1, builder, j, 1);
				String cell = TextFormatter.appendNumber(j, builder);
				allCells.add(cell);
			}
		}
		// Shuffling and then taking the first mina entries gives mina distinct random cells; for
		// the three levels mina is always below the cell count.
		Collections.shuffle(allCells);
		hiddenCells = new ArrayList<String>();
		celdasDescubiertas = new ArrayList<String>();
		for (int i = 0; i < mina; i++) {
			hiddenCells.add(allCells.get(i));
		}

		int resolucionX = ScreenUtils.getScreenWidth(this);
		int resolucionY = ScreenUtils.getScreenHeight(this);
		double pulg = ScreenUtils.getScreenInches(this);
		// Cells are squares a ninth of the screen width wide, so the widest board (9 columns)
		// fills the width. Each cell is placed with a top-left margin of (column * width, row *
		// height) inside tablero.
		int ancho = resolucionX / 9;
		// With resolucionX 1080 each cell is 120 px, so 8 columns span 960 px and 9 span 1080 px.
		int alto = ancho;
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);				
		// tablero is centred and placed below the bottom bar layout_panel_5 each time a board is
		// built.
		p.addRule(RelativeLayout.BELOW, R.id.layout_panel_5);
		tablero.setLayoutParams(p);
		tablero.setVisibility(View.VISIBLE);

		for (int i = 0; i < rows; i++) {
			RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(alto,
					ancho);
			int siguiente;
			for (int j = 0; j < columns; j = siguiente) {
				// Cells start disabled; pintarCeldas enables each one after giving it its number.
				final TextView celda = new TextView(this);
				celda.setGravity(Gravity.CENTER);
				ImageView img = new ImageView(this);
				img.setImageResource(R.drawable.customshape_cuadrado);
				StringBuilder builder = new StringBuilder();
				siguiente = TextFormatter.appendNext(i, 1, builder, j, 1);
				// The id is the number formed by the builder text plus siguiente. pintarCeldas
				// later finds cells by the concatenated 1-based row and column, so both must yield
				// the same ids.
				celda.setId(Integer.valueOf(builder.append(String.valueOf(siguiente)).toString()));

				// Same three-tier size test as in onCreate, using the field metrics for density.
				if (pulg > 6.5) {
					celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
				} else if ((resolucionY < 1000 && metrics.densityDpi >= 320)
						|| (resolucionX < 1000 && metrics.densityDpi > 400)) {
					celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				} else {
					celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				}
				celda.setBackgroundColor(Color.WHITE);
				celda.setGravity(Gravity.CENTER);

				celda.setEnabled(false);

				// Margins place the cell at column * width and row * height from tablero's
				// top-left corner; row 2, column 3 with 120 px cells sits at (360, 240).
				p1.setMargins(ancho * j, (alto * i), 0, 0);
				celda.setLayoutParams(p1);
				// The image shares the cell's params, so it covers the cell exactly; it is added
				// after the cell, so it is drawn above it.
				img.setLayoutParams(p1);
				celda.setOnClickListener(new GameClickListener(this,
						celda, 3));
				tablero.addView(celda);
				tablero.addView(img);
				// A new params object is made for the next cell because setMargins changes this
				// one in place and the two views just added still use it.
				p1 = new RelativeLayout.LayoutParams(alto,ancho);
			}
		}
	}

	/**
	 * Enables every cell and sets its text to a number computed from its position and hiddenCells.
	 * Cells are looked up by the id String.valueOf(row) + String.valueOf(column), both 1-based;
	 * row 10, column 3 gives 103, and since columns never exceed 9 no two cells share an id.
	 */
	public final void pintarCeldas() {
		String cellId = ""; 
		int value = 0;

		for (int i = 1; i <= rows; i++) {
			for (int j = 1; j <= columns; j++) {
				cellId = String.valueOf(i)
						+ String.valueOf(j);
				// findViewById returns null when no view has this id, so this loop depends on
				// generarCeldas having produced ids matching the row and column digits.
				TextView tw = (TextView) findViewById(Integer.valueOf(cellId));		
				tw.setEnabled(true);				
				
				// Caso 1: esquina superior(1,1)-inferior(n,n)
				if ((j == 1 || j == columns) && (i == 1 || i == rows)) {
					value = 3;
				}
				// Caso 2: borde (n,n)
				else if ((j == 1 || j == columns)
						&& (i != 1 && i != rows)) {
					value = 5;
				}
				// Caso 3: Base(n,n)
				else if ((j != 1 && j != columns)
						&& (i == 1 || i == rows)) {
					value = 5;
				}
				// Caso 4: Centro
				else {
					value = 8;
				}

				// Each of the eight neighbour positions lowers the value by one when
				// containsWithSuffix reports it in hiddenCells. The positions are j-1 and j+1 in
				// the same row, then j-1, j and j+1 in rows i-1 and i+1. Example: an interior cell
				// with two such neighbours shows 8 - 2 = 6.
				if (TextFormatter.containsWithSuffix(j - 1, new StringBuilder().append(String.valueOf(i)), hiddenCells)) {
					value--;
				}
				if (TextFormatter.containsWithSuffix(j + 1, new StringBuilder().append(String.valueOf(i)), hiddenCells)) {
					value--;
				}
				String filaAnterior = String.valueOf(i - 1);
				if (TextFormatter.containsWithSuffix(j - 1, StringUtils.builderOf(filaAnterior), hiddenCells)) {
					value--;
				}
				if (TextFormatter.containsWithSuffix(j, StringUtils.builderOf(filaAnterior), hiddenCells)) {
					value--;
				}
				if (TextFormatter.containsWithSuffix(j + 1, StringUtils.builderOf(filaAnterior), hiddenCells)) {
					value--;
				}
				String filaSiguiente = String.valueOf(i + 1);
				if (TextFormatter.containsWithSuffix(j - 1, StringUtils.builderOf(filaSiguiente), hiddenCells)) {
					value--;
				}
				if (TextFormatter.containsWithSuffix(j, StringUtils.builderOf(filaSiguiente), hiddenCells)) {
					value--;
				}
				if (TextFormatter.containsWithSuffix(j + 1, StringUtils.builderOf(filaSiguiente), hiddenCells)) {
					value--;
				}
				tw.setText(String.valueOf(value));
			}
		}
	}

	/**
	 * Selects easy: highlights its button and sets a 180000 ms (3 min) limit and the easy record
	 * key. Each selector sets dificultad, tiempo and record together because showResult uses all
	 * three.
	 */
	public void checkedFacil(View view) {// Variar layout de boton y de layout
											// del juego.
		botonFacil.setBackgroundResource(R.drawable.boton_pulsado);
		botonMedio.setBackgroundResource(R.drawable.boton_no_pulsado);
		botonDificil.setBackgroundResource(R.drawable.boton_no_pulsado);
		dificultad = 1;
		tiempo = 180000;
		record = "poculto_facil";
	}

	/**
	 * Medium uses 240000 ms, matching the "4:00" that showResult prints when time runs out.
	 */
	public void checkedMedio(View view) {// Variar layout de boton y de layout
											// del juego.
		botonFacil.setBackgroundResource(R.drawable.boton_no_pulsado);
		botonMedio.setBackgroundResource(R.drawable.boton_pulsado);
		botonDificil.setBackgroundResource(R.drawable.boton_no_pulsado);
		dificultad = 2;
		tiempo = 240000;
		record = "poculto_medio";
	}

	/**
	 * Hard uses 300000 ms, shown as "5:00" when time runs out.
	 */
	public void checkedDificil(View view) {// Variar layout de boton y de layout
											// del juego.
		botonFacil.setBackgroundResource(R.drawable.boton_no_pulsado);
		botonMedio.setBackgroundResource(R.drawable.boton_no_pulsado);
		botonDificil.setBackgroundResource(R.drawable.boton_pulsado);
		dificultad = 3;
		tiempo = 300000;
		record = "poculto_dificil";
	}

	// Muestra el resultado de la partida, sube las puntuaciones y guarda el record.
	public static void showResult(LogicPanelOcultoActivity activity) {
		activity.finished = true;
		if (activity.resuelto) {
			if (activity.isSignedIn()) {
				long tiempoMarcador;
				// Open mode reads milisegundos as elapsed time; timed and test mode subtract it
				// from tiempo. Example: medium timed with 75000 ms left gives 240000 - 75000 =
				// 165000 ms. Any dificultad other than 1 or 2 is submitted to the hard board.
				if (activity.testMode == null && !activity.ltpoActivo) {
					tiempoMarcador = activity.milisegundos;
				} else {
					tiempoMarcador = activity.tiempo - activity.milisegundos;
				}
				if (activity.dificultad == 1) {
					activity.submitScore(activity.getString(R.string.leaderboard_hidden_panel_easy), tiempoMarcador);
				} else if (activity.dificultad == 2) {
					activity.submitScore(activity.getString(R.string.leaderboard_hidden_panel_medium), tiempoMarcador);
				} else {
					activity.submitScore(activity.getString(R.string.leaderboard_hidden_panel_hard), tiempoMarcador);
				}
				// Set before the record is stored below, so insertRecord or updateRecord receives
				// true for this game; it is reset at the end.
				activity.scoreUploaded = true;
				long tiempoLogro;
				if (activity.testMode == null && !activity.ltpoActivo) {
					tiempoLogro = activity.milisegundos;
				} else {
					tiempoLogro = activity.tiempo - activity.milisegundos;
				}
				// Whole seconds come from integer division, so 90999 ms counts as 90 s and unlocks
				// the easy achievement; the else-if chain unlocks at most one.
				if (activity.dificultad == 1 && tiempoLogro / 1000L <= 90L) {
					activity.unlockAchievement(activity.getString(R.string.achievement_hidden_panel_easy));
				} else if (activity.dificultad == 2 && tiempoLogro / 1000L <= 120L) {
					activity.unlockAchievement(activity.getString(R.string.achievement_hidden_panel_medium));
				} else if (activity.dificultad == 3 && tiempoLogro / 1000L <= 180L) {
					activity.unlockAchievement(activity.getString(R.string.achievement_hidden_panel_hard));
				}
				// The completion achievement is incremented for every solved, signed-in game
				// regardless of time.
				if (activity.dificultad == 1) {
					activity.incrementAchievement(activity.getString(R.string.achievement_complete_panel_easy));
				} else if (activity.dificultad == 2) {
					activity.incrementAchievement(activity.getString(R.string.achievement_complete_panel_medium));
				} else {
					activity.incrementAchievement(activity.getString(R.string.achievement_complete_panel_hard));
				}
			} else {
				TextFormatter.savePreference(activity.settings, "todoSubido", "false");
			}
		}
		// The instructions are hidden and the clock toggle is shown again so the mode can be
		// changed before the next game.
		activity.instrucciones.setVisibility(View.INVISIBLE);
		activity.rlInstrucciones.setVisibility(View.INVISIBLE);
		activity.textoReloj.setVisibility(View.VISIBLE);
		activity.botonReloj.setVisibility(View.VISIBLE);
		activity.panelResultado.setVisibility(View.VISIBLE);
		activity.panelResultado.startAnimation(activity.animAparecer);
		long tiempoJugado;
		if (activity.testMode == null && !activity.ltpoActivo) {
			tiempoJugado = activity.milisegundos;
		} else {
			tiempoJugado = activity.tiempo - activity.milisegundos;
		}
		// Example: 165000 ms gives 165 s, minutos 2, segundos 45 and textoSegundos "165"; 65430 ms
		// gives minutos 1, segundos 5 and "65,43".
		long segundosTotales = tiempoJugado / 1000L;
		int minutos = (int) (segundosTotales / 60L);
		int segundos = (int) (segundosTotales - minutos * 60);
		Double decimal = tiempoJugado / 1000.0;
		// "#.##" with a comma as decimal separator, the one the "," checks below look for.
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator(',');
		Format format = new DecimalFormat("#.##", simbolos);
		String textoSegundos = format.format(decimal);
		// When time ran out the full limit is printed instead of the computed time, and the flag
		// is cleared for the next game.
		if (activity.tiempoAgotado) {
			if (activity.dificultad == 1) {
				activity.resultadoTiempo.setText("3:00");
			} else if (activity.dificultad == 2) {
				activity.resultadoTiempo.setText("4:00");
			} else {
				activity.resultadoTiempo.setText("5:00");
			}
			activity.tiempoAgotado = false;
		} else if (minutos < 1) {
			if (textoSegundos.contains(",")) {
				TextFormatter.setDecimalSeconds(segundos, new StringBuilder(), textoSegundos, ",", activity.resultadoTiempo);
			} else {
				TextFormatter.setTextWithSuffix(segundos, new StringBuilder(), ",00", activity.resultadoTiempo);
			}
		} else if (segundos < 10) {
			if (textoSegundos.contains(",")) {
				StringBuilder builder = new StringBuilder();
				TextFormatter.appendClock(minutos, segundos, ":0", builder);
				TextFormatter.setDecimalClock(textoSegundos, ",", builder, activity.resultadoTiempo);
			} else {
				activity.resultadoTiempo.setText(TextFormatter.formatPair(minutos, new StringBuilder(), ":0", segundos, ",00"));
			}
		} else if (textoSegundos.contains(",")) {
			StringBuilder builder = new StringBuilder();
			TextFormatter.appendClock(minutos, segundos, ":", builder);
			TextFormatter.setDecimalClock(textoSegundos, ",", builder, activity.resultadoTiempo);
		} else {
			activity.resultadoTiempo.setText(TextFormatter.formatPair(minutos, new StringBuilder(), ":", segundos, ",00"));
		}
		// Any dificultad other than 1 or 2 is labelled hard.
		if (activity.dificultad == 1) {
			activity.resultadoDificultad.setText(activity.getString(R.string.facil));
		} else if (activity.dificultad == 2) {
			activity.resultadoDificultad.setText(activity.getString(R.string.medio));
		} else {
			activity.resultadoDificultad.setText(activity.getString(R.string.dificil));
		}
		// The status text is green with the completed string when solved and red with the failed
		// string otherwise.
		if (activity.resuelto) {
			activity.resultadoEstado.setTextColor(Color.GREEN);
			activity.resultadoEstado.setText(activity.getString(R.string.completado));
		} else {
			activity.resultadoEstado.setTextColor(Color.RED);
			activity.resultadoEstado.setText(activity.getString(R.string.fallido));
		}
		// The play button moves left by a twelfth of the screen width from the first left position
		// ever recorded, so repeated results do not shift it further. At 1080 px with a left of
		// 216 px the margin becomes 216 - 90 = 126 px. The achievements button is then shown
		// beside it.
		if (activity.isSignedIn()) {
			// Desplazo el boton play para dejar sitio al boton de logros.
			RelativeLayout.LayoutParams parametrosBoton = (RelativeLayout.LayoutParams) activity.botonJugar.getLayoutParams();
			int bottomMargin = parametrosBoton.bottomMargin;
			int left = activity.botonJugar.getLeft();
			if (activity.botonIzquierda == 0) {
				activity.botonIzquierda = left;
			}
			parametrosBoton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			parametrosBoton.setMargins(activity.botonIzquierda - ScreenUtils.getScreenWidth(activity) / 12,
					ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
			activity.botonJugar.setLayoutParams(parametrosBoton);
			activity.botonMarcadores.setVisibility(View.VISIBLE);
			activity.botonMarcadores.setOnClickListener(new GameClickListener2(4, activity));
		}
		// The difficulty panel, play button and options are shown again so a new game can be
		// started from the result.
		activity.panelDificultad.setVisibility(View.VISIBLE);
		activity.botonJugar.setVisibility(View.VISIBLE);
		activity.layoutOpciones.setVisibility(View.VISIBLE);
		// Best-time bookkeeping per difficulty key: a missing record is created with "0" on a loss
		// or with the played time on a win. An existing record is replaced only by a faster win,
		// or by any win when it holds 0.
		ProductInfo registro = ScoreStore.getRecord(activity, activity.record);
		if (registro == null) {
			if (!activity.resuelto) {
				ScoreStore.insertRecord(activity, activity.record, "0", activity.scoreUploaded);
				activity.mensajeRecord.setText(activity.getString(R.string.mejor_tiempo));
				activity.mensajeRecord.setTextColor(Color.parseColor("#FFFFFF"));
				activity.mensajeTiempoRecord.setText("0");
				activity.mensajeTiempoRecord.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				// On a first win the played time in ms is stored as text and shown as a new
				// record.
				ScoreStore.insertRecord(activity, activity.record, String.valueOf(tiempoJugado), activity.scoreUploaded);
				activity.mensajeRecord.setText(activity.getString(R.string.nuevo_record));
				activity.mensajeRecord.setTextColor(Color.parseColor("#DBA901"));
				if (minutos < 1) {
					if (textoSegundos.contains(",")) {
						TextFormatter.setDecimalSeconds(segundos, new StringBuilder(), textoSegundos, ",", activity.mensajeTiempoRecord);
					} else {
						TextFormatter.setTextWithSuffix(segundos, new StringBuilder(), ",00", activity.mensajeTiempoRecord);
					}
				} else if (segundos < 10) {
					if (textoSegundos.contains(",")) {
						StringBuilder builder = new StringBuilder();
						TextFormatter.appendClock(minutos, segundos, ":0", builder);
						TextFormatter.setDecimalClock(textoSegundos, ",", builder, activity.mensajeTiempoRecord);
					} else {
						activity.mensajeTiempoRecord.setText(TextFormatter.formatPair(minutos, new StringBuilder(), ":0", segundos, ",00"));
					}
				} else if (textoSegundos.contains(",")) {
					StringBuilder builder = new StringBuilder();
					TextFormatter.appendClock(minutos, segundos, ":", builder);
					TextFormatter.setDecimalClock(textoSegundos, ",", builder, activity.mensajeTiempoRecord);
				} else {
					activity.mensajeTiempoRecord.setText(TextFormatter.formatPair(minutos, new StringBuilder(), ":", segundos, ",00"));
				}
				activity.mensajeTiempoRecord.setTextColor(Color.parseColor("#DBA901"));
			}
		} else {
			// Un record ilegible se trata como el maximo.
			try {
				// Parsing only checks the stored text; on failure the in-memory value is replaced,
				// not the stored one.
				Integer.valueOf(registro.name);
			} catch (Exception e) {
				registro.name = "4000000";
			}
			// A slower win, like a loss, shows the stored best.
			if (activity.resuelto && (Integer.valueOf(registro.name).intValue() == 0 || Integer.valueOf(registro.name).intValue() > tiempoJugado)) {
					ScoreStore.updateRecord(activity, activity.record, String.valueOf(tiempoJugado), activity.scoreUploaded);
					activity.mensajeRecord.setText(activity.getString(R.string.nuevo_record));
					activity.mensajeRecord.setTextColor(Color.parseColor("#DBA901"));
					if (minutos < 1) {
						if (textoSegundos.contains(",")) {
							TextFormatter.setDecimalSeconds(segundos, new StringBuilder(), textoSegundos, ",", activity.mensajeTiempoRecord);
						} else {
							TextFormatter.setTextWithSuffix(segundos, new StringBuilder(), ",00", activity.mensajeTiempoRecord);
						}
					} else if (segundos < 10) {
						if (textoSegundos.contains(",")) {
							StringBuilder builder = new StringBuilder();
							TextFormatter.appendClock(minutos, segundos, ":0", builder);
							TextFormatter.setDecimalClock(textoSegundos, ",", builder, activity.mensajeTiempoRecord);
						} else {
							activity.mensajeTiempoRecord.setText(TextFormatter.formatPair(minutos, new StringBuilder(), ":0", segundos, ",00"));
						}
					} else if (textoSegundos.contains(",")) {
						StringBuilder builder = new StringBuilder();
						TextFormatter.appendClock(minutos, segundos, ":", builder);
						TextFormatter.setDecimalClock(textoSegundos, ",", builder, activity.mensajeTiempoRecord);
					} else {
						activity.mensajeTiempoRecord.setText(TextFormatter.formatPair(minutos, new StringBuilder(), ":", segundos, ",00"));
					}
					activity.mensajeTiempoRecord.setTextColor(Color.parseColor("#DBA901"));
			} else {
				activity.mensajeRecord.setText(activity.getString(R.string.mejor_tiempo));
				activity.mensajeRecord.setTextColor(Color.parseColor("#FFFFFF"));
				// The unreadable-record sentinel is shown as "0" rather than as a time.
				if (registro.name.equals("4000000")) {
					registro.name = "0";
				}
				// The stored best is split like the current time: 95000 ms gives 1 minute, 35 s
				// and "95".
				int minutosRecord = Integer.parseInt(registro.name) / 1000 / 60;
				int segundosRecord = Integer.parseInt(registro.name) / 1000 - minutosRecord * 60;
				// Uses the same "#.##" comma format as the current time.
				String textoRecord = format.format(Double.valueOf(Double.valueOf(registro.name).doubleValue() / 1000.0));
				if (registro.name.equals("0")) {
					activity.mensajeTiempoRecord.setText("0");
				} else if (minutosRecord < 1) {
					if (textoRecord.contains(",")) {
						TextFormatter.setDecimalSeconds(segundosRecord, new StringBuilder(), textoRecord, ",", activity.mensajeTiempoRecord);
					} else {
						TextFormatter.setTextWithSuffix(segundosRecord, new StringBuilder(), ",00", activity.mensajeTiempoRecord);
					}
				} else if (segundosRecord < 10) {
					if (textoRecord.contains(",")) {
						StringBuilder builder = new StringBuilder();
						TextFormatter.appendClock(minutosRecord, segundosRecord, ":0", builder);
						TextFormatter.setDecimalClock(textoRecord, ",", builder, activity.mensajeTiempoRecord);
					} else {
						activity.mensajeTiempoRecord.setText(TextFormatter.formatPair(minutosRecord, new StringBuilder(), ":0", segundosRecord, ",00"));
					}
				} else if (textoRecord.contains(",")) {
					StringBuilder builder = new StringBuilder();
					TextFormatter.appendClock(minutosRecord, segundosRecord, ":", builder);
					TextFormatter.setDecimalClock(textoRecord, ",", builder, activity.mensajeTiempoRecord);
				} else {
					activity.mensajeTiempoRecord.setText(TextFormatter.formatPair(minutosRecord, new StringBuilder(), ":", segundosRecord, ",00"));
				}
				activity.mensajeTiempoRecord.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
		// Cleared so the next game's record is not marked uploaded unless that game is submitted
		// too.
		activity.scoreUploaded = false;
	}

	// Reproduce el sonido de acierto o de fallo.
	public static void playSound(LogicPanelOcultoActivity activity, boolean acierto) {
		// Creates a new MediaPlayer per call. create can return null, which is checked, and any
		// other exception is ignored so a failing sound does not stop the game; the completion
		// listener is attached after start.
		try {
			MediaPlayer mp;
			if (acierto) {
				mp = MediaPlayer.create(activity, R.raw.acierto);
			} else {
				mp = MediaPlayer.create(activity, R.raw.error);
			}
			if (mp != null) {
				mp.start();
				mp.setOnCompletionListener(new MediaCompletionListener(1));
			}
		} catch (Exception e) {
		}
	}

	// Bloquea el tablero y recoloca los paneles bajo el tablero al terminar.
	public static void bloquearTablero(LogicPanelOcultoActivity activity) {
		// Makes every cell of the current board non-clickable, using the same builder-based ids as
		// generarCeldas. It then moves panelDificultad below layoutOpciones with a 10 dp top
		// margin and the play button below it with 20 dp.
		for (int i = 0; i < activity.rows; i++) {
			int j = 0;
			while (j < activity.columns) {
				StringBuilder builder = new StringBuilder();
				j = TextFormatter.appendNext(i, 1, builder, j, 1);
				((TextView) activity.findViewById(Integer.valueOf(builder.append(String.valueOf(j)).toString())))
						.setClickable(false);
			}
		}
		// The panels are moved below layoutOpciones and panelDificultad instead of above, so they sit under the finished
		// board. The end runnable is posted 3000 ms after the new params are applied.
		RelativeLayout.LayoutParams parametrosPanel = (RelativeLayout.LayoutParams) activity.panelDificultad.getLayoutParams();
		// ABOVE is removed before BELOW is added so only the new vertical rule applies to each
		// view.
		parametrosPanel.removeRule(RelativeLayout.ABOVE);
		parametrosPanel.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
		parametrosPanel.setMargins(0, ScreenUtils.dpToPx(activity, 10), 0, 0);
		activity.panelDificultad.setLayoutParams(parametrosPanel);
		RelativeLayout.LayoutParams parametrosBoton = (RelativeLayout.LayoutParams) activity.botonJugar.getLayoutParams();
		parametrosBoton.removeRule(RelativeLayout.ABOVE);
		parametrosBoton.addRule(RelativeLayout.BELOW, R.id.layout_panel_oculto);
		parametrosBoton.setMargins(0, ScreenUtils.dpToPx(activity, 20), 0, 0);
		TextFormatter.applyLayoutParams(activity.botonJugar, parametrosBoton).postDelayed(new HiddenPanelEndRunnable(activity, 0), 3000L);
	}
}
