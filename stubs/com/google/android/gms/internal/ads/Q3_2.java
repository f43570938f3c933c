// Stand-in for an obfuscated ads value (ads.Q3_2; not served), only held as an extra.
package com.google.android.gms.internal.ads;

public class Q3_2 {
}
