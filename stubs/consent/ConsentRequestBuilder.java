// Stand-in for Google Play Billing's BillingClient.Builder as the app names it: adsClient = the PurchasesUpdatedListener, taggedParams = the pending-purchases params.
package consent;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

import params.ConsentParams;

public final class ConsentRequestBuilder {
    public final Context context;
    public PurchasesUpdatedListener adsClient;
    public ConsentParams taggedParams;

    public ConsentRequestBuilder(Context context) {
        this.context = context;
    }

    public ConsentInfo build() {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (adsClient == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // taggedParams goes unchecked and unused, while Play Billing's build throws when pending
        // purchases were not enabled.
        return new ConsentInfo(context, adsClient);
    }
}
