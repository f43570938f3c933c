// Stand-in for obfuscated ads argument checks (ads.JL; not served).
package com.google.android.gms.internal.ads;

public final class JL {
    /** Throws when value is negative; name goes into the message. */
    public static int x(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
