/*
 * Message type wrapping one nested ConsentFormProto plus a bit field; dynamicMethod supplies the
 * shared default, a LiteBuilder, a new instance or a RawMessageInfo with a two-entry object array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ConsentRequestProto
extends BaseMessage {
    private static final ConsentRequestProto defaultInstance;
    private int bitField0_;
    /**
     * Null in a new instance, since no initializer sets it.
     */
    private ConsentFormProto consentRequestParameters_;

    static {
        ConsentRequestProto consentRequestProto;
        defaultInstance = consentRequestProto = new ConsentRequestProto();
        BaseMessage.registerDefaultInstance(ConsentRequestProto.class, consentRequestProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // For n = 1 the byte 1 comes back boxed as a Byte, because the method returns Object.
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
                return new ConsentRequestProto();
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
