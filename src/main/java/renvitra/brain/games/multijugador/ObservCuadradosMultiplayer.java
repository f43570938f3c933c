/*
 * Runs a two-player game on a 10x10 grid of colored cells, where a player scores by tapping four
 * same-colored cells that form the corners of a rectangle. The board comes from a digit string;
 * each digit 1..5 picks one cell's color. Every local tap, completed rectangle and turn timeout
 * goes to the rival as a short text message through the Listener. Incoming messages go through
 * mensajeRecibido, which mirrors the rival's taps and hands the turn back and forth. A rectangle
 * is recolored from a shared list of 100 digits, so both boards stay the same. A two-minute
 * CountDownTimer ends the game, and a worker thread drives a roughly 20-second progress bar for
 * each turn.
 */
package renvitra.brain.games.multijugador;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renvitra.brain.games.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ObservCuadradosMultiplayer extends Fragment {

    /**
     * Static and shared by every instance; setListener must run before onCreateView, which calls
     * it at the end without a null check.
     */
    static Listener mListener;

    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private static Context ctx;
    private static int PixelsWidth, PixelsHeight;
    private static double _inches;
    /**
     * True while the local player may select cells; the click listener, the progress handler and
     * recargarColores (to pick who scores) all read it, and incoming CT/TF messages flip it.
     */
    private static boolean turno;
    /**
     * listaCuadrados must hold at least 100 digits, one read per cell in row order; jugLocal and
     * jugVisitante are the names shown and the names reported as winner.
     */
    private static String jugLocal, jugVisitante, listaCuadrados;
    private RelativeLayout rlPanelDeJuego;
    /**
     * Index n holds the cell at row n/10+1, column n%10+1; this index, as text, is what CS/CD
     * messages carry and what cuadradosSeleccionados stores; listaBordesPanel uses the same
     * indexes.
     */
    private ArrayList<ImageView> listaCuadradosPanel = new ArrayList<ImageView>();
    private ArrayList<ImageView> listaBordesPanel = new ArrayList<ImageView>();
    private ArrayList<String> cuadradosSeleccionados = new ArrayList<String>();
    /**
     * contSelects counts local picks up to four; ptsGanadosJug1 is the local score and
     * ptsGanadosJug2 the rival's.
     */
    private int contSelects, contCuadrados, ptsGanadosJug1, ptsGanadosJug2;
    private CountDownTimer timer;
    private TextView ptsJug1, ptsJug2, txtTiempoJuego, txtJug1, txtJug2, txtGanador;
    private String iniciales_juego = "OC";
    private int shadow2;
    private Typeface face;
    /**
     * Set by finalizar; once true, the turn-timeout handler no longer passes the turn.
     */
    private boolean juegoFinalizado;
    private Animation animResultadoGanador;
    private ViewGroup root;
    private Animation animBlink;
    /**
     * Up to 100 color digits; recargarColores reads them one per recolored cell. Either we
     * generate them while we hold the turn or the rival sends them via SC. Empty means random
     * colors.
     */
    private String siguientesCuadrados = "";

    //ProgressBar rectangular
    private static int myProgress;
    /**
     * Written by the worker thread and also reset from the main thread to rewind the running turn
     * bar.
     */
    private int progressStatus = 0;
    private Handler myHandler;
    private Thread hiloProgressBar;
    private ProgressBar progressBar;
    /**
     * Cleared by onFinish and canelarTimerJuego to stop the bar loop; progressBarTurno sets it
     * again.
     */
    volatile boolean running = true;
    /**
     * Set when a CT arrives and checked before a TF is acted on; cambiarTurno resets it to false.
     */
    private boolean yaHaCambiado;

    /**
     * Stores its arguments in static fields, not in the returned object, so they apply to every
     * instance; onCreateView reads them later, so call this first.
     */
    public Fragment newInstance(Context _ctx , int widthPixels, int heightPixels, double inches, String jug1, String jug2, boolean _turno, String _listaCuadrados) {
        ObservCuadradosMultiplayer f = new ObservCuadradosMultiplayer();

        ctx = _ctx;

        PixelsWidth = widthPixels;
        PixelsHeight = heightPixels;
        _inches = inches;
        jugLocal = jug1;
        jugVisitante = jug2;
        turno = _turno;
        listaCuadrados = _listaCuadrados;

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = ((ViewGroup) inflater.inflate(R.layout.multip_observ_cuadrados, null));

        //obtengo los parametros de configuracion para este objeto
        PreferenceManager.getDefaultSharedPreferences(getActivity());

        //Fuente de la aplicacion
        try {
            // If the font asset fails to load, the exception is swallowed and face stays null.
            face= Typeface.createFromAsset(ctx.getAssets(), LOCATION_PATH);
        } catch (Exception e) {
        }

        juegoFinalizado = false;

        //cargo la animacion para mostrar los resultados finales
        animResultadoGanador = AnimationUtils.loadAnimation(ctx, R.anim.zoom_tiempo_terminado);

        animBlink = AnimationUtils.loadAnimation(ctx, R.anim.blink);

        //Jugador 1 = local
        txtJug1 = (TextView) root.findViewById(R.id.txtJug1);
        txtJug1.setTypeface(face);
        txtJug1.setPaintFlags(txtJug1.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
        txtJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        ptsJug1 = (TextView) root.findViewById(R.id.ptsJug1);
        ptsJug1.setTypeface(face);
        ptsJug1.setPaintFlags(ptsJug1.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
        ptsJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        //Jugador 2 = visitante
        txtJug2 = (TextView) root.findViewById(R.id.txtJug2);
        txtJug2.setTypeface(face);
        txtJug2.setPaintFlags(txtJug2.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
        txtJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        ptsJug2 = (TextView) root.findViewById(R.id.ptsJug2);
        ptsJug2.setTypeface(face);
        ptsJug2.setPaintFlags(ptsJug2.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
        ptsJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        //Tiempo de juego
        txtTiempoJuego = (TextView) root.findViewById(R.id.txtTiempoJuego);
        txtTiempoJuego.setTypeface(face);
        txtTiempoJuego.setPaintFlags(txtTiempoJuego.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Timer box is sized from the screen: for 1080x1920, 1080/4.7 gives 229 px wide and
        // 1920*0.06 gives 115 px tall.
        txtTiempoJuego.getLayoutParams().width = (int)(PixelsWidth/4.7);
        txtTiempoJuego.getLayoutParams().height = (int)(PixelsHeight*0.06);

        //cargo los nombres de los jugadores
        ptsGanadosJug1 = 0;
        ptsGanadosJug2 = 0;
        ptsJug1.setText(String.valueOf(ptsGanadosJug1));
        ptsJug2.setText(String.valueOf(ptsGanadosJug2));
        txtJug1.setText(jugLocal);
        txtJug2.setText(jugVisitante);

        //txt que informará sobre el ganador del juego
        txtGanador = (TextView) root.findViewById(R.id.txtGanador);
        txtGanador.setTypeface(face);
        txtGanador.setPaintFlags(txtGanador.getPaintFlags() |Paint.SUBPIXEL_TEXT_FLAG);
        txtGanador.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlPanelDeJuego = (RelativeLayout) root.findViewById(R.id.rlPanelDeJuego);

        //Se cargan los objetos de este layout en funcion del tamaño del dispositivo
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        // Bar width is 90% of the screen width and its height is width/20; 1080 px gives 972 x 54.
        progressBar.getLayoutParams().width = (int)(PixelsWidth*0.9);
        progressBar.getLayoutParams().height = PixelsWidth/20;

        //Si es nuestro turno se generan y se envían los siguientes cuadrados
        if(turno){

            // Whoever holds the turn at start makes 100 digits 1..5 and sends them as SC, so both
            // sides recolor alike; 100 is enough for the largest 10x10 rectangle.
            siguientesCuadrados = "";
            Random rnd = new Random();

            for(int i=0;i<100;i++){
                int cuadrado = rnd.nextInt(5)+1;
                siguientesCuadrados+=cuadrado;
            }

            enviarMensaje("SC"+siguientesCuadrados);
        }

        //se cargan los elementos (tamaños de letra, etc) en funcion del tamaño del dispositivo
        resizeObjects();

        //Construyo el panel de juego
        CreateCuadrados();

        // Cancels any timer left from an earlier view creation before starting a new one.
        if (timer != null)
            timer.cancel();

        //Instancia el temporizador (se establecen 2min de juego)
        timer = new CountDownTimer(120000, 1) {


            // Shows the remaining time as mm:ss: 75,400 ms gives 75 s, so 1 minute and 15 seconds,
            // "01:15"; 65,000 gives "01:05". The raw seconds set first are overwritten at once,
            // and 120 s at most keeps minutes to one digit.
            public void onTick(long millisUntilFinished) {

                txtTiempoJuego.setText(String.valueOf(millisUntilFinished/1000));

                int minutes = (int) Math.floor((millisUntilFinished/1000)/60);
                int seconds = (int) ((millisUntilFinished/1000)-(minutes*60));

                if(seconds <10)
                    txtTiempoJuego.setText("0"+minutes+":0"+String.valueOf(seconds));
                else
                    txtTiempoJuego.setText("0"+minutes+":"+String.valueOf(seconds));

            }

            // Ends the whole game: clearing running stops the bar loop, pending bar callbacks are
            // dropped, then finalizar shows and reports the result.
            public void onFinish() {

                timer.cancel();

                running = false;

                if (myHandler != null)
                    myHandler.removeCallbacks(hiloProgressBar);

                finalizar();
            }
        }.start();


        // Starts the per-turn bar only after the board exists, because its timeout handler reads
        // the cell lists.
        progressBarTurno();

        // Gives this fragment to the listener once the view is ready.
        mListener.JuegoObsvCuadradCargado(this);

        return root;
    }

    /**
     * Starts one turn countdown. It resets the counters, builds a main-thread handler, and starts
     * a new worker thread that adds one step about every 20 ms up to 1000, roughly 20 s. Each call
     * starts another thread; an older one stops only when its own loop condition fails.
     */
    private void progressBarTurno() {

        //Cargo el progress bar del color correspondiente al jugador
        if(turno)
            progressBar.setProgressDrawable(ContextCompat.getDrawable(ctx, R.drawable.progressbar_jug1));
        else
            progressBar.setProgressDrawable(ContextCompat.getDrawable(ctx, R.drawable.progressbar_jug2));

        running = true;
        myProgress = 0;
        progressStatus = 0;
        progressBar.setMax(1000);

        // Runs on the main thread when our turn ran out. If the game is still on, it clears our
        // partial selection, sends TF, gives up the turn and restarts the bar in the rival's
        // color.
        myHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {

                if(turno && !juegoFinalizado){ //Si es mi turno y se ha acabado el tiempo

                    for(int i=0;i<cuadradosSeleccionados.size();i++){

                        ImageView cuadrado = listaCuadradosPanel.get(Integer.valueOf(cuadradosSeleccionados.get(i)));
                        ImageView borde = listaBordesPanel.get(Integer.valueOf(cuadradosSeleccionados.get(i)));
                        borde.setImageResource(R.drawable.customshape_cuadrado);
                        cuadrado.setSelected(false);
                    }

                    contSelects = 0;
                    cuadradosSeleccionados = new ArrayList<String>();

                    enviarMensaje("TF");

                    turno = false;
                    progressBarTurno();

                }
            }
        };


        hiloProgressBar = new Thread(new Runnable() {
            @Override
            public void run() {
            // Ends after 1000 steps or when running is cleared; cambiarTurno rewinding
            // progressStatus to 0 keeps this loop going for the next turn.
            while (progressStatus < 1000 && running) {
                progressStatus = performTask();

                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(progressStatus); //update progress
                    }
                });
            }

            // Only the side holding the turn reports a timeout; the other side waits for TF and
            // then restarts the bar itself, since its thread has finished.
            if(turno)
                //Cuando acaba el tiempo hay que mandar un mensaje para informar que acabo el tiempo de turno
                myHandler.obtainMessage(0, "fin").sendToTarget(); //send message
            }

            private int performTask() {

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // myProgress is static, so a reset made elsewhere takes effect at the next step.
                myProgress++;
                return myProgress;
            }
        });

        hiloProgressBar.start();

    }

    /**
     * Restarts the countdown for whoever now holds turno. If the worker already reached 1000, a
     * new one is started; otherwise the running loop is rewound to zero. Then the bar color
     * follows turno.
     */
    private void cambiarTurno() {

        yaHaCambiado = false;

        //Si el tiempo de turno ya se habia completado se reinicia la barra, si no solo se pone a cero
        if(progressStatus>=1000) {
            progressBarTurno();

        }else{
            myProgress = 0;
            progressStatus = 0;
        }

        //Cargo el progress bar del color correspondiente al jugador
        if(turno)
            progressBar.setProgressDrawable(ContextCompat.getDrawable(ctx, R.drawable.progressbar_jug1));
        else
            progressBar.setProgressDrawable(ContextCompat.getDrawable(ctx, R.drawable.progressbar_jug2));

    }

    /**
     * Builds a 10x10 board with rows i=1..10 and columns j=0..9. Each cell is an ImageView colored
     * from listaCuadrados, with a border view stacked over it. Example: row 3, column 7 (j=6) gets
     * id 37 and border 5537; row 10, column 10 gets 1010.
     */
    private void CreateCuadrados() {

        listaCuadradosPanel = new ArrayList<ImageView>();
        listaBordesPanel = new ArrayList<ImageView>();

        int row = 11, column = 10;

        // Cell side is width/11, so 1080 gives 98 px; row i sits at top i*size, so the grid starts
        // one cell down and spans 980 px across.
        int size = PixelsWidth/row;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);

        int cont = 0;

        for(int i=1;i<row;i++){

            for(int j=0;j<column;j++){

                final ImageView im = new ImageView(ctx);
                final ImageView Borde = new ImageView(ctx);

                Borde.setImageResource(R.drawable.customshape_cuadrado);

                Random rnd = new Random();

                // Reads digit number cont, so listaCuadrados needs 100 digits; a value outside
                // 1..5 sets no color but is still stored as the tag.
                int cuadrado = Integer.valueOf(String.valueOf(listaCuadrados.charAt(cont)));

                cont++;

                if(cuadrado == 1){
                    im.setBackgroundColor(Color.RED);
                }

                else  if(cuadrado == 2){
                    im.setBackgroundColor(Color.parseColor("#D7DF01"));
                }

                else  if(cuadrado == 3){
                    im.setBackgroundColor(Color.parseColor("#04B404"));
                }

                else  if(cuadrado == 4){
                    im.setBackgroundColor(Color.BLUE);
                }

                else  if(cuadrado == 5){
                    im.setBackgroundColor(Color.parseColor("#A4A4A4"));
                }

                //guarda el color asignado a este cuadrado en el campo TAG
                im.setTag(cuadrado);

                // Ids join row and column as text; comprobarCuadrado and recargarColores parse
                // rows and columns back out of them. Border ids all start with 55 and are larger
                // than 1010, so they never match a cell id.
                im.setId(Integer.valueOf(String.valueOf(i)+String.valueOf(j+1)));
                Borde.setId(Integer.valueOf("55"+String.valueOf(i)+String.valueOf(j+1)));
                // Margins place the cell at column j*size and row i*size, one square per cell.
                layoutParams.setMargins(j * size, i*size, 0, 0);
                im.setLayoutParams(layoutParams);
                Borde.setLayoutParams(layoutParams);

                im.setSelected(false);

                im.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Ignored unless we hold the turn; each pick or unpick is mirrored to the
                        // rival as CS or CD plus the cell's list index.
                        if(turno) { //solo puedo seleccionar un cuadrado si es nuestro el turno


                            if (im.isSelected()) {//cuando se deselecciona un cuadrado

                               enviarMensaje("CD"+String.valueOf(listaCuadradosPanel.indexOf(im)));

                                contSelects--;

                                //oculta el marco de seleccion del cuadrado
                                Borde.setImageResource(R.drawable.customshape_cuadrado);
                                im.setSelected(false);

                                // Removes the matching index string so that cuadradosSeleccionados
                                // and contSelects stay in step.
                                for (int i = 0; i < cuadradosSeleccionados.size(); i++) {
                                    if (cuadradosSeleccionados.get(i).equals(String.valueOf(listaCuadradosPanel.indexOf(im)))) {
                                        cuadradosSeleccionados.remove(i);
                                    }
                                }

                            } else {

                                //Si estamos seleccionado menos de 4 cuadrados
                                contSelects++;

                                enviarMensaje("CS"+String.valueOf(listaCuadradosPanel.indexOf(im)));

                                cuadradosSeleccionados.add(String.valueOf(listaCuadradosPanel.indexOf(im)));

                                // The fourth pick gets no frame; comprobarCuadrado clears the
                                // other three frames whatever the result.
                                if (contSelects == 4) { //Hemos seleccionado 4 cuadrados... verificar si forma un cuadrado correcto

                                    // CT is sent and recargarColores runs while turno is still
                                    // true, so the points go to player 1 (local) before the turn
                                    // passes.
                                    if (comprobarCuadrado(cuadradosSeleccionados)) {

                                        //si esto es un cuadrado correcto se avisa al otro jugador con un mensaje
                                        enviarMensaje("CT"+siguientesCuadrados);

                                        //hace su magia de recargar el cuadrado en colores
                                        recargarColores(cuadradosSeleccionados);

                                        turno = false;

                                        //pasa de turno
                                        cambiarTurno();

                                    } else {
                                        // A wrong rectangle or mixed colors only vibrates for 200
                                        // ms; the picks are then dropped and the turn stays.
                                        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
                                        vibrator.vibrate(200L);
                                    }

                                    //vuelve todo a su estado inicial
                                    cuadradosSeleccionados = new ArrayList<>();
                                    contSelects = 0;

                                }else{
                                    //activa el marco de seleccion del cuadrado
                                    Borde.setImageResource(R.drawable.customshape_cuadrado_selected);
                                    im.setSelected(true);
                                }
                            }
                        }
                    }
                });

                rlPanelDeJuego.addView(im);
                rlPanelDeJuego.addView(Borde);

                listaCuadradosPanel.add(im);
                listaBordesPanel.add(Borde);

                // A fresh params object for every cell, because each view keeps the params it was
                // given and the margins differ per cell.
                layoutParams = new RelativeLayout.LayoutParams(size, size);
            }
        }
    }


    //comprueba si los cuadrados que el jugador esta tratando de colocar forman un cuadrado valido
    boolean comprobarCuadrado(List<String> cuadrados){

        // Treats the four picks as rectangle corners. Ids are sorted as strings; ids 0 and 1 must
        // share their first character, and so must ids 2 and 3 (rows). The last characters must
        // pair up, 0 with 2 and 1 with 3 (columns). Example: 23,25,43,45 gives rows 2/4 and
        // columns 3/5, so the shape passes. All four tags must also match.
        boolean cuadradoCorrecto, colorCorrecto;

        //cogemos de referencia todos los ImageView seleccionados
        ImageView cuadrado1 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(0)));
        ImageView cuadrado2 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(1)));
        ImageView cuadrado3 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(2)));
        ImageView cuadrado4 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(3)));

        //agregamos los ids de los 4 ImageView seleccionados a una lista
        List<String> list = new ArrayList<String>();
        list.add(String.valueOf(cuadrado1.getId()));
        list.add(String.valueOf(cuadrado2.getId()));
        list.add(String.valueOf(cuadrado3.getId()));
        list.add(String.valueOf(cuadrado4.getId()));
        Collections.sort(list);

        //Se comprueba que todos los cuadrados seleccionados formen un cuadrado completo
        if(((list.get(0)).charAt(0) == (list.get(1)).charAt(0) && (list.get(2)).charAt(0) == (list.get(3)).charAt(0)) && (list.get(0)).substring(((list.get(0)).length() - 1)).equals((list.get(2)).substring((list.get(2).length() - 1))) && (list.get(1)).substring((list.get(1)).length() - 1).equals((list.get(3)).substring((list.get(3)).length() - 1)))
            cuadradoCorrecto = true;
        else
            cuadradoCorrecto = false;

        //comprueba si todos los cuadrados seleccionados tienen el mismo color
        int color1, color2, color3, color4;

        color1 = (Integer) cuadrado1.getTag();
        color2 = (Integer) cuadrado2.getTag();
        color3 = (Integer) cuadrado3.getTag();
        color4 = (Integer) cuadrado4.getTag();

        //finalmente si todos los cuadrados seleccionados son del mismo color
        if(color1 == color2 && color2 == color3 && color3 == color4)
            colorCorrecto = true;
        else
            colorCorrecto = false;

        //quito los bordes (si los hay) de todos los cuadrados seleccionados
        listaBordesPanel.get(Integer.valueOf(cuadrados.get(0))).setImageResource(R.drawable.customshape_cuadrado);
        listaBordesPanel.get(Integer.valueOf(cuadrados.get(1))).setImageResource(R.drawable.customshape_cuadrado);
        listaBordesPanel.get(Integer.valueOf(cuadrados.get(2))).setImageResource(R.drawable.customshape_cuadrado);
        listaBordesPanel.get(Integer.valueOf(cuadrados.get(3))).setImageResource(R.drawable.customshape_cuadrado);
        cuadrado1.setSelected(false);
        cuadrado2.setSelected(false);
        cuadrado3.setSelected(false);
        cuadrado4.setSelected(false);

        //Se devuelve true o false si el cuadrado es o no correcto
        return cuadradoCorrecto && colorCorrecto;
    }


    /**
     * Rebuilds the rectangle's row and column bounds from the sorted corner ids. It gives 10
     * points per covered cell to the side named by turno, then recolors every covered cell from
     * siguientesCuadrados.
     */
    void recargarColores(List<String> cuadrados) {

        //cogemos de referencia todos los ImageView seleccionados
        ImageView cuadrado1 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(0)));
        ImageView cuadrado2 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(1)));
        ImageView cuadrado3 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(2)));
        ImageView cuadrado4 = listaCuadradosPanel.get(Integer.valueOf(cuadrados.get(3)));

        int filaDesde, filaHasta, columnaDesde, columnaHasta, cant_cuadrados;

        //agregamos los ids de los 4 ImageView seleccionados a una lista
        List<String> list = new ArrayList<String>();
        list.add(String.valueOf(cuadrado1.getId()));
        list.add(String.valueOf(cuadrado2.getId()));
        list.add(String.valueOf(cuadrado3.getId()));
        list.add(String.valueOf(cuadrado4.getId()));
        Collections.sort(list);


        //Valores por defecto, para el caso de que los ids sean de 2 cifras
        filaDesde = Character.getNumericValue((list.get(0)).charAt(0));
        columnaDesde = Integer.valueOf( (list.get(0)).substring(1));
        columnaHasta = Integer.valueOf( (list.get(1)).substring(1));
        filaHasta = Character.getNumericValue((list.get(2)).charAt(0));

        // Row 10, column 10 has the only 4-digit id; e.g. 89,810,109,1010 sort as 1010,109,810,89,
        // giving rows 8..10 and columns 10 and 9 from 810 and 89.
        if((list.get(0)).length()==4 || (list.get(1)).length()==4){ //Si alguno de los ids seleccionados tiene 4 cifras

            filaDesde = Character.getNumericValue((list.get(2)).charAt(0));
            filaHasta = 10;
            columnaDesde = Integer.valueOf((list.get(2)).substring(1));
            columnaHasta = Integer.valueOf((list.get(3)).substring(1));

        }else if((list.get(0)).length()==3){ //Si el primer id seleccionado tiene 3 cifras

            // E.g. 102,104,82,84: id 1 ("104") has '0' second, so the rectangle reaches row 10;
            // rows 8..10, columns 2 and 4 taken from 82 and the last digit of 104.
            if( (list.get(1)).charAt(1)=='0'){//La segunda cifra del segundo id es cero

                filaDesde = Character.getNumericValue((list.get(2)).charAt(0));
                filaHasta = 10;
                columnaDesde = Integer.valueOf( (list.get(2)).substring(1));
                columnaHasta = Integer.valueOf( (list.get(1)).substring((list.get(1)).length()-1));

            }else{

                // E.g. 110,18,310,38: rows 1..3, columns 10 and 8 (from 18).
                filaDesde = Character.getNumericValue((list.get(0)).charAt(0));
                filaHasta = Character.getNumericValue((list.get(2)).charAt(0));
                columnaDesde = 10;
                columnaHasta = Integer.valueOf( (list.get(1)).substring(1) );
            }
        }

        //Obtengo el tamaño del cuadrado que se forma, para saber cuantas filas y columnas tiene
        List<Integer> list2 = new ArrayList<Integer>();
        // Columns can come out reversed (10 then 8), so they are sorted before the width is taken.
        list2.add(columnaDesde);
        list2.add(columnaHasta);
        Collections.sort(list2);

        int columnas = (list2.get(1)-list2.get(0))+1;
        int filas = (filaHasta - filaDesde) + 1;
        // 10 points per cell: 3 rows x 3 columns gives 90.
        cant_cuadrados = filas*columnas*10;

        //ahora rellena cada cuadrado
        contCuadrados ++;

        // True on the local tap path and false while mirroring the rival, which decides whose
        // score grows.
        if(turno) {
            ptsGanadosJug1 = ptsGanadosJug1 + cant_cuadrados;
            ptsJug1.setText(String.valueOf(ptsGanadosJug1));
        }else {
            ptsGanadosJug2 = ptsGanadosJug2 + cant_cuadrados;
            ptsJug2.setText(String.valueOf(ptsGanadosJug2));
        }

        Random rnd = new Random();
        int siguienteCuadrado = 0;

        for(int x=0;x<filas;x++){

            int fila = filaDesde+x;

            for(int y = 0;y<((list2.get(1)-list2.get(0))+1);y++){

                int columna = list2.get(0) + y;

                // Finds each covered cell by its row+column id inside root.
                ImageView im = (ImageView) root.findViewById(Integer.valueOf(String.valueOf(fila)+String.valueOf(columna)));

                int cuadrado;

                // Digits are read from index 0 on every call; both devices hold the same sequence,
                // so both recolor the same way.
                if(!siguientesCuadrados.equals("")) {
                    cuadrado = Integer.valueOf(String.valueOf(siguientesCuadrados.charAt(siguienteCuadrado)));
                    siguienteCuadrado++;
                }
                else
                    cuadrado = rnd.nextInt(5)+1;

                if(cuadrado == 1){
                    im.setBackgroundColor(Color.RED);
                }

                else  if(cuadrado == 2){
                    im.setBackgroundColor(Color.parseColor("#D7DF01"));
                }

                else  if(cuadrado == 3){
                    im.setBackgroundColor(Color.parseColor("#04B404"));
                }

                else  if(cuadrado == 4){
                    im.setBackgroundColor(Color.BLUE);
                }

                else  if(cuadrado == 5){
                    im.setBackgroundColor(Color.parseColor("#A4A4A4"));
                }

                //guarda el color asignado a este cuadrado en el campo TAG
                im.setTag(cuadrado);

                // Blinks every other cell in a checkerboard pattern over the recolored area.
                if((x+y)%2 == 0)
                    im.startAnimation(animBlink);

            }
        }
    }

    /**
     * Resets selection state and sets the turn. The receiving side adopts the given digit
     * sequence; the side taking the turn makes a fresh 100 digits but does not send them here.
     */
    public void setTurno(boolean _turno, String _siguientesCuadrados){

        cuadradosSeleccionados = new ArrayList<>();
        contSelects = 0;
        turno = _turno;

        if(!_turno)
            siguientesCuadrados =_siguientesCuadrados;
        else {

            Random rnd = new Random();
            siguientesCuadrados = "";

            for(int i=0;i<100;i++){
                int cuadrado = rnd.nextInt(5)+1;
                siguientesCuadrados+=cuadrado;
            }
        }

    }

    /**
     * Mirrors a CS from the rival. From the fourth pick on, it runs the same check. On success it
     * recolors with the rival as scorer (turno is false while the rival plays) and leaves the list
     * for the next CT to clear. On failure, frames and list are reset.
     */
    private void cuadrSeleccionadoRival(String idCuadrado){

        cuadradosSeleccionados.add(idCuadrado);

        //obtengo la referencia a este cuadrado
        ImageView cuadrado4 = listaCuadradosPanel.get(Integer.valueOf(idCuadrado));
        ImageView borde4 = listaBordesPanel.get(Integer.valueOf(idCuadrado));

        //establece el borde para mostrar
        borde4.setImageResource(R.drawable.customshape_cuadrado_selected);
        cuadrado4.setSelected(true);

        if(cuadradosSeleccionados.size() >= 4){

            //si los cuadrados seleccionados son correctos
            if(comprobarCuadrado(cuadradosSeleccionados))
                recargarColores(cuadradosSeleccionados);

            else{//si los cuadrados dan un resultado incorrecto

                for(int i=0;i<cuadradosSeleccionados.size();i++){
                    ImageView cuadrado = listaCuadradosPanel.get(Integer.valueOf(cuadradosSeleccionados.get(i)));
                    ImageView borde = listaBordesPanel.get(Integer.valueOf(cuadradosSeleccionados.get(i)));
                    borde.setImageResource(R.drawable.customshape_cuadrado);
                    cuadrado.setSelected(false);
                }

                cuadradosSeleccionados = new ArrayList<String>();
                contSelects = 0;
            }
        }
    }

    /**
     * Mirrors a CD: removes the rival's frame and that index from cuadradosSeleccionados.
     */
    private void cuadrDeseleccionadoRival(String idCuadrado){

        contSelects--;

        //obtengo la referencia a este cuadrado
        ImageView cuadrado = listaCuadradosPanel.get(Integer.valueOf(idCuadrado));
        ImageView borde = listaBordesPanel.get(Integer.valueOf(idCuadrado));

        //oculta el marco de seleccion del cuadrado
        borde.setImageResource(R.drawable.customshape_cuadrado);
        cuadrado.setSelected(false);

        //lo borro del array con los cuadrados seleccionados
        for (int i = 0; i < cuadradosSeleccionados.size(); i++) {
            if (cuadradosSeleccionados.get(i).equals(String.valueOf(listaCuadradosPanel.indexOf(cuadrado)))) {
                cuadradosSeleccionados.remove(i);
            }
        }
    }

    /**
     * Locks the board by clearing frames and disabling every cell, then shows win, loss or draw
     * from the local point of view.
     */
    private void finalizar() {

        juegoFinalizado = true;

        for(int i=0;i<listaCuadradosPanel.size();i++){
            ImageView cuadrado = listaCuadradosPanel.get(i);
            ImageView borde = listaBordesPanel.get(i);
            borde.setImageResource(R.drawable.customshape_cuadrado);
            cuadrado.setSelected(false);
            cuadrado.setEnabled(false);
        }

        if(ptsGanadosJug1>ptsGanadosJug2) {
            txtGanador.setText(ctx.getString(R.string.ganaste));
            txtGanador.setTextColor(Color.parseColor("#00d500"));
        }
        else if(ptsGanadosJug1<ptsGanadosJug2) {
            txtGanador.setText(ctx.getString(R.string.perdiste));
            txtGanador.setTextColor(Color.parseColor("#ec0000"));
        }
        else {
            txtGanador.setText(ctx.getString(R.string.empate));
            txtGanador.setTextColor(Color.parseColor("#eca00e"));
        }

        txtGanador.setVisibility(View.VISIBLE);
        txtGanador.startAnimation(animResultadoGanador);

        // Reports the result 2 s later, after the result animation: the local or visiting player's
        // name, or "empate" on a tie.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //informa el ganador del juego
                String ganador;

                if(ptsGanadosJug1 > ptsGanadosJug2)
                    ganador = jugLocal;
                else if(ptsGanadosJug1 < ptsGanadosJug2)
                    ganador = jugVisitante;
                else
                    ganador = "empate";

                mListener.juegoFinalizado(ganador);

            }
        }, 2000);

    }


    /**
     * Sizes bars from screen pixels and margins from dpToPx. Screens over 6 inches get larger
     * text; otherwise only heights under 900 px get smaller text, and the rest keep the layout's
     * sizes.
     */
    private void resizeObjects() {

        //Barra de nombres
        LinearLayout llNombres = (LinearLayout) root.findViewById(R.id.llNombres);
        llNombres.getLayoutParams().width = (int)(PixelsWidth*0.95);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llNombres.getLayoutParams();
        lp.setMargins(0, dpToPx(5),0, dpToPx(5));
        llNombres.setLayoutParams(lp);

        //Barra progresiva
        RelativeLayout.LayoutParams lpProgressBar = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        lpProgressBar.setMargins(0,dpToPx(10),0,0);
        progressBar.setLayoutParams(lpProgressBar);

        //Temporizador
        RelativeLayout.LayoutParams lpTemporizador = (RelativeLayout.LayoutParams) txtTiempoJuego.getLayoutParams();
        lpTemporizador.setMargins(0, dpToPx(5),0, dpToPx(5));
        txtTiempoJuego.setLayoutParams(lpTemporizador);

        //Definiendo el tamaño de letra para las pulgadas especificas
        if(_inches > 6){

            txtTiempoJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        }else if(PixelsHeight<900){

            txtTiempoJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

        }
    }

    /**
     * Every outgoing message is the game initials OC, then a two-letter code (SC, CS, CD, CT, TF)
     * and its payload.
     */
    private void enviarMensaje(String msj){

        String msjCompleto = iniciales_juego + msj;
        mListener.enviarMensaje(msjCompleto);
    }

    /**
     * Sends the message to a handler chosen by its first two characters, so it expects the text
     * without the OC prefix that enviarMensaje adds.
     */
    public void mensajeRecibido(String msj){


        String identificador = String.valueOf(msj.charAt(0))+ String.valueOf(msj.charAt(1));

        if(identificador.equals("CS")){ //Si el rival selecciono el cuadrado

            // replace removes every "CS", but the payload is only digits, so only the prefix goes.
            msj = msj.replace("CS", "");
            cuadrSeleccionadoRival(msj);

        }else if(identificador.equals("CD")){ //Si el rival deseleccionó el cuadrado

            msj = msj.replace("CD", "");
            cuadrDeseleccionadoRival(msj);

        }else if(identificador.equals("CT")){ //si el rival termino de seleccionar un cuadrado completo

            // The rival completed a rectangle (its digits after CT are not read). We take the
            // turn, clear picks, send our own 100 digits for the next recolor, and restart the
            // countdown.
            yaHaCambiado = true;

            turno = true;
            cuadradosSeleccionados = new ArrayList<>();
            contSelects = 0;

            Random rnd = new Random();
            siguientesCuadrados = "";

            for(int i=0;i<100;i++){
                int cuadrado = rnd.nextInt(5)+1;
                siguientesCuadrados+=cuadrado;
            }

            enviarMensaje("SC"+siguientesCuadrados);

            cambiarTurno();

        }else if(identificador.equals("TF")){ //si se acabó el tiempo

            // The rival's turn ran out. Unless yaHaCambiado is set, we take the turn, clear the
            // rival's frames, and send new digits. The bar is restarted if its thread has
            // finished, or rewound if it is still running.
            if(!yaHaCambiado) {

                turno = true;

                for (int i = 0; i < cuadradosSeleccionados.size(); i++) {
                    ImageView cuadrado = listaCuadradosPanel.get(Integer.valueOf(cuadradosSeleccionados.get(i)));
                    ImageView borde = listaBordesPanel.get(Integer.valueOf(cuadradosSeleccionados.get(i)));
                    borde.setImageResource(R.drawable.customshape_cuadrado);
                    cuadrado.setSelected(false);
                }

                cuadradosSeleccionados = new ArrayList<String>();
                contSelects = 0;

                //Luego mando mis valores de cuadros, que sera la siguiente lista
                Random rnd = new Random();
                siguientesCuadrados = "";

                for (int i = 0; i < 100; i++) {
                    int cuadrado = rnd.nextInt(5) + 1;
                    siguientesCuadrados += cuadrado;
                }

                enviarMensaje("SC" + siguientesCuadrados);

                //Si el tiempo de turno ya se habia completado se reinicia la barra
                if (progressStatus >= 1000) {
                    progressBarTurno();

                } else {
                    myProgress = 0;
                    progressStatus = 0;
                    cambiarTurno();
                }
            }
        }else if(identificador.equals("SC")){ //El rival ha enviado los números aleatorios entre 1 y 5

            // Stores the rival's digits; they color the next rectangle that either side completes.
            msj = msj.replace("SC", "");
            siguientesCuadrados = msj;
        }

    }

    public static void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Stops the game clock and the bar loop without calling finalizar, so no result is shown or
     * reported.
     */
    public void canelarTimerJuego() {

        if(timer!=null){
            timer.cancel();
            running = false;
            myProgress = 0;
            progressStatus = 0;
            progressBar.setMax(1000);
        }
    }


    /**
     * Host callbacks: notice that the game view is ready, the final result, and the outgoing text
     * messages.
     */
    public interface Listener {
        void JuegoObsvCuadradCargado(ObservCuadradosMultiplayer oc);
        void juegoFinalizado(String msj);
        void enviarMensaje(String msj);

    }

    /**
     * Uses horizontal dpi over 160 as the scale: at 480 xdpi the factor is 3, so 5 dp gives 15 px.
     */
    private int dpToPx(int dp) {

        float density = ctx.getResources().getDisplayMetrics().xdpi / 160f;
        return Math.round(dp * density);
    }
}
