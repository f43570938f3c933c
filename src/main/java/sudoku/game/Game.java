/*
 * Applies player edits to a Sudoku board. Each note or value edit on an editable cell becomes a
 * move object that is pushed onto the history's stack and then written into the matching cell of
 * the history's board. After a value change, every cell and group is revalidated. Once no cell is
 * empty, the grid is judged solved or not and the host activity's end screen is driven. History
 * must hold a Stack in primary and a Board in secondary before any edit.
 */
package sudoku.game;

import android.util.TypedValue;
import android.graphics.Color;
import android.view.View;
import renvitra.brain.games.R;

import callbacks.AdCallback;

import app.billing.bridge.BridgeHandler;

import app.game.click.TypewriterTextView;

import app.tasks.TaskRunnable;

import tasks.ActivityHolder;

import groups.Group;

import screen.ScreenUtils;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import renvitra.brain.games.Logica.LogicSudokuActivity;

import java.util.Stack;

import sudoku.SudokuBoardView;

public final class Game {
	public AdCallback host;
	public BridgeHandler history;
	public Board board;
	public boolean solved = false;

	/**
	 * Null arguments throw before any history entry is made; a non-editable cell is skipped
	 * without a push.
	 */
	public final void update(Cell cell, CellState cellState) {
		if (cell == null) {
			throw new IllegalArgumentException("Cell cannot be null.");
		} else if (cellState == null) {
			throw new IllegalArgumentException("Note cannot be null.");
		} else if (cell.editable) {
			NoteMove noteMove = new NoteMove();
			noteMove.row = cell.row;
			noteMove.column = cell.column;
			noteMove.notes = cellState;
			BridgeHandler history = this.history;
			noteMove.target = (Board) history.secondary;
			((Stack) history.primary).push(noteMove);
			// The note set is applied to the cell found by row and column on the move's target
			// board, not to the passed cell object.
			Cell target = ((Board) noteMove.target).getCell(noteMove.row, noteMove.column);
			target.options = noteMove.notes;
			target.notifyListener();
		}
	}

	/**
	 * Zero clears the cell, and 1 to 9 place a digit; the range is checked before any move is
	 * recorded.
	 */
	public final void setValue(Cell cell, int value) {
		if (cell == null) {
			throw new IllegalArgumentException("Cell cannot be null.");
		} else if (value < 0 || value > 9) {
			throw new IllegalArgumentException("Value must be between 0-9.");
		} else if (cell.editable) {
			ValueMove valueMove = new ValueMove();
			valueMove.row = cell.row;
			valueMove.column = cell.column;
			valueMove.value = value;
			BridgeHandler history = this.history;
			valueMove.target = (Board) history.secondary;
			((Stack) history.primary).push(valueMove);
			Cell target = ((Board) valueMove.target).getCell(valueMove.row, valueMove.column);
			target.setValue(valueMove.value);
			// Revalidation runs before the full-grid checks so the valid flags read below reflect
			// the new digit.
			this.revalidate();
			final Board board = this.board;
			final Cell[][] cells = board.cells;
			// Nothing more to do while any cell is still empty
			for (int row = 0; row < 9; row++) {
				for (int column = 0; column < 9; column++) {
					if (cells[row][column].value == 0) {
						return;
					}
				}
			}
			// Scans for an invalid cell; the result is not used
			validScan:
			for (int row = 0; row < 9; row++) {
				for (int column = 0; column < 9; column++) {
					if (!cells[row][column].valid) {
						break validScan;
					}
				}
			}
			// Solved starts true and is cleared at the first invalid cell; for example, one
			// conflicting digit in an otherwise full grid leaves it false.
			Board board2 = this.board;
			this.solved = true;
			solvedScan:
			for (int row = 0; row < 9; row++) {
				for (int column = 0; column < 9; column++) {
					if (!board2.cells[row][column].valid) {
						this.solved = false;
						break solvedScan;
					}
				}
			}
			SystemClock.uptimeMillis();
			System.currentTimeMillis();
			AdCallback adCallback = this.host;
			// Without a host, the solved flag is still set but no end screen appears.
			if (adCallback != null) {
				// The host's target must be a LogicSudokuActivity, or this cast throws
				// ClassCastException.
				LogicSudokuActivity activity = (LogicSudokuActivity) adCallback.target;
				activity.boardView.setReadOnly(true);
				if (activity.game.solved) {
					activity.solved = true;
				} else {
					activity.solved = false;
				}
				activity.gameOver = true;
				activity.chronometer.stop();
				activity.chronometer.setVisibility(View.INVISIBLE);
				activity.timeLabel.setVisibility(View.INVISIBLE);
				activity.pauseButton.setVisibility(View.INVISIBLE);
				// Measured after the chronometer stops, as elapsedRealtime minus the chronometer
				// base.
				activity.elapsedMillis = SystemClock.elapsedRealtime() - activity.chronometer.getBase();
				// The finish layout moves below the options row and the start button below the
				// game header; each first drops its ABOVE rule so the two rules do not conflict.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.finishLayout.getLayoutParams();
				layoutParams.removeRule(RelativeLayout.ABOVE);
				layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
				layoutParams.setMargins(0, ScreenUtils.dpToPx(activity, 10), 0, 0);
				activity.finishLayout.setLayoutParams(layoutParams);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
				layoutParams1.removeRule(RelativeLayout.ABOVE);
				layoutParams1.addRule(RelativeLayout.BELOW, R.id.layout_cabecera_juego);
				layoutParams1.setMargins(0, ScreenUtils.dpToPx(activity, 20), 0, 0);
				activity.startButton.setLayoutParams(layoutParams1);
				// A solved grid shows a green typewriter message, with tasks posted at 1.5 s and
				// 5.5 s, and returns early, so the sound and error display below never run.
				if (activity.solved) {
					activity.gridContainer.setVisibility(View.VISIBLE);
					TypewriterTextView textView = new TypewriterTextView(activity);
					textView.setTypeface(activity.secretFont);
					activity.gridContainer.addView(textView);
					textView.setCharacterDelay(100L);
					textView.setTextColor(Color.GREEN);
					// Screens larger than 6.5 get 50sp text and all others 45sp.
					if (activity.screenSize > 6.5) {
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50.0F);
					} else {
						textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45.0F);
					}
					new Handler().postDelayed(new TaskRunnable(activity, textView, 26, false), 1500L);
					new Handler().postDelayed(new ActivityHolder(19, activity), 5500L);
					return;
				}
				// Unsolved path: optional sound, error correction switched on in the board view,
				// board layout hidden.
				if (activity.soundEnabled) {
					activity.playSound(1);
				}
				SudokuBoardView view = activity.boardView;
				view.setCorregirErrores(true);
				view.postInvalidate();
				activity.boardLayout.setVisibility(View.INVISIBLE);
				// the continue button (ContinuarPressed), which showEndScreen hides again
				activity.playAgainButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Resets every cell to valid, then resets every column, box and row group. Each phase ends
	 * with refresh called while suspended is true, and suspended is cleared between phases;
	 * per-cell notifications therefore reach refresh with suspended false.
	 */
	public final void revalidate() {
		final Board board = this.board;
		board.suspended = false;
		for (int rowIndex = 0; rowIndex < 9; rowIndex++) {
			for (int columnIndex = 0; columnIndex < 9; columnIndex++) {
				final Cell cell = board.cells[rowIndex][columnIndex];
				cell.valid = true;
				cell.notifyListener();
			}
		}
		board.suspended = true;
		board.refresh();
		board.suspended = false;
		for (final Group group : board.columns) {
			group.reset();
		}
		for (final Group group : board.boxes) {
			group.reset();
		}
		for (final Group group : board.rows) {
			group.reset();
		}
		board.suspended = true;
		board.refresh();
	}
}
