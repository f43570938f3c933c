/*
 * Message type holding a nested ConsentStatusProto, a nested ConsentInfoProto and two strings
 * behind a bit field; dynamicMethod returns the registered default, a DefaultBuilder, a new
 * instance, or a RawMessageInfo with a five-entry object array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ConsentDataProto
extends BaseMessage {
    private static final ConsentDataProto defaultInstance;
    private int bitField0_;
    private ConsentStatusProto consentStatus_;
    /**
     * The string fields start non-null, while the nested message fields start null in a new
     * instance.
     */
    private String customValue_ = "";
    private ConsentInfoProto resolution_;
    private String resourceName_ = "";

    static {
        ConsentDataProto consentDataProto;
        defaultInstance = consentDataProto = new ConsentDataProto();
        BaseMessage.registerDefaultInstance(ConsentDataProto.class, consentDataProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        // n = 3 builds the RawMessageInfo and n = 1 reports the byte 1.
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
                return new ConsentDataProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
