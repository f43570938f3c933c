/*
 * Runs a timed quiz in which the player converts between Roman and Arabic numerals, or at the
 * third level solves a sum or difference written in either form. A difficulty checkbox sets
 * Dificultad, the play time and the score key. startGame then shows the board, builds the first
 * question and starts the countdown. The keypad handlers fill a row of underscore slots, compare
 * the finished entry with cadenaGenerada, score it and build the next question. When time runs
 * out, finalizar leads to a results board that posts the score to a leaderboard when signed in and
 * keeps the best score per level in a local SQLite table; ads appear only for non-premium players.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Extends BaseGameActivity, which supplies isSignedIn, getApiClient and getGameHelper for the Play
 * Games sign-in and the leaderboards used below.
 */
public class MathNumRomanosActivity extends BaseGameActivity {
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";

    private TextView tvAciertos,tvPunt,txtTime,tvTime,txtCadenaGenerada,tvresp;
    private Button btnEmpezar,btnRanking;
    private RelativeLayout gameScreen,rlDificultad,rlBotonesCalcu,rlBotonesRomanos;
    private Typeface face,faceTiza;
    /**
     * Dificultad is 1, 2 or 3, as set by the three checkbox methods, and it selects the question
     * kind, keypad, points and leaderboard. shadow2 is a shadow offset in pixels, 5% of the time
     * label's text size, and is reused for several labels and for every keypad button.
     */
    private int Dificultad=1,shadow2;
    private ScrollView ScrollExplic;
    private TextView txtpts_max,pts_record;
    /**
     * tiempoDeJuego is the game length in milliseconds passed to CountDownTimer: 75000 for level
     * 1, 90000 for level 2 and 120000 for level 3. PixelsHeight is the display height, read once
     * in onCreate, and it drives most size choices.
     */
    private int contPuntos=0,PixelsHeight,tiempoDeJuego=75000;
    /**
     * Row key in the puntuaciones table for the best score. Each level has its own key, so records
     * are kept apart, and the checkbox methods keep it in step with Dificultad.
     */
    private String nom_juego="math_numromanos_facil";
    private RelativeLayout rlTiempoTerminado;
    private TextView txtTiempoFinalizado;
    private CountDownTimer timer;
    /**
     * segundoPlano is true between onPause and onResume, so the end-of-game vibration is skipped
     * while the activity is in the background. logueado remembers a sign-in seen earlier, so the
     * ranking layout stays in place even if isSignedIn later returns false.
     */
    private boolean Vibracion,Sonido, segundoPlano=false,logueado;
    private Animation animAciertos, animBounce, animFadeout2,animTiempoTerminado;
    private SharedPreferences prefs;

    private TextView PtsFinales,AciertosResp,FallosResp,MediaResp,txtPtsFinales,txtAciertosResp,txtFallosResp,txtMediaResp;
    private RelativeLayout rlJuegoFinalizado;
    private AdView mAdView;
    private InterstitialAd interstitial;

    /**
     * numCaracteresResp is the length of the expected answer and therefore the number of slots on
     * screen. numCaracteresIntroduzUser counts the characters typed so far and returns to 0
     * whenever a question is built or Clear is pressed.
     */
    private int numCaracteresResp,numCaracteresIntroduzUser=0;
    /**
     * respuestaUser collects the typed characters. cadenaGenerada holds the expected answer as
     * text, either digits or Roman letters, and the two are compared with equals on the keystroke
     * that fills the last slot.
     */
    private String respuestaUser="", cadenaGenerada="";
    private int contFallos=0,contCorrectas=0;
    /**
     * Set by subirPuntuacionPlayGame and stored with a new record, so the table shows whether that
     * record reached the leaderboard. It is reset to false after each results screen.
     */
    private boolean puntuacionSubida=false;

    /**
     * Left edge of the start button, captured the first time the signed-in results layout runs.
     * Later shifts are measured from this original spot, so they do not add up.
     */
    private int btnEmpezarXposition=0;

    /**
     * RC_UNUSED is the request code passed when opening the leaderboard screen; this class has no
     * handler for its result.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_num_romanos);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // When the player has turned off the Google_play preference (it defaults to true),
        // automatic sign-in attempts are capped at zero, so the helper does not sign in on its
        // own.
        if(prefs.getBoolean("Google_play",true)==false){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        // Recuperar estado de Vibracion
        Vibracion = prefs.getBoolean("Vibracion", true);
        // Recuperar estado de Sonido
        Sonido = prefs.getBoolean("Sonido", true);

        // Animaciones
        animAciertos = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_aciertos);
        // animAciertos flashes the floating points label, animBounce plays on the results board,
        // animFadeout2 fades the time-up panel and its listener drives the results, and
        // animTiempoTerminado zooms the time-up text.
        animBounce = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
        animFadeout2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_out);
        animTiempoTerminado = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.zoom_tiempo_terminado);

        // Fuentes
        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        // face is used for the game labels, buttons and checkboxes, and faceTiza for every text on
        // the results board; both are loaded from the app's assets by path.
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        tvTime = (TextView) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow offset is 5% of the text size in pixels, truncated: a 40 px label gives 2 px. The
        // same value is computed again for tvresp and reused for the remaining labels and all
        // keypad buttons.
        shadow2 = (int)(tvTime.getTextSize() * 0.05);
        tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        tvresp = (TextView) findViewById(R.id.tvresp);
        tvresp.setTypeface(face);
        tvresp.setPaintFlags(tvresp.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        shadow2 = (int)(tvTime.getTextSize() * 0.05);
        tvresp.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        gameScreen = (RelativeLayout) findViewById(R.id.gameScreen);
        rlBotonesCalcu = (RelativeLayout) findViewById(R.id.rlBotonesCalcu);
        rlBotonesRomanos = (RelativeLayout) findViewById(R.id.rlBotonesRomanos);

        tvAciertos = (TextView) findViewById(R.id.aciertos);
        tvAciertos.setTypeface(face);
        tvAciertos.setPaintFlags(tvAciertos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvAciertos.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The start button's shadow is 7% of its own text size, for example (int)(48 * 0.07) = 3
        // px for a 48 px label.
        int shadowBtn = (int)(btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(shadowBtn, shadowBtn, shadowBtn, Color.BLACK);

        // Read here, before any sizing, because resizeObjects and the question builders compare
        // against it.
        PixelsHeight = getPixelsHeight();

        tvPunt = (TextView) findViewById(R.id.puntosMathRomanos);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                tvPunt.getLayoutParams();
        // Pushes the floating points label down by a ninth of the screen height, for example 1920
        // / 9 = 213 px.
        layoutParams.setMargins(0, PixelsHeight / 9, 0, 0);
        tvPunt.setLayoutParams(layoutParams);

        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        txtCadenaGenerada = (TextView) findViewById(R.id.txtCadenaGenerada);
        txtCadenaGenerada.setTypeface(face);
        txtCadenaGenerada.setPaintFlags(txtTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultad);
        ScrollExplic = (ScrollView) findViewById(R.id.scrollExplic);
        TextView tvTitle = (TextView) findViewById(R.id.explic_juego);
        tvTitle.setTypeface(face);
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView tvTitle2 = (TextView) findViewById(R.id.comojugar);
        tvTitle2.setTypeface(face);
        tvTitle2.setPaintFlags(tvTitle2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max=(TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        pts_record=(TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking=(Button)findViewById(R.id.btnRanking);

        rlTiempoTerminado=(RelativeLayout)findViewById(R.id.rlTiempoTerminado);
        txtTiempoFinalizado=(TextView)findViewById(R.id.txtTiempoFinalizado);
        txtTiempoFinalizado.setTypeface(face);

        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizado);
        PtsFinales=(TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);
        AciertosResp=(TextView)findViewById(R.id.AciertosResp);
        AciertosResp.setTypeface(faceTiza);
        FallosResp=(TextView)findViewById(R.id.FallosResp);
        FallosResp.setTypeface(faceTiza);
        MediaResp=(TextView)findViewById(R.id.MediaResp);
        MediaResp.setTypeface(faceTiza);
        txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);
        txtAciertosResp=(TextView)findViewById(R.id.txtAciertosResp);
        txtAciertosResp.setTypeface(faceTiza);
        txtFallosResp=(TextView)findViewById(R.id.txtFallosResp);
        txtFallosResp.setTypeface(faceTiza);
        txtMediaResp=(TextView)findViewById(R.id.txtMediaResp);
        txtMediaResp.setTypeface(faceTiza);

        // resizeObjects reads face, shadow2, PixelsHeight and the views found above, so it must
        // run after all of them are set.
        resizeObjects();
        // Ads are set up only for non-premium players. Each ad step sits in its own try with an
        // empty catch, so an exception there does not stop onCreate.
        if(Premium.getPremium()==false) {
            // Inicializar el AdMob SDK.
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            try {
                cargarAnuncio();
            } catch (Exception ex) {
            }
            // Objeto interestitial
            if (JuegosJugados.getVariable() == 2) {
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception ex) {
                }
            }
        }
        // linkWikipedia
        TextView txtLinkWikipedia=(TextView)findViewById(R.id.linkWikipedia);
        // Opens the address held in a string resource with ACTION_VIEW and leaves the choice of
        // app to the system.
        txtLinkWikipedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri wikipedia = Uri.parse(getString(R.string.explic_linkWikipediaRomanos));
                Intent wikiIntent = new Intent(Intent.ACTION_VIEW,wikipedia);
                startActivity(wikiIntent);
            }
        });
    }

    /**
     * Loads the banner ad. Personalized ads are requested only when the personalizedAds preference
     * is exactly si. Any other value, including a missing preference, adds the npa=1 network
     * extra, which asks AdMob for non-personalized ads.
     */
    private void cargarAnuncio(){
        mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest;
        if(prefs.getString("personalizedAds","").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else {
            Bundle extras = new Bundle();
            extras .putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        mAdView.loadAd(adRequest);
    }

    /**
     * Records a current sign-in in logueado, then creates an interstitial and starts loading it
     * under the same consent rule as the banner. The ad is shown later by
     * mostrarAnuncioInterstitial.
     */
    private void AnuncioPantallaCompleta(){
        if (logueado==false && isSignedIn()) {
            logueado=true;
        }

        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        // Create ad request.
        AdRequest adRequest;
        if(prefs.getString("personalizedAds","").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            Bundle extras = new Bundle();
            extras .putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,extras ).build();
        }

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only if it has finished loading. When no interstitial was ever
     * created, the call fails inside the try and nothing is shown.
     */
    private void mostrarAnuncioInterstitial(){
        try{
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch(Exception ex){
        }
    }

    /**
     * Clears the previous results, resets the per-game counters and the points label, and starts a
     * fresh countdown of tiempoDeJuego milliseconds. startGame calls it after the first question
     * exists.
     */
    private void createCountDownTimer() {
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        contFallos = 0;
        contCorrectas = 0;
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);

        contPuntos = 0;
        tvAciertos.setVisibility(View.VISIBLE);
        tvAciertos.setText(getString(R.string.puntos) + contPuntos);

        // A 1 ms tick interval makes onTick fire as often as the main thread allows, so the shown
        // second changes without visible lag.
        timer=new CountDownTimer(tiempoDeJuego, 1){
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Splits the remaining time into minutes and seconds. With 74500 ms left,
                // totalSegundos is 74, minutos 1 and segundos 14, shown as 01:14; with 65000 ms
                // the padded branch gives 01:05. The fixed leading 0 fits because the longest
                // level lasts 120000 ms.
                long totalSegundos = millisUntilFinished / 1000;
                // Calculamos los minutos
                int minutos = (int) (  totalSegundos / 60);
                // Calculamos los segundos sobrantes
                long segundos = totalSegundos - (minutos * 60);

                if (segundos < 10) {
                    tvTime.setText( ("0"+minutos+":0"+String.valueOf(segundos)));
                } else {
                    tvTime.setText( ("0"+minutos+":"+String.valueOf(segundos)));
                }
            }

            @Override
            public void onFinish()
            {
                // Vibrates only when the activity is in the foreground and vibration is enabled,
                // then hands over to finalizar for the end-of-game sequence.
                timer.cancel();
                if(segundoPlano==false && Vibracion==true) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(300);
                }
                finalizar();
            }
        }.start();
    }

    /**
     * Método para empezar el juego.
     */
    public void startGame(View view) {
        // Preloads an interstitial when this game is the one that will show it; this matches the
        // counter check made when the game ends.
        if(Premium.getPremium()==false && JuegosJugados.getVariable()==2) {
            AnuncioPantallaCompleta();
        }
        // Stops any time-up animation left over from the previous game before hiding its panel.
        rlTiempoTerminado.clearAnimation();
        rlTiempoTerminado.setVisibility(View.GONE);
        gameScreen.setVisibility(View.VISIBLE);
        tvresp.setVisibility(View.VISIBLE);

        // Levels 1 and 2 keep one keypad for the whole game: digits for level 1 answers, Roman
        // letters for level 2. Level 3 leaves the choice to generarNumeroDificil, which switches
        // keypads per question.
        if(Dificultad==1){
            rlBotonesCalcu.setVisibility(View.VISIBLE);
            rlBotonesRomanos.setVisibility(View.GONE);
            generarNumero();
        }else if(Dificultad==2){
            rlBotonesCalcu.setVisibility(View.GONE);
            rlBotonesRomanos.setVisibility(View.VISIBLE);
            generarNumero();
        }else
            generarNumeroDificil();
        // Hides the start controls, difficulty row and explanation while playing;
        // mostrarPuntuacionFinal brings the start button and difficulty row back.
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        ScrollExplic.setVisibility(View.GONE);
        
        // The timer starts last, so the countdown begins only once the first question and its
        // slots are on screen.
        createCountDownTimer();
    }

    /**
     * Hides the game board and shows the time-up panel. One second later the panel fades out, and
     * only when the fade ends are the ad counter updated and the results built, so the results
     * appear after the fade.
     */
    private void finalizar(){
        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        gameScreen.setVisibility(View.INVISIBLE);
        tvAciertos.setVisibility(View.INVISIBLE);
        rlBotonesCalcu.setVisibility(View.INVISIBLE);
        rlBotonesRomanos.setVisibility(View.INVISIBLE);
        tvresp.setVisibility(View.INVISIBLE);

        rlTiempoTerminado.setVisibility(View.VISIBLE);
        txtTiempoFinalizado.startAnimation(animTiempoTerminado);

        // Mostrar en 1 segundo la puntuacion.
        final Handler handler = new Handler();
        // finalizar returns at once; the fade and everything after it run from this delayed task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlTiempoTerminado.startAnimation(animFadeout2);
                // A new listener replaces the previous one on the shared animation each game, so
                // each fade end builds the results of the game that just ended.
                animFadeout2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Ad pacing. At a count of 2, the preloaded interstitial is shown 100 ms
                        // later and the count is reset to 0; otherwise the count goes up by one. A
                        // non-premium player therefore sees an ad on every third game that ends
                        // here or by leaving with back.
                        if(Premium.getPremium()==false) {
                            if (JuegosJugados.getVariable() == 2) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mostrarAnuncioInterstitial();
                                        JuegosJugados juegos = new JuegosJugados();
                                        juegos.setNumJuegos(0);
                                    }
                                }, 100);
                            } else{
                                int juegos = JuegosJugados.getVariable();
                                JuegosJugados juegosPartida = new JuegosJugados();
                                juegosPartida.setNumJuegos(++juegos);
                            }
                        }
                        // Mostrar resultado de la operacion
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
     * Builds the results board. It uploads the score or marks it as not uploaded, shows points,
     * right and wrong answers and accuracy, rearranges the buttons, and compares the score with
     * the stored best for nom_juego, inserting or updating the row when it is a new record.
     */
    private void mostrarPuntuacionFinal(){
        if(isSignedIn()) {
            subirPuntuacionPlayGame();
        }else{
            // Ponemos a false la puntuación subida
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
        // Accuracy is right answers over all answers, rounded to a whole percent: 6 right and 2
        // wrong give 6 / 8 = 0.75, shown as 75%.
        double dmediaResp = (double)contCorrectas/((double)contCorrectas+(double)contFallos);
        dmediaResp=dmediaResp*100;
        int mediaResp = (int)(Math.round(dmediaResp));
        txtMediaResp.setText(String.valueOf(mediaResp)+"%");

        btnEmpezar.setVisibility(View.VISIBLE);
        // Premium players have no banner, so the start button is raised by a fraction of the
        // screen height chosen by band: a tenth under 350 px, a seventh under 500 px, a sixth
        // otherwise. A 1920 px screen gets a 320 px bottom margin.
        if(Premium.getPremium()){
            RelativeLayout.LayoutParams paramsBtnEmpezar2 = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            if(PixelsHeight<350)
                paramsBtnEmpezar2.setMargins(0, 0, 0, PixelsHeight/10);
            else if(PixelsHeight<500)
                paramsBtnEmpezar2.setMargins(0, 0, 0, PixelsHeight/7);
            else
                paramsBtnEmpezar2.setMargins(0, 0, 0, PixelsHeight/6);
            btnEmpezar.setLayoutParams(paramsBtnEmpezar2);
        }

        // Once signed in, the start button is aligned to the parent's left and moved left of its
        // original spot by a twelfth of the screen width, making room for the ranking button.
        // logueado keeps this layout for later games.
        if(isSignedIn() || logueado==true){
            logueado = true;

            RelativeLayout.LayoutParams paramsbtnGluego = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int marginBottom = paramsbtnGluego.bottomMargin;
            // Posición X del botón.
            int x = btnEmpezar.getLeft();
            // The left edge is captured only the first time, because later reads would return the
            // already shifted position and push the button further left every game.
            if(btnEmpezarXposition==0)
                btnEmpezarXposition = x;
            paramsbtnGluego.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Example: a start button at x = 324 on a 1080 px screen gets a left margin of 324 -
            // 1080 / 12 = 234 px, and the bottom margin set earlier is kept.
            paramsbtnGluego.setMargins(btnEmpezarXposition-getPixelsWidth()/12,0,0,marginBottom);
            btnEmpezar.setLayoutParams(paramsbtnGluego);

            btnRanking.setVisibility(View.VISIBLE);
            // Opens the leaderboard for the level selected at the moment of the click, read from
            // Dificultad at that time.
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Dificultad==1) {
                        String string = getString(R.string.leaderboard_roman_numerals_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), string), RC_UNUSED);
                    }else if(Dificultad==2){
                        String string = getString(R.string.leaderboard_roman_numerals_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), string), RC_UNUSED);
                    }else{
                        String string = getString(R.string.leaderboard_roman_numerals_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), string), RC_UNUSED);

                    }
                }
            });
        }

        // Mover rlDificultad
        RelativeLayout.LayoutParams paramsDificultad =
                (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        // Places the difficulty row below the record label for the results screen, clears its
        // margins and shows it again so the next level can be picked.
        paramsDificultad.addRule(RelativeLayout.BELOW, R.id.pts_record);
        paramsDificultad.setMargins(0, 0, 0, 0);
        rlDificultad.setLayoutParams(paramsDificultad);
        rlDificultad.setVisibility(View.VISIBLE);
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        // Recuperar puntuación
        Juego juego2 = recuperarPunt(nom_juego);

        // Ver si se a guardado algun punt. para nom_juego
        if(juego2==null){
            // When no row is stored, a score of 0 is shown but not saved, so any saved value is
            // above zero. A positive score is inserted and shown in gold as a new record.
            if(contPuntos==0){
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                // No se ha guardado así que guardarla
                guardarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }
        }else{
            // Ya se ha guardado alguna puntuación para nom_juego
            // Ver si la puntuación actual es mayor que la guardada
            if(Integer.valueOf(juego2.getMax_puntuacion())<contPuntos){
                // Puntuación actual mayor que puntuación guardada
                // Actualizar la puntuación nueva
                ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else{
                // No es mayor la nueva puntuación que la guardada
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(juego2.getMax_puntuacion());
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Cleared so the next game's insert or update does not carry this game's upload flag.
        puntuacionSubida=false;
    }

    /**
     * Submits contPuntos to the leaderboard for the current level and flags it as uploaded.
     * mostrarPuntuacionFinal calls it before storing the record, so the saved row carries the
     * right flag.
     */
    private void subirPuntuacionPlayGame(){
        if(Dificultad==1){
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_roman_numerals_easy), contPuntos);
        }else if(Dificultad==2){
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_roman_numerals_medium), contPuntos);
        }else{
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_roman_numerals_hard), contPuntos);
        }
        puntuacionSubida=true;
    }

    /**
     * Converts a whole number to standard Roman form digit by digit. Thousands become repeated M.
     * For hundreds, tens and units, 9 uses the subtractive pair, 5 to 8 the five letter plus
     * repeats, 4 the subtractive pair, and 0 to 3 repeats. For example 1987 gives M, CM, LXXX, VII
     * = MCMLXXXVII, and 0 gives an empty string.
     */
    private String generarNumRomano(int numero){

        int miles, centenas, decenas, unidades;

        miles = numero/1000;
        centenas = (numero/100)%10;
        decenas = (numero/10)%10;
        unidades= numero%10;

        String numRomanoResp= "";

        // Miles
        for(int i=1; i<=miles; i++)
            numRomanoResp+= "M";

        //Centenas
        if(centenas == 9)
            numRomanoResp+= "CM";
        else if(centenas >=5) {
            numRomanoResp+= "D";
            // The loop starting at 6 adds one C for each hundred above five: 7 hundreds give D
            // followed by CC, which is DCC.
            for (int i = 6; i <= centenas; i++)
                numRomanoResp += "C";
        }else if(centenas == 4)
            numRomanoResp+= "CD";
        else{
            for(int i=1; i<=centenas; i++)
                numRomanoResp+= "C";
        }

        // Decenas
        if(decenas == 9)
            numRomanoResp+= "XC";
        else if(decenas >=5) {
            numRomanoResp+= "L";
            for (int i = 6; i <= decenas; i++)
                numRomanoResp += "X";
        }else if(decenas == 4)
            numRomanoResp+= "XL";
        else{
            for(int i=1; i<=decenas; i++)
                numRomanoResp+= "X";
        }

        // Unidades
        if(unidades == 9)
            numRomanoResp+= "IX";
        else if(unidades > 4) {
            // The test uses > 4 here where the higher places use >= 5; for whole digits both
            // select 5 to 8.
            numRomanoResp+= "V";
            for (int i = 6; i <= unidades; i++)
                numRomanoResp += "I";
        }else if(unidades == 4)
            numRomanoResp+= "IV";
        else{
            for(int i=1; i<=unidades; i++)
                numRomanoResp+= "I";
        }

        return numRomanoResp;
    }

    /**
     * Builds a question for levels 1 and 2 from a random number between 1 and 3999. Level 1 shows
     * the Roman form and expects digits; level 2 shows digits and expects Roman letters. It sets
     * cadenaGenerada and numCaracteresResp, resets the slot row and sizes both texts to fit.
     */
    private void generarNumero(){
        final Random rnd = new Random();
        // nextInt(3999) gives 0 to 3998, so adding 1 yields 1 to 3999, a range whose Roman form
        // needs at most three M.
        int numEnviar = rnd.nextInt(3999)+1;
        int miles, centenas, decenas, unidades;

        // Digit split: 2468 gives miles 2, centenas 4, decenas 6 and unidades 8, which the
        // branches below turn into MM, CD, LX, VIII = MMCDLXVIII.
        miles = numEnviar/1000;
        centenas = (numEnviar/100)%10;
        decenas = (numEnviar/10)%10;
        unidades= numEnviar%10;

        String numRomano = "";

        // Miles
        for(int i=1; i<=miles; i++)
            numRomano+= "M";

        //Centenas
        if(centenas == 9)
            numRomano+= "CM";
        else if(centenas >=5) {
            numRomano+= "D";
            for (int i = 6; i <= centenas; i++)
                numRomano += "C";
        }else if(centenas == 4)
            numRomano+= "CD";
        else{
            for(int i=1; i<=centenas; i++)
                numRomano+= "C";
        }

        // Decenas
        if(decenas == 9)
            numRomano+= "XC";
        else if(decenas >=5) {
            numRomano+= "L";
            for (int i = 6; i <= decenas; i++)
                numRomano += "X";
        }else if(decenas == 4)
            numRomano+= "XL";
        else{
            for(int i=1; i<=decenas; i++)
                numRomano+= "X";
        }

        // Unidades
        if(unidades == 9)
            numRomano+= "IX";
        else if(unidades > 4) {
            numRomano+= "V";
            for (int i = 6; i <= unidades; i++)
                numRomano += "I";
        }else if(unidades == 4)
            numRomano+= "IV";
        else{
            for(int i=1; i<=unidades; i++)
                numRomano+= "I";
        }

        // For any other Dificultad nothing is assigned here, so the previous answer and slot count
        // stay; only levels 1 and 2 call this method.
        if(Dificultad==1){
            txtCadenaGenerada.setText(numRomano);
            numCaracteresResp = String.valueOf(numEnviar).length();
            cadenaGenerada = String.valueOf(numEnviar);
        }else if(Dificultad==2){
            txtCadenaGenerada.setText(String.valueOf(numEnviar));
            numCaracteresResp = numRomano.length();
            cadenaGenerada = numRomano;
        }
        // Borrar tvresp
        String cadenaFinal="";
        // The slot row has one underscore per expected character, separated by spaces, with no
        // trailing space. Four characters give _ _ _ _ (7 chars), and the keypad handlers write
        // into the even positions.
        numCaracteresIntroduzUser=0;
        for(int i=0; i<numCaracteresResp; i++){
            if((i+1)!=numCaracteresResp)
                cadenaFinal += "_ ";
            else
                cadenaFinal += "_";

        }


        // Text sizes depend on the length of the Roman form, on screens over 6 inches, and on
        // height bands at 400, 850 and 1200 px. At level 1 the Roman form is the question, so more
        // than 12 letters selects smaller sizes. At level 2 it is the answer, spread over the
        // spaced slot row at roughly twice the width, so the cutoff is 11 and tvresp shrinks more.
        if(Dificultad==1) {
            if(numRomano.length()>12) {
                if (getScreenInches() > 6) {
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
                } else {
                    if (PixelsHeight < 400) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    } else if (PixelsHeight < 850){
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    }else if (PixelsHeight < 1200){
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                    }else {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    }
                }
            }else{
                if (getScreenInches() > 6){
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
                }else{
                    if (PixelsHeight < 400) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    } else if (PixelsHeight < 850){
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    }else if (PixelsHeight < 1200){
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                    }else {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    }
                }
            }
        }else if(Dificultad==2){
            if(numRomano.length()>11) {
                if (getScreenInches() > 6){
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
                }else {
                    if (PixelsHeight < 400) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else if (PixelsHeight < 850) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    } else if (PixelsHeight < 1200) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    } else {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }
                }
            }else{
                if (getScreenInches() > 6){
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47);
                }else {
                    if (PixelsHeight < 400) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else if (PixelsHeight < 850) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    } else if (PixelsHeight < 1200) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    } else {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    }
                }
            }
        }
        // The slot row is written last, after its text size is chosen, and it replaces whatever
        // the previous question left.
        tvresp.setText(cadenaFinal);
    }

    /**
     * Builds a level 3 question: a sum or difference of two random numbers, shown either in Roman
     * letters or in digits, with the answer asked in Roman or in digits. It sets cadenaGenerada,
     * numCaracteresResp, the visible keypad and the slot row, and sizes the texts to fit.
     */
    private void generarNumeroDificil(){
        Random rnd = new Random();
        int numero1, numero2;
        int numEnviar2;
        // i selects the operation, 0 for a sum and 1 for a difference; it is reused below to
        // choose the sign shown.
        int i = rnd.nextInt(2); //0 -> suma    1 -> resta

        // Generamos los números correspondientes a la operación
        if(i==0){
            // numero1 is 1 to 199 and numero2 is 1 to 99, so a sum falls between 2 and 298.
            numero1 = rnd.nextInt(199)+1;
            numero2 = rnd.nextInt(99)+1;
            numEnviar2 = numero1 + numero2;
        }else{
            // Draws again until the two numbers differ, then takes the absolute difference. The
            // answer is therefore between 1 and 198 and never 0, a value for which the Roman
            // conversion would give an empty answer.
            do{
                numero1 = rnd.nextInt(199)+1;
                numero2 = rnd.nextInt(99)+1;
                if(numero1>numero2)
                    numEnviar2 = numero1 - numero2;
                else
                    numEnviar2 = numero2 - numero1;
            }while((numero1-numero2)==0 || (numero2-numero1)==0);
        }

        // j selects how the operands are shown, 0 as Roman letters and 1 as digits.
        int j=rnd.nextInt(2);   //0 -> empezar en números romanos     1 -> empezar en números arábigos

        int numeroRomano1, numeroRomano2;

        // Si j==0 -> números en romanos
        if(j==0){
            // The operands are copied so the loop can pick one per pass: pass q = 0 builds
            // numRomano1 and pass q = 1 builds numRomano2, with the same digit rules as the other
            // converters.
            numeroRomano1 = numero1;
            numeroRomano2 = numero2;
            // Generamos la representación en caracteres romanos de los números
            int millaresN=0;
            int centenasN=0;
            int decenasN=0;
            int unidadesN=0;
            String numRomano1="";
            String numRomano2="";
            for(int q=0; q<2; q++){
                //generar romanos de numero1 y numero2
                if(q==0){
                    millaresN = numeroRomano1/1000;
                    centenasN = (numeroRomano1/100)%10;
                    decenasN = (numeroRomano1/10)%10;
                    unidadesN= numeroRomano1%10;
                }else{
                    millaresN = numeroRomano2/1000;
                    centenasN = (numeroRomano2/100)%10;
                    decenasN = (numeroRomano2/10)%10;
                    unidadesN= numeroRomano2%10;
                }

                // Miles
                for(int m=1; m<=millaresN; m++)
                    if(q==0)
                        numRomano1= numRomano1 + "M";
                    else
                        numRomano2= numRomano2 + "M";

                //Centenas
                if(centenasN == 9) {
                    if (q == 0)
                        numRomano1 = numRomano1 + "CM";
                    else
                        numRomano2 = numRomano2 + "CM";
                }else if(centenasN >=5) {
                    if(q == 0) {
                        numRomano1 += "D";
                        for (int m = 6; m <= centenasN; m++)
                            numRomano1 += "C";
                    }else{
                        numRomano2 += "D";
                        for (int m = 6; m <= centenasN; m++)
                            numRomano2 += "C";
                    }
                }else if(centenasN == 4) {
                    if (q == 0)
                        numRomano1 = numRomano1 + "CD";
                    else
                        numRomano2 = numRomano2 + "CD";
                }else{
                    for(int m=1; m<=centenasN; m++)
                        if(q==0)
                            numRomano1= numRomano1 + "C";
                        else
                            numRomano2= numRomano2 + "C";
                }

                // Decenas
                if(decenasN == 9) {
                    if (q == 0)
                        numRomano1 = numRomano1 + "XC";
                    else
                        numRomano2 = numRomano2 + "XC";
                }else if(decenasN >=5) {
                    if(q == 0) {
                        numRomano1 += "L";
                        for (int m = 6; m <= decenasN; m++)
                            numRomano1 += "X";
                    }else{
                        numRomano2 += "L";
                        for (int m = 6; m <= decenasN; m++)
                            numRomano2 += "X";
                    }
                }else if(decenasN == 4) {
                    if (q == 0)
                        numRomano1 = numRomano1 + "XL";
                    else
                        numRomano2 = numRomano2 + "XL";
                }else{
                    for(int m=1; m<=decenasN; m++)
                        if(q==0)
                            numRomano1= numRomano1 + "X";
                        else
                            numRomano2= numRomano2 + "X";
                }

                // Unidades
                if(unidadesN == 9) {
                    if (q == 0)
                        numRomano1 = numRomano1 + "IX";
                    else
                        numRomano2 = numRomano2 + "IX";
                }else if(unidadesN >=5) {
                    if(q == 0) {
                        numRomano1 += "V";
                        for (int m = 6; m <= unidadesN; m++)
                            numRomano1 += "I";
                    }else{
                        numRomano2 += "V";
                        for (int m = 6; m <= unidadesN; m++)
                            numRomano2 += "I";
                    }
                }else if(unidadesN == 4) {
                    if (q == 0)
                        numRomano1 = numRomano1 + "IV";
                    else
                        numRomano2 = numRomano2 + "IV";
                }else{
                    for(int m=1; m<=unidadesN; m++)
                        if(q==0)
                            numRomano1= numRomano1 + "I";
                        else
                            numRomano2= numRomano2 + "I";
                }
            }

            //numRomano1 y numRomano2
            if(i==0) // Si la operación es suma
                txtCadenaGenerada.setText(numRomano1 + " + " + numRomano2);
            else{
                // For a difference the larger number is written first, so the shown expression
                // equals the positive result in numEnviar2. Operands 45 and 120 appear as CXX -
                // XLV, with answer 75.
                if(numeroRomano1>numeroRomano2)
                    txtCadenaGenerada.setText(numRomano1 + " - " + numRomano2);
                else
                    txtCadenaGenerada.setText(numRomano2+ " - " +numRomano1);
            }

            // The displayed length is both Roman strings plus 3 for the spaced sign; above 12 the
            // smaller sizes are used. For example CXCVIII + XCIX counts 7 + 4 + 3 = 14. The long
            // branch uses 28 sp for every height from 850 px up.
            if((numRomano1.length()+numRomano2.length()+3)>12) {
                if (getScreenInches() > 6) {
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                } else {
                    if (PixelsHeight < 400)
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    else if (PixelsHeight < 850)
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    else
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }
            }else{
                if (getScreenInches() > 6){
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                }else {
                    if (PixelsHeight < 400)
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    else if (PixelsHeight < 850)
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    else if (PixelsHeight < 1200)
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    else
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                }
            }
        } else { // Números arabigos
            if(i==0) // Si la operación es suma
                txtCadenaGenerada.setText(numero1 + " + " + numero2);
            else{
                if(numero1>numero2)
                    txtCadenaGenerada.setText(numero1 + " - " + numero2);
                else
                    txtCadenaGenerada.setText(numero2+ " - " +numero1);
            }
            // Digit operands use one size table that does not depend on their length.
            if (getScreenInches() > 6){
                txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
            }else {
                if (PixelsHeight < 400)
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                else if (PixelsHeight < 850)
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                else if (PixelsHeight < 1200)
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                else
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
        }

        // Libreta para poner la respuesta
        int k=rnd.nextInt(2);      // Si k=0 respuesta en romanos   e  k=1 respuesta en arabigos
        // k selects the answer form, 0 for Roman and 1 for digits. Digit operands always get a
        // Roman answer, so no question is both shown and answered in digits.
        if(j==1)   // Si la operación está en arábigos, la respuesta va en romanos
            k=0;
        // Converts the result with the same digit rules. Since the result is at most 298, millares
        // is 0 here.
        if(k==0){
            // número a poner en romanos
            final int millares = numEnviar2 / 1000;
            int centenas = (numEnviar2/100)%10;
            int decenas = (numEnviar2/10)%10;
            final int unidades = numEnviar2%10;

            String numRomano = "";

            // Miles
            for(int i2=1; i2<=millares; i2++)
                numRomano += "M";

            //Centenas
            if(centenas == 9)
                numRomano += "CM";
            else if(centenas >=5) {
                numRomano += "D";
                for (int m = 6; m <= centenas; m++)
                    numRomano += "C";
            }else if(centenas == 4)
                numRomano += "CD";
            else{
                for(int l=1; l<=centenas; l++)
                    numRomano += "C";
            }

            // Decenas
            if(decenas == 9)
                numRomano += "XC";
            else if(decenas >=5) {
                numRomano += "L";
                for (int g = 6; g <= decenas; g++)
                    numRomano += "X";
            }else if(decenas == 4)
                numRomano += "XL";
            else{
                for(int p=1; p<=decenas; p++)
                    numRomano += "X";
            }

            // Unidades
            if(unidades == 9)
                numRomano += "IX";
            else if(unidades >=5) {
                numRomano += "V";
                for (int r = 6; r <= unidades; r++)
                    numRomano += "I";
            }else if(unidades == 4)
                numRomano += "IV";
            else{
                for(int q=1; q<=unidades; q++)
                    numRomano += "I";
            }
            // The expected answer is the Roman string itself, so its length sets the slot count:
            // 248 becomes CCXLVIII, which needs 8 slots. Above 11 letters the slot row uses the
            // smaller sizes.
            numCaracteresResp = numRomano.length();
            cadenaGenerada = numRomano;

            // Cambiamos las fuentes
            if(numRomano.length()>11) {
                if (getScreenInches() > 6) {
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
                } else {
                    if (PixelsHeight < 400) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else if (PixelsHeight < 850) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    } else if (PixelsHeight < 1200) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    } else {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }
                }
            }else{
                if (getScreenInches() > 6){
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47);
                }else {
                    if (PixelsHeight < 400) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else if (PixelsHeight < 850) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    } else if (PixelsHeight < 1200) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    } else {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    }
                }
            }
            // The keypad is picked per question, because at level 3 the answer form can change
            // between questions.
            rlBotonesCalcu.setVisibility(View.GONE);
            rlBotonesRomanos.setVisibility(View.VISIBLE);
        }else{
            // número a poner en arabicos
            numCaracteresResp = String.valueOf(numEnviar2).length();
            cadenaGenerada = String.valueOf(numEnviar2);

            // Only the slot row is resized for a digit answer; the question text was already sized
            // from the operands above.
            if (getScreenInches() > 6){
                tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
            }else {
                if (PixelsHeight < 400) {
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                } else if (PixelsHeight < 850) {
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                } else if (PixelsHeight < 1200) {
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                } else {
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                }
            }
            rlBotonesCalcu.setVisibility(View.VISIBLE);
            rlBotonesRomanos.setVisibility(View.GONE);
        }

        // Borrar tvresp y poner tantos "_" como numero de caracteres de la respuesta
        String cadenaFinal="";
        // The slot row is rebuilt only after the answer form is known, because its length comes
        // from whichever branch set numCaracteresResp.
        numCaracteresIntroduzUser=0;
        for(int q=0; q<numCaracteresResp; q++){
            if((q+1)!= numCaracteresResp)
                cadenaFinal += "_ ";
            else
                cadenaFinal += "_";
        }
        tvresp.setText(cadenaFinal);
    }

    /**
     * Método para realizar cada operación.
     */
    public void numberClicked(View view) {
        // Handles the digit keypad. Clear empties the slots. Any other key appends its text. The
        // key that fills the last slot checks the whole answer, scores it and builds the next
        // question; any earlier key is written into its slot.
        Button b = (Button) view;

        String primeraParte="";
        String segundaParte="";
        int puntos=0;
        // Clear is recognized by the button's visible text, which must read exactly Clear.
        if(b.getText().equals("Clear")){ // Si se pulsa Clear
            numCaracteresIntroduzUser = 0;
            String cadenaFinal2 = "";
            for (int i = 0; i < numCaracteresResp; i++) {
                if ((i + 1) != numCaracteresResp)
                    cadenaFinal2 += "_ ";
                else
                    cadenaFinal2 += "_";
            }
            tvresp.setText(cadenaFinal2);
            respuestaUser="";
        }else {
            // Mostrar en la respuesta
            respuestaUser += b.getText();

            // The check runs on the keystroke that fills the last slot, before that character is
            // drawn, because the next question immediately replaces the slot row. With 4 slots,
            // this happens once 3 characters were typed before.
            if ((numCaracteresResp - 1) == numCaracteresIntroduzUser) {
                // Comprobamos si es correcto o no
                if (cadenaGenerada.equals(respuestaUser)) {
                    // Es cierta
                    contCorrectas++;
                    // A new MediaPlayer is created for each sound and stopped and released when
                    // playback completes. create can return null, in which case no sound plays.
                    if (Sonido) {
                        // Añadir sonido al, acertar
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.coin);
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
                    // Reward per right answer by level: 150, 250 or 350 points, also shown in
                    // green on the floating label.
                    if(Dificultad==1){
                        puntos=150;
                        contPuntos+=150;
                    }else if(Dificultad==2){
                        puntos=250;
                        contPuntos+=250;
                    }else if(Dificultad==3){
                        puntos=350;
                        contPuntos+=350;
                    }

                    tvPunt.setTextColor(Color.GREEN);
                    tvPunt.setText(String.valueOf(puntos));
                    tvPunt.startAnimation(animAciertos);
                    tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                }else{
                    // Es falsa
                    if (Vibracion) {
                        // Añadir Vibracion al, fallar
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                    if (Sonido) {
                        // Añadir sonido al, fallar
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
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

                    // Actualizamos CONT de las incorrectas
                    contFallos++;

                    // The score does not fall below zero. At 0 nothing is taken, and each reward
                    // is twice the level's penalty, so within a game the score moves in steps of
                    // the penalty and any positive score covers one full penalty. Level 1 example:
                    // 150, a miss gives 75, another gives 0, and a third stays at 0.
                    if (contPuntos == 0) {
                        contPuntos = 0;
                        tvPunt.setTextColor(Color.RED);
                        tvPunt.setText(String.valueOf(0));
                        tvPunt.startAnimation(animAciertos);
                        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                    } else {
                        if (Dificultad == 1) {
                            puntos = 75;
                            contPuntos -= 75;
                        } else if (Dificultad==2) {
                            puntos=125;
                            contPuntos -= 125;
                        } else if (Dificultad==3) {
                            puntos=175;
                            contPuntos -= 175;
                        }
                        tvPunt.setTextColor(Color.RED);
                        tvPunt.setText("-" + String.valueOf(puntos));
                        tvPunt.startAnimation(animAciertos);
                        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                    }
                }

                // Cleared before the next question so typing starts fresh; the builder that
                // matches the level supplies the next question.
                respuestaUser="";
                // Limpiar resp y generar un nuevo numero
                if(Dificultad==1 || Dificultad==2)
                    generarNumero();
                else
                    generarNumeroDificil();
            } else {
                // La longitud final de la cadena respuesta aún es somenor que la resp.
                if (numCaracteresIntroduzUser == 0) {
                    // Splices the typed character into slot n, which sits at text index 2n. With 4
                    // slots and 5 already typed the text is 5 _ _ _; typing 3 keeps the first two
                    // characters, drops the underscore at index 2 and keeps the rest, giving 5 3 _
                    // _. The splice assumes each key adds one character.
                    primeraParte = "";
                    segundaParte = tvresp.getText().toString().substring(1);
                } else {
                    primeraParte = tvresp.getText().toString().substring(0, numCaracteresIntroduzUser * 2);
                    segundaParte = tvresp.getText().toString().substring((numCaracteresIntroduzUser * 2) + 1);
                }

                tvresp.setText(primeraParte + b.getText() + segundaParte);
                numCaracteresIntroduzUser++;
            }
        }
    }

    /**
     * Handles the Roman keypad with the same Clear, slot, scoring and next-question steps as
     * numberClicked; the two stay consistent only if they are changed together.
     */
    public void numberRomanClicked(View view) {
        Button b = (Button) view;

        String primeraParte="";
        String segundaParte="";
        int puntos=0;
        if(b.getText().equals("Clear")){ // Si se pulsa Clear
            numCaracteresIntroduzUser = 0;
            String cadenaFinal2 = "";
            for (int i = 0; i < numCaracteresResp; i++) {
                if ((i + 1) != numCaracteresResp)
                    cadenaFinal2 += "_ ";
                else
                    cadenaFinal2 += "_";
            }
            tvresp.setText(cadenaFinal2);
            respuestaUser="";
        }else {
            // Mostrar en la respuesta
            respuestaUser += b.getText();

            // The same last-slot rule applies: the answer is checked on the key that fills the
            // final slot, before it is drawn.
            if ((numCaracteresResp - 1) == numCaracteresIntroduzUser) {
                // Comprobamos si es correcto o no
                if (cadenaGenerada.equals(respuestaUser)) {
                    // Es cierta
                    contCorrectas++;
                    if (Sonido) {
                        // Añadir sonido al, acertar
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.coin);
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
                    if(Dificultad==1){
                        puntos=150;
                        contPuntos+=150;
                    }else if(Dificultad==2){
                        puntos=250;
                        contPuntos+=250;
                    }else if(Dificultad==3){
                        puntos=350;
                        contPuntos+=350;
                    }

                    tvPunt.setTextColor(Color.GREEN);
                    tvPunt.setText(String.valueOf(puntos));
                    tvPunt.startAnimation(animAciertos);
                    tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                }else{
                    // Es falsa
                    if (Vibracion) {
                        // Añadir Vibracion al, fallar
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                    if (Sonido) {
                        // Añadir sonido al, fallar
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.wrong);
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

                    // Actualizamos CONT de las incorrectas
                    contFallos++;

                    // The same floor as the digit keypad: at a score of 0 the miss is counted but
                    // no points are taken.
                    if (contPuntos == 0) {
                        contPuntos = 0;
                        tvPunt.setTextColor(Color.RED);
                        tvPunt.setText(String.valueOf(0));
                        tvPunt.startAnimation(animAciertos);
                        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                    } else {
                        if (Dificultad == 1) {
                            puntos = 75;
                            contPuntos -= 75;
                        } else if (Dificultad==2) {
                            puntos=125;
                            contPuntos -= 125;
                        } else if (Dificultad==3) {
                            puntos=175;
                            contPuntos -= 175;
                        }
                        tvPunt.setTextColor(Color.RED);
                        tvPunt.setText("-" + String.valueOf(puntos));
                        tvPunt.startAnimation(animAciertos);
                        tvAciertos.setText(getString(R.string.puntos) + contPuntos);
                    }
                }

                respuestaUser="";
                // Limpiar resp y generar un nuevo numero
                if(Dificultad==1 || Dificultad==2)
                    generarNumero();
                else
                    generarNumeroDificil();
            } else {
                // La longitud final de la cadena respuesta aún es somenor que la resp.
                if (numCaracteresIntroduzUser == 0) {
                    // The same even-index splice; a Roman key such as V replaces exactly one
                    // underscore.
                    primeraParte = "";
                    segundaParte = tvresp.getText().toString().substring(1);
                } else {
                    primeraParte = tvresp.getText().toString().substring(0, numCaracteresIntroduzUser * 2);
                    segundaParte = tvresp.getText().toString().substring((numCaracteresIntroduzUser * 2) + 1);
                }

                tvresp.setText(primeraParte + b.getText() + segundaParte);
                numCaracteresIntroduzUser++;
            }
        }
    }

    /**
     * Método para activar el CheckBox de el nivel de dificultad fácil.
     */
    public void checkedFacil(View view) {
        // The three checkboxes act as a single choice: this one is checked, the others are
        // cleared, and level 1 is set with 75 s and its own record key.
        CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);
        checkFacil.setChecked(true);
        checkMedio.setChecked(false);
        checkDificil.setChecked(false);
        Dificultad=1;
        tiempoDeJuego=75000;
        nom_juego="math_numromanos_facil";
    }

    /**
     * Método para activar el CheckBox de el nivel de dificultad medio.
     */
    public void checkedMedio(View view) {
        // Selects level 2 with 90 s, a Roman-letter answer and its own record key, and clears the
        // other two checkboxes.
        CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);
        checkFacil.setChecked(false);
        checkMedio.setChecked(true);
        checkDificil.setChecked(false);
        Dificultad = 2;
        tiempoDeJuego=90000;
        nom_juego="math_numromanos_medio";
    }

    /**
     * Método para activar el CheckBox de el nivel de dificultad díficil.
     */
    public void checkedDificil(View view) {
        // Selects level 3 with 120 s, arithmetic questions and its own record key, and clears the
        // other two checkboxes.
        CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);
        checkFacil.setChecked(false);
        checkMedio.setChecked(false);
        checkDificil.setChecked(true);
        Dificultad = 3;
        tiempoDeJuego=120000;
        nom_juego="math_numromanos_dificil";
    }

    // Guardar Puntuación máxima.
    public void guardarPuntuacion(String nom_juego, String max_Punt, boolean punt_subida){
        //Abrimos la base de datos "Puntuaciones" en modo escritura.
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        // Inserts a best-score row, storing the score and the upload flag as text (the flag is
        // true or false from String.valueOf). This class calls it only when recuperarPunt found no
        // row for nom_juego.
        SQLiteDatabase bd = admin.getWritableDatabase();

        bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                "VALUES (?,?,?)", new Object[]{nom_juego, max_Punt, String.valueOf(punt_subida)});
        bd.close();
    }

    /**
     * Método para actualizar la puntuación máxima de un juego.
     * @param nom_juego
     * @param max_Punt
     */
    public void ActualizarPuntuacion(String nom_juego, String max_Punt, boolean punt_subida){
        //Abrimos la base de datos "Puntuaciones" en modo escritura.
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        // Overwrites the score and upload flag of the row for nom_juego. With no matching row
        // nothing changes, which is why a missing record is inserted instead.
        SQLiteDatabase bd = admin.getWritableDatabase();

        bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_Punt, String.valueOf(punt_subida), nom_juego});
        bd.close();
    }

    /**
     * Método para recuperar la puntuación máxima de un juego.
     */
    private Juego recuperarPunt(String nom_juego) {
        //Abrimos la base de datos "Puntuaciones" en modo escritura.
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this,"Puntuaciones",null,CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bd = admin.getWritableDatabase();

        // Rows are read by column positions 1, 2 and 3, so this depends on the table's column
        // order. If several rows share the key, the last one read is returned; null is returned
        // when none match.
        Cursor cursor = bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nom_juego});

        Juego punt = null;
        if (cursor.moveToFirst()) {
            do {
                punt = new Juego();
                punt.setNom_juego(cursor.getString(1));
                punt.setMax_puntuacion(cursor.getString(2));
                // The upload flag is stored as text and reads as true only for the exact string
                // true.
                punt.setPunt_subida(cursor.getString(3).equals("true"));
            } while(cursor.moveToNext());
        }
        bd.close();
        return punt;
    }

    /**
     * Sizes views from the screen's pixels and inches at startup. Bars, boards and buttons get
     * sizes as fractions of width or height. Text sizes come from a chain of screen classes (over
     * 6 inches, dense screens under 1000 px, under 4 inches, under 4.5 inches), and the first
     * class that matches wins.
     */
    private void resizeObjects(){
        int widthScreen = getPixelsWidth();
        double inchesScreen = getScreenInches();
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        RelativeLayout rlbarraTiempo=(RelativeLayout)findViewById(R.id.rlbarraTiempo);

        CheckBox checkFacil=(CheckBox)findViewById(R.id.checkFacil);
        CheckBox checkMedio=(CheckBox)findViewById(R.id.checkMedio);
        CheckBox checkDificil=(CheckBox)findViewById(R.id.checkDificil);
        checkFacil.setTypeface(face);
        checkFacil.setPaintFlags(checkFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkMedio.setTypeface(face);
        checkMedio.setPaintFlags(checkMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        checkDificil.setTypeface(face);
        checkDificil.setPaintFlags(checkDificil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // The time bar is a thirteenth of the height, for example 1920 / 13 = 147 px.
        rlbarraTiempo.getLayoutParams().height = PixelsHeight / 13;

        ViewGroup.LayoutParams paramsGame = gameScreen.getLayoutParams();
        // The integer division happens first: a 1080 px width gives 108 * 9 = 972 px.
        paramsGame.width = widthScreen / 10 * 9;
        gameScreen.getLayoutParams().height=(int) (PixelsHeight / 4.2);

        // The start button is about 60% of the width: for 720 px, 180 * 2.4 = 432 px wide and 720
        // / 5.8 = 124 px high.
        btnEmpezar.getLayoutParams().width = (int)((widthScreen/4)*2.4);
        btnEmpezar.getLayoutParams().height = (int)((widthScreen/5.8));

        RelativeLayout.LayoutParams paramsEasy = (RelativeLayout.LayoutParams)checkFacil.getLayoutParams();
        paramsEasy.setMargins(0, 0, widthScreen / 15, 0);
        checkFacil.setLayoutParams(paramsEasy);
        RelativeLayout.LayoutParams paramsHard = (RelativeLayout.LayoutParams)checkDificil.getLayoutParams();
        paramsHard.setMargins(widthScreen/25,0,0,0);
        checkDificil.setLayoutParams(paramsHard);

        RelativeLayout rlPizarra=(RelativeLayout)findViewById(R.id.rlPizarra);
        rlPizarra.getLayoutParams().width = (widthScreen/7)*6;
        // The blackboard and the results board share one size, 6/7 of the width by 2/5 of the
        // height; 1080 x 1920 gives 924 x 768 px.
        rlPizarra.getLayoutParams().height = (PixelsHeight / 5) * 2;

        // Pizarra 2
        rlJuegoFinalizado.getLayoutParams().width = (widthScreen/7)*6;
        rlJuegoFinalizado.getLayoutParams().height = (PixelsHeight / 5) * 2;
        // Only non-premium layouts cap the explanation's height, at 3.3 sixths of the screen: 320
        // * 3.3 = 1056 px on a 1920 px display.
        if(!Premium.getPremium())
            ScrollExplic.getLayoutParams().height = (int) ((PixelsHeight / 6) * 3.3);

        ImageView imageCuerdas = (ImageView)findViewById(R.id.cuerdas_pizarra);
        // The hanging image is a third of the screen width and an eighth of it in height.
        imageCuerdas.getLayoutParams().height = widthScreen/8;
        imageCuerdas.getLayoutParams().width = widthScreen/3;

        // Botones
        for(int k = 1;k<12;k++) {
            // Digit keys are looked up by the resource names btn1 to btn11, so each must exist in
            // the layout. Keys 10 and 11 are half again as tall, and key 10 gets smaller text.
            String button = "btn"+k;
            Button btnk = (Button) findViewById(getResources().getIdentifier(button,
                    "id", getPackageName()));
            btnk.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
            if(PixelsHeight<800){
                ViewGroup.LayoutParams params = btnk.getLayoutParams();
                // Under 800 px of height, each key is 7.8 tenths of the width over 4. For 720 px
                // that is (int)(72 * 7.8) = 561, then 561 / 4 = 140 px, and keys 10 and 11 become
                // 140 * 3 / 2 = 210 px tall.
                params.width = (int)((widthScreen/10)*7.8)/4;
                if(k!=10 && k!=11)
                    btnk.getLayoutParams().height = (int)((widthScreen/10)*7.8)/4;
                else
                    btnk.getLayoutParams().height = ((int)((widthScreen/10)*7.8)/4)*3/2;
            }else{
                btnk.getLayoutParams().width = (int)((widthScreen/10)*8.5)/4;

                if(k!=10 && k!=11)
                    btnk.getLayoutParams().height = ((widthScreen/10)*8)/4;
                else
                    btnk.getLayoutParams().height = (((widthScreen/10)*8)/4)*3/2;
            }
            // Screens that match none of these classes keep the text size given by the layout.
            if(inchesScreen>6){
                if(k==10)
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
            }else if((PixelsHeight < 1000 && metrics.densityDpi >= 320) || (widthScreen < 1000 && metrics.densityDpi > 400)){
                if(k==10) {
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
                else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if(inchesScreen<4){
                if(k==10)
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }else if(inchesScreen<4.5){
                if(k==10)
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
            }
        }

        // Botones Romanos
        for(int k = 1;k<9;k++) {
            // Roman keys btnRom1 to btnRom8 are sized like the digit keys but with no taller keys,
            // and key 8 gets the smaller text.
            String button = "btnRom"+k;
            Button btnk = (Button) findViewById(getResources().getIdentifier(button,
                    "id", getPackageName()));
            btnk.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
            if(PixelsHeight<800){
                btnk.getLayoutParams().width = (int)((widthScreen/10)*7.8)/4;
                btnk.getLayoutParams().height = (int)((widthScreen/10)*7.8)/4;
            }else{
                btnk.getLayoutParams().width = (int)((widthScreen/10)*8.5)/4;
                btnk.getLayoutParams().height = ((widthScreen/10)*8)/4;
            }
            if(inchesScreen>6){
                if(k==8)
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
            }else if((PixelsHeight < 1000 && metrics.densityDpi >= 320) || (widthScreen < 1000 && metrics.densityDpi > 400)){
                if(k==8) {
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if(inchesScreen<4){
                if(k==8)
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }else if(inchesScreen<4.5){
                if(k==8)
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                else
                    btnk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
            }
        }

        // The same screen classes set the remaining labels. The dense-screen and short-screen
        // branches also tighten the start button's bottom margin and pull the difficulty row down
        // by the same amount.
        if(inchesScreen>6){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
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
            TextView tvTitle = (TextView) findViewById(R.id.explic_juego);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            TextView tvTitle2 = (TextView) findViewById(R.id.comojugar);
            tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

            tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
        }
        else if((PixelsHeight < 1000 && metrics.densityDpi >= 320) || (widthScreen < 1000 && metrics.densityDpi > 400)) {
            // Valores ideales
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvAciertos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPunt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            checkFacil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            checkMedio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            checkDificil.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            AciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            FallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtAciertosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtFallosResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtMediaResp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TextView tvTitle = (TextView) findViewById(R.id.explic_juego);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            TextView tvTitle2 = (TextView) findViewById(R.id.comojugar);
            tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Ajustar el botón
            RelativeLayout.LayoutParams paramsbtnGluego = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            // Converts 5 dp to pixels with rounding: at density 3.0, 5 * 3 + 0.5 = 15.5, truncated
            // to 15 px. The matching negative margin on the difficulty row offsets the button's
            // lift.
            int marginBottom = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
            paramsbtnGluego.setMargins(0, 0, 0, marginBottom);
            btnEmpezar.setLayoutParams(paramsbtnGluego);
            // Ajustamos el margin bottom de rlDificultad
            RelativeLayout.LayoutParams rlDificultadParams = (RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
            rlDificultadParams.setMargins(0, 0, 0, -marginBottom);
            rlDificultad.setLayoutParams(rlDificultadParams);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        else if (PixelsHeight < 800) {
            // Ajustar el botón
            RelativeLayout.LayoutParams paramsbtnGluego = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int marginBottom = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
            paramsbtnGluego.setMargins(0, 0, 0, marginBottom);
            btnEmpezar.setLayoutParams(paramsbtnGluego);
            // Ajustamos el margin bottom de rlDificultad
            RelativeLayout.LayoutParams rlDificultadParams = (RelativeLayout.LayoutParams)rlDificultad.getLayoutParams();
            rlDificultadParams.setMargins(0, 0, 0, -marginBottom);
            rlDificultad.setLayoutParams(rlDificultadParams);
            txtTiempoFinalizado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
        }

        // The ranking button is a sixth of the width and 99% as tall as the start button, whose
        // height was set above and must be set before this read.
        int heightBtnEmpezar = btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().width = widthScreen / 6;
        btnRanking.getLayoutParams().height = (int) (heightBtnEmpezar * 0.99);
    }

    @SuppressWarnings("deprecation")
    private int getPixelsWidth()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        // Returns the default display's width in pixels, as reported by the deprecated
        // Display.getMetrics.
        return outMetrics.widthPixels;
    }

    @SuppressWarnings("deprecation")
    private int getPixelsHeight()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        // Returns the default display's height in pixels, read the same way as the width.
        return outMetrics.heightPixels;
    }

    /**
     * Screen diagonal in inches from width and height over their physical dpi. 1080 x 1920 at 440
     * dpi gives about 2.45 and 4.36 in, so roughly 5.0 in. If a screen narrower than 800 px
     * reports more than 6 inches, the size is recomputed from densityDpi instead of xdpi and ydpi.
     */
    private double getScreenInches(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);
        if(dm.widthPixels<800 && screenInches>6){
            double x2 = Math.pow((double)dm.widthPixels/dm.densityDpi,2);
            double y2 = Math.pow((double)dm.heightPixels/dm.densityDpi,2);
            screenInches = Math.sqrt(x2+y2);
        }

        return screenInches;
    }

    @Override
    public void onBackPressed() {
        // Cancels the countdown so onFinish does not run the end sequence on a closing activity.
        // It then applies the same ad counter as a game end, with a 50 ms delay before any
        // interstitial, and closes with a fade.
        super.onBackPressed();
        if (timer != null)
            timer.cancel();
        if(Premium.getPremium()==false) {
            if (JuegosJugados.getVariable() == 2) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();
                        JuegosJugados juegos = new JuegosJugados();
                        juegos.setNumJuegos(0);
                    }
                }, 50);
            } else {
                int juegos = JuegosJugados.getVariable();
                JuegosJugados juegosPartida = new JuegosJugados();
                juegosPartida.setNumJuegos(++juegos);
            }
        }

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
    protected void onPause(){
        super.onPause();
        // Read by the timer's onFinish to skip vibration while the activity is in the background.
        segundoPlano=true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Cleared on return, so a game that ends while visible vibrates again when enabled.
        segundoPlano=false;
    }

    /**
     * Nothing is done on sign-in events; the results screen checks isSignedIn whenever it is
     * built.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
