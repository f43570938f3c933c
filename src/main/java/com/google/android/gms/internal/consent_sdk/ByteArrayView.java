/*
 * Byte view whose size() is always 47, however long the wrapped array is; byteAt checks the index
 * against 47 before reading, while uncheckedByteAt reads the array directly with no check of its
 * own.
 */
package com.google.android.gms.internal.consent_sdk;

import com.google.android.gms.internal.ads.StringConcat;

import text.TextFormatter;

public final class ByteArrayView
extends ByteSequence {
    public ByteArrayView(byte[] byArray) {
        super(byArray);
    }

    @Override
    public final byte byteAt(int n) {
        // Negative when n is below 0 or at least the fixed length of 47.
        if ((47 - (n + 1) | n) < 0) {
            if (n < 0) {
                throw new ArrayIndexOutOfBoundsException(StringConcat.join(n, "Index < 0: "));
            }
            // For n = 47, 47 - 48 = -1 fails the check above, n is not below 0, so the index ends
            // up here.
            throw new ArrayIndexOutOfBoundsException(TextFormatter.format(n, "Index > length: ", ", 47"));
        }
        return this.bytes[n];
    }

    @Override
    public final byte uncheckedByteAt(int n) {
        return this.bytes[n];
    }

    @Override
    public final int size() {
        return 47;
    }
}
