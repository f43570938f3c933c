/*
 * Groups the cells of one sudoku unit and flags duplicates. Every pair of filled cells is
 * compared, and both cells of a matching pair are marked not valid.
 */
package groups;

import java.util.ArrayList;
import java.util.List;

import sudoku.game.Cell;

/**
 * A row, column or 3x3 box of a sudoku board: no value may appear twice in it.
 */
public final class Group {
    public final List<Cell> cells = new ArrayList<>();

    /** Marks as not valid every cell whose value is repeated in the group. */
    public void reset() {
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = cells.get(i);
            // A value of 0 is an empty cell and never counts as a duplicate.
            if (cell.value == 0) {
                continue;
            }
            // Starting at i + 1 compares each pair once. Three equal values all end up not valid.
            for (int j = i + 1; j < cells.size(); j++) {
                Cell other = cells.get(j);
                if (other.value == cell.value) {
                    // Only false is ever written here, so cells must be set valid beforehand for
                    // the check to be fresh.
                    cell.valid = false;
                    other.valid = false;
                }
            }
        }
    }
}
