// Stand-in for the AdMob internal g6 (obfuscated): the failure to add a click signal to a URL.
package com.google.android.gms.internal.ads;

public class g6 extends Exception {
}
