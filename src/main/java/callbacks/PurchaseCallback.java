/*
 * Handles two purchase-dialog callbacks. Product details fill the shared product list and show the
 * prices, or switch the dialog to its error view. The reward callback forwards a watched rewarded
 * ad to the waiting full-screen listener.
 */
package callbacks;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.bridge.BridgeHandler;
import app.game.click.FullScreenListener;
import app.game.click.PurchaseScreen;
import app.game.click.ViewUpdater;

import store.StoreProduct;

/**
 * Purchase-dialog callbacks. Kind 18 holds the purchase screen of the purchase flow that is
 * running (BridgeHandler.purchaseHandler); kind 19 receives the details of the three products,
 * its target being the kind-16 BridgeHandler whose primary is the screen's AdCallback(16).
 */
public final class PurchaseCallback implements ProductDetailsResponseListener, OnUserEarnedRewardListener {
    public final int kind;
    public final Object target;

    public PurchaseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProductDetailsResponse(X0.f_2 result, List<StoreProduct> productDetails) {
        // The same cast chain runs whatever the kind. Target must be a BridgeHandler whose primary
        // is an AdCallback holding a PurchaseScreen.
        AdCallback screenCallback = (AdCallback) ((BridgeHandler) target).primary;
        PurchaseScreen screen = (PurchaseScreen) screenCallback.target;
        // The three options show the prices of premium, premium2 and premium3, in that order.
        if (result.a != 0 || productDetails == null || productDetails.size() < 3) {
            screen.activity.runOnUiThread(new ViewUpdater(screenCallback, 2));
            return;
        }
        // A copy is stored in a static field, so every PurchaseScreen reads the latest list.
        PurchaseScreen.products = new ArrayList(productDetails);
        screen.activity.runOnUiThread(() -> {
            // The progress dialog closes before ViewUpdater 0 runs, on the same UI-thread pass.
            screen.progressDialog.dismiss();
            new ViewUpdater(screenCallback, 0).run();
        });
    }

    /** Kind 17: the rewarded ad that AdManager.d shows was watched; its listener gets the reward. */
    @Override
    public void onUserEarnedReward() {
        switch (kind) {
            case 17:
                ((FullScreenListener) target).onReady();
                return;
            default:
                return;
        }
    }
}
