/*
 * Message type with a bit field and two int fields; dynamicMethod returns the default instance
 * registered at class load, a DefaultBuilder, a new instance, or a RawMessageInfo whose four-entry
 * array includes EnumTypeProtoConverter.consentLocationTypeVerifier.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ConsentInfoProto
extends BaseMessage {
    private static final ConsentInfoProto defaultInstance;
    private int bitField0_;
    private int consentLocationType_;
    private int globalLocationType_;

    static {
        ConsentInfoProto consentInfoProto;
        // The default instance is assigned before it is registered, so case 5 never returns null
        // once the class is initialized.
        defaultInstance = consentInfoProto = new ConsentInfoProto();
        BaseMessage.registerDefaultInstance(ConsentInfoProto.class, consentInfoProto);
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
                return new DefaultBuilder(defaultInstance);
            }
            case 3: {
                return new ConsentInfoProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", EnumTypeProtoConverter.consentLocationTypeVerifier, ""});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
