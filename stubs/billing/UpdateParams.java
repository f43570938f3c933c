// Stand-in for Google Play Billing's SubscriptionUpdateParams (none is used for one-time products).
package billing;

public final class UpdateParams {
    public final int kind;

    public UpdateParams(int kind) {
        this.kind = kind;
    }
}
