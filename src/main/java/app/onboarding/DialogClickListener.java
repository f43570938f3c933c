/*
 * Handles a dialog button in one of two ways, fixed by the constructor. Mode 0 stores the
 * "msg_valorar" preference from a checkbox, and mode 1 opens a share chooser with a given text.
 * The Object fields hold different types in each mode and are cast back in onClick, so they are
 * only consistent when set through the matching constructor. The pressed button (which) does not
 * change the outcome.
 */
package app.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import renvitra.brain.games.MainActivity;

import container.AppContainer;

import actions.DeferredAction;
import util.IntentLauncher;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final Object payload;
    public final int mode;

    /**
     * The activity goes to payload and the checkbox to target, which is the reverse of the mode-1
     * layout.
     */
    public DialogClickListener( MainActivity activity, CheckBox checkBox ) {
        mode = 0;
        payload = activity;
        target = checkBox;
    }

    public DialogClickListener( DeferredAction target0, String target1 ) {
        mode = 1;
        target = target0;
        payload = target1;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which ) {
        switch ( mode ) {
            case 0:
                MainActivity activity = ( MainActivity ) payload;
                // Checked writes false and unchecked writes true; commit writes synchronously.
                if ( ( ( CheckBox ) target ).isChecked() ) {

                    /* usuario ya valoró la app o no desea valorarla,
                     * con tilde deshabilitamos el mostrar mas mensajes pidiendo que valore la app
                     */
                    activity.preferences.edit()
                            .putBoolean( "msg_valorar", false )
                            .commit();
                } else {
                    // volver a mostrar este mensaje en las siguientes veces
                    activity.preferences.edit()
                            .putBoolean( "msg_valorar", true )
                            .commit();
                }
                break;

            // Handles mode 1, and also any mode value other than 0.
            default:
                DeferredAction action = ( DeferredAction ) target;
                String text = ( String ) payload;
                IntentLauncher launcher = AppContainer.instance.intentLauncher;
                // selector para compartir el texto
                Intent intent = Intent.createChooser( new Intent( Intent.ACTION_SEND ).setType( "text/plain" )
                        .putExtra( Intent.EXTRA_TEXT, text ), "Share via" );
                IntentLauncher.launch( action.context, intent );
                break;
        }
    }
}
