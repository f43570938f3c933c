// Stand-in for an obfuscated ads track-selection entry (ads.jP; not served): one track of a group.
package com.google.android.gms.internal.ads;

public class jP {
    public final int groupIndex;

    public final q9 group;

    public final int index;

    public final oP options;

    public final int support;

    public final boolean flag;

    public final kP shared;

    public jP(int groupIndex, q9 group, int index, oP options, int support, boolean flag, kP shared) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.index = index;
        this.options = options;
        this.support = support;
        this.flag = flag;
        this.shared = shared;
    }
}
