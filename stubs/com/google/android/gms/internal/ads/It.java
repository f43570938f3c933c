// Stand-in for the AdMob internal It (obfuscated): the queue of collected signals.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class It {
    public final ArrayDeque<nC> a = new ArrayDeque<>();
}
