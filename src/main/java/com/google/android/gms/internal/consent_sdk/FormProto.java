/*
 * Message type with a bit field and one nested ErrorProto field; dynamicMethod returns the
 * registered default, a DefaultBuilder, a new instance or a RawMessageInfo whose object array has
 * two entries.
 */
package com.google.android.gms.internal.consent_sdk;

public final class FormProto
extends BaseMessage {
    private static final FormProto defaultInstance;
    private int bitField0_;
    /**
     * Typed as ErrorProto, a message with no fields, and null in a new instance.
     */
    private ErrorProto consentForm_;

    static {
        FormProto formProto;
        defaultInstance = formProto = new FormProto();
        BaseMessage.registerDefaultInstance(FormProto.class, formProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            default: {
                // Reached for n = 2 or any n outside 1 to 6.
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new DefaultBuilder(defaultInstance);
            }
            case 3: {
                return new FormProto();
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
