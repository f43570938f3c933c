// Stand-in for an obfuscated ads value shared by the tracks of one group (ads.kP; not served).
package com.google.android.gms.internal.ads;

public class kP {
    public final uP selector;

    public final oP options;

    public kP(uP selector, oP options) {
        this.selector = selector;
        this.options = options;
    }
}
