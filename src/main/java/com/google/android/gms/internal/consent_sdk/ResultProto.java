/*
 * Message type with a bit field, an int consentGeolocation_ and a nested StatusProto;
 * dynamicMethod returns the default, a LiteBuilder, a new instance or a RawMessageInfo whose
 * four-entry array includes EnumTypeProtoConverter.consentGeolocationVerifier.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ResultProto
extends BaseMessage {
    private static final ResultProto defaultInstance;
    private int bitField0_;
    private int consentGeolocation_;
    /**
     * Null in a new instance, while consentGeolocation_ starts at 0.
     */
    private StatusProto resultStatus_;

    static {
        ResultProto resultProto;
        defaultInstance = resultProto = new ResultProto();
        BaseMessage.registerDefaultInstance(ResultProto.class, resultProto);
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
                return new ResultProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", EnumTypeProtoConverter.consentGeolocationVerifier, ""});
            }
            case 0: {
                // n = 1 yields the byte 1, boxed to Byte for the Object return.
                return (byte)1;
            }
        }
    }
}
