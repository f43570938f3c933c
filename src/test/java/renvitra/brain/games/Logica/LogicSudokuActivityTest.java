/*
 * Plays the Logic sudoku through its real screen. A backtracking solver works out the answer for
 * whatever board the game holds, and enter turns each answer into a tap on the cell's centre
 * followed by a tap on a number key. fill ties the two together, so a test can finish a round in a
 * chosen time by running the clock with idle before filling. The tests then read the stored best
 * time, the sent scores, the sounds and the labels. A last test checks every sudoku in the seeded
 * database with the same solver.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.played;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import renvitra.brain.games.PurchaseTest;
import renvitra.brain.games.R;
import sudoku.game.Cell;

@RunWith(RobolectricTestRunner.class)
public class LogicSudokuActivityTest {
    /**
     * The nine number keys in order, so KEYS[value - 1] enters value; value must lie in 1..9 or
     * the index is out of range.
     */
    private static final int[] KEYS = {R.id.opc1_button, R.id.opc2_button, R.id.opc3_button, R.id.opc4_button,
            R.id.opc5_button, R.id.opc6_button, R.id.opc7_button, R.id.opc8_button, R.id.opc9_button};

    /**
     * Running reset both before and after each test also empties the recorded sounds and the sent
     * scores, so counts such as played(...) == 1 and scoresSent().size() start from zero in every
     * test.
     */
    @Before
    @After // the full version stays in AppFlags otherwise
    public void setUp() {
        LogicaGames.reset();
    }

    /** Solves the grid in place (0 = empty) by backtracking on the cell with fewest choices. */
    static boolean solve(int[] grid) {
        int best = -1;
        // 10 is above the largest possible count of 9, so the first empty cell is always taken; a
        // later cell replaces it only with strictly fewer candidates, which keeps the earliest of
        // equal cells.
        int bestChoices = 10;
        for (int i = 0; i < 81; i++) {
            if (grid[i] == 0) {
                int n = Integer.bitCount(choices(grid, i));
                if (n < bestChoices) {
                    best = i;
                    bestChoices = n;
                }
            }
        }
        if (best < 0) {
            return true;
        }
        int options = choices(grid, best);
        for (int v = 1; v <= 9; v++) {
            if ((options >> v & 1) == 1) {
                grid[best] = v;
                if (solve(grid)) {
                    return true;
                }
            }
        }
        // Clearing the cell on failure leaves the grid as the caller passed it, so backtracking
        // needs no copy; on success the grid keeps the full solution.
        grid[best] = 0;
        return false;
    }

    /**
     * Returns a bit set of the digits free at cell i: bit v is set when v is in neither the row,
     * the column nor the 3x3 box of i. The cell's own value counts as used, so a filled cell must
     * be blanked before asking what it could hold.
     */
    private static int choices(int[] grid, int i) {
        int used = 0;
        int r = i / 9;
        int c = i % 9;
        for (int k = 0; k < 9; k++) {
            // Empty cells add 1 << 0, which the mask below drops. The third index walks the box:
            // for i = 40 the box starts at row 3, column 3, so k = 0 gives 30 and k = 8 gives (3 +
            // 2) * 9 + 3 + 2 = 50.
            used |= 1 << grid[r * 9 + k] | 1 << grid[k * 9 + c] | 1 << grid[(r / 3 * 3 + k / 3) * 9 + c / 3 * 3 + k % 3];
        }
        return ~used & 0x3fe;
    }

    private static void enter(LogicSudokuActivity game, int row, int col, int value) {
        // Taps the centre of the cell: with a board 900 px wide, side is 100, and row 2, column 3
        // is touched at x = 350, y = 250.
        float side = game.boardView.getWidth() / 9f;
        float x = (col + 0.5f) * side;
        float y = (row + 0.5f) * side;
        long now = SystemClock.uptimeMillis();
        game.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        game.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        game.findViewById(KEYS[value - 1]).performClick();
    }

    /** Fills the open cells with the solution, the first one with a wrong number when asked. */
    private static void fill(LogicSudokuActivity game, boolean oneWrong) {
        int[] grid = new int[81];
        for (int i = 0; i < 81; i++) {
            grid[i] = game.game.board.getCell(i / 9, i % 9).value;
        }
        int[] solution = grid.clone();
        assertTrue(solve(solution));
        for (int i = 0; i < 81; i++) {
            Cell cell = game.game.board.getCell(i / 9, i % 9);
            if (cell.editable) {
                // Cells are filled in row-major order. For the wrong entry, solution % 9 + 1 is
                // the next digit round the cycle, 9 becoming 1, so it stays in 1..9 and never
                // equals the answer; oneWrong is cleared after the first editable cell, so only
                // that one is wrong.
                enter(game, i / 9, i % 9, oneWrong ? solution[i] % 9 + 1 : solution[i]);
                oneWrong = false;
            }
        }
    }

    @Test
    public void theFullVersionOpensTheSudokuWhichKeepsTheBestTime() {
        Activity list = LogicaGames.list();
        LogicaGames.tapRow(list, 7);
        assertNull("locked without the full version", shadowOf(list).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        PurchaseTest.buyFullVersion();
        LogicSudokuActivity game = LogicaGames.open(LogicSudokuActivity.class, 7).get();
        assertTrue(LogicaGames.visible(game, R.id.hardButton) && LogicaGames.visible(game, R.id.finishButton));
        W1.a_2.setSignedInAccount("player@example.com");

        // a wrong number: the full board is not solved
        game.findViewById(R.id.finishButton).performClick();
        // Each round here begins with a click on finishButton; the idle between that click and
        // fill is the time the round takes.
        idle(100);
        fill(game, true);
        assertTrue(game.gameOver);
        assertFalse(game.solved);
        assertEquals(1, played(R.raw.mohenjodaro89950100));
        assertTrue(LogicaGames.visible(game, R.id.jugarOtraVezButton));
        game.findViewById(R.id.jugarOtraVezButton).performClick();
        // An unsolved board stores 0 as the best time and sends no leaderboard score, even with an
        // account set.
        assertEquals("0", record("logic_sudoku_facil"));
        assertEquals(game.getString(R.string.no_resuelto), game.statusText.getText().toString());
        assertTrue(LogicaGames.scoresSent().isEmpty());

        game.findViewById(R.id.finishButton).performClick();
        idle(60_000);
        fill(game, false);
        assertTrue(game.solved);
        // The result steps run after a delay, so the clock must move on before the sound, the
        // record and the message are checked.
        idle(5_500);
        assertEquals(1, played(R.raw.crowd121715573));
        assertEquals("60000", record("logic_sudoku_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_sudoku_easy), LogicaGames.scoresSent().get(0)[0]);
        assertEquals(60_000L, LogicaGames.scoresSent().get(0)[1]);
        assertEquals(game.getString(R.string.resuelto), game.statusText.getText().toString());
        assertEquals(game.getString(R.string.nuevo_récord), game.resultMessage.getText().toString());

        // slower and signed out: the record stays
        W1.a_2.setSignedInAccount(null);
        game.findViewById(R.id.finishButton).performClick();
        idle(90_000);
        fill(game, false);
        idle(5_500);
        assertEquals("60000", record("logic_sudoku_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.mejor_tiempo), game.resultMessage.getText().toString());
        // The stored 60000 ms shows as 1:00, so the label keeps the faster round, not the 90 s
        // one.
        assertTrue(game.recordText.getText().toString().startsWith("1:00"));

        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals("the full version shows no interstitial", 0, AdCounter.count);
    }

    /** Leaving pauses a running game, not the menu; after continuing the clock counts on, not the time away. */
    @Test
    public void leavingARunningGamePausesItAndContinuingRunsTheClock() {
        PurchaseTest.buyFullVersion();
        ActivityController<LogicSudokuActivity> controller = LogicaGames.open(LogicSudokuActivity.class, 7);
        LogicSudokuActivity game = controller.get();
        controller.pause().stop().start().resume();
        assertFalse("pause screen on the menu", LogicaGames.visible(game, R.id.pausedLayout));

        game.findViewById(R.id.finishButton).performClick();
        idle(10_000);
        // Play stops after 10 s and the game stays away for 60 s; on return the pause screen
        // shows, and newSudokuButton carries on with the same round.
        controller.pause().stop();
        idle(60_000);
        controller.start().resume();
        assertTrue("pause screen", LogicaGames.visible(game, R.id.pausedLayout));
        game.findViewById(R.id.newSudokuButton).performClick();
        idle(5_000);
        fill(game, false);
        idle(5_500);
        assertEquals("played 10 s, away 60 s, played 5 s", "15000", record("logic_sudoku_facil"));
    }

    /** Every seeded sudoku keeps the rules and can be solved. */
    @Test
    public void seededSudokusAreSolvable() {
        PurchaseTest.buyFullVersion();
        LogicaGames.open(LogicSudokuActivity.class, 7);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("sudokus").getPath(), null, 0);
        Cursor c = db.rawQuery("SELECT data_juego FROM sudokus", null);
        int count = 0;
        while (c.moveToNext()) {
            int[] grid = new int[81];
            for (int i = 0; i < 81; i++) {
                // Each data_juego string holds 81 digits in row-major order, '0' for an empty
                // cell.
                grid[i] = c.getString(0).charAt(i) - '0';
            }
            for (int i = 0; i < 81; i++) {
                int v = grid[i];
                // The cell is blanked before asking choices, because its own value would otherwise
                // count as used; it is put back at once, so the solve below starts from the stored
                // grid.
                grid[i] = 0;
                assertTrue(c.getString(0), v == 0 || (choices(grid, i) >> v & 1) == 1);
                grid[i] = v;
            }
            assertTrue(c.getString(0), solve(grid));
            count++;
        }
        c.close();
        db.close();
        assertEquals(180, count);
    }
}
