/*
 * Dismiss listener whose action depends on kind. Kind 0 gives touch input back to the main
 * activity behind a purchase screen; every other kind passes the dismissal on to a
 * DialogFragment's own onDismiss.
 */
package app.game.click;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import library.version.TaggedHolder;

import renvitra.brain.games.MainActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 needs a PurchaseScreen target. Touches stay off if its holder is null,
                // and the holder's value must be a MainActivity.
                TaggedHolder taggedHolder = ((PurchaseScreen) target).consentForm;
                if (taggedHolder != null) {
                    // The menu takes touches again once the purchase dialog is closed.
                    ((MainActivity) taggedHolder.value).touchEnabled = true;
                    return;
                }
                return;
            default:
                // Any kind other than 0 needs a DialogFragment target. Nothing is forwarded when
                // getDialog returns null.
                DialogFragment dialogFragment = (DialogFragment) target;
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialogFragment.onDismiss(dialog);
                    return;
                }
                return;
        }
    }
}
