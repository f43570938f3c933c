/*
 * Runs a colour flood puzzle on a 14 by 14 grid of coloured squares. The player picks one of six
 * colour buttons, and the region joined to the top-left square takes on that colour, until every
 * square matches and the level is solved. startGame resets the state and builds the grid and
 * buttons. Each button click calls actualizarColores, spends a turn and scores a solved level.
 * When a level ends unsolved with no turns left, finalizar and mostrarPuntuacionFinal show the
 * results, save the best score in SQLite and send the score to the Play Games leaderboard. A
 * Chronometer supplies the timing behind the speed points, and the pause handlers shift its base
 * so that paused time is not counted.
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
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * All game state lives in fields that the click listeners share. startGame must run before any
 * colour button is clicked, because it creates the lists those listeners read.
 */
public class ObservacionCambioColorActivity extends BaseGameActivity {

    private SharedPreferences prefs;
    private AdView adView;

    private Button btnEmpezar, btnRanking;
    private RelativeLayout rlPanelDeJuego, rlJuegoFinalizado, rlBotonesColores;
    private TextView txtGameOver, txtPtsFinales,txtNumEncontrados,txtVelocidad,PtsFinales,NumEncontrados,Velocidad,txtTurnos,txtExtraTurnos;
    private Chronometer TiempoTot;
    private Animation animBounce,animBlink;
    private ScrollView ScrollExplic;

    private Typeface face,faceTiza;
    /**
     * turnos is the regular turn budget of the current level (28 at level 1, two fewer each
     * level). turnosExtra holds the turns carried over from the level before and is spent first.
     * turnosExtraTotales adds up every carry-over but is only written here. contPuntos is the
     * running score.
     */
    private int PixelsWidth, PixelsHeight,btnEmpezarXposition,turnos,turnosExtra,turnosExtraTotales,nivel,contPuntos;
    private double inches;
    /**
     * finalizado blocks further clicks once a game has ended. logueado latches true the first time
     * a sign-in is seen, so the ranking layout stays after that. puntuacionSubida records whether
     * this score was sent to the leaderboard, and is saved with the local record.
     */
    private boolean puntuacionSubida,finalizado,logueado;
    private InterstitialAd interstitial;
    private TextView txtpts_max,pts_record;

    private final String LOCATION_PATH = "fonts/CLARENDO.TTF",LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    private String nom_juego="obs_cambio_color";
    /**
     * RC_UNUSED is the request code passed when the leaderboard screen is opened.
     */
    final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
    /**
     * Holds the 196 squares in row-major order, so a square's index is row*14+col. Every neighbour
     * calculation in actualizarColores relies on that layout.
     */
    private ArrayList<ImageView>listaCuadradosPanel;
    /**
     * Indices, stored as strings, of the squares already in the region joined to square 0. It
     * starts as just "0" for each new panel and only grows while that panel lasts.
     */
    private ArrayList<String>listaGrupoColoresConseguidos;
    /**
     * Times are SystemClock.elapsedRealtime values in milliseconds. tiempoPanelAnteriorResuelto is
     * the elapsed game time at which the last panel was solved, and 0 means none has been solved
     * yet.
     */
    private long lastPause=0,tiempoFinal=0,tiempoPanelAnteriorResuelto = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obsercacion_cambio_color);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // When the player has switched Play Games off, automatic sign-in attempts are set to zero,
        // so the helper never starts one on its own.
        if(!prefs.getBoolean("Google_play",true)){
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        //animaciones
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
        animBlink= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);

        face=Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza=Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        btnEmpezar=(Button)findViewById(R.id.btnEmpezar);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The shadow radius and offsets scale with the text, at 7% of its pixel size. For example,
        // 60 px text gives a 4 px shadow.
        int var = (int) (btnEmpezar.getTextSize() * 0.07);
        btnEmpezar.setShadowLayer(var,var,var, Color.BLACK);

        PixelsWidth = getPixelsWidth();
        PixelsHeight = getPixelsHeight();
        inches = getScreenInches();

        //textview de turnos laterales
        txtTurnos=(TextView)findViewById(R.id.txtTurnos);
        txtTurnos.setTypeface(face);
        txtTurnos.setPaintFlags(txtTurnos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        int var3=(int)(txtTurnos.getTextSize() * 0.05);
        txtTurnos.setShadowLayer(var3,var3,var3, Color.BLACK);

        rlPanelDeJuego=(RelativeLayout)findViewById(R.id.rlPanelDeJuego);

        txtExtraTurnos=(TextView)findViewById(R.id.txtExtraTurnos);
        txtExtraTurnos.setTypeface(face);
        txtExtraTurnos.setPaintFlags(txtExtraTurnos.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtExtraTurnos.setShadowLayer(var3,var3,var3, Color.BLACK);

        ScrollExplic=(ScrollView)findViewById(R.id.scrollExplic);
        TextView txtExplicObs=(TextView)findViewById(R.id.explic_obsCambColor);
        txtExplicObs.setTypeface(face);
        txtExplicObs.setPaintFlags(txtExplicObs.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        TextView comojugar=(TextView)findViewById(R.id.comojugar);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        //textviews de pts maximos
        txtpts_max=(TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        pts_record=(TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        //botones del juego
        btnRanking = (Button)findViewById(R.id.btnRanking);

        rlBotonesColores=(RelativeLayout)findViewById(R.id.rlBotonesColores);

        txtGameOver=(TextView)findViewById(R.id.txtGameOver);
        txtGameOver.setTypeface(face);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtGameOver.getLayoutParams();
        layoutParams.setMargins(0,dpToPx(70), 0, 0);
        txtGameOver.setLayoutParams(layoutParams);

        // The Chronometer is built in code and never added to the layout. Only its base and start
        // and stop are used, as the game clock.
        TiempoTot=new Chronometer(this);

        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizado);
        PtsFinales=(TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);

        NumEncontrados=(TextView)findViewById(R.id.NumEncontrados);
        NumEncontrados.setTypeface(faceTiza);

        Velocidad=(TextView)findViewById(R.id.Velocidad);
        Velocidad.setTypeface(faceTiza);

        txtPtsFinales=(TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);

        txtNumEncontrados=(TextView)findViewById(R.id.txtNumEncontrados);
        txtNumEncontrados.setTypeface(faceTiza);

        txtVelocidad=(TextView)findViewById(R.id.txtVelocidad);
        txtVelocidad.setTypeface(faceTiza);

        // Runs after every view field is assigned and the screen size is known, since it resizes
        // those views from PixelsWidth, PixelsHeight and inches.
        resizeObjects();

        // Ads are set up only for non-premium users. Failures in loading are swallowed so the game
        // screen still opens. The interstitial is preloaded only when the games-played counter has
        // reached 2, the same value at which finalizar and onBackPressed show it.
        if(!Premium.getPremium()){
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            try{
                cargarAnuncio();
            }catch (Exception e){}
            if(JuegosJugados.getVariable()==2){
                try{
                    AnuncioPantallaCompleta();
                }catch (Exception e){}
            }
        }
    }

    //carga del anuncio en el layout
    private void cargarAnuncio(){
        adView = (AdView)findViewById(R.id.ad_view);
        AdRequest adRequest;
        // Only the stored value "si" gives a standard request. A missing preference or any other
        // value falls back to the non-personalised request.
        if(prefs.getString("personalizedAds", "").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            //no sending personal data
            Bundle extras = new Bundle();
            // The AdMob "npa" extra set to "1" asks for non-personalised ads.
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        adView.loadAd(adRequest);
    }

    private void AnuncioPantallaCompleta(){
        // Reuses this call as a point to note a sign-in, so the ranking button layout can later be
        // shown even if isSignedIn turns false.
        if(!logueado && isSignedIn()){
            logueado=true;
        }
        // A new InterstitialAd is made on every call, replacing any earlier one.
        // mostrarAnuncioInterstitial shows whichever was built last.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        AdRequest adRequest;
        if(prefs.getString("personalizedAds", "").toString().equals("si")){
            adRequest = new AdRequest.Builder().build();
        }else{
            //no sending personal data
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        interstitial.loadAd(adRequest);
    }

    //mostrar interstitial
    private void mostrarAnuncioInterstitial(){
        // The catch covers every failure, including the case where interstitial was never built
        // because the counter was not 2. In that case nothing is shown.
        try{
            if(interstitial.isLoaded()){
                interstitial.show();
            }
        }catch (Exception e){}
    }

    //botón empezar
    public void startGame(View view){

        // Reloads the interstitial for each new game when the counter is 2, so the finalizar path
        // has a fresh ad to show.
        if(!Premium.getPremium()){
            if(JuegosJugados.getVariable()==2){
                AnuncioPantallaCompleta();
            }
        }
        // Resets every per-game value before the panel is built. Level 1 starts with 28 turns and
        // no carried-over turns.
        nivel =1;
        turnos=28;
        lastPause=0;
        tiempoFinal=0;
        tiempoPanelAnteriorResuelto=0;
        turnosExtra=0;
        turnosExtraTotales=0;
        txtTurnos.setText(getString(R.string.turnos)+" "+String.valueOf(turnos));
        txtExtraTurnos.setText("");
        txtTurnos.setVisibility(View.VISIBLE);
        txtExtraTurnos.setVisibility(View.VISIBLE);
        finalizado=false;

        // The old grid views are removed, because crearPanel adds 196 new squares on each call.
        rlPanelDeJuego.removeAllViews();
        rlPanelDeJuego.clearAnimation();
        txtGameOver.clearAnimation();
        contPuntos = 0;

        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);

        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);

        ScrollExplic.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);

        rlPanelDeJuego.setVisibility(View.VISIBLE);
        rlBotonesColores.setVisibility(View.VISIBLE);

        // crearPanel must run before any button can be clicked, because the listeners read
        // listaCuadradosPanel and listaGrupoColoresConseguidos.
        crearPanel();
        botonesColores();

        //iniciamos el contador
        TiempoTot.setBase(SystemClock.elapsedRealtime());
        TiempoTot.start();
    }

    private void crearPanel(){
        // Resets the joined region to square 0 alone, since a new random panel shares nothing with
        // the last one.
        listaGrupoColoresConseguidos=new ArrayList<>();
        listaGrupoColoresConseguidos.add("0");

        listaCuadradosPanel = new ArrayList<>();

        // The square size is picked so that 14 squares fit the width on most screens. For example,
        // a 1080 px wide phone gives 1080/14 = 77 px. Larger or shorter screens use 16 or 17 parts
        // so the grid leaves room for the other views.
        int pixelSize = PixelsWidth/14;
        if(inches>6){
            pixelSize=PixelsWidth/16;
        }else if(PixelsHeight < 600){
            pixelSize=PixelsWidth/17;
        }else if(PixelsHeight < 800){
            pixelSize=PixelsWidth/16;
        }

        for (int i=0;i<14;i++){

            // Each square needs its own LayoutParams because its position is held in its margins.
            // A new object is made again at the end of each inner loop pass.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pixelSize, pixelSize);

            for(int j=0;j<14;j++){

                final ImageView im = new ImageView(this);

                // Each square is independently one of six colours, with value 0 to 5.
                int numRand=new Random().nextInt(6);

                if(numRand==0){
                    im.setBackgroundColor(Color.RED);
                }else if(numRand==1){
                    im.setBackgroundColor(Color.GREEN);
                }else if(numRand==2){
                    im.setBackgroundColor(Color.MAGENTA);
                }else if(numRand==3){
                    im.setBackgroundColor(Color.YELLOW);
                }else if(numRand==4){
                    im.setBackgroundColor(Color.BLUE);
                }else if(numRand==5){
                    im.setBackgroundColor(Color.parseColor("#feb84b"));
                }

                // The tag string, not the background, is what all game logic compares. The
                // number-to-colour mapping here must match the one in actualizarColores.
                im.setTag(String.valueOf(numRand));

                // Squares are placed by their left and top margins at column j and row i. Adding
                // them in this order keeps list index i*14+j.
                params.setMargins(pixelSize*j,pixelSize*i,0,0);

                im.setLayoutParams(params);
                listaCuadradosPanel.add(im);

                rlPanelDeJuego.addView(im);

                params = new RelativeLayout.LayoutParams(pixelSize, pixelSize);
            }
        }
    }

    private void botonesColores(){
        // Sets a 10 dp gap between the grid and the button row on each call.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBotonesColores.getLayoutParams();
        layoutParams.setMargins(0, dpToPx(10), 0, 0);
        rlBotonesColores.setLayoutParams(layoutParams);

        // Each button is one eighth of the width, with a gap of width/6.5 minus width/8. For width
        // 1080 that is 135 px buttons and a 31 px gap, so button i starts at i*166.
        int pixelSize = (int) (PixelsWidth/8);
        int pixelSizeNew = (int) ((PixelsWidth/6.5)-(PixelsWidth/8));


        for(int i=0;i<6;i++){

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pixelSize, pixelSize);
            final ImageView im = new ImageView(this);

            if(i==0){
                im.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_rojo);
            }else if(i==1){
                im.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_verde);
            }else if(i==2){
                im.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_rosa);
            }else if(i==3){
                im.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_amarillo);
            }else if(i==4){
                im.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_azul);
            }else if(i==5){
                im.setBackgroundResource(R.drawable.customshape_camb_color_cuadrado_naranja);
            }

            im.setTag(String.valueOf(i));
            // Buttons are laid out left to right by their left margin alone, in the same 0 to 5
            // order as the square colour values.
            params.setMargins((pixelSize*i)+(pixelSizeNew*i),0,0,0);

            im.setLayoutParams(params);
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the game is over, clicks do nothing until startGame clears finalizado.
                    if(!finalizado) {
                        // Choosing the colour the region already has is ignored, and no turn is
                        // spent.
                        if (!listaCuadradosPanel.get(0).getTag().toString().equals(im.getTag().toString())) {

                            // The recolouring happens before the turn count changes, so a solving
                            // move is still scored even when it was the last turn.
                            boolean acierto = actualizarColores(im.getTag().toString());

                            // Carried-over turns are spent first. Only when they reach zero does
                            // the regular budget go down. The label is cleared once the extras run
                            // out.
                            if (turnosExtra != 0) {
                                turnosExtra--;
                                if (turnosExtra != 0) {
                                    txtExtraTurnos.setText(getString(R.string.extra_turnos) + ": " + String.valueOf(turnosExtra));
                                } else {
                                    txtExtraTurnos.setText("");
                                }
                            } else {
                                turnos--;
                            }

                            // A solved panel is scored and replaced by a new random one at once,
                            // and the old squares are removed first.
                            if (acierto) {
                                rlPanelDeJuego.removeAllViews();
                                rlPanelDeJuego.clearAnimation();

                                int puntosExtra;

                                long tiempoPanelActual;

                                // The first solve of a game measures from the start of the clock.
                                // Later solves measure from the last solve, and each one moves the
                                // mark forward.
                                if (tiempoPanelAnteriorResuelto == 0){
                                    tiempoPanelActual = SystemClock.elapsedRealtime() -TiempoTot.getBase();
                                    tiempoPanelAnteriorResuelto=(SystemClock.elapsedRealtime() -TiempoTot.getBase());

                                }else{
                                    tiempoPanelActual = (SystemClock.elapsedRealtime() -TiempoTot.getBase())-tiempoPanelAnteriorResuelto;
                                    tiempoPanelAnteriorResuelto=(SystemClock.elapsedRealtime() -TiempoTot.getBase());
                                }

                                // Speed points are 5 per whole second left under 90 seconds, using
                                // integer division. For example, 30500 ms gives (59500/1000)*5 =
                                // 59*5 = 295. A panel taking 90 seconds or more adds nothing.
                                int puntosNivel=((90000-(int)tiempoPanelActual)/1000)*5;

                                if(puntosNivel>0){
                                    contPuntos=contPuntos+puntosNivel;
                                }

                                crearPanel();

                                rlPanelDeJuego.startAnimation(animBlink);

                                // The regular turns still unused become the next level's extra
                                // turns. Any extra turns not yet spent at this point are
                                // overwritten, not added.
                                turnosExtra=turnos;

                                // Each carried-over turn is worth 50 points, plus a flat 250 per
                                // solved panel. For example, solving level 1 with 8 regular turns
                                // left adds 400 + 250.
                                puntosExtra=turnosExtra*50;
                                contPuntos=contPuntos+puntosExtra+250;

                                turnosExtraTotales+=turnosExtra;

                                if (turnosExtra != 0) {
                                    txtExtraTurnos.setText(getString(R.string.extra_turnos) + ": "+String.valueOf(turnosExtra));
                                } else {
                                    txtExtraTurnos.setText("");
                                }
                                // The regular budget falls by 2 per level: level 2 has 26, level 3
                                // has 24, and level 14 has 2.
                                nivel++;
                                turnos=28-((nivel-1)*2);

                                txtTurnos.setText(getString(R.string.turnos) + " " + String.valueOf(turnos));

                            } else {
                                //Game over
                                if (turnos == 0) {
                                    // The game ends when this move did not solve the panel and the
                                    // regular turns have reached exactly zero.
                                    txtGameOver.setText(getString(R.string.game_over));
                                    txtGameOver.setTextColor(Color.BLACK);
                                    txtGameOver.setVisibility(View.VISIBLE);
                                    txtGameOver.startAnimation(animBounce);
                                    // A consolation bonus of 3 points per square that already
                                    // shares the top-left colour. A region of 120 squares adds
                                    // 360.
                                    int countExtraPunt = 0;

                                    String primerCualdrado=listaCuadradosPanel.get(0).getTag().toString();
                                    for(int i=0;i<listaCuadradosPanel.size();i++){

                                        if(listaCuadradosPanel.get(i).getTag().toString().equals(primerCualdrado)){
                                                countExtraPunt++;
                                        }
                                    }

                                    contPuntos=contPuntos+(countExtraPunt*3);
                                    finalizar();

                                } else {
                                    // The label is refreshed on every unsolved move. When an extra
                                    // turn was spent, it shows the same regular count again.
                                    txtTurnos.setText(getString(R.string.turnos) + " " + String.valueOf(turnos));
                                }
                            }
                        }
                    }
                }
            });

            rlBotonesColores.addView(im);
        }
    }

    /**
     * Grows the stored region by flooding from each of its members over squares of the region's
     * current colour. It then paints the whole region in the chosen colour and reports whether the
     * entire grid is now one colour.
     */
    private boolean actualizarColores(String colorTag){

        // A working copy used to check membership. Every index added goes into both lists, so the
        // two hold the same indices after the scan.
        ArrayList<String> listaInterna = new ArrayList<>();//lista para controlar que ya lo tenemos continuamente

        for(int k=0;k<listaGrupoColoresConseguidos.size();k++){
            listaInterna.add(listaGrupoColoresConseguidos.get(k));
        }

        // The region's colour before this move. Only squares of this colour join the region.
        // Squares of the newly chosen colour are merged on the next call, when it has become the
        // region's colour.
        String original=listaCuadradosPanel.get(0).getTag().toString();


        // The size is read again on every pass, so indices added during the scan are scanned too.
        // That is what lets the flood reach squares that are not in a straight line from square 0.
        for(int k=0;k<listaGrupoColoresConseguidos.size();k++){

            int index=Integer.valueOf(listaGrupoColoresConseguidos.get(k));

            //comprobamos norte
            if(index>13){
                // An index above 13 is not in the top row, so the square above is index minus 14.
                int nextIndex=index-14;
                if(listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original) && !listaInterna.contains(String.valueOf(nextIndex))){
                    listaInterna.add(String.valueOf(nextIndex));
                    listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));
                    nextIndex-=14;
                    // After one match upward it keeps walking straight up while the colour
                    // matches. It stops with -1 on a mismatch or an index already held. Square 0
                    // itself is never reached here.
                    while(nextIndex>0){
                        if(listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original)){
                            if(!listaInterna.contains(String.valueOf(nextIndex))){
                                listaInterna.add(String.valueOf(nextIndex));
                                listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));
                                nextIndex-=14;
                            }else{
                                nextIndex=-1;
                            }
                        }else{
                            nextIndex=-1;
                        }
                    }
                }
            }

            //comprobamos el oeste
            if(index != 0 && index !=14 && index != 28 && index != 42 && index != 56 && index != 70 && index != 84  && index != 98 && index != 112 && index != 126 && index != 140 && index != 154 && index != 168 && index != 182) {

                // The excluded indices are the left column (multiples of 14 up to 182), so index
                // minus 1 stays in the same row.
                int nextIndex = index - 1;
                if (listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original) && !listaInterna.contains(String.valueOf(nextIndex))) {
                    listaInterna.add(String.valueOf(nextIndex));
                    listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));

                    // The leftward walk runs only if the first neighbour is not itself in the left
                    // column. It then goes on until it hits the left column or a mismatch.
                    if(nextIndex!=0 && nextIndex !=14 && nextIndex != 28 && nextIndex != 42 && nextIndex != 56 && nextIndex != 70 && nextIndex != 84  && nextIndex != 98 && nextIndex != 112 && nextIndex != 126 && nextIndex != 140 && nextIndex != 154 && nextIndex != 168 && nextIndex != 182){
                        do{
                            nextIndex--;
                            if(listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original) && !listaInterna.contains(String.valueOf(nextIndex))){
                                listaInterna.add(String.valueOf(nextIndex));
                                listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));
                            }else{
                                // Setting 0 ends the do-while, because 0 is one of the left-column
                                // values in its condition.
                                nextIndex=0;
                            }
                        }while (nextIndex != 0 && nextIndex !=14 && nextIndex != 28 && nextIndex != 42 && nextIndex != 56 && nextIndex != 70 && nextIndex != 84 && nextIndex != 98 && nextIndex != 112 && nextIndex != 126 && nextIndex != 140 && nextIndex != 154 && nextIndex != 168 && nextIndex != 182);
                    }
                }
            }

            //comprobamos el sur
            if(index<182) {

                // An index below 182 is not in the bottom row, whose indices run from 182 to 195.
                int nextIndex = index + 14;
                if (listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original) && !listaInterna.contains(String.valueOf(nextIndex))) {
                    listaInterna.add(String.valueOf(nextIndex));
                    listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));
                    nextIndex += 14;
                    // Walks straight down while colours match, and 2000 acts as the stop marker on
                    // a mismatch or a repeat.
                    while (nextIndex < 196) {
                        if (listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original)) {
                            if (!listaInterna.contains(String.valueOf(nextIndex))) {
                                listaInterna.add(String.valueOf(nextIndex));
                                listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));
                                nextIndex += 14;
                            } else {
                                nextIndex = 2000;
                            }
                        } else {
                            nextIndex = 2000;
                        }
                    }
                }
            }

            //comprobamos el este
            if(index != 13 && index !=27 && index != 41 && index != 55 && index != 69 && index != 83 && index != 97 && index != 111 && index != 125 && index != 139 && index != 153 && index != 167 && index != 181 && index != 195 ) {

                // The excluded indices are the right column (13 plus multiples of 14), so index
                // plus 1 stays in the same row.
                int nextIndex = index + 1;
                if (listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original) && !listaInterna.contains(String.valueOf(nextIndex))) {
                    listaInterna.add(String.valueOf(nextIndex));
                    listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));

                    if(nextIndex!=13 && nextIndex !=27 && nextIndex != 41 && nextIndex != 55 && nextIndex != 69 && nextIndex != 83  && nextIndex != 97 && nextIndex != 111 && nextIndex != 125 && nextIndex != 139 && nextIndex != 153 && nextIndex != 167 && nextIndex != 181 && nextIndex != 195 && nextIndex < 196){
                        do{
                            nextIndex++;
                            if(listaCuadradosPanel.get(nextIndex).getTag().toString().equals(original) && !listaInterna.contains(String.valueOf(nextIndex))){
                                listaInterna.add(String.valueOf(nextIndex));
                                listaGrupoColoresConseguidos.add(String.valueOf(nextIndex));
                            }else{
                                // Setting 13 ends the rightward walk, since 13 is in the
                                // right-column exit condition.
                                nextIndex=13;
                            }
                        }while (nextIndex != 13 && nextIndex !=27 && nextIndex != 41 && nextIndex != 55 && nextIndex != 69 && nextIndex != 83  && nextIndex != 97 && nextIndex != 111 && nextIndex != 125 && nextIndex != 139 && nextIndex != 153 && nextIndex != 167 && nextIndex != 181 && nextIndex!= 195 && nextIndex < 196);
                    }
                }
            }
        }

        // Repaints every region square with the chosen tag and the matching background. The colour
        // mapping must match crearPanel's.
        for(int k=0;k<listaInterna.size();k++){
            int index=Integer.valueOf(listaInterna.get(k));
            listaCuadradosPanel.get(index).setTag(colorTag);

            if(colorTag.equals("0")){
                listaCuadradosPanel.get(index).setBackgroundColor(Color.RED);
            }else if(colorTag.equals("1")){
                listaCuadradosPanel.get(index).setBackgroundColor(Color.GREEN);
            }else if(colorTag.equals("2")){
                listaCuadradosPanel.get(index).setBackgroundColor(Color.MAGENTA);
            }else if(colorTag.equals("3")){
                listaCuadradosPanel.get(index).setBackgroundColor(Color.YELLOW);
            }else if(colorTag.equals("4")){
                listaCuadradosPanel.get(index).setBackgroundColor(Color.BLUE);
            }else if(colorTag.equals("5")){
                listaCuadradosPanel.get(index).setBackgroundColor(Color.parseColor("#feb84b"));
            }
        }

        // The panel counts as solved only if every one of the 196 tags equals square 0's. Setting
        // h past the size stops at the first mismatch.
        boolean acierto=false;
        String primerCualdrado=listaCuadradosPanel.get(0).getTag().toString();
        for(int h=0;h<listaCuadradosPanel.size();h++){

            if(listaCuadradosPanel.get(h).getTag().toString().equals(primerCualdrado)){
                acierto=true;
            }else{
                acierto=false;
                h=listaCuadradosPanel.size()+10;
            }
        }

        return acierto;
    }

    private void finalizar(){
        // Setting this first blocks any further button clicks during the 5-second delay below.
        finalizado=true;

        // The total game time is taken before the clock stops. Paused time is already left out by
        // onPause and onResume.
        tiempoFinal=(SystemClock.elapsedRealtime()-TiempoTot.getBase());
        TiempoTot.stop();

        txtTurnos.setVisibility(View.INVISIBLE);
        txtExtraTurnos.setVisibility(View.INVISIBLE);

        // The finished grid and the game-over text stay on screen for 5 seconds before the results
        // appear.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                rlPanelDeJuego.setVisibility(View.GONE);
                rlBotonesColores.setVisibility(View.GONE);
                txtGameOver.setVisibility(View.GONE);

                // The games-played counter drives how often interstitials appear. At 2 an ad is
                // shown after 50 ms and the counter goes back to 0. Otherwise it goes up by one,
                // so an ad follows every third finished game.
                if(!Premium.getPremium()){
                    if(JuegosJugados.getVariable()==2){
                        Handler handler=new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run(){
                                mostrarAnuncioInterstitial();
                                JuegosJugados juegosJugados=new JuegosJugados();
                                juegosJugados.setNumJuegos(0);
                            }
                        }, 50);
                    }else{
                        int variable=JuegosJugados.getVariable();
                        JuegosJugados juegosJugados=new JuegosJugados();
                        juegosJugados.setNumJuegos(++variable);
                    }
                }
                // Called from inside the delayed runnable, so the results and the record update
                // appear only after the 5-second pause.
                mostrarPuntuacionFinal();
            }
        }, 5000);
    }

    private void mostrarPuntuacionFinal(){

        if(isSignedIn()){
            subirPuntuacionPlayGame();
        }else{
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido", "false");
            editor.commit();
        }

            btnEmpezar.setVisibility(View.VISIBLE);
            rlJuegoFinalizado.setVisibility(View.VISIBLE);
            rlJuegoFinalizado.startAnimation(animBounce);

            // The score is clamped to zero before it is shown or compared with the stored record.
            if(contPuntos<0){
                contPuntos=0;
            }

            txtPtsFinales.setText(String.valueOf(contPuntos));
            // Shows the level reached, which counts the panel that was being played when the game
            // ended.
            txtNumEncontrados.setText(String.valueOf(nivel));

            // Splits the game time into minutes and seconds. For example, 65000 ms gives 1 and 5,
            // shown as "1:05 s", while 42000 ms shows "42 s".
            int minutos= (int) (tiempoFinal/1000)/60;
            int segundos= (int) (tiempoFinal/1000)-(minutos*60);

            if(minutos<1){
                txtVelocidad.setText(String.valueOf(segundos).toString()+" s");
            }else if(segundos<10){
                txtVelocidad.setText(String.valueOf(minutos).toString()+":0"+String.valueOf(segundos).toString()+" s");
            }else{
                txtVelocidad.setText(String.valueOf(minutos).toString()+":"+String.valueOf(segundos).toString()+" s");
            }

            btnEmpezar.setVisibility(View.VISIBLE);

            boolean premium=Premium.getPremium();
            if(premium){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
                // With no banner ad for premium users, the start button is raised by a share of
                // the screen height, and the share grows on taller screens.
                if(PixelsHeight<350){
                    layoutParams.setMargins(0,0,0,PixelsHeight/10);
                }else if(PixelsHeight<500){
                    layoutParams.setMargins(0,0,0,PixelsHeight/7);
                }else{
                    layoutParams.setMargins(0,0,0,PixelsHeight/6);
                }

                btnEmpezar.setLayoutParams(layoutParams);
            }

        // Once signed in, the start button moves left to make room for the ranking button, and the
        // listener is reattached on every game end.
        if(isSignedIn() || logueado){
            logueado=true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            int bm=layoutParams.bottomMargin;
            int x= btnEmpezar.getLeft();
            // The first left position seen is cached, so later games shift from the same place
            // instead of drifting further left each time.
            if(btnEmpezarXposition==0){
                btnEmpezarXposition=x;
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The new left margin is the cached position less one twelfth of the width. The bottom
            // margin read above is kept.
            layoutParams.setMargins(btnEmpezarXposition-(PixelsWidth/12),0,0,bm);
            btnEmpezar.setLayoutParams(layoutParams);

            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id_juego=getString(R.string.leaderboard_color_grid);
                    startActivityForResult(Games.Leaderboards
                            .getLeaderboardIntent(getApiClient(), id_juego), RC_UNUSED);
                }
            });
        }

            //cargamos el textview y linear replay con el max puntuación
            txtpts_max.setVisibility(View.VISIBLE);
            pts_record.setVisibility(View.VISIBLE);
            // Looks up the stored best score for this game. Null means no row exists yet.
            Juego juego = recuperarPunt(nom_juego);

            // A first game that scored 0 stores nothing, so the next game still counts as the
            // first save.
            if(juego==null){
                if(contPuntos==0){
                    //es el primer juego y ha sacado 0 puntos
                    txtpts_max.setText(getString(R.string.max_puntuacion));
                    txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                    pts_record.setText(String.valueOf(contPuntos));
                    pts_record.setTextColor(Color.parseColor("#FFFFFF"));

                }else{
                    //es la primera vez que juega y guardamos la puntuación conseguida
                    guardarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);
                    txtpts_max.setText(getString(R.string.nuevo_record));
                    txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                    pts_record.setText(String.valueOf(contPuntos));
                    pts_record.setTextColor(Color.parseColor("#DBA901"));
                }

                //ya ha guardado alguna puntuación
            }else{

                // The stored best is parsed as an int. Only a strictly higher score is saved and
                // shown as a new record, and a tie shows the old one. puntuacionSubida is written
                // with it and then reset to false afterwards.
                int max=Integer.valueOf(juego.getMax_puntuacion());
                //cargar nueva máxima puntuación
                if(max<contPuntos){
                    ActualizarPuntuacion(nom_juego,String.valueOf(contPuntos),puntuacionSubida);
                    txtpts_max.setText(getString(R.string.nuevo_record));
                    txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                    pts_record.setText(String.valueOf(contPuntos));
                    pts_record.setTextColor(Color.parseColor("#DBA901"));
                    //cargar máxima puntuación antigua
                }else{
                    txtpts_max.setText(getString(R.string.max_puntuacion));
                    txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                    pts_record.setText(juego.getMax_puntuacion());
                    pts_record.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

            //variable info online
            puntuacionSubida=false;
    }

    //función para subir la puntuación al ranking de Google Games
    private void subirPuntuacionPlayGame(){

        // Sends the raw contPuntos to the colour-grid leaderboard through the Play Games API
        // client.
        String id_juego = getString(R.string.leaderboard_color_grid);

        Games.Leaderboards.submitScore(getApiClient(), id_juego, contPuntos);
        puntuacionSubida=true;
    }

    /**
     * Inserts one row with the score and the upload flag stored as strings. It is called only when
     * recuperarPunt found no row.
     */
    public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){

        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bd = admin.getWritableDatabase();
        // Values are bound as parameters, and the boolean is stored as the text "true" or "false",
        // which recuperarPunt compares against.
        bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" +
                "VALUES (?,?,?)", new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});
        bd.close();
    }

    public void ActualizarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){

        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bd = admin.getWritableDatabase();
        // Updates the existing row for this game name. It expects a row inserted earlier by
        // guardarPuntuacion.
        bd.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});
        bd.close();
    }

    private Juego recuperarPunt(String nom_juego){

        Juego juego = null;
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase bd = admin.getWritableDatabase();
        // Reads columns by position: 1 is the game name, 2 the best score and 3 the upload flag.
        // If several rows match, the last one read is returned.
        Cursor fila = bd.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{nom_juego});
        if (fila.moveToFirst()) {
            do {
                juego=new Juego();
                juego.setNom_juego(fila.getString(1));
                juego.setMax_puntuacion(fila.getString(2));
                // The flag is true only when the stored text is exactly "true".
                juego.setPunt_subida(fila.getString(3).equals("true"));
            } while(fila.moveToNext());
        }
        bd.close();
        return juego;
    }

    private void resizeObjects(){
        RelativeLayout rlBarraTiempo = (RelativeLayout)findViewById(R.id.rlbarraTiempo);
        // Sizes the layout in proportion to the screen so it scales across devices. For example,
        // on a 1920 px tall screen the time bar is 147 px.
        rlBarraTiempo.getLayoutParams().height = PixelsHeight/13;

        // The start button is 60% of the width (a quarter times 2.4), and its height is width/5.8.
        btnEmpezar.getLayoutParams().width = (int)(((PixelsWidth/4)*2.4));
        btnEmpezar.getLayoutParams().height = (int)(PixelsWidth/5.8);

        RelativeLayout pizarra = (RelativeLayout)findViewById(R.id.rlPizarra);
        pizarra.getLayoutParams().width = PixelsWidth/7*6;
        pizarra.getLayoutParams().height = PixelsHeight/5*2;

        rlJuegoFinalizado.getLayoutParams().width = PixelsWidth/7*6;
        rlJuegoFinalizado.getLayoutParams().height = PixelsHeight/5*2;

        if(!Premium.getPremium()){
            ScrollExplic.getLayoutParams().height = PixelsHeight/5*3;
        }

        ImageView cuerda = (ImageView)findViewById(R.id.cuerdas_pizarra);
        cuerda.getLayoutParams().height = PixelsWidth/8;
        cuerda.getLayoutParams().width = PixelsWidth/3;

        /** Controlamos el tamaño de las letras **/
        DisplayMetrics metrics=getResources().getDisplayMetrics();

        // Text sizes are chosen in three tiers: screens over 6 inches get large text, small but
        // dense screens get small text, and screens under 800 px tall mainly get tighter margins.
        if(inches > 6) {

            txtTurnos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            txtExtraTurnos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            txtGameOver.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            NumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtNumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);

            TextView txtExplic = (TextView) findViewById(R.id.explic_obsCambColor);
            txtExplic.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            TextView comoJugar = (TextView) findViewById(R.id.comojugar);
            comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);

        } else if(PixelsHeight < 1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH
                || (PixelsWidth < 1000 && metrics.densityDpi > 400)){

            // This tier is used when the height is under 1000 px at xhdpi or higher, or the width
            // is under 1000 px above 400 dpi.
            txtTurnos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            txtExtraTurnos.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            NumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            Velocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtNumEncontrados.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtVelocidad.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

            TextView txtExplic = (TextView) findViewById(R.id.explic_obsCambColor);
            txtExplic.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            TextView comoJugar = (TextView) findViewById(R.id.comojugar);
            comoJugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        }else if(PixelsHeight < 800){

            // Converts 5 dp to pixels with rounding, using the density scale, for the start
            // button's bottom margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            int den = (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f);
            layoutParams.setMargins(0,0,0,den);
            btnEmpezar.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)rlPanelDeJuego.getLayoutParams();
            layoutParams2.setMargins(0,0,0,0);
            rlPanelDeJuego.setLayoutParams(layoutParams2);

            txtGameOver.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);

        }
        // Read after every branch has run, so the ranking button matches the start button's final
        // height.
        int pixels_boton = btnEmpezar.getLayoutParams().height;

        btnRanking.getLayoutParams().width=PixelsWidth/6;
        btnRanking.getLayoutParams().height=(int)(pixels_boton*0.99);
    }

    private int dpToPx(int dp){
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        // Uses the physical horizontal dpi over the 160 dpi baseline, not the density bucket. For
        // example, xdpi 320 turns 70 dp into 140 px.
        return Math.round(dp * (displayMetrics.xdpi/ DisplayMetrics.DENSITY_DEFAULT));
    }

    /** Para calcular el tamaño en pixeles de la pantalla **/
    private int getPixelsWidth(){
        // Both size helpers read the default display's metrics when called. onCreate calls them
        // once and caches the values.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    private int getPixelsHeight(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
    private double getScreenInches() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The diagonal in inches, from width and height each divided by their own dpi. For
        // example, 1080 by 1920 at 480 dpi gives sqrt(2.25² + 4²), about 4.59.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        // A narrow screen that measures over 6 inches is measured again with the density bucket in
        // place of xdpi and ydpi. For example, 720 by 1280 at 320 gives about 4.59 inches.
        if (dm.widthPixels < 800 && screenInches > 6.0) {
            screenInches = Math.sqrt(Math.pow(dm.widthPixels / ((double) dm.densityDpi), 2) + Math.pow(dm.heightPixels / ((double) dm.densityDpi), 2));
        }
        return screenInches;
    }

    @Override
    public void onBackPressed() {
        // Stops the clock so no time passes while the screen closes.
        super.onBackPressed();

        if(TiempoTot != null){
            TiempoTot.stop();
        }

        // Leaving the screen goes through the same games-played counter and interstitial step as a
        // finished game.
        if(!Premium.getPremium()){
            if(JuegosJugados.getVariable()==2){
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    public void run(){
                        mostrarAnuncioInterstitial();
                        JuegosJugados juegosJugados=new JuegosJugados();
                        juegosJugados.setNumJuegos(0);
                    }
                }, 50);
            }else{
                int variable=JuegosJugados.getVariable();
                JuegosJugados juegosJugados=new JuegosJugados();
                juegosJugados.setNumJuegos(++variable);
            }
        }
        // Finishes the screen, then plays a fade-in and fade-out transition.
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

        // Records when the pause began so onResume can push the clock base forward by the time
        // away.
        if(TiempoTot != null){
            lastPause=SystemClock.elapsedRealtime();
            TiempoTot.stop();
        }
    }

    @Override
    protected void onResume(){
        super.onResume();

        if(TiempoTot != null){
            // Moving the base forward by the paused time keeps elapsedRealtime minus base equal to
            // active play time. This covers both the total time and the per-panel speed points.
            TiempoTot.setBase(TiempoTot.getBase() + SystemClock.elapsedRealtime() - lastPause);
            TiempoTot.start();
        }
    }

    /**
     * Sign-in results need no handling here, because mostrarPuntuacionFinal checks isSignedIn when
     * a game ends.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
