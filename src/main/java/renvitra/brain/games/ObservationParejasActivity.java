/*
 * Runs a timed memory game of pairs. Each round lays out twelve cards, six asset images shown
 * twice each, shows them face up for a short preview, then turns them face down so the player can
 * reveal two at a time. startGame, or SigNivel for later levels, builds the board through
 * ObtenerImagenes and posImagenes, then after a delay calls voltearCartas and
 * createCountDownTimer. Card clicks go to comprobarImagenes, which scores each attempt and ends
 * the round once no pairs are left. When the countdown runs out, finalizar either returns the
 * score to the caller in test mode or calls mostrarPuntuacionFinal, which keeps a best score in a
 * local SQLite table and reports to Play Games when signed in. Fields such as contPuntos, nivel,
 * tiempoDeJuego, Bonus and running carry state between these steps and across the rounds of one
 * game.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import playgames.BaseGameActivity;

/**
 * isSignedIn, getApiClient and getGameHelper are not declared in this class and so are inherited
 * from BaseGameActivity; the leaderboard and achievement calls depend on them.
 */
public class ObservationParejasActivity extends BaseGameActivity {

	/**
	 * Asset paths of the two fonts that onCreate loads into face and faceTiza.
	 */
	final private String LOCATION_PATH = "fonts/CLARENDO.TTF";
	final private String LOCATION_PATH2= "fonts/Crayon_Crumble.ttf";

	private AdView adView;
	private TextView tvTime; //Tiempo restante
	/**
	 * Round length in milliseconds. It is 20000 at level 1, or 15000 in test mode, and SigNivel
	 * lowers it by 1000 per level. It also sets the progress bar step delay and the face-up
	 * preview delay.
	 */
	private int tiempoDeJuego;
	private ProgressBar progressBar; //Barra de progreso
	/**
	 * Progress value from 0 to 1000. The progress thread writes it and a runnable posted to the UI
	 * thread reads it.
	 */
	private int progressStatus = 0;
	private Handler myHandler = new Handler();
	private Thread hiloProgressBar;
	private static int myProgress;  
	private TextView tvAciertos;  // Puntuacion del jugador
	private TextView txtPuntsRonda;
	private RelativeLayout rlTiempoRestante;
	/**
	 * Volatile because the progress thread polls it while the UI thread clears it to stop that
	 * thread's loop.
	 */
	volatile boolean running = true;
	private Button btnEmpezar, btnRanking;
	private Button btnPasarNivel;
	private CountDownTimer timer; //Tiempo restante
	private TextView tvBonus;
	private TextView txtNumBonus,txtNivelFinal,txtPtsFinales,txtMediaResp,MediaResp,NivelFinal,PtsFinales,NumBonus;
	private Animation animBonus,animTiempoTerminado,animFadeout2,animVibrar,animBounce,animNumerosTest;
	private ArrayList<String> imagenesElegidas;
	private ArrayList<ImageView> cartasPanel;
	/**
	 * contPuntos is the game score. parejasTot is the number of pairs left in the round.
	 * contSelects counts the picks in the current attempt (1 or 2). idPrimeraImagen is the board
	 * index of the first pick.
	 */
	private int contPuntos=0,parejasTot=0,contSelects=0,idPrimeraImagen=0,nivel=1;
	private RelativeLayout rlJuegoFinalizado,rlTiempoTerminado;
	private Handler HandlerEmpezarJuego;
	/**
	 * Set to true at the start of each round and cleared by any mismatch. If it is still true when
	 * the round is cleared, 200 extra points are added.
	 */
	private boolean Bonus=true;
	/**
	 * Points for the time remaining in the round, refreshed on every timer tick.
	 */
	private int PuntosdeRonda=0;
	private TextView txtTiempoFinalizado; 
	private String nom_juego="obsv_parejas";
	private TextView txtpts_max;
	private TextView pts_record;
	private Runnable runnable;
	private int contFallos=0,contCorrectas=0,numBonus=0;
	private SharedPreferences prefs;
	private boolean Sonido,Vibracion;
	/**
	 * Set in onPause and cleared in onResume. onFinish reads it to skip sound and vibration.
	 */
	private boolean segundoPlano = false; // Variable para comprobar si la aplicación está en segundo plano
	/**
	 * Holds the incoming TEST extra. Any non-null value starts at level 6 with 15000 ms, skips the
	 * interstitial check in startGame and makes finalizar return the score instead of showing the
	 * result panel.
	 */
	private String test=null;
	private int numCuentaAtrasTest=3;  //Cuenta atrás antes de empezar el juego en el test;
	private ScrollView ScrollExplic;
	private InterstitialAd interstitial;  //Anuncio de pantalla completa
	/**
	 * Written to the punt_subida column by the database methods, and reset to false at the end of
	 * every result screen.
	 */
	private boolean puntuacionSubida = false;
	/**
	 * The first measured left position of the start button. It is cached so that moving the button
	 * left on later result screens starts from the same origin.
	 */
	private int btnEmpezarXposition=0;
	private Typeface face, faceTiza;
	private boolean logueado=false;
	
	
	/////////// PLAY SERVICES ///////////
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up and styled first because resizeObjects and the test start both use
		// the fields set here.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_observation_parejas);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When the Google_play preference is false, automatic sign-in attempts are set to zero.
		boolean Google_Play = prefs.getBoolean("Google_play", true);
		if(!Google_Play){
		    getGameHelper().setMaxAutoSignInAttempts(0);
		}
		
		//Opciones Vibracion y sonido
		Vibracion = prefs.getBoolean("Vibracion", true);
		Sonido = prefs.getBoolean("Sonido", true);
		////////////////ANIMACIONES/////////
		animVibrar = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_vibrar_cuadrado);
		animBonus = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out); 
		animTiempoTerminado=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);
		animNumerosTest=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_numeros_test);
		////////////////////////////////////////////////////////////////
		/////// TIPOGRAFIA ////////// 
		face= Typeface.createFromAsset(getAssets(),LOCATION_PATH); 
		faceTiza= Typeface.createFromAsset(getAssets(),LOCATION_PATH2); 
		////////////////SET ID OBJS//////////////////////
		btnEmpezar = (Button) findViewById(R.id.btnEmpezarOtherParejas);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// Shadow radius and offsets are 7% of the button text size; for example, 60 px text gives
		// 4 px.
		int SombraBtn=(int) (btnEmpezar.getTextSize()*0.07);
		btnEmpezar.setShadowLayer(SombraBtn, SombraBtn,SombraBtn, Color.BLACK);

		tvTime = (TextView) findViewById(R.id.timeTR);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// Same shadow rule at 5% of the timer text size. The result is reused for the score, round
		// points and bonus labels.
		int sO=(int) (tvTime.getTextSize()*0.05);
		tvTime.setShadowLayer(sO, sO,sO, Color.BLACK);
		rlTiempoRestante = (RelativeLayout)findViewById(R.id.rlTiempoRestante);

		tvAciertos = (TextView) findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(sO, sO,sO,Color.BLACK);
		
		txtPuntsRonda=(TextView) findViewById(R.id.txtPuntsRonda);
		txtPuntsRonda.setTypeface(face);
		txtPuntsRonda.setPaintFlags(txtPuntsRonda.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtPuntsRonda.setShadowLayer(sO, sO,sO, Color.BLACK);

		btnPasarNivel = (Button) findViewById(R.id.btnPasarNivelOtherParejas);
		btnPasarNivel.setTypeface(face);
		btnPasarNivel.setPaintFlags(btnPasarNivel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		btnPasarNivel.setShadowLayer(SombraBtn, SombraBtn,SombraBtn, Color.BLACK);

		progressBar = (ProgressBar)findViewById(R.id.progressBar);

		tvBonus = (TextView) findViewById(R.id.txtBonus);
		tvBonus.setTypeface(face);
		tvBonus.setPaintFlags(tvBonus.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tvBonus.setShadowLayer(sO, sO,sO, Color.BLACK);
		
		ScrollExplic=(ScrollView) findViewById(R.id.scrollExplic);
		//Pizarra
		TextView tvExplicTest = (TextView) findViewById(R.id.explic_obsParejas);
		tvExplicTest.setTypeface(face);
		tvExplicTest.setPaintFlags(tvExplicTest.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView tvComojugarTest = (TextView) findViewById(R.id.comojugar_obsParejas);
		tvComojugarTest.setTypeface(face);
		tvComojugarTest.setPaintFlags(tvComojugarTest.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		txtpts_max= (TextView) findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		pts_record= (TextView) findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		btnRanking = (Button) findViewById(R.id.btnRanking);
		
		//Tiempo terminado
		rlTiempoTerminado=(RelativeLayout) findViewById(R.id.rlTiempoTerminado);
		txtTiempoFinalizado=(TextView) findViewById(R.id.txtTiempoFinalizado);
		txtTiempoFinalizado.setTypeface(face);
		//rl Juego Finalizado
		rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoObsvParejas);
		PtsFinales=(TextView) findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		MediaResp=(TextView) findViewById(R.id.MediaResp);
		MediaResp.setTypeface(faceTiza);
		NivelFinal=(TextView) findViewById(R.id.NivelFinal);
		NivelFinal.setTypeface(faceTiza);
		NumBonus=(TextView) findViewById(R.id.NumBonus);
		NumBonus.setTypeface(faceTiza);
		txtPtsFinales=(TextView) findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		txtMediaResp=(TextView) findViewById(R.id.txtMediaResp);
		txtMediaResp.setTypeface(faceTiza);
		txtNivelFinal=(TextView) findViewById(R.id.txtNivelFinal);
		txtNivelFinal.setTypeface(faceTiza);
		txtNumBonus=(TextView) findViewById(R.id.txtNumBonus);
		txtNumBonus.setTypeface(faceTiza);
		///Anuncios AdMob
		if (!Premium.getPremium()) {
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			try {
				cargarAnuncio();
			} catch (Exception e) {
			}
		}
		/////////// REDIMENSIONO LOS BOTONES SEGUN LA MEDIDA DE LA PANTALLA DEL USUARIO /////////////////
		resizeObjects();
		////////////////////////////////TEST//////////////////////////
		Bundle extras = getIntent().getExtras();
		// Only the exact value "test" starts the countdown here, but the field keeps whatever
		// string arrived, so any non-null TEST still switches startGame and finalizar to test
		// behaviour.
		if (extras != null) { // Si Recibe un test
			test=extras.getString("TEST");
			if(test.equals("test")){
				empezarTest();
			}
		}
		if (!Premium.getPremium()){ // No es premium 
			// Preloads an interstitial when the shared game counter is at 2 outside test mode, so
			// it can be ready when the game ends.
			if (JuegosJugados.getVariable() == 2 && test==null) { // El usuario acumula ya 3 partidas sin mostrar el Intersticial
				try {
					AnuncioPantallaCompleta();
				} catch (Exception e) {
				}
			}
		}
		
	}
	
	/**
	 * Shows 3, then 2 after 1800 ms, then 1 after another 1800 ms. The game starts when the
	 * animation of the last number ends.
	 */
	private void empezarTest(){  //Inicia el juego automáticamente tras una cuenta atrás de 3, sin que el usuario tenga que darle al play.
		// 8 is View.GONE; 0 and 4 elsewhere are VISIBLE and INVISIBLE.
		btnEmpezar.setVisibility(8);
		btnRanking.setVisibility(8);
		ScrollExplic.setVisibility(8);
		
		final TextView tv = (TextView) findViewById(R.id.txtNumTest);
		tv.setTypeface(face);
		tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tv.setText(String.valueOf(numCuentaAtrasTest));
		tv.startAnimation(animNumerosTest);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				numCuentaAtrasTest--;
				tv.setText(String.valueOf(numCuentaAtrasTest));
				tv.startAnimation(animNumerosTest);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						numCuentaAtrasTest--;
						tv.setText(String.valueOf(numCuentaAtrasTest));
						tv.startAnimation(animNumerosTest);
						// The listener is attached only at the third number, so the end of the
						// first two animations does not start the game. Because startAnimation was
						// called just before, its end still reaches this listener.
						animNumerosTest.setAnimationListener(new AnimationListener() {
							
							@Override
							public void onAnimationStart(Animation animation) {
								
							}
							
							@Override
							public void onAnimationRepeat(Animation animation) {
								
							}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								// btnEmpezar is passed only to satisfy the click-handler
								// signature; startGame does not read its argument.
								startGame(btnEmpezar);
								
							}
						});
					}
				}, 1800);
			}
		}, 1800);
	}
	
	////////// PUBLICIDAD ////////////
	private void cargarAnuncio(){
		// Loads the banner ad into the layout's AdView.
		adView =(AdView)this.findViewById(R.id.ad_view);
		AdRequest request;
		
		// Only the stored value "si" requests personalized ads. Anything else, including the empty
		// default when unset, adds the npa=1 extra so that ads are non-personalized.
		String valor=prefs.getString("personalizedAds", "");
		if(valor.toString().equals("si")){
			request = new AdRequest.Builder()
				.build();	
		}else{
			Bundle extras = new Bundle();
			 extras.putString("npa", "1"); 
			 request = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		}
		adView.loadAd(request);
	}
	
	/**
	 * Builds and loads a new interstitial for mostrarAnuncioInterstitial to show later. It also
	 * records a current sign-in in logueado, which mostrarPuntuacionFinal uses to show the ranking
	 * button.
	 */
	private void AnuncioPantallaCompleta(){
		if(!logueado){
			if (isSignedIn()) {
				logueado=true;	
			} 
		}
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
		
		AdRequest request;
		
		// Same personalized-ads choice as in cargarAnuncio.
		String valor=prefs.getString("personalizedAds", "");
		if(valor.toString().equals("si")){
			request = new AdRequest.Builder()
				.build();	
		}else{
			Bundle extras = new Bundle();
			 extras.putString("npa", "1");  
			 request = new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();
		}
		interstitial.loadAd(request);
		
	}
	/**
	 * Shows the interstitial only once it has loaded. If AnuncioPantallaCompleta never ran, the
	 * field is null, the exception is swallowed and nothing is shown.
	 */
	private void mostrarAnuncioInterstitial() {
		try {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Runs two clocks side by side: a background thread that steps the progress bar up to 1000,
	 * and a CountDownTimer that updates the seconds label and round points and ends the game when
	 * it finishes.
	 */
	private void createCountDownTimer() {
		running=true;
		// Both counters reset so each round's bar starts empty.
		myProgress = 0;
		progressStatus = 0;
		progressBar.setMax(1000);
		hiloProgressBar = new Thread(new Runnable() {
			public void run() {
				// The loop ends at 1000 steps or when running turns false, which happens in
				// onFinish, when a round is cleared and in onBackPressed.
				while (progressStatus < 1000&&running==true) {
					progressStatus =  performTask();
					// The bar is changed only on the UI thread, by posting to myHandler.
					myHandler.post(new Runnable() {
						public void run() {
							progressBar.setProgress(progressStatus);
						}
					});
				}
			}
			private int performTask() {
				try {
					// Sleeps tiempoDeJuego/1000 ms per step, so 1000 steps take about one round.
					// For example, 20000 gives 20 ms per step and 19000 gives 19 ms, with integer
					// division.
					Thread.sleep(tiempoDeJuego/1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return ++myProgress;
			}
		});
		hiloProgressBar.start();
		txtPuntsRonda.setVisibility(0);
		rlTiempoRestante.setVisibility(0);
		// The bonus chance is renewed for every round.
		Bonus=true;
		// With a 1 ms interval, onTick runs as often as the timer can deliver ticks.
		timer = new CountDownTimer(tiempoDeJuego, 1) {
			@Override
			public void onTick(long millisUntilFinished) { 
				// Whole seconds, truncated: 12345 ms shows 12.
				tvTime.setText(String.valueOf(millisUntilFinished / 1000)); 
				// 50 points per remaining second, using integer math: 12345 ms gives 617645/1000 =
				// 617.
				txtPuntsRonda.setText(getString(R.string.pts_ronda) + ((millisUntilFinished*50)/1000));
				// Saved so that comprobarImagenes can add it when the last pair is found.
				PuntosdeRonda=(int) ((millisUntilFinished*50)/1000);
			} 
			@Override
			public void onFinish() {
				timer.cancel();
				// Stops the progress thread along with the text timer.
				running = false;
				// The sound and vibration are skipped while the activity is paused, but finalizar
				// still runs.
				if(segundoPlano==false){ // Si la app no esta en segundo plano...
					if (Sonido) {
						MediaPlayer mp=MediaPlayer.create(ObservationParejasActivity.this, R.raw.wrong);
						if (mp != null) {
							mp.start();
							// Each MediaPlayer is stopped and released once playback completes.
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							    public void onCompletion(MediaPlayer mp){
							        mp.stop();
							        mp.release();
							    }
							});
						}
					}//Fin bloque Sonido activado
					if (Vibracion) {
						Vibrator v;
						v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(300);
					}//Fin bloque Vibración activada
				}// Fin bloque segundo plano
				finalizar();
			}
		}.start();
	}
	
	/**
	 * Resets the whole game. The score, accuracy counters, bonuses and level start over, the start
	 * screen and any result panel are hidden, and a new board is built.
	 */
	public void startGame(View view) {
		if (!Premium.getPremium()){ // No es premium 
			if (JuegosJugados.getVariable() == 2 && test==null) { // El usuario acumula ya 3 partidas sin mostrar el Intersticial
				AnuncioPantallaCompleta();
			}
		}
		rlTiempoTerminado.clearAnimation();
		rlTiempoTerminado.setVisibility(8);
		
		// Test mode begins at level 6 with 15 s. A normal game begins at level 1 with 20 s.
		if(test!=null){
			nivel=6;
			tiempoDeJuego=15000;
		}else{
			nivel=1;
			tiempoDeJuego=20000;
		}
		contSelects=0;
		idPrimeraImagen=0;
		contFallos=0;
		contCorrectas=0;
		contPuntos=0;
		numBonus=0;
		ScrollExplic.setVisibility(8);
		btnEmpezar.setVisibility(8);
		btnRanking.setVisibility(8);
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(8);
		txtpts_max.setVisibility(8);
		pts_record.setVisibility(8);
		RelativeLayout rlImagenes = (RelativeLayout) findViewById(R.id.rlImagenesOtherParejas);
		// Removes the cards of any previous game before ObtenerImagenes adds twelve new ones.
		rlImagenes.removeAllViews();

		tvAciertos.setVisibility(View.VISIBLE);
		tvAciertos.setText(getString(R.string.puntos) + contPuntos);

		// The cards stay face up for 2000 ms before being turned and timed. The runnable is kept
		// in a field so onBackPressed can cancel it.
		ObtenerImagenes();
		HandlerEmpezarJuego = new Handler();
		HandlerEmpezarJuego.postDelayed(runnable = new Runnable() {
			@Override
			public void run() {
				voltearCartas();
				createCountDownTimer();		
			}
		}, 2000);

	}
	/**
	 * Clears the board and hides the round UI. It then either returns the score, in test mode, or
	 * plays the time-over panel and then shows the results.
	 */
	private void finalizar(){
		rlTiempoRestante.setVisibility(4);
		txtPuntsRonda.setText("");
		tvAciertos.setVisibility(View.INVISIBLE);
		RelativeLayout rlImagenes = (RelativeLayout) findViewById(R.id.rlImagenesOtherParejas);
		rlImagenes.removeAllViews();
		// In test mode the score is returned as a string in the puntuacion extra of the incoming
		// intent, with RESULT_OK, and the activity closes.
		if(test!=null){ //Es test
			Intent returnIntent = getIntent();
			returnIntent.putExtra("puntuacion",String.valueOf(contPuntos));
			setResult(RESULT_OK,returnIntent);
			finish();
		}else{
			rlTiempoTerminado.setVisibility(View.VISIBLE);
			txtTiempoFinalizado.startAnimation(animTiempoTerminado);
			// After 1000 ms the time-over panel fades out. The ad counter and result screen follow
			// when the fade ends.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					rlTiempoTerminado.startAnimation(animFadeout2);
					animFadeout2.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						@Override
						public void onAnimationRepeat(Animation animation) {							
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							// The shared counter cycles 0, 1, 2. At 2 the interstitial is shown
							// after 100 ms and the counter returns to 0; otherwise it is
							// increased. So every third finished normal game shows an ad, with
							// back presses counted the same way.
							if (!Premium.getPremium()) { //No eres Premium 
								if (JuegosJugados.getVariable() == 2) { //Es el tercer juego que jugará	
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											mostrarAnuncioInterstitial();
											JuegosJugados jj = new JuegosJugados();
											jj.setNumJuegos(0);
										}
									}, 100);
								} else {
									int VarEstatica = JuegosJugados.getVariable();
									JuegosJugados jj = new JuegosJugados();
									jj.setNumJuegos(VarEstatica + 1);
								}
							}
							mostrarPuntuacionFinal();
						}
					});	
				}
			}, 1000);
		}
		
	}
	/**
	 * Reports to Play Games if signed in, shows the final statistics, places the buttons, and
	 * compares the score with the stored best to show either the old best or a new record.
	 */
	private void mostrarPuntuacionFinal(){	
		if (isSignedIn()) {
			subirPuntuacionPlayGame();
			comprobarLogros();	
		}else{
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
		// Accuracy is correct pairs over all attempts: 6 correct and 2 wrong give 75%. With no
		// attempts, 0.0/0.0 is NaN and Math.round(NaN) is 0, so 0% is shown.
		int totalResp=contCorrectas+contFallos; //SUMO ACIERTOS MÁS FALLOS PARA SABER EL TOTAL DE RESPUESTAS
		double promedio=(double)contCorrectas/(double)totalResp*100;
		int promedioInt=(int)Math.round(promedio);
		txtMediaResp.setText(String.valueOf(promedioInt)+"%");
		txtNivelFinal.setText(String.valueOf(nivel));
		txtNumBonus.setText(String.valueOf(numBonus));
		
		// Premium users get a bottom margin that depends on screen height: below 350 px it is
		// height/10, below 500 px height/7, otherwise height/6 (1920 px gives 320).
		if (Premium.getPremium()) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();  //Boton empezar
			if (getPixelsHeight()<350)
				params.setMargins(0, 0,0, getPixelsHeight() / 10);
			else if(getPixelsHeight()<500)
				params.setMargins(0, 0,0, getPixelsHeight() / 7);
			else
				params.setMargins(0, 0,0, getPixelsHeight() / 6);
			btnEmpezar.setLayoutParams(params);	
		}
		
		// logueado keeps the ranking layout once a sign-in has been seen, even if isSignedIn is
		// false now.
		if (isSignedIn() || logueado) {
				logueado = true;
				
				//MOVER EL BOTON DE EMPEZAR A LA IZQUIERDA
				RelativeLayout.LayoutParams paramsbtnEmp = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
				int BottomMargin = paramsbtnEmp.bottomMargin;
				int LeftMargin = btnEmpezar.getLeft();
				// Cached on the first result screen only, so repeated games don't keep shifting
				// the button further left.
				if (btnEmpezarXposition == 0)
					btnEmpezarXposition = LeftMargin;
				paramsbtnEmp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				
		        // Left margin is the cached left position minus width/12; for example, 300 -
		        // 1080/12 = 210 px.
		        paramsbtnEmp.setMargins(btnEmpezarXposition-(getPixelsWidth()/12),0,0, BottomMargin);
				btnEmpezar.setLayoutParams(paramsbtnEmp);
				
				///////////// BOTON RANKING
				btnRanking.setVisibility(View.VISIBLE);
				// The listener is set again on every result screen. It opens the leaderboard whose
				// id is also used for score submission.
				btnRanking.setOnClickListener(new OnClickListener() {  // BOTON RANKING
					public void onClick(View v) {
						String id_clasificacion=getString(R.string.leaderboard_visual_agility);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), id_clasificacion), RC_UNUSED);
					}
				});
		} 
		txtpts_max.setVisibility(View.VISIBLE);
		pts_record.setVisibility(View.VISIBLE);
		Juego juego=recuperarPunt(nom_juego);
		if(juego!=null){
			//Recuadro Récord NUEVO
				if (Integer.valueOf(juego.getMax_puntuacion())<contPuntos){
					//BBDD
					ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos), puntuacionSubida);
					//Recuadro Récord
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
		}else{ // NO CONINCIDEN LOS NOMBRES DE LA BBDD CON LA CONSULTA
			// With no stored row and a score of 0, nothing is written. A row is inserted only for
			// the first positive score.
			if(contPuntos==0){
				//Recuadro Récord
				txtpts_max.setText(getString(R.string.max_puntuacion));
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			}else{
				//BBDD
				guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
				//Recuadro Récord
				txtpts_max.setText(getString(R.string.nuevo_record));
				txtpts_max.setTextColor(Color.parseColor("#DBA901"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#DBA901"));
			}			
		}
		// Cleared after every result screen, so the next stored score starts as not uploaded.
		puntuacionSubida = false;
	}
	
	/**
	 * Submits the final game score, contPuntos, to the same leaderboard that the ranking button
	 * opens.
	 */
	private void subirPuntuacionPlayGame(){
		String id_clasificacion=getString(R.string.leaderboard_visual_agility);
		Games.Leaderboards.submitScore(getApiClient(),id_clasificacion, contPuntos);
	}
	
	/**
	 * Unlocks achievements at 10000 points or 5 bonuses. Every signed-in finished game also adds
	 * one step to the photographic-memory achievement.
	 */
	private void comprobarLogros(){
		// SI EL USUARIO HA HECHO 10000 PUNTOS -> Agilidad Visual.
				if (contPuntos >= 10000) {
					Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_visual_agility));		
				}
				// SI EL USUARIO HA HECHO 5 BONUS -> Bonus.
				if (numBonus >= 5) {
					Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_bonus));		
				}
				
				// CONTINUO EL HITO MEMORIA FOTOGRAFICA
				Games.Achievements.increment(getApiClient(), getString(R.string.achievement_photographic_memory), 1);						
	}
	
	/**
	 * Handler for the next-level button, which is shown only after all pairs are cleared. The
	 * score, bonus count and accuracy counters carry over; only the board and timer are rebuilt.
	 */
	public void SigNivel(View view){ 
		//Incremento el nivel
		nivel++;
		RelativeLayout rlImagenes = (RelativeLayout) findViewById(R.id.rlImagenesOtherParejas);
		rlImagenes.removeAllViews();	
		btnPasarNivel.setVisibility(View.GONE);
		// Each level is 1000 ms shorter: 20000 becomes 19000 at level 2.
		tiempoDeJuego=tiempoDeJuego-1000;
		txtPuntsRonda.setVisibility(4);
		ObtenerImagenes();
		// The preview before turning the cards is a tenth of the new round time: 19000 ms gives
		// 1900 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				voltearCartas();				
				createCountDownTimer();		
			}
		}, tiempoDeJuego/10);
	}
	
	/**
	 * The pajaros asset folder must hold at least six files, or get(i) goes out of bounds. The
	 * first shuffle picks six distinct names, and the second one mixes the twelve copies into
	 * board order.
	 */
	void ObtenerImagenes() {// Coge todas las imagenes de la carpeta de asset y elige 6 al azar, cada una por duplicado.
		String[] TodasImagenes = readImages(ObservationParejasActivity.this,"pajaros");
		imagenesElegidas = new ArrayList<String>();
		List<String> ImgEnList = new ArrayList<String>(Arrays.asList(TodasImagenes));
		Collections.shuffle(ImgEnList);
		// Reset to 6 for every round; comprobarImagenes counts it down to 0.
		parejasTot = 6;
		for (int i=0;i<6;i++){
			imagenesElegidas.add(ImgEnList.get(i));// Añado par cartas -> 6 x 2(numero de rep. de cada carta-> 2 es el mas idoneo para este juego)
			imagenesElegidas.add(ImgEnList.get(i));// Añado par cartas -> 6 x 2(numero de rep. de cada carta-> 2 es el mas idoneo para este juego)
		}
		Collections.shuffle(imagenesElegidas);
		posImagenes(); //PONER TODAS LAS IMAGENES EN SU POSICION	
	}
	
	/**
	 * Builds a grid of 3 rows by 4 columns with square cells of width/5 px. With a 1080 px screen,
	 * cells are 216 px and the board is 864 px wide.
	 */
	private void posImagenes() {
		int pixelesAncho=getPixelsWidth();
		int pixelesAlto=getPixelsHeight();
		cartasPanel = new ArrayList<ImageView>();// Iniciamos la lista de cartas
		RelativeLayout rlImagenes = (RelativeLayout) findViewById(R.id.rlImagenesOtherParejas);
		RelativeLayout.LayoutParams paramsRl = (RelativeLayout.LayoutParams)rlImagenes.getLayoutParams();  //Margen superior del tablero
		// The board sits height/30 below its anchor.
		paramsRl.setMargins(0, pixelesAlto/30,0,0);

		//Obtenemos las coordenadas necesarias para colocar las fotos
		int numFotosAColocar=parejasTot*2;
		/////////////////EMPIEZO A LLENAR EL TABLERO /////////
		int contArray=-1;
		int tamCelda=(int)(pixelesAncho/5);
		// 12 cards / 4 per row = 3 rows.
		for(int i=0;i<numFotosAColocar/4;i++){ 
			int margen=0;
			RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(tamCelda,tamCelda);
			for(int j=0;j<4;j++){
				contArray++;
					final ImageView carta = new ImageView(this);
					// The view id joins row and column numbers: row 2, column 3 gives id 23.
					// voltearCartas finds cards by the same ids, 11 to 34.
					String tag=String.valueOf(i+1)+String.valueOf(j+1);
					carta.setId(Integer.valueOf(tag));
					
					Bitmap bitmap = null;
					try {
						bitmap = readAssetsBitmap("pajaros/"+imagenesElegidas.get(contArray));				
					} catch (IOException e) {
						e.printStackTrace();
					}
					carta.setImageBitmap(bitmap); //Muestro las imágenes elegidas al azar boca arriba
					carta.setEnabled(false); //Mientras no se vuelvan las cartas hacia abajo desactivo para que no puedan hacer click sobre ellas.
					// The tag is the card's index both in imagenesElegidas and in cartasPanel;
					// both lists share that order because contArray increases with each card
					// added.
					carta.setTag(String.valueOf(contArray));
					// Cells are placed by margins: left j*tamCelda, top i*tamCelda.
					paramsImg.setMargins(margen,(tamCelda)*i, 0, 0);
					margen=margen+(tamCelda);
					carta.setLayoutParams(paramsImg);
					carta.setSelected(false);
					carta.setOnClickListener(new OnClickListener() {
	                    public void onClick(View v) {
	                    	// Counts picks within an attempt. The second pick triggers the pair
	                    	// check, which resets the count.
	                    	contSelects++;
	                    	// The tag gives the index of the card's image name in the shuffled
	                    	// list.
	                    	final String carta_ID=(String) imagenesElegidas.get(Integer.valueOf(v.getTag().toString()));
	                    	if(contSelects==2){
	                    			Bitmap bitmap = null;
	                    			try {
	                    				bitmap = readAssetsBitmap("pajaros/"+carta_ID);				
	                    			} catch (IOException e) {
	                    				e.printStackTrace();
	                    			}
	                                	carta.setImageBitmap(bitmap); //Muestro la carta seleccionada
	                                	String idcarta=v.getTag().toString();
	                                	int idCartaSel=Integer.parseInt(idcarta);
	                                	// comprobarImagenes compares this index with
	                                	// idPrimeraImagen from the first pick.
	                                	comprobarImagenes(idCartaSel);
	                    	}else{
	                    		
	                	           Bitmap bitmap = null;
	                	              try {
	                	            	  bitmap = readAssetsBitmap("pajaros/"+carta_ID);
	                	              } catch (IOException e) {
	                	                    e.printStackTrace();
	                	              }
	                                	carta.setImageBitmap(bitmap); //Muestro la carta seleccionada
	                                	String idPSImagen=v.getTag().toString();
	                                	// The first pick is remembered by index and made
	                                	// non-clickable, so tapping it again cannot count as the
	                                	// second pick.
	                                	idPrimeraImagen=Integer.parseInt(idPSImagen);
	                                	carta.setClickable(false);
	                    	}         	
	                    }
	                });
					
				cartasPanel.add(carta);
				rlImagenes.addView(carta);
				paramsImg = new RelativeLayout.LayoutParams(tamCelda,tamCelda);// Creo nuevo parametros de imagen para que no se me superpongan
			}			
		}
	}
	
	/**
	 * Turns all twelve cards face down and enables them for clicks. It looks them up by the ids
	 * set in posImagenes, so it must run after that method.
	 */
	private void voltearCartas(){ 
		int numFotosAColocar=parejasTot*2;	
		String tag;
				for(int i=0;i<numFotosAColocar/4;i++){ 
					 for(int j=0;j<4;j++){     		 
					    	 tag=String.valueOf(i+1)+String.valueOf(j+1);
					         ImageView iv = (ImageView) findViewById(Integer.valueOf(tag));
					         iv.setImageResource(R.drawable.carta_atras); //Pongo todas las cartas vueltas hacia abajo
					         iv.setEnabled(true);
					 }
				}

	}
	
	/**
	 * Compares the image names at the two board indices. A match scores points and may end the
	 * round; a mismatch costs points, cancels the round bonus and turns both cards back.
	 */
	private void comprobarImagenes(int idSegundaImagen){ 
		final ImageView carta = cartasPanel.get(idPrimeraImagen);
    	final ImageView carta2= cartasPanel.get(idSegundaImagen);
    	
		String primeraSel=(String) imagenesElegidas.get(idPrimeraImagen);
		String segundaSel=(String) imagenesElegidas.get(idSegundaImagen);

    	// Two different cards match when their positions hold the same asset name, since each name
    	// appears exactly twice.
    	if(primeraSel.equals(segundaSel)){
    		// A match is worth 50 points, and both cards stay non-clickable for the rest of the
    		// round.
    		contCorrectas++;
    		contPuntos=contPuntos+50;
    		carta.setClickable(false);
    		carta2.setClickable(false);
    		
	           Bitmap bitmap = null;
	              try {
	            	  bitmap = readAssetsBitmap("pajaros/"+segundaSel);
	              } catch (IOException e) {
	                    e.printStackTrace();
	              }
	              carta2.setImageBitmap(bitmap); //Muestro la segunda carta
    		parejasTot--;
    		contSelects=0;
    		tvAciertos.setText(getString(R.string.puntos) + contPuntos);
    		// When the last pair is found, the timer and progress thread stop before onFinish can
    		// run finalizar, and the remaining-time points are added; 8 s left gives 400.
    		if (parejasTot == 0) { //Si se han acabado las parejas -> Siguiente nivel
    			timer.cancel();
    			running = false;
    			btnPasarNivel.setVisibility(View.VISIBLE);
    			rlTiempoRestante.setVisibility(4);
    			contPuntos=contPuntos+PuntosdeRonda; //Sumo los puntos de la ronda
    			tvAciertos.setText(getString(R.string.puntos) + contPuntos);
    			// If there was no mismatch this round, 200 more points are added: for example 300
    			// for pairs + 400 for time + 200.
    			if(Bonus==true){ 
    				numBonus++;
    				tvBonus.setText("?? "+getString(R.string.bonus)+" !!");
    				tvBonus.startAnimation(animBonus);
    				contPuntos=contPuntos+200; //Sumo 200 extra si acabo a la primera
    				tvAciertos.setText(getString(R.string.puntos) + contPuntos);
    				String txt=txtPuntsRonda.getText().toString();
    				txtPuntsRonda.setText(txt+" +200");
    			}
    			
    		} 
    	}else{
    		// A mismatch costs 25 points, with the score floored at 0 (a score of 10 becomes 0).
    		contFallos++;
    		contPuntos=contPuntos-25;
    		if(contPuntos<0)contPuntos=0;
    		Bonus=false;
    		contSelects=0;
    		idPrimeraImagen=0;
			tvAciertos.setText(getString(R.string.puntos) + contPuntos);
			// After 400 ms both cards shake and turn face down, so the player briefly sees the
			// second card.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					carta.startAnimation(animVibrar);
					carta2.startAnimation(animVibrar);
					carta.setImageResource(R.drawable.carta_atras); //Vuelvo a poner la imagen atras
					carta2.setImageResource(R.drawable.carta_atras);
					if (Vibracion) {
						Vibrator v;
						v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(200);
					}
				}
			}, 400);

    		// Clicks are re-enabled at once, including on the first card, which was made
    		// non-clickable when picked.
    		carta.setClickable(true);
    		carta2.setClickable(true);
    	}
	}
	
	/**
	 * Lists the file names under an assets folder. It returns null if listing fails.
	 */
	String[] readImages(Context context,String path){
		String[] fileList = null;
		try {
			fileList = ((Context) context).getResources().getAssets().list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileList;
	}
	
	//////////// BBDD ////////////////
	public void guardarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida){
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bd = admin.getWritableDatabase();
		bd.execSQL("INSERT INTO puntuaciones "+"(nom_juego,max_punt,punt_subida)"+"VALUES "+"(?,?,?)",
		                        new Object[] {
		                        nom_juego, 
		                        max_puntuacion, 
		                        String.valueOf(punt_subida)
		                        }
		    );
		   bd.close();
	}
	
	/**
	 * Overwrites the best score and upload flag of the row for this game name.
	 */
	public void ActualizarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida){
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null,  CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase bd = admin.getWritableDatabase();
			   
		bd.execSQL("UPDATE "+"puntuaciones"+" SET "+"max_punt=?"+",punt_subida=?"+" WHERE nom_juego=?",
				new Object[] {max_puntuacion, String.valueOf(punt_subida), nom_juego});
		bd.close();
	}
	/**
	 * Returns null when no row matches. If several rows match, the last one read wins. Columns 1
	 * to 3 are read by position as name, best score and upload flag, and only the string "true"
	 * counts as uploaded.
	 */
	private Juego recuperarPunt(String nom_juego){
		   //abrimos la base de datos 'Puntuaciones' en modo escritura
		    CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null,  CrearBaseDeDatos.getVersionBBDD());
		   SQLiteDatabase bd = admin.getWritableDatabase();
		    Juego juego=null;
		    String SQLite="SELECT * FROM puntuaciones WHERE nom_juego=?";
		Cursor c = bd.rawQuery(SQLite, new String[] {nom_juego});
		if (c.moveToFirst()) {
		      do {
		              juego=new Juego();		      
		              juego.setNom_juego(c.getString(1));
		              juego.setMax_puntuacion(c.getString(2));
		              String pSubida=c.getString(3);
		              boolean subido=false;
		              if(pSubida.equals("true")){
		              	subido=true;
		              }
		              juego.setPunt_subida(subido);
		      } while(c.moveToNext());
		}
		   bd.close();
		   return juego;  
		}
	
	
	/**
	 * Decodes an asset into a Bitmap. A null decode and any I/O error both surface as IOException.
	 * Callers catch it and pass a null bitmap to the card, which then shows no image.
	 */
	public Bitmap readAssetsBitmap(String assetPath) throws IOException {
        InputStream istr = null;
        Bitmap nextBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            istr = getAssets().open(assetPath);
            nextBitmap = BitmapFactory.decodeStream(istr, null, options);
            if(nextBitmap == null)
                throw new IOException("File cannot be opened: It's value is null");
            return nextBitmap;
        } catch (IOException e) {
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }
	
	/**
	 * Sizes the panels and buttons from the screen pixels, then picks text sizes or margins from
	 * one of three screen classes. The ranking button is sized last.
	 */
	private void resizeObjects() {
		int width = getPixelsWidth();
		int height = getPixelsHeight();
		double ulg =getScreenInches();
		///////////REDIMENSIONADO DE TODOS LOS BOTONES/////////

		//Redimension tvTiempo.
		ViewGroup.LayoutParams paramsTiempo = rlTiempoRestante.getLayoutParams();
		// The time bar takes 92% of the screen width, and the seconds label is a square of
		// height/15.
		paramsTiempo.width=(int) (width*0.92);
		tvTime.getLayoutParams().height=height/15;
		tvTime.getLayoutParams().width=height/15;
		//progressBar
		progressBar.getLayoutParams().height=height/25;
		//progressBar
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
		// A negative left margin of height/30 pulls the progress bar left.
		params.setMargins(-height/30, 0, 0, 0);
		//Redimension rl barra de Progreso.
		RelativeLayout area = (RelativeLayout) findViewById(R.id.rlbarraTiempoOtherParejas);
		area.getLayoutParams().height=height/13;
		
		//Boton continuar empezar
		btnEmpezar.getLayoutParams().width=(int) ((width/4)*2.4);
		btnEmpezar.getLayoutParams().height=(int) (width/5.8);
		//Boton Pasar a siguiente Nivel
		btnPasarNivel.getLayoutParams().width=(int) ((width/4)*2.4);
		btnPasarNivel.getLayoutParams().height=(int) (width/5.8);


		//Redimension Pizarra de planteamiento
		RelativeLayout pizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
		// width/7*6 uses integer division: 1080 gives 154*6 = 924. Height is (height/5)*2.
		pizarra.getLayoutParams().width=(int) (width/7*6);
		pizarra.getLayoutParams().height=(int) ((height/5)*2);

		//tvPizarra Juego Finalizado
		rlJuegoFinalizado.getLayoutParams().width=(int) (width/7*6);
		rlJuegoFinalizado.getLayoutParams().height=(int) ((height/5)*2);
		if(!Premium.getPremium()){
			// The explanation scroll area is 3/5 of the height only for non-premium users.
			ScrollExplic.getLayoutParams().height=(int) ((height/5) * 3);
		}
		//Redimension Cuerdas Pizarra
		ImageView cuerdas=(ImageView) findViewById(R.id.cuerdas_pizarra);
		cuerdas.getLayoutParams().height=(int) (width/8);
		cuerdas.getLayoutParams().width=(int) (width/3);

		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// Screens with a diagonal over 6 inches get the largest fonts.
		if(ulg>6) {  //Mas de 6 pulg-> tablets pequeñas
			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			btnPasarNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			txtPuntsRonda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			NivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			NumBonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			txtNivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			txtNumBonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			
			TextView tvExplicTest = (TextView) findViewById(R.id.explic_obsParejas);
			tvExplicTest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			TextView tvComojugarTest = (TextView) findViewById(R.id.comojugar_obsParejas);
			tvComojugarTest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			//ptsMax
			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		}else if( (height < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) || (width < 1000 && metrics.densityDpi > DisplayMetrics.DENSITY_400) ){ // Pantallas pequeñas
			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			btnPasarNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			txtPuntsRonda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			
			
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			NivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			NumBonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			txtNivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			txtNumBonus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
			TextView tvExplicTest = (TextView) findViewById(R.id.explic_obsParejas);
			tvExplicTest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			TextView tvComojugarTest = (TextView) findViewById(R.id.comojugar_obsParejas);
			tvComojugarTest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		}
		else if(height<800){
			params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();  //Boton empezar		
			final float scale = this.getResources().getDisplayMetrics().density;
			// dp to px with rounding: 5 dp at density 2.0 gives 10.5, which becomes 10 px.
			params.setMargins(0, 0, 0, (int) (5 * scale + 0.5f));
			btnEmpezar.setLayoutParams(params);
			
			params = (RelativeLayout.LayoutParams) btnPasarNivel.getLayoutParams();  //Boton pasar nivel		
			params.setMargins(0, (int) (12 * scale + 0.5f), 0, 0);
			btnPasarNivel.setLayoutParams(params);

			
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
		}
		// The ranking button is width/6 wide and 99% of the start button's height.
		int y = btnEmpezar.getLayoutParams().height;
		btnRanking.getLayoutParams().width = width / 6;
		btnRanking.getLayoutParams().height = (int) ((double) y * 0.99);
	}

	///////////ANCHO DE LA PANTALLA EN PIXELES /////////////
	private int getPixelsWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		return width;
	}
	///////////ALTO DE LA PANTALLA EN PIXELES /////////////
	private int getPixelsHeight() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		return height;
	}
	/////////////CALCULO DE PULGADAS ///////////
	private double getScreenInches() {
		// The diagonal in inches comes from pixels over physical dpi: 1080x1920 at 480 dpi gives
		// sqrt(2.25² + 4²), about 4.59.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		double wi = metrics.widthPixels / metrics.xdpi;
		double hi = metrics.heightPixels / metrics.ydpi;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		double diagonal = Math.sqrt(x + y);
		// If a screen under 800 px wide reports more than 6 inches, the diagonal is recomputed
		// with densityDpi. For example, 720x1280 at 160 xdpi gives about 9.18, but with densityDpi
		// 320 it gives about 4.59.
		if (metrics.widthPixels < 800 && diagonal > 6) {
			double widthDp = (double) metrics.widthPixels
					/ (double) metrics.densityDpi;
			double heightDp = (double) metrics.heightPixels
					/ (double) metrics.densityDpi;
			x = Math.pow(widthDp, 2);
			y = Math.pow(heightDp, 2);
			diagonal = Math.sqrt(x + y);
		}
		return diagonal;
	}
	
	  /**
	   * Cancels the pending game start, the countdown and the progress thread. It advances the ad
	   * counter as finalizar does, with a 50 ms delay, then closes with a fade.
	   */
	  @Override
	public void onBackPressed() {   // CUANDO EL USUARIO PULSA EL BACK BUTTON SE CIERRA LA ACTIVIDAD
		super.onBackPressed();
		if(HandlerEmpezarJuego!=null){
			HandlerEmpezarJuego.removeCallbacks(runnable);
		}	
		if(timer!=null){
			timer.cancel();
		}
		running=false;
		if (!Premium.getPremium()) {
			if (JuegosJugados.getVariable() == 2) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mostrarAnuncioInterstitial();
						JuegosJugados jj = new JuegosJugados();
						jj.setNumJuegos(0);
					}
				}, 50);
			} else {
				int VarEstatica = JuegosJugados.getVariable();
				JuegosJugados jj = new JuegosJugados();
				jj.setNumJuegos(VarEstatica + 1);
			}
		}
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	  

	/**
	 * The sign-in callbacks do nothing; the code checks sign-in state with isSignedIn when it
	 * needs it.
	 */
	@Override
	public void onSignInFailed() {
		
	}
	@Override
	public void onSignInSucceeded() {
		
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
		// Marks the activity as in the background for the timer's onFinish.
		super.onPause();
		segundoPlano = true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		segundoPlano = false;
	}
	
}
