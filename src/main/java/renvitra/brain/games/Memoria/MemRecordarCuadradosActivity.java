/*
 * An Android activity for a square-recall memory game. onCreate sizes and styles the views for the
 * screen, and it reads an optional "TEST" extra. startGame resets the score and picks the starting
 * level. inicializarJuego then builds a grid of ImageViews, marks nivel+2 randomly chosen squares,
 * locks them, and hands the memorize time to a SquaresCountdownTimer. SigNivel rebuilds the board
 * one level higher, and terminarRonda reveals the answer through updateAnswerState. The methods
 * share the cuadros and posiciones lists, the current nivel and the "marcada"/"error" view tags.
 */
package renvitra.brain.games.Memoria;

import text.TextFormatter;

import app.games.BaseGameActivity;

import app.game.click.AdManager;
import app.game.click.GameClickListener;

import config.AppFlags;

import screen.ScreenUtils;

import app.animation.MediaCompletionListener;

import app.memory.callbacks.DelayedTextRunnable;
import app.memory.callbacks.RecallTaskRunnable;
import app.memory.callbacks.SquaresCountdownTimer;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.R;

import java.util.ArrayList;
import java.util.Collections;

public class MemRecordarCuadradosActivity extends BaseGameActivity  {

	public SharedPreferences preferences;
	public boolean vibracion, sonido;
	public String test = null;
	/**
	 * Shown as the countdown text in plantilla4T when the activity starts in test mode.
	 */
	public int cuenta_test = 3;
	public static int ticksTranscurridos;
	public Animation error, entra_nivel, testAnim;
	public final Handler  handler = new Handler();
	/**
	 * pausa follows the activity lifecycle. mostrar_anuncio starts false and gates the extra
	 * interstitial load in startGame.
	 */
	public boolean pausa, mostrar_anuncio = false;
	public double tiempoAcumulado = 0;
	public RelativeLayout tablero, layoutbotones, panelResultados;
	public ProgressBar barraTiempo;
	public Button start, boton_sig, boton_clasificacion;
	public TextView marcador, titulo, nivel_juego, tiempo_restante,
	titulo_record, puntuacion_record, resultado_puntos, resultado_nivel, resultado_cuadrados, resultado_tiempo, titulo_puntos, titulo_nivel, titulo_cuadrados, titulo_tiempo;
	/**
	 * aciertoActual is reset to 1 for every board built. tiempoSecuencia is set to 5000 at each
	 * new game.
	 */
	public int progress = 0, aciertoActual = 1, score = 0, tiempoSecuencia, bonificacion=0;
	public int nivel = 1, playButtonInitialX = 0;
	public LinearLayout pulsaPlay;
	public boolean enviada = false;
	public long tiempoRestante = 0L;
	/**
	 * cuadros holds every square of the current board in the order it was added, and
	 * updateAnswerState walks this list.
	 */
	public ArrayList<ImageView> cuadros;
	/**
	 * posiciones holds one id string per grid cell, shuffled. Its first nivel+2 entries are the
	 * squares to remember.
	 */
	public ArrayList<String> posiciones;
	public final String statsKey = "mem_rec_cuadrados";
	public Typeface font, crayon; 
	/**
	 * volatile because it may be read off the main thread. It is cleared whenever the answer timer
	 * is cancelled.
	 */
	public volatile boolean isRunning = true;
	public ScrollView scrollInstrucciones;
	public CountDownTimer timerMemorizar;
	public CountDownTimer timerRespuesta;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.acceso_memoria_cuad);	
	    
	    preferences= PreferenceManager.getDefaultSharedPreferences(this);
	    vibracion = preferences.getBoolean("Vibracion", true);
	    sonido = preferences.getBoolean("Sonido", true);

		error = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.nivel_error);
		entra_nivel = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pauta_juego);
				
		testAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.test_entra);
		font = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");	
        crayon = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf"); 
        
        start = (Button) findViewById(R.id.comenzar_juego);
		start.setTypeface(font);
		start.setPaintFlags(start.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// The shadow size is truncated to a whole pixel before being stored as a float. For
		// example, a 40 px text size gives 2.8, which becomes 2.0.
		float s =  (int) (start.getTextSize()*.07);
		start.setShadowLayer(s, s, s, Color.BLACK);
		
		titulo = (TextView) findViewById(R.id.gameName);
		titulo.setTypeface(font);
		titulo.setPaintFlags(titulo.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		float s1 =  (int) (titulo.getTextSize()*.05);
		titulo.setShadowLayer(s1, s1, s1, Color.BLACK);
		
		marcador = (TextView) findViewById(R.id.CuentaAtras);
		marcador.setTypeface(font);
		marcador.setPaintFlags(marcador.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG); 
		marcador.setShadowLayer(s1, s1, s1, Color.BLACK);
		
		nivel_juego = (TextView) findViewById(R.id.nivel_juego);
		nivel_juego.setTypeface(font);
		nivel_juego.setPaintFlags(nivel_juego.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		nivel_juego.setShadowLayer(s1, s1, s1, Color.BLACK);
		
		boton_sig = (Button) findViewById(R.id.otra_prueba);
		boton_sig.setTypeface(font);
		boton_sig.setPaintFlags(boton_sig.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		boton_sig.setShadowLayer(s, s, s, Color.BLACK);
	    
		pulsaPlay = (LinearLayout)findViewById(R.id.LnParaJuego);
		
		tablero = (RelativeLayout)findViewById(R.id.main_layout);

		layoutbotones = (RelativeLayout)findViewById(R.id.LnBotonJuego);
		barraTiempo = (ProgressBar)findViewById(R.id.ProgressError);
		
		tiempo_restante = (TextView)findViewById(R.id.TvPuntos);
		tiempo_restante.setTypeface(font);
		tiempo_restante.setPaintFlags(tiempo_restante.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		scrollInstrucciones = (ScrollView) findViewById(R.id.SvResultado);
		
		TextView info1 = (TextView) findViewById(R.id.Tv1);
		info1.setTypeface(font);
		info1.setPaintFlags(info1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView info2 = (TextView) findViewById(R.id.Tv2);
		info2.setTypeface(font);
		info2.setPaintFlags(info2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		titulo_record = (TextView)findViewById(R.id.resultado);
		titulo_record.setTypeface(font);
		titulo_record.setPaintFlags(titulo_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		puntuacion_record = (TextView)findViewById(R.id.mensaje);
		puntuacion_record.setTypeface(font);
		puntuacion_record.setPaintFlags(puntuacion_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		boton_clasificacion = (Button)findViewById(R.id.boton_play);
		
		panelResultados = (RelativeLayout)findViewById(R.id.Rl2);
		resultado_puntos = (TextView) findViewById(R.id.TextView01);
		resultado_puntos.setTypeface(crayon);
		resultado_nivel = (TextView) findViewById(R.id.TextView02);
		resultado_nivel.setTypeface(crayon);
		resultado_cuadrados = (TextView) findViewById(R.id.TextView03);
		resultado_cuadrados.setTypeface(crayon);
		resultado_tiempo = (TextView) findViewById(R.id.TextView04);
		resultado_tiempo.setTypeface(crayon);
		titulo_puntos = (TextView) findViewById(R.id.TextView05);
		titulo_puntos.setTypeface(crayon);
		titulo_nivel = (TextView) findViewById(R.id.TextView06);
		titulo_nivel.setTypeface(crayon);
		titulo_cuadrados = (TextView) findViewById(R.id.TextView07);
		titulo_cuadrados.setTypeface(crayon);
		titulo_tiempo = (TextView) findViewById(R.id.TextView08);
		titulo_tiempo.setTypeface(crayon);
		
		int w = ScreenUtils.getScreenWidth(this);
		int h = ScreenUtils.getScreenHeight(this);
		
		double ancho_metrics = ScreenUtils.getScreenInches(this);
        
		TextView tituloCuenta = (TextView) findViewById(R.id.nivel_juego);
		RelativeLayout c = (RelativeLayout)findViewById(R.id.Rl21);
		// Row height is a thirteenth of the screen height. For example, 1920 px gives 147 px.
		c.getLayoutParams().height = h/13;
		
		// Integer division happens first, so w=1080 gives ancho 540. The start button is then 648
		// px wide and (int)(1080/5.8)=186 px tall.
		int ancho = (w/4) * 2; 
		start.getLayoutParams().width = (int)(ancho*1.2);
		start.getLayoutParams().height = (int)(w/5.8);

		boton_sig.getLayoutParams().width = (int)(ancho*1.2);
		boton_sig.getLayoutParams().height = (int)(w/5.8);

		layoutbotones.getLayoutParams().width = (int)(w*.92);	
		barraTiempo.getLayoutParams().height = h/25;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) barraTiempo.getLayoutParams();
		// The negative left margin shifts the time bar past the layout edge. For example, h=1920
		// gives -64 px.
		lp.setMargins((int)(-h/30), 0, 0, 0);
		
		tiempo_restante.getLayoutParams().height = h/15;
		tiempo_restante.getLayoutParams().width = h/15;
	
		RelativeLayout r = (RelativeLayout)findViewById(R.id.Rl1);
		// w/7 is integer division before multiplying. For example, w=1080 gives 154*6=924 px, and
		// h=1920 gives 384*2=768 px in height.
		r.getLayoutParams().width = (int)(w/7)*6;
		r.getLayoutParams().height = (int)(h/5)*2;
		
		panelResultados.getLayoutParams().width = (int)(w/7)*6;
		panelResultados.getLayoutParams().height = (int)(h/5)*2;
		
		
		if(!AppFlags.adsRemoved)
		{
			// With ads shown, the instructions scroll area is capped at three fifths of the screen
			// height.
			scrollInstrucciones.getLayoutParams().height = (int)(h/5)*3;
		}
		
		ImageView logo = (ImageView) findViewById(R.id.logo);
		logo.getLayoutParams().height = (int)(w/8);
		logo.getLayoutParams().width = (int)(w/3);
		
	
	    DisplayMetrics metricsB = getResources().getDisplayMetrics();
	    // The branches are tested in order. Screens over 6.5 inches get large text. Small, dense
	    // screens get small text and tighter margins. Any other screen under 800 px high gets only
	    // the tighter margins.
	    if(ancho_metrics>6.5)
	    {
		    titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		    tituloCuenta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		    marcador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		    start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
		    boton_sig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
		    tiempo_restante.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		    
		    resultado_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    resultado_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    resultado_cuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    resultado_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    titulo_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    titulo_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    titulo_cuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    titulo_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    
		    info1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		    info2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		    
		    titulo_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		    puntuacion_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
	    }else if((h<1000 && metricsB.densityDpi>=320) || (w<1000 && metricsB.densityDpi>400)){//movil con poca resolucion
	    	
	    	    titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	    	    tituloCuenta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			    marcador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			    start.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			    boton_sig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			    tiempo_restante.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			    
			    resultado_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    resultado_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    resultado_cuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    resultado_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    titulo_puntos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    titulo_nivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    titulo_cuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    titulo_tiempo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			    
			    info1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			    info2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			    
			    titulo_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			    puntuacion_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			    
			    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) (start.getLayoutParams());
			    float scale = getResources().getDisplayMetrics().density;
			    // Converts dp to px with rounding. At density 2.0, 5 dp becomes (int)10.5=10 px
			    // and 35 dp becomes 70 px.
			    int dpAsapixels = (int) (5*scale + 0.5f);
                int dpAsapixels1 = (int) (35*scale + 0.5f);

			    llp.setMargins(0, 0, 0, dpAsapixels);
			    start.setLayoutParams(llp);
			    
			    llp = (RelativeLayout.LayoutParams) (tablero.getLayoutParams());
			    // The negative top margin pulls the board up by 35 dp to fit short screens.
			    llp.setMargins(0, -dpAsapixels1, 0, 0);
			    tablero.setLayoutParams(llp);
			    
			    llp = (RelativeLayout.LayoutParams) (boton_sig.getLayoutParams());
			    llp.setMargins(0, dpAsapixels, 0, 0);
			    boton_sig.setLayoutParams(llp);
			    
	    }else if(h<800){

			    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) (start.getLayoutParams());
			    float scale = getResources().getDisplayMetrics().density;
			    int dpAsapixels = (int) (5*scale + 0.5f);
                int dpAsapixels1 = (int) (35*scale + 0.5f);

			    llp.setMargins(0, 0, 0, dpAsapixels);
			    start.setLayoutParams(llp);
			    
			    llp = (RelativeLayout.LayoutParams) (tablero.getLayoutParams());
			    llp.setMargins(0, -dpAsapixels1, 0, 0);
			    tablero.setLayoutParams(llp);
			    
			    llp = (RelativeLayout.LayoutParams) (boton_sig.getLayoutParams());
			    llp.setMargins(0, dpAsapixels, 0, 0);
			    boton_sig.setLayoutParams(llp);
			    
	    }
	    
		// h is reused here as the start button height so the leaderboard button matches it.
		h = start.getLayoutParams().height;
		// The leaderboard button is a sixth of the screen wide and 99% of the start button's
		// height.
		boton_clasificacion.getLayoutParams().width = w/6;
		boton_clasificacion.getLayoutParams().height = (int) (h*.99);
		
		Bundle bundle = getIntent().getExtras();
		
		if(bundle!=null)//Modo test
		{
			// Any non-null value stored in the field makes the rest of the code treat the run as
			// test mode. That means starting at level 5 and skipping the ad-counter logic, even if
			// the value is not "test".
			test = bundle.getString("TEST");

			if(test.equals("test"))
			{
				start.setVisibility(View.INVISIBLE);
				boton_clasificacion.setVisibility(View.INVISIBLE);
				
				scrollInstrucciones.setVisibility(View.INVISIBLE);
				// This local TextView shadows the test field within this block.
				TextView test = (TextView)findViewById(R.id.plantilla4T);
				test.setTypeface(font);
				test.setPaintFlags(test.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
				test.setText(String.valueOf(cuenta_test));
				test.startAnimation(testAnim);
				
		        // After 1800 ms, DelayedTextRunnable receives this activity, 0 and the countdown
		        // view, letting the test intro continue without the start button.
		        new Handler().postDelayed(new DelayedTextRunnable(this, 0, test), 1800);
			}
		}
		
		// The interstitial is preloaded only outside test mode, and only after AdCounter.count has
		// reached 2.
		if(!AppFlags.adsRemoved && AdCounter.count >=2 && test == null)
		{
			loadInterstitial();
		} 
		
	}
	
	@Override
	public final void onPause() 
	{
		super.onPause();
		// pausa stays true while the activity is paused and is cleared again in onResume.
		pausa=true;
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		pausa=false;
		
		if(!AppFlags.adsRemoved)
		{
			// Any exception from creating the ad manager or loading the banner is discarded, so
			// resuming the game never fails because of ads.
			try{
				if(interstitialManager == null)
				{
				   	interstitialManager = new AdManager(this);
				}
				
				loadBannerAd();
			}catch(Exception e)
			{
				
			}
		}
	}
	

	@Override
	public final void onBackPressed() 
	{
		super.onBackPressed();
		
		// Both timers are cancelled before leaving so their callbacks stop driving views of a
		// finishing activity. isRunning is cleared only when the answer timer exists.
		if(timerMemorizar != null) timerMemorizar.cancel();
		if(timerRespuesta != null){timerRespuesta.cancel(); isRunning=false;}
		
		if(test == null)
		{
			if(!AppFlags.adsRemoved)
			{
				// Outside test mode, the recall task runs only once AdCounter.count has reached 2. Below
				// that, each back press just increments the counter.
				if(AdCounter.count >=2)
				{
					new Handler().postDelayed(new RecallTaskRunnable(this, 0), 50); 
				}else
				{
					AdCounter.count++;
				}
						
			}
		}else{
			
			if(!AppFlags.adsRemoved)
  			{
				// In test mode the recall task runs with mode 3 whenever ads are enabled, without
				// checking AdCounter.
				new Handler().postDelayed(new RecallTaskRunnable(this, 3), 50);
  			}
		}
		
		// finish runs after the delayed runnables are posted, and each of those runnables keeps a
		// reference to this activity.
		finish();
		overridePendingTransition(R.anim.slide_out_right_in, R.anim.slide_out_right_out);
	}


	public void startGame(View v)
	{
		// A second interstitial load happens only when mostrar_anuncio has been set, ads are on,
		// the counter is at least 2, and the game is not in test mode.
		if(mostrar_anuncio && !AppFlags.adsRemoved && AdCounter.count >=2 && test == null)
			loadInterstitial();
		
		score = 0;
		tiempoAcumulado = 0;
		tiempoSecuencia = 5000;
		titulo_record.setText("");
		puntuacion_record.setText("");

		start.setVisibility(View.INVISIBLE);
		boton_clasificacion.setVisibility(View.INVISIBLE);
		scrollInstrucciones.setVisibility(View.INVISIBLE);
			
		marcador.setVisibility(View.VISIBLE);
		// The score label is the jugadas_ronda string followed by the score, which is 0 here.
		TextFormatter.appendAndSetText(new StringBuilder().append(getString(R.string.jugadas_ronda)), score, marcador);
		
		// Old squares are removed so inicializarJuego can add a fresh grid without overlapping
		// views.
		tablero.removeAllViews();

		if(test == null)
			nivel = 1;
		else
			nivel = 5;
		
		inicializarJuego();
	}
	
	public final void inicializarJuego()
    {
		panelResultados.clearAnimation();
		panelResultados.setVisibility(View.INVISIBLE);
		pulsaPlay.setVisibility(View.INVISIBLE);
		aciertoActual = 1;
		// New lists each board, so squares and positions from the previous level are dropped.
		cuadros = new ArrayList<ImageView>();
		posiciones = new ArrayList<String>();
		
		// nx = columnas, ny = filas del tablero segun el nivel
		int nx=0, ny=4;
		// Board size by level: 1 is 3x3, 2 is 4x3, 3 is 4x4, 4 is 5x4, and 5 or more is 5x5. From
		// level 5 on, only the marked count grows. posiciones then holds 25 entries, so nivel+2 must stay
		// at or below 25.
		if(nivel==1 || nivel==2)
		{
			ny=3;
			if(nivel==1)
				nx=3;
			if(nivel==2)
				nx=4;
		}else if(nivel==3 || nivel==4)
		{
			if(nivel==3)
				nx=4;
			
			if(nivel==4)
			   nx=5;
		}else
		{
			nx=5;
			ny=5;
		}
		
		
		// Builds one id string per cell. The loop relies on appendNext returning an advancing j.
		// These strings must equal the values appendNumber produces below, or no square will match
		// and none is marked.
		for (int i = 0; i < ny; i++ )
		{
			int j = 0;
			while (j < nx)
			{
				StringBuilder sb = new StringBuilder();
				j = TextFormatter.appendNext(i, 1, sb, j, 1);
				posiciones.add(sb.append(String.valueOf(j)).toString());
			}
		}
		
		// Shuffling makes the first nivel+2 entries a random choice of cells each round.
		Collections.shuffle(posiciones);
		
		int sw = ScreenUtils.getScreenWidth(this);
		int sh = ScreenUtils.getScreenHeight(this);
		
		// Square size is a sixth of the screen width, or a seventh on screens under 800 px high.
		// For example, sw=1080 gives 180 px squares.
		double mt =sw / 6;
		
		if(sh<800)
			mt =sw / 7;
		
		
        int hi, wi;
        RelativeLayout.LayoutParams lp;
			
        
		// Rows are numbered from 1, so the top margin i*mt leaves one square of space above the
		// grid. For example, row 1, column 0 sits at (0, 180) when mt=180.
		for (int i = 1; i < ny+1; i++ )
		{
			hi = (int) mt;
			wi = (int) mt;
			lp = new RelativeLayout.LayoutParams(wi, hi);

			for (int j = 0; j < nx; j++)
			{
									
				final ImageView p = new ImageView(this);
				StringBuilder fila = new StringBuilder().append(String.valueOf(i));
				int columna = j+1;
				String valor = TextFormatter.appendNumber(columna, fila);
				
				// Only the first nivel+2 shuffled positions are compared, so level 1 marks 3
				// squares and level 5 marks 7. The image is set to the normal square on each miss,
				// and a match overwrites it and stops the search.
				for(int k=0; k<nivel+2; k++)
				{
					if(valor.equals(posiciones.get(k)))
					{
						p.setImageResource(R.drawable.quitar_numero);
						p.setTag("marcada");
						
						break;
					}else
					{
						p.setImageResource(R.drawable.numero_rel);
					}
				}
				
				// The view id is the numeric value of the cell string, so valor must contain only
				// digits or parseInt throws.
				p.setId(Integer.parseInt(valor));
				lp.setMargins(0+(j*(int)mt), 0+(i*(int)mt), 0, 0);			
				p.setLayoutParams(lp);
				
				// GameClickListener receives this activity, the square and the value 12 to handle
				// taps on it.
				p.setOnClickListener(new GameClickListener(this, p, 12));
				
				tablero.addView(p);

				cuadros.add(p);
				// Each square needs its own LayoutParams. Reusing one object would give every
				// square the same margins.
				lp = new RelativeLayout.LayoutParams(wi, hi);
			}
		}
	
		nivel_juego.setVisibility(View.VISIBLE);
		// Squares stay disabled while the pattern is on screen, so taps cannot count during
		// memorizing.
		updateAnswerState(0);
		
		int tiempo;
		
		// Memorize time shrinks by 100 ms per level. Level 1 is fixed at 2000 ms, level 2 gets
		// 1800, level 5 gets 1500, and level 20 reaches 0.
		if(nivel==1)
		{
			tiempo=2000;
		}
		else
		{
			tiempo= 2000-(nivel*100);
		}
		
		// The timer is kept in timerMemorizar so onBackPressed can cancel it.
		timerMemorizar = new SquaresCountdownTimer(MemRecordarCuadradosActivity.this, tiempo, 0).start();

    }
	
	public final void playSound(boolean b) 
	{
		try{
			
			// This local int shadows the sound preference field within this method.
			int sonido = R.raw.ok_brain;
			
			if(!b)
				sonido = R.raw.error_brain;
				
			// MediaPlayer.create returns null when the player cannot be created, so playback is
			// started only on a non-null player.
			MediaPlayer mpEndLevel = MediaPlayer.create(this, sonido);
			
			if(mpEndLevel != null) {
	            mpEndLevel.start();
	            // MediaCompletionListener receives 17 and is attached after playback has started.
	            mpEndLevel.setOnCompletionListener(new MediaCompletionListener(17));
			}
		}catch (Exception e) {
			
		}
		
		
	}
	
	//Pasa al siguiente nivel
	public void SigNivel(View v)
	{
		// Clearing the board before inicializarJuego keeps only the new level's squares in the
		// layout. The next-level button is hidden after the new board is built.
		nivel++;
		tablero.removeAllViews();
		inicializarJuego();
		boton_sig.setVisibility(View.INVISIBLE);
	}

	// Fin de la ronda: muestra la solucion y coloca el boton bajo el panel
	public static void terminarRonda(MemRecordarCuadradosActivity activity)
	{
		// timerRespuesta is dereferenced without a null check, so it must have been created before a
		// round can end.
		activity.timerRespuesta.cancel();
		// Clearing isRunning alongside the cancel marks the answer phase as stopped.
		activity.isRunning = false;
		activity.layoutbotones.setVisibility(View.INVISIBLE);
		activity.updateAnswerState(2);
		
		// The start button is moved below the play panel with a 20 dp gap, so it shows under the
		// revealed board.
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) activity.start.getLayoutParams();
		llp.removeRule(RelativeLayout.ABOVE);
		llp.addRule(RelativeLayout.BELOW, R.id.LnParaJuego);
		llp.setMargins(0, ScreenUtils.dpToPx(activity, 20), 0, 0);
		// applyLayoutParams returns a view on which RecallTaskRunnable with mode 2 is posted to
		// run 3000 ms later, leaving time to see the solution.
		TextFormatter.applyLayoutParams(activity.start, llp).postDelayed(new RecallTaskRunnable(activity, 2), 3000);
	}
	
	/**
	 * Mode 0 locks every square and mode 1 unlocks them. Any other value reveals the round and
	 * locks every square.
	 */
	public final void updateAnswerState(int mode)
	{
		for(ImageView p: cuadros)
		{
			// Bloquear cuadros
			if(mode==0)
			{
				p.setEnabled(false);
			// Desbloquear cuadros
			}else if(mode==1)
			{
				p.setEnabled(true);
			}else{
				
				// Squares tagged "marcada" by inicializarJuego show the marked image again.
				if(p.getTag()!=null && p.getTag().equals("marcada"))
				{
					p.setImageResource(R.drawable.quitar_numero);
					p.setEnabled(false);
					
				}else if(p.getTag()!=null && p.getTag().equals("error"))
				{
					// A square tagged "error" gets the error image and the error animation. It
					// vibrates for 200 ms and plays the error sound when those preferences are on,
					// once per error square.
					p.setImageResource(R.drawable.endlevel_button_2);
					p.setEnabled(false);
					p.startAnimation(error);
					
					if(vibracion)
						ScreenUtils.vibrate(getApplicationContext(), 200);
					
					if(sonido)
						playSound(false);
				}else
				{
					// Squares with no tag, or any other tag, go back to the plain image.
					p.setImageResource(R.drawable.numero_rel);
					p.setEnabled(false);
				}
			}
		}
	}
	
}
