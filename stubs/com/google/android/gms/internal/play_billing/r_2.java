// Stand-in for Google Play Billing's immutable list (obfuscated play_billing.r_2): i = an unmodifiable copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

public final class r_2 extends p_2 {
    /** The empty list. */
    public static final r_2 t = new r_2(java.util.Collections.emptyList());
    private final ArrayList<Object> items;

    private r_2(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    public static r_2 i(Collection<?> items) {
        return new r_2(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
