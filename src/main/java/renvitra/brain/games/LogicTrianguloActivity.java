/*
 * Runs a triangular peg-solitaire game with fifteen holes in five rows, where the player removes
 * balls by jumping one ball over a neighbour into an empty hole. startGame resets state and calls
 * crearPanel, which builds one ImageView per hole; each view's click goes to comprobarMovimiento,
 * which applies a hard-coded jump table to the shared lists of empty and occupied holes, records
 * the move for a one-step undo, and asks juegoTerminado whether any jump is left. When none is,
 * finalizar stops the clock and, after a delay, mostrarPuntuacionFinal computes the score, submits
 * it to a Play Games leaderboard when signed in, and compares it with the best score kept in a
 * local SQLite table. Banner and interstitial ads are requested only for non-premium users, paced
 * by a shared games-played counter.
 */
package renvitra.brain.games;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import playgames.BaseGameActivity;

/**
 * Activity that owns the whole game screen: the board views, the clock, the end-of-game panel and
 * the record display. Game state lives only in fields and is rebuilt by startGame; onCreate does
 * not read anything back from savedInstanceState.
 */
public class LogicTrianguloActivity extends BaseGameActivity {

    private RelativeLayout rlPanelDeJuego;
    private Animation animBounce;
    /**
     * PtsFinales, Resultado and TiempoTot are only styled and sized in this class, while their
     * txt-prefixed counterparts receive the score, outcome and time in mostrarPuntuacionFinal.
     */
    private TextView PtsFinales,Resultado,TiempoTot,txtPtsFinales,txtResultado,txtTiempoTot;
    private TextView txtGameOver,txtpts_max,pts_record;
    private Chronometer txtTime;
    private Button btnEmpezar,btnRanking;
    private AdView adView;
    private InterstitialAd interstitial;
    private ImageView imgUndo;
    /**
     * PixelsWidth and PixelsHeight are the window size in pixels, read once in onCreate and used
     * for every size and margin. posAnt, posEliminado and posNueva hold the origin, jumped and
     * destination hole of the last move, or -1 when nothing is recorded; undoClicked uses them
     * directly as indexes into listaImagenesBolas.
     */
    private int PixelsWidth,PixelsHeight,posAnt,posEliminado,posNueva;
    /**
     * True only while the last move can still be reverted; it also decides which undo image is
     * shown.
     */
    private boolean undoEnabled;
    /**
     * Tag of the currently selected ball, or the empty string when none is selected; the selection
     * and move logic test it against the literal "".
     */
    private String bolaSeleccionada;
    private Typeface face,faceTiza;
    /**
     * Tags, as decimal strings, of the holes that are empty. Together with bolasEnPanel it splits
     * the fifteen tags 0 to 14 between empty and occupied; each successful jump moves two tags
     * into this list and one out. Strings are used so that remove() matches by value instead of by
     * index.
     */
    private ArrayList<String> huecosVacios;
    /**
     * Tags of the holes that hold a ball; its size is the ball count used for win detection and
     * for the score.
     */
    private ArrayList<String> bolasEnPanel;
    /**
     * One ImageView per hole in tag order, so the view for tag n is always at index n; the move
     * code and undo rely on that to reach a hole by its number.
     */
    private ArrayList<ImageView> listaImagenesBolas;
    private RelativeLayout rlJuegoFinalizado;
    private ScrollView ScrollExplic;
    private SharedPreferences prefs;
    private TextView tvTime;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private final String LOCATION_PATH2 = "fonts/Crayon_Crumble.ttf";
    /**
     * Key of this game's row in the puntuaciones table.
     */
    private String nom_juego="logic_triangulo";
    /**
     * Play time in milliseconds, measured against the chronometer base when the game ends.
     */
    private long tiempoFinal=0;
    /**
     * Whether the current score was submitted to the leaderboard; it is written into the score row
     * and reset after each result screen.
     */
    private boolean puntuacionSubida=false;
    /**
     * btnEmpezarXposition keeps the start button's first measured left edge, with 0 meaning not
     * captured yet.
     */
    private int contPuntos=0,btnEmpezarXposition=0;
    /**
     * Set once a Play Games session is seen and never cleared, so the ranking button keeps
     * appearing on later result screens even without a fresh check.
     */
    private boolean logueado=false;

    /**
     * RC_UNUSED is passed as the request code when the leaderboard screen is opened.
     */
    final int RC_RESOLVE = 5000, RC_UNUSED = 5001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views, applies fonts and shadows, sizes everything from the screen size and
        // then sets up ads for non-premium users; no board exists until startGame runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic_triangulo);


        prefs = PreferenceManager.getDefaultSharedPreferences(LogicTrianguloActivity.this);

        // The Google_play preference defaults to true; only an explicit false sets the game
        // helper's automatic sign-in attempts to zero.
        boolean val = prefs.getBoolean("Google_play", true);

        if (val == false) {
            getGameHelper().setMaxAutoSignInAttempts(0);
        }

        // One bounce animation shared by the game-over text and the result panel.
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);

        face = Typeface.createFromAsset(getAssets(), LOCATION_PATH);
        faceTiza = Typeface.createFromAsset(getAssets(), LOCATION_PATH2);

        btnEmpezar = (Button) findViewById(R.id.btnEmpezar);
        btnEmpezar.setTypeface(face);
        btnEmpezar.setPaintFlags(btnEmpezar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        // Shadow radius and offsets scale with the text size: 7% of a 60 px label is 4.2,
        // truncated to 4 px.
        int sizeSombra=(int)(btnEmpezar.getTextSize()*0.07);
        btnEmpezar.setShadowLayer(sizeSombra, sizeSombra, sizeSombra, Color.BLACK);

        tvTime =(TextView) findViewById(R.id.time);
        tvTime.setTypeface(face);
        tvTime.setPaintFlags(tvTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        // The timer label uses 5% instead, and the same value is reused for the chronometer so
        // both share one shadow.
        sizeSombra=(int)(tvTime.getTextSize()*0.05);
        tvTime.setShadowLayer(sizeSombra, sizeSombra, sizeSombra, Color.BLACK);


        txtTime = (Chronometer) findViewById(R.id.txttime);
        txtTime.setTypeface(face);
        txtTime.setPaintFlags(txtTime.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        txtTime.setShadowLayer(sizeSombra, sizeSombra, sizeSombra, Color.BLACK);

        // Read before resizeObjects and crearPanel, which derive every size and margin from these
        // two values.
        PixelsHeight=getPixelsHeight();
        PixelsWidth=getPixelsWidth();

        ScrollExplic=(ScrollView)findViewById(R.id.scrollExplic);
        TextView explic=(TextView)findViewById(R.id.explic_logicTriangulo);
        explic.setTypeface(face);
        explic.setPaintFlags(explic.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        TextView comojugar=(TextView)findViewById(R.id.comojugar);
        comojugar.setTypeface(face);
        comojugar.setPaintFlags(comojugar.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        txtpts_max=(TextView)findViewById(R.id.txtpts_max);
        txtpts_max.setTypeface(face);
        txtpts_max.setPaintFlags(txtpts_max.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        pts_record=(TextView)findViewById(R.id.pts_record);
        pts_record.setTypeface(face);
        pts_record.setPaintFlags(pts_record.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);

        btnRanking=(Button)findViewById(R.id.btnRanking);

        rlPanelDeJuego=(RelativeLayout)findViewById(R.id.rlPanelDeJuego);
        final RelativeLayout.LayoutParams paramsJuego = (RelativeLayout.LayoutParams)rlPanelDeJuego.getLayoutParams();
        // Pushes the board 25 dp down from its layout position, converted with dpToPx.
        paramsJuego.setMargins(0, dpToPx(25), 0, 0);
        rlPanelDeJuego.setLayoutParams(paramsJuego);

        txtGameOver=(TextView)findViewById(R.id.txtGameOver);
        txtGameOver.setTypeface(face);

        imgUndo=(ImageView)findViewById(R.id.imgUndo);
        // The undo button is square, one eighth of the screen width: 135 px on a 1080 px wide
        // screen.
        imgUndo.getLayoutParams().width = PixelsWidth/8;
        imgUndo.getLayoutParams().height = PixelsWidth/8;
        final RelativeLayout.LayoutParams paramsUndo = (RelativeLayout.LayoutParams)imgUndo.getLayoutParams();
        paramsUndo.setMargins(dpToPx(25), 0, 0, 0);
        imgUndo.setLayoutParams(paramsUndo);


        rlJuegoFinalizado=(RelativeLayout)findViewById(R.id.rlJuegoFinalizado);

        PtsFinales = (TextView)findViewById(R.id.PtsFinales);
        PtsFinales.setTypeface(faceTiza);

        Resultado = (TextView)findViewById(R.id.Resultado);
        Resultado.setTypeface(faceTiza);

        TiempoTot = (TextView)findViewById(R.id.TiempoTot);
        TiempoTot.setTypeface(faceTiza);

        txtPtsFinales = (TextView)findViewById(R.id.txtPtsFinales);
        txtPtsFinales.setTypeface(faceTiza);

        txtResultado = (TextView)findViewById(R.id.txtResultado);
        txtResultado.setTypeface(faceTiza);

        txtTiempoTot = (TextView)findViewById(R.id.txtTiempoTot);
        txtTiempoTot.setTypeface(faceTiza);

        // Runs after every view field above is assigned, because it resizes and restyles those
        // views.
        resizeObjects();

        // Premium users get no ads at all; for others the SDK is initialised before any ad is
        // requested.
        if(!Premium.getPremium() ) {
            MobileAds.initialize(LogicTrianguloActivity.this, getString(R.string.admob_app_id));

            try {
                // Any exception while loading the banner is swallowed so the game screen still
                // opens.
                cargarAnuncio();
            } catch (Exception e) {
            }

            // The interstitial is pre-loaded only when the shared counter is at 2, the same value
            // at which finalizar and onBackPressed try to show it.
            if (JuegosJugados.getVariable() == 2)
                try {
                    AnuncioPantallaCompleta();
                } catch (Exception e) {
                }
        }
    }


    /*
   * Proceso que carga el anuncio
   *
   */
    private void cargarAnuncio() {
        // The banner request is personalised only when the personalizedAds preference is exactly
        // "si"; a missing preference or any other value sends the npa=1 extra, which asks AdMob
        // for non-personalised ads.
        adView = (AdView) this.findViewById(R.id.ad_view);
        AdRequest adRequest;
        if(prefs.getString("personalizedAds", "").toString().equals("si")) {
            adRequest = new AdRequest.Builder()
                    .build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        adView.loadAd(adRequest);

    }


    /*
   * Proceso que carga el anuncio a pantalla completa
   *
   */
    private void AnuncioPantallaCompleta(){

        //marca como logueado si hay sesión iniciada en Google Play
        if(!logueado) {
            // Besides loading the ad, this records whether a Play Games session exists, feeding
            // the logueado flag used by the result screen. A new InterstitialAd is created on
            // every call, so a later call replaces the field's earlier ad.
            if (isSignedIn()) {
                logueado=true;
            }
        }

        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adUnitIdInterstitial));

        // Create ad request.
        AdRequest adRequest;
        // Same consent rule as the banner: anything other than "si" adds the npa=1 extra.
        if(prefs.getString("personalizedAds", "").toString().equals("si")) {
            adRequest = new AdRequest.Builder()
                    .build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

    }

    private void mostrarAnuncioInterstitial(){

        try{
            // Shows the interstitial only if it finished loading; the catch also covers a null
            // interstitial, which is the case whenever AnuncioPantallaCompleta has not run in this
            // activity, as for premium users.
            if (interstitial.isLoaded())
                interstitial.show();
        }catch(Exception ex) {
        }

    }


    /**
     * Resets score, time and undo state, hides the menu and results, builds a fresh board and
     * restarts the chronometer from now. It must run before any ball can be tapped, since
     * crearPanel creates the lists the click handlers use.
     */
    public void startGame(View view) {

        // A new interstitial is requested for each game while the counter is at 2, so one can be
        // ready when finalizar shows it.
        if (!Premium.getPremium() && JuegosJugados.getVariable() == 2)
            AnuncioPantallaCompleta();

        // Score and time are cleared so nothing from the last game reaches the next result screen.
        tiempoFinal=0;
        contPuntos=0;

        // Nothing can be undone at the start, so the undo image starts disabled and the stored
        // move is cleared to -1.
        undoEnabled=false;
        posAnt=-1;
        posEliminado=-1;
        posNueva=-1;
        imgUndo.setImageResource(R.drawable.undo_disabled);
        imgUndo.setVisibility(View.VISIBLE);

        // Stops any bounce left over from the previous game-over text.
        txtGameOver.clearAnimation();

        txtpts_max.setVisibility(View.GONE);
        pts_record.setVisibility(View.GONE);

        tvTime.setVisibility(View.VISIBLE);
        txtTime.setVisibility(View.VISIBLE);

        rlJuegoFinalizado.clearAnimation();
        // Clears the bounce still attached from the last result screen before hiding the panel.
        rlJuegoFinalizado.setVisibility(View.GONE);

        ScrollExplic.setVisibility(View.GONE);

        btnEmpezar.setVisibility(View.GONE);
        btnRanking.setVisibility(View.GONE);

        // The board is shown before its balls exist; crearPanel appends the new ball views to this
        // layout.
        rlPanelDeJuego.setVisibility(View.VISIBLE);
        crearPanel();

        // Setting the base to the current elapsedRealtime makes the chronometer count from zero;
        // finalizar measures the play time against this same base.
        txtTime.setBase(SystemClock.elapsedRealtime());
        txtTime.start();
    }


    /**
     * Draws the triangle image and adds fifteen ImageViews in five rows, bottom row first: row a
     * holds 5-a holes, so tags 0-4 form the bottom row, 5-8, 9-11 and 12-13 the next ones, and 14
     * the apex. Every hole gets a view, empty or not, so empty holes stay clickable as jump
     * targets.
     */
    private void crearPanel() {

        // New lists for each game, so no state carries over from the previous board; the old ball
        // views are taken off the layout by mostrarPuntuacionFinal.
        listaImagenesBolas=new ArrayList<ImageView>();
        huecosVacios=new ArrayList<String>();
        bolasEnPanel=new ArrayList<String>();
        bolaSeleccionada="";

        //coge una posición aleatoria como hueco vacío inicial
        Random random = new Random();
        // nextInt(15) gives 0 to 14, so any of the fifteen holes, corner or inner, may start
        // empty, leaving fourteen balls.
        int huecoVacio=random.nextInt(15);
        huecosVacios.add(String.valueOf(huecoVacio));

        ImageView imgTriangulo=(ImageView)findViewById(R.id.imgTrianguloJuego);
        Bitmap bitmapTriangulo=null;
        try {
            bitmapTriangulo=readAssetsBitmap("triangulo_logic_solitario.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset fails to load, the exception is only printed and the triangle shows no
        // image.
        imgTriangulo.setImageBitmap(bitmapTriangulo);

        // The triangle is square, 95% of the screen width: 1026 px on a 1080 px screen.
        int anchoTriangulo=(int)(PixelsWidth*0.95);
        int altoTriangulo=(int)(PixelsWidth*0.95);

        //Amplia el triangulo al ancho y alto calculados
        imgTriangulo.getLayoutParams().height = anchoTriangulo;
        imgTriangulo.getLayoutParams().width = altoTriangulo;

        // Ball size is 13% of the width, 140 px on 1080. separacion, the step between neighbours
        // in the bottom row, is 1.2 ball widths (168 px) and is computed before the small-screen
        // adjustment below, so that adjustment enlarges only the balls.
        int anchoBola=(int)(PixelsWidth*0.13);
        int altoBola=(int)(PixelsWidth*0.13);
        int separacion=(int)(anchoBola*1.20);

        // Below 1000 px width the balls grow to 13.2% of the width; 720 px gives 95 px instead of
        // 93.
        if(PixelsWidth<1000){
            anchoBola=(int)(PixelsWidth*0.132);
            altoBola=(int)(PixelsWidth*0.132);
        }

        // contador numbers the holes in creation order and becomes each view's tag, which is also
        // its index in listaImagenesBolas.
        int contador=0;
        for (int a = 0; a < 5; a++) {

            for(int i = 0; i< 5-a; i++) {

                ImageView imgBola = new ImageView(this);

                // Only the randomly chosen hole starts empty: it gets no drawable and is left out
                // of bolasEnPanel.
                if(huecosVacios.contains(String.valueOf(contador))){
                    imgBola.setImageDrawable(null);
                }else {
                    Bitmap bitmapBola = null;
                    try {
                        bitmapBola = readAssetsBitmap("bola.png");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    imgBola.setImageBitmap(bitmapBola);
                    bolasEnPanel.add(String.valueOf(contador));
                }

                // The tag is the String object itself; the click handler reads it back with
                // toString(), which returns that same object.
                imgBola.setTag(String.valueOf(contador));
                contador++;

                //Amplia la bola
                RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Each row has its own left offset, vertical position and ball scale (100%, 99%,
                // 98%, 97%, 96%) to follow the narrowing triangle. For row 0 on a 1080 px screen:
                // left = (1080-1026)/2 + 1026/12.8 + i*168 = 27 + 80 + i*168, and top = 1026 -
                // 1026/2.3 = 1026 - 446 = 580.
                if(a==0){

                    params.setMargins(  ((PixelsWidth-anchoTriangulo)/2)+ (int) (anchoTriangulo/12.8)+(i * (separacion)), altoTriangulo - (int) (altoTriangulo/2.3), 0, 0);
                    imgBola.setLayoutParams(params);
                    imgBola.getLayoutParams().width = anchoBola;
                    imgBola.getLayoutParams().height = altoBola;

                }else if(a==1){
                    // From row 1 upward the step is recomputed from the row's reduced ball size
                    // times 1.17 and keeps that value for the remaining holes of the row.
                    separacion=(int)((anchoBola*0.99)*1.17);
                    params.setMargins(  ((PixelsWidth-anchoTriangulo)/2)+ (int) (anchoTriangulo/5.8)+(i * (separacion)), altoTriangulo - (int) (altoTriangulo/1.86), 0, 0);
                    imgBola.setLayoutParams(params);
                    imgBola.getLayoutParams().width = (int)(anchoBola*0.99);
                    imgBola.getLayoutParams().height = (int)(altoBola*0.99);

                }else if(a==2){
                    separacion=(int)((anchoBola*0.98)*1.17);
                    params.setMargins(  ((PixelsWidth-anchoTriangulo)/2)+ (int) (anchoTriangulo/4.01)+(i * (separacion)), altoTriangulo - (int) (altoTriangulo/1.57), 0, 0);
                    imgBola.setLayoutParams(params);
                    imgBola.getLayoutParams().width = (int)(anchoBola*0.98);
                    imgBola.getLayoutParams().height = (int)(altoBola*0.98);

                }else if(a==3){
                    separacion=(int)((anchoBola*0.97)*1.17);
                    params.setMargins(  ((PixelsWidth-anchoTriangulo)/2)+ (int) (anchoTriangulo/3.01)+(i * (separacion)), altoTriangulo - (int) (altoTriangulo/1.36), 0, 0);
                    imgBola.setLayoutParams(params);
                    imgBola.getLayoutParams().width = (int)(anchoBola*0.97);
                    imgBola.getLayoutParams().height = (int)(altoBola*0.97);

                }else if(a==4){
                    // The apex row has a single hole, so no step is needed; its top is 1026 -
                    // 1026/1.2 = 1026 - 855 = 171 px on a 1080 px screen.
                    params.setMargins(  ((PixelsWidth-anchoTriangulo)/2)+ (int) (anchoTriangulo/2.44), altoTriangulo - (int) (altoTriangulo/1.2), 0, 0);
                    imgBola.setLayoutParams(params);
                    imgBola.getLayoutParams().width = (int)(anchoBola*0.96);
                    imgBola.getLayoutParams().height = (int)(altoBola*0.96);
                }

                // The selected state marks the one ball picked as the jumper.
                imgBola.setSelected(false);
                imgBola.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping an empty hole is treated as a jump target for the currently
                        // selected ball.
                        if(huecosVacios.contains(v.getTag().toString())) {
                            comprobarMovimiento(v.getTag().toString());

                        }else {

                            // A ball can be picked or dropped only when nothing is selected or
                            // when it is the selected ball itself; tapping a different ball while
                            // one is selected does nothing. The reference comparison matches
                            // because bolaSeleccionada holds the same tag object as the view.
                            if(bolaSeleccionada==v.getTag().toString() || bolaSeleccionada=="") {
                                // Selection is shown by swapping between bola.png and
                                // bola_selected.png, both decoded from assets again on each tap.
                                if (v.isSelected()) {
                                    //desselecciona la bola
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = readAssetsBitmap("bola.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    ((ImageView) v).setImageBitmap(bitmap);

                                    v.setSelected(false);
                                    bolaSeleccionada = "";


                                } else {
                                    //selecciona la bola
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = readAssetsBitmap("bola_selected.png");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    ((ImageView) v).setImageBitmap(bitmap);

                                    v.setSelected(true);
                                    bolaSeleccionada = v.getTag().toString();
                                }
                            }
                         }
                    }
                });

                // Adding in the same order as contador keeps list index equal to tag.
                listaImagenesBolas.add(imgBola);
                rlPanelDeJuego.addView(imgBola);
            }

        }

    }


    /**
     * Handles a tap on the empty hole posNuevaTag. For the selected ball it looks up the
     * hard-coded jumps from that hole; a jump is made only if the target is one of them and the
     * hole in between still holds a ball. A jump clears the origin and jumped views, draws a ball
     * at the target, updates both lists and stores the move for undo; then the end-of-game check
     * runs.
     */
    private void comprobarMovimiento(String posNuevaTag){

        boolean seHaMovido=false;
        // posAnt is overwritten as soon as a branch is entered, before the jump is validated, so
        // the old value is kept here and put back if no jump is made; otherwise a failed tap would
        // leave posAnt naming a ball that never moved.
        int posAntPrevio=posAnt;

        // With no ball selected, a tap on an empty hole does nothing.
        if(bolaSeleccionada!="") {

            // The ball at 0, the bottom-left corner, can jump right over 1 to 2 or up the left
            // edge over 5 to 9.
            if (bolaSeleccionada.equals("0")) {

                posAnt=0;

                if (posNuevaTag.equals("2")) {
                    // The target is known to be empty because this method is only called for tags
                    // in huecosVacios; the remaining condition is that the jumped hole is
                    // occupied.
                    if (!huecosVacios.contains("1")) {
                        // The jumped ball and the jumper are cleared, and the jumper loses its
                        // selection so a later tap starts from no selection.
                        listaImagenesBolas.get(1).setImageDrawable(null);
                        listaImagenesBolas.get(0).setImageDrawable(null);
                        listaImagenesBolas.get(0).setSelected(false);
                        bolaSeleccionada = "";
                        // posEliminado and posNueva are set only when the jump succeeds; together
                        // with posAnt they let undoClicked put the balls back.
                        posEliminado=1;
                        posNueva=2;

                        // The target gets the plain ball image, not the selected one, so no ball
                        // is selected after a move.
                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(2).setImageBitmap(bitmap);

                        // Origin and jumped holes become empty and the target becomes occupied:
                        // one more hole and one fewer ball per move, starting from one hole and
                        // fourteen balls.
                        huecosVacios.add("0");
                        huecosVacios.add("1");
                        huecosVacios.remove("2");

                        bolasEnPanel.remove("0");
                        bolasEnPanel.remove("1");
                        bolasEnPanel.add("2");

                        seHaMovido = true;
                    }

                } else if (posNuevaTag.equals("9")) {
                    // Same steps for the jump up the left edge from 0 over 5 to 9.
                    if (!huecosVacios.contains("5")) {
                        listaImagenesBolas.get(5).setImageDrawable(null);
                        listaImagenesBolas.get(0).setImageDrawable(null);
                        listaImagenesBolas.get(0).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=5;
                        posNueva=9;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(9).setImageBitmap(bitmap);

                        huecosVacios.add("0");
                        huecosVacios.add("5");
                        huecosVacios.remove("9");

                        bolasEnPanel.remove("0");
                        bolasEnPanel.remove("5");
                        bolasEnPanel.add("9");

                        seHaMovido = true;
                    }

                }
            }else if (bolaSeleccionada.equals("1")) {

                // The ball at 1 jumps right over 2 to 3 or up-right over 6 to 10; a leftward jump
                // would leave the board.
                posAnt=1;

                if (posNuevaTag.equals("3")) {
                    if (!huecosVacios.contains("2")) {
                        listaImagenesBolas.get(2).setImageDrawable(null);
                        listaImagenesBolas.get(1).setImageDrawable(null);
                        listaImagenesBolas.get(1).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=2;
                        posNueva=3;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(3).setImageBitmap(bitmap);

                        huecosVacios.add("1");
                        huecosVacios.add("2");
                        huecosVacios.remove("3");

                        bolasEnPanel.remove("1");
                        bolasEnPanel.remove("2");
                        bolasEnPanel.add("3");

                        seHaMovido = true;
                    }

                } else if (posNuevaTag.equals("10")) {
                    if (!huecosVacios.contains("6")) {
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(1).setImageDrawable(null);
                        listaImagenesBolas.get(1).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=6;
                        posNueva=10;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(10).setImageBitmap(bitmap);

                        huecosVacios.add("1");
                        huecosVacios.add("6");
                        huecosVacios.remove("10");

                        bolasEnPanel.remove("1");
                        bolasEnPanel.remove("6");
                        bolasEnPanel.add("10");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("2")) {

                // The ball at 2, in the middle of the bottom row, has four jumps: left over 1 to
                // 0, right over 3 to 4, up-left over 6 to 9 and up-right over 7 to 11.
                posAnt=2;

                if (posNuevaTag.equals("0")) {
                    if (!huecosVacios.contains("1")) {
                        listaImagenesBolas.get(1).setImageDrawable(null);
                        listaImagenesBolas.get(2).setImageDrawable(null);
                        listaImagenesBolas.get(2).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=1;
                        posNueva=0;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(0).setImageBitmap(bitmap);

                        huecosVacios.add("2");
                        huecosVacios.add("1");
                        huecosVacios.remove("0");

                        bolasEnPanel.remove("2");
                        bolasEnPanel.remove("1");
                        bolasEnPanel.add("0");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("4")) {
                    if (!huecosVacios.contains("3")) {
                        listaImagenesBolas.get(3).setImageDrawable(null);
                        listaImagenesBolas.get(2).setImageDrawable(null);
                        listaImagenesBolas.get(2).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=3;
                        posNueva=4;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(4).setImageBitmap(bitmap);

                        huecosVacios.add("2");
                        huecosVacios.add("3");
                        huecosVacios.remove("4");

                        bolasEnPanel.remove("2");
                        bolasEnPanel.remove("3");
                        bolasEnPanel.add("4");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("9")) {
                    if (!huecosVacios.contains("6")) {
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(2).setImageDrawable(null);
                        listaImagenesBolas.get(2).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=6;
                        posNueva=9;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(9).setImageBitmap(bitmap);

                        huecosVacios.add("2");
                        huecosVacios.add("6");
                        huecosVacios.remove("9");

                        bolasEnPanel.remove("2");
                        bolasEnPanel.remove("6");
                        bolasEnPanel.add("9");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("11")) {
                    if (!huecosVacios.contains("7")) {
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(2).setImageDrawable(null);
                        listaImagenesBolas.get(2).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=7;
                        posNueva=11;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(11).setImageBitmap(bitmap);

                        huecosVacios.add("2");
                        huecosVacios.add("7");
                        huecosVacios.remove("11");

                        bolasEnPanel.remove("2");
                        bolasEnPanel.remove("7");
                        bolasEnPanel.add("11");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("3")) {

                // The ball at 3 jumps left over 2 to 1 or up-left over 7 to 10.
                posAnt=3;

                if (posNuevaTag.equals("1")) {
                    if (!huecosVacios.contains("2")) {
                        listaImagenesBolas.get(2).setImageDrawable(null);
                        listaImagenesBolas.get(3).setImageDrawable(null);
                        listaImagenesBolas.get(3).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=2;
                        posNueva=1;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(1).setImageBitmap(bitmap);

                        huecosVacios.add("3");
                        huecosVacios.add("2");
                        huecosVacios.remove("1");

                        bolasEnPanel.remove("3");
                        bolasEnPanel.remove("2");
                        bolasEnPanel.add("1");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("10")) {
                    if (!huecosVacios.contains("7")) {
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(3).setImageDrawable(null);
                        listaImagenesBolas.get(3).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=7;
                        posNueva=10;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(10).setImageBitmap(bitmap);

                        huecosVacios.add("3");
                        huecosVacios.add("7");
                        huecosVacios.remove("10");

                        bolasEnPanel.remove("3");
                        bolasEnPanel.remove("7");
                        bolasEnPanel.add("10");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("4")) {

                // The ball at 4, the bottom-right corner, jumps left over 3 to 2 or up the right
                // edge over 8 to 11.
                posAnt=4;

                if (posNuevaTag.equals("2")) {
                    if (!huecosVacios.contains("3")) {
                        listaImagenesBolas.get(3).setImageDrawable(null);
                        listaImagenesBolas.get(4).setImageDrawable(null);
                        listaImagenesBolas.get(4).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=3;
                        posNueva=2;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(2).setImageBitmap(bitmap);

                        huecosVacios.add("4");
                        huecosVacios.add("3");
                        huecosVacios.remove("2");

                        bolasEnPanel.remove("4");
                        bolasEnPanel.remove("3");
                        bolasEnPanel.add("2");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("11")) {
                    if (!huecosVacios.contains("8")) {
                        listaImagenesBolas.get(8).setImageDrawable(null);
                        listaImagenesBolas.get(4).setImageDrawable(null);
                        listaImagenesBolas.get(4).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=8;
                        posNueva=11;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(11).setImageBitmap(bitmap);

                        huecosVacios.add("4");
                        huecosVacios.add("8");
                        huecosVacios.remove("11");

                        bolasEnPanel.remove("4");
                        bolasEnPanel.remove("8");
                        bolasEnPanel.add("11");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("5")) {

                // The ball at 5 jumps right along its row over 6 to 7 or up the left edge over 9
                // to 12.
                posAnt=5;

                if (posNuevaTag.equals("7")) {
                    if (!huecosVacios.contains("6")) {
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(5).setImageDrawable(null);
                        listaImagenesBolas.get(5).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=6;
                        posNueva=7;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(7).setImageBitmap(bitmap);

                        huecosVacios.add("5");
                        huecosVacios.add("6");
                        huecosVacios.remove("7");

                        bolasEnPanel.remove("5");
                        bolasEnPanel.remove("6");
                        bolasEnPanel.add("7");

                        seHaMovido = true;
                    }
                }
                else if (posNuevaTag.equals("12")) {
                    if (!huecosVacios.contains("9")) {
                        listaImagenesBolas.get(9).setImageDrawable(null);
                        listaImagenesBolas.get(5).setImageDrawable(null);
                        listaImagenesBolas.get(5).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=9;
                        posNueva=12;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(12).setImageBitmap(bitmap);

                        huecosVacios.add("5");
                        huecosVacios.add("9");
                        huecosVacios.remove("12");

                        bolasEnPanel.remove("5");
                        bolasEnPanel.remove("9");
                        bolasEnPanel.add("12");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("6")) {


                // The ball at 6 jumps right over 7 to 8 or up-right over 10 to 13.
                posAnt=6;

                if (posNuevaTag.equals("8")) {
                    if (!huecosVacios.contains("7")) {
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(6).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=7;
                        posNueva=8;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(8).setImageBitmap(bitmap);

                        huecosVacios.add("6");
                        huecosVacios.add("7");
                        huecosVacios.remove("8");

                        bolasEnPanel.remove("6");
                        bolasEnPanel.remove("7");
                        bolasEnPanel.add("8");

                        seHaMovido = true;
                    }
                }
                else if (posNuevaTag.equals("13")) {
                    if (!huecosVacios.contains("10")) {
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(6).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=10;
                        posNueva=13;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(13).setImageBitmap(bitmap);

                        huecosVacios.add("6");
                        huecosVacios.add("10");
                        huecosVacios.remove("13");

                        bolasEnPanel.remove("6");
                        bolasEnPanel.remove("10");
                        bolasEnPanel.add("13");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("7")) {

                // The ball at 7 jumps left over 6 to 5 or up-left over 10 to 12.
                posAnt=7;

                if (posNuevaTag.equals("5")) {
                    if (!huecosVacios.contains("6")) {
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(7).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=6;
                        posNueva=5;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(5).setImageBitmap(bitmap);

                        huecosVacios.add("7");
                        huecosVacios.add("6");
                        huecosVacios.remove("5");

                        bolasEnPanel.remove("7");
                        bolasEnPanel.remove("6");
                        bolasEnPanel.add("5");

                        seHaMovido = true;
                    }
                }
                else if (posNuevaTag.equals("12")) {
                    if (!huecosVacios.contains("10")) {
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(7).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=10;
                        posNueva=12;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(12).setImageBitmap(bitmap);

                        huecosVacios.add("7");
                        huecosVacios.add("10");
                        huecosVacios.remove("12");

                        bolasEnPanel.remove("7");
                        bolasEnPanel.remove("10");
                        bolasEnPanel.add("12");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("8")) {

                // The ball at 8, right end of row 1, jumps left over 7 to 6 or up the right edge
                // over 11 to 13.
                posAnt=8;

                if (posNuevaTag.equals("6")) {
                    if (!huecosVacios.contains("7")) {
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(8).setImageDrawable(null);
                        listaImagenesBolas.get(8).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=7;
                        posNueva=6;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(6).setImageBitmap(bitmap);

                        huecosVacios.add("8");
                        huecosVacios.add("7");
                        huecosVacios.remove("6");

                        bolasEnPanel.remove("8");
                        bolasEnPanel.remove("7");
                        bolasEnPanel.add("6");

                        seHaMovido = true;
                    }
                }
                else if (posNuevaTag.equals("13")) {
                    if (!huecosVacios.contains("11")) {
                        listaImagenesBolas.get(11).setImageDrawable(null);
                        listaImagenesBolas.get(8).setImageDrawable(null);
                        listaImagenesBolas.get(8).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=11;
                        posNueva=13;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(13).setImageBitmap(bitmap);

                        huecosVacios.add("8");
                        huecosVacios.add("11");
                        huecosVacios.remove("13");

                        bolasEnPanel.remove("8");
                        bolasEnPanel.remove("11");
                        bolasEnPanel.add("13");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("9")) {

                // The ball at 9, left end of row 2, has four jumps: down the left edge over 5 to
                // 0, down-right over 6 to 2, right over 10 to 11, and up the left edge over 12 to
                // the apex 14.
                posAnt=9;

                if (posNuevaTag.equals("0")) {
                    if (!huecosVacios.contains("5")) {
                        listaImagenesBolas.get(5).setImageDrawable(null);
                        listaImagenesBolas.get(9).setImageDrawable(null);
                        listaImagenesBolas.get(9).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=5;
                        posNueva=0;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(0).setImageBitmap(bitmap);

                        huecosVacios.add("9");
                        huecosVacios.add("5");
                        huecosVacios.remove("0");

                        bolasEnPanel.remove("9");
                        bolasEnPanel.remove("5");
                        bolasEnPanel.add("0");

                        seHaMovido = true;
                    }
                }else if (posNuevaTag.equals("2")) {
                    if (!huecosVacios.contains("6")) {
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(9).setImageDrawable(null);
                        listaImagenesBolas.get(9).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=6;
                        posNueva=2;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(2).setImageBitmap(bitmap);

                        huecosVacios.add("9");
                        huecosVacios.add("6");
                        huecosVacios.remove("2");

                        bolasEnPanel.remove("9");
                        bolasEnPanel.remove("6");
                        bolasEnPanel.add("2");

                        seHaMovido = true;
                    }
                }
                else if (posNuevaTag.toString().equals("11")) {
                    if (!huecosVacios.contains("10")) {
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(9).setImageDrawable(null);
                        listaImagenesBolas.get(9).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=10;
                        posNueva=11;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(11).setImageBitmap(bitmap);

                        huecosVacios.add("9");
                        huecosVacios.add("10");
                        huecosVacios.remove("11");

                        bolasEnPanel.remove("9");
                        bolasEnPanel.remove("10");
                        bolasEnPanel.add("11");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("14")) {
                    if (!huecosVacios.contains("12")) {
                        listaImagenesBolas.get(12).setImageDrawable(null);
                        listaImagenesBolas.get(9).setImageDrawable(null);
                        listaImagenesBolas.get(9).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=12;
                        posNueva=14;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(14).setImageBitmap(bitmap);

                        huecosVacios.add("9");
                        huecosVacios.add("12");
                        huecosVacios.remove("14");

                        bolasEnPanel.remove("9");
                        bolasEnPanel.remove("12");
                        bolasEnPanel.add("14");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("10")) {

                // The ball at 10, in the middle of row 2, can only jump downward: down-left over 6
                // to 1 or down-right over 7 to 3, since its row and the rows above are too short
                // for other jumps.
                posAnt=10;

                if (posNuevaTag.equals("1")) {
                    if (!huecosVacios.contains("6")) {
                        listaImagenesBolas.get(6).setImageDrawable(null);
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(10).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=6;
                        posNueva=1;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(1).setImageBitmap(bitmap);

                        huecosVacios.add("10");
                        huecosVacios.add("6");
                        huecosVacios.remove("1");

                        bolasEnPanel.remove("10");
                        bolasEnPanel.remove("6");
                        bolasEnPanel.add("1");

                        seHaMovido = true;
                    }
                }else if (posNuevaTag.equals("3")) {
                    if (!huecosVacios.contains("7")) {
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(10).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=7;
                        posNueva=3;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(3).setImageBitmap(bitmap);

                        huecosVacios.add("10");
                        huecosVacios.add("7");
                        huecosVacios.remove("3");

                        bolasEnPanel.remove("10");
                        bolasEnPanel.remove("7");
                        bolasEnPanel.add("3");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("11")) {

                // The ball at 11, right end of row 2, has four jumps: down-left over 7 to 2, down
                // the right edge over 8 to 4, left over 10 to 9, and up the right edge over 13 to
                // 14.
                posAnt=11;

                if (posNuevaTag.equals("2")) {
                    if (!huecosVacios.contains("7")) {
                        listaImagenesBolas.get(7).setImageDrawable(null);
                        listaImagenesBolas.get(11).setImageDrawable(null);
                        listaImagenesBolas.get(11).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=7;
                        posNueva=2;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(2).setImageBitmap(bitmap);

                        huecosVacios.add("11");
                        huecosVacios.add("7");
                        huecosVacios.remove("2");

                        bolasEnPanel.remove("11");
                        bolasEnPanel.remove("7");
                        bolasEnPanel.add("2");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("4")) {
                    if (!huecosVacios.contains("8")) {
                        listaImagenesBolas.get(8).setImageDrawable(null);
                        listaImagenesBolas.get(11).setImageDrawable(null);
                        listaImagenesBolas.get(11).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=8;
                        posNueva=4;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(4).setImageBitmap(bitmap);

                        huecosVacios.add("11");
                        huecosVacios.add("8");
                        huecosVacios.remove("4");

                        bolasEnPanel.remove("11");
                        bolasEnPanel.remove("8");
                        bolasEnPanel.add("4");

                        seHaMovido = true;
                    }
                }else if (posNuevaTag.equals("9")) {
                    if (!huecosVacios.contains("10")) {
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(11).setImageDrawable(null);
                        listaImagenesBolas.get(11).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=10;
                        posNueva=9;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(9).setImageBitmap(bitmap);

                        huecosVacios.add("11");
                        huecosVacios.add("10");
                        huecosVacios.remove("9");

                        bolasEnPanel.remove("11");
                        bolasEnPanel.remove("10");
                        bolasEnPanel.add("9");

                        seHaMovido = true;
                    }
                }else if (posNuevaTag.equals("14")) {
                    if (!huecosVacios.contains("13")) {
                        listaImagenesBolas.get(13).setImageDrawable(null);
                        listaImagenesBolas.get(11).setImageDrawable(null);
                        listaImagenesBolas.get(11).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=13;
                        posNueva=14;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(14).setImageBitmap(bitmap);

                        huecosVacios.add("11");
                        huecosVacios.add("13");
                        huecosVacios.remove("14");

                        bolasEnPanel.remove("11");
                        bolasEnPanel.remove("13");
                        bolasEnPanel.add("14");

                        seHaMovido = true;
                    }
                }
            }else if (bolaSeleccionada.equals("12")) {

                // The ball at 12 jumps down the left edge over 9 to 5 or down-right over 10 to 7.
                posAnt=12;

                if (posNuevaTag.equals("5")) {
                    if (!huecosVacios.contains("9")) {
                        listaImagenesBolas.get(9).setImageDrawable(null);
                        listaImagenesBolas.get(12).setImageDrawable(null);
                        listaImagenesBolas.get(12).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=9;
                        posNueva=5;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(5).setImageBitmap(bitmap);

                        huecosVacios.add("12");
                        huecosVacios.add("9");
                        huecosVacios.remove("5");

                        bolasEnPanel.remove("12");
                        bolasEnPanel.remove("9");
                        bolasEnPanel.add("5");

                        seHaMovido = true;
                    }
                }else if (posNuevaTag.equals("7")) {
                    if (!huecosVacios.contains("10")) {
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(12).setImageDrawable(null);
                        listaImagenesBolas.get(12).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=10;
                        posNueva=7;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(7).setImageBitmap(bitmap);

                        huecosVacios.add("12");
                        huecosVacios.add("10");
                        huecosVacios.remove("7");

                        bolasEnPanel.remove("12");
                        bolasEnPanel.remove("10");
                        bolasEnPanel.add("7");

                        seHaMovido = true;
                    }
                }
            } else if (bolaSeleccionada.equals("13")) {

                // The ball at 13 jumps down-left over 10 to 6 or down the right edge over 11 to 8.
                posAnt=13;

                if (posNuevaTag.equals("6")) {
                    if (!huecosVacios.contains("10")) {
                        listaImagenesBolas.get(10).setImageDrawable(null);
                        listaImagenesBolas.get(13).setImageDrawable(null);
                        listaImagenesBolas.get(13).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=10;
                        posNueva=6;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(6).setImageBitmap(bitmap);

                        huecosVacios.add("13");
                        huecosVacios.add("10");
                        huecosVacios.remove("6");

                        bolasEnPanel.remove("13");
                        bolasEnPanel.remove("10");
                        bolasEnPanel.add("6");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("8")) {
                    if (!huecosVacios.contains("11")) {
                        listaImagenesBolas.get(11).setImageDrawable(null);
                        listaImagenesBolas.get(13).setImageDrawable(null);
                        listaImagenesBolas.get(13).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=11;
                        posNueva=8;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(8).setImageBitmap(bitmap);

                        huecosVacios.add("13");
                        huecosVacios.add("11");
                        huecosVacios.remove("8");

                        bolasEnPanel.remove("13");
                        bolasEnPanel.remove("11");
                        bolasEnPanel.add("8");

                        seHaMovido = true;
                    }
                }
            } else if (bolaSeleccionada.equals("14")) {

                // The ball at 14, the apex, jumps down either edge: over 12 to 9 or over 13 to 11.
                posAnt=14;

                if (posNuevaTag.equals("9")) {
                    if (!huecosVacios.contains("12")) {
                        listaImagenesBolas.get(12).setImageDrawable(null);
                        listaImagenesBolas.get(14).setImageDrawable(null);
                        listaImagenesBolas.get(14).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=12;
                        posNueva=9;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(9).setImageBitmap(bitmap);

                        huecosVacios.add("14");
                        huecosVacios.add("12");
                        huecosVacios.remove("9");

                        bolasEnPanel.remove("14");
                        bolasEnPanel.remove("12");
                        bolasEnPanel.add("9");

                        seHaMovido = true;
                    }
                } else if (posNuevaTag.equals("11")) {
                    if (!huecosVacios.contains("13")) {
                        listaImagenesBolas.get(13).setImageDrawable(null);
                        listaImagenesBolas.get(14).setImageDrawable(null);
                        listaImagenesBolas.get(14).setSelected(false);
                        bolaSeleccionada = "";

                        posEliminado=13;
                        posNueva=11;

                        Bitmap bitmap = null;
                        try {
                            bitmap = readAssetsBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        listaImagenesBolas.get(11).setImageBitmap(bitmap);

                        huecosVacios.add("14");
                        huecosVacios.add("13");
                        huecosVacios.remove("11");

                        bolasEnPanel.remove("14");
                        bolasEnPanel.remove("13");
                        bolasEnPanel.add("11");

                        seHaMovido = true;
                    }
                }
            }


            // A failed tap leaves posEliminado and posNueva untouched, so restoring posAnt keeps
            // all three describing the last real move.
            if(!seHaMovido) {
                posAnt=posAntPrevio;
            }

            // The end check runs whenever a ball was selected, whether or not this tap moved it.
            if(juegoTerminado()){

                // Disabling every view stops further taps during the four-second pause before the
                // result screen.
                for (int a = 0; a<listaImagenesBolas.size();a++){
                    listaImagenesBolas.get(a).setEnabled(false);
                }

                // One ball left counts as a win; any other count means the player is stuck.
                if(bolasEnPanel.size()==1) {
                    // The text and colour set here stay on screen for the four seconds before
                    // finalizar hides the board.
                    txtGameOver.setText(getString(R.string.winner));
                    txtGameOver.setTextColor(Color.GREEN);

                }else{
                    txtGameOver.setText(getString(R.string.game_over));
                    txtGameOver.setTextColor(Color.RED);
                }

                txtGameOver.setVisibility(View.VISIBLE);
                txtGameOver.startAnimation(animBounce);

                // Undo is hidden so a finished game cannot be taken back.
                imgUndo.setVisibility(View.GONE);

                finalizar();

            }else if(!undoEnabled) {

                // The undo image and flag are switched on only by the first move after a reset;
                // while already on, a new move just overwrites the stored positions, so undo
                // always reverts the most recent jump.
                if (seHaMovido) {
                    imgUndo.setImageResource(R.drawable.undo);
                    undoEnabled = true;
                }
            }
        }

    }

    /**
     * Returns false as soon as any occupied hole has a jump available, testing the same pairs as
     * comprobarMovimiento: the next hole holds a ball and the one beyond it is empty. It returns
     * true only after every ball was checked, so a board with no jumps, including the one-ball
     * win, ends the game.
     */
    private boolean juegoTerminado(){

        boolean finDelJuego=false;

        //Si saltas por encima de otra bola se come esa bola
        // al terminar el juego si puedes saltar comiéndote una bola no has terminado el juego,aun puedes jugar

        for(int i=0;i<bolasEnPanel.size();i++){

            // The branch per tag mirrors the jump table in comprobarMovimiento; a jump added there
            // but not here would let the game end while a move remains, and one added here only
            // would keep a stuck game running.
            if(bolasEnPanel.get(i).equals("0")){

                if((bolasEnPanel.contains("1") && huecosVacios.contains("2")) ||
                        (bolasEnPanel.contains("5") && huecosVacios.contains("9"))
                   )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("1")){

                if((bolasEnPanel.contains("2") && huecosVacios.contains("3")) ||
                        (bolasEnPanel.contains("6") && huecosVacios.contains("10"))
                   )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("2")){

                // Hole 2 has four possible jumps, the most in the bottom row.
                if((bolasEnPanel.contains("1") && huecosVacios.contains("0")) ||
                   (bolasEnPanel.contains("3") && huecosVacios.contains("4")) ||
                   (bolasEnPanel.contains("6") && huecosVacios.contains("9")) ||
                   (bolasEnPanel.contains("7") && huecosVacios.contains("11"))
                    )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("3")){

                if((bolasEnPanel.contains("2") && huecosVacios.contains("1")) ||
                        (bolasEnPanel.contains("7") && huecosVacios.contains("10"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("4")){

                if((bolasEnPanel.contains("3") && huecosVacios.contains("2")) ||
                        (bolasEnPanel.contains("8") && huecosVacios.contains("11"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("5")){

                if((bolasEnPanel.contains("6") && huecosVacios.contains("7")) ||
                        (bolasEnPanel.contains("9") && huecosVacios.contains("12"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("6")){

                if((bolasEnPanel.contains("7") && huecosVacios.contains("8")) ||
                        (bolasEnPanel.contains("10") && huecosVacios.contains("13"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("7")){

                if((bolasEnPanel.contains("6") && huecosVacios.contains("5")) ||
                        (bolasEnPanel.contains("10") && huecosVacios.contains("12"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("8")){

                if((bolasEnPanel.contains("7") && huecosVacios.contains("6")) ||
                        (bolasEnPanel.contains("11") && huecosVacios.contains("13"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("9")){

                if((bolasEnPanel.contains("5") && huecosVacios.contains("0")) ||
                        (bolasEnPanel.contains("6") && huecosVacios.contains("2")) ||
                        (bolasEnPanel.contains("10") && huecosVacios.contains("11")) ||
                        (bolasEnPanel.contains("12") && huecosVacios.contains("14"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("10")){

                // Hole 10 is checked only for its two downward jumps, the same ones the move table
                // allows.
                if((bolasEnPanel.contains("6") && huecosVacios.contains("1")) ||
                        (bolasEnPanel.contains("7") && huecosVacios.contains("3"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("11")){

                if((bolasEnPanel.contains("7") && huecosVacios.contains("2")) ||
                        (bolasEnPanel.contains("8") && huecosVacios.contains("4")) ||
                        (bolasEnPanel.contains("10") && huecosVacios.contains("9")) ||
                        (bolasEnPanel.contains("13") && huecosVacios.contains("14"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("12")){

                if((bolasEnPanel.contains("9") && huecosVacios.contains("5")) ||
                        (bolasEnPanel.contains("10") && huecosVacios.contains("7"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("13")){

                if((bolasEnPanel.contains("10") && huecosVacios.contains("6")) ||
                        (bolasEnPanel.contains("11") && huecosVacios.contains("8"))
                        )
                    return finDelJuego;

            }else if(bolasEnPanel.get(i).equals("14")){

                if((bolasEnPanel.contains("12") && huecosVacios.contains("9")) ||
                        (bolasEnPanel.contains("13") && huecosVacios.contains("11"))
                        )
                    return finDelJuego;

            }
        }

        // Reached only when no ball has any jump.
        finDelJuego=true;
        return finDelJuego;
    }

    /**
     * Reverts the last recorded jump: empties the destination, puts balls back on the jumped and
     * origin holes, updates both lists and clears any selection. The record is reset to -1 and the
     * flag turned off, so a second tap does nothing until another move is made.
     */
    public void undoClicked(View view){

        // Ignored while no move is recorded, which also keeps the -1 positions from being used as
        // indexes.
        if(undoEnabled){

            undoEnabled=false;
            imgUndo.setImageResource(R.drawable.undo_disabled);
            // Emptied here and again after the deselect loop below.
            listaImagenesBolas.get(posNueva).setImageDrawable(null);

            Bitmap bitmap = null;
            try {
                bitmap = readAssetsBitmap("bola.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both restored holes share one decoded bitmap.
            listaImagenesBolas.get(posEliminado).setImageBitmap(bitmap);
            listaImagenesBolas.get(posAnt).setImageBitmap(bitmap);

            // String.valueOf makes add and remove work on tag values; passing the int would call
            // remove(int) and drop an element by index instead.
            huecosVacios.add(String.valueOf(posNueva));
            huecosVacios.remove(String.valueOf(posEliminado));
            huecosVacios.remove(String.valueOf(posAnt));

            // Mirrors the changes to huecosVacios, bringing the ball and hole counts back to what
            // they were before the move.
            bolasEnPanel.remove(String.valueOf(posNueva));
            bolasEnPanel.add(String.valueOf(posEliminado));
            bolasEnPanel.add(String.valueOf(posAnt));

            // A ball selected after the move goes back to the plain image so no selection survives
            // the undo; this loop would also repaint the destination if it was the selected one,
            // which is why it is emptied again afterwards.
            for(int i=0;i<listaImagenesBolas.size();i++){
                if(listaImagenesBolas.get(i).isSelected()) {
                    listaImagenesBolas.get(i).setSelected(false);
                    listaImagenesBolas.get(i).setImageBitmap(bitmap);
                }
            }

            listaImagenesBolas.get(posNueva).setImageDrawable(null);

            bolaSeleccionada="";
            // -1 marks that no move is recorded.
            posAnt=-1;
            posEliminado=-1;
            posNueva=-1;

        }
    }

    /**
     * Freezes the play time and hides the timer immediately, then after four seconds hides the
     * board, shows the ad or advances the counter, and opens the result screen.
     */
    private void finalizar(){

        // Elapsed milliseconds since startGame set the base; taken before stop() so the pause that
        // follows does not count toward the score.
        tiempoFinal = SystemClock.elapsedRealtime() - txtTime.getBase();
        txtTime.stop();

        tvTime.setVisibility(View.INVISIBLE);
        txtTime.setVisibility(View.INVISIBLE);

        // The 4000 ms delay keeps the bouncing game-over text visible over the frozen board.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                rlPanelDeJuego.setVisibility(View.GONE);
                txtGameOver.setVisibility(View.GONE);
                txtGameOver.setVisibility(View.GONE);

                if(!Premium.getPremium() ) {

                    // The shared counter cycles: at 2 the interstitial is shown 100 ms later and
                    // the counter reset to 0; at any other value it is incremented, so later games
                    // or exits bring it back to 2.
                    if (JuegosJugados.getVariable() == 2) {

                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                mostrarAnuncioInterstitial();
                                new JuegosJugados().setNumJuegos(0);

                            }
                        }, 100);

                    } else {
                        int var = JuegosJugados.getVariable();
                        new JuegosJugados().setNumJuegos(var + 1);
                    }
                }

                // Runs right away, before the 100 ms ad delay ends, so the interstitial opens over
                // the result screen.
                mostrarPuntuacionFinal();

            }
        }, 4000);
    }


    /**
     * Computes the score, submits it or marks it pending, shows the result panel, removes the ball
     * views, formats the time, arranges the buttons and compares the score with the stored record,
     * inserting or updating the row as needed.
     */
    private void mostrarPuntuacionFinal() {


        // 200 points per removed ball minus one per whole second; fourteen balls start on the
        // board, so 14 minus the remaining count is the number removed. The cast to int applies
        // before the division. Example: 5 balls left after 60 000 ms gives 9*200 - 60 = 1740.
        contPuntos=(14-bolasEnPanel.size())*200-((int)tiempoFinal/1000);

        // Clearing the board down to a single ball adds 500: after 90 s that is 13*200 - 90 + 500
        // = 3010. A slow game with few removals can score below zero.
        if(bolasEnPanel.size()==1){
           contPuntos=contPuntos+500;
        }

        // Submission happens before the record is saved, so puntuacionSubida, set by
        // subirPuntuacionPlayGame, reaches the stored row.
        if(isSignedIn() ){
            //sube puntuacion a gplay
            subirPuntuacionPlayGame();

        }else{
            //marca no subido
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("todoSubido","false");
            editor.commit(); // Guardamos los cambios
        }

        btnEmpezar.setVisibility(View.VISIBLE);

        rlJuegoFinalizado.setVisibility(View.VISIBLE);
        rlJuegoFinalizado.startAnimation(animBounce);


        //Elimina las imagenes añadidas al panel
        for(int i=0;i<listaImagenesBolas.size();i++){
            // Removes this game's ball views so the next crearPanel starts from a layout without
            // them.
            rlPanelDeJuego.removeView(listaImagenesBolas.get(i));
        }

        txtPtsFinales.setText(String.valueOf(contPuntos));

        if(bolasEnPanel.size()==1) {
            txtResultado.setTextColor(Color.GREEN);
            txtResultado.setText(getString(R.string.completado));
        }else{
            txtResultado.setTextColor(Color.RED);
            txtResultado.setText(getString(R.string.fallido));
        }


        // Whole minutes and leftover seconds: 125 000 ms gives 2 and 5, shown as "2:05 s"; under a
        // minute only seconds are shown, as in "45 s".
        int minutos = (int) ((tiempoFinal  / 1000) / 60);
        int segundos = (int) (((tiempoFinal  / 1000) - (minutos*60)));

        if(minutos<1){
            txtTiempoTot.setText(String.valueOf(segundos).toString()+" s");
        }else{
            if(segundos<10){
                txtTiempoTot.setText(String.valueOf(minutos).toString()+ ":0"+String.valueOf(segundos).toString()+" s");

            }else {
                txtTiempoTot.setText(String.valueOf(minutos).toString() + ":" + String.valueOf(segundos).toString() + " s");
            }
        }

        btnEmpezar.setVisibility(View.VISIBLE);

        // Premium screens have no banner, so the start button is lifted by a fraction of the
        // screen height: one tenth below 350 px, one seventh below 500 px, one sixth otherwise;
        // 1920 px gives a 320 px bottom margin.
        if (Premium.getPremium()) {
            final RelativeLayout.LayoutParams paramsBtn = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            if(PixelsHeight<350) {
                paramsBtn.setMargins(0, 0, 0, PixelsHeight / 10);
            }else if(PixelsHeight<500) {
                paramsBtn.setMargins(0, 0, 0, PixelsHeight / 7);
            }else{
                paramsBtn.setMargins(0, 0, 0, PixelsHeight / 6);
            }
            btnEmpezar.setLayoutParams(paramsBtn);
        }


        // With a session now or earlier, the start button is moved left to make room for the
        // ranking button.
        if(isSignedIn() || logueado){
            logueado=true;
            final RelativeLayout.LayoutParams paramsBtn = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            int marginBottom=paramsBtn.bottomMargin;
            int left = btnEmpezar.getLeft();

            // The left edge is captured only on the first result screen; later screens reuse it,
            // because the button has already been moved and reading getLeft again would shift it a
            // further width/12 each game.
            if(btnEmpezarXposition==0){
                btnEmpezarXposition=left;
            }

            paramsBtn.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // On a 1080 px screen the button sits 90 px left of its first position and keeps its
            // current bottom margin.
            paramsBtn.setMargins(btnEmpezarXposition-(PixelsWidth/12), 0, 0, marginBottom);
            btnEmpezar.setLayoutParams(paramsBtn);

            btnRanking.setVisibility(View.VISIBLE);
            btnRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = getString(R.string.leaderboard_peg_solitaire);
                    // Opens the leaderboard screen for the same leaderboard id used when
                    // submitting scores.
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), str), RC_UNUSED);
                }
            });
        }


        txtpts_max.setVisibility(View.VISIBLE);
        pts_record.setVisibility(View.VISIBLE);


        //si ha pasado el juego miro en el bbdd si hay record, si hay comparo al max puntuacion, y sino lo he pasado coloco la puntuacion en fuente blanca
        Juego juego=recuperarPunt(nom_juego);

        // With no stored row, any nonzero score, positive or negative, is inserted as the first
        // record and shown in gold.
        if(juego==null){
            //sin récord guardado: una puntuación de 0 no se guarda
            if(contPuntos==0){
                txtpts_max.setText(getString(R.string.max_puntuacion));
                txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#FFFFFF"));

            }else {
                // The submission flag written here is the one set just before by the leaderboard
                // step.
                guardarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);
                txtpts_max.setText(getString(R.string.nuevo_record));
                txtpts_max.setTextColor(Color.parseColor("#DBA901"));
                pts_record.setText(String.valueOf(contPuntos));
                pts_record.setTextColor(Color.parseColor("#DBA901"));
            }

        }else if(Integer.valueOf(juego.getMax_puntuacion())<contPuntos) {
            // A higher score updates the existing row in place, storing the submission flag with
            // it.
            ActualizarPuntuacion(nom_juego, String.valueOf(contPuntos),puntuacionSubida);
            txtpts_max.setText(getString(R.string.nuevo_record));
            txtpts_max.setTextColor(Color.parseColor("#DBA901"));
            pts_record.setText(String.valueOf(contPuntos));
            pts_record.setTextColor(Color.parseColor("#DBA901"));

        }else{
            txtpts_max.setText(getString(R.string.max_puntuacion));
            txtpts_max.setTextColor(Color.parseColor("#FFFFFF"));

            // Otherwise the stored best is shown as saved, in white.
            pts_record.setText(juego.getMax_puntuacion());
            pts_record.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Reset only after the record was written, so the next game starts as not submitted.
        puntuacionSubida=false;

    }


    /**
     * Sends contPuntos to the leaderboard through the helper's API client and marks the score as
     * submitted; the flag is set without waiting for any result from the call.
     */
    private void subirPuntuacionPlayGame(){
        String leaderboardId = getString(R.string.leaderboard_peg_solitaire);
        Games.Leaderboards.submitScore(getApiClient(), leaderboardId, contPuntos);
        puntuacionSubida=true;
    }


    /**
     * Inserts one row holding the game key, the score as text and the submission flag as "true" or
     * "false", with values bound as parameters; recuperarPunt reads the flag back by comparing
     * with "true".
     */
    public void guardarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida) {
        //Abre la base de datos 'Puntuaciones' en modo escritura
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());

        SQLiteDatabase bd = admin.getWritableDatabase();

        //Inserta puntuacion
        bd.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)",
                new Object[]{nom_juego, max_puntuacion, String.valueOf(punt_subida)});

        // The database is opened and closed on each call; no connection is kept between games.
        bd.close();
    }

    /**
     * Rewrites score and flag on every row with this game key, leaving rows of other games
     * unchanged.
     */
    public void ActualizarPuntuacion(String nom_juego,String max_puntuacion,boolean punt_subida){
        //Abre la base de datos 'Puntuaciones' en modo escritura
        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD());

        SQLiteDatabase bd = admin.getWritableDatabase();

        // Parameters are bound in placeholder order: score, flag, then the game key in the WHERE
        // clause.
        bd.execSQL("UPDATE "+ "puntuaciones" +" SET max_punt=?,punt_subida=? WHERE nom_juego=?",
                new Object[]{max_puntuacion, String.valueOf(punt_subida), nom_juego});
        bd.close();
    }


    /**
     * Returns the record for the given game as a Juego, or null when the table has no row for it.
     */
    private Juego recuperarPunt(String nombre_juego ) {

        CrearBaseDeDatos admin = new CrearBaseDeDatos(this, "Puntuaciones", null, CrearBaseDeDatos.getVersionBBDD() );

        SQLiteDatabase db = admin.getWritableDatabase();

        // Parameter binding keeps the game name out of the SQL text.
        Cursor mCursorPuntuaciones = db.rawQuery( "SELECT * FROM puntuaciones WHERE nom_juego=?" , new String[]{nombre_juego});

        Juego juego=null;

        // If several rows match, each one overwrites juego, so the last row the cursor returns
        // wins. Columns are read by position: 1 as the name, 2 as the score string, 3 as the flag
        // text.
        if (mCursorPuntuaciones.moveToFirst()) {
            do {
                juego=new Juego();
                juego.setNom_juego(mCursorPuntuaciones.getString(1));
                juego.setMax_puntuacion(mCursorPuntuaciones.getString(2));
                // The flag is true only for the exact text "true", as written by
                // String.valueOf(boolean).
                juego.setPunt_subida(mCursorPuntuaciones.getString(3).equals("true"));

            } while(mCursorPuntuaciones.moveToNext());
        }

        db.close();

        return juego;
    }


    /**
     * Sets layout sizes from the screen pixels and picks text sizes by screen class: more than six
     * inches, a dense screen under 1000 px in one direction, or a screen under 800 px high.
     */
    private void resizeObjects(){

        double screenInches = getScreenInches();

        RelativeLayout rlbarraTiempo = (RelativeLayout)findViewById(R.id.rlbarraTiempo);
        // The timer bar is one thirteenth of the screen height: 147 px on 1920.
        rlbarraTiempo.getLayoutParams().height = PixelsHeight/13;

        //Amplia los botones acorde al ancho del dispositivo
        btnEmpezar.getLayoutParams().width = (int) ((PixelsWidth/4)*2.4);
        // For a 1080 px width the start button becomes (1080/4)*2.4 = 648 px wide and 1080/5.8 =
        // 186 px high.
        btnEmpezar.getLayoutParams().height = (int) (PixelsWidth/5.8);

        RelativeLayout rlPizarra=(RelativeLayout)findViewById(R.id.rlPizarra);
        // Integer division comes first: 1080/7*6 = 154*6 = 924 px wide, and 1920/5*2 = 768 px
        // high; the result panel gets the same size as rlPizarra.
        rlPizarra.getLayoutParams().width =PixelsWidth/7*6;
        rlPizarra.getLayoutParams().height =PixelsHeight/5*2;

        rlJuegoFinalizado.getLayoutParams().width =PixelsWidth/7*6;
        rlJuegoFinalizado.getLayoutParams().height =PixelsHeight/5*2;

        // The explanation scroll area is limited to three fifths of the height only when ads are
        // shown.
        if(!Premium.getPremium() ) {
            ScrollExplic.getLayoutParams().height = PixelsHeight / 5 * 3;
        }

        ImageView cuerdas_pizarra = (ImageView)findViewById(R.id.cuerdas_pizarra);
        cuerdas_pizarra.getLayoutParams().height =PixelsWidth/8;
        cuerdas_pizarra.getLayoutParams().width =PixelsWidth/3;


        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Large screens get larger text, dense screens with under 1000 px in either direction get
        // smaller text, and otherwise screens under 800 px high only change the start button
        // margin and the game-over size; all other text keeps its layout size.
        if(screenInches > 6.0){

            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,34);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,42);
            txtGameOver.setTextSize(TypedValue.COMPLEX_UNIT_SP,60);

            TextView explic_logicTriangulo=(TextView)findViewById(R.id.explic_logicTriangulo);
            explic_logicTriangulo.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);

            TextView comojugar=(TextView)findViewById(R.id.comojugar);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,32);

        }else if(((PixelsHeight < 1000)&&(metrics.densityDpi>=320)) ||
            ((PixelsWidth < 1000)&&(metrics.densityDpi>400))

           ){

            // Small text for screens under 1000 px high at 320 dpi or more, or under 1000 px wide
            // above 400 dpi.
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            btnEmpezar.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            PtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            Resultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            TiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtPtsFinales.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtResultado.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtTiempoTot.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            txtGameOver.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);

            TextView explic_logicTriangulo=(TextView)findViewById(R.id.explic_logicTriangulo);
            explic_logicTriangulo.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

            TextView comojugar=(TextView)findViewById(R.id.comojugar);
            comojugar.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

            txtpts_max.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            pts_record.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        }else if(PixelsHeight<800){
            final RelativeLayout.LayoutParams paramsBtn = (RelativeLayout.LayoutParams)btnEmpezar.getLayoutParams();
            // 5 dp converted with the display density and rounded: 5*2.0 + 0.5 gives 10 px on a
            // density-2 screen.
            int marginBottom=(int)(5 * getResources().getDisplayMetrics().density + 0.5f);
            paramsBtn.setMargins(0, 0, 0, marginBottom);
            btnEmpezar.setLayoutParams(paramsBtn);
            txtGameOver.setTextSize(TypedValue.COMPLEX_UNIT_SP,35);
        }

        // Read after the start button's height was set above, so the ranking button matches it at
        // 99%.
        int height = btnEmpezar.getLayoutParams().height;

        btnRanking.getLayoutParams().width = PixelsWidth/6;
        btnRanking.getLayoutParams().height = (int)(height*0.99);
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        // Scales by the horizontal physical dpi over 160 and rounds: 25 dp on a 320 xdpi screen
        // becomes 50 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Decodes an image from the app's assets and turns both a failed open and a null decode into
     * an IOException, rewrapped with a prefix message. Every caller in this class prints the trace
     * and continues with a null bitmap, which leaves the view without an image.
     */
    public Bitmap readAssetsBitmap(String nombre) throws IOException{
        Bitmap rta=null;
        try{
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inPurgeable=true;
            InputStream inputStream= this.getAssets().open(nombre);
            rta=BitmapFactory.decodeStream(inputStream,null,options);

            // decodeStream returns null rather than throwing when the data cannot be decoded,
            // hence this explicit check.
            if(rta==null){
                throw new IOException("File cannot be opened: It's value is null");
            }

        }catch(IOException e){
            throw new IOException("File cannot be opened: "+e.getMessage());
        }
        return rta;
    }

    /**
     * Both size readers query the default display again on each call, in pixels.
     */
    private int getPixelsWidth(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        return width;
    }

    private int getPixelsHeight(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        return height;
    }

    /**
     * Diagonal in inches from pixel counts over the physical x and y dpi: 1080x1920 at 400 dpi
     * gives sqrt(2.7² + 4.8²) ≈ 5.5.
     */
    private double getScreenInches(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        // When the width is under 800 px yet the result exceeds six inches, the diagonal is
        // recomputed from densityDpi instead: 720x1280 at 320 gives sqrt(2.25² + 4²) ≈ 4.6.
        if(dm.widthPixels < 800 && screenInches > 6) {
            int dpi = dm.densityDpi;
            double wi = (double) dm.widthPixels / (double) dpi;
            double hi = (double) dm.heightPixels / (double) dpi;
            x = Math.pow(wi, 2);
            y = Math.pow(hi, 2);
            screenInches = Math.sqrt(x + y);
        }
        return screenInches;
    }

    // DETECTA EL BOTÓN ATRÁS
    @Override
    public void onBackPressed() {

        // Leaves the game: stops the clock, applies the same ad counter rule as finalizar with a
        // 50 ms delay before the interstitial, then finishes with a fade transition.
        super.onBackPressed();

        // Stopped so the chronometer no longer updates while the screen closes.
        txtTime.stop();

        if(!Premium.getPremium() ) {

            // Leaving through the back button advances the ad counter just like a finished game.
            if (JuegosJugados.getVariable() == 2) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        mostrarAnuncioInterstitial();
                        new JuegosJugados().setNumJuegos(0);
                    }
                }, 50);

            } else {

                int var = JuegosJugados.getVariable();
                new JuegosJugados().setNumJuegos(var + 1);

            }
        }

        // The fade animations apply to the transition started by finish().
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }


    /**
     * These lifecycle overrides only delegate to the base class.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sign-in results need no handling here; mostrarPuntuacionFinal and AnuncioPantallaCompleta
     * call isSignedIn themselves when they run.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

}
