/*
 * Runs a two-player pairs memory game on a grid of 30 fruit cards, 6 rows of 5, where each player
 * solves the same layout on their own device. The side created with generaCartas true picks 15
 * random fruit images, doubles and shuffles them, sends the layout as a compact code and builds
 * the grid. The other side builds the same grid from a code given at creation or received later
 * through mensajeRecibido. Each local match raises the local score and sends "acierto"; the
 * fifteenth sends "heGanado" instead, and the peer's messages raise the rival score. Static fields
 * set by newInstance and setListener hold the context, screen size, names and listener, so both
 * must run before onCreateView.
 */
package renvitra.brain.games.multijugador;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.gms.internal.measurement.A1_2;

import renvitra.brain.games.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MemParejasMultiplayer extends Fragment {

    //region VARIABLES

    //region CONSTANTES
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";
    //endregion

    private static String textoKHayKEnviar;
    /**
     * Names shown over the two score columns; the local player is always column 1 and the visitor
     * column 2.
     */
    private static String jugLocal;
    private static String jugVisitante;
    private TextView ptsJug1;
    private TextView ptsJug2;
    /**
     * Context used for assets, views and sounds; it is static, so a newer call to newInstance
     * replaces it for every instance.
     */
    private static Context ctx;
    /**
     * True on the side that creates and sends the layout; false on the side that decodes one.
     */
    private static boolean generaCartas;

    /**
     * Set only when the local player completes all pairs, so a later "heGanado" from the peer
     * cannot call finalizar a second time.
     */
    private boolean heGanado = false;
    /**
     * parejasTot counts down the local pairs still to find, from 15 to 0, and numCartasSelec
     * counts clicks in the current turn. idPrimeraCarta holds the position (0 to 29) of the first
     * card turned.
     */
    private int parejasTot = 15, numCartasSelec = 0, idPrimeraCarta = 0;
    private int ptsGanadosJug1, ptsGanadosJug2, shadow2;
    /**
     * Cards in the order they were built, so index i in this list and index i in imagenesElegidas
     * describe the same card.
     */
    private ArrayList<ViewAnimator> cartasPanel;
    /**
     * Once true, card clicks are ignored.
     */
    private boolean finalizado;
    private TextView txtGanador;
    private Animation animResultadoGanador;
    private RelativeLayout rlImagenes;
    private TextView txtJug1;
    private TextView txtJug2;
    private Typeface face;
    private ArrayList<String> imagenesElegidas;
    private String iniciales_juego = "MP";
    private ViewGroup root;
    /**
     * Must be set through setListener before onCreateView, which calls it without a null check.
     */
    static MemParejasMultiplayer.Listener mListener;
    //endregion

    private static double _inches;
    private static int PixelsWidth, PixelsHeight;

    /**
     * An instance method that returns a fresh fragment but writes all arguments into static
     * fields, so the values are shared by every instance rather than kept in the returned one.
     * Pass s as an empty string when the layout has not arrived yet.
     */
    public Fragment newInstance(Context c, int pWidth, int pHeight, double d,
                                String jugL, String jugV, boolean generaCartas, String s) {

        MemParejasMultiplayer fragment = new MemParejasMultiplayer();
        ctx = c;
        PixelsWidth = pWidth;
        PixelsHeight = pHeight;
        _inches = d;
        jugLocal = jugL;
        jugVisitante = jugV;
        MemParejasMultiplayer.generaCartas = generaCartas;
        textoKHayKEnviar = s;

        return fragment;
    }

    /**
     * Builds the score header, sizes it for the screen, then builds the grid either from random
     * images or from the stored layout code. If the code is empty, no grid is built here and one
     * is built later when a "PC" message reaches mensajeRecibido.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup vgroup, Bundle bundle) {

        //region INICIALIZACIONES
        root = (ViewGroup) inflater.inflate(R.layout.multip_mem_parejas, null);
        PreferenceManager.getDefaultSharedPreferences(getActivity());

        // A missing or broken font is ignored; face stays null and the labels keep whatever
        // typeface setTypeface gives for null.
        try {
            face = Typeface.createFromAsset(ctx.getAssets(), LOCATION_PATH);
        }
        catch (Exception ex) {
        }

        animResultadoGanador = AnimationUtils.loadAnimation(ctx, R.anim.zoom_tiempo_terminado);

        txtJug1 = (TextView) root.findViewById(R.id.txtJug1);
        txtJug1.setTypeface(face);
        // Shadow radius and offset are 5% of the text size; a 40 px label gives a shadow of 2 px.
        shadow2 = (int) (txtJug1.getTextSize() * 0.05);
        txtJug1.setPaintFlags(txtJug1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        ptsJug1 = (TextView) root.findViewById(R.id.ptsJug1);
        ptsJug1.setTypeface(face);
        ptsJug1.setPaintFlags(ptsJug1.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ptsJug1.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        txtJug2 = (TextView) root.findViewById(R.id.txtJug2);
        txtJug2.setTypeface(face);
        txtJug2.setPaintFlags(txtJug2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        ptsJug2 = (TextView) root.findViewById(R.id.ptsJug2);
        ptsJug2.setTypeface(face);
        ptsJug2.setPaintFlags(ptsJug2.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ptsJug2.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        ptsGanadosJug1 = 0;
        ptsGanadosJug2 = 0;
        ptsJug1.setText(String.valueOf(ptsGanadosJug1) + "/15");
        ptsJug2.setText(String.valueOf(ptsGanadosJug2) + "/15");

        txtJug1.setText(jugLocal);
        txtJug2.setText(jugVisitante);

        txtGanador = (TextView) root.findViewById(R.id.txtGanador);
        txtGanador.setTypeface(face);
        txtGanador.setPaintFlags(txtGanador.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtGanador.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);

        rlImagenes = (RelativeLayout) root.findViewById(R.id.rlImagenes);
        //endregion

        resizeObjects();

        //region Generar cartas o posicionar cartas recibidas
        if (generaCartas)
            ObtenerCartas();
        else
            if (!textoKHayKEnviar.equals("")) {
                // Removes the "PC" marker so only the card codes remain; for example "PC1s21"
                // becomes "1s21".
                textoKHayKEnviar = textoKHayKEnviar.replace("PC", "");

                // Each plain digit stands for one card, and "s" plus a digit stands for one card,
                // so "1s21" decodes to cerezas.png, peras.png, cerezas.png.
                imagenesElegidas = new ArrayList<>();
                for (int i=0; i<textoKHayKEnviar.length(); i++) {
                    String letra = String.valueOf(textoKHayKEnviar.charAt(i));
                    // An "s" consumes the next character too, by advancing i inside the loop.
                    if (letra.equals("s"))
                        letra = "s" + String.valueOf(textoKHayKEnviar.charAt(++i));
                    if (letra.equals("1"))
                        letra = "cerezas.png";
                    else if (letra.equals("2"))
                        letra = "cocos.png";
                    else if (letra.equals("3"))
                        letra = "fresas.png";
                    else if (letra.equals("4"))
                        letra = "kiwis.png";
                    else if (letra.equals("5"))
                        letra = "limones.png";
                    else if (letra.equals("6"))
                        letra = "manzanas.png";
                    else if (letra.equals("7"))
                        letra = "melocoton.png";
                    else if (letra.equals("8"))
                        letra = "melon.png";
                    else if (letra.equals("9"))
                        letra = "moras.png";
                    else if (letra.equals("s1"))
                        letra = "naranjas.png";
                    else if (letra.equals("s2"))
                        letra = "peras.png";
                    else if (letra.equals("s3"))
                        letra = "pinia.png";
                    else if (letra.equals("s4"))
                        letra = "platanos.png";
                    else if (letra.equals("s5"))
                        letra = "sandia.png";
                    else if (letra.equals("s6"))
                        letra = "uvas.png";
                    // A code not in the table is added as it stands, so its asset load fails and
                    // that card gets no front image.
                    imagenesElegidas.add(letra);
                }
                // Positions must decode to exactly 30 entries, because posImagenes reads one image
                // per card.
                posImagenes();
            }
        //endregion

        mListener.JuegoMemParejasCargado(this);

        return root;
    }

    /**
     * Needs at least 15 files under the "frutas" asset folder, because the first 15 after
     * shuffling are each taken twice.
     */
    void ObtenerCartas() {
        String[] lista = readImages(ctx, "frutas");
        imagenesElegidas = new ArrayList<>();

        //Obtengo 15 imagenes aleatorias del tipo indicado y las dejo en imagenesElegidas.
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(lista));
        Collections.shuffle(arrayList);
        for (int i = 0; i < 15; i++) {
            imagenesElegidas.add(arrayList.get(i));
            imagenesElegidas.add(arrayList.get(i));
        }
        // The second shuffle mixes the 30 cards so the two copies of a fruit are not placed next
        // to each other.
        Collections.shuffle(imagenesElegidas);

        String txtKHayK = "";
        for (String f : imagenesElegidas) {
            if (f.equals("cerezas.png"))
                txtKHayK += "1";
            else if (f.equals("cocos.png"))
                txtKHayK += "2";
            else if (f.equals("fresas.png"))
                txtKHayK += "3";
            else if (f.equals("kiwis.png"))
                txtKHayK += "4";
            else if (f.equals("limones.png"))
                txtKHayK += "5";
            else if (f.equals("manzanas.png"))
                txtKHayK += "6";
            else if (f.equals("melocoton.png"))
                txtKHayK += "7";
            else if (f.equals("melon.png"))
                txtKHayK += "8";
            else if (f.equals("moras.png"))
                txtKHayK += "9";
            else if (f.equals("naranjas.png"))
                txtKHayK += "s1";
            else if (f.equals("peras.png"))
                txtKHayK += "s2";
            else if (f.equals("pinia.png"))
                txtKHayK += "s3";
            else if (f.equals("platanos.png"))
                txtKHayK += "s4";
            else if (f.equals("sandia.png"))
                txtKHayK += "s5";
            else if (f.equals("uvas.png"))
                txtKHayK += "s6";
        }

        // enviarMensaje adds the game prefix, so the peer receives "MPPC" followed by the codes,
        // in the same order as the grid.
        enviarMensaje("PC" + txtKHayK);

        posImagenes();
    }

    /**
     * Lays out 30 cards in 6 rows of 5, each square of width w with a gap of w/8. With PixelsWidth
     * 720, w is 120 and the gap is 15, so the card at row 1, column 2 sits at left 270 and top
     * 135. On screens under 800 px high, w is 720/6.5, which is 110.
     */
    private void posImagenes() {
        cartasPanel = new ArrayList<>();
        int w;
        if (PixelsHeight < 800)
            w = (int) (PixelsWidth / 6.5);
        else
            w = PixelsWidth / 6;

        // Uses the current parejasTot, so the grid must be built before any pair is found, while
        // it is still 15.
        int tot = parejasTot*2;
        int idImag = -1;
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(w, w);
        for (int d=0; d<tot/5; d++) {
            for (int c=0; c<5; c++) {
                idImag++;

                ImageView back = new ImageView(ctx);
                final ImageView front = new ImageView(ctx);
                back.setImageResource(R.drawable.carta_atras);

                final ViewAnimator carta = new ViewAnimator(ctx);
                // The view id joins row and column digits; row 3, column 5 gives 35.
                carta.setId(Integer.valueOf(String.valueOf(d+1) + String.valueOf(c+1)));
                carta.addView(back);

                Bitmap bit = null;
                // A failed image load is only logged, leaving the card's front bitmap null.
                try { bit = readAssetsBitmap("frutas/" + imagenesElegidas.get(idImag));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                front.setImageBitmap(bit);
                carta.addView(front);
                // The tag holds the card's position, which the click handler turns back into an
                // index into cartasPanel and imagenesElegidas.
                carta.setTag(String.valueOf(idImag));

                int space = w/8;
                lparams.setMargins((c*w) + (c*space), (d*w) + (space*d), 0, 0);
                carta.setLayoutParams(lparams);
                carta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!finalizado) {
                            numCartasSelec++;
                            // A third click while a pair is being checked only raises the counter;
                            // it is reset to 0 after a match, or after 1500 ms on a miss.
                            if (numCartasSelec < 3) {
                                A1_2.g(carta);
                                if (numCartasSelec == 2) {
                                    int idSegundaCarta = Integer.parseInt(carta.getTag().toString());
                                    comprobarCartas(idSegundaCarta);
                                }
                                else {
                                    idPrimeraCarta = Integer.parseInt(carta.getTag().toString());
                                    // The first card is made unclickable so clicking it again
                                    // cannot count as the second card.
                                    carta.setClickable(false);
                                }
                            }
                        }
                    }
                });
                cartasPanel.add(carta);
                rlImagenes.addView(carta);
                // A fresh params object for each card, because every card needs its own margins.
                lparams = new RelativeLayout.LayoutParams(w, w);
            }
        }
    }

    /**
     * A match keeps both cards unclickable for the rest of the game. A miss calls A1_2.g on both
     * after 800 ms and only makes them clickable again after 1500 ms, so no new turn starts in
     * between.
     */
    private void comprobarCartas(int idSegundaCarta) {
        final ViewAnimator cartaAtras = cartasPanel.get(idPrimeraCarta);
        final ViewAnimator cartaAdelante = cartasPanel.get(idSegundaCarta);
        String f1 = imagenesElegidas.get(idPrimeraCarta);
        String f2 = imagenesElegidas.get(idSegundaCarta);

        cartaAtras.setClickable(false);
        cartaAdelante.setClickable(false);

        if (f1.equals(f2)) { //si han acertado...
            // create can return null, so the sound is skipped in that case; the player is released
            // once it finishes.
            MediaPlayer mp = MediaPlayer.create(ctx, R.raw.coin);
            if (mp != null) {
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                });
            }

            ptsGanadosJug1++; ptsJug1.setText(String.valueOf(ptsGanadosJug1) + "/15");
            idPrimeraCarta = 0;
            parejasTot--;
            numCartasSelec = 0;

            if (parejasTot == 0) {
                heGanado = true;

                // The last pair sends "heGanado" instead of "acierto", so the peer counts it as
                // the final point and ends its own game.
                enviarMensaje("heGanado");
                finalizar();
            }
            else
                enviarMensaje("acierto");
        }
        else { // si no, volver a girar las cartas
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    A1_2.g(cartaAtras);
                    A1_2.g(cartaAdelante);
                    idPrimeraCarta=0;
                }
            }, 800);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cartaAtras.setClickable(true);
                    cartaAdelante.setClickable(true);
                    numCartasSelec = 0;
                }
            }, 1500);
        }
    }

    /**
     * Returns null if the folder cannot be listed.
     */
    String[] readImages(final Context context, final String path) {
        String[] files = null;
        try {
            AssetManager assManager = context.getResources().getAssets();
            files = assManager.list(path); //can contains '/', but not start with '/' or end with '/'
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * Reports both an open failure and a stream that does not decode as IOException.
     */
    public Bitmap readAssetsBitmap(String path) throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            InputStream is = ctx.getAssets().open(path);
            Bitmap mBitmap = BitmapFactory.decodeStream(is, null, options);
            if (null == mBitmap) {
                throw new IOException("File cannot be opened: It's value is null");
            }
            return mBitmap;
        } catch (IOException e) {
            throw new IOException("File cannot be opened: " + e.getMessage());
        }
    }

    /**
     * Shows the result from the local view: green when the local score is 15, red when the rival's
     * is 15. After 2000 ms it reports the winner's name, which is the visitor whenever the local
     * score is not 15.
     */
    private void finalizar () {
        finalizado = true;

        if (ptsGanadosJug1 == 15) {
            txtGanador.setText(ctx.getString(R.string.ganaste));
            txtGanador.setTextColor(Color.parseColor("#00d500"));
        }
        else
            if (ptsGanadosJug2 == 15) {
                txtGanador.setText(ctx.getString(R.string.perdiste));
                txtGanador.setTextColor(Color.parseColor("#ec0000"));
            }

        txtGanador.setVisibility(View.VISIBLE);
        txtGanador.startAnimation(animResultadoGanador);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String ganador;
                if (ptsGanadosJug1 == 15)
                    ganador = jugLocal;
                else
                    ganador = jugVisitante;
                mListener.juegoFinalizado(ganador);
            }
        }, 2000);
    }

    /**
     * Screens larger than 6 inches get 25 sp names and scores with 16 sp result text; smaller
     * screens under 900 px high get 16 sp and 10 sp; other screens keep the sizes from the layout.
     */
    private void resizeObjects() {
        LinearLayout llNombres = (LinearLayout) root.findViewById(R.id.llNombres);
        llNombres.getLayoutParams().width = (int) (PixelsWidth * 0.95);

        RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) llNombres.getLayoutParams();
        lparams.setMargins(0, dpToPx(5), 0, dpToPx(5));
        llNombres.setLayoutParams(lparams);

        lparams = (RelativeLayout.LayoutParams) rlImagenes.getLayoutParams();
        lparams.setMargins(0, dpToPx(15), 0, 0);
        rlImagenes.setLayoutParams(lparams);

        if (_inches > 6.0) {
            ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        else
            if (PixelsHeight < 900) {
                ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
    }

    /**
     * Scales by horizontal dpi over 160; at 320 dpi, 5 dp gives 10 px.
     */
    private int dpToPx(int dp) {
        float px = dp * (ctx.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    //region RED y COMUNICACION
    private void enviarMensaje (String txtEnviar) {
        String msgNuevo = iniciales_juego + txtEnviar;
        mListener.enviarMensaje(msgNuevo);
    }

    /**
     * Compares the whole message with the bare words "acierto" and "heGanado", the same words
     * enviarMensaje sends before adding the prefix. Anything starting with "PC" is decoded into a
     * layout as in onCreateView. Messages are read from their first two characters, so at least
     * two are needed.
     */
    public void mensajeRecibido (String msgRecibido) {
        String msgRecibidoCortado;

        msgRecibidoCortado = String.valueOf(msgRecibido.charAt(0)) + String.valueOf(msgRecibido.charAt(1));

        if (msgRecibido.equals("acierto")) {
            ptsGanadosJug2++;
            ptsJug2.setText(String.valueOf(ptsGanadosJug2) + "/15");
        }
        else
            if (msgRecibido.equals("heGanado") && !heGanado) { //el rival ha completado todas las parejas
                // The peer's last pair arrives as "heGanado" rather than "acierto", so it is
                // counted here before the game ends.
                ptsGanadosJug2++;
                ptsJug2.setText(String.valueOf(ptsGanadosJug2) + "/15");

                finalizar();
            }
        else
            if (msgRecibidoCortado.equals("PC")) {
                msgRecibido = msgRecibido.replace("PC", "");

                imagenesElegidas = new ArrayList<>();
                for (int i=0; i<msgRecibido.length(); i++) {
                    String letra = String.valueOf(msgRecibido.charAt(i));
                    if (letra.equals("s"))
                        letra = "s" + String.valueOf(msgRecibido.charAt(++i));
                    if (letra.equals("1"))
                        letra = "cerezas.png";
                    else if (letra.equals("2"))
                        letra = "cocos.png";
                    else if (letra.equals("3"))
                        letra = "fresas.png";
                    else if (letra.equals("4"))
                        letra = "kiwis.png";
                    else if (letra.equals("5"))
                        letra = "limones.png";
                    else if (letra.equals("6"))
                        letra = "manzanas.png";
                    else if (letra.equals("7"))
                        letra = "melocoton.png";
                    else if (letra.equals("8"))
                        letra = "melon.png";
                    else if (letra.equals("9"))
                        letra = "moras.png";
                    else if (letra.equals("s1"))
                        letra = "naranjas.png";
                    else if (letra.equals("s2"))
                        letra = "peras.png";
                    else if (letra.equals("s3"))
                        letra = "pinia.png";
                    else if (letra.equals("s4"))
                        letra = "platanos.png";
                    else if (letra.equals("s5"))
                        letra = "sandia.png";
                    else if (letra.equals("s6"))
                        letra = "uvas.png";
                    imagenesElegidas.add(letra);
                }
                posImagenes();
            }
    }

    /**
     * onCreateView calls JuegoMemParejasCargado, every outgoing message goes through
     * enviarMensaje, and juegoFinalizado receives the winner's name.
     */
    public interface Listener {
        void JuegoMemParejasCargado(MemParejasMultiplayer f);
        void enviarMensaje (String txtEnviar);
        void juegoFinalizado (String ganador);
    }

    /**
     * Static, so one listener serves every instance of the game.
     */
    public static void setListener(MemParejasMultiplayer.Listener l) {
        mListener = l;
    }
    //endregion
}
