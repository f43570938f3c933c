// Stand-in for an obfuscated ads value (ads.d4_2; not served) passed to ad loggers.
package com.google.android.gms.internal.ads;

public class d4_2 {
}
