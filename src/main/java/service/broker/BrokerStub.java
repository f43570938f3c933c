/*
 * Abstract broker base whose constructor passes 0 to its superclass; defaultFlags is the constant
 * 0.
 */
package service.broker;

public abstract class BrokerStub extends com.google.android.gms.internal.play_billing.d implements BrokerInterface {
    protected BrokerStub() {
        super(0);
    }

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
