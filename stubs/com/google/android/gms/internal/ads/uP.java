// Stand-in for an obfuscated ads track selector (ads.uP; not served).
package com.google.android.gms.internal.ads;

public class uP {
}
