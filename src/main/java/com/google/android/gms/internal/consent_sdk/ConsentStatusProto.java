/*
 * Message type with a bit field, a nested ConsentTypeDetailProto and a nested EmptyMessage;
 * dynamicMethod returns the default instance, a DefaultBuilder, a new instance or a RawMessageInfo
 * with a three-entry array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ConsentStatusProto
extends BaseMessage {
    private static final ConsentStatusProto defaultInstance;
    private int bitField0_;
    private ConsentTypeDetailProto consentTypeDetail_;
    /**
     * Typed as EmptyMessage, whose own RawMessageInfo has no object array, and null in a new
     * instance like consentTypeDetail_.
     */
    private EmptyMessage consentStatus_;

    static {
        ConsentStatusProto consentStatusProto;
        defaultInstance = consentStatusProto = new ConsentStatusProto();
        BaseMessage.registerDefaultInstance(ConsentStatusProto.class, consentStatusProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            default: {
                // Hit for n = 2 and for values outside 1 to 6.
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new DefaultBuilder(defaultInstance);
            }
            case 3: {
                return new ConsentStatusProto();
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
