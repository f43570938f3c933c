// Stand-in for the AdMob internal ne (obfuscated): a remote ad-event listener taking an error code.
package com.google.android.gms.internal.ads;

public interface ne {
    void v(int errorCode);
}
