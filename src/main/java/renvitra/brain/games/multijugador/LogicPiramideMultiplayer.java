/*
 * Shows the score bar of a two-player round: both player names, scores out of 15 and a result
 * banner. A caller first sets a Listener with setListener and then calls newInstance, which stores
 * context, screen size and player names in static fields. The fragment reads these fields when its
 * view is created. Once the view is built the fragment reports itself to the listener. When a
 * round ends, the listener gets the winner's name two seconds later. Outgoing messages go through
 * the same listener with a game prefix added.
 */
package renvitra.brain.games.multijugador;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renvitra.brain.games.R;

import java.util.ArrayList;

public class LogicPiramideMultiplayer extends Fragment {
    /**
     * These static fields are shared by every instance; newInstance overwrites them, so two live
     * fragments of this class see the same context, sizes and names.
     */
    private static Context ctx;
    static Listener mListener;
    private static int PixelsWidth;
    private static int PixelsHeight;
    private static double _inches;
    private static String jugLocal, jugVisitante;
    private RelativeLayout rlPanelDeJuego;
    private static boolean generaCartas;
    private ViewGroup root;
    private boolean finalizado;
    private Typeface face;
    private int shadow2;
    private static String textoKHayKEnviar;
    private TextView txtJug1, ptsJug1, txtJug2, ptsJug2, txtGanador;
    private int ptsGanadosJug1, ptsGanadosJug2;
    private final String LOCATION_PATH = "fonts/CLARENDO.TTF";

    /************************** DATOS DEL JUEGO *****************************/
    private TextView tvSelected;
    private int numVacios, numPiramide, fallos;
    private ArrayList<ArrayList<String>> listaDeNumPiramidInicial;
    private ArrayList<ArrayList<String>> listaDeNumPiramidCompleta;

    private String iniciales_juego = "LP";
    private Animation animResultadoGanador;
    private boolean heGanado = false;

    /**
     * Creates a new fragment, stores all arguments in the static fields and returns it; it must
     * run before the fragment's view is created, since onCreateView reads ctx and the sizes.
     */
    public Fragment newInstance(Context ctx, int PixelsWidth, int PixelsHeight, double _inches, String jugLocal, String jugVisitante, boolean generaCartas, String textoKHayKEnviar) {
        LogicPiramideMultiplayer file = new LogicPiramideMultiplayer();
        LogicPiramideMultiplayer.ctx = ctx;
        LogicPiramideMultiplayer.PixelsWidth = PixelsWidth;
        LogicPiramideMultiplayer.PixelsHeight = PixelsHeight;
        LogicPiramideMultiplayer._inches = _inches;
        LogicPiramideMultiplayer.jugLocal = jugLocal;
        LogicPiramideMultiplayer.jugVisitante = jugVisitante;
        LogicPiramideMultiplayer.generaCartas = generaCartas;
        LogicPiramideMultiplayer.textoKHayKEnviar = textoKHayKEnviar;
        return file;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied until the
        // fragment manager attaches the view.
        root = (ViewGroup) inflater.inflate(R.layout.multip_log_piramide, null);
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        // If the font asset fails to load, the exception is ignored and face stays null.
        try {
            face = Typeface.createFromAsset(ctx.getAssets(), LOCATION_PATH);
        } catch (Exception e) {
        }
        animResultadoGanador = AnimationUtils.loadAnimation(ctx, R.anim.zoom_tiempo_terminado);
        /********************* PUNTUACIONES **************************/
        txtJug1 = (TextView) root.findViewById(R.id.txtJug1);
        txtJug1.setTypeface(face);
        // Shadow size is 5% of the first name label's text size in pixels, truncated, and is
        // shared by all score labels.
        shadow2 = (int) (0.05 * txtJug1.getTextSize());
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
        // Both scores start at 0 and are shown against 15.
        ptsJug1.setText(String.valueOf(ptsGanadosJug1) + "/15");
        ptsJug2.setText(String.valueOf(ptsGanadosJug2) + "/15");
        txtJug1.setText(jugLocal);
        txtJug2.setText(jugVisitante);
        txtGanador = (TextView) root.findViewById(R.id.txtGanador);
        txtGanador.setTypeface(face);
        txtGanador.setPaintFlags(txtGanador.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        txtGanador.setShadowLayer(shadow2, shadow2, shadow2, Color.BLACK);
        rlPanelDeJuego = (RelativeLayout) root.findViewById(R.id.rlPanelDeJuego);

        // Sizes are set after every view field is found, because resizeObjects uses them; only
        // then is the listener told the fragment is ready, so mListener must already be set.
        resizeObjects();
        mListener.JuegoLogPiramideCargado(this);
        return root;
    }

    /**
     * Sets the finished flag and shows a result when either score has reached exactly 3: green for
     * the local player winning, red for the visitor; with neither at 3 the banner keeps its text.
     */
    private void finalizar() {
        finalizado = true;
        if (ptsGanadosJug1 == 3) {
            txtGanador.setText(ctx.getString(R.string.ganaste));
            txtGanador.setTextColor(Color.parseColor("#00d500"));
        } else if (ptsGanadosJug2 == 3) {
            txtGanador.setText(ctx.getString(R.string.perdiste));
            txtGanador.setTextColor(Color.parseColor("#ec0000"));
        }
        txtGanador.setVisibility(View.VISIBLE);
        txtGanador.startAnimation(animResultadoGanador);

        // The Handler posts on the thread that calls finalizar and waits 2000 ms so the banner
        // animation can play; the winner is the local player only if their score is 3, otherwise
        // the visitor.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String resultado = "";
                if (ptsGanadosJug1 == 3) resultado = jugLocal;
                else resultado = jugVisitante;
                mListener.juegoFinalizado(resultado);
            }
        }, 2000);
    }

    /**
     * Sets the name bar to 95% of the screen width, for example 1026 px on 1080 px, and adds
     * dp-based margins above it and above the game panel.
     */
    private void resizeObjects() {
        LinearLayout LLParams = (LinearLayout) root.findViewById(R.id.llNombres);
        LLParams.getLayoutParams().width = (int) (PixelsWidth * 0.95);
        RelativeLayout.LayoutParams LLParams2 = (RelativeLayout.LayoutParams) LLParams.getLayoutParams();
        LLParams2.setMargins(0, dpToPx(5), 0, dpToPx(5));
        LLParams.setLayoutParams(LLParams2);
        RelativeLayout.LayoutParams LLParams3 = (RelativeLayout.LayoutParams) rlPanelDeJuego.getLayoutParams();
        LLParams3.setMargins(0, dpToPx(15), 0, 0);
        rlPanelDeJuego.setLayoutParams(LLParams3);
        //********* FUENTES *****************//
        if (_inches > 6) {
            ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (PixelsHeight < 900) {
            ptsJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ptsJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtJug1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtJug2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txtGanador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }

    /**
     * Adds the game prefix in front of every message so the receiver can tell which game it
     * belongs to; "5" goes out as "LP5".
     */
    private void enviarMensaje(String mensaje) {
        String textoAEnviar = iniciales_juego + mensaje;
        mListener.enviarMensaje(textoAEnviar);
    }

    /**
     * Uses the physical horizontal dpi over 160, so 5 dp at an xdpi of 320 gives 10 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Callbacks the host activity implements: view ready, winner's name after a round ends, and
     * prefixed text to send.
     */
    public interface Listener {
        public void JuegoLogPiramideCargado(LogicPiramideMultiplayer fragment);

        public void juegoFinalizado(String nombreGanador);

        public void enviarMensaje(String mensajeTraducido);
    }

    /**
     * Stored statically and shared by all instances; must be set before onCreateView runs.
     */
    public static void setListener(Listener listener) {
        mListener = listener;
    }
}
