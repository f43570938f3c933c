/*
 * Runs a memory game: each round, a 6-by-5 grid shows the numbers 1 to 3+nivel in random cells for
 * a short countdown, then blanks them, and the player must tap them in ascending order. startGame
 * resets the state and calls createCountDownTimer, which builds the grid through CreateCuadrados;
 * when the countdown ends, VoltearMarcadas hides the numbers and enables the marked cells. Each
 * tap is checked against numSiguiente. A finished round or a wrong tap shows the next-level
 * button, whose SigNivel starts another round, and losing the third life leads to
 * mostrarPuntuacionFinal. That final step submits to a Play Games leaderboard when signed in and
 * keeps a best score per game in the local SQLite table puntuaciones.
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import complementos.CrearBaseDeDatos;
import complementos.Juego;
import complementos.Premium;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import playgames.BaseGameActivity;

public class MemRecuerdaSecuenciaActivity extends BaseGameActivity {
    
	private final String LOCATION_PATH="fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2="fonts/Crayon_Crumble.ttf";
	
	//Preferencias compartidas para los sonidos y las vibraciones
	private SharedPreferences prefs;
	
	/**
	 * Views of the final-score panel and the best-score labels; the txt-prefixed ones in the panel
	 * receive the values and the others hold captions, all set to the chalk font in onCreate.
	 */
	private TextView pts_record,txtpts_max,txtPtsFinales,txtNivelFinal,txtNumMaxResp,PtsFinales;
	private TextView NumMaxResp,NivelFinal,tvTime,txttime;
	
	private boolean Vibracion,Sonido;
	private Button btnEmpezar,btnPasarNivel,btnRanking;
	private ImageView imgVida1,imgVida2,imgVida3;
	private LinearLayout llVidas;
	private RelativeLayout rlMemSecuencia,rlJuegoFinalizado;
	private ScrollView ScrollExplic;
	
	//Animaciones
	private Animation animVibrar,animBounce;
	
	//variables para obtener el tamaño del dispositivo
	private int PixelsWidth; 
	/**
	 * Screen size read once in onCreate; CreateCuadrados uses these three values to pick cell size
	 * and text size.
	 */
	private int PixelsHeight;
	double inches;
	
	//Fuentes
	private Typeface faceTiza,face;
	/**
	 * IDs of the marked cells in display order, so the index plus one is the number each cell
	 * shows; rebuilt every round by crearListaCeldasMarcadas.
	 */
	private List<String> listaCuadrados;
	/**
	 * vidas counts remaining lives from 3, nivel is the current level, numDeNumeros counts marked
	 * cells still to tap this round, and numSiguiente is the number the next correct tap must
	 * match.
	 */
	private int vidas,nivel=1,numDeNumeros,numSiguiente;
	private int contPuntos=0;
	
	//Timer
	private CountDownTimer timer;
    /**
     * Key of this game's row in the puntuaciones table, used for reading, inserting and updating
     * the best score.
     */
    private String nom_juego="mem_rec_secuencia";
    /**
     * Set when the score is sent to the leaderboard, stored alongside the local record, then reset
     * at the end of mostrarPuntuacionFinal.
     */
    private boolean puntuacionSubida=false;
    /**
     * Left position of btnEmpezar captured the first time it is realigned for a signed-in player;
     * 0 means not captured yet.
     */
    private int btnEmpezarXposition=0;
    /**
     * Stays true once a signed-in state has been seen during this activity's life, so the ranking
     * layout keeps being applied.
     */
    private boolean logueado=false;
    final int RC_RESOLVE=5000;
    final int RC_UNUSED=5001;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mem_recuerda_secuencia);
		
		//Obtenemos las preferencias
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When the Google_play preference is false, automatic sign-in attempts are set to zero.
		boolean mPlusClient=prefs.getBoolean("Google_play", true);
		
		//si Google Play esta desactivado en las preferencias no se intenta el logueo automatico
		if(!mPlusClient)
    		getGameHelper().setMaxAutoSignInAttempts(0);
    	
		Vibracion=prefs.getBoolean("Vibracion", true);
		Sonido=prefs.getBoolean("Sonido", true);
		
		//Cargamos las animaciones
		this.animVibrar = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_vibrar_cuadrado);
		this.animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		
		/*Asignamos las fuentes*/
		face=Typeface.createFromAsset(this.getAssets(), LOCATION_PATH);
		faceTiza=Typeface.createFromAsset(this.getAssets(), LOCATION_PATH2);
		
		/*Cargamos los objetos del layout*/
		btnEmpezar=(Button)findViewById(R.id.btnEmpezar);
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		float shadow_sizeBtn = btnEmpezar.getTextSize(); 
        // Shadow radius and offset are 7% of the text size cut to a whole pixel, for example a 40
        // px text gives 2.8, stored as 2.
        shadow_sizeBtn=(int)(shadow_sizeBtn*0.07);
        btnEmpezar.setShadowLayer(shadow_sizeBtn, shadow_sizeBtn, shadow_sizeBtn,Color.BLACK);
        
        tvTime=(TextView)findViewById(R.id.time);
		tvTime.setTypeface(face);
		tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		float shadow_sizeTime = tvTime.getTextSize(); 
        // Time labels use a lighter 5% shadow; txttime reuses this same value below.
        shadow_sizeTime=(int)(shadow_sizeTime*0.05);
        tvTime.setShadowLayer(shadow_sizeTime, shadow_sizeTime, shadow_sizeTime,Color.BLACK);
        
        txttime=(TextView)findViewById(R.id.txttime);
        txttime.setTypeface(face);
        txttime.setPaintFlags(txttime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txttime.setShadowLayer(shadow_sizeTime, shadow_sizeTime, shadow_sizeTime,Color.BLACK);
        
        btnPasarNivel=(Button)findViewById(R.id.btnPasarNivel);
        btnPasarNivel.setTypeface(face);
        btnPasarNivel.setPaintFlags(btnPasarNivel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        btnPasarNivel.setShadowLayer(shadow_sizeBtn, shadow_sizeBtn, shadow_sizeBtn,Color.BLACK);
       
        PixelsWidth=getPixelsWidth();
        PixelsHeight=getPixelsHeight();
        // Read before resizeObjects and before any round, because CreateCuadrados depends on these
        // fields.
        inches=getScreenInches();
        
        llVidas=(LinearLayout)findViewById(R.id.llVidas);
		imgVida1=(ImageView)findViewById(R.id.imgVida1);
		imgVida2=(ImageView)findViewById(R.id.imgVida2);
		imgVida3=(ImageView)findViewById(R.id.imgVida3);
		rlMemSecuencia=(RelativeLayout)findViewById(R.id.rlMemSecuencia);
		ScrollExplic=(ScrollView)findViewById(R.id.scrollExplic);
		TextView explic_memSecuencia=(TextView)findViewById(R.id.explic_memSecuencia);
		explic_memSecuencia.setTypeface(face);
		explic_memSecuencia.setPaintFlags(explic_memSecuencia.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView comoJugar=(TextView)findViewById(R.id.comojugar);
		comoJugar.setTypeface(face);
		comoJugar.setPaintFlags(comoJugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		txtpts_max = (TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pts_record = (TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        
        
        btnRanking=(Button)findViewById(R.id.btnRanking);
        
        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizado);
        
		PtsFinales=(TextView)findViewById(R.id.PtsFinales);
		PtsFinales.setTypeface(faceTiza);
		
        
		NivelFinal=(TextView)findViewById(R.id.NivelFinal);
		NivelFinal.setTypeface(faceTiza);
		
		NumMaxResp=(TextView)findViewById(R.id.NumMaxResp);
		NumMaxResp.setTypeface(faceTiza);
		
		txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
		txtPtsFinales.setTypeface(faceTiza);
		
		txtNivelFinal=(TextView)findViewById(R.id.txtNivelFinal);
		txtNivelFinal.setTypeface(faceTiza);
		
		txtNumMaxResp=(TextView)findViewById(R.id.txtNumMaxResp);
		txtNumMaxResp.setTypeface(faceTiza);
	                
		// Runs after every view field above is assigned, since it resizes those views.
		resizeObjects();

	}
	
	/**
	 * Resets lives, score and level to their starting values, shows three full hearts, hides the
	 * start, ranking and explanation views (8 is GONE, 0 is VISIBLE) and clears any old grid
	 * before the first round.
	 */
	public void startGame(View view){
		   	vidas=3;
	    	contPuntos=0;
	    	llVidas.setVisibility(0);
	    	imgVida1.setImageResource(R.drawable.corazon);
			imgVida2.setImageResource(R.drawable.corazon);
			imgVida3.setImageResource(R.drawable.corazon);
	    	 btnEmpezar.setVisibility(8);
	    	 btnRanking.setVisibility(8);
	    	 ScrollExplic.setVisibility(8);
	    	 rlMemSecuencia.removeAllViews();
	    	 nivel=1;
	    	 createCountDownTimer();
	    }
	    
    /**
     * Starts one round: builds a fresh grid with the numbers visible, then runs a countdown during
     * which the player memorises them.
     */
    private void createCountDownTimer(){
    	// variable que nos indica el numero que visualizamos para la resolucion, parte en 1. Ira en orden ascendente y si se marca uno que no procede perdemos una vida
    	numSiguiente=1;
    	// Eliminamos la animacion al comenzar el juego que se produce al finalizar y aparece la puntuacion final
    	rlJuegoFinalizado.clearAnimation();
    	// The final-score panel and the best-score labels from a previous game are hidden again at
    	// the start of every round.
    	rlJuegoFinalizado.setVisibility(8);
    	txtpts_max.setVisibility(8);
        pts_record.setVisibility(8);
    	CreateCuadrados();
    	txttime.setVisibility(0);
    	// Display time in milliseconds: level 1 stays at 2000, any other level adds 100 per level,
    	// so level 2 gets 2200 and level 10 gets 3000.
    	int time=2000;
        // si es el nivel 1 el tiempo es siempre 2 segundos
    	if(nivel!=1){
    		// en cada nivel se aumenta 100 milisegundos
    		time=time+(100*nivel);
    	}
    	
		// A 1 ms tick interval keeps the shown second current; the label is whole seconds rounded
		// up, so 2000 ms shows "-00:02" then "-00:01".
		timer=new CountDownTimer(time,1) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				
				tvTime.setText("-00:0"+ String.valueOf(millisUntilFinished / 1000 + 1));
				tvTime.setTextColor(Color.RED);
			}
			
			@Override
			public void onFinish() {
				timer.cancel();	
				txttime.setVisibility(8);
				tvTime.setText("");
				
				// Once time is up, the numbers are blanked and the marked cells become tappable.
				VoltearMarcadas();
			}
		};
		timer.start();
    }
    
    
    /**
     * Builds the grid as 30 absolutely positioned TextViews inside rlMemSecuencia, numbering the
     * cells chosen by crearListaCeldasMarcadas and attaching the tap logic to every cell.
     */
    private void CreateCuadrados(){
    	// creamos la lista de cuadros marcados para mostrarlos
    	crearListaCeldasMarcadas();
    	int ancho;
    	// ancho de cada cuadrado segun el tamaño de la pantalla
    	if(PixelsHeight>=800 && !(inches>6.0)){
    		// Tall screens of 6 inches or less use a fifth of the width per cell, so the 5 columns
    		// fill the width (1080 px gives 216 px cells); other screens use a sixth.
    		ancho=PixelsWidth/5;
    	}else{
    		ancho=PixelsWidth/6;
    	}
    	for (int fila=0; fila < 6; fila++) { //Filas
    	    RelativeLayout.LayoutParams params;
    	    params = new RelativeLayout.LayoutParams(ancho,ancho);
    	    for (int columna = 0; columna < 5; columna++){ //Columnas
    	    	final TextView tv = new TextView(this);
    	    	if (inches>6.0) {
	    			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,50);
	    			
	    		}else if(PixelsHeight<800){
	    			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
	    		}else{
	    			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
	    		}
    	    	tv.setTextColor(Color.parseColor("#C6040E"));
    	    	tv.setTypeface(face);
    	    	tv.setText("");
    	    	tv.setGravity(Gravity.CENTER);
    	    	tv.setClickable(false);
    	    	// Every cell starts disabled; only VoltearMarcadas re-enables the marked ones, so
    	    	// unmarked cells, which never get a tag, do not take taps.
    	    	tv.setEnabled(false);
    	    	// Cell ID is the 1-based row digit followed by the column digit, for example row
    	    	// 2, column 3 gives "23"; it is parsed to 23 and used as the view ID so resolver
    	    	// and VoltearMarcadas can find the cell again.
    	    	String num=String.valueOf(fila+1)+String.valueOf(columna+1);
    	    	if(listaCuadrados.contains(num)){
    	    		// The tag holds the cell's order number, which the tap handler compares with
    	    		// numSiguiente.
    	    		int pos=listaCuadrados.indexOf(num)+1;
    	    		tv.setText(String.valueOf(pos));
    	    		tv.setTag(String.valueOf(pos));
    	    		tv.setBackgroundResource(R.drawable.cuadrado);
    	    		
    	    	}
    	    	tv.setId(Integer.valueOf(num));
    	    	// The left and top margins place the cell at its column and row, each a whole cell
    	    	// width apart.
    	    	params.setMargins(ancho*columna, ancho*fila, 0, 0);
    	        tv.setLayoutParams(params);
    	        tv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Correct tap: the number is shown again, worth 50 points, and the cell is
						// disabled so it cannot score twice.
						if(tv.getTag().toString().equals(String.valueOf(numSiguiente))){
							tv.setText(String.valueOf(numSiguiente));
							numDeNumeros--;
							contPuntos=contPuntos+50;
							tv.setEnabled(false);
							// The last number of the round adds a 200 bonus and shows the
							// next-level button, so a clean level 1 with 4 cells scores 4*50+200 =
							// 400.
							if(numDeNumeros==0){
								btnPasarNivel.setVisibility(View.VISIBLE);
								contPuntos=contPuntos+200;
							}else{
								numSiguiente++;
							}
						}else{
							// Wrong tap: a red cross overlay shares the cell's layout params to
							// sit exactly on it, and both shake.
							ImageView imgView=new ImageView(MemRecuerdaSecuenciaActivity.this);
							imgView.setBackgroundResource(R.drawable.cruz_roja_2);
		    	    		imgView.setLayoutParams(tv.getLayoutParams());
		    	    		rlMemSecuencia.addView(imgView);
		    	    		imgView.startAnimation(animVibrar);
		    	    		tv.startAnimation(animVibrar);
		    	    		tv.setEnabled(false);
		    	            if(Vibracion){
							   	 Vibrator vibrator = (Vibrator)MemRecuerdaSecuenciaActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
								 vibrator.vibrate(200);
							}
		    	            // A mistake costs 300 points, clamped at 0, so 150 points drop to 0
		    	            // rather than -150.
		    	            contPuntos=contPuntos-300;
		    	            // no permitimos que se quede con menos de 0 puntos
		    	            if(contPuntos<0){
		    	            	contPuntos=0;
		    	            }
							terminarJuego();
						}
					}
				});
    	        rlMemSecuencia.addView(tv);
    	        params = new RelativeLayout.LayoutParams(ancho,ancho);
    	    }
    	}
    }
    
    /**
     * Handles a mistake: plays the error sound when enabled, reveals all numbers, and takes one
     * life, greying the hearts from the third down to the first.
     */
    private void terminarJuego() {
    	
    	if(Sonido){
    		// The player is released in its completion listener; if create returns null the sound
    		// is skipped.
    		final MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
			
			// comprobamos que el sonido no es nulo
			if(mp!=null){
				mp.start();
				// liberamos el reproductor al terminar el sonido
				mp.setOnCompletionListener(new OnCompletionListener() {
		
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.stop();
						mp.release();
					}
				});
			}
		}
    	
    	// Revealing also disables every marked cell, so no more taps count after the mistake.
    	resolver();
    	// quitamos una vida por error
    	vidas--;
    	if(vidas==2){
        	imgVida3.setImageResource(R.drawable.corazon_gris);
        }else if(vidas==1){
        	imgVida2.setImageResource(R.drawable.corazon_gris);
        }
        // On the last life, the board stays visible for 2500 ms so the player can see the answer,
        // then the lives row is hidden (4 is INVISIBLE), the grid cleared and the final score
        // shown.
        if(vidas==0){
        	imgVida1.setImageResource(R.drawable.corazon_gris);
        	
        	//esperamos un tiempo para que el usuario pueda ver las marcadas y su fallo
        	final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
            	llVidas.setVisibility(4);
            	rlMemSecuencia.removeAllViews(); 
      		   	mostrarPuntuacionFinal();
              }
            }, 2500);
        }else{
        	btnPasarNivel.setVisibility(View.VISIBLE);
        	// nivel is lowered here because SigNivel raises it again, so after a mistake with
        	// lives left the same level is replayed with new random cells.
        	nivel--;
        }
	}
    
    
    /**
     * Ends a game: submits or flags the score, shows the final panel with points, level and a
     * count for the third field, lays out the restart and ranking buttons, and compares the score
     * with the stored best.
     */
    private void mostrarPuntuacionFinal(){
		if(isSignedIn()){
		    subirPuntuacionPlayGame();
		}else{
			SharedPreferences.Editor prefsEditor = prefs.edit();
	    	prefsEditor.putString("todoSubido", "false");
	    	prefsEditor.commit();
		}
		
		rlJuegoFinalizado.setVisibility(0);
		rlJuegoFinalizado.startAnimation(animBounce);
		
		txtPtsFinales.setText(String.valueOf(contPuntos));
		txtNivelFinal.setText(String.valueOf(nivel));
		
		// The third field is "0", "1" or "2" for exactly 0, 25 or 50 points; any other score shows
		// nivel+1, for example 3 at level 2.
		if(contPuntos == 0){
			txtNumMaxResp.setText("0");
		}else if(contPuntos == 25){
			txtNumMaxResp.setText("1");
		}else if(contPuntos == 50){
			txtNumMaxResp.setText("2");
		}else{
			txtNumMaxResp.setText(String.valueOf(nivel+1));
		}
		
		btnEmpezar.setVisibility(0);
		// Premium users get a bottom margin scaled by screen height: under 350 px a tenth, under
		// 500 px a seventh, otherwise a sixth, so 1920 px gives 320.
		if(Premium.getPremium()){
			RelativeLayout.LayoutParams parms=(RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
			if(getPixelsHeight()<350){
				parms.setMargins(0, 0, 0,getPixelsHeight()/10);
			}else if(getPixelsHeight()<500){
				parms.setMargins(0, 0, 0,getPixelsHeight()/7);
			}else{
				parms.setMargins(0, 0, 0,getPixelsHeight()/6);
			}
			btnEmpezar.setLayoutParams(parms);
		}
		
		if(isSignedIn() || logueado){
			
			// si ya estabamos logueados o en la misma partida se ha logueado modificamos la
			// posicion del boton para que quede centrado junto con el de ranking.
			logueado=true;
			
			//Indicamos la posicion left del margen, si es 0 buscamos la posicion
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
			int marginBottom = params.bottomMargin;
			// The first left position seen is reused on later games, so repeated calls shift from
			// the same base instead of accumulating.
			int left=btnEmpezar.getLeft();
			if(btnEmpezarXposition==0){
				btnEmpezarXposition=left;
			}
			
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			// Moves the start button left by a twelfth of the screen width, so 270 on a 1080 px
			// screen becomes 180, keeping the bottom margin it already had.
			params.setMargins(btnEmpezarXposition-(getPixelsWidth()/12), 0, 0, marginBottom);
			
			btnEmpezar.setLayoutParams(params);
			btnRanking.setVisibility(0);
			btnRanking.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
				String myIdLeaderBoard =getString(R.string.leaderboard_remember_the_order);
				// Opens the leaderboard with request code 5001, the same value as RC_UNUSED.
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
						myIdLeaderBoard), 5001);
			}
			});
		}
		
		
		
		//Mostramos la puntuacion maxima almacenada o el nuevo record
		txtpts_max.setVisibility(0);
		pts_record.setVisibility(0);
		
		Juego jueg=recuperarPunt(nom_juego);
		// No stored row: a score of 0 is shown in white without creating a row, and any other
		// score is inserted and shown in gold as a new record.
		if(jueg==null){
			//no hay puntuacion del juego, guardamos esta
			if(contPuntos==0){
				//si los puntos son 0 mostramos "Puntuacion max" en blanco
				txtpts_max.setText(getString(R.string.max_puntuacion));
				txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#FFFFFF"));
				
			}else{
				guardarPuntuacion(nom_juego,String.valueOf(contPuntos), puntuacionSubida);
				//es un record, ponemos Nuevo record en dorado
				txtpts_max.setText(getString(R.string.nuevo_record));
				txtpts_max.setTextColor(Color.parseColor("#DBA901"));
				pts_record.setText(String.valueOf(contPuntos));
				pts_record.setTextColor(Color.parseColor("#DBA901"));
			}
			
		}else if(Integer.valueOf(jueg.getMax_puntuacion())<contPuntos){
			ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos), puntuacionSubida);
			// es un record, ponemos Nuevo record en dorado
			txtpts_max.setText(getString(R.string.nuevo_record));
			txtpts_max.setTextColor(Color.parseColor("#DBA901"));
			pts_record.setText(String.valueOf(contPuntos));
			pts_record.setTextColor(Color.parseColor("#DBA901"));
		}else{
			// Puntuacion max
			txtpts_max.setText(getString(R.string.max_puntuacion));
			txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
			pts_record.setText(jueg.getMax_puntuacion());
			pts_record.setTextColor(Color.parseColor("#FFFFFF"));
		}
		// Cleared after being written so the next game's record starts as not uploaded unless
		// submitted again.
		puntuacionSubida=false;
	}
    
  //subir una puntuacion a play game
  	private void subirPuntuacionPlayGame() {
  		// Sends the current points to the leaderboard named by the string resource and marks the
  		// score as uploaded for the local record.
  		Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_remember_the_order)
  				, contPuntos);
  		puntuacionSubida=true;
  	}
    
    /**
     * Reveals the answer: each marked cell gets its order number back from its tag and is
     * disabled.
     */
    private void resolver(){
    	TextView tv;
    	// recorremos la lista de cuadrados marcados y los mostramos
    	for(int i=0;i<listaCuadrados.size();i++){
    		tv=(TextView)findViewById(Integer.valueOf(listaCuadrados.get(i)));
    		tv.setText(tv.getTag().toString());
    		tv.setEnabled(false);
    	}
    }
    
    /**
     * Starts the tapping phase: each marked cell, found by its numeric ID, is blanked and made
     * clickable and enabled.
     */
    private void VoltearMarcadas(){
    	TextView tv;
    	// recorremos la lista de cuadrados marcados y los ocultamos
    	for(int i=0;i<listaCuadrados.size();i++){
    		tv=(TextView)findViewById(Integer.valueOf(listaCuadrados.get(i)));
    		tv.setText("");
    		tv.setClickable(true);
    		tv.setEnabled(true);
    	}
    }
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// si el temporizador esta en marcha lo cancelamos
		if(timer!=null){
			timer.cancel();
		}
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	@Override
    protected void onStart() {
    	
    	super.onStart();
    }
    
	@Override
	protected void onStop(){
		
		super.onStop();
	}
    
    /**
     * Picks which cells carry numbers: all 30 row-column IDs are shuffled and the first 3+nivel
     * are kept in order, so level 1 marks 4 cells and level 5 marks 8.
     */
    private void crearListaCeldasMarcadas(){
    	// creamos una lista con todas las posiciones de las celdas
    	List<String> listaTodosCuadrados = new ArrayList<String>();
    	listaCuadrados=new ArrayList<String>();
    	
    	// numero de celdas marcadas con valor
    	numDeNumeros=3+nivel;
    	
    	// introducimos en lista todos las iD de todos los cuadrados
    	for (int fila=0; fila < 6; fila++) { //Filas
    		for (int columna = 0; columna < 5; columna++){ //Columnas
    			String pos=String.valueOf(fila+1)+String.valueOf(columna+1);
    			listaTodosCuadrados.add(pos);
    		}
    	}
    	// aleatorizamos la lista
    	Collections.shuffle(listaTodosCuadrados);
    	// obtenemos los "numDeNumeros" primero introduciendolos en listaCuadrados
    	for (int i=0;i<numDeNumeros;i++) {
    		listaCuadrados.add(listaTodosCuadrados.get(i));
    	}
    }
    
    
    /**
     * Moves to the next round: raises the level, clears the grid, starts a new countdown and hides
     * the button; after a mistake terminarJuego has already lowered nivel, so the level is
     * unchanged.
     */
    public void SigNivel(View v){
    	nivel++;
    	rlMemSecuencia.removeAllViews(); 
		createCountDownTimer();
    	btnPasarNivel.setVisibility(View.GONE);
    }
    
    /**
     * Inserts a new best-score row with bound parameters; the uploaded flag is stored as the
     * string "true" or "false", which recuperarPunt compares against.
     */
    public void guardarPuntuacion(String nom_juego,String maxPuntuacion,boolean punt_subida){
	    
		//Abrimos la base de datos 'Puntuaciones' en modo escritura
		CrearBaseDeDatos creabd=new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
		
	    SQLiteDatabase bd=creabd.getWritableDatabase();
	    
	    //Insertamos los datos en la tabla puntuaciones
	    bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)"
		        + "VALUES (?,?,?)", new Object[]{nom_juego, maxPuntuacion, String.valueOf(punt_subida)});
		    
	    //cerramos base de datos
	    bd.close();
	}
    
    /**
     * Overwrites the best score and uploaded flag of the row whose nom_juego matches.
     */
    public void ActualizarPuntuacion(String nom_juego,String maxPuntuacion,boolean punt_subida){
    	
 		//Abrimos la base de datos 'Puntuaciones' en modo escritura
 		CrearBaseDeDatos creabd=new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
 		
 	    SQLiteDatabase bd=creabd.getWritableDatabase();
 	    
 	    //actualizamos los datos puntuaciones de la tabla puntuaciones
 	    bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
 	    		new Object[]{maxPuntuacion, String.valueOf(punt_subida), nom_juego});
 		    
 	    //cerramos base de datos
 	    bd.close();
 	}
       
     
    /**
     * Returns the stored best for a game, or null when no row matches; if several rows match, the
     * last one read wins.
     */
    private Juego recuperarPunt(String nom_juego){
    	Juego jueg=null;
    	String nombre_Juego,maxPuntuacion;boolean puntSubida;
    	//Abrimos la base de datos
    	CrearBaseDeDatos creabd=new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
    			
    	SQLiteDatabase bd=creabd.getWritableDatabase();
    			
    	//Recuperamos los datos
    	Cursor c=bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?",new String[]{nom_juego});
    	if(c.moveToFirst()){
    			            
			//Recorremos el cursor c hasta que no haya mas registros
			do{
				jueg=new Juego();
				nombre_Juego=c.getString(1);
				maxPuntuacion=c.getString(2);
				// Columns 1 to 3 are read as name, best score and uploaded flag; column 0 is
				// skipped.
				puntSubida=(c.getString(3).equals("true"))?true:false;
				
				jueg.setNom_juego(nombre_Juego);
				jueg.setMax_puntuacion(maxPuntuacion);
				jueg.setPunt_subida(puntSubida);
			    			 	
			}while(c.moveToNext());
    	}
    			
    	//cerramos la base de datos
    	bd.close();
		return jueg;
    }
    
    /**
	 * Obtenemos el tamano del dispositivo y cambiamos el tamano de los objetos en consecuencia
	 */
	private void resizeObjects(){
		
		// Sizes are derived from screen pixels; the local PixelsHeight and inches shadow the
		// fields of the same names.
		int placeholderWidth=getPixelsWidth();
		int PixelsHeight=getPixelsHeight();
		
		double inches=getScreenInches();
		
		//Tamaño barra de tiempo
		RelativeLayout rlbarraTiempo=(RelativeLayout)findViewById(R.id.rlbarraTiempo); 
		rlbarraTiempo.getLayoutParams().height = (int) (PixelsHeight/13);
		
		//Tamaño btnEmpezar
		btnEmpezar.getLayoutParams().width = (int) ((placeholderWidth/4)*2.4);
		// Buttons take 60% of the width and a 5.8th of it in height, so a 1080 px width gives 648
		// by 186.
		btnEmpezar.getLayoutParams().height = (int) (placeholderWidth/5.8);
		
		// Tamaño btnPasarNivel
		btnPasarNivel.getLayoutParams().width = (int) ((placeholderWidth/4)*2.4);
		btnPasarNivel.getLayoutParams().height = (int) (placeholderWidth/5.8);
		
		//Tamano llVidas
		llVidas.getLayoutParams().width = (int) (placeholderWidth/4);
		
		// Tamaño pizarra
		RelativeLayout rlPizarra=(RelativeLayout)findViewById(R.id.rlPizarra);
		// Integer division runs first, so 1080/7*6 is 154*6 = 924, not 925.
		rlPizarra.getLayoutParams().width = (int) (placeholderWidth/7*6);
		rlPizarra.getLayoutParams().height = (int) (PixelsHeight/5*2);
		
		//Tamano layout fin juego que no es mas que el mismo tamaño que la pizarra
		rlJuegoFinalizado.getLayoutParams().width = (int) (placeholderWidth/7*6);
		rlJuegoFinalizado.getLayoutParams().height = (int) (PixelsHeight/5*2);
		    
		//Tamano Explicacion que ocupara 3/5 de la altura de la pantalla
		ScrollExplic.getLayoutParams().height = (int) (PixelsHeight/5*3);
		
		//Tamano cuerdas
		ImageView imgCuerdasPizarra=(ImageView)findViewById(R.id.cuerdas_pizarra);
		imgCuerdasPizarra.getLayoutParams().height=(placeholderWidth/8);
		imgCuerdasPizarra.getLayoutParams().width=(placeholderWidth/3);
		
		// Modificamos los margenes del botón
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)btnPasarNivel.getLayoutParams();
		params.setMargins(0, (PixelsHeight/30),0, 0);
		btnPasarNivel.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
		params2.setMargins(0, 0,0,(PixelsHeight/20));
		btnEmpezar.setLayoutParams(params2);
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		// Screens over 6 inches get large text; smaller screens get small text only when dense and
		// under 1000 px in height or width, otherwise the layout's own sizes stay.
		if (inches>6.0) {
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			txttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
			btnPasarNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
			PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			NumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			NivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			txtNumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			txtNivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
			TextView txtExplic=(TextView)findViewById(R.id.explic_memSecuencia);
			txtExplic.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			TextView como=(TextView)findViewById(R.id.comojugar);
			como.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);
		}else{
			if((PixelsHeight<1000 && dm.densityDpi>=320)||(placeholderWidth<1000 && dm.densityDpi>400)){
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				txttime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				btnPasarNivel.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				NumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				NivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtNumMaxResp.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				txtNivelFinal.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
				TextView txtExplic=(TextView)findViewById(R.id.explic_memSecuencia);
				txtExplic.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				TextView como=(TextView)findViewById(R.id.comojugar);
				como.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			}
		}
		
		// Must come after btnEmpezar's height is set above, since the ranking button takes 99% of
		// it.
		int heightBtn=btnEmpezar.getLayoutParams().height;
		// Tamaño btnRanking
		btnRanking.getLayoutParams().width = (int) (placeholderWidth/6);
		btnRanking.getLayoutParams().height = (int) (heightBtn*0.99);             
	}
	
	/**
	 * Obtenemos el anchura del dispositivo
	 */
	private int getPixelsWidth(){
		DisplayMetrics metrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		return metrics.widthPixels;
	}
	/**
	 * Obtenemos el altura del dispositivo
	 */
	private int getPixelsHeight(){
		DisplayMetrics metrics = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		return metrics.heightPixels;
	}
	
	/**
	 * Diagonal in inches from the pixel counts and the physical dpi on each axis, for example 720
	 * by 1280 at 320 dpi gives sqrt(2.25²+4²) ≈ 4.59.
	 */
	private double getScreenInches(){
		DisplayMetrics dm=getResources().getDisplayMetrics();
		
		double inches=Math.sqrt(
				 Math.pow( ( dm.widthPixels/dm.xdpi ), 2 ) +
				 Math.pow( ( dm.heightPixels/dm.ydpi ), 2 ) 
				);
		
		// Narrow displays that measure over 6 inches are measured again with the density bucket
		// densityDpi on both axes instead of xdpi and ydpi.
		if(dm.widthPixels<800 && inches>6.0){
			int densidad=dm.densityDpi;
			double filCompr=dm.widthPixels;
			double colCompr=dm.heightPixels;
			filCompr/=densidad;
			colCompr/=densidad;
			inches=Math.sqrt(Math.pow( (filCompr), 2 ) + Math.pow( (colCompr), 2) );
		}
		return inches;
	}
    
    @Override
	public void onSignInFailed() {
		
	}
	
	@Override
	public void onSignInSucceeded() {
		
	}
	
	
}
