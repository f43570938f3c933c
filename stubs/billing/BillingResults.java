// Stand-in for a library internal: Play Billing's prepared billing results.
package billing;

import X0.f_2;

public final class BillingResults {
    /** Response code -3, SERVICE_TIMEOUT. */
    public static final f_2 SERVICE_TIMEOUT = new f_2(-3, "Timeout communicating with service.");
}
