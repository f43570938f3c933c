package com.google.android.gms.internal.consent_sdk;

import java.io.IOException;

/**
 * Abstract base that declares computing a size with a SizeComputer, looking up the serialized
 * size, and writing to a CodedOutput, which may throw IOException.
 */
public abstract class SerializableMessage {
    protected int serializedSize;

    public abstract int computeSize(SizeComputer sizeComputer);

    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutput codedOutput) throws IOException;
}
