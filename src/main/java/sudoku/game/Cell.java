/*
 * One Sudoku square with its position, digit, note set and editable and valid flags; every value
 * change notifies the attached Board under this cell's lock.
 */
package sudoku.game;

public final class Cell {
	public Board listener;
	public final Object lock = new Object();

	public int row;
	public int column;
	public int value;
	public CellState options;
	public boolean editable;
	public boolean valid;

	public Cell() {
		this.row = -1;
		this.column = -1;
		// Zero means empty; Game treats it that way when checking whether the grid is full.
		this.value = 0;
		this.options = new CellState();
		this.editable = true;
		this.valid = true;
	}

	public final void notifyListener() {
		synchronized (lock) {
			Board board = listener;
			if (board != null) {
				board.refresh();
			}
		}
	}

	public final void setValue(final int value) {
		if (value < 0 || value > 9) {
			throw new IllegalArgumentException("Value must be between 0-9.");
		}
		this.value = value;
		this.notifyListener();
	}
}
