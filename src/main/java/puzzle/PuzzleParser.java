/*
 * Turns two equal-length digit strings into a square grid of Cells, marking each non-empty square
 * as a given.
 */
package puzzle;

/**
 * Reads a puzzle and its solution from the strings of the "binary" table: n·n characters, row by
 * row, where '0' and '1' are givens and '2' is an empty square.
 */
public final class PuzzleParser {
    public static final int EMPTY = 2;

    private PuzzleParser() {
    }

    public static Cell[][] parse(String puzzle, String solution) {
        // The length must be a perfect square: 36 gives 6, but 35 also rounds to 6 and charAt(35)
        // then throws; solution must be at least as long.
        int size = (int) Math.round(Math.sqrt(puzzle.length()));
        Cell[][] cells = new Cell[size][size];
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                int index = row * size + col;
                Cell cell = new Cell();
                cell.row = row;
                cell.col = col;
                // A digit char minus '0' gives its number, so '2' becomes EMPTY; row 2, column 3
                // of a 6-wide grid reads index 15.
                cell.value = puzzle.charAt(index) - '0';
                cell.solution = solution.charAt(index) - '0';
                cell.readOnly = cell.value != EMPTY;
                cells[row][col] = cell;
            }
        }
        return cells;
    }
}
