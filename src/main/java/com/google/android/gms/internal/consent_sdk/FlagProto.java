/*
 * Message type with a bit field and one boolean, externalConsent_, which starts false;
 * dynamicMethod returns the default instance, a DefaultBuilder, a new instance or a RawMessageInfo
 * with a two-entry array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class FlagProto
extends BaseMessage {
    private static final FlagProto defaultInstance;
    private int bitField0_;
    private boolean externalConsent_;

    static {
        FlagProto flagProto;
        // Assigning and registering in one static block ties the default instance to class
        // initialization, which finishes before any instance can call dynamicMethod.
        defaultInstance = flagProto = new FlagProto();
        BaseMessage.registerDefaultInstance(FlagProto.class, flagProto);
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
                return new FlagProto();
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
