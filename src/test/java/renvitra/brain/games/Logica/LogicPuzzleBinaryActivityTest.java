/*
 * Tests the binary puzzle, where each square is chosen by a touch on the board view and given 0 or
 * 1 from two buttons. The scoring test traces the rule used here: 25 points a right square, minus
 * 100 an error, plus ten points per second left of 300. It keeps the best score and submits only
 * when signed in. Two tests check that time spent away from the app, or paused, is not counted.
 * The last test reads the seeded database and checks that each puzzle is followed by a solution
 * that agrees with its givens and keeps the rules.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import puzzle.BoardView;
import puzzle.Cell;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class LogicPuzzleBinaryActivityTest {

    @Before
    public void setUp() {
        LogicaGames.reset();
    }

    /** Touches the cell on the board and enters the value with the 0 or 1 key. */
    private static void enter(LogicPuzzleBinaryActivity game, Cell cell, int value) {
        // Squares are boardWidth / size wide; with a width of 600 and size 6, the square at column
        // 2, row 1 is touched at (250, 150), its centre.
        float side = BoardView.boardWidth / (float) game.puzzle.size;
        float x = (cell.col + 0.5f) * side;
        float y = (cell.row + 0.5f) * side;
        long now = SystemClock.uptimeMillis();
        game.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        game.boardView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // btn_ver_pensar enters 0 and btn_ver_anuncio enters 1.
        game.findViewById(value == 0 ? R.id.btn_ver_pensar : R.id.btn_ver_anuncio).performClick();
    }

    /** Enters the solution in every square still wrong; returns how many. */
    private static int solve(LogicPuzzleBinaryActivity game) {
        int n = 0;
        for (Cell[] row : game.puzzle.cells) {
            for (Cell cell : row) {
                // Givens and squares already right are skipped, so the count covers only the
                // squares entered now.
                if (cell.value != cell.solution) {
                    enter(game, cell, cell.solution);
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void solvingScoresSquaresErrorsAndTimeAndKeepsTheBest() {
        // A stored score of 10 is below any finish here, so the first game sets the record.
        LogicaGames.storeRecord("logic_binary_facil", "10");
        LogicPuzzleBinaryActivity game = LogicaGames.open(LogicPuzzleBinaryActivity.class, 4).get();
        assertTrue(LogicaGames.visible(game, R.id.btn_nivel_dificil) && LogicaGames.visible(game, R.id.btn_atras));
        W1.a_2.setSignedInAccount("player@example.com");

        game.findViewById(R.id.btn_atras).performClick();
        Cell first = null;
        for (Cell[] row : game.puzzle.cells) {
            for (Cell cell : row) {
                // Keeps the first square that is not read-only in row order; later squares never
                // replace it.
                first = first == null && !cell.readOnly ? cell : first;
            }
        }
        enter(game, first, 1 - first.solution);
        // A wrong entry costs 100; correcting it then earns 25, leaving -75.
        assertEquals(-100, game.score);
        assertEquals(1, game.numErrores);
        // The error mark's id is col * 100 + row: column 2, row 3 gives 203.
        View mark = game.findViewById(first.col * 100 + first.row);
        assertEquals(View.VISIBLE, mark.getVisibility());
        enter(game, first, first.solution);
        assertEquals(-75, game.score);
        assertEquals(View.INVISIBLE, mark.getVisibility());

        idle(60_000);
        // The first square, corrected by hand, is added to the ones the solver enters.
        int squares = solve(game) + 1;
        assertTrue(game.finished);
        idle(5_500);
        // After 60 s the time bonus is (300 - 60) * 10 = 2400; with 20 squares the score is 500 -
        // 100 + 2400 = 2800.
        int score = 25 * squares - 100 + (300 - 60) * 10;
        assertEquals(String.valueOf(score), record("logic_binary_facil"));
        assertEquals(String.valueOf(score), game.finalScoreLabel.getText().toString());
        assertEquals(String.valueOf(squares), game.hitsLabel.getText().toString());
        assertEquals("1", game.errorsLabel.getText().toString());
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_binary_puzzle_easy), LogicaGames.scoresSent().get(0)[0]);
        assertEquals((long) score, LogicaGames.scoresSent().get(0)[1]);
        assertEquals(game.getString(R.string.nuevo_record), game.statusText.getText().toString());
        assertEquals(1, AdCounter.count);

        // slower and signed out: a lower score, the record stays
        W1.a_2.setSignedInAccount(null);
        game.findViewById(R.id.btn_atras).performClick();
        // After 200 s the bonus falls to 1000, so this score is lower and the record stays.
        idle(200_000);
        solve(game);
        idle(5_500);
        assertEquals(String.valueOf(score), record("logic_binary_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.max_puntuacion), game.statusText.getText().toString());
        // The kept best score is shown in place of this round's score.
        assertEquals(String.valueOf(score), game.feedbackText.getText().toString());
        assertEquals(2, AdCounter.count);

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    /** Leaving pauses a running game, not the menu; after continuing the clock counts on, not the time away. */
    @Test
    public void leavingARunningGamePausesItAndContinuingRunsTheClock() {
        ActivityController<LogicPuzzleBinaryActivity> controller = LogicaGames.open(LogicPuzzleBinaryActivity.class, 4);
        LogicPuzzleBinaryActivity game = controller.get();
        // A full leave and return while still on the menu must not show the pause screen.
        controller.pause().stop().start().resume();
        assertFalse("pause screen on the menu", LogicaGames.visible(game, R.id.panel_pausa));

        game.findViewById(R.id.btn_atras).performClick();
        idle(10_000);
        controller.pause().stop();
        // These 60 s away from the app must not count as play time.
        idle(60_000);
        controller.start().resume();
        assertTrue("pause screen", LogicaGames.visible(game, R.id.panel_pausa));
        // btn_bonificado continues the paused game.
        game.findViewById(R.id.btn_bonificado).performClick();
        idle(5_000);
        int squares = solve(game);
        idle(5_500);
        // Only 15 s are counted, so the bonus is (300 - 15) * 10 = 2850 with no errors taken off.
        assertEquals("played 10 s, away 60 s, played 5 s", String.valueOf(25 * squares + (300 - 15) * 10),
                record("logic_binary_facil"));
    }

    /** The time between the pause button and leaving the app is not play time. */
    @Test
    public void leavingAPausedGameKeepsThePauseStart() {
        ActivityController<LogicPuzzleBinaryActivity> controller = LogicaGames.open(LogicPuzzleBinaryActivity.class, 4);
        LogicPuzzleBinaryActivity game = controller.get();
        game.findViewById(R.id.btn_atras).performClick();
        idle(10_000);
        // The pause starts here, 20 s before leaving, and the whole 80 s until continuing is left
        // out of the time.
        game.findViewById(R.id.btn_pausa).performClick();
        idle(20_000);
        controller.pause().stop();
        idle(60_000);
        controller.start().resume();
        game.findViewById(R.id.btn_bonificado).performClick();
        idle(5_000);
        int squares = solve(game);
        idle(5_500);
        assertEquals("played 10 s, paused 80 s, played 5 s", String.valueOf(25 * squares + (300 - 15) * 10),
                record("logic_binary_facil"));
    }

    /** Every seeded puzzle comes just before its solution; givens agree with it, and it keeps the rules. */
    @Test
    public void seededPuzzlesMatchValidSolutions() {
        // Opening the activity first is needed because flag 0 opens the database read-write
        // without creating it, so the file must already exist.
        LogicaGames.open(LogicPuzzleBinaryActivity.class, 4);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("binary").getPath(), null, 0);
        Cursor c = db.rawQuery("SELECT id, dificultad, data_juego FROM binary", null);
        int pairs = 0;
        while (c.moveToNext()) {
            String id = c.getString(0);
            String puzzle = c.getString(2);
            // The board is 6 + 2 * dificultad squares wide: 6, 8 or 10.
            int n = 6 + 2 * c.getInt(1);
            // The solution row must be the very next row, with the puzzle's id plus an "s" in
            // front.
            c.moveToNext();
            assertEquals("s" + id, c.getString(0));
            String solution = c.getString(2);
            assertEquals(n * n, puzzle.length());
            for (int i = 0; i < n * n; i++) {
                // A '2' marks a blank in the puzzle; every other character must equal the
                // solution's.
                assertTrue(id, puzzle.charAt(i) == '2' || puzzle.charAt(i) == solution.charAt(i));
            }
            for (int line = 0; line < n; line++) {
                int rowOnes = 0;
                int colOnes = 0;
                for (int k = 0; k < n; k++) {
                    rowOnes += solution.charAt(line * n + k) - '0';
                    colOnes += solution.charAt(k * n + line) - '0';
                    if (k >= 2) {
                        // With only '0' and '1', three characters add up to three times the last
                        // one just when all three are equal, so this rejects three equal squares
                        // in a row or column.
                        assertNotEquals(id, 3 * solution.charAt(line * n + k), solution.charAt(line * n + k)
                                + solution.charAt(line * n + k - 1) + solution.charAt(line * n + k - 2));
                        assertNotEquals(id, 3 * solution.charAt(k * n + line), solution.charAt(k * n + line)
                                + solution.charAt((k - 1) * n + line) + solution.charAt((k - 2) * n + line));
                    }
                }
                // Each row and column holds n/2 ones, and so as many ones as zeros.
                assertEquals(id, n / 2, rowOnes);
                assertEquals(id, n / 2, colOnes);
            }
            pairs++;
        }
        c.close();
        db.close();
        // The database holds 120 puzzle and solution pairs.
        assertEquals(120, pairs);
    }
}
