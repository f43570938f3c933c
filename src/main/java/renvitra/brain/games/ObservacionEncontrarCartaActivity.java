/*
 * Runs a timed search game: the player sees one target card and taps every copy of it in a grid of
 * randomly drawn cards before 90 seconds run out. startGame resets the counters, picks the target
 * with crearCartaBuscar, builds the grid with crearPanel and starts the countdown. Each card's tap
 * handler updates the shared score fields, and finding the last copy rebuilds the grid with a new
 * target. When time ends, finalizar plays the time-over animations and then mostrarPuntuacionFinal
 * submits to a Play Games leaderboard when signed in and keeps the best score in a local SQLite
 * table. For non-premium users a shared games-played counter decides when an interstitial ad is
 * loaded and shown.
 */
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
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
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

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

public class ObservacionEncontrarCartaActivity extends BaseGameActivity {
	
    private TextView txtTime,tvTime,tvAciertos,tvPunt,txtpts_max,pts_record;
    /**
     * Game length in milliseconds; startGame sets it to 90000 before each countdown is created.
     */
    private long tiempoDeJuego;
    private CountDownTimer timer;
    private String cartaABuscar; 									   //Aquí almacenamos el nombre de la imagen a encontrar
    private ArrayList<String> listaImagenes;                           //Lista con todos los nombres de las cartas
    private Animation animAciertos,animBounce,animBlink,animFadeout2,animTiempoTerminado;
    private SharedPreferences prefs;
    private boolean Vibracion,Sonido;
    /**
     * Both are reset by crearPanel, so they count only copies of the target in the current grid,
     * not across the whole game.
     */
    private int    numCartasAEncontrar,cartasEncontradas;      //Numero de cada carta que tenemos que encontrar
    private RelativeLayout rlPanelDeJuego,rlJuegoFinalizado,rlTiempoTerminado;
    private Typeface face,faceTiza;
    private ImageView imgCartaBuscar;
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private Button btnEmpezar,btnRanking;
	private InterstitialAd interstitial;
	private AdView adView;
	/**
	 * contPuntos and contCompletado carry across grid rebuilds and are reset only in startGame, so
	 * they hold the whole game's score and number of hits.
	 */
	private int PixelsWidth,PixelsHeight,contPuntos,contCompletado;
	private double inches;
	private TextView PtsFinales,NumEncontrados,Velocidad,txtPtsFinales,txtNumEncontrados,txtVelocidad;
	private String nom_juego="obs_enc_carta";
	private ScrollView ScrollExplic;
	private TextView txtTiempoFinalizado;
	/**
	 * puntuacionSubida records whether this game's score reached the leaderboard and is written
	 * into the local table; segundoPlano is true between onPause and onResume and silences the
	 * end-of-time feedback.
	 */
	private boolean puntuacionSubida=false,segundoPlano=false;
	/**
	 * Left coordinate of the start button before it is first moved for the ranking button; 0 means
	 * not yet captured.
	 */
	private int btnEmpezarXposition=0;
	/**
	 * Once set it stays true, so the ranking button keeps appearing even if isSignedIn later
	 * reports false.
	 */
	private boolean logueado=false; //Estoy logueado?
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_observacion_encontrar_carta);	
		//Recuperamos los datos de sonido y vibracion de la configuracion
		prefs =  PreferenceManager.getDefaultSharedPreferences(this);

		//Si el usuario ha decidido no iniciar sesion en el login while(signIn)
		boolean google_play = prefs.getBoolean("Google_play", true); //por defecto vale true
		// With the preference off, no automatic sign-in attempts are made; the default true leaves
		// the helper's own limit in place.
		if(google_play == false) getGameHelper().setMaxAutoSignInAttempts(0);
		
		Vibracion = prefs.getBoolean("Vibracion", true);
		Sonido = prefs.getBoolean("Sonido", true);
		animAciertos = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_aciertos);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);
		animBlink= AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);
		animFadeout2= AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_out);
		animTiempoTerminado= AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_tiempo_terminado);
		
		face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
		
		btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		// Shadow radius and offset scale with the text, 7% of its size; for 60 px text that is
		// (int)4.2 = 4 px.
		int sombra=(int) (btnEmpezar.getTextSize()*0.07);
		btnEmpezar.setShadowLayer(sombra,sombra, sombra, Color.BLACK);
		
		tvTime = (TextView) findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		sombra=(int) (tvTime.getTextSize()*0.05);
		tvTime.setShadowLayer(sombra,sombra, sombra, Color.BLACK);
		
		txtTime = (TextView) findViewById(R.id.txttime);
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(sombra,sombra, sombra, Color.BLACK);
		
		tvAciertos = (TextView) findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(sombra,sombra, sombra, Color.BLACK);

		tvPunt = (TextView) findViewById(R.id.puntos);
		
		PixelsHeight= getPixelsHeight(); //pixels Height
		PixelsWidth= getPixelsWidth();  //pixels Width
		
		//calculamos la resolucion en pulgadas 
		inches = getScreenInches();

		// Pushes the floating points label a quarter of the screen down, e.g. 480 px on a 1920 px
		// tall screen.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvPunt.getLayoutParams();
        params.setMargins(0, PixelsHeight/4, 0, 0);
        tvPunt.setLayoutParams(params);
		
		ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
		TextView explic = (TextView) findViewById(R.id.explic);
		explic.setTypeface(face);
		explic.setPaintFlags(explic.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

		TextView comojugar = (TextView) findViewById(R.id.comojugar);
		comojugar.setTypeface(face);
		comojugar.setPaintFlags(comojugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		txtpts_max = (TextView) findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		pts_record = (TextView) findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		btnRanking = (Button) findViewById(R.id.btnRanking);
		
		rlPanelDeJuego = (RelativeLayout) findViewById(R.id.rlPanelDeJuego);
		rlTiempoTerminado = (RelativeLayout) findViewById(R.id.rlTiempoTerminado);
		txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
		txtTiempoFinalizado.setTypeface(face);
		rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizado);
		PtsFinales = (TextView) findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		NumEncontrados = (TextView) findViewById(R.id.NumEncontrados);
		NumEncontrados.setTypeface(faceTiza);
		Velocidad = (TextView) findViewById(R.id.Velocidad);
		Velocidad.setTypeface(faceTiza);
		txtPtsFinales = (TextView) findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		txtNumEncontrados = (TextView) findViewById(R.id.txtNumEncontrados);
		txtNumEncontrados.setTypeface(faceTiza);
		txtVelocidad = (TextView) findViewById(R.id.txtVelocidad);
		txtVelocidad.setTypeface(faceTiza);
		
		  //MOBILE ADS
        resizeObjects();
        if(Premium.getPremium()==false){
        	MobileAds.initialize(this, getString(R.string.admob_app_id));
        	try {cargarAnuncio();} catch (Exception e) {}
        	// A counter value of 2 means this is the game where the interstitial is shown at the
        	// end, so it starts loading now.
        	if(JuegosJugados.getVariable()==2){
        			try {AnuncioPantallaCompleta();} catch (Exception e) {}
    		}
        }
        
      //Cargamos todas las imagenes.
        String[] todas = readImages(this, "mem_caja");
        // Only the playable cards go into listaImagenes; the four marker images for hits, errors
        // and "more" are left out.
        listaImagenes = new ArrayList<>(); 
        List<String> myList = new ArrayList<String>(Arrays.asList(todas));
		// Shuffling changes which five cards are used each time the activity opens, because
		// crearCartaBuscar and crearPanel only ever pick from indexes 0 to 4.
		Collections.shuffle(myList); //Barajamos 
        for(int i=0;i<myList.size();i++){
        	if( !myList.get(i).equals("mem_caja_acierto.png") && !myList.get(i).equals("mem_caja_acierto2.png") && !myList.get(i).equals("mem_caja_error.png") && !myList.get(i).equals("mem_caja_mas.png"))listaImagenes.add(myList.get(i));
        }//Cargamos las imagenes en el arraylist
        
      //Panel para que se seleccione la carta a buscar
        imgCartaBuscar = (ImageView) findViewById(R.id.imgCartaBuscar);
	}
	
	/**
	 * Creates and starts the countdown for tiempoDeJuego and keeps it in timer so onBackPressed
	 * can cancel it; onFinish ends the game through finalizar.
	 */
	private void createCountDownTimer(){
	    // A 1 ms tick interval asks for as-often-as-possible updates; onTick only redraws the
	    // mm:ss text.
	    timer = new CountDownTimer(tiempoDeJuego, 1) {

	    	@Override
	        public void onTick(long millisUntilFinished) {
	        	
	    		long millis = millisUntilFinished;
	    		String hms = "";
	    			// Whole seconds, then minutes and remainder: 75400 ms gives 75 s, 1 minute, 15
	    			// seconds, shown "01:15"; 9000 ms gives "00:09". The leading "0" is fixed,
	    			// which fits the 90 s game.
	    			long tiempo_tick = millis / 1000;
	    			int minutos = (int)(tiempo_tick / 60);
	    			long segundos= tiempo_tick - (minutos*60);
	    			if(segundos<10) hms = "0"+minutos+":0"+String.valueOf(segundos);
	    			else hms = "0"+minutos+":"+String.valueOf(segundos);
	    		tvTime.setText(hms);
	        }

	        @Override
	        public void onFinish() {
	        	timer.cancel();
	    		// Vibration and sound are skipped while the activity is paused, but finalizar
	    		// still runs, so the result screen is ready on return.
	    		if(segundoPlano==false){
	    			if (Vibracion == true) {
	        			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        			v.vibrate(200);         					//Vibramos 200 milisegundos;
	        		}
	    			if (Sonido == true) {
	                    MediaPlayer player = MediaPlayer.create(
	                    		ObservacionEncontrarCartaActivity.this, R.raw.wrong);
	                    if (player != null) {
	                        player.start();
	                        // Each player releases itself when playback ends, so no reference to
	                        // it needs to be kept.
	                        player.setOnCompletionListener(new OnCompletionListener() {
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
	@SuppressWarnings("deprecation")
	private void cargarAnuncio() {
		adView = (AdView) this.findViewById(R.id.ad_view);
		
	    //leemos de las preferencias si el usuario acepto o cancelo los anuncios personalizados y asi poder decidir la respuesta del consentimiento
  		String personalizedAds = prefs.getString("personalizedAds","").toString();
  		AdRequest adRequest;
  		// Any other value of "personalizedAds", including the empty default when it was never set,
  		// leads to a non-personalized request.
  		if( personalizedAds.equals("si") ) adRequest = new AdRequest.Builder().build();
  		else{	
  			// 1 significa  Non-Personalized , // 0 significa  Personalized 
  			Bundle extras = new Bundle();
  			extras.putString("npa", "1"); 
  			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
  		}
		adView.loadAd(adRequest);
	}
	@SuppressWarnings("deprecation")
	private void AnuncioPantallaCompleta(){
		// Captures the sign-in state at load time so mostrarPuntuacionFinal can still show the
		// ranking button.
		if(!logueado){
			if(isSignedIn() == true) logueado=true;
		}
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
		AdRequest adRequest;
        //leemos de las preferencias si el usuario acepto o cancelo los anuncios personalizados y asi poder decidir la respuesta del consentimiento
  		String personalizedAds = prefs.getString("personalizedAds","").toString();
  		if(personalizedAds.equals("si")) adRequest = new AdRequest.Builder().build();
  		else{	
  			// 1 significa  Non-Personalized , // 0 significa  Personalized 
  			Bundle extras = new Bundle();
  			extras.putString("npa", "1"); 
  			adRequest = new AdRequest.Builder() .addNetworkExtrasBundle(AdMobAdapter.class, extras) .build();
  		}				
		interstitial.loadAd(adRequest);
	}
	
	/**
	 * Shows the interstitial only if it has finished loading; if it was never created, the call
	 * fails and the exception is ignored, so no ad appears.
	 */
	private void mostrarAnuncioInterstitial(){
		try{
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		}catch(Exception e){}
	}
	
	/**
	 * Click handler of the start button, also used to replay from the result screen.
	 */
	public void startGame(View view) { //Al pulsar comenzar
		//Hemos jugado 3 juegos?, entonces mostramos anuncio Intersticial
        if(Premium.getPremium()==false){
        	if(JuegosJugados.getVariable()==2) {
        		AnuncioPantallaCompleta();
        	}
        }
        // Clearing the counters here is what starts a fresh score; grid rebuilds during play keep
        // them.
        tiempoDeJuego = 90000; //90 segundos de juego
        contCompletado=0;
        contPuntos=0;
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
        // Drops any cards and hit marks left from the previous game before the new grid is built.
        rlPanelDeJuego.removeAllViews();

        //Panel para que se seleccione la carta a buscar
        RelativeLayout.LayoutParams params_icono = (RelativeLayout.LayoutParams) imgCartaBuscar.getLayoutParams();
        // Screens under 650 px tall get a smaller target image (a sixth of the width instead of a
        // fifth) and thinner margins; on a 1080 px wide screen that is 180 px against 216 px.
        if(PixelsHeight<650){
        	imgCartaBuscar.getLayoutParams().width = PixelsWidth/6;
        	imgCartaBuscar.getLayoutParams().height = PixelsWidth/6;
            params_icono.setMargins(0, 2,0, 2);
        }else{
        	imgCartaBuscar.getLayoutParams().width = PixelsWidth/5;
        	imgCartaBuscar.getLayoutParams().height = PixelsWidth/5;
            params_icono.setMargins(0, 5, 0, 5);
        }
        imgCartaBuscar.setLayoutParams(params_icono);

        // The target must be chosen before crearPanel, which counts how many grid cards match
        // cartaABuscar.
        crearCartaBuscar();
				
        crearPanel(); //Cargamos el panel.
        // The timer starts after the grid exists, so the full 90 s are playable.
        createCountDownTimer();
	}

	/**
	 * Picks the target from the same first five entries the grid draws from, loads its bitmap and
	 * stores its name in cartaABuscar; listaImagenes needs at least five entries.
	 */
	private void crearCartaBuscar() { //Creamos aqui carta para encontrar el familiar, imgCartaBuscar
		imgCartaBuscar.clearAnimation();
		Bitmap bitmap=null;
		Random r = new Random();
		int cartaElegida = r.nextInt(5);
		String nombreCarta = listaImagenes.get(cartaElegida);
		try {
			bitmap = readAssetsBitmap("mem_caja/"+nombreCarta);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		imgCartaBuscar.setImageBitmap(bitmap);
		cartaABuscar=nombreCarta;
		// Hidden here; crearPanel shows it again together with the grid's blink animation.
		imgCartaBuscar.setVisibility(View.GONE);
	}
	
	/**
	 * Fills rlPanelDeJuego with a grid of 7 columns and 8 rows (7 below 400 px height), each card
	 * drawn at random from the first five images, and counts the target copies into
	 * numCartasAEncontrar.
	 */
	private void crearPanel() { //Creamos aqui los dibujos del panel.
		//Declaramos variables
		Bitmap bitmap; 
		String nombreCarta;
		Random r;
		int anchoImg; 
		int PixelsHeightPanel=8;//<-- Cantidad de filas del panel. 8 por defecto.
		if(PixelsHeight<400)PixelsHeightPanel=7; //estamos en un est pequenho y reducimos panel a 7 filas
		

		// Larger screens (over 6 inches) leave more gap: on 1080 px width each column is 154 px,
		// so cards are (int)(154*0.9) = 138 px there and (int)(154*0.95) = 146 px otherwise.
		if(inches>6){
			anchoImg = (int) ((PixelsWidth/7)*0.9);
		}else{
			anchoImg = (int) ((PixelsWidth/7)*0.95);
		}
		r = new Random();
		numCartasAEncontrar=0;
		cartasEncontradas=0;
		
		rlPanelDeJuego.startAnimation(animBlink);
		imgCartaBuscar.setVisibility(View.VISIBLE);
		imgCartaBuscar.startAnimation(animBlink);
		// Row loop; a fresh LayoutParams is made for the first card of each row and after each
		// card, so no two cards share one params object.
		for(int i=0;i<PixelsHeightPanel;i++){
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(anchoImg, anchoImg);
			for(int pos=0;pos<7;pos++){
				ImageView icon = new ImageView(this);
				// Joins row and column digits into the id: row 3, column 5 gives "46", i.e. 46.
				// With at most 8 rows and 7 columns each id has two digits and none repeats.
				icon.setId(Integer.valueOf(String.valueOf(i+1)+String.valueOf(pos+1))); 
				int cartaElegida = r.nextInt(5); //Sacamos un numero entre 0 y 4
				nombreCarta = listaImagenes.get(cartaElegida); //Seleccionamos al azar 1 elemento. Carga la imagen indicada en "cartaElegida" por el random
				//Escalamos la imagen y la ponemos en el imgView
				bitmap = null;
				try {
					bitmap = readAssetsBitmap("mem_caja/"+nombreCarta);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				icon.setImageBitmap(bitmap);
				// Counts target copies as they are placed; a tap handler compares
				// cartasEncontradas with this total to know when the grid is finished.
				if(nombreCarta.equals(cartaABuscar)) numCartasAEncontrar++;
				// The tag holds the card name, which the tap handler compares with cartaABuscar.
				icon.setTag(nombreCarta);
				//Aumentar separacion entre cartas
				int spacing = (int) (((PixelsWidth/7) - ((PixelsWidth/7)*0.98))); //RESTAMOS 0,98 A EQ=1,00
				// Absolute placement from the top-left: column 6 of row 2 on that screen sits at
				// 6*146+3*6 = 894 px left and 2*146+3*2 = 298 px top.
				params.setMargins(pos*anchoImg+spacing*pos, i*anchoImg+spacing*i, 0, 0);

				icon.setLayoutParams(params); //cargamos panel,imagen con ciertos parametros de posicion
				icon.setSelected(false);
				icon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {	
						// cartaABuscar is read when the card is tapped, not when the handler is
						// made, so the handler follows the current target.
						if(icon.getTag().equals(cartaABuscar)){ //Si la carta es la correcta... coincide con "cartaABuscar" cambia valor
							// Disabling stops later clicks on this card, so each copy scores at
							// most once.
							icon.setEnabled(false);		//Desactivamos para que no la vuelva a comprobar
							contCompletado++;			//aumentamos en 1 elemento completado
							cartasEncontradas++;		//sumamos 1 a las cartas encontradas
							
							if(Sonido){
							   	  MediaPlayer mp = MediaPlayer.create(ObservacionEncontrarCartaActivity.this, R.raw.coin);
							   	  if (mp != null) {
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
							
							// Each hit adds 50 to the game score.
							contPuntos+=50;
							tvAciertos.setText(getString(R.string.puntos)+contPuntos);
							//Si las cartas encontradas es el numero maximo, generar otra vez el juego
							if(cartasEncontradas==numCartasAEncontrar){ //Regeneramos el panel.
								rlPanelDeJuego.clearAnimation();
								rlPanelDeJuego.removeAllViews();
								crearCartaBuscar();
								crearPanel();
							}else{
								ImageView aciertoView = new ImageView(ObservacionEncontrarCartaActivity.this);
								Bitmap bitmap = null;
								try {
									bitmap = readAssetsBitmap("mem_caja/mem_caja_acierto.png");
								} catch (IOException e1) {
									e1.printStackTrace();
								}
								aciertoView.setImageBitmap(bitmap);
								// Reusing the card's own params puts the hit mark exactly over the
								// card that was found.
								aciertoView.setLayoutParams(icon.getLayoutParams());
								rlPanelDeJuego.addView(aciertoView);
							}

						}
						else{//No es la carta elegida
							if (Vibracion == true) {
			        			Vibrator vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			        			vibrador.vibrate(200);         					//Vibramos 200 milisegundos;
			        		}
			    			if (Sonido == true) {
			                    MediaPlayer player = MediaPlayer.create(
			                    		ObservacionEncontrarCartaActivity.this, R.raw.wrong);
			                    if (player != null) {
			                        player.start();
			                        player.setOnCompletionListener(new OnCompletionListener() {
			                            @Override
			                            public void onCompletion(MediaPlayer mp) {
			                                mp.stop();
			                                mp.release();
			                            }
			                        });
			                    }
			                }
			    			tvPunt.setTextColor(Color.RED);
			    			// The score never goes below zero: 50 points minus 100 is set to 0 and
			    			// the label shows "0", while 250 becomes 150 and the label shows
			    			// "-100".
			    			contPuntos-=100;
			    			if(contPuntos<=0){
			    			   contPuntos = 0;
			    			   tvPunt.setText("0");
			    			}else{
			    				tvPunt.setText("-100");
			    			}
			    			
			    			tvPunt.startAnimation(animAciertos);
			    			tvAciertos.setText(getString(R.string.puntos)+contPuntos);
							
						}
					}
				});
				rlPanelDeJuego.addView(icon);
				// New params for the next card; reusing the previous object would move the card
				// already placed along with it.
				params = new RelativeLayout.LayoutParams(anchoImg, anchoImg);
			} 
		}		
	}
	
	/**
	 * Clears the board, shows the time-over message, fades it after 1 s, and only when the fade
	 * ends updates the ad counter and shows the results.
	 */
	private void finalizar(){
		tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
        rlPanelDeJuego.removeAllViews();
    	imgCartaBuscar.setVisibility(View.GONE);
    	tvAciertos.setVisibility(View.INVISIBLE);
    	rlTiempoTerminado.setVisibility(View.VISIBLE);
    	txtTiempoFinalizado.startAnimation(animTiempoTerminado);
    	// Gives the zoom animation on the time-over text one second before the panel starts
    	// fading.
    	new Handler().postDelayed(new Runnable() {
			  @Override 
			  public void run() {
				  rlTiempoTerminado.startAnimation(animFadeout2); //Mostrar mensaje
					// The listener is set after startAnimation but before the animation can end,
					// so onAnimationEnd still fires; setting it again replaces the earlier
					// listener on the shared animFadeout2.
					animFadeout2.setAnimationListener(new AnimationListener(){
			            @Override
			            public void onAnimationEnd(Animation arg0) {
			            	// For non-premium users the counter steps 0, 1, 2; at 2 the ad is
			            	// shown and the counter goes back to 0, so one ad follows every three
			            	// finished or abandoned games while nothing else changes the counter.
			            	if(Premium.getPremium()==false){
				            	if(JuegosJugados.getVariable()==2) {
				            		//a los 100 ms aparecera...
				    		    	new Handler().postDelayed(new Runnable() {
				    				  @Override 
				    				  public void run() {
				    					  mostrarAnuncioInterstitial();
				    					  JuegosJugados juegos = new JuegosJugados();
				    		    	      juegos.setNumJuegos(0);
				    				  } 
				    				},100);
				            	}else{
				            		int num = JuegosJugados.getVariable(); //incrementamos en 1 el nº de JuegosJugados
				            		JuegosJugados juegos = new JuegosJugados();
				    		        juegos.setNumJuegos(num+1+0);
				            	}
			            	}
			            	// Runs after the fade whether or not an ad is pending; the ad is
			            	// posted 100 ms later.
			            	mostrarPuntuacionFinal();
			            }

			            @Override
			            public void onAnimationRepeat(Animation animation) {

			            }

			            @Override
			            public void onAnimationStart(Animation animation) {

			            }
			        });        
				} 
			},1000);
	}
	
    /**
     * Submits or flags the score, shows the result panel with points, hits and seconds per hit,
     * places the start and ranking buttons, and compares the score with the stored best.
     */
    private void mostrarPuntuacionFinal(){
    	// Average seconds per found card over the 60 s base: 12 hits give 60/12 = 5 s. With 0 hits
    	// this is infinite, which is why the display below has its own zero case.
    	Double velocidad = (60.0/Double.valueOf(contCompletado));
     	
        if(isSignedIn()==true){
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
		txtPtsFinales.setText(String.valueOf(contPuntos));
		txtNumEncontrados.setText(String.valueOf(contCompletado));
		if(contCompletado==0) txtVelocidad.setText("0 s");
		else{
			// "#.##" keeps at most two decimals: 7 hits give 8.571..., shown "8.57 s"; 6 hits give
			// "10 s".
			DecimalFormat df = new DecimalFormat("#.##"); //redondeo hasta 2 decimales
			txtVelocidad.setText(df.format(velocidad)+" s");
		}
		btnEmpezar.setVisibility(View.VISIBLE);
		
        // Premium users get a bottom margin for the start button scaled to screen height, e.g.
        // 1920/6 = 320 px on tall screens.
        if(Premium.getPremium()==true){
        	LayoutParams up_empezar = (LayoutParams) btnEmpezar.getLayoutParams();
        	if(PixelsHeight<350)up_empezar.setMargins(0, 0,0, PixelsHeight/10);
        	else if(PixelsHeight<500) up_empezar.setMargins(0, 0, 0, PixelsHeight/7);
        	else up_empezar.setMargins(0, 0, 0, PixelsHeight/6);
        	btnEmpezar.setLayoutParams(up_empezar);
        }
        
        if(isSignedIn()==true || logueado==true){
        	logueado=true;
        	
        	LayoutParams up_empezar = (LayoutParams) btnEmpezar.getLayoutParams();
        	int bottomMargin=up_empezar.bottomMargin;
        	final int left=btnEmpezar.getLeft();
        	// The left position is captured only on the first result screen; later games reuse it,
        	// so repeated games do not keep shifting the button left.
        	if(btnEmpezarXposition==0)btnEmpezarXposition=left;
        	//guardamos en variable el valor del boton empezar para mostrar el boton de ranking
        	up_empezar.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        	// Moves the start button left by a twelfth of the width from its first position,
        	// keeping its bottom margin, to leave room for the ranking button.
        	up_empezar.setMargins(btnEmpezarXposition-(PixelsWidth/12), 0, 0, bottomMargin);
        	btnEmpezar.setLayoutParams(up_empezar);
        	
        	btnRanking.setVisibility(View.VISIBLE);
			btnRanking.setOnClickListener(new View.OnClickListener() {
		          public void onClick(View v) {
		        	  String LeaderboardId = getString(R.string.leaderboard_sharpeyed);
		        	  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),LeaderboardId), RC_UNUSED);

		          }
		      });
		}
		txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        
        // Reads the stored best for "obs_enc_carta"; null means no row exists yet for this game.
        Juego juego = recuperarPunt(nom_juego);
    	//Recuperar puntuaciones  
    	if(juego==null){	
    		// A zero first score is shown but not stored, so no row is created until a positive
    		// score exists.
    		if(contPuntos == 0){
    			txtpts_max.setText(getString(R.string.max_puntuacion));
    			txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
    			pts_record.setText(String.valueOf(contPuntos));
    			pts_record.setTextColor(Color.parseColor("#FFFFFF"));
    		}else{//guardamos
    			guardarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);
    			txtpts_max.setText(getString(R.string.nuevo_record));
    			txtpts_max.setTextColor(Color.parseColor("#DBA901"));
    			pts_record.setText(String.valueOf(contPuntos));
    			pts_record.setTextColor(Color.parseColor("#DBA901"));
    		}
    	}else{
    		//Comprobamos si hemos superado o no el record
    		if(Integer.valueOf(juego.getMax_puntuacion()) < contPuntos){
    			ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida); //necesita mirar si está comprobada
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
    	// Reset after it has been written with the score, so the next game starts as not
    	// submitted.
    	puntuacionSubida=false;
    }
    /**
     * Sends contPuntos to the leaderboard and marks the game as submitted; the result of the
     * submission is not checked.
     */
    private void subirPuntuacionPlayGame(){
		Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_sharpeyed), contPuntos);
		puntuacionSubida=true;
    }
    /**
     * Inserts a new best-score row; the flag is stored as the text "true" or "false", the form
     * recuperarPunt reads back.
     */
    public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
      	
    	CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
    	
        SQLiteDatabase bd = admin.getWritableDatabase();
        bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)",
        		new Object[]{String.valueOf(nom_juego), String.valueOf(max_puntuacion), String.valueOf(punt_subida)});
        bd.close();
    }
    /**
     * Overwrites the score and flag of the row for nom_juego; callers use it only after
     * recuperarPunt found a row.
     */
    public void ActualizarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
    	
    	CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
    	
        SQLiteDatabase bd = admin.getWritableDatabase();
        bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
        		new Object[]{String.valueOf(max_puntuacion), String.valueOf(punt_subida), String.valueOf(nom_juego)});
        bd.close(); 
        
    }
    /**
     * Returns the row for this game as a Juego, or null if none exists; with several matching rows
     * the last one read wins.
     */
    private Juego recuperarPunt(String nombre){
    
    	CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null,CrearBaseDeDatos.getVersionBBDD());
    	SQLiteDatabase bd = admin.getWritableDatabase();
    	
    	Juego j = null;
        Cursor c = bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{String.valueOf(nombre)});
        
        if (c.moveToFirst()) {
        	do {
                j = new Juego();
                // Columns are read by position 1, 2 and 3, so this depends on the table's column
                // order.
                j.setNom_juego(c.getString(1));
                j.setMax_puntuacion(c.getString(2));
                // Any text other than "true" reads as false.
                j.setPunt_subida(c.getString(3).equals("true") ? true : false);
             } while(c.moveToNext());
         } 
        bd.close(); 
        return j;
    }

	/**
	 * Sizes views as fractions of the screen and picks text sizes by screen class; needs
	 * PixelsWidth, PixelsHeight and inches to be set first.
	 */
	private void resizeObjects() {
		RelativeLayout rlBarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
		rlBarraTiempo.getLayoutParams().height = PixelsHeight /13;

		// On a 1080 px wide screen: width (int)(270*2.4) = 648 px, height (int)(1080/5.8) = 186
		// px.
		btnEmpezar.getLayoutParams().width = (int) ((PixelsWidth/4)*2.4);
		btnEmpezar.getLayoutParams().height = (int) (PixelsWidth/5.8);
		
		RelativeLayout rlPizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
		rlPizarra.getLayoutParams().width = (PixelsWidth/7)*6;
		rlPizarra.getLayoutParams().height = (PixelsHeight/5)*2;
		rlJuegoFinalizado.getLayoutParams().width = (PixelsWidth/7)*6;
		rlJuegoFinalizado.getLayoutParams().height = (PixelsHeight/5)*2;
		// The explanation scroll is given three fifths of the height only when the banner ad is
		// shown.
		if(Premium.getPremium()==false)ScrollExplic.getLayoutParams().height = (PixelsHeight/5)*3;
		
		ImageView cuerdas_pizarra = (ImageView) findViewById(R.id.cuerdas_pizarra);
		cuerdas_pizarra.getLayoutParams().height = (PixelsWidth/8);
		cuerdas_pizarra.getLayoutParams().width = (PixelsWidth/3);
		
		// Obtenemos la densidad en DPIs. Necesitaremos la densidad y la resolucion.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        
        //Tablet
        if(inches>6){ 
            // Parametros muchos mas grandes en tablets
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
    		TextView explic = (TextView) findViewById(R.id.explic);
    			explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    		TextView comojugar = (TextView) findViewById(R.id.comojugar);
    			comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
    	    txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
    	    pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
    	    txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else{
        	// Compact text sizes for dense screens: at least 320 dpi under 1000 px tall, or over
        	// 400 dpi under 1000 px wide.
        	if((PixelsHeight < 1000 && (metrics.densityDpi >=320)) || (PixelsWidth < 1000 && metrics.densityDpi >400 )) {
	            //añadimos los parametros para telefonos con millones de DPI y resolucion grande 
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
	            
	        	TextView explic = (TextView) findViewById(R.id.explic);
	        		explic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	        	TextView comojugar = (TextView) findViewById(R.id.comojugar);
	        		comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	        	txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	        	pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	        	txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	            
	        //si la resolucion es pequeña y los inches son reducidos
        	}else if(PixelsHeight < 800){
        		LayoutParams up_btnempezar = (LayoutParams) btnEmpezar.getLayoutParams();
        		// Converts 5 dp to pixels, rounding to nearest: density 1.5 gives 7.5 + 0.5 = 8
        		// px.
        		int i = (int) ((metrics.density * 5f) + 0.5f);
	            //Añadimos un margen inferior de 5 dp
	    		up_btnempezar.setMargins(0, 0, 0, i);
	    		btnEmpezar.setLayoutParams(up_btnempezar);
	    		
    			txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        	}

        }
        // The ranking button takes 99% of the start button's height, so it must be sized after the
        // height set above: 186 px gives 184 px.
        int alto = btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().width = (PixelsWidth/6);
		btnRanking.getLayoutParams().height = (int) (alto*0.99);
		
	} //resize de los objetos
	
	/**
	 * Lists file names under an assets folder; returns null if the listing fails.
	 */
	String[] readImages(Context context, String path) {
		String[] nombresMeses = null;
	  try {
	    nombresMeses = context.getResources().getAssets().list(path);
	  } catch (IOException e1) {
	    e1.printStackTrace();
	  }
	  return nombresMeses;
	}
	 /**
	  * Decodes an asset image, turning a failed decode (null bitmap) into an IOException so
	  * callers handle both cases in one catch.
	  */
	 public Bitmap readAssetsBitmap(String filename) throws IOException {
	//Esta funcion solo valdra si guardas las fotos en archivos assets.
	    try {
	      BitmapFactory.Options options = new BitmapFactory.Options();
	      // Purgeable bitmaps let the system reclaim their pixel memory; the flag is deprecated
	      // and ignored on newer Android versions.
	      options.inPurgeable=true;
	      Bitmap bitmap;

	      bitmap = BitmapFactory.decodeStream(getAssets().open(filename), null, options);
	      if (bitmap == null) {
	          throw new IOException("File cannot be opened: It's value is null");
	      } else {
	          return bitmap;
	      }
	    } catch (IOException e) {
	      // Re-thrown with the original message prefixed; callers print the trace and use a null
	      // bitmap.
	      throw new IOException("File cannot be opened: " + e.getMessage());
	    }
	 }
	 private int getPixelsWidth() {
	        

	        DisplayMetrics displaymetrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

	        int screenWidth = displaymetrics.widthPixels;


	        return screenWidth;
	    }
	 private int getPixelsHeight() {
	        
		 DisplayMetrics displaymetrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

	        int screenHeight = displaymetrics.heightPixels;

	        return screenHeight;
	    }
	 /**
	  * Estimates the diagonal in inches by Pythagoras: 1080x1920 at 480 dpi on both axes gives
	  * sqrt(2.25² + 4²) ≈ 4.59 in.
	  */
	 private double getScreenInches() {
	        
		 DisplayMetrics dm = getResources().getDisplayMetrics();
		 double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		 double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		 double screenInches = Math.sqrt(x+y);
		    //corregimos las pequenhas discrepancias en las mediciones cuando la res suele ser <800 pixeles y > 6 pulgadas
		 if(dm.widthPixels<800 && screenInches>6){
			double densidad = dm.densityDpi;
			double xInches = dm.widthPixels / densidad;
			double yInches = dm.heightPixels / densidad;
			screenInches = Math.sqrt(Math.pow(xInches,2)+ Math.pow(yInches,2)); //corregimos
		 }
		return screenInches;
	}
	

	/**
	 * Cancels the countdown, so onFinish cannot run finalizar after leaving, then applies the same
	 * ad-counter steps as finalizar before closing with a fade.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();// Call the super class
		//cancelo contador de tiempo
		if(timer!=null) timer.cancel();
		//Si no tienes la versión premium
        if(Premium.getPremium()==false){
        	// Here the ad is posted 50 ms later, so leaving mid-game also counts toward the next
        	// ad.
        	if(JuegosJugados.getVariable()==2) {
        		//a los 50 ms aparecera...
		    	new Handler().postDelayed(new Runnable() {
				  @Override 
				  public void run() {
					  mostrarAnuncioInterstitial();
					  JuegosJugados juegos = new JuegosJugados();
		    	      juegos.setNumJuegos(0);
				  } 
				},50);
        	}else{
        		int num = JuegosJugados.getVariable(); //incrementamos en 1 el nº de JuegosJugados
        		JuegosJugados juegos = new JuegosJugados();
		        juegos.setNumJuegos(num+1+0);
        	}
    	}
		this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}//fin backPressed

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
        // Read by the timer's onFinish to skip vibration and sound while the game is not in the
        // foreground.
        segundoPlano=true;
    }
     
    @Override
    protected void onResume() {
        super.onResume();
        segundoPlano=false;
    }
	///////////////////////////////////////////////////////////////////////////////////////
		/**
	     * Constantes para identificar la respuesta a los resultados de la resolucion.
	     */
	    final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
	    
		@Override
		public void onSignInFailed() {
			
		}

		@Override
		public void onSignInSucceeded() {
			
		}
}
