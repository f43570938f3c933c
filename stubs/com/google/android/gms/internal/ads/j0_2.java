// Stand-in for an obfuscated ads media seek-map value (ads.j0_2; not served).
package com.google.android.gms.internal.ads;

public class j0_2 {
}
