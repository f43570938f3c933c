/*
 * Runnable that updates the purchase screen held by an AdCallback, with the action chosen by kind.
 * Kind 0 writes the offer prices of the first three shared products into the three labels. Kind 1
 * shows a product-error toast. Any other kind first dismisses the progress dialog and then shows
 * the same toast.
 */
package app.game.click;

import renvitra.brain.games.R;

import android.content.Context;
import android.widget.Toast;

import callbacks.AdCallback;

import store.StoreProduct;

public final class ViewUpdater implements Runnable {
    public final int kind;
    public final AdCallback source;

    public ViewUpdater(AdCallback adCallback, int kind) {
        this.kind = kind;
        this.source = adCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        AdCallback adCallback = this.source;
        switch (kind) {
            case 0:
                PurchaseScreen purchaseScreen = (PurchaseScreen) adCallback.target;
                // Needs at least three products, each with an offer. Option n's price goes to
                // label n.
                purchaseScreen.labelView1.setText(((StoreProduct) PurchaseScreen.products.get(0)).offer().price);
                purchaseScreen.labelView2.setText(((StoreProduct) PurchaseScreen.products.get(1)).offer().price);
                purchaseScreen.labelView3.setText(((StoreProduct) PurchaseScreen.products.get(2)).offer().price);
                return;
            case 1:
                PurchaseScreen purchaseScreen2 = (PurchaseScreen) adCallback.target;
                Context activity = purchaseScreen2.activity;
                Toast.makeText(activity, activity.getString(R.string.error_productos), Toast.LENGTH_LONG).show();
                return;
            default:
                PurchaseScreen purchaseScreen3 = (PurchaseScreen) adCallback.target;
                // Only this branch closes the progress dialog, so it must not be null here. Kind 1
                // leaves the dialog alone.
                purchaseScreen3.progressDialog.dismiss();
                Context activity2 = purchaseScreen3.activity;
                Toast.makeText(activity2, activity2.getString(R.string.error_productos), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
