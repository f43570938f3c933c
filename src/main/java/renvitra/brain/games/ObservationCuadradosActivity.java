/*
 * Runs a timed grid game: a board of randomly coloured cells is built, the player taps four cells,
 * and when they are the corners of a same-coloured rectangle the whole rectangle scores ten points
 * per cell and is recoloured. onCreate prepares views, fonts and ads, then either waits for the
 * start button or, when launched with the TEST extra, counts down and starts by itself. startGame
 * builds the board through CreateCuadrados and starts the clock in createCountDownTimer. Taps fill
 * cuadradosSeleccionados and contSelects, which comprobarCuadrado and recargarColores read, and
 * recargarColores adds to contPuntos, contCuadrados and maxPunt. When the clock ends, finalizar
 * either returns the score to the caller in test mode or leads to mostrarPuntuacionFinal, which
 * submits to Google Play Games when signed in and keeps the local best score in the puntuaciones
 * SQLite table.
 */
package renvitra.brain.games;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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
import java.util.Collections;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

public class ObservationCuadradosActivity extends BaseGameActivity {

	 
	/**
	 * Banner view, looked up and loaded only for non-premium users in cargarAnuncio.
	 */
	private AdView adView;
	/**
	 * Full-screen ad created and loaded in AnuncioPantallaCompleta and shown by
	 * mostrarAnuncioInterstitial.
	 */
	private InterstitialAd interstitial;
	private SharedPreferences prefs;
	
	private Button btnEmpezar,btnRanking;
	
	private TextView tvTime,tvAciertos,tvPunt,pts_record,txtpts_max,txtTime;
	
	private Animation animAciertos,animBlink,animFadeout2,animBounce,animTiempoTerminado,animNumerosTest;
	private ScrollView ScrollExplic;
	private RelativeLayout rlTiempoTerminado,rlJuegoFinalizado;
	
	/**
	 * Number shown by the test-mode countdown; empezarTest lowers it from 3 to 1.
	 */
	private int numCuentaAtrasTest=3;
	
	/**
	 * Game clock, kept in a field so onFinish and onBackPressed can cancel it.
	 */
	private CountDownTimer timer;
	
	/**
	 * Copied from preferences once in onCreate, so a change made elsewhere applies only when the
	 * activity is created again.
	 */
	private boolean Sonido,Vibracion;
	
	/**
	 * Asset paths of the two fonts: face is used for the game texts and faceTiza for the result
	 * board.
	 */
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private Typeface face,faceTiza;

	private TextView PtsFinales,NumCuadrados,MaxPunt,Velocidad,txtPtsFinales,txtNumCuadrados,txtMaxPunt,txtVelocidad;
	private TextView txtTiempoFinalizado;
	
	/**
	 * Key of this game's row in the puntuaciones table.
	 */
	private String nom_juego="obsv_cuadrados";
	
	/**
	 * True between onPause and onResume; the clock's onFinish skips vibration and sound while it
	 * is set.
	 */
	private boolean segundoPlano=false;
	/**
	 * contSelects counts taps in the current group of four; contPuntos is the running score of the
	 * current game.
	 */
	private int contSelects=0,contPuntos=0;
	
	/**
	 * Ids, as decimal strings, of the cells picked in the current group; replaced by a new list
	 * after every fourth tap and at each game start.
	 */
	private List<String>  cuadradosSeleccionados=new ArrayList<>();
	
	/**
	 * Value of the TEST extra; non-null means test mode: a 60-second clock, no start screen, the
	 * score returned as an activity result, and no interstitial loading.
	 */
	private String test=null;
	
	/**
	 * Set once the score has been sent to Play Games; stored in the punt_subida column and cleared
	 * at the end of mostrarPuntuacionFinal.
	 */
	private boolean puntuacionSubida=false;
	
	/**
	 * Left edge of the start button the first time the signed-in layout is applied; reused later
	 * so the button is not shifted again from an already shifted position.
	 */
	private int btnEmpezarXposition=0;
	
	/**
	 * Remembers a successful sign-in check so the ranking layout is still used afterwards.
	 */
	private boolean logueado=false;
		
	//RESULTADOS

	private int contCuadrados=0;
	/**
	 * Largest score earned by one rectangle in the current game, shown on the result board.
	 */
	private int maxPunt=0;
		
	///////////Google Play//////////
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_observation_cuadrados);
	
		
		
		//Preferencias////////////
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With the Google_play preference off, automatic sign-in attempts are set to zero; a
		// missing preference counts as on.
		if(!prefs.getBoolean("Google_play", true)){
			getGameHelper().setMaxAutoSignInAttempts(0);
		}
		Sonido=prefs.getBoolean("Sonido",true);
		Vibracion=prefs.getBoolean("Vibracion",true);
		//////////////////
	
		//ANIMACIONES////////////////
				animBlink = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
				animAciertos = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_aciertos);
				animBounce=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
				animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out);
				animTiempoTerminado=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_tiempo_terminado);
				animNumerosTest=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_numeros_test);
		
		//////////////////
		//Fuentes
		        face=Typeface.createFromAsset(getAssets(),LOCATION_PATH);
				faceTiza=Typeface.createFromAsset(getAssets(),LOCATION_PATH2);
		//Inicializamos los elementos.
		btnEmpezar=(Button)findViewById(R.id.btnEmpezarCuadrados);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// Shadow offset and radius are 7% of the text size, truncated: 40 px text gives (int)2.8 =
		// 2 px.
		int sombreado=(int)(btnEmpezar.getTextSize()*0.07);
		btnEmpezar.setShadowLayer(sombreado, sombreado, sombreado, Color.BLACK);

		tvTime=(TextView) findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// 5% of the time label's size, reused for the two labels that follow.
		sombreado=(int)(tvTime.getTextSize()*0.05);
		tvTime.setShadowLayer(sombreado, sombreado, sombreado, Color.BLACK);
		
		txtTime=(TextView) findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(sombreado, sombreado, sombreado, Color.BLACK);
		
		tvAciertos=(TextView) findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(sombreado, sombreado, sombreado, Color.BLACK);

		tvPunt=(TextView)findViewById(R.id.puntos);
		int Alto=this.getPixelsHeight();
		 //ajustamos la posicion de la imagen de Puntos
      	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      	layoutParams= (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
    	// Places the points popup one fifth of the screen height below the top.
    	layoutParams.setMargins(0,Alto/5, 0, 0);
    	tvPunt.setLayoutParams(layoutParams);
    	
    	
		ScrollExplic=(ScrollView)findViewById(R.id.scrollExplic);
		TextView TV;
		TV=(TextView)findViewById(R.id.explic_obsCuadrados);
		TV.setTypeface(face);
		TV.setPaintFlags(TV.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		TV=(TextView)findViewById(R.id.comojugar_obsCuadrados);
		TV.setTypeface(face);
		TV.setPaintFlags(TV.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		txtpts_max=(TextView)findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		pts_record=(TextView)findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		btnRanking=(Button)findViewById(R.id.btnRanking);
		
		rlTiempoTerminado=(RelativeLayout)findViewById(R.id.rlTiempoTerminado);
		txtTiempoFinalizado=(TextView)findViewById(R.id.txtTiempoFinalizado);
		txtTiempoFinalizado.setTypeface(face);
		
		rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizadoObsvCuadrados);
		PtsFinales=(TextView)findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		NumCuadrados=(TextView)findViewById(R.id.NumCuadrados);
		NumCuadrados.setTypeface(faceTiza);
		MaxPunt=(TextView)findViewById(R.id.MaxPunt);
		MaxPunt.setTypeface(faceTiza);
		Velocidad=(TextView)findViewById(R.id.Velocidad);
		Velocidad.setTypeface(faceTiza);
		
		txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		txtNumCuadrados=(TextView)findViewById(R.id.txtNumCuadrados);
		txtNumCuadrados.setTypeface(faceTiza);
		txtMaxPunt=(TextView)findViewById(R.id.txtMaxPunt);
		txtMaxPunt.setTypeface(faceTiza);
		txtVelocidad=(TextView)findViewById(R.id.txtVelocidad);
		txtVelocidad.setTypeface(faceTiza);
		
		//Redimensionamos los layouts.
		resizeObjects();

		//Banner AdMob////////////////
		if(!Premium.getPremium()){
			// Ads are initialised and the banner requested only for non-premium users; any
			// exception from loading is swallowed so the game still opens.
			MobileAds.initialize(this,getString(R.string.admob_app_id));
			try{
				cargarAnuncio();
			}catch(Exception e){}
		}
		
		// The TEST extra is read only when the intent carries extras; the value "test" starts the
		// countdown at once.
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
		test=extras.getString("TEST");
		
		if(test.equals("test")){
			empezarTest();
		}
		}
		
		//PantallaCompleta AdMob///////
		if(!Premium.getPremium()){
			// The interstitial is loaded ahead of time when the games counter reads 2 and the run
			// is not a test, so it is ready when this game ends.
			if(JuegosJugados.getVariable()==2 && test==null){
				try{
				AnuncioPantallaCompleta();
				}catch(Exception e){}
			}
		}
			
		
	}// FIN onCreate()



	/////////// AdMob /////////
	private void cargarAnuncio() {
		
		// Lookup your AdView, as defined in your layout
		adView = (AdView)this.findViewById(R.id.ad_view);
	
		// Initiate a generic request to load it with an ad
		AdRequest adRequest;
		
		// Personalised ads are requested only when the personalizedAds preference is exactly "si";
		// otherwise the npa extra asks AdMob for non-personalised ads.
		if(prefs.getString("personalizedAds", "").toString().equals("si")){
	         adRequest = new AdRequest.Builder()
		        .build();
		}else{
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
		        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		        .build();
		}
	
		adView.loadAd(adRequest);
	}
	
		//Pantalla completa (Interstitial)
		private void AnuncioPantallaCompleta(){
			
			//comprobamos que el usuario esta logueado en Google Play.
			if (!logueado){
				// Caches a successful sign-in in logueado; the ad request below does not depend on
				// it.
				if(isSignedIn()){
					logueado = true;
				}
				}
			
			
			
			
			interstitial = new InterstitialAd(this);
			  interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
			  
				AdRequest adRequest;
				// Same consent rule as the banner request in cargarAnuncio.
				if(prefs.getString("personalizedAds", "").toString().equals("si")){
					adRequest = new AdRequest.Builder()
						.build();
				}else{
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.build();
				}

				   interstitial.loadAd(adRequest);
		}
		
		//Mostrar Anuncio
		private void mostrarAnuncioInterstitial(){
			
			
			try{
				   // Shows the ad only once it has finished loading; the callers reset the games
				   // counter either way.
				   if (interstitial.isLoaded()) {
						   interstitial.show();
				   }
			}catch(Exception e){}

		}
		////////////////////////////
	
	private void empezarTest(){
		// Hides the start screen so only the 3-2-1 countdown shows.
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		ScrollExplic.setVisibility(View.GONE);
		
		final TextView tv=(TextView)this.findViewById(R.id.txtNumTest);
		tv.setTypeface(face);
		tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tv.setText(String.valueOf(numCuentaAtrasTest));
		tv.startAnimation(animNumerosTest);
		
		
		
		// Two nested 1.8 s delays step the number from 3 to 2 to 1, restarting the number
		// animation at each step.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				numCuentaAtrasTest--;
				tv.setText(String.valueOf(numCuentaAtrasTest));
				tv.startAnimation(animNumerosTest);
				new Handler().postDelayed(new Runnable(){
					@Override
					public void run() {
						numCuentaAtrasTest--;
						tv.setText(String.valueOf(numCuentaAtrasTest));
						
				        tv.startAnimation(animNumerosTest);
				        // The listener is attached to the shared animation only at the last step,
				        // so the game starts when the "1" animation ends, about 3.6 s after the
				        // countdown began plus that animation's length.
				        animNumerosTest.setAnimationListener(new AnimationListener() {
				        	@Override
				            public void onAnimationStart(Animation animation) {}
				            @Override
				            public void onAnimationRepeat(Animation animation) {}
				            @Override

				            public void onAnimationEnd(Animation animation) {
				            	startGame(btnEmpezar);
				          
				            }
				        });
						
					}					
				}, 1800);
				
			}					
		}, 1800);

		
		
	}
	
	/**
	 * Called by the start button (the view argument is not read) and by the test countdown: it
	 * clears the result overlay and the old board, builds a coloured board and restarts the clock.
	 */
	public void startGame(View view){
		
		// Loads a fresh interstitial on replays under the same counter rule as onCreate.
		if(!Premium.getPremium()){
			if(JuegosJugados.getVariable()==2 && test==null){
				AnuncioPantallaCompleta();
			}
		}
		
		// The time-up overlay may still hold an animation from the previous game, so that
		// animation is cleared before the overlay is hidden.
		rlTiempoTerminado.clearAnimation();
		rlTiempoTerminado.setVisibility(View.GONE);
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		ScrollExplic.setVisibility(View.GONE);
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.rlCuadrados);
		// Cells of a new board reuse the same ids, so the old ones are removed first to avoid
		// duplicate ids under the same layout.
		rl.removeAllViews();
		
		// Mode 1 gives random colours; mode 0 would give a white, disabled board with no tags.
		CreateCuadrados(1);
		createCountDownTimer();
		
	}
	
	 private void createCountDownTimer() {
		 
		 // All per-game counters and the selection are reset here, so every new game starts from
		 // zero.
		 contPuntos=0;contSelects=0;
		 
		 contCuadrados=0;maxPunt=0;
		 
		 cuadradosSeleccionados=new ArrayList<>();
		 
		 rlJuegoFinalizado.clearAnimation();
		 rlJuegoFinalizado.setVisibility(View.GONE);
		 txtpts_max.setVisibility(View.GONE);
		 pts_record.setVisibility(View.GONE);
		  
		 tvTime.setVisibility(View.VISIBLE);
		 txtTime.setVisibility(View.VISIBLE);
		 tvAciertos.setVisibility(View.VISIBLE);
		 tvAciertos.setText(this.getString(R.string.puntos)+contPuntos);

		   // 90 s for a normal game, 60 s in test mode.
		   int duracion_reloj=90000;
		   if(test!=null){
			   duracion_reloj=60000;
		   }
		 
		 
		 // Ticks are requested every millisecond; the label is recomputed from the remaining whole
		 // seconds on each tick.
		 timer = new CountDownTimer(duracion_reloj, 1) {
		     public void onTick(long millisUntilFinished) {
		    	 
		    	// Integer division truncates, so 59 999 ms shows as 59 seconds.
		    	millisUntilFinished=millisUntilFinished/1000;
		    	
		    	
		    	// mm:ss formatting for up to 89 s: 75 gives 01:15, 65 gives 01:05, 60 gives 01:00,
		    	// 42 gives 00:42 and 7 gives 00:07.
		    	if(millisUntilFinished>60){
	    			   if(millisUntilFinished<70){
	    				   tvTime.setText("01:0"+String.valueOf(millisUntilFinished-60));
	    		   		}else{
	    			   		tvTime.setText("01:"+String.valueOf(millisUntilFinished-60));
	    		   		}
	    		   
	    		   }else if(millisUntilFinished==60){
	    			   tvTime.setText("01:00");
	    		   }else if(millisUntilFinished<10){
	    			   tvTime.setText("00:0"+String.valueOf(millisUntilFinished));
	    		   }else{
	    		 	   tvTime.setText("00:"+String.valueOf(millisUntilFinished));
	    		   }
		    }

		     public void onFinish() {
		    	 timer.cancel();
		    	 // Feedback is skipped while the activity is paused, but finalizar still runs.
		    	 if(!segundoPlano){ 
	    			 //comprobamos las preferencias de Vibracion y Sonido.
	    			 if(Vibracion){
	    		    		Vibrator objectVibrator;  
	    		    	    objectVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	    		    	    objectVibrator.vibrate(200);
	    			 }

	    			 if(Sonido){
	    				 // create can return null, hence the check; the player releases itself
	    				 // when playback completes.
	    				 MediaPlayer mp = MediaPlayer.create(ObservationCuadradosActivity.this, R.raw.wrong);
	    				 	if (mp != null) {
	    				 		mp.start();
	    		    			mp.setOnCompletionListener(new OnCompletionListener() {
	    		    				public void onCompletion(MediaPlayer mp) {
	    		    				mp.stop();
	    		    				mp.release();
	    				            }});
	    		    		}
	    			 }   
	    		 }
		    	 
		    	 finalizar();
		    	
		    	 
		    
		     }
		  }.start();   
		 
	 }
	 
   private void finalizar(){

	   // Hides the clock and score and clears the board, so no more taps can count.
	   tvTime.setVisibility(View.INVISIBLE);
	    txtTime.setVisibility(View.INVISIBLE);
	   RelativeLayout rlCuadrados=(RelativeLayout) this.findViewById(R.id.rlCuadrados);
	   rlCuadrados.removeAllViews();
	   tvAciertos.setVisibility(View.INVISIBLE);
	   
	   // In test mode the score goes back to the caller as the string extra puntuacion with
	   // RESULT_OK, and the activity ends without the result board.
	   if(test!=null){
		   Intent intent=getIntent();
		   intent.putExtra("puntuacion", String.valueOf(contPuntos));
		   setResult(RESULT_OK, intent);
		   finish();
	   }else{
		   // Shows the time-up banner and fades it out 1 s later; the ads counter step and the
		   // result board wait for the fade to end.
		   rlTiempoTerminado.setVisibility(View.VISIBLE);
		    txtTiempoFinalizado.startAnimation(animTiempoTerminado);
		   	 new Handler().postDelayed(new Runnable(){
		   			@Override
		   			public void run() {
		   				 rlTiempoTerminado.startAnimation(animFadeout2);
		   				 animFadeout2.setAnimationListener(new AnimationListener() {
		   	            @Override
		   	            public void onAnimationStart(Animation animation) {}
		   	            @Override
		   	            public void onAnimationRepeat(Animation animation) {}
		   	            @Override
		   	            public void onAnimationEnd(Animation animation) {
		   	            	if(!Premium.getPremium()){
		   	            		// When the games counter reads 2 the interstitial is shown 100 ms
		   	            		// later and 0 is passed to setNumJuegos; otherwise the counter
		   	            		// value plus one is passed.
		   	            		if(JuegosJugados.getVariable()==2){
						    		new Handler().postDelayed(new Runnable(){
										@Override
										public void run() {
											mostrarAnuncioInterstitial();
							    	 		new JuegosJugados().setNumJuegos(0);
										}					
									}, 100);
						    	}else{
						    		int variableJuego=JuegosJugados.getVariable();
						    		new JuegosJugados().setNumJuegos(variableJuego+1);
						    	}
		   	            	}
		   	            	
						    	
		   	            // Runs for premium users too, after the ad step.
		   	            mostrarPuntuacionFinal();
		   	            }
		   	        });	
		   					
		   				
		   				
		   			}				
		   		},1000);	
		   	 
		  
	   }
	   
	    }
	   private void mostrarPuntuacionFinal(){
		   
		   //Subir en Google Play el Score
		   if(isSignedIn()){
				subirPuntuacionPlayGame();
				comprobarLogros();
			}else{
				Editor editor=prefs.edit();
				editor.putString("todoSubido","false");
				editor.commit();
			}
		   
		   
		    txtTiempoFinalizado.setVisibility(View.GONE);
		    rlTiempoTerminado.setVisibility(View.GONE);
		   
		    rlJuegoFinalizado.setVisibility(View.VISIBLE);
		    rlJuegoFinalizado.startAnimation(animBounce);
		    txtPtsFinales.setText(String.valueOf(contPuntos));
		    txtMaxPunt.setText(String.valueOf(maxPunt));
		    txtNumCuadrados.setText(String.valueOf(contCuadrados));
		    
		    // Speed is 90 seconds divided by the number of rectangles found, shown with at most
		    // two decimals: 7 rectangles give 12.86 s. Zero rectangles are handled apart, since
		    // 90/0.0 is Infinity.
		    Double cuad=new Double(90);
		    Double cont=new Double(contCuadrados);
		    Double segundosPorCuadro=cuad/cont;
		    
		    if(contCuadrados==0){
		    	txtVelocidad.setText("0 s");
		    }else{
		    	DecimalFormat formateador = new DecimalFormat("#.##");
			    txtVelocidad.setText(formateador.format(segundosPorCuadro) + " s");
		    }
		    
		   btnEmpezar.setVisibility(View.VISIBLE);
		   
		   // Premium layouts have no banner, so the start button's bottom margin is set from the
		   // screen height: a tenth below 350 px, a seventh below 500 px, otherwise a sixth.
		   if(Premium.getPremium()){
			   //ajustamos la posicion del boton Empezar
		      	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
		      	if(getPixelsHeight()<350){
		      		layoutParams.setMargins(0, 0, 0, getPixelsHeight()/10);	
		      	}else if(getPixelsHeight()<500){
		      		layoutParams.setMargins(0, 0, 0,getPixelsHeight()/7);		
		      	}else{
		      		layoutParams.setMargins(0, 0, 0,getPixelsHeight()/6);
		      	}
		      	
		    	btnEmpezar.setLayoutParams(layoutParams);
		   }
		   
		   //Visible si esta logueado en Google Play
		   if(isSignedIn() || logueado){
			   logueado = true;
		   //ajustamos la posicion del boton Empezar
	      	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
	      	// Keeps the bottom margin set earlier while the left margin is replaced.
	      	int marginBottom=layoutParams.bottomMargin;
	      	// getLeft reads the button's current laid-out left edge.
	      	int Xposition=btnEmpezar.getLeft();
   		//LayoutRules sirven para darles reglas a una imagen, estas reglas vienen dadas por las cons de RelativeLayout.
	      	if(btnEmpezarXposition==0){
	      		btnEmpezarXposition=Xposition;
	      	}
	      	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      		// ALIGN_PARENT_LEFT makes the left margin count from the parent's edge: a first left
      		// of 300 px on a 1080 px wide screen gives 300 - 90 = 210 px.
      		layoutParams.setMargins(btnEmpezarXposition-getPixelsWidth()/12, 0, 0, marginBottom);
       	btnEmpezar.setLayoutParams(layoutParams);
	      	
		   btnRanking.setVisibility(View.VISIBLE);
		   btnRanking.setOnClickListener(new View.OnClickListener() {
	    	    @Override
	    	    public void onClick(View v) {
	    	        String id = getString(R.string.leaderboard_four_corners);
	    	        // Opens the Play Games leaderboard, passing RC_UNUSED as the request code.
	    	        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), id), RC_UNUSED);
	    	   }
	    	    
	    	});
		   }
		   
		   txtpts_max.setVisibility(View.VISIBLE);
		   pts_record.setVisibility(View.VISIBLE);
		   // Local best score: with no row and 0 points, 0 is shown as the best without saving;
		   // with no row and some points, a first record is inserted; an existing row is updated
		   // only when the new score is strictly higher, so a tie keeps the stored value and white
		   // text.
		   Juego juego = recuperarPunt(nom_juego);
			if(juego==null){
				
				if(contPuntos==0){
					txtpts_max.setText(this.getString(R.string.max_puntuacion));
					txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));	
					pts_record.setText(String.valueOf(contPuntos));
					pts_record.setTextColor(Color.parseColor("#FFFFFF"));	
				}else{
					guardarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);
					txtpts_max.setText(this.getString(R.string.nuevo_record));
					txtpts_max.setTextColor(Color.parseColor("#DBA901"));	
					pts_record.setText(String.valueOf(contPuntos));
					pts_record.setTextColor(Color.parseColor("#DBA901"));	
				}
				
			}else{
				if(Integer.valueOf(juego.getMax_puntuacion())<contPuntos){
					ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);
					txtpts_max.setText(this.getString(R.string.nuevo_record));
					txtpts_max.setTextColor(Color.parseColor("#DBA901"));	
					pts_record.setText(String.valueOf(contPuntos));
					pts_record.setTextColor(Color.parseColor("#DBA901"));	
				}else{
					txtpts_max.setText(this.getString(R.string.max_puntuacion));
					txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));	
					pts_record.setText(juego.getMax_puntuacion());
					pts_record.setTextColor(Color.parseColor("#FFFFFF"));	
			}
		}
			// Cleared after saving so the next game's flag starts false.
			puntuacionSubida=false;
	   }
	   
	   private void subirPuntuacionPlayGame(){
		   // Score goes to the leaderboard_four_corners board; puntuacionSubida is set as soon as
		   // the call returns.
		   Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_four_corners),contPuntos);
		   puntuacionSubida = true;
	   }
	   
	   private void comprobarLogros(){
		   // The well_seen achievement unlocks at 5000 points or more in one game; hunter_square
		   // is incremented by one for each finished game while signed in.
		   if(contPuntos>=5000){
			   Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_well_seen));
		   }
		   Games.Achievements.increment(getApiClient(), getString(R.string.achievement_hunter_square), 1);
	   }
	 
	 /**
	  * No action is taken on sign-in results; isSignedIn is checked where it matters instead.
	  */
	 @Override
		public void onSignInFailed() {
			
	 }

	 @Override
	 public void onSignInSucceeded() {

	 }
	 
	   /**
	    * Builds the board inside rlCuadrados: each cell is a coloured ImageView with a border
	    * ImageView of the same size and position added after it.
	    */
	   private void CreateCuadrados(int modo){
			 
		   //creamos una cuadricula de (divisor-1)x(divisor-1) cuadrados
		   int Ancho=this.getPixelsWidth();  
		   double Pulgadas=getScreenInches();    
		   RelativeLayout rlCuadrados=(RelativeLayout) this.findViewById(R.id.rlCuadrados);
		  int divisor;
		   // Screens over 4.5 inches get divisor 11 and a 10×10 board, smaller ones a 9×9 board;
		   // each cell is width/divisor px, e.g. 1080/11 = 98 px.
		   if(Pulgadas>4.5)
			     divisor=11;
		   else
			     divisor=10;
		   
		   int cantidadCuadradosWH=Ancho/divisor; //11  10
		  
		   //CreamosImagenes
	        for (int i =1; i <divisor; i++) {
	            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cantidadCuadradosWH, cantidadCuadradosWH);

	            for (int j = 0; j <divisor-1; j++) {
	            	final ImageView im = new ImageView(this);
	                final ImageView Borde = new ImageView(this);
	               
	                Borde.setImageResource(R.drawable.customshape_cuadrado);
	                
	                Random r=new Random();
	                // Colour code 1 to 5, also stored as the tag; equal tags mean equal colours in
	                // comprobarCuadrado.
	                int rColor=r.nextInt(5)+1;
	                if(modo==0){
	                	  im.setBackgroundColor(Color.WHITE);
	                	  im.setEnabled(false);
	                }else{
	                	if(rColor==1){
		       				im.setBackgroundColor(Color.RED);
		       			}else if(rColor==2){
		       				im.setBackgroundColor(Color.parseColor("#D7DF01"));	//Yellow
		       			}else if(rColor==3){
		       				im.setBackgroundColor(Color.parseColor("#04B404"));	//Verde
		       			}else if(rColor==4){
		       				im.setBackgroundColor(Color.BLUE);
		       			}else if(rColor==5){
		       				im.setBackgroundColor(Color.parseColor("#A4A4A4"));	//Gris
		       			}
		       			im.setTag(rColor);
	                }

	                // A cell's id is its row digits followed by its column digits: row 3 column 4
	                // is 34, row 10 column 1 is 101, row 1 column 10 is 110. The border's id is
	                // the same number prefixed with 55, e.g. 5534.
	                String numero=String.valueOf(i)+String.valueOf(j+1);
	                im.setId(Integer.valueOf(numero));
	                Borde.setId(Integer.valueOf("55"+String.valueOf(i)+String.valueOf(j+1)));
	                // One params object serves both views so the border and the cell share a
	                // position; a new object is made at the end of the loop for the next cell.
	                params.setMargins(j * cantidadCuadradosWH,i * cantidadCuadradosWH,0, 0);
	                im.setLayoutParams(params);
	                Borde.setLayoutParams(params);
	                im.setSelected(false);
	                
	               
	                im.setOnClickListener(new View.OnClickListener() {

	        			@Override
	        			public void onClick(View v) {
	        	
	        				// Tapping a selected cell unselects it, restores its plain border and
	        				// removes its id from the picks.
	        				if(im.isSelected()){
	        					contSelects--;
	        					Borde.setImageResource(R.drawable.customshape_cuadrado);
	        					im.setSelected(false);
	        					for(int i=0;i<cuadradosSeleccionados.size();i++){
	        						if(cuadradosSeleccionados.get(i).equals(String.valueOf(im.getId()))){
	        							cuadradosSeleccionados.remove(i);
	        						}
	        					}
	        				
	        				}else{
	        					contSelects++;
	               			 // On the fourth pick the id is added and the group is judged at once;
	               			 // the cell is not marked selected, since comprobarCuadrado clears the
	               			 // marks on all four.
	               			 if(contSelects==4){
	               				cuadradosSeleccionados.add(String.valueOf(im.getId()));
	               				if(comprobarCuadrado(cuadradosSeleccionados)){
	               					recargarColores(cuadradosSeleccionados);
	               					tvAciertos.setText(ObservationCuadradosActivity.this.getString(R.string.puntos)+contPuntos);
	               				}else{
	               					// A wrong group shows 0 in the popup, with the wrong sound and
	               					// a 200 ms vibration when those are enabled.
	               					tvPunt.setText("0");
	                 				tvPunt.startAnimation(animAciertos);								
	               					 //comprobamos las preferencias de Sonido.
	                     			
	               					if(Sonido){
	                     			 //Sonido.
	                     				 MediaPlayer mp1 = MediaPlayer.create(ObservationCuadradosActivity.this, R.raw.wrong);
	                     				 if (mp1 != null) {
	                     			        try {
	                     		    		mp1.start();
	                     					mp1.setOnCompletionListener(new OnCompletionListener() {
	                     						public void onCompletion(MediaPlayer mp) {
	                     						mp.stop();
	                     						mp.release();
	                     			            }});
	                     				 }catch(Exception e){
	                     					 Log.d("Nitif Activity", e.toString());
	                     				}
	                     			 }
	                     			}
	                     			 
	               					//comprobamos las preferencias de Vibracion.
	                     			 if(Vibracion){
	                     				 Vibrator objectVibrator;  
	                        	    		
	                        	    	   	objectVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	                        	    	   	objectVibrator.vibrate(200);
	                     			 }
	                     			 
	                     			

	               				}
	               				
	               				// Right or wrong, the group resets so the next tap starts a new
	               				// one.
	               				cuadradosSeleccionados=new ArrayList<>();
	               				contSelects=0;
	               			}else{
	               				// For the first three picks the id is stored and the border
	               				// switches to the selected look.
	               				cuadradosSeleccionados.add(String.valueOf(im.getId()));
	               				Borde.setImageResource(R.drawable.customshape_cuadrado_selected);
	               				im.setSelected(true);
	               			}
	        				}
	        			}
	        			
	        			});
	               
	                rlCuadrados.addView(im);
	               rlCuadrados.addView(Borde);
	               params = new RelativeLayout.LayoutParams(cantidadCuadradosWH, cantidadCuadradosWH);
	            }
	        }
			   
		   }
	   
	    boolean comprobarCuadrado(List<String> cuadradosSeleccionados){
	    	// The four views are fetched in tap order before sorting; the sort below reorders the
	    	// caller's list too, as it is the same object.
	    	ImageView cuadro1=(ImageView) this.findViewById((Integer.valueOf((String) cuadradosSeleccionados.get(0))));
	    	ImageView cuadro2=(ImageView) this.findViewById((Integer.valueOf((String) cuadradosSeleccionados.get(1))));
	    	ImageView cuadro3=(ImageView) this.findViewById((Integer.valueOf((String) cuadradosSeleccionados.get(2))));
	    	ImageView cuadro4=(ImageView) this.findViewById((Integer.valueOf((String) cuadradosSeleccionados.get(3))));
	    	
	    	
	    	
    		//12 15 22 25
	    	//10 20 22 32
	    	//22 24 32 34
    		
    		Collections.sort(cuadradosSeleccionados);
    		
    		boolean esCuadrado;
    	    	
    		// The sorted ids must form two pairs. The first two share the leading row digit, the
    		// last two share theirs (row 10, "10", is told from row 1), and the last digits of the
    		// first and third match, as do those of the second and fourth. That makes the four a
    		// rectangle's corners: 12,15,22,25 passes.
    		if(cuadradosSeleccionados.get(0).charAt(0)==cuadradosSeleccionados.get(1).charAt(0)&&
    		cuadradosSeleccionados.get(2).charAt(0)==cuadradosSeleccionados.get(3).charAt(0)&&
    		cuadradosSeleccionados.get(0).startsWith("10")==cuadradosSeleccionados.get(1).startsWith("10")&&
    		cuadradosSeleccionados.get(2).startsWith("10")==cuadradosSeleccionados.get(3).startsWith("10")&&
    	
    		cuadradosSeleccionados.get(0).substring(cuadradosSeleccionados.get(0).length() - 1).equals(
    		cuadradosSeleccionados.get(2).substring(cuadradosSeleccionados.get(2).length() - 1))&&
    	
    		cuadradosSeleccionados.get(1).substring(cuadradosSeleccionados.get(1).length() - 1).equals(
    		cuadradosSeleccionados.get(3).substring(cuadradosSeleccionados.get(3).length() - 1))){
    	    	
    		// Tags are the colour codes set in CreateCuadrados or recargarColores; all four must
    		// be equal.
    		int i=(Integer)cuadro1.getTag();
    		int x=(Integer)cuadro2.getTag();
    		int y=(Integer)cuadro3.getTag();
    		int z=(Integer)cuadro4.getTag();
		    	if(i==x&&x==y&&y==z)
		    		esCuadrado=true;
		    	else
		    		esCuadrado=false;
	    	}else{	
	    		
	    		
	    		esCuadrado=false;
	    	}
    		
    		//quitamos la seleccion de los cuatro cuadrados
    		((ImageView) this.findViewById(Integer.valueOf("55"+cuadradosSeleccionados.get(0)))).setImageResource(R.drawable.customshape_cuadrado);
    		((ImageView) this.findViewById(Integer.valueOf("55"+cuadradosSeleccionados.get(1)))).setImageResource(R.drawable.customshape_cuadrado);
    		((ImageView) this.findViewById(Integer.valueOf("55"+cuadradosSeleccionados.get(2)))).setImageResource(R.drawable.customshape_cuadrado);
    		((ImageView) this.findViewById(Integer.valueOf("55"+cuadradosSeleccionados.get(3)))).setImageResource(R.drawable.customshape_cuadrado);
    		// Selection state is cleared whatever the result.
    		cuadro1.setSelected(false);
    		cuadro2.setSelected(false);
    		cuadro3.setSelected(false);
    		cuadro4.setSelected(false);
    		
    		return esCuadrado;
    	
	    }
	
            /**
             * Works out the rectangle's first and last row and its two columns from the sorted
             * ids. Four cases are needed because ids with a 10 in them are longer and sort out of
             * numeric order.
             */
            void recargarColores(List<String> cuadradosSeleccionados){
        	    	
        	    		int comienzoPrimerNum=10;
        	    	
        	    		int finalPrimerNum=10;
        	    	
        	    		int comienzoSegundoNum=10;
        	    	
        	    		int finalSegundoNum=10;
        	    	
        	    		Collections.sort(cuadradosSeleccionados);

        	    		//la fila o columna 10 alarga el identificador y cambia el orden alfabetico
        	    		if(cuadradosSeleccionados.get(0).length()==4||cuadradosSeleccionados.get(1).length()==4){
        	    		
        	    		// Case with id 1010 (row 10, column 10) among the first two: 34, 310, 104,
        	    		// 1010 sort to 104, 1010, 310, 34, giving rows 3 to 10 and columns 10 and
        	    		// 4.
        	    		comienzoPrimerNum=Character.getNumericValue(cuadradosSeleccionados.get(2).charAt(0));
            	    	comienzoSegundoNum=Integer.valueOf(cuadradosSeleccionados.get(2).substring(1));
        	    		finalPrimerNum=10;
        	    		finalSegundoNum=Integer.valueOf(cuadradosSeleccionados.get(3).substring(1));
        	    	
        	    	}else if(cuadradosSeleccionados.get(0).length()!=3){
        	    	
        	    	//12 15 22 25 --- colorear el 12,15 y 22,25 (en vertical) -- 2x4
	    	
        	    		comienzoPrimerNum=Character.getNumericValue(cuadradosSeleccionados.get(0).charAt(0));
        	    		// Case where the smallest id has two digits: 12, 15, 22, 25 give rows 1 to
        	    		// 2 and columns 2 to 5; 21, 210, 31, 310 give columns 1 and 10.
        	    		comienzoSegundoNum=Integer.valueOf(cuadradosSeleccionados.get(0).substring(1));
        	    		finalPrimerNum=Character.getNumericValue(cuadradosSeleccionados.get(2).charAt(0));
        	    		finalSegundoNum=Integer.valueOf(cuadradosSeleccionados.get(1).substring(1));
        	    	
        	    	}else if(cuadradosSeleccionados.get(1).charAt(1)!='0'){
	    	
        	    		// Smallest id has three digits and the second id has no 0 in its second
        	    		// place, as for column 10 with single-digit rows: 24, 210, 34, 310 sort to
        	    		// 210, 24, 310, 34, giving rows 2 to 3 and columns 10 and 4.
        	    		comienzoPrimerNum=Character.getNumericValue(cuadradosSeleccionados.get(0).charAt(0));
        	    		comienzoSegundoNum=10;
        	    		finalPrimerNum=Character.getNumericValue(cuadradosSeleccionados.get(2).charAt(0));
        	    		finalSegundoNum=Integer.valueOf(cuadradosSeleccionados.get(1).substring(1));
        	    	
        	    	
        	    }else{
        	    	
        	    	// Remaining case, row 10 with single-digit columns: 34, 35, 104, 105 sort to
        	    	// 104, 105, 34, 35, giving rows 3 to 10 and columns 4 and 5, the 5 taken from
        	    	// the last digit of 105.
        	    	comienzoPrimerNum=Character.getNumericValue(cuadradosSeleccionados.get(2).charAt(0));
    	    		comienzoSegundoNum=Integer.valueOf(cuadradosSeleccionados.get(2).substring(1));
        	    	finalPrimerNum=10;
        	    	finalSegundoNum=Integer.valueOf(cuadradosSeleccionados.get(1).substring(cuadradosSeleccionados.get(1).length() - 1));
        	    			
        	    	}
        	
        	List<Integer> columnas=new ArrayList<>();
	    	columnas.add(comienzoSegundoNum);
	    	columnas.add(finalSegundoNum);
	    	
	    	// Columns are sorted because some cases give them with the larger one first.
	    	Collections.sort(columnas);
	
	    	
	    	int cantFilas=(finalPrimerNum-comienzoPrimerNum)+1;
	    	int cantColumnas=(columnas.get(1)-columnas.get(0))+1;	    	
	    	// Ten points per cell the rectangle covers, edges included: rows 3 to 10 and columns 4
	    	// to 10 give 8 × 7 × 10 = 560.
	    	int puntuacion=(cantFilas*cantColumnas)*10;
	    	//Comprobar maxima puntuacion
	    	if(contCuadrados==0){
	    		// maxPunt takes the first rectangle's score, then any higher one.
	    		maxPunt=puntuacion;
	    	}else{
	    		if(puntuacion>maxPunt){
	    			maxPunt=puntuacion;
	    		}
	    	}
	    	contCuadrados++;
	    	
	    	contPuntos+=puntuacion;
	    	// Every cell inside the rectangle gets a new random colour and tag; cells whose row
	    	// and column offsets add up to an even number blink, in a checkerboard pattern.
	    	for(int i=0;i<cantFilas;i++){
	    		int fila=comienzoPrimerNum+i;
	    		for(int j=0;j<(columnas.get(1)-columnas.get(0))+1;j++){
	    			int columna=columnas.get(0)+j;
	    			
	    			String numeros=String.valueOf(fila)+String.valueOf(columna);

	    			ImageView im=new ImageView(this);
	    			// Finds the board cell whose id is the row followed by the column.
	    			im=(ImageView) this.findViewById(Integer.valueOf(numeros));
	    			
	    			 Random r=new Random();
		                int rColor=r.nextInt(5)+1;
		               

		       			if(rColor==1){
		       				im.setBackgroundColor(Color.RED);
		       			}else if(rColor==2){
		       				im.setBackgroundColor(Color.parseColor("#D7DF01"));	//Yellow
		       			}else if(rColor==3){
		       				im.setBackgroundColor(Color.parseColor("#04B404"));	//Verde
		       			}else if(rColor==4){
		       				im.setBackgroundColor(Color.BLUE);
		       			}else if(rColor==5){
		       				im.setBackgroundColor(Color.parseColor("#A4A4A4"));	//Gris
		       			}
		       		
		       	
		       			im.setTag(rColor);
		       			
		       			if((i+j)%2==0){
		       				im.startAnimation(animBlink);
		       			}
		       			
		       			
	    		}
	    	}
        	    
        	    //SONIDO
   			if(Sonido){
   			 //Sonido.
   				 MediaPlayer mp = MediaPlayer.create(ObservationCuadradosActivity.this, R.raw.coin);
   				 // The coin sound plays only when sound is enabled and a player could be created.
   				 if (mp != null) {
   			        try {
   		    		mp.start();
   					mp.setOnCompletionListener(new OnCompletionListener() {
   						public void onCompletion(MediaPlayer mp) {
   						mp.stop();
   						mp.release();
   			            }});

   				 }catch(Exception e){
   					 Log.d("Nitif Activity", e.toString());
   				}}}

               //fin SONIDO
   			
   			new Handler().postDelayed(new Runnable(){
	  			@Override
	  			public void run() {
	  				// The rectangle's score pops up 100 ms later.
	  				tvPunt.setText(String.valueOf(puntuacion));
	 				tvPunt.startAnimation(animAciertos);	
	 			
	  	
	  			}					
	  		}, 100);
        	    
        	    
        	}
           
           /**
            * Inserts the first record for a game; the score and the true/false flag are passed as
            * strings.
            */
           public void guardarPuntuacion(String nom_juego,String max_puntuacion, boolean punt_subida){	
				CrearBaseDeDatos admin=new CrearBaseDeDatos(this,"Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
				
				SQLiteDatabase bd=admin.getWritableDatabase();
				
				bd.execSQL("INSERT INTO puntuaciones "+
				"(nom_juego,max_punt,punt_subida)"+
						"VALUES (?,?,?)", new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});
				bd.close();
			
			}
			
			/**
			 * Updates the existing row for the game with the new best score and flag.
			 */
			public void ActualizarPuntuacion(String nom_juego,String max_puntuacion, boolean punt_subida){
				CrearBaseDeDatos admin=new CrearBaseDeDatos(this,"Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
				
				SQLiteDatabase bd=admin.getWritableDatabase();
				
				bd.execSQL("UPDATE puntuaciones SET max_punt=?,"+"punt_subida=? WHERE nom_juego=?",
						new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});
				bd.close();	
				
			}
			
			/**
			 * Returns null when the game has no row; with several rows the last one read wins.
			 * Columns are read by position: 1 the name, 2 the best score, 3 the uploaded flag.
			 */
			private Juego recuperarPunt(String nom_juego){
				
				Juego juego = null;
				CrearBaseDeDatos admin=new CrearBaseDeDatos(this,"Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
				
				SQLiteDatabase bd=admin.getWritableDatabase();
				Cursor fila=bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{String.valueOf(nom_juego)});
				if(fila.moveToFirst()){
					do{
						juego=new Juego();
						juego.setNom_juego(fila.getString(1));
						juego.setMax_puntuacion(fila.getString(2));
						// The flag is true only for the exact text "true".
						juego.setPunt_subida(fila.getString(3).equals("true"));
					}while(fila.moveToNext());
	
				}
			    bd.close();
			    
			    
				
				return juego;
			}
	   
	   private void resizeObjects(){
	    	
	    	//Guardamos los pixeles de Ancho y Alto en una variables para hacer calculos.
	    	int screenWidth=getPixelsWidth();
	    	int screenHeight=getPixelsHeight();
	    	double pulgadas=getScreenInches();
	    	 //cambiamos el tamaño de los elementos de acuerdo a las pulgadas de la pantalla.
	    	
	    	
	    	RelativeLayout rlBarraTiempo=(RelativeLayout)findViewById(R.id.rlbarraTiempo);
	    	// Sizes are fractions of the screen: the time bar gets 1/13 of the height, and the
	    	// start button is (width/4)×2.4 wide and width/5.8 tall, e.g. 648 × 186 px on a 1080
	    	// px wide screen.
	    	rlBarraTiempo.getLayoutParams().height=screenHeight/13;
	    	
	    	btnEmpezar.getLayoutParams().width=(int)(((screenWidth/4)*2.4));
	    	btnEmpezar.getLayoutParams().height=(int)(screenWidth/5.8);
	    	
	    	
	    			
	    	RelativeLayout rlPizarra=(RelativeLayout)findViewById(R.id.rlPizarra);
	    	// Board panel and result panel both take 6/7 of the width and 2/5 of the height, e.g.
	    	// 924 × 768 px on a 1080 × 1920 screen.
	    	rlPizarra.getLayoutParams().width=(screenWidth/7)*6;
	    	rlPizarra.getLayoutParams().height=(screenHeight/5)*2;
	    	
	    	rlJuegoFinalizado.getLayoutParams().width=(screenWidth/7)*6;
		   	rlJuegoFinalizado.getLayoutParams().height=(screenHeight/5)*2;
		   	
		   	if(!Premium.getPremium()){
			   	// The explanation scroll gets 3/5 of the height only when ads are shown.
			   	ScrollExplic.getLayoutParams().height=(screenHeight/5)*3;
		   	}
			   	
			   	ImageView cuerdas_pizarra=(ImageView)findViewById(R.id.cuerdas_pizarra);
			   	cuerdas_pizarra.getLayoutParams().height=(screenWidth/8);
			   	cuerdas_pizarra.getLayoutParams().width=(screenWidth/3);
			   	
			   	
			   	TextView txtEjemplos=(TextView)findViewById(R.id.txtEjemplos);
				TextView explic2=(TextView)findViewById(R.id.explic_obsCuadrados2);
				txtEjemplos.setTypeface(face);
				explic2.setTypeface(face);
	    	
				DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
	    	
	    	// Three text-size tiers: screens over 6 inches get large sizes, small dense screens
	    	// get small sizes, and other screens under 800 px tall keep the layout sizes but get a
	    	// smaller start-button bottom margin.
	    	if(pulgadas>6.0){								//TAMAÑO LETRA
	    			
	    			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    			txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
	    			
	    			tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
	    			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
	    			NumCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
	    			MaxPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
	    			Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
	    			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
	    			txtNumCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
	    			txtMaxPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
	    			txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

	    			TextView txtExplicIz=(TextView)this.findViewById(R.id.explic_obsCuadrados);
	    			txtExplicIz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    			txtEjemplos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    			explic2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    			
	    			TextView txtComojugar=(TextView)findViewById(R.id.comojugar_obsCuadrados);
					txtComojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
	    	
					
					txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
					pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
					txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			
				
	    	}else if((screenHeight<1000&&displayMetrics.densityDpi>=320)||
	    			(screenWidth<1000&&displayMetrics.densityDpi>400)){
	    		
	    		// Dense screens under 1000 px tall at 320 dpi or more, or under 1000 px wide above
	    		// 400 dpi.
	    		tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	 			 txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	 			 tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	 			 btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	 			 
	 			 tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	 			 
	 			 PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	 			 NumCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	 			 MaxPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	 			 Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	 			 txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	 			 txtNumCuadrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	 			 txtMaxPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	 			 txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

	 			 TextView txtExplicIz=(TextView)findViewById(R.id.explic_obsCuadrados);
	 			 txtExplicIz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	 			 txtEjemplos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	 			 explic2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	 			 
	 			 TextView txtComojugar=(TextView)findViewById(R.id.comojugar_obsCuadrados);
	 			 txtComojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	 			 
	 			 txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					
					txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					
	 			}else if(screenHeight<800){
	          		//ajustamos la posicion del boton Empezar
	             	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
	             	// 5 dp to pixels with rounding: density 2 gives (int)10.5 = 10 px.
	             	int pixels =(int)(5 * this.getResources().getDisplayMetrics().density + 0.5f);
	           		layoutParams.setMargins(0,0,0, pixels);
	           	
	           	btnEmpezar.setLayoutParams(layoutParams);
	           	txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	          }
	    	
	    	
		   	
			int alto_dif_boton=btnEmpezar.getLayoutParams().height;
			btnRanking.getLayoutParams().width=(int)(screenWidth/6);
			// The ranking button is a sixth of the screen width wide and 99% as tall as the start
			// button's height set above.
			btnRanking.getLayoutParams().height=(int)((alto_dif_boton)*0.99);

		   	
	    }
	   
	   /**
	    * Width in pixels of the default display, as reported by getMetrics.
	    */
	   private int getPixelsWidth(){
	    	DisplayMetrics displayMetrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
	        int Ancho=displayMetrics.widthPixels;
	    	return Ancho;
	    }

	    private int getPixelsHeight(){
	    	DisplayMetrics displayMetrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); 
	        int Alto=displayMetrics.heightPixels;
	    	return Alto;
	    }
	    
	    /**
	     * Diagonal in inches from pixel counts over the per-axis dpi: 720 × 1280 at 320 dpi gives
	     * √(2.25² + 4²) ≈ 4.59. When that exceeds 6 inches for a screen under 800 px wide, it is
	     * recomputed with densityDpi instead of xdpi and ydpi.
	     */
	    private double getScreenInches(){
	    	DisplayMetrics dm = this.getResources().getDisplayMetrics();
	    	double Pixels_Width = (dm.widthPixels / dm.xdpi);
	    	double Pixels_Height = (dm.heightPixels / dm.ydpi);
	    	double screenInches = Math.sqrt((Pixels_Width*Pixels_Width) + (Pixels_Height*Pixels_Height));
	    	if(dm.widthPixels<800&&screenInches>6.0){
	    		double Pixels_Width_2 = ((double) dm.widthPixels / dm.densityDpi);
		    	double Pixels_Height_2 = ((double) dm.heightPixels / dm.densityDpi);
		    	screenInches = Math.sqrt((Pixels_Width_2*Pixels_Width_2) + (Pixels_Height_2*Pixels_Height_2));
	    	}
	    	return screenInches;
	    }
	   
	   

		/**
		 * Back press also stops the clock so onFinish cannot run after leaving, and applies the
		 * same ads counter step as a finished game, with a 50 ms delay.
		 */
		public void onBackPressed() {
			super.onBackPressed();
			if(timer!=null){
				timer.cancel();
			}
			if(!Premium.getPremium()){
				if(JuegosJugados.getVariable()==2){
		    		new Handler().postDelayed(new Runnable(){
						@Override
						public void run() {
							mostrarAnuncioInterstitial();
			    	 		new JuegosJugados().setNumJuegos(0);
						}					
					}, 50);
		    	}else{
		    		int variableJuego=JuegosJugados.getVariable();
		    		new JuegosJugados().setNumJuegos(variableJuego+1);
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
	
		
		@Override
	    protected void onPause() {
	        super.onPause();
	        // Read by the clock's onFinish to skip sound and vibration while the activity is not
	        // in front.
	        segundoPlano=true;
	        
			
	            
	    }

	    @Override
	    protected void onResume() {
	        super.onResume();
	        segundoPlano=false;
	    }

	
		
	  
	}
