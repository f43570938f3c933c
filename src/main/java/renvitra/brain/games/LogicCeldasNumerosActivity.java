/*
 * Runs a timed puzzle in which a grid of cells each hides a number from a shuffled 1..N list, and
 * a keypad of the same shape holds 1..N. startGame resets counters and the chronometer, then
 * crearPanel builds both grids; the player selects a cell and taps a key, and comprobar colours
 * the try green, orange or red. When every cell is solved, finalizar stops the clock and
 * mostrarPuntuacionFinal shows the time, keeps the best one per difficulty in an SQLite table and,
 * if signed in, submits it to a Play Games leaderboard. Dificultad, set by the checkbox handlers,
 * selects grid size, leaderboard and database key.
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
import java.util.Collections;

import playgames.BaseGameActivity;

/**
 * Extends BaseGameActivity, whose getGameHelper(), isSignedIn() and getApiClient() are used here
 * for sign-in control and leaderboard calls.
 */
public class LogicCeldasNumerosActivity extends BaseGameActivity
{
    /**
     * Shown during play; its base is also the start reference for tiempoFinal, so onPause and
     * onResume shift it to leave paused time out.
     */
    private Chronometer tvTime;
    /**
     * txtTiempoTot, txtDificultadElegida and txtNumCombinaciones receive the results written by
     * mostrarPuntuacionFinal, while TiempoTot, DificultadElegida and NumCombinaciones only get
     * fonts and sizes here. txtpts_max shows either the new-record or the best-time caption, and
     * pts_record shows the time that goes with it.
     */
    private TextView txtTime, TiempoTot, txtTiempoTot, DificultadElegida, txtDificultadElegida, NumCombinaciones, txtNumCombinaciones,
            pts_record, txtpts_max;
    private Button btnEmpezar, btnRanking;
    /**
     * rlPanelCeldas holds the puzzle cells and the selection overlay, and rlPanelNum holds the
     * keypad. crearPanel fills both and finalizar empties them. rlDificultad holds the difficulty
     * checkboxes.
     */
    private RelativeLayout rlDificultad, rlPanelCeldas, rlPanelNum, rlJuegoFinalizado;
    private ScrollView ScrollExplic;
    private AdView adView;

    /**
     * RC_UNUSED is the request code passed with the leaderboard intent.
     */
    final int RC_RESOLVE = 5000, RC_UNUSED = 5001;
    /**
     * Parallel lists built by crearPanel: numerosCelda[k] is the hidden number of the k-th cell
     * created, and listaPosCeldas[k] is that cell's two-digit id as text. A number's index in the
     * first list therefore gives its home cell in the second.
     */
    private ArrayList<String> numerosCelda, listaPosCeldas;

    private Animation animBounce;
    private SharedPreferences prefs;
    private InterstitialAd interstitial;
    private Typeface face, faceTiza;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    int shadow2; //para dar efecto de sombra a la tipografia

    /**
     * Key of this game's row in the puntuaciones table; it changes with the difficulty checkbox,
     * so each difficulty keeps its own best time.
     */
    private String nom_juego = "logic_cnumeros_facil";
    /**
     * Dificultad is 1, 2 or 3 (3x3, 3x4 and 4x4 grids). idCeldaAnt is the id of the last selected
     * cell, with 0 meaning none. contAciertos counts correct placements and contCombinaciones
     * counts every try, right or wrong. btnEmpezarXposition stays 0 until the start button's left
     * edge is captured after the first signed-in finish.
     */
    private int Dificultad = 1, idCeldaAnt = 0, contAciertos = 0, contCombinaciones = 0, btnEmpezarXposition;
    /**
     * tiempoFinal is the finished round's duration in milliseconds; lastPause is the
     * elapsedRealtime() reading taken in onPause.
     */
    private long tiempoFinal = 0, lastPause = 0;
    /**
     * casillaProbada blocks further keypad taps after one try until a cell is selected again.
     * puntuacionSubida records whether this round's time was submitted and is saved with it in the
     * database. logueado, once true, keeps the ranking button shown even if isSignedIn() later
     * reports false.
     */
    private boolean casillaProbada = false, puntuacionSubida = false, logueado=false;

    /**
     * The sign-in callbacks do nothing; sign-in state is instead polled with isSignedIn() when an
     * ad is prepared and when a round ends.
     */
    @Override
    public void onSignInFailed(){

    }

    @Override
    public void onSignInSucceeded(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_celdas_numeros);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When the Google_play preference is false, auto sign-in attempts are set to zero. A
        // missing preference reads as true and leaves sign-in as it is.
        if(prefs.getBoolean("Google_play", true)==false){ // para games helper
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        tvTime = (Chronometer) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow offset and blur are 5% of the timer's text size, truncated to whole pixels: 40 px
        // text gives 2. The same value is reused for txtTime and the keypad numbers.
        shadow2 = (int) (tvTime.getTextSize()*0.05);
        tvTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        btnEmpezar = (Button)findViewById(R.id.btnEmpezarCN);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        // The start button gets a stronger 7% shadow based on its own text size.
        int shadow3 = (int) (btnEmpezar.getTextSize()*0.07);
        btnEmpezar.setShadowLayer(shadow3, shadow3, shadow3, Color.BLACK);
        txtTime = (TextView) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        rlPanelCeldas = (RelativeLayout) findViewById(R.id.rlPanelCeldas);
        rlPanelNum = (RelativeLayout) findViewById(R.id.rlPanelNum);
        rlDificultad = (RelativeLayout) findViewById(R.id.rlElegirDificultadCN);
        ScrollExplic = (ScrollView)findViewById(R.id.scrollExplic);
        TextView explic = (TextView)findViewById(R.id.explic_celdaNumeros);
        explic.setTypeface(face);
        explic.setPaintFlags(explic.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        TextView comojugar = (TextView)findViewById(R.id.comojugar_celdaNumeros);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        txtpts_max = (TextView) findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        pts_record = (TextView) findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        btnRanking = (Button) findViewById(R.id.btnRanking);

        rlJuegoFinalizado = (RelativeLayout) findViewById(R.id.rlJuegoFinalizadoLogicCeldasNumeros);
        TiempoTot = (TextView)findViewById(R.id.TiempoTot);
        TiempoTot.setTypeface(faceTiza);
        DificultadElegida = (TextView)findViewById(R.id.DificultadElegida);
        DificultadElegida.setTypeface(faceTiza);
        NumCombinaciones = (TextView)findViewById(R.id.NumCombinaciones);
        NumCombinaciones.setTypeface(faceTiza);
        txtTiempoTot = (TextView)findViewById(R.id.txtTiempoTot);
        txtTiempoTot.setTypeface(faceTiza);
        txtDificultadElegida = (TextView)findViewById(R.id.txtDificultadElegida);
        txtDificultadElegida.setTypeface(faceTiza);
        txtNumCombinaciones = (TextView)findViewById(R.id.txtNumCombinaciones);
        txtNumCombinaciones.setTypeface(faceTiza);

        // resizeObjects dereferences the views looked up above (btnEmpezar, the result labels, the
        // panels), so it must run after them.
        resizeObjects();

        // Ads are only set up without premium. Exceptions while loading are swallowed, so the
        // activity still opens.
        if(!Premium.getPremium()){//si no es premium pongo el banner
            //añadir la publicidad
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            try{
                cargarAnuncio();
            }catch(Exception ex){

            }
            // The interstitial is only requested when the shared games-played counter reads 2. On
            // that same count, finalizar and onBackPressed show it and reset the counter to 0.
            if(JuegosJugados.getVariable()==2){
                try{
                    AnuncioPantallaCompleta();
                }catch(Exception ex){

                }
            }
        }
    }

    /**
     * Loads the banner. The personalizedAds preference must be exactly "si" for a plain request.
     * Any other value, including a missing one read as "", adds the npa=1 extra so AdMob serves
     * non-personalized ads.
     */
    private void cargarAnuncio(){
        adView = (AdView) findViewById(R.id.ad_view);
        if(prefs.getString("personalizedAds","").toString().equals("si")){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }else{//no personalizado
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            adView.loadAd(adRequest);
        }
    }

    private void AnuncioPantallaCompleta(){
        // Records a sign-in seen at this point, so mostrarPuntuacionFinal can still show the
        // ranking button later.
        if(!logueado && isSignedIn()){
            logueado=true;
        }
        // Prepare the Interstitial Ad Instance
        interstitial = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        // Request for Ads
        if(prefs.getString("personalizedAds","").toString().equals("si")){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Load ads into Interstitial Ads
            interstitial.loadAd(adRequest);
        }else{//no personalizado
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            // Load ads into Interstitial Ads
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * Shows the interstitial only once its load has finished. The catch also covers interstitial
     * still being null when no load was ever started.
     */
    private void mostrarAnuncioInterstitial(){
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }catch (Exception ex){}
    }

    /**
     * Bound from the layout to the start button. It resets every per-round counter and flag before
     * building the board, so a replayed round starts with zero tries and no cell selected.
     */
    public void startGame(View view){
        if(!Premium.getPremium()){
            if(JuegosJugados.getVariable()==2){
                AnuncioPantallaCompleta();
            }
        }
        contCombinaciones=0;
        contAciertos=0;
        tiempoFinal=0;
        lastPause=0;
        casillaProbada = false;
        // Hides the explanation, the previous result panel (clearing its bounce animation first)
        // and the menu controls, then shows the timer bar.
        ScrollExplic.setVisibility(View.GONE); //desaparece la layout
        rlJuegoFinalizado.clearAnimation();
        rlJuegoFinalizado.setVisibility(View.GONE);
        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);
        rlDificultad.setVisibility(View.GONE);
        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);
        // Setting the base to now makes the chronometer and tiempoFinal count from this tap;
        // lastPause was zeroed above for the same round.
        tvTime.setBase(SystemClock.elapsedRealtime());
        tvTime.start();
        crearPanel();
    }

    /**
     * Builds the board for the current Dificultad. It creates a grid of blank cells, each tagged
     * with a number from a shuffled 1..N list; an overlay image that marks the selected cell; and
     * a keypad of the same shape numbered 1..N in reading order. Cell and button sizes come from
     * the screen height, so both grids match. Both panels must be empty beforehand, and finalizar
     * clears them.
     */
    private void crearPanel(){
        // Fresh lists are made each round; an idCeldaAnt of 0 means there is no previous cell to
        // deselect.
        idCeldaAnt = 0;
        numerosCelda = new ArrayList<>();
        listaPosCeldas = new ArrayList<>();
        //crear una imageview que simulará la celda seleccionada previamente
        final ImageView imSelec = new ImageView(this);
        imSelec.setBackgroundResource(R.drawable.fondo_rejilla_selec);
        imSelec.setVisibility(View.INVISIBLE);
        // The fixed id 9999 lets the keypad listeners find the overlay with findViewById. Its tag
        // holds the selected cell's id as text, with "" meaning no selection.
        imSelec.setId(9999);
        imSelec.setTag("");

        int i2=0, fil=0, col=0;
        int anchoCelda=0, altoCelda=0, anchoBotones=0, altoBotones=0;
        double pulgadas = getScreenInches(); //obtener la pulgada de la pantalla
        int anchoPantalla=getPixelsWidth();
        int altoPantalla=getPixelsHeight();
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Sizes come from the screen height only. On a 1080x2220 screen (ratio about 2.06), easy
        // gives cells 277 px high (2220/8) and 284 px wide (2220/7.8, truncated), so three columns
        // span 852 px.
        if(Dificultad==1){
            fil = 3;
            col = 3;
            if((double)altoPantalla/anchoPantalla>1.6){//relaciones de aspecto (ejemplo galaxy S8 etc..)
                altoBotones=altoPantalla/8;
                anchoBotones=(int) (altoPantalla/7.8);
            }else{
                altoBotones=(int) (altoPantalla/8.4);
                anchoBotones=(int) (altoPantalla/7.8);
            }
            anchoCelda=anchoBotones;
            altoCelda=altoBotones;
            while (i2<9) {
                numerosCelda.add(String.valueOf(i2+1));//añado los numeros al arraylist
                i2++;
            }
        }else if(Dificultad==2){
            fil = 3;
            col = 4;
            // Medium has four columns, so its cells are smaller: at 2220 px height they are 246
            // high and 252 wide, 1008 px across.
            altoBotones=altoPantalla/9;
            anchoBotones=(int) (altoPantalla/8.8);
            anchoCelda=anchoBotones;
            altoCelda=altoBotones;
            while (i2<12) {
                numerosCelda.add(String.valueOf(i2+1));//añado los numeros al arraylist
                i2++;
            }
        }else if(Dificultad==3){
            fil = 4;
            col = 4;
            // Hard uses the same 1.6 aspect split as easy. At 2220 px, 2220/10.5 gives 211 px high
            // and 2220/9.8 gives 226 px wide, 904 px across four columns.
            if((double)altoPantalla/anchoPantalla>1.6){//relaciones de aspecto (ejemplo galaxy S8 etc..)
                altoBotones=(int) (altoPantalla/10.5);
                anchoBotones=(int) (altoPantalla/9.8);
            }else{
                altoBotones=(int) (altoPantalla/10.9);
                anchoBotones=(int) (altoPantalla/9.8);
            }
            anchoCelda=anchoBotones;
            altoCelda=altoBotones;
            while (i2<16) {
                numerosCelda.add(String.valueOf(i2+1));//añado los numeros al arraylist
                i2++;
            }
        }
        // Shuffling decides which number each cell hides; cells consume the list in creation order
        // through valores.
        Collections.shuffle(numerosCelda);//ahora desordeno aleatoriamente los numeros
        int valores=0;
        for(int i=0; i<fil; i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(anchoCelda, altoCelda);
            for (int j=0; j<col; j++) {
                TextView celda = new TextView(this);
                celda.setText("");
                // These tiers are checked in a different order than in resizeObjects: small height
                // first, then more than 6 inches, then dense small screens, else the default. Hard
                // always gets 2 sp less than the other difficulties.
                if(altoPantalla<800){
                    if(Dificultad==3){
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }else {
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    }
                }else if(pulgadas>6){
                    if(Dificultad==3){
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    }else{
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    }
                }else if((altoPantalla<1000 && metrics.densityDpi>=320)
                        || (anchoPantalla<1000 && metrics.densityDpi>400)){
                    if(Dificultad==3){
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }else{
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                }else{
                    if(Dificultad==3){
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }else{
                        celda.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    }
                }
                celda.setTextColor(Color.BLACK);
                celda.setGravity(Gravity.CENTER);
                // The id is the row and column digits joined, row first: i=1, j=2 gives 23. Both
                // stay single digits because grids are at most 4x4, and comprobar relies on this
                // when it reads the digits back.
                celda.setId(Integer.valueOf(String.valueOf(i+1)+String.valueOf(j+1)));
                celda.setEnabled(true); //se habilita
                celda.setSelected(false);
                celda.setTypeface(Typeface.DEFAULT_BOLD);
                // The hidden answer is the tag, not the text; the text only shows the player's
                // last try.
                celda.setTag(numerosCelda.get(valores));//se le pone como tag el valor del numero que contiene
                valores++;
                // Appended in the same order that numerosCelda is consumed, which keeps the two
                // lists index-aligned.
                listaPosCeldas.add(String.valueOf(i+1)+String.valueOf(j+1));//añadir las posiciones de los ids para poder despues comprobar los numeros
                celda.setBackgroundResource(R.drawable.fondo_rejilla);

                // Absolute placement: the cell sits j cell-widths from the left and i cell-heights
                // from the top of the panel.
                lp.setMargins((j * anchoCelda), (i * altoCelda), 0, 0);

                celda.setLayoutParams(lp);
                celda.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Tapping the selected cell deselects it and hides the overlay. Tapping
                        // another cell selects it, moves the overlay onto it by giving the overlay
                        // the cell's layout params, and re-allows one keypad try.
                        if(celda.isSelected()){
                            celda.setSelected(false);
                            imSelec.setVisibility(View.INVISIBLE);
                            imSelec.setTag("");
                        }else{//si no estaba seleccionada la marco como seleccionada
                            casillaProbada=false;
                            celda.setSelected(true);
                            imSelec.setVisibility(View.VISIBLE);
                            String idCelda=String.valueOf(celda.getId());
                            imSelec.setTag(idCelda);//guardar la id de la celda como tag de la imagen
                            imSelec.setLayoutParams(celda.getLayoutParams());

                            // Unmarks the previously selected cell, so only one cell shows as
                            // selected.
                            if(idCeldaAnt!=0){
                                TextView cel = (TextView) findViewById(idCeldaAnt);
                                cel.setSelected(false);
                            }
                            idCeldaAnt=celda.getId();
                        }
                    }
                });
                rlPanelCeldas.addView(celda);
                // Each view needs its own LayoutParams because the margins store its position;
                // sharing one instance would put every view at the last position.
                lp = new RelativeLayout.LayoutParams(anchoCelda, altoCelda);
            }
        }
        // Added after the cells, so it is drawn on top of them.
        rlPanelCeldas.addView(imSelec);

        //CREAR BOTONES
        int idnum=0;
        // The keypad loops mirror the cell grid and number the buttons 1..fil*col left to right,
        // top to bottom; on a 3x4 grid the second row reads 5 to 8.
        for(int i=0; i<fil; i++) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(anchoBotones, altoBotones);
            for (int j=0; j<col; j++) {
                TextView botones = new TextView(this);
                idnum++;
                botones.setText(String.valueOf(idnum));
                botones.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
                botones.setTextColor(Color.WHITE);//COLOR DEL TEXTO DENTRO DEL BOTON (NUMERACION)
                botones.setGravity(Gravity.CENTER);
                // Prefixing 55 keeps button ids apart from the two-digit cell ids: row 2, column 3
                // gives 5523. comprobar later looks the button up by this id to read its number.
                int ident = Integer.valueOf("55"+String.valueOf(i+1)+String.valueOf(j+1));//necesitare esta id despues para saber que numero es
                if(altoPantalla<800){
                    if(Dificultad==3){
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }else{
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    }
                }else if(pulgadas>6){
                    if(Dificultad==3){
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    }else{
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    }
                }else if((altoPantalla<1000 && metrics.densityDpi>=320)
                        || (anchoPantalla<1000 && metrics.densityDpi>400)){
                    if(Dificultad==3){
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }else{
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    }
                }else{
                    if(Dificultad==3){
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }else{
                        botones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    }
                }
                botones.setId(ident);
                botones.setEnabled(true); //se habilita
                botones.setSelected(false);
                botones.setTypeface(Typeface.DEFAULT_BOLD);
                botones.setBackgroundResource(R.drawable.custom_pressed_button_calcu);

                lp.setMargins((j * anchoBotones), (i * altoBotones), 0, 0);

                botones.setLayoutParams(lp);
                botones.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // One try per selection: once comprobar sets casillaProbada, taps are
                        // ignored until a cell is selected again.
                        if(!casillaProbada){
                            ImageView ima = (ImageView) findViewById(Integer.valueOf("9999"));//es la id de la imagen
                            String celdaTAG=(String) ima.getTag();
                            // An empty overlay tag means no cell is selected, so the tap does
                            // nothing.
                            if(!celdaTAG.equals("")){
                                TextView cel = (TextView) findViewById(Integer.valueOf(celdaTAG));
                                // The tried number is written into the cell before the check, so a
                                // wrong guess stays visible together with its colour.
                                cel.setText(String.valueOf(botones.getText().toString()));
                                // finalizar runs only when this try completes the board.
                                if(comprobar(botones.getId(), cel.getId())){//si se ha completado y se han acertado todos
                                    finalizar();
                                }
                            }
                        }
                    }
                });
                rlPanelNum.addView(botones);
                lp = new RelativeLayout.LayoutParams(anchoBotones, altoBotones);

            }
        }
    }

    /**
     * Checks the number on the tapped key against the selected cell's hidden tag. A match turns
     * the cell green, disables it and counts a hit. A miss colours the cell orange when it shares
     * a row or column with the cell that actually hides that number, and red otherwise. Every call
     * counts one try and locks the keypad. It returns true only when the hits reach the cell count
     * for the difficulty.
     */
    private boolean comprobar(int identificadorNumero, int idCelda2){
        TextView idNum = (TextView) findViewById(identificadorNumero);
        TextView celdaNum = (TextView) findViewById(idCelda2);
        String num=String.valueOf(idNum.getText().toString());
        // The tag and the key text are compared as strings, e.g. tag "7" against key text "7".
        if(celdaNum.getTag().equals(num)){
            celdaNum.setBackgroundResource(R.drawable.fondo_rejilla_verde);
            // A disabled view no longer fires its click listener, so tapping a solved cell does
            // not select it again.
            celdaNum.setEnabled(false);//se deshabilita esta celda
            contAciertos +=1;
        }else{
            // Reads the cell's row (first digit, from i+1) and column (second digit, from j+1)
            // back out of its id.
            int columCel = Integer.valueOf(String.valueOf(String.valueOf(idCelda2).charAt(0)));//obtengo el primer digito
            int filCel = Integer.valueOf(String.valueOf(String.valueOf(idCelda2).charAt(1)));//obtengo el 2º digito
            // The index of the tried number in numerosCelda points, through listaPosCeldas, to the
            // id of the cell that hides it. For example, if "2" sits at index 1 and
            // listaPosCeldas[1] is "12", trying 2 in cell 13 shares row 1 and turns orange, while
            // trying it in cell 33 turns red.
            int indice = numerosCelda.indexOf(num);
            String celdaCorrect=listaPosCeldas.get(indice);//estas son las coordenadas
            int columNum = Integer.valueOf(String.valueOf(celdaCorrect.charAt(0)));
            int filNum = Integer.valueOf(String.valueOf(celdaCorrect.charAt(1)));
            if((columCel==columNum) || (filCel==filNum)){//si coincide o solo la columna o la fila
                celdaNum.setBackgroundResource(R.drawable.fondo_rejilla_naranj);
            }else {//si está más alejado
                celdaNum.setBackgroundResource(R.drawable.fondo_rejilla_rojo);
            }
        }
        casillaProbada = true;
        contCombinaciones +=1;

        // Completion needs 9, 12 or 16 hits for easy, medium and hard, one per cell.
        if(Dificultad==1 && contAciertos==9){
            return true;
        }else if(Dificultad==2 && contAciertos==12){
            return true;
        }else if(Dificultad==3 && contAciertos==16){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Ends a round. It stops and hides the timer, clears both grids so the next crearPanel starts
     * on empty panels, takes the duration from the chronometer base, advances the ad counter and
     * shows the results.
     */
    private void finalizar(){
        tvTime.stop();
        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);
        //todos los numeros han sido colocados
        rlPanelCeldas.removeAllViews();
        rlPanelNum.removeAllViews();

        // Elapsed time since the base. Because onResume pushes the base forward by each pause,
        // paused time is excluded: 83 s of play gives 83000.
        tiempoFinal = SystemClock.elapsedRealtime() - tvTime.getBase();

        // When the counter reads 2, the interstitial is shown after a 100 ms delay and the counter
        // is reset to 0; any other value is incremented by one.
        if(!Premium.getPremium()) {
            if (JuegosJugados.getVariable() == 2) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);//se pone 0 a esta variable
                    }
                }, 100);
            } else {
                int variable = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(variable + 1);
            }
        }
        mostrarPuntuacionFinal();
    }

    private void mostrarPuntuacionFinal(){

        // Runs before the database write below, so puntuacionSubida is already true when the row
        // is saved.
        if(isSignedIn()){
            subirPuntuacionPlayGame();
        }else{ //si no ha iniciado sesion guardo en el shared Preferences
            // commit() writes synchronously, so the flag is stored before the panel appears.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido", "false");
            editor.commit();
        }

        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);

        // Minutes and whole seconds come from integer division, while the two-decimal fraction
        // comes from the formatted total seconds. For example, 65050 ms gives 1 minute, 5 seconds
        // and "65,05", shown as "1:05,05".
        int minutos = (int) ((tiempoFinal / 1000) / 60);
        int segundos = (int) (tiempoFinal / 1000) - (minutos * 60);
        Double tiempono = (Double.valueOf(tiempoFinal)/Double.valueOf(1000));
        // DecimalFormat writes a comma as separator. The fraction is copied from the last comma:
        // 75.34 formats as "75,34" and the label shows "1:15,34". A whole value such as 5000 ms
        // formats as "5" and the label shows "5,00".
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        simbolos.setDecimalSeparator(',');
        DecimalFormat formatoDecimal = new DecimalFormat("#.##", simbolos);
        String tiempoDecimal = formatoDecimal.format(tiempono);
        // Under a minute, no minute part is shown; with minutes, seconds below 10 get a leading
        // zero. 8200 ms formats as "8,2" and shows "8,2", because the #.## pattern drops a
        // trailing zero.
        if(minutos<1){
            if(tiempoDecimal.contains(",")){
                int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                txtTiempoTot.setText(String.valueOf(segundos)+tiempoDecimal.substring(num));
            }else{
                txtTiempoTot.setText(String.valueOf(segundos)+",00");
            }
        }else{
            if(segundos<10){
                if(tiempoDecimal.contains(",")){
                    int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                    txtTiempoTot.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+tiempoDecimal.substring(num));
                }else{
                    txtTiempoTot.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+",00");
                }
            }else{
                if(tiempoDecimal.contains(",")){
                    int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                    txtTiempoTot.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+tiempoDecimal.substring(num));
                }else{
                    txtTiempoTot.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+",00");
                }
            }
        }

        if(Dificultad==1){
            txtDificultadElegida.setText(getString(R.string.facil));
        }else if(Dificultad==2){
            txtDificultadElegida.setText(getString(R.string.medio));
        }else if(Dificultad==3){
            txtDificultadElegida.setText(getString(R.string.dificil));
        }

        txtNumCombinaciones.setText(String.valueOf(contCombinaciones));
        btnEmpezar.setVisibility(View.VISIBLE);
        // Without a banner, the start button's bottom margin is set from the screen height: a
        // sixth above 499 px, a seventh from 350 to 499, and a tenth below 350. At 2220 px it is
        // 370.
        if(Premium.getPremium()){
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            if(getPixelsHeight()<350){
                parms.setMargins(0, 0, 0, getPixelsHeight()/10);
            }else if(getPixelsHeight()<500){
                parms.setMargins(0, 0, 0, getPixelsHeight()/7);
            }else{
                parms.setMargins(0, 0, 0, getPixelsHeight()/6);
            }
            btnEmpezar.setLayoutParams(parms);
        }
        // A sign-in now or earlier moves the start button left to make room for the ranking
        // button.
        if(isSignedIn() || logueado){ //si ha hecho login, muestro el boton del ranking
            logueado=true;
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            int marg1=para.bottomMargin;
            int posX= btnEmpezar.getLeft(); //devuelve el valor de x en la posicion
            // The left edge is captured only while btnEmpezarXposition is still 0, so later rounds
            // reuse it instead of shifting the button again. For example, a left edge of 216 on a
            // 1080 px screen gives a left margin of 216 - 90 = 126.
            if(btnEmpezarXposition==0){//si es 0 le doy un valor
                btnEmpezarXposition=posX;
            }
            para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            para.setMargins(btnEmpezarXposition-(getPixelsWidth()/12),0, 0,marg1);
            btnEmpezar.setLayoutParams(para);
            btnRanking.setVisibility(View.VISIBLE);

            // Opens the leaderboard for the difficulty selected at the time of the tap; any value
            // other than 1 or 2 opens the hard board.
            btnRanking.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(Dificultad==1){
                        String idRankingfacil = getString(R.string.leaderboard_puzzle_numbers_easy);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idRankingfacil),RC_UNUSED);
                    }else if(Dificultad==2){
                        String idRankingmedio = getString(R.string.leaderboard_puzzle_numbers_medium);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idRankingmedio),RC_UNUSED);
                    }else{
                        String idRankingdificil = getString(R.string.leaderboard_puzzle_numbers_hard);
                        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), idRankingdificil),RC_UNUSED);
                    }
                }
            });
        }
        // Moves the difficulty row directly below the record text with no margins.
        RelativeLayout.LayoutParams parm = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
        parm.addRule(RelativeLayout.BELOW,R.id.pts_record);
        parm.setMargins(0, 0, 0, 0);
        rlDificultad.setLayoutParams(parm);
        rlDificultad.setVisibility(View.VISIBLE);
        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);

        // recuperarPunt returns null when this difficulty has no stored row yet, so the first
        // finished round always counts as a record.
        Juego juego = recuperarPunt(nom_juego);
        if(juego==null){ //si no existe
            guardarPuntuacion(nom_juego, String.valueOf(tiempoFinal), puntuacionSubida);
            txtpts_max.setText(getString(R.string.nuevo_record));
            txtpts_max.setTextColor(Color.parseColor("#DBA901"));
            if(minutos<1){
                if(tiempoDecimal.contains(",")){
                    int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                    pts_record.setText(String.valueOf(segundos)+tiempoDecimal.substring(num));
                }else{
                    pts_record.setText(String.valueOf(segundos)+",00");
                }
            }else{
                if(segundos<10){
                    if(tiempoDecimal.contains(",")){
                        int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                        pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+tiempoDecimal.substring(num));
                    }else{
                        pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+",00");
                    }
                }else{
                    if(tiempoDecimal.contains(",")){
                        int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                        pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+tiempoDecimal.substring(num));
                    }else{
                        pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+",00");
                    }
                }
            }
            pts_record.setTextColor(Color.parseColor("#DBA901"));
        }else{ // si existe hay que comprobar
            // Lower is better: the stored best is replaced only if it is strictly greater than the
            // new time. A tie keeps the old record and shows it as the best time. Stored values
            // are millisecond counts parsed back with Integer.valueOf.
            if(Integer.valueOf(juego.getMax_puntuacion()) > tiempoFinal){//si el tiempo guardado es mayor que el nuevo tiempo
                //actualizar la max_puntuacion con la nueva puntuacion del juego
                //guardo en la Base de Datos Local la puntuacion máxima y si se ha subido
                ActualizarPuntuacion(nom_juego, String.valueOf(tiempoFinal), puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                if(minutos<1){
                    if(tiempoDecimal.contains(",")){
                        int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                        pts_record.setText(String.valueOf(segundos)+tiempoDecimal.substring(num));
                    }else{
                        pts_record.setText(String.valueOf(segundos)+",00");
                    }
                }else{
                    if(segundos<10){
                        if(tiempoDecimal.contains(",")){
                            int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                            pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+tiempoDecimal.substring(num));
                        }else{
                            pts_record.setText(String.valueOf(minutos)+":0"+String.valueOf(segundos)+",00");
                        }
                    }else{
                        if(tiempoDecimal.contains(",")){
                            int num = Integer.valueOf(tiempoDecimal.lastIndexOf(","));
                            pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+tiempoDecimal.substring(num));
                        }else{
                            pts_record.setText(String.valueOf(minutos)+":"+String.valueOf(segundos)+",00");
                        }
                    }
                }
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }else{//si no la max_puntución se queda con el valor que tenía
                txtpts_max.setText(getString(R.string.mejor_tiempo));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                // The stored best is formatted the same way as the new time: "125400" gives 2
                // minutes, 5 seconds and "125,4", shown as "2:05,4".
                int minutos2 = (Integer.valueOf(juego.getMax_puntuacion()) / 1000) / 60;
                int segundos2 = Integer.valueOf(juego.getMax_puntuacion()) / 1000 - (minutos2 * 60);
                String tiempoDecimal2 = formatoDecimal.format(Double.valueOf(Double.valueOf(juego.getMax_puntuacion())/Double.valueOf(1000)));
                // A stored "0" is shown as "0" without decimals.
                if(juego.getMax_puntuacion().equals("0")){
                    pts_record.setText("0");
                }else{
                    if(minutos2<1){
                        if(tiempoDecimal2.contains(",")){
                            int num = Integer.valueOf(tiempoDecimal2.lastIndexOf(","));
                            pts_record.setText(String.valueOf(segundos2)+tiempoDecimal2.substring(num));
                        }else{
                            pts_record.setText(String.valueOf(segundos2)+",00");
                        }
                    }else{
                        if(segundos2<10){
                            if(tiempoDecimal2.contains(",")){
                                int num = Integer.valueOf(tiempoDecimal2.lastIndexOf(","));
                                pts_record.setText(String.valueOf(minutos2)+":0"+String.valueOf(segundos2)+tiempoDecimal2.substring(num));
                            }else{
                                pts_record.setText(String.valueOf(minutos2)+":0"+String.valueOf(segundos2)+",00");
                            }
                        }else{
                            if(tiempoDecimal2.contains(",")){
                                int num = Integer.valueOf(tiempoDecimal2.lastIndexOf(","));
                                pts_record.setText(String.valueOf(minutos2)+":"+String.valueOf(segundos2)+tiempoDecimal2.substring(num));
                            }else{
                                pts_record.setText(String.valueOf(minutos2)+":"+String.valueOf(segundos2)+",00");
                            }
                        }
                    }
                }
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Reset so that the next round's saved flag reflects only its own submission.
        puntuacionSubida=false;
    }

    /**
     * Submits tiempoFinal in milliseconds to the leaderboard for the current difficulty, where any
     * value other than 1 or 2 goes to the hard board. The flag is set without waiting for the
     * submission to finish.
     */
    private void subirPuntuacionPlayGame(){
        if(Dificultad==1){
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_puzzle_numbers_easy), tiempoFinal);
        }else if(Dificultad==2){
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_puzzle_numbers_medium), tiempoFinal);
        }else{
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_puzzle_numbers_hard), tiempoFinal);
        }
        puntuacionSubida=true;
    }

    //------------------------INICIO BASES DE DATOS LOCAL---------------------------------//
    //metodo que guarda la puntuacion máxima en caso de que esa puntuacion no exista
    public void guardarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida){
        // Inserts a new best-time row. The values are joined into the SQL text as quoted strings,
        // so the boolean is stored as "true" or "false", the form that recuperarPunt compares
        // against.
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = admin.getWritableDatabase();
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)" + "VALUES ('"+nom_juego+"','"+max_puntuacion+"','"+punt_subida+"')" );
        db.close();
    }

    //metodo para actualizar la puntuacion máxima en caso de que exista ya en la BB.DD
    public void ActualizarPuntuacion(String nom_juego, String max_puntuacion, boolean punt_subida){
        // Overwrites the best time and upload flag of every row with this game name.
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = admin.getWritableDatabase();
        db.execSQL("UPDATE puntuaciones SET max_punt='"+max_puntuacion+"',punt_subida='"+punt_subida+"'" + " WHERE nom_juego='"+nom_juego+"'");
        db.close();
    }

    //crear un juego para recuperar los datos de la bb.dd
    private Juego recuperarPunt(String nom_juego){
        // Starts as null so that a missing row reports no record.
        Juego juego = null;
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());
        SQLiteDatabase db = admin.getWritableDatabase();
        Cursor fila = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego='"+nom_juego+"'", null);
        // Reads columns by position (1 is the name, 2 the best time, 3 the upload flag) and skips
        // column 0. With several matching rows, the last one read wins.
        if (fila.moveToFirst()) {
            do {
                juego = new Juego();
                juego.setNom_juego(fila.getString(1));
                juego.setMax_puntuacion(fila.getString(2));
                juego.setPunt_subida(fila.getString(3).equals("true"));
            } while (fila.moveToNext());
        }
        db.close();//despues de añadirlo la cierro la bb.dd
        return juego;
    }
    //------------------------FIN BASES DE DATOS LOCAL-----------------------------------//

    private void resizeObjects(){
        // Sizes the menu and result views from the screen's pixel size at creation, and picks text
        // sizes by tier.
        int anchoPantalla=getPixelsWidth();
        int altoPantalla=getPixelsHeight();
        double pulgadas = getScreenInches();
        // Screens whose height is under 1.6 times their width, such as 1024x768, get only a 5 px
        // top margin on both panels.
        if((double)altoPantalla/anchoPantalla<1.6){//relaciones de aspecto
            //redimensionar y situar los Paneles
            RelativeLayout.LayoutParams rlPC = (RelativeLayout.LayoutParams) rlPanelCeldas.getLayoutParams();
            rlPC.setMargins(0,5,0,0); //left, top, right, bottom
            rlPanelCeldas.setLayoutParams(rlPC);
            RelativeLayout.LayoutParams rlPN = (RelativeLayout.LayoutParams) rlPanelNum.getLayoutParams();
            rlPN.setMargins(0,5,0,0); //left, top, right, bottom
            rlPanelNum.setLayoutParams(rlPN);
        }

        RelativeLayout rlBarra=(RelativeLayout)findViewById(R.id.rlbarraTiempoCNumeros);
        // The timer bar is a thirteenth of the height: 170 px at 2220.
        rlBarra.getLayoutParams().height=altoPantalla/13;

        final CheckBox fac = (CheckBox) findViewById(R.id.checkFacilCN);
        final CheckBox med = (CheckBox) findViewById(R.id.checkMedioCN);
        final CheckBox dif = (CheckBox) findViewById(R.id.checkDificilCN);

        fac.setTypeface(face);
        fac.setPaintFlags(fac.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        med.setTypeface(face);
        med.setPaintFlags(med.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        dif.setTypeface(face);
        dif.setPaintFlags(dif.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        //OBTENER LA ALTURA DEL BOTON PARA DESPUES AJUSTAR LOS DEMAS BOTONES
        btnEmpezar.getLayoutParams().width=(int)((anchoPantalla/4)*2.4);
        // The width is divided before scaling: at 1080 px, 1080/4 = 270, times 2.4 gives 648. The
        // height 1080/5.8 truncates to 186, and btnRanking later takes 99% of it.
        btnEmpezar.getLayoutParams().height = (int) (anchoPantalla / 5.8);

        RelativeLayout.LayoutParams chec = (RelativeLayout.LayoutParams) fac.getLayoutParams();
        // Adds a right margin of a fifteenth of the width to the easy checkbox, and a left margin
        // of a twenty-fifth of the width to the hard one.
        chec.setMargins(0,0,anchoPantalla/15,0); //left, top, right, bottom
        fac.setLayoutParams(chec);
        RelativeLayout.LayoutParams chec2 = (RelativeLayout.LayoutParams) dif.getLayoutParams();
        chec2.setMargins(anchoPantalla/25,0,0,0); //left, top, right, bottom
        dif.setLayoutParams(chec2);

        //redimensionar la imagen de la pizarra
        RelativeLayout rlPizarra=(RelativeLayout)findViewById(R.id.rlPizarra);
        // The board image and the result panel share one size, six sevenths of the width by two
        // fifths of the height: 924 x 888 px on a 1080x2220 screen.
        rlPizarra.getLayoutParams().width=(anchoPantalla / 7) * 6;
        rlPizarra.getLayoutParams().height=(altoPantalla / 5) * 2;
        //parecido con la layout final del juego
        rlJuegoFinalizado.getLayoutParams().width=(anchoPantalla / 7) * 6;
        rlJuegoFinalizado.getLayoutParams().height=(altoPantalla / 5) * 2;

        //redimensionar el scroll view es decir el panel de explicación
        if(!Premium.getPremium()){ //si no tengo la opcion premium
            // Without premium, the explanation gets a fixed height of 3.3 sixths of the screen: at
            // 2220 px that is 370 * 3.3 = 1221.
            ScrollExplic.getLayoutParams().height=(int)((altoPantalla / 6) * 3.3);
        }

        ImageView imgCuerdas = (ImageView)findViewById(R.id.cuerdas_pizarra);
        imgCuerdas.getLayoutParams().height=anchoPantalla/8;
        imgCuerdas.getLayoutParams().width=anchoPantalla/3;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        //tamaños de texto segun las pulgadas, la resolucion y la densidad de la pantalla
        if (pulgadas>6) {
            tvTime.setTextSize (TypedValue.COMPLEX_UNIT_SP, 24);
            txtTime.setTextSize (TypedValue.COMPLEX_UNIT_SP, 24);
            btnEmpezar.setTextSize (TypedValue.COMPLEX_UNIT_SP, 34);

            fac.setTextSize (TypedValue.COMPLEX_UNIT_SP, 25);
            med.setTextSize (TypedValue.COMPLEX_UNIT_SP, 25);
            dif.setTextSize (TypedValue.COMPLEX_UNIT_SP, 25);
            TiempoTot.setTextSize (TypedValue.COMPLEX_UNIT_SP, 42);
            DificultadElegida.setTextSize (TypedValue.COMPLEX_UNIT_SP, 42);
            NumCombinaciones.setTextSize (TypedValue.COMPLEX_UNIT_SP, 42);
            txtTiempoTot.setTextSize (TypedValue.COMPLEX_UNIT_SP, 42);
            txtDificultadElegida.setTextSize (TypedValue.COMPLEX_UNIT_SP, 42);
            txtNumCombinaciones.setTextSize (TypedValue.COMPLEX_UNIT_SP, 42);

            TextView txtexpli= (TextView)findViewById(R.id.explic_celdaNumeros);
            txtexpli.setTextSize (TypedValue.COMPLEX_UNIT_SP, 24);

            TextView txttitle= (TextView)findViewById(R.id.comojugar_celdaNumeros);
            txttitle.setTextSize (TypedValue.COMPLEX_UNIT_SP, 26);

            txtpts_max.setTextSize (TypedValue.COMPLEX_UNIT_SP, 30);
            pts_record.setTextSize (TypedValue.COMPLEX_UNIT_SP, 32);

        }else if((altoPantalla<1000 && metrics.densityDpi>=320)
                || (anchoPantalla<1000 && metrics.densityDpi>400)) {
            tvTime.setTextSize (TypedValue.COMPLEX_UNIT_SP, 10);
            txtTime.setTextSize (TypedValue.COMPLEX_UNIT_SP, 10);
            btnEmpezar.setTextSize (TypedValue.COMPLEX_UNIT_SP, 14);

            fac.setTextSize (TypedValue.COMPLEX_UNIT_SP, 9);
            med.setTextSize (TypedValue.COMPLEX_UNIT_SP, 9);
            dif.setTextSize (TypedValue.COMPLEX_UNIT_SP, 9);
            TiempoTot.setTextSize (TypedValue.COMPLEX_UNIT_SP, 18);
            DificultadElegida.setTextSize (TypedValue.COMPLEX_UNIT_SP, 18);
            NumCombinaciones.setTextSize (TypedValue.COMPLEX_UNIT_SP, 18);
            txtTiempoTot.setTextSize (TypedValue.COMPLEX_UNIT_SP, 18);
            txtDificultadElegida.setTextSize (TypedValue.COMPLEX_UNIT_SP, 18);
            txtNumCombinaciones.setTextSize (TypedValue.COMPLEX_UNIT_SP, 18);

            TextView txtexpli= (TextView)findViewById(R.id.explic_celdaNumeros);
            txtexpli.setTextSize (TypedValue.COMPLEX_UNIT_SP, 10);

            TextView txttitle= (TextView)findViewById(R.id.comojugar_celdaNumeros);
            txttitle.setTextSize (TypedValue.COMPLEX_UNIT_SP, 12);

            txtpts_max.setTextSize (TypedValue.COMPLEX_UNIT_SP, 14);
            pts_record.setTextSize (TypedValue.COMPLEX_UNIT_SP, 16);

        }else if(altoPantalla<800){//para pantallas pequeñas
            //situo el boton 5dp mas arriba si la altura es menor a 800 en resolución
            RelativeLayout.LayoutParams parametros = (RelativeLayout.LayoutParams) btnEmpezar.getLayoutParams();
            // Converts 5 dp to pixels with rounding: a density of 1.5 gives 8 px. The difficulty
            // row gets the same amount as a negative bottom margin.
            final float scale = getResources().getDisplayMetrics().density;
            int pixeles_top = (int) (5 * scale + 0.5f);
            parametros.setMargins(0, 0, 0, pixeles_top); //left, top, right, bottom
            btnEmpezar.setLayoutParams(parametros);
            RelativeLayout.LayoutParams parametros2 = (RelativeLayout.LayoutParams) rlDificultad.getLayoutParams();
            parametros2.setMargins(0,0,0,-pixeles_top); //left, top, right, bottom
            rlDificultad.setLayoutParams(parametros2);
        }

        // The ranking button takes 99% of the start button's height and a sixth of the screen
        // width.
        int alturaBoton=btnEmpezar.getLayoutParams().height;
        btnRanking.getLayoutParams().width=anchoPantalla/6;
        btnRanking.getLayoutParams().height=(int)(alturaBoton*0.99);
    }

    /**
     * Bound from the layout to the checkbox. The three handlers make the checkboxes act as one
     * exclusive choice and set Dificultad with its database key. A change takes effect at the next
     * startGame or score save, while the ranking button reads Dificultad when tapped.
     */
    public void checkedFacil(View view){
        final CheckBox fac = (CheckBox) findViewById(R.id.checkFacilCN);
        final CheckBox med = (CheckBox) findViewById(R.id.checkMedioCN);
        final CheckBox dif = (CheckBox) findViewById(R.id.checkDificilCN);
        fac.setChecked(true);
        med.setChecked(false);
        dif.setChecked(false);
        Dificultad=1;
        nom_juego = "logic_cnumeros_facil";
    }

    /**
     * Medium: the 3x4 grid, with the logic_cnumeros_medio key.
     */
    public void checkedMedio(View view){
        final CheckBox fac = (CheckBox) findViewById(R.id.checkFacilCN);
        final CheckBox med = (CheckBox) findViewById(R.id.checkMedioCN);
        final CheckBox dif = (CheckBox) findViewById(R.id.checkDificilCN);
        fac.setChecked(false);
        med.setChecked(true);
        dif.setChecked(false);
        Dificultad=2;
        nom_juego = "logic_cnumeros_medio";
    }

    /**
     * Hard: the 4x4 grid, with the logic_cnumeros_dificil key.
     */
    public void checkedDificil(View view){
        final CheckBox fac = (CheckBox) findViewById(R.id.checkFacilCN);
        final CheckBox med = (CheckBox) findViewById(R.id.checkMedioCN);
        final CheckBox dif = (CheckBox) findViewById(R.id.checkDificilCN);
        fac.setChecked(false);
        med.setChecked(false);
        dif.setChecked(true);
        Dificultad=3;
        nom_juego = "logic_cnumeros_dificil";
    }

    /**
     * Reads the default display size in pixels; crearPanel and resizeObjects base all their sizes
     * on these values.
     */
    private int getPixelsHeight(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    int getPixelsWidth(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Estimates the diagonal in inches from width/xdpi and height/ydpi. If a screen under 800 px
     * wide reports more than 6 inches, the estimate is redone using densityDpi for both axes; for
     * example, 480x800 at 240 dpi gives sqrt(2² + 3.33²) ≈ 3.9.
     */
    private double getScreenInches(){
        // Compute screen size
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double screenInches = Math.sqrt(Math.pow(dm.widthPixels/dm.xdpi,2)+Math.pow(dm.heightPixels/dm.ydpi,2));
        if(dm.widthPixels<800 && screenInches>6){//recalcular las pulgadas usando la densidad dpi
            int densidadDPI = dm.densityDpi;
            screenInches = Math.sqrt(Math.pow((double)dm.widthPixels/densidadDPI,2)+Math.pow((double)dm.heightPixels/densidadDPI,2));
        }
        return screenInches;
    }

    /**
     * Leaving also advances the ad counter: at 2 the interstitial is shown after 50 ms and the
     * counter is reset; otherwise it is incremented. The fade pair set after finish() animates the
     * exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!Premium.getPremium()){ //si no tengo la opcion premium
            if(JuegosJugados.getVariable()==2){
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Do something after 50ms
                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);//se pone 0 a esta variable
                    }
                }, 50);
            }else{
                int variable = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(variable+1);
            }
        }
        finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }
    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Moves the base forward by the time spent paused, so the chronometer resumes where it
     * stopped. If paused at 100000 ms and resumed at 130000 ms, the base advances by 30000 ms.
     */
    @Override
    protected void onResume(){
        super.onResume();
        tvTime.setBase(tvTime.getBase() + SystemClock.elapsedRealtime() - lastPause);
        tvTime.start();
    }

    @Override
    protected void onPause(){
        super.onPause();
        lastPause=SystemClock.elapsedRealtime();
        tvTime.stop();
    }
}
