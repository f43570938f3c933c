// Stand-in for an obfuscated ads flag (ads.Z8; not served): a named key into the flag registry.
package com.google.android.gms.internal.ads;

public final class Z8 {
    public final String name;

    public Z8(String name) {
        this.name = name;
    }
}
