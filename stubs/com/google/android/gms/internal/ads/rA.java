// Stand-in for an obfuscated ads list-builder helper (ads.rA; not served): the capacity for a growing array.
package com.google.android.gms.internal.ads;

public final class rA {
    /** capacity when needed fits in it, else a larger one (half again, at least needed). */
    public static int d(int capacity, int needed) {
        if (needed < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (needed <= capacity) {
            return capacity;
        }
        int grown = capacity + (capacity >> 1) + 1;
        return grown < needed || grown < 0 ? needed : grown;
    }
}
