/*
 * Message type with a bit field and one nested ResponseProto; dynamicMethod returns the shared
 * default, a LiteBuilder, a new instance or a RawMessageInfo with a two-entry object array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class StatusProto
extends BaseMessage {
    private static final StatusProto defaultInstance;
    private int bitField0_;
    private ResponseProto consentStatus_;

    static {
        StatusProto statusProto;
        defaultInstance = statusProto = new StatusProto();
        BaseMessage.registerDefaultInstance(StatusProto.class, statusProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // n = 6 returns the one instance made in the static block; n = 2 or any unlisted value
        // throws a NullPointerException.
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
                return new StatusProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", ""});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
