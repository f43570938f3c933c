/*
 * Message type with two int fields, key_ and value_, and no bit field; dynamicMethod returns the
 * registered default, a SingleBuilder, a new instance, or a RawMessageInfo with a two-entry object
 * array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ConsentPairProto
extends BaseMessage {
    private static final ConsentPairProto defaultInstance;
    private int key_;
    private int value_;

    static {
        ConsentPairProto consentPairProto;
        defaultInstance = consentPairProto = new ConsentPairProto();
        BaseMessage.registerDefaultInstance(ConsentPairProto.class, consentPairProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Only n from 1 to 6, except 2, is served; any other value hits throw null and raises a
        // NullPointerException.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new SingleBuilder(defaultInstance);
            }
            case 3: {
                return new ConsentPairProto();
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
