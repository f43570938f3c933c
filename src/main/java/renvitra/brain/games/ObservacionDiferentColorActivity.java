/*
 * Runs a timed odd-colour-out game. startGame resets the counters and calls crearPanel, which
 * fills a grid with rounded buttons in one base colour and a single tile in a different shade,
 * then starts a 60-second CountDownTimer. Tapping the odd tile adds 100 points, raises nivel and
 * rebuilds a larger grid; tapping any other tile costs 50 points, floored at zero. When the timer
 * ends, finalizar hides the board and shows a time-up banner; after the banner fades out,
 * mostrarPuntuacionFinal uploads the score if signed in, compares it with the best stored in a
 * local SQLite table and shows the result. Shared preferences and the JuegosJugados counter
 * control vibration, sound and how often a full-screen ad appears.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import java.util.Random;

import playgames.BaseGameActivity;

public class ObservacionDiferentColorActivity extends BaseGameActivity {

	/**
	 * Key for this game's row in the local puntuaciones table, used to read, insert and update its
	 * best score.
	 */
	private String nom_juego="obs_dif_color";
	/**
	 * Index of the base colour used on the previous board; starts at -1 so the first board may
	 * pick any of the 15 colours.
	 */
	int colorAnt=-1;
	private ScrollView ScrollExplic;
	private TextView tvTime,txtTime,tvAciertos,txtpts_max,pts_record,tvPunt,Velocidad,NumEncontrados,PtsFinales,txtVelocidad,txtNumEncontrados,txtPtsFinales;
	private Button btnEmpezar,btnRanking;

	private long tiempoDeJuego;

	private final String LOCATION_PATH = "fonts/CLARENDO.TTF", 
						 LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private Typeface face,faceTiza;
	/**
	 * Set to true by subirPuntuacionPlayGame before the local save, so the stored row records
	 * whether this score reached the leaderboard; reset to false after each result screen.
	 */
	private boolean puntuacionSubida=false;
	private Animation animAciertos,animVibrar,animTiempoTerminado,animBlink,animFadeout2,animBounce;
	private CountDownTimer timer;
	private RelativeLayout rlTiempoTerminado,rlJuegoFinalizado;
	private TextView txtTiempoFinalizado;
	
	private InterstitialAd interstitial;
	/**
	 * contPuntos is the running score and contCompletado the number of odd tiles found this game;
	 * both are reset in startGame.
	 */
	private int contPuntos=0,contCompletado=0;
	/**
	 * True between onPause and onResume; the timer's onFinish checks it to skip vibration and
	 * sound while the activity is in the background.
	 */
	private boolean segundoPlano=false;
	/**
	 * Left edge of the start button, captured the first time the ranking button is shown, so later
	 * games shift from the same origin instead of moving the button further left each time.
	 */
	private int btnEmpezarXposition=0;
	/**
	 * Current board level: 1 at game start, plus one per odd tile found; crearPanel maps it to a
	 * grid size and a shade band.
	 */
	int nivel;
	private SharedPreferences prefs;
	private boolean Vibracion,Sonido,logueado=false;
	private AdView adView;
	final int RC_RESOLVE=5000, RC_UNUSED=5001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observacion_diferent_color);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When the stored "Google_play" preference is false, the game helper's automatic sign-in
        // attempt limit is set to 0; the preference defaults to true when it is absent.
        if(!prefs.getBoolean("Google_play", true)){
        	getGameHelper().setMaxAutoSignInAttempts(0);
        }
        Vibracion=prefs.getBoolean("Vibracion", true);
        Sonido=prefs.getBoolean("Sonido", true);
        
		//Animaciones
		animAciertos = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		animVibrar = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_vibrar_cuadrado);
		animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		animTiempoTerminado=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);
		
		//Cargar tipo de fuente
		face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
		
		//Instanciar controles
		btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// The shadow radius and offset scale with the font, 7% of the text size in pixels, so a 60
		// px label gets a 4 px shadow after truncation.
		int sombra=(int) (btnEmpezar.getTextSize()*0.07);
		btnEmpezar.setShadowLayer(sombra, sombra, sombra, 0xFF000000);
		
		tvTime = (TextView) findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		sombra=(int) (tvTime.getTextSize()*0.05);
		tvTime.setShadowLayer(sombra, sombra, sombra, 0xFF000000);
		
		txtTime = (TextView) findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(sombra, sombra, sombra, 0xFF000000);
		
		tvAciertos = (TextView) findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(sombra, sombra, sombra, 0xFF000000);
		
		tvPunt=(TextView)findViewById(R.id.puntos);
		//Posicionar el textview de puntuacion según la resolucion del dispositivo
		int width=getPixelsHeight();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
		params.setMargins(0, width/4, 0, 0);
		tvPunt.setLayoutParams(params);
		
		ScrollExplic=(ScrollView)findViewById(R.id.scrollExplic);
		TextView explic=(TextView) findViewById(R.id.explic_obsDifColor);
		explic.setTypeface(face);
		explic.setPaintFlags(explic.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView tvComojugar=(TextView)findViewById(R.id.comojugar);
		tvComojugar.setTypeface(face);
		tvComojugar.setPaintFlags(tvComojugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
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
		
		rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizado);
		PtsFinales=(TextView)findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		NumEncontrados=(TextView)findViewById(R.id.NumEncontrados);
		NumEncontrados.setTypeface(faceTiza);
		Velocidad=(TextView)findViewById(R.id.Velocidad);
		Velocidad.setTypeface(faceTiza);
		
		txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		txtNumEncontrados=(TextView)findViewById(R.id.txtNumEncontrados);
		txtNumEncontrados.setTypeface(faceTiza);
		txtVelocidad=(TextView)findViewById(R.id.txtVelocidad);
		txtVelocidad.setTypeface(faceTiza);
		
		//Ajustar objetos al tamaño de la pantalla
		resizeObjects();
		
		// Ads are set up only for non-premium users. Banner and interstitial failures are
		// swallowed so that ad problems cannot stop the activity from opening.
		if (!Premium.getPremium()){
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			
			try{
				cargarAnuncio();
			}catch(Exception e){
			}
			
			// The interstitial is preloaded only when the played-games counter is already 2, which
			// is the value at which finalizar and onBackPressed show it.
			if(JuegosJugados.getVariable()==2){
				try{
					AnuncioPantallaCompleta();
				}catch(Exception e){
				}
			}
		}
	}
	
	private void createCountDownTimer() {
		// Counts down tiempoDeJuego with a 1 ms tick interval, so the clock label is refreshed as
		// often as the main thread allows. The timer is stored in a field so that onBackPressed
		// can cancel it.
		timer = new CountDownTimer(tiempoDeJuego, 1) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Whole seconds are split into minutes and seconds, with a literal leading zero on
				// the minutes. For example, 59500 ms gives 59 s and the label "00:59", and 9000 ms
				// gives "00:09".
				long segundosTotales=millisUntilFinished/1000;
		        int minutosInt=(int) (segundosTotales/60);
		        long segundosInt=segundosTotales-minutosInt*60;
		        
				if(segundosInt<10)
					tvTime.setText("0"+minutosInt+":"+"0"+String.valueOf(segundosInt));
				else tvTime.setText("0"+minutosInt+":"+String.valueOf(segundosInt));
			}

			@Override
			public void onFinish() {
				// After signalling the end of the game, control passes to finalizar, which clears
				// the board and leads to the result screen.
				timer.cancel();
				//sonido y vibracion solo si la app no está en segundo plano
				if(!segundoPlano){
					// vibracion
					if(Vibracion){
	    				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(200);
					}
					//sonido
					if(Sonido){
						MediaPlayer mPlayer;
						mPlayer=MediaPlayer.create(ObservacionDiferentColorActivity.this, R.raw.wrong);
						if (mPlayer!=null) {
							mPlayer.start();
							// The player is stopped and released on completion, so each time-up
							// sound frees its own MediaPlayer.
							mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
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
	//Inicializar el banner
	private void cargarAnuncio() {
		adView = (AdView)this.findViewById(R.id.ad_view);
		AdRequest adRequest;
		// Only the stored value "si" requests personalized ads. Any other value, including an
		// absent preference, adds the AdMob "npa"=1 extra so that non-personalized ads are
		// requested.
		if(prefs.getString("personalizedAds", "").toString().equals("si")){
			adRequest = new AdRequest.Builder().build();
		}else{
			Bundle extras= new Bundle();
			extras.putString("npa","1");
			adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.build();
		}
		
		adView.loadAd(adRequest);
	}
	//Anuncio de pantalla completa
	private void AnuncioPantallaCompleta() {
		// Records a sign-in that has already happened, so mostrarPuntuacionFinal can still lay out
		// the ranking button from logueado.
		if(!logueado && isSignedIn()){
			logueado=true;
		}
		// Crear el intertitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
		AdRequest adRequest;
		if(prefs.getString("personalizedAds", "").toString().equals("si")){
			adRequest = new AdRequest.Builder().build();
		}else{
			Bundle extras= new Bundle();
			extras.putString("npa","1");
			adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.build();
		}
		
		interstitial.loadAd(adRequest);
	}
	private void mostrarAnuncioInterstitial() {
		// The ad is shown only if it has finished loading. Exceptions, including the field still
		// being null when no ad was ever created, are swallowed so that the result flow continues.
		try{
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}catch(Exception e){}
	}
	//Comienza el juego
	public void startGame(View view) {
		// Loads the interstitial at the start of a game so that it can be ready by the time the
		// game ends and the counter triggers it.
		if(!Premium.getPremium()){
			if(JuegosJugados.getVariable()==2){
				AnuncioPantallaCompleta();
			}
		}
		// The game always restarts at level 1 with 60000 ms on the clock and zero points and
		// finds.
		nivel=1;
		tiempoDeJuego=60*1000;
		contCompletado=0;
		contPuntos=0;
		//Elementos en la puntuacion
		txtpts_max.setVisibility(View.GONE);
		pts_record.setVisibility(View.GONE);
		tvTime.setVisibility(View.VISIBLE);
		txtTime.setVisibility(View.VISIBLE);
		tvAciertos.setVisibility(View.VISIBLE);
		tvAciertos.setText(getString(R.string.puntos)+contPuntos);
		
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		rlTiempoTerminado.clearAnimation();
		rlTiempoTerminado.setVisibility(View.GONE);
		ScrollExplic.setVisibility(View.GONE);
		
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		// Removes any tiles left from an earlier game before crearPanel adds the level-1 grid.
		RelativeLayout layouPanel=(RelativeLayout)findViewById(R.id.rlPanelColores);
		layouPanel.removeAllViews();
		crearPanel();
		createCountDownTimer();
	}
	//Al finalizar el juego
	private void finalizar(){
		//Visibilizar elementos
		tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		RelativeLayout layouPanel=(RelativeLayout)findViewById(R.id.rlPanelColores);
		layouPanel.removeAllViews();
		tvAciertos.setVisibility(View.INVISIBLE);
		//Mostrar cartel de tiempo finalizado
		rlTiempoTerminado.setVisibility(View.VISIBLE);
		txtTiempoFinalizado.startAnimation(animTiempoTerminado);
		//Esperar 1 segundo
    	Handler handler = new Handler();
    	// The time-up banner stays for 1000 ms before its fade-out begins. The listener is
    	// attached right after the animation starts, which is still before it ends, so
    	// onAnimationEnd runs once the fade completes.
    	handler.postDelayed(new Runnable() {
    		public void run() {
    			//Ocultar cartel de tiempo terminado con efecto fadeout
    			rlTiempoTerminado.startAnimation(animFadeout2);
        		
    			animFadeout2.setAnimationListener(new Animation.AnimationListener() {
    				public void onAnimationStart(Animation arg0) {
    				}
    				public void onAnimationRepeat(Animation animation) {
    				}
    				public void onAnimationEnd(Animation animation) {
    					//Incrementar el numero de juegos jugados
    					if(!Premium.getPremium()){
			    			// The ad counter cycles: at 2 the interstitial is shown after 100 ms
			    			// and the counter is reset to 0; otherwise it is incremented. Starting
			    			// from 0, the ad therefore appears on the third finished game.
			    			if(JuegosJugados.getVariable()==2){
				    			new Handler().postDelayed(new Runnable(){
				    				public void run() {
					        			// mostrar anuncio
					        			mostrarAnuncioInterstitial();							        
					        			new JuegosJugados().setNumJuegos(0);
				    				}
				    			},100);
			    			}else{
			    				int cont=JuegosJugados.getVariable();
			    				new JuegosJugados().setNumJuegos(cont+1);
			    			}
    					}
    					//Mostrar puntuacion final
    					mostrarPuntuacionFinal();
    				}
    			});    			
    		 }
    	}, 1000);
	}
	//Mostrar la puntuacion final
	private void mostrarPuntuacionFinal(){
		//velocidad de juego
		Double velocidad=60/Double.valueOf(contCompletado);
		
		//subir puntuacion a play games
		if (isSignedIn()){
			subirPuntuacionPlayGame();
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("todoSubido", "false");
			editor.commit();
		}
					
		txtTiempoFinalizado.setVisibility(View.GONE);
		rlTiempoTerminado.setVisibility(View.GONE);
		btnEmpezar.setVisibility(View.VISIBLE);
		//Mostrar ventana juego finalizado
		rlJuegoFinalizado.setVisibility(View.VISIBLE);
		rlJuegoFinalizado.startAnimation(animBounce);
		
		txtPtsFinales.setText(String.valueOf(contPuntos));
		txtNumEncontrados.setText(String.valueOf(contCompletado));
		if(contCompletado==0){
			txtVelocidad.setText("0"+" s");
		}else{
			// "#.##" keeps at most two decimals and drops trailing zeros: 60/7 prints "8.57", and
			// 60/12 prints "5".
			DecimalFormat dosDecimales = new DecimalFormat("#.##");
			txtVelocidad.setText(dosDecimales.format(velocidad)+" s");
		}
		
		//Visibilizar elementos
		btnEmpezar.setVisibility(View.VISIBLE);
		// For premium users, the start button's bottom margin scales with screen height in three
		// bands: under 350 px uses 1/10, under 500 px uses 1/7, and otherwise 1/6; a 1920 px
		// screen gets 320 px.
		if(Premium.getPremium()){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			if(getPixelsHeight()<350){ 
				params.setMargins(0, 0, 0, getPixelsHeight()/10);
			}else if(getPixelsHeight()<500){
				params.setMargins(0, 0, 0, getPixelsHeight()/7);
			}else{ 
				params.setMargins(0, 0, 0, getPixelsHeight()/6);
			}
			btnEmpezar.setLayoutParams(params);
		}
		// When signed in, the start button is pinned to the parent's left edge and moved left by
		// one twelfth of the screen width from its cached position, 90 px on a 1080 px screen, to
		// make room for the ranking button.
		if(isSignedIn() || logueado){
			logueado=true;
			RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			int margenInferior=params.bottomMargin;
			int PosicionIni=btnEmpezar.getLeft();
			if(btnEmpezarXposition==0){
				btnEmpezarXposition=PosicionIni;
			}
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.setMargins(btnEmpezarXposition-getPixelsWidth()/12, 0, 0, margenInferior);
			btnEmpezar.setLayoutParams(params);
			btnRanking.setVisibility(View.VISIBLE);
			btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	String leaderboardId = getString(R.string.leaderboard_different_color);
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardId),RC_UNUSED);
                }
            });
		}
			
		txtpts_max.setVisibility(View.VISIBLE);
    	pts_record.setVisibility(View.VISIBLE);
		// A missing row with zero points shows 0 without storing anything, so a row is first
		// created only by a positive score. A stored best that is equal or higher stays as it is
		// and is shown in white; only a strictly higher score overwrites it.
		Juego juegoRecord = recuperarPunt(nom_juego);	
		if(juegoRecord==null){
			if(contPuntos==0){
    			txtpts_max.setText(getString(R.string.max_puntuacion));
    			txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			}else{
				guardarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);
				txtpts_max.setText(getString(R.string.nuevo_record));
    			txtpts_max.setTextColor(Color.parseColor("#DBA901"));
    			pts_record.setText(String.valueOf(contPuntos));
    			pts_record.setTextColor(Color.parseColor("#DBA901"));
			}
		} else {		
			// The best score is stored as text and is parsed back to an integer here for the
			// comparison.
			if(Integer.valueOf(juegoRecord.getMax_puntuacion())<contPuntos){
				ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);
				txtpts_max.setText(getString(R.string.nuevo_record));
    			txtpts_max.setTextColor(Color.parseColor("#DBA901"));
    			pts_record.setText(String.valueOf(contPuntos));
    			pts_record.setTextColor(Color.parseColor("#DBA901"));
			}
			else{
				txtpts_max.setText(getString(R.string.max_puntuacion));
    			txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
    			pts_record.setText(juegoRecord.getMax_puntuacion());
    			pts_record.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
		puntuacionSubida=false;
	}	
	//Subir puntuacion a play games
	private void subirPuntuacionPlayGame(){		
	 	String leaderboardId = getString(R.string.leaderboard_different_color);
     	// Submits contPuntos to the leaderboard named in resources and marks the score as uploaded
     	// for the local save that follows.
     	Games.Leaderboards.submitScore(getApiClient(), leaderboardId, contPuntos);
     	puntuacionSubida=true;
	}
	
	private void crearPanel() {
		int anchoPantalla=getPixelsWidth();
		
		final RelativeLayout layouPanel= (RelativeLayout)findViewById(R.id.rlPanelColores);
		layouPanel.startAnimation(animBlink);
		// Level decides the grid: 1 gives 3x3, 2 gives 4x4, 3–4 give 5x5, 5–6 give 30 tiles in 5
		// columns (6 rows), 7–8 give 6x6, and 9 and above give 42 tiles in 6 columns (7 rows).
		int filas,cols;
		int totalCuadros=1;
		
		if(nivel==1){
			cols=3;
			totalCuadros=9;
		}else if(nivel==2){
			cols=4;
			totalCuadros=16;
		}else if(nivel==3 || nivel==4){
			cols=5;
			totalCuadros=25;
		}else if(nivel==5 || nivel==6){
			cols=5;
			totalCuadros=30;
		}else if(nivel==7 || nivel==8){
			cols=6;
			totalCuadros=36;
		}else{
			cols=6;
			totalCuadros=42;
		}
		filas = totalCuadros / cols;		
		// Tile size is the screen width divided by the column count, reduced to 90%. For example,
		// 1080 px with 3 columns gives 360, then 324 px per tile.
		int width = (int) (anchoPantalla/cols), height = (int) (anchoPantalla/cols);
		width=(int) (width*0.9); // reducir width al 90%
		height=(int) (height*0.9);// reducir height al 90%
		int index=0,contIndex=0;
		Random generator = new Random();
		// Picks which tile, counted row by row through contIndex, gets the different shade, so
		// each board has exactly one tile tagged "1".
		index=generator.nextInt(totalCuadros);
		
		int rand=0;
		// Draws one of 15 base colours and redraws until it differs from the previous board's
		// colour, so two consecutive boards never share a base colour.
		do{
			rand = generator.nextInt(15);// Numero de colores en juego
		}while(rand==colorAnt); // rand!=colorAnt para que no coincida el ultimo color con el actual
		
		colorAnt=rand;
		for (int j=0;j<filas;j++){
			// A fresh LayoutParams is made for the first tile of each row and again after each
			// addView, so that no two buttons share margins.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
			for (int i=0;i< cols;i++){
				final Button button = new Button(this);
				// The id joins row and column numbers as digits: row 2, column 3 gives 23. With at
				// most 7 rows and 6 columns, ids range from 11 to 76.
				button.setId( Integer.valueOf((j+1)+""+ (i+1)));
				button.setBackgroundResource(R.drawable.rounded_corners);
				
				// The rounded-corners drawable is recoloured in place through its
				// GradientDrawable; the odd tile's tag "1" is what the click handler checks.
				GradientDrawable shape=(GradientDrawable) button.getBackground();
				
				// Each of the 15 branches colours the odd tile with one of two shades chosen at
				// random. The pair depends on the level band (above 6, levels 1–2, or levels 3–6),
				// and every other tile gets the branch's single base shade.
				if(rand==0){ // AMARILLO
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#ede906" : "#c9c002"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#fcf447" : "#b7af02"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#f6f211" : "#c0b70a"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#dad002"));
					}
				}else if(rand==1){ // AZUL
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#3683ec" : "#2a6fcd"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#4d8fe3" : "#245fac"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#3a89ee" : "#226bc6"));
						button.setTag("1");
					}else{ 
						button.setTag("0");
						shape.setColor(Color.parseColor("#2776da"));
					}
				}else if(rand==2){ // ROJO
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#a70a0a" : "#890202"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#b31111" : "#7a0101"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#a90b0b" : "#840202"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#950202"));
					}
				}else if(rand==3){ // NARANJA
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#fc9e31" : "#df7f11"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#faa645" : "#cb791b"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#faa13c" : "#d57b15"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#e68a20"));
					}
				}else if(rand==4){ // VERDE CLARO
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#90e5a3" : "#6dc481"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#9decaf" : "#67bf7b"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#92e7a5" : "#68b97b"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#7ed592"));
					}
				}else if(rand==5){ // MORADO
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#a60695" : "#8f027f"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#bb0fa9" : "#7c036f"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#ae149e" : "#8c0d7f"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#990289"));
					}
				}else if(rand==6){ // MORADO 2
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#9206ca" : "#7d03ae"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#ac0eec" : "#680391"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#9905d5" : "#7401a2"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#8603bb"));
					}
				}else if(rand==7){ // VERDE
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#04b441" : "#019735"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#0dcb4f" : "#027a2c"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#0ab847" : "#028f33"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#01a239"));
					}
				}else if(rand==8){ // CELESTE
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#84e3cf" : "#6fc5b3"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#99ecdb" : "#92cbbf"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#7ae8d1" : "#62c4af"));
						button.setTag("1");
					}else{
						shape.setColor(Color.parseColor("#7ad5c2"));
						button.setTag("0");
					}
				}else if(rand==9){ // ROSA
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#eba1a3" : "#cf8a8c"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#fbb3b5" : "#d88083"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#f5a6a8" : "#cc888a"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#e19799"));
					}
				}else if(rand==10){ // AMARILLO PALIDO
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#fafcb0" : "#e3e59b"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#fdfecd" : "#dee17c"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#f1f3b6" : "#dbdd97"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#f5f7a5"));
					}
				}else if(rand==11){ // TURQUESA
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#75f3f1" : "#3adedb"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#95f0ef" : "#24cac7"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#83fcfa" : "#2fd6d4"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#41efec"));
					}
				}else if(rand==12){ // NARANJA 2
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#fac568" : "#f0b54e"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#fdcf7f" : "#d8a347"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#f5c776" : "#f7b746"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#f5bd5b"));
					}
				}else if(rand==13){ // LILA
					if(index==contIndex){
						if(nivel>6)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#d983f9" : "#cd65f5"));
						else if(nivel==1 || nivel==2)
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#e19bfc" : "#bc57e3"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2)==0 ? "#dc8ff9" : "#ca57f7"));
						button.setTag("1");
					}else{
						button.setTag("0");
						shape.setColor(Color.parseColor("#d372f8"));
					}
				} else if (rand==14) { // VERDE 2
					if (index == contIndex) {
						if (nivel > 6)
							shape.setColor(Color.parseColor(generator.nextInt(2) == 0 ? "#5dfd50" : "#18dd08"));
						else if (nivel == 1 || nivel == 2)
							shape.setColor(Color.parseColor(generator.nextInt(2) == 0 ? "#89fa80" : "#12c603"));
						else
							shape.setColor(Color.parseColor(generator.nextInt(2) == 0 ? "#71f766" : "#13d104"));
						button.setTag("1");
					} else {
						button.setTag("0");
						shape.setColor(Color.parseColor("#20f60f"));
					}
				}
				contIndex++;
				
				// The gap is 5% of a cell: for 1080 px and 3 columns it is 360 − 342 = 18 px. The
				// third tile's left margin is then 2·324 + 2·18 = 684 px, so the row ends at 1008
				// px.
				int separacionCuadros=(int) ((anchoPantalla/cols)-(anchoPantalla/cols)*0.95);
				params.setMargins(i*width+i*separacionCuadros, j*height+j*separacionCuadros,0,0);
		        button.setLayoutParams(params);
		        
				button.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	// A correct tap adds a find and 100 points, raises the level and replaces
		            	// the whole board. Because crearPanel calls itself only from this
		            	// listener, there is no recursion depth buildup.
		            	if(button.getTag().equals("1") ){
	            			contCompletado++;
	            			contPuntos=contPuntos+100;
	            			tvPunt.setTextColor(Color.GREEN);
	            			tvPunt.setText("100");
	            			nivel++;
							layouPanel.clearAnimation();
		            		layouPanel.removeAllViews();
		            		crearPanel();
	            		}else{
	    					//vibracion
	    					if(Vibracion){
		    					Vibrator vibrator =(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		    					vibrator.vibrate(200);
	    					}
	    					tvPunt.setTextColor(Color.RED);
    						tvPunt.setText("-50");
	    					// A wrong tap costs 50 points but never goes below zero: 30 points
	    					// becomes 0, not -20.
	    					contPuntos=contPuntos-50;
	    					if(contPuntos<=0)contPuntos=0;
	            			button.startAnimation(animVibrar);
	            		}
		            	// The +100 or -50 popup is animated and the running score label is
		            	// refreshed for both outcomes.
		            	tvPunt.startAnimation(animAciertos);
		                tvAciertos.setText(getString(R.string.puntos)+contPuntos);                	
		            }
		        });
				
		        layouPanel.addView(button);		        
				params = new RelativeLayout.LayoutParams(width,height);								
			}
		}
	}
	//Guardar una puntuacion
	public void guardarPuntuacion(String juego, String max_puntuacion,boolean puntuacionSubida) {
		// Opens the "Puntuaciones" database through CrearBaseDeDatos and inserts a row with bound
		// parameters. The uploaded flag is stored as the text "true" or "false", and the
		// connection is closed afterwards.
		CrearBaseDeDatos bdPuntuaciones = new CrearBaseDeDatos(this, "Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
 
	    SQLiteDatabase puntuaciones = bdPuntuaciones.getWritableDatabase();
	 
	    puntuaciones.execSQL("INSERT INTO puntuaciones " +
	                   "(nom_juego,max_punt," +
	                   "punt_subida)" +
	                   "VALUES (?,?,?)",
	                   new Object[]{juego, max_puntuacion, String.valueOf(puntuacionSubida)});
	    puntuaciones.close();
	  }
	 //Actualizar una puntuacion
	 public void ActualizarPuntuacion(String juego, String max_puntuacion,boolean puntuacionSubida) {
		 CrearBaseDeDatos bdPuntuaciones = new CrearBaseDeDatos(this, "Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
	 
	    SQLiteDatabase puntuaciones = bdPuntuaciones.getWritableDatabase();
 
	    // Overwrites the best score and uploaded flag for every row whose nom_juego matches this
	    // game.
	    puntuaciones.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
	                   new Object[]{max_puntuacion, String.valueOf(puntuacionSubida), juego});
	    puntuaciones.close();
	  }
	 //recuperar una puntuacion
	 private Juego recuperarPunt(String juego){		 		 
		 Juego puntu=null;
		// Crear accesible la base de datos
		CrearBaseDeDatos bdPuntuaciones;
		bdPuntuaciones = new CrearBaseDeDatos(this, "Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
	
		//Abrir BBDD
		SQLiteDatabase puntuaciones;
		puntuaciones = bdPuntuaciones.getWritableDatabase();
		String sentencia="SELECT * FROM puntuaciones WHERE nom_juego=?";
		// If several rows match, the loop overwrites puntu each time, so the last row read wins.
		// Columns 1 to 3 are read as name, best score and uploaded flag, and null is returned when
		// nothing matches.
		Cursor cursor = puntuaciones.rawQuery(sentencia, new String[]{juego});
		
		//Recorremos el cursor hasta que no haya mas registros
		if (cursor.moveToFirst()) {
			do {
				puntu=new Juego();
				puntu.setNom_juego(cursor.getString(1));
				puntu.setMax_puntuacion(cursor.getString(2));
				puntu.setPunt_subida(cursor.getString(3).equals("true") ? true : false);
			} while(cursor.moveToNext());
		}
		puntuaciones.close();
		return puntu;
	}

	private void resizeObjects(){
		int widthScreen=getPixelsWidth();
		int heightScreen=getPixelsHeight();
		double tamañoPulgadas=getScreenInches();
		ViewGroup.LayoutParams params;
		
		RelativeLayout expTime=(RelativeLayout)findViewById(R.id.rlbarraTiempo);		 		
 		params = expTime.getLayoutParams();
		// Sizes follow the screen. On a 1080x1920 screen the time bar is 147 px tall, the start
		// button is 648 by 186 px, and the board and result panels are 924 by 768 px.
		params.height=heightScreen/13;
		        
		params = btnEmpezar.getLayoutParams();
        params.width=(int) ((widthScreen/4)*2.4);
        params.height=(int) (widthScreen/5.8);
        
		RelativeLayout pizarra=(RelativeLayout)findViewById(R.id.rlPizarra);
		params = pizarra.getLayoutParams();
		params.width=(widthScreen/7)*6;
		params.height=(heightScreen/5)*2;
		
		params = rlJuegoFinalizado.getLayoutParams();
		params.width=(widthScreen/7)*6;
		params.height=(heightScreen/5)*2;

		// The explanation scroll area is set to three fifths of the screen height only for
		// non-premium users.
		if (!Premium.getPremium()) {
			params = ScrollExplic.getLayoutParams();
			params.height = (heightScreen / 5) * 3;
		}
		
		ImageView Cuerdas=(ImageView)findViewById(R.id.cuerdas_pizarra);
		params = Cuerdas.getLayoutParams();
		params.height=(widthScreen/8);
		params.width=(widthScreen/3);

		DisplayMetrics  metrics = this.getResources().getDisplayMetrics();
		//Modificar tamaño letras según pulgadas del dispositivo
		if(tamañoPulgadas>6){
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);		
			tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);			
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			NumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			txtNumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			TextView textExplic=(TextView)findViewById(R.id.explic_obsDifColor);
			textExplic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);			
			TextView textComoJugar=(TextView)findViewById(R.id.comojugar);
			textComoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);				
			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);			
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
		}else if( (heightScreen<1000 && metrics.densityDpi>=320) || (widthScreen<1000 && metrics.densityDpi>400) ){
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);			
			tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);			
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			NumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			txtNumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			TextView textExplic=(TextView)findViewById(R.id.explic_obsDifColor);
			textExplic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);			
			TextView textComoJugar=(TextView)findViewById(R.id.comojugar);
			textComoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);				
			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);					
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);	
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}else if(heightScreen<800){		
			RelativeLayout.LayoutParams scalled = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			final float scale = getResources().getDisplayMetrics().density;
			// Converts 5 dp to pixels with rounding: at density 2.0, 5·2 + 0.5 = 10.5, which is
			// truncated to 10 px.
			int pixels = (int) (5 * scale + 0.5f);
			scalled.setMargins(0, 0, 0, pixels);
			btnEmpezar.setLayoutParams(scalled);
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}
		// The ranking button takes one sixth of the screen width and 99% of the start button
		// height as set above, for example 186 to 184 px.
		int height=btnEmpezar.getLayoutParams().height;
		
		params = btnRanking.getLayoutParams();
		params.width = widthScreen / 6;
        params.height = (int) (height*0.99);  
	}
	
	private int getPixelsWidth(){		
		DisplayMetrics metrics=new DisplayMetrics();
		// Both size helpers read the default display's metrics on each call, so they reflect the
		// current orientation.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width=metrics.widthPixels;
		return width;
	}

	private int getPixelsHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		return height;
	}

	private double getScreenInches(){
		DisplayMetrics metrics=getResources().getDisplayMetrics();
		
		// The diagonal comes from width and height in inches using the per-axis dpi. For example,
		// 1080x1920 at 480 dpi gives √(2.25² + 4²) ≈ 4.59 inches.
		double x = Math.pow(metrics.widthPixels/metrics.xdpi,2);
		double y = Math.pow(metrics.heightPixels/metrics.ydpi,2);
		double screenInches = Math.sqrt(x+y);
		
		// When the width is under 800 px but the per-axis result exceeds 6 inches, the diagonal is
		// recomputed with the generalized densityDpi instead of xdpi and ydpi.
		if(metrics.widthPixels<800 && screenInches>6){
			double screenInches_novirtualbuttons=Math.pow(metrics.widthPixels/(double)metrics.densityDpi, 2) + Math.pow(metrics.heightPixels/ (double)metrics.densityDpi, 2);		
			screenInches_novirtualbuttons=Math.sqrt(screenInches_novirtualbuttons);
			return screenInches_novirtualbuttons;
		}else{
			return screenInches;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancelling the timer prevents onFinish from running finalizar after the activity has
		// been left. The ad counter follows the same cycle as finalizar, but with a 50 ms delay.
		if(timer!=null) timer.cancel();
		if(!Premium.getPremium()){
			if(JuegosJugados.getVariable()==2){
				new Handler().postDelayed(new Runnable(){
					public void run() {
	        			// mostrar anuncio
	        			mostrarAnuncioInterstitial();							        
	        			new JuegosJugados().setNumJuegos(0);
					}
				},50);
			}else{
				int cont=JuegosJugados.getVariable();
				new JuegosJugados().setNumJuegos(cont+1);
			}
		}
		this.finish();
		overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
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
	@Override
	protected void onPause() {
		super.onPause();
		// Marks the activity as backgrounded so that a timer finishing meanwhile plays no sound
		// and gives no vibration; onResume clears the flag again.
		segundoPlano=true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		segundoPlano=false;
	}
}
