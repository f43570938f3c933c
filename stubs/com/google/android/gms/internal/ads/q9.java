// Stand-in for an obfuscated ads track group (ads.q9; not served): a = number of tracks.
package com.google.android.gms.internal.ads;

public class q9 {
    public int a;
}
