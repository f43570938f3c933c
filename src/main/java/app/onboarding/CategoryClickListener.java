/*
 * Reacts to a tap on a game category in CategoriasJuegosActivity. It opens ListaJuegosActivity
 * with a "MODO_JUEGO" extra chosen by index, then applies the category enter and exit animations.
 */
package app.onboarding;

import renvitra.brain.games.R;

import android.content.Intent;
import android.view.View;

import renvitra.brain.games.CategoriasJuegosActivity;
import renvitra.brain.games.ListaJuegosActivity;

public final class CategoryClickListener implements View.OnClickListener {

    /**
     * Index 0 maps to "Matematicas", 1 to "Logica" and 2 to "Memoria". Any other value, negatives
     * included, falls to "Observacion".
     */
    public final int index;
    public final CategoriasJuegosActivity activity;

    public CategoryClickListener( CategoriasJuegosActivity activity, int i ) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick( View v ) {
        CategoriasJuegosActivity current = activity;
        // Every branch clears the activity's touchEnabled flag before starting the next activity.
        // The four strings are the same modes GameAdapter.getView compares against.
        switch ( index ) {
            case 0:
                current.touchEnabled = false;
                // The intent is built from the application context, while startActivity and the
                // animation calls run on the activity itself.
                Intent intent0 = new Intent( current.getApplicationContext(), ListaJuegosActivity.class );
                intent0.putExtra( "MODO_JUEGO", "Matematicas" );
                current.startActivity( intent0 );
                // overridePendingTransition must come right after startActivity to apply to that
                // transition. All four categories use the same pair of animations.
                current.overridePendingTransition( R.anim.entrar_categoria, R.anim.salir_categoria );
                break;

            case 1:
                current.touchEnabled = false;
                Intent intent1 = new Intent( current.getApplicationContext(), ListaJuegosActivity.class );
                intent1.putExtra( "MODO_JUEGO", "Logica" );
                current.startActivity( intent1 );
                current.overridePendingTransition( R.anim.entrar_categoria, R.anim.salir_categoria );
                break;

            case 2:
                current.touchEnabled = false;
                Intent intent2 = new Intent( current.getApplicationContext(), ListaJuegosActivity.class );
                intent2.putExtra( "MODO_JUEGO", "Memoria" );
                current.startActivity( intent2 );
                current.overridePendingTransition( R.anim.entrar_categoria, R.anim.salir_categoria );
                break;

            default:
                current.touchEnabled = false;
                Intent intent3 = new Intent( current.getApplicationContext(), ListaJuegosActivity.class );
                intent3.putExtra( "MODO_JUEGO", "Observacion" );
                current.startActivity( intent3 );
                current.overridePendingTransition( R.anim.entrar_categoria, R.anim.salir_categoria );
        }
    }
}
