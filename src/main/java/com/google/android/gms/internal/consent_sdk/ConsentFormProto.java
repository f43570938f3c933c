/*
 * Message type carrying an int request location, two booleans, a minimum age, a form type and a
 * form status plus a bit field; its RawMessageInfo array carries four EnumTypeProtoConverter
 * verifiers among eleven entries.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormProto
extends BaseMessage {
    private static final ConsentFormProto defaultInstance;
    private int bitField0_;
    private int requestLocation_;
    private boolean adFree_;
    private boolean adUser_;
    private int minAge_;
    private int formType_;
    private int formStatus_;

    static {
        ConsentFormProto consentFormProto;
        defaultInstance = consentFormProto = new ConsentFormProto();
        BaseMessage.registerDefaultInstance(ConsentFormProto.class, consentFormProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Dispatch is on n - 1: n = 6 gives the shared default, n = 5 a LiteBuilder, n = 4 a new
        // instance, n = 1 the byte 1, and n = 2 or any out-of-range value a NullPointerException.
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
                return new ConsentFormProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", EnumTypeProtoConverter.requestLocationVerifier, "", "", "", EnumTypeProtoConverter.minAgeVerifier, "", EnumTypeProtoConverter.formTypeVerifier, "", EnumTypeProtoConverter.formStatusVerifier});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
