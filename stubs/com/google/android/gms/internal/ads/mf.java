// Stand-in for an obfuscated ads receiver (ads.mf; not served): keeps the values handed to it.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class mf {
    public final List<d4_2> received = new ArrayList<>();

    public void d(d4_2 value) {
        received.add(value);
    }
}
