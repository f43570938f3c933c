/*
 * Runs one side of a two-player number hunt. A 6-by-5 grid of digit tiles is drawn, each digit in
 * a random text color, and a target digit in one of those colors is shown above the grid. Tapping
 * the tile whose digit and text color both match moves a 20-square tug-of-war bar toward the local
 * player, and a wrong tap moves it back. Every local tap is reported through the static Listener,
 * and mensajeRecibido applies the opponent's reports in the opposite direction. newInstance fills
 * static fields and setListener must be called before the view is created, because onCreateView
 * uses both; the game ends when the bar reaches 20 or 0.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import renvitra.brain.games.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Context, screen size, player names and the listener are static, so every instance shares the
 * values set by the latest newInstance and setListener calls.
 */
public class ObservEncNumMultiplayer extends Fragment{

    /**
     * Asset path of the typeface applied to the player names, the result label and the target
     * text.
     */
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    private ViewGroup root;

    private Animation animVibrar, animResultadoGanador, animBlink;

    private Typeface face;
    private int shadow2;
    private static Context ctx;
    private static int PixelsWidth;
    private static int PixelsHeight;
    private static double _inches;

    private TextView txtJug1, txtJug2, txtNumCreado, txtGanador;
    private LinearLayout llCuadrosGanadosJug;

    private RelativeLayout rlPanelEncNum;
    private List<String> combinacionNumerosColor;

    /**
     * Prefix that enviarMensaje prepends to every outgoing message, so "acierto" is sent as
     * "OEacierto".
     */
    private String iniciales_juego = "OE";
    /**
     * Number-and-color code of the current target as two digits, such as "73"; a tile is correct
     * only when its tag equals this string.
     */
    private String numABuscar = null;
    /**
     * Set once the bar reaches either end; after that, taps and counter moves are ignored.
     */
    private boolean finalizado;

    /**
     * Number of bar squares showing the local player's color; it starts at 10 of 20, and the game
     * ends at 20 (win) or 0 (loss).
     */
    private int cuadradGanados;

    /**
     * Bar squares in the order they were added, so index k is the k-th square from the start.
     */
    private ArrayList<RelativeLayout> listCuadradGanadJug;

    private static String jugLocal, jugVisitante;

    // Eventos que se conectaran con un listener
    public interface Listener {
        /**
         * Called from onCreateView after the views are sized and before the first panel is built.
         */
        void JuegoObsvEncNumCargado(ObservEncNumMultiplayer fragment);
        /**
         * Receives each outgoing message already prefixed with the game initials.
         */
        void enviarMensaje(String mensaje);
        /**
         * Receives the local player's name if the bar reached 20, otherwise the visitor's name,
         * two seconds after the game ends.
         */
        void juegoFinalizado(String ganador);
    }

    /**
     * Stores its arguments in static fields rather than in the new fragment, so they must be set
     * before onCreateView runs and they apply to any instance.
     */
    public Fragment newInstance(Context c, int w, int h, double inches, String local, String visit) {
        Fragment myFragment = new ObservEncNumMultiplayer();
        ctx = c;
        PixelsWidth = w;
        PixelsHeight = h;
        _inches = inches;
        jugLocal = local;
        jugVisitante = visit;

        return myFragment;
    }

    /**
     * Must be set through setListener before the view is created, because onCreateView,
     * enviarMensaje and finalizar call it without a null check.
     */
    static Listener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        root = (ViewGroup) inflater.inflate(R.layout.multip_observ_enc_num, null);

        PreferenceManager.getDefaultSharedPreferences(getActivity());

        try {
            // If the font asset fails to load, the exception is ignored and face stays null; that
            // null value is then passed to each setTypeface call below.
            face = Typeface.createFromAsset(ctx.getAssets(), LOCATION_PATH);
        } catch (Exception ffe) {

        }

        animVibrar = AnimationUtils.loadAnimation(ctx, R.anim.anim_vibrar_cuadrado);
        animResultadoGanador = AnimationUtils.loadAnimation(ctx, R.anim.zoom_tiempo_terminado);
        animBlink = AnimationUtils.loadAnimation(ctx, R.anim.blink);

        llCuadrosGanadosJug = (LinearLayout) root.findViewById(R.id.llCuadrosGanadosJug);

        // jugador 1
        txtJug1 = (TextView) root.findViewById(R.id.txtJug1);
        // Shadow offset and radius are 5% of the first name's text size, so a 40 px text gives 2
        // px; the same value is used for all four labels.
        shadow2 = (int) (txtJug1.getTextSize() * 0.05);
        txtJug1.setTypeface(face);
        txtJug1.setPaintFlags(txtJug1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        // jugador 2
        txtJug2 = (TextView) root.findViewById(R.id.txtJug2);
        txtJug2.setTypeface(face);
        txtJug2.setPaintFlags(txtJug2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        txtJug1.setText(jugLocal);
        txtJug2.setText(jugVisitante);

        txtGanador = (TextView) root.findViewById(R.id.txtGanador);
        txtGanador.setTypeface(face);
        txtGanador.setPaintFlags(txtGanador.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtGanador.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        txtNumCreado = (TextView) root.findViewById(R.id.txtNumCreado);
        txtNumCreado.setTypeface(face);
        txtNumCreado.setPaintFlags(txtNumCreado.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtNumCreado.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlPanelEncNum = (RelativeLayout) root.findViewById(R.id.rlPanelEncNum);

        // Resets the counter to 10 and finalizado to false, and builds the bar before any tap can
        // update it.
        this.crearCuadradosGanadosJug();

        resizeObjects();

        mListener.JuegoObsvEncNumCargado(this);

        // Creamos el panel y el número a encontrar
        rlPanelEncNum.removeAllViews();
        // crearPanel must run before crearNumero, because the target is drawn from the combination
        // list that crearPanel fills.
        this.crearPanel();
        this.crearNumero();

        return root;
    }

    /**
     * Adds 20 squares of side PixelsWidth/20, so each is 54 px on a 1080 px screen; the first 10
     * use the local player's drawable and the last 10 the opponent's, matching the starting count
     * of 10.
     */
    private void crearCuadradosGanadosJug() {
        finalizado = false;
        cuadradGanados = 10;// los cuadrados que tengo en cada momento
        listCuadradGanadJug = new ArrayList<RelativeLayout>();

        for (int i = 0; i < 20; ++i) { // Creamos los 20 cuadrados, como si fueran de un contador
            RelativeLayout unSquare = new RelativeLayout(ctx);
            int tamano = PixelsWidth / 20;
            unSquare.setLayoutParams(new LinearLayout.LayoutParams(tamano, tamano));
            if (i < 10) {
                unSquare.setBackgroundResource(R.drawable.cuadrado_jug1_math_calcu_multip);
            } else {
                unSquare.setBackgroundResource(R.drawable.cuadrado_jug2_math_calcu_multip);
            }
            llCuadrosGanadosJug.addView(unSquare);
            listCuadradGanadJug.add(unSquare);
        }
    }

    /**
     * Moving forward paints square cuadradGanados in the local color and then increments, so from
     * 10, square 10 turns local and the count becomes 11. Moving back paints square
     * cuadradGanados-1 in the opponent color and decrements, so from 10, square 9 turns and the
     * count becomes 9. Since finalizar runs as soon as the count hits 20 or 0, the index stays
     * within 0 to 19.
     */
    private void cambiarColorCuad(boolean avanza) {
        if (finalizado == false) {
            if (avanza) {
                listCuadradGanadJug.get(cuadradGanados).setBackgroundResource(R.drawable.cuadrado_jug1_math_calcu_multip);
                cuadradGanados++;
            } else {
                listCuadradGanadJug.get(cuadradGanados - 1).setBackgroundResource(R.drawable.cuadrado_jug2_math_calcu_multip);
                cuadradGanados--;
            }

            if (cuadradGanados >= 20 || cuadradGanados <= 0) {
                this.finalizar();
            }
        }
    }

    /**
     * Runs once per game because cambiarColorCuad checks finalizado first. It sends the outcome to
     * the opponent, shows it in green or red, and after 2000 ms passes the winner's name to the
     * listener.
     */
    private void finalizar() {
        finalizado = true;

        if (cuadradGanados >= 20) {
            //envío al adversario el mensaje
            enviarMensaje("heGanado");
            txtGanador.setText(ctx.getString(R.string.ganaste));
            txtGanador.setTextColor(Color.parseColor("#00d500"));
        } else if (cuadradGanados <= 0) {
            //envío al adversario el mensaje
            enviarMensaje("hePerdido");
            txtGanador.setText(ctx.getString(R.string.perdiste));
            txtGanador.setTextColor(Color.parseColor("#ec0000"));
        }

        txtGanador.setVisibility(View.VISIBLE);
        txtGanador.startAnimation(animResultadoGanador);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count stops only at exactly 20 or 0, so 20 names the local player and
                // anything else names the visitor.
                String ganador = (cuadradGanados == 20) ? jugLocal : jugVisitante;
                mListener.juegoFinalizado(ganador);
            }
        }, 2000);
    }

    /**
     * Genera el panel con los números y colores iniciales
     *
     **/
    private void crearPanel() {

        // Rebuilt on every panel, so uniqueness is checked only among the 30 tiles currently
        // shown.
        combinacionNumerosColor = new ArrayList<String>();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();

        rlPanelEncNum.startAnimation(animBlink);

        // The outer loop sets each tile's top offset and the inner loop its left offset, so the
        // grid shows 6 stacked lines of 5 tiles.
        int COLUMNAS = 6;
        int FILAS = 5;
        int tamano = 0;

        // establecemos unas filas más en caso de que sea una pantalla peque
        if (PixelsHeight < 500) {
            // Tile side comes from the screen height: a 1920 px height gives 192 px tiles, and a
            // 480 px height gives 43 px.
            tamano = PixelsHeight / 11;
        } else
            tamano = PixelsHeight / 10;

        for (int i = 0; i < COLUMNAS; ++i) {

            int IDFila = 0;
            int TagFila = 0;

            LayoutParams layoutParams = new LayoutParams(tamano, tamano);

            for (int j = 0; j < FILAS; ++j) {
                final TextView texto = new TextView(ctx);
                texto.setGravity(Gravity.CENTER);
                IDFila = i + 1;
                TagFila = j + 1;
                // Concatenating the one-based indices gives a unique id because both stay
                // single-digit; for example, i=2 and j=4 give "35", which becomes id 35.
                final String identificador = String.valueOf(IDFila) + String.valueOf(TagFila);

                texto.setId(Integer.valueOf(identificador));
                texto.setEnabled(true);
                texto.setTypeface(Typeface.DEFAULT_BOLD);

                // generamos el número a añadir al cuadrado de manera aleatoria
                Random rn = new Random();
                // Digits run from 1 to 9, so each combination string is exactly two characters,
                // which crearNumero relies on when it reads charAt(0) and charAt(1).
                int valorAColocar = rn.nextInt(9) + 1;
                final String valorAColocarString = String.valueOf(valorAColocar);

                texto.setText(valorAColocarString);

                // Generamos el color a añadir al cuadrado de manera aleatoria
                int valorAColor = rn.nextInt(6) + 1; // Damos de 1 a 6 colores
                if (combinacionNumerosColor.size() == 0) {
                    combinacionNumerosColor.add(valorAColocarString + String.valueOf(valorAColor));
                } else {

                    String valorCombinado = valorAColocarString + String.valueOf(valorAColor);
                    // With 9 digits and 6 colors there are 54 combinations for 30 tiles, so
                    // redrawing until an unused one appears always ends; the shown text is updated
                    // along with each redrawn digit.
                    while (combinacionNumerosColor.contains(valorCombinado)) {
                        valorAColocar = rn.nextInt(9) + 1;

                        texto.setText(String.valueOf(valorAColocar));

                        valorAColor = rn.nextInt(6) + 1;
                        valorCombinado = String.valueOf(valorAColocar) +
                                String.valueOf(valorAColor);
                    }
                    // Al no existir ese número, lo añadimos al array de combinaciones existentes, por si lo volviera a obtener de manera aleatoria
                    combinacionNumerosColor.add(String.valueOf(valorAColocar) + String.valueOf(valorAColor));
                }

                // Obtenemos un colores para el cuadrado
                int valorAleaColorNum = 0;
                // valorAleaColorNum always equals valorAColor here, so the tag encodes the digit
                // and its text color; for example, digit 7 in color 3 gets text color #7E0101 and
                // tag "73".
                if (valorAColor == 1) { // Blanco
                    texto.setTextColor(Color.WHITE);
                    valorAleaColorNum = 1;
                } else if (valorAColor == 2) { // Azul
                    texto.setTextColor(Color.BLUE);
                    valorAleaColorNum = 2;
                } else if (valorAColor == 3) { // Marrón
                    texto.setTextColor(Color.parseColor("#7E0101"));
                    valorAleaColorNum = 3;
                } else if (valorAColor == 4) { // Verde
                    texto.setTextColor(Color.GREEN);
                    valorAleaColorNum = 4;
                } else if (valorAColor == 5) { // Rosa
                    texto.setTextColor(Color.MAGENTA);
                    valorAleaColorNum = 5;
                } else if (valorAColor == 6) { // Amarillo
                    texto.setTextColor(Color.YELLOW);
                    valorAleaColorNum = 6;
                }

                // Text is 34 sp on screens over 6 inches. Otherwise it is 18 sp on screens under
                // 1000 px high at 320 dpi or more, or under 1000 px wide above 400 dpi, and 26 sp
                // elsewhere.
                if (_inches > 6) {
                    texto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
                } else {
                    if ((PixelsHeight < 1000 && dm.densityDpi >= 320) || (PixelsWidth < 1000 && dm.densityDpi > 400)) {
                        texto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else {
                        texto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    }
                }

                // Generamos un colores para el cuadrado
                int valorAleaColor = rn.nextInt(6) + 1;
                // The tile background is drawn independently of the text color and is not part of
                // the tag, so it plays no part in whether a tap is correct.
                if (valorAleaColor == 1) {
                    texto.setBackgroundResource(R.drawable.custom_pressed_button_naranaja);
                } else if (valorAleaColor == 2) {
                    texto.setBackgroundResource(R.drawable.custom_pressed_button_azul);
                } else if (valorAleaColor == 3) {
                    texto.setBackgroundResource(R.drawable.custom_pressed_button_verde);
                } else if (valorAleaColor == 4) {
                    texto.setBackgroundResource(R.drawable.custom_pressed_button_rosa);
                } else if (valorAleaColor == 5) {
                    texto.setBackgroundResource(R.drawable.custom_pressed_button_rojo);
                } else if (valorAleaColor == 6) {
                    texto.setBackgroundResource(R.drawable.custom_pressed_button_gris);
                }

                // Añadimos en el atributo Tag número y color
                texto.setTag(String.valueOf(valorAColocar) + String.valueOf(valorAleaColorNum));

                // The gap between tiles is one twentieth of the width left after five tiles, so
                // (1080 - 5*192)/20 = 6 px, and it is used for both offsets.
                int marginEntreCuadrados_F = (PixelsWidth - tamano * 5) / 20; // margen para las filas
                int marginEntreCuadrados_C = 0; // margen para las columnas

                if (j != 0) {
                    marginEntreCuadrados_C = (PixelsWidth - tamano * 5) / 20; // margen para las columnas
                }
                // The left offset is j steps of tile plus gap and the top offset is i steps, so in
                // the example above tile i=1, j=2 sits at left 396 and top 198.
                layoutParams.setMargins((marginEntreCuadrados_C * j) + (tamano * j),
                        (marginEntreCuadrados_F * i) + (tamano * i), 0, 0);

                texto.setLayoutParams(layoutParams);

                texto.setSelected(false); // Lo inicializamos
                // A tap is judged by comparing the tile's tag with numABuscar. Right or wrong, the
                // move is reported to the opponent, the bar is moved, and the whole panel and
                // target are regenerated.
                texto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (finalizado == false) {
                            if (texto.getTag().equals(numABuscar)) {

                                if (ContenedorOnlineActivity.getSonido()) {
                                    // The player releases itself when playback finishes; if create
                                    // returns null, no sound is played.
                                    MediaPlayer mp = MediaPlayer.create(ctx, R.raw.coin);
                                    if (mp != null) {
                                        mp.start();
                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            public void onCompletion(MediaPlayer mp) {
                                                mp.stop();
                                                mp.release();
                                            }
                                        });
                                    }
                                }

                                enviarMensaje("acierto");
                                cambiarColorCuad(true);

                            } else {
                                if (ContenedorOnlineActivity.getVibracion()) {
                                    Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
                                    vibrator.vibrate(200);
                                }

                                if (ContenedorOnlineActivity.getSonido()) {
                                    MediaPlayer mp = MediaPlayer.create(ctx, R.raw.wrong);
                                    if (mp != null) {
                                        mp.start();
                                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            public void onCompletion(MediaPlayer mp) {
                                                mp.stop();
                                                mp.release();
                                            }
                                        });
                                    }
                                }
                                enviarMensaje("fallo");
                                cambiarColorCuad(false);

                                txtNumCreado.startAnimation(animVibrar);
                            }
                            // elimino todos los elementos ...Y creo nuevamente el panel
                            rlPanelEncNum.clearAnimation();
                            rlPanelEncNum.removeAllViews();
                            crearPanel();
                            // Creamos el número a buscar
                            crearNumero();
                        }
                    }
                });

                rlPanelEncNum.addView(texto); // Lo añado al contenedor
                // Each tile needs its own params object; reusing one would give every tile the
                // margins set last.
                layoutParams = new LayoutParams(tamano, tamano);
            }
        }
    }

    /**
     * Crea el número que hay que buscar en el panel
     */
    private void crearNumero() {
        Random rn = new Random();

        // max is the 30 combinations just stored by crearPanel, so the target always matches
        // exactly one tile on the panel.
        int max = combinacionNumerosColor.size();

        int valorAColor = rn.nextInt(max); // Generamos un valor del tamaño de
        // la lista combinacionNumerosColor, para que sea lo mas aleatorio posible

        String valor = combinacionNumerosColor.get(valorAColor);
        // The first character is the digit shown; the second is the color code, mapped below to
        // the same colors as the tile text.
        txtNumCreado.setText(String.valueOf(valor.charAt(0))); // ponemos el número

        // Obtenemos un colores para el número
        if (String.valueOf(String.valueOf(valor.charAt(1))).equals("1")) { // Blanco
            txtNumCreado.setTextColor(Color.WHITE);
        } else if (String.valueOf(String.valueOf(valor.charAt(1))).equals("2")) { // Azul
            txtNumCreado.setTextColor(Color.BLUE);
        } else if (String.valueOf(String.valueOf(valor.charAt(1))).equals("3")) { // Marrón
            txtNumCreado.setTextColor(Color.parseColor("#7E0101"));
        } else if (String.valueOf(String.valueOf(valor.charAt(1))).equals("4")) { // Verde
            txtNumCreado.setTextColor(Color.GREEN);
        } else if (String.valueOf(String.valueOf(valor.charAt(1))).equals("5")) { // Rosa
            txtNumCreado.setTextColor(Color.MAGENTA);
        } else if (String.valueOf(String.valueOf(valor.charAt(1))).equals("6")) { // Amarillo
            txtNumCreado.setTextColor(Color.YELLOW);
        }

        // The code is stored in full, so a tile matches only if both its digit and its text color
        // agree.
        numABuscar = valor;
    }

    /**
     * Widths and heights follow the screen sizes given to newInstance. Text sizes are set only for
     * screens over 6 inches or shorter than 900 px; other screens keep the layout's sizes.
     */
    private void resizeObjects() {
        LinearLayout llNombres = (LinearLayout) root.findViewById(R.id.llNombres);
        llNombres.getLayoutParams().width = (int) (PixelsWidth * 0.95);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llNombres.getLayoutParams();
        params.setMargins(0, dpToPx(5), 0, dpToPx(5));
        llNombres.setLayoutParams(params);

        // cuadrado donde se muestra el número a buscar
        txtNumCreado.getLayoutParams().width = PixelsWidth / 4;
        txtNumCreado.getLayoutParams().height = PixelsHeight / 12;
        txtNumCreado.setBackgroundResource(R.drawable.fondotv);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) txtNumCreado.getLayoutParams();
        params2.setMargins(0, dpToPx(10), 0, 0);
        txtNumCreado.setLayoutParams(params2);

        if (_inches > 6) {
            txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtNumCreado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        } else {
            if (PixelsHeight < 900) {
                txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                txtNumCreado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            }
        }
    }

    private void enviarMensaje(String mensaje) {
        // Prefixes the message with the game initials before handing it to the listener, so
        // "fallo" becomes "OEfallo".
        String enviarMensaje = iniciales_juego + mensaje;
        mListener.enviarMensaje(enviarMensaje);
    }

    /**
     * Expects the message without the "OE" prefix and mirrors the opponent's moves: their hit
     * moves the bar back one square, and their miss moves it forward one.
     */
    public void mensajeRecibido(String mensaage) {
        if (mensaage.equals("acierto")) {
            // se cambia al adversario, es un acierto del adversario
            cambiarColorCuad(false);
        } else if (mensaage.equals("fallo")) {
            // se cambia al adversario, es un fallo del adversario
            cambiarColorCuad(true);
        } else if (mensaage.equals("heGanado")) {
            // On the opponent's win, the bar steps back until the count reaches 0, which runs
            // finalizar's loss branch; the finalizado check skips this if the game has already
            // ended.
            if (finalizado == false) {
                do {
                    cambiarColorCuad(false);
                } while (!finalizado);
            }
        } else if (mensaage.equals("hePerdido")) {
            // In the same way, the opponent's loss steps the bar forward to 20, ending the game as
            // a local win.
            if (finalizado == false) {
                do {
                    cambiarColorCuad(true);
                } while (!finalizado);
            }
        }
    }

    // Permite modificar el listener
    public static void setListener(Listener listener) {
        // Replaces the static listener used by every instance.
        mListener = listener;
    }

    private int dpToPx(int dp) {
        // Uses the horizontal dpi rather than the density bucket, so an xdpi of 320 turns 5 dp
        // into 10 px.
        float density = ctx.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (density / 160));
    }
}
