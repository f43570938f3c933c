/*
 * Message type with an int bit field, two int fields and a repeated consentPair_ list;
 * dynamicMethod hands out the registered default instance, a MessageBuilder, fresh instances, and
 * a RawMessageInfo whose six-entry object array includes FieldVerifier.INSTANCE twice.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ConfigProto
extends BaseMessage {
    private static final ConfigProto defaultInstance;
    private int bitField0_;
    private int version_;
    private int type_;
    /**
     * Starts as the static EmptyProtoList.EMPTY, so every new instance begins with that one shared
     * list object.
     */
    private ProtoList consentPair_ = EmptyProtoList.EMPTY;

    static {
        ConfigProto configProto;
        defaultInstance = configProto = new ConfigProto();
        BaseMessage.registerDefaultInstance(ConfigProto.class, configProto);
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
                return new MessageBuilder(defaultInstance);
            }
            case 3: {
                return new ConfigProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", FieldVerifier.INSTANCE, "", FieldVerifier.INSTANCE});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
