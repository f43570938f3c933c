/*
 * Field-less message type used as the type of FormProto.consentForm_; dynamicMethod returns the
 * registered default, a DefaultBuilder, a new instance, a RawMessageInfo with a null array, or the
 * byte 1.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ErrorProto
extends BaseMessage {
    private static final ErrorProto defaultInstance;

    static {
        ErrorProto errorProto;
        defaultInstance = errorProto = new ErrorProto();
        BaseMessage.registerDefaultInstance(ErrorProto.class, errorProto);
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
                // Each call with n = 4 allocates a separate instance; only n = 6 returns the
                // shared default.
                return new ErrorProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", null);
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
