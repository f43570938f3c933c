/*
 * Field-less message type whose RawMessageInfo has a null object array; its static initializer
 * registers the single default instance, and dynamicMethod returns that, a DefaultBuilder, a new
 * instance or the byte 1.
 */
package com.google.android.gms.internal.consent_sdk;

public final class EmptyMessage
extends BaseMessage {
    private static final EmptyMessage defaultInstance;

    static {
        EmptyMessage emptyMessage;
        defaultInstance = emptyMessage = new EmptyMessage();
        BaseMessage.registerDefaultInstance(EmptyMessage.class, emptyMessage);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            // n = 2 and any n outside 1 to 6 end here with a NullPointerException.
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
                return new EmptyMessage();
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
