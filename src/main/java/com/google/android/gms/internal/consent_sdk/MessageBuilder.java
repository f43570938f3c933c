/*
 * Builder that passes its message straight to BuilderBase; ConfigProto creates it.
 */
package com.google.android.gms.internal.consent_sdk;

public final class MessageBuilder
extends BuilderBase {
    public MessageBuilder(BaseMessage baseMessage) {
        super(baseMessage);
    }
}
