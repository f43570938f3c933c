/*
 * Runs a timed number-pyramid puzzle: each pyramid starts from a random base row, and every cell
 * above holds the sum of the two cells below it. Only the cells listed in one of nine preset
 * patterns per difficulty are shown, and the player fills the blanks with an on-screen keypad.
 * startGame resets the shared state, crearPiramide fills the solution and starting lists, and
 * crearPanel draws one cell per list entry. introNum edits the selected cell and counts the blanks
 * left, and the check button calls comprobarPiramide. After five solved pyramids, finalizar stops
 * the clock and mostrarPuntuacionFinal stores or compares the time in SQLite and sends it to a
 * Play Games leaderboard when signed in.
 */
package renvitra.brain.games;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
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
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Dificultad, numPiramide, numVacios and tvSelected are shared by the panel builder, the keypad
 * handler and the check button, so their values must stay consistent across those three paths.
 */
public class LogicPiramideActivity extends BaseGameActivity {
	private RelativeLayout rlPanelDeJuego, rlBotonesCalcu,rlJuegoFinalizado,rlDificultad;
	
	private Animation animBounce;
	private ScrollView ScrollExplic;
	private Button btnEmpezar,btnCheck;
	private TextView tvAciertos,txtTime,tvSelected,txtpts_max,pts_record,TiempoTot,DificultadElegida,NumCombinaciones,txtTiempoTot,txtDificultadElegida,txtNumCombinaciones;
	private Chronometer tvTime;
	private AdView adView;
	private InterstitialAd interstitial;
	private Button btnRanking;
	private Typeface face,faceTiza;
	private final String LOCATION_PATH="fonts/CLARENDO.TTF";
	private final String LOCATION_PATH2="fonts/Crayon_Crumble.ttf";
	/**
	 * Shadow offset for the header texts, set to 5% of the chronometer's text size in onCreate.
	 */
	int shadow2;
	/**
	 * Key for the score row in the puntuaciones table; the three checkedX handlers keep it paired
	 * with Dificultad.
	 */
	private String nom_juego="logic_piramide_facil";
	/**
	 * Difficulty level 1, 2 or 3, giving a base row of 5, 6 or 7 cells, that is 15, 21 or 28 cells
	 * in total.
	 */
	private int Dificultad=1;
	/**
	 * Blank cells still to fill in the current pyramid; the check button is enabled only when this
	 * reaches 0.
	 */
	private int numVacios;
	/**
	 * Wrong cells summed over every failed check in the game, shown at the end next to the time.
	 */
	private int fallos;
	/**
	 * Total game time in milliseconds, taken from the chronometer base in finalizar.
	 */
	private long tiempoFinal=0;
	/**
	 * elapsedRealtime at the last onPause, used by onResume to shift the chronometer base past the
	 * pause.
	 */
	private long lastPause=0;
	/**
	 * Number of the pyramid being played, from 1 to 5; above 5 the game ends.
	 */
	private int numPiramide;
	/**
	 * True only after subirPuntuacionPlayGame ran in this result screen; it is saved with the
	 * score and reset at the end of mostrarPuntuacionFinal.
	 */
	private boolean puntuacionSubida=false;
	/**
	 * Left position of btnEmpezar read the first time the ranking button is shown; 0 means not yet
	 * captured.
	 */
	private int btnEmpezarXposition = 0;
	/**
	 * Set once the player is seen signed in and kept afterwards, so the ranking button still shows
	 * even if isSignedIn later reports false.
	 */
	private boolean logueado = false;
	private SharedPreferences prefs;
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	
	/**
	 * Both pyramid lists run from the apex down, row by row; numPiramidInicial holds "" for hidden
	 * cells. modelosPiramides is a shuffled list of pattern numbers "0" to "8" drawn once per
	 * game.
	 */
	private ArrayList<String> numPiramidCompleta,numPiramidInicial,modelosPiramides;

	/**
	 * Loads the layout, fonts and views, sizes them for the screen, and for non-premium users sets
	 * up the banner and, if the play counter is at 2, preloads the interstitial.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_logic_piramide);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// When the stored "Google_play" preference is false, automatic sign-in attempts are set to
		// zero; a missing preference counts as true.
		if ( ! prefs.getBoolean("Google_play",true)){
		getGameHelper().setMaxAutoSignInAttempts(0);}
		
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
		face = Typeface.createFromAsset(getAssets(),LOCATION_PATH);
		faceTiza = Typeface.createFromAsset(getAssets(),LOCATION_PATH2);
		tvTime = (Chronometer) findViewById(R.id.time);
		tvTime.setTypeface(face);
	       tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	       // Example: a text size of 60 px gives a shadow radius and offset of 3 px.
	       shadow2 = (int) (tvTime.getTextSize() * 0.05);
			tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
		tvAciertos = (TextView) findViewById(R.id.aciertos);
		tvAciertos.setTypeface(face);
		tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		tvAciertos.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
		btnEmpezar = (Button) findViewById(R.id.btnEmpezar);  
		btnEmpezar.setTypeface(face);
		btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		int sombraAviso = (int) (btnEmpezar.getTextSize() * 0.07);
		btnEmpezar.setShadowLayer(sombraAviso, sombraAviso, sombraAviso, Color.BLACK);
		txtTime = (TextView) findViewById(R.id.txttime); 
		txtTime.setTypeface(face);
		txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

		rlPanelDeJuego = (RelativeLayout) findViewById(R.id.rlPanelDeJuego);
		rlBotonesCalcu = (RelativeLayout) findViewById(R.id.rlBotonesCalcu);
		rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultad);
		ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
		TextView txt=(TextView) findViewById(R.id.explic);	
		txt.setTypeface(face);
		txt.setPaintFlags(txt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		TextView txt2=(TextView) findViewById(R.id.comojugar);	
		txt2.setTypeface(face);
		txt2.setPaintFlags(txt2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		txtpts_max = (TextView) findViewById(R.id.txtpts_max);
		txtpts_max.setTypeface(face);
		txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		pts_record	= (TextView) findViewById(R.id.pts_record);
		pts_record.setTypeface(face);
		pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		btnRanking = (Button) findViewById(R.id.btnRanking);
	rlJuegoFinalizado= (RelativeLayout) findViewById(R.id.rlJuegoFinalizado);
    TiempoTot = (TextView) findViewById(R.id.TiempoTot);
    TiempoTot.setTypeface(faceTiza);
    DificultadElegida = (TextView) findViewById(R.id.DificultadElegida);
    DificultadElegida.setTypeface(faceTiza);
    NumCombinaciones = (TextView) findViewById(R.id.NumCombinaciones);
    NumCombinaciones.setTypeface(faceTiza);
    txtTiempoTot = (TextView) findViewById(R.id.txtTiempoTot);
    txtTiempoTot.setTypeface(faceTiza);
    txtDificultadElegida = (TextView) findViewById(R.id.txtDificultadElegida);
    txtDificultadElegida.setTypeface(faceTiza);
    txtNumCombinaciones = (TextView) findViewById(R.id.txtNumCombinaciones);
    txtNumCombinaciones.setTypeface(faceTiza);
		
	// Runs after every view field above is assigned, because resizeObjects reads them.
	resizeObjects();
	
		// Any exception from loading ads is caught and ignored, so the rest of the screen setup
		// still runs.
		if (!Premium.getPremium()){
		   MobileAds.initialize(this,getString(R.string.admob_app_id));
				try {
					cargarAnuncio();
				}
				catch (Exception e) {}
				
	   //2 Juegos
				if (JuegosJugados.getVariable()==2){
				 try {
			AnuncioPantallaCompleta();}
				 catch (Exception e) {}
				}}
	}

	   /**
	    * Loads the banner; unless the "personalizedAds" preference is exactly "si", the request
	    * carries an "npa" extra set to "1" through AdMobAdapter.
	    */
	   private void cargarAnuncio(){
		   	adView=(AdView)this.findViewById(R.id.ad_view);
		   	//por si ads personalizados desactivados
		   	AdRequest adRequest;
		   	if (prefs.getString("personalizedAds", "").toString().equals("si")){
		   	adRequest=new AdRequest.Builder().build();}
		   	else {
 			   Bundle extras = new Bundle();
 			   extras.putString("npa", "1");
		   		adRequest = new AdRequest.Builder()
		   	   .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		   	   .build();}
		   	adView.loadAd(adRequest);
		   }
	   
	   /**
	    * Builds a new InterstitialAd each call with the same personalized-ads rule as the banner,
	    * and also records a sign-in in logueado.
	    */
	   private void AnuncioPantallaCompleta(){
			if (!logueado){
				if (isSignedIn()){
				   logueado = true;
				}
			}
			   
		   interstitial = new InterstitialAd(this);	
			   interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));
			   AdRequest pantallacompletaad;
				if (prefs.getString("personalizedAds", "").toString().equals("si")){
			    pantallacompletaad=new AdRequest.Builder().build();}
				else {
	 			   Bundle extras = new Bundle();
	 			   extras.putString("npa", "1");
		   		pantallacompletaad = new AdRequest.Builder()
		   	   .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		   	   .build();}
		   		interstitial.loadAd(pantallacompletaad);		   
		   }
	   
	   /**
	    * Shows the interstitial only if it finished loading; any exception, such as interstitial
	    * never having been created, is caught and ignored.
	    */
	   private void mostrarAnuncioInterstitial(){		  		   
		   try {
		    if (interstitial.isLoaded()) {	
		        interstitial.show();	   }	}
		   catch (Exception e) {}}

	/**
	 * Starts a new game from the menu, so numPiramide must be 1 before crearPiramide runs, because
	 * that is when the pattern order is reshuffled.
	 */
	public void startGame(View button) {
		// Preloads a fresh interstitial for non-premium users when the counter is 2, so it can be
		// ready when this game ends.
		if (!Premium.getPremium()){
		     if (JuegosJugados.getVariable()==2) {    	 
		    	 AnuncioPantallaCompleta();
		     }}	
		// Resets the per-game state; tvSelected is cleared because the cells it pointed at were
		// removed from the panel by finalizar.
		numPiramide=1;
		fallos=0;
		tvSelected = null;
		tiempoFinal=0;
		lastPause=0;
		ScrollExplic.setVisibility(View.GONE);
		rlJuegoFinalizado.clearAnimation();
		rlJuegoFinalizado.setVisibility(View.GONE);
		btnEmpezar.setVisibility(View.GONE);
		btnRanking.setVisibility(View.GONE);
		rlDificultad.setVisibility(View.GONE);
		txtpts_max.setVisibility(View.GONE);
		pts_record.setVisibility(View.GONE);
		tvTime.setVisibility(View.VISIBLE);
		txtTime.setVisibility(View.VISIBLE);
		tvAciertos.setVisibility(View.VISIBLE);
		tvAciertos.setText(String.valueOf(numPiramide)+"/5");
		// crearPiramide must run before crearPanel, which reads numPiramidInicial and Dificultad
		// to label the cells.
		crearPiramide();
		crearPanel(Dificultad);
		// The clock restarts from now, so earlier games and menu time are not counted.
		tvTime.setBase(SystemClock.elapsedRealtime());
		tvTime.start();
		rlBotonesCalcu.setVisibility(View.VISIBLE);
		
	}

	
	/**
	 * Draws the pyramid as rows of 1 to numColumns cells, top down, labelling each cell from
	 * numPiramidInicial in that order. It adds the check button after the first row and a
	 * selection highlight view last.
	 */
	private void crearPanel(final int Dificultad) {
		int pixelsw = getPixelsWidth();
		int pixelsh = getPixelsHeight();
		double PulgadasPantalla = getScreenInches(); 
		// create the table
		int numColumns;
		// Same difficulty-to-width mapping as crearPiramide and comprobarPiramide; all three must
		// agree or the cell ids and list indexes stop matching.
		if (Dificultad==2)numColumns = 6;
		else if (Dificultad==3)numColumns=7;
		else numColumns=5;
		// Cell width leaves room for one extra cell width across the screen; tablets above 7
		// inches and wide screens (height/width under 1.55) use smaller cells and a bigger left
		// shift.
		int maxItemWidth=pixelsw/(numColumns+1);
		double wihi= (double)pixelsh/pixelsw;
		int extraLeftParam;
		// Example: width 1080 on a tall phone with 5 columns gives cells 180 wide and 144 high,
		// and the left shift extraLeftParam is 90.
		if (PulgadasPantalla>7) {		
			maxItemWidth=pixelsw/(numColumns+3);
			extraLeftParam=(int) (maxItemWidth*1.5);}
		else if (wihi<1.55) {
		maxItemWidth=pixelsw/(numColumns+2);
		extraLeftParam=maxItemWidth;}
		else {extraLeftParam=(maxItemWidth)/2;}
		
		// Cells are 80% as high as they are wide, and each row sits one cell height below the
		// previous one.
		int maxItemHeight=(int) (maxItemWidth*0.8);
		
		// A single highlight view shared by all cells; a click moves it over the clicked cell by
		// reusing that cell's LayoutParams.
		final ImageView imSelec=new ImageView(this);
		imSelec.setBackgroundResource(R.drawable.fondo_rejilla_selec);
		imSelec.setVisibility(View.INVISIBLE);	
		
		// index walks numPiramidInicial in the same top-down order used to build it; numColumnas
		// is the cell count of the current row.
		int index=0,numColumnas=1;
		for (int i = 0; i < numColumns; i++) {
			// Each cell needs its own LayoutParams, which is why a new one is made after every
			// addView.
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(maxItemWidth,maxItemHeight);			

			for (int k = 0; k<numColumnas; k++) {
				final TextView tv=new TextView(this);
				tv.setTextColor(Color.BLACK);
				// Text size depends on screen size and on the difficulty, with smaller text for
				// the wider medium and hard pyramids.
				if(PulgadasPantalla>6){// tablets
					if (Dificultad==2||Dificultad==3)
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
					else tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);}
				else if(pixelsh<500) {
					if (Dificultad==2||Dificultad==3)
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					else tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);}
				else if(pixelsh<850) {
		        	if (Dificultad==2||Dificultad==3)
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					else tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				} else if (Dificultad==2||Dificultad==3)
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
					else tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

				tv.setTypeface(face);
				tv.setGravity(Gravity.CENTER);

				// Id is the row number followed by the cell number, e.g. row 3 cell 2 gives 32;
				// comprobarPiramide finds cells by the same rule, and single-digit positions keep
				// ids unique up to 77.
				tv.setId(Integer.valueOf(i+1 + String.valueOf(k+1)));
				
				tv.setText(String.valueOf(numPiramidInicial.get(index)));
                 // Given numbers are disabled, so they can't be selected or edited; blank cells
                 // get the white background.
                 if (numPiramidInicial.get(index).equals("")) {
					tv.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_blanco);
				}
				else {
					tv.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_numinicial);
					tv.setEnabled(false);
				}
				// Centers the row, then moves it left by extraLeftParam. Example with 180-wide
				// cells on a 1080 screen: the 1-cell top row starts at 450 - 90 = 360, and the
				// 5-cell bottom row starts at 90 - 90 = 0.
				layoutParams.setMargins((pixelsw-(numColumnas*maxItemWidth))/2 +k*maxItemWidth-extraLeftParam, i*maxItemHeight, 0, 0);
				tv.setLayoutParams(layoutParams);
				// Clicking a cell deselects the previous one and makes this cell the keypad
				// target; clicking an already selected cell only shows the highlight again.
				tv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (!tv.isSelected()) {
							if (tvSelected != null) {
								tvSelected.setSelected(false);
							}
							tv.setSelected(true);
							tvSelected = tv;
						}
						imSelec.setVisibility(View.VISIBLE);
						imSelec.setLayoutParams(tv.getLayoutParams());
					}
				});
				rlPanelDeJuego.addView(tv);
				// Fresh params for the next cell, since the ones just used now belong to the added
				// view.
				layoutParams=new RelativeLayout.LayoutParams(maxItemWidth,maxItemHeight);
				index++;
			}
			// The check button is added once per panel and stays grey and disabled until introNum
			// sees no blanks left.
			if (i==0) {
				btnCheck=new Button(this);
				// Square button, a ninth of the screen width, or a seventeenth of the height on
				// screens above 6 inches.
				layoutParams=new RelativeLayout.LayoutParams((pixelsw/9),(pixelsw/9));
				if (PulgadasPantalla>6) {
					layoutParams=new RelativeLayout.LayoutParams((pixelsh/17),(pixelsh/17));}
				btnCheck.setBackgroundResource(R.drawable.check_piramide_gris);
				btnCheck.setEnabled(false);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				btnCheck.setLayoutParams(layoutParams);
				btnCheck.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// On a correct pyramid the panel is rebuilt with the next one; after the
						// fifth, the game ends. A wrong answer leaves the panel, and the red
						// cells, as they are.
						if (comprobarPiramide()){
						numPiramide++;
						if (numPiramide>5)
							finalizar();
						else {
							// All cells and the old check button are removed before crearPanel
							// adds new ones with the same ids.
							rlPanelDeJuego.removeAllViews();
							tvSelected = null;
							tvAciertos.setText(String.valueOf(numPiramide)+"/5");
							crearPiramide();
							crearPanel(LogicPiramideActivity.this.Dificultad);
							}}
					}
				});
				rlPanelDeJuego.addView(btnCheck);
			}	
			numColumnas++;
		}
		// Added last so the highlight is drawn on top of the cells.
		rlPanelDeJuego.addView(imSelec);
	}
	
	/**
	 * Compares every cell's text with the solution at the same index, marks each mismatch with the
	 * error background and adds it to fallos; returns true only when nothing mismatched.
	 */
	private boolean comprobarPiramide(){
		int numColumns;
		if (Dificultad==2)numColumns = 6;
		else if (Dificultad==3)numColumns=7;
		else numColumns=5;
		int incorrecto=0;
		int index=0,numColumnas=1;
		for (int i = 0; i < numColumns; i++) {
			for (int k = 0; k < numColumnas; k++) {
				// Looks the cell up with the id rule used in crearPanel.
				final TextView tv = (TextView)findViewById(Integer.valueOf(i+1 + String.valueOf(k+1)));
		
				// A blank cell also counts as wrong, but the check button is only enabled when no
				// blanks remain.
				if (!tv.getText().toString().equals(String.valueOf(numPiramidCompleta.get(index)))){
				    
				tv.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_error);
					incorrecto++;
					fallos++;
				}
				index++;
			}

			numColumnas++;
		}
		return (incorrecto==0);
	}

	
	/**
	 * Keypad handler: "Clear" empties the selected cell, while any other key appends its text.
	 * numVacios and the check button state are kept in step with blank cells.
	 */
	public void introNum(View v) {

		if (tvSelected != null) {
			final Button btn=(Button)v;
			// Clearing a non-empty cell adds one blank back and disables the check button again.
			if (btn.getText().toString().equals("Clear")) {
				if (!tvSelected.getText().toString().equals("")){
					tvSelected.setText("");
					numVacios++;
					btnCheck.setBackgroundResource(R.drawable.check_piramide_gris);
					btnCheck.setEnabled(false);
				}
			} else {
				// The first digit typed into a blank cell removes one blank.
				if (tvSelected.getText().toString().equals(""))
					numVacios--;
				// A lone "0" is replaced rather than extended, so no leading zero is kept;
				// otherwise digits are appended while the text has fewer than 3 characters, so at
				// most 3 digits.
				if (tvSelected.getText().toString().equals("0"))
					tvSelected.setText(btn.getText().toString());
				else if (tvSelected.getText().toString().length() < 3)
					tvSelected.setText(tvSelected.getText().toString()	+ btn.getText().toString());
			}
			// Any edit removes a red error mark left by a failed check.
			tvSelected.setBackgroundResource(R.drawable.customshape_cuadrado_piramide_blanco);
		}
			// Enables checking once every blank is filled; this runs even when no cell is
			// selected.
			if (numVacios==0){
				btnCheck.setBackgroundResource(R.drawable.custom_pressed_check_piramide);
				btnCheck.setEnabled(true);
			}
		
	}

	/**
	 * Builds the solution and the starting view of one pyramid: random base values 1 to 5, each
	 * upper cell the sum of the two below, then blanks every cell whose index is missing from the
	 * chosen pattern.
	 */
	private void crearPiramide(){
		numPiramidCompleta = new ArrayList<String>();
		numPiramidInicial = new ArrayList<String>();
		int numColumns;
		if (Dificultad==2)numColumns = 6;
		else if (Dificultad==3)numColumns=7;
		else numColumns=5;
		Random rnd = new Random();
		
		// FILA 01
		for (int i = 0; i < numColumns; i++) {
			// Example base row for level 1: 2, 4, 1, 5, 3.
			int num = rnd.nextInt(5) + 1;
			numPiramidCompleta.add(String.valueOf(num));
		}
		// Resto de Filas
		int numFilas=numColumns-1;
		int numTemp=numFilas;
		int space=0;
		// With 5 columns, row sums go to indexes 5–8, 9–11, 12–13 and 14; space goes 0, 5, 9, 12,
		// giving 15 cells.
		for (int i = 0; i < numFilas; i++) {// numTemp indica cuántos números tiene la fila actual.
		    int numero;
			for (int j = 0; j < numTemp; j++) {
				if (i==0) { 
					numero=(Integer.valueOf(numPiramidCompleta.get(j))+Integer.valueOf(numPiramidCompleta.get(j+1)));
					}
				else {
					// space: índice donde empieza la fila anterior
					 numero=(Integer.valueOf(numPiramidCompleta.get(j+space))+Integer.valueOf(numPiramidCompleta.get(j+space+1)));}

				numPiramidCompleta.add(String.valueOf(numero));
			}
			// After the base row the next row starts at numColumns; after that each row starts
			// numTemp+1 cells later, the length of the row just read.
			if (space==0)space=numColumns;
			else space+=(numTemp+1);
			numTemp--;
		}

		//NumPiramidInvertido: "Le doy la vuelta"
		for (int i = 0; i < numPiramidCompleta.size(); i++){
			
			// Reversing puts the apex first and each row in right-to-left order, matching the
			// top-down drawing order of crearPanel.
			numPiramidInicial.add(numPiramidCompleta.get(numPiramidCompleta.size()-1-i));
		}

		// The solution is copied from the reversed list, so both lists share the top-down indexing
		// before blanks are applied.
		numPiramidCompleta = new ArrayList<String>();
		for (int i = 0; i < numPiramidInicial.size(); i++){
			numPiramidCompleta.add(numPiramidInicial.get(i));
		}
		int aleatorio;
		
		// On the first pyramid the nine pattern numbers are shuffled, and pyramids 1 to 5 take
		// positions 0 to 4, so a game never repeats a pattern.
		if (numPiramide==1){
			modelosPiramides = new ArrayList<String>();
				for (int i = 0; i < 9; i++)	{
					modelosPiramides.add(String.valueOf(i));	            
				}
				Collections.shuffle(modelosPiramides);
				aleatorio = (Integer.valueOf(modelosPiramides.get(0)));}
		else {
			aleatorio = (Integer.valueOf(modelosPiramides.get(numPiramide-1)));
		}
							
		// Each pattern lists the indexes of the cells shown from the start; the highest index fits
		// the cell count, which is 15, 21 or 28.
		List<String> numeros=null;
		
		if (Dificultad==1){
		    
			if (aleatorio==0)
				numeros= Arrays.asList("0", "2", "5", "9", "14");
				else if (aleatorio==1)
				numeros= Arrays.asList("0", "2", "3", "9", "11", "12");
				else if (aleatorio==2)	
				numeros= Arrays.asList("3", "5", "7", "8", "10", "13");
				else if (aleatorio==3)
				numeros= Arrays.asList("2", "5", "8", "10", "11", "13");
				else if (aleatorio==4)
				numeros= Arrays.asList("0", "2", "6", "9", "11", "12");
				else if (aleatorio==5)
				numeros= Arrays.asList("0", "3", "7", "8", "10", "14");
				else if (aleatorio==6)
				numeros= Arrays.asList("2", "4", "7", "10", "14");
				else if (aleatorio==7)
				numeros= Arrays.asList("0", "4", "7", "10", "12", "14");
				else if (aleatorio==8)
				numeros= Arrays.asList("0", "5", "6", "8", "11", "13");

		}
		else if (Dificultad==2){
			if (aleatorio==0)
				numeros= Arrays.asList("0", "7", "9", "10", "14", "17", "18");
				else if (aleatorio==1)
				numeros= Arrays.asList("0", "1", "3", "6", "11", "17");
				else if (aleatorio==2)	
				numeros= Arrays.asList("8", "9", "11", "13", "15", "17", "20");
				else if (aleatorio==3)
				numeros= Arrays.asList("0", "7", "8", "11", "15", "18");
				else if (aleatorio==4)
				numeros= Arrays.asList("0", "1", "4", "12", "13", "16");
				else if (aleatorio==5)
				numeros= Arrays.asList("3", "9", "11", "16", "18", "19");
				else if (aleatorio==6)
				numeros= Arrays.asList("2", "7", "11", "13", "15", "18");
				else if (aleatorio==7)
				numeros= Arrays.asList("4", "6", "8", "12", "16", "20");
				else if (aleatorio==8)
				numeros= Arrays.asList("1", "5", "7", "11", "13", "15");

		}	
		else if (Dificultad==3){
            
			if (aleatorio==0)
				numeros= Arrays.asList("0", "3", "5", "11", "13", "22", "23", "25");
				else if (aleatorio==1)
				numeros= Arrays.asList("4", "6", "12", "14", "16", "22", "24", "26");
				else if (aleatorio==2)	
				numeros= Arrays.asList("2", "5", "6", "8", "14", "17", "22", "26");
				else if (aleatorio==3)
				numeros= Arrays.asList("1", "3", "9", "11", "15", "19", "23", "24");
				else if (aleatorio==4)
				numeros= Arrays.asList("0", "2", "8", "12", "19", "22", "24");
				else if (aleatorio==5)
				numeros= Arrays.asList("1", "7", "10", "17", "18", "21", "27");
				else if (aleatorio==6)
				numeros= Arrays.asList("2", "11", "13", "15", "18", "23", "26");
				else if (aleatorio==7)
				numeros= Arrays.asList("0", "4", "7", "10", "13", "20", "24");
				else if (aleatorio==8)
				numeros= Arrays.asList("2", "3", "8", "11", "16", "18", "27");

		}	
		
		int cantnum;
		// Blanks are the cells not listed; e.g. level 1 pattern 0 shows 5 of 15 cells, leaving 10
		// for the player.
		cantnum=numPiramidCompleta.size()-numeros.size();
		numVacios=cantnum;

		// Only the starting list is blanked; numPiramidCompleta keeps every value for
		// comprobarPiramide.
		for (int i = 0; i < numPiramidCompleta.size(); i++){
			if (!numeros.contains(String.valueOf(i))){
				numPiramidInicial.set(i, "");
			}
		}
	}
	
	/**
	 * Ends the game after the fifth correct pyramid: stops and hides the clock, clears the board,
	 * updates the ad counter and shows the results.
	 */
	private void finalizar() {
		tvTime.stop();
		tvTime.setVisibility(View.INVISIBLE);
		txtTime.setVisibility(View.INVISIBLE);
		tvAciertos.setVisibility(View.INVISIBLE);
		rlPanelDeJuego.removeAllViews();
		rlBotonesCalcu.setVisibility(View.GONE);
		
		// Time since the base that startGame set and onResume shifted, so paused time is left out.
		tiempoFinal = (SystemClock.elapsedRealtime()-tvTime.getBase());
		// For non-premium users a counter of 2 shows the interstitial after 100 ms and resets the
		// counter to 0; otherwise the counter goes up by one.
		if (!Premium.getPremium()){
			if (JuegosJugados.getVariable()==2) {
				new Handler().postDelayed(new Runnable() {
					public void run(){
						mostrarAnuncioInterstitial();
						new complementos.JuegosJugados().setNumJuegos(0);
					}}, 100);			
			} else {//Guardar
			int rep=JuegosJugados.getVariable();
			new JuegosJugados().setNumJuegos(rep+1);}
		}	
		mostrarPuntuacionFinal();
	}
	
	/**
	 * Shows the result panel, places the start and ranking buttons, and compares the time with the
	 * stored best for nom_juego. A lower time counts as better and replaces the stored one.
	 */
	private void mostrarPuntuacionFinal(){
		
			if (isSignedIn()){//subir puntuacion
				subirPuntuacionPlayGame();}
			else {SharedPreferences.Editor preferencias = prefs.edit();
				   preferencias.putString("todoSubido", "false");
				   preferencias.commit();}
		
		rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);
		
		// Splits milliseconds for display, for example 75430 ms gives minutos 1 and segundos 15.
		// The fraction is taken from the DecimalFormat text after its last ",", the separator it
		// is given. A whole value has none, and ",00" is appended.
		int minutos= (int) (tiempoFinal/1000)/60;
		int segundos= (int) (tiempoFinal/1000)-(minutos*60);
		Double tiempoF= Double.valueOf(tiempoFinal)/Double.valueOf(1000);
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator(',');
		DecimalFormat formato = new DecimalFormat("#.##", simbolos);
		String tiempoFinalFormateado = formato.format(tiempoF);
		if (minutos<1){
			if (tiempoFinalFormateado.contains(","))
			txtTiempoTot.setText(String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
			txtTiempoTot.setText(String.valueOf(segundos)+",00");} else
		if (segundos<10){
			if (tiempoFinalFormateado.contains(","))
			txtTiempoTot.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
			txtTiempoTot.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+",00");} else {
			if (tiempoFinalFormateado.contains(","))
			txtTiempoTot.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
			txtTiempoTot.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+",00");}
		
		// Shows the chosen difficulty; fallos is the total of wrong cells across all failed
		// checks.
		if (Dificultad==1) txtDificultadElegida.setText(getString(R.string.facil));
		else if (Dificultad==2) txtDificultadElegida.setText(getString(R.string.medio));
		else if (Dificultad==3) txtDificultadElegida.setText(getString(R.string.dificil));	
		txtNumCombinaciones.setText(String.valueOf(fallos));
		
		btnEmpezar.setVisibility(View.VISIBLE);
		// For premium users the bottom margin of the start button is a fraction of the screen
		// height, with 1/10, 1/7 or 1/6 chosen by the height thresholds 350 and 500.
		if (Premium.getPremium()) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
			    btnEmpezar.getLayoutParams();
		
		if (getPixelsHeight()<350)	
		layoutParams.setMargins(0, 0, 0, getPixelsHeight()/10);
		else if (getPixelsHeight()<500)	
			layoutParams.setMargins(0, 0, 0, getPixelsHeight()/7);
			else layoutParams.setMargins(0, 0, 0, getPixelsHeight()/6);
			
		btnEmpezar.setLayoutParams(layoutParams);
		}
		
		// CONEXIÓN CON PlayGame
		if (isSignedIn()||logueado) {
			// Once signed in, the start button moves left and the ranking button shows; logueado
			// keeps this layout for later games.
			logueado = true;
			RelativeLayout.LayoutParams layoutParamsBtnEmpezar = (RelativeLayout.LayoutParams) btnEmpezar
					.getLayoutParams();
			// The bottom margin is kept while the left margin is replaced.
			int Margins_bottom = layoutParamsBtnEmpezar.bottomMargin;
			int Margins_left = btnEmpezar.getLeft(); // localizamos el boton
														// a traves de su
														// propio left
			if (btnEmpezarXposition == 0) {
				// The first left position is cached, because on later games getLeft would return
				// the already shifted spot and the button would drift further left each time.
				btnEmpezarXposition = Margins_left;
			}
			layoutParamsBtnEmpezar.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// Example: with a cached left of 300 on a 720 px wide screen, the left margin becomes
			// 300 - 60 = 240.
			layoutParamsBtnEmpezar.setMargins(btnEmpezarXposition
					- (getPixelsWidth() / 12), 0, 0, Margins_bottom);
			btnEmpezar.setLayoutParams(layoutParamsBtnEmpezar);
			btnRanking.setVisibility(View.VISIBLE);

			// Opens the leaderboard that matches the current difficulty; the result code is
			// RC_UNUSED.
			btnRanking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (Dificultad == 1) {
						String leaderBoardID = getString(R.string.leaderboard_numerical_pyramid_easy);
						startActivityForResult(
								Games.Leaderboards.getLeaderboardIntent(
										getApiClient(), leaderBoardID),
								RC_UNUSED);
					} else if (Dificultad == 2) {
						String leaderBoardID = getString(R.string.leaderboard_numerical_pyramid_medium);
						startActivityForResult(
								Games.Leaderboards.getLeaderboardIntent(
										getApiClient(), leaderBoardID),
								RC_UNUSED);
					} else {
						String leaderBoardID= getString(R.string.leaderboard_numerical_pyramid_hard);
						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderBoardID), RC_UNUSED);
					}
				}
			});
		}

		// Puts the difficulty chooser under the record text, ready for the next game.
		RelativeLayout.LayoutParams layoutParams_rlDificultad = (RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
		layoutParams_rlDificultad.addRule(RelativeLayout.BELOW, R.id.pts_record);
		layoutParams_rlDificultad.setMargins(0, 0, 0, 0);
		rlDificultad.setLayoutParams(layoutParams_rlDificultad);
		rlDificultad.setVisibility(View.VISIBLE);
		txtpts_max.setVisibility(View.VISIBLE);
		pts_record.setVisibility(View.VISIBLE);
		
		Juego juegoRecuperado;
		// A stored max_punt string is compared as an integer number of milliseconds with this
		// game's time.
		juegoRecuperado=recuperarPunt(nom_juego);
		// With no stored row, a row is inserted and this time is shown as a new record.
		if (juegoRecuperado==null) {//Si no hay punt guardadas
			guardarPuntuacion(nom_juego,String.valueOf(tiempoFinal),puntuacionSubida);
			txtpts_max.setText(getString(R.string.nuevo_record));
			txtpts_max.setTextColor(Color.parseColor("#DBA901"));
			if (minutos<1){
				if (tiempoFinalFormateado.contains(","))
				pts_record.setText(String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(segundos)+",00");} else
			if (segundos<10){
				if (tiempoFinalFormateado.contains(","))
				pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+",00");} else {
				if (tiempoFinalFormateado.contains(","))
				pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+",00");}
			pts_record.setTextColor(Color.parseColor("#DBA901"));
		}
		else if (Integer.valueOf(juegoRecuperado.getMax_puntuacion())>tiempoFinal){//actualizar nueva punt
			// The stored time is larger, that is slower, so the row is updated and this time is
			// shown as the new record.
			ActualizarPuntuacion(nom_juego,String.valueOf(tiempoFinal),puntuacionSubida);
			txtpts_max.setText(getString(R.string.nuevo_record));
			txtpts_max.setTextColor(Color.parseColor("#DBA901"));
			if (minutos<1){
				if (tiempoFinalFormateado.contains(","))
				pts_record.setText(String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(segundos)+",00");} else
			if (segundos<10){
				if (tiempoFinalFormateado.contains(","))
				pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+",00");} else {
				if (tiempoFinalFormateado.contains(","))
				pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+tiempoFinalFormateado.substring(Integer.valueOf(tiempoFinalFormateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+",00");}
			pts_record.setTextColor(Color.parseColor("#DBA901"));
		}
		else {//guardada mas optima.
			// The stored time is at least as good, so it is shown in white in the same format,
			// with a stored "0" shown as just "0".
			txtpts_max.setText(getString(R.string.mejor_tiempo));
			txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
			// Example: a stored value of 75430 gives minutos2 1 and segundos2 15, shown as "1:15"
			// followed by the fraction text.
			int minutos2=(Integer.valueOf(juegoRecuperado.getMax_puntuacion())/1000)/60;
			int segundos2= (Integer.valueOf(juegoRecuperado.getMax_puntuacion())/1000)-(minutos2*60);
			Double tiempoG = Double.valueOf(Double.valueOf(juegoRecuperado.getMax_puntuacion())/Double.valueOf(1000));
			String record_final_formateado = formato.format(tiempoG);
			if (juegoRecuperado.getMax_puntuacion().equals("0")) {
			pts_record.setText("0");}
			else if (minutos2<1){
				if (record_final_formateado.contains(","))
				pts_record.setText(String.valueOf(segundos2)+record_final_formateado.substring(Integer.valueOf(record_final_formateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(segundos2)+",00");} else
			if (segundos2<10){
				if (record_final_formateado.contains(","))
				pts_record.setText(String.valueOf(minutos2)+":0"+String.valueOf(segundos2)+record_final_formateado.substring(Integer.valueOf(record_final_formateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(minutos2)+":0"+String.valueOf(segundos2)+",00");} else {
				if (record_final_formateado.contains(","))
				pts_record.setText(String.valueOf(minutos2)+":"+String.valueOf(segundos2)+record_final_formateado.substring(Integer.valueOf(record_final_formateado.lastIndexOf(",")))); else
				pts_record.setText(String.valueOf(minutos2)+":"+String.valueOf(segundos2)+",00");}
			pts_record.setTextColor(Color.parseColor("#FFFFFF"));
		}
		// Cleared so the next game's save reports a submission only if it submits again.
		puntuacionSubida=false;
	}
	
	/**
	 * Sends tiempoFinal in milliseconds to the easy, medium or hard leaderboard by Dificultad; any
	 * value other than 1 or 2 goes to hard.
	 */
	private void subirPuntuacionPlayGame(){
	
		if (Dificultad==1) {
			Games.Leaderboards.submitScore(getApiClient(),
			getString(R.string.leaderboard_numerical_pyramid_easy),tiempoFinal);
		} else if (Dificultad==2) {
			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.leaderboard_numerical_pyramid_medium),tiempoFinal);
		} else {
			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.leaderboard_numerical_pyramid_hard),tiempoFinal);
		}
		puntuacionSubida=true;
	}
	
/**
 * Inserts a new score row; punt_subida is stored as the text "true" or "false", which
 * recuperarPunt reads back.
 */
public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){	 
		  
		  CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());	  
		  SQLiteDatabase db = admin.getWritableDatabase();		  
		 String insert="INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +"VALUES (?,?,?)"; 	            
	           db.execSQL(insert, new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});	            
		      db.close();
	}

/**
 * Overwrites time and submission flag on every row whose nom_juego matches.
 */
public void ActualizarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
			String tabla = "puntuaciones";
			CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
			SQLiteDatabase db = admin.getWritableDatabase();
			String sql = "UPDATE " + tabla + " SET max_punt=?,punt_subida=?" + " WHERE nom_juego=?";
			db.execSQL(sql, new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});
			db.close();
	}

/**
 * Returns the score row for nom_juego, or null when none exists; if several rows match, the last
 * one read wins.
 */
private Juego recuperarPunt(String nom_juego){
		Juego juegoRecuperado = null;		 
		  CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());	  
		  SQLiteDatabase db = admin.getWritableDatabase();
		  String selectQuery = "SELECT * FROM puntuaciones WHERE nom_juego=?";
		  Cursor cursor = db.rawQuery(selectQuery, new String[]{nom_juego});
		  if (cursor.moveToFirst()) {
	            do {
	            	
	            	juegoRecuperado = new Juego();
	            	// Columns are read by position, so the table's column order must keep name,
	            	// time and flag at indexes 1, 2 and 3.
	            	juegoRecuperado.setNom_juego(cursor.getString(1));
	            	juegoRecuperado.setMax_puntuacion(cursor.getString(2));
	            	juegoRecuperado.setPunt_subida(cursor.getString(3).equals("true") ? true : false);
	            } while (cursor.moveToNext());
		  }
		    
		   db.close();
		   return juegoRecuperado;
		 }
	


	/**
	 * Sizes the keypad buttons, the timer bar, the menu controls and the text sizes for the
	 * screen, using pixel size, aspect and the estimate from getScreenInches.
	 */
	private void resizeObjects(){
		int pixelsw = getPixelsWidth();
		int pixelsh = getPixelsHeight();
		double PulgadasPantallaResizeObjects = getScreenInches(); 
		
		// Keypad buttons are looked up by name, "btn1" to "btn11", so all eleven ids must exist in
		// the layout.
		for (int i = 1; i < 12; i++) {			
			String str1="btn"+String.valueOf(i);			
            // Buttons 10 and 11 are 1.5 times as tall as the others. Example: width 720 on a
            // screen under 800 px high gives (int)(410.4) = 410, then 410 / 4 = 102 wide, and 102
            // * 3 / 2 = 153 high for those two.
            Button btn1=(Button)findViewById(getResources().getIdentifier(str1, "id", getPackageName()));
            if (pixelsh<800){
            	ViewGroup.LayoutParams params = btn1.getLayoutParams();
            	params.width = ((int) ((pixelsw * 0.57))) / 4;
            	if (i==10||i==11) btn1.getLayoutParams().height = ((int) ((pixelsw * 0.57))) / 4
    					* 3 / 2;
            	else btn1.getLayoutParams().height = ((int) ((pixelsw * 0.57))) / 4;}
            else if (PulgadasPantallaResizeObjects>6) {// cambia el width y height de los botones numericos para volver todo más compacto.
    			ViewGroup.LayoutParams params = btn1.getLayoutParams();
    			params.width = ((int) ((pixelsw * 0.65))) / 4;
    			if (i!=10&&i!=11) btn1.getLayoutParams().height = ((int) ((pixelsw * 0.67))) / 4;
    			else btn1.getLayoutParams().height = ((int) ((pixelsw * 0.67))) / 4 * 3 / 2;
    			} 
            else {
					ViewGroup.LayoutParams params = btn1.getLayoutParams();
					params.width = ((int) ((pixelsw * 0.72))) / 4;
					if (i!=10&&i!=11) btn1.getLayoutParams().height = ((int) ((pixelsw * 0.67))) / 4;
					else btn1.getLayoutParams().height = ((int) ((pixelsw * 0.67))) / 4 * 3 / 2;
					}
			// Button 10 gets a smaller text size; screens from 4.5 to 6 inches keep the sizes from
			// the layout.
			if (PulgadasPantallaResizeObjects>6)
				{if (i==10) btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
				else btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
				}else if(PulgadasPantallaResizeObjects<4)
				{if (i==10) btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				else btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);	}
			else if(PulgadasPantallaResizeObjects<4.5){
				if (i==10) btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				else btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
			}
				
		}
		// On screens with height/width under 1.6 the board and keypad get only a 2 px top margin;
		// taller screens give the keypad 15 dp.
		if ((double)pixelsh / pixelsw<1.6) {
			RelativeLayout.LayoutParams layoutParamsrlPanelDeJuego = (RelativeLayout.LayoutParams)rlPanelDeJuego.getLayoutParams();
			layoutParamsrlPanelDeJuego.setMargins(0, 2, 0, 0);
			rlPanelDeJuego.setLayoutParams(layoutParamsrlPanelDeJuego);
			
			RelativeLayout.LayoutParams layoutParamsBotonesCalcu = (RelativeLayout.LayoutParams)rlBotonesCalcu.getLayoutParams();
			layoutParamsBotonesCalcu.setMargins(0, 2, 0, 0);
			rlBotonesCalcu.setLayoutParams(layoutParamsBotonesCalcu);}
		else {
			RelativeLayout.LayoutParams layoutParamsBotonesCalcu = (RelativeLayout.LayoutParams)rlBotonesCalcu.getLayoutParams();
			layoutParamsBotonesCalcu.setMargins(0, dpToPx(15), 0, 0);
			rlBotonesCalcu.setLayoutParams(layoutParamsBotonesCalcu);
		}
		
		RelativeLayout rlbarraTiempo = (RelativeLayout) findViewById(R.id.rlbarraTiempo);
			rlbarraTiempo.getLayoutParams().height = pixelsh / 13;
			
			CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacil);
			CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedio);
			CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificil);
			
			checkFacil.setTypeface(face);
			checkFacil.setPaintFlags(checkFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		    checkMedio.setTypeface(face);
		    checkMedio.setPaintFlags(checkMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		    checkDificil.setTypeface(face);
		    checkDificil.setPaintFlags(checkDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			
			// Example: width 720 makes the start button (int)(180 * 2.4) = 432 wide and
			// (int)(124.1) = 124 high.
			btnEmpezar.getLayoutParams().width = (int) ((pixelsw / 4) * 2.4);
			btnEmpezar.getLayoutParams().height = (int) (pixelsw/5.8);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)checkFacil.getLayoutParams();
			layoutParams.setMargins(0, 0, pixelsw/15, 0);
			checkFacil.setLayoutParams(layoutParams);
			
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)checkDificil.getLayoutParams();
			layoutParams2.setMargins(pixelsw/25, 0, 0, 0);
			checkDificil.setLayoutParams(layoutParams2);

			RelativeLayout rlPizarra=(RelativeLayout) findViewById(R.id.rlPizarra);
			rlPizarra.getLayoutParams().width = (pixelsw / 7) * 6;
			rlPizarra.getLayoutParams().height=(pixelsh/5)*2;
			
			rlJuegoFinalizado.getLayoutParams().width = (pixelsw / 7) * 6;
      	    rlJuegoFinalizado.getLayoutParams().height = (pixelsh / 5) * 2;
            
            // The explanation scroll area is only sized for non-premium users.
            if(!Premium.getPremium()){
      	    	 ScrollExplic.getLayoutParams().height = (int) ((pixelsh / 6)*3.3);}

            ImageView cuerdas_pizarra = (ImageView) findViewById(R.id.cuerdas_pizarra);
			cuerdas_pizarra.getLayoutParams().height = pixelsw/8;
            cuerdas_pizarra.getLayoutParams().width = pixelsw/3;	
            
            TextView txtEjemplosPizarra=(TextView) findViewById(R.id.txtEjemplosPO);
    		txtEjemplosPizarra.setTypeface(face);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			  // Text sizes fall into three bands: larger above 6 inches, smaller for dense screens
			  // with height under 1000 px or width under 1000 px, and only margin changes for
			  // other screens under 800 px high.
			  if(PulgadasPantallaResizeObjects>6) {
				tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
				checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
				TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				NumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				txtNumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
				
				TextView txt=(TextView) findViewById(R.id.explic);
			 	txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			 	txtEjemplosPizarra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    			TextView txt2=(TextView) findViewById(R.id.comojugar);
    			txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
    			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
    			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
				}
			  else if ((pixelsh<1000&&metrics.densityDpi>=320)||(pixelsw<1000&&metrics.densityDpi>400)){
				  tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
					checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
					checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
					TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					NumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					txtNumCombinaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				  TextView txt=(TextView) findViewById(R.id.explic);
				 	txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				 	txtEjemplosPizarra.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
	    			TextView txt2=(TextView) findViewById(R.id.comojugar);
	    			txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	    			txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	    			pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);  
			  }
			  else if (pixelsh<800){
				  // A 5 dp bottom margin on the start button is offset by a -5 dp margin on the
				  // difficulty chooser; 5 * density + 0.5 rounds to pixels.
				  RelativeLayout.LayoutParams params5=(RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
				  float scale = getResources().getDisplayMetrics().density;
				   int marginBottom = (int) (5 * scale + 0.5f);
				   params5.setMargins(0, 0, 0,  marginBottom);
				   btnEmpezar.setLayoutParams(params5);
				   RelativeLayout.LayoutParams params6=(RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
				   params6.setMargins(0, 0, 0, -marginBottom);   
				   rlDificultad.setLayoutParams(params6);
			  }
			  // Ranking button is a sixth of the screen wide and almost as tall as the start
			  // button, so it must be sized after the start button.
			  int alturaEmpezar=btnEmpezar.getLayoutParams().height;
				btnRanking.getLayoutParams().width = (int) (pixelsw / 6);
				btnRanking.getLayoutParams().height = (int) (alturaEmpezar*0.99);
	}

	/**
	 * Check box click handlers; each keeps the three boxes exclusive and sets Dificultad and
	 * nom_juego together, so scores are stored and submitted per difficulty.
	 */
	public void checkedFacil(View v) {
		CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacil);
		CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedio);
		CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificil);
		checkFacil.setChecked(true);
		checkMedio.setChecked(false);
		checkDificil.setChecked(false);
		Dificultad=1;
		nom_juego="logic_piramide_facil";
	}

	public void checkedMedio(View v) {
		CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacil);
		CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedio);
		CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificil);
		
		checkFacil.setChecked(false);
		checkMedio.setChecked(true);
		checkDificil.setChecked(false);
		Dificultad=2;
		nom_juego="logic_piramide_medio";
	}

	public void checkedDificil(View v) {
		CheckBox checkFacil = (CheckBox) findViewById(R.id.checkFacil);
		CheckBox checkMedio = (CheckBox) findViewById(R.id.checkMedio);
		CheckBox checkDificil = (CheckBox) findViewById(R.id.checkDificil);
		
		checkFacil.setChecked(false);
		checkMedio.setChecked(false);
		checkDificil.setChecked(true);Dificultad=3;
		nom_juego="logic_piramide_dificil";
	}
	
	
	
	/**
	 * Both pixel getters read the default display's metrics, which the size rules above compare
	 * against.
	 */
	private int getPixelsHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
	
	int getPixelsWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	
	/**
	 * Estimates the screen diagonal in inches from pixel size and the physical x/y dpi.
	 */
	private double getScreenInches() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		double screenInches = Math.sqrt(x+y);
		// En pantallas estrechas que salen de más de 6'' se recalcula con densityDpi
			if (dm.widthPixels<800&&screenInches>6.0){
				x=(double) dm.widthPixels/dm.densityDpi;
				y=(double) dm.heightPixels/dm.densityDpi;
				screenInches=Math.sqrt(Math.pow(x, 2)+Math.pow(y, 2));}					
		return screenInches;
	}
	
	/**
	 * Converts dp using xdpi over 160 (DENSITY_DEFAULT), rounding to the nearest pixel; e.g. 15 dp
	 * at xdpi 320 gives 30.
	 */
	private int dpToPx(int dp) {		
	    return Math.round(dp * (getApplicationContext().getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));       
	} 

	/**
	 * For non-premium users the ad counter follows the same rule as finalizar, with a 50 ms delay,
	 * before the activity finishes with a fade transition.
	 */
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    if (!Premium.getPremium()){
		     if (JuegosJugados.getVariable()==2) {      	 
		    	 new Handler().postDelayed(new Runnable() {
					public void run(){
						mostrarAnuncioInterstitial();
						new complementos.JuegosJugados().setNumJuegos(0);
					}}, 50);		     } else {
		     //Guardar
			int rep=JuegosJugados.getVariable();
			new JuegosJugados().setNumJuegos(rep+1);}

		}
	    finish();
	    overridePendingTransition(R.anim.fade_in, R.anim.fade_out); 
   }
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Método al que llama el ciclo de vida de la activity, esta se mantiene
	 * mientras sea visible para el usuario.(Se ejecuta después del onCreate)
	 */
	@Override
	protected void onStart() {	 	
		super.onStart();
	}

	/**
	 * Moves the chronometer base forward by the paused time so the shown time leaves it out.
	 * Example: paused at 10000 and resumed at 13000, the base moves forward 3000.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		tvTime.setBase(tvTime.getBase() + SystemClock.elapsedRealtime() - lastPause);
        tvTime.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the pause moment for onResume before stopping the clock.
		lastPause=SystemClock.elapsedRealtime();
		tvTime.stop();
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
	
}
