// Stand-in for Google Play services / Play Billing parameters built with a kind number (7 = PendingPurchasesParams for one-time products).
package params;

public final class ConsentParams {
    public final int kind;

    public ConsentParams(int kind) {
        this.kind = kind;
    }
}
