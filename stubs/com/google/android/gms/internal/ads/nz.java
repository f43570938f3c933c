// Stand-in for an obfuscated ads overlay event (ads.nz; not served): an event code and its value.
package com.google.android.gms.internal.ads;

public final class nz {
    public int a;
    public String b;
}
