package renvitra.brain.games.multijugador;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import renvitra.brain.games.R;

public class ContenedorOnlineActivity extends FragmentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the container layout; this activity does nothing else, so all behaviour comes
        // from what that layout holds.
        setContentView( R.layout.contenedor_online );
    }
}
