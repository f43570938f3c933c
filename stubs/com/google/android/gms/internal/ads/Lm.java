// Stand-in for the AdMob internal Lm (obfuscated): a collected ad signal.
package com.google.android.gms.internal.ads;

public class Lm {
}
