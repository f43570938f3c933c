/*
 * Holds the grid and checks each entry against the solution: setCellValue writes the value, asks
 * the linked board to redraw, and after a correct entry scans the whole grid. loadPuzzle must run
 * before any entry, since isSolved walks cells.
 */
package puzzle;

import android.view.View;

import callbacks.PuzzleListener;

/**
 * A binary puzzle of size x size cells. Values are checked against the solution as they are
 * entered, and the listener is told once every cell holds its solution.
 */
public final class BinaryPuzzle {
    public final int size;
    public Cell[][] cells;
    public PuzzleListener listener;
    /** The board that shows this puzzle; it is redrawn after every change. */
    public View board;

    public BinaryPuzzle(int size) {
        this.size = size;
    }

    public void loadPuzzle(Cell[][] cells) {
        this.cells = cells;
    }

    /**
     * Puts value in the cell and returns whether it is the solution's value. A given is left as
     * it is (and counts as right).
     */
    public boolean setCellValue(Cell cell, int value) {
        if (cell.readOnly) {
            return true;
        }
        cell.value = value;
        if (board != null) {
            board.postInvalidate();
        }
        // A wrong value stays in the cell and is drawn; only the return value reports it, and the
        // scan is skipped because one mismatch already rules out a solved grid.
        if (value != cell.solution) {
            return false;
        }
        // Any correct entry made while every cell matches notifies, so re-entering a right value
        // on a finished grid calls onPuzzleSolved again.
        if (isSolved() && listener != null) {
            listener.onPuzzleSolved();
        }
        return true;
    }

    private boolean isSolved() {
        for (Cell[] row : cells) {
            for (Cell cell : row) {
                // A blank square holds 2 while a solution is 0 or 1, so any blank keeps this
                // false.
                if (cell.value != cell.solution) {
                    return false;
                }
            }
        }
        return true;
    }
}
