/*
 * Field-less message type held by StatusProto.consentStatus_; dynamicMethod returns the registered
 * default, a LiteBuilder, a new instance, a RawMessageInfo with a null array, or the byte 1.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ResponseProto
extends BaseMessage {
    private static final ResponseProto defaultInstance;

    static {
        ResponseProto responseProto;
        defaultInstance = responseProto = new ResponseProto();
        BaseMessage.registerDefaultInstance(ResponseProto.class, responseProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            default: {
                // Any n other than 1, 3, 4, 5 or 6 throws a NullPointerException here.
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new LiteBuilder(defaultInstance);
            }
            case 3: {
                return new ResponseProto();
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
