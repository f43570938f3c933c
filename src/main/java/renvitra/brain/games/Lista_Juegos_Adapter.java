/*
 * Builds the rows of a list of games. Each row shows a name from the given list, plus an image and
 * a phrase chosen by the mode string and the row position. At some positions it also shows an
 * extra image, visible only while Premium.getPremium() returns false. A row view is inflated once
 * and sized from the pixel height and width given to the constructor. Its margins and text sizes
 * are picked by thresholds on those pixels, on the display density and on the diagonal from
 * getScreenInches. The ViewHolder is stored as the view's tag, so a recycled row skips the sizing
 * and only gets its shadow, typeface, text and images bound again.
 */
package renvitra.brain.games;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import complementos.Premium;

import java.util.List;

public class Lista_Juegos_Adapter extends BaseAdapter  {
    private Context context;
    private List<String> categorias;
    /**
     * Picks one of four content tables in getView: Matematicas, Memoria, Logica or Observacion.
     * Any other value binds only the name, and a null value throws at the first equals call.
     */
    private String modoJuego;
    private Typeface face;
    /**
     * Pixel sizes from the caller. Every image size, margin and threshold below comes from these
     * values and not from the display.
     */
    private int PixelsHeight, PixelsWidth;

    /**
     * Keeps the list reference as given, so getCount and getItem read whatever it holds at the
     * time of the call.
     */
    public Lista_Juegos_Adapter(Context context, List<String> categorias, String modoJuego, Typeface face, int pixelsHeight, int pixelsWidth) {
        this.context = context;
        this.categorias = categorias;
        this.modoJuego = modoJuego;
        this.face=face;
        PixelsHeight=pixelsHeight;
        PixelsWidth=pixelsWidth;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so positions past a mode's branches still get a row with
        // just its name.
        return categorias.size();
    }

    @Override
    public Object getItem(int position) {
        return categorias.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    /**
     * Caches the five child views found at inflation, so binding a recycled row needs no lookups.
     */
    private class ViewHolder{
        public ImageView imageJuego, imageFondo, imagePremium;
        public TextView nomJuego, fraseJuego;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Computed on every call, because the per-position size overrides below read it for
        // recycled rows as well as for new ones.
        double pulgadas=getScreenInches();

        // Comes from the context's resources. Its densityDpi is compared with DENSITY_XHIGH (320)
        // and with 400 in the text size chains.
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();

        // Sizing happens only for freshly inflated rows, and the sizes stay with the view when it
        // is recycled.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.lista_juegos_hijos, null);
            holder = new ViewHolder();

            holder.imageJuego=(ImageView) convertView.findViewById(R.id.imgJuego);
            // A square image one fifth of the width wide, e.g. a width of 1080 gives 216 x 216.
            holder.imageJuego.getLayoutParams().height=PixelsWidth/5;
            holder.imageJuego.getLayoutParams().width=PixelsWidth/5;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageJuego.getLayoutParams();
            // The left margin is width/13 in integer division, e.g. 1080/13 = 83 px.
            params.setMargins(PixelsWidth/13, 0, 0,0);
            holder.imageJuego.setLayoutParams(params);

            holder.fraseJuego=(TextView) convertView.findViewById(R.id.fraseJuego);
            // The maximum width is the width minus width/2.8, e.g. 1080 - 385.7 = 694.3, truncated
            // to 694.
            holder.fraseJuego.setMaxWidth((int)(PixelsWidth-(PixelsWidth/2.8)));

            holder.imageFondo=(ImageView)convertView.findViewById(R.id.imgFondo);
            holder.imagePremium=(ImageView)convertView.findViewById(R.id.imgPremium);

            // Height of the background and premium images, reused to scale the name's top margin.
            // Under 500 px it is a third of the height (480 gives 160); otherwise it is height/3.5
            // truncated (1920 gives 548).
            int posicionImg;
            if(PixelsHeight<500){
                holder.imageFondo.getLayoutParams().height=PixelsHeight/3;
                holder.imagePremium.getLayoutParams().height=PixelsHeight/3;
                posicionImg=PixelsHeight/3;
            }else{
                holder.imageFondo.getLayoutParams().height=(int)(PixelsHeight/3.5);
                holder.imagePremium.getLayoutParams().height=(int)(PixelsHeight/3.5);
                posicionImg=(int)(PixelsHeight/3.5);
            }

            holder.nomJuego=(TextView) convertView.findViewById(R.id.nameJuego);

            // Three bands on pixel height set the top margins. Under 400 the phrase gets 0 and the
            // name gets posicionImg/15 (320 gives 106/15 = 7). Under 850 the phrase gets 5 px and
            // the name gets posicionImg/9 (480 gives 160/9 = 17). Otherwise only the name moves,
            // by posicionImg/10 (1920 gives 548/10 = 54). Each band keeps the existing left
            // margins and places the name right of imgJuego.
            if(PixelsHeight<400){
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.fraseJuego.getLayoutParams();
                params1.setMargins(params1.leftMargin, 0, 0, 0);
                holder.fraseJuego.setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.nomJuego.getLayoutParams();
                params2.setMargins(params2.leftMargin, posicionImg/15, 0, 0);
                params2.addRule(RelativeLayout.RIGHT_OF, R.id.imgJuego);
                holder.nomJuego.setLayoutParams(params2);
            }else if(PixelsHeight<850){
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.fraseJuego.getLayoutParams();
                params1.setMargins(params1.leftMargin, 5, 0, 0);
                holder.fraseJuego.setLayoutParams(params1);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.nomJuego.getLayoutParams();
                params2.setMargins(params2.leftMargin, posicionImg/9, 0, 0);
                params2.addRule(RelativeLayout.RIGHT_OF, R.id.imgJuego);
                holder.nomJuego.setLayoutParams(params2);
            }else{
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.nomJuego.getLayoutParams();
                params2.setMargins(params2.leftMargin, posicionImg/10, 0, 0);
                params2.addRule(RelativeLayout.RIGHT_OF, R.id.imgJuego);
                holder.nomJuego.setLayoutParams(params2);
            }

            // Text size depends on screen diagonal, resolution and density
            if(pulgadas>6){
                // Sizes are in sp, so density and font scale still apply. The first match wins: a
                // diagonal over 6 inches, then height under 1000 px at xhigh density or more, then
                // width under 1000 px above 400 dpi, then width under 1000 px alone. A screen at
                // least 1000 px wide and at most 6 inches keeps the layout's text sizes.
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }else if(PixelsHeight<1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH){
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }else if(PixelsWidth<1000 && metrics.densityDpi >400){
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }else if(PixelsWidth<1000){
                holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.2f);
                holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.6f);
            }

            // The else branch reads this tag back, so each view this adapter inflates carries its
            // ViewHolder.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Shadow radius and offsets are 7% of the current text size in pixels, truncated. For
        // example, 16.2 sp at density 2.0 is 32.4 px, which gives 2. Because getTextSize is read
        // at bind time, the shadow follows whatever size the view has now.
        int i=(int)(holder.nomJuego.getTextSize()*0.07);
        holder.nomJuego.setShadowLayer(i, i, i, Color.BLACK);
        holder.nomJuego.setTypeface(face);
        // OR-ing keeps the existing paint flags and adds subpixel text positioning.
        holder.nomJuego.setPaintFlags(holder.nomJuego.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        i=(int)(holder.fraseJuego.getTextSize()*0.07);
        holder.fraseJuego.setShadowLayer(i, i, i, Color.BLACK);
        holder.fraseJuego.setTypeface(face);
        holder.fraseJuego.setPaintFlags(holder.fraseJuego.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        holder.nomJuego.setText((String)getItem(position));

        // Each mode maps positions 0 to 7 (0 to 6 for Memoria) to an image and a phrase resource.
        // Only each mode's last position shows imagePremium, and only while Premium.getPremium()
        // is false; every other position sets it INVISIBLE, so it still takes layout space.
        // Positions with no branch keep the image, phrase and imagePremium state the view already
        // had.
        if(modoJuego.equals("Matematicas"))
        {
            if(position==0){
                holder.imageJuego.setImageResource(R.drawable.math_calcu);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_calcu));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==1){
                holder.imageJuego.setImageResource(R.drawable.math_machine);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_machine));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==2){
                holder.imageJuego.setImageResource(R.drawable.math_signo);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_signo));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==3){
                holder.imageJuego.setImageResource(R.drawable.math_cambio_exacto);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_cambio_exacto));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==4){
                holder.imageJuego.setImageResource(R.drawable.math_romanos);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_numRomanos));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==5){
                holder.imageJuego.setImageResource(R.drawable.math_agilidad_mental);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_agilidad_mental));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==6){
                holder.imageJuego.setImageResource(R.drawable.math_calcul_mental);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_calculo_mental));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==7){
                holder.imageJuego.setImageResource(R.drawable.math_parejas);
                holder.fraseJuego.setText(context.getString(R.string.frase_mat_parejas));

                // Checked on every bind, so a change in the Premium result shows the next time
                // this row is bound.
                if(!Premium.getPremium()){
                    holder.imagePremium.setVisibility(View.VISIBLE);
                }else{
                    holder.imagePremium.setVisibility(View.INVISIBLE);
                }
            }
        }else if(modoJuego.equals("Memoria"))
        {
            if(position==0){
                holder.imageJuego.setImageResource(R.drawable.mem_parejas);
                holder.fraseJuego.setText(context.getString(R.string.frase_mem_parejas));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==1){
                holder.imageJuego.setImageResource(R.drawable.mem_cuadr);
                holder.fraseJuego.setText(context.getString(R.string.frase_mem_cuadrads));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==2){
                holder.imageJuego.setImageResource(R.drawable.mem_inmediata);
                holder.fraseJuego.setText(context.getString(R.string.frase_mem_inmediat));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==3){
                holder.imageJuego.setImageResource(R.drawable.mem_simon);
                holder.fraseJuego.setText(context.getString(R.string.frase_mem_simon));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==4){
                holder.imageJuego.setImageResource(R.drawable.icon_mem_cortoplazo);
                holder.fraseJuego.setText(context.getString(R.string.frase_mem_corto_plazo));

                holder.imagePremium.setVisibility(View.INVISIBLE);

                // Only this row changes the name size after inflation. It uses the same device
                // tests with 30, 12, 12, 14.2 or 18 sp, and here the final else always sets a
                // size.
                if(pulgadas>6){
                    holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                }else if(PixelsHeight<1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH){
                    holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }else if(PixelsWidth<1000 && metrics.densityDpi >400){
                    holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }else if(PixelsWidth<1000){
                    holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.2f);
                }else{
                    holder.nomJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
            }else if(position==5){
                holder.imageJuego.setImageResource(R.drawable.mem_caja);
                holder.fraseJuego.setText(context.getString(R.string.frase_mem_caja));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==6){
                holder.imageJuego.setImageResource(R.drawable.mem_secuencia);
                holder.fraseJuego.setText(context.getString(R.string.frase_mem_secuencia));

                if(!Premium.getPremium()){
                    holder.imagePremium.setVisibility(View.VISIBLE);
                }else{
                    holder.imagePremium.setVisibility(View.INVISIBLE);
                }
            }
        }else if(modoJuego.equals("Logica"))
        {
            if(position==0){
                holder.imageJuego.setImageResource(R.drawable.log_cod_secret);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_codig));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==1){
                holder.imageJuego.setImageResource(R.drawable.log_poculto);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_poculto));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==2){
                holder.imageJuego.setImageResource(R.drawable.log_puzzle);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_puzzle));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==3){
                holder.imageJuego.setImageResource(R.drawable.log_celda_numeros);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_cnumeros));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==4){
                holder.imageJuego.setImageResource(R.drawable.log_puzzle_binario);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_puzzle_binario));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==5){
                holder.imageJuego.setImageResource(R.drawable.piramide);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_piramide));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==6){
                holder.imageJuego.setImageResource(R.drawable.logic_triangulo_icon);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_triangulo));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==7){
                holder.imageJuego.setImageResource(R.drawable.log_sudoku);
                holder.fraseJuego.setText(context.getString(R.string.frase_log_sudoku));

                if(!Premium.getPremium()){
                    holder.imagePremium.setVisibility(View.VISIBLE);
                }else{
                    holder.imagePremium.setVisibility(View.INVISIBLE);
                }
            }
        }else if(modoJuego.equals("Observacion"))
        {
            if(position==0){
                holder.imageJuego.setImageResource(R.drawable.ob_cuadr_color);
                // Observacion rows 0 and 2 set the phrase size with the same device tests on every
                // bind. Row 0 uses 22, 10, 10, 13 or 15 sp; row 2 uses 22, 10, 10, 12 or 14 sp.
                if(pulgadas>6){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }else if(PixelsHeight<1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }else if(PixelsWidth<1000 && metrics.densityDpi >400){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }else if(PixelsWidth<1000){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }else{
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }

                holder.fraseJuego.setText(context.getString(R.string.frase_ob_cuadrados));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==1){
                holder.imageJuego.setImageResource(R.drawable.ob_parejas_rapid);
                holder.fraseJuego.setText(context.getString(R.string.frase_ob_parejRapid));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==2){
                holder.imageJuego.setImageResource(R.drawable.ob_enc_num);
                if(pulgadas>6){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                }else if(PixelsHeight<1000 && metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }else if(PixelsWidth<1000 && metrics.densityDpi >400){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }else if(PixelsWidth<1000){
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }else{
                    holder.fraseJuego.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                holder.fraseJuego.setText(context.getString(R.string.frase_ob_encNum));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==3){
                holder.imageJuego.setImageResource(R.drawable.colors_words);
                holder.fraseJuego.setText(context.getString(R.string.frase_ob_words));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==4){
                holder.imageJuego.setImageResource(R.drawable.obsv_dif_color);
                holder.fraseJuego.setText(context.getString(R.string.frase_dif_color));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==5){
                holder.imageJuego.setImageResource(R.drawable.obsv_enc_carta);
                holder.fraseJuego.setText(context.getString(R.string.frase_enc_carta));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==6){
                holder.imageJuego.setImageResource(R.drawable.observ_cambiar_color);
                holder.fraseJuego.setText(context.getString(R.string.frase_cambiar_color));

                holder.imagePremium.setVisibility(View.INVISIBLE);
            }else if(position==7){
                holder.imageJuego.setImageResource(R.drawable.obsv_rain);
                holder.fraseJuego.setText(context.getString(R.string.frase_ob_rain));

                if(!Premium.getPremium()){
                    holder.imagePremium.setVisibility(View.VISIBLE);
                }else{
                    holder.imagePremium.setVisibility(View.INVISIBLE);
                }
            }
        }
        // When a recycled view was passed in, this returns that same object with new contents.
        return convertView;
    }

    /**
     * Diagonal in inches of the default display, with width over xdpi and height over ydpi as the
     * legs. For example, 720 x 1280 at 320 dpi on both axes gives legs 2.25 and 4.0 and a diagonal
     * of about 4.59.
     */
    private double getScreenInches(){
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // widthPixels is an int and xdpi a float, so the division is done in floating point.
        double Ancho = Math.pow(dm.widthPixels/dm.xdpi, 2);
        double Alto = Math.pow(dm.heightPixels/dm.ydpi, 2);
        double Pulgadas = Math.sqrt(Ancho + Alto);

        // Recompute from densityDpi when xdpi/ydpi give an implausible size
        if(dm.widthPixels<800 && Pulgadas>6){
            // Both axes use densityDpi here. For example, 480 x 800 at densityDpi 240 gives legs
            // 2.0 and 3.33 and about 3.89 inches.
            double height=dm.heightPixels/(double)dm.densityDpi;
            double width=dm.widthPixels/(double)dm.densityDpi;
            Pulgadas=Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        }

        return Pulgadas;
    }
}
