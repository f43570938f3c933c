/*
 * Compares two board numbers so that a sort puts them in ascending order. The kind is stored but
 * plays no part in the result.
 */
package app.sorting;

import java.util.Comparator;

/**
 * Orders the numbers of a game board. Kind 2 (mental agility) sorts them ascending, the order in
 * which the player must tap them; it is the only kind the games build.
 */
public final class ValueComparator implements Comparator<Integer> {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Integer first, Integer second) {
        // A negative result puts first before second: compare(3, 7) gives -4, so 3 comes first.
        return first - second;
    }
}
