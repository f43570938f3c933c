// Stand-in for Google Play Billing's BillingFlowParams (the products to buy in one purchase flow), in the package where the app names it.
package app.game.click;

import billing.UpdateParams;

import com.google.android.gms.internal.play_billing.r_2;

import java.util.ArrayList;

public final class PurchaseFlowParams {
    public final int kind;
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList skuList;
    /** The store.ProductParams of the products to buy. */
    public r_2 productParams;

    public PurchaseFlowParams(int kind) {
        this.kind = kind;
    }
}
