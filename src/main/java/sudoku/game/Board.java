/*
 * Builds a sudoku board from an 81-digit string. Each Cell is created once and the same object
 * goes into its row, column and box group, so a change to a cell shows through all three. Every
 * cell reports to the board as its listener. refresh asks for a redraw only while suspended is set
 * and a controller is attached.
 */
package sudoku.game;

import groups.Group;

/**
 * The 9x9 cells of a sudoku with its rows, columns and boxes. refresh() redraws the board's view
 * while suspended is true; Game.revalidate() clears it while it sets the cell flags one by one.
 */
public final class Board {
	public final Cell[][] cells = new Cell[9][9];
	public final Group[] rows = new Group[9];
	public final Group[] columns = new Group[9];
	public final Group[] boxes = new Group[9];
	public boolean suspended;
	public BoardController controller;

	/**
	 * 81 digits, row by row: '0' is an empty cell, any other digit a given that cannot be changed.
	 */
	public static Board fromString(String data) {
		Board board = new Board();
		for (int i = 0; i < 9; i++) {
			board.rows[i] = new Group();
			board.columns[i] = new Group();
			board.boxes[i] = new Group();
		}
		for (int row = 0; row < 9; row++) {
			for (int column = 0; column < 9; column++) {
				Cell cell = new Cell();
				cell.row = row;
				cell.column = column;
				// Cell (row, column) reads character row * 9 + column, so (4, 7) reads index 43; a
				// string shorter than 81 characters throws here.
				cell.value = data.charAt(row * 9 + column) - '0';
				cell.editable = cell.value == 0;
				cell.listener = board;
				board.cells[row][column] = cell;
				board.rows[row].cells.add(cell);
				board.columns[column].cells.add(cell);
				// Boxes are numbered left to right, then top to bottom: row 4, column 7 falls in
				// box 1 * 3 + 2 = 5.
				board.boxes[row / 3 * 3 + column / 3].cells.add(cell);
			}
		}
		return board;
	}

	public Cell getCell(int row, int column) {
		return cells[row][column];
	}

	public void refresh() {
		if (suspended && controller != null) {
			controller.boardView.postInvalidate();
		}
	}
}
