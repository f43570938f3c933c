/*
 * Message type with a bit field, a nested FormProto, a nested ResourceTypeProto and an int
 * sdkVersionCode_; dynamicMethod returns the default, a DefaultBuilder, a new instance, or a
 * RawMessageInfo whose five-entry array includes EnumTypeProtoConverter.sdkVersionCodeVerifier.
 */
package com.google.android.gms.internal.consent_sdk;

public final class RequestProto
extends BaseMessage {
    private static final RequestProto defaultInstance;
    private int bitField0_;
    private FormProto publisherCode_;
    private ResourceTypeProto resourceType_;
    /**
     * Starts at 0, while the two nested message fields start null in a new instance.
     */
    private int sdkVersionCode_;

    static {
        RequestProto requestProto;
        defaultInstance = requestProto = new RequestProto();
        BaseMessage.registerDefaultInstance(RequestProto.class, requestProto);
    }

    @Override
    public final Object dynamicMethod(int n) {
        switch (n - 1) {
            default: {
                // throw null gives a NullPointerException for n = 2 or any unlisted value.
                throw null;
            }
            case 5: {
                return defaultInstance;
            }
            case 4: {
                return new DefaultBuilder(defaultInstance);
            }
            case 3: {
                return new RequestProto();
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", EnumTypeProtoConverter.sdkVersionCodeVerifier, ""});
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
