/*
 * Runs one player's side of an online race in which both players solve the same addition or
 * subtraction, shown in Arabic or Roman numerals, and type the result on a decimal or a Roman
 * keypad. The side created with the question-generating flag builds each question and its answer,
 * shows it, and sends it through the static Listener as "MRP<question>R<SI|NO><answer>". The other
 * side parses that text, either in onCreateView or in mensajeRecibido, and sets up the same
 * expected answer. A correct answer adds a local point and sends "MRacierto", after which the
 * generating side sends the next question; receiving "acierto" adds a point to the opponent.
 * Reaching 10 points sends "MRheGanado", disables both keypads and reports the winner's name to
 * the host two seconds later.
 */
package renvitra.brain.games.multijugador;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renvitra.brain.games.R;

import java.util.Random;

public class MathRomanosMultiplayer extends Fragment {

    /**
     * Prefix that enviarMensaje puts before every outgoing message, so "acierto" goes out as
     * "MRacierto".
     */
    private final String iniciales_juego = "MR";
    /**
     * Upper bound for an answer parsed from a received question; in generarNumRomano's form 3999
     * is MMMCMXCIX.
     */
    private static final int MAX_NUM_ROMANO = 3999;
    private ViewGroup root;
    /**
     * Characters typed in the current attempt, in key order; compared as a whole with
     * cadenaGenerada once the last slot is filled, and emptied after each check or Clear.
     */
    private String respuestaUser = "";
    /**
     * Expected answer for the current question, as Roman or decimal text depending on
     * generarRespuesta's flag; its length sets how many slots the answer field shows.
     */
    private String cadenaGenerada = "";
    /**
     * Set when the local player reaches 10, so that a "heGanado" arriving afterwards neither adds
     * a point nor runs finalizar a second time.
     */
    private boolean heGanado = false;
    /**
     * True when the current answer must be typed in Roman numerals; encoded as "SI" in the
     * question message, otherwise "NO".
     */
    private boolean respNumRomanos;
    private boolean finalizado;
    /**
     * These statics are shared by every instance and hold whatever the latest newInstance call
     * stored; onCreateView, resizeObjects and the sizing code read them, so newInstance has to run
     * before the view is created.
     */
    private static Context ctx;
    private static int PixelsWidth;
    private static int PixelsHeight;
    private static double _inches;
    private static String jugLocal, jugVisitante;
    /**
     * Question handed over at creation in the same P<question>R<SI|NO><answer> form as a message
     * body; it is parsed only once, in onCreateView, on the side that does not generate questions.
     */
    private static String textoKHayKEnviar;
    /**
     * True on the side that creates every question; only that side sends a new question after a
     * correct answer, whichever player gave it.
     */
    private static boolean generaLasPreguntas;
    /**
     * Points of the local player (1) and of the opponent (2); the game ends when either reaches
     * exactly 10.
     */
    private int ptsGanadosJug1, ptsGanadosJug2;


    /**
     * Callbacks to the host: enviarMensaje receives text that already carries the MR prefix,
     * juegoFinalizado receives the winner's name, and JuegoMathRomanosCargado is called once the
     * views are ready, before the first question is sent or parsed.
     */
    public interface Listener {
        void enviarMensaje(String texto);
        void juegoFinalizado(String texto);
        void JuegoMathRomanosCargado(MathRomanosMultiplayer juego);
    }

    /**
     * One listener for all instances; the code calls it without a null check from onCreateView,
     * enviarMensaje and finalizar, so setListener must be called first.
     */
    static Listener mListener;

    /**
     * Length of the expected answer and the number of slots filled in the current attempt; when
     * the filled count equals the length minus one, the next key press triggers the check instead
     * of filling a slot.
     */
    private int numCaracteresResp, numCaracteresIntroduzUser;
    private int shadow2;
    private TextView tvresp;

    private Animation animVibrar;
    private Animation animResultadoGanador;

    private Typeface face;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";

    private RelativeLayout rlBotonesCalcu, rlBotonesRomanos;
    private RelativeLayout gameScreen; //El fondo donde se encuentra el texto principal del juego
    private TextView txtCadenaGenerada; //El texto de la pregunta/problema que se genera aleatoreamente
    private TextView txtJug1, txtJug2;
    private TextView ptsJug1, ptsJug2;
    private TextView txtGanador;

    /**
     * Stores every argument in the static fields and returns a new fragment that holds none of
     * them itself. Because it is an instance method, an existing instance is needed to call it,
     * and each call overwrites the values seen by all instances.
     */
    public Fragment newInstance(Context context,int anchoPixels,int altoPixels,double pulgadas,String nombJugLocal, String nombJugVisitante, boolean genero, String text) {
        MathRomanosMultiplayer fragment = new MathRomanosMultiplayer();
        ctx = context;

        PixelsWidth = anchoPixels;
        PixelsHeight = altoPixels;
        _inches = pulgadas;

        jugLocal = nombJugLocal;
        jugVisitante = nombJugVisitante;
        generaLasPreguntas = genero;
        textoKHayKEnviar = text;

        return fragment;
    }

    /**
     * Builds the whole game view: loads the font and animations, finds and styles the views,
     * resets both scores, sizes everything, then either creates the first question or parses the
     * one handed over at creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; resizeObjects later casts the layout params of gameScreen,
        // both keypad containers and llNombres to RelativeLayout.LayoutParams, so the layout has
        // to place them inside RelativeLayouts.
        root = (ViewGroup) inflater.inflate(R.layout.multip_math_romanos,null);
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        try{ //Cargo la fuente
            face = Typeface.createFromAsset(ctx.getAssets(),LOCATION_PATH);
        }catch (Exception ex){
            //Si no se puede cargar la fuente se usa la de por defecto
        }


        //Las animaciones de los objetos
        animVibrar = AnimationUtils.loadAnimation(ctx,R.anim.anim_vibrar_cuadrado);
        animResultadoGanador = AnimationUtils.loadAnimation(ctx, R.anim.zoom_tiempo_terminado);

        //Cargo todos los layouts...
        rlBotonesCalcu = (RelativeLayout) root.findViewById(R.id.rlBotonesCalcu);
        rlBotonesRomanos = (RelativeLayout) root.findViewById(R.id.rlBotonesRomanos);
        gameScreen = (RelativeLayout) root.findViewById(R.id.gameScreen);

        txtCadenaGenerada = (TextView) root.findViewById(R.id.txtCadenaGenerada); //La principal cadena de Números generada
        txtCadenaGenerada.setTypeface(face);
        txtCadenaGenerada.setPaintFlags(txtCadenaGenerada.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        tvresp = (TextView) root.findViewById(R.id.tvresp);
        tvresp.setTypeface(face);
        tvresp.setPaintFlags(tvresp.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        tvresp.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        txtJug1 = (TextView) root.findViewById(R.id.txtJug1); //Jugador 1
        txtJug1.setTypeface(face);
        txtJug1.setPaintFlags(txtJug1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        ptsJug1 = (TextView) root.findViewById(R.id.ptsJug1); //Puntuación (aciertos) Jugador 1
        ptsJug1.setTypeface(face);
        ptsJug1.setPaintFlags(ptsJug1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ptsJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        txtJug2 = (TextView) root.findViewById(R.id.txtJug2); //Jugador 2
        txtJug2.setTypeface(face);
        txtJug2.setPaintFlags(txtJug2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        ptsJug2 = (TextView) root.findViewById(R.id.ptsJug2); //Puntuación (aciertos) Jugador 2
        ptsJug2.setTypeface(face);
        ptsJug2.setPaintFlags(ptsJug2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ptsJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        // Scores restart at 0 whenever the view is recreated, since they live in the fragment
        // instance.
        ptsGanadosJug1 = ptsGanadosJug2 = 0;
        ptsJug1.setText(String.valueOf(ptsGanadosJug1));
        ptsJug2.setText(String.valueOf(ptsGanadosJug2));
        txtJug1.setText(jugLocal);
        txtJug2.setText(jugVisitante);

        txtGanador = (TextView) root.findViewById(R.id.txtGanador); //Resultado final
        txtGanador.setTypeface(face);
        txtGanador.setPaintFlags(txtGanador.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtGanador.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        //Redimensiono los Objetos
        resizeObjects();

        mListener.JuegoMathRomanosCargado(this);
        // The generating side shows its own question and sends the same text plus the decimal
        // answer; the other side shows nothing until a question arrives, either now in
        // textoKHayKEnviar or later through mensajeRecibido.
        if(generaLasPreguntas) {
            //Ahora mismo todo listo para enviar la primera pregunta...
            //Genero un pregunta Pro, una respuesta, y se la envio al otro jugador...
            int respuestaCorrecta = generarNumeroDificil();
            String esRom = respNumRomanos ? "SI" : "NO";

            String cadenaP = txtCadenaGenerada.getText().toString();
            String resp2Pr = String.valueOf(respuestaCorrecta);
                // Example: question "45 + 12" with a Roman answer produces the body "P45 +
                // 12RSI57", which enviarMensaje sends as "MRP45 + 12RSI57".
                enviarMensaje("P"+cadenaP + "R"+esRom + resp2Pr);
        }else{
            if(!textoKHayKEnviar.equals("")){
                // Removing every P and cutting at the first R cannot split the question, because
                // generated question text holds only digits, spaces, + or - and the letters I, V,
                // X, L, C, D and M.
                textoKHayKEnviar = textoKHayKEnviar.replace("P","");

                int indx = textoKHayKEnviar.indexOf("R");
                if(indx >= 0) {
                    String pregunt = textoKHayKEnviar.substring(0, indx);
                    txtCadenaGenerada.setText(pregunt);

                    // Trace: "P45 + 12RSI57" became "45 + 12RSI57", pregunt is "45 + 12", and
                    // after this replace what remains is "SI57".
                    textoKHayKEnviar = textoKHayKEnviar.replace(pregunt+"R","");

                    // Fewer than two characters means there is no SI/NO marker; the question is
                    // already shown, but no expected answer is set up.
                    if(textoKHayKEnviar.length() >= 2) {
                        String respN = String.valueOf(textoKHayKEnviar.charAt(0)) + String.valueOf(textoKHayKEnviar.charAt(1));


                        // Any marker other than "SI" is treated as a decimal answer; "NO" is then
                        // removed before parsing the number.
                        if(respN.equals("SI")){
                            textoKHayKEnviar = textoKHayKEnviar.replace("SI","");
                            //RESP A ROMANOS!!
                            Integer respuesta = leerRespuesta(textoKHayKEnviar);
                            // If the rest is not an integer in 0..3999, leerRespuesta gives null
                            // and the answer state from before stays in place.
                            if(respuesta != null) generarRespuesta(true, respuesta);
                        }else{
                            textoKHayKEnviar = textoKHayKEnviar.replace("NO","");
                            //RESP A NUMEROS ARABES!!
                            Integer respuesta = leerRespuesta(textoKHayKEnviar);
                            if(respuesta != null) generarRespuesta(false, respuesta);
                        }
                    }
                }
            }
        }
        return root;
    }

    /**
     * Same steps as the generating branch of onCreateView: generarNumeroDificil shows the question
     * and prepares the local answer field, then the question text, the SI/NO flag and the decimal
     * result are sent to the other side.
     */
    private void enviarPregunta(){
        //Genero un pregunta Pro, una respuesta, y se la envio al otro jugador...
        int respuestaCorrecta = generarNumeroDificil();
        String esRom = respNumRomanos ? "SI" : "NO";

        String cadenaP = txtCadenaGenerada.getText().toString();
        String resp2Pr = String.valueOf(respuestaCorrecta);
        enviarMensaje("P"+cadenaP+"R"+esRom+resp2Pr);
    }

    /**
     * Marks the game finished, shows the win or loss text according to which score equals 10,
     * disables every key, and reports the winner's name after 2000 ms. If neither score equals 10
     * the result text keeps its layout value, and the name reported is jugVisitante.
     */
    private void finalizar(){
        finalizado = true;

        if(ptsGanadosJug1 == 10){
            txtGanador.setText(ctx.getString(R.string.ganaste));
            txtGanador.setTextColor(Color.parseColor("#00d500"));
        }else if(ptsGanadosJug2 == 10){
            txtGanador.setText(ctx.getString(R.string.perdiste));
            txtGanador.setTextColor(Color.parseColor("#ec0000"));
        }
        txtGanador.setVisibility(View.VISIBLE);
        txtGanador.startAnimation(animResultadoGanador);

        //Desactivo el TECLADO
        for(int i = 1; i < 12; i++){
            String btnID = "btn" + i;
            int resID = getResources().getIdentifier(btnID, "id", ctx.getPackageName());

            ((Button) root.findViewById(resID)).setEnabled(false);
        }

        //Desactivo el TECLADO de Romanos
        for(int i = 1; i < 9; i++){
            String btnID = "btnRom" + i;
            int resID = getResources().getIdentifier(btnID, "id", ctx.getPackageName());

            ((Button) root.findViewById(resID)).setEnabled(false);
        }

        // The delay lets the result animation play before the host is told; the winner's name is
        // chosen when the delay ends, from the scores at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String ganador = (ptsGanadosJug1 == 10) ? jugLocal : jugVisitante;
                mListener.juegoFinalizado(ganador);
            }
        }, 2000);
    }

    /*
    El usuario se encuentra con una operación (Suma/Resta) de números ARÁBIGOS o ROMANOS.
    La cadena de la operación en números romanos sería mucho más larga que con números arábigos, por lo que
    hay que amoldar el tamaño del texto principal para que se vea sin problema la pregunta al usuario
     */
    private int generarNumeroDificil(){
        // Returns the correct decimal result and, as side effects, writes the question into
        // txtCadenaGenerada, sizes it, and prepares the answer field and keypad through
        // generarRespuesta. Sums are 1..120 plus 1..60, so 2..180; differences are 1..119 because
        // equal operands are drawn again and the larger operand is always written first.
        Random r = new Random();
        int sumaResta = r.nextInt(2); // 0. Suma, 1. Resta.
        //Ahora generamos un número
        int primero, segundo;
        int respCorrecta;
        if(sumaResta == 0) { //Operación: Suma
            primero = r.nextInt(120) + 1;
            segundo = r.nextInt(60) + 1;
            respCorrecta = primero + segundo;
        }else{ //Operación: Resta
            //Para que no ocurran números negativos en la RESTA
            do {
                primero = r.nextInt(120) + 1;
                segundo = r.nextInt(60) + 1;
                //Guardo el resultado
                if(primero > segundo)
                    respCorrecta = primero - segundo;
                else
                    respCorrecta = segundo - primero;
            }while (primero - segundo == 0 || segundo - primero == 0);
        }

        //Ahora mostramos la CADENA de NUMEROS. Esta cadena de números podría estar formada por números arábigos o romanos
        int numArRo = r.nextInt(2); // 0. NumRomanos. 1. Números Arábigos.
        String inTexto = "";
        // A decimal question gets one text size per screen class; the Roman branch below switches
        // to smaller sizes when the text is long.
        if(numArRo == 1) { //Mostramos en pantalla la PREGUNTA (Números Arábigos)
            if (sumaResta == 0)
                txtCadenaGenerada.setText(primero + " + " + segundo);
            else {
                if (primero > segundo)
                    txtCadenaGenerada.setText(primero + " - " + segundo);
                else
                    txtCadenaGenerada.setText(segundo + " - " + primero);
            }
            if (_inches > 6.0) { //Una Tablet
                txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
            } else{
                if(PixelsHeight < 400) txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                else if(PixelsHeight < 850) txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                else if(PixelsHeight < 1200) txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                else txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            }
        }else {
            // The size test below adds both numeral lengths and the three characters of " + " or "
            // - ". Example: 88 and 38 give LXXXVIII (8) and XXXVIII (7), so 8 + 7 + 3 = 18, which
            // is over 12 and selects the smaller sizes.
            String numRomPri = generarNumRomano(primero);
            String numRomSeg = generarNumRomano(segundo);
            if(sumaResta == 0) {
                inTexto = numRomPri + " + " + numRomSeg;
                txtCadenaGenerada.setText(inTexto);
            }else{
                if(primero > segundo) {
                    inTexto = numRomPri + " - " + numRomSeg;
                    txtCadenaGenerada.setText(inTexto);
                }else {
                    inTexto = numRomSeg + " - " + numRomPri;
                    txtCadenaGenerada.setText(inTexto);
                }
            }
            //El TamaTEXTO
            if((numRomPri.length() + numRomSeg.length() + 3) > 12) { //Los 3 caracteres del signo con sus espacios (" + " o " - ")
                //TAMAÑO PEQUEÑO
                if (_inches > 6.0) { //Una Tablet
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
                } else {
                    if (PixelsHeight < 400)
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    else if (PixelsHeight < 850)
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                    else
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                }
            } else { //TAMAÑO NORMAL
                if (_inches > 6.0) { //Una Tablet
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                } else {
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
        }
        //Una vez mostrada la pregunta, procedo a ver si la respuesta ha de estar formada por núm romanos o por Num Arábigos
        //Si la pregunta está en números arábigos la respuesta siempre es en romanos; si está en romanos se randomiza
        int esAra = r.nextInt(2); // 0SI 1NO
        if(numArRo == 1)
            esAra = 0;

        // respNumRomanos has to be set before this method returns, because both callers encode it
        // as SI or NO in the outgoing question.
        if(esAra == 0) {
            respNumRomanos = true;  //Esto servirá para despues en el layout y los respectivos botones comprobar que num se deben mostrar en los botons
            generarRespuesta(respNumRomanos, respCorrecta);
        }else{
            respNumRomanos = false;
            generarRespuesta(respNumRomanos, respCorrecta);
        }

        //Este en realidad es solucionario de la pregunta generada...
        return respCorrecta;
    }


    /*
    Este método se encarga de generar la respuesta final del problema (suma o resta)
    mostrada al usuario en pantalla para que éste la introduzca por el teclado que se
    habilita dependiendo si se trata de números arábigos o romanos
    En ambos casos se trata de un TexView de abajo de todo (campo de texto) que se mostrara
    por defecto "_ _ _ _", y que según se vaya pulsando cualquiera de los n-números del teclado que
    sale virtualmente en pantalla vaya desapareciendo el primer "_" y se vaya escribiendo en el TV
    el número seleccionado.
     */
    private void generarRespuesta(boolean rom, int respCorr){
        // Sets cadenaGenerada and numCaracteresResp for the new answer, sizes the answer text,
        // shows only the matching keypad, resets the typing count and fills the field with one
        // underscore per character. For Roman answers it also resets the question's text size,
        // replacing the size chosen in generarNumeroDificil.
        if(rom){
            String respRom = generarNumRomano(respCorr);
            numCaracteresResp = respRom.length();
            cadenaGenerada = respRom;

            // Results made in this class are at most 180 and need at most 8 symbols (138 is
            // CXXXVIII), so only an answer parsed from a message can pass 11, for example 3888,
            // which is MMMDCCCLXXXVIII with 15 symbols.
            if(respRom.length() > 11){
                //El TamaTEXTO
                if (_inches > 6.0) { //Una Tablet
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
                    }else{
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    }
                }
            }else{
                if(_inches > 6.0){ //Una Tablet
                    txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 52);
                    tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47);
                }else{
                    if(PixelsHeight < 400) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }
                    else if(PixelsHeight < 850) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    }
                    else if(PixelsHeight < 1200) {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    }
                    else {
                        txtCadenaGenerada.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                        tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
                    }
                }
            }
            //Cargo el teclado de romanos
            rlBotonesCalcu.setVisibility(View.GONE);
            this.rlBotonesRomanos.setVisibility(View.VISIBLE);
        }else{
            //Numeros arabes!
            String stringRespCorr = String.valueOf(respCorr);
            numCaracteresResp = stringRespCorr.length();
            cadenaGenerada = String.valueOf(respCorr);

            if(_inches > 6.0){ //Una Tablet
                tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
            }else{
                if(PixelsHeight < 400) tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                else if(PixelsHeight < 850) tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                else if(PixelsHeight < 1200) tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                else tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            }
            //Cargo el teclado de arabes
            this.rlBotonesCalcu.setVisibility(View.VISIBLE);
            rlBotonesRomanos.setVisibility(View.GONE);
        }
        numCaracteresIntroduzUser = 0; //Al generar la nueva pregunta ponemos a 0 el núm de caracteres introducidos por el usuario, ya que empieza a escribir otra vez desde 0
        // The placeholder has n underscores joined by single spaces, 2n-1 characters, so slot k
        // sits at index 2k, which the key handlers rely on; for n = 3 it is "_ _ _".
        String stringZampados = "";
        for(int i = 0; i < numCaracteresResp; i++){
            if ((i + 1) != numCaracteresResp)
                stringZampados = stringZampados + "_ ";
            else
                stringZampados = stringZampados + "_";
        }
        tvresp.setText(stringZampados);
    }

    /**
     * Handles a decimal key. Clear restores the empty slots and drops the attempt. Any other key's
     * text is appended to respuestaUser; if that fills the last slot the whole string is compared
     * with cadenaGenerada, otherwise the key is drawn into the next slot. A one-character answer
     * such as 7 is checked on the first press.
     */
    public void numberClicked(View v){
        Button btnPulsado = ((Button) v);

        if (btnPulsado.getText().equals("Clear")) { //BORRAMOS
            numCaracteresIntroduzUser = 0;
            String stringZampados = "";
            for (int i = 0; i < numCaracteresResp; i++) {
                if ((i + 1) != numCaracteresResp)
                    stringZampados = stringZampados + "_ ";
                else
                    stringZampados = stringZampados + "_";
            }
            tvresp.setText(stringZampados);
            respuestaUser = "";
        }else {
            String seccion1 = "";
            //Actualizo la cadena introducida por el usuario
            respuestaUser = respuestaUser + btnPulsado.getText();
            // The last key is not drawn into the field: the check runs at once and both counters
            // reset, so the next attempt writes from slot 0 over whatever the field still shows.
            if ((numCaracteresResp - 1) == numCaracteresIntroduzUser) {
                //RESPUESTA FINAL (si está bien o mal)
                if (cadenaGenerada.equals(respuestaUser)) { //RESPUESTA ACERTADA
                    // MediaPlayer.create returns null when the sound cannot be prepared, in which
                    // case nothing plays; otherwise the player releases itself when playback
                    // completes.
                    MediaPlayer mp = MediaPlayer.create(ctx, R.raw.coin);
                    if (mp != null) {
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                player.stop();
                                player.release();
                            }
                        });
                    }

                    // The coin sound plays without checking the sound setting, which only gates
                    // the wrong-answer sound below.
                    ptsGanadosJug1++;
                    ptsJug1.setText(String.valueOf(ptsGanadosJug1));

                    // Exactly 10 ends the game. Below that the opponent is told with "acierto",
                    // and only the generating side sends the next question; the other side keeps
                    // the current one until a new question arrives.
                    if(ptsGanadosJug1 == 10) {
                        heGanado = true;
                        enviarMensaje("heGanado");
                        finalizar();
                    }else {
                        enviarMensaje("acierto");
                        if(generaLasPreguntas)
                            enviarPregunta();
                    }
                } else { //RESPUESTA FALLADA
                    // A wrong answer changes no score and sends no message; there is only local
                    // feedback and a reset of the attempt.
                    gameScreen.startAnimation(animVibrar);
                    //Si el vibrador esta activado por el usuario...
                    if (ContenedorOnlineActivity.getVibracion()) {
                        Vibrator v2 = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
                        v2.vibrate(200);
                    }

                    //Si el sonido de errada esta activado por el usuario
                    if (ContenedorOnlineActivity.getSonido()) {
                        MediaPlayer mp = MediaPlayer.create(ctx, R.raw.wrong);
                        if (mp != null) {
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    player.stop();
                                    player.release();
                                }
                            });
                        }
                    }
                }

                numCaracteresIntroduzUser = 0;
                respuestaUser = "";
            }else{ //Todavia no se ha tecleado todo
                String seccion1fin = "";
                // The slot arithmetic assumes each key adds one character. Example with "_ _ _":
                // the first key 4 gives "4 _ _"; the second key 2 with count 1 keeps substring(0,
                // 2) "4 ", adds "2" and then substring(3) " _", giving "4 2 _".
                if(numCaracteresIntroduzUser < 1){ //Seccion 1...
                    seccion1fin = tvresp.getText().toString().substring(1);
                }else{ // seccion 2
                    seccion1 = tvresp.getText().toString().substring(0, numCaracteresIntroduzUser * 2);
                    seccion1fin = tvresp.getText().toString().substring(numCaracteresIntroduzUser * 2 + 1);
                }
                tvresp.setText(seccion1 + btnPulsado.getText() + seccion1fin);
                numCaracteresIntroduzUser++;
            }
        }
    }

    /**
     * Same flow as numberClicked, driven by the Roman keys; both handlers share respuestaUser, the
     * slot counters and the answer field.
     */
    public void numberRomanClicked(View v){
        Button btnPulsado = ((Button) v);
        if (btnPulsado.getText().equals("Clear")) { //BORRAMOS
            numCaracteresIntroduzUser = 0;
            String stringZampados = "";
            for (int i = 0; i < numCaracteresResp; i++) {
                if ((i + 1) != numCaracteresResp)
                    stringZampados = stringZampados + "_ ";
                else
                    stringZampados = stringZampados + "_";
            }
            tvresp.setText(stringZampados);
            respuestaUser = "";
        }else {
            String seccion1 = "";
            //Actualizo la cadena introducida por el usuario
            respuestaUser = respuestaUser + btnPulsado.getText();
            // Example: for LVII numCaracteresResp is 4, so the check runs on the press made while
            // three slots are filled, the fourth key.
            if ((numCaracteresResp - 1) == numCaracteresIntroduzUser) {
                //RESPUESTA FINAL (si está bien o mal)
                if (cadenaGenerada.equals(respuestaUser)) { //RESPUESTA ACERTADA
                    MediaPlayer mp = MediaPlayer.create(ctx, R.raw.coin);
                    if (mp != null) {
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                player.stop();
                                player.release();
                            }
                        });
                    }

                    ptsGanadosJug1++;
                    ptsJug1.setText(String.valueOf(ptsGanadosJug1));

                    if(ptsGanadosJug1 == 10) {
                        heGanado = true;
                        enviarMensaje("heGanado");
                        finalizar();
                    }else {
                        enviarMensaje("acierto");
                        if(generaLasPreguntas) enviarPregunta();
                    }
                } else { //RESPUESTA FALLADA
                    gameScreen.startAnimation(animVibrar);
                    //Si el vibrador esta activado por el usuario...
                    if (ContenedorOnlineActivity.getVibracion()) {
                        Vibrator v2 = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
                        v2.vibrate(200);
                    }

                    //Si el sonido de errada esta activado por el usuario
                    if (ContenedorOnlineActivity.getSonido()) {
                        MediaPlayer mp = MediaPlayer.create(ctx, R.raw.wrong);
                        if (mp != null) {
                            mp.start();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    player.stop();
                                    player.release();
                                }
                            });
                        }
                    }
                }

                numCaracteresIntroduzUser = 0;
                respuestaUser = "";
            }else{ //Todavia no se ha tecleado todo
                String seccion1fin = "";
                if(numCaracteresIntroduzUser < 1){ //Seccion 1...
                    seccion1fin = tvresp.getText().toString().substring(1);
                }else{ // seccion 2
                    seccion1 = tvresp.getText().toString().substring(0, numCaracteresIntroduzUser * 2);
                    seccion1fin = tvresp.getText().toString().substring(numCaracteresIntroduzUser * 2 + 1);
                }
                tvresp.setText(seccion1 + btnPulsado.getText() + seccion1fin);
                numCaracteresIntroduzUser++;
            }
        }
    }

    /*
    Este es el método encargado de convertir el número que recibe como parámetro
    en su equivalente de NUMEROS ROMANOS
     */
    private String generarNumRomano(int numero){
        // Builds the numeral place by place: thousands as repeated M, then hundreds, tens and
        // units, each with its own pattern for 9, for 5 to 8, for 4 and for 1 to 3. Example 174:
        // one hundred gives C, seven tens give L plus XX, four units give IV, so CLXXIV. 0 yields
        // an empty string, and 4000 or more repeats M beyond three.
        int miles = numero / 1000;
        int centenas = (numero / 100) % 10;
        int decenas = (numero / 10) % 10;
        int unidades = numero % 10;
        String esRomano = "";
        for(int i = 1; i <= miles; i++){
            esRomano = esRomano + "M";
        }

        //Para las centenas
        if(centenas == 9)
            esRomano = esRomano + "CM";
        else if(centenas >= 5){
            esRomano = esRomano + "D";
            // The loop starts at 6 so that digits 5 to 8 add zero to three C after the D; 7
            // hundreds gives DCC.
            for(int i = 6; i <= centenas; i++)
                esRomano = esRomano + "C";
        } else if(centenas == 4) esRomano = esRomano + "CD";
        else {
            for(int i = 1; i <= centenas; i++)
                esRomano = esRomano + "C";
        }

        //Para las decenas
        if(decenas == 9)
            esRomano = esRomano + "XC";
        else if(decenas >= 5){
            esRomano = esRomano + "L";
            for(int i = 6; i <= decenas; i++)
                esRomano = esRomano + "X";
        } else if(decenas == 4) esRomano = esRomano + "XL";
        else {
            for(int i = 1; i <= decenas; i++)
                esRomano = esRomano + "X";
        }

        //Para las unidades
        if(unidades == 9)
            esRomano = esRomano + "IX";
        else if(unidades >= 5){
            esRomano = esRomano + "V";
            for(int i = 6; i <= unidades; i++)
                esRomano = esRomano + "I";
        } else if(unidades == 4) esRomano = esRomano + "IV";
        else {
            for(int i = 1; i <= unidades; i++)
                esRomano = esRomano + "I";
        }
        return esRomano;
    }

    //Redimensiono todos los elementos
    private void resizeObjects(){
        // All sizes come from the static pixel width and height, and margins given in dp go
        // through dpToPx.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gameScreen.getLayoutParams();
        layoutParams.setMargins(0, dpToPx(15), 0, 0);
        gameScreen.setLayoutParams(layoutParams);
        // Integer division happens first: width 1080 gives 108 * 9 = 972 px; the height is divided
        // as a double, so 1920 / 4.2 truncates to 457 px.
        gameScreen.getLayoutParams().width = (int) PixelsWidth/10*9;
        gameScreen.getLayoutParams().height = (int) (PixelsHeight / 4.2);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rlBotonesCalcu.getLayoutParams();
        layoutParams2.setMargins(0, dpToPx(25), 0, 0);
        rlBotonesCalcu.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rlBotonesRomanos.getLayoutParams();
        layoutParams3.setMargins(0, dpToPx(25), 0, 0);
        rlBotonesRomanos.setLayoutParams(layoutParams3);

        //Ancho del nombre jugadores (llNombres)
        LinearLayout ll = (LinearLayout) root.findViewById(R.id.llNombres);
        ll.getLayoutParams().width = (int) (PixelsWidth*0.95);
        RelativeLayout.LayoutParams layoutLL = (RelativeLayout.LayoutParams) ll.getLayoutParams();
        layoutLL.setMargins(0, dpToPx(5), 0, dpToPx(5));
        ll.setLayoutParams(layoutLL);

        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();

        //Redimensiono los 11 botones del teclado
        Button btn ;
        // Sizes the eleven decimal keys and attaches their click handlers; a missing key makes btn
        // null and the next call fails.
        for(int i = 1; i < 12; i++){
            String btnID = "btn" + i;
            int resID = getResources().getIdentifier(btnID, "id", ctx.getPackageName());

            btn = (Button) root.findViewById(resID);
            btn.setTypeface(face);
            btn.setPaintFlags(btn.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            btn.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

            if(PixelsHeight < 800) { //Pantallas de poca altura
                // Width 720: 72 * 7.8 = 561.6, divided by 4 gives 140 px per key; keys 10 and 11
                // are 561 / 4 * 3 / 2 = 210 px tall, half again a normal key.
                btn.getLayoutParams().width = (int) ((PixelsWidth/10*7.8)/4);

                //Los botones de ABAJO (10 y 11) tienen que ser más altos
                if(i == 10 || i == 11){
                    btn.getLayoutParams().height = ((int) (PixelsWidth / 10 * 7.8)) / 4 * 3 / 2;
                }else
                    btn.getLayoutParams().height = (int) ((PixelsWidth / 10 * 7.8) / 4);
            }else { //Mayor resolución de pantalla
                // Width 1080: keys are 918 / 4 = 229 px wide and 108 * 8 / 4 = 216 px tall, with
                // keys 10 and 11 at 324 px.
                btn.getLayoutParams().width = (int) ((PixelsWidth/10*8.5)/4);
                if(i == 10 || i == 11){
                    btn.getLayoutParams().height = (PixelsWidth / 10 * 8 / 4 * 3 / 2);
                }else
                    btn.getLayoutParams().height = (PixelsWidth / 10 * 8 / 4);
            }

            // Key 10 gets a smaller text size in every branch that sets one; phones of 4.5 inches
            // or more outside the dense case keep the size from the layout.
            if(_inches > 6.0){
                if(i == 10)btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                else btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
            }else{
                if((PixelsHeight < 1000 && metrics.densityDpi >= 320) || (PixelsWidth < 1000 && metrics.densityDpi > 400)) { //Resoluciones bajas con densidad de pixeles alta
                    if(i == 10)btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    else btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    if (_inches < 4) {
                        if (i == 10)
                            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        else
                            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }else if(_inches < 4.5) {
                        if (i == 10)
                            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        else
                            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    }
                }
            }

            //Activo el click del botón
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberClicked(v);
                }
            });
        }

        //Redimensiono los 8 botones del teclado de Romanos
        Button btnRom ;
        // The eight Roman keys are square cells built from the same width formulas, with key 8
        // given the smaller text; unlike the decimal keys they keep the layout's typeface.
        for(int i = 1; i < 9; i++){
            String btnID = "btnRom" + i;
            int resID = getResources().getIdentifier(btnID, "id", ctx.getPackageName());

            btnRom = (Button) root.findViewById(resID);
            btnRom.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

            if(PixelsHeight < 800) { //Pantallas de poca altura
                btnRom.getLayoutParams().width = (int) ((PixelsWidth/10*7.8)/4);
                btnRom.getLayoutParams().height = (int) ((PixelsWidth/10*7.8)/4);
            }else { //Mayor resolución de pantalla
                btnRom.getLayoutParams().width = (int) ((PixelsWidth/10*8.5)/4);
                btnRom.getLayoutParams().height = (PixelsWidth / 10 * 8 / 4);
            }

            if(_inches > 6.0){
                if(i == 8)btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                else btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
            }else{
                if((PixelsHeight < 1000 && metrics.densityDpi >= 320) || (PixelsWidth < 1000 && metrics.densityDpi > 400)) { //Resoluciones bajas con densidad de pixeles alta
                    if(i == 8)btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    else btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    if (_inches < 4) {
                        if (i == 8)
                            btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        else
                            btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                    }else if(_inches < 4.5) {
                        if (i == 8)
                            btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        else
                            btnRom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                    }
                }
            }

            //Activo el click del botón
            btnRom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberRomanClicked(v);
                }
            });
        }

        //También redimensiono el tamaño de las letras de TvResp
        if(_inches > 6.0){
            // These answer field sizes are only starting values; generarRespuesta sets the size
            // again for each question.
            tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 65);
            ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }else{
            if((PixelsHeight < 1000 && metrics.densityDpi >= 320) || (PixelsWidth < 1000 && metrics.densityDpi > 400)) { //Resoluciones bajas con densidad de pixeles alta
                tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            }else if(PixelsHeight < 900){
                tvresp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 47);
                ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }

    /**
     * Every outgoing message passes through here so it always carries the MR prefix.
     */
    private void enviarMensaje(String texto){
        String queEnviar = iniciales_juego+texto;
        mListener.enviarMensaje(queEnviar);
    }

    /**
     * Returns the parsed answer only for an integer in 0..3999, otherwise null: "57" gives 57,
     * while "4000" and "5x" give null. Integer.parseInt also accepts a leading sign, so "+57"
     * gives 57.
     */
    private Integer leerRespuesta(String texto){
        try {
            int numero = Integer.parseInt(texto);
            return (numero >= 0 && numero <= MAX_NUM_ROMANO) ? numero : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Handles a message from the other side: "acierto" scores for the opponent, text starting with
     * P is a new question, and "heGanado" scores the opponent's tenth point and ends the game. The
     * text is compared as it arrives, so it must come without the MR prefix; null, empty or
     * unmatched text is ignored.
     */
    public void mensajeRecibido(String mensaje){
        if(mensaje == null || mensaje.isEmpty()) return;
        String primerLetra =  String.valueOf(mensaje.charAt(0));

        // The opponent answered first: the local attempt is dropped, the answer field keeps its
        // text until the next question rebuilds it, and the generating side sends that question.
        if(mensaje.equals("acierto")){
            ptsGanadosJug2++;
            ptsJug2.setText(String.valueOf(ptsGanadosJug2));
            respuestaUser = "";
            numCaracteresIntroduzUser = 0;

            if(generaLasPreguntas)enviarPregunta();
        }else if(primerLetra.equals("P")){
            // Parsed the same way as textoKHayKEnviar in onCreateView; malformed text returns
            // early, in the short case after the question has already been shown.
            String preguntaRecibida = mensaje.replace("P","");

            int indx = preguntaRecibida.indexOf("R");
            if(indx < 0) return;
            String pregunt = preguntaRecibida.substring(0, indx);
            txtCadenaGenerada.setText(pregunt);

            preguntaRecibida = preguntaRecibida.replace(pregunt+"R","");

            if(preguntaRecibida.length() < 2) return;
            String respN = String.valueOf(preguntaRecibida.charAt(0)) + String.valueOf(preguntaRecibida.charAt(1));

            if(respN.equals("SI")){
                preguntaRecibida = preguntaRecibida.replace("SI","");
                //RESP A ROMANOS!!
                Integer respuesta = leerRespuesta(preguntaRecibida);
                if(respuesta != null) generarRespuesta(true, respuesta);
            }else{
                preguntaRecibida = preguntaRecibida.replace("NO","");
                //RESP A NUMEROS ARABES!!
                Integer respuesta = leerRespuesta(preguntaRecibida);
                if(respuesta != null) generarRespuesta(false, respuesta);
            }
        }else if(mensaje.equals("heGanado") && !heGanado){
            ptsGanadosJug2++;
            ptsJug2.setText(String.valueOf(ptsGanadosJug2));

            finalizar();
        }

    }

    /**
     * The listener is stored statically, so it serves every instance and has to be set before
     * onCreateView runs.
     */
    public static void setListener(Listener l){
        mListener = l;
    }

    /**
     * Scales by the screen's horizontal physical dpi over the 160 baseline rather than by the
     * density bucket; xdpi 320 turns 15 dp into 30 px, rounded to the nearest pixel.
     */
    private int dpToPx(int dp){
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        int px = Math.round(dp*(displayMetrics.xdpi/DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
}
