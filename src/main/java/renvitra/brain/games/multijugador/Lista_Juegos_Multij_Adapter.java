/*
 * Builds one list row per game name, showing the game's picture, its point total and its won,
 * drawn and lost counts, plus a button that opens that game's multiplayer leaderboard. Three lists
 * passed to the constructor are read by the same position: names, image resources and score
 * records. Row sizes are worked out from the screen pixel width and height given to the
 * constructor, and only when a row view is first inflated. Recycled rows reuse those sizes through
 * a ViewHolder and only get new text, visibility, image and click handling. Leaderboard and
 * sign-in checks go through the hosting activity, cast to BaseGameActivity.
 */
package renvitra.brain.games.multijugador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.game.click.ProductInfo;

import app.games.BaseGameActivity;

import renvitra.brain.games.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Lista_Juegos_Multij_Adapter extends BaseAdapter {
    private List<String> categorias;
    private List<Integer> listaImagenes;
    private Context context;
    private Activity activity;
    private Typeface face;
    private int PixelsHeight;
    private int PixelsWidth;
    /**
     * Score records kept in the same order as categorias; their string fields are parsed as
     * integers when a row is bound.
     */
    private ArrayList<ProductInfo> listaJuegos;
    /**
     * Formats counts for the device's default locale with grouping, so 1400 shows as "1,400" in an
     * English locale.
     */
    private NumberFormat nf;
    final int RC_UNUSED=5001;

    /**
     * Returns the adapter's own list reference, so changes made through it show up in any row
     * bound afterwards.
     */
    public ArrayList<ProductInfo> getListaJuegos() {
        return listaJuegos;
    }

    public Lista_Juegos_Multij_Adapter(Context context, List<String> categorias, Typeface face, int PixelsHeight, int PixelsWidth, Activity activity, List<Integer> listaImagenes, ArrayList<ProductInfo> listaJuegos) {
        this.context = context;
        this.activity = activity;
        this.categorias = categorias;
        this.listaImagenes = listaImagenes;
        this.face = face;
        this.PixelsHeight = PixelsHeight;
        this.PixelsWidth = PixelsWidth;
        this.listaJuegos = listaJuegos;
        nf = NumberFormat.getNumberInstance(Locale.getDefault());
        nf.setGroupingUsed(true);
    }

    @Override
    public int getCount() {
        // The row count comes only from the names list, so listaImagenes and listaJuegos must have
        // at least as many entries or getView goes out of range.
        return categorias.size();
    }

    @Override
    public Object getItem(int position) {
        return categorias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Worked out again on every call, but only the inflation branch below uses it.
        double _inches = getScreenInches();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // All sizing and font choices happen only here; a recycled view keeps what it got when it
        // was first inflated, so later changes to these rules only affect new views.
        if (view == null) {
            view = View.inflate(context, R.layout.lista_juegos_multij_hijos, null);
            holder = new ViewHolder();
            holder.llPuntuaciones = (LinearLayout) view.findViewById(R.id.llPuntuaciones);
            ViewGroup.LayoutParams LLParams = holder.llPuntuaciones.getLayoutParams();
            // The scores block takes half the screen width, for example 540 px on a 1080 px wide
            // screen.
            LLParams.width = PixelsWidth / 2;
            RelativeLayout.LayoutParams LLParams2 = (RelativeLayout.LayoutParams) holder.llPuntuaciones.getLayoutParams();
            LLParams2.setMargins(dpToPx(15), dpToPx(10), 0, 0);
            holder.llPuntuaciones.setLayoutParams(LLParams2);

            holder.btnClasificacion = (ImageView) view.findViewById(R.id.btnClasificacion);
            RelativeLayout.LayoutParams LLParams3 = (RelativeLayout.LayoutParams) holder.btnClasificacion.getLayoutParams();
            // The leaderboard button is a square one twelfth of the screen width, for example 90
            // px on a 1080 px screen.
            LLParams3.width = PixelsWidth / 12;
            LLParams3.height = PixelsWidth / 12;
            RelativeLayout.LayoutParams LLParams4 = (RelativeLayout.LayoutParams) holder.btnClasificacion.getLayoutParams();
            LLParams4.setMargins(dpToPx(15), dpToPx(15), 0, 0);
            holder.btnClasificacion.setLayoutParams(LLParams4);

            holder.imageJuego = (ImageView) view.findViewById(R.id.imgJuego);
            ViewGroup.LayoutParams layoutParamsImgJuego = holder.imageJuego.getLayoutParams();
            // The game picture is a square one fifth of the screen width with a left margin of one
            // thirteenth, for example 216 px and 83 px on a 1080 px screen.
            layoutParamsImgJuego.height = PixelsWidth / 5;
            layoutParamsImgJuego.width = PixelsWidth / 5;
            RelativeLayout.LayoutParams layoutParamsImgJuego2 = (RelativeLayout.LayoutParams) holder.imageJuego.getLayoutParams();
            layoutParamsImgJuego2.setMargins(PixelsWidth / 13, 0, 0, 0);
            holder.imageJuego.setLayoutParams(layoutParamsImgJuego2);

            holder.ptsTotal = (TextView) view.findViewById(R.id.ptsTotal);
            holder.ganado = (TextView) view.findViewById(R.id.ganado);
            holder.txtGanado = (TextView) view.findViewById(R.id.txtGanado);
            holder.empatado = (TextView) view.findViewById(R.id.empatado);
            holder.txtEmpatado = (TextView) view.findViewById(R.id.txtEmpatado);
            holder.perdido = (TextView) view.findViewById(R.id.perdido);
            holder.txtPerdido = (TextView) view.findViewById(R.id.txtPerdido);

            holder.imageFondo = (ImageView) view.findViewById(R.id.imgFondo);
            // Background height is a third of the screen height below 500 px and 1/3.5 of it
            // otherwise; 450 px gives 150, and 800 px gives 228 after truncation.
            int altImgFondo = (int) (PixelsHeight / 3.5);
            if (PixelsHeight < 500) {
                holder.imageFondo.getLayoutParams().height = (int) (PixelsHeight / 3);
                altImgFondo = (int) (PixelsHeight / 3);
            } else {
                holder.imageFondo.getLayoutParams().height = (int) (PixelsHeight / 3.5);
            }

            holder.nomJuego = (TextView) view.findViewById(R.id.nameJuego);

            // The title sits right of the game picture, with a top margin that is a fraction of
            // the background height: for 800 px, 228 / 9 = 25 px.
            if (PixelsHeight < 400) {
                RelativeLayout.LayoutParams layoutParamsTituloJuegoConFoto = (RelativeLayout.LayoutParams) holder.nomJuego.getLayoutParams();
                layoutParamsTituloJuegoConFoto.setMargins(layoutParamsTituloJuegoConFoto.leftMargin, altImgFondo / 15, 0, 0);
                layoutParamsTituloJuegoConFoto.addRule(RelativeLayout.RIGHT_OF, R.id.imgJuego);
                holder.nomJuego.setLayoutParams(layoutParamsTituloJuegoConFoto);
            } else if (PixelsHeight < 850) {
                RelativeLayout.LayoutParams layoutParamsTituloJuegoConFoto = (RelativeLayout.LayoutParams) holder.nomJuego.getLayoutParams();
                layoutParamsTituloJuegoConFoto.setMargins(layoutParamsTituloJuegoConFoto.leftMargin, altImgFondo / 9, 0, 0);
                layoutParamsTituloJuegoConFoto.addRule(RelativeLayout.RIGHT_OF, R.id.imgJuego);
                holder.nomJuego.setLayoutParams(layoutParamsTituloJuegoConFoto);
            } else {
                RelativeLayout.LayoutParams layoutParamsTituloJuegoConFoto = (RelativeLayout.LayoutParams) holder.nomJuego.getLayoutParams();
                layoutParamsTituloJuegoConFoto.setMargins(layoutParamsTituloJuegoConFoto.leftMargin, altImgFondo / 10, 0, 0);
                layoutParamsTituloJuegoConFoto.addRule(RelativeLayout.RIGHT_OF, R.id.imgJuego);
                holder.nomJuego.setLayoutParams(layoutParamsTituloJuegoConFoto);
            }

            // Font tiers are tried in order: screens over 6 inches get large text; then dense
            // screens under 1000 px high or very dense screens under 1000 px wide get small text;
            // other screens under 1000 px wide get medium text; anything else keeps the layout's
            // sizes.
            if (_inches > 6) {
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                holder.ptsTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                holder.ganado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                holder.txtGanado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                holder.empatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                holder.txtEmpatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                holder.perdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                holder.txtPerdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            } else if ((PixelsHeight < 1000) && (displayMetrics.densityDpi >= 320)) {
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.ptsTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.ganado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.txtGanado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.empatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.txtEmpatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.perdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.txtPerdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else if ((PixelsWidth < 1000) && (displayMetrics.densityDpi > 400)) {
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.ptsTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.ganado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.txtGanado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.empatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.txtEmpatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.perdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                holder.txtPerdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else if (PixelsWidth < 1000) {
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.2f);
                holder.ptsTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5f);
                holder.ganado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.txtGanado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.empatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.txtEmpatado.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.perdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.txtPerdido.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            // The holder is stored on the view so the else branch can get it back without repeated
            // lookups.
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();

        // The shadow radius and offset are 7% of the text size in pixels, truncated; a 40 px title
        // gives 2. The title and total share one value, and the count fields use one based on the
        // won label.
        int sombraTamano = (int) (0.07 * holder.nomJuego.getTextSize());
        holder.nomJuego.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.nomJuego.setTypeface(face);
        holder.nomJuego.setPaintFlags(holder.nomJuego.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);
        holder.ptsTotal.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.ptsTotal.setTypeface(face);
        holder.ptsTotal.setPaintFlags(holder.ptsTotal.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);

        sombraTamano = (int) (0.07 * holder.ganado.getTextSize());
        holder.ganado.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.ganado.setTypeface(face);
        holder.ganado.setPaintFlags(holder.ganado.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);
        holder.txtGanado.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.txtGanado.setTypeface(face);
        holder.txtGanado.setPaintFlags(holder.txtGanado.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);
        holder.empatado.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.empatado.setTypeface(face);
        holder.empatado.setPaintFlags(holder.empatado.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);
        holder.txtEmpatado.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.txtEmpatado.setTypeface(face);
        holder.txtEmpatado.setPaintFlags(holder.txtEmpatado.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);
        holder.perdido.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.perdido.setTypeface(face);
        holder.perdido.setPaintFlags(holder.perdido.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);
        holder.txtPerdido.setShadowLayer(sombraTamano, sombraTamano, sombraTamano, Color.BLACK);
        holder.txtPerdido.setTypeface(face);
        holder.txtPerdido.setPaintFlags(holder.txtPerdido.getPaintFlags() |  Paint.SUBPIXEL_TEXT_FLAG);

        String name = String.valueOf(getItem(position));
        holder.nomJuego.setText(name);
        // Points shown are 300 per win plus 100 per draw, and losses add nothing. For example 4
        // wins and 2 draws give 1,400.
        // Each row is a puntMultij record: detail = won, price = drawn, code = lost.
        holder.ptsTotal.setText(nf.format(Integer.valueOf(listaJuegos.get(position).detail) * 300 + Integer.valueOf(listaJuegos.get(position).price) * 100));

        // Each count is parsed and re-formatted so it gets the same locale grouping as the total;
        // a field that is not a whole number throws NumberFormatException here.
        holder.txtGanado.setText("" + nf.format(Integer.valueOf(listaJuegos.get(position).detail)));
        holder.txtEmpatado.setText(nf.format(Integer.valueOf(listaJuegos.get(position).price)));
        holder.txtPerdido.setText(nf.format(Integer.valueOf(listaJuegos.get(position).code)));

        // Games whose localized name matches one of these five strings show no draw column; the
        // else branch is needed because a recycled row may have had it hidden.
        if ((name.equals(context.getString(R.string.mat_calcu)) || name.equals(context.getString(R.string.mat_signo)) || name.equals(context.getString(R.string.mat_numRomanos)) || name.equals(context.getString(R.string.mem_parejas))) || name.equals(context.getString(R.string.ob_encNum))) {
            holder.txtEmpatado.setVisibility(View.GONE);
            holder.empatado.setVisibility(View.GONE);
        } else {
            holder.txtEmpatado.setVisibility(View.VISIBLE);
            holder.empatado.setVisibility(View.VISIBLE);
        }
        // The row position is stored on the button so the listener, which is replaced at each
        // bind, reads the row it belongs to.
        holder.btnClasificacion.setTag(position);
        holder.btnClasificacion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The leaderboard needs a signed-in Play Games account; otherwise the user is
                // asked to sign in through a dialog.
                if (((BaseGameActivity) activity).isSignedIn()) {
                    String efecto = "";
                    // Positions 0 to 3 each map to one leaderboard id, so the order of the names
                    // list decides which leaderboard a row opens; other positions keep the
                    // starting value.
                    if (v.getTag().toString().equals("0"))
                        efecto = context.getString(R.string.leaderboard_calculator_multiplayer);
                    else if (v.getTag().toString().equals("1"))
                        efecto = context.getString(R.string.leaderboard_find_the_pairs_multiplayer);
                    else if (v.getTag().toString().equals("2"))
                        efecto = context.getString(R.string.leaderboard_four_corners_multiplayer);
                    else if (v.getTag().toString().equals("3"))
                        efecto = context.getString(R.string.leaderboard_find_the_number_multiplayer);

                    ((BaseGameActivity) activity).showLeaderboard(efecto);
                } else {
                    // The dialog only informs; its single button closes it with no further action.
                    AlertDialog.Builder alerta = new AlertDialog.Builder(activity);
                    alerta.setTitle(R.string.informacion);
                    alerta.setMessage(R.string.Alerta_login_gp);
                    alerta.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alerta.show();
                }
            }

        });
        // The picture is set on every bind because recycled rows still hold the previous row's
        // image.
        holder.imageJuego.setImageResource(listaImagenes.get(position));
        return view;
    }

    /**
     * Caches a row's child views so a recycled row does not need findViewById again.
     */
    private class ViewHolder {
        public TextView nomJuego;
        public TextView ptsTotal;
        public ImageView btnClasificacion;
        public TextView ganado;
        public TextView txtGanado;
        public TextView empatado;
        public TextView txtEmpatado;
        public TextView perdido;
        public TextView txtPerdido;
        public ImageView imageJuego;
        public ImageView imageFondo;
        private LinearLayout llPuntuaciones;
    }

    /**
     * Estimates the screen diagonal in inches from pixel size over the x and y dpi; a 480x800
     * screen at 160 dpi gives 3 by 5 inches, about 5.83.
     */
    private double getScreenInches() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        double x = dm.widthPixels / dm.xdpi;
        double y = dm.heightPixels / dm.ydpi;
        double _inches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        // If a narrow screen under 800 px claims more than 6 inches, the diagonal is worked out
        // again from densityDpi for both axes.
        if ((dm.widthPixels < 800) && (_inches > 6)) {
            x = (double) dm.widthPixels / dm.densityDpi;
            y = (double) dm.heightPixels / dm.densityDpi;
            _inches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        }
        return _inches;
    }

    /**
     * Converts dp to px using the physical horizontal dpi over 160, so 15 dp at an xdpi of 320
     * gives 30 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
}
