/*
 * Runs a code-breaking puzzle: the player looks for a secret code of 4, 5 or 6 distinct digits
 * from 1 to 9 and has eight rows of guesses, each checked by tapping that row's lock icon.
 * startGame resets the board, then starts either a countdown (time limit or test mode) or an open
 * chronometer, and createPanel builds the rows whose listeners drive comprobarFila, desbloquear
 * and createCirculo. A solved row, a failed eighth row or the end of the countdown calls
 * finalizar. finalizar animates the outcome and then either returns a score to the caller (test
 * mode) or passes to mostrarPuntuacionFinal for local records, leaderboards and achievements.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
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
import complementos.Typewriter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * isSignedIn(), getApiClient() and getGameHelper() are inherited from BaseGameActivity. The Play
 * Games calls in this class are reached only after isSignedIn() or the cached logueado flag has
 * been checked.
 */
public class LogicCodigoSecretoActivity extends BaseGameActivity {

	/**
	 * Asset paths of three typefaces: the first styles buttons, labels and squares, the second the
	 * result board, and the third the typewriter result text.
	 */
	private final String LOCATION_PATH ="fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 ="fonts/Crayon_Crumble.ttf";
	private final String LOCATION_PATH3 ="fonts/Top_Secret.ttf";
	private Typeface face;
	private Typeface faceTiza;
	private Typeface faceSello;

	private RelativeLayout rlDificultad,rlPanelNum,rlCirculos,rlJuegoFinalizado,rlWriter,rlWriter2;
	private Button btnEmpezar,btnReloj,btnRanking;
	private Chronometer chronometerTime;
	private TextView tvTime,txtTime,txtReloj,txtpts_max,pts_record,txtResultado,txtNumCombinaciones,txtDificultadElegida
	,txtTiempoTot,TiempoTot,DificultadElegida,NumCombinaciones,Resultado;
	private InterstitialAd interstitial;
	/**
	 * Means two different things. In countdown mode it holds the milliseconds still left and is
	 * refreshed on every tick. In chronometer mode it is overwritten with the elapsed milliseconds
	 * when the game ends. Readers tell the two apart with the test != null || limiteTiempo check.
	 */
	private long tiempoRestante=0;
	/**
	 * elapsedRealtime() recorded in onPause, so that onResume can move the chronometer base
	 * forward by the time spent away.
	 */
	private long lastPause = 0;
	private CountDownTimer timer;
	private DisplayMetrics metrics;
	/**
	 * 1, 2 or 3. It selects the number of digits, the time limit, the score key, the leaderboard,
	 * the achievements and the margin of the circle area.
	 */
	private int Dificultad = 1;
	/**
	 * Countdown length in milliseconds. The checked* handlers keep it in step with Dificultad:
	 * 120000, 180000 or 270000, which is 2:00, 3:00 or 4:30.
	 */
	private int tiempoDeJuego = 120000;
	private Animation animBounce,animCerradura,animNumerosTest;
	private boolean limiteTiempo;
	private ScrollView ScrollExplic;
	/**
	 * Key of this difficulty's row in the local puntuaciones table; it changes together with
	 * Dificultad.
	 */
	private String nom_juego = "codsecreto_facil";
	private SharedPreferences prefs;
	private int numDigit;
	private AdView adView;
	/**
	 * numFilaActual is the zero-based row being guessed (0 to 7). contCombinaciones counts lock
	 * taps and is shown on the result board as the number of attempts.
	 */
	private int numFilaActual,contCombinaciones;
	/**
	 * Secret digits as one-character strings, with index i being the answer for column i. They are
	 * strings so they can be compared directly with the text of the squares.
	 */
	private List<String> numSecreto;
	private ArrayList<ImageView> listaCerraduras;
	/**
	 * All squares of all rows in creation order, so the square at row r, column c sits at index r
	 * * numDigit + c; desbloquear and comprobarFila rely on this.
	 */
	private ArrayList<TextView> listaCuadradosNumerosPanel;
	/**
	 * completado is true only when a row matched every digit. segundoPlano is true between onPause
	 * and onResume and silences sounds and vibration.
	 */
	private boolean Vibracion,Sonido,completado=false,segundoPlano=false;
	/**
	 * test holds the "TEST" extra and, when non-null, switches on test mode. cod is the secret
	 * joined into one string, which is typed out after a failed game.
	 */
	private String test=null,cod;
	/**
	 * Value shown by the countdown before a test game: 3, then 2, then 1.
	 */
	private int numCuentaAtrasTest=3;
	/**
	 * puntuacionSubida records whether this game's time was sent to the leaderboard and is stored
	 * next to the local record. TiempoAgotado makes the result board show the full limit instead
	 * of a computed time.
	 */
	private boolean puntuacionSubida = false,TiempoAgotado=false;
	/**
	 * Left position of the start button, captured once. Later games reuse it, so shifting the
	 * button for the ranking button does not push it further left each time.
	 */
	private int btnEmpezarXposition = 0;
	/**
	 * Once sign-in has been seen, this stays true, so the ranking layout is kept even if
	 * isSignedIn() later reports false.
	 */
	private boolean logueado = false;
	
	//Escucha de PlayGame
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_logic_codigo_secreto);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		//Comprobamos si se permite el login automatico en Play Games.
		if(!prefs.getBoolean("Google_play", true)){
			// A stored false under "Google_play" turns off automatic Play Games sign-in by
			// allowing zero attempts.
			getGameHelper().setMaxAutoSignInAttempts(0);
        }
		
		// All three preferences default to true when they were never saved. relojClicked writes
		// "LTCS".
		Vibracion = prefs.getBoolean("Vibracion", true);
		Sonido = prefs.getBoolean("Sonido",true);
		limiteTiempo = prefs.getBoolean("LTCS", true);
		
		//Inicializacion de las animaciones
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animNumerosTest = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_numeros_test);
		
		// Aplicamos el tipo de letra
		face =Typeface.createFromAsset(getAssets(), LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
		faceSello = Typeface.createFromAsset(getAssets(), LOCATION_PATH3);
		
		// Inicializacion de todos los objetos
		rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultadCodigoSecreto);
		rlCirculos = (RelativeLayout) findViewById(R.id.rlCirculos);
		rlPanelNum = (RelativeLayout) findViewById(R.id.rlPanelNum);
		btnEmpezar = (Button)findViewById(R.id.btnEmpezarCS);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		// The shadow radius and offset grow with the text size: a 40 px button text gives (int)
		// 2.8 = 2 px.
		int txtPad = (int) (btnEmpezar.getTextSize() * 0.07);
		btnEmpezar.setShadowLayer(txtPad,txtPad, txtPad, Color.BLACK);
		tvTime =(TextView)findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		// The time labels use 5 % of their text size, and this value is reused for txtTime, the
		// chronometer and txtReloj.
		txtPad = (int) (tvTime.getTextSize()*0.05); 
		tvTime.setShadowLayer(txtPad,txtPad,txtPad,Color.BLACK);
		txtTime = (TextView)findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(txtPad, txtPad, txtPad, Color.BLACK);
		chronometerTime = (Chronometer)findViewById(R.id.chronometerTime);
		chronometerTime.setTypeface(face);
		chronometerTime.setPaintFlags(chronometerTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		chronometerTime.setShadowLayer(txtPad, txtPad, txtPad,Color.BLACK);
		txtReloj = (TextView)findViewById(R.id.txtReloj);
		txtReloj.setTypeface(face);
		txtReloj.setPaintFlags(txtReloj.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtReloj.setShadowLayer(txtPad, txtPad, txtPad, Color.BLACK);
		btnReloj =(Button)findViewById(R.id.btnReloj);
		// The clock button and its label start out showing the saved time-limit choice.
		if(limiteTiempo){
			btnReloj.setBackgroundResource(R.drawable.reloj);
			txtReloj.setText(getString(R.string.tiempo_limitado));
		}else{
			btnReloj.setBackgroundResource(R.drawable.reloj_disabled);
			txtReloj.setText(getString(R.string.no_tiempo_limitado));
		}
		rlWriter = (RelativeLayout)findViewById(R.id.rlWriter);
		rlWriter2 = (RelativeLayout)findViewById(R.id.rlWriter2);
		ScrollExplic = (ScrollView)findViewById(R.id.scrollExplic);
		TextView explic_codigoSecreto = (TextView)findViewById(R.id.explic_codigoSecreto);
		explic_codigoSecreto.setTypeface(face);
		explic_codigoSecreto.setPaintFlags(explic_codigoSecreto.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView comojugar_codigoSecreto = (TextView)findViewById(R.id.comojugar_codigoSecreto);
		comojugar_codigoSecreto.setTypeface(face);
		comojugar_codigoSecreto.setPaintFlags(comojugar_codigoSecreto.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtpts_max = (TextView)findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		pts_record = (TextView)findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		btnRanking = (Button)findViewById(R.id.btnRanking);
		rlJuegoFinalizado = (RelativeLayout)findViewById(R.id.rlJuegoFinalizadoLogicCodigSecret);
		TiempoTot = (TextView)findViewById(R.id.TiempoTot);
		TiempoTot.setTypeface(faceTiza);
		DificultadElegida = (TextView)findViewById(R.id.DificultadElegida);
		DificultadElegida.setTypeface(faceTiza);
		NumCombinaciones = (TextView)findViewById(R.id.NumCombinaciones);
		NumCombinaciones.setTypeface(faceTiza);
		Resultado = (TextView)findViewById(R.id.Resultado);
		Resultado.setTypeface(faceTiza);
		txtTiempoTot = (TextView)findViewById(R.id.txtTiempoTot);
		txtTiempoTot.setTypeface(faceTiza);
		txtDificultadElegida = (TextView)findViewById(R.id.txtDificultadElegida);
		txtDificultadElegida.setTypeface(faceTiza);
		txtNumCombinaciones = (TextView)findViewById(R.id.txtNumCombinaciones);
		txtNumCombinaciones.setTypeface(faceTiza);
		txtResultado =(TextView)findViewById(R.id.txtResultado);
		txtResultado.setTypeface(faceTiza);
		metrics = this.getResources().getDisplayMetrics();
		
		// Must run after every view field above has been assigned, because it resizes most of
		// them.
		resizeObjects(); // Ajustamos el tamaño de los objetos
		
		//Comprobamos si pagó la versión premium para no mostrarle anuncios.
		if(!Premium.getPremium()){
			// Iniciamos el SDK de Admob.
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			// Creamos el AdView.
			try{
				// A failure while loading the banner is swallowed, so the screen still opens
				// without an ad.
				cargarAnuncio();
			}catch(Exception ex){}
		}
		
		 // A "TEST" extra equal to "test" skips the menu and starts a medium game on its own after
		 // a short countdown. Without extras the normal menu stays.
		 Bundle b = getIntent().getExtras();
			if(b!= null){
				test = b.getString("TEST");
				if(test.equals("test")){
					empezarTest();
				}
		    }
			
			if(!Premium.getPremium()){
				// When the shared games counter is at 2, an interstitial is loaded now so it can
				// be shown once this game ends. Test mode never loads one here.
				if(JuegosJugados.getVariable() == 2 && test == null){
					try{
						AnuncioPantallaCompleta();
					}catch(Exception ex){}
				}
			}
	}
	
	/**
	 * Hides the menu controls and forces medium difficulty through checkedMedio. It then shows 3,
	 * 2 and 1 with animNumerosTest at 1.8 s steps. The end listener is attached only while 1 is
	 * animating, so only the last animation starts the game through startGame.
	 */
	private void empezarTest() {
		TextView txtNumTest;
		btnReloj.setVisibility(View.GONE);
		txtReloj.setVisibility(View.GONE);
		CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioCS);
		checkedMedio(checkMedio);
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		ScrollExplic.setVisibility(View.GONE);
		rlDificultad.setVisibility(View.GONE);
		txtNumTest = (TextView)findViewById(R.id.txtNumTest);
		txtNumTest.setTypeface(face);
		txtNumTest.setPaintFlags(txtNumTest.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		txtNumTest.setText(String.valueOf(numCuentaAtrasTest));
		txtNumTest.startAnimation(animNumerosTest);
		final TextView tv = txtNumTest;
		new Handler().postDelayed(new Runnable(){ 
			public void run() {
		      numCuentaAtrasTest--;
		      tv.setText(String.valueOf(numCuentaAtrasTest));
		      tv.startAnimation(animNumerosTest);
		      new Handler().postDelayed(new Runnable(){ 
					public void run() {
			          numCuentaAtrasTest--;
			          tv.setText(String.valueOf(numCuentaAtrasTest));
			          tv.startAnimation(animNumerosTest);
			          animNumerosTest.setAnimationListener(new AnimationListener() {
			  			public void onAnimationEnd(Animation animation) {
			  				startGame(btnEmpezar);
			  			}
			  			public void onAnimationRepeat(Animation animation) {}
			  			public void onAnimationStart(Animation animation) {}
			  		});
			        }
			      }, 1800L);
            }
          }, 1800L);
	}

	private void cargarAnuncio(){		//Cargamos el banner de AdMob con o sin personalización.
		adView = (AdView)findViewById(R.id.ad_view);
		int currentapiVersion = Build.VERSION.SDK_INT;
		// On API 15 and above the banner view is drawn on a software layer.
		if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
		
		AdRequest adRequest;
		//Mostramos anuncios personalizados o no personalizados
		//según la preferencia guardada del usuario.
		String tipoAnuncios = prefs.getString("personalizedAds", "").toString();
			if(tipoAnuncios.equals("si")){
                adRequest = new AdRequest.Builder().build();
			}else{
				 // Creamos un bundle para crear un anuncio no personalizado. 
               Bundle extras = new Bundle();
               extras.putString("npa", "1");
               // Utilizamos un adapter especifico de AdMob para incluir el bundle con la solicitud
               adRequest = new AdRequest.Builder()
                              .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			}
		adView.loadAd(adRequest); // Hacemos la solicitud del banner
	}
	
	/**
	 * Loads an interstitial without showing it; mostrarAnuncioInterstitial shows it later. Before
	 * that it caches a positive sign-in in logueado. The ad request follows the same
	 * personalization rule as the banner.
	 */
	private void AnuncioPantallaCompleta(){
		if(!logueado){
			if(isSignedIn()){
				logueado = true;
			}
		}
			// Creamos el anuncio interstitial en pantalla completa.
			interstitial = new InterstitialAd(LogicCodigoSecretoActivity.this);
			interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

			AdRequest adRequest;
			//Mostramos anuncios personalizados o no personalizados
			//según la preferencia guardada del usuario.
			String tipoAnuncios = prefs.getString("personalizedAds", "").toString();
				if(tipoAnuncios.equals("si")){
                    adRequest = new AdRequest.Builder().build();
				}else{
					 // Creamos un bundle para crear un anuncio no personalizado. 
                   Bundle extras = new Bundle();
                   extras.putString("npa", "1");
                   // Utilizamos un adapter especifico de AdMob para incluir el bundle con la solicitud
                   adRequest = new AdRequest.Builder()
                                  .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				}
			interstitial.loadAd(adRequest);
	}
	
	/**
	 * Shows the interstitial only once it has finished loading. If none was ever created, the
	 * exception is swallowed and nothing is shown.
	 */
	private void mostrarAnuncioInterstitial(){
		// Mostramos el anuncio cuando esté cargado.
		try{
	      if (interstitial.isLoaded()) {
	        interstitial.show();
	      }
		}catch(Exception ex){}
    }
	
	/**
	 * Makes the timer fields visible, builds the panel and starts a countdown of tiempoDeJuego
	 * milliseconds. Both timed mode and test mode use this path.
	 */
	private void createCountDownTimer(){
			tvTime.setVisibility(View.VISIBLE);
			txtTime.setVisibility(View.VISIBLE);
			createPanel(Dificultad); //Creamos el panel de numeros
			// Ticks every millisecond, so tiempoRestante has millisecond resolution for the final
			// time, while the label changes once per second.
			timer = new CountDownTimer(tiempoDeJuego, 1)
	        {
	            @Override
	            public void onTick(long millisUntilFinished){
	        		// Example: 95,400 ms left gives 95 s, which is 1 minute and 35 s, shown as
	        		// "01:35"; 65,000 ms is shown as "01:05". The fixed leading "0" covers limits
	        		// up to 4:30.
	        		long mSegundos_restantes = millisUntilFinished;
					long segundos = (mSegundos_restantes / 1000);
					int minutos = (int) (segundos / 60);
					int segundos_restantes = (int) (segundos - minutos * 60);

				if(segundos_restantes < 10){
					tvTime.setText("0" + minutos + ":" + "0" + String.valueOf(segundos_restantes));
				}else{
					tvTime.setText("0" + minutos + ":" + String.valueOf(segundos_restantes));
				}
				tiempoRestante = millisUntilFinished;
			
	            }
	            @Override
	            public void onFinish()
	            {
	            	// Expiry counts as a failed game. Vibration and the wrong-answer sound play
	            	// only in the foreground; finalizar runs either way.
	            	timer.cancel();
	            	completado = false;
	            	TiempoAgotado = true;
	            	if(!segundoPlano){
			        	if (Vibracion) {
		        			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		        			vibrator.vibrate(200);
		        		}
			        	if(Sonido){
							MediaPlayer mPlayer = MediaPlayer.create(LogicCodigoSecretoActivity.this, R.raw.wrong);
							if (mPlayer != null) {
								mPlayer.start();
								mPlayer.setOnCompletionListener(new OnCompletionListener() {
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
	 * Called by the start button and by the end of the test countdown. Counters and old circles
	 * are reset before the new panel is built. borrarCirculos still sees the previous game's
	 * numDigit; that value is 0 before the first game, so nothing is cleared then.
	 */
	public void startGame(View v){
		
		if(!Premium.getPremium()){
			if(JuegosJugados.getVariable() == 2 && test == null){
				AnuncioPantallaCompleta();
			}
		}
		
		numFilaActual = 0;
		contCombinaciones = 0;
		// Removes the previous game's squares and locks before createPanel adds new ones.
		rlPanelNum.removeAllViews();
		borrarCirculos();
		
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		rlDificultad.setVisibility(View.GONE);	
		ScrollExplic.setVisibility(View.GONE);
			
		rlPanelNum.setVisibility(View.VISIBLE);
		rlCirculos.setVisibility(View.VISIBLE);
		txtReloj.setVisibility(View.INVISIBLE);
		btnReloj.setVisibility(View.INVISIBLE);
		
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		txtpts_max.setVisibility(View.GONE);
		pts_record.setVisibility(View.GONE);
			
		// Chronometer mode applies only outside test mode and without a time limit. tiempoRestante
		// and lastPause are cleared so leftovers from an earlier countdown or pause cannot distort
		// the result, and the base is set to now.
		if(test == null && !limiteTiempo){
			tiempoRestante = 0;
			lastPause = 0;
			txtTime.setVisibility(View.VISIBLE);
			chronometerTime.setVisibility(View.VISIBLE);
			chronometerTime.setBase(SystemClock.elapsedRealtime());
	    	chronometerTime.start();
	    	createPanel(Dificultad); //Creamos el panel de numeros
		}else{
			// createCountDownTimer builds the panel itself, so this branch does not call
			// createPanel.
			createCountDownTimer();
		}	
	}
	
	//Muestra el resultado de la partida con la máquina de escribir y,
	//pasados unos segundos, la puntuación final (o devuelve el resultado del test).
	private void finalizar(){				
		rlWriter.setVisibility(View.VISIBLE);
		rlWriter2.setVisibility(View.VISIBLE);
		// New Typewriter views are added on every call. The 7.5 s step removes them again outside
		// test mode.
		final Typewriter tw = new Typewriter(this);		//Instanciamos la máquina de escribir.
		tw.setTypeface(faceSello);
		tw.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
		final Typewriter tw2 = new Typewriter(this);	//Instanciamos la máquina de escribir.
		tw2.setTypeface(faceSello);
		tw2.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
		
		double screenSize = getScreenInches();
		int pixelsWidht = getPixelsWidth();
		int pixelsHeight = getPixelsHeight();
		// Typewriter text sizes depend on the screen. Screens over 6 inches get larger text. Dense
		// screens get smaller text when they are under 1000 px tall at 320 dpi or more, or under
		// 1000 px wide above 400 dpi.
		if(screenSize > 6){
			tw.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);
			tw2.setTextSize(TypedValue.COMPLEX_UNIT_SP,75);
		}else if((pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidht < 1000 && metrics.densityDpi > 400)){
			tw.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
			tw2.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
		}
		
		rlWriter.addView(tw);
		rlWriter2.addView(tw2);
		tw.setCharacterDelay(100);		//Velocidad de escritura
		tw2.setCharacterDelay(100);		//Velocidad de escritura
		final String txt;
		
		// Failure timeline: after 1.5 s the failure message is typed in red. 2 s later the secret
		// cod is typed on the second line. Each step plays its typewriter sound only in the
		// foreground.
		if(!completado){
			tw.setTextColor(Color.RED);
			tw2.setTextColor(Color.RED);
			txt=getString(R.string.log_codig);
			new Handler().postDelayed(new Runnable(){ 
				public void run() {
			        if(!segundoPlano && Sonido){
			        	MediaPlayer mPlayer = MediaPlayer.create(LogicCodigoSecretoActivity.this, R.raw.maquina_escribir);
						if (mPlayer != null) {
							mPlayer.start();
							mPlayer.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
							mp.stop();
							mp.release();
						}
						});
						}
			        }
					tw.animateText(txt);
				new Handler().postDelayed(new Runnable(){ 
						public void run() {
							if(!segundoPlano && Sonido){
					        	MediaPlayer mPlayer = MediaPlayer.create(LogicCodigoSecretoActivity.this, R.raw.maquina_escribir2);
								if (mPlayer != null) {
									mPlayer.start();
									mPlayer.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {
									mp.stop();
									mp.release();
									}
								});
								}
				            }
							tw2.animateText(cod);
				    }
					}, 2000L);
			    }
			}, 1500L);
		}else{
			// Success shows only the green first line. Its size is chosen again because this text
			// stands alone.
			tw.setTextColor(Color.GREEN);
			txt =getString(R.string.completado) ;		
			if(screenSize > 6){
				tw.setTextSize(TypedValue.COMPLEX_UNIT_SP,55);
			}else if((pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidht < 1000 && metrics.densityDpi > 400)){
				tw.setTextSize(TypedValue.COMPLEX_UNIT_SP,37);
			}else{
				tw.setTextSize(TypedValue.COMPLEX_UNIT_SP,45);
			}
			new Handler().postDelayed(new Runnable(){ 
				public void run() {
			        if(!segundoPlano && Sonido){
			        	MediaPlayer mPlayer = MediaPlayer.create(LogicCodigoSecretoActivity.this, R.raw.maquina_escribir);
						if (mPlayer != null) {
							mPlayer.start();
							mPlayer.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
								mp.stop();
								mp.release();
							}
							});
							}
			        }
					tw.animateText(txt);
			    }
			}, 1500L);
		}
		// Runs 7.5 s after finalizar whatever the outcome, by which time the typed lines have
		// finished.
		new Handler().postDelayed(new Runnable(){ 
			public void run() {
				if(test != null){
					String puntuacion = "0";
					if(completado){
						// The test score is the number of whole seconds used. Example: a limit of
						// 180000 with 123,456 ms left gives 56,544 ms and the score "56". A failed
						// test reports "0". Test games always use the countdown, so this
						// subtraction fits.
						puntuacion = String.valueOf((tiempoDeJuego-tiempoRestante)/1000);
					}
					// The intent that launched this screen is reused to carry the "puntuacion"
					// extra back through setResult.
					Intent result = getIntent();
					result.putExtra("puntuacion", puntuacion);
					setResult(RESULT_OK, result);
					//Juego finalizado
					finish();
				}else{
				rlPanelNum.setVisibility(View.INVISIBLE);
				rlCirculos.setVisibility(View.INVISIBLE);
				txtTime.setVisibility(View.INVISIBLE);
				tvTime.setVisibility(View.INVISIBLE);
				chronometerTime.setVisibility(View.INVISIBLE);
				rlWriter.setVisibility(View.INVISIBLE);
				rlWriter2.setVisibility(View.INVISIBLE);
				rlWriter.removeAllViews();
				rlWriter2.removeAllViews();
				// Shared ad counter: at 2, the loaded interstitial is shown after 50 ms and the
				// counter goes back to 0; otherwise the counter is incremented. Premium users and
				// test games skip this.
				if(!Premium.getPremium()){
					if(JuegosJugados.getVariable() == 2){
						new Handler().postDelayed(new Runnable(){ 
							public void run() {
								mostrarAnuncioInterstitial();
								new JuegosJugados().setNumJuegos(0);
				            }
						}, 50L);
					}else{
						int mJuegosJugados = JuegosJugados.getVariable();
						new JuegosJugados().setNumJuegos(mJuegosJugados+1);
					}
				}
				mostrarPuntuacionFinal();
				}
            }
	      }, 7500L);
	        
	}
		
	/**
	 * Shows the result board and the record line, and updates the local record. For a completed
	 * game with a signed-in player, it also submits the time and checks achievements.
	 */
	private void mostrarPuntuacionFinal(){
		if(completado){
			if(isSignedIn()){
				subirPuntuacionPlayGame(); // Subimos resultado a Play Game
				comprobarLogros(); // Comprobamos logros
			}else{
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("todoSubido", "false");
				editor.commit();
			}
		}
		
		txtReloj.setVisibility(View.VISIBLE);
		btnReloj.setVisibility(View.VISIBLE);
		rlJuegoFinalizado.setVisibility(View.VISIBLE);
		rlJuegoFinalizado.startAnimation(animBounce);
		int minutos = 0, segundos_restantes=0;
		long tiempo;
		
		// Takes the final time from tiempoRestante, following the same mode split used when the
		// game ended.
		if(test != null || limiteTiempo){
			tiempo= tiempoDeJuego - tiempoRestante;
		}else{
			tiempo = tiempoRestante;
		}
		
		// Example: 75,430 ms gives 75 s, which is minutes = 1 and segundos_restantes = 15.
		long segundos = (tiempo / 1000);
		minutos = (int) (segundos / 60);
		segundos_restantes = (int) (segundos - minutos * 60);
		Double result = (Double.valueOf(tiempo)/Double.valueOf(1000));
		// "#.##" with a comma as decimal separator. The fraction is appended when there is one;
		// otherwise ",00" is used. For example, 75430 ms gives "75,43", which shows as "1:15,43",
		// while a whole 75000 ms shows as "1:15,00".
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator(',');
		DecimalFormat formatter = new DecimalFormat("#.##", simbolos);
		String pts_record_seg = formatter.format(result);
		
		// An expired countdown shows the full limit for the difficulty, and the flag is cleared
		// for the next game.
		if(TiempoAgotado){
			if(Dificultad==1){
				txtTiempoTot.setText("2:00");
			}else if(Dificultad == 2){
				txtTiempoTot.setText("3:00");
			}else{
				txtTiempoTot.setText("4:30");
			}
			TiempoAgotado = false;
		}else if(minutos < 1){
			if(pts_record_seg.contains(",")){
				txtTiempoTot.setText(String.valueOf(segundos_restantes) + pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
			}else{
				txtTiempoTot.setText(String.valueOf(segundos_restantes) + ",00");
			}
		}else if(segundos_restantes < 10){
			if(pts_record_seg.contains(",")){
				txtTiempoTot.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos_restantes)+
						pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
			}else{
				txtTiempoTot.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos_restantes) + ",00");
			}
			
		}else{
			if(pts_record_seg.contains(",")){
				txtTiempoTot.setText(String.valueOf(minutos)+":"+String.valueOf(segundos_restantes)+
						pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
			}else{
				txtTiempoTot.setText(String.valueOf(minutos)+":"+String.valueOf(segundos_restantes)+ ",00");
			}
		}
		
		if(Dificultad==1){
			txtDificultadElegida.setText(getString(R.string.facil));
		}else if(Dificultad == 2){
			txtDificultadElegida.setText(getString(R.string.medio));
		}else{
			txtDificultadElegida.setText(getString(R.string.dificil));
		}
		
		txtNumCombinaciones.setText(String.valueOf(contCombinaciones));
		
		if(completado){
			txtResultado.setTextColor(Color.GREEN);
			txtResultado.setText(getString(R.string.completado));
		}else{
			txtResultado.setTextColor(Color.RED);
			txtResultado.setText(getString(R.string.fallido));
		}
		
		btnEmpezar.setVisibility(View.VISIBLE);
		// Premium users have no banner, so the start button's bottom margin comes from the screen
		// height: /10 under 350 px, /7 under 500 px, else /6. A 1920 px tall screen gets 320 px.
		if(Premium.getPremium()){
			LayoutParams params = (LayoutParams) btnEmpezar.getLayoutParams();
			if(getPixelsHeight() < 350){
				params.setMargins(0,0,0,getPixelsHeight()/10);
			}else if(getPixelsHeight() < 500){
				params.setMargins(0,0,0,getPixelsHeight()/7);
			}else{
				params.setMargins(0,0,0,getPixelsHeight()/6);
			}
			
			btnEmpezar.setLayoutParams(params);
		}
		
		// When signed in, the start button is aligned left at its first seen position minus a
		// twelfth of the width, which makes room for the ranking button. Example: left 300 on a
		// 1080 px wide screen gives a margin of 210.
		if(isSignedIn() || logueado ){
			logueado = true;
				LayoutParams params = (LayoutParams) btnEmpezar.getLayoutParams();
				int margenAbajo = params.bottomMargin;
				int leftMargen = btnEmpezar.getLeft();
				if(btnEmpezarXposition == 0){
					btnEmpezarXposition = leftMargen;
				}
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.setMargins((btnEmpezarXposition-getPixelsWidth()/12), 0, 0,margenAbajo);
				btnEmpezar.setLayoutParams(params);
			btnRanking.setVisibility(View.VISIBLE);
			// Opens the leaderboard for the current difficulty. RC_UNUSED is passed because the
			// result is not handled here.
			btnRanking.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					if(Dificultad == 1){
						String idLeaderboard = getString(R.string.leaderboard_secret_code_easy);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idLeaderboard), RC_UNUSED);
					}else if(Dificultad == 2){
						String idLeaderboard = getString(R.string.leaderboard_secret_code_medium);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idLeaderboard), RC_UNUSED);
					}else{
						String idLeaderboard = getString(R.string.leaderboard_secret_code_hard);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idLeaderboard), RC_UNUSED);
					}
				}
			});
		}
		
		// After a game, the difficulty selector is anchored below the record line that is shown
		// next.
		LayoutParams params = (LayoutParams) rlDificultad.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, R.id.pts_record);
		rlDificultad.setLayoutParams(params);
		rlDificultad.setVisibility(View.VISIBLE);
		txtpts_max.setVisibility(View.VISIBLE);
		pts_record.setVisibility(View.VISIBLE);
		
		// Records are the lowest time in milliseconds for nom_juego. A stored "0" means no
		// completed game yet.
		Juego j = recuperarPunt(nom_juego);
		// First game at this difficulty: a failure stores "0" and shows 0, and a success stores
		// the time and is shown as a new record.
		if(j == null){ // Si es la primera vez jugando.
			if(!completado){
				guardarPuntuacion(nom_juego,String.valueOf("0"),puntuacionSubida);
				txtpts_max.setText(getString(R.string.mejor_tiempo));
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
				pts_record.setText("0");
				pts_record.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
			}else{
				guardarPuntuacion(nom_juego,String.valueOf(tiempo),puntuacionSubida);
				txtpts_max.setText(getString(R.string.nuevo_record));
				txtpts_max.setTextColor(Color.parseColor("#DBA901")); // Dorado
				if(minutos < 1){
					if(pts_record_seg.contains(",")){
						pts_record.setText(String.valueOf(segundos_restantes)+
								pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
					}else{
						pts_record.setText(String.valueOf(segundos_restantes) +",00");
					}
				}else if(segundos_restantes < 10){
					if(pts_record_seg.contains(",")){
						pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos_restantes)+
							pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
					}else{
						pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos_restantes)+ ",00");
					}			
				}else{
					if(pts_record_seg.contains(",")){
						pts_record.setText(String.valueOf(minutos)+":" +String.valueOf(segundos_restantes)+
						pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
					}else{
						pts_record.setText(String.valueOf(minutos)+":" +String.valueOf(segundos_restantes)+ ",00");
					}
				}
				pts_record.setTextColor(Color.parseColor("#DBA901")); // Dorado
			}
		}else{
			// The record is replaced only by a completed game that is faster than the stored time,
			// or when the stored value is 0. Example: stored "80000", new 75430 gives an update;
			// new 90000 keeps 80000, shown as "1:20,00".
			if((completado && Integer.valueOf(j.getMax_puntuacion())>tiempo)||
					(completado && Integer.valueOf(j.getMax_puntuacion())==0)){
					ActualizarPuntuacion(nom_juego,String.valueOf(tiempo),puntuacionSubida);
					txtpts_max.setText(getString(R.string.nuevo_record));
					txtpts_max.setTextColor(Color.parseColor("#DBA901")); // Dorado
					if(minutos < 1){
						if(pts_record_seg.contains(",")){
							pts_record.setText(String.valueOf(segundos_restantes)+
									pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
						}else{
							pts_record.setText(String.valueOf(segundos_restantes) + ",00");
						}
					}else if(segundos_restantes < 10){
						if(pts_record_seg.contains(",")){
							pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos_restantes)+
								pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
						}else{
							pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos_restantes)+ ",00");
						}			
					}else{
						if(pts_record_seg.contains(",")){
							pts_record.setText(String.valueOf(minutos)+":" + String.valueOf(segundos_restantes)+
							pts_record_seg.substring(Integer.valueOf(pts_record_seg.lastIndexOf(","))));
						}else{
							pts_record.setText(String.valueOf(minutos)+":" + String.valueOf(segundos_restantes)+ ",00");
						}
					}
					pts_record.setTextColor(Color.parseColor("#DBA901")); // Dorado
			}else{
				txtpts_max.setText(getString(R.string.mejor_tiempo));
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
				// The stored record is split into minutes and seconds and formatted the same way
				// as the current time.
				int minutos_Max = Integer.valueOf(j.getMax_puntuacion())/1000/60;
				int segundos_restantes_Max = Integer.valueOf(j.getMax_puntuacion())/1000 - minutos_Max * 60;
				Double result_Max = Double.valueOf(Double.valueOf(j.getMax_puntuacion()))/Double.valueOf(1000);
				String pts_record_max_seg = formatter.format(result_Max);
				// A stored "0" means no completed game yet and is shown plainly as "0".
				if(j.getMax_puntuacion().equals("0")){
					pts_record.setText("0");
				}else if(minutos_Max < 1){
					if(pts_record_max_seg.contains(",")){
						pts_record.setText(String.valueOf(segundos_restantes_Max)+
								pts_record_max_seg.substring(Integer.valueOf(pts_record_max_seg.lastIndexOf(","))));
					}else{
						pts_record.setText(String.valueOf(segundos_restantes_Max) + ",00");
					}
				}else if(segundos_restantes_Max < 10){
					if(pts_record_max_seg.contains(",")){
						pts_record.setText(String.valueOf(minutos_Max)+":0"+String.valueOf(segundos_restantes_Max)+
							pts_record_max_seg.substring(Integer.valueOf(pts_record_max_seg.lastIndexOf(","))));
					}else{
						pts_record.setText(String.valueOf(minutos_Max)+":0"+String.valueOf(segundos_restantes_Max)+ ",00");
					}			
				}else{
					if(pts_record_max_seg.contains(",")){
						pts_record.setText(String.valueOf(minutos_Max)+":" + String.valueOf(segundos_restantes_Max)+
						pts_record_max_seg.substring(Integer.valueOf(pts_record_max_seg.lastIndexOf(","))));
					}else{
						pts_record.setText(String.valueOf(minutos_Max)+":" + String.valueOf(segundos_restantes_Max)+ ",00");
					}
				}
				pts_record.setTextColor(Color.parseColor("#FFFFFF")); // Blanco
			}
		}
		
		// Cleared so the next game's local record starts as not uploaded.
		puntuacionSubida = false;
	}
	
	/**
	 * Sends the final time in milliseconds to the leaderboard of the current difficulty. It uses
	 * the same mode split as mostrarPuntuacionFinal. The flag is set right after the request is
	 * issued, and the local record stores it.
	 */
	private void subirPuntuacionPlayGame(){
		long tiempo;
		
		if(test != null || limiteTiempo){
			tiempo= tiempoDeJuego - tiempoRestante;
		}else{
			tiempo = tiempoRestante;
		}
		
		if(Dificultad == 1){
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_secret_code_easy), tiempo);
		}else if(Dificultad == 2){
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_secret_code_medium), tiempo);
		}else{
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_secret_code_hard), tiempo);
		}
		puntuacionSubida = true;
	}
	
	/**
	 * Time achievements unlock at 60 s (easy), 90 s (medium) or 150 s (hard). The check uses whole
	 * seconds, so 60,999 ms still counts as 60. Each call also adds 1 to the solved-codes
	 * achievement of the current difficulty. It is only called for completed games.
	 */
	private void comprobarLogros(){
		long tiempo;
		if(test != null || limiteTiempo){
			tiempo= tiempoDeJuego - tiempoRestante;
		}else{
			tiempo = tiempoRestante;
		}
		
		if(Dificultad == 1 && ((tiempo / 1000) <= 60)){
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_secret_code_easy));
		}else if(Dificultad ==2 && ((tiempo / 1000) <=90)){
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_secret_code_medium));
		}else if(Dificultad ==3 && ((tiempo / 1000) <=150)){
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_secret_code_hard));
		}
		
		if(Dificultad == 1){
			Games.Achievements.increment(getApiClient(), getString(R.string.achievement_codes_retrieved_easy),1);
		}else if(Dificultad == 2){
			Games.Achievements.increment(getApiClient(), getString(R.string.achievement_codes_retrieved_medium),1);
		}else{
			Games.Achievements.increment(getApiClient(), getString(R.string.achievement_codes_retrieved_hard),1);
		}
	}

	/**
	 * No work on sign-in results; sign-in state is checked with isSignedIn() when results are
	 * shown.
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
	
	/**
	 * Switches the time limit on or off, saves it under "LTCS" and updates the clock icon and
	 * label. The change takes effect at the next startGame, which reads limiteTiempo.
	 */
	public void relojClicked(View v){
		SharedPreferences.Editor editor = prefs.edit();
		if(limiteTiempo){
			btnReloj.setBackgroundResource(R.drawable.reloj_disabled);
			limiteTiempo = false;
			editor.putBoolean("LTCS",false);
			editor.commit();
			txtReloj.setText(getString(R.string.no_tiempo_limitado));
		}else{
			btnReloj.setBackgroundResource(R.drawable.reloj);
			limiteTiempo = true;
			editor.putBoolean("LTCS",true);
			editor.commit();
			txtReloj.setText(getString(R.string.tiempo_limitado));
		}
	}
	
	/**
	 * Keeps the three difficulty checkboxes mutually exclusive and sets Dificultad, tiempoDeJuego
	 * and nom_juego together. The other two handlers follow the same pattern.
	 */
	public void checkedFacil(View v){
		CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilCS);
		CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioCS);
		CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilCS);
		checkFacil.setChecked(true);
		checkMedio.setChecked(false);
		checkDificil.setChecked(false);
		Dificultad=1;
		tiempoDeJuego = 120000;
		nom_juego = "codsecreto_facil";
	}
	/**
	 * Also called by empezarTest, which passes a checkbox as the unused view argument.
	 */
	public void checkedMedio(View v){
		CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilCS);
		CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioCS);
		CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilCS);
		checkFacil.setChecked(false);
		checkMedio.setChecked(true);
		checkDificil.setChecked(false);
		Dificultad=2;
		tiempoDeJuego = 180000;
		nom_juego = "codsecreto_medio";
	}
	/**
	 * Hardest level: six digits and a 4:30 limit.
	 */
	public void checkedDificil(View v){
		CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilCS);
		CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioCS);
		CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilCS);
		checkFacil.setChecked(false);
		checkMedio.setChecked(false);
		checkDificil.setChecked(true);
		Dificultad = 3;
		tiempoDeJuego = 270000;
		nom_juego = "codsecreto_dificil";
	}
	
	/**
	 * Método para crear el panel de numeros.
	 * @param dificultad nivel de dificultad (1, 2 o 3), que fija el numero de digitos del código.
	 */
	void createPanel(int dificultad){
		// Builds a new secret, new row lists and all eight rows of squares and locks, replacing
		// the previous game's lists.
		int pixelsWidth = getPixelsWidth();
		int pixelsHeight = getPixelsHeight();
		numSecreto = new ArrayList<String>();
		listaCuadradosNumerosPanel = new ArrayList<TextView>();
		listaCerraduras = new ArrayList<ImageView>();
		 Random r = new Random();
		// Values other than 1 to 3 leave numDigit unchanged.
		if(dificultad == 1){
			numDigit = 4;
		}else if(dificultad == 2){
			numDigit = 5;
		}else if(dificultad == 3){
			numDigit = 6;
		}
		
		// Creamos el código a adivinar.
		for(int i=0; i < numDigit; i++){
			// Rejection sampling from 1 to 9 until an unused digit comes up. At most 6 of the 9
			// digits are ever taken, so the loop ends. comprobarFila depends on the digits being
			// distinct.
			int s = r.nextInt(9)+1;
			while (numSecreto.contains(String.valueOf(s))){
				s = r.nextInt(9)+1;
			}
			numSecreto.add(String.valueOf(s));
		} 
		// Joins the digits into one string, for example ["3","7","1","9"] becomes "3719".
		cod = null;
		for (int x=0; x<numSecreto.size(); x++){	
		    if(x == 0){
		    	cod = numSecreto.get(x);
		    }else{
		    	cod = cod + numSecreto.get(x);
		    }
		}
		
		// The panel is centered below the time bar.
		final RelativeLayout rl = (RelativeLayout)findViewById(R.id.rlPanelNum);
			RelativeLayout.LayoutParams rlayoutParamsCoord = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rlayoutParamsCoord.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rlayoutParamsCoord.addRule(RelativeLayout.BELOW, R.id.rlbarraTiempoCodigoSecreto);
			rl.setLayoutParams(rlayoutParamsCoord); // asignamos los parámetros
	
		// Eight rows of guesses; k is the zero-based row.
		for(int i = 0;i<8;i++){
			final int k = i;
			int Width = 0;
			// Square size on a 1080x1920 screen: width 154 for 4 or 5 digits and 135 for 6, height
			// 142. Rows are spaced 1920 / 13.2 = 145 px apart.
			if(numDigit == 4 || numDigit == 5){
				Width = pixelsWidth/7; // Tamaño Ancho del cuadrado.
			}else if(numDigit == 6){
				Width = pixelsWidth/8; // Tamaño Ancho del cuadrado.
			}
			
			int Height = (int) (pixelsHeight / 13.5); // Tamaño Alto del cuadrado.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Width, Height);
			for(int j = 0;j<numDigit;j++){
				
				final int x = j;
				final TextView cuadrado = new TextView(LogicCodigoSecretoActivity.this);
				cuadrado.setGravity(Gravity.CENTER);
				// The id is the row number followed by the column number: row 3, column 2 gets 32.
				// Ids run from 11 to 86, and each lock's layout rule uses them.
				String cuadradoId = String.valueOf(k+1);
				cuadradoId+=String.valueOf(x+1);  // Los numeros 1,1;1,2;1,3....de cada cuadrado.
				// Only the first row starts editable and shows "-". The other rows stay disabled
				// with the locked background until desbloquear opens them.
				if(k != 0){
					cuadrado.setEnabled(false);
					cuadrado.setBackgroundResource(R.drawable.cuadrado_bloqueado);
				}else{
					cuadrado.setBackgroundResource(R.drawable.cuadrado);
					cuadrado.setText("-");
				}
				cuadrado.setTypeface(face);
				cuadrado.setPaintFlags(cuadrado.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
				cuadrado.setTextColor(Color.parseColor("#424242")); // Gris oscuro
				cuadrado.setId(Integer.valueOf(cuadradoId)); // Le asigno un id numerico.
				if(getScreenInches() > 6){
					cuadrado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
				}else if((pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidth < 1000 && metrics.densityDpi > 400)){
					cuadrado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				}else{
					cuadrado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				}
				
				// The tag holds the current value and drives the click cycle; the text mirrors it.
				cuadrado.setTag("-");
				// Each square is placed by absolute margins. A new LayoutParams is created for
				// every square because setMargins changes the object in place.
				layoutParams.setMargins(Width*x,(int) (pixelsHeight / 13.2)*k, 0, 0);
				cuadrado.setLayoutParams(layoutParams);
				
				cuadrado.setOnClickListener(new View.OnClickListener(){
					
					public void onClick(View v){
						// Each tap moves the value "-" to 1, then up to 9, then back to "-". 0 is
						// never offered, matching the range of the secret.
						if(cuadrado.getTag().equals("-")){
							cuadrado.setTag("1");
							cuadrado.setText("1");
						}else if(cuadrado.getTag().equals("9")){
							cuadrado.setTag("-");
							cuadrado.setText("-");
						}else{
							int num = Integer.valueOf((String) cuadrado.getTag());
							num += 1;
							cuadrado.setTag(String.valueOf(num));
							cuadrado.setText(String.valueOf(num));
						}
					}
				});	
				listaCuadradosNumerosPanel.add(cuadrado);
				rl.addView(cuadrado);
				layoutParams = new RelativeLayout.LayoutParams(Width, Height);
			}
			final ImageView cerradura = new ImageView(LogicCodigoSecretoActivity.this);
			if(k != 0){
				cerradura.setImageResource(R.drawable.cerradura);
				cerradura.setEnabled(false);
				cerradura.setVisibility(View.INVISIBLE);
			}else{
				cerradura.setImageResource(R.drawable.cerradura);
			}
			// The lock id is the row number 1 to 8. createCirculo uses it to pick the row label
			// and build circle ids.
			cerradura.setId(k+1);
			int IconHeight = (int) (pixelsHeight / 14.5); // Tamaño del icono de la cerradura.
			RelativeLayout.LayoutParams rlayoutParamsIcon = 
					new RelativeLayout.LayoutParams(IconHeight,IconHeight / 1);
			String cerraduraId = String.valueOf(cerradura.getId());
			// The lock is anchored to the row's last square, whose id is the row number followed
			// by the digit count: row 2 with 5 digits gives 25.
			cerraduraId+=String.valueOf(numDigit); // Para que dependa del último cuadrado de cada fila.
			rlayoutParamsIcon.addRule(RelativeLayout.ALIGN_BOTTOM,Integer.valueOf(cerraduraId));
			rlayoutParamsIcon.addRule(RelativeLayout.RIGHT_OF,Integer.valueOf(cerraduraId));
			rlayoutParamsIcon.setMargins(pixelsWidth/21, 0, 0, 0);
			cerradura.setLayoutParams(rlayoutParamsIcon); //Le asigno los parámetros al icono.
			
			cerradura.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					String r;
					int numFilasCirculosNegros;
					int numFilasCirculosBlancos;
					// Every lock tap counts as one attempt, including the winning one.
					contCombinaciones++;
					// Must run before numFilaActual is advanced, because it reads the current row.
					r = comprobarFila(); // Comprobamos si hay numeros en su sitio o fuera de él.
					// The result is a two-character string. Each count is at most numDigit, which
					// is at most 6, so each fits in one character.
					numFilasCirculosNegros = Integer.valueOf(String.valueOf(r.charAt(0))); // Parseamos el primer digito a int.
					numFilasCirculosBlancos = Integer.valueOf(String.valueOf(r.charAt(1))); // Parseamos el segundo digito a int.
					
					animCerradura = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_cerradura);
					cerradura.startAnimation(animCerradura);
					
					// When every digit is in place, timing stops. In chronometer mode the elapsed
					// milliseconds are saved into tiempoRestante for the result board.
					if(numFilasCirculosNegros == numDigit){ // Si todos coinciden = abierto.
						if(test != null || limiteTiempo){
							timer.cancel();
						}else{
							chronometerTime.stop();
							long tiempo = SystemClock.elapsedRealtime() - chronometerTime.getBase();
							tiempoRestante = tiempo;
						}
						completado = true;
						finalizar();
					}else{
						if(!segundoPlano && Sonido){
				        	MediaPlayer mPlayer = MediaPlayer.create(LogicCodigoSecretoActivity.this, R.raw.caj_fuerte);
							if (mPlayer != null) {
								mPlayer.start();
								mPlayer.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.stop();
									mp.release();
						}
						});
						}
				        }
						// The row index is advanced first, so (numFilaActual - 1) points at the
						// row that was just checked.
						numFilaActual=(numFilaActual + 1);
						for(int c=0; c<numDigit;c++){ // bloqueamos la fila de cuadrados recién comprobada
							TextView cuadradoFirstFila = listaCuadradosNumerosPanel.get((numFilaActual-1) * numDigit +c);
							cuadradoFirstFila.setEnabled(false);
						}
						// After the eighth row fails, numFilaActual reaches 8, and the game stops
						// its timing and ends as a failure.
						if (numFilaActual < 8){
							desbloquear(); // Desbloqueamos la siguiente fila
						} else{
							if(test != null || limiteTiempo){
								timer.cancel();
							}else{
								chronometerTime.stop();
								long tiempo = SystemClock.elapsedRealtime() - chronometerTime.getBase();
								tiempoRestante = tiempo;
							}
							completado = false;
							finalizar();
						}
					}
					// The lock is disabled after every check so a row cannot be counted twice. The
					// circles go to the row given by the lock id, with the exact-position count
					// passed first.
					cerradura.setEnabled(false);
					createCirculo(numFilasCirculosNegros, numFilasCirculosBlancos, cerradura.getId());
				}
			});
			listaCerraduras.add(cerradura);
			rl.addView(cerradura);
		}
		
		RelativeLayout.LayoutParams rlayoutParamsCoord2 = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The circle area is shifted less as codes get longer: on 1080 px it moves 154, 108 or 54
		// px.
		RelativeLayout.LayoutParams relativeParams =  (RelativeLayout.LayoutParams) rlCirculos.getLayoutParams();
		if(Dificultad==1){
			relativeParams.setMargins(pixelsWidth/7,0,0,0);
		}else if(Dificultad==2){
			relativeParams.setMargins(pixelsWidth/10,0,0,0);
		}else{
			relativeParams.setMargins(pixelsWidth/20,0,0,0);
		}
		rlCirculos.setLayoutParams(relativeParams); //causes layout update
		
	}
	
	
	/**
	 * Called after numFilaActual has been advanced. It shows that row's lock and enables its
	 * squares with "-". The squares' tags are still "-" from createPanel, so the click cycle
	 * starts at 1.
	 */
	private void desbloquear(){
		ImageView cerradura = listaCerraduras.get(numFilaActual);
		TextView cuadrado;
		cerradura.setEnabled(true);
		cerradura.setVisibility(View.VISIBLE);
		for(int i=0; i<numDigit;i++){
			cuadrado = listaCuadradosNumerosPanel.get(numFilaActual * numDigit + i);
			cuadrado.setEnabled(true);
			cuadrado.setBackgroundResource(R.drawable.cuadrado);
			cuadrado.setText("-");
		}
	
	}
	
	/**
	 * Returns exact matches followed by misplaced digits. A digit counted as misplaced that later
	 * turns up in its right column has that earlier count taken back. Example: secret 1234, guess
	 * 2234: the first 2 is misplaced (0 exact, 1 misplaced), the second 2 is exact and takes it
	 * back, then 3 and 4 are exact, giving "30". A "-" never matches, because the secret holds
	 * only 1 to 9.
	 */
	private String comprobarFila(){
		int circulosBlancos = 0, circulosNegros = 0;
		List<String> arrayNumeros = new ArrayList<String>();
		TextView cuadrado;
			for(int i = 0; i < numDigit; i++){
				cuadrado = listaCuadradosNumerosPanel.get(numFilaActual * numDigit + i);
				if(cuadrado.getText().toString().equals(numSecreto.get(i))){
					circulosNegros++;
					if(arrayNumeros.contains(cuadrado.getText().toString()) ){
						circulosBlancos--;
					}else{
						arrayNumeros.add(cuadrado.getText().toString());
					}
				} else if(numSecreto.contains(cuadrado.getText().toString()) && !arrayNumeros.contains(cuadrado.getText().toString())){
					circulosBlancos++;
					arrayNumeros.add(cuadrado.getText().toString());
					
				}
			}
			
		return (String.valueOf(circulosNegros)+String.valueOf(circulosBlancos));
	}
	
	/**
	 * Goes through rows 1 to 8 and columns 1 to numDigit, building the names "1rc" and "2rc". Each
	 * name is resolved with getIdentifier, and the bitmap of any ImageView found is cleared.
	 */
	private void borrarCirculos(){
		for(int i=1; i<9;i++){
			for(int j=1; j<(numDigit+1);j++){
				String txt = "1"+i+j;
				Resources res = this.getResources();
				int drawableId = res.getIdentifier(txt, "id", this.getPackageName());
				ImageView circulo = (ImageView) findViewById(drawableId);
				if(circulo != null){
					circulo.setImageBitmap(null);
					circulo.destroyDrawingCache();
				}
			}
			
			for(int j=1; j<(numDigit+1);j++){
				String txt = "2"+i+j;
				Resources res = this.getResources();
				int drawableId = res.getIdentifier(txt, "id", this.getPackageName());
				ImageView circulo = (ImageView) findViewById(drawableId);
				if(circulo != null){
					circulo.setImageBitmap(null);
					circulo.destroyDrawingCache();
				}
			}
		}
	}
	
	/**
	 * Draws the first count as blue circles and then the second as white circles, to the right of
	 * row label txt i. The lock listener passes exact matches first, so blue marks a right digit
	 * in the right place and white a right digit in the wrong place.
	 */
	private void createCirculo(int circulosBlancos, int circulosNegros, int i){
		int pixelsWidth = this.getPixelsWidth();
		RelativeLayout rlayout;
		rlayout = (RelativeLayout) findViewById(R.id.rlCirculos);
		TextView txt = null; // Para poner uno a la izquierda del otro.
		if(i == 1){
			txt = (TextView)findViewById(R.id.txt1);
		}else if(i == 2){
			txt = (TextView)findViewById(R.id.txt2);
		}else if(i == 3){
			txt = (TextView)findViewById(R.id.txt3);
		}else if(i == 4){
			txt = (TextView)findViewById(R.id.txt4);
		}else if(i == 5){
			txt = (TextView)findViewById(R.id.txt5);
		}else if(i == 6){
			txt = (TextView)findViewById(R.id.txt6);
		}else if(i == 7){
			txt = (TextView)findViewById(R.id.txt7);
		}else if(i == 8){
			txt = (TextView)findViewById(R.id.txt8);
		}
		
			for(int k = 0; k < circulosBlancos; k++){
				// On a 1080 px wide screen the bitmap is 54x72, with a circle of radius 25
				// centered at (25, 38).
				Bitmap bitmap1 = Bitmap.createBitmap(pixelsWidth / 20, pixelsWidth / 15, Bitmap.Config.ARGB_8888);
			    Bitmap mutableBitmap = bitmap1.copy(bitmap1.getConfig(), true);
			    Canvas canvas = new Canvas(mutableBitmap);
			    
			    Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStyle(Style.FILL);
				paint.setColor(Color.parseColor("#2870C1")); // Azul 
			    canvas.drawCircle(pixelsWidth/42, pixelsWidth/28,pixelsWidth/42, paint);
			    // Blue circles get the id "1" + row + position: row 3, first blue gives 131. A
			    // view that already has that id is reused and only gets a new bitmap and new
			    // params.
			    String id = "1" + i + (k+1);
				ImageView circuloView = (ImageView)findViewById(Integer.valueOf(id));
				boolean tieneId;
				if (circuloView==null){
					circuloView = new ImageView(this);
					circuloView.setId(Integer.valueOf(id));
					tieneId = false;
				}else{
					tieneId = true;
				}
				LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if(k == 0){
					// The first circle follows the row label, and each later circle follows the
					// previous id in the chain.
					layoutParams.addRule(RelativeLayout.RIGHT_OF,txt.getId());
					layoutParams.setMargins(pixelsWidth / 50, 0, 0, 0);
				}else{
					int num = k;
					String lastid = "1"+i+num;
					layoutParams.addRule(RelativeLayout.RIGHT_OF,Integer.valueOf(lastid));
					layoutParams.setMargins(pixelsWidth / 110, 0, 0, 0);
				}
				layoutParams.addRule(RelativeLayout.ALIGN_TOP,Integer.valueOf(txt.getId()));
				circuloView.setLayoutParams(layoutParams);
				circuloView.setImageBitmap(mutableBitmap);
				if(!tieneId){
					rlayout.addView(circuloView);
				}
			}
			for(int l = 0; l < circulosNegros; l++){
				Bitmap bitmap1 = Bitmap.createBitmap(pixelsWidth / 20, pixelsWidth / 15, Bitmap.Config.ARGB_8888);
			    Bitmap mutableBitmap = bitmap1.copy(bitmap1.getConfig(), true);
			    Canvas canvas = new Canvas(mutableBitmap);
			    
			    Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStyle(Style.FILL);
				paint.setColor(Color.WHITE);
				
			    canvas.drawCircle(pixelsWidth/42, pixelsWidth/28,pixelsWidth/42, paint);
				String id = "2"+i+(l+1);
				ImageView circuloView = (ImageView)findViewById(Integer.valueOf(id));
				boolean tieneId;
				if (circuloView==null){
					circuloView = new ImageView(this);
					circuloView.setId(Integer.valueOf(id));
					tieneId = false;
				}else{
					tieneId = true;
				}
				LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if(l == 0){
					// The first white circle follows the last blue circle when there is one;
					// otherwise it follows the row label.
					if(circulosBlancos != 0){
						int num = circulosBlancos;
						String lastid = "1"+i+num;
						layoutParams.addRule(RelativeLayout.RIGHT_OF,Integer.valueOf(lastid));
						layoutParams.setMargins(pixelsWidth / 110, 0, 0, 0);
					}else{
						layoutParams.addRule(RelativeLayout.RIGHT_OF,txt.getId());
						layoutParams.setMargins(pixelsWidth / 50, 0, 0, 0);
					}
				}else{
					int num = l;
					String lastid = "2"+i+num;
					layoutParams.addRule(RelativeLayout.RIGHT_OF,Integer.valueOf(lastid));
					layoutParams.setMargins(pixelsWidth / 110, 0, 0, 0);
				}
				layoutParams.addRule(RelativeLayout.ALIGN_TOP,Integer.valueOf(txt.getId()));
				circuloView.setLayoutParams(layoutParams);
				circuloView.setImageBitmap(mutableBitmap);
				if(!tieneId){
					rlayout.addView(circuloView);
				}
			}
	}
	
	/**
	 * Inserts a new score row; used only when recuperarPunt found none. subida is stored as the
	 * text "true" or "false", which recuperarPunt turns back into a boolean.
	 */
	public void guardarPuntuacion(String nom_juego, String max_punt, boolean subida){ 
		CrearBaseDeDatos abd;
		SQLiteDatabase bd;
		
		abd = new CrearBaseDeDatos(this, "Puntuaciones" , null, CrearBaseDeDatos.getVersionBBDD());
		bd = abd.getWritableDatabase();
		// Insertamos puntuación en la tabla
		bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
				"VALUES (?,?,?)", new Object[]{nom_juego, max_punt, String.valueOf(subida)});
		bd.close();
	}
	
	/**
	 * Overwrites the time and upload flag of the existing row for nom_juego.
	 */
	public void ActualizarPuntuacion(String nom_juego, String max_punt, boolean subida){
		CrearBaseDeDatos abd;
		SQLiteDatabase bd;
		abd = new CrearBaseDeDatos(this, "Puntuaciones" , null, CrearBaseDeDatos.getVersionBBDD());
	    bd = abd.getWritableDatabase();
	    // Modificamos la puntuación.
	    bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
	    		new Object[]{max_punt, String.valueOf(subida), nom_juego});
	    bd.close();
	}
	
	/**
	 * Reads the columns at indexes 1, 2 and 3 as name, best time and upload flag. If several rows
	 * match, the last one read wins. Returns null when there is no row, which
	 * mostrarPuntuacionFinal treats as the first game.
	 */
	private Juego recuperarPunt(String nom_juego){
		Juego j = null;
	    CrearBaseDeDatos abd = new CrearBaseDeDatos(this, "Puntuaciones" , null, CrearBaseDeDatos.getVersionBBDD());
	    SQLiteDatabase bd = abd.getWritableDatabase();
	    Cursor c = bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nom_juego});
	    if (c.moveToFirst()) {
    		do {
	    		j = new Juego();
	    		j.setNom_juego(c.getString(1));
	    		j.setMax_puntuacion(c.getString(2));
	    		j.setPunt_subida(c.getString(3).equals("true"));
    		} while(c.moveToNext());
    	}
	    	bd.close();
	    
	    return j;
	}
	
	private void resizeObjects(){
		
		int pixelsWidth = this.getPixelsWidth();
		int pixelsHeight = this.getPixelsHeight();
		double screenSize = this.getScreenInches();
		
		// Row labels txt1 to txt8 are found by name. Labels 5 to 8 move right by width / 2.2 to
		// form a second column. createCirculo anchors the circles on these labels.
		for(int i=1; i<9;i++){
			String txtString = "txt"+i;
			int resID = getResources().getIdentifier(txtString, "id", getPackageName());
			TextView txt =(TextView)findViewById(resID);
			txt.setTextColor(Color.WHITE);
			if(screenSize > 6){
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
			}else if((pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidth < 1000 && metrics.densityDpi > 400)){
				txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			txt.setTypeface(face);
			txt.setPaintFlags(txt.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
			if(i>4){
				LayoutParams rlayoutParamsSecond = 
						new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				LayoutParams relativeParams =  (RelativeLayout.LayoutParams) txt.getLayoutParams();
				relativeParams.setMargins((int)(pixelsWidth/2.2), 0, 0, 0);
				txt.setLayoutParams(relativeParams); //causes layout update
				
			}
		}
		// On a 1080 px wide screen: width (int)(270 * 2.4) = 648 and height (int)(1080 / 5.8) =
		// 186. 1080/4 is integer division.
		btnEmpezar.getLayoutParams().width = (int) (pixelsWidth/4 * 2.4);
		btnEmpezar.getLayoutParams().height = (int) (pixelsWidth/5.8);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlbarraTiempoCodigoSecreto);
		// The time bar is 1/13 of the screen height, and the clock button is a square of 65 % of
		// that bar.
		rl.getLayoutParams().height = pixelsHeight / 13;
		
		btnReloj.getLayoutParams().width = (int)(rl.getLayoutParams().height * 0.65);
		btnReloj.getLayoutParams().height = (int)(rl.getLayoutParams().height * 0.65);
		
		CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacilCS);
		CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedioCS);
		CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificilCS);
		
		checkFacil.setTypeface(face);
		checkFacil.setPaintFlags(checkFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		checkMedio.setTypeface(face);
		checkMedio.setPaintFlags(checkMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		checkDificil.setTypeface(face);
		checkDificil.setPaintFlags(checkDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		RelativeLayout.LayoutParams rlayoutParams = (RelativeLayout.LayoutParams) checkFacil.getLayoutParams();
		rlayoutParams.setMargins(0, 0, pixelsWidth/15, 0);
		checkFacil.setLayoutParams(rlayoutParams);
		
		rlayoutParams = (RelativeLayout.LayoutParams) checkDificil.getLayoutParams();
		rlayoutParams.setMargins(pixelsWidth/25, 0, 0, 0);
		checkDificil.setLayoutParams(rlayoutParams);
		
		RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
	
		// Board and result panel both take 6/7 of the width and 2/5 of the height: 924 x 768 on
		// 1080x1920.
		rlPizarra.getLayoutParams().width = pixelsWidth / 7 * 6;
		rlPizarra.getLayoutParams().height = pixelsHeight / 5 * 2;
		
		rlJuegoFinalizado.getLayoutParams().width = pixelsWidth / 7 * 6;
		rlJuegoFinalizado.getLayoutParams().height = pixelsHeight / 5 * 2;
		
		RelativeLayout.LayoutParams rlayoutParams4 = (RelativeLayout.LayoutParams) rlWriter.getLayoutParams();
		rlayoutParams4.setMargins(0, (int)(pixelsHeight/6.5), 0, 0);
		rlWriter.setLayoutParams(rlayoutParams4);
		
		if(!Premium.getPremium()){
			// Without premium, the help text scroll area is 3.3 sixths of the height: 1920 / 6 *
			// 3.3 = 1056.
			ScrollExplic.getLayoutParams().height = (int ) ((pixelsHeight/6 * 3.3));
		}
		
		ImageView rojo = (ImageView)findViewById(R.id.cuerdas_pizarra);
		rojo.getLayoutParams().height = pixelsWidth / 8;
		rojo.getLayoutParams().width = pixelsWidth / 3;
		
		// On screens under 800 px tall, the start button gets a 5 dp bottom margin and the
		// difficulty selector is pulled down by the same amount. Under 500 px the row labels drop
		// to 17 sp.
		if(pixelsHeight < 800){ // Si la altura es inferior a 800 pixeles
			RelativeLayout.LayoutParams rlayoutParams3 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			// Converts 5 dp to rounded pixels: density 2 gives 10 px.
			int pixeles = (int) (5 * this.getResources().getDisplayMetrics().density + 0.5f);
			rlayoutParams3.setMargins(0,0,0,pixeles);
			btnEmpezar.setLayoutParams(rlayoutParams3); // causes layout update
			
			rlayoutParams3 = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
			rlayoutParams3.setMargins(0,0,0,-pixeles);
			rlDificultad.setLayoutParams(rlayoutParams3); // causes layout update
			
			if(pixelsHeight < 500){
				TextView txt1=(TextView)findViewById(R.id.txt1);
				TextView txt2=(TextView)findViewById(R.id.txt2);
				TextView txt3=(TextView)findViewById(R.id.txt3);
				TextView txt4=(TextView)findViewById(R.id.txt4);
				TextView txt5=(TextView)findViewById(R.id.txt5);
				TextView txt6=(TextView)findViewById(R.id.txt6);
				TextView txt7=(TextView)findViewById(R.id.txt7);
				TextView txt8=(TextView)findViewById(R.id.txt8);
				txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				txt3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				txt4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				txt5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				txt6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				txt7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				txt8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				
			}
		}else{ // Si la altura es de 800 pixeles o más
			// From 800 px tall upward, text grows on screens over 6 inches and shrinks on the
			// dense screens described in finalizar.
			if(screenSize > 6){
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				chronometerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				txtReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
				btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
				checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
				checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
				checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
				TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				NumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				txtNumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				((TextView)findViewById(R.id.explic_codigoSecreto)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				((TextView)findViewById(R.id.comojugar_codigoSecreto)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
				txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
				pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
				
			}else if((pixelsHeight < 1000 && metrics.densityDpi >= 320) || (pixelsWidth < 1000 && metrics.densityDpi > 400)){
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				chronometerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
				txtReloj.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
				btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
				checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
				checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
				TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				NumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtNumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				((TextView)findViewById(R.id.explic_codigoSecreto)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				((TextView)findViewById(R.id.comojugar_codigoSecreto)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
				RelativeLayout.LayoutParams rlayoutParamsThird = 
						(RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
				int pixeles = (int) (5 * this.getResources().getDisplayMetrics().density + 0.5f);
				rlayoutParamsThird.setMargins(0,0,0,pixeles);
				btnEmpezar.setLayoutParams(rlayoutParamsThird);
			}
		}
	
		// The ranking button's height follows the start button's height after any resizing above.
		int hBtnEmpezar = btnEmpezar.getLayoutParams().height;
		btnRanking.getLayoutParams().width = pixelsWidth / 6;
		btnRanking.getLayoutParams().height = (int)(hBtnEmpezar * 0.99);
		
		
	}
	
	/**
	 * Reads the default display's metrics on each call. These two methods always return the
	 * current size.
	 */
	private int getPixelsWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
   	}
	
	private int getPixelsHeight(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    	return displaymetrics.heightPixels; 
	}
	
	/**
	 * Measures the diagonal in inches. Example: 720x1280 with xdpi = ydpi = 100 first gives 14.7
	 * inches. Because that is over 6 on a screen under 800 px wide, it is worked out again with
	 * densityDpi 320: 2.25 and 4 inches, 4.59 inches diagonal.
	 */
	private double getScreenInches(){
		// Obtenemos las pulgadas de la pantalla.
		DisplayMetrics dm = getResources().getDisplayMetrics();
	double widthInches = dm.widthPixels/dm.xdpi;
	double heightInches = dm.heightPixels/dm.ydpi;
	double diagonalInches = Math.sqrt(Math.pow(widthInches,2)+Math.pow(heightInches,2));
	if(dm.widthPixels < 800){// si el ancho es menor a 800 pixeles
	if(diagonalInches > 6){ // y las pulgadas calculadas son mayores de 6
	// se recalcula la diagonal a partir de los pixeles y la densidad
	widthInches = (double) dm.widthPixels/dm.densityDpi;
	heightInches = (double) dm.heightPixels/dm.densityDpi;
	diagonalInches = Math.sqrt(Math.pow(widthInches,2)+Math.pow(heightInches,2));
	}
	}
	return diagonalInches;
	}
	
	/**
	 * Stops timing on exit. Once any countdown game has run, timer stays non-null, so the
	 * chronometer branch applies only when no countdown was ever started. Leaving also moves the
	 * shared ad counter like a finished game.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(timer != null){
			timer.cancel();
		}else{
			if(test == null && !limiteTiempo){
				chronometerTime.stop();
			}
		}
		
		if(!Premium.getPremium()){
			if(JuegosJugados.getVariable() == 2){
				new Handler().postDelayed(new Runnable(){ 
					public void run() {
						mostrarAnuncioInterstitial();
						new JuegosJugados().setNumJuegos(0);
		            }
				}, 50L);
			}else{
				int mJuegosJugados = JuegosJugados.getVariable();
				new JuegosJugados().setNumJuegos(mJuegosJugados+1);
			}
		}
		this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * Moves the chronometer base forward by the paused time. Example: paused at 100,000 ms and
	 * resumed at 130,000 ms, the base moves 30,000 ms and the shown time carries on from where it
	 * stopped.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		segundoPlano = false;
		if(test == null && !limiteTiempo){
		chronometerTime.setBase(chronometerTime.getBase() + SystemClock.elapsedRealtime() - lastPause);
		chronometerTime.start();
		}
	}
	
	/**
	 * Marks the screen as in the background and, in chronometer mode, stores the pause time and
	 * stops the chronometer. onResume relies on this stored time.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		segundoPlano = true;
		if(test == null && !limiteTiempo){
			lastPause = SystemClock.elapsedRealtime();
			chronometerTime.stop();
		}
	}
	
	@Override  
    protected void onStop() {  
        super.onStop();  
       
    }  
     
    @Override  
    protected void onStart() {  
        super.onStart();  
        
    }
}
