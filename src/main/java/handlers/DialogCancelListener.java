/*
 * Routes a dialog's cancel to one screen, chosen by the mode given at construction. The target
 * must be an instance of the class that mode expects, or the cast throws ClassCastException. Modes
 * 0 to 11 only set a cancel flag on a game activity. Mode 12 forwards the cancel to a
 * DialogFragment, and any other mode runs a DeferredAction.
 */
package handlers;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathCambioExacto;
import renvitra.brain.games.Matematicas.MathNumRomanosActivity;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemSimonActivity;
import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationWordsActivity;

import actions.DeferredAction;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;

    /**
     * Target is a plain Object so one class can serve every mode; the caller must pair each mode
     * with the matching target type.
     */
    public DialogCancelListener(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (mode) {
            // E.g. mode 0 with a MathAgilidadMentalActivity sets its loadingCancelled to true;
            // modes 0 to 4 all set loadingCancelled on a math game.
            case 0:
                ((MathAgilidadMentalActivity) this.target).loadingCancelled = true;
                break;
            case 1:
                ((MathCalcu) this.target).loadingCancelled = true;
                break;
            case 2:
                ((MathCambioExacto) this.target).loadingCancelled = true;
                break;
            case 3:
                ((MathNumRomanosActivity) this.target).loadingCancelled = true;
                break;
            case 4:
                ((MathSigno) this.target).loadingCancelled = true;
                break;
            // Modes 5 and 7 set anuncioCancelado, and modes 6 and 8 to 11 set adCancelled.
            case 5:
                ((MemMemoriaInmediataActivity) this.target).anuncioCancelado = true;
                break;
            case 6:
                ((MemSimonActivity) this.target).adCancelled = true;
                break;
            case 7:
                ((ObservacionDiferentColorActivity) this.target).anuncioCancelado = true;
                break;
            case 8:
                ((ObservacionEncontrarCartaActivity) this.target).adCancelled = true;
                break;
            case 9:
                ((ObservacionEncontrarNumerosActivity) this.target).adCancelled = true;
                break;
            case 10:
                ((ObservationCuadradosActivity) this.target).adCancelled = true;
                break;
            case 11:
                ((ObservationWordsActivity) this.target).adCancelled = true;
                break;
            case 12:
                final DialogFragment fragment = (DialogFragment) this.target;
                // The fragment's own dialog is passed to onCancel rather than the dialog that
                // fired this event; when getDialog returns null, nothing is forwarded.
                final Dialog dialog2 = fragment.getDialog();
                if (dialog2 != null) {
                    fragment.onCancel(dialog2);
                }
                break;
            // Any mode above 12, or a negative one, treats the target as a DeferredAction and
            // calls execute().
            default:
                ((DeferredAction) this.target).execute();
                break;
        }
    }

    public final Object target;
}
