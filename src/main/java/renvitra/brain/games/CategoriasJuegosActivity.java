/*
 * A menu screen that sizes its title, header, subtitle and four category buttons to the device
 * screen in onCreate. It gives each of the four category buttons its own CategoryClickListener,
 * told apart by an index from 0 to 3. Sound and vibration toggles keep in-memory flags in step
 * with the Sonido and Vibracion keys in default SharedPreferences. onResume reloads both flags and
 * their icons, so the toggles rely on it having run first, and unless AppFlags.scoresChecked is
 * set it reads a local SQLite table to set AppFlags.adsRemoved. The leaderboard and achievements
 * handlers check isSignedIn and network connectivity before sending a request whose result goes to
 * two listeners on the same executor.
 */
package renvitra.brain.games;

import callbacks.AdCallback;

import app.games.BaseGameActivity;
import app.games.DialogClickHandler;
import app.games.GameCategoriesHandler;

import app.game.click.GameDatabaseHelper;

import app.listeners.AchievementsCallback;

import app.onboarding.CategoryClickListener;

import config.AppFlags;

import screen.ScreenUtils;

import N2.e_2;

import O1.n_2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import k2.d;

import r2.i_2;
import r2.p_2;

public class CategoriasJuegosActivity extends BaseGameActivity {
    /**
     * Loaded from the bundled font asset in onCreate and applied only to the brand, header and
     * subtitle buttons.
     */
    public Typeface typeface;
    /**
     * The sound, vibration and square icons are sized to a twelfth of the screen width; brand,
     * header and subtitle take the custom typeface and a black shadow.
     */
    public Button soundButton, vibrationButton, squareButton, brandButton, headerButton;
    /**
     * The four category buttons; every size branch in onCreate gives all four the same width and
     * height.
     */
    public Button subtitleButton, classificationsButton, achievementsButton, preferencesButton, moreAppsButton;
    /**
     * Re-fetched before each use in the toggles and in onResume.
     */
    public SharedPreferences preferences;
    /**
     * Mirrors the stored Sonido value; it is false until onResume reads the preference, and
     * cambiarSonido flips it.
     */
    public boolean soundEnabled;
    /**
     * Mirrors the stored Vibracion value in the same way, flipped by cambiarVibracion.
     */
    public boolean vibrationEnabled;

    /**
     * overridePendingTransition is called right after finish() so the right-slide pair replaces
     * the default exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.transition_back_to_previous_right, R.anim.transition_back_to_next_right);
    }

    /**
     * Sizes are written straight into each view's existing LayoutParams object; this takes effect
     * because it happens before the first layout pass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorias_juegos);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Layout de la aplicacion
        typeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        soundButton = (Button) findViewById(R.id.boton_sonido);
        vibrationButton = (Button) findViewById(R.id.boton_vibracion);
        squareButton = (Button) findViewById(R.id.boton_cuadrados);
        brandButton = (Button) findViewById(R.id.titulo);
        // Shadow radius and both offsets scale with the brand text size: a 40px text gives
        // (int)(40 * 0.07) = 2px.
        int shadowSize = (int) (brandButton.getTextSize() * 0.07);
        brandButton.setTypeface(typeface);
        brandButton.setPaintFlags(brandButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        brandButton.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);
        headerButton = (Button) findViewById(R.id.header_inicio);
        headerButton.setTypeface(typeface);
        headerButton.setPaintFlags(headerButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        headerButton.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);
        subtitleButton = (Button) findViewById(R.id.titulo2);
        subtitleButton.setTypeface(typeface);
        subtitleButton.setPaintFlags(brandButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        subtitleButton.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.BLACK);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String player = preferences.getString("jugador", "");

        classificationsButton = (Button) findViewById(R.id.boton_clasificaciones);
        // Each button gets its own listener instance, built with this activity and an index from 0
        // to 3.
        classificationsButton.setOnClickListener(new CategoryClickListener(this, 0));
        achievementsButton = (Button) findViewById(R.id.boton_logros);
        achievementsButton.setOnClickListener(new CategoryClickListener(this, 1));
        preferencesButton = (Button) findViewById(R.id.boton_preferencias);
        preferencesButton.setOnClickListener(new CategoryClickListener(this, 2));
        moreAppsButton = (Button) findViewById(R.id.boton_mas_apps);
        moreAppsButton.setOnClickListener(new CategoryClickListener(this, 3));

        // Se definen los valores del tamaño de la pantalla de visualizado
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        double diagonal = ScreenUtils.getScreenInches(this);

        // Ocultar botones
        if (screenHeight < 400) {
            subtitleButton.setVisibility(View.GONE);
        }

        // Ajustar el tamaño de los botones con relacion al tamaño de la pantalla del dispositivo donde se esta ejecutando
        soundButton.getLayoutParams().width = screenWidth / 12;
        soundButton.getLayoutParams().height = screenWidth / 12;
        vibrationButton.getLayoutParams().width = screenWidth / 12;
        vibrationButton.getLayoutParams().height = screenWidth / 12;
        squareButton.getLayoutParams().width = screenWidth / 12;
        squareButton.getLayoutParams().height = screenWidth / 12;
        // Default subtitle size, half the width by width / 6.7; the very-large and very-small
        // branches below replace it, while the other two keep it.
        subtitleButton.getLayoutParams().width = (int) (screenWidth * 0.5);
        subtitleButton.getLayoutParams().height = (int) (screenWidth / 6.7);
        // Branch order matters: the diagonal test runs first, so a 7-inch device that is 600px
        // tall takes the very-large sizes, not the very-small ones.
        if (diagonal > 6.5) {
            // Pantallas muy grandes
            classificationsButton.getLayoutParams().width = (int) ((screenWidth / 7) * 2.6);
            classificationsButton.getLayoutParams().height = (int) ((screenWidth / 7) * 2.6);
            preferencesButton.getLayoutParams().width = (int) ((screenWidth / 7) * 2.6);
            preferencesButton.getLayoutParams().height = (int) ((screenWidth / 7) * 2.6);
            achievementsButton.getLayoutParams().width = (int) ((screenWidth / 7) * 2.6);
            achievementsButton.getLayoutParams().height = (int) ((screenWidth / 7) * 2.6);
            moreAppsButton.getLayoutParams().width = (int) ((screenWidth / 7) * 2.6);
            moreAppsButton.getLayoutParams().height = (int) ((screenWidth / 7) * 2.6);
            // Header and brand are twice the category width here, 5.2 against 2.6 sevenths.
            headerButton.getLayoutParams().width = (int) ((screenWidth / 7) * 5.2);
            headerButton.getLayoutParams().height = (int) (screenWidth / 7.5);
            brandButton.getLayoutParams().width = (int) ((screenWidth / 7) * 5.2);
            brandButton.getLayoutParams().height = (int) (screenWidth / 7.5);
            subtitleButton.getLayoutParams().width = (int) (screenWidth * 0.4);
            subtitleButton.getLayoutParams().height = (int) (screenWidth / 8.5);
        } else if (screenHeight < 700) {
            // Pantallas muy pequeñas
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) classificationsButton.getLayoutParams();

            // Top margin is a thirtieth of the height: a 640px-tall screen gives 21px.
            int height = screenHeight / 30;

            // setMargins changes the params object in place; setLayoutParams then applies it and
            // asks for a new layout.
            params.setMargins(0, height, 0, 0);
            classificationsButton.setLayoutParams(params);
            // Floating division this time: 720px / 2.7 = 266.67, cast to 266.
            classificationsButton.getLayoutParams().width = (int) (screenWidth / 2.7);
            classificationsButton.getLayoutParams().height = (int) (screenWidth / 2.7);
            preferencesButton.getLayoutParams().width = (int) (screenWidth / 2.7);
            preferencesButton.getLayoutParams().height = (int) (screenWidth / 2.7);
            achievementsButton.getLayoutParams().width = (int) (screenWidth / 2.7);
            achievementsButton.getLayoutParams().height = (int) (screenWidth / 2.7);

            // The achievements button gets the same top margin as the classifications button.
            params = (RelativeLayout.LayoutParams) achievementsButton.getLayoutParams();
            params.setMargins(0, height, 0, 0);
            achievementsButton.setLayoutParams(params);

            moreAppsButton.getLayoutParams().width = (int) (screenWidth / 2.7);
            moreAppsButton.getLayoutParams().height = (int) (screenWidth / 2.7);
            headerButton.getLayoutParams().width = (int) (screenWidth / 1.35);
            headerButton.getLayoutParams().height = (int) (screenWidth / 6.8);
            brandButton.getLayoutParams().width = (int) (screenWidth / 1.35);
            brandButton.getLayoutParams().height = (int) (screenWidth / 6.8);
            // These 17sp and 15sp sizes stand unless the 14sp rule at the end of onCreate matches,
            // which changes header and brand only.
            headerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            brandButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            subtitleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            subtitleButton.getLayoutParams().width = screenWidth / 2;
            subtitleButton.getLayoutParams().height = (int) (screenWidth / 7.5);

        } else if (screenHeight < 850) {
            // Pantallas pequeñas
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) classificationsButton.getLayoutParams();

            int height = screenHeight / 30;

            // The margin is set before the sizes and applied after them; getLayoutParams hands
            // back the same object each time, so the width and height writes in between are kept.
            params.setMargins(0, height, 0, 0);
            // Truncates first: 800px gives 800 / 8 = 100, times 3.1 = 310.
            classificationsButton.getLayoutParams().width = (int) ((screenWidth / 8) * 3.1);
            classificationsButton.getLayoutParams().height = (int) ((screenWidth / 8) * 3.1);
            classificationsButton.setLayoutParams(params);
            preferencesButton.getLayoutParams().width = (int) ((screenWidth / 8) * 3.1);
            preferencesButton.getLayoutParams().height = (int) ((screenWidth / 8) * 3.1);
            achievementsButton.getLayoutParams().width = (int) ((screenWidth / 8) * 3.1);
            achievementsButton.getLayoutParams().height = (int) ((screenWidth / 8) * 3.1);

            params = (RelativeLayout.LayoutParams) achievementsButton.getLayoutParams();
            params.setMargins(0, height, 0, 0);
            achievementsButton.setLayoutParams(params);

            moreAppsButton.getLayoutParams().width = (int) ((screenWidth / 8) * 3.1);
            moreAppsButton.getLayoutParams().height = (int) ((screenWidth / 8) * 3.1);
            // Header and brand are twice the category width, 6.2 against 3.1 eighths.
            headerButton.getLayoutParams().width = (int) ((screenWidth / 8) * 6.2);
            headerButton.getLayoutParams().height = (int) (screenWidth / 5.8);
            brandButton.getLayoutParams().width = (int) ((screenWidth / 8) * 6.2);
            brandButton.getLayoutParams().height = (int) (screenWidth / 5.8);
            headerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            brandButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            subtitleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            // Resto de pantallas
            classificationsButton.getLayoutParams().width = (screenWidth / 7) * 3;
            classificationsButton.getLayoutParams().height = (screenWidth / 7) * 3;
            preferencesButton.getLayoutParams().width = (screenWidth / 7) * 3;
            preferencesButton.getLayoutParams().height = (screenWidth / 7) * 3;
            achievementsButton.getLayoutParams().width = (screenWidth / 7) * 3;
            achievementsButton.getLayoutParams().height = (screenWidth / 7) * 3;
            moreAppsButton.getLayoutParams().width = (screenWidth / 7) * 3;
            moreAppsButton.getLayoutParams().height = (screenWidth / 7) * 3;
            headerButton.getLayoutParams().width = (screenWidth / 7) * 6;
            headerButton.getLayoutParams().height = (int) (screenWidth / 5.8);
            brandButton.getLayoutParams().width = (screenWidth / 7) * 6;
            brandButton.getLayoutParams().height = (int) (screenWidth / 5.8);
        }

        // Se ajusta el tamaño del texto si la pantalla es pequeña
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Density in dots per inch, tested against the platform DENSITY_ constants below.
        int density = metrics.densityDpi;
        // This block runs after the size branches, so its text sizes override theirs: screens over
        // 6.5 inches end with 30sp header and brand and a 26sp subtitle.
        if (diagonal > 6.5) {
            // Pantallas muy grandes
            headerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            brandButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            subtitleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        } else if ((screenHeight < 1000 && density >= DisplayMetrics.DENSITY_XHIGH) || (screenWidth < 1000 && density > DisplayMetrics.DENSITY_400)) {
            headerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            brandButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * Starts PreferencesActivity for a result under request code 1; changed sound and vibration
     * values are picked up by onResume when this screen returns.
     */
    public void cambiarPreferencias(View view) {
        Intent preferencesIntent = new Intent(getApplicationContext(), PreferencesActivity.class);
        startActivityForResult(preferencesIntent, 1);
    }

    /**
     * Flips soundEnabled, swaps the icon and stores the new value under Sonido; commit writes
     * synchronously before returning. The flip assumes soundEnabled already matches the stored
     * value, which onResume sets.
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

    /**
     * Signed-out users get a dialog; signed-in users with no connected network get a toast and the
     * method returns before any request is built.
     */
    public void clasificaciones(View view) {
        if (isSignedIn()) {
            // Checks Wi-Fi, then mobile, then whatever network is active; any one connected is
            // enough.
            boolean hayConexion = false;
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info1 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info1 != null && info1.isConnected()) {
                //hay conexion wifi
                hayConexion = true;
            } else {
                NetworkInfo info2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info2 != null && info2.isConnected()) {
                    //hay conexion datos
                    hayConexion = true;
                } else {
                    NetworkInfo info3 = conMgr.getActiveNetworkInfo();
                    if (info3 != null && info3.isConnected()) {
                        //hay conexion algun tipo
                        hayConexion = true;
                    }
                }
            }
            if (!hayConexion) {
                Toast.makeText(this, getString(R.string.connectivityErrorMessage), Toast.LENGTH_SHORT).show();
                return;
            }

            // isSignedIn is checked again inside the try; any exception while building or sending
            // the request shows the same loginGoogleEnable text through showMessage.
            try {
                if (isSignedIn()) {
                    // Peticion al cliente de clasificaciones de Play Games
                    N1.f_2 gamesClient = leaderboardsClient;
                    d.a("LeaderboardsClient",
                            "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                    e_2 callBuilder = e_2.b();
                    callBuilder.d = M2.f_2.v;
                    callBuilder.c = 6630;
                    p_2 playGamesRequestTask = gamesClient.d(0, callBuilder.a());
                    GameCategoriesHandler successListener = new GameCategoriesHandler(this);
                    n_2 mainExecutor = i_2.a;
                    // Both listeners are registered with the same executor, i_2.a: a
                    // GameCategoriesHandler through d and an AdCallback built with 12 and this
                    // activity through c.
                    playGamesRequestTask.d(mainExecutor, successListener);
                    playGamesRequestTask.c(mainExecutor, new AdCallback(12, this));
                } else {
                    showMessage(getString(R.string.loginGoogleEnable));
                }
            } catch (Exception ex) {
                showMessage(getString(R.string.loginGoogleEnable));
            }
        } else {
            // Title and message come from resources but the button label is the literal Aceptar;
            // DialogClickHandler is built with 3 here and with 2 in logros.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.alertDialogTitle);
            builder.setMessage(R.string.loginGoogleEnable);

            builder.setPositiveButton("Aceptar", new DialogClickHandler(3));

            builder.show();
        }
    }

    /**
     * Follows clasificaciones step for step, but with achievementsClient and the loginGoogleNeed
     * message.
     */
    public void logros(View view) {
        if (isSignedIn()) {
            boolean hayConexion = false;
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info1 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info1 != null && info1.isConnected()) {
                //hay conexion wifi
                hayConexion = true;
            } else {
                NetworkInfo info2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info2 != null && info2.isConnected()) {
                    //hay conexion datos
                    hayConexion = true;
                } else {
                    NetworkInfo info3 = conMgr.getActiveNetworkInfo();
                    if (info3 != null && info3.isConnected()) {
                        //hay conexion algun tipo
                        hayConexion = true;
                    }
                }
            }
            if (!hayConexion) {
                Toast.makeText(this, getString(R.string.connectivityErrorMessage), Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                if (isSignedIn()) {
                    // Peticion al cliente de logros de Play Games
                    N1.f_2 gamesClient = achievementsClient;
                    d.a("AchievementsClient",
                            "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                    e_2 callBuilder = e_2.b();
                    callBuilder.d = B3.f_2.u;
                    callBuilder.c = 6601;
                    p_2 playGamesRequestTask = gamesClient.d(0, callBuilder.a());
                    AchievementsCallback successListener = new AchievementsCallback(14, this);
                    n_2 mainExecutor = i_2.a;
                    // Here AchievementsCallback, built with 14, goes through d and
                    // GameCategoriesHandler through c, the reverse of the clasificaciones wiring.
                    playGamesRequestTask.d(mainExecutor, successListener);
                    playGamesRequestTask.c(mainExecutor, new GameCategoriesHandler(this));
                } else {
                    showMessage(getString(R.string.loginGoogleNeed));
                }
            } catch (Exception ex) {
                showMessage(getString(R.string.loginGoogleNeed));
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.alertDialogTitle);
            builder.setMessage(R.string.loginGoogleNeed);

            builder.setPositiveButton("Aceptar", new DialogClickHandler(2));

            builder.show();
        }
    }

    /**
     * Tries the market: scheme first; when no app handles it, the ActivityNotFoundException leads
     * to the web store address. If that also has no handler, the second startActivity throws out
     * of this method.
     */
    public void moreApps(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Apps")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps")));
        }
    }

    /**
     * Runs on first start and on every return to this screen, so both icons and both flags follow
     * the stored preferences; a missing key counts as enabled.
     */
    @Override
    public void onResume() {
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

            // Only the exact string true in punt_subida for the juego_prueba row sets adsRemoved;
            // a missing row or any other value clears it.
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

            // The cursor is closed before the database that produced it.
            c.close();
            writeDataBase.close();
        }

        // super.onResume runs last here; Android throws if an override never calls it.
        super.onResume();
    }

}
