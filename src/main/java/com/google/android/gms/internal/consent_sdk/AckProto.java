/*
 * Field-less message type: a static initializer creates and registers one shared default instance,
 * and dynamicMethod returns that instance, a LiteBuilder over it, a fresh instance, or a
 * RawMessageInfo with no object array.
 */
package com.google.android.gms.internal.consent_sdk;

public final class AckProto
extends BaseMessage {
    private static final AckProto defaultInstance;

    static {
        AckProto ackProto;
        defaultInstance = ackProto = new AckProto();
        BaseMessage.registerDefaultInstance(AckProto.class, ackProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            default: {
                // Reached for n = 2 or any n outside 1 to 6; throw null raises a
                // NullPointerException.
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new LiteBuilder(defaultInstance);
            }
            case 3: {
                return new AckProto();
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
