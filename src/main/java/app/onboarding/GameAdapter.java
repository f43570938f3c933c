/*
 * Fills each row of the game list. getView inflates item_lista_juegos once per recycled cell,
 * sizes the icon, margins and fonts from screenWidth, screenHeight and the display's measured
 * diagonal, and stores the views in a ViewHolder tag for reuse. On every call it then reapplies
 * shadow, typeface and title text, and picks icon, description and lock visibility from mode and
 * position. The caller must set items, screenWidth, screenHeight, mode, typeface and activity
 * before the list asks for views, because getView reads them and no constructor sets them. In each
 * of the four modes the last handled position shows a lock unless AppFlags.adsRemoved.
 */
package app.onboarding;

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

import config.AppFlags;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

import java.util.ArrayList;

public final class GameAdapter extends BaseAdapter {

    /**
     * Raw list of row titles. Its size is the row count, and getView casts each element to
     * CharSequence, so any other element type throws ClassCastException.
     */
    public ArrayList items;

    /**
     * Used as a pixel size: w/5 for the icon side and w/13 for its left margin. It is also a
     * threshold in the font choice, where width under 1000 matters.
     */
    public int screenWidth;
    /**
     * Drives the height of the decoration and lock images (h/3 below 500, else h/3.5) and picks
     * the margin band: under 400, under 850, or above.
     */
    public int screenHeight;
    /**
     * Must be one of "Matematicas", "Memoria", "Logica" or "Observacion". A null value throws
     * NullPointerException at the first mode.equals, and any other string leaves icon, description
     * and lock as the view already had them.
     */
    public String mode;

    // estilo de texto que se aplicará a todos los TextView
    public Typeface typeface;
    /**
     * Supplies the window service, resources, strings and the inflation context used in getView.
     */
    public ListaJuegosActivity activity;

    /**
     * The row count follows items, not the number of positions each mode handles.
     */
    @Override
    public final int getCount() { return items.size(); }

    @Override
    public final Object getItem( int position ) { return items.get( position ); }

    /**
     * Returns the position itself, so ids follow row order and change if items are reordered.
     */
    @Override
    public final long getItemId( int position ) {
        return position;
    }

    @Override
    public final View getView( int position, View convertView, ViewGroup parent ) {
        View view;
        ViewHolder vh;
        Typeface tf = typeface;
        String mode = this .mode;
        // w and h come from the caller-set fields, not from the display metrics read below.
        int w = screenWidth,
            h = screenHeight;

        /* #### Determinamos el tamaño de los elementos teniendo en cuenta las características del
              dispositivo del usuario*/
        DisplayMetrics metrics = new DisplayMetrics();
        ( ( WindowManager ) activity.getSystemService( Context.WINDOW_SERVICE ) ).getDefaultDisplay().getMetrics( metrics ); // leemos características del dispositivo
        // Example: 1080x1920 pixels at 420 dpi on both axes gives 2.571 and 4.571 inches; squared,
        // that is 6.61 + 20.90, so about 5.25 inches. Dividing int pixels by float dpi keeps the
        // fraction.
        double diagonalSize0 = Math.sqrt( Math.pow( ( metrics.widthPixels  / metrics.xdpi ), 2 ) + Math.pow( ( metrics.heightPixels / metrics.ydpi ), 2 )); // calculo de tamaño en pulgadas con formula Pitagoras
        // Same diagonal, but computed from the densityDpi bucket instead of the measured xdpi and
        // ydpi.
        double diagonalSize1 = Math.sqrt( Math.pow( ( ( double ) metrics.heightPixels / metrics.densityDpi ), 2 ) + Math.pow( ( ( double ) metrics.widthPixels / metrics.densityDpi ), 2 ));
        // Only screens under 800 px wide that report more than 6 inches take the densityDpi value.
        // For example, 720x1280 with xdpi 100 measures about 14.7 inches, and with densityDpi 320
        // it becomes sqrt(4² + 2.25²) ≈ 4.59.
        if ( metrics.widthPixels < 800 && diagonalSize0 > 6.0 ) {
            diagonalSize0 = diagonalSize1;
        }

        // These resource metrics supply the densityDpi used in the font-size tests, while the
        // diagonal comes from the display metrics above.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        // Everything in this branch runs only when a cell is first inflated. A recycled
        // convertView keeps the sizes and margins set here, and any size changed later for one
        // position stays on the view when it is reused for another row.
        if ( convertView == null ) {
            // creación de nueva celda

            double   dimen;
            RelativeLayout.LayoutParams params1;
            RelativeLayout.LayoutParams params2;
            RelativeLayout.LayoutParams params3;

            view = View .inflate( activity,  R.layout.item_lista_juegos, null );

            vh = new ViewHolder();
            vh .iconImage  = ( ImageView ) view .findViewById( R .id .iv_icon );
            // The chained assignment makes the icon square, with width and height both w/5. For w
            // = 1080 that is 216 px, with a left margin of 1080/13 = 83.
            vh .iconImage .getLayoutParams() .height =
            vh .iconImage .getLayoutParams() .width = w / 5; // reducir a la 5ta parte del ancho
            params1 = ( RelativeLayout .LayoutParams ) vh .iconImage .getLayoutParams();
            params1 .setMargins( w / 13, 0, 0, 0 ); // dejo un margen de borde proporcional al ancho
            vh .iconImage .setLayoutParams( params1 );

            vh .descriptionText  = ( TextView ) view .findViewById( R .id .tv_description );
            // ancho máximo de la descripción
            vh .descriptionText .setMaxWidth( ( int ) ( ( double ) w - ( double ) w / 2.8 ) );

            vh .decorationImage  = ( ImageView ) view .findViewById( R .id .iv_decoration );
            vh .lockIcon         = ( ImageView ) view .findViewById( R .id .iv_lock );

            /* Se define la altura de las imagenes de decoracion y candado
             * dependiendo del alto disponible */
            if( h < 500 ) {
                // Short screens use a third of the height; h = 480 gives 160 px for both the
                // decoration and lock images. dimen is reused for the title margin below.
                dimen = ( double ) h / 3;
                vh .decorationImage .getLayoutParams() .height =
                vh .lockIcon .getLayoutParams() .height = ( int ) dimen;
            } else {
                // Taller screens use h/3.5, so h = 1920 gives 548.57, truncated to 548 for the
                // image heights.
                dimen = ( double ) h / 3.5;
                vh .decorationImage .getLayoutParams() .height =
                vh .lockIcon .getLayoutParams() .height = ( int ) dimen;
            }

            vh .titleText = ( TextView ) view .findViewById( R .id .tv_title );

            // The title's top margin is (int) dimen divided by an int, so the cast applies before
            // the division. h = 360 gives 120/15 = 8 px, h = 800 gives 228/9 = 25 px, and h = 1920
            // gives 548/10 = 54 px.
            if ( h < 400 ) {
                params2 = ( RelativeLayout.LayoutParams ) vh.descriptionText.getLayoutParams();
                // On the shortest screens the description loses its top margin but keeps its left
                // margin from the layout.
                params2.setMargins( params2.leftMargin, 0, 0, 0 );
                vh.descriptionText.setLayoutParams( params2 );
                params3 = ( RelativeLayout.LayoutParams ) vh.titleText.getLayoutParams(); // obtener referencia a los parametros de diseño del objeto
                params3.setMargins( params3.leftMargin, ( int ) dimen / 15, 0, 0 ); // modificar parametro referente al margen superior
                // Places the title to the right of the icon, the same in every height band.
                params3.addRule( RelativeLayout.RIGHT_OF, R.id.iv_icon );
                vh.titleText.setLayoutParams( params3 );
            } else if ( h < 850 ) {
                params2 = ( RelativeLayout.LayoutParams ) vh.descriptionText.getLayoutParams();
                params2.setMargins( params2.leftMargin, 5, 0, 0 );
                vh.descriptionText.setLayoutParams( params2 );
                params3 = ( RelativeLayout.LayoutParams ) vh.titleText.getLayoutParams(); // obtener referencia a los parametros de diseño del objeto
                params3.setMargins( params3.leftMargin, ( int ) dimen / 9, 0, 0 ); // modificar parametro referente al margen superior
                params3.addRule( RelativeLayout.RIGHT_OF, R.id.iv_icon );
                vh.titleText.setLayoutParams( params3 );
            } else {
                // From 850 px up, the description margins keep their layout values and only the
                // title is moved.
                params3 = ( RelativeLayout.LayoutParams ) vh.titleText.getLayoutParams(); // obtener referencia a los parametros de diseño del objeto
                params3.setMargins( params3.leftMargin, ( int ) dimen/10, 0, 0 ); // modificar parametro referente al margen superior
                params3.addRule( RelativeLayout.RIGHT_OF, R.id.iv_icon );
                vh.titleText.setLayoutParams( params3 );
            }

            // The first match wins. Above 6.5 inches the sizes are 30/22 sp. Otherwise, height
            // under 1000 with densityDpi 320 or more, or width under 1000 with densityDpi above
            // 400, gives 13/10 sp. Otherwise width under 1000 gives 16.2/12.6 sp, and anything
            // else keeps the layout's sizes. A 720x1280 screen at 320 dpi and 4.59 inches fails
            // the first three tests and gets 16.2/12.6.
            if ( diagonalSize0 > 6.5 ) {
                vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 30 );
                vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 22 );
            } else if ( h < 1000 && displayMetrics.densityDpi >= 320 ) {
                vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 13 );
                vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
            } else if ( w < 1000 && displayMetrics.densityDpi > 400 ) {
                vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 13 );
                vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
            } else if ( w < 1000 ) {
                vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16.2f );
                vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12.6f );
            }

            // The tag saves the findViewById lookups on reuse, and the else branch relies on it
            // being a ViewHolder.
            view.setTag( vh );
        } else {
            // reusar celda antigua
            view = convertView;
            vh   = ( ViewHolder ) convertView.getTag();
        }

        // The shadow is recomputed on every call because text size can differ per row. getTextSize
        // is in pixels, so 30 sp at density 2.625 is 78.75 px, giving 5 px for the radius and both
        // offsets.
        int shadowDistance = ( int ) ( vh.titleText.getTextSize() * 0.07 );
        vh.titleText.setShadowLayer( shadowDistance, shadowDistance, shadowDistance, Color.BLACK ); // agregamos sombra al texto
        vh.titleText.setTypeface( tf );
        vh.titleText.setPaintFlags( vh.titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG ); // activo flag de posicionamiento subpixel del texto

        // Same 7% rule for the description, computed from the description's own size.
        shadowDistance = ( int ) ( vh.descriptionText.getTextSize() * 0.07 );
        vh.descriptionText.setShadowLayer( shadowDistance, shadowDistance, shadowDistance, Color.BLACK ); // agregamos sombra al texto
        vh.descriptionText.setTypeface( tf );
        vh.descriptionText.setPaintFlags( vh.descriptionText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG ); // activo flag de posicionamiento subpixel del texto

        // The title is set before the mode branches, so every row gets one even when no branch
        // matches its position.
        vh.titleText.setText( ( CharSequence ) items.get( position ) ); // agregamos título de dicha celda

        // ### personalizamos icono y descripción de cada celda dependiendo de la categoría seleccionada ###
        if ( mode.equals( "Matematicas" ) ) {
            // ##############
            // MATEMATICAS
            // ##############

            if ( position == 0 ) {

                // Each row sets its icon, description and lock explicitly because views are
                // recycled. A lock made VISIBLE for a last row would otherwise stay on a reused
                // view.
                vh.iconImage .setImageResource( R.drawable.math_calcu );
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_calcu ) );
                // ocultamos el icono del candado
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 1 ) {

                vh.iconImage .setImageResource( R.drawable.math_machine );
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_machine ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 2 ) {

                vh.iconImage .setImageResource( R.drawable.math_signo );
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_signo ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 3 ) {

                vh.iconImage .setImageResource( R.drawable.math_cambio_exacto );
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_cambio_exacto ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 4 ) {

                vh.iconImage .setImageResource( R.drawable.math_romanos );
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_numRomanos ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 5 ) {

                vh.iconImage .setImageResource( R.drawable.math_agilidad_mental );
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_agilidad_mental ) );
                vh.lockIcon.setVisibility( View.INVISIBLE ) ;
            } else if ( position == 6 ) {

                vh.iconImage .setImageResource( R.drawable.math_calcul_mental );
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_calculo_mental ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 7 ) {

                vh.iconImage .setImageResource( R.drawable.math_parejas );
                // The last Matematicas entry shows the lock only while AppFlags.adsRemoved is false.
                // The other entries always hide it.
                vh.descriptionText.setText( activity.getString( R.string.frase_mat_parejas ) );

                // si la app ya fue desbloqueada, ocultamos el icono de candado
                if ( !AppFlags.adsRemoved )
                    vh.lockIcon.setVisibility( View.VISIBLE );
                else
                    vh.lockIcon.setVisibility( View.INVISIBLE );
            }
        } else if ( mode.equals( "Memoria" ) ) {
            //################
            // MEMORIA
            // #################

            if ( position == 0 ) {

                // Memoria handles positions 0 to 6. Rows past them keep whatever icon, text and
                // lock the reused view had.
                vh.iconImage .setImageResource( R.drawable.mem_parejas );
                vh.descriptionText.setText( activity.getString( R.string.frase_mem_parejas ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 1 ) {

                vh.iconImage .setImageResource( R.drawable.mem_cuadr );
                vh.descriptionText.setText( activity.getString( R.string.frase_mem_cuadrads ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 2 ) {

                vh.iconImage .setImageResource( R.drawable.mem_inmediata );
                vh.descriptionText.setText( activity.getString( R.string.frase_mem_inmediat ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 3 ) {

                vh.iconImage .setImageResource( R.drawable.mem_simon );
                vh.descriptionText.setText( activity.getString( R.string.frase_mem_simon ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 4 ) {

                vh.iconImage .setImageResource( R.drawable.icon_mem_cortoplazo );
                vh.descriptionText.setText( activity.getString( R.string.frase_mem_corto_plazo ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );

                // Only this row overrides the title size. It uses the same tests as the cell setup
                // but smaller values (12 or 14.2 sp), with an 18 sp fallback for wide screens. The
                // size stays on the view when it is recycled for another row.
                if ( diagonalSize0 > 6.5 ) {
                    vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 30 );
                } else if ( h < 1000 && displayMetrics.densityDpi >= 320 ) {
                    vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 );
                } else if ( w < 1000 && displayMetrics.densityDpi > 400 ) {
                    vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 );
                } else if ( w < 1000 ) {
                    vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14.2f );
                } else {
                    vh.titleText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18 );
                }
            } else if ( position == 5 ) {

                vh.iconImage .setImageResource( R.drawable.mem_caja );
                vh.descriptionText.setText( activity.getString( R.string.frase_mem_caja ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 6 ) {

                vh.iconImage .setImageResource( R.drawable.mem_secuencia );
                vh.descriptionText.setText( activity.getString( R.string.frase_mem_secuencia ) );

                // The last Memoria entry, position 6, shows the lock until AppFlags.adsRemoved is
                // true.
                if ( !AppFlags.adsRemoved )
                    vh.lockIcon.setVisibility( View.VISIBLE );
                else
                    vh.lockIcon.setVisibility( View.INVISIBLE );
            }
        } else if ( mode.equals( "Logica" ) ) {
            // #################
            // LOGICA
            // #################

            if ( position == 0 ) {

                // Logica handles positions 0 to 7, and only position 7 can show the lock.
                vh.iconImage .setImageResource( R.drawable.log_cod_secret );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_codig ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 1 ) {

                vh.iconImage .setImageResource( R.drawable.log_poculto );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_poculto ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 2 ) {

                vh.iconImage .setImageResource( R.drawable.log_puzzle );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_puzzle ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 3 ) {

                vh.iconImage .setImageResource( R.drawable.log_celda_numeros );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_cnumeros ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 4 ) {

                vh.iconImage .setImageResource( R.drawable.log_puzzle_binario );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_puzzle_binario ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 5 ) {

                vh.iconImage .setImageResource( R.drawable.piramide );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_piramide ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 6 ) {

                vh.iconImage .setImageResource( R.drawable.logic_triangulo_icon );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_triangulo ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 7 ) {

                vh.iconImage .setImageResource( R.drawable.log_sudoku );
                vh.descriptionText.setText( activity.getString( R.string.frase_log_sudoku ) );

                if ( !AppFlags.adsRemoved )
                    vh.lockIcon.setVisibility( View.VISIBLE );
                else
                    vh.lockIcon.setVisibility( View.INVISIBLE );
            }
        } else if ( mode.equals( "Observacion" ) ) {
            // #################
            // OBSERVACION
            // #################

            if ( position == 0 ) {

                // This row sets its own description size before its text: 22 sp above 6.5 inches,
                // 10 sp when either dense-screen test passes, 13 sp under 1000 px wide, and 15 sp
                // otherwise.
                vh.iconImage .setImageResource( R.drawable.ob_cuadr_color );
                if ( diagonalSize0 > 6.5 ) {
                    vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 22 );
                } else if ( h < 1000 && displayMetrics.densityDpi >= 320 ) {
                    vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
                } else if ( w < 1000 && displayMetrics.densityDpi > 400 ) {
                    vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
                } else if ( w < 1000 ) {
                    vh .descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 13 );
                } else {
                    vh .descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
                }

                vh.descriptionText.setText( activity.getString( R.string.frase_ob_cuadrados ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 1 ) {

                vh.iconImage .setImageResource( R.drawable.ob_parejas_rapid );
                vh.descriptionText.setText( activity.getString( R.string.frase_ob_parejRapid ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 2 ) {

                vh.iconImage .setImageResource( R.drawable.ob_enc_num );
                // Same tests as position 0, one step smaller in the last two cases: 12 sp under
                // 1000 px wide and 14 sp otherwise.
                if ( diagonalSize0 > 6.5 ) {
                    vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 22 );
                } else if ( h < 1000 && displayMetrics.densityDpi >= 320 ) {
                    vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
                } else if ( w < 1000 && displayMetrics.densityDpi > 400 ) {
                    vh.descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
                } else if ( w < 1000 ) {
                    vh .descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 12 );
                } else {
                    vh .descriptionText.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14 );
                }

                vh.descriptionText.setText( activity.getString( R.string.frase_ob_encNum ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 3 ) {

                vh.iconImage .setImageResource( R.drawable.colors_words );
                vh.descriptionText.setText( activity.getString( R.string.frase_ob_words ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 4 ) {

                vh.iconImage .setImageResource( R.drawable.obsv_dif_color );
                vh.descriptionText.setText( activity.getString( R.string.frase_dif_color ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 5 ) {

                vh.iconImage .setImageResource( R.drawable.obsv_enc_carta );
                vh.descriptionText.setText( activity.getString( R.string.frase_enc_carta ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 6 ) {

                vh.iconImage .setImageResource( R.drawable.observ_cambiar_color );
                vh.descriptionText.setText( activity.getString( R.string.frase_cambiar_color ) );
                vh.lockIcon.setVisibility( View.INVISIBLE );
            } else if ( position == 7 ) {

                vh.iconImage .setImageResource( R.drawable.obsv_rain );
                vh.descriptionText.setText( activity.getString( R.string.frase_ob_rain ) );

                // Position 7 follows the same lock rule as the last rows of the other categories.
                if ( !AppFlags.adsRemoved )
                    vh.lockIcon.setVisibility( View.VISIBLE );
                else
                    vh.lockIcon.setVisibility( View.INVISIBLE );
            }
        }

        // Returns the inflated or recycled view. Unmatched positions still get the title, shadow
        // and typeface set above.
        return view;
    }
}
