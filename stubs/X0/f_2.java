// Stand-in for Google Play Billing's BillingResult (obfuscated X0.f_2; Play Billing is not served here): a = response code (0 OK, 1 user cancelled, 8 item not owned).
package X0;

public final class f_2 {
    public final int a;
    public final String debugMessage;

    public f_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + debugMessage;
    }
}
