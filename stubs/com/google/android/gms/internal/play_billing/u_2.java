// Stand-in for the Play Billing internal u_2 (obfuscated): an array-backed immutable list; w is the empty one.
package com.google.android.gms.internal.play_billing;

public final class u_2 extends p_2 {
    public static final u_2 w = new u_2(new Object[0]);
    private final Object[] items;

    public u_2(Object[] items) {
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
