// Stand-in for the AdMob internal ub (obfuscated): a remote callback told that preloading completed.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface ub {
    void h2(List results);
}
