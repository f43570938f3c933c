package renvitra.brain.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;
import com.tekle.oss.android.animation.AnimationFactory;

import complementos.CrearBaseDeDatos;
import complementos.Juego;
import complementos.JuegosJugados;
import complementos.Premium;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import playgames.BaseGameActivity;

public class MemJuegoParejasActivity extends BaseGameActivity {
	private TextView tvTime, txtTime, tvAciertos, txtCombo, txtPuntos1, txtPuntos2;
	private RelativeLayout rlDificultad, rlTiempoTerminado, rlJuegoFinalizado;
	private Button btnPasarNivel, btnEmpezar, btnRanking;
	private CountDownTimer timer;
	private ScrollView ScrollExplic;
	private AdView adView;
	private InterstitialAd interstitial;
	private ArrayList<String> imagenesElegidas;
	private int combo=0, contPuntos=0, idPrimeraCarta=0,parejasTot=0, numCartasSelec=0, nivel=0, Dificultad=1, contFallos, contCorrectas, maxBonus, btnEmpezarXposition;
	private long tiempoDeJuego=90000;
	private String nom_juego= "mem_parejas_facil";
	private boolean Sonido, Vibracion, segundoPlano=false, puntuacionSubida=false, logueado=false;
	private TextView pts_record,txtpts_max, txtTiempoFinalizado, PtsFinales, MediaResp, NivelFinal, MaxBonus, txtPtsFinales, txtMediaResp, txtNivelFinal, txtMaxBonus;
	private Animation animParejas, animCombo, animBounce, animFadeout2, animTiempoTerminado;
	private Typeface face;
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private Typeface faceTiza;
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private ArrayList<ViewAnimator> cartasPanel;
	private SharedPreferences prefs;
	final int RC_RESOLVE = 5000, RC_UNUSED = 5001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mem_juego_parejas);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		if(!prefs.getBoolean("Google_play",true)) getGameHelper().setMaxAutoSignInAttempts(0);//Para desactivar el login auto de google play

		//Comprobamos los ajustes de sonido y vibración
		Sonido=prefs.getBoolean("Sonido", true);
		Vibracion=prefs.getBoolean("Vibracion", true);

		//Cargamos las animaciones
		animParejas= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_parejas);
		animCombo= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_aciertos);
		animBounce= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animFadeout2= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		animTiempoTerminado= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

		//creando los typeface
		face = Typeface.createFromAsset(this.getAssets(), LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(this.getAssets(), LOCATION_PATH2);

		//******************   APLICANDO TYPEFACE Y AÑADIENDO ACCIONES A LOS BOTONES    ****************
		//Botón empezar
		btnEmpezar=(Button)findViewById(R.id.btnEmpezarParejas);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);//Paint subpixel
		//Añadiendole sombra al texto dentro de los botones
		int padding = (int)(btnEmpezar.getTextSize()*0.07);
		btnEmpezar.setShadowLayer(padding, padding, padding, Color.BLACK);

		//Texto cuenta atrás
		tvTime = (TextView) findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		//Añadiendole sombra al texto dentro de los TextViews
		int padding2 = (int)(tvTime.getTextSize()*0.05);
		tvTime.setShadowLayer(padding2, padding2, padding2, Color.BLACK);

		txtTime = (TextView) findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(padding2, padding2, padding2, Color.BLACK);

		//Texto puntuación
		tvAciertos = (TextView)findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(padding2, padding2, padding2, Color.BLACK);

		//Texto combo
		txtCombo = (TextView)findViewById(R.id.txtCombo);
		txtCombo.setTypeface(face);
		txtCombo.setPaintFlags(txtCombo.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		txtCombo.setShadowLayer(padding2, padding2, padding2, Color.BLACK);
		//Configuramos el texto combo en función del tamaño de la pantalla
		int altura=getPixelsHeight();
		final RelativeLayout.LayoutParams rprlBTNS= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The combo text sits a quarter of the screen height from the top.
		RelativeLayout.LayoutParams rprlBTNS2 = (RelativeLayout.LayoutParams) txtCombo.getLayoutParams();
		rprlBTNS2.setMargins(0, altura/4, 0, 0);
		txtCombo.setLayoutParams(rprlBTNS2);

		//Textos de puntuaciones (tb combo)
		txtPuntos1 = (TextView)findViewById(R.id.txtPuntos1);
		txtPuntos1.setTypeface(face);
		txtPuntos1.setPaintFlags(txtPuntos1.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		txtPuntos1.setShadowLayer(padding2, padding2, padding2, Color.BLACK);

		txtPuntos2 = (TextView)findViewById(R.id.txtPuntos2);
		txtPuntos2.setTypeface(face);
		txtPuntos2.setPaintFlags(txtPuntos2.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		txtPuntos2.setShadowLayer(padding2, padding2, padding2, Color.BLACK);

		//Botón pasar al siguiente nivel
		btnPasarNivel=(Button)findViewById(R.id.btnPasarNivelParejas);
		btnPasarNivel.setTypeface(face);
		btnPasarNivel.setPaintFlags(btnPasarNivel.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		btnPasarNivel.setShadowLayer(padding, padding, padding, Color.BLACK);//mismo padding que el btnEmpezar

		//Textos dificultad del juego
		rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultadParejas);
		ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
		TextView explic = (TextView) findViewById(R.id.explic_memParejas);
		explic.setTypeface(face);
		explic.setPaintFlags(explic.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		TextView comoJugar = (TextView) findViewById(R.id.comojugar_memParejas);
		comoJugar.setTypeface(face);
		comoJugar.setPaintFlags(comoJugar.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

		//Puntuación máxima
		txtpts_max = (TextView)findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

		pts_record = (TextView)findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

		//Ranking
		btnRanking = (Button) findViewById(R.id.btnRanking);

		//RelativeLayout de tiempo terminado
		rlTiempoTerminado=(RelativeLayout)findViewById(R.id.rlTiempoTerminado);
		txtTiempoFinalizado= (TextView) findViewById(R.id.txtTiempoFinalizado);
		txtTiempoFinalizado.setTypeface(face);

		//RelativeLayout de juego finalizado
		rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizadoMemParejas);
		PtsFinales=(TextView)findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		MediaResp=(TextView)findViewById(R.id.MediaResp);
		MediaResp.setTypeface(faceTiza);
		NivelFinal=(TextView)findViewById(R.id.NivelFinal);
		NivelFinal.setTypeface(faceTiza);
		MaxBonus=(TextView)findViewById(R.id.MaxBonus);
		MaxBonus.setTypeface(faceTiza);
		txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		txtMediaResp=(TextView)findViewById(R.id.txtMediaResp);
		txtMediaResp.setTypeface(faceTiza);
		txtNivelFinal=(TextView)findViewById(R.id.txtNivelFinal);
		txtNivelFinal.setTypeface(faceTiza);
		txtMaxBonus=(TextView)findViewById(R.id.txtMaxBonus);
		txtMaxBonus.setTypeface(faceTiza);

		//REDISEÑANDO LAS DIMENSIONES DE LOS OBJETOS EN FUNCIÓN DE LA RESOLUCIÓN DE LA PANTALLA
		resizeObjects();

		if(!Premium.getPremium()){//hay que comprobar si tiene la versión premium
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			//****************************   ANUNCIOS   *****************************
			try{
				cargarAnuncio();
			}catch(Exception e){}

			//ANUNCIO PANTALLA COMPLETA
			if(JuegosJugados.getVariable() == 2){//comprobamos si ha pasado            2 juegos
				try{
					AnuncioPantallaCompleta();
				}catch(Exception e){}
			}
		}
	}

	//****************************   ANUNCIOS   *****************************
	//carga el anuncio para pasarlo al layout
	private void cargarAnuncio(){
		adView = (AdView) findViewById(R.id.ad_view);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){ 
			adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		AdRequest adRequest;
		// 	En este caso permito la publicidad personalizada en función del preferences
		if(prefs.getString("personalizedAds", "").toString().equals("si")){
			adRequest = new AdRequest.Builder().build();
		}else{//En caso de que no quiera tener anuncios personalizados se hace esto
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		}
		adView.loadAd(adRequest);
	}

	//carga el anuncio para pasarlo al layout
	private void AnuncioPantallaCompleta(){
		if(!logueado && isSignedIn())
		{
			logueado=true;
		}
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
		// Create ad request.
		AdRequest adRequest;
		// 	En este caso permito la publicidad personalizada en función del preferences
		if(prefs.getString("personalizedAds", "").toString().equals("si")){
			adRequest = new AdRequest.Builder().build();
		}else{//En caso de que no quiera tener anuncios personalizados se hace esto
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		}
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	private void mostrarAnuncioInterstitial(){
		try{
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}catch(Exception e){}
	}

	private void createCountDownTimer(){
		//Limpiamos la anim y lo ocultamos
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		txtpts_max.setVisibility(View.GONE);
		pts_record.setVisibility(View.GONE);

		idPrimeraCarta=0;
		numCartasSelec=0;
		//Preparamos ya la siguiente tanda de cartas
		ObtenerCartas();

		//Mostrar el texto de tiempo y puntuación
		tvTime.setVisibility(View.VISIBLE);
		txtTime.setVisibility(View.VISIBLE);
		// The countdown is rebuilt for every level from tiempoDeJuego, so a cut made in SigNivel
		// takes effect here; the 1 ms tick interval only refreshes the clock text.
		timer = new CountDownTimer(tiempoDeJuego, 1) {
			public void onTick(long millisUntilFinished) {
				// Despite its name this holds whole seconds left; e.g. 75400 ms gives 75 and is
				// shown as "01:15". The format has no case above 119 s, and the longest time set
				// here is 90 s.
				long milliseconds = (millisUntilFinished/1000); 
				if(milliseconds>60){
					if(milliseconds<70) tvTime.setText("01:0"+String.valueOf(milliseconds-60));
					else tvTime.setText("01:"+String.valueOf(milliseconds-60));
				}else if(milliseconds==60) tvTime.setText("01:00");
				else if(milliseconds<10) tvTime.setText("00:0"+String.valueOf(milliseconds));
				else tvTime.setText("00:"+String.valueOf(milliseconds));
			}

			public void onFinish() {
				// Once the time runs out, both the sound and the vibration are skipped while
				// segundoPlano is true, i.e. between onPause and onResume.
				timer.cancel();
				
				if(!segundoPlano){
					if(Sonido){
						//************************CREAR SONIDO CUANDO FINALIZA EL TIEMPO ********************************
						MediaPlayer mp =MediaPlayer.create(MemJuegoParejasActivity.this, R.raw.wrong);//Declaramos un objeto MediaPlayer y le asignamos el recurso guardado en la carpeta raw
						if (mp != null) {
							mp.start();//Iniciamos el sonido
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){//Al terminar el sonido se para y se liberan sus recursos

										@Override
										public void onCompletion(MediaPlayer mp) {
											mp.stop();
											mp.release();
										}
							});
						}
					}
					if(Vibracion){
						//************************CREAR LA VIBRACION CUANDO FINALIZA EL TIEMPO*******************************
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);// Get instance of Vibrator from current Context
						vibrator.vibrate(200); // Vibrate for milliseconds
					}
				}

				finalizar();
			}
		}.start();
	}

	public void startGame(View v) {
		if(!Premium.getPremium()){//hay que comprobar si tiene la versión premium
			//ANUNCIO PANTALLA COMPLETA
			if(JuegosJugados.getVariable() == 2){//comprobamos si ha pasado            2 juegos
				AnuncioPantallaCompleta();
			}
		}

		rlTiempoTerminado.clearAnimation();
		rlTiempoTerminado.setVisibility(View.GONE);
		nivel=0;
		tiempoDeJuego = Dificultad==1 ? 90000 : (Dificultad==2 ? 75000 : 60000);
		contFallos=0;
		contCorrectas=0;
		contPuntos=0;
		maxBonus=0;
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		ScrollExplic.setVisibility(View.GONE);
		rlDificultad.setVisibility(View.GONE);
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.rlImagenes);
		rl.removeAllViews();//borra todo lo que hay en la zona de juego
		//Mostrar Puntuación
		tvAciertos.setVisibility(View.VISIBLE);
		tvAciertos.setText(getString(R.string.puntos)+contPuntos);
		//Iniciar la cuenta atrás
		createCountDownTimer();
	}

	private void finalizar(){
		//Cuando se termina el tiempo se comprueba si hay puntuaciones en local
		//Ocultando los textos de tiempo y puntuacion
		tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		tvAciertos.setVisibility(View.INVISIBLE);

		//Borrando las imagenes de la zona de juego
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.rlImagenes);
		rl.removeAllViews();//borra todo lo que hay en la zona de juego

		//Poner el texto de tiempo terminado
		rlTiempoTerminado.setVisibility(View.VISIBLE);
		txtTiempoFinalizado.startAnimation(animTiempoTerminado);

		//********************  VOLVER A EMPEZAR EL JUEGO ***********************
		// Usar el Handler para monstrar, después de X segundos, la pantalla para volver a jugar
		//pongo un tiempo de 1 segundo, es decir, para que se te quede marcada la imagen y todo y después de eso cambie de pantalla
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				rlTiempoTerminado.startAnimation(animFadeout2);
				animFadeout2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {}
					@Override
					public void onAnimationRepeat(Animation arg0) {}
					@Override
					public void onAnimationEnd(Animation arg0) {
						//prepara el juego para volver a jugarlo

						//Anuncios
						if(!Premium.getPremium()){//hay que comprobar si tiene la versión premium
							// The 100 ms delay defers showing the interstitial until the fade-out
							// animation has ended.
							if(JuegosJugados.getVariable() == 2){//comprobamos si ha pasado X juegos
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										mostrarAnuncioInterstitial();
										JuegosJugados juego = new JuegosJugados();
										juego.setNumJuegos(0);
									}
								}, 100);
							}
							else{
								// The games-played counter rises until it reaches 2; at that point
								// the interstitial is shown on the next game end and the counter
								// goes back to 0.
								int juegojugados=JuegosJugados.getVariable();
								JuegosJugados juego = new JuegosJugados();
								juego.setNumJuegos(juegojugados+1);
							}
						}

						mostrarPuntuacionFinal();
					}
				});
			}
		}, 1000);
	}

	private void mostrarPuntuacionFinal(){
		if(isSignedIn()){
			subirPuntuacionPlayGame();
			//Comprobar logros
			comprobarLogros();
		}else{//en caso de no estar logueado
			//guardo para subir la puntuación la proxima vez.
			SharedPreferences.Editor editor = prefs.edit();
			// Marks that something was left unsent, so it can be sent on a later sign-in.
			editor.putString("todoSubido", "false");//para que cuando se conecte solo suba logros y puntuaciones no subidas
			editor.commit();
		}


		MostrarPuntMax:{
			//Pongo a gone el tiempo terminado y coloco el texto de juego finalizado
			txtTiempoFinalizado.setVisibility(View.GONE);
			rlTiempoTerminado.setVisibility(View.GONE);
			rlJuegoFinalizado.setVisibility(View.VISIBLE);
			rlJuegoFinalizado.startAnimation(animBounce);

			//rellenando la info del marcador en la pizarra

			//Puntuación final
			txtPtsFinales.setText(String.valueOf(contPuntos));
			//Media respuestas
			int media=contCorrectas+contFallos;
			Double x = Double.valueOf((double)contCorrectas/media*100.0);
			media= (int) Math.round(x);
			txtMediaResp.setText(String.valueOf(media)+"%");
			//Nivel al que ha llegado
			txtNivelFinal.setText(String.valueOf(nivel+1));

			txtMaxBonus.setText(String.valueOf(maxBonus)+"x");

			//Mostrar otra vez el botón empezar
			btnEmpezar.setVisibility(View.VISIBLE);

			if(Premium.getPremium()){
				int pixeles = getPixelsHeight();
				android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();

				if(pixeles<350) layoutParams.setMargins(0, 0, 0, pixeles/10);
				else if(pixeles<500) layoutParams.setMargins(0, 0, 0, pixeles/7);
				else layoutParams.setMargins(0, 0, 0, pixeles/6);

				btnEmpezar.setLayoutParams(layoutParams);
			}

			//Configurando el botón para que pueda acceder al ranking
			if (isSignedIn() || logueado) {
				logueado=true;
				//Para posicionar el ranking en el centro de la pantalla
				android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
				int margen=layoutParams.bottomMargin;
				int xPosition = btnEmpezar.getLeft();
				
				// The button's first left position is stored once, so repeated games don't keep
				// shifting it left by width/12.
				if(btnEmpezarXposition==0)btnEmpezarXposition=xPosition;
				
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams.setMargins(btnEmpezarXposition-(getPixelsWidth()/12), 0, 0, margen);
				btnEmpezar.setLayoutParams(layoutParams);

				btnRanking.setVisibility(View.VISIBLE);
				btnRanking.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Dificultad == 1) {
							String leaderboard = getString(R.string.leaderboard_find_the_pairs_easy);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard), RC_UNUSED);
						} else if(Dificultad==2){
							String leaderboard = getString(R.string.leaderboard_find_the_pairs_medium);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard), RC_UNUSED);
						}else{
							String leaderboard = getString(R.string.leaderboard_find_the_pairs_hard);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboard), RC_UNUSED);
						}
					}
				});
			}

			//Mostrar otra vez el RL de la puntuación máxima
			android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
			layoutParams.addRule(RelativeLayout.BELOW, R.id.pts_record);
			rlDificultad.setLayoutParams(layoutParams);
			rlDificultad.setVisibility(View.VISIBLE);
			txtpts_max.setVisibility(View.VISIBLE);
			pts_record.setVisibility(View.VISIBLE);

			//MOSTRAR PUNTUACIÓN MÁXIMA
			Juego miJuego=recuperarPunt(nom_juego);
			//comprobando si es nueva puntuación o no
			if(miJuego==null){//si es nulo porque es la primera vez que se juega
				if(contPuntos==0){//si no ha conseguido ningún punto
					txtpts_max.setText(getString(R.string.max_puntuacion));
					txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
					pts_record.setText(String.valueOf(contPuntos));
					pts_record.setTextColor(Color.parseColor("#FFFFFF"));
				}else{//si ha conseguido puntos
					// The stored punt_subida flag says whether this score already reached Play
					// Games. puntuacionSubida is set by subirPuntuacionPlayGame only when signed
					// in, and reset after saving.
					guardarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);
					txtpts_max.setText(getString(R.string.nuevo_record));
					txtpts_max.setTextColor(Color.parseColor("#DBA901"));
					pts_record.setText(String.valueOf(contPuntos));
					pts_record.setTextColor(Color.parseColor("#DBA901"));
				}
			}else{//si hay puntuacion, es porque ya se ha jugado previamente
				//comprobando si es la misma o superior a la marcada anteriormente
				if(Integer.valueOf(miJuego.getMax_puntuacion())<contPuntos){//si el max puntuacion es inferior a la conseguida en esta partida
					ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);// subo a la base de datos de local
					txtpts_max.setText(getString(R.string.nuevo_record));
					txtpts_max.setTextColor(Color.parseColor("#DBA901"));
					pts_record.setText(String.valueOf(contPuntos));
					pts_record.setTextColor(Color.parseColor("#DBA901"));
				}else{//si en un juego no se alcanza una puntuación superior se muestra la que ya tenia conseguida anteriormente
					txtpts_max.setText(getString(R.string.max_puntuacion));
					txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
					pts_record.setText(miJuego.getMax_puntuacion());
					pts_record.setTextColor(Color.parseColor("#FFFFFF"));
				}
			}
			puntuacionSubida=false;
		}  
	}

	private void subirPuntuacionPlayGame() {
		//******************************GOOGLE PLAY SUBIDA DE PUNTUACION
		if (Dificultad == 1) {
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_find_the_pairs_easy), contPuntos);
		} else if(Dificultad==2){
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_find_the_pairs_medium), contPuntos);
		}else{
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_find_the_pairs_hard), contPuntos);
		}
		puntuacionSubida = true;//para los de local
		//********************************************************************
	}

	private void comprobarLogros() {
		//Si supera determinado número de puntos se le asigna los logros de fácil, medio y dificil
		if(Dificultad==1 && contPuntos>=6000){
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_find_the_pairs_easy));
		}else if(Dificultad==2 && contPuntos>=6000){
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_find_the_pairs_medium));
		}else if(Dificultad==3 && contPuntos>=6000){
			Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_find_the_pairs_hard));
		}

		//Si llega al nivel 9 se le asigna otro logro
		if(nivel+1 >= 9) Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_golden_pair));

		//Por haber jugado 1 vez, se incrementa un logro
		Games.Achievements.increment(getApiClient(), getString(R.string.achievement_every_jack_has_his_jill), 1);

	}

	public void SigNivel(View v){
		nivel++;
		// From level 7 on each new level takes 10 s off the time, down to 10 s. The cut persists
		// until a new game or a difficulty checkbox resets tiempoDeJuego.
		if(nivel>6 && tiempoDeJuego>=20000)tiempoDeJuego=tiempoDeJuego-10000;
		combo=0;
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.rlImagenes);
		rl.removeAllViews();//borra todo lo que hay en la zona de juego
		createCountDownTimer();
		btnPasarNivel.setVisibility(View.GONE);
		if(adView!=null) adView.setVisibility(View.VISIBLE);
	}

	//OBTIENE TODAS LAS CARTAS QUE SON NECESARIAS (UNA VEZ)
	void ObtenerCartas(){
		String[] imagenes=readImages(MemJuegoParejasActivity.this, "frutas");
		imagenesElegidas = new ArrayList<String>();

		ArrayList<String> indexes = new ArrayList<String>(Arrays.asList(imagenes));//añado todo el contenido al array 
		Collections.shuffle(indexes);//lo desordeno

		//cuantas cartas tiene que haber
		if(nivel==0) parejasTot=6;
		else if(nivel==1)parejasTot=8;
		else if(nivel==2)parejasTot=12;
		else if(nivel==3)parejasTot=16;
		else if(nivel==4)parejasTot=20;
		else if(nivel==5)parejasTot=24;
		else if(nivel>5)parejasTot=30;

		//se coge la mitad al azar y se duplica en el array final
		parejasTot=parejasTot/2;

		// Takes the first parejasTot images of the shuffled list and adds each twice, giving
		// exactly one pair per image.
		for(int i = 0; i < parejasTot; i++){
			imagenesElegidas.add(indexes.get(i));
			imagenesElegidas.add(indexes.get(i));
		}

		//volvemos a desordenar nuestro array de imagenes.
		Collections.shuffle(imagenesElegidas);//desordeno el array que contiene solo las imagenes que tendré que usar

		//ahora que ya tengo todas las imagenes puedo volver a colocar las imagenes que se quieren.
		posImagenes();
	}

	private void posImagenes(){
		cartasPanel=new ArrayList<ViewAnimator>();
		int anchura=getPixelsWidth();
		int size=0;
		int x=-1;
		int filas=0;
		int columnas=4;
		final RelativeLayout rl=(RelativeLayout)findViewById(R.id.rlImagenes);
		int altura=getPixelsHeight();

		if(altura<800){
			size=(int)(anchura/6.5);
		}
		else{
			size=(int)(anchura/6);
		}

		// Holds the card count, not the row count: twice the pairs. Rows are filas/columnas, so
		// each level's count must divide by its column count (6/3, 8/4, 12/4, 16/4, 20/5, 24/4,
		// 30/5) or trailing cards are never placed.
		filas=parejasTot*2;

		//según el nivel habrá diferente nº de columnas.
		if(nivel==0)columnas=3;
		else if(nivel==1 || nivel==2 || nivel==3)columnas=4;
		else if(nivel==4)columnas=5;
		else if(nivel==5)columnas=4;
		else if(nivel>=6)columnas=5;

		for(int j=0;j<filas/columnas;j++){//pienso que el j es el nº de filas y el k serán las columnas
			RelativeLayout.LayoutParams lpImage= new RelativeLayout.LayoutParams(size, size);
			for(int k=0;k<columnas;k++){
				// x runs 0,1,2… in the same order as imagenesElegidas and cartasPanel, so the tag,
				// the image index and the list position of each card all match. comprobarCartas
				// relies on this to look a card up by its tag.
				x++;
				final ImageView front = new ImageView(this);
				final ImageView back = new ImageView(this);
				back.setImageResource(R.drawable.carta_atras);

				//creamos el objeto carta.
				final ViewAnimator card = new ViewAnimator(this);
				// The id is the row and column written as digits, e.g. row 2 column 3 gives 23.
				card.setId(Integer.valueOf((j+1)+""+(k+1)));

				//inconos existentes en el juego
				card.addView(back);

				//create a bitmap
				Bitmap bitmap = null;
				try {
					// Get input stream
					String concatenado="frutas"+"/"+imagenesElegidas.get(x);
					bitmap = readAssetsBitmap(concatenado);
				} catch (IOException e) {
					// Show the error
					e.printStackTrace();
				}
				front.setImageBitmap(bitmap);
				card.addView(front);

				card.setTag(String.valueOf(x));

				int margen=size/4;

				//en los niveles con menos cartas se deja una fila libre arriba
				int fila=j+1;
				// From level 5 onwards the grid starts in the top row to fit the extra rows; lower
				// levels leave the first row empty.
				if(nivel>=5) fila=j;

				lpImage.setMargins(k*size+k*margen, fila*size+fila*margen, 0, 0);
				card.setLayoutParams(lpImage);

				card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the first two taps of a turn flip a card; further taps are ignored
						// until numCartasSelec is reset by a match or by the delayed reset after a
						// miss.
						numCartasSelec++;//añadir una a las cartas que se estan mirando

						if(numCartasSelec<3){
							// Invoking the default flip animation
							//Esto es para servirse de la librería externa AndroidFlipAnimations
							AnimationFactory.flipTransition(card, AnimationFactory.FlipDirection.LEFT_RIGHT);

							if(numCartasSelec==2)//significa que ya tienes
							{
								int yo=Integer.parseInt(card.getTag().toString());
								comprobarCartas(yo);
							}else{
								//se guarda este como la primera que tiene
								idPrimeraCarta=Integer.parseInt(card.getTag().toString());
								// The first card can't be clicked again, so tapping the same card
								// twice cannot count as a pair.
								card.setClickable(false);
							}
						}
					}
				});
				cartasPanel.add(card);
				rl.addView(card);
				lpImage= new RelativeLayout.LayoutParams(size, size);
			}
		}
	}

	public void checkedFacil(View v){
		CheckBox facil=(CheckBox) findViewById(R.id.checkFacilParejas);
		CheckBox medio=(CheckBox) findViewById(R.id.checkMedioParejas);
		CheckBox dificil=(CheckBox) findViewById(R.id.checkDificilParejas);

		facil.setChecked(true);
		medio.setChecked(false);
		dificil.setChecked(false);

		Dificultad=1;
		tiempoDeJuego=90000;
		nom_juego="mem_parejas_facil";
	}

	public void checkedMedio(View v){
		CheckBox facil=(CheckBox) findViewById(R.id.checkFacilParejas);
		CheckBox medio=(CheckBox) findViewById(R.id.checkMedioParejas);
		CheckBox dificil=(CheckBox) findViewById(R.id.checkDificilParejas);

		facil.setChecked(false);
		medio.setChecked(true);
		dificil.setChecked(false);

		Dificultad=2;
		tiempoDeJuego=75000;
		nom_juego="mem_parejas_medio";
	}

	public void checkedDificil(View v){
		CheckBox facil=(CheckBox) findViewById(R.id.checkFacilParejas);
		CheckBox medio=(CheckBox) findViewById(R.id.checkMedioParejas);
		CheckBox dificil=(CheckBox) findViewById(R.id.checkDificilParejas);

		facil.setChecked(false);
		medio.setChecked(false);
		dificil.setChecked(true);

		Dificultad=3;
		tiempoDeJuego=60000;
		nom_juego="mem_parejas_dificil";

	}

	private void comprobarCartas(int i){
		final TextView puntos1=(TextView)findViewById(R.id.txtPuntos1);
		final TextView puntos2=(TextView)findViewById(R.id.txtPuntos2);

		// idPrimeraCarta is reset to 0 after each pair; it only holds the right card because the
		// second tap always comes after a first tap stored it.
		final ViewAnimator primeraCarta=cartasPanel.get(idPrimeraCarta);
		final ViewAnimator segundaCarta = cartasPanel.get(i);

		// A match is decided by file name, since each chosen image was added to imagenesElegidas
		// exactly twice.
		String primeraImagen=imagenesElegidas.get(idPrimeraCarta);
		String segundaImagen=imagenesElegidas.get(i);

		RelativeLayout rl=(RelativeLayout)findViewById(R.id.rlImagenes);

		primeraCarta.setClickable(false);
		segundaCarta.setClickable(false);

		int width = primeraCarta.getLayoutParams().width;

		RelativeLayout.LayoutParams lp1= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.leftMargin=rl.getLeft()+primeraCarta.getLeft() + (width/4);
		lp1.topMargin=rl.getTop()+primeraCarta.getTop() + (width/4);
		//creación para el segundo textview.
		RelativeLayout.LayoutParams lp1_2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_2.leftMargin=  rl.getLeft()+segundaCarta.getLeft() + (width/4);
		lp1_2.topMargin=rl.getTop()+segundaCarta.getTop() + (width/4);

		//movemos el textview a una nueva posición
		puntos1.setLayoutParams(lp1);
		puntos2.setLayoutParams(lp1_2);

		//AJUSTANDO EL ARTIVO O PASIVO EL TAMAÑO DE LOS TEXTVIEW EN FUNCIÓN DEL TAMAÑO DEL DISPOSITIVO
		double pulgadas=getScreenInches();
		int anchura=getPixelsWidth();
		int altura=getPixelsHeight();
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics(); 
		if(pulgadas>6){//tablets
			puntos1.setTextSize(2, 25);
			puntos2.setTextSize(2, 25);
		}else if((altura<1000 && displayMetrics.densityDpi>=320) || (anchura<1000 && displayMetrics.densityDpi>400)){//tipo x2 o superior.
			puntos1.setTextSize(2, 9);
			puntos2.setTextSize(2, 9);
		}

		final int puntAcertar;
		final int puntRestarFallar;
		if(Dificultad==1) {puntAcertar=50; puntRestarFallar=25;}
		else if(Dificultad==2) {puntAcertar=75; puntRestarFallar=50;}
		else {puntAcertar=100; puntRestarFallar=75;}

		//COMPROBACIÓN DE SI SON IGUALES O NO.
		if(primeraImagen.equals(segundaImagen)){//en este caso significa que has acertado
			contCorrectas++;
			//************************CREAR SONIDO ********************************
			if(Sonido){
				MediaPlayer mp =MediaPlayer.create(MemJuegoParejasActivity.this, R.raw.coin);//Declaramos un objeto MediaPlayer y le asignamos el recurso guardado en la carpeta raw
				if (mp != null) {
					mp.start();//Iniciamos el sonido
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){//Al terminar el sonido se para y se liberan sus recursos

								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.stop();
									mp.release();
								}
					});
				}
			}
			//*****************************************************************
			combo++;
			int puntos_actuales=0;

			puntos1.setTextColor(Color.parseColor("#DBA901"));//color de los antiguos puntos
			puntos2.setTextColor(Color.parseColor("#DBA901"));//color de los antiguos puntos
			// From the second match in a row on, each card earns combo times the base points, so
			// the pair earns double that; e.g. easy with combo 3 gives 3*50*2 = 300.
			if(combo>1){
				if(combo>maxBonus) maxBonus=combo;
				txtCombo.setText(getString(R.string.combo)+" x"+combo);//texto del combo actual
				puntos1.setText("+"+combo*puntAcertar);//texto de puntos antiguos
				puntos2.setText("+"+combo*puntAcertar);//texto de puntos antiguos
				puntos_actuales=(combo*2)*puntAcertar;
				txtCombo.startAnimation(animCombo);
				puntos1.startAnimation(animParejas);
				puntos2.startAnimation(animParejas);
			}else{
				puntos1.setText("+"+puntAcertar);//puntos antiguos
				puntos2.setText("+"+puntAcertar);//puntos antiguos
				puntos_actuales=puntAcertar*2;
				puntos1.startAnimation(animParejas);
				puntos2.startAnimation(animParejas);
			}

			//mostrar los puntos pero los puntos actuales.
			idPrimeraCarta=0;
			// parejasTot counts the pairs still face down on the board; at 0 the level is cleared.
			parejasTot--;
			numCartasSelec=0;
			contPuntos=contPuntos+puntos_actuales;
			tvAciertos.setText(getString(R.string.puntos)+contPuntos);

			if(parejasTot==0){
				// The 1 s delay lets the last flip and the point animation finish before the timer
				// stops and the next-level button shows.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						timer.cancel();
						if(adView!=null)adView.setVisibility(View.GONE);
						DisplayMetrics metricas= getResources().getDisplayMetrics();
						float densidadPantalla= metricas.density;
						int pixeles2 = (int) (densidadPantalla * 2.0f + 0.5f); //transformar a dp
						int pixeles20 = (int) (densidadPantalla * 20.0f + 0.5f); //transformar a dp

						android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)btnPasarNivel.getLayoutParams();

						final int altura=getPixelsHeight();
						if(altura>800){
							if(nivel>=5){
								layoutParams.setMargins(0, pixeles2, 0, 0);
							}else layoutParams.setMargins(0, pixeles20, 0, 0);
						}else layoutParams.setMargins(0, pixeles2, 0, 0);

						btnPasarNivel.setLayoutParams(layoutParams);
						btnPasarNivel.setVisibility(View.VISIBLE);
					}
				}, 1000);
			}
		}else{//en otro caso has fallado y se te restan puntos
			contFallos++;
			combo=0;
			new Handler().postDelayed(new Runnable() {
				public void run(){
					// A miss costs two times puntRestarFallar, shown as -N on each card. If the
					// score would drop below 0 it is set to 0 with no penalty text.
					if(contPuntos-(puntRestarFallar*2)<0) contPuntos=0;//si quedaria por debajo de 0, se pone a 0
					else{
						puntos1.setTextColor(Color.RED);//color de los antiguos puntos
						puntos2.setTextColor(Color.RED);//color de los antiguos puntos
						puntos1.setText("-"+puntRestarFallar);//texto de puntos antiguos
						puntos2.setText("-"+puntRestarFallar);//texto de puntos antiguos
						puntos1.startAnimation(animParejas);
						puntos2.startAnimation(animParejas);
						contPuntos=contPuntos-(puntRestarFallar*2);
					}

					AnimationFactory.flipTransition(primeraCarta, AnimationFactory.FlipDirection.LEFT_RIGHT);
					AnimationFactory.flipTransition(segundaCarta, AnimationFactory.FlipDirection.LEFT_RIGHT);

					idPrimeraCarta=0;
					tvAciertos.setText(getString(R.string.puntos)+contPuntos);
				}
			}, 800);

			// Usar el Handler para volver a aplicar el setClickable después de tal seg
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					primeraCarta.setClickable(true);
					segundaCarta.setClickable(true);
					numCartasSelec=0;
				}
			}, 1500);
		}
	}

	/**
	 * Returns null if the folder can't be listed; ObtenerCartas would then fail on Arrays.asList.
	 */
	String[] readImages(Context context, String folder){
		String[] nameOfImages = null;
		try{
			nameOfImages = context.getResources().getAssets().list(folder);
		}catch (IOException e){
			e.printStackTrace();
		}
		return nameOfImages;
	}

	public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
		CrearBaseDeDatos admin=new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase BaseDeDatos=admin.getWritableDatabase();
		BaseDeDatos.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)"+"VALUES (?,?,?)", new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});
		BaseDeDatos.close();
	}

	public void ActualizarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
		CrearBaseDeDatos admin=new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase BaseDeDatos=admin.getWritableDatabase();
		BaseDeDatos.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?", new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});
		BaseDeDatos.close();
	}

	private Juego recuperarPunt(String juego){
		Juego jueguico=null;
		CrearBaseDeDatos admin=new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase db=admin.getWritableDatabase();
		String sql="SELECT * FROM puntuaciones WHERE nom_juego=?";
		Cursor cur = db.rawQuery(sql,new String[]{juego});
		// If more than one row matches the name, the last one wins.
		if(cur.moveToFirst()){
			do{
				jueguico = new Juego();
				jueguico.setNom_juego(cur.getString(1));
				jueguico.setMax_puntuacion(cur.getString(2));
				//****** Caso especial al ser un boolean
				String checkUpdate=cur.getString(3);
				boolean update=false;
				// punt_subida is stored as the text "true"/"false" by guardarPuntuacion and
				// ActualizarPuntuacion.
				if(checkUpdate.equals("true")) update=true;
				else update=false;
				jueguico.setPunt_subida(update);
			}while(cur.moveToNext());
		}
		db.close();
		return jueguico;
	}

	/**
	 * Wraps both a failed open and a failed decode (null result) into an IOException. posImagenes
	 * catches it and leaves that card's face empty.
	 */
	public Bitmap readAssetsBitmap(String fileName) throws IOException {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				final Bitmap bmp = BitmapFactory.decodeStream(getAssets().open(fileName), null, options);
				if(bmp == null){
					throw new IOException("File cannot be opened: It's value is null");
				}
				return bmp;
			} catch (IOException e) {
				throw new IOException("File cannot be opened: " + e.getMessage());//Solo se llega aqui en caso de error
			}

	}

	//Esta función sirve para redimensionar todos los objetos importantes que se pueden ver en la pantalla en función del tamaño de la resolución del dispositivo.
	private void resizeObjects(){
		int pixeles_anchura=getPixelsWidth();
		int pixeles_altura=getPixelsHeight();
		double pulgadas= getScreenInches();

		//CheckBox de las dificultades del juego
		RelativeLayout rlBarra= (RelativeLayout) findViewById(R.id.rlbarraTiempo);
		final CheckBox facil=(CheckBox) findViewById(R.id.checkFacilParejas);
		final CheckBox medio=(CheckBox) findViewById(R.id.checkMedioParejas);
		final CheckBox dificil=(CheckBox) findViewById(R.id.checkDificilParejas);
		facil.setTypeface(face);
		facil.setPaintFlags(facil.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		medio.setTypeface(face);
		medio.setPaintFlags(medio.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);
		dificil.setTypeface(face);
		dificil.setPaintFlags(dificil.getPaintFlags()|Paint.SUBPIXEL_TEXT_FLAG);

		//RL Superior (donde se ve el tiempo restante)
		rlBarra.getLayoutParams().height=pixeles_altura/13;

		//btn empezar	
		btnEmpezar.getLayoutParams().width=(int) (((pixeles_anchura/4)*2.4));
		btnEmpezar.getLayoutParams().height=(int)(pixeles_anchura/5.8);
		//btn Pasar Nivel
		btnPasarNivel.getLayoutParams().width=(int) (((pixeles_anchura/4)*2.4));
		btnPasarNivel.getLayoutParams().height=(int)(pixeles_anchura/5.8);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)facil.getLayoutParams();
		layoutParams.setMargins(0, 0, pixeles_anchura/15, 0);
		facil.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)dificil.getLayoutParams();
		layoutParams2.setMargins(pixeles_anchura/25, 0, 0, 0);
		dificil.setLayoutParams(layoutParams2);

		//RL Pizarra
		RelativeLayout rlPizarra= (RelativeLayout) findViewById(R.id.rlPizarra);
		rlPizarra.getLayoutParams().width=((pixeles_anchura/7)*6);
		rlPizarra.getLayoutParams().height=((pixeles_altura/5)*2);
		rlJuegoFinalizado.getLayoutParams().width=((pixeles_anchura/7)*6);
		rlJuegoFinalizado.getLayoutParams().height=((pixeles_altura/5)*2);
		if(!Premium.getPremium())ScrollExplic.getLayoutParams().height=(int)(((pixeles_altura/6)*3.3));

		//Cuerdas de la pizarra
		ImageView cuerdas = (ImageView) findViewById(R.id.cuerdas_pizarra);		
		cuerdas.getLayoutParams().height=(int)(pixeles_anchura/8);
		cuerdas.getLayoutParams().width=(int)(pixeles_anchura/3);

		//AJUSTANDO EL ARTIVO O PASIVO EL TAMAÑO DE LOS TEXTVIEW EN FUNCIÓN DEL TAMAÑO DEL DISPOSITIVO
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		if(pulgadas>6){//tablets
			tvTime.setTextSize(2, 24);
			txtTime.setTextSize(2, 24);
			tvAciertos.setTextSize(2, 24);
			btnEmpezar.setTextSize(2, 34);
			btnPasarNivel.setTextSize(2, 34);
			txtCombo.setTextSize(2, 35);
			facil.setTextSize(2, 25);
			medio.setTextSize(2, 25);
			dificil.setTextSize(2, 25);
			PtsFinales.setTextSize(2, 42);
			MediaResp.setTextSize(2, 42);
			NivelFinal.setTextSize(2, 42);
			MaxBonus.setTextSize(2, 42);
			txtPtsFinales.setTextSize(2, 42);
			txtMediaResp.setTextSize(2, 42);
			txtNivelFinal.setTextSize(2, 42);
			txtMaxBonus.setTextSize(2, 42);
			TextView txt1=(TextView)findViewById(R.id.explic_memParejas);
			txt1.setTextSize(2,24);
			TextView txt2=(TextView)findViewById(R.id.comojugar_memParejas);
			txt2.setTextSize(2,26);
			txtpts_max.setTextSize(2,30); 
			pts_record.setTextSize(2,32);
			txtTiempoFinalizado.setTextSize(2,22);
		}
		else if((pixeles_altura<1000 && displayMetrics.densityDpi>=320) || (pixeles_anchura<1000 && displayMetrics.densityDpi>400)){//tipo x2 o superior.
			tvTime.setTextSize(2, 10);
			txtTime.setTextSize(2, 10);
			tvAciertos.setTextSize(2, 10);
			btnEmpezar.setTextSize(2, 14);
			btnPasarNivel.setTextSize(2, 14);
			txtCombo.setTextSize(2, 15);
			facil.setTextSize(2, 9);
			medio.setTextSize(2, 9);
			dificil.setTextSize(2, 9);
			PtsFinales.setTextSize(2, 18);
			MediaResp.setTextSize(2, 18);
			NivelFinal.setTextSize(2, 18);
			MaxBonus.setTextSize(2, 18);
			txtPtsFinales.setTextSize(2, 18);
			txtMediaResp.setTextSize(2, 18);
			txtNivelFinal.setTextSize(2, 18);
			txtMaxBonus.setTextSize(2, 18);
			TextView txt1=(TextView)findViewById(R.id.explic_memParejas);
			txt1.setTextSize(2,10);
			TextView txt2=(TextView)findViewById(R.id.comojugar_memParejas);
			txt2.setTextSize(2,12);
			txtpts_max.setTextSize(2,14);
			pts_record.setTextSize(2,16);
			
			android.widget.RelativeLayout.LayoutParams layoutParams3 = (android.widget.RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
			final float densidadPantalla=  getResources().getDisplayMetrics().density;
			int pixeles = (int) (densidadPantalla * 5.0f + 0.5f); //transformar a dp
			layoutParams3.setMargins(0, 0, 0, pixeles);
			btnEmpezar.setLayoutParams(layoutParams3);
			
			android.widget.RelativeLayout.LayoutParams layoutParams4 = (android.widget.RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
			layoutParams4.setMargins(0, 0, 0, -pixeles);
			rlDificultad.setLayoutParams(layoutParams4);
			
			btnPasarNivel.getLayoutParams().width=(int) (((pixeles_anchura/4)*2));
			btnPasarNivel.getLayoutParams().height=(int)(pixeles_altura/9.5);
			
			btnPasarNivel.setTextSize(2, 18);
			
			txtTiempoFinalizado.setTextSize(2,18);
		}else{
			if(pixeles_altura<800){
				android.widget.RelativeLayout.LayoutParams layoutParams4 = (android.widget.RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
				final float densidadPantalla=  getResources().getDisplayMetrics().density;
				int pixeles = (int) (densidadPantalla * 5.0f + 0.5f); //transformar a dp
				layoutParams4.setMargins(0, 0, 0, pixeles);
				btnEmpezar.setLayoutParams(layoutParams4);
				
				android.widget.RelativeLayout.LayoutParams layoutParams5 = (android.widget.RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
				layoutParams5.setMargins(0, 0, 0, -pixeles);
				rlDificultad.setLayoutParams(layoutParams5);
				
				btnPasarNivel.getLayoutParams().width=(int) (((pixeles_anchura/4)*2));
				btnPasarNivel.getLayoutParams().height=(int)(pixeles_altura/9.5);
				
				btnPasarNivel.setTextSize(2, 18);
				
				txtTiempoFinalizado.setTextSize(2,18);
			}
		}
		
		int altura= btnEmpezar.getLayoutParams().height;
		
		btnRanking.getLayoutParams().width=pixeles_anchura/6;
		btnRanking.getLayoutParams().height=(int)(altura*0.99);
	}

	//Coger la anchura (en pixel) de la pantalla
	private int getPixelsWidth(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}
	//Coger la altura (en pixel) de la pantalla
	private int getPixelsHeight(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.heightPixels;
	}
	//Coger las pulgadas de la pantalla
	private double getScreenInches(){
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// width and height are in pixels so calculate dpis for both dimensions.
		float widthDpi = metrics.xdpi;
		float heightDpi = metrics.ydpi;
		float widthPixels = metrics.widthPixels;
		float heightPixels = metrics.heightPixels;

		// we calculate the width and height in inches.
		double widthInches = widthPixels / widthDpi;
		double heightInches = heightPixels / heightDpi;

		// and we can calculate the diagonal size.
		double diagonalSize = Math.sqrt(
				(widthInches * widthInches)
				+ (heightInches * heightInches));

		//**************************  		Comprobación extra		***************

		//Si un dispositivo con menos de 800 píxeles de anchura da una diagonal superior a 6 pulgadas, se recalcula con densityDpi
		if(metrics.widthPixels<800 && diagonalSize>6){
			//calculo con los dpi generales de la pantalla.
			int dpis= metrics.densityDpi;
			double a= metrics.widthPixels;
			double b= metrics.heightPixels;

			// we calculate the width and height in inches.
			double x = a / dpis;
			double y = b / dpis;

			// and we can calculate the diagonal size.
			diagonalSize = Math.sqrt(
					(x * x)
					+ (y * y));
		}
		return diagonalSize;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(timer!=null)timer.cancel();
		
		if(!Premium.getPremium()){//hay que comprobar si tiene la versión premium
			//ANUNCIO PANTALLA COMPLETA
			if(JuegosJugados.getVariable() == 2){//comprobamos si ha pasado            2 juegos
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mostrarAnuncioInterstitial();
						JuegosJugados juego = new JuegosJugados();
						juego.setNumJuegos(0);
					}
				}, 50);
			}
			else{
				int juegojugados=JuegosJugados.getVariable();
				JuegosJugados juego = new JuegosJugados();
				juego.setNumJuegos(juegojugados+1);
			}
		}
	
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	//Implementación del Play Games	
	@Override
	public void onSignInFailed() {}

	@Override
	public void onSignInSucceeded() {}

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
		// onFinish reads this flag to skip the sound and vibration while the activity is in the
		// background.
		segundoPlano=true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		segundoPlano=false;
	}
}
