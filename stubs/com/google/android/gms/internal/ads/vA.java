// Stand-in for an obfuscated ads immutable-list type (ads.vA; not served).
package com.google.android.gms.internal.ads;

public abstract class vA extends SA {
}
