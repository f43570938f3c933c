/*
 * Runs a square-memory game: a grid appears with some squares marked, the marks are hidden after a
 * short countdown, and the player must tap every marked square before a second countdown runs out.
 * startGame resets the run and calls createCountDownTimer, which builds the board with
 * CreateCuadrados; when that countdown ends it hides the marks and starts createCountDownTimer2,
 * which runs the answer window alongside a progress-bar thread. Completing a board shows the
 * next-level button, and SigNivel repeats the cycle one level up. A wrong tap or a timeout goes to
 * terminarJuego, which reveals the board and then either returns the score to the caller (test
 * mode) or shows the final board, syncs Play Games and updates the local SQLite record. Level,
 * score and timing live in fields shared by all these steps, and the grid size per level is
 * computed the same way in three methods that must stay in agreement.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import java.util.List;

import playgames.BaseGameActivity;

public class MemRecordarCuadradosActivity extends BaseGameActivity{

	//*******************ANÚNCIOS***********************************//// 
	private com.google.android.gms.ads.AdView adView;
	/**
	 * Created by AnuncioPantallaCompleta and shown by mostrarAnuncioInterstitial only once it
	 * reports loaded; it is null until AnuncioPantallaCompleta has run.
	 */
	private InterstitialAd interstitial;
	//******************************************************************//
	
	private boolean Vibracion;
	/**
	 * Both are read once in onCreate from the default preferences, defaulting to true, and gate
	 * vibration and sound on wrong taps, timeouts and correct taps.
	 */
	private boolean Sonido;
	
	/**
	 * Bonus for finishing the board, recomputed on every answer-timer tick as 25 points per second
	 * left; only the tap that completes the board adds it to contPuntos.
	 */
	private int PuntosdeRespuesta=0;
	private Animation animVibrar, animBounce,animNumerosTest;
	private Button btnEmpezar, btnPasarNivel;
	private TextView tvTime, tvTimeFijo, tvAciertos, timeTRMemCuadr;
	private RelativeLayout rlMemCuadrados,rlTiempoRestanteMemCuadr;
	private ProgressBar progressBar;
	/**
	 * Written by the progress thread and read by the runnables it posts; runs from 0 to 1000 to
	 * match progressBar.setMax.
	 */
	private int progressStatus=0;
	/**
	 * Created during field initialisation, so runnables posted from the progress thread run on the
	 * thread that built the activity, where the bar may be touched.
	 */
	private Handler myHandler = new Handler();
	private Thread hiloProgressBar;
    private CountDownTimer timer,timer2;
    /**
     * nivel selects grid size, marked count (nivel+2) and both timers; numCuadrSelecc is the
     * 1-based number of the next correct tap, so it equals nivel+2 on the tap that completes the
     * board; contPuntos is the running score.
     */
    private int nivel=1,numCuadrSelecc=1,contPuntos=0;
    /**
     * Step counter advanced by the progress thread; being static, it is shared by every instance
     * of this activity and reset to 0 at each answer window.
     */
    private static int myProgress;
    /**
     * Volatile because the progress thread polls it while the UI thread clears it on completion,
     * failure or back press to stop the loop.
     */
    volatile boolean running = true;
    private RelativeLayout rlJuegoFinalizado;
    private TextView PtsFinales,NumMaxResp,NivelFinal,VelMediaResp;
    private TextView txtPtsFinales,txtNumMaxResp,txtNivelFinal,txtVelMediaResp;
    /**
     * Milliseconds left at the last answer-timer tick; combined with tiempoDeJuego to measure how
     * long a completed board took.
     */
    private long tiempoRestante=0;
    private TextView pts_record, txtpts_max;
    /**
     * Key of this game's row in the puntuaciones table.
     */
    private String nom_juego = "mem_rec_cuadrados";
    /**
     * True once this game's score was submitted to Play Games; stored with the record and reset to
     * false at the end of mostrarPuntuacionFinal.
     */
    private boolean puntuacionSubida;
    private SharedPreferences prefs;
    /**
     * True between onPause and onResume; a timeout while it is true skips vibration and sound but
     * still ends the game.
     */
    private boolean segundoPlano = false;
    /**
     * Sum in milliseconds of the answer time of every completed board, later divided by the
     * completed levels for the average shown at the end.
     */
    private double tiempoTotalResp=0;
    /**
     * Answer window in milliseconds for the current level; startGame sets 5000 and
     * createCountDownTimer2 lengthens it per level.
     */
    private int tiempoDeJuego;
    /**
     * Non-null when the launching intent carried a TEST extra; switches to a 3-2-1 intro and a
     * level 5 start, skips interstitials, and returns the score instead of showing the final
     * board.
     */
    private String test = null;
    /**
     * Number shown by the test intro, counted down from 3 to 1.
     */
    private int numCuentaAtrasTest=3;
    private Button btnRanking;
    /**
     * Left position of btnEmpezar captured the first time the ranking button is shown; reusing it
     * keeps the start button from drifting further left on each replay.
     */
    private int btnEmpezarXposition = 0;
    /**
     * Remembers that Play Games was signed in, so the ranking button keeps showing in later games
     * of this activity.
     */
    private boolean logueado = false;
    /**
     * Every cell id of the current grid as row digit followed by column digit (for example "23"),
     * shuffled; the first nivel+2 entries are the marked squares.
     */
    private List<String> listaCuadrados;
    //Tipo letra
	private Typeface face;
	private Typeface faceTiza;
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private ScrollView ScrollExplic;
	
	//***** CLASE APIV2 GOOGLE CLOUD PARA INICIAR SESIÓN ******//////////
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
		
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_recordar_cuadrados);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When the Google_play preference is off (it defaults to on), automatic Play Games sign-in
		// is disabled for this screen.
		if(!prefs.getBoolean("Google_play",true)){
			getGameHelper().setMaxAutoSignInAttempts(0);
		}
        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);
        
        // Shake for a wrongly tapped square, bounce for the final board, and the pulse played on
        // each test-intro number.
        animVibrar = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_vibrar_cuadrado);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animNumerosTest = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_numeros_test);
		
		//Tipo letra
      		face = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
      		faceTiza = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
        
      		//JUEGO.
		btnEmpezar=(Button) findViewById(R.id.btnEmpezarMemCuadrados);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow offset and blur scale with the text size, 7% for buttons and 5% for labels; for
        // example, a 60 px button text gives a 4 px shadow.
        int shadowSize = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);
        
        tvTime=(TextView)findViewById(R.id.time);
      	tvTime.setTypeface(face);
      	tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      	int shadowSizeTexto = (int) (tvTime.getTextSize() * 0.05);
      	tvTime.setShadowLayer(shadowSizeTexto, shadowSizeTexto, shadowSizeTexto, Color.BLACK);
        
      	tvAciertos=(TextView)findViewById(R.id.aciertos);
      	tvAciertos.setTypeface(face);
      	tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      	tvAciertos.setShadowLayer(shadowSizeTexto, shadowSizeTexto, shadowSizeTexto, Color.BLACK);
      	
      	tvTimeFijo=(TextView) findViewById(R.id.txttime);
      	tvTimeFijo.setTypeface(face);
      	tvTimeFijo.setPaintFlags(tvTimeFijo.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      	tvTimeFijo.setShadowLayer(shadowSizeTexto, shadowSizeTexto, shadowSizeTexto, Color.BLACK);
       
        btnPasarNivel=(Button)findViewById(R.id.btnPasarNivelMemCuad);
        btnPasarNivel.setTypeface(face);
        btnPasarNivel.setPaintFlags(btnPasarNivel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnPasarNivel.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);
        
		rlMemCuadrados=(RelativeLayout)findViewById(R.id.rlMemCuadrados);
		
		rlTiempoRestanteMemCuadr=(RelativeLayout)findViewById(R.id.rlTiempoRestanteMemCuadr);
		progressBar = (ProgressBar)findViewById(R.id.progressBarMemCuadr);
        timeTRMemCuadr = (TextView)findViewById(R.id.timeTRMemCuadr);
        timeTRMemCuadr.setTypeface(face);
        timeTRMemCuadr.setPaintFlags(timeTRMemCuadr.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        
        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
        
        TextView tvExplicAsociar=(TextView) findViewById(R.id.explic_memCuadrados);
      	tvExplicAsociar.setTypeface(face);
      	tvExplicAsociar.setPaintFlags(tvExplicAsociar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      	
      	TextView tvComoJugar=(TextView) findViewById(R.id.comojugar_memCuadrados);
      	tvComoJugar.setTypeface(face);
      	tvComoJugar.setPaintFlags(tvComoJugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
      	
      	txtpts_max=(TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        
        pts_record=(TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        
        btnRanking = (Button)findViewById(R.id.btnRanking);
        
        
        /*
         * 
         * JUEGO FINALIZADO
         * 
         */
        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizadoMemRecCuadrados);
        PtsFinales=(TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        NivelFinal=(TextView)findViewById(R.id.NivelFinal);
        NivelFinal.setTypeface(faceTiza);
        NumMaxResp=(TextView)findViewById(R.id.NumMaxResp);
        NumMaxResp.setTypeface(faceTiza);
        VelMediaResp=(TextView)findViewById(R.id.VelMediaResp);
        VelMediaResp.setTypeface(faceTiza);
        txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtNivelFinal=(TextView)findViewById(R.id.txtNivelFinal);
        txtNivelFinal.setTypeface(faceTiza);
        txtNumMaxResp=(TextView)findViewById(R.id.txtNumMaxResp);
        txtNumMaxResp.setTypeface(faceTiza);
        txtVelMediaResp=(TextView)findViewById(R.id.txtVelMediaResp);
        txtVelMediaResp.setTypeface(faceTiza);
        
        //Redimensionado de todos los objetos dibujados en pantalla tras saber el ancho y el alto de esta
        resizeObjects();
		
		//******************************************///////
        if(!Premium.getPremium()){
			// Ads are set up only for non-premium users; a failure while loading the banner is
			// swallowed so the game still opens.
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			try{
				cargarAnuncio();
			}catch(Exception e){}
        }
        //******************************************///////
        
      	//PARA VER SI PROVIENE DEL TEST
      	Bundle extras = getIntent().getExtras();
      	// When the extras carry TEST equal to "test", the intro countdown replaces the start
      	// button and starts the game by itself.
      	if(extras != null){
      		test=extras.getString("TEST");
      		if(test.equals("test")) empezarTest();
      	}
      	
      	// The interstitial is preloaded only when the played-games counter is at 2, the value at
      	// which terminarJuego and onBackPressed show it, and never in test mode.
      	if(!Premium.getPremium() && JuegosJugados.getVariable() == 2 && test == null){
	        try{
				AnuncioPantallaCompleta();
	        }catch(Exception e){}
      	}
		
	}
	
	
	/**
	 * Método que activa lo necesario para realizar el test y al finalizar comienza el juego completamente
	 */
	private void empezarTest() {
		
    	// Hides the menu and shows 3, then 2 after 1.8 s and 1 after another 1.8 s; the game then
    	// starts without a button press.
    	btnEmpezar.setVisibility(View.GONE);
  		btnRanking.setVisibility(View.GONE);
  		ScrollExplic.setVisibility(View.GONE);
  		
  		final TextView tv=(TextView)findViewById(R.id.txtNumTest);
  		tv.setTypeface(face);
  		tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
  		tv.setText(String.valueOf(numCuentaAtrasTest));
		tv.startAnimation(animNumerosTest);
		
		new Handler().postDelayed(new Runnable() {
			public void run() {
				numCuentaAtrasTest--;
				tv.setText(String.valueOf(numCuentaAtrasTest));
				tv.startAnimation(animNumerosTest);
				
				new Handler().postDelayed(new Runnable() {
					public void run() {
						numCuentaAtrasTest--;
						tv.setText(String.valueOf(numCuentaAtrasTest));
						tv.startAnimation(animNumerosTest);
						
						// Attached only after the final number starts, so the game begins when
						// that last pulse finishes.
						animNumerosTest.setAnimationListener(new Animation.AnimationListener() {
							
							@Override
							public void onAnimationStart(Animation animation) {}
								
							@Override
							public void onAnimationRepeat(Animation animation) {}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								
								// startGame sees that test is set and begins at level 5.
								startGame(btnEmpezar);
								
							}
						});
						
					}
				}, 1800);
			}
		}, 1800);
	}
	
	/**
	 * METODO PARA CARGAR EL ANUNCIO BANNER
	 */
	private void cargarAnuncio(){
		
	    adView = (AdView) this.findViewById(R.id.ad_view);
	    AdRequest adRequest;

		// A personalised request is built only when the personalizedAds preference equals "si";
		// any other value, including unset, sends the npa=1 extra that asks AdMob for
		// non-personalised ads.
		String value_ads = prefs.getString("personalizedAds", "");
        
        if(value_ads.toString().equals("si")){
        	adRequest = new AdRequest.Builder().build();
        }else{	
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        }
        
	    adView.loadAd(adRequest);
	}
	
	
	//********ANUNCIO A PANTALLA COMPLETA
		private void mostrarAnuncioInterstitial(){
			try{
				// Shows only an interstitial that has finished loading; any exception, including
				// when none has been created yet, is swallowed so the game flow continues.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}catch(Exception e){}
		}
		
		private void AnuncioPantallaCompleta(){

			// Also records a current Play Games sign-in in logueado, so the ranking button appears
			// later.
			if(!logueado && isSignedIn()){
				logueado = true;
			}
			
			// Prepare the Interstitial Ad
		    interstitial = new InterstitialAd(MemRecordarCuadradosActivity.this);
		    // Insert the Ad Unit ID    
		    interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
	
		    // Create ad request
		    AdRequest adRequest;
	
		    String value_ads = prefs.getString("personalizedAds", "");
	        
	        if(value_ads.toString().equals("si")){
	        	adRequest = new AdRequest.Builder().build();
	        }else{	
	            Bundle extras = new Bundle();
	            extras.putString("npa", "1");
	
	            adRequest = new AdRequest.Builder()
	                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
	                .build();
	        }
		    
		    // Begin loading the Interstitial Ad
		    interstitial.loadAd(adRequest);
		    
		}
	//*****
	
	
	/**
	 * MÉTODO QUE CONTIENE UN CONTADOR DE TIEMPO. EL TIEMPO TRANSCURRIDO DESDE LA CREACIÓN DEL CONTADOR HASTA LA FINALIZACIÓN DEL MISMO
	 * SERÁ EL TIEMPO QUE NECESITA EL JUGADOR PARA MEMORIZAR LA PIZARRA
	 */
	private void createCountDownTimer(){
		// Clears the previous end-of-game board and record so a new board can be drawn.
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		txtpts_max.setVisibility(View.GONE);
	    pts_record.setVisibility(View.GONE);
		//RELLENAR PIZARRA DE CUADRADOS, CON LOS CUADRADOS A MEMORIZAR MARCADOS
		CreateCuadrados(1);
		tvTimeFijo.setVisibility(View.VISIBLE);
		ManejarCuadrados(0);
		// Memorisation time shrinks by 100 ms per level: level 1 keeps 2000 ms rather than 1900,
		// level 2 gives 1800 ms and level 5 gives 1500 ms.
		int tiempo = 2000;
		if(nivel != 1){
			tiempo = 2000 - nivel*100;
		}
		// A 1 ms interval lets the countdown label refresh as often as the timer allows.
		timer = new CountDownTimer(tiempo,1) {
			
            public void onTick(long millisUntilFinished) {
            	// Shows whole seconds rounded up: 1500 ms left gives -00:02 and 800 ms gives
            	// -00:01.
            	tvTime.setText("-"+ "00" + ":" + "0" + String.valueOf((millisUntilFinished/1000)+1));
                tvTime.setTextColor(Color.RED);
            }
            
            public void onFinish() {
            	timer.cancel();
            	tvTimeFijo.setVisibility(View.GONE);
            	tvTime.setText("");
            	//DESMARCAR CUADRADOS MARCADOS ANTERIORMENTE Y ACTIVAR BOTON DE MARCAR CUADRADOS
            	VoltearMarcadas();
            	ManejarCuadrados(1);
            	createCountDownTimer2();
            }
        };
         
        timer.start();
        
	}
	
	
	/**
	 * MÉTODO QUE CONTIENE UN CONTADOR DE TIEMPO. EL TIEMPO TRANSCURRIDO DESDE LA CREACIÓN DEL CONTADOR HASTA LA FINALIZACIÓN DEL MISMO
	 * SERÁ EL TIEMPO QUE TIENE EL JUGADOR PARA MARCAR LOS CUADRADOS CORRECTOS, DE TAL FORMA QUE SI SE AGOTA EL TIEMPO, SE TERMINA EL JUEGO
	 */
	private void createCountDownTimer2(){
		// Set before the thread starts, so the loop does not see a false left over from the
		// previous board.
		running = true;
		//PROGRESSBAR
		myProgress = 0;
	    progressStatus=0;
        progressBar.setMax(1000);
        
        hiloProgressBar = new Thread(new Runnable() {
        
        	public void run() {
        		
           	 // Stops after 1000 steps or as soon as running is cleared; each step is posted to the
           	 // UI thread through myHandler.
           	 while (progressStatus < 1000 && running)
           	 {
           		 progressStatus = performTask();
           		 myHandler.post(new Runnable()
              	 {
					public void run() {
						progressBar.setProgress(progressStatus);
					}
				});
           	 }
      		
           }
        	
        	private int performTask(){
              	 try {
              		 
        			// Sleeps tiempoDeJuego/1000 ms per step using integer division, so 1000 steps
        			// roughly span the answer window; both 5000 and 5300 give 5 ms per step.
        			Thread.sleep(tiempoDeJuego/1000);
        		 } catch (InterruptedException e) {
        			e.printStackTrace();
        		}
              	 // Pre-increment, so the first value returned is 1.
              	 return ++myProgress;
              	
        	}
      
       });
       hiloProgressBar.start(); //the thread is started immediately after being created.
       
       /*PROGRESSBAR*/
       
       if(nivel!=1){
    	   // From level 2 on, the answer window grows by 100 ms per level: level 2 gives 5200 ms
    	   // and level 5 gives 5500 ms; level 1 keeps the 5000 ms set by startGame.
    	   tiempoDeJuego = 5000 + nivel*100;
       }
       rlTiempoRestanteMemCuadr.setVisibility(View.VISIBLE);
       timer2 = new CountDownTimer(tiempoDeJuego,1) {
			
           public void onTick(long millisUntilFinished) {
        	   // Whole seconds left, rounded down: 4300 ms shows 4.
        	   timeTRMemCuadr.setText(String.valueOf(millisUntilFinished/1000));
        	   // The bonus is 25 per second left, computed in milliseconds: 3400 ms left gives
        	   // 25*3400/1000 = 85 points.
        	   PuntosdeRespuesta = (int)(25*millisUntilFinished/1000);
        	   tiempoRestante=millisUntilFinished;
           }
           
           // Time ran out: feedback plays only while the activity is in the foreground, and the
           // game ends with no square tagged as an error.
           public void onFinish() {
	   				//SI NO SE HA ABANDONADO EL JUEGO
	   				if(!segundoPlano){
	   					if(Vibracion == true){
			   				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				    		vibrator.vibrate(200);
			   			}
			   			if (Sonido == true){
			   				MediaPlayer mp=MediaPlayer.create(MemRecordarCuadradosActivity.this,R.raw.wrong);
			   				if(mp!=null){
			   					mp.start();
			   					// The player stops and releases itself when the sound ends.
			   					mp.setOnCompletionListener(new OnCompletionListener() {
								   
								    @Override
								    public void onCompletion(MediaPlayer mp) {
								      mp.stop();
								      mp.release();
								    }
			   					});	
			   				}
			   			}
	   				}
		   			terminarJuego();
           }
        };
        
        timer2.start();
        
	}
	
	/**
	 * MÉTODO QUE SE LANZA CUANDO SE CLICKA EN EL BOTÓN EMPEZAR, TANTO AL COMIENZO DEL JUEGO COMO AL VOLVER A EMPEZAR,
	 * Y SE RESETEAN LAS VARIABLES GLOBALES
	 */
	public void startGame(View view) {
		
		// Loads a new interstitial for this game under the same conditions as onCreate.
		if(!Premium.getPremium() && JuegosJugados.getVariable() == 2 && test == null){
			AnuncioPantallaCompleta();
		}
		
		// Resets the per-game score, the accumulated answer time and the answer window.
		contPuntos = 0;
		tiempoTotalResp = 0;
		tiempoDeJuego = 5000;
		//COMENZAR JUEGO
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
        // Removes any squares left from a previous game before the first board is built.
        rlMemCuadrados.removeAllViews();
        
        //Si viene del test de inteligencia, se empezará en el nivel 5
        if(test != null) nivel = 5;
        else nivel = 1;
        
        // Starts the first memorisation phase at the level chosen above: level 5 for test runs (a
        // 5x5 grid with 7 marked squares), level 1 otherwise.
        createCountDownTimer();
	}
	
	/**
	 * MÉTODO QUE FINALIZA EL JUEGO CUANDO SE FALLA UN CUADRADO O SE AGOTA EL TIEMPO.
	 */
	private void terminarJuego(){
		
		// Stops the answer timer and the progress thread, hides the time bar and reveals the board
		// with ManejarCuadrados(2), which also marks the wrong tap if there was one.
		timer2.cancel();
		running = false;
		rlTiempoRestanteMemCuadr.setVisibility(View.INVISIBLE);
		ManejarCuadrados(2);
		
		// The revealed board stays visible for 3 s before the result is handled.
		new Handler().postDelayed(new Runnable() {
			
			public void run() {
				
					if(test != null){
						// Test mode puts the score, as the string extra "puntuacion", on the
						// launching intent, sets RESULT_OK and closes.
						Intent returnIntent = getIntent();
						returnIntent.putExtra("puntuacion", String.valueOf(contPuntos));
						setResult(RESULT_OK,returnIntent);
						finish();
				
				    }else{
				    	
				    	tvAciertos.setVisibility(View.INVISIBLE);
				    	rlMemCuadrados.removeAllViews();
				    	// Non-premium games advance the JuegosJugados counter: at 0 or 1 it is
				    	// incremented; at 2 the preloaded interstitial is shown and the counter
				    	// returns to 0.
				    	if(!Premium.getPremium()){
				    		if(JuegosJugados.getVariable() == 2){
				    			new Handler().postDelayed(new Runnable() {
							        public void run()
							        {    
								        mostrarAnuncioInterstitial();
								        new JuegosJugados().setNumJuegos(0);
							        }
							    }, 50);
				    		}else{
				    			int var = JuegosJugados.getVariable();
				    			new JuegosJugados().setNumJuegos(var+1);
				    		}
				    	}
						mostrarPuntuacionFinal();	
				    	
				    }
					
			}
		}, 3000);
		
	}
	
	private void mostrarPuntuacionFinal(){
		//SUBIR SIEMPRE PUNTUACIÓN AL PLAY SERVICES, AUNQUE SEA 0.
			if (isSignedIn()) {
				subirPuntuacionPlayGame();
				comprobarLogros();
			}else{
				//Entonces, avisar a guardarPuntPlayServiceJuegos de que no se ha subido la variable"todoSubido"
				Editor editor = prefs.edit();
			    editor.putString("todoSubido", "false");
			    editor.commit();
			}
		
		//VISUALIZAR LA PIZARRA
		rlJuegoFinalizado.setVisibility(View.VISIBLE);
		rlJuegoFinalizado.startAnimation(animBounce);
		
		//VISUALIZAR DATOS DE LA PUNTUACIÓN
		txtPtsFinales.setText(String.valueOf(contPuntos));
		txtNivelFinal.setText(String.valueOf(nivel));
		// Squares recalled: each non-final correct tap adds 25, so 0, 25 and 50 map to 0, 1 and 2
		// squares on the first board; otherwise it shows nivel+1, the marked count of the last
		// completed level (level nivel-1 has nivel+1 squares).
		if(contPuntos==0){
			txtNumMaxResp.setText(String.valueOf("0"));
		}else
		if(contPuntos==25){
			txtNumMaxResp.setText(String.valueOf("1"));
		}else
		if(contPuntos==50){
			txtNumMaxResp.setText(String.valueOf("2"));
		}else{
			txtNumMaxResp.setText(String.valueOf(nivel+1));
		}
		
		// Average seconds per completed board is the total ms over nivel-1 levels. Ending on level
		// 1 gives 0/0 = NaN, shown as 0 s. For example, 6000 ms over 3 levels shows 2 s, and #.##
		// keeps at most two decimals, so 1.8333 shows 1.83.
		Double tiempoMedioRespuesta = (Double.valueOf(tiempoTotalResp)/Double.valueOf(nivel-1))/1000;
		if(tiempoMedioRespuesta.isNaN()){
			txtVelMediaResp.setText(String.valueOf("0"+" s"));
		}else{
		    DecimalFormat df = new DecimalFormat("#.##");
		    String tiempoMedio = df.format(tiempoMedioRespuesta);
			txtVelMediaResp.setText(String.valueOf(tiempoMedio +" s"));
		}
				
		//VISUALIZAR EL BOTON EMPEZAR PARA VOLVER A INICIAR EL JUEGO
		btnEmpezar.setVisibility(View.VISIBLE);
		int y = getPixelsHeight();
		// Premium screens have no banner, so the start button's bottom margin scales with screen
		// height in pixels: a tenth below 350, a seventh below 500, a sixth otherwise.
		if(Premium.getPremium()){
 		      RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
 		      if(y < 350){
 		    	  parameters.setMargins(0, 0, 0, getPixelsHeight()/10);
 		      }else if(y < 500){
 		    	  parameters.setMargins(0, 0, 0, getPixelsHeight()/7);
 		      }else{
 		    	  parameters.setMargins(0, 0, 0, getPixelsHeight()/6);
 		      }
 		      btnEmpezar.setLayoutParams(parameters);
 		}
		
		//VISUALIZAR EL BOTÓN DE IR AL RANKING SÓLO SI ESTÁ CONECTADO A PLAY SERVICES
		if(isSignedIn() || logueado){
			logueado = true;
			RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			int marginButtonBottom = parameters.bottomMargin;
			int xPosition = btnEmpezar.getLeft();
			// Captured only once; later calls reuse it because the button's left edge has already
			// moved.
			if(btnEmpezarXposition == 0) btnEmpezarXposition = xPosition;
			parameters.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		    parameters.setMargins(btnEmpezarXposition-(getPixelsWidth()/12), 0, 0, marginButtonBottom);
		    btnEmpezar.setLayoutParams(parameters);
			btnRanking.setVisibility(View.VISIBLE);
			
			btnRanking.setOnClickListener(new OnClickListener() {
 	    	    public void onClick(View v) {
 	    	    	
 	    	    	final String leaderboardID = getString(R.string.leaderboard_remember_square);
 	    	    	startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardID), RC_UNUSED);
 	    	  
 	    	    }
 	    	});
		}
		
		//PUNTUACIÓN RÉCORD
		txtpts_max.setVisibility(View.VISIBLE);
		pts_record.setVisibility(View.VISIBLE);
		// Compares against the stored record. With no row, a non-zero score is inserted as the new
		// record, while a zero score is shown but not stored. With a row, the record is updated
		// only when strictly beaten, so a tie keeps the old one.
		Juego juego = recuperarPunt(nom_juego);
		if(juego==null){
			if(contPuntos == 0){
				txtpts_max.setText(getString(R.string.max_puntuacion));
    			txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
    			pts_record.setText(String.valueOf(contPuntos));
    			pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			}else{
				guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
				// Gold text marks a new record; white is used when the stored record stands.
				txtpts_max.setText(getString(R.string.nuevo_record));
	    		txtpts_max.setTextColor(Color.parseColor("#DBA901"));
	    		pts_record.setText(String.valueOf(contPuntos));
	    		pts_record.setTextColor(Color.parseColor("#DBA901"));
			}
		}else{
			// The record is stored as text and parsed back to an int for the comparison.
			int puntMaxJuego = Integer.valueOf(juego.getMax_puntuacion());
			if(puntMaxJuego < contPuntos){
				ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
				txtpts_max.setText(getString(R.string.nuevo_record));
        		txtpts_max.setTextColor(Color.parseColor("#DBA901"));
        		pts_record.setText(String.valueOf(contPuntos));
        		pts_record.setTextColor(Color.parseColor("#DBA901"));
			}else{
				txtpts_max.setText(getString(R.string.max_puntuacion));
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
				pts_record.setText(juego.getMax_puntuacion());
				pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			}
			
		}
		// Cleared so the next game is not saved as uploaded unless it is submitted again.
		puntuacionSubida=false;
	}
	
	/**
	 * METODO LLAMADO AL FINALIZAR EL JUEGO PARA SUBIR LA PUNTUACIÓN CONSEGUIDA AL PERFIL DE GOOGLECLOUD DEL JUGADOR
	 */
	private void subirPuntuacionPlayGame(){
		final String leaderboardID = getString(R.string.leaderboard_remember_square);
		// Submits the whole-game score and flags it as uploaded for the record row written
		// afterwards.
		Games.Leaderboards.submitScore(getApiClient(),leaderboardID,contPuntos);
		puntuacionSubida=true;
	}
	
	private void comprobarLogros(){
		//Logros puntuación
		if(contPuntos>=5000){
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_remember_square));
		}
		//Logros superar nivel
		Games.Achievements.increment(getApiClient(), getString(R.string.achievement_30_squares), 1);
	}
	
	/**
	 * Método para crear los cuadrados tanto para rellenarlos de rojo como para dejarlos vacíos.
	 * @param modoMarcado - si es 0 entonces se crearán cuadrados vacíos. En otro caso, se creará una nueva lista de cuadrados marcados.
	 */
	private void CreateCuadrados(int modoMarcado){
		
		// Reset so the next correct tap counts as the first.
		numCuadrSelecc=1;
		// Any non-zero mode rebuilds and shuffles the full cell list, which picks the new marked
		// squares.
		if(modoMarcado != 0){
			crearListaCeldasMarcadas();
			Collections.shuffle(listaCuadrados);
		}
		
		int anchoPixeles = getPixelsWidth();
		int alturaPixeles = getPixelsHeight();
		final int anchoYaltoCuadrado;
		// The square side is a seventh of the screen width below 800 px of height and a sixth
		// otherwise; a 720 px wide screen gives 102 or 120 px.
		if(alturaPixeles < 800){
			anchoYaltoCuadrado = anchoPixeles/7;
		}else{
			anchoYaltoCuadrado = anchoPixeles/6;
		}
		
		//numCuadrados dependerá del Nivel
		int numColumnas=0,numFilas=0;
		// Grid by level, in rows x columns: level 1 is 3x3, level 2 is 3x4, level 3 is 4x4, level
		// 4 is 4x5, level 5 and above is 5x5. ManejarCuadrados and crearListaCeldasMarcadas must
		// match this.
		if(nivel ==1 || nivel == 2){
			numFilas = 3;
			if(nivel == 1) numColumnas = 3;
			if(nivel == 2) numColumnas = 4;
		}else if(nivel == 3 || nivel == 4){
			numFilas = 4;
			if(nivel == 3) numColumnas = 4;
			if(nivel == 4) numColumnas = 5;
		}else{
			numFilas = 5;
			numColumnas = 5;
		}
		
		//RELLENAR DE CUADRADOS
		
		for (int f = 1; f < numFilas+1; f++) {
			
			//Estilo de los Widget ImageView para establecerle las capas, anchura, altura, margenes
			RelativeLayout.LayoutParams lp_ImageView = new RelativeLayout.LayoutParams(anchoYaltoCuadrado,anchoYaltoCuadrado);
			
			// Rows count from 1 and columns from 0, so both the id and the placement below depend
			// on this indexing.
			for (int c = 0; c < numColumnas; c++) {
				//Crear el imageView del cuadrado en cuestión
				final ImageView imagen= new ImageView(MemRecordarCuadradosActivity.this);
				
				// Row digit then column digit as text, so row 2 column 3 gives "23"; the same text
				// becomes the view id, which keeps ids unique while both stay single digits.
				String idCuadrado = String.valueOf(f)+String.valueOf((c+1));
				
				//Si las celdas no están rellenadas, serán todas cuadrados vacíos
				if(modoMarcado == 0){
					
					imagen.setImageResource(R.drawable.cuadrado);
					
				}else{
					
					// A square is marked when its id is among the first nivel+2 shuffled entries,
					// for example 3 of 9 on level 1; the "marcada" tag stays after the mark is
					// hidden and is what the click listener checks.
					for (int i = 0; i < nivel+2; i++){
				    	//Compruebo si la celda tiene que estar marcada	
						if(idCuadrado.equals(listaCuadrados.get(i))){
				    		imagen.setImageResource(R.drawable.cuadrado_marcado);
							imagen.setTag("marcada");
							break;
				    	}else{
				    		imagen.setImageResource(R.drawable.cuadrado);
				    	}
					}
					
				}
				imagen.setId(Integer.valueOf(idCuadrado));

			    // Placed by margins, left c*side and top f*side; because rows start at 1, the grid
			    // begins one square below the top of its container.
			    lp_ImageView.setMargins(c*anchoYaltoCuadrado, f*anchoYaltoCuadrado, 0, 0);
			    
				imagen.setLayoutParams(lp_ImageView);
				
				//Establecer la acción al pulsar cada cuadrado
				imagen.setOnClickListener(new OnClickListener() {
					
						public void onClick(View v) {
							// A correct tap draws the mark again. Tapping the last marked square
							// (numCuadrSelecc equal to nivel+2) records the elapsed time, stops
							// the timer and progress thread, adds the time bonus, updates the
							// label and disables the board. Earlier correct taps disable only that
							// square, so it cannot count twice.
							if(imagen.getTag() != null && imagen.getTag().equals("marcada")){
								imagen.setImageResource(R.drawable.cuadrado_marcado);
								
								if(numCuadrSelecc == nivel+2){
									// Elapsed time is the window minus the time left at the last
									// tick, for example 5000-3400 = 1600 ms.
									tiempoTotalResp = tiempoTotalResp + (tiempoDeJuego-tiempoRestante);
	 								btnPasarNivel.setVisibility(View.VISIBLE);
	 								timer2.cancel();
	 								running = false;
	 								contPuntos = contPuntos + PuntosdeRespuesta;
									tvAciertos.setText(getString(R.string.puntos) + contPuntos);
									rlTiempoRestanteMemCuadr.setVisibility(View.INVISIBLE);
									ManejarCuadrados(0);
	 						    					 								    
								}else{
									// Earlier correct taps score 25 each, but the score label
									// refreshes only when the board is completed.
									contPuntos = contPuntos + 25;
									numCuadrSelecc++;
									imagen.setEnabled(false);
								}
								
				 				if (Sonido == true){
					    			MediaPlayer mp=MediaPlayer.create(MemRecordarCuadradosActivity.this,R.raw.laser);
					    			if(mp!=null){
					    				mp.start();
					    				mp.setOnCompletionListener(new OnCompletionListener() {
										    @Override
										    public void onCompletion(MediaPlayer mp) {
										      mp.stop();
										      mp.release();
										    }
									   });
					    			}
					    		}
								
							}else{
								// Any unmarked square ends the game; the "error" tag lets
								// ManejarCuadrados(2) draw the cross on it.
								imagen.setTag("error");
								terminarJuego();
							}
						}
				});
				
				rlMemCuadrados.addView(imagen);
				// A fresh LayoutParams is created after each add so no two squares share one
				// margins object.
				lp_ImageView = new RelativeLayout.LayoutParams(anchoYaltoCuadrado,anchoYaltoCuadrado);
			}

		}
	}
	
	/**
	 * MÉTODO QUE HABILITA O DESHABILITA LA FUNCIÓN DELOS BOTONES DE LOS CUADRADOS. DEPENDIENDO DEL PARÁMETRO RECIBIDO "OPCION" SE EJECUTARÁ
	 * UN CÓDIGO U OTRO.
	 * @param opcion - Puede ser 0 si es desactivar cuadrados, 1 si se activan y 2 si se muestra el resultado final de la pizarra.
	 */
	private void ManejarCuadrados(int opcion){
		
		//numCuadrados dependerá del Nivel
		int numColumnas=0,numFilas=0;
		if(nivel ==1 || nivel == 2){
			numFilas = 3;
			if(nivel == 1) numColumnas = 3;
			if(nivel == 2) numColumnas = 4;
		}else if(nivel == 3 || nivel == 4){
			numFilas = 4;
			if(nivel == 3) numColumnas = 4;
			if(nivel == 4) numColumnas = 5;
		}else{
			numFilas = 5;
			numColumnas = 5;
		}
		
		// Grid size repeats CreateCuadrados, so every square on the current board is visited.
		for (int f = 1; f < numFilas+1; f++) {
				
			for (int c = 0; c < numColumnas; c++) {
				//Obtener el imageView del cuadrado en cuestión
				String idCuadrado = String.valueOf(f)+String.valueOf(c+1);
				// Looks up the square by the same row-column text that CreateCuadrados turned into
				// its view id.
				final ImageView imagen = (ImageView) findViewById(getResources().getIdentifier(idCuadrado, "id", getPackageName()));
				
				 if(opcion == 0){
					 //Deshabilitar Boton
					 imagen.setEnabled(false);
				 }else if(opcion == 1){
					 //Habilitar Boton
					 imagen.setEnabled(true);
				 }else{
					 //En el caso que contenga la marca "marcada" será un cuadrado marcado.
					 if(imagen.getTag() != null && imagen.getTag().equals("marcada")){
							imagen.setImageResource(R.drawable.cuadrado_marcado);
							imagen.setEnabled(false);
					 }else if(imagen.getTag() != null && imagen.getTag().equals("error")){
						 imagen.setImageResource(R.drawable.cuadrado_cruz);
						 imagen.setEnabled(false);
						 imagen.startAnimation(animVibrar);
						 if(Vibracion == true){
								Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					    		vibrator.vibrate(200);
				   			}
							if (Sonido == true){
								MediaPlayer mp=MediaPlayer.create(MemRecordarCuadradosActivity.this,R.raw.wrong);
					   			if(mp!=null){
					   				mp.start();
					   				
					   				mp.setOnCompletionListener(new OnCompletionListener() {
									    @Override
									    public void onCompletion(MediaPlayer mp) {
									      mp.stop();
									      mp.release();
									    }
					   				});
					   			}
				   			}
						}else{
							imagen.setImageResource(R.drawable.cuadrado);
							imagen.setEnabled(false);
						}
				 }
				
			}
		}

	}
	
	/**
	 * Método que desmarca las celdas que han sido marcadas previamente.
	 */
	private void VoltearMarcadas(){

		// Walks every cell id and redraws only marked squares as blank; the tag is kept so taps
		// still match.
		for(int i=0; i<listaCuadrados.size();i++){
			
			ImageView imagen = (ImageView) findViewById(Integer.valueOf(listaCuadrados.get(i)));
			if(imagen.getTag() != null &&  imagen.getTag().equals("marcada")){
				imagen.setImageResource(R.drawable.cuadrado);
			}
		}
	}
	
	/**
	 * Lists every cell of the current level's grid in row order; level 1 gives 11, 12, 13, 21
	 * through 33 (9 entries), and the 5x5 default covers level 5 and above.
	 */
	private void crearListaCeldasMarcadas(){
		listaCuadrados = new ArrayList<String>();
		//DEPENDIENDO DEL NIVEL SERÁN LAS FILAS Y COLUMNAS
		int filas = 5,columnas=5;
		if(nivel ==1 || nivel == 2){
			filas = 3;
			if(nivel == 1) columnas = 3;
			if(nivel == 2) columnas = 4;
		}else if(nivel == 3 || nivel == 4){
			filas = 4;
			if(nivel == 3) columnas = 4;
			if(nivel == 4) columnas = 5;
		}
		
		for(int f=0; f< filas; f++){
			for(int c=0; c< columnas; c++){
				listaCuadrados.add( String.valueOf((f+1)) + String.valueOf(c+1) );
			}
		}
	}
	
	/**
	 * Método para pasar al siguiente nivel, basta con cambiar la variable "nivel"
	 * @param view
	 */
	public void SigNivel(View view) {
		// Raises the level, clears the old squares and starts the next memorisation phase, then
		// hides the next-level button.
		nivel++;
		rlMemCuadrados.removeAllViews();
		createCountDownTimer();
		btnPasarNivel.setVisibility(View.GONE);
	}
		
	/**
	 * Inserts this game's first record row; the uploaded flag is stored as the text "true" or
	 * "false", which recuperarPunt compares against.
	 */
	public void guardarPuntuacion(String nombreJuego, String maxPuntuacion, boolean puntuacionSubida) {

		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bd = admin.getWritableDatabase();
		
		bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)"
				+ "VALUES (?,?,?)", new Object[]{String.valueOf(nombreJuego), String.valueOf(maxPuntuacion), String.valueOf(puntuacionSubida)});
		bd.close();
	}

	/**
	 * Overwrites max_punt and punt_subida only in the row whose nom_juego matches.
	 */
	public void ActualizarPuntuacion(String nombreJuego, String maxPuntuacion, boolean resultadoSubidoPlayService) {

		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bd = admin.getWritableDatabase();

		bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
				new Object[]{String.valueOf(maxPuntuacion), String.valueOf(resultadoSubidoPlayService), String.valueOf(nombreJuego)});
		bd.close();
	}
	
	/**
	 * Returns null when no row matches, and with several rows the last one read wins. Columns are
	 * read by position: 1 is the name, 2 the maximum score and 3 the uploaded flag.
	 */
	private Juego recuperarPunt(String nomJuego){
		Juego juego = null;

		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bd = admin.getWritableDatabase();
		
		Cursor filas = bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{String.valueOf(nomJuego)});
		if (filas.moveToFirst()) {
			do {
				juego = new Juego();
				
				juego.setNom_juego(filas.getString(1));
				juego.setMax_puntuacion(filas.getString(2));
				String result_puntSubida = filas.getString(3);
				
				if(result_puntSubida.equals("true")){
					juego.setPunt_subida(true);
				}else{
					juego.setPunt_subida(false);
				}
	        } while(filas.moveToNext());
		}
		
		bd.close();
		return juego;
	}
	
	/***************************************************************RESIZEAR OBJETOS PANTALLA***************************************************/
	/**
	 * MÉTODO QUE CALCULA TODOS LOS TAMAÑOS DE LOS ELEMENTOS DEL LAYOUT TANTO EN TAMAÑO COMO EN POSICION EN FUNCION DEL ALTO Y ANCHO
	 * DE LA PANTALLA DEL DISPOSITIVO
	 */
	private void resizeObjects(){
		
		// Sizes are fractions of the screen size in pixels; on 720x1280 the start button becomes
		// 432x124 px and the board 612x512 px.
		int ancho = getPixelsWidth();    
		int alto = getPixelsHeight();
		double pulgadas = getScreenInches();
		TextView txttime=(TextView)findViewById(R.id.txttime);	
		
		//Tamaño relativelayout barra time
		RelativeLayout rlbarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
		rlbarraTiempo.getLayoutParams().height = alto/13;
		
		//Tamaño boton empezar
		ViewGroup.LayoutParams lp_btnEmpezar = btnEmpezar.getLayoutParams();
		lp_btnEmpezar.width = (int)((ancho/4)*2.4);
		lp_btnEmpezar.height = (int)(ancho/5.8);
		
		//Tamaño boton pasarNivel
		btnPasarNivel.getLayoutParams().width = lp_btnEmpezar.width;
		btnPasarNivel.getLayoutParams().height = lp_btnEmpezar.height;	
		
		//Diseño relativeLayout Timer
		rlTiempoRestanteMemCuadr.getLayoutParams().width = (int)(ancho*0.92);
		
		//Diseño progressBar
		progressBar.getLayoutParams().height = alto/25;
		RelativeLayout.LayoutParams lp_pb = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
		// A negative left margin shifts the bar left by a thirtieth of the screen height.
		lp_pb.setMargins(-alto/30, 0, 0, 0);
		
		//Diseño TextView Timer
		timeTRMemCuadr.getLayoutParams().height = alto/15;
		timeTRMemCuadr.getLayoutParams().width = alto/15;
		
		
		//Dibujar pizarra
		int ancho_pizarra = (ancho/7)*6;
		int alto_pizarra =2*(alto/5);
		RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
		rlPizarra.getLayoutParams().width = ancho_pizarra;
		rlPizarra.getLayoutParams().height= alto_pizarra;
		rlJuegoFinalizado.getLayoutParams().width = ancho_pizarra;
		rlJuegoFinalizado.getLayoutParams().height= alto_pizarra;
		// Only non-premium users get an explanation area three fifths of the screen tall, for
		// example 768 px on a 1280 px screen.
		if(!Premium.getPremium()) ScrollExplic.getLayoutParams().height = alto/5*3;
		
		ImageView cuerdas = (ImageView) findViewById(R.id.cuerdas_pizarra);
    	 cuerdas.getLayoutParams().height = ancho/8;
    	 cuerdas.getLayoutParams().width = ancho/3;
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Screens over 6 inches get large text. Smaller dense screens (under 1000 px tall at 320
		// dpi or more, or under 1000 px wide above 400 dpi) get small text and tighter margins.
		// Other screens under 800 px tall get only the tighter margins.
		if(pulgadas > 6.0){
			 tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);   
	         txttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);
	         tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);
	         btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.00f);
	         btnPasarNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.00f);
	         timeTRMemCuadr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.00f);
	         
	         PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         NumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         NivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         VelMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         txtNumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         txtNivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         txtVelMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.00f);
	         
	         TextView tv = (TextView)findViewById(R.id.explic_memCuadrados);
	         tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.00f);
	         
	         tv = (TextView)findViewById(R.id.comojugar_memCuadrados);
	         tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.00f);
	         
	         //Puntuaciones
	         txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.00f);
	 	     pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.00f);
	         
		}else if((alto < 1000 && metrics.densityDpi >=320) || (ancho < 1000 && metrics.densityDpi >400)){
			 
			 tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.00f);   
	         txttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.00f);
	         tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.00f);
	         btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f);
	         btnPasarNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f);
	         timeTRMemCuadr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.00f);
	         
	         PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         NumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         NivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         VelMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         txtNumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         txtNivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         txtVelMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.00f);
	         
	         TextView tv = (TextView)findViewById(R.id.explic_memCuadrados);
	         tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.00f);
	         
	         tv = (TextView)findViewById(R.id.comojugar_memCuadrados);
	         tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.00f);
	         
	         //Puntuaciones
	         txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.00f);
	 	     pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.00f);
	         
	         int pixels = 5;
		     float scale = getResources().getDisplayMetrics().density;
		     // Converts 5 dp to pixels with rounding: at density 2.0 this is 10 px.
		     int dpAsPixels = (int) (pixels*scale + 0.5f);
		     
			 //Para poner separados del borde a los botones
		     RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
	         parameters.setMargins(0, 0, 0, dpAsPixels);
	         btnEmpezar.setLayoutParams(parameters);
	         
	         parameters = (RelativeLayout.LayoutParams) rlMemCuadrados.getLayoutParams();
	         int pixels2 = 35;
		     float scale2 = getResources().getDisplayMetrics().density;
		     int dpAsPixels2 = (int) (pixels2*scale2 + 0.5f);
	         // 35 dp, 70 px at density 2.0, used as a negative top margin pulls the grid upwards.
	         parameters.setMargins(0, -dpAsPixels2, 0, 0);
	         rlMemCuadrados.setLayoutParams(parameters);
	         
	         
	         parameters = (RelativeLayout.LayoutParams) btnPasarNivel.getLayoutParams();
	         parameters.setMargins(0, dpAsPixels, 0, 0);
	         btnPasarNivel.setLayoutParams(parameters);
	         
		}else if(alto < 800){
			
			//Para poner separados del borde a los botones
	         RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
	         int pixels = 5;
		     float scale = getResources().getDisplayMetrics().density;
		     int dpAsPixels = (int) (pixels*scale + 0.5f);
	         parameters.setMargins(0, 0, 0, dpAsPixels);
	         btnEmpezar.setLayoutParams(parameters);
	         
	         parameters = (RelativeLayout.LayoutParams) rlMemCuadrados.getLayoutParams();
	         int pixels2 = 35;
		     float scale2 = getResources().getDisplayMetrics().density;
		     int dpAsPixels2 = (int) (pixels2*scale2 + 0.5f);
	         parameters.setMargins(0, -dpAsPixels2, 0, 0);
	         rlMemCuadrados.setLayoutParams(parameters);
	         
	         parameters = (RelativeLayout.LayoutParams) btnPasarNivel.getLayoutParams();
	         parameters.setMargins(0, dpAsPixels, 0, 0);
	         btnPasarNivel.setLayoutParams(parameters);
		}
		
		//BOTON RANKING
		btnRanking.getLayoutParams().width = ancho/6;
		btnRanking.getLayoutParams().height = (int)(lp_btnEmpezar.height*0.99);	
	}
		
	/********MÉTODOS PARA OBTENER DATOS DE LAS DIMENSIONES DE LA PANTALLA***************/
	private int getPixelsHeight(){
		// Current display height in pixels, read from the default display each call.
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
	
	int getPixelsWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	
	private double getScreenInches(){
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Diagonal in inches from pixels over physical dpi on each axis; 720x1280 at 320 dpi on
		// both axes gives sqrt(2.25²+4²) ≈ 4.59.
		double screenInches = Math.sqrt(Math.pow(dm.widthPixels/dm.xdpi,2)+Math.pow(dm.heightPixels/dm.ydpi,2));
		//En pantallas estrechas con resultado mayor de 6 pulgadas, se recalcula usando densityDpi
    	if(dm.widthPixels < 800 && screenInches > 6.0){
    		 screenInches = Math.sqrt(Math.pow((double)dm.widthPixels/dm.densityDpi,2)+Math.pow((double)dm.heightPixels/dm.densityDpi,2));
    	}
		
		return screenInches;
	}
	/***************************************************************RESIZEAR OBJETOS PANTALLA***************************************************/
	
	@Override
	public void onSignInFailed() {}

	@Override
	public void onSignInSucceeded() {}
	
	/**
	 * Cancels both countdowns and stops the progress thread so neither timer fires after leaving,
	 * applies the same played-games ad counter as terminarJuego, then finishes with a fade.
	 */
	public void onBackPressed(){
		super.onBackPressed();
		if(timer!= null) timer.cancel();
        if(timer2!=null) { timer2.cancel(); running = false;}
		if(!Premium.getPremium()){
			if(JuegosJugados.getVariable() == 2){
				new Handler().postDelayed(new Runnable() {
			        public void run()
			        {    
				        mostrarAnuncioInterstitial();
				        new JuegosJugados().setNumJuegos(0);
			        }
			    }, 50);
			}else{
				int var = JuegosJugados.getVariable();
				new JuegosJugados().setNumJuegos(var+1);
			}
		}
		finish();
		
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	protected void onStop(){
		super.onStop();
	}
	
	protected void onStart(){
		super.onStart();
	}
	
	protected void onPause(){
		super.onPause();
		// Marks the activity as backgrounded so a timeout stays silent.
		segundoPlano = true;
	}
	
	protected void onResume(){
		super.onResume();
		segundoPlano = false;
	}
	
}
