/*
 * Runs a memory game in which a grid of coloured buttons plays back a growing random sequence and
 * the player must repeat it by tapping. startGame resets the round state and builds the grid. A
 * chain of one-shot CountDownTimers then either replays stored steps (secuenciaAnterior) or
 * appends one new random step (crearSecuencia), and unlocks the grid when the number of steps
 * shown reaches the round length. Each tap is checked against the stored sequence: a finished
 * round raises the score, lengthens the next round and speeds up playback, while a wrong tap leads
 * through finalizar to mostrarPuntuacionFinal. That method submits the score to Play Games
 * leaderboards when signed in and keeps a best score per difficulty in a local SQLite table.
 * Banner and interstitial ads load only for non-premium users, and the interstitial is tied to a
 * games-played counter.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.animation.AnimationUtils;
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

import java.util.ArrayList;
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Activity hosting the game; getApiClient, isSignedIn and getGameHelper come from BaseGameActivity
 * and give access to the Play Games session.
 */
public class MemSimonActivity  extends BaseGameActivity {

    /**
     * Asset path of the typeface used on the buttons and most texts; the second path is the
     * typeface of the end-of-game panel labels.
     */
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";

    private RelativeLayout rlDificultad,rlPanelCuadrados,rlJuegoFinalizado;
    private Button btnEmpezar,btnSecuencia,btnRanking;

    private SharedPreferences prefs;
    /**
     * Key of the local best-score row; the three checked* handlers keep it in step with
     * Dificultad, so each difficulty has its own record.
     */
    private String nom_juego = "mem_simon_facil";
    /**
     * Takes 1, 2 or 3 and selects a 2x2, 2x3 or 3x3 grid.
     */
    private int Dificultad = 1;
    /**
     * Length of the sequence the player must repeat in the current round; it starts at 1 and grows
     * by one per completed round.
     */
    private int numRepeticiones = 1;  //Numero de repeticiones
    /**
     * How many steps of the current round have been played back so far; playback stops and the
     * grid unlocks when this equals numRepeticiones.
     */
    private int numSecuenciados = 0;
    /**
     * Button ids of every generated step in play order, stored as strings such as "23" (row 2,
     * column 3).
     */
    private ArrayList<String> arraySecuencia;
    /**
     * Score, counted as the number of rounds completed in this game.
     */
    private int aciertos = 0;
    /**
     * Taps made in the current round, counted from 1, so comprobar compares a tap with entry
     * pulsados-1.
     */
    private int pulsados = 0;
    /**
     * Set by comprobar when the last tap of a round is correct; the click handler clears it when
     * it starts the next round.
     */
    private boolean completadaSecuencia = false;
    /**
     * True once every stored step of the round has been replayed, which tells the timer callback
     * to append a new step instead of replaying.
     */
    private boolean repoducidaSecuenciaAnterior = false;
    /**
     * Whether this game's score reached the leaderboard; it is saved with the local record and
     * reset after each results screen.
     */
    private boolean puntuacionSubida = false;
    private CountDownTimer timer;
    private TextView tvAciertos,DificultadElegida,PtsFinales,txtDificultadElegida,txtPtsFinales,pts_record,txtpts_max;
    private Animation animVibrar,animBounce;
    private boolean Vibracion,Sonido;
    private Handler handler;
    private Handler handler2;
    private ScrollView ScrollExplic;
    /**
     * Delay before each step is shown; it gets shorter as rounds advance.
     */
    private int tiempoSec = 600;//Tiempo que tarda la secuencia en ser generada
    private int tiempoButtonPressed = 300; //Tiempo que dura pulsado el boton
    /**
     * Left position of btnEmpezar captured on the first signed-in results screen; 0 means it has
     * not been captured yet.
     */
    private int btnEmpezarXposition = 0;
    /**
     * Remembers a Play Games session seen earlier, so the results screen keeps the ranking layout.
     */
    private boolean logueado = false;
    /**
     * Request codes; RC_UNUSED is passed when the leaderboard screen is opened.
     */
    final int RC_RESOLVE = 5000, RC_UNUSED = 5001; //Codigos de peticion

    //Anuncios
    private AdView adView;
    private InterstitialAd interstitial;

    private Typeface face,faceTiza;

    /**
     * Reads preferences, loads animations and fonts, finds and styles the views, sizes them with
     * resizeObjects and starts ad loading for non-premium users. The vibration and sound
     * preferences are read only here, so a change made elsewhere applies only when the activity is
     * created again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_simon);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // When Play Games sync is turned off in preferences, automatic sign-in attempts are set to
        // zero; the default of true leaves them as they are.
        if(!prefs.getBoolean("Google_play",true))
        getGameHelper().setMaxAutoSignInAttempts(0); //Si la sincronizacion con Gplay esta desactivada

        Vibracion = prefs.getBoolean("Vibracion", true);
        Sonido = prefs.getBoolean("Sonido", true);

        animVibrar = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_vibrar_cuadrado);
        animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);

        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH); //Para utilizar en todos los textos del juego otro tipo de fuente
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        btnEmpezar = (Button)findViewById(R.id.btnEmpezarMemSimon);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);//Mejor calidad del texto
        // The shadow radius and offset are 7% of the button text size, so 60 px text gives 4 px;
        // the score text uses 70% of that, which is 2 px.
        int shadow = (int)(btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(shadow, shadow, shadow, Color.BLACK);

        tvAciertos = (TextView)findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);//Mejor calidad del texto
        int shadow2 = (int)(shadow * 0.7);
        tvAciertos.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlDificultad = (RelativeLayout)findViewById(R.id.rlElegirDificultad);
        ScrollExplic = (ScrollView)findViewById(R.id.scrollExplic);
        rlPanelCuadrados = (RelativeLayout)findViewById(R.id.rlPanelCuadrados);

        TextView explic_leinField = (TextView)findViewById(R.id.explic_memSimon);
        explic_leinField.setTypeface(face);
        explic_leinField.setPaintFlags(explic_leinField.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);//Mejor calidad del texto

        TextView como_jugar = (TextView)findViewById(R.id.comojugar_memSimon);
        como_jugar.setTypeface(face);
        como_jugar.setPaintFlags(como_jugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);//Mejor calidad del texto

        txtpts_max = (TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);//Mejor calidad del texto
        pts_record = (TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);//Mejor calidad del texto
        btnRanking = (Button)findViewById(R.id.btnRanking);

        //Ventana juego completado
        rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoSimon);

        DificultadElegida = (TextView)findViewById(R.id.DificultadElegida);
        DificultadElegida.setTypeface(faceTiza);
        PtsFinales = (TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        txtDificultadElegida = (TextView)findViewById(R.id.txtDificultadElegida);
        txtDificultadElegida.setTypeface(faceTiza);
        txtPtsFinales = (TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);

        // resizeObjects styles views with face and resizes the fields found above, so it has to
        // run after the fonts are loaded and the views are found.
        resizeObjects(); //Redimensionamos los elementos que lo requieran para que quede perfecto

        if(!Premium.getPremium()) {
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            //Anuncios
            try {
            // Ad loading failures are swallowed so the game still opens without ads.
            cargarAnuncio();
            }catch (Exception e){}

            // The interstitial is prepared only when the counter from JuegosJugados reads 2, the
            // same value at which finalizar and onBackPressed show it.
            if(JuegosJugados.getVariable() == 2) {
                //Preparar el anuncio a pantalla completa
                try {
                AnuncioPantallaCompleta();
                }catch (Exception e){}
        }
        }
    }

    /**
     * Loads the banner ad. Personalized ads are requested only when the personalizedAds preference
     * is exactly "si"; a missing preference falls back to the empty default and so to the
     * non-personalized request built in the else branch.
     */
    private void cargarAnuncio(){
        // Look up the AdView as a resource and load a request.
        adView = (AdView)this.findViewById(R.id.ad_view);
        AdRequest adRequest;

        if(prefs.getString("personalizedAds", "").toString().equals("si"))  //Si ha permitido anuncios personalizados
            adRequest = new AdRequest.Builder().build();
        else{ //Si no ha permitido anuncios personalizados
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        adView.loadAd(adRequest);
    }

    /**
     * Creates a new interstitial and starts loading it, using the same personalization rule as the
     * banner. Each call replaces the previous interstitial object, so mostrarAnuncioInterstitial
     * works on the latest one.
     */
    private void AnuncioPantallaCompleta(){

        // Sets logueado when a Play Games session exists; mostrarPuntuacionFinal reads it together
        // with isSignedIn.
        if (!logueado && isSignedIn()) { //Recordar que hay sesion iniciada en Google Play

            logueado = true;
        }

        // Crea el interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        //Anuncios personalizados
        AdRequest adRequest;

        if(prefs.getString("personalizedAds", "").toString().equals("si"))  //Si ha permitido anuncios personalizados
            adRequest = new AdRequest.Builder().build();
        else{ //Si no ha permitido anuncios personalizados
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        // Carga el interstitial.
        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only once it has finished loading; if no interstitial was ever
     * created, the null access or any other exception is swallowed so the game goes on.
     */
    private void mostrarAnuncioInterstitial() {

        try{
            if (interstitial.isLoaded())
                interstitial.show();
        }catch(Exception e){}
    }

    /**
     * Click handler of the start button: resets the round state and timings to their first-round
     * values, hides the menus and results, builds the grid for the chosen difficulty, locks it and
     * starts the first playback timer.
     */
    public void startGame (View view){

        //Preparar el anuncio a pantalla completa cuando toque mostrarlo
        if(!Premium.getPremium() && JuegosJugados.getVariable() == 2)
            AnuncioPantallaCompleta();

        aciertos = 0;
        numSecuenciados = 0;
        pulsados = 0;
        // Restoring 600/300 ms matters because earlier games shorten these timings; otherwise a
        // new game would start at the last game's speed.
        numRepeticiones = 1;
        tiempoSec = 600;//Tiempo que tarda la secuencia en ser generada
        tiempoButtonPressed = 300; //Tiempo que dura pulsado el boton

        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos)+aciertos);

        crearPanel(Dificultad);

        // A fresh list for each game; the timer callback checks whether it is empty to know that
        // the first step must be generated rather than replayed.
        arraySecuencia = new ArrayList<>();
        // Taps are blocked during playback; createCountDownTimerSecuencia unlocks the grid once
        // playback ends.
        bloquear_desbloquear(0);

        //Creamos un contador que crera la secuencia cada X milisegundos, establecido anteriormente
        //dependiendo de la fase
        createCountDownTimerSecuencia();

        // The first timer callback runs on this same thread only after startGame returns, so
        // handler is already assigned when crearSecuencia posts to it.
        handler = new Handler();
    }

    /**
     * Drives playback one step at a time. While fewer than numRepeticiones steps have been shown,
     * it waits tiempoSec ms and then either replays the stored step at numSecuenciados or appends
     * a new one; both of those call back here. In round 3 with two stored steps it replays index
     * 0, replays index 1 (setting the flag), then generates index 2; numSecuenciados is then 3,
     * equal to numRepeticiones, so the else branch unlocks the grid.
     */
    private void createCountDownTimerSecuencia(){

        if (numSecuenciados != numRepeticiones) {

        // The tick interval is 1 ms but onTick does nothing; the timer only serves as a one-shot
        // delay of tiempoSec ms before onFinish.
        timer = new CountDownTimer(tiempoSec, 1) {

           public void onTick(long millisUntilFinished) {
               //NO HACER NADA
           }

           public void onFinish() {

               timer.cancel();

           // An empty list (first round) or a finished replay both mean the next step must be new;
           // otherwise one stored step is replayed.
           if(arraySecuencia.size() == 0 || repoducidaSecuenciaAnterior)
            crearSecuencia();
           else {
               secuenciaAnterior();
               }
            }
        }.start();
       }
        else  bloquear_desbloquear(1);


    }

    /**
     * Appends one random step. It picks an index below the difficulty's button count, maps it to
     * the row-column id of a grid button, sounds and lights that button, records the id and
     * schedules the next timer. The mapping follows crearPanel's row-major order, so on medium
     * index 4 becomes "22", row 2 column 2.
     */
    private void crearSecuencia() {

        // Counted as shown before the id is chosen, so the next timer check already includes this
        // step.
        numSecuenciados++;

        int numBotones = 0;
        String id = null;

        //Establecer numero de botones dependiendo de la dificultad
        if(Dificultad == 1) numBotones = 4;
        else if(Dificultad == 2) numBotones = 6;
        else if(Dificultad == 3) numBotones = 9;

        // If Dificultad were outside 1 to 3, numBotones would stay 0 and nextInt(0) would throw,
        // so only the values set by the checked* handlers may be used.
        Random r = new Random();
        int valor = r.nextInt(numBotones);

        btnSecuencia = new Button(this);

        //Asignamos el identificador del boton
        if(Dificultad == 1){

            if(valor == 0) id = "11";
            else if(valor == 1) id = "12";
            else if(valor == 2) id = "21";
            else if(valor == 3) id = "22";
        }
        else if(Dificultad == 2){

            if(valor == 0) id = "11";
            else if(valor == 1) id = "12";
            else if(valor == 2) id = "13";
            else if(valor == 3) id = "21";
            else if(valor == 4) id = "22";
            else if(valor == 5) id = "23";
        }
        else if(Dificultad == 3){

            if(valor == 0) id = "11";
            else if(valor == 1) id = "12";
            else if(valor == 2) id = "13";
            else if(valor == 3) id = "21";
            else if(valor == 4) id = "22";
            else if(valor == 5) id = "23";
            else if(valor == 6) id = "31";
            else if(valor == 7) id = "32";
            else if(valor == 8) id = "33";
        }

        // The id string is parsed back into the int id that crearPanel gave the button with setId.
        btnSecuencia = (Button) findViewById(Integer.valueOf(id));
        sonar(Integer.valueOf(id)); //Emitir el sonido
        arraySecuencia.add(id); //Almacenar en el array la secuencia generada

        btnSecuencia.setPressed(true); //iluminar boton

        // The light goes off after tiempoButtonPressed ms; that value is half of tiempoSec at
        // every stage (600/300 down to 300/150), so it fires before the next step reassigns
        // btnSecuencia.
        handler.postDelayed(new Runnable() {@Override
        public void run() {
            btnSecuencia.setPressed(false); //apagar boton tras X milisegundos
        }
        }, tiempoButtonPressed);

        //Creamos un contador que crera la secuencia cada X milisegundos, establecido anteriormente
        //dependiendo de la fase
        createCountDownTimerSecuencia();
    }

    /**
     * Replays the stored step at index numSecuenciados, lighting and sounding it as crearSecuencia
     * does, then advances the index. When the index reaches the list size it sets
     * repoducidaSecuenciaAnterior, so the next timer callback generates the round's new step.
     */
    private void secuenciaAnterior(){

        sonar(Integer.valueOf(arraySecuencia.get(numSecuenciados))); //Emitir Sonido
        btnSecuencia = (Button)findViewById(Integer.valueOf(arraySecuencia.get(numSecuenciados)));
        btnSecuencia.setPressed(true);

        numSecuenciados++;

        handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnSecuencia.setPressed(false);
            }
        }, tiempoButtonPressed);

        // With three stored steps, replaying index 2 brings the counter to 3, equal to the size,
        // so the flag is set.
        if(numSecuenciados == arraySecuencia.size()) //Cuando vuelva a pasar por este punto quiere decir que ya ha acabado
                repoducidaSecuenciaAnterior = true;

        createCountDownTimerSecuencia();

    }

    /**
     * Ends the game after a wrong tap. It waits 2000 ms so the shake animation and error sound can
     * play, then hides the score, removes the grid, updates the games-played counter used for the
     * interstitial and shows the results.
     */
    private void finalizar(){

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvAciertos.setVisibility(View.INVISIBLE);
                rlPanelCuadrados.removeAllViews();

                if(!Premium.getPremium()) {

                    // When the counter reads 2, the interstitial is shown 50 ms later and
                    // setNumJuegos(0) is called; any other value is passed back plus one.
                    if (JuegosJugados.getVariable() == 2) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mostrarAnuncioInterstitial();
                                JuegosJugados juegosJugados = new JuegosJugados();
                                juegosJugados.setNumJuegos(0);
                            }
                        }, 50);

                    } else {
                        int numJuegos = JuegosJugados.getVariable();
                        JuegosJugados juegos = new JuegosJugados();
                        juegos.setNumJuegos(numJuegos + 1);
                    }
                }

                mostrarPuntuacionFinal();
            }
        }, 2000);
    }

    /**
     * Builds the results screen. It submits the score when signed in, or marks in preferences that
     * not everything was uploaded. It then fills in the score and difficulty and rearranges the
     * start and ranking buttons. Finally it compares the score with the stored best for nom_juego,
     * then inserts, updates or only displays it.
     */
    private void mostrarPuntuacionFinal(){

        if(isSignedIn()) //Logueado en Google Play
        subirPuntuacionPlayGame();

        else { //Si aun no se ha logueado, guardar en preferencias

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido","false");
            editor.commit();
        }

        //Mostrar rlJuegoFinalizado
        btnEmpezar.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.setVisibility(View.VISIBLE);

        rlJuegoFinalizado.startAnimation(animBounce);

        txtPtsFinales.setText(String.valueOf(aciertos));

        if(Dificultad == 1)
            txtDificultadElegida.setText(getString(R.string.facil));
        else if(Dificultad == 2)
            txtDificultadElegida.setText(getString(R.string.medio));
        else
            txtDificultadElegida.setText(getString(R.string.dificil));

        btnEmpezar.setVisibility(View.VISIBLE);

        //Responsive Clarendo caso especial
        if(Premium.getPremium()) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();

            // The premium bottom margin depends on screen height: a tenth below 350 px, a seventh
            // below 500 px, otherwise a sixth, so 1920 px gives 320 px.
            if (getPixelsHeight() < 350)
                params.setMargins(0, 0, 0, getPixelsHeight() / 10);
            else if (getPixelsHeight() < 500)
                params.setMargins(0, 0, 0, getPixelsHeight() / 7);
            else
                params.setMargins(0, 0, 0, getPixelsHeight() / 6); //Empezar Margin inferior

            btnEmpezar.setLayoutParams(params);
        }


        // logueado keeps this layout once a session has been seen, even if isSignedIn later
        // reports false.
        if(isSignedIn() || logueado) {
            logueado = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();

            //Responsive de los botones
            int marginInferior = params.bottomMargin;
            int positionPayPal = btnEmpezar.getLeft();

            // The left position is captured only once; otherwise each later results screen would
            // read the already shifted position and move the button another width/12 to the left.
            // With a left of 300 px on a 1080 px wide screen, the margin is 300 − 90 = 210 px
            // every time.
            if(btnEmpezarXposition == 0)
                btnEmpezarXposition = positionPayPal;

            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(btnEmpezarXposition - (getPixelsWidth() / 12), 0, 0, marginInferior);

            btnEmpezar.setLayoutParams(params);

            btnRanking.setVisibility(View.VISIBLE);

            // The listener is set again on each results screen and reads Dificultad when tapped,
            // so it opens the leaderboard of the difficulty selected at that moment.
            btnRanking.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if(Dificultad == 1){

                        String nombre = getString(R.string.leaderboard_simon_says_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), nombre), RC_UNUSED);
                    }
                    else if(Dificultad == 2){

                        String nombre = getString(R.string.leaderboard_simon_says_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), nombre), RC_UNUSED);
                    }
                    else{

                        String nombre = getString(R.string.leaderboard_simon_says_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), nombre), RC_UNUSED);
                    }
                }
            });
        }

        // The difficulty choices are placed below the record line so the player can change
        // difficulty before starting again.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();

        layoutParams.addRule(RelativeLayout.BELOW, R.id.pts_record);
        layoutParams.setMargins(0, 0, 0, 0);
        rlDificultad.setLayoutParams(layoutParams);
        rlDificultad.setVisibility(View.VISIBLE);

        //Mostrar la puntuacion maxima
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);
        Juego juego = recuperarPunt(nom_juego);

        // With no stored row, a score of 0 is only displayed, and any higher score is inserted as
        // the first record and highlighted.
        if(juego == null) {

            if(aciertos == 0){

                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(aciertos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));

            }
            else {

                guardarPuntuacion(nom_juego, String.valueOf(aciertos), puntuacionSubida); //Nueva puntuacion

                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(aciertos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        }
        else {

            // The stored best is a string, so it is parsed before comparing; an equal score does
            // not count as a new record.
            if (Integer.valueOf(juego.getMax_puntuacion()) < aciertos) {

                ActualizarPuntuacion(nom_juego, String.valueOf(aciertos), puntuacionSubida); //Actualizar puntuacion

                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(aciertos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            } else {

                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(juego.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Cleared so the next game's local record does not claim an upload that has not happened
        // yet.
        puntuacionSubida = false;
    }

    /**
     * Rebuilds the grid of square buttons for a difficulty: 2x2, 2x3 or 3x3. Each button id is its
     * one-based row digit followed by its column digit (row 2, column 3 gives 23), and
     * crearSecuencia, bloquear_desbloquear and sonar all rely on this. The side length is a
     * fraction of the screen height, and margins of column × side and row × side place the squares
     * edge to edge.
     */
    private void crearPanel(int dificultad){

        Button boton = null;
        RelativeLayout.LayoutParams params;
        int cont = 0;
        int long_lado = 0;
        int altoPantalla = getPixelsHeight();
        int numFilas = 0;
        int numColumnas = 0;

        if(dificultad == 1) numFilas = 2;
        else if(dificultad == 2) numFilas = 2;
        else if(dificultad == 3) numFilas = 3;

        if(dificultad == 1) numColumnas = 2;
        else if(dificultad == 2) numColumnas = 3;
        else if(dificultad == 3) numColumnas = 3;

        rlPanelCuadrados.removeAllViews();

        for(int i=0;i<numFilas;i++){

            //Nota: El tamaño de los botones puede ajustarse manualmente a nuestra conveniencia desde aqui
            if(numColumnas == 2) {
                // Side length on a 1920 px tall screen: two columns give 384 px, two rows of three
                // give 349 px, three rows give 320 px.
                long_lado = altoPantalla / 5;
            }
            else {
                if (numColumnas == 3 && numFilas == 2)
                    long_lado = (int)(altoPantalla / 5.5); //Dificultad NORMAL
                else if(numFilas == 3)
                    long_lado = altoPantalla / 6;
            }


            params = new RelativeLayout.LayoutParams(long_lado, long_lado);

            for(int j=0;j<numColumnas;j++){

            boton = new Button(this);
            boton.setId(Integer.valueOf(String.valueOf(i+1)+String.valueOf(j+1)));
            cont = cont + 1;

            // cont counts buttons in row-major order, so the n-th button gets the n-th background;
            // easy uses only the first four, medium the first six.
            if(cont == 1)      boton.setBackgroundResource(R.drawable.custom_pressed_button_amarillo_simon);
            else if(cont == 2) boton.setBackgroundResource(R.drawable.custom_pressed_button_rojo_simon);
            else if(cont == 3) boton.setBackgroundResource(R.drawable.custom_pressed_button_rosa_simon);
            else if(cont == 4) boton.setBackgroundResource(R.drawable.custom_pressed_button_verde_simon);
            else if(cont == 5) boton.setBackgroundResource(R.drawable.custom_pressed_button_gris_simon);
            else if(cont == 6) boton.setBackgroundResource(R.drawable.custom_pressed_button_naranaja_simon);
            else if(cont == 7) boton.setBackgroundResource(R.drawable.custom_pressed_button_azul_simon);
            else if(cont == 8) boton.setBackgroundResource(R.drawable.custom_pressed_button_morado_simon);
            else if(cont == 9) boton.setBackgroundResource(R.drawable.custom_pressed_button_marron_simon);

                params.setMargins(j*long_lado, i*long_lado , 0,0);
            boton.setLayoutParams(params);

            final Button b = boton;

            // Each tap is counted in pulsados before comprobar runs, since comprobar reads entry
            // pulsados-1; a correct tap plays the button's track, and a wrong one ends the game.
            boton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    pulsados++;

                    if(comprobar(b.getId())){ //Comprobar si es acertado el boton

                        if(Sonido){

                            MediaPlayer mp = new MediaPlayer();

                            // Same id-to-track mapping as sonar; each player releases itself when
                            // playback completes.
                            if (Integer.valueOf(b.getId()) == 11)      mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista1);
                            else if (Integer.valueOf(b.getId()) == 12) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista2);
                            else if (Integer.valueOf(b.getId()) == 13) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista3);
                            else if (Integer.valueOf(b.getId()) == 21) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista4);
                            else if (Integer.valueOf(b.getId()) == 22) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista5);
                            else if (Integer.valueOf(b.getId()) == 23) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista6);
                            else if (Integer.valueOf(b.getId()) == 31) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista7);
                            else if (Integer.valueOf(b.getId()) == 32) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista8);
                            else if (Integer.valueOf(b.getId()) == 33) mp = MediaPlayer.create(MemSimonActivity.this, R.raw.pista9);

                            if(mp!=null) {

                                mp.start();
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.stop();
                                        mp.release();
                                    }
                                });
                            }
                        }

                        // Round complete: clears the flags and counters so the replay restarts
                        // from step 0, adds a point and locks the grid before the next playback.
                        if(completadaSecuencia) {

                            completadaSecuencia = false;
                            repoducidaSecuenciaAnterior = false;
                            numRepeticiones++;
                            numSecuenciados = 0;
                            pulsados = 0;
                            aciertos++;
                            tvAciertos.setText(getString(R.string.puntos)+aciertos); //Actualizar puntuacion
                            bloquear_desbloquear(0);
                            // Speed schedule starting from 600/300 ms: round lengths 3 to 8 each
                            // subtract 50 and 25 ms (550/275 at length 3, 300/150 at length 8),
                            // and from length 9 on the timings stay at 300/150.
                            if(numRepeticiones > 8){ //Ultima fase
                                tiempoSec = 300;//Tiempo que tarda la secuencia en ser generada
                                tiempoButtonPressed = 150; //Tiempo que dura pulsado el boton
                            }
                            else if(numRepeticiones > 2){ //Fase intermedia

                                tiempoSec = tiempoSec - 50;//Tiempo que tarda la secuencia en ser generada
                                tiempoButtonPressed = tiempoButtonPressed - 25; //Tiempo que dura pulsado el boton
                            }

                            // A 500 ms pause separates the player's last tap from the start of the
                            // next playback.
                            handler2 = new Handler();
                            handler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //Pequena pausa antes de reproducir la siguiente secuencia
                                    createCountDownTimerSecuencia();
                                }
                            }, 500);
                        }
                    }
                    else{

                       if(Vibracion){

                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // A short 200 ms vibration marks the wrong tap.
                        vibrator.vibrate(200);
                       }

                        if(Sonido){

                            MediaPlayer mp = new MediaPlayer();

                            mp = MediaPlayer.create(MemSimonActivity.this, R.raw.wrong);

                            if(mp!=null) {

                                mp.start();
                                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.stop();
                                        mp.release();
                                    }
                                });
                            }
                        }

                        // The shaken button is the one tapped wrongly; locking the grid stops
                        // further taps during the 2000 ms before the results appear.
                        b.startAnimation(animVibrar);
                        bloquear_desbloquear(0);
                        finalizar();
                    }
                }
            });

                rlPanelCuadrados.addView(boton);

                // Each button needs its own LayoutParams; sharing one object would give every
                // button the margins set last.
                params = new RelativeLayout.LayoutParams(long_lado, long_lado);

         }
        }
    }

    /**
     * Returns whether the tapped id matches the expected step, entry pulsados-1 of the sequence,
     * compared as strings such as "12". When the match is the last step of the round (pulsados
     * equals numRepeticiones), it also sets completadaSecuencia for the click handler.
     */
    private boolean comprobar(int btnPulsado){

        if(arraySecuencia.get(pulsados-1).equals(String.valueOf(btnPulsado))) { //Es acertado

            if (pulsados == numRepeticiones)
                completadaSecuencia = true;

            return true;
         }
        else return false;

    }

    /**
     * Disables the whole grid when given 0 and enables it for any other value. It finds buttons by
     * the same row-column ids as crearPanel and takes the grid size from Dificultad, so it must
     * run only after crearPanel has built the grid for that same difficulty.
     */
    private void bloquear_desbloquear(int valor){

        Button boton = null;

        int numFilas = 0;
        int numColumnas = 0;

        if(Dificultad == 1) numFilas = 2;
        else if(Dificultad == 2) numFilas = 2;
        else if(Dificultad == 3) numFilas = 3;

        if(Dificultad == 1) numColumnas = 2;
        else if(Dificultad == 2) numColumnas = 3;
        else if(Dificultad == 3) numColumnas = 3;

        for(int i=0;i<numFilas;i++){
            for(int j=0;j<numColumnas;j++){

                boton = new Button(this);
                boton = (Button)findViewById(Integer.valueOf(String.valueOf(i+1)+String.valueOf(j+1)));

                if(valor == 0)  //Bloquear
                    boton.setEnabled(false);
                else  //Desbloquear
                    boton.setEnabled(true);
            }
        }
    }

    /**
     * Plays a grid button's track when sound is enabled; ids 11 to 33 map in row-major order to
     * pista1 to pista9. MediaPlayer.create returns null when the resource cannot be prepared, so
     * the null check skips playback in that case, and each player stops and releases itself when
     * done.
     */
    private void sonar(int idBoton){

        if(Sonido) {

            MediaPlayer mp;

            mp = new MediaPlayer();

            if (idBoton == 11) mp = MediaPlayer.create(this, R.raw.pista1);
            else if (idBoton == 12) mp = MediaPlayer.create(this, R.raw.pista2);
            else if (idBoton == 13) mp = MediaPlayer.create(this, R.raw.pista3);
            else if (idBoton == 21) mp = MediaPlayer.create(this, R.raw.pista4);
            else if (idBoton == 22) mp = MediaPlayer.create(this, R.raw.pista5);
            else if (idBoton == 23) mp = MediaPlayer.create(this, R.raw.pista6);
            else if (idBoton == 31) mp = MediaPlayer.create(this, R.raw.pista7);
            else if (idBoton == 32) mp = MediaPlayer.create(this, R.raw.pista8);
            else if (idBoton == 33) mp = MediaPlayer.create(this, R.raw.pista9);


            if (mp != null) {

                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.stop();
                        mp.release();
                    }
                });
            }
        }
    }

    /**
     * Submits aciertos to the leaderboard of the current difficulty, with any value other than 1
     * or 2 going to the hard board; setting puntuacionSubida lets the local record note the
     * upload.
     */
    private void subirPuntuacionPlayGame() {

        if(Dificultad == 1)
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_simon_says_easy), aciertos);
        else if(Dificultad == 2)
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_simon_says_medium), aciertos);
        else
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_simon_says_hard), aciertos);

        puntuacionSubida = true;
    }

    /*Guardar nueva puntuacion del jugador*/
    public void guardarPuntuacion(String nom_juego, String puntuacion, boolean subido){

        // Inserts a new best-score row with values bound as parameters; the upload flag is stored
        // as the text "true" or "false", which recuperarPunt compares against.
        CrearBaseDeDatos fichero=new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db= fichero.getWritableDatabase();
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)",
                new Object[]{nom_juego, puntuacion, String.valueOf(subido)});
        db.close();
    }

    /**
     * Rewrites the best score and upload flag of the row keyed by nom_juego;
     * mostrarPuntuacionFinal calls it when a row already exists and the new score is higher.
     */
    public void ActualizarPuntuacion(String nom_juego, String max_punt,boolean punt_subida){

        CrearBaseDeDatos fichero=new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = fichero.getWritableDatabase();
        db.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_punt, String.valueOf(punt_subida), nom_juego});
        db.close();
    }

    /**
     * Returns the stored record for a game key, or null when there is none. Columns are read by
     * positions 1, 2 and 3, so the table must hold name, best score and upload flag in those
     * positions; if several rows match, the last one read wins.
     */
    private Juego recuperarPunt(String nom){

        Juego juego = null;
        CrearBaseDeDatos fichero=new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = fichero.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?",new String[]{nom});

        if (c.moveToFirst()) {
            //Recorremos el cursor hasta que no haya siguiente registro
            do {

                juego = new Juego();

                juego.setNom_juego(c.getString(1));
                juego.setMax_puntuacion(c.getString(2));
                juego.setPunt_subida(c.getString(3).equals("true"));

            } while(c.moveToNext());
        }

        db.close();

        return juego;
    }

    /**
     * Scales views to the screen. Most sizes are fractions of the width or height in pixels, and
     * text sizes come from three screen classes chosen by diagonal inches, density and height. For
     * a 1080 px wide screen, btnEmpezar becomes (1080/4)·2.4 = 648 px by 1080/5.8 = 186 px, and
     * the board panels become (1080/7)·6 = 924 px wide, because the integer division runs first.
     */
    private void resizeObjects(){

        int ancho = getPixelsWidth();
        int alto = getPixelsHeight();
        double inches = getScreenInches();

        RelativeLayout rlBarraTiempo = (RelativeLayout)findViewById(R.id.rlbarraTiempo);
        rlBarraTiempo.getLayoutParams().height = alto / 13 ;

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificil);

        checkFacil.setTypeface(face);
        checkFacil.setPaintFlags(checkFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkMedio.setTypeface(face);
        checkMedio.setPaintFlags(checkMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkDificil.setTypeface(face);
        checkDificil.setPaintFlags(checkDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        //Responsive Empezar
        btnEmpezar.getLayoutParams().width = (int)((ancho / 4) *2.4);
        btnEmpezar.getLayoutParams().height = (int)(ancho / 5.8);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) checkFacil.getLayoutParams();
        params.setMargins(0, 0, ancho / 15, 0);
        checkFacil.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) checkDificil.getLayoutParams();
        params2.setMargins(ancho / 25, 0, 0, 0);
        checkDificil.setLayoutParams(params2);

        RelativeLayout rlPizarra = (RelativeLayout)findViewById(R.id.rlPizarra);
        rlPizarra.getLayoutParams().width = (ancho / 7) * 6;
        rlPizarra.getLayoutParams().height = (alto / 5) * 2;

        rlJuegoFinalizado.getLayoutParams().width = (ancho / 7) * 6;
        rlJuegoFinalizado.getLayoutParams().height = (alto / 5) * 2;

        // Only for non-premium users, the explanation scroll area gets a fixed height of 3.3
        // sixths of the screen height.
        if(!Premium.getPremium())//Si no tiene el Premium no me saldran todos los elementos
            ScrollExplic.getLayoutParams().height = (int)((alto / 6) * 3.3);

        //Responsive
        ImageView cuerdas = (ImageView)findViewById(R.id.cuerdas_pizarra);
        cuerdas.getLayoutParams().height = ancho / 8;
        cuerdas.getLayoutParams().width = ancho / 3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // A diagonal over 6 inches counts as a tablet and gets the largest text sizes.
        if (inches > 6.0) { //TABLET

            tvAciertos.setTextSize (TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize (TypedValue.COMPLEX_UNIT_SP, 34);
            checkFacil.setTextSize (TypedValue.COMPLEX_UNIT_SP, 25);
            checkMedio.setTextSize (TypedValue.COMPLEX_UNIT_SP, 25);
            checkDificil.setTextSize (TypedValue.COMPLEX_UNIT_SP, 25);
            PtsFinales.setTextSize (TypedValue.COMPLEX_UNIT_SP, 46);
            txtPtsFinales.setTextSize (TypedValue.COMPLEX_UNIT_SP, 46);
            DificultadElegida.setTextSize (TypedValue.COMPLEX_UNIT_SP, 46);
            txtDificultadElegida.setTextSize (TypedValue.COMPLEX_UNIT_SP, 46);
            TextView txtInfo = (TextView)findViewById(R.id.explic_memSimon);
            txtInfo.setTextSize (TypedValue.COMPLEX_UNIT_SP, 24);
            TextView txtComoJugar = (TextView)findViewById(R.id.comojugar_memSimon);
            txtComoJugar.setTextSize (TypedValue.COMPLEX_UNIT_SP, 26);
            txtpts_max.setTextSize (TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize (TypedValue.COMPLEX_UNIT_SP, 32);
        }
        else if( (alto < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH ) || (ancho < 1000 && metrics.densityDpi > DisplayMetrics.DENSITY_400 ) ) { //Movil alta resolucion bajas pulgadas

            // Reached by high-density small screens: under 1000 px tall at xhdpi or more, or under
            // 1000 px wide above 400 dpi; these get the smallest text.
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            DificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            txtDificultadElegida.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            TextView txtInfo = (TextView)findViewById(R.id.explic_memSimon);
            txtInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView txtComoJugar = (TextView)findViewById(R.id.comojugar_memSimon);
            txtComoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            //Responsive Empezar caso especial
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            Resources r = getResources();
            // 5 dp converted to pixels and rounded to the nearest, so density 3.0 gives 15.5,
            // truncated to 15 px; the options row gets the negative of this value as its bottom
            // margin.
            int px = (int) (5 * r .getDisplayMetrics().density + 0.5f); //DP in pixels
            params3.setMargins(0, 0, 0, px); //Empezar Margin inferior
            btnEmpezar.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
            params4.setMargins(0, 0, 0, -px); //Opciones Margin inferior
            rlDificultad.setLayoutParams(params4);
        }
        else if (alto < 800){ //Gran movil o pequena Tablet

            //Responsive Empezar caso especial
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            Resources r = getResources();
            int px = (int) (5 * r .getDisplayMetrics().density + 0.5f); //DP in pixels
            params3.setMargins(0, 0, 0, px); //Empezar Margin inferior
            btnEmpezar.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
            params4.setMargins(0, 0, 0, -px); //Opciones Margin inferior
            rlDificultad.setLayoutParams(params4);
        }

        // Read after the branches, none of which changes the start button's height, so the ranking
        // button is 99% as tall as it.
        int altoDificultad = btnEmpezar.getLayoutParams().height;

        btnRanking.getLayoutParams().width = (int)(ancho / 6);
        btnRanking.getLayoutParams().height = (int)(altoDificultad * 0.99);
    }

    //Seleccionar dificultad
    public void checkedFacil(View view) {

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificil);

        checkFacil.setChecked(true);
        checkMedio.setChecked(false);
        checkDificil.setChecked(false);

        // Difficulty and its record key change together; the choice takes effect at the next
        // startGame, which builds the grid.
        Dificultad = 1;
        nom_juego = "mem_simon_facil";
    }

    public void checkedMedio(View view) {

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificil);

        checkFacil.setChecked(false);
        checkMedio.setChecked(true);
        checkDificil.setChecked(false);

        Dificultad = 2;
        nom_juego = "mem_simon_medio";
    }

    public void checkedDificil(View view) {

        CheckBox checkFacil = (CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio = (CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil = (CheckBox)findViewById(R.id.checkDificil);

        checkFacil.setChecked(false);
        checkMedio.setChecked(false);
        checkDificil.setChecked(true);

        Dificultad = 3;
        nom_juego = "mem_simon_dificil";
    }

    private int getPixelsHeight(){

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        return height;

    }

    //Obtener dimension horizontal en pixeles
    int getPixelsWidth (){

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        return width;
    }

    /**
     * Estimates the screen diagonal in inches from the physical densities xdpi and ydpi. When that
     * gives over 6 inches on a screen under 800 px wide, it recomputes with the generalized
     * densityDpi; for example 720×1280 at 320 dpi gives √(2.25² + 4²) ≈ 4.59 inches.
     */
    private double getScreenInches(){

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Calculamos el ancho en pulgadas
        double widthInches = dm.widthPixels / dm.xdpi;
        // Calculamos el alto en pulgadas
        double heightInches = dm.heightPixels / dm.ydpi;
        // Aplicamos el teorema de Pitagoras
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

        //Pantallas grandes con resoluciones bajas: recalcular con densityDpi
        if (dm.widthPixels < 800 && diagonalInches > 6.0){
            // The casts avoid integer division, which would drop the fractional inches.
            double width = (double) dm.widthPixels / dm.densityDpi;
            double height = (double) dm.heightPixels / dm.densityDpi;
            diagonalInches = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        }

        return diagonalInches;
    }

    /**
     * Sign-in results need no handling here, because the results screen checks isSignedIn itself.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    /**
     * Leaving the game cancels the pending playback timer so no further steps are scheduled, then
     * updates the interstitial counter the same way as finalizar.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if(timer != null)
            timer.cancel();


        if(!Premium.getPremium()) {
            //Mostrar el anuncio a pantalla completa cuando toque
            if (JuegosJugados.getVariable() == 2) {

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();
                        JuegosJugados juegosJugados = new JuegosJugados();
                        juegosJugados.setNumJuegos(0);
                    }
                }, 50);
            } else {
                int numJuegos = JuegosJugados.getVariable();
                JuegosJugados juegos = new JuegosJugados();
                juegos.setNumJuegos(numJuegos + 1);
            }
        }

            // Closes the activity with a fade-in/fade-out transition.
            finish();
            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
