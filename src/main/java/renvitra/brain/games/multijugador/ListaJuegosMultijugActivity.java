package renvitra.brain.games.multijugador;

import app.ui.ItemClickDispatcher;

import app.games.BaseGameActivity;

import app.game.click.GameClickListener;
import app.game.click.GameClickListener2;
import app.game.click.GameDatabaseHelper;
import app.game.click.ProductInfo;

import config.AppFlags;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import renvitra.brain.games.PreferencesActivity;
import renvitra.brain.games.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the multiplayer game list with each game's won, drawn and lost counts, plus the sound,
 * vibration and score recovery buttons.
 */
public class ListaJuegosMultijugActivity extends BaseGameActivity {

	public static final int DEFAULT_INDEX = 0;

	public Lista_Juegos_Multij_Adapter adapter;
	public ArrayList scores;

	public SharedPreferences preferences;
	public boolean soundOn;
	public boolean vibrationOn;

	public Typeface typeface;

	public Button soundButton;
	public Button vibrationButton;
	public Button googlePlayButton;
	public ListView listView;

	// Devuelve el numero de pixeles que mide de ancho la pantalla del dispositivo
	public final int getScreenWidth(){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	public final void loadScores() {

		// Only these four ids are read back, so the list gets rows for these games only, in this
		// order, even though more games are inserted on first run.
		ArrayList<String> gameIds = new ArrayList<String>();
		gameIds.add("mathCalcu");
		gameIds.add("memParejas");
		gameIds.add("obsevCuadrados");
		gameIds.add("obsevEncNum");

		scores = new ArrayList<ProductInfo>();

		// Accedo a la base de datos
		GameDatabaseHelper records = new GameDatabaseHelper(this,"Puntuaciones");
		SQLiteDatabase db = records.getWritableDatabase();

		for (String gameId : gameIds) {

			// The id is joined straight into the SQL text, so an id containing a quote would break
			// the query; the ids here are fixed literals.
			Cursor cursor = db.rawQuery(
					"SELECT * FROM puntMultij WHERE nom_juego = '" + gameId + "'",null);

			// A game with no row adds nothing, so scores can be shorter than the labels list and
			// stop lining up with it by position.
			if (cursor.moveToFirst()) {
				do {
					ProductInfo scoreItem = new ProductInfo();
					// Column 1 is read and thrown away; columns 2 to 4 are read by position, so
					// reordering the table's columns would shift the values.
					cursor.getString(1);
					scoreItem.detail = cursor.getString(2);
					scoreItem.price = cursor.getString(3);
					scoreItem.code = cursor.getString(4);
					scores.add(scoreItem);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		db.close();

	}


	// Abre la actividad con las opciones de configuracion
	public void cambiarPreferencias(View v) {
		Intent i = new Intent(getApplicationContext(), PreferencesActivity.class);
		startActivityForResult(i, 1);
	}

	// Activa/desactiva el sonido (globalmente)
	public void cambiarSonido(View v) {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		if (soundOn) {
			soundButton.setBackgroundResource(R.drawable.boton_soundoff);
			soundOn=false;
			editor.putBoolean("Sonido", false);
			editor.commit();
		} else {
			soundButton.setBackgroundResource(R.drawable.boton_soundon);
			soundOn=true;
			editor.putBoolean("Sonido", true);
			editor.commit();
		}
	}

	// Activa/desactiva la vibracion (globalmente)
	public void cambiarVibracion(View v) {
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		if (vibrationOn) {
			vibrationButton.setBackgroundResource(R.drawable.boton_vibrationoff);
			vibrationOn=false;
			editor.putBoolean("Vibracion", false);
			editor.commit();
		} else {
			vibrationButton.setBackgroundResource(R.drawable.boton_vibrationon);
			vibrationOn=true;
			editor.putBoolean("Vibracion", true);
			editor.commit();
		}
	}

	@Override
	public final void onBackPressed() {

		super.onBackPressed();

		// The extra finish is harmless after super.onBackPressed; the transition call must come
		// after finishing to replace the default exit animation.
		finish();
		overridePendingTransition(R.anim.activity,R.anim.activity2);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listajuegos_multijugador);
		
		// Creo la tabla de puntuaciones si es la primera vez que entro en la app
		
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The result is discarded, so this line has no effect.
		preferences.getString("jugador","");


		
		// The flag runs this block once per install; if it were lost, the same rows would be
		// inserted again and each game would get duplicate rows in the list.
		if (!preferences.getBoolean("tablaCreada",false)) {
			
			insertGameRow("mathCalcu");
			insertGameRow("mathSigno");
			insertGameRow("mathRomanos");
			insertGameRow("memParejas");
			insertGameRow("memCuadrados");
			insertGameRow("memInmed");
			insertGameRow("logCodigSec");
			insertGameRow("logPiramid");
			insertGameRow("obsevCuadrados");
			insertGameRow("obsevEncNum");
			insertGameRow("obsevColorDif");
			
			// Guardo en SharedPrefrences que no se debe volver a hacer esto de crear la tabla
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("tablaCreada", true);
			editor.commit();
			
		}
		
		// Cargo las puntuaciones multijugador de cada juego
		loadScores();

		typeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");

		// Botones de config de sonido y vibración
		
		// Boton de config de sonido
		soundButton = (Button) findViewById(R.id.cambio_sonido);

		// Boton de config de vibración
		vibrationButton = (Button) findViewById(R.id.cambio_vibracion);

		// Botón de google play
		googlePlayButton = (Button) findViewById(R.id.cambio_google);

		// Imagenes de los juegos
		ArrayList<Integer> imageIds = new ArrayList<Integer>();
		imageIds.add(R.drawable.item_matematicas);
		imageIds.add(R.drawable.item_memoria);
		imageIds.add(R.drawable.item_observacion);
		imageIds.add(R.drawable.item_aprendenulos);

		// Nombres de los juegos
		ArrayList<String> labels = new ArrayList<String>();

		labels.add(getString(R.string.juego_matematicas));
		labels.add(getString(R.string.juego_memoria));
		labels.add(getString(R.string.juego_observacion));
		labels.add(getString(R.string.juego_aprendenulos));

		// Lista de juegos
		listView = (ListView) findViewById(R.id.listjuegos);

		int ancho = getScreenWidth();
		int alto = getScreenHeight();


		// Margen superior de la lista
		RelativeLayout.LayoutParams parametros = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		// Top margin is one thirtieth of the screen height, e.g. 60 px on a 1800 px tall screen.
		parametros.setMargins(0, (int) alto/30,0,0);


		// Creo el adapter para la lista
		// The adapter holds the same list object as the field, which is why onResume clears it
		// before calling loadScores.
		adapter = new Lista_Juegos_Multij_Adapter(this, labels, typeface, alto, ancho, this, imageIds, scores);

		listView.setAdapter(adapter);

		// Listener de cada item de la lista
		listView.setOnItemClickListener(new ItemClickDispatcher(2,this));


		// Modifico el tamaño de los botones
		int ancho_botones=(int) (getScreenWidth() / 12);

		Button menu = (Button) findViewById(R.id.menu);
		menu.getLayoutParams().width = ancho_botones;
		menu.getLayoutParams().height = ancho_botones;

		soundButton.getLayoutParams().width = ancho_botones;
		soundButton.getLayoutParams().height = ancho_botones;

		vibrationButton.getLayoutParams().width = ancho_botones;
		vibrationButton.getLayoutParams().height = ancho_botones;

		googlePlayButton.getLayoutParams().width = ancho_botones;
		googlePlayButton.getLayoutParams().height = ancho_botones;


	}

	@Override
	public final void onResume() {
		super.onResume();

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Sonido
		boolean sound = preferences.getBoolean("Sonido",true);
		soundOn = sound;
		if (sound) {
			soundButton.setBackgroundResource(R.drawable.boton_soundon);
		} else {
			soundButton.setBackgroundResource(R.drawable.boton_soundoff);
		}

		// Vibración
		boolean vibration = preferences.getBoolean("Vibracion",true);
		vibrationOn = vibration;
		if (vibration) {
			vibrationButton.setBackgroundResource(R.drawable.boton_vibrationon);
		} else {
			vibrationButton.setBackgroundResource(R.drawable.boton_vibrationoff);
		}

		// Leo de la base de datos si la puntuacion de prueba esta subida
		if (!(AppFlags.scoresChecked)) {

			GameDatabaseHelper records = new GameDatabaseHelper(this,"Puntuaciones");
			SQLiteDatabase db = records.getWritableDatabase();
			Cursor cur= db.rawQuery("SELECT punt_subida FROM puntuaciones WHERE nom_juego="+"'juego_prueba'", null);
			if (cur.moveToFirst()) {
				if (cur.getString(0).equals("true")) {
					AppFlags.adsRemoved=true;
					
				} else {
					AppFlags.adsRemoved=false;
				}
			} else {
				AppFlags.adsRemoved=false;
			}
			cur.close();
			db.close();
		}

		// Si una puntuacion ha cambiado actualizo el adaptador
		if (!(preferences.getBoolean("not_multij_actualiz",true))) {
			// loadScores assigns a new list to scores, so clearing first and then copying keeps
			// the adapter's own list instance and avoids doubling its contents.
			adapter.getListaJuegos().clear();
			loadScores();
			adapter.getListaJuegos().addAll(scores);
			adapter.notifyDataSetChanged();
			// Desactivo ->
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("not_multij_actualiz", true);
			editor.commit();
		}
	}


	// Pulsacion del botón de recuperar puntuaciones
	public void recupPuntGooglePlay(View v) {
		// Desactivo todo
		listView.setEnabled(false);
		soundButton.setEnabled(false);
		vibrationButton.setEnabled(false);
		googlePlayButton.setEnabled(false);

		// Muestro el panel de recuperar puntuaciones
		final RelativeLayout apa2=(RelativeLayout) findViewById(R.id.sub_zona3);
		// 0 is View.VISIBLE.
		apa2.setVisibility(View.VISIBLE);
		// The panel takes 90% of the screen width, narrowed to 70% below when the screen counts as
		// a tablet.
		apa2.getLayoutParams().width = (int) (getScreenWidth()*0.9);
		TextView texto1 = (TextView) findViewById(R.id.texto54);
		texto1.setTypeface(typeface);

		final Button submit=(Button) findViewById(R.id.boton_block_si);
		submit.getLayoutParams().height = (int) (getScreenWidth()/7);
		// The yes button is one 3.5th of the width, the no button one third; at 1080 px that is
		// 308 px and 360 px.
		submit.getLayoutParams().width= (int) (getScreenWidth()/3.5);

		Button ok = (Button) findViewById(R.id.boton_block_no);

		// Listener del boton si
		submit.setOnClickListener(new GameClickListener2(28, this));

		ok.getLayoutParams().height = (int) (getScreenWidth()/7);
		ok.getLayoutParams().width= (int) (getScreenWidth()/3);
		ok.setOnClickListener(new GameClickListener(this,apa2,21));


		// Tamaño de los textos segun la pantalla
		int tamano=getScreenHeight();
		// Text size depends on screen height in pixels: 13 sp under 400, 14 sp under 900; taller
		// screens keep the layout sizes unless they count as tablets.
		if (tamano <900) {
			if (tamano < 400) {
				submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				texto1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			} else {
				submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				texto1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}
		} else {

			// Obtengo las caracteristicas del dispositivo y su tamaño
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// The diagonal in inches comes from each side over its dpi; 1080 by 1920 px at 400 dpi
			// gives about 5.5 inches.
			double x = Math.pow(dm.widthPixels/dm.xdpi,2);
			double y = Math.pow(dm.heightPixels/dm.ydpi,2);
			double screenInches = Math.sqrt(x+y);

			if (dm.widthPixels < 800) {
				// For narrow screens that seem over 6 inches, the size is worked out again using
				// densityDpi instead of xdpi and ydpi before the tablet check.
				if (screenInches > 6) { // Tablet

					x = Math.pow(dm.widthPixels/(double) dm.densityDpi,2);
					y = Math.pow(dm.heightPixels/(double) dm.densityDpi,2);
					screenInches = Math.sqrt(x+y);
				}
			}

			if (screenInches > 6) {
				apa2.getLayoutParams().width = (int) (getScreenWidth()*0.7);
				submit.getLayoutParams().height = (int) (getScreenWidth()/9);
				ok.getLayoutParams().height = (int) (getScreenWidth()/9);
				texto1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
				ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
			}
		}
	}


	// Guarda los puntos recuperados de Google Play (300 por partida ganada, 100 por empatada) si superan los del juego
	public final void recuperarPuntuacion(String nombre, long puntos) {
		GameDatabaseHelper records = new GameDatabaseHelper(this,"Puntuaciones");
		SQLiteDatabase db = records.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT ganados, empatados FROM puntMultij WHERE nom_juego = ?", new String[]{nombre});
		if (cursor.moveToFirst() && puntos > Long.parseLong(cursor.getString(0)) * 300 + Long.parseLong(cursor.getString(1)) * 100) {
			db.execSQL("UPDATE puntMultij SET ganados=?, empatados=? WHERE nom_juego=?",
					new Object[]{String.valueOf(puntos / 300), String.valueOf(puntos % 300 / 100), nombre});
		}
		cursor.close();
		db.close();
	}

	// Fin de la recuperacion: oculto el panel, activo todo y recargo la lista
	public final void puntuacionesRecuperadas() {
		findViewById(R.id.sub_zona3).setVisibility(View.GONE);
		listView.setEnabled(true);
		soundButton.setEnabled(true);
		vibrationButton.setEnabled(true);
		googlePlayButton.setEnabled(true);
		adapter.getListaJuegos().clear();
		loadScores();
		adapter.getListaJuegos().addAll(scores);
		adapter.notifyDataSetChanged();
	}

	// Inserto en base de datos un juego (su nombre) con todas las puntuaciones a 0
	public final void insertGameRow(String nombre){

		GameDatabaseHelper records = new GameDatabaseHelper(this,"Puntuaciones");
		SQLiteDatabase db = records.getWritableDatabase();
		// The name is joined into the SQL text and counts are stored as the strings '0'; each call
		// opens and closes its own connection.
		String str="INSERT INTO puntMultij (nom_juego,ganados,empatados,perdidos)VALUES ('"+nombre+"','0','0','0')";
		db.execSQL(str);
		db.close();

	}
	
    // Devuelve el numero de pixeles que mide de alto la pantalla del dispositivo
    public final int getScreenHeight(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
	
}
