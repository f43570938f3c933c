// Stand-in for Google Play Billing's BillingClientStateListener (obfuscated X0.c_2): onBillingSetup = setup finished, e = service disconnected.
package X0;

public interface c_2 {
    void onBillingSetup(f_2 result);

    void e();
}
