// Stand-in for obfuscated ads track-selection parameters (ads.oP; not served).
package com.google.android.gms.internal.ads;

public class oP {
}
