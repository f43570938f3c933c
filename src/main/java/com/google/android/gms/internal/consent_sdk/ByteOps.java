package com.google.android.gms.internal.consent_sdk;

import libcore.io.Memory;

public abstract class ByteOps {
    public static final int ZERO;

    static {
        ZERO = 0;
        // Referencing the class literal makes libcore.io.Memory load with this class.
        Class<Memory> memoryClass = Memory.class;
    }
}
