// Stand-in for an obfuscated ads overlay event (ads.nz; not served): an event code and its value.
package com.google.android.gms.internal.ads;

public final class nz {
    public final int a;
    public final String b;

    public nz(int code, String value) {
        this.a = code;
        this.b = value;
    }
}
