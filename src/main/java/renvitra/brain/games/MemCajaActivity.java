package renvitra.brain.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

public class MemCajaActivity extends BaseGameActivity {

	//Variable AdView
	private AdView adView;

	//variables de animaciones
	private Animation animBounce;
	private Animation animFadeout2;
	private Animation animTiempoTerminado;
	AnimationSet animationSet;

	//Variables de View
	private ImageView imgCaja;

	//variable para las fuentes
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private Typeface face;
	private Typeface faceTiza;

	//Variables RelativeLayout,ScrollView,botones,etc.
	private Button btnEmpezar;
	private Button btnRanking;
	private RelativeLayout rlPanelDeJuego;
	private RelativeLayout rlImagenes;
	private RelativeLayout rlOpcionesRespuesta;
	private RelativeLayout rlDificultad;
	private RelativeLayout rlTiempoTerminado;
	private RelativeLayout rlJuegoFinalizado;
	private TextView tvTime;
	private TextView txtTime;
	private TextView tvAciertos;
	private TextView pts_record;
	private TextView txtpts_max;
	private TextView txtTiempoFinalizado;
	private TextView PtsFinales;
	private TextView AciertosResp;
	private TextView FallosResp;
	private TextView MediaResp;
	private TextView txtPtsFinales;
	private TextView txtAciertosResp;
	private TextView txtFallosResp;
	private TextView txtMediaResp;
	private ScrollView ScrollExplic;

	//variables de apoyo para guardar puntuaciones
	private String nom_juego="mem_caja_facil";
	private int Dificultad=1;

	//variable que contabiliza los puntos obtenidos
	private int contPuntos = 0;
	private int contFallos = 0;
	private int contCorrectas = 0;

	//tiempo de juego
	private int tiempoDeJuego = 120000;

	//contador de tiempo
	private CountDownTimer timer;

	//SharedPreferences
	private SharedPreferences prefs;
	//variable que indica si el juego fue subido a Google Play Games
	private boolean puntuacionSubida = false;

	//variables necesarias para el resize
	private double inches;
	private int PixelsWidth;
	private int PixelsHeight;
	private int btnEmpezarXposition = 0;

	//Anuncio intersticial
	private InterstitialAd interstitial;
	private boolean logueado = false;

	//Variables para el sonido
	private boolean segundoPlano = false;
	private boolean Sonido;
	private boolean Vibracion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mem_caja);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean google_play=prefs.getBoolean("Google_play",true);
		// When Play Games is turned off in the settings, automatic sign-in is disabled.
		if(google_play==false) {getGameHelper().setMaxAutoSignInAttempts(0);}

		//sonido
		Vibracion = prefs.getBoolean("Vibracion", true);
		Sonido = prefs.getBoolean("Sonido", true);

		//establecemos la animación
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);

		//Creando la fuente personalizada
		face= Typeface.createFromAsset(getAssets(), LOCATION_PATH);
		faceTiza= Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
		btnEmpezar=(Button)findViewById(R.id.btnEmpezar);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

		//Implementando la sombra
		int shadowRadius = (int) (btnEmpezar.getTextSize()*0.07);
		btnEmpezar.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

		tvTime=(TextView)findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		shadowRadius = (int) (tvTime.getTextSize()*0.05);
		tvTime.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

		txtTime=(TextView)findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

		tvAciertos=(TextView)findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);

		//obtenemos el RelativeLayout
		rlDificultad=(RelativeLayout)findViewById(R.id.rlElegirDificultad);

		//obtenemos los pixels de la pantalla
		PixelsHeight=getPixelsHeight();
		PixelsWidth=getPixelsWidth();

		//obtenemos el tamaño de la pantalla en pulgadas
		inches = getScreenInches();

		//obtenemos el ScrollView de la explicación y aplicamos la fuente
		ScrollExplic=(ScrollView)findViewById(R.id.scrollExplic);
		TextView txtview_explic=(TextView)findViewById(R.id.explic);
		txtview_explic.setTypeface(face);
		txtview_explic.setPaintFlags(txtview_explic.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

		//aplicamos la fuente al txtview "como jugar"
		TextView txtview_comojugar=(TextView)findViewById(R.id.comojugar);
		txtview_comojugar.setTypeface(face);
		txtview_comojugar.setPaintFlags(txtview_comojugar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

		txtpts_max=(TextView)findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

		pts_record=(TextView)findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

		//obtenemos el botón de ranking
		btnRanking=(Button)findViewById(R.id.btnRanking);

		//obtenemos los RelativeLayouts
		rlPanelDeJuego=(RelativeLayout)findViewById(R.id.rlPanelDeJuego);
		rlImagenes=(RelativeLayout)findViewById(R.id.rlImagenes);
		rlOpcionesRespuesta=(RelativeLayout)findViewById(R.id.rlOpcionesRespuesta);
		rlTiempoTerminado=(RelativeLayout)findViewById(R.id.rlTiempoTerminado);
		txtTiempoFinalizado=(TextView)findViewById(R.id.txtTiempoFinalizado);
		txtTiempoFinalizado.setTypeface(face);
		rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizado);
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

		//redimensionamos los objetos
		resizeObjects();

		//llamamos al método para cargar el anuncio SOLO si la versión premium no fue comprada
		if(!Premium.getPremium()) {
			//Inicializamos los anuncios
			MobileAds.initialize(this, getString(R.string.admob_app_id));
			//llamamos al método para cargar el anuncio SOLO si la versión premium no fue comprada
			try{cargarAnuncio();} catch(Exception e){}
			// Only a counter value of 2 preloads the interstitial that finalizar or onBackPressed
			// will show.
			if(JuegosJugados.getVariable()==2){ try{AnuncioPantallaCompleta();} catch(Exception e){} }
		}

		imgCaja=(ImageView)findViewById(R.id.imgCaja);

		//redimensionamos la imagen de la caja dependiendo de la resolución de la pantalla
		imgCaja.getLayoutParams().width = PixelsWidth/2;
		imgCaja.getLayoutParams().height = PixelsWidth/2;

		//Método que lee las imagenes en assets
		String[] imagenes = readImages(this,"mem_caja");
		// The pool excludes the three feedback images, which are used only as tick and cross
		// marks. The pool must hold at least numImagenes (up to 6) entries, or sigPregunta's
		// get(i) throws.
		listaImagenes = new ArrayList<String>();
		//Eliminamos las 3 imagenes que no valen
		List<String> foo = new ArrayList<String>(Arrays.asList(imagenes));
		// The shuffle here only affects the pool order. sigPregunta reshuffles it every round
		// anyway.
		Collections.shuffle(foo);
		for (int i= 0;i<foo.size();i++){ if(!(foo.get(i).equals("mem_caja_acierto.png"))){if(!(foo.get(i).equals("mem_caja_acierto2.png"))){	if(!(foo.get(i).equals("mem_caja_error.png"))){listaImagenes.add(foo.get(i));}}}}

	}

	private void cargarAnuncio() {

		// Load an ad into the AdMob banner view.
		adView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest;
		// Personalized ads only when the stored choice is exactly "si". Otherwise the request
		// carries npa=1.
		if (prefs.getString("personalizedAds","").toString().equals("si")) {
			adRequest = new AdRequest.Builder().build();
		}else{
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		}
		adView.loadAd(adRequest);
	}

	private void AnuncioPantallaCompleta() {

		//comprobamos si hay sesión iniciada en Google Play Games
		if (logueado==false && isSignedIn() == true){
			logueado=true;
		}

		// Creamos el anuncio intersticial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

		// Preparar el anuncio intersticial
		AdRequest adRequest2;
		if (prefs.getString("personalizedAds","").toString().equals("si")) {
			adRequest2 = new AdRequest.Builder().build();
		}else{
			Bundle extras2 = new Bundle();
			extras2.putString("npa", "1");
			adRequest2 = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras2).build();
		}
		interstitial.loadAd(adRequest2);
	}

	private void mostrarAnuncioInterstitial() {
		// Comprobar si el anuncio intersticial se ha cargado satisfactoriamente y mostrarlo si es así
		try {
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}catch (Exception ignored){}
	}

	//método para empezar a jugar
	public void startGame(View v) {

		//Cargamos otro anuncio al empezar el juego SOLO si la versión premium no fue comprada
		if(!Premium.getPremium()) {if(JuegosJugados.getVariable()==2){AnuncioPantallaCompleta();}}

		rlTiempoTerminado.clearAnimation();
		rlTiempoTerminado.setVisibility(View.GONE);
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		ScrollExplic.setVisibility(View.GONE);
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		rlImagenes.removeAllViews();
		rlOpcionesRespuesta.removeAllViews();
		rlPanelDeJuego.setVisibility(View.VISIBLE);
		rlImagenes.setVisibility(View.VISIBLE);
		rlOpcionesRespuesta.setVisibility(View.VISIBLE);
		//obligamos a cancelar la animación en caso de que siga
		if (animationSet!=null){animationSet.cancel();}

		txtpts_max.setVisibility(View.GONE);
		pts_record.setVisibility(View.GONE);
		rlDificultad.setVisibility(View.GONE);
		tvAciertos.setVisibility(View.VISIBLE);

		// These are the starting move durations per difficulty, and the slow-down caps in the
		// answer handler use the same values.
		duracionAnimacion = 1500;
		contPuntos = 0;
		contCorrectas = 0;
		contFallos = 0;
		tvAciertos.setText(getString(R.string.puntos) + contPuntos);

		if (Dificultad==2){duracionAnimacion = 1200;}else if(Dificultad==3) {duracionAnimacion = 1000;}

		sigPregunta();

		createCountDownTimer();
	}

	//crea el contador de tiempo del tiempo de juego
	private void createCountDownTimer() {

		txtTime.setVisibility(View.VISIBLE);
		tvTime.setVisibility(View.VISIBLE);

		// A 1 ms interval asks for very frequent ticks, so the label follows the remaining time
		// closely.
		timer = new CountDownTimer(tiempoDeJuego, 1) {
			@Override
			public void onTick(long millisUntilFinished) {
				// The format assumes under 10 minutes, because a literal "0" is put before the
				// minutes. Example: 119500 ms gives 119 s, shown as "01:59".
				long seconds = millisUntilFinished/1000;
				int minutes = (int)(seconds/60);
				seconds -= (minutes*60);
				if(seconds<10){
					tvTime.setText("0"+minutes+":0"+String.valueOf(seconds));
				}else {
					tvTime.setText("0"+minutes+":"+String.valueOf(seconds));
				}
			}

			@Override
			public void onFinish() {
				// While the activity is paused, segundoPlano skips the vibration and sound, but
				// the game still ends.
				timer.cancel();

				//sonido y vibración
				if (segundoPlano==false) {
					//hacemos vibrar el teléfono al acabar el tiempo en caso de tener activada la opción
					if (Vibracion) {
						Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
						vibrator.vibrate(200);
					}
					//reproducimos un sonido al acabar el tiempo en caso de haberlo activado
					if (Sonido) {
						MediaPlayer mp = MediaPlayer.create(MemCajaActivity.this, R.raw.wrong);
						if (mp != null) {
							mp.start();
							// The player releases itself after playback, so each finished game
							// creates and frees one player.
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									mp.stop();
									mp.release();
								}});
						}
					}
				}

				//finalizamos el juego
				finalizar();
			}
		};
		timer.start();
	}

	/*     Algoritmo para el juego de memoria "Qué hay dentro del Baul"
    --------------------------------------------------------------
    |   DIFICULTAD (EN FUNCIÓN DE LA CANTIDAD DE ANIMACIONES)    |
    --------------------------------------------------------------
    - FÁCIL        -->    4 animaciones ------>  2 en la caja / 2 fuera de la caja
    - MEDIO        -->    5 animaciones ------>  2 en la caja / 3 fuera de la caja
    - DIFÍCIL      -->    7 animaciones ------>  3 en la caja / 4 fuera de la caja
     */

	private int cardsMovedIn;
	private int contSelects;
	private ArrayList<ImageView> cardsInBox;
	private ArrayList<ImageView> cards;
	private int duracionAnimacion;
	private ArrayList<String> nombresCartasInBox;
	private boolean todoAcertado;
	private int numIn;
	private int numOut;
	private int numImagenes;
	private ArrayList<String> listaImagenes;

	//Método para generar una pregunta
	private void sigPregunta(){
		rlImagenes.removeAllViews();
		rlOpcionesRespuesta.removeAllViews();
		cardsMovedIn = 0;
		contSelects = 0;
		todoAcertado = true;
		cardsInBox=new ArrayList<ImageView>();
		cards = new ArrayList<ImageView>();
		nombresCartasInBox=new ArrayList<String>();
		//barajar imagenes
		Collections.shuffle(listaImagenes);
		// numIn is the number of moves into the box, and numIn-numOut is how many cards end
		// inside, which is also how many answers the player may pick.
		if      (Dificultad==1) {numIn=4;numOut=2;}
		else if (Dificultad==2) {numIn=5;numOut=3;}
		else                    {numIn=7;numOut=4;}

		numImagenes=4;
		if (Dificultad==2)      {numImagenes=5;}
		else if (Dificultad==3) {numImagenes=6;}

		//especificando el tamaño de la imagen según las características del dispositivo
		int tamanioImagen=(int)(PixelsWidth/3.2);

		//creamos cada imagen centrada en el panel
		for (int i = 0; i < numImagenes; i++ ) {
			//creamos el ImageView para cada imagen
			ImageView img = new ImageView(this);

			//Definimos los parametros del Layout
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					tamanioImagen,tamanioImagen );

			//leemos la imagen de assets
			Bitmap myImg = null;
			try {
				// A failed read leaves the ImageView empty, but the card still takes part in the
				// sequence through its tag.
				myImg = readAssetsBitmap("mem_caja/" + listaImagenes.get(i));} catch (IOException e) {e.printStackTrace();}

			//Mostramos las imagenes en el ImageView
			img.setImageBitmap(myImg);
			img.setTag(listaImagenes.get(i));

			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			img.setLayoutParams(params);

			rlImagenes.addView(img);
			cards.add(img);
		}

		crearSeguencia();
	}

	/**
	 * Moves one card into or out of the box with a vertical translation, and the end of each move
	 * calls crearSeguencia, so the moves chain one after another until the sequence ends. The
	 * lists are updated when the move starts, not when it ends, so crearSeguencia always sees the
	 * state after the move.
	 */
	private void animacion(boolean movingIn){
		Random rand = new Random();

		// Add individual animations to the set
		animationSet = new AnimationSet(true);
		TranslateAnimation translate;
		ImageView actualCard;

		int top = 0;
		if(movingIn){
			// Only cards still outside the box can be picked here. crearSeguencia never asks for a
			// move in while cards is empty, because with cardsInBox below numIn-numOut at least
			// one of the numImagenes cards is still outside.
			int ran = rand.nextInt(cards.size());
			actualCard = cards.get(ran);
			cardsMovedIn++;
			int pixelsDiff = (imgCaja.getLayoutParams().height - actualCard.getLayoutParams().height);
			// The distance is measured from the box top to the panel top, plus the card height,
			// plus twice the size difference between box and card. Example: box 540 px and card
			// 337 px give pixelsDiff 203. With box top 600 and panel top 100, the card travels
			// 500+337+406 = 1243 px upward.
			int from_ytoValue = (int) ( imgCaja.getTop() - rlPanelDeJuego.getTop() + actualCard.getLayoutParams().height + pixelsDiff *2);
			translate = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, top, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, - from_ytoValue);
			cardsInBox.add(actualCard);
			cards.remove(actualCard);
			nombresCartasInBox.add(actualCard.getTag().toString());
		}else{
			// The caller only moves a card out when cardsInBox is not empty. Either the box holds
			// more than numIn-numOut cards, or it holds at least 2 on the random branch.
			int ran = rand.nextInt(cardsInBox.size());
			actualCard = cardsInBox.get(ran);
			int pixelsDiff = (imgCaja.getLayoutParams().height - actualCard.getLayoutParams().height);
			int from_ytoValue = (int) ( imgCaja.getTop() - rlPanelDeJuego.getTop() + actualCard.getLayoutParams().height + pixelsDiff*2);
			translate = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, top, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, from_ytoValue);
			cards.add(actualCard);
			cardsInBox.remove(actualCard);
			// This removes only the first matching name. That is enough because each tag is a
			// distinct asset file name taken from listaImagenes.
			nombresCartasInBox.remove(actualCard.getTag().toString());
		}

		//define duration
		translate.setDuration(duracionAnimacion);
		// fillAfter keeps the card at its end position. The layout position never changes, so
		// every move is measured from the centre of rlImagenes.
		translate.setFillAfter(true);

		// Add animations to the animationSet
		animationSet.addAnimation(translate);
		actualCard.setAnimation(animationSet); // set animationSet to the card

		animationSet.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//start next animation
				crearSeguencia();

			}
		});
	}

	/**
	 * Shows the same numImagenes images used in the round, in a new random order, as one clickable
	 * row.
	 */
	private void mostrarRespuestas(){
		final ArrayList<String> imagenes = new ArrayList<String>();
		for (int i = 0; i < numImagenes; i++ ) {
			imagenes.add(listaImagenes.get(i));
		}
		//barajar imagenes
		Collections.shuffle(imagenes);

		//especificando el tamaño de la imagen según las características del dispositivo
		int tamanioImagen;

		// PixelsWidth/numImagenes is integer division before the scale is applied. Example: 1080/4
		// = 270, and 270*0.95 gives 256 px.
		if(PixelsHeight < 700 && Dificultad==1){tamanioImagen=(int)(PixelsWidth/numImagenes*0.9);}
		else												   {tamanioImagen=(int)(PixelsWidth/numImagenes*0.95);}

		//creamos cada imagen de respuesta en fila
		for (int i = 0; i < imagenes.size(); i++ ) {
			//creamos el ImageView para cada imagen
			final ImageView img = new ImageView(this);

			//Definimos los parametros del Layout
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tamanioImagen,tamanioImagen);

			//leemos la imagen de assets
			Bitmap myImg = null;
			try {
				myImg = readAssetsBitmap("mem_caja/" + imagenes.get(i));} catch (IOException e) {e.printStackTrace();}

			//Mostramos las imagenes en el ImageView
			img.setImageBitmap(myImg);
			img.setTag(imagenes.get(i));

			//calculamos el margen entre imagen e imagen para mostrarla centrada justificada
			params.setMargins(i*tamanioImagen+(int)(PixelsWidth/numImagenes-PixelsWidth/numImagenes*0.98)*i,0,0,0);

			params.addRule(RelativeLayout.CENTER_VERTICAL);
			img.setLayoutParams(params);

			rlOpcionesRespuesta.addView(img);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The count goes up on every click, but only the first numIn-numOut clicks are
					// scored. Each scored image is disabled, so it cannot be counted twice.
					contSelects++;

					//comprobamos que se han seleccionado todas las imagenes ó no
					if (numIn-numOut>=contSelects) {

						//Comprobamos el resultado
						if (nombresCartasInBox.contains(img.getTag().toString())){

							contCorrectas++;
							// A correct pick adds 150 points. A wrong pick subtracts 100, and the
							// total is floored at 0.
							contPuntos=contPuntos + 150;
							tvAciertos.setText(getString(R.string.puntos)+contPuntos);

							//mostramos el Checkbox verde porque es correcta
							ImageView check=new ImageView(MemCajaActivity.this);
							Bitmap myImg2 = null;
							try {
								myImg2 = readAssetsBitmap("mem_caja/mem_caja_acierto2.png");} catch (IOException e) {e.printStackTrace();}

							//Mostramos las imagenes en el ImageView
							check.setImageBitmap(myImg2);
							check.setLayoutParams(img.getLayoutParams());
							rlOpcionesRespuesta.addView(check);

							//desabilitamos la imagen para que no se pueda marcar más
							img.setEnabled(false);

							// The round ends on the last allowed pick. If every pick was right,
							// the next round's moves get 100 ms faster. Otherwise they get 100 ms
							// slower, capped at the starting duration for the difficulty (1500,
							// 1200 or 1000). The duration never drops below 0.
							if (numIn-numOut==contSelects) {

								//validamos que todo sea correcto para aumentar la velocidad de la animación
								if(todoAcertado){

									duracionAnimacion = Math.max(0, duracionAnimacion-100);

								}else{	//disminuimos la velocidad de la animación

									duracionAnimacion = duracionAnimacion+100;

									if      (Dificultad==1 && duracionAnimacion>1500 ){duracionAnimacion=1500;}
									else if (Dificultad==2 && duracionAnimacion>1200 ){duracionAnimacion=1200;}
									else if (Dificultad==3 && duracionAnimacion>1000 ){duracionAnimacion=1000;}

								}

								//cargamos la siguiente pregunta
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										rlOpcionesRespuesta.removeAllViews();
										sigPregunta();
									}
								}, 500);
							}

						}else{ //ha fallado

							// Marks the round as not fully correct. The speed-up branch above then
							// stays unused for this round, even if the final pick is right.
							todoAcertado = false;

							//contabilizamos el fallo
							contFallos++;

							//hacemos vibrar el teléfono al fallar en caso de tener activada la opción
							if (Vibracion) {
								Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
								vibrator.vibrate(200);
							}

							//operación para restar puntos por fallo
							contPuntos=contPuntos - 100;

							if (contPuntos<=0){contPuntos=0;}

							tvAciertos.setText(getString(R.string.puntos)+contPuntos);

							//mostramos el icono de Error porque es errónea
							ImageView check=new ImageView(MemCajaActivity.this);
							Bitmap myImg2 = null;
							try {
								myImg2 = readAssetsBitmap("mem_caja/mem_caja_error.png");} catch (IOException e) {e.printStackTrace();}

							//Mostramos las imagenes en el ImageView
							check.setImageBitmap(myImg2);
							check.setLayoutParams(img.getLayoutParams());
							rlOpcionesRespuesta.addView(check);

							//desabilitamos la imagen para que no se pueda marcar más
							img.setEnabled(false);

							// A wrong final pick always slows the next round by 100 ms, with the
							// same cap per difficulty.
							if (numIn-numOut==contSelects) {

								//disminuimos la velocidad de la animación
								duracionAnimacion = duracionAnimacion+100;

								if      (Dificultad==1 && duracionAnimacion>1500 ){duracionAnimacion=1500;}
								else if (Dificultad==2 && duracionAnimacion>1200 ){duracionAnimacion=1200;}
								else if (Dificultad==3 && duracionAnimacion>1000 ){duracionAnimacion=1000;}

								//cargamos la siguiente pregunta
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										rlOpcionesRespuesta.removeAllViews();
										sigPregunta();
									}
								}, 500);
							}

						}
					}
				}
			});
		}
	}

	/**
	 * Selecciona la siguiente animación válida o, si la secuencia ha terminado, muestra las respuestas
	 */
	private boolean crearSeguencia(){
		// Ends the sequence once numIn moves in have happened and the box holds exactly
		// numIn-numOut cards, which is 2 on easy (4-2), 2 on medium (5-3) and 3 on hard (7-4).
		// Until the box holds 2 cards, cards only move in. After that the direction is random,
		// except that an empty outside list forces a move out. Once numIn moves in are reached,
		// the remaining moves steer the box count toward the target.
		Random rand = new Random();
		// Order matters: the end checks come first, so no further move is started once the target
		// count is met.
		if (cardsMovedIn >= numIn && cardsInBox.size()== numIn-numOut) {
			mostrarRespuestas();
			return false;
		}else if (cardsMovedIn >= numIn && cardsInBox.size() > numIn-numOut) {
			animacion(false);
			return true;
		}else if (cardsMovedIn >= numIn && cardsInBox.size() < numIn-numOut) {
			animacion(true);
			return true;
		}else if (cardsInBox.size() < 2) {
			animacion(true);
			return true;
		}else if (cards.size() == 0) {
			animacion(false);
		}else if (rand.nextBoolean()) {
			animacion(true);
		}else {
			animacion(false);
		}

		return true;
	}

	/*
    Método que contiene las acciones necesarias para finalizar el juego
     */
	private void finalizar() {

		tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		tvAciertos.setVisibility(View.INVISIBLE);

		rlImagenes.removeAllViews();
		rlOpcionesRespuesta.removeAllViews();

		//cancelamos la animación
		animationSet.cancel();

		rlPanelDeJuego.setVisibility(View.INVISIBLE);
		rlImagenes.setVisibility(View.INVISIBLE);
		rlOpcionesRespuesta.setVisibility(View.INVISIBLE);
		rlTiempoTerminado.setVisibility(View.VISIBLE);

		//Aplicando el tiempo terminado
		txtTiempoFinalizado.startAnimation(animTiempoTerminado);

		// Waits 1 s so the time-up zoom can play before the overlay fades out. The ad count and
		// the final score are handled only after the fade ends.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				rlTiempoTerminado.startAnimation(animFadeout2);
				animFadeout2.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}
					@Override
					public void onAnimationEnd(Animation animation) {

						//Mostramos el anuncio al terminar el juego SOLO si la versión premium no fue comprada
						if(!Premium.getPremium()) {
							// The counter cycles 0, 1, 2. At 2 the interstitial is shown and the
							// counter goes back to 0, so an ad appears every third finished or
							// abandoned game. The same counter decides whether onCreate and
							// startGame preload an interstitial.
							if(JuegosJugados.getVariable()==2){
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										mostrarAnuncioInterstitial();
										new JuegosJugados().setNumJuegos(0);
									}
									}, 100);
							}else{
								int juegosAcumulados =JuegosJugados.getVariable();
								juegosAcumulados++;
								new JuegosJugados().setNumJuegos(juegosAcumulados);
							}
						}
						mostrarPuntuacionFinal();
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
			}
		}, 1000);
	}

	/*
	Muestra el menú final en pantalla junto con la puntuación obtenida
	 */
	private void mostrarPuntuacionFinal() {

		if (isSignedIn() == true){

			//Subimos la puntuación
			subirPuntuacionPlayGame();

		}else{
			//actualizamos el sharedPreferences
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("todoSubido", "false");
			editor.commit();
		}

		txtTiempoFinalizado.setVisibility(View.GONE);
		rlTiempoTerminado.setVisibility(View.GONE);
		rlJuegoFinalizado.setVisibility(View.VISIBLE);
		rlJuegoFinalizado.startAnimation(animBounce);

		txtPtsFinales.setText(String.valueOf(contPuntos));
		txtAciertosResp.setText(String.valueOf(contCorrectas));
		txtFallosResp.setText(String.valueOf(contFallos));

		//calculamos la media para mostrarla en %
		int result = contCorrectas+contFallos;
		// The hit rate is hits over all scored picks. Example: 3 right and 1 wrong give 75%.
		Double media = Double.valueOf( (double) contCorrectas / result * 100 );
		int mediaFinal= (int) Math.round(media);
		txtMediaResp.setText(String.valueOf(mediaFinal)+"%");

		btnEmpezar.setVisibility(View.VISIBLE);

		//añadimos márgenes si es versión premium
		if (Premium.getPremium()) {
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();

			if (PixelsHeight < 350) {
				//añadimos el margen de abajo
				params2.setMargins(0, 0, 0, PixelsHeight / 10);
			} else if (PixelsHeight < 500) {
				//añadimos el margen de abajo
				params2.setMargins(0, 0, 0, PixelsHeight / 7);
			} else {
				//añadimos el margen de abajo
				params2.setMargins(0, 0, 0, PixelsHeight / 6);
			}
			btnEmpezar.setLayoutParams(params2);
		}

		if (isSignedIn() == true || logueado) {

			logueado=true;

			//Cambiando margenes del boton para que no se superponga con el botón de ranking
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			// The button's first left position is recorded only once. Later games shift it from
			// that same base by one twelfth of the width, so the offset does not add up across
			// games.
			int bottom = params2.bottomMargin;
			int left = btnEmpezar.getLeft();
			if (btnEmpezarXposition==0){btnEmpezarXposition=left;}

			//colocamos aligh a la izquierda
			params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			//añadimos el margen de la izquierda
			params2.setMargins(btnEmpezarXposition-getPixelsWidth()/12,0,0,bottom);
			btnEmpezar.setLayoutParams(params2);

			btnRanking.setVisibility(View.VISIBLE);

			btnRanking.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if(Dificultad==1) {
						String leaderboard = getString(R.string.leaderboard_whats_inside_easy);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard),RC_UNUSED);
					}else {
						if (Dificultad == 2) {
							String leaderboard = getString(R.string.leaderboard_whats_inside_medium);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard),RC_UNUSED);
						}else{
							String leaderboard = getString(R.string.leaderboard_whats_inside_hard);
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboard),RC_UNUSED);
						}
					}
				}
			});
		}

		RelativeLayout.LayoutParams paramsDificultad = (RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
		paramsDificultad.addRule(RelativeLayout.BELOW,R.id.pts_record);
		paramsDificultad.setMargins(0,0,0,0);
		rlDificultad.setLayoutParams(paramsDificultad);

		rlDificultad.setVisibility(View.VISIBLE);
		txtpts_max.setVisibility(View.VISIBLE);
		pts_record.setVisibility(View.VISIBLE);
		// One local record per difficulty name. A new record is written only when the score beats
		// the stored one, or when there is none and the score is above 0.
		Juego juego=recuperarPunt(nom_juego);
		if (juego==null){
			if (contPuntos==0){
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
		}else{
			if (Integer.valueOf(juego.getMax_puntuacion())<contPuntos){
				ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);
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
		// Reset so the next game's record is not marked as uploaded unless it is submitted again.
		puntuacionSubida = false;

	}

	//subir puntuación Play Game
	private void subirPuntuacionPlayGame(){

		if(Dificultad==1){Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_whats_inside_easy),contPuntos);}
		else{
			if(Dificultad==2){Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_whats_inside_medium),contPuntos);}
			else{Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_whats_inside_hard),contPuntos);}
		}
		// Stored with the local record in punt_subida as the text "true" or "false".
		puntuacionSubida = true;
	}

	/*
	Guarda la puntuación del juego en la BBDD
	 */
	public void guardarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {

		String nombreBD = "Puntuaciones";
		CrearBaseDeDatos creartablas = new CrearBaseDeDatos(this, nombreBD,null,CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase db = creartablas.getWritableDatabase();

		db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
				"VALUES ('"+nom_juego+"','"+max_puntuacion+"','"+punt_subida+"')");

		db.close();
	}

	/*
	Actualiza el nuevo record en caso de existir en la BBDD
	 */
	public void ActualizarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida) {

		String nombreBD = "Puntuaciones";
		CrearBaseDeDatos creartablas = new CrearBaseDeDatos(this, nombreBD,null,CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase db = creartablas.getWritableDatabase();

		db.execSQL("UPDATE puntuaciones SET max_punt='"+max_puntuacion+"',punt_subida='"+punt_subida+"' WHERE nom_juego='"+nom_juego+"'");

		db.close();
	}

	/*
	 * Recuperar puntuación
	 * */
	private Juego recuperarPunt(String nom_juego) {

		String nombreBD = "Puntuaciones";
		CrearBaseDeDatos creartablas = new CrearBaseDeDatos(this, nombreBD,null,CrearBaseDeDatos.getVersionBBDD());
		SQLiteDatabase db = creartablas.getWritableDatabase();


		// Columns 1 to 3 are read as name, best score and upload flag. If several rows match, the
		// last one wins.
		Cursor cursor=db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego='"+nom_juego+"'" , null);
		Juego juego=null;
		if (cursor.moveToFirst()){
			do{
				juego=new Juego();
				juego.setNom_juego(cursor.getString(1));
				juego.setMax_puntuacion(cursor.getString(2));
				// The flag is stored as text, so only the exact string "true" counts as uploaded.
				juego.setPunt_subida(cursor.getString(3).equals("true"));
			}while(cursor.moveToNext());
		}
		db.close();
		return juego;
	}

	//Método que lee todas las imagenes de la carpeta assets
	String[] readImages(Context context, String carpetaImagenes) {
		String[] fileList = null;
		try {
			AssetManager assets = context.getResources().getAssets();
			fileList = assets.list(carpetaImagenes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileList;
	}
	//Método que lee la imagen de la carpeta assets a partir de una ruta especificada
	public Bitmap readAssetsBitmap(String archive) throws IOException {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			// inPurgeable is set on the decode options. Both a failed open and a null decode are
			// reported as IOException, so callers handle one exception type.
			Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(archive),null,options);
			if (bitmap!=null) return bitmap;
			else throw new IOException("File cannot be opened: It's value is null");
		} catch (IOException ioe) {
			throw new IOException("File cannot be opened: " +ioe.getMessage());
		}
	}

	/*
		Método para marcar el check de dificultad de juego fácil
	 */
	public void checkedFacil(View v){
		CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
		CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
		CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);

		checkFacil.setChecked(true);
		checkMedio.setChecked(false);
		checkDificil.setChecked(false);

		Dificultad=1;
		// nom_juego selects the local record row, and Dificultad selects the leaderboard, timing
		// and card counts.
		nom_juego="mem_caja_facil";
	}

	/*
		Método para marcar el check de dificultad de juego medio
	 */
	public void checkedMedio(View v){
		CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
		CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
		CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);

		checkFacil.setChecked(false);
		checkMedio.setChecked(true);
		checkDificil.setChecked(false);

		Dificultad=2;
		nom_juego="mem_caja_medio";
	}

	/*
		Método para marcar el check de dificultad de juego difícil
	 */
	public void checkedDificil(View v){
		CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
		CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
		CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);

		checkFacil.setChecked(false);
		checkMedio.setChecked(false);
		checkDificil.setChecked(true);

		Dificultad=3;
		nom_juego="mem_caja_dificil";
	}

	@SuppressWarnings("deprecation")
	private void resizeObjects() {

		//Obtenemos la barra superior y le pasamos el tamaño de pantalla
		RelativeLayout rlbarraTiempo=(RelativeLayout)findViewById(R.id.rlbarraTiempo);
		rlbarraTiempo.getLayoutParams().height = PixelsHeight / 13;

		btnEmpezar.getLayoutParams().width = (int) ((PixelsWidth/4)*2.4);
		btnEmpezar.getLayoutParams().height = (int)(PixelsWidth/5.8);

		//Redimensionado el RelativeLayout de la pizarra
		RelativeLayout rl_pizarra=(RelativeLayout)findViewById(R.id.rlPizarra);

		//definimos ancho y altura para la pizarra
		rl_pizarra.getLayoutParams().width = PixelsWidth / 7 * 6;
		rl_pizarra.getLayoutParams().height = PixelsHeight / 5 * 2;
		rlJuegoFinalizado.getLayoutParams().width = PixelsWidth / 7 * 6;
		rlJuegoFinalizado.getLayoutParams().height = PixelsHeight / 5 * 2;
		if(!Premium.getPremium()) {ScrollExplic.getLayoutParams().height = PixelsHeight /5* 3;}

		//obtenemos los checkbox y aplicamos las fuentes
		CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
		CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
		CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);
		checkFacil.setTypeface(face);
		checkFacil.setPaintFlags(checkFacil.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		checkMedio.setTypeface(face);
		checkMedio.setPaintFlags(checkMedio.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
		checkDificil.setTypeface(face);
		checkDificil.setPaintFlags(checkDificil.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

		//añadimos margenes al checkFacil
		RelativeLayout.LayoutParams paramMarginCheckFacil = (RelativeLayout.LayoutParams)checkFacil.getLayoutParams();
		paramMarginCheckFacil.setMargins(0,0,PixelsWidth/15,0);
		checkFacil.setLayoutParams(paramMarginCheckFacil);

		//añadimos margenes al checkDificil
		RelativeLayout.LayoutParams paramMarginCheckDificil = (RelativeLayout.LayoutParams)checkDificil.getLayoutParams();
		paramMarginCheckDificil.setMargins(PixelsWidth/25,0,0,0);
		checkDificil.setLayoutParams(paramMarginCheckDificil);

		ImageView imgCuerdasPizarra = (ImageView) findViewById(R.id.cuerdas_pizarra);

		imgCuerdasPizarra.getLayoutParams().height = PixelsWidth/8;
		imgCuerdasPizarra.getLayoutParams().width = PixelsWidth/3;

		//obtenemos la resolución
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		//Pantallas de más de 6 pulgadas: textos más grandes
        if      (inches>6) {
            //cambiamos tamaño de los textos de la pantalla
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
		    txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
			TextView explic =(TextView)findViewById(R.id.explic);explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			TextView comojugar =(TextView)findViewById(R.id.comojugar);comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);

		}else {
			//SI es una resolución pequeña y de densidad alta le disminuimos el texto
			if (PixelsHeight < 1000 && metrics.densityDpi>=320 || PixelsWidth < 1000 && metrics.densityDpi>400) {
				//cambiamos tamaño de los textos de la pantalla
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				TextView explic =(TextView)findViewById(R.id.explic);explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				TextView comojugar =(TextView)findViewById(R.id.comojugar);comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);

			}else if (PixelsHeight < 800){

				RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
				//añadimos el margen de abajo
				params2.setMargins(0, 0, 0, (int)(5 * getResources().getDisplayMetrics().density + 0.5f));
				btnEmpezar.setLayoutParams(params2);

				txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			}
		}
		// Read after any size change above, so the ranking button matches the start button height.
		int heightBoton = btnEmpezar.getLayoutParams().height;
		btnRanking.getLayoutParams().width = PixelsWidth/6;
		btnRanking.getLayoutParams().height= (int)(heightBoton*0.99);
	}

	/*
	Devuelve el ancho de la pantalla en pixeles
	 */
	private int getPixelsWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.widthPixels;
	}

	/*
	Devuelve el alto de la pantalla en pixeles
	 */
	private int getPixelsHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm.heightPixels;
	}

	/**
	 * Diagonal size in inches from pixels over dpi. Example: 1080x1920 at 480 dpi gives 2.25 and 4
	 * inches, so a diagonal of about 4.59.
	 */
	private double getScreenInches(){
		// Obtenemos el tamaño en dpi de la pantalla
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		double x = Math.pow(metrics.widthPixels/metrics.xdpi,2);
		double y = Math.pow(metrics.heightPixels/metrics.ydpi,2);
		double screenInches = Math.sqrt(x+y);


		//SI el ancho en pixeles es inferior a 800 es una resolución pequeña y de densidad alta
		if (metrics.widthPixels<800  && screenInches>6){

			double pulgadas = metrics.densityDpi;
			double pulgadasAncho =  metrics.widthPixels / pulgadas;
			double pulgadasAlto = metrics.heightPixels / pulgadas;

			x = Math.pow(pulgadasAncho,2);
			y = Math.pow(pulgadasAlto,2);

			screenInches = Math.sqrt(x+y);

		}

		return screenInches;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// The timer is null if no game was started.
		if (timer!=null) {
			timer.cancel();
		}

		//Cargamos otro anuncio al salir del juego SOLO si la versión premium no fue comprada
		if(!Premium.getPremium()) {
			// Leaving the game counts toward the same every-third-game ad cycle as finishing it.
			if(JuegosJugados.getVariable()==2){
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mostrarAnuncioInterstitial();
						new JuegosJugados().setNumJuegos(0);
					}
				}, 50);
			}else{
				int juegosAcumulados =JuegosJugados.getVariable();
				juegosAcumulados++;
				new JuegosJugados().setNumJuegos(juegosAcumulados);
			}
		}

		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	//IMPLEMENTO PLAY GAME
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	//Códigos de petición para Google Play Games
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;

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
		// Read by the timer's onFinish to skip sound and vibration in the background.
		segundoPlano = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		segundoPlano = false;
	}

}
