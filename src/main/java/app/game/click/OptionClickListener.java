/*
 * Click listener for the purchase screen's options, chosen by kind. Kinds 0 to 2 and kinds 3 to 5
 * each select option 1, 2 or 3 in the same way: the chosen button gets the pressed background, the
 * other two the unpressed one, and selectedOption records the 1-based choice that launchPurchase
 * reads later. Kind 6 starts the purchase, and any other kind closes the dialog.
 */
package app.game.click;

import renvitra.brain.games.R;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The screen whose buttons and selection this listener changes. Several listeners on one
     * screen all write the same selectedOption.
     */
    public final PurchaseScreen owner;

    public OptionClickListener(PurchaseScreen purchaseScreen, int kind) {
        this.kind = kind;
        this.owner = purchaseScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        PurchaseScreen purchaseScreen = this.owner;
        switch (kind) {
            // All three backgrounds are set on every click, so exactly one button looks pressed,
            // whatever was chosen before.
            case 0:
                purchaseScreen.optionButton1.setBackgroundResource(R.drawable.boton_pulsado);
                purchaseScreen.optionButton2.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton3.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.selectedOption = 1;
                return;
            case 1:
                purchaseScreen.optionButton1.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton2.setBackgroundResource(R.drawable.boton_pulsado);
                purchaseScreen.optionButton3.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.selectedOption = 2;
                return;
            case 2:
                purchaseScreen.optionButton1.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton2.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton3.setBackgroundResource(R.drawable.boton_pulsado);
                purchaseScreen.selectedOption = 3;
                return;
            // Kinds 3 to 5 repeat kinds 0 to 2 step for step.
            case 3:
                purchaseScreen.optionButton1.setBackgroundResource(R.drawable.boton_pulsado);
                purchaseScreen.optionButton2.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton3.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.selectedOption = 1;
                return;
            case 4:
                purchaseScreen.optionButton1.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton2.setBackgroundResource(R.drawable.boton_pulsado);
                purchaseScreen.optionButton3.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.selectedOption = 2;
                return;
            case 5:
                purchaseScreen.optionButton1.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton2.setBackgroundResource(R.drawable.boton_no_pulsado);
                purchaseScreen.optionButton3.setBackgroundResource(R.drawable.boton_pulsado);
                purchaseScreen.selectedOption = 3;
                return;
            // Any exception from building or launching the purchase becomes a long toast instead
            // of a crash. For example, if selectedOption is still 0, products.get(-1) throws and
            // the toast is shown.
            case 6:
                try {
                    PurchaseScreen.launchPurchase(purchaseScreen);
                    return;
                } catch (Exception e) {
                    Context activity = purchaseScreen.activity;
                    Toast.makeText(activity, activity.getString(R.string.error_compra), Toast.LENGTH_LONG).show();
                    return;
                }
            // Covers kind 7 and any other kind not listed above, including negative ones.
            default:
                purchaseScreen.dialog.dismiss();
                return;
        }
    }
}
