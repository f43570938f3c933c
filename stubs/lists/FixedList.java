// Stand-in for a library internal: a fixed-size immutable list.
package lists;

public class FixedList {
    private final Object[] items;
    public final int size;

    public FixedList(Object... items) {
        this.items = items.clone();
        this.size = items.length;
    }

    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }
}
