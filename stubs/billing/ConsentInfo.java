// Stand-in for a library internal: Play Billing's client implementation state (its broadcast manager and logged failures).
package billing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import X0.f_2;

public class ConsentInfo {
    public final BroadcastManager broadcastManager = new BroadcastManager();
    public final List<String> failures = new ArrayList<>();

    public synchronized void logFailure(int reason, int operation, f_2 result) {
        String entry = "reason " + reason + ", operation " + operation + ": " + result;
        Log.w("BillingClient", entry);
        failures.add(entry);
    }

    /** Holds the purchases-updated listener. */
    public static class BroadcastManager {
        public Object listener;
    }
}
