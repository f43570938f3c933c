// Stand-in for an obfuscated ads array-backed immutable list (ads.xA; not served): t = the empty list,
// o(items, size) = a list over the first size items.
package com.google.android.gms.internal.ads;

public class xA extends vA {
    public static final xA t = new xA(new Object[0], 0);

    private final Object[] items;

    private final int size;

    private xA(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    public static xA o(Object[] items, int size) {
        return size == 0 ? t : new xA(items, size);
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
