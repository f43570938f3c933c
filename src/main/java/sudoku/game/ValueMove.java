package sudoku.game;

import moves.Move;

public final class ValueMove extends Move {
	/**
	 * Value given to one cell; 0 clears it.
	 */
	public int row;
	public int column;
	public int value;
}
