/*
 * Routes the Sudoku screen's button taps by the mode fixed at construction. Mode 0 clears the
 * selected cell while the game is running. Mode 1 opens the leaderboard for the current
 * difficulty. Higher modes enter a digit through the activity's static inputNumber.
 */
package app.animation;

import renvitra.brain.games.R;

import android.view.View;

import renvitra.brain.games.Logica.LogicSudokuActivity;

import sudoku.game.Cell;
import sudoku.game.CellState;

public final class SudokuClickListener implements View.OnClickListener {
    public final int mode;
    public final LogicSudokuActivity activity;

    public SudokuClickListener(LogicSudokuActivity logicSudokuActivity, int mode) {
        this.mode = mode;
        this.activity = logicSudokuActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // The cell state is set to EMPTY before its value is reset to 0. Both calls go through
            // the shared game object.
            case 0:
                // Clears the selected cell
                if (!this.activity.gameOver) {
                    // Any exception while reading the selection or updating the game is caught and
                    // the click ends. A call that already ran before the exception is not undone.
                    try {
                        Cell selectedCell = this.activity.boardView.getSelectedCell();
                        this.activity.game.update(selectedCell, CellState.EMPTY);
                        this.activity.game.setValue(selectedCell, 0);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                // After the game is over, a clear tap does nothing.
                return;
            case 1:
                LogicSudokuActivity logicSudokuActivity = this.activity;
                // Difficulty 1 selects easy and 2 selects medium. Every other value maps to the
                // hard leaderboard.
                int level = logicSudokuActivity.difficulty;
                String leaderboardId;
                if (level == 1) {
                    leaderboardId = logicSudokuActivity.getString(R.string.leaderboard_sudoku_easy);
                } else if (level == 2) {
                    leaderboardId = logicSudokuActivity.getString(R.string.leaderboard_sudoku_medium);
                } else {
                    leaderboardId = logicSudokuActivity.getString(R.string.leaderboard_sudoku_hard);
                }
                this.activity.showLeaderboard(leaderboardId);
                return;
            case 2:
                // Modes 2 to 9 enter the digit mode − 1, so mode 5 enters 4. The default branch
                // enters 9, so mode 10 or any unlisted mode, including a negative one, also enters
                // 9.
                LogicSudokuActivity.inputNumber(this.activity, 1);
                return;
            case 3:
                LogicSudokuActivity.inputNumber(this.activity, 2);
                return;
            case 4:
                LogicSudokuActivity.inputNumber(this.activity, 3);
                return;
            case 5:
                LogicSudokuActivity.inputNumber(this.activity, 4);
                return;
            case 6:
                LogicSudokuActivity.inputNumber(this.activity, 5);
                return;
            case 7:
                LogicSudokuActivity.inputNumber(this.activity, 6);
                return;
            case 8:
                LogicSudokuActivity.inputNumber(this.activity, 7);
                return;
            case 9:
                LogicSudokuActivity.inputNumber(this.activity, 8);
                return;
            default:
                LogicSudokuActivity.inputNumber(this.activity, 9);
                return;
        }
    }
}
