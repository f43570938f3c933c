/*
 * A timed arithmetic game screen. onCreate loads settings, fonts, animations and screen metrics,
 * sizes the views, starts the ads for non-premium users and builds the 25 positions of a 5x5 grid.
 * startGame resets the round state, then calls CreateCuadrados to place numbered squares and
 * createCountDownTimer to start a 90-second countdown. The player taps the squares in ascending
 * order, then selecResultado offers four candidate sums, and a correct pick raises nivel and
 * builds the next round. When the timer ends, finalizar runs an animation and then
 * mostrarPuntuacionFinal, which submits the score, shows the statistics and reads or writes the
 * stored best score in SQLite.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Sign-in state, the leaderboard client and the auto sign-in limit come from the inherited
 * isSignedIn, getApiClient and getGameHelper.
 */
public class MathAgilidadMentalActivity extends BaseGameActivity {
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	/**
	 * Both flags are read once in onCreate and default to true, so a change to the preferences
	 * takes effect only when the screen is created again.
	 */
	private boolean Vibracion, Sonido;
	private SharedPreferences prefs;
	private TextView tvTime;
	private TextView txtTime;
	private TextView tvAciertos;
	private TextView tvPunt;
	private int PixelsWidth;
	private Animation animAciertos,animBounce,animFadeout2, animTiempoTerminado, animVibrar;

	private RelativeLayout rlJuegoFinalizado, rlPanelDeJuego, rlTiempoTerminado;
	private TextView txtTiempoFinalizado;

	private TextView PtsFinales, txtPtsFinales;
	private TextView AciertosResp, txtAciertosResp;
	private TextView FallosResp,txtFallosResp;
	private TextView MediaResp,txtMediaResp;

	private String nom_juego = "math_agilid_mental";
	/**
	 * This is true between onPause and onResume, and while it is true the timer's onFinish skips
	 * its sound and vibration.
	 */
	private boolean segundoPlano = false;
	private TextView txtpts_max;
	private TextView pts_record;
	/**
	 * The three counters hold the score, the wrong answer picks and the correct answer picks for
	 * one game, and createCountDownTimer sets all three to zero at the start of each game.
	 */
	private int contPuntos = 0;
	private int contFallos = 0;
	private int contCorrectas = 0;
	private Button btnEmpezar,btnRanking;
	private Typeface face,faceTiza;
	private int PixelsHeight;
	/**
	 * nivel starts at 1 and numCuadrados at 3. sumaTotal is the sum of the current squares.
	 * cuadradoSiguiente is the index, in the sorted value list, of the value that the next tap
	 * must match.
	 */
	private int nivel, numCuadrados, sumaTotal,cuadradoSiguiente;
	/**
	 * Holds two-character grid keys from "00" to "44". The list is shuffled each round, and its
	 * first numCuadrados entries choose where the squares go.
	 */
	private ArrayList<String> listaCuadrados;
	private CountDownTimer timer;
	/**
	 * The game lasts 90000 ms, which is 90 seconds.
	 */
	private int tiempoDeJuego = 90000;
	private AdView adView;
	/**
	 * subirPuntuacionPlayGame sets this to true, the database row stores it as punt_subida, and
	 * mostrarPuntuacionFinal sets it back to false at its end.
	 */
	private boolean puntuacionSubida = false;
	private ScrollView ScrollExplic;
	private double inches;
	/**
	 * A value of 0 means the start button's left edge has not been captured yet, and
	 * mostrarPuntuacionFinal fills it in once.
	 */
	private int btnEmpezarXposition = 0;
	/**
	 * Stays true after any observed sign-in, so the ranking button keeps showing even if
	 * isSignedIn later returns false.
	 */
	private boolean logueado = false;
	final int RC_RESOLVE = 5000;
	/**
	 * This is the request code passed to startActivityForResult when the leaderboard is opened.
	 */
	final int RC_UNUSED = 5001;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_math_agilidad_mental);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When the "Google_play" preference is false, automatic sign-in is turned off by allowing
		// zero attempts.
		if (!prefs.getBoolean("Google_play", true)){
			getGameHelper().setMaxAutoSignInAttempts(0);
		}
		
		Vibracion = prefs.getBoolean("Vibracion", true);
		Sonido = prefs.getBoolean("Sonido", true);

		animAciertos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);
		animVibrar = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_vibrar_cuadrado);

		face= Typeface.createFromAsset(getAssets(), LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

		btnEmpezar = (Button)findViewById(R.id.btnEmpezar);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		// The shadow offset and blur are 7% of the text size, truncated. For example, 40 px text
		// gives 2.8, which becomes 2 px.
		int shadowSize = (int)((btnEmpezar.getTextSize())*0.07);
		btnEmpezar.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

		tvTime = (TextView)findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		// The 5% value computed from tvTime is reused for txtTime and tvAciertos.
		shadowSize = (int)((tvTime.getTextSize())*0.05);
		tvTime.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

		txtTime = (TextView)findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);
		
		tvAciertos = (TextView)findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

		tvPunt = (TextView)findViewById(R.id.puntos);
		
		// These metrics must be read before resizeObjects and CreateCuadrados run, because both
		// size everything from these values.
		PixelsHeight = getPixelsHeight();
		PixelsWidth = getPixelsWidth();
		inches = getScreenInches();

		RelativeLayout.LayoutParams lyParams= 
				(RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
		// The score popup sits one fifth of the screen height from the top. For example, a 1920 px
		// screen gives a margin of 384 px.
		lyParams.setMargins(0, PixelsHeight/5 , 0 , 0);

		tvPunt.setLayoutParams(lyParams);

		ScrollExplic = (ScrollView)findViewById(R.id.scrollExplic);
		TextView tvExp = (TextView)findViewById(R.id.explic);
		tvExp.setTypeface(face);
		tvExp.setPaintFlags(tvExp.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

		TextView tvcomojugar = (TextView)findViewById(R.id.comojugar);
		tvcomojugar.setTypeface(face);
		tvcomojugar.setPaintFlags(tvcomojugar.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

		txtpts_max = (TextView)findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		pts_record = (TextView)findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		btnRanking = (Button)findViewById(R.id.btnRanking);

		//Objeto Layout panel de juegos
		rlPanelDeJuego =(RelativeLayout)findViewById(R.id.rlPanelDeJuego);
		//Objeto Layout TiempoTerminado
		rlTiempoTerminado = (RelativeLayout)findViewById(R.id.rlTiempoTerminado);
		txtTiempoFinalizado = (TextView)findViewById(R.id.txtTiempoFinalizado);
		txtTiempoFinalizado.setTypeface(face);

		//Objeto Layout juego finalizado
		rlJuegoFinalizado = (RelativeLayout)findViewById(R.id.rlJuegoFinalizado);
		PtsFinales = (TextView)findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		AciertosResp = (TextView)findViewById(R.id.AciertosResp);
		AciertosResp.setTypeface(faceTiza);
		FallosResp = (TextView)findViewById(R.id.FallosResp);
		FallosResp.setTypeface(faceTiza);
		MediaResp = (TextView)findViewById(R.id.MediaResp);
		MediaResp.setTypeface(faceTiza);

		txtPtsFinales = (TextView)findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		txtAciertosResp = (TextView)findViewById(R.id.txtAciertosResp);
		txtAciertosResp.setTypeface(faceTiza);
		txtFallosResp = (TextView)findViewById(R.id.txtFallosResp);
		txtFallosResp.setTypeface(faceTiza);
		txtMediaResp = (TextView)findViewById(R.id.txtMediaResp);
		txtMediaResp.setTypeface(faceTiza);

		// This call must come after every view field above is assigned and after the screen
		// metrics are read, because it uses them without checking for null.
		resizeObjects();
		
		// Premium users skip all ad work. Exceptions from loading ads are swallowed, so an ad
		// failure does not stop the game screen from opening.
		if (!Premium.getPremium()){
			// Initialize the Mobile Ads SDK.
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			try{
				//Cargar el anuncio
				cargarAnuncio();
			}catch(Exception e)
			{
				
			}
			//Comprobar si se tiene que mostrar ventana de anuncio.
			int variable = JuegosJugados.getVariable();
			// The interstitial is only preloaded when the shared counter is 2, which is the same
			// game where finalizar or onBackPressed will try to show it.
			if(variable == 2)
			{
				try{
					AnuncioPantallaCompleta();
				}catch(Exception e)
				{
					
				}
			}
		}

		// Creamos el array con todas las posiciones de la matriz 5x5
		listaCuadrados = new ArrayList<String>();
		
		// Builds the 25 keys "00" to "44". Later, the first character of a key becomes the column
		// and the second the row.
		for( int f=0;f<5;f++)
			for(int c=0;c<5;c++)
			{
				String posicion=String.valueOf(f)+String.valueOf(c);
				listaCuadrados.add(posicion);
			}
	}
	
	/**
	 * Loads the banner. Unless the "personalizedAds" preference is exactly "si", the request
	 * carries the AdMob extra "npa"="1" to ask for non-personalized ads.
	 */
	private void cargarAnuncio() {
		adView = (AdView)this.findViewById(R.id.ad_view);
		AdRequest adRequest;
		//Anuncios personalizados o no segun la preferencia guardada
		if(prefs.getString("personalizedAds", "").toString().equals("si")){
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
	
	/**
	 * Records a sign-in in logueado, then builds and loads an interstitial with the same
	 * personalization rule as the banner. Loading happens in the background, and
	 * mostrarInterstitial shows the ad later only if it has finished loading.
	 */
	private void AnuncioPantallaCompleta() {
		if(!logueado){
			if(isSignedIn()){
				logueado = true;
			}
		}
		 // Crear el anuncio intersticial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
	    AdRequest adRequest ;
		//Anuncios personalizados o no segun la preferencia guardada
		if(prefs.getString("personalizedAds", "").toString().equals("si")){
			adRequest = new AdRequest.Builder().build();
		}else{
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
			.addNetworkExtrasBundle(AdMobAdapter.class, extras)
			.build();
		}
		interstitial.loadAd(adRequest);
	}
	
	/**
	 * Shows the ad only if it has finished loading. If no interstitial was ever created, the
	 * exception that follows is caught and nothing is shown.
	 */
	private void mostrarAnuncioInterstitial(){
		 try{
		      if (interstitial.isLoaded()) {
		        interstitial.show();
		      }
		    } catch(Exception e) {

		}
	}

// Se inicializa el contador para los segundos
	private void createCountDownTimer() {

		contFallos = 0;
		contCorrectas = 0;
		contPuntos = 0;

		rlPanelDeJuego.setVisibility(View.VISIBLE);
		tvAciertos.setVisibility(View.VISIBLE);
		tvAciertos.setText(getString(R.string.puntos) + contPuntos);

		tvTime.setVisibility(View.VISIBLE);
		txtTime.setVisibility(View.VISIBLE);
		
		cuentaAtras(tiempoDeJuego);

	}

	/**
	 * Creates and starts the countdown. With a 1 ms interval, onTick runs as often as the main
	 * thread allows. For example, 75500 ms gives 75 seconds, which splits into 1 minute and 15
	 * seconds and shows as "01:15", while 65000 ms shows as "01:05". The minutes get a fixed
	 * leading "0", which holds because the game never passes 1:30.
	 */
	private void cuentaAtras(final long l) {
		timer = new CountDownTimer(l, 1) {
			@Override
			public void onTick(long millisUntilFinished) {
				long seconds = millisUntilFinished / 1000; // calculate the number of seconds
				int minutes = (int) (seconds / 60);
				long divisor = minutes * 60;
				seconds = seconds - divisor;

				if (seconds < 10) {
					tvTime.setText("0" + minutes + ":" + "0" + String.valueOf(seconds).toString());
				}
				else {
					tvTime.setText("0" + minutes + ":" + String.valueOf(seconds).toString());
				}
			}

			@Override
			public void onFinish() {
				// Cancels the timer inside its own onFinish.
				timer.cancel();
				// The sound and vibration are skipped while the screen is in the background, but
				// finalizar still runs.
				if(!segundoPlano){
					if(Sonido){
						MediaPlayer mp = null;
						mp = MediaPlayer.create(MathAgilidadMentalActivity.this, R.raw.wrong);
						if (mp != null) {
							mp.start();
							// Each player is stopped and released when playback ends, so every tap
							// that plays a sound frees its own player.
							mp.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.stop();
									mp.release();
								}
							});
						}
					}
					if(Vibracion){
						Vibrator vibrator = (Vibrator)  getSystemService(Context.VIBRATOR_SERVICE);
						// Vibrate for 300 milliseconds
						vibrator.vibrate(300);
					}
				}
				// The end-of-game sequence always runs here, whether or not the sound and
				// vibration played.
				finalizar();

			}

		}.start();
	}
	
	
// Empezar Juego
	public void startGame(@SuppressWarnings("unused") View view) {

		if(!Premium.getPremium()){
			//Comprobar si se tiene que mostrar ventana de anuncio.
			int variable = JuegosJugados.getVariable();
			if(variable == 2)
			{
				AnuncioPantallaCompleta();
			}
		}
		nivel = 1;
		numCuadrados = 3;
		cuadradoSiguiente = 0;

		rlTiempoTerminado.clearAnimation();
		rlTiempoTerminado.setVisibility(View.GONE);

		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		
		ScrollExplic.setVisibility(View.GONE);

		// Removes the squares or answer buttons left from a game that ended mid-round.
		rlPanelDeJuego.removeAllViews();

		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		txtpts_max.setVisibility(View.GONE);
		pts_record.setVisibility(View.GONE);

		CreateCuadrados();
		
		createCountDownTimer();
	}
	
//Creamos los Cuadrados con la suma de numeros aleatorios
	private void CreateCuadrados() {
		//Cogemos una posicion aleatoria para el contenido del cuadrado
		Collections.shuffle(listaCuadrados);

		//Nivel pasado => Aumentar numero de cuadrados
		if(nivel!= 1 && (nivel%2 != 0)){
			numCuadrados = numCuadrados + 1; 
	    }
		//Inicializamos la variable de ancho y alto de cada cuadrado
		int width;	
		//Determinamos el ancho en relacion a la resolucion de la pantalla del movil
		if ((PixelsHeight < 800) || (inches > 6.0)){
			// Cell size is a fraction of the screen width. For example, a 1080 px wide phone
			// taller than 800 px gives 1080/5.5 = 196 px, so five columns use 980 px.
			width = (int)(PixelsWidth/6.5);
		}else{
			width = (int)(PixelsWidth/5.5);
		}
  		//Numero maximo del cuadrado para el random
		int numeroMaxCuadrado = 10;

		// Sets the value range by level. Levels 1 to 4 use 10, levels 5 and 6 use 15, levels 7 and
		// 8 use 20, and later levels use 25.
		if(nivel > 8){//>8
				numeroMaxCuadrado= 25;
		}else if(nivel > 6){ //>6
			numeroMaxCuadrado= 20;
		}else if(nivel > 4){//>4
			numeroMaxCuadrado= 15;
		}
		
		//Generamos un numero aleatorio para el cuadrado
		Random rn = new Random();
		sumaTotal = 0;
		//Creacion del array para controlar que no se repita ningun numero en los cuadrados
		List<Integer> list = new ArrayList<Integer>();
		int nuevoNumero =0;
		
		//Generamos un array con los numeros a mostrar en cada cuadrado
		for(int i=0; i<numCuadrados;i++){
			do{
				// nextInt(max - 1) + 1 gives a value from 1 to max - 1. For example, a max of 10
				// gives 1 to 9, and a value already in the list is drawn again.
				nuevoNumero = rn.nextInt(numeroMaxCuadrado - 1) + 1;	
			}while(list.contains(nuevoNumero));
			sumaTotal = sumaTotal + nuevoNumero;
			list.add(nuevoNumero);
	    }
		//Ordenamos la lista por el numero
		Collections.sort(list, new MyIntComparable());

		// The sorted value at index i is paired with the shuffled key at index i. The values are
		// in ascending order, but their positions on the grid are random.
		for(int i=0; i<numCuadrados;i++){
			//Recuperamos la posicion del cuadrado dentro de la matriz 5x5
			final String cuadrado = (String)listaCuadrados.get(i);
			
			RelativeLayout.LayoutParams rp = new LayoutParams(width, width);
			final TextView tv = (TextView)  new TextView(this);

			if(inches > 6.0){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
			}else if(PixelsHeight < 800){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
			}else{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
			}
		    tv.setTextColor(Color.parseColor("#C6040E"));
			tv.setTypeface(face);
			tv.setText("");
			tv.setGravity(Gravity.CENTER);
			tv.setText(String.valueOf(list.get(i)));
		    tv.setBackgroundResource(R.drawable.cuadrado);
		    // The id is the key read as a number. For example, "03" becomes 3 and "42" becomes 42.
		    tv.setId(Integer.valueOf(cuadrado));
			int posx = Integer.valueOf(String.valueOf(listaCuadrados.get(i).charAt(0)).toString());
			int posy = Integer.valueOf(String.valueOf(listaCuadrados.get(i).charAt(1)).toString());
			// The first character of the key sets the left offset and the second sets the top
			// offset. For example, key "31" with a 196 px cell gives a left margin of 588 and a
			// top margin of 196.
			rp.setMargins(posx*width , posy*width, 0, 0);

			tv.setLayoutParams(rp);

			tv.setOnClickListener(new OnClickListener() 
			{ 
				public void onClick(View v)
				{
					// A tap is correct only if the square's value equals the next value in
					// ascending order. For example, with values 7, 2 and 5, the taps must be 2,
					// then 5, then 7.
					if((Integer.valueOf(tv.getText().toString()) == list.get(cuadradoSiguiente))){
						tv.setVisibility(View.INVISIBLE);
						contPuntos = contPuntos + 25;
						tvAciertos.setText(getString(R.string.puntos) + contPuntos);
						cuadradoSiguiente++;
						// After the last square is tapped, the squares are cleared and the four
						// sum choices appear. For example, a full 3-square round scores 75 points
						// before the sum is chosen.
						if(cuadradoSiguiente == numCuadrados){
							rlPanelDeJuego.removeAllViews();
							selecResultado();
						}
					
					}else{
						if(Vibracion){
							Vibrator vibrator = (Vibrator)  getSystemService(Context.VIBRATOR_SERVICE);
							// Vibrate for 200 milliseconds
							vibrator.vibrate(200);
						}
						
						tv.startAnimation(animVibrar);
						// A wrong tap costs 50 points, with the score floored at 0, and the square
						// stays so the player can continue.
						contPuntos = contPuntos - 50;
						if(contPuntos<0){
							contPuntos = 0;
						}
						tvAciertos.setText(getString(R.string.puntos) + contPuntos);
					}
				} 
			}); 

			rlPanelDeJuego.addView(tv);
		}
	}
	
	
//Sacar 4 posibles respuestas con un resultado
	private void selecResultado(){
		int width = (int)(PixelsWidth*0.65);
		int height = PixelsHeight/11;
		int ocupado = 0;
		
		//Generamos un numero aleatorio para las respuestas
		Random rn2 = new Random();

		//Respuesta correcta aleatoria
		int cuadradoCorrecto = rn2.nextInt(4) ;
		int nuevoNum = 0;
		int modo = 0;
		int dif = 3;
		ArrayList<String> list = new ArrayList<String>();
	
		//Generamos las 4 posibles respuestas
		for(int i=0; i<4;i++){		
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, height);
			final TextView tv = (TextView)  new TextView(this);
			if(inches > 6.0){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
			}else if(PixelsHeight < 800){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
			}else{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
			}
		    tv.setTextColor(Color.parseColor("#C6040E"));
			tv.setTypeface(face);
			tv.setText("");
			tv.setGravity(Gravity.CENTER);
			
			// The spread of wrong answers grows with the level. Levels 1 to 3 use 3, levels 4 and
			// 5 use 5, and later levels use 10. For example, a sum of 14 at dif 3 gives wrong
			// values from 11 to 13 or 15 to 17.
			if(nivel > 5){
				dif = 10;
			}else if(nivel > 3){
				dif = 5;
			}
			
			if(i == cuadradoCorrecto){
				tv.setText(String.valueOf(sumaTotal));
			}else{
				modo = rn2.nextInt(2);
				do{
					//Determinamos el valor del random
					if(modo == 0){
						//Resultado mayor a la suma
						nuevoNum = sumaTotal + (rn2.nextInt(dif) + 1);
					}else{
						//Resultado menor a la suma 
						do{
							// A downward value that is not positive is drawn again, so every
							// answer shown is at least 1.
							nuevoNum = sumaTotal - (rn2.nextInt(dif) + 1);
						}while(nuevoNum<=0);
					}
					ocupado = 0;
					//Comprobamos si el valor esta repetido en alguna respuesta
					for(int x=0; x<list.size();x++){
						if(list.get(x).equals(String.valueOf(nuevoNum))){
							ocupado = 1;
							break;
						}
					}
					
				}while(ocupado == 1);
				list.add(String.valueOf(nuevoNum));
				tv.setText(String.valueOf(nuevoNum));	
			}
				
		    tv.setBackgroundResource(R.drawable.customshape_cuadrado_math_parejas);
			// Each button's top margin is (i+1) times its height times 1.15, leaving a gap between
			// buttons. For example, a height of 174 gives tops of 200, 400, 600 and 800.
			rp.setMargins((PixelsWidth-width)/2 , (int)((i+1)*height*1.15), 0, 0);
			
			tv.setLayoutParams(rp);

			tv.setOnClickListener(new OnClickListener() 
			{ 
				public void onClick(View v)
				{
					// A correct answer adds 150 points and counts one correct pick. It then resets
					// the tap index, clears the panel and raises nivel before calling
					// CreateCuadrados, so the new round uses the higher level's count and range.
					if((Integer.valueOf(tv.getText().toString()) == sumaTotal)){
						contCorrectas++;
						contPuntos = contPuntos + 150;
						tvAciertos.setText(getString(R.string.puntos) + contPuntos);
						tvPunt.setTextColor(Color.GREEN);
						tvPunt.setText("150");
						
						//AUDIO
						if(Sonido){
							MediaPlayer mp = null;
							mp = MediaPlayer.create(MathAgilidadMentalActivity.this, R.raw.coin);
							if (mp != null) {
								mp.start();
								mp.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {
										mp.stop();
										mp.release();
									}
								});
							}
						}
						
						tvPunt.startAnimation(animAciertos);
						
						cuadradoSiguiente = 0;
						rlPanelDeJuego.removeAllViews();
						nivel++;
						CreateCuadrados();
					}else{
						// A wrong answer counts one miss and removes 100 points, floored at 0. It
						// shows "0" instead of "-100" when the score is already 0. The buttons
						// stay, so the player can pick again.
						contFallos++;
						tvPunt.setTextColor(Color.RED);
						if(contPuntos == 0){
							tvPunt.setText("0");
						}else{
							tvPunt.setText("-100");
							contPuntos = contPuntos - 100;
							if(contPuntos < 0){
								contPuntos = 0;
							}
						}
						tvAciertos.setText(getString(R.string.puntos) + contPuntos);
						
						if(Sonido){
							MediaPlayer mp = null;
							mp = MediaPlayer.create(MathAgilidadMentalActivity.this, R.raw.wrong);
							if (mp != null) {
								mp.start();
								mp.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {
										mp.stop();
										mp.release();
									}
								});
							}
						}
						if(Vibracion){
							Vibrator vibrator = (Vibrator)  getSystemService(Context.VIBRATOR_SERVICE);
							// Vibrate for 200 milliseconds
							vibrator.vibrate(200);
						}
						tvPunt.startAnimation(animAciertos);
					}
				}
			});

			rlPanelDeJuego.addView(tv);
		}

	}


//AL FINALIZAR

	private void finalizar() {
		tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		//Reset del juego
		rlPanelDeJuego.setVisibility(View.GONE);
		tvAciertos.setVisibility(View.INVISIBLE);

		//Mostrar mensaje tiempo Terminado
		rlTiempoTerminado.setVisibility(View.VISIBLE);
		txtTiempoFinalizado.startAnimation(animTiempoTerminado);

		//Esperar que acabe la animación antes de ir a la puntuacion
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rlTiempoTerminado.startAnimation(animFadeout2);
				animFadeout2.setAnimationListener(new AnimationListener() {
					public void onAnimationEnd(Animation animation){
						if(!Premium.getPremium()){
							//Comprobar si se tiene que mostrar ventana de anuncio.
							int variable = JuegosJugados.getVariable();
							if(variable == 2)
							{
								new Handler().postDelayed(new Runnable(){
									public void run(){
										mostrarAnuncioInterstitial();
										new JuegosJugados().setNumJuegos(0);
									}
								}, 100);
							}else{
								int numJuegos = JuegosJugados.getVariable();
								numJuegos++;
								new JuegosJugados().setNumJuegos(numJuegos);
							}
						}
						mostrarPuntuacionFinal();}
					
					public void onAnimationStart(Animation arg0){}
					public void onAnimationRepeat(Animation arg0){}
				}); 

			}
		},1000); 
	}

	private void mostrarPuntuacionFinal() {
		btnEmpezar.setVisibility(View.VISIBLE);
		
		// Subir puntuaciones a PlayGame
		if(isSignedIn()){
			subirPuntuacionPlayGame();
		}else{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("todoSubido", "false");
	        editor.commit();
		}
		
		txtTiempoFinalizado.setVisibility(View.GONE);
		rlTiempoTerminado.setVisibility(View.GONE);
		rlJuegoFinalizado.setVisibility(View.VISIBLE);
		rlJuegoFinalizado.startAnimation(animBounce);

		//Mostrar Puntos
		txtPtsFinales.setText(String.valueOf(contPuntos));

		//Mostrar Cuestiones acertadas
		txtAciertosResp.setText(String.valueOf(contCorrectas));

		//Mostrar cuestiones falladas
		txtFallosResp.setText(String.valueOf(contFallos));

		// The hit rate is correct picks divided by all picks, times 100, then rounded. For
		// example, 3 correct and 1 wrong give 75%. With no picks the division is 0/0, which gives
		// NaN, and Math.round of NaN is 0, so the screen shows "0%".
		double respuestaFinales = contCorrectas + contFallos;
		double sumaTotalAciertos = contCorrectas;
		Double porcentajeMedia = (double) ((sumaTotalAciertos/respuestaFinales)*100);
		int porcentajeMediaFinal = (int)Math.round(porcentajeMedia);
		txtMediaResp.setText(String.valueOf(porcentajeMediaFinal) + "%");
		
		btnEmpezar.setVisibility(View.VISIBLE);
		if(Premium.getPremium()){
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			// For premium users, the start button's bottom margin is one tenth, one seventh or one
			// sixth of the screen height, depending on how tall the screen is. For example, 1920
			// px gives a margin of 320.
			if(PixelsHeight<350){
				int bottom = PixelsHeight/10;
				lp.setMargins(0, 0, 0 , bottom);
			}else if(PixelsHeight<500){
				int bottom = PixelsHeight/7;
				lp.setMargins(0, 0, 0 , bottom);
			}else{
				int bottom = PixelsHeight/6;
				lp.setMargins(0, 0, 0 , bottom);
			}
			btnEmpezar.setLayoutParams(lp);
		}
		
		//Si estas logueado o lo has estado, se muestra el boton del ranking
		if(isSignedIn() || logueado){
			logueado = true;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			int bt = lp.bottomMargin;
			int left = btnEmpezar.getLeft();
			
			//Guardo la posicion original del boton la primera vez
			if(btnEmpezarXposition ==0){
				btnEmpezarXposition = left;
			}
			
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.setMargins(btnEmpezarXposition - PixelsWidth/12 , 0, 0, bt);
			btnEmpezar.setLayoutParams(lp);
			
			btnRanking.setVisibility(View.VISIBLE);
			btnRanking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//Abrir el ranking de PlayGame
					String id_leaderboard = getString(R.string.leaderboard_mental_agility);
					startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), id_leaderboard), RC_UNUSED);
				}
			});
		}
		
		
// CARGAR PUNTUACION BBDD
		//Mostrar puntuacion maxima
		txtpts_max.setVisibility(View.VISIBLE);
		pts_record.setVisibility(View.VISIBLE);

		//Recuperar Puntuaciones del Juego
		Juego juego = recuperarPunt(nom_juego);

		//Si no hay puntuacion guardada se guarda la actual, si es mayor que 0
		if(juego == null){
			if(contPuntos == 0){
				txtpts_max.setText(getString(R.string.max_puntuacion));
				//Color: Blanco
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			}else{
				guardarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);
				txtpts_max.setText(getString(R.string.nuevo_record));
				//Color: Dorado
				txtpts_max.setTextColor(Color.parseColor("#DBA901"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#DBA901"));
			}
		}else{
			//Si se supera el record se actualiza
			if (Integer.valueOf(juego.getMax_puntuacion()) < contPuntos){
				ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);
				txtpts_max.setText(getString(R.string.nuevo_record));
				//Color: Dorado
				txtpts_max.setTextColor(Color.parseColor("#DBA901"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#DBA901"));
			}else{
				txtpts_max.setText(getString(R.string.max_puntuacion));
				//Color: Blanco
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
				pts_record.setText(juego.getMax_puntuacion());
				pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
		puntuacionSubida = false;
	}
	
	
	// INSERTAR LA PUNTUACION
	public void guardarPuntuacion(String nomJuego, String maxPunt,boolean puntSubida){	   	   
		//Conectar BBDD
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
	    SQLiteDatabase db = admin.getWritableDatabase();	    
	    db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
	    		"VALUES (?,?,?)", new Object[] {nomJuego, maxPunt, String.valueOf(puntSubida)});	    	  
	    db.close(); 
	}
	
// ACTUALIZAR LA PUNTUACION	
	public void ActualizarPuntuacion(String nomJuego, String maxPunt,boolean puntSubida){	   	   
		//Conectar BBDD
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
	    SQLiteDatabase db = admin.getWritableDatabase();	    
	    db.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=?" +
	    		" WHERE nom_juego=?", new Object[] {maxPunt, String.valueOf(puntSubida), nomJuego});	    	  
	    db.close(); 
	}
	
// RECUPERAR LA PUNTUACION	
	private Juego recuperarPunt(String nomJuego){	      
	    CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
	    SQLiteDatabase db = admin.getWritableDatabase();

	    String[] args = new String[] {nomJuego};
	    
	    Juego juego = null;
	    Cursor c = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", args);
	    if (c.moveToFirst()) {
	         //Recorreremos el cursor hasta que no haya más registros
	         do {
	        	 juego= new Juego();
	        	 
	             juego.setNom_juego(c.getString(1));
	             juego.setMax_puntuacion(c.getString(2));
	             juego.setPunt_subida(c.getString(3).equals("true") ? true:false);
	         } while(c.moveToNext());}
	    
	    db.close();
	    return juego;
	}	
	
// PUNTUACION EN PLAYGAME 
	private void subirPuntuacionPlayGame() {
		// Submit score/achievement to Leaderboard
		Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_mental_agility), contPuntos);
		puntuacionSubida = true;
	}


	/**
	 * Both size helpers read the default display's metrics each time they are called.
	 */
	private int getPixelsWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;		
	}

	private int getPixelsHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
	// Ordenar ArrayList<> por numero
	public class MyIntComparable implements Comparator<Integer>{
	    @Override
	    public int compare(Integer o1, Integer o2) {
	        return o1-o2;
	    }
	}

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
	
	/**
	 * Paired with onResume to track the background state that the timer's onFinish checks.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		segundoPlano = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		segundoPlano = false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (timer != null) {
            timer.cancel();
        }
		if(!Premium.getPremium()){
			//Comprobar si se tiene que mostrar ventana de anuncio.
			int variable = JuegosJugados.getVariable();
			if(variable == 2)
			{
				new Handler().postDelayed(new Runnable(){
					public void run(){
						mostrarAnuncioInterstitial();
						new JuegosJugados().setNumJuegos(0);
					}
				}, 50);
			}else{
				int numJuegos = JuegosJugados.getVariable();
				numJuegos++;
				new JuegosJugados().setNumJuegos(numJuegos);
			}
		}
		finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * Sizes views from the screen metrics, then picks text sizes by tier. Screens over 6 inches
	 * get large text, dense small screens get small text, and screens under 800 px tall only get a
	 * 5 dp bottom margin on the start button. For example, at density 1.5 that margin is 5 × 1.5 +
	 * 0.5 = 8 px.
	 */
	private void resizeObjects() {
		//Tamaño barra de Tiempo
		RelativeLayout  rl = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
		rl.getLayoutParams().height = PixelsHeight/13;
		
		// The start button's width is 60% of the screen width and its height is width/5.8. For
		// example, 1080 px gives 270 × 2.4 = 648 by 186.
		btnEmpezar.getLayoutParams().width = (int) ((PixelsWidth/4)* 2.4);
		btnEmpezar.getLayoutParams().height = (int)(PixelsWidth/5.8);

		//Barra Puntuacion Final
		rl = (RelativeLayout)findViewById(R.id.rlPizarra);
		// Integer division happens before the multiplication. For example, 1080/7 is 154, and 154
		// × 6 is 924.
		rl.getLayoutParams().width = PixelsWidth/7*6;
		rl.getLayoutParams().height = PixelsHeight/5*2;

		rlJuegoFinalizado.getLayoutParams().width = PixelsWidth/7*6;
		rlJuegoFinalizado.getLayoutParams().height = PixelsHeight/5*2;

		if(!Premium.getPremium()){
			ScrollExplic.getLayoutParams().height = PixelsHeight/5*3;
		}
		//Cuerdas de la pizarra
		ImageView iv = (ImageView)findViewById(R.id.cuerdas_pizarra);
		iv.getLayoutParams().height = PixelsWidth/8;	
		iv.getLayoutParams().width = PixelsWidth/3;	  

		//Metricas de la pantalla
		DisplayMetrics dm = getResources().getDisplayMetrics();

		if(inches > 6.0){
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
			tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			((TextView) findViewById(R.id.explic)).setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			((TextView) findViewById(R.id.comojugar)).setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
			
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
		}else{

			if((PixelsHeight < 1000 && dm.densityDpi >= 320) || (PixelsWidth < 1000 && dm.densityDpi > 400)){ 
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
				PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				((TextView) findViewById(R.id.explic)).setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				((TextView) findViewById(R.id.comojugar)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
				
				txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
			}else if(PixelsHeight < 800){
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
				int esplentoXmargen = (int)(5 * getResources().getDisplayMetrics().density + 0.5f);
				lp.setMargins(0, 0, 0 , esplentoXmargen);
				btnEmpezar.setLayoutParams(lp);

				txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}
		}

		// This reads the height set earlier in this method, so the ranking button ends up at 99%
		// of the start button's height.
		int alturaBoton = btnEmpezar.getLayoutParams().height;
		btnRanking.getLayoutParams().width = PixelsWidth/6;
		btnRanking.getLayoutParams().height = (int)(alturaBoton*0.99);
	}
	
	/**
	 * Estimates the diagonal in inches from the pixel counts and the physical dpi. For example,
	 * 1080 × 1920 at 403 dpi gives about 2.68 and 4.76 inches, which is roughly 5.47 on the
	 * diagonal. If the width is under 800 px but the estimate exceeds 6 inches, it recomputes the
	 * diagonal using the density bucket dpi instead.
	 */
	private double getScreenInches() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		double x = dm.widthPixels/dm.xdpi;
		double y = dm.heightPixels/dm.ydpi;
		double screenInches =  Math.sqrt(x*x+y*y);

		//this if is only for special cases like tablet that doesnt give screen size correctly
		if(dm.widthPixels < 800 && screenInches >6.0){
			x = dm.widthPixels/((double)dm.densityDpi);
			y = dm.heightPixels/((double)dm.densityDpi);

			screenInches =  Math.sqrt(x*x+y*y);
		}
		return screenInches;
	}
}
