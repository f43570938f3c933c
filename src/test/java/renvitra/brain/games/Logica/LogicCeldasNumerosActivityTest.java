/*
 * Drives the number-cells game under Robolectric: it opens the activity, starts a round, checks
 * how a wrong number is coloured, and then places every hidden number to finish. The first finish
 * beats a slow stored time, so the time is saved, one score is sent and the counter reaches 1. The
 * second finish is slower and signed out, so it keeps the record and sends nothing. The helpers
 * key and fill read the game's randomIds and randomValues lists, which pair each cell id with its
 * hidden number by index.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class LogicCeldasNumerosActivityTest {

    @Before
    public void setUp() {
        // Clears the shared state that the assertions read, such as stored records, sent scores
        // and played sounds, so counts start from nothing in every test.
        LogicaGames.reset();
    }

    /** The number key n of the ordered grid (3 columns on the easy level). */
    private static TextView key(LogicCeldasNumerosActivity game, int n) {
        // Maps key n onto the 3-column key grid, with row (n-1)/3+1 and column (n-1)%3+1 appended
        // to "55": n = 5 gives 5522 and n = 7 gives 5531.
        return game.findViewById(Integer.parseInt("55" + ((n - 1) / 3 + 1) + ((n - 1) % 3 + 1)));
    }

    /** Selects each cell not yet right and places its hidden number. */
    private static void fill(LogicCeldasNumerosActivity game) {
        for (int i = 0; i < game.randomIds.size(); i++) {
            TextView cell = game.findViewById(Integer.parseInt(game.randomIds.get(i)));
            // A disabled cell already holds its right number, so only the cells still wrong get a
            // new placement.
            if (cell.isEnabled()) {
                // An earlier wrong try can leave the cell selected, and one more tap would then
                // toggle it off, so it is unselected first and the next tap selects it again.
                if (cell.isSelected()) {
                    cell.performClick(); // a second tap unselects it
                }
                cell.performClick();
                key(game, Integer.parseInt(game.randomValues.get(i))).performClick();
            }
        }
    }

    private static int background(TextView cell) {
        // Gives the drawable resource the cell's background was created from, so it can be
        // compared with R.drawable constants.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    @Test
    public void placingEveryNumberKeepsTheBestTimeAndCountsMoves() {
        // 999999 ms is slower than any finish in this test, so the first round must set a new
        // record.
        LogicaGames.storeRecord("logic_cnumeros_facil", "999999");
        LogicCeldasNumerosActivity game = LogicaGames.open(LogicCeldasNumerosActivity.class, 3).get();
        assertTrue(LogicaGames.visible(game, R.id.btn_nivel_medio) && LogicaGames.visible(game, R.id.btn_comenzar));
        W1.a_2.setSignedInAccount("player@example.com");

        game.findViewById(R.id.btn_comenzar).performClick();
        // a wrong number: orange when it shares a row or column with its own cell, red otherwise
        TextView first = game.findViewById(Integer.parseInt(game.randomIds.get(0)));
        // Takes the next number and wraps 9 to 1, so it never equals the cell's own value: 4 gives
        // 5 and 9 gives 1.
        int wrong = Integer.parseInt(game.randomValues.get(0)) % 9 + 1;
        // The id of the cell whose hidden number is the wrong one just chosen.
        String home = game.randomIds.get(game.randomValues.indexOf(String.valueOf(wrong)));
        first.performClick();
        key(game, wrong).performClick();
        // Ids are compared digit by digit, the first character as the row and the second as the
        // column.
        boolean shares = home.charAt(0) == game.randomIds.get(0).charAt(0) || home.charAt(1) == game.randomIds.get(0).charAt(1);
        assertEquals(shares ? R.drawable.fondo_rejilla_naranj : R.drawable.fondo_rejilla_rojo, background(first));
        assertEquals(0, game.correctCount);
        // The wrong placement leaves no cell chosen, so this right key changes nothing.
        key(game, Integer.parseInt(game.randomValues.get(0))).performClick();
        assertEquals("the cell must be chosen again first", 0, game.correctCount);

        // Advances the clock 15 s before finishing, which is why the stored time is exactly 15000.
        idle(15_000);
        fill(game);
        assertEquals("15000", record("logic_cnumeros_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_puzzle_numbers_easy), LogicaGames.scoresSent().get(0)[0]);
        assertEquals(15_000L, LogicaGames.scoresSent().get(0)[1]);
        // One wrong placement plus nine right ones make ten moves; a key pressed with no cell
        // chosen is not counted.
        assertEquals("10", game.movesLabel.getText().toString());
        assertEquals(game.getString(R.string.facil), game.levelLabel.getText().toString());
        assertEquals(game.getString(R.string.nuevo_record), game.recordLabel.getText().toString());
        assertEquals(1, AdCounter.count);

        // slower and signed out: the record stays
        W1.a_2.setSignedInAccount(null);
        // Starts a second round on the same activity, so the record and the counter carry over
        // from the first.
        game.findViewById(R.id.btn_comenzar).performClick();
        idle(30_000);
        fill(game);
        assertEquals("15000", record("logic_cnumeros_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals("9", game.movesLabel.getText().toString());
        assertEquals(game.getString(R.string.mejor_tiempo), game.recordLabel.getText().toString());
        // The label shows the kept best time, 15000 ms, not this round's 30 s.
        assertTrue(game.recordTimeLabel.getText().toString().startsWith("15"));
        assertEquals(2, AdCounter.count);

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
