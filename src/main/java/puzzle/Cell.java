/*
 * Mutable holder for one binary-puzzle square; PuzzleParser fills every field but markedWrong, and
 * BinaryPuzzle and BoardView compare value with solution.
 */
package puzzle;

/**
 * One square of the binary puzzle. value and solution are 0 or 1; an empty square holds
 * PuzzleParser.EMPTY (2) as its value.
 */
public final class Cell {
    public int row;
    public int col;
    public int value;
    public int solution;
    /** A given of the puzzle: it cannot be changed. */
    public boolean readOnly;
    /** The last value entered here was wrong (its mark is shown). */
    public boolean markedWrong;
}
