// Stand-in for Google Play Billing's BillingClient under the name the purchase screen uses (launchPurchaseFlow = launchBillingFlow).
package store;

import android.app.Activity;

import app.game.click.PurchaseFlowParams;

public abstract class StoreClient extends X0.b_2 {
    public abstract X0.f_2 launchPurchaseFlow(Activity activity, PurchaseFlowParams params);
}
