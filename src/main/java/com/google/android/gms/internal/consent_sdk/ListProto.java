/*
 * Message type grouping a nested AckProto and a nested ResultProto behind a bit field;
 * dynamicMethod returns the shared default, a LiteBuilder, a new instance or a RawMessageInfo with
 * a three-entry array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ListProto
extends BaseMessage {
    private static final ListProto defaultInstance;
    private int bitField0_;
    /**
     * Both nested message fields start null in a new instance, since neither has an initializer.
     */
    private AckProto acRequest_;
    private ResultProto formEvent_;

    static {
        ListProto listProto;
        defaultInstance = listProto = new ListProto();
        BaseMessage.registerDefaultInstance(ListProto.class, listProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new LiteBuilder(defaultInstance);
            }
            case 3: {
                return new ListProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
