package renvitra.brain.games.multijugador;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import renvitra.brain.games.R;

public class ContenedorOnlineActivity extends FragmentActivity {
    /** The Sonido and Vibracion settings, read when the container starts; the game fragments ask for them. */
    public static boolean sonido = true, vibracion = true;

    public static boolean getSonido() {
        return sonido;
    }

    public static boolean getVibracion() {
        return vibracion;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the container layout; this activity does nothing else, so all behaviour comes
        // from what that layout holds.
        setContentView( R.layout.contenedor_online );
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        sonido = preferences.getBoolean("Sonido", true);
        vibracion = preferences.getBoolean("Vibracion", true);
    }
}
