/*
 * Holds a fixed reference to one Sudoku board view.
 */
package sudoku.game;

import sudoku.SudokuBoardView;

public final class BoardController {
	public final SudokuBoardView boardView;

	public BoardController(SudokuBoardView boardView) {
		this.boardView = boardView;
	}
}
