// Stand-in for the AdMob internal Sg (obfuscated): a listener told of an ad view's app event.
package com.google.android.gms.internal.ads;

public interface Sg {
    void r(String name, int code, String info, boolean flag);
}
