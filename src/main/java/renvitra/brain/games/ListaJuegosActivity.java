/*
 * Shows the games of one category, chosen by the MODO_JUEGO string extra, through a GameAdapter
 * that is given the titles, the mode, the typeface and the screen size. List item clicks go to an
 * ItemClickDispatcher built with 1 and this activity. The sound and vibration toggles, and the
 * preference and database checks in onResume, work as on the category menu screen. touchEnabled
 * blocks all touch input from a back press until the next onResume. attachBaseContext wraps the
 * base context through u0_2.p and LocaleWrapper before the activity uses it.
 */
package renvitra.brain.games;

import app.ui.ItemClickDispatcher;

import app.game.click.GameDatabaseHelper;

import app.locale.LocaleWrapper;

import config.AppFlags;

import app.onboarding.GameAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import m3.u0_2;

public class ListaJuegosActivity extends Activity {
    public Typeface typeface;
    public Button soundButton, vibrationButton, squareButton;
    public SharedPreferences preferences;
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    /**
     * Filled from the MODO_JUEGO extra in onCreate; only Matematicas, Memoria, Logica and
     * Observacion add titles.
     */
    public String gameMode = null;
    /**
     * While false, dispatchTouchEvent consumes every touch; cleared by onBackPressed and set again
     * by onResume.
     */
    public boolean touchEnabled = true;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Cleared after finish, so touches that arrive during the exit animation are consumed
        // instead of reaching the list.
        touchEnabled = false;
        overridePendingTransition(R.anim.transition_back_to_previous_right, R.anim.transition_back_to_next_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_juegos);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Layout de la aplicacion
        typeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        soundButton = (Button) findViewById(R.id.boton_sonido2);
        vibrationButton = (Button) findViewById(R.id.boton_vibracion2);
        squareButton = (Button) findViewById(R.id.boton_cuadrados2);

        Intent intent = getIntent();
        // getExtras returns null for an intent with no extras, and a missing MODO_JUEGO leaves
        // gameMode null, so both b.getString here and gameMode.equals below need the extra to be
        // present.
        Bundle b = intent.getExtras();
        gameMode = (String) b.getString("MODO_JUEGO");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String player = preferences.getString("jugador", "");

        ArrayList<String> items = new ArrayList<String>();

        // Titles are added in a fixed order that the adapter receives as is; any other mode leaves
        // items empty. Memoria adds seven titles and the other modes eight.
        if (gameMode.equals("Matematicas")) {
            items.add(getString(R.string.mentalMath));
            items.add(getString(R.string.pendingTasks));
            items.add(getString(R.string.multiplicationTable));
            items.add(getString(R.string.contraryNumbers));
            items.add(getString(R.string.countSymbols));
            items.add(getString(R.string.figuresAnalysis));
            items.add(getString(R.string.quantityAnalysis));
            items.add(getString(R.string.placesAnalysis));
        } else if (gameMode.equals("Memoria")) {
            items.add(getString(R.string.menu));
            items.add(getString(R.string.oldPerson));
            items.add(getString(R.string.chessboard));
            items.add(getString(R.string.wayToDraw));
            items.add(getString(R.string.pattern));
            items.add(getString(R.string.associations));
            items.add(getString(R.string.snake));
        } else if (gameMode.equals("Logica")) {
            items.add(getString(R.string.speechOrder));
            items.add(getString(R.string.tower));
            items.add(getString(R.string.placingNumbers));
            items.add(getString(R.string.colorPatterns));
            items.add(getString(R.string.findPatron));
            items.add(getString(R.string.towerHanoi));
            items.add(getString(R.string.maze));
            items.add(getString(R.string.saddles));
        } else if (gameMode.equals("Observacion")) {
            items.add(getString(R.string.puzzleTimes));
            items.add(getString(R.string.ballTarget));
            items.add(getString(R.string.shapeConstruction));
            items.add(getString(R.string.scale));
            items.add(getString(R.string.whereAmi));
            items.add(getString(R.string.coloredBalls));
            items.add(getString(R.string.sideView));
            items.add(getString(R.string.verticalView));
        }

        // cargamos la lista de juegos
        ListView listView = (ListView) findViewById(R.id.list);
        // Se definen los valores del tamaño de la pantalla de visualizado
        DisplayMetrics metrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics2);
        int height = metrics2.heightPixels;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // Se establece el margen superior de la lista de juegos
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // Top margin is a thirtieth of the height: 1920px gives 64px. The params object is changed
        // in place before the first layout.
        layoutParams.setMargins(0, height / 30, 0, 0);

        // Every adapter field is assigned before setAdapter, so items, mode, typeface and sizes
        // are set when the ListView first asks for rows.
        GameAdapter gameAdapter = new GameAdapter();
        gameAdapter.activity = this;
        gameAdapter.items = items;
        gameAdapter.mode = gameMode;
        gameAdapter.typeface = typeface;
        gameAdapter.screenHeight = height;
        gameAdapter.screenWidth = width;
        listView.setAdapter(gameAdapter);

        listView.setOnItemClickListener(new ItemClickDispatcher(1, this));

        // Se definen los valores del tamaño de la pantalla de visualizado
        DisplayMetrics metrics3 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics3);
        int screenWidth = metrics3.widthPixels;

        // Ajustar el tamaño de los botones con relacion al tamaño de la pantalla del dispositivo donde se esta ejecutando
        soundButton.getLayoutParams().width = screenWidth / 12;
        soundButton.getLayoutParams().height = screenWidth / 12;
        vibrationButton.getLayoutParams().width = screenWidth / 12;
        vibrationButton.getLayoutParams().height = screenWidth / 12;
        squareButton.getLayoutParams().width = screenWidth / 12;
        squareButton.getLayoutParams().height = screenWidth / 12;
    }

    /**
     * Starts PreferencesActivity under request code 1; onResume reloads the toggles on return.
     */
    public void cambiarPreferencias(View view) {
        Intent preferencesIntent = new Intent(getApplicationContext(), PreferencesActivity.class);
        startActivityForResult(preferencesIntent, 1);
    }

    /**
     * Flips soundEnabled and stores it under Sonido with a synchronous commit; the flag must
     * already match the stored value, which onResume sets.
     */
    public void cambiarSonido(View view) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editorSound = preferences.edit();

        if (soundEnabled) {
            soundButton.setBackgroundResource(R.drawable.sound_disabled);
            soundEnabled = false;
            editorSound.putBoolean("Sonido", false);
            editorSound.commit();
        } else {
            soundButton.setBackgroundResource(R.drawable.sound_normal);
            soundEnabled = true;
            editorSound.putBoolean("Sonido", true);
            editorSound.commit();
        }

    }

    /**
     * Same toggle for vibration, stored under Vibracion.
     */
    public void cambiarVibracion(View view) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editorVibration = preferences.edit();

        if (vibrationEnabled) {
            vibrationButton.setBackgroundResource(R.drawable.vibration_disabled);
            vibrationEnabled = false;
            editorVibration.putBoolean("Vibracion", false);
            editorVibration.commit();
        } else {
            vibrationButton.setBackgroundResource(R.drawable.vibration_normal);
            vibrationEnabled = true;
            editorVibration.putBoolean("Vibracion", true);
            editorVibration.commit();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context passes through u0_2.p and then LocaleWrapper.wrap before the activity
        // attaches to it, so resources resolve through the wrapped context.
        super.attachBaseContext(LocaleWrapper.wrap(u0_2.p(base)));

        // On API 25 and below an empty Configuration is applied as override;
        // applyOverrideConfiguration must run before any resources are used, which holds inside
        // attachBaseContext.
        if (Build.VERSION.SDK_INT <= 25) {
            // En Android 7.1.1 y anteriores se aplica una configuracion vacia
            applyOverrideConfiguration(new Configuration());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Returning true marks the event as handled without passing it on to any view.
            return true;
        }
    }

    @Override
    public void onResume() {
        // Restored first, so the screen reacts to touch again after coming back.
        touchEnabled = true;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (preferences.getBoolean("Sonido", true)) {
            soundButton.setBackgroundResource(R.drawable.sound_normal);
            soundEnabled = true;
        } else {
            soundButton.setBackgroundResource(R.drawable.sound_disabled);
            soundEnabled = false;
        }

        if (preferences.getBoolean("Vibracion", true)) {
            vibrationButton.setBackgroundResource(R.drawable.vibration_normal);
            vibrationEnabled = true;
        } else {
            vibrationButton.setBackgroundResource(R.drawable.vibration_disabled);
            vibrationEnabled = false;
        }

        // Se comprueba si la puntuacion de prueba ya se ha subido
        if (!AppFlags.scoresChecked) {
            GameDatabaseHelper dbHelper = new GameDatabaseHelper(this, "Puntuaciones");
            SQLiteDatabase writeDataBase = dbHelper.getWritableDatabase();

            Cursor c = writeDataBase.rawQuery("SELECT punt_subida FROM puntuaciones WHERE nom_juego='juego_prueba'", null);

            if (c.moveToFirst()) {
                String scoreSended = c.getString(0);
                if (scoreSended.equals("true")) {
                    AppFlags.adsRemoved = true;
                } else {
                    AppFlags.adsRemoved = false;
                }
            } else {
                AppFlags.adsRemoved = false;
            }

            c.close();
            writeDataBase.close();
        }

        // super.onResume runs after the flags and database work, as on the menu screen.
        super.onResume();
    }

}
