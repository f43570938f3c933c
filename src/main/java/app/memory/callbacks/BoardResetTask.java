/*
 * Rebuilds the board of the MemCajaActivity held as the GameClickListener's target by removing
 * every child view of cardRRight and then calling setupBoard. Both switch branches do the same
 * thing, so the mode does not change the outcome.
 */
package app.memory.callbacks;

import app.game.click.GameClickListener;

import renvitra.brain.games.Memoria.MemCajaActivity;

public final class BoardResetTask implements Runnable {
    public final int mode;
    public final GameClickListener board;

    public BoardResetTask(final GameClickListener board, final int mode) {
        this.mode = mode;
        this.board = board;
    }

    @Override
    public final void run() {
        int m = this.mode;
        // target must be a MemCajaActivity, or the casts below throw ClassCastException.
        Object object = this.board.target;
        switch (m) {
            case 0: {
                ((MemCajaActivity)object).cardRRight.removeAllViews();

                ((MemCajaActivity)object).setupBoard();
                break;
            }
            default: {
                ((MemCajaActivity)object).cardRRight.removeAllViews();
                ((MemCajaActivity)object).setupBoard();
                break;
            }
        }
    }
}
