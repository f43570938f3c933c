/*
 * Holds the state of a purchase dialog and starts a store purchase for the chosen option.
 * launchPurchase picks a product from the shared static list by selectedOption and registers a
 * callback on BridgeHandler. It then wraps the product and its offer token into parameters, checks
 * them, and hands them to the store client along with the main activity.
 */
package app.game.click;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import app.billing.bridge.BridgeHandler;

import billing.UpdateParams;

import callbacks.PurchaseCallback;

import com.google.android.gms.internal.play_billing.r_2;

import common.ConsentCallback;

import library.version.TaggedHolder;

import store.ProductParams;
import store.StoreClient;
import store.StoreProduct;

import renvitra.brain.games.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PurchaseScreen {
    /**
     * Static, so every screen shares it. Index i holds option i+1, and the price display reads at
     * least three entries.
     */
    public static ArrayList products;
    public MainActivity activity;
    public BridgeHandler billingClient;
    public TaggedHolder consentForm;
    public Dialog dialog;
    public TextView labelView1;
    public TextView labelView2;
    public TextView labelView3;
    public Button optionButton1;
    public Button optionButton2;
    public Button optionButton3;
    public ProgressDialog progressDialog;
    public boolean purchasing;
    /**
     * 1-based (1, 2 or 3), set by the option buttons.
     */
    public int selectedOption;
    public Typeface typeface;

    public static void launchPurchase(PurchaseScreen purchaseScreen) {
        // Cleared before anything below can throw, so a failed launch also leaves the flag false.
        purchaseScreen.purchasing = false;
        BridgeHandler billingHandler = purchaseScreen.billingClient;
        // For example, selectedOption 2 reads products.get(1).
        StoreProduct product = (StoreProduct) products.get(purchaseScreen.selectedOption - 1);
        PurchaseCallback purchaseCallback = new PurchaseCallback(18, purchaseScreen);
        // This is a static field, so each launch replaces whatever callback was registered before.
        BridgeHandler.purchaseHandler = purchaseCallback;
        ArrayList paramsList = new ArrayList();
        ConsentCallback consentCallback = new ConsentCallback(20, false);
        consentCallback.first = product;
        // The offer token is attached only when the product has an offer with a non-null token.
        // Otherwise second keeps whatever the callback was built with.
        if (product.offer() != null) {
            String offerToken = product.offer().offerToken;
            if (offerToken != null) {
                consentCallback.second = offerToken;
            }
        }
        if (((StoreProduct) consentCallback.first) == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        paramsList.add(new ProductParams(consentCallback));
        // The checks and the launch use this copy, not paramsList itself.
        ArrayList paramsCopy = new ArrayList(paramsList);
        boolean hasProducts = !paramsCopy.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        Iterator it = paramsCopy.iterator();
        while (it.hasNext()) {
            if (((ProductParams) it.next()) == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }
        PurchaseFlowParams flowParams = new PurchaseFlowParams(0);
        // True only when the first product's JSON has a non-empty packageName. optString gives an
        // empty string for a missing key, so a missing key makes it false.
        flowParams.hasPackageName = hasProducts && !((ProductParams) paramsCopy.get(0)).product.json.optString("packageName").isEmpty();
        if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
            if (!TextUtils.isEmpty(null)) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
        }
        flowParams.updateParams = new UpdateParams(7);
        flowParams.skuList = new ArrayList();
        flowParams.productParams = r_2.i(paramsCopy);
        ((StoreClient) billingHandler.primary).launchPurchaseFlow((MainActivity) billingHandler.secondary, flowParams);
    }
}
