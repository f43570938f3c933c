// Stand-in for the obfuscated ads flag list (ads.d9; not served): the flags the code reads.
package com.google.android.gms.internal.ads;

public final class d9 {
    public static final Z8 mc = new Z8("mc");
    public static final Z8 Mc = new Z8("Mc");
}
