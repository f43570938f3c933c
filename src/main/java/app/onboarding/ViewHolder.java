package app.onboarding;

import android.widget.ImageView;
import android.widget.TextView;

/** Estructura que contiene los componentes de cada celda del adaptador de juegos **/
public final class ViewHolder {
    /**
     * One holder is created per inflated cell and stored as the view tag, so a reused cell skips
     * every findViewById lookup.
     */
    public ImageView  decorationImage;
    public ImageView  iconImage;
    public TextView   titleText;
    public TextView   descriptionText;
    public ImageView  lockIcon;
}
