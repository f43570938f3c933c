/*
 * Handles dialog button clicks by an action code fixed at construction: codes 4 through 8 cancel
 * the dialog, while 0 to 3 and any other code leave it as it is. The shared instance uses code 22,
 * so clicks through it take no action. The clicked button index is ignored, so every button of one
 * dialog behaves the same.
 */
package app.games;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Code 22 falls through to the default branch, so this single instance can be attached
     * wherever a click should do nothing.
     */
    public static final DialogClickHandler SHARED = new DialogClickHandler(22);

    public final int actionType;

    public DialogClickHandler(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Cancelling dismisses the dialog and notifies its cancel listener; whether a branch ends
        // with break or return makes no difference, since nothing follows the switch.
        switch (actionType) {
            case 0:
            case 1:
            case 2:
            case 3:
                // none
                break;
            case 4:
                dialog.cancel();
                break;
            case 5:
                dialog.cancel();
                return;
            case 6:
                dialog.cancel();
                return;
            case 7:
                dialog.cancel();
                return;
            case 8:
                dialog.cancel();
                return;
            default:
                return;
        }
    }

    private void noOpClick1(DialogInterface dialog, int which) {
    }

    private void noOpClick2(DialogInterface dialog, int which) {
    }

    private void noOpClick3(DialogInterface dialog, int which) {
    }

    private void noOpClick4(DialogInterface dialog, int which) {
    }

    private void noOpClick5(DialogInterface dialog, int which) {
    }

    private void noOpClick6(DialogInterface dialog, int which) {
    }

    private void noOpClick7(DialogInterface dialog, int which) {
    }

    private void noOpClick8(DialogInterface dialog, int which) {
    }

    private void noOpClick9(DialogInterface dialog, int which) {
    }

    private void noOpClick10(DialogInterface dialog, int which) {
    }

    private void noOpClick11(DialogInterface dialog, int which) {
    }

    private void noOpClick12(DialogInterface dialog, int which) {
    }

    private void noOpClick13(DialogInterface dialog, int which) {
    }

    private void noOpClick14(DialogInterface dialog, int which) {
    }

    private void noOpClick15(DialogInterface dialog, int which) {
    }

    private void noOpClick16(DialogInterface dialog, int which) {
    }

    private void noOpClick17(DialogInterface dialog, int which) {
    }

    private void noOpClick18(DialogInterface dialog, int which) {
    }
}
