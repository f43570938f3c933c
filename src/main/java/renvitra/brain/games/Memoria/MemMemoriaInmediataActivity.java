/*
 * Runs an immediate-memory digit game: a random digit sequence is shown, then the player retypes
 * it on an 11-button keypad and validates it. startGame resets the score state, then calls nivel
 * to draw the sequence, prepararRonda to switch the screen from menu to play, and iniciarRonda to
 * start a memorize countdown with the keypad disabled. validar compares the typed digits in
 * chequeo with resultado: a full match adds points and starts the next round, and any mismatch
 * ends in resultado_final, which shows the correct sequence. onCreate sizes every view from the
 * screen width, height, inches and density and handles a test mode given by the "TEST" extra. The
 * keypad listeners, timers and runnables all receive this activity and work on its public fields.
 */
package renvitra.brain.games.Memoria;

import renvitra.brain.games.R;

import text.TextFormatter;

import callbacks.AdCallback;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;
import app.game.click.ProductInfo;

import app.tasks.TaskRunnable;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;

import app.memory.callbacks.AnimationEndListener;
import app.memory.callbacks.GameCountdownTimer;
import app.memory.callbacks.MemInmediataRunnable;

import scores.ScoreStore;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.internal.ads.ZJ;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Random;

public class MemMemoriaInmediataActivity extends BaseGameActivity {
	public static int ticksTranscurridos;
	public ProgressBar barra_tiempo;
	/**
	 * Round time in milliseconds: startGame sets it to 5000, and nivel adds 1000 each time the
	 * sequence length grows past 5. validar subtracts tiempoRestante from it when adding to
	 * tiempoTotal.
	 */
	public int maxTiempo;
	public TextView tiempo_restante_view;
	public TextView solucion_view;
	/**
	 * Cancelled without a null check in resultado_final and validar, so it must exist before
	 * either runs; onBackPressed checks for null because the player may leave before any round.
	 */
	public CountDownTimer timerRonda;
	public boolean vibra;
	public boolean sonido;
	public SharedPreferences prefs;
	public TextView resultado_puntos, resultado_nivel, resultado_cifras, resultado_tiempo, titulo_puntos,
			titulo_nivel, titulo_cifras, titulo_tiempo;
	public Animation animBlink, animLoad;
	public Typeface fuenteClarendo, fuenteCrayon;
	/**
	 * Shadow radius shared by most texts, taken as 5% of the header text size in onCreate.
	 */
	public int radio;
	public Button playBtn;
	public Button btnValidar;
	public LinearLayout panelBonificado;
	public Button leaderboardBtn;
	public LinearLayout contenedorBoton;
	public Button btnVerAnuncioBonificado;
	public LinearLayout resultadoPantalla;
	public TextView cuenta_atras_view;
	public TextView texto_tiempo;
	public TextView digitos;
	public TextView puntos;
	public ProgressDialog waitDialog;
	public TextView titulo_record;
	public TextView texto_otra_vez;
	public TextView puntuacion_record;
	public TextView texto_bonus;
	public ImageView img;
	// Digitos introducidos por el jugador
	public ArrayList chequeo;
	// Digitos que hay que recordar
	public ArrayList resultado;
	/**
	 * Created by iniciarRonda with 2000 or 3000 ms, depending on the sequence length.
	 */
	public CountDownTimer timerMemorizar;
	public String secuenciaMostrada;
	public ScrollView scrollInstrucciones;
	public RelativeLayout contenedorBarra;
	public RelativeLayout panelFinal;
	/**
	 * Grows by 100 plus bonificacion for each correctly validated round, and is reset to 0 by
	 * startGame.
	 */
	public int puntuacion = 0;
	/**
	 * Number of digits in the sequence: 2 at the start of a normal game, 4 in test mode, then one
	 * more every second round.
	 */
	public int longitudSecuencia = 2;
	/**
	 * Starts at -1 so that the first nivel(false) of a game raises it to 0, not 1; the first digit
	 * is then added at round 3, not round 2.
	 */
	public int extraRondas = -1;
	/**
	 * Added to the 100 points of each correct round.
	 */
	public int bonificacion = 0;
	/**
	 * Set by onPause and cleared by onResume; resultado_final gives no vibration or sound while it
	 * is set.
	 */
	public boolean pausa = false;
	/**
	 * iniciarRonda clears it, and validar does nothing while it is set. startGame reads it to
	 * decide whether to preload an interstitial.
	 */
	public boolean finJuego = false;
	public int progresoBarra = 0;
	public final Handler handler = new Handler();
	/**
	 * volatile so that a write on one thread is seen by threads that read it.
	 */
	public volatile boolean corriendo = true;
	/**
	 * Counts only rounds that advance the level; nivel(true) leaves it unchanged.
	 */
	public int rondas = 0;
	/**
	 * Subtracted from maxTiempo in validar to get the time taken by a round.
	 */
	public long tiempoRestante = 0L;
	/**
	 * Key under which ScoreStore keeps this game's best score.
	 */
	public final String claveJuego = "mem_inmediata";
	public double tiempoTotal = 0.0;
	/**
	 * Null unless the launching intent carries a "TEST" extra. When set, the game starts with 4
	 * digits, ads are handled differently and onCreate hides the game views.
	 */
	public String test = null;
	/**
	 * First number of the test-mode countdown shown in onCreate.
	 */
	public int cuentaTest = 3;
	/**
	 * Passed to ScoreStore with each stored record, and set back to false at the end of
	 * guardarPuntuacion.
	 */
	public boolean puntuacionEnviada = false;
	public boolean otraVez = false;
	/**
	 * Both flags are set to false in verAnuncioBonificado before a rewarded ad is requested.
	 */
	public boolean anuncioBonificado = false;
	public boolean anuncioCancelado = false;
	public int playBtnLeft = 0;

	/**
	 * When utah is true the round is repeated with the same length and time: rondas, extraRondas
	 * and longitudSecuencia are left as they are and only a new sequence is drawn.
	 */
	public final void nivel(boolean utah){
		
		// Trace from startGame (extraRondas -1, length 2): rounds 1 and 2 leave the length at 2,
		// round 3 makes extraRondas 2 so the length becomes 3, round 5 makes it 4, and so on.
		if (!utah){
			rondas++;
			// Cada dos rondas se añade un digito
			if (++extraRondas==2) {
				// maxTiempo grows only when the new length passes 5. In a normal game the length
				// reaches 6 at round 9, giving 6000 ms. A test game reaches 6 at round 5.
				int longitud = ++longitudSecuencia;
				extraRondas=0;
				if (longitud>5) {
					maxTiempo += 1000;
				}
			}
		}
		
		// A new list on each call, so the digits of the previous round are never compared again.
		resultado = new ArrayList();
		digitos.setText("");
		// nextInt(10) gives digits 0 to 9, and repeats are allowed, so a sequence such as "447" is
		// possible.
		Random cap = new Random();
		for (int i=0; i<longitudSecuencia; i++){
			int move=cap.nextInt(10);
			resultado.add(String.valueOf(move));
			// Each digit is appended to the shown text, so drawing 4 then 7 leaves digitos showing
			// "47" and resultado holding "4", "7".
			digitos.setText(digitos.getText().toString() + String.valueOf(move));
		}
		
		// secuenciaMostrada keeps the shown sequence as text, because resultado_final prints it after digitos
		// has been restyled.
		secuenciaMostrada = digitos.getText().toString();
	}
	
	/**
	 * Ends the game after a wrong answer: it disables the keypad, gives feedback, reveals the
	 * correct sequence, moves the play button below the results and posts MemInmediataRunnable
	 * with mode 3 to run 3000 ms later.
	 */
	public final void resultado_final(){
		
		// The 11 keypad buttons are looked up by resource name, with the name built by ZJ.l(i,
		// "btn") for i from 1 to 11.
		for (int i = 1; i<12; i++){
			String nombreBoton = ZJ.l(i, "btn");
			((Button) findViewById(getResources().getIdentifier(nombreBoton, "id", getPackageName()))).setEnabled(false);
		}
		
		if (!pausa){
			if (vibra){
				ScreenUtils.vibrate(getApplicationContext(), 200);
			}
			if (sonido){
				try {
					// MediaPlayer.create returns null when the sound cannot be prepared, which is
					// why the player is checked before start.
					MediaPlayer player = MediaPlayer.create(this, R.raw.error);
					if (player != null){
						player.start();
						player.setOnCompletionListener(new MediaCompletionListener(16));
					}
				} catch (Exception e) {
					// El sonido es opcional
				}
			}
		}
		
		// Mostramos la secuencia correcta
		solucion_view.setText(getText(R.string.correcto_mem_inm) + secuenciaMostrada);
		// prepararRonda turns the digits white again when the next game begins.
		digitos.setTextColor(Color.RED);
		btnValidar.setVisibility(View.INVISIBLE);
		timerRonda.cancel();
		// Set together with timerRonda.cancel() so that other code reading corriendo treats the round
		// timer as stopped.
		corriendo=false;
		contenedorBarra.setVisibility(View.INVISIBLE);
		solucion_view.setVisibility(View.VISIBLE);
		
		// Colocamos el boton de jugar debajo del resultado
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playBtn.getLayoutParams();
		// ABOVE has to be removed before BELOW is added. Both rules on the same view would give
		// conflicting constraints. R.id.layout_opciones is resultadoPantalla.
		lp.removeRule(RelativeLayout.ABOVE);
		lp.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
		lp.setMargins(0, ScreenUtils.dpToPx(this, 20), 0, 0);
		// applyLayoutParams returns a view, and the runnable is posted on that view, so it runs on
		// the main thread after the 3 s the solution stays on screen.
		TextFormatter.applyLayoutParams(playBtn, lp).postDelayed(new MemInmediataRunnable(this, 3), 3000L);
	}
	
	/**
	 * Shows a cancelable loading dialog while the rewarded ad loads. Cancelling goes to
	 * DialogCancelListener with mode 5, and waitDialog is kept so that verAnuncioBonificado can
	 * dismiss it when loading fails.
	 */
	public final void mostrarEspera(){
		waitDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
		waitDialog.setTitle(getString(R.string.cargando));
		waitDialog.setMessage(getString(R.string.cargando_mensaje));
		waitDialog.setCancelable(true);
		waitDialog.show();
		waitDialog.setOnCancelListener(new DialogCancelListener(5, this));
	}
	
	/**
	 * Moves from the menu to the play screen: it hides the instructions and menu buttons and shows the
	 * digits in white again, after a loss had turned them red.
	 */
	public final void prepararRonda(){
		scrollInstrucciones.setVisibility(View.INVISIBLE);
		playBtn.setVisibility(View.INVISIBLE);
		leaderboardBtn.setVisibility(View.INVISIBLE);
		btnValidar.setVisibility(View.VISIBLE);
		puntos.setVisibility(View.VISIBLE);
		panelFinal.clearAnimation();
		panelFinal.setVisibility(View.INVISIBLE);
		resultadoPantalla.setVisibility(View.INVISIBLE);
		img.setVisibility(View.VISIBLE);
		digitos.setVisibility(View.VISIBLE);
		digitos.setTextColor(Color.WHITE);
		panelBonificado.setVisibility(View.INVISIBLE);
		// layout_flotante is the panelBonificado view hidden just above.
		AnimationComposer.compose(Techniques.FadeIn, 10L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.layout_flotante));
	}
	
	/**
	 * Fades the bonus panel out over 700 ms. AnimationEndListener gets this activity to act once
	 * the fade has ended.
	 */
	public void noVerAnuncioBonificado(View v) {
		AnimationComposer.compose(Techniques.FadeOut, 700L, Float.MAX_VALUE, Float.MAX_VALUE)
				.withListener(new AnimationEndListener(this))
				.playOn(findViewById(R.id.layout_flotante));
	}

	@Override
	public final void onBackPressed() {    
		super.onBackPressed();
		
		// Both timers exist only after a game has started, so each is checked for null before
		// cancelling.
		if (timerMemorizar!=null){
			timerMemorizar.cancel();
		}
		
		if (timerRonda != null) {
		    timerRonda.cancel();
		    corriendo = false;
		}
		
		// In test mode a non-premium user gets the interstitial on every exit. Otherwise AdCounter.count
		// counts exits, and the ad is shown only once it has reached 2.
		if (test!=null){
			if (!AppFlags.adsRemoved){
				new Handler().postDelayed(new MemInmediataRunnable(this,0), 50L);
			}
		} 
		else if (!AppFlags.adsRemoved){
			// Trace for a non-test user: the first exit sets the counter from 0 to 1 and the
			// second from 1 to 2, and from then on every exit schedules the ad. This method never
			// lowers the counter.
			int anuncios = AdCounter.count;
			if (anuncios>=2){
				new Handler().postDelayed(new MemInmediataRunnable(this,1), 50L);
			}
			else{
				anuncios++;
				AdCounter.count = anuncios;
			}
		}
		
		// The activity closes with the category transition right after scheduling, and the 50 ms
		// runnable still receives this activity.
		finish();
		overridePendingTransition(R.anim.entrar_categoria, R.anim.salir_categoria);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mem_memoria_inmediata);
		
		// Vibration and sound both default to on when the user has never set them.
		prefs= PreferenceManager.getDefaultSharedPreferences(this);
		vibra = prefs.getBoolean("Vibracion", true);
		sonido = prefs.getBoolean("Sonido", true);		
		animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aparecer);
		animLoad = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_contador);
		
		// Clarendo is used for buttons and headers, Crayon for the eight result labels.
		fuenteClarendo = Typeface.createFromAsset(getAssets(),"fonts/CLARENDO.TTF");
		fuenteCrayon = Typeface.createFromAsset(getAssets(),"fonts/Crayon_Crumble.ttf");
		
		playBtn = (Button) findViewById(R.id.btn_jugar);
		playBtn.setTypeface(fuenteClarendo); 
		playBtn.setPaintFlags(playBtn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		// Set the radius to the 7% of the text size
		int radioPlay = (int) (playBtn.getTextSize()*0.07);
		// Example: a 60 px text size gives a radius of 4 px (0.07 × 60 = 4.2, truncated), used for
		// the blur and for both offsets.
		playBtn.setShadowLayer(radioPlay, radioPlay, radioPlay, Color.BLACK);
		
		img = (ImageView) findViewById(R.id.img_memoria);
		
		// Top
		cuenta_atras_view = (TextView) findViewById(R.id.txt_cabecera);
		cuenta_atras_view.setTypeface(fuenteClarendo);
		cuenta_atras_view.setPaintFlags(cuenta_atras_view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// Set the radius to the 5% of the text size
		radio = (int) (cuenta_atras_view.getTextSize()*0.05);
		cuenta_atras_view.setShadowLayer(radio, radio, radio, Color.BLACK);
		
		digitos = (TextView) findViewById(R.id.txt_digitos);
		digitos.setTypeface(fuenteClarendo);
		digitos.setPaintFlags(digitos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		digitos.setShadowLayer(radio, radio, radio, Color.BLACK);
		
		// Puntuacion 
		puntos = (TextView) findViewById(R.id.txt_puntos);
		puntos.setTypeface(fuenteClarendo);
		puntos.setPaintFlags(puntos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		puntos.setShadowLayer(radio, radio, radio, Color.BLACK);
		
		texto_tiempo = (TextView) findViewById(R.id.txt_tiempo_estado);
		texto_tiempo.setTypeface(fuenteClarendo);
		texto_tiempo.setPaintFlags(texto_tiempo.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		texto_tiempo.setShadowLayer(radio, radio, radio, Color.BLACK);
		
		btnValidar = (Button) findViewById(R.id.btn_validar);
		
		btnVerAnuncioBonificado = (Button) findViewById(R.id.btn_bonificado);
		btnVerAnuncioBonificado.setTypeface(fuenteClarendo); 
		btnVerAnuncioBonificado.setPaintFlags(btnVerAnuncioBonificado.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		// Set the radius to the 7% of the text size
		int radioBonificado = (int) (btnVerAnuncioBonificado.getTextSize()*0.07);
		btnVerAnuncioBonificado.setShadowLayer(radioBonificado, radioBonificado, radioBonificado, Color.BLACK);
		
		texto_otra_vez = (TextView) findViewById(R.id.txt_nivel_bonificado);
		texto_otra_vez.setTypeface(fuenteClarendo);		
		texto_otra_vez.setPaintFlags(texto_otra_vez.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		texto_otra_vez.setShadowLayer(radioBonificado, radioBonificado, radioBonificado, Color.BLACK);
		
		texto_bonus = (TextView) findViewById(R.id.txt_bonus_info);
		texto_bonus.setTypeface(fuenteClarendo);
		
		contenedorBoton = (LinearLayout) findViewById(R.id.layout_botonera);
		// Fondo Resultado en pantalla
		resultadoPantalla = (LinearLayout) findViewById(R.id.layout_opciones);
		panelBonificado = (LinearLayout) findViewById(R.id.layout_flotante);
		contenedorBarra = (RelativeLayout) findViewById(R.id.layout_linear1);		
		barra_tiempo = (ProgressBar) findViewById(R.id.barra_tiempo);
		
		tiempo_restante_view = (TextView) findViewById(R.id.txt_ronda);
		tiempo_restante_view.setTypeface(fuenteClarendo);
		tiempo_restante_view.setPaintFlags(tiempo_restante_view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		solucion_view = (TextView) findViewById(R.id.txt_solucion);
		solucion_view.setTypeface(fuenteClarendo);
		solucion_view.setPaintFlags(solucion_view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		solucion_view.setShadowLayer(radio, radio, radio, Color.BLACK);
		
		scrollInstrucciones = (ScrollView) findViewById(R.id.scroll_info);
		
		TextView textoDescarga = (TextView) findViewById(R.id.txt_descarga);
		textoDescarga.setTypeface(fuenteClarendo);
		textoDescarga.setPaintFlags(textoDescarga.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		TextView textoPuntuacion = (TextView) findViewById(R.id.txt_puntuacion_titulo);
		textoPuntuacion.setTypeface(fuenteClarendo);
		textoPuntuacion.setPaintFlags(textoPuntuacion.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		titulo_record = (TextView) findViewById(R.id.txt_estado);
		titulo_record.setTypeface(fuenteClarendo);
		titulo_record.setPaintFlags(titulo_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		puntuacion_record = (TextView) findViewById(R.id.txt_mensaje);
		puntuacion_record.setTypeface(fuenteClarendo);
		puntuacion_record.setPaintFlags(puntuacion_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		leaderboardBtn = (Button) findViewById(R.id.btn_accion);
		panelFinal = (RelativeLayout) findViewById(R.id.layout_linear2);
		
		resultado_puntos = (TextView) findViewById(R.id.txt_tecla1);
		resultado_puntos.setTypeface(fuenteCrayon);
		
		resultado_nivel = (TextView) findViewById(R.id.txt_tecla2);
		resultado_nivel.setTypeface(fuenteCrayon);
		
		resultado_cifras = (TextView) findViewById(R.id.txt_tecla3);
		resultado_cifras.setTypeface(fuenteCrayon);
		
		resultado_tiempo = (TextView) findViewById(R.id.txt_tecla4);
		resultado_tiempo.setTypeface(fuenteCrayon);
		
		titulo_puntos = (TextView) findViewById(R.id.txt_tecla5);
		titulo_puntos.setTypeface(fuenteCrayon);
		
		titulo_nivel = (TextView) findViewById(R.id.txt_tecla6);
		titulo_nivel.setTypeface(fuenteCrayon);
		
		titulo_cifras = (TextView) findViewById(R.id.txt_tecla7);
		titulo_cifras.setTypeface(fuenteCrayon);
		
		titulo_tiempo = (TextView) findViewById(R.id.txt_tecla8);
		titulo_tiempo.setTypeface(fuenteCrayon);
		
		// Ajustamos el tamaño acorde a la pantalla en uso
		int anchura = ScreenUtils.getScreenWidth(this);
		int altura = ScreenUtils.getScreenHeight(this);
		double pulgadas = ScreenUtils.getScreenInches(this);
		
		TextView textoCuestionario = (TextView) findViewById(R.id.txt_tiempo_estado);
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.layout_anuncio);
		
		// Example: a 1080 px wide screen gives a 993 px time bar container.
		contenedorBarra.getLayoutParams().width = (int) (0.92 * anchura);
		
		// Barra de progreso en funcion de la altura
		barra_tiempo.getLayoutParams().height = altura/25;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) barra_tiempo.getLayoutParams();
		lp.setMargins(-altura/30, 0, 0, 0);
		
		tiempo_restante_view.getLayoutParams().height = altura / 15;
		tiempo_restante_view.getLayoutParams().width = altura / 15;
		
		adLayout.getLayoutParams().height = altura/13;
		
		// anchura/4 is integer division before the double conversion. Example: width 1080 gives
		// 270, so both the play and bonus buttons are 648 × 186 px (1080/5.8 truncated).
		double cuartoAncho = anchura/4;
		int anchoBoton = (int) (cuartoAncho*2.4);
		int altoBoton = (int) (anchura/5.8);
		
		playBtn.getLayoutParams().width = anchoBoton;
		playBtn.getLayoutParams().height = altoBoton;
		
		btnVerAnuncioBonificado.getLayoutParams().width = anchoBoton;
		btnVerAnuncioBonificado.getLayoutParams().height = altoBoton;
		
		contenedorBoton.getLayoutParams().width = anchoBoton;
		contenedorBoton.getLayoutParams().height = altoBoton;
		
		// Screens under 800 px tall get a tighter layout: smaller digits at a fixed 25 sp, a 5 dp
		// margin under the play button and a narrower divider image.
		if (altura<800){
			RelativeLayout.LayoutParams lpPlay = (RelativeLayout.LayoutParams) playBtn.getLayoutParams();
			// 5dp en pixeles
			int margen = (int) (getResources().getDisplayMetrics().density * 5.0F + 0.5F);
			lpPlay.setMargins(0, 0, 0, margen);
			playBtn.setLayoutParams(lpPlay);
			
			double decimoAncho = anchura/10;
			digitos.getLayoutParams().width = (int) (decimoAncho*8.2);
			digitos.getLayoutParams().height = anchura/5;
			digitos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
			RelativeLayout.LayoutParams lpDigitos = (RelativeLayout.LayoutParams) digitos.getLayoutParams();
			lpDigitos.setMargins(0, margen, 0, 0);
			digitos.setLayoutParams(lpDigitos);
			
			int anchoImagen = (int) (decimoAncho*7.8);
			img.getLayoutParams().width = anchoImagen;
			// anchura/100 is truncated first. Example: width 720 gives 7, and 7 × 4.5 = 31 px.
			img.getLayoutParams().height = (int) (anchura/100*4.5);
			btnValidar.getLayoutParams().width = anchoImagen;
			btnValidar.getLayoutParams().height = anchura/6;
		}
		else{
			int decimoAncho = anchura/10;
			digitos.getLayoutParams().width = decimoAncho*9;
			digitos.getLayoutParams().height = (int) (1.2*cuartoAncho);
			
			int anchoImagen = (int) (decimoAncho*8.5);
			img.getLayoutParams().width = anchoImagen;
			img.getLayoutParams().height = anchura/100*5;
			btnValidar.getLayoutParams().width = anchoImagen;
			btnValidar.getLayoutParams().height = anchura/6;
		}
		
		btnValidar.setShadowLayer(radio, radio, radio, Color.BLACK);
		
		RelativeLayout marco = (RelativeLayout) findViewById(R.id.layout_final);
		// Example: 1080 × 1920 gives a 924 × 768 px final panel (1080/7 = 154, × 6; 1920/5 = 384,
		// × 2).
		int anchoMarco = anchura/7*6;
		marco.getLayoutParams().width = anchoMarco;
		int quintoAlto = altura/5;
		int altoMarco = quintoAlto*2;
		marco.getLayoutParams().height = altoMarco;
		panelFinal.getLayoutParams().width = anchoMarco;
		panelFinal.getLayoutParams().height = altoMarco;
		
		// Only non-premium users get the instructions scroll capped to three fifths of the height; premium
		// users keep the layout height.
		if (!AppFlags.adsRemoved){
			scrollInstrucciones.getLayoutParams().height = quintoAlto*3;
		}
		
		ImageView logo = (ImageView) findViewById(R.id.img_resultado);
		logo.getLayoutParams().height = anchura/8;
		logo.getLayoutParams().width = anchura/3;
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		// Same 11 buttons as in resultado_final, each styled, sized and given a click listener.
		for (int i = 1; i<12; i++){
			
			String nombreBoton = ZJ.l(i, "btn");

			int resID = getResources().getIdentifier(nombreBoton, "id", getPackageName());

			Button myButton = (Button) findViewById(resID);
			
			myButton.setShadowLayer(radio, radio, radio, Color.BLACK);
			myButton.setTypeface(fuenteClarendo);
			myButton.setPaintFlags(myButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			
			// Los botones 10 y 11 son mas altos
			if (altura<800){
				int decimo = anchura/10;
				myButton.getLayoutParams().width = (int)(decimo*7.8)/4;
				if ((i!=10)&&(i!=11)){
					// Example on a 480 px wide small screen: decimo 48, width (int)(374.4)/4 = 93,
					// height 84, and 126 for buttons 10 and 11 (84 × 3 / 2).
					myButton.getLayoutParams().height = decimo*7/4;
				}
				else{
					myButton.getLayoutParams().height = decimo*7/4*3/2;
				}
			}
			else if (pulgadas>6.5){
				double decimo = anchura/10;
				myButton.getLayoutParams().width = (int)(decimo*8.5)/4;
				if ((i!=10)&&(i!=11)){
					myButton.getLayoutParams().height = (int)(decimo*7.5)/4;
				}
				else{
					myButton.getLayoutParams().height = (int)(decimo*7.5)/4*3/2;
				}
			}
			else{
				int decimo = anchura/10;
				myButton.getLayoutParams().width = (int)(decimo*8.5)/4;
				if ((i!=10)&&(i!=11)){
					myButton.getLayoutParams().height = decimo*8/4;
				}
				else{
					myButton.getLayoutParams().height = decimo*8/4*3/2;
				}
			}
			
			// Button 10 always gets a smaller text than the others. The middle branch holds unless
			// the screen is under 500 px tall above 160 dpi, under 1000 px tall at 320 dpi or
			// more, or under 1000 px wide above 400 dpi. In that branch, screens of 4.5 inches or
			// more get no text size, so the layout's size stays.
			if (pulgadas>6.5){
				if (i==10){
					myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
				}
				else{
					myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37);
				}
			}
			else if ((altura>=500 || metrics.densityDpi<=160) && (altura>=1000 || metrics.densityDpi<320)
					&& (anchura>=1000 || metrics.densityDpi<=400)){
				if (pulgadas<4.0){
					if (i==10){
						myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					}
					else{
						myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
					}
				}
				else if (pulgadas<4.5){
					if (i==10){
						myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					}
					else{
						myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
					}
				}
			}
			else if (i==10){
				myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}
			else{
				myButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			}
			
			// Each listener gets this activity, its own button and 11.
			myButton.setOnClickListener(new GameClickListener(this, myButton, 11));
		}
		
		// Large screens get bigger texts, small dense screens smaller ones, and all other screens
		// keep the sizes from the layout, apart from the 25 sp digits set for short screens.
		if (pulgadas>6.5){
			cuenta_atras_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			textoCuestionario.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			digitos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
			playBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			btnVerAnuncioBonificado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			texto_otra_vez.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
			texto_bonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			btnValidar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			tiempo_restante_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			solucion_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			
			resultado_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			resultado_cifras.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			resultado_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			resultado_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			titulo_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			titulo_cifras.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			titulo_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			titulo_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			
			((TextView) findViewById(R.id.txt_descarga)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			((TextView) findViewById(R.id.txt_puntuacion_titulo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			titulo_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			puntuacion_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
	    }
		else if ((altura<1000 && metrics.densityDpi >= 320) || (anchura<1000 && metrics.densityDpi > 400)){
		   	cuenta_atras_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		   	textoCuestionario.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		   	puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		    digitos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);			    
		    playBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		    btnVerAnuncioBonificado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			texto_otra_vez.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			texto_bonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		    btnValidar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		    tiempo_restante_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		    solucion_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
		    resultado_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    resultado_cifras.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    resultado_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    resultado_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    titulo_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    titulo_cifras.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    titulo_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    titulo_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		    
		    ((TextView) findViewById(R.id.txt_descarga)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		    ((TextView) findViewById(R.id.txt_puntuacion_titulo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		    titulo_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		    puntuacion_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);				
	    }
		
		// The leaderboard button takes 99% of the play button height as sized above, and a sixth
		// of the screen width.
		int h = playBtn.getLayoutParams().height;
		leaderboardBtn.getLayoutParams().width = anchura/6;
		leaderboardBtn.getLayoutParams().height = (int) (h*0.99);
		
		Bundle valor = getIntent().getExtras();
		
		// Si estamos en el modo test, ocultamos los objetos del juego
		if (valor != null && (test = valor.getString("TEST")).equals("test")){
			playBtn.setVisibility(View.INVISIBLE);
        	leaderboardBtn.setVisibility(View.INVISIBLE);
        	digitos.setVisibility(View.INVISIBLE);
        	scrollInstrucciones.setVisibility(View.INVISIBLE);
        	img.setVisibility(View.INVISIBLE);
			
			for (int i = 1; i<12; i++){
				String nombreBoton = ZJ.l(i, "btn");
				int resID = getResources().getIdentifier(nombreBoton, "id", getPackageName());
				((Button) findViewById(resID)).setVisibility(View.INVISIBLE);							
			}

			TextView miTextView = (TextView) findViewById(R.id.txt_tutorial);
			miTextView.setTypeface(fuenteClarendo); 
			miTextView.setPaintFlags(miTextView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			miTextView.setText(String.valueOf(cuentaTest));
			miTextView.startAnimation(animLoad);
			
			new Handler().postDelayed(new TaskRunnable(this, miTextView,
					29, false), 1800L);	
		}
		
		// Preloads the interstitial only when onBackPressed would show it: no premium, counter at
		// 2 or more, and not in test mode.
		if (!AppFlags.adsRemoved && AdCounter.count >= 2 && test == null){
			loadInterstitial();
		}
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// Read by resultado_final to stay silent and still while the activity is in the
		// background.
		pausa = true;
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		pausa = false;
		// interstitialManager is inherited and created only once. Any failure while creating it or
		// loading the banner is ignored.
		if (!AppFlags.adsRemoved){
			try {
				if (interstitialManager == null){
					interstitialManager = new AdManager(this);
				}
				loadBannerAd();
			} catch (Exception e) {
				// Los anuncios no son imprescindibles
			}
		}
	}
	
	/**
	 * Starts a new game from the play button. The order matters: the counters are reset before
	 * nivel(false) draws the first sequence, and iniciarRonda starts the memorize timer only once
	 * the digits and the screen are ready.
	 */
	public void startGame(View v){
		
		// A finished game gets an interstitial preloaded under the same conditions as in onCreate.
		if (finJuego && !AppFlags.adsRemoved && AdCounter.count >= 2 && test == null){
			loadInterstitial();
		}
		
		otraVez = false;
		titulo_record.setText("");
		puntuacion_record.setText("");
		extraRondas = -1;
		puntuacion = 0;
		rondas = 0;
		tiempoTotal = 0.0;
		// Every game starts with 5 s per round, undoing the increases nivel made in the previous
		// game.
		maxTiempo = 5000;
		TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.puntos)), puntuacion, puntos);
		
		if (test!=null) 
			longitudSecuencia=4;
		else 
			longitudSecuencia=2;
		
		nivel(false);
		prepararRonda();
		iniciarRonda();
	}
	
	public void validar (View v){
		
		if (!finJuego){
			
			for (int i=0; i < resultado.size();i++){
				
				// The size check runs at every index, so get(i) never goes past chequeo. Example:
				// resultado "4","7" against chequeo "4" fails on the size, and "4","2" fails on
				// the digit at index 1.
				if (chequeo.size()==0 || chequeo.size()!=resultado.size() || !((String) chequeo.get(i)).equals(resultado.get(i))){
					resultado_final();
					return;
				}
			}
			
			contenedorBarra.setVisibility(View.INVISIBLE);
			// The next sequence is drawn before the points are added and before iniciarRonda
			// starts the next memorize phase. Example: 300 points with bonificacion 0 become 400.
			nivel(false);
			puntuacion = puntuacion+100+bonificacion;
			// tiempoTotal adds the time left in the round: maxTiempo minus tiempoRestante.
			tiempoTotal = tiempoTotal+maxTiempo-tiempoRestante;
			
			timerRonda.cancel();
			corriendo=false;
			
			iniciarRonda();
			
			TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.puntos)), puntuacion, puntos);
		}
	}
	
	/**
	 * Asks for a rewarded ad only when WiFi, mobile data or the active network reports a
	 * connection; otherwise it shows a toast and stops.
	 */
	public void verAnuncioBonificado(View v) {
		ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);	 

		// Verificar redes WIFI, datos moviles o alguna otra conexion
		NetworkInfo informacion = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (informacion==null || !informacion.isConnected()){
			NetworkInfo informacionMovil = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (informacionMovil==null || !informacionMovil.isConnected()){
				NetworkInfo informacionActiva = conn.getActiveNetworkInfo();
				if (informacionActiva==null || !informacionActiva.isConnected()){
		    		Toast.makeText(this, getString(R.string.conectate_google),
						   Toast.LENGTH_SHORT).show();
		    		return;
				}
			}
		}
		
		anuncioBonificado = false;
		anuncioCancelado = false;
		
		try{
			// Ponemos el loading
			mostrarEspera();
			
			if (interstitialManager == null){
	        	interstitialManager = new AdManager(this);
	        }
			// The request gets AdCallback with mode 27 and this activity, which handles the
			// result.
			interstitialManager.c(new AdCallback(27, this));
		}
		catch(Exception e){
			// Any failure while showing the dialog or requesting the ad closes the dialog if it
			// exists and shows a long error toast.
			if (waitDialog != null){
				waitDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * The best score is stored as text in record.name and parsed as an int. A tie keeps the old
	 * record, shown in white, and a strictly higher score is stored and shown in gold.
	 */
	public final void guardarPuntuacion(){
		
		ProductInfo record = ScoreStore.getRecord(this, claveJuego);
		
		if (record == null){
			// With no stored record, a score of 0 is shown but nothing is inserted, so the first
			// stored record is always above 0.
			if (puntuacion == 0){
				titulo_record.setText(getString(R.string.max_puntuacion));
				titulo_record.setTextColor(Color.parseColor("#FFFFFF"));
				puntuacion_record.setText(String.valueOf(puntuacion));
				puntuacion_record.setTextColor(Color.parseColor("#FFFFFF"));
			}
			else{
				ScoreStore.insertRecord(this, claveJuego, String.valueOf(puntuacion), puntuacionEnviada);
				titulo_record.setText(getString(R.string.nuevo_record));
				titulo_record.setTextColor(Color.parseColor("#DBA901"));
				puntuacion_record.setText(String.valueOf(puntuacion));
				puntuacion_record.setTextColor(Color.parseColor("#DBA901"));
			}
		}
		else{
			int mejor = Integer.valueOf(record.name);
			if (mejor < puntuacion){
				ScoreStore.updateRecord(this, claveJuego, String.valueOf(puntuacion), puntuacionEnviada);
				titulo_record.setText(getString(R.string.nuevo_record));
				titulo_record.setTextColor(Color.parseColor("#DBA901"));
				puntuacion_record.setText(String.valueOf(puntuacion));
				puntuacion_record.setTextColor(Color.parseColor("#DBA901"));
			}
			else{
				titulo_record.setText(getString(R.string.max_puntuacion));
				titulo_record.setTextColor(Color.parseColor("#FFFFFF"));
				puntuacion_record.setText(record.name);
				puntuacion_record.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
		
		puntuacionEnviada = false;
	}
	
	public final void iniciarRonda(){
		
		finJuego = false;
		texto_tiempo.setVisibility(View.VISIBLE);
		solucion_view.setVisibility(View.INVISIBLE);
		// A fresh list each round, so the digits typed for the previous sequence never count.
		chequeo = new ArrayList();
		// The keypad and the validate button stay disabled while the sequence is shown and the
		// memorize timer runs.
		btnValidar.setEnabled(false);
		
		for (int i = 1; i<12; i++){
			String nombreBoton = ZJ.l(i, "btn");
			Button myButton = (Button) findViewById(getResources().getIdentifier(nombreBoton, "id", getPackageName()));
			myButton.setVisibility(View.VISIBLE);
			myButton.setEnabled(false);
		}
		
		// Tiempo para memorizar la secuencia
		int duracion = longitudSecuencia > 6 ? 3000 : 2000;
		timerMemorizar = new GameCountdownTimer(this, duracion, 0).start();
	}
	
	/**
	 * Enables or disables the 11 keypad buttons, found by name as in onCreate.
	 */
	public final void setButtonsEnabled(boolean enabled){
		for (int i = 1; i<12; i++){
			String nombreBoton = ZJ.l(i, "btn");
			((Button) findViewById(getResources().getIdentifier(nombreBoton, "id", getPackageName()))).setEnabled(enabled);
		}
	}
}
