/*
 * Runs a 60-second tapping game on a board of four stacked rows. Each row has two, three or four
 * cells, set by the difficulty, and each cell is empty, a ghost or a coin. The player taps one of
 * the pac-man buttons under the board to pick a column of the bottom row. comprobar judges that
 * pick against a string list that mirrors the row and updates the score. On a correct pick, mover
 * shifts every row down one slot and wraps the bottom row to the top, where nuevaLinea refills it.
 * The pieces share three kinds of state: lineaDebajo names the layout now at the bottom,
 * imagenesLinea1..4 mirror each layout's cells, and every cell ImageView has the numeric id
 * "<row><column>". When the timer ends, finalizar and mostrarPuntuacionFinal show the statistics,
 * submit to a Play Games leaderboard when signed in, and keep the best score per difficulty in
 * SQLite.
 */
package renvitra.brain.games;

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
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import complementos.CrearBaseDeDatos;
import complementos.Juego;
import complementos.Premium;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Game activity built on BaseGameActivity, using its getGameHelper(), getApiClient() and
 * isSignedIn() for sign-in and leaderboards. startGame, the comecocosN_clicked methods and the
 * checked methods each take a View and are never called from inside this class.
 */
public class ObservacionRainActivity extends BaseGameActivity {
	
	// Declaración de variables
	private boolean Vibracion,Sonido;	
	private SharedPreferences prefs;
	private Typeface face;
	private Typeface faceTiza;
	private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
	private Button btnEmpezar, btnRanking;
	private TextView tvTime, tvAciertos, txtTime;
	private RelativeLayout rlDificultad,rlTiempoTerminado;
	private ScrollView ScrollExplic;
	private LinearLayout llPanelJuego,llBotones,llLinea1,llLinea2,llLinea3,llLinea4;
	/**
	 * Selected difficulty: 1 gives two columns, 2 gives three and 3 gives four. It also picks the
	 * leaderboard and the score multiplier. It starts at 1 to match the default nom_juego.
	 */
	private int Dificultad=1;
	/**
	 * Key of the SQLite row that holds the best score for the current difficulty. The checked
	 * methods keep it in step with Dificultad.
	 */
	private String nom_juego="obsv_rain_facil";
	private ImageView comecocos1,comecocos2,comecocos3,comecocos4;	
	private Animation animFadeout2,animTiempoTerminado,animBounce,animVibrar;
	private TextView txtTiempoFinalizado;
	/**
	 * Per-game tallies. createCountDownTimer zeroes them, comprobar changes them, and
	 * mostrarPuntuacionFinal reads them once the time is up.
	 */
	private int contFallos=0,contCorrectas=0,contPuntos=0;
	private CountDownTimer timer;
	private RelativeLayout rlJuegoFinalizado;
	/**
	 * Each list mirrors one row layout (llLinea1..4), one string per column: "nada", "fantasma" or
	 * "coin". comprobar reads the list of the bottom row, so each list must stay in step with the
	 * images shown in its layout.
	 */
	private ArrayList<String> imagenesLinea1,imagenesLinea2,imagenesLinea3,imagenesLinea4;
	/**
	 * Set in onPause and cleared in onResume. The timer's onFinish checks it to skip vibration and
	 * sound while the activity is in the background.
	 */
	private boolean segundoPlano=false;
	/**
	 * Number of the row layout currently drawn at the bottom, from 1 to 4. It starts at 4 because
	 * llLinea4 is assumed to be lowest at first. startGame does not reset it, and the row Y
	 * offsets also persist, so after a replay it still names the lowest layout.
	 */
	int lineaDebajo=4;
	private TextView TxtPtsFinales, PtsFinales, TxtAciertosResp, AciertosResp,TxtFallosResp, FallosResp, TxtMediaResp, MediaResp;
	/**
	 * Whether this game's score was sent to the leaderboard. subirPuntuacionPlayGame sets it
	 * before the local record is saved, so the stored flag reflects the submission.
	 * mostrarPuntuacionFinal resets it at the end.
	 */
	private boolean puntuacionSubida=false;
	/**
	 * Left edge of btnEmpezar as first measured, with 0 meaning "not yet measured". Keeping the
	 * first value stops the button from shifting further left on every game.
	 */
	private int btnEmpezarXposition=0;
	/**
	 * Stays true once a sign-in has been seen, so the ranking layout is kept for the rest of the
	 * activity's life.
	 */
	private boolean logueado=false;
	int shadow2;
	
	private TextView txtpts_max, pts_record;
	
	//Constantes para .onActivityResult
	final int RC_RESOLVE = 5000;
	/**
	 * Request code for the leaderboard screen. No result handling for it appears in this class.
	 */
	final int RC_UNUSED = 5001;

    /**
     * Reads the preferences, inflates the layout, loads the animations and two asset fonts, and
     * styles the text views. It then caches every view the game uses and finally sizes them with
     * resizeObjects. resizeObjects reads these fields, so it has to run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
    	
    	prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	
    	// Desactivamos el AutoSignIn de PlayGame si el usuario lo ha desactivado en las opciones
        if(!prefs.getBoolean("Google_play", true)) {
        	// Zero attempts stops the helper from signing in by itself when the "Google_play"
        	// preference is off. A manual sign-in is not affected.
        	getGameHelper().setMaxAutoSignInAttempts(0); 
        }
    	
		// Obtenemos el valor de los Prefs. Vibración y Sonido
	    Vibracion = prefs.getBoolean("Vibracion", true);
	    Sonido = prefs.getBoolean("Sonido", true);
	    
    	setContentView(R.layout.activity_observacion_rain);
    	
    	
		// Animaciones
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		animFadeout2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		animTiempoTerminado = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_tiempo_terminado);
		animVibrar = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_vibrar_fantasmas);
		
    	// Declaración de variables
		face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);
		btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
		btnEmpezar.setTypeface(face);	
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);	
		// The shadow offset and radius scale with the text: 7% of a 60 px text size gives (int)4.2
		// = 4 px.
		int shadow = (int) (btnEmpezar.getTextSize()*0.07);
		btnEmpezar.setShadowLayer(shadow, shadow, shadow, Color.BLACK);
	    tvTime = (TextView) findViewById(R.id.time);
	    // Shared shadow size for the timer, score and label text, at 5% of tvTime's text size. A
	    // 40 px size gives 2 px.
	    shadow2 = (int) (tvTime.getTextSize()*0.05);
	    tvTime.setTypeface(face);	
	    tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);	
	    tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
	    tvAciertos = (TextView) findViewById(R.id.aciertos);
	    tvAciertos.setTypeface(face);	
	    tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	    tvAciertos.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
	    txtTime = (TextView) findViewById(R.id.txttime);
	    txtTime.setTypeface(face);	
	    txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	    txtTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
	    rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultad);
	    ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
	    TextView explic= (TextView) findViewById(R.id.explic_obsvRain);
    	explic.setTypeface(face);
    	TextView comoJugar= (TextView) findViewById(R.id.comojugar);
    	comoJugar.setTypeface(face);
    	comoJugar.setPaintFlags(comoJugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    	
    	txtpts_max = (TextView) findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		pts_record = (TextView) findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		btnRanking = (Button) findViewById(R.id.btnRanking);
    	
    	llPanelJuego = (LinearLayout) findViewById(R.id.llPanelJuego);
    	llBotones = (LinearLayout) findViewById(R.id.llBotones);
    	comecocos1 = (ImageView) findViewById(R.id.comecocos1);
    	comecocos2 = (ImageView) findViewById(R.id.comecocos2);
    	comecocos3 = (ImageView) findViewById(R.id.comecocos3);
    	comecocos4 = (ImageView) findViewById(R.id.comecocos4);
    	rlTiempoTerminado = (RelativeLayout) findViewById(R.id.rlTiempoTerminado);
    	txtTiempoFinalizado = (TextView) findViewById(R.id.txtTiempoFinalizado);
    	txtTiempoFinalizado.setTypeface(face);    	
    	rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizado);
    	
    	PtsFinales = (TextView) findViewById(R.id.PtsFinales);
    	PtsFinales.setTypeface(faceTiza);    	
    	AciertosResp = (TextView) findViewById(R.id.AciertosResp);
    	AciertosResp.setTypeface(faceTiza);
    	FallosResp = (TextView) findViewById(R.id.FallosResp);
    	FallosResp.setTypeface(faceTiza);
    	MediaResp = (TextView) findViewById(R.id.MediaResp);
    	MediaResp.setTypeface(faceTiza);
    	TxtPtsFinales = (TextView) findViewById(R.id.txtPtsFinales);
    	TxtPtsFinales.setTypeface(faceTiza);    	
    	TxtAciertosResp = (TextView) findViewById(R.id.txtAciertosResp);
    	TxtAciertosResp.setTypeface(faceTiza);
    	TxtFallosResp = (TextView) findViewById(R.id.txtFallosResp);
    	TxtFallosResp.setTypeface(faceTiza);
    	TxtMediaResp = (TextView) findViewById(R.id.txtMediaResp);
    	TxtMediaResp.setTypeface(faceTiza);
    	llLinea1 = (LinearLayout) findViewById(R.id.llLinea1);
    	llLinea2 = (LinearLayout) findViewById(R.id.llLinea2);
    	llLinea3 = (LinearLayout) findViewById(R.id.llLinea3);
    	llLinea4 = (LinearLayout) findViewById(R.id.llLinea4);
    	
    	
    	// Redimensionamos los objetos segun la resolución del dispositivo
    	resizeObjects();
    	
        
    }

    // Comienzo del juego
    public void startGame(View v) {
    	// Hides the start menu and any leftover "time over" overlay, and shows the board and the
    	// buttons. Then the rows are rebuilt and a new timer starts.
    	rlTiempoTerminado.clearAnimation();
    	rlTiempoTerminado.setVisibility(View.GONE);
    	rlDificultad.setVisibility(View.GONE);
    	ScrollExplic.setVisibility(View.GONE);
    	btnEmpezar.setVisibility(View.GONE);
    	btnRanking.setVisibility(View.GONE);
    	llBotones.setVisibility(View.VISIBLE);
    	llPanelJuego.setVisibility(View.VISIBLE);
    	
    	
    	// Limpiamos las líneas por si se ha jugado anteriormente
    	llLinea1.removeAllViews();
    	llLinea2.removeAllViews();
    	llLinea3.removeAllViews();
    	llLinea4.removeAllViews();
    	
    	int ancho = getPixelsWidth();
    	
    	// Modificamos el tamaño del objeto del 'Panel' según la cantidad de elementos 
    	// que debemos de mostrar en cada línea (con ello, aparecerán más o menos huecos
    	// de separación entre las 4 columnas).
    	comecocos1.setImageResource(R.drawable.comecocos_sombra);
    	comecocos2.setImageResource(R.drawable.comecocos_sombra);
    	// Narrower rows leave more side space, so fewer columns still look spaced. Easy uses 80%
    	// of the screen width, medium 90% and hard the full width. On 1080 px, easy gets
    	// (int)864.0 = 864 px. Buttons 3 and 4 are shown only when their columns exist, so easy
    	// can only call comprobar(0) or comprobar(1).
    	if(Dificultad==1) {
    		llLinea1.getLayoutParams().width= (int)(ancho*0.8);
    		llLinea2.getLayoutParams().width= (int)(ancho*0.8);
    		llLinea3.getLayoutParams().width= (int)(ancho*0.8);
    		llLinea4.getLayoutParams().width= (int)(ancho*0.8);
    		llBotones.getLayoutParams().width= (int)(ancho*0.8);
    		comecocos3.setVisibility(View.GONE);
    		comecocos4.setVisibility(View.GONE);
    	} else if(Dificultad==2){
    		llLinea1.getLayoutParams().width= (int)(ancho*0.9);
    		llLinea2.getLayoutParams().width= (int)(ancho*0.9);
    		llLinea3.getLayoutParams().width= (int)(ancho*0.9);
    		llLinea4.getLayoutParams().width= (int)(ancho*0.9);
    		llBotones.getLayoutParams().width= (int)(ancho*0.9);
    		comecocos3.setImageResource(R.drawable.comecocos_sombra);
    		comecocos3.setVisibility(View.VISIBLE);
    		comecocos4.setVisibility(View.GONE);
    	} else if(Dificultad==3){
    		llLinea1.getLayoutParams().width= ancho;
    		llLinea2.getLayoutParams().width= ancho;
    		llLinea3.getLayoutParams().width= ancho;
    		llLinea4.getLayoutParams().width= ancho;
    		llBotones.getLayoutParams().width= ancho;
    		comecocos3.setImageResource(R.drawable.comecocos_sombra);
    		comecocos4.setImageResource(R.drawable.comecocos_sombra);
    		comecocos3.setVisibility(View.VISIBLE);
    		comecocos4.setVisibility(View.VISIBLE);
    	}
    	
    	// Inicializamos las variables para el Panel de juego
    	imagenesLinea1 = new ArrayList<String>();
    	imagenesLinea2 = new ArrayList<String>();
    	imagenesLinea3 = new ArrayList<String>();
    	imagenesLinea4 = new ArrayList<String>();   
        
        // Creamos el panel de juego
        crearPanel(Dificultad);
        // Iniciamos el temporizador del juego (de 60 segundos)
        createCountDownTimer();
   }
    
    // Método para inicializar y arrancar el timer
    private void createCountDownTimer(){
    	// Resets the end panel, the record labels and the counters before each game, so the score
    	// label starts at 0.
    	rlJuegoFinalizado.clearAnimation();
    	rlJuegoFinalizado.setVisibility(View.GONE);
    	txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
    	contFallos=0;
    	contCorrectas=0;
    	contPuntos=0;
    	tvTime.setVisibility(View.VISIBLE);
		txtTime.setVisibility(View.VISIBLE);
		tvAciertos.setVisibility(View.VISIBLE);
		tvAciertos.setText(getString(R.string.puntos)+contPuntos);
    	// Counts down 60 000 ms, asking for a tick every 1 ms. The display still only changes when
    	// the whole second changes.
    	timer=new CountDownTimer(60000,1) {
    		
    	     // Shows whole seconds as "00:SS". For example, 9 500 ms left gives 9, which is below
    	     // 10, so the zero is padded to "00:09"; 45 000 ms gives "00:45".
    	     public void onTick(long millisUntilFinished) {
    	         // Cuando quedan menos de 10 segundos mostramos un 0 delante
    	         if(millisUntilFinished/1000 < 10) {
    	        	 tvTime.setText("00:0" + String.valueOf(millisUntilFinished/1000));
    	         } else { 
    	        	 tvTime.setText("00:" + String.valueOf(millisUntilFinished/1000));
    	         }    	        
    	     }

    	     // Finishing has two parts. Feedback (a 200 ms vibration and the "wrong" sound) plays
    	     // only in the foreground and only when the matching preference is on. finalizar runs
    	     // in every case, so the results screen is still built after a game that ended in the
    	     // background.
    	     public void onFinish() {
    	    	 timer.cancel();
    	    	 if(!segundoPlano){
    	    		 if(Vibracion) {
    	    			 Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    	    			 v.vibrate(200);
    	    		 }
    	    		 if(Sonido){
    	    			 // Sonido
    	    			 MediaPlayer mp = MediaPlayer.create(ObservacionRainActivity.this, R.raw.wrong);
    	    			 
    	    	    	  // MediaPlayer.create returns null when the player cannot be created, so
    	    	    	  // playback is skipped then. The listener releases the player after one
    	    	    	  // play, so a new one is made each game.
    	    	    	  if (mp != null) { 
    	    	    		  mp.start();
    	    	    		  // Detenemos la reproducción y liberamos los recursos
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
    	         finalizar();
    	     }
    	 }.start();
    }
    
    
    // Método para finalizar el juego
    private void finalizar() {
    	// Hides the board and the counters, and zooms in the "time over" text. One second later
    	// the overlay fades out, and the results are shown only when that fade ends.
    	llPanelJuego.setVisibility(View.GONE);
    	llBotones.setVisibility(View.GONE);
    	tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		tvAciertos.setVisibility(View.INVISIBLE);
		rlTiempoTerminado.setVisibility(View.VISIBLE);
		txtTiempoFinalizado.startAnimation(animTiempoTerminado);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				rlTiempoTerminado.startAnimation(animFadeout2);
				// The listener is attached to the shared fade animation each game and replaces the
				// previous one. Its onAnimationEnd is the only caller of mostrarPuntuacionFinal.
				animFadeout2.setAnimationListener(new Animation.AnimationListener(){
		            public void onAnimationEnd(Animation arg0) {
		            	mostrarPuntuacionFinal();
		            
		            }
		            public void onAnimationRepeat(Animation animation) {
		            }
		            public void onAnimationStart(Animation animation) {		            	
		            }
				});
			}
		}, 1000);
    }
    
    // Método para mostrar la puntuación final
    private void mostrarPuntuacionFinal(){
    	if(isSignedIn()){
    		subirPuntuacionPlayGame();
    	} else {
	    	SharedPreferences.Editor editor = prefs.edit();
			editor.putString("todoSubido", "false");
			editor.commit();
    	}
    	txtTiempoFinalizado.setVisibility(View.GONE);
    	rlTiempoTerminado.setVisibility(View.GONE);
    	rlJuegoFinalizado.setVisibility(View.VISIBLE);
    	rlJuegoFinalizado.startAnimation(animBounce);
    	TxtPtsFinales.setText(String.valueOf(contPuntos));
    	TxtAciertosResp.setText(String.valueOf(contCorrectas));
    	TxtFallosResp.setText(String.valueOf(contFallos));
    	// Hit rate is hits / (hits + misses) * 100, rounded. For example, 3 hits and 1 miss give
    	// 75%. With no taps, 0.0/0.0 is NaN and Math.round(NaN) is 0, so "0%" is shown.
    	int intres=contCorrectas+contFallos;
    	Double res=Double.valueOf(contCorrectas)/Double.valueOf(intres)*100;
    	TxtMediaResp.setText(String.valueOf((int) Math.round(res))+"%");
    	
    	btnEmpezar.setVisibility(View.VISIBLE);
		// For premium users the start button's bottom margin grows with the screen height. Below
		// 350 px it is a tenth, below 500 px a seventh, and otherwise a sixth, so 1920 px gives
		// 320 px.
		if (Premium.getPremium()) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
			if (getPixelsHeight()<350) {
				params.setMargins(0, 0, 0, (int) getPixelsHeight()/10);				
			} else if (getPixelsHeight()<500) {
				params.setMargins(0, 0, 0, (int) getPixelsHeight()/7);				
			} else {
				params.setMargins(0, 0, 0, (int) getPixelsHeight()/6);
			}
			btnEmpezar.setLayoutParams(params);
		}
    	
    	// Si estoy logueado, situo el botón para empezar hacia la izquierda y añado el botón 'Ranking'
		if(isSignedIn() || logueado){
			// The first value of btnEmpezarXposition is reused as the anchor. The margin is then
			// recomputed from that anchor each time, so it does not accumulate.
			logueado=true;
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
	    	int margen = params.bottomMargin;
			int posicion = btnEmpezar.getLeft();
			if(btnEmpezarXposition==0){btnEmpezarXposition=posicion;}
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);			
			// Moves the start button left to make room for Ranking, keeping its bottom margin. For
			// example, a first left of 270 on a 1080 px screen gives a left margin of 270 - 90 =
			// 180.
			params.setMargins(btnEmpezarXposition-(getPixelsWidth()/12), 0, 0, margen);
			btnEmpezar.setLayoutParams(params);
			
			btnRanking.setVisibility(View.VISIBLE);	
			// Opens the Play Games leaderboard that matches the current difficulty: easy, medium,
			// or hard for any other value. It reads Dificultad when clicked, not when the listener
			// is set.
			btnRanking.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v) {
			    	// Obtenemos el 'leaderboard' correspondiente a la dificultad y abrimos el 'leaderboard'
			    	String leaderboardId;
			    	if(Dificultad==1){
						leaderboardId = getString(R.string.leaderboard_ghost_rain_easy);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardId), RC_UNUSED);
					}else if(Dificultad==2){
						leaderboardId = getString(R.string.leaderboard_ghost_rain_medium);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardId), RC_UNUSED);
					}else {
						leaderboardId = getString(R.string.leaderboard_ghost_rain_hard);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardId), RC_UNUSED);
					}
			    }
			});		
		}
    	
    	// Modificamos el marginTop para que coloque el apartado 'dificultad' debajo de la puntuación
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        // Places the difficulty picker under the record label with a 10 px top margin, so it does
        // not overlap the results board.
        params.addRule(RelativeLayout.BELOW, R.id.pts_record);
        params.setMargins(0, 10, 0, 0);
        rlDificultad.setLayoutParams(params);
        
        
        rlDificultad.setVisibility(View.VISIBLE);
    	txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        
    	// Compares this game's points with the stored best for nom_juego and decides whether to
    	// insert, update or only display. A new record is shown in gold (#DBA901); otherwise the
    	// labels are white.
    	Juego juego= recuperarPunt(nom_juego); 
    	// With no row stored yet, a score of 0 is only shown and not saved. Any positive score
    	// creates the row as the first record.
    	if(juego==null){
    		if(contPuntos==0){
    			txtpts_max.setText(getString(R.string.max_puntuacion));
        		txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
        		pts_record.setText(String.valueOf(contPuntos));
        		pts_record.setTextColor(Color.parseColor("#FFFFFF"));
    		} else {
    			guardarPuntuacion(nom_juego,String.valueOf(contPuntos), puntuacionSubida);
        		txtpts_max.setText(getString(R.string.nuevo_record));
        		txtpts_max.setTextColor(Color.parseColor("#DBA901"));
        		pts_record.setText(String.valueOf(contPuntos));
        		pts_record.setTextColor(Color.parseColor("#DBA901"));
        	}
    	}else if(Integer.valueOf(juego.getMax_puntuacion())<contPuntos){
    		// Strictly greater only, so equalling the stored best neither updates the row nor
    		// shows "new record".
    		ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos), puntuacionSubida);
    		txtpts_max.setText(getString(R.string.nuevo_record));
    		txtpts_max.setTextColor(Color.parseColor("#DBA901"));
    		pts_record.setText(String.valueOf(contPuntos));
    		pts_record.setTextColor(Color.parseColor("#DBA901"));
    	}else{
    		// Otherwise the stored best is shown as stored, in white, since this game did not beat
    		// it.
    		txtpts_max.setText(getString(R.string.max_puntuacion));
    		txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
    		pts_record.setText(juego.getMax_puntuacion());
    		pts_record.setTextColor(Color.parseColor("#FFFFFF"));
    	}
		puntuacionSubida=false;
    }
    
    // Método para subir la puntuación conseguida a PlayGame
    private void subirPuntuacionPlayGame() {
    	// Obtenemos la ID de 'Leaderboard' correspondiente a la dificultad
    	if(Dificultad==1){
			// One leaderboard per difficulty. Any Dificultad other than 1 or 2 goes to the hard
			// board, which matches the ranking button's choice.
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_ghost_rain_easy),contPuntos);
		}else if(Dificultad==2){
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_ghost_rain_medium),contPuntos);
		}else {
			Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_ghost_rain_hard),contPuntos);
		}
		// Marks the submission so mostrarPuntuacionFinal can store it with the record.
		puntuacionSubida=true;
    }
    
    // Método para crear el 'panel de juego' según la dificultad seleccionada
    private void crearPanel(int dificultad) {        
        // Fills the four row layouts with fresh cell ImageViews and their mirror lists. The rules
        // keep every row playable. Easy rows get exactly one item. Medium and hard rows get at
        // most one coin, are never all empty, and are never all ghosts.
        int nColumnas=0; 
        if(dificultad==2){
        	nColumnas=3;
        } else if(dificultad==3){
        	nColumnas=4;
        } else {
        	nColumnas=2;
        }
        
        // Auxiliar holds the row under construction. It is assigned to the imagenesLinea field for
        // that row once the row's last column is decided.
        Random random = new Random();
        ArrayList<String> Auxiliar = new ArrayList<String>();
        
        // Rows 0-3 fill llLinea1..4 in order, no matter where each layout currently sits on
        // screen. lineaDebajo still names the bottom layout.
        for(int line = 0; line < 4; line++ ){
        	boolean colocadoFantasma=false;
	        for(int col = 0; col < nColumnas; col++ ){
	        	Bitmap img = null;
	        	ImageView img1 = new ImageView(this);
	        	// Two columns: column 0 first gets an item with 50% chance, as ghost or coin with
	        	// equal odds. Column 1 gets an item only when column 0 stayed empty, so each row
	        	// has exactly one item and one empty cell.
	        	if(nColumnas==2){
	        		if(col==0) {
	        			Auxiliar = new ArrayList<String>();
	        			// The list starts as "nada" and set(0, …) overwrites it when an item is
	        			// drawn, so index 0 always exists before column 1 adds index 1.
	        			int nextInt= random.nextInt(2);
	        			Auxiliar.add("nada");
	            		if(nextInt==0) {
	            			// Meto fantasma o moneda aleatoriamente
	            			int nextInt2 = random.nextInt(2);
	            			try {
	            			    if(nextInt2==0) {
	            			    	Auxiliar.set(0, "fantasma");
	            			    	img = readAssetsBitmap("comecocos_fantasma.png");
		            			} else {
		            			    Auxiliar.set(0, "coin");
		            			    img = readAssetsBitmap("comecocos_coin.png");
		            			}
            				} catch(IOException ioe) {
            					ioe.printStackTrace();
            				}
		            		img1.setImageBitmap(img);
		            		colocadoFantasma=true;   
		            		
	            		} else {
	            			// Dejo la línea en blanco
	            		}
	            		
	        		} else {
	        			Auxiliar.add("nada");
	        			// colocadoFantasma records that this row already has its item, whether
	        			// ghost or coin, so column 1 stays empty.
	        			if(!colocadoFantasma) {
	        				int nextInt2 = random.nextInt(2);
	            			try {
	            				if(nextInt2==0) {
	            			    	Auxiliar.set(1, "fantasma");
	            			    	img = readAssetsBitmap("comecocos_fantasma.png");
		            			} else {
		            			    Auxiliar.set(1, "coin");
		            			    img = readAssetsBitmap("comecocos_coin.png");
		            			}
            				} catch(IOException ioe) {
            					ioe.printStackTrace();
            				}
		            		img1.setImageBitmap(img);
		            		colocadoFantasma=true;    
	        			}
	        			// The row list is stored once column 1, the last column, is done.
	        			if(line==0){imagenesLinea1 = Auxiliar;
	        			} else if(line==1){imagenesLinea2 = Auxiliar;
	        			} else if(line==2){imagenesLinea3 = Auxiliar;
	        			} else if(line==3){imagenesLinea4 = Auxiliar;}
	        		}
	        		
	        	} else {
	        		
	        		// Three or four columns: column 0 is empty, ghost or coin with equal odds.
	        		// Later columns look back at the earlier cells.
	        		if(col==0) {
	            		//0-->Nada 1-->fantasma 2-->moneda
	            		int nextInt= random.nextInt(3);
	            		Auxiliar = new ArrayList<String>();
	            		if (nextInt==0) {Auxiliar.add("nada");
	            		} else if(nextInt==1) {Auxiliar.add("fantasma");
	            		} else if(nextInt==2) {Auxiliar.add("coin");}
	            		
	            		if(nextInt==0) {
	            			// Dejo la línea en blanco
	            		} else {
	            			try {
	            			    String filename = "comecocos_fantasma.png";
	            			    if(nextInt==1) {
	            			    	filename = "comecocos_fantasma.png";
		            			} else {
		            			    filename = "comecocos_coin.png";
		            			}
	            			    img = readAssetsBitmap(filename);
	            			    img1.setImageBitmap(img);
	            			} catch(IOException ioe) {
	            			    ioe.printStackTrace();
	            			}
	            		}
	            		
	            	} else if(col==1) {
	            		// A coin already in column 0 means column 1 can only be a ghost or empty,
	            		// with 50% each. This keeps a row to one coin.
	            		if(Auxiliar.get(0).equals("coin")) {
	            			int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			} else {
	            				Auxiliar.add("nada");
	            			}
	            		} else {
		            		//0-->Nada 1-->fantasma 2-->moneda
		            		int nextInt;
		            		nextInt= random.nextInt(3);
		            		if (nextInt==0) {Auxiliar.add("nada");
		            		} else if(nextInt==1) {Auxiliar.add("fantasma");
		            		} else if(nextInt==2) {Auxiliar.add("coin");}
		            		
		            		if(nextInt==0) {
		            			// Dejo la línea en blanco
		            		} else {
		            			try {
		            			    String filename = "comecocos_fantasma.png";
		            			    if(nextInt==1) {
		            			    	filename = "comecocos_fantasma.png";
			            			} else {
			            			    filename = "comecocos_coin.png";
			            			}
		            			    img = readAssetsBitmap(filename);
		            			    img1.setImageBitmap(img);
		            			} catch(IOException ioe) {
		            			    ioe.printStackTrace();
		            			}	            				
		            		}
	            		}
	            		
	            	} else if(col==2) {
	        			// Once any coin exists, column 2 may only be a ghost or empty, with 50%
	        			// each.
	        			if(Auxiliar.get(0).equals("coin") || Auxiliar.get(1).equals("coin")) {
	        				int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			} else {
	            				Auxiliar.add("nada");
	            			}
	        			} else if(nColumnas==3 && (Auxiliar.get(0).equals("nada") && Auxiliar.get(1).equals("nada"))){
	        				// With three columns and the first two empty, the last cell must hold
	        				// something, so the row is never fully empty. It is a ghost or a coin
	        				// with 50% each.
	        				int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			} else {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			}
	        			} else if(nColumnas==3 && (Auxiliar.get(0).equals("fantasma") && Auxiliar.get(1).equals("fantasma"))){
	        				// With three columns and two ghosts, the last cell is a coin or empty,
	        				// so a three-column row is never all ghosts.
	        				int numero = random.nextInt(2);
	            			if(numero==0) {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			} else {
	            				Auxiliar.add("nada");
	            			}
	        			} else {
		            		//0-->Nada 1-->fantasma 2-->moneda
		            		int nextInt;
		            		nextInt= random.nextInt(3);
		            		if (nextInt==0) {Auxiliar.add("nada");
		            		} else if(nextInt==1) {Auxiliar.add("fantasma");
		            		} else if(nextInt==2) {Auxiliar.add("coin");}
		            		
		            		if(nextInt==0) {
		            			// Dejo la línea en blanco
		            		} else {
		            			try {
		            			    String filename = "comecocos_fantasma.png";
		            			    if(nextInt==1) {
		            			    	filename = "comecocos_fantasma.png";
			            			} else {
			            			    filename = "comecocos_coin.png";
			            			}
		            			    img = readAssetsBitmap(filename);
		            			    img1.setImageBitmap(img);
		            			} catch(IOException ioe) {
		            			    ioe.printStackTrace();
		            			}	            				
		            		}
	            		}
	        			// For three columns, column 2 is the last one, so the row list is stored
	        			// here. Four-column rows are stored after column 3.
	        			if(nColumnas==3) {
	        				if(line==0){imagenesLinea1 = Auxiliar;
	        	        	} else if(line==1){imagenesLinea2 = Auxiliar;
	        	        	} else if(line==2){imagenesLinea3 = Auxiliar;
	        	        	} else if(line==3){imagenesLinea4 = Auxiliar;}
	        			}
	        		} else if(col==3) {
	        			// Column 3 uses the same rules as column 2 over the three earlier cells:
	        			// only a ghost or empty once a coin exists, something forced when all
	        			// three are empty, and no fourth ghost after three ghosts.
	        			if(Auxiliar.get(0).equals("coin") || Auxiliar.get(1).equals("coin") || Auxiliar.get(2).equals("coin")) {
	        				int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			} else {
	            				Auxiliar.add("nada");
	            			}
	        			} else if((Auxiliar.get(0).equals("nada") && Auxiliar.get(1).equals("nada")) && Auxiliar.get(2).equals("nada")){
	        				int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			} else {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			}
	        			} else if((Auxiliar.get(0).equals("fantasma") && Auxiliar.get(1).equals("fantasma")) && Auxiliar.get(2).equals("fantasma")){
	        				int numero = random.nextInt(2);
	            			if(numero==0) {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				    img1.setImageBitmap(img);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            			} else {
	            				Auxiliar.add("nada");
	            			}
	        			} else {
		            		//0-->Nada 1-->fantasma 2-->moneda
		            		int nextInt;
		            		nextInt= random.nextInt(3);
		            		if (nextInt==0) {Auxiliar.add("nada");
		            		} else if(nextInt==1) {Auxiliar.add("fantasma");
		            		} else if(nextInt==2) {Auxiliar.add("coin");}
		            		
		            		if(nextInt==0) {
		            			// Dejo la línea en blanco
		            		} else {
		            			try {
		            			    String filename = "comecocos_fantasma.png";
		            			    if(nextInt==1) {
		            			    	filename = "comecocos_fantasma.png";
			            			} else {
			            			    filename = "comecocos_coin.png";
			            			}
		            			    img = readAssetsBitmap(filename);
		            			    img1.setImageBitmap(img);
		            			} catch(IOException ioe) {
		            			    ioe.printStackTrace();
		            			}	            				
		            		}
	            		}
	        			// Four-column rows are complete here, so the list is stored as that row's
	        			// mirror.
	        			if(line==0){imagenesLinea1 = Auxiliar;
	        	        } else if(line==1){imagenesLinea2 = Auxiliar;
	        	        } else if(line==2){imagenesLinea3 = Auxiliar;
	        	        } else if(line==3){imagenesLinea4 = Auxiliar;} 
	        		} 
	        		
	        	}
	        	// El id de cada imagen es "<línea><columna>"
	        	img1.setId(Integer.valueOf(String.valueOf(line+1)+String.valueOf(col+1)));
	        	LayoutParams params = new LayoutParams(
				        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Equal weights give every cell the same share of the row width, whether there are
				// 2, 3 or 4 cells.
				params.weight = 1;
				params.gravity = Gravity.CENTER;
				img1.setLayoutParams(params);
				if(line==0){
		    		llLinea1.addView(img1);
				} else if(line==1){
					llLinea2.addView(img1);
				} else if(line==2){
					llLinea3.addView(img1);
				}else if(line==3){
					llLinea4.addView(img1);
				}
	        }   	   
        }     
           
    }  
    
    // Método para mover las líneas de / hacia arriba
    private void mover() {
    	
    	// Moves each row one slot down by taking the Y of the row below it, and sends the bottom
    	// row to Y 0 at the top. Each assignment reads the next row's Y before that row is moved,
    	// so the order of the lines matters. For example, with row 4 at the bottom, rows 1, 2 and
    	// 3 move down and row 4 goes to the top.
    	if(lineaDebajo==4){
			llLinea1.setY(llLinea2.getY());
            llLinea2.setY(llLinea3.getY());
            llLinea3.setY(llLinea4.getY());
            // The row sent to the top is the one that was just judged. lineaDebajo then names the
            // row that was directly above it, which is now lowest.
            llLinea4.setY(0);
            lineaDebajo=3;			
		} else if(lineaDebajo==3){
			llLinea4.setY(llLinea1.getY());
            llLinea1.setY(llLinea2.getY());
            llLinea2.setY(llLinea3.getY());
            llLinea3.setY(0);
			lineaDebajo=2;
		} else if(lineaDebajo==2){
			llLinea3.setY(llLinea4.getY());
            llLinea4.setY(llLinea1.getY());
            llLinea1.setY(llLinea2.getY());
            llLinea2.setY(0);
			lineaDebajo=1;
		} else if(lineaDebajo==1){
			llLinea2.setY(llLinea3.getY());
            llLinea3.setY(llLinea4.getY());
            llLinea4.setY(llLinea1.getY());
            llLinea1.setY(0);
			lineaDebajo=4;
		} 
    	// Refills the row that has just wrapped to the top, so a new row enters from above.
    	nuevaLinea();		
	}
    
    // Método para crear una nueva linea según la dificultad
    private void nuevaLinea() {
    	// Refills the cells of the row that mover just placed at the top. It reuses its ImageViews
    	// through the ids "<row><column>" and replaces that row's mirror list. The new lineaDebajo
    	// maps to the top row: 4 gives row 1, 3 gives row 4, 2 gives row 3 and 1 gives row 2.
    	ImageView aux1,aux2,aux3,aux4;
    	ArrayList<String> Auxiliar = new ArrayList<String>();
    	
    	// Miro a que linea se ha añadido y en base a eso, definimos
    	// que id de imageView vamos a modificar.
    	String id1=null,id2=null,id3=null,id4=null;
		if(lineaDebajo==4){
			id1="11";id2="12";id3="13";id4="14";
		} else if(lineaDebajo==3){
			id1="41";id2="42";id3="43";id4="44";
		} else if(lineaDebajo==2){
			id1="31";id2="32";id3="33";id4="34";
		} else if(lineaDebajo==1){
			id1="21";id2="22";id3="23";id4="24";
		}
		Random random = new Random();
        aux1 = (ImageView) findViewById(Integer.valueOf(id1));
        aux2 = (ImageView) findViewById(Integer.valueOf(id2));
	            
        // Easy keeps one item per row, as crearPanel does. The item goes in column 2 with 1/3
        // chance and in column 1 with 2/3 chance. The empty cell has its drawable cleared, so no
        // old image stays on screen.
        if(Dificultad==1){
        	//0-->Nada 1-->fantasma 2-->moneda
        	Bitmap img = null;
    		int nextInt= random.nextInt(3);
    		if (nextInt==0) {Auxiliar.add("nada");
    		} else if(nextInt==1) {Auxiliar.add("fantasma");
    		} else if(nextInt==2) {Auxiliar.add("coin");}
    		
    		if(nextInt==0) {
    			// Dejo la primera columna en blanco
    			// Decido aleatoriamente si mete fantasma o moneda en la segunda
    			int nextInt2 = random.nextInt(2);
    			try {
				    String filename = "comecocos_fantasma.png";
				    if(nextInt2==0) {
				    	filename = "comecocos_fantasma.png";
				    	Auxiliar.add("fantasma");
					} else {
					    filename = "comecocos_coin.png";
					    Auxiliar.add("coin");
					}
				    img = readAssetsBitmap(filename);
				} catch(IOException ioe) {
				    ioe.printStackTrace();
				}
    			aux1.setImageDrawable(null);
    			aux2.setImageBitmap(img);
    		} else {
    			// Pongo el fantasma o la moneda en la primera columna y dejo la segunda en blanco
    			try {
				    String filename = "comecocos_fantasma.png";
				    if(nextInt==1) {
				    	filename = "comecocos_fantasma.png";
					} else {
					    filename = "comecocos_coin.png";
					}
				    img = readAssetsBitmap(filename);
				} catch(IOException ioe) {
				    ioe.printStackTrace();
				}
    			aux1.setImageBitmap(img);
    			aux2.setImageDrawable(null);
    			Auxiliar.add("nada");
    		}
    		
    		// The mirror list is replaced for the same row whose ids were chosen above, so
    		// comprobar sees what is drawn.
    		if(lineaDebajo==4) {
            	imagenesLinea1 = Auxiliar;
            } else if(lineaDebajo==3) {
            	imagenesLinea4 = Auxiliar;
            } else if(lineaDebajo==2) {
            	imagenesLinea3 = Auxiliar;
            } else if(lineaDebajo==1) {
            	imagenesLinea2 = Auxiliar;
            }
             
		} else {
			
			// Medium and hard follow the same column rules as crearPanel: at most one coin, never
			// all empty and never all ghosts. Each cell either gets a new bitmap or is cleared to
			// null.
			aux3 = (ImageView) findViewById(Integer.valueOf(id3));
	        int nColumnas=0; 
	        if(Dificultad==2){
	        	nColumnas=3;
	        } else if(Dificultad==3){
	        	nColumnas=4;
	        }
	        
	        // Auxiliar is made anew at column 0. Every later column reads the earlier entries, so
	        // the columns must be filled in order.
	        for(int col = 0; col < nColumnas; col++ ){
	        	Bitmap img = null;
	        	if(col==0) {
	        		//0-->Nada 1-->fantasma 2-->moneda
	        		int nextInt= random.nextInt(3);
	        		Auxiliar = new ArrayList<String>();
	        		if (nextInt==0) {Auxiliar.add("nada");
	        		} else if(nextInt==1) {Auxiliar.add("fantasma");
	        		} else if(nextInt==2) {Auxiliar.add("coin");}
	        		
	        		if(nextInt==0) {
	        			aux1.setImageDrawable(null);
	        		} else {
	        			try {
	    				    String filename = "comecocos_fantasma.png";
	    				    if(nextInt==1) {
	    				    	filename = "comecocos_fantasma.png";
	    					} else {
	    					    filename = "comecocos_coin.png";
	    					}
	    				    img = readAssetsBitmap(filename);
	    				} catch(IOException ioe) {
	    				    ioe.printStackTrace();
	    				}
	        			aux1.setImageBitmap(img);
	        		}
	        		
	        	} else if(col==1) {
	            		// A coin in column 0 limits column 1 to a ghost or empty, with 50% each.
	            		if(Auxiliar.get(0).equals("coin")) {
	            			int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux2.setImageBitmap(img);
	            			} else {
	            				Auxiliar.add("nada");
	            				aux2.setImageDrawable(null);
	            			}
	            		} else {
		            		//0-->Nada 1-->fantasma 2-->moneda
		            		int nextInt;
		            		nextInt= random.nextInt(3);
		            		if (nextInt==0) {Auxiliar.add("nada");
		            		} else if(nextInt==1) {Auxiliar.add("fantasma");
		            		} else if(nextInt==2) {Auxiliar.add("coin");}
		            		
		            		if(nextInt==0) {
		            			aux2.setImageDrawable(null);
		            		} else {
		            			try {
			            			    String filename = "comecocos_fantasma.png";
			            			    if(nextInt==1) {
			            			    	filename = "comecocos_fantasma.png";
				            			} else {
				            			    filename = "comecocos_coin.png";
				            			}
			            			    img = readAssetsBitmap(filename);
			            			} catch(IOException ioe) {
			            			    ioe.printStackTrace();
			            			}
		            			aux2.setImageBitmap(img);
		            		}
	            		}
	            		
	            	} else if(col==2) {
	            		// A coin in column 0 or 1 limits column 2 to a ghost or empty. The
	            		// nColumnas==3 branches below force a non-empty cell and block a third
	            		// ghost.
	            		if(Auxiliar.get(0).equals("coin") || Auxiliar.get(1).equals("coin")) {
	            			int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux3.setImageBitmap(img);
	            			} else {
	            				Auxiliar.add("nada");
	            				aux3.setImageDrawable(null);
	            			}
	            		} else if(nColumnas==3 && (Auxiliar.get(0).equals("nada") && Auxiliar.get(1).equals("nada"))){
	        				int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux3.setImageBitmap(img);
	            			} else {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux3.setImageBitmap(img);
	            			}
	        			} else if(nColumnas==3 && (Auxiliar.get(0).equals("fantasma") && Auxiliar.get(1).equals("fantasma"))){
	        				int numero = random.nextInt(2);
	            			if(numero==0) {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux3.setImageBitmap(img);
	            			} else {
	            				Auxiliar.add("nada");
	            				aux3.setImageDrawable(null);
	            			}
	        			} else {
		            		//0-->Nada 1-->fantasma 2-->moneda
		            		int nextInt;
		            		nextInt= random.nextInt(3);
		            		if (nextInt==0) {Auxiliar.add("nada");
		            		} else if(nextInt==1) {Auxiliar.add("fantasma");
		            		} else if(nextInt==2) {Auxiliar.add("coin");}
		            		
		            		if(nextInt==0) {
		            			aux3.setImageDrawable(null);
		            		} else {
		            			try {
		            			    String filename = "comecocos_fantasma.png";
		            			    if(nextInt==1) {
		            			    	filename = "comecocos_fantasma.png";
			            			} else {
			            			    filename = "comecocos_coin.png";
			            			}
		            			    img = readAssetsBitmap(filename);
		            			} catch(IOException ioe) {
		            			    ioe.printStackTrace();
		            			}
		            			aux3.setImageBitmap(img);
		            		}
	            		}
	        			// For three columns the row is finished after column 2, so its mirror list
	        			// replaces the row's list here.
	        			if(nColumnas==3) {
	        				if(lineaDebajo==4){imagenesLinea1 = Auxiliar;
	        	        	} else if(lineaDebajo==3){imagenesLinea4 = Auxiliar;
	        	        	} else if(lineaDebajo==2){imagenesLinea3 = Auxiliar;
	        	        	} else if(lineaDebajo==1){imagenesLinea2 = Auxiliar;}
	        			}
	        		} else if(col==3) {
	        	        
	        	        // The fourth cell is looked up only in hard, because only the four-column
	        	        // board has an id ending in 4.
	        	        aux4 = (ImageView) findViewById(Integer.valueOf(id4));
	        			if(Auxiliar.get(0).equals("coin") || Auxiliar.get(1).equals("coin") || Auxiliar.get(2).equals("coin")) {
	        				int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux4.setImageBitmap(img);
	            			} else {
	            				Auxiliar.add("nada");
	            				aux4.setImageDrawable(null);
	            			}
	        			} else if((Auxiliar.get(0).equals("nada") && Auxiliar.get(1).equals("nada")) && Auxiliar.get(2).equals("nada")){
	        				int numero = random.nextInt(2);
	            			if(numero!=0) {
	            				Auxiliar.add("fantasma");
	            				try {
	            				    String filename = "comecocos_fantasma.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux4.setImageBitmap(img);
	            			} else {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux4.setImageBitmap(img);
	            			}
	        			} else if((Auxiliar.get(0).equals("fantasma") && Auxiliar.get(1).equals("fantasma")) && Auxiliar.get(2).equals("fantasma")){
	        				int numero = random.nextInt(2);
	            			if(numero==0) {
	            				Auxiliar.add("coin");
	            				try {
	            				    String filename = "comecocos_coin.png";
	            			    	img = readAssetsBitmap(filename);
	            				} catch(IOException ioe) {
	            				    ioe.printStackTrace();
	            				}
	            				aux4.setImageBitmap(img);
	            			} else {
	            				Auxiliar.add("nada");
	            				aux4.setImageDrawable(null);
	            			}
	        			} else {
		            		//0-->Nada 1-->fantasma 2-->moneda
		            		int nextInt;
		            		nextInt= random.nextInt(3);
		            		if (nextInt==0) {Auxiliar.add("nada");
		            		} else if(nextInt==1) {Auxiliar.add("fantasma");
		            		} else if(nextInt==2) {Auxiliar.add("coin");}
		            		
		            		if(nextInt==0) {
		            			aux4.setImageDrawable(null);
		            		} else {
		            			try {
		            			    String filename = "comecocos_fantasma.png";
		            			    if(nextInt==1) {
		            			    	filename = "comecocos_fantasma.png";
			            			} else {
			            			    filename = "comecocos_coin.png";
			            			}
		            			    img = readAssetsBitmap(filename);
		            			} catch(IOException ioe) {
		            			    ioe.printStackTrace();
		            			}
		            			aux4.setImageBitmap(img);
		            		}
	            		}
	            		// The four-column row is complete, so its list replaces the mirror of the
	            		// row now at the top.
	            		if(lineaDebajo==4) {
	                    	imagenesLinea1 = Auxiliar;
	                    } else if(lineaDebajo==3) {
	                    	imagenesLinea4 = Auxiliar;
	                    } else if(lineaDebajo==2) {
	                    	imagenesLinea3 = Auxiliar;
	                    } else if(lineaDebajo==1) {
	                    	imagenesLinea2 = Auxiliar;
	                    }
	        		} 
	        	
	        }        
		}
    }
    
    
    // Método para comprobar la columna pulsada por el usuario
    private void comprobar(int i) {
    	
    	// según dificultad, coger respuestas
    	String id1 = null, id2 = null, id3= null, id4= null;
    	
    	// Obtenemos los elementos opcionales a partir del seleccionado
    	int o1=0, o2=0, o3=0;
    	// o1..o3 are the other column indexes in ascending order. id2..id4 below use the same
    	// order, so oN and id(N+1) name the same cell. For example, a tap on column 1 gives o1=0,
    	// o2=2, o3=3.
    	if(i==0) {o1=1;o2=2;o3=3;}
    	else if(i==1) {o1=0;o2=2;o3=3;}
    	else if(i==2) {o1=0;o2=1;o3=3;}
    	else if(i==3) {o1=0;o2=1;o3=2;}
    	
    	// Obtenemos la linea en la que estamos abajo del todo, y obtenemos su array correspondiente
    	ArrayList<String> Auxiliar = new ArrayList<String>();; 
    	// The list and cell ids come from the bottom row. id1 is always the tapped cell. For
    	// example, lineaDebajo 4 with a tap on column 2 gives id1 "43", then "41", "42" and "44".
    	if(lineaDebajo==4){
    		Auxiliar = imagenesLinea4;
    		if(i==0) {id1="41";id2="42";id3="43";id4="44";}
        	else if(i==1) {id1="42";id2="41";id3="43";id4="44";}
        	else if(i==2) {id1="43";id2="41";id3="42";id4="44";}
        	else if(i==3) {id1="44";id2="41";id3="42";id4="43";}
        } else if(lineaDebajo==3) {
        	Auxiliar = imagenesLinea3; 
        	if(i==0) {id1="31";id2="32";id3="33";id4="34";}
        	else if(i==1) {id1="32";id2="31";id3="33";id4="34";}
        	else if(i==2) {id1="33";id2="31";id3="32";id4="34";}
        	else if(i==3) {id1="34";id2="31";id3="32";id4="33";}
        } else if(lineaDebajo==2) {
        	Auxiliar = imagenesLinea2; 
        	if(i==0) {id1="21";id2="22";id3="23";id4="24";}
        	else if(i==1) {id1="22";id2="21";id3="23";id4="24";}
        	else if(i==2) {id1="23";id2="21";id3="22";id4="24";}
        	else if(i==3) {id1="24";id2="21";id3="22";id4="23";}
        } else if(lineaDebajo==1) {
        	Auxiliar = imagenesLinea1; 
        	if(i==0) {id1="11";id2="12";id3="13";id4="14";}
        	else if(i==1) {id1="12";id2="11";id3="13";id4="14";}
        	else if(i==2) {id1="13";id2="11";id3="12";id4="14";}
        	else if(i==3) {id1="14";id2="11";id3="12";id4="13";}
        }
    	
    	
    	// Comprobamos las pulsaciones del usuario
		if(Dificultad==1){
			
			// Easy rows hold exactly one item. A pick is right when it lands on the coin, or on
			// the empty cell when the other cell holds a ghost. Each right pick gives +25 and
			// moves the rows.
			if(Auxiliar.get(i).equals("coin")) {
				// Llamada al método para que mueva las líneas hacia arriba
				mover();
				contCorrectas=contCorrectas+1;
				contPuntos=contPuntos+25;
			} else if(Auxiliar.get(i).equals("nada") && Auxiliar.get(o1).equals("fantasma")) {
				// Llamada al método para que mueva las líneas hacia arriba
				mover();
				contCorrectas=contCorrectas+1;
				contPuntos=contPuntos+25;
			} else {
				// On a miss the cell to shake is the ghost that was tapped, or else the other
				// cell. That other cell holds the coin the player should have taken.
				ImageView view;
				// Cogemos el imageView a vibrar
				if(Auxiliar.get(i).equals("fantasma")){view = (ImageView) findViewById(Integer.valueOf(id1));
				} else {view = (ImageView) findViewById(Integer.valueOf(id2));}
				// Vibramos el imageView
            	view.startAnimation(animVibrar);
				contFallos=contFallos+1;
				contPuntos=contPuntos-50;
				// A miss costs 50 points, but the score stops at 0. For example, 25 - 50 gives 0,
				// not -25.
				if(contPuntos<=0){contPuntos=0;}
				// Vibramos el móvil
				if(Vibracion) {
					Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					v.vibrate(150);
				}
            }
			tvAciertos.setText(getString(R.string.puntos)+contPuntos);
			
		} else {
			// In medium and hard, a pick is right when it is the coin, or when it is an empty cell
			// and the row holds no coin. Either right pick gives +50 in medium or +75 in hard. The
			// label lets each right branch leave the block with break.
			PorFacil:{
				if(Auxiliar.get(i).equals("coin")) {
					// Llamada al método para que mueva las líneas hacia arriba
					mover();
					contCorrectas=contCorrectas+1;
					if(Dificultad==2){contPuntos=contPuntos+50;
					} else {contPuntos=contPuntos+75;}
					break PorFacil;
				} else if(Auxiliar.get(i).equals("nada") && !Auxiliar.contains("coin")) {
					// Llamada al método para que mueva las líneas hacia arriba
					mover();
					contCorrectas=contCorrectas+1;
					if(Dificultad==2){contPuntos=contPuntos+50;
					} else {contPuntos=contPuntos+75;}
					break PorFacil;
				} else {
					// A miss costs 100 in medium or 150 in hard, and the score stops at 0. The
					// tapped ghost shakes, or else the first other column holding the coin.
					// Example in medium: row [fantasma, nada, coin] with a tap on column 1 is a
					// miss. o1 is not a coin but o2 is, so id3 shakes.
					ImageView view = null;
					// Cogemos el imageView a vibrar
					if(Dificultad==2){contPuntos=contPuntos-100;
						if(Auxiliar.get(i).equals("fantasma")){view = (ImageView) findViewById(Integer.valueOf(id1));
						} else if(Auxiliar.get(o1).equals("coin")){view = (ImageView) findViewById(Integer.valueOf(id2));
						} else if(Auxiliar.get(o2).equals("coin")){view = (ImageView) findViewById(Integer.valueOf(id3));}
					} else {contPuntos=contPuntos-150;
						if(Auxiliar.get(i).equals("fantasma")){view = (ImageView) findViewById(Integer.valueOf(id1));
						} else if(Auxiliar.get(o1).equals("coin")){view = (ImageView) findViewById(Integer.valueOf(id2));
						} else if(Auxiliar.get(o2).equals("coin")){view = (ImageView) findViewById(Integer.valueOf(id3));
						} else if(Auxiliar.get(o3).equals("coin")){view = (ImageView) findViewById(Integer.valueOf(id4));}
					}
					contFallos=contFallos+1;
					if(contPuntos<=0){contPuntos=0;}
					// Vibramos el imageView
	                view.startAnimation(animVibrar);
	                
	                // Vibramos el móvil
	    			if(Vibracion) {
	    				Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	    				v.vibrate(150);
	    			}
	    		}
			}
			tvAciertos.setText(getString(R.string.puntos)+contPuntos);
		} 
    }
    
    // OnClick Comecocos1
    public void comecocos1_clicked (View v){
    	// Highlights only the tapped pac-man, dimming the other three, then judges column 0. The
    	// three handlers below do the same for columns 1 to 3.
    	comecocos1.setImageResource(R.drawable.comecocos);
    	comecocos2.setImageResource(R.drawable.comecocos_sombra);
    	comecocos3.setImageResource(R.drawable.comecocos_sombra);
    	comecocos4.setImageResource(R.drawable.comecocos_sombra);
    	comprobar(0);
    }
    // OnClick Comecocos2
    public void comecocos2_clicked (View v){
    	comecocos1.setImageResource(R.drawable.comecocos_sombra);
    	comecocos2.setImageResource(R.drawable.comecocos);
    	comecocos3.setImageResource(R.drawable.comecocos_sombra);
    	comecocos4.setImageResource(R.drawable.comecocos_sombra);
    	comprobar(1);
    }
    // OnClick Comecocos3
    public void comecocos3_clicked (View v){
    	comecocos1.setImageResource(R.drawable.comecocos_sombra);
    	comecocos2.setImageResource(R.drawable.comecocos_sombra);
    	comecocos3.setImageResource(R.drawable.comecocos);
    	comecocos4.setImageResource(R.drawable.comecocos_sombra);
    	comprobar(2);
    }
    // OnClick Comecocos4
    public void comecocos4_clicked (View v){
    	comecocos1.setImageResource(R.drawable.comecocos_sombra);
    	comecocos2.setImageResource(R.drawable.comecocos_sombra);
    	comecocos3.setImageResource(R.drawable.comecocos_sombra);
    	comecocos4.setImageResource(R.drawable.comecocos);
    	comprobar(3);
    }
    
    // Método para guardar la puntuación
    public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean subida) {
		// Opens the "Puntuaciones" database through CrearBaseDeDatos and inserts the first record
		// for a game. The values are bound as arguments. The upload flag is stored as the text
		// "true" or "false", which recuperarPunt compares against "true".
		CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		
		SQLiteDatabase BaseDeDatos= admin.getWritableDatabase();
		BaseDeDatos.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
		        "VALUES (?,?,?)", new Object[]{nom_juego, max_puntuacion, String.valueOf(subida)});
		BaseDeDatos.close();
	}
    
    // Método para actualizar la puntuación
    public void ActualizarPuntuacion(String nom_juego, String max_puntuacion, boolean subida) {
    	// Rewrites the record and upload flag of the existing row for nom_juego. It assumes the
    	// row was created by guardarPuntuacion.
    	CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
		
		SQLiteDatabase BaseDeDatos= admin.getWritableDatabase();
		BaseDeDatos.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
				new Object[]{max_puntuacion, String.valueOf(subida), nom_juego});
		BaseDeDatos.close();
	}
    
    // Método para recuperar la puntuación máxima
    private Juego recuperarPunt(String nombreJuego){
    	// Returns the stored record for a game name, or null when no row matches. If several rows
    	// match, the loop keeps the last one.
    	Juego juego = null;
    	CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase BaseDeDatos= admin.getWritableDatabase();
          
        Cursor cursor = BaseDeDatos.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nombreJuego});         
        
        // Reads columns by position: 1 is the game name, 2 the best score as text, and 3 the
        // upload flag as text.
        if (cursor.moveToFirst()) {
        	do {
        		juego = new Juego();
	        	juego.setNom_juego(cursor.getString(1));
	        	juego.setMax_puntuacion(cursor.getString(2));
	        	// Only the exact text "true" sets the flag. Any other value reads as not uploaded.
	        	if(cursor.getString(3).equals("true")){
	        		juego.setPunt_subida(true);
	        	}else{
	        		juego.setPunt_subida(false);
	        	}
	        } while(cursor.moveToNext());
        }
          
        BaseDeDatos.close();
        
        return juego;   
   }
    
    // Método para tildar el 'checkboxFacil'
    public void checkedFacil(View v) {
        // The three checkboxes act as one exclusive choice. Each handler checks its own box,
        // unchecks the other two, and sets the difficulty and the score key together.
        CheckBox checkFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio= (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil= (CheckBox) findViewById(R.id.checkDificil);
        
        checkFacil.setChecked(true);
        checkMedio.setChecked(false);
        checkDificil.setChecked(false);
        // Easy: two columns, its own leaderboard, and the "obsv_rain_facil" record row.
        Dificultad=1;
        nom_juego= "obsv_rain_facil";
    }
    
    // Método para tildar el 'checkboxMedio'
    public void checkedMedio(View v) {
        CheckBox checkFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio= (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil= (CheckBox) findViewById(R.id.checkDificil);
        
        checkFacil.setChecked(false);
        checkMedio.setChecked(true);
        checkDificil.setChecked(false);
        // Medium: three columns and the "obsv_rain_medio" record row.
        Dificultad=2;
        nom_juego= "obsv_rain_medio";
    }
    
    // Método para tildar el 'checkboxDificil'
    public void checkedDificil(View v) {
        CheckBox checkFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio= (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil= (CheckBox) findViewById(R.id.checkDificil);
        
        checkFacil.setChecked(false);
        checkMedio.setChecked(false);
        checkDificil.setChecked(true);
        // Hard: four columns and the "obsv_rain_dificil" record row.
        Dificultad=3;
        nom_juego= "obsv_rain_dificil";
   }
    
    // Método para redimensionar los objetos
    private void resizeObjects(){   
    	// Obtenemos el ancho y alto del móvil en pixeles
    	final int anchoScreen = getPixelsWidth();
    	// Sizes views as fractions of the screen in pixels, and picks text sizes from the diagonal
    	// and density. It is called once from onCreate, after all view fields are cached.
    	final int altoScreen = getPixelsHeight();
    	final double pulgadas = getScreenInches();
    	
    	// Obtenemos las vistas
    	RelativeLayout timelineRelativeLayout = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
    	CheckBox checkFacil= (CheckBox) findViewById(R.id.checkFacil);
        CheckBox checkMedio= (CheckBox) findViewById(R.id.checkMedio);
        CheckBox checkDificil= (CheckBox) findViewById(R.id.checkDificil);
        checkFacil.setTypeface(face);
        checkFacil.setPaintFlags(checkFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkMedio.setTypeface(face);
        checkMedio.setPaintFlags(checkMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkDificil.setTypeface(face);
        checkDificil.setPaintFlags(checkDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    	
    	// Obtenemos las nuevas dimensiones
    	int altoTimeline = (int) (altoScreen/13);
    	
    	// Modificamos los parámetros de medidas
    	timelineRelativeLayout.getLayoutParams().height = altoTimeline;
    	// The button bar takes a sixth of the height, and its bottom margin is a fifteenth of the
    	// width. ScrollExplic's height below is derived from this value, so it must be set first.
    	llBotones.getLayoutParams().height = (int) (altoScreen/6);
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBotones.getLayoutParams();
    	params.setMargins(0, 0, 0, (int) anchoScreen/15);
    	llBotones.setLayoutParams(params);
    	// On screens shorter than 800 px, 5 dp is turned into pixels. It becomes a bottom margin
    	// under the start button and a negative bottom margin on the difficulty picker, pulling
    	// the two together. The "time over" text also shrinks to 18 sp.
    	if(altoScreen<800) {
    		// Integer division happens before the multiply. On a 1080 px width this gives 270 *
    		// 2.4 = 648 px wide and (int)(1080/5.8) = 186 px high.
    		btnEmpezar.getLayoutParams().width = (int) ((anchoScreen/4)*2.4);
        	btnEmpezar.getLayoutParams().height = (int) ((anchoScreen/5.8));    	
        	RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
        	// Convert the dps to pixels, based on density scale
        	int dps = 5;
        	// Standard dp-to-px conversion rounded to nearest: at density 1.5, 5 * 1.5 + 0.5 = 8
        	// px.
        	final float scale = getResources().getDisplayMetrics().density;
        	int pixels = (int) (dps * scale + 0.5f);
        	params2.setMargins(0, 0, 0, (int) pixels);
        	btnEmpezar.setLayoutParams(params2);
        	RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        	params3.setMargins(0, 0, 0, (int) -pixels);
        	rlDificultad.setLayoutParams(params3);
        	txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    	}else {
	    	btnEmpezar.getLayoutParams().width = (int) ((anchoScreen/4)*2.4);
	    	btnEmpezar.getLayoutParams().height = (int) ((anchoScreen/5.8));
    	}
    	
    	RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) checkFacil.getLayoutParams();
    	params2.setMargins(0, 0, (int) (anchoScreen/15), 0);
    	checkFacil.setLayoutParams(params2);
    	RelativeLayout.LayoutParams paramsdif = (RelativeLayout.LayoutParams) checkDificil.getLayoutParams();
    	paramsdif.setMargins((int) (anchoScreen/25), 0, 0, 0);
    	checkDificil.setLayoutParams(paramsdif);
    	
    	RelativeLayout pizarra = (RelativeLayout) findViewById(R.id.rlPizarra);
    	// Integer division first: 1080/7 = 154, times 6 gives 924 px. The results panel uses the
    	// same size, so it covers the board.
    	pizarra.getLayoutParams().width= (int) (anchoScreen/7*6);
    	pizarra.getLayoutParams().height= (int) (altoScreen/5*2);
    	rlJuegoFinalizado.getLayoutParams().width= (int) (anchoScreen/7*6);
    	rlJuegoFinalizado.getLayoutParams().height= (int) (altoScreen/5*2);
    	// The explanation area is 3.3 times the button bar's height.
    	ScrollExplic.getLayoutParams().height= (int) (llBotones.getLayoutParams().height*3.3);
    	
    	ImageView cuerdaPizarra= (ImageView) findViewById(R.id.cuerdas_pizarra);
    	cuerdaPizarra.getLayoutParams().height = (int) (anchoScreen/8);
    	cuerdaPizarra.getLayoutParams().width= (int) (anchoScreen/3);  
    	
    	DisplayMetrics metrics= getResources().getDisplayMetrics();
    	TextView explic= (TextView) findViewById(R.id.explic_obsvRain);
    	TextView comoJugar = (TextView) findViewById(R.id.comojugar);
    	
    	// Screens over 6 inches get larger fixed sp sizes. Small, dense screens get smaller ones.
    	// Any other screen keeps the sizes from the layout.
    	if(pulgadas>6){ 
    		tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24); 
    		txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24); 
    		tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
    		btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
    		checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
    		checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
    		checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);    
    		PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
    		AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
    		FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
    		MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
    		TxtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
    		TxtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
    		TxtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
    		TxtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);    		
    		explic.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);  
    		comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);   		
    		txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
    		pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);    		
    		txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }else if((altoScreen<1000 && metrics.densityDpi>=320) || (anchoScreen<1000 && metrics.densityDpi>400)){
        	// Chosen when the height is under 1000 px at 320 dpi or more, or the width is under
        	// 1000 px above 400 dpi.
        	tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10); 
    		txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10); 
    		tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
    		btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    		checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
    		checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
    		checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);    
    		PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    		AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    		FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    		MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    		TxtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    		TxtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    		TxtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
    		TxtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);    		
    		explic.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);  
    		comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);   		
    		txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    		pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);    		
    		txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
    	
    	int alturaBtnEmpezar = btnEmpezar.getLayoutParams().height;
    	// The ranking button is a sixth of the screen wide and 99% as tall as the start button.
    	// That height was set above, so this must run last.
    	btnRanking.getLayoutParams().width = (int) (anchoScreen/6);
		btnRanking.getLayoutParams().height = (int) (alturaBtnEmpezar*0.99);
   }
    
    // --------------- Métodos para cargar imágenes y ajustar valores a la resolución y densidad ---------------
    public Bitmap readAssetsBitmap(String filename) throws IOException {
	     // Decodes a bitmap from the app's assets. A file that decodes to null is turned into an
	     // IOException. Every IOException, including that one, is thrown again with "File cannot
	     // be opened: " in front, so a null decode ends up with the prefix twice.
	     Bitmap bitmap = null;
	     
	        try {
	            BitmapFactory.Options options = new BitmapFactory.Options();
	            // Marks the decoded pixels as purgeable, which lets the platform reclaim them
	            // under memory pressure on the versions that honour the flag.
	            options.inPurgeable = true;
	            bitmap =
	            BitmapFactory.decodeStream(getAssets().open(filename), null, options);
	            if(bitmap == null) {
	                throw new IOException("File cannot be opened: It's value is null");
	            }
	        } 
	        catch(IOException ioe) {
	            throw new IOException("File cannot be opened: " + ioe.getMessage());
	        }
	 
	      return bitmap;
	}
    /**
     * Width in pixels of the default display. The two pixel helpers are called often (startGame,
     * mostrarPuntuacionFinal, resizeObjects), and each call reads fresh metrics.
     */
    private int getPixelsWidth() {
			@SuppressWarnings("deprecation")
			Display display = getWindowManager().getDefaultDisplay();  
			DisplayMetrics outMetrics = new DisplayMetrics ();
			display.getMetrics(outMetrics);
			return outMetrics.widthPixels;
	}
    private int getPixelsHeight() {
		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		return outMetrics.heightPixels;
    }
    /**
     * Diagonal in inches from the pixel counts and the horizontal and vertical dpi, by Pythagoras.
     */
    private double getScreenInches() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		double screenInches = Math.sqrt(x+y);
		
		// A screen under 800 px wide that reports more than 6 inches is measured again with
		// densityDpi on both axes. For example, 480 x 800 at 240 dpi gives sqrt(2.0^2 + 3.33^2) ≈
		// 3.89 inches.
		if(dm.widthPixels<800 && screenInches>6) {
			screenInches = Math.sqrt((Math.pow(((double) dm.widthPixels/dm.densityDpi),2)+
					Math.pow(((double) dm.heightPixels/dm.densityDpi),2)));
		}
		return screenInches;
    }
    
	/**
	 * Both sign-in callbacks do nothing. The sign-in state is instead checked with isSignedIn()
	 * when the results are shown.
	 */
	@Override
	public void onSignInFailed() {
	}
	@Override
	public void onSignInSucceeded() {
	}
	
    // --------------- Métodos del ciclo de vida ---------------
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the countdown, so onFinish cannot build the results screen after the activity
        // has gone. Then it closes the screen with a fade.
        if(timer!=null) { timer.cancel(); }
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
    	// The timer keeps running while paused. This flag only silences the end-of-game vibration
    	// and sound.
    	segundoPlano=true;
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	// Back in the foreground, so the end-of-game feedback is allowed again.
    	segundoPlano=false;
    }
    
    
    
    
}
