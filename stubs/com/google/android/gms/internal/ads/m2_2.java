// Stand-in for an obfuscated ads subtitle-parser factory (ads.m2_2; not served).
package com.google.android.gms.internal.ads;

public class m2_2 {
}
