package sudoku.game;

import moves.Move;

public final class NoteMove extends Move {
	/**
	 * Notes given to one cell; pushed onto the history stack.
	 */
	public int row;
	public int column;
	public CellState notes;
}
