/*
 * Runs the home screen of a brain-games app. onCreate does all setup in one pass: it sizes the
 * menu to the screen and handles the Google Play Games opt-in. It reads the purchase marker from
 * the SQLite "Puntuaciones" table and sends an ad-consent request when a network is up. It shows a
 * one-time privacy dialog, registers test ad devices, and counts stored scores to decide on a
 * rate-the-app prompt. onResume resyncs the sound and vibration toggles and the purchase flag.
 * Click handlers launch other screens, flip preferences or build the purchase dialog. The screens
 * share state through default SharedPreferences keys, the static AppFlags fields, and a
 * puntuaciones row named 'juego_prueba' whose punt_subida value "true" marks a completed purchase.
 */
package renvitra.brain.games;

import text.TextFormatter;

import callbacks.AdCallback;

import library.version.TaggedHolder;

import account.PurchaseClient;

import services.PlayServicesChecker;
import services.PlayServicesVersion;

import screen.ScreenUtils;

import app.billing.bridge.BridgeHandler;

import app.game.click.DismissHandler;
import app.game.click.GameClickListener;
import app.game.click.GameClickListener2;
import app.game.click.GameDatabaseHelper;
import app.game.click.OptionClickListener;
import app.game.click.PurchaseScreen;

import app.games.BaseGameActivity;
import app.games.DialogClickHandler;
import app.games.SignInResultHandler;

import app.onboarding.Placeholder;
import app.onboarding.DialogClickListener;

import config.AppFlags;

import consent.ConsentInfo;
import consent.ConsentRequestBuilder;


import params.ConsentParams;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.play_billing.AdCounter;
import com.google.firebase.analytics.FirebaseAnalytics;

import renvitra.brain.games.multijugador.ListaJuegosMultijugActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import adconfig.DeviceIdConfig;

import parcelable.AdManager;

/**
 * isSignedIn, startSignIn, signInClient, isPlayServicesAvailable and touchEnabled are not declared
 * here, so they come from BaseGameActivity.
 */
public class MainActivity extends BaseGameActivity{
    /**
     * Mirrors the "Sonido" preference: onResume sets it from the stored value, and cambiarSonido
     * flips it together with the button drawable.
     */
    public boolean soundEnabled = true;
    /**
     * Mirrors the "Vibracion" preference the same way soundEnabled mirrors "Sonido", through
     * onResume and cambiarVibracion.
     */
    public boolean vibrationEnabled = true;
    /**
     * Default shared preferences, first assigned in onCreate and reassigned in onResume and the
     * toggle handlers; checkedSiGPG and checkedNoGPG write through whatever instance it currently
     * holds.
     */
    public SharedPreferences preferences;
    public Typeface typeface;

    public boolean isDialogShowing = false;
    public Button playButton;
    public Button scoresButton;
    public Button noAdsButton;
    public Button soundButton;
    public Button vibrationButton;
    public Button achievementsButton;
    /**
     * Opt-in box for uploading scores to Google Play Games; made visible only on the first launch,
     * and hidden again by checkedSiGPG or checkedNoGPG.
     */
    public RelativeLayout googlePlayLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned instance is discarded; the call only makes sure analytics is initialised
        // when the home screen opens.
        FirebaseAnalytics.getInstance(this);

        //Obtenemos las preferencias
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Must come before every findViewById below, otherwise those lookups find no views.
        setContentView(R.layout.activity_main);

        //Cargamos el tipo de letra
        typeface = Typeface.createFromAsset(getAssets(),"fonts/CLARENDO.TTF");

        //Boton playButton
        playButton = (Button) findViewById(R.id.playButton);
        playButton.setTypeface(typeface);
        // OR-ing keeps the flags the button already had and only adds subpixel text rendering.
        playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Shadow radius and offset are 7% of the text size, truncated: a 40 px text size gives
        // (int)2.8 = 2 px, reused for the other two large buttons.
        int sombra = (int)(playButton.getTextSize()*0.07);
        playButton.setShadowLayer(sombra, sombra, sombra, Color.BLACK);

        //Boton sin publicidad
        noAdsButton = (Button) findViewById(R.id.button_sin_anuncios);
        noAdsButton.setTypeface(typeface);
        noAdsButton.setPaintFlags(noAdsButton.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);
        noAdsButton.setShadowLayer((float)sombra, sombra, sombra, Color.BLACK);

        //Boton scores
        scoresButton = (Button) findViewById(R.id.scoresButton);
        scoresButton.setTypeface(typeface);
        scoresButton.setPaintFlags(scoresButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoresButton.setShadowLayer((float)sombra, sombra, sombra, Color.BLACK);


        //soundButton, vibrationButton, achievementsButton
        soundButton = (Button) findViewById(R.id.button_sound);
        vibrationButton = (Button) findViewById(R.id.button_vibration);
        achievementsButton = (Button) findViewById(R.id.achievementsButton);
        googlePlayLayout = (RelativeLayout)findViewById(R.id.googlePlay_RelativeLayout);

        //Obtenemos el ancho y la altura de la pantalla
        int anchoPantalla = getScreenWidth();
        // Pixel size of the default display, read through the helper methods at the end of this
        // class.
        int alturaPantalla = getScreenHeight();

        //Obtenemos el tamaño de la pantalla a partir de la densidad y resolución
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Diagonal in inches from pixels over physical dpi; e.g. 1080x1920 at 420 dpi gives 2.571²
        // + 4.571² = 27.51, so about 5.24 inches.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        double pulgs = Math.sqrt(x+y);

        //Si el ancho es menor de 800 px y salen más de 6", recalcular con densityDpi
        if(dm.widthPixels<800 && pulgs>6){
            x = Math.pow(dm.widthPixels/(double)dm.densityDpi,2);
            y = Math.pow(dm.heightPixels/(double)dm.densityDpi,2);
            pulgs = Math.sqrt(x+y);
        }

        //Tamaño de los botones
        playButton.getLayoutParams().width =(int)((double)anchoPantalla*0.7D);
        playButton.getLayoutParams().height = (int)((double)anchoPantalla/6.2D);
        scoresButton.getLayoutParams().width = playButton.getLayoutParams().width;
        scoresButton.getLayoutParams().height = playButton.getLayoutParams().height;
        noAdsButton.getLayoutParams().width = playButton.getLayoutParams().width;
        noAdsButton.getLayoutParams().height = playButton.getLayoutParams().height;
        // The small icon buttons are square at width/12, i.e. 90 px on a 1080 px wide screen.
        soundButton.getLayoutParams().width = anchoPantalla/12;
        soundButton.getLayoutParams().height = anchoPantalla/12;
        vibrationButton.getLayoutParams().width = anchoPantalla/12;
        vibrationButton.getLayoutParams().height = anchoPantalla/12;
        achievementsButton.getLayoutParams().width = anchoPantalla/12;
        achievementsButton.getLayoutParams().height = anchoPantalla/12;


        //Cambiamos el tamaño del logo para adaptarlo a cada pantalla
        ImageView imagen = (ImageView)findViewById(R.id.logo);
        // Logo is sized from the height so it fits any aspect ratio: 1920 px high gives 872 x 914.
        imagen.getLayoutParams().height = (int)((double)alturaPantalla/2.2D);
        imagen.getLayoutParams().width = (int)((double)alturaPantalla/2.1D);

        //Damos el tamaño al RelativeLayout donde aparece el mensaje para subir las puntuaciones
        googlePlayLayout.getLayoutParams().width = (anchoPantalla/12)*11;

        //Ajustamos la posición de la caja de texto para subir puntuaciones a Google Play
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)googlePlayLayout.getLayoutParams();
        // Pushes the opt-in box down by height/5.5, e.g. 349 px on a 1920 px high screen; the
        // params must be set back for the margin to take effect.
        layout.setMargins(0, (int)(alturaPantalla/5.5D), 0, 0);
        googlePlayLayout.setLayoutParams(layout);

        //Cargamos los layouts de la pregunta y los checkboxs para ajustar el tamaño
        TextView preguntaGooglePlay = (TextView)findViewById(R.id.googlePlay_textView);
        CheckBox siGooglePlay = (CheckBox)findViewById(R.id.googlePlay_SI_checkBox);
        RelativeLayout.LayoutParams paramsCheckbox = (RelativeLayout.LayoutParams)siGooglePlay.getLayoutParams();
        // The SI checkbox is indented by width/20, and the NO checkbox is aligned to its left edge
        // so both line up.
        paramsCheckbox.setMargins(anchoPantalla/20,0,0,0);
        siGooglePlay.setLayoutParams(paramsCheckbox);
        CheckBox noGooglePlay = (CheckBox)findViewById(R.id.googlePlay_NO_checkBox);
        RelativeLayout.LayoutParams paramsSiCheckbox = (RelativeLayout.LayoutParams)noGooglePlay.getLayoutParams();
        paramsSiCheckbox.addRule(RelativeLayout.ALIGN_LEFT, R.id.googlePlay_SI_checkBox);
        noGooglePlay.setLayoutParams(paramsSiCheckbox);

        //Obtenemos las métricas de la pantalla para reescalar algunos objetos en pantallas pequeñas
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        //Si la pantalla en pulgadas es mayor de 6.5"
        if(pulgs>6.5) {
            //Boton Play
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            //Boton noAdsButton
            noAdsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            //Boton scoresButton
            scoresButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            //Textview Conecta puntuaciones a Google Play
            preguntaGooglePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            //Checkboxs SI y NO
            siGooglePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            noGooglePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        }
        //Es otro tamaño de pantalla más pequeño
        else{
            // Example: 480x800 at 320 dpi matches the first condition (800 < 1000) and gets 14/9
            // sp. 720x1280 at 320 dpi matches neither side (1280 is not below 1000, and 320 is not
            // above 400), and with height 1280 it also skips the next tier.
            if((alturaPantalla<1000 && metrics.densityDpi>=320) || (anchoPantalla<1000 && metrics.densityDpi>400)){
                //Boton Play
                playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                //Boton noAdsButton
                noAdsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                //Boton scoresButton
                scoresButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                //Textview Conecta puntuaciones a Google Play
                preguntaGooglePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                //Checkboxs SI y NO
                siGooglePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                noGooglePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            }
            else if (alturaPantalla<840){
                //Boton Play
                playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                //Boton noAdsButton
                noAdsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                //Boton scoresButton
                scoresButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            }
        }


        // Null when the activity was started without extras, which the next check guards against.
        Bundle bundle = getIntent().getExtras();

        //Si se ha usado el activity para conectar con google play...
        if (bundle!=null && bundle.getString("google_play")!=null) {

            //Comprobamos que tenemos instalados los servicios de Google Play
            if (isPlayServicesAvailable()) {
                //Si se pulso en el "SI" manejar el dialog de logging
                if (preferences.getBoolean("Google_play", false)) {
                    startSignIn();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("Google_play", true);
                    editor.commit();
                    //Y si se pulso en el "NO" dejar que juegue sin puntuacion
                } else {
                    try {
                        if (isSignedIn()) {
                            PurchaseClient client = signInClient;
                            // Sign-out completion goes to SignInResultHandler; any exception from
                            // the sign-in state check or sign-out is swallowed, and the preference
                            // is still written.
                            if (client != null) client.signOut().addListener(this, new SignInResultHandler(this));
                        }
                    }catch (Exception ignored){}
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("Google_play", false);
                    editor.commit();
                }
            } else
                Toast.makeText(MainActivity.this, getString(R.string.no_instalado_gp),
                        Toast.LENGTH_SHORT).show();
        }

        //Si no se ha mostrado previamente el manejador para subir las puntuaciones a Google Play entonces mostrarlo
        if(preferences.getString("todoSubido",null)==null){
            TextFormatter.savePreference(preferences, "todoSubido", "true");
            try{
                // getApplicationEnabledSetting throws IllegalArgumentException when the package is
                // not installed; the catch below leaves the opt-in box hidden in that case.
                int enabledSetting=this.getPackageManager().getApplicationEnabledSetting("com.google.android.play.games");

                // 0 and 1 are PackageManager's DEFAULT and ENABLED states; a disabled Play Games
                // app skips the box.
                if (enabledSetting== 0 || enabledSetting== 1) {
                    // A non-zero result is passed to showError; only a zero result reveals the
                    // opt-in box.
                    int result = PlayServicesChecker.INSTANCE.checkAvailability(this, PlayServicesVersion.MIN_VERSION);
                    if (result != 0){
                        PlayServicesChecker.INSTANCE.showError(result);
                    }
                    else {
                        googlePlayLayout.setVisibility(View.VISIBLE);
                    }
                }
            }catch(IllegalArgumentException ignored){
            }
        }

        // Reset on every creation of this activity.
        AdCounter.count = 0;

        //Mostrar un dialog con un mensaje informandonos de que todas sus puntuaciones han sido subidas con éxito
        try {
            // RecienComprado is added by onActivityResult after a purchase. When the intent has no
            // extras, getExtras() returns null and the resulting exception is absorbed by the
            // catch below, so nothing happens.
            if (getIntent().getExtras().getBoolean("RecienComprado")) {

                // Upserts the purchase marker: an existing 'juego_prueba' row gets
                // punt_subida='true', otherwise one is inserted with max_punt '0'. Later purchase
                // checks read this same row.
                SQLiteDatabase scoresDB = new GameDatabaseHelper(this, "Puntuaciones").getWritableDatabase();
                Cursor c = scoresDB.rawQuery("SELECT punt_subida FROM puntuaciones WHERE nom_juego='juego_prueba'", null);
                if (c.moveToFirst()) scoresDB.execSQL("UPDATE puntuaciones SET punt_subida='true' WHERE nom_juego='juego_prueba'");
                else
                    scoresDB.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                            "VALUES ('juego_prueba','0','true')");

                // Cursor and database are closed only after the write, since the branch depended
                // on the cursor.
                c.close();
                scoresDB.close();

                // Set directly so the block that hides the no-ads button fires without re-reading
                // the database.
                AppFlags.adsRemoved = true;

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(Html.fromHtml(getString(R.string.todo_subido)));
                // Not cancelable, so the confirmation stays until its Ok button is pressed.
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogClickHandler(8));

                AlertDialog alert = builder.create();
                alert.show();
            }

        }
        catch(Exception ignored){}

        //Mostrar el consentimiento para mostrar anuncios personalizados
        //Solo si hay conexión
        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Checks Wi-Fi first, then mobile, then whatever network is active; any connected one
        // counts. The same three-step check appears in multijugador and evaluar.
        boolean isConnected = false;
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }
        if (!isConnected) {
            activeNetwork = cm.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }
        if (isConnected) {
            // The consent objects are wired both ways. The builder gets consentInformation as its
            // adsClient, and consentInformation.primary then gets the built ConsentInfo. Only
            // after that is requestUpdate issued with a BridgeHandler that wraps
            // consentInformation and the failure callback. Any exception skips consent silently.
            BridgeHandler consentInformation = new BridgeHandler(17, this);
            try {
                AdCallback failureHandler = new AdCallback(21, this);
                ConsentParams params = new ConsentParams(7);
                ConsentRequestBuilder builder = new ConsentRequestBuilder(this);
                builder.adsClient = consentInformation;
                builder.taggedParams = params;
                ConsentInfo consentHandler = builder.build();
                consentInformation.primary = consentHandler;
                consentHandler.requestUpdate(new BridgeHandler(consentInformation, failureHandler, 19, false));
            }catch(Exception ignored){}
        }

        //Al arrancar la app la compra aún no se ha leído (onResume la lee después): se lee aquí
        if(!AppFlags.adsRemoved) {
            SQLiteDatabase purchaseDB = new GameDatabaseHelper(this, "Puntuaciones").getReadableDatabase();
            Cursor purchase = purchaseDB.rawQuery("SELECT punt_subida FROM puntuaciones WHERE nom_juego=?", new String[]{"juego_prueba"});
            AppFlags.adsRemoved = purchase.moveToFirst() && "true".equals(purchase.getString(0));
            purchase.close();
            purchaseDB.close();
        }

        //Ocultamos el botón de publicidad si el jugador compró la app
        if(AppFlags.adsRemoved) {
            noAdsButton.setVisibility(View.GONE);

            ImageView badge = findViewById(R.id.badge);
            badge.setVisibility(View.VISIBLE);
            badge.getLayoutParams().width = getScreenWidth()/2;
            badge.getLayoutParams().height = getScreenWidth()/3;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)badge.getLayoutParams();
            layoutParams.setMargins(0,-getScreenHeight()/40,0,0);
            badge.setLayoutParams(layoutParams);
        }

        //Mostrar las políticas de privacidad y condiciones
        boolean estaMostrada = preferences.getBoolean("aceptadoPrivacidad",false);
        if(!estaMostrada) {
            // This handler carries the activity and the preferences, and is shared by the accept
            // button's and the link's listeners.
            BridgeHandler handler = new BridgeHandler(15);
            handler.secondary = this;
            handler.primary = PreferenceManager.getDefaultSharedPreferences(this);

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With cancel disabled, back or an outside touch cannot close it; only its own
            // controls can.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_consent);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSpan; //Setting the animations to dialog

            //Obtenemos el tamaño en pixels de la pantalla
            int altoPantalla = ScreenUtils.getScreenHeight(this);
            anchoPantalla = ScreenUtils.getScreenWidth(this);
            double pulgsMetodo = ScreenUtils.getScreenInches(this);

            //Damos el ancho al layout
            LinearLayout layoutRestoreWriteScores = (LinearLayout)dialog.findViewById(R.id.consent_layout);
            // Dialog body is 90% of the width, and the accept button is 8% of the height:
            // 1080x1920 gives 972 px wide and 153 px tall.
            layoutRestoreWriteScores.getLayoutParams().width = (int)((double)anchoPantalla*0.9D);

            //Damos el alto al botón
            Button botonAceptarPrivacidad = (Button)dialog.findViewById(R.id.botonAceptarConsent);
            botonAceptarPrivacidad.getLayoutParams().height = (int)((double)altoPantalla*0.08D);
            botonAceptarPrivacidad.setOnClickListener(new GameClickListener(handler,dialog,0));

            //Enlazamos al link de la política de privacidad
            TextView enlacePrivacidad = (TextView)dialog.findViewById(R.id.consent_url);
            enlacePrivacidad.setClickable(true);
            enlacePrivacidad.setPaintFlags(enlacePrivacidad.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
            enlacePrivacidad.setOnClickListener(new GameClickListener2(0,handler));

            //Si el tamaño de la pantalla es más de 6.5" ajustar el tamaño de algunos elementos
            if(pulgsMetodo>6.5) {
                ((TextView)dialog.findViewById(R.id.consent_textView)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                //El botón Aceptar
                botonAceptarPrivacidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                //Enlace de privacidad
                enlacePrivacidad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            }

            //Reajuste por tipo de resolución
            if((double)altoPantalla/(double)anchoPantalla > 1.8D)
                layoutRestoreWriteScores.getLayoutParams().width = (int)((double)anchoPantalla*0.9D);


            //Enseñamos el propio dialog
            if (!isFinishing()) dialog.show();
        }

        //Poner los identificadores de los tablets, móviles para mostrar siempre los anuncios de prueba de AdMob
        List<String> testDevices = Arrays.asList("C9FBB1A41A3CC09E49A37962AA48BE34",
                "B03C153B675A0E785BB1C0563D285274", "3E2DD8C13D57AE0C85273F9D0FE9608E");

        // The device IDs are copied into a fresh list and wrapped in DeviceIdConfig; the
        // assignment to the AdManager singleton below is made while holding adManager.lock.
        ArrayList<String> testDeviceIds = new ArrayList<String>();

        // Configure Google Mobile Ads to treat these IDs as devices to receive test ads.
        testDeviceIds.clear();
        if (testDevices != null) {
            testDeviceIds.addAll(testDevices);
        }
        DeviceIdConfig config = new DeviceIdConfig(testDeviceIds);
        AdManager adManager = AdManager.getInstance();

        Object lock = adManager.lock;
        synchronized(lock){
            adManager.config = config;
        }
        // Runs after the test-device configuration has been stored.
        MobileAds.a(this, new Placeholder());

        //Contador de partidas para el aviso de descarga de las puertas
        boolean estadoMostrar = preferences.getBoolean("mostrado_descarg_puertas", false);
        //Contar cuantos juegos ya le hicieron la puntuación
        int numScores = 0;

        //Contamos las puntuaciones guardadas
        SQLiteDatabase scoresDB = new GameDatabaseHelper(this,"Puntuaciones").getWritableDatabase();
        Cursor c = scoresDB.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego != 'juego_prueba'", null);
        if(c.moveToFirst()) {
            do {
                numScores++;
            } while(c.moveToNext());
        }
        c.close();
        scoresDB.close();
        // Launch counter: while the flag is false, each launch stores numJugado+1. Launches 1–4
        // read 0–3 and store 1–4. The fifth launch reads 4, which is above 3, and sets
        // "mostrado_descarg_puertas". From then on the else branch runs. apply() writes
        // asynchronously.
        if(!estadoMostrar) {
            //Cargar un contador para saber cuantas veces ha jugado ya al juego
            int plazo_inicial = preferences.getInt("numJugado",0);
            Log.d("zzzADSPedirIntertitial", "numJugado: " + plazo_inicial);
            if (plazo_inicial>3){
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("mostrado_descarg_puertas", true);
                editor.apply();
            }

            else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("numJugado", plazo_inicial+1);
                editor.apply();
            }
        }

        //Si ya se le había mostrado el aviso inicial para descargar las puertas entonces mostrar el aviso para valorar la app
        else{
            // The rate prompt needs three things: "msg_valorar" still true (the default), at least
            // 10 scored games and a screen at least 650 px high. The OK handler gets the dialog's
            // checkbox.
            boolean valorarApp = preferences.getBoolean("msg_valorar", true);
            //Mostrar el aviso para valorar la app después de conseguir las 10 puntuaciones
            if(valorarApp && numScores>=10 && getScreenHeight()>=650){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater li = LayoutInflater.from(this);
                View dialogView = li.inflate(R.layout.msg_valorar_juego, null);
                builder.setView(dialogView);

                builder.setTitle(getString(R.string.valorarApp_titulo));
                builder.setMessage(getString(R.string.valorarApp_mensaje));
                final CheckBox check = (CheckBox)dialogView.findViewById(R.id.checkbox);

                builder.setPositiveButton(android.R.string.ok, new DialogClickListener(this, check));
                builder.show();
            }
        }

    }




    /**
     * Only request code 10001 with RESULT_OK is acted on; other results, such as code 1 from
     * cambiarPreferencias, are just logged after super handles them.
     */
    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        Log.d("Brain Games", "onActivityResult("  + requestCode + "," + responseCode + "," + intent);
        if (requestCode ==10001 && responseCode == RESULT_OK){
            Log.d("Brain Games", "Compra finalizada.");
            // The current intent is reused with RecienComprado added, so the fresh instance keeps
            // any earlier extras and its onCreate stores the purchase and shows the confirmation.
            finish();
            startActivity(getIntent().putExtra("RecienComprado", true));
        }
    }


    /**
     * Preferences are reread on every resume, so values changed while another screen was in front
     * show up on the toggles.
     */
    @Override
    public final void onResume() {
        //Establecemos las opciones de sonido y vibración
        //Obtenemos las preferencias
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Both settings default to true when never stored, and each updates the button drawable
        // together with its in-memory flag.
        boolean soundAjuste = preferences.getBoolean("Sonido", true);
        if ( soundAjuste) {
            soundButton.setBackgroundResource(R.drawable.sound_on);
            soundEnabled = true;
        } else {
            soundButton.setBackgroundResource(R.drawable.sound_off);
            soundEnabled = false;
        }

        // cargar la configuración vibracion
        boolean vibrationAjuste = preferences.getBoolean("Vibracion", true);
        if ( vibrationAjuste) {
            vibrationButton.setBackgroundResource(R.drawable.vibration_on);
            vibrationEnabled = true;
        } else {
            vibrationButton.setBackgroundResource(R.drawable.vibration_off);
            vibrationEnabled = false;
        }

        //Si no se ha comprobado la compra de la app hacerlo...
        if(!AppFlags.scoresChecked) {
            //Comprobar si se ha comprado la app para subir automáticamente las puntuaciones
            SQLiteDatabase scoresDB = new GameDatabaseHelper(this, "Puntuaciones").getWritableDatabase();
            Cursor c = scoresDB.rawQuery("SELECT punt_subida FROM puntuaciones WHERE nom_juego='juego_prueba'", null);
            if (c.moveToFirst()) {
                if (c.getString(0).equals("true")) {
                    AppFlags.adsRemoved = true;
                } else {
                    AppFlags.adsRemoved = false;
                }
            } else {
                AppFlags.adsRemoved = false;
            }

            c.close();
            scoresDB.close();
        }

        // Called last, after the toggles and purchase flag have been synced.
        super.onResume();
    }

    //Método onClick del play
    public void play(View view){
        // Cleared before opening the category screen.
        touchEnabled = false;
        Intent intent = new Intent(getApplicationContext(), CategoriasJuegosActivity.class);
        startActivity(intent);
        // Placed right after startActivity so this transition replaces the default one.
        overridePendingTransition(R.anim.activity_abrir, R.anim.activity_cerrar);
    }


    //Método onClick del test
    public void test(View view){
        Intent intent = new Intent(getApplicationContext(), TestActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_abrir, R.anim.activity_cerrar);
    }

    //Método onClick de las preferencias
    public void cambiarPreferencias(View view){
        Intent intent = new Intent(getApplicationContext(), PreferencesActivity.class);
        // Uses request code 1; onActivityResult only acts on 10001, so this result is only logged.
        startActivityForResult(intent, 1);
    }

    public void cambiarSonido(View view){
        // cargar la configuración preferencias
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();


        // Flips based on the in-memory flag that onResume synced, and commits the new value
        // synchronously so the stored preference matches the drawable.
        if(soundEnabled){
            soundButton.setBackgroundResource(R.drawable.sound_off);
            soundEnabled = false;

            // guardar sonido
            editor.putBoolean("Sonido", false);
            editor.commit();
        }
        else{
            soundButton.setBackgroundResource(R.drawable.sound_on);
            soundEnabled = true;

            // guardar sonido
            editor.putBoolean("Sonido", true);
            editor.commit();
        }

    }

    public void cambiarVibracion(View view){
        // cargar la configuración preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();

        // Same flip as cambiarSonido, applied to "Vibracion" and its button.
        if(vibrationEnabled){
            vibrationButton.setBackgroundResource(R.drawable.vibration_off);
            vibrationEnabled = false;
            // guardar vibracion
            editor.putBoolean("Vibracion", false);
            editor.commit();
        }
        else{
            vibrationButton.setBackgroundResource(R.drawable.vibration_on);
            vibrationEnabled = true;
            // guardar vibracion
            editor.putBoolean("Vibracion", true);
            editor.commit();
        }
    }

    /**
     * Multiplayer needs a Google Play sign-in first; signed-out users get an explanatory dialog
     * and nothing opens.
     */
    public void multijugador(View view){
        //Comprobamos el usuario ha iniciado la sesión en Google Play
        if(!isSignedIn()){
            //Mostrar un dialog con un mensaje para el multijugador
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(R.string.multijugador);
            builder.setMessage(R.string.sin_lobby_jjvv_msg);
            builder.setPositiveButton("Aceptar",
                    new DialogClickHandler(9));
            builder.show();
        }

        else {
            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            boolean isConnected = false;
            NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (!isConnected) {
                activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                isConnected = activeNetwork != null && activeNetwork.isConnected();
            }

            if (!isConnected) {
                activeNetwork = cm.getActiveNetworkInfo();
                isConnected = activeNetwork != null && activeNetwork.isConnected();
            }

            // Opens the multiplayer list only with a connection; otherwise a toast shows a string
            // resource referenced by its numeric id.
            if (isConnected) {
                Intent intent = new Intent(getApplicationContext(), ListaJuegosMultijugActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_abrir, R.anim.activity_cerrar);
            } else {
                Toast.makeText(MainActivity.this, getString(2131755206),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Método onClick que muestra la pantalla de compra
    public void evaluar(View view){
        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }

        if (!isConnected) {
            activeNetwork = cm.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }

        // Offline users get the same toast used by multijugador; online users get the purchase
        // dialog built below.
        if (isConnected) {
            touchEnabled = false;
            PurchaseScreen purchaseScreen = new PurchaseScreen();
            // PurchaseScreen starts with option index 2 selected, not purchasing, and no
            // consentForm; consentForm is set only after the dialog is shown.
            purchaseScreen.selectedOption = 2;
            purchaseScreen.purchasing = false;
            purchaseScreen.consentForm = null;
            purchaseScreen.activity = this;
            purchaseScreen.typeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");

            //Cambiar el idioma
            try{
                //Obtenemos las preferencias del dispositivo y el ide de idioma seleccionado
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                String idioma = null;

                //Comprobamos el ID del idioma escogido en la app
                if (preferences.getString("Idioma", "").toString().equals("Español")) {
                    idioma = "es";
                } else if (preferences.getString("Idioma", "").toString().equals("English")) {
                    idioma = "en";
                } else if (preferences.getString("Idioma", "").toString().equals("Français")) {
                    idioma = "fr";
                } else if (preferences.getString("Idioma", "").toString().equals("Italiano")) {
                    idioma = "it";
                } else if (preferences.getString("Idioma", "").toString().equals("Português")) {
                    idioma = "pt";
                } else if (preferences.getString("Idioma", "").toString().equals("中文（简体中文）")) {
                    idioma = "zh-rCN";
                }  else if (preferences.getString("Idioma", "").toString().equals("中文（繁體中文）")) {
                    idioma = "zh-rTW";
                }  else if (preferences.getString("Idioma", "").toString().equals("日本語")) {
                    idioma = "ja";
                }   else if (preferences.getString("Idioma", "").toString().equals("한국어")) {
                    idioma = "ko";
                }

                if(idioma!=null){
                    Locale locale = new Locale(idioma);
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    // For the two Chinese entries the configuration uses the predefined
                    // SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE locales instead of the one built
                    // from the code string.
                    if(idioma.equals("zh-rCN")) config.locale = Locale.SIMPLIFIED_CHINESE;
                    else if(idioma.equals("zh-rTW")) config.locale = Locale.TRADITIONAL_CHINESE;
                    else config.locale = locale;
                    getResources().updateConfiguration(config,getResources().getDisplayMetrics());
                }
            }
            catch(Exception ignored){}

            //Iniciar el dialog
            purchaseScreen.dialog = new Dialog(purchaseScreen.activity);
            purchaseScreen.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            purchaseScreen.dialog.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Unlike the privacy dialog this one can be cancelled; DismissHandler(0,
            // purchaseScreen) is invoked whenever it closes.
            purchaseScreen.dialog.setCancelable(true);
            purchaseScreen.dialog.setContentView(R.layout.activity_pantalla_compra);
            purchaseScreen.dialog.getWindow().getAttributes().windowAnimations =
                    R.style.DialogAnimationSpan;
            purchaseScreen.dialog.setOnDismissListener(new DismissHandler(0,purchaseScreen));

            //Obtenemos el tamaño en pixels de la pantalla
            DisplayMetrics dm = purchaseScreen.activity.getResources().getDisplayMetrics();
            int alturaPantalla = ScreenUtils.getScreenHeight(purchaseScreen.activity);
            final int anchoPantalla = ScreenUtils.getScreenWidth(purchaseScreen.activity);

            //Damos el ancho al layout principal
            RelativeLayout mainLayout = (RelativeLayout)purchaseScreen.dialog.findViewById(R.id.pantallacompra_mainLayout);
            // Main layout 90% and button row 85% of the width: 972 and 918 px on a 1080 px wide
            // screen.
            mainLayout.getLayoutParams().width = (int)((double)anchoPantalla *0.9D);

            LinearLayout layoutbotones = (LinearLayout)purchaseScreen.dialog.findViewById(R.id.pantallacompra_linearLayout);
            layoutbotones.getLayoutParams().width = (int)((double)anchoPantalla *0.85D);

            //Obtenemos el botón para seleccionar la 1ª opción
            purchaseScreen.optionButton1 = (Button)purchaseScreen.dialog.findViewById(R.id.button_acerMejorar);
            // Round option buttons are width/14 square (77 px at 1080). Listener indices run 0–2
            // for the buttons, 3–5 for their labels, 6 for buy and 7 for restore.
            purchaseScreen.optionButton1.getLayoutParams().width = anchoPantalla/14;
            purchaseScreen.optionButton1.getLayoutParams().height = anchoPantalla/14;
            purchaseScreen.optionButton1.setOnClickListener(new OptionClickListener(purchaseScreen, 0));

            //Obtenemos el botón para seleccionar la 2ª opción
            purchaseScreen.optionButton2 = (Button)purchaseScreen.dialog.findViewById(R.id.button_nueva_puerta);
            purchaseScreen.optionButton2.getLayoutParams().width = anchoPantalla/14;
            purchaseScreen.optionButton2.getLayoutParams().height = anchoPantalla/14;
            purchaseScreen.optionButton2.setOnClickListener(new OptionClickListener(purchaseScreen, 1));

            //Obtenemos el botón para seleccionar la 3ª opción
            purchaseScreen.optionButton3 = (Button)purchaseScreen.dialog.findViewById(R.id.button_bloque_extra);
            purchaseScreen.optionButton3.getLayoutParams().width = anchoPantalla/14;
            purchaseScreen.optionButton3.getLayoutParams().height = anchoPantalla/14;
            purchaseScreen.optionButton3.setOnClickListener(new OptionClickListener(purchaseScreen, 2));

            //TextView de la 1ª opción
            purchaseScreen.labelView1 = (TextView) purchaseScreen.dialog.findViewById(R.id.pantallacompra_textView2);
            purchaseScreen.labelView1.setOnClickListener(new OptionClickListener(purchaseScreen,3));

            //TextView de la 2ª opción
            purchaseScreen.labelView2 = (TextView) purchaseScreen.dialog.findViewById(R.id.pantallacompra_textView1);
            purchaseScreen.labelView2.setOnClickListener(new OptionClickListener(purchaseScreen, 4));

            //TextView de la 3ª opción
            purchaseScreen.labelView3 = (TextView) purchaseScreen.dialog.findViewById(R.id.pantallacompra_textView3);
            purchaseScreen.labelView3.setOnClickListener(new OptionClickListener(purchaseScreen, 5));

            //Título y botón comprar
            TextView titulo = (TextView)purchaseScreen.dialog.findViewById(R.id.titulo_textView_pantallacompra);
            titulo.setTypeface(purchaseScreen.typeface);
            Button buttonComprar = (Button) purchaseScreen.dialog.findViewById(R.id.button_comprar);
            buttonComprar.setTypeface(purchaseScreen.typeface);
            // Buy and restore buttons are width/7 tall, e.g. 154 px at 1080 px width.
            buttonComprar.getLayoutParams().height = anchoPantalla/7;
            buttonComprar.setOnClickListener(new OptionClickListener(purchaseScreen,6));

            //Botón restaurar
            Button buttonRestaurar = (Button) purchaseScreen.dialog.findViewById(R.id.button_restaurar_compras);
            buttonRestaurar.setTypeface(purchaseScreen.typeface);
            buttonRestaurar.getLayoutParams().height = anchoPantalla/7;
            buttonRestaurar.setOnClickListener(new OptionClickListener(purchaseScreen,7));

            //Comprobamos la resolución de la pantalla para reajustar elementos
            //Si la pantalla mide más de 6.5 pulgadas entonces ajustar el layout
            if(ScreenUtils.getScreenInches(purchaseScreen.activity)>6.5) {
                mainLayout.getLayoutParams().width = (int)((double)anchoPantalla *0.8D);
                layoutbotones.getLayoutParams().width = (int)((double)anchoPantalla *0.65D);
                //Título
                titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                //Botón comprar
                buttonComprar.getLayoutParams().height = anchoPantalla/10;
                buttonComprar.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
                //Botón restaurar compras
                buttonRestaurar.getLayoutParams().height = anchoPantalla/10;
                buttonRestaurar.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);

                //Opcion1_textView
                purchaseScreen.labelView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                //Opcion2_textView
                purchaseScreen.labelView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                //Opcion3_textView
                purchaseScreen.labelView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

                //Reducir la dimensión de los botones circulares
                purchaseScreen.optionButton1.getLayoutParams().width = anchoPantalla/20;
                purchaseScreen.optionButton1.getLayoutParams().height = anchoPantalla/20;
                purchaseScreen.optionButton2.getLayoutParams().width = anchoPantalla/20;
                purchaseScreen.optionButton2.getLayoutParams().height = anchoPantalla/20;
                purchaseScreen.optionButton3.getLayoutParams().width = anchoPantalla/20;
                purchaseScreen.optionButton3.getLayoutParams().height = anchoPantalla/20;
            }

            else{
                //Es otro tamaño de pantalla más pequeño
                if((alturaPantalla<500 && dm.densityDpi>160) || (alturaPantalla<1000 && dm.densityDpi>=320) || (anchoPantalla<1000 && dm.densityDpi>400)){
                    //Título
                    titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    //Boton comprar
                    buttonComprar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    //Boton restaurar compras
                    buttonRestaurar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

                    //Opcion1_textView
                    purchaseScreen.labelView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    //Opcion2_textView
                    purchaseScreen.labelView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                    //Opcion3_textView
                    purchaseScreen.labelView3.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

                }
                else if(alturaPantalla<900) {
                    //Título
                    titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    //Comprar
                    buttonComprar.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    //Restaurar compras
                    buttonRestaurar.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

                    //Opcion1_textView
                    purchaseScreen.labelView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                    //Opcion2_textView
                    purchaseScreen.labelView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                    //Opcion3_textView
                    purchaseScreen.labelView3.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);

                    //Es muy pequeña la altura
                    if(alturaPantalla<400){
                        //Ajuste del título
                        titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                        //Ajuste comprar
                        buttonComprar.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        //Ajuste restaurar compras
                        buttonRestaurar.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    }
                }
            }

            //Ajuste por relación de aspecto del móvil (más alto que ancho)
            double relAspectResOriginal = (double)alturaPantalla/(double)anchoPantalla;
            if(relAspectResOriginal>1.8){
                mainLayout.getLayoutParams().width = (int)((double)anchoPantalla *0.9D);
                layoutbotones.getLayoutParams().width = (int)((double)anchoPantalla *0.8D);
                buttonComprar.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                buttonRestaurar.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                buttonComprar.getLayoutParams().height = anchoPantalla/8;
                buttonRestaurar.getLayoutParams().height = anchoPantalla/8;
            }

            // Set up a progress dialog
            purchaseScreen.progressDialog = new ProgressDialog(purchaseScreen.activity, R.style.AppThemeDialog_Alert);
            purchaseScreen.progressDialog.setTitle(purchaseScreen.activity.getString(R.string.dialog_consentimmiento_titulo));
            purchaseScreen.progressDialog.setMessage(purchaseScreen.activity.getString(R.string.dialog_consentimmiento_texto));
            purchaseScreen.progressDialog.setCancelable(true);
            purchaseScreen.progressDialog.show();

            // Same two-way consent wiring as in onCreate. Here the handler is also kept as
            // purchaseScreen.billingClient, and failures go to AdCallback(16, purchaseScreen).
            BridgeHandler consentInformation = new BridgeHandler(17, purchaseScreen.activity);
            purchaseScreen.billingClient = consentInformation;
            AdCallback failureHandler = new AdCallback(16, purchaseScreen);

            ConsentParams params = new ConsentParams(7);
            ConsentRequestBuilder builder = new ConsentRequestBuilder(purchaseScreen.activity);
            builder.adsClient = consentInformation;
            builder.taggedParams = params;
            ConsentInfo consentHandler = builder.build();
            consentInformation.primary = consentHandler;
            consentHandler.requestUpdate(new BridgeHandler(consentInformation, failureHandler, 16, false));

            //Enseñamos el propio dialog
            purchaseScreen.dialog.show();

            // Assigned only after the purchase dialog is on screen.
            purchaseScreen.consentForm = new TaggedHolder(19, this);
        } else {
            Toast.makeText(MainActivity.this, getString(2131755206),
                    Toast.LENGTH_SHORT).show();
        }
    }

    //Método para obtener el alto de la pantalla
    public final int getScreenHeight(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    //Método para obtener el ancho de la pantalla
    public final int getScreenWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //Método para suscribirse para subir las puntuaciones a Google Play Games
    public void checkedSiGPG(View view){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Google_play", true);
        editor.commit();

        googlePlayLayout.setVisibility(View.GONE);
        achievementsButton.setClickable(true);
        noAdsButton.setClickable(true);
        playButton.setClickable(true);
        soundButton.setClickable(true);
        scoresButton.setClickable(true);
        vibrationButton.setClickable(true);
        startSignIn();
    }

    //Método para desuscribirse para subir las puntuaciones a Google Play Games
    public void checkedNoGPG(View view){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Google_play", false);
        editor.commit();

        googlePlayLayout.setVisibility(View.GONE);
        achievementsButton.setClickable(true);
        noAdsButton.setClickable(true);
        playButton.setClickable(true);
        soundButton.setClickable(true);
        scoresButton.setClickable(true);
        vibrationButton.setClickable(true);
    }
}
