/*
 * Exercises the number-pyramid game, in which each hidden cell is filled from a keypad and the
 * check button judges the whole pyramid. The first test makes one wrong check, clears and fixes
 * it, and finishes five pyramids. It expects the 40 s time to be stored and submitted, and a
 * slower second game to keep it. The second test covers Clear pressed before any cell is chosen.
 * The third test rebuilds all nine layouts of each level. It checks that the shown numbers fix
 * every base cell, by turning each shown cell into a linear equation in the base cells and
 * requiring full rank.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class LogicPiramideActivityTest {

    @Before
    public void setUp() {
        LogicaGames.reset();
    }

    /** The cell of the apex-first index i: row r holds r + 1 cells, ids "row col" from 1. */
    private static TextView cell(LogicPiramideActivity game, int i) {
        // Walks down the rows and takes off each row's length. For i = 4, row 1 leaves 3, row 2
        // leaves 1, and 1 is not above 2, so the result is row 2, column 1, id "32".
        int row = 0;
        while (i > row) {
            i -= ++row;
        }
        return game.findViewById(Integer.parseInt("" + (row + 1) + (i + 1)));
    }

    private static void type(LogicPiramideActivity game, String number) {
        for (char d : number.toCharArray()) {
            // Digit 0 sits on key btn11 and the other digits on btn1 to btn9, so ids are looked up
            // by their resource names.
            game.findViewById(game.getResources().getIdentifier(d == '0' ? "btn11" : "btn" + d, "id",
                    game.getPackageName())).performClick();
        }
    }

    /** Fills every blank with its value (the first one with wrong instead, when given), then checks. */
    private static void round(LogicPiramideActivity game, String wrong) {
        for (int i = 0; i < game.displayValues.size(); i++) {
            if (game.displayValues.get(i).equals("")) {
                cell(game, i).performClick();
                type(game, wrong != null ? wrong : (String) game.pyramidValues.get(i));
                // Only the first blank gets the wrong value; all later blanks get their true
                // values.
                wrong = null;
            }
        }
        game.checkButton.performClick();
    }

    @Test
    public void fiveCheckedPyramidsKeepTheBestTime() {
        LogicaGames.storeRecord("logic_piramide_facil", "999999");
        LogicPiramideActivity game = LogicaGames.open(LogicPiramideActivity.class, 5).get();
        assertTrue(LogicaGames.visible(game, R.id.checkBox3) && LogicaGames.visible(game, R.id.startLabel));
        W1.a_2.setSignedInAccount("player@example.com");

        game.findViewById(R.id.startLabel).performClick();
        assertEquals("1/5", game.roundCounterLabel.getText().toString());
        // The check button stays disabled until every blank holds a value.
        assertTrue("the check waits for every blank", !game.checkButton.isEnabled());
        // Records the first blank, which is the cell that receives the wrong value in the next
        // round.
        int blank = game.displayValues.indexOf("");
        round(game, "999");
        // A wrong sum keeps the game on the same pyramid, still at round 1.
        assertEquals("a wrong sum stays on this pyramid", 1, game.currentRound);
        assertEquals(1, game.errorCount);
        assertEquals(R.drawable.customshape_cuadrado_piramide_error,
                shadowOf(cell(game, blank).getBackground()).getCreatedFromResId());
        cell(game, blank).performClick();
        // Clear empties the chosen cell, so the pyramid is incomplete and the check is disabled
        // again.
        game.findViewById(R.id.btn10).performClick(); // Clear
        assertTrue(!game.checkButton.isEnabled());
        type(game, (String) game.pyramidValues.get(blank));
        game.checkButton.performClick();
        assertEquals("2/5", game.roundCounterLabel.getText().toString());
        // The clock advances 40 s before the last four pyramids, and that is the stored time.
        idle(40_000);
        for (int r = 2; r <= 5; r++) {
            round(game, null);
        }
        assertEquals("40000", record("logic_piramide_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_numerical_pyramid_easy), LogicaGames.scoresSent().get(0)[0]);
        assertEquals(40_000L, LogicaGames.scoresSent().get(0)[1]);
        // Only the single wrong check counts as an error.
        assertEquals("1", game.errorsLabel.getText().toString());
        assertEquals(game.getString(R.string.nuevo_record), game.recordLabel.getText().toString());
        assertEquals(1, AdCounter.count);

        // slower and signed out: the record stays
        W1.a_2.setSignedInAccount(null);
        game.findViewById(R.id.startLabel).performClick();
        idle(60_000);
        for (int r = 1; r <= 5; r++) {
            round(game, null);
        }
        assertEquals("40000", record("logic_piramide_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.mejor_tiempo), game.recordLabel.getText().toString());
        assertTrue(game.recordTimeLabel.getText().toString().startsWith("40"));
        assertEquals(2, AdCounter.count);

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void clearPressedFirstInANewGameStillLetsTheFilledPyramidBeChecked() {
        LogicPiramideActivity game = LogicaGames.open(LogicPiramideActivity.class, 5).get();
        game.findViewById(R.id.startLabel).performClick();
        for (int r = 1; r <= 5; r++) {
            round(game, null);
        }
        game.findViewById(R.id.startLabel).performClick();
        // This Clear comes before any cell is chosen, right after a finished game, and the filled
        // pyramid must still be checkable.
        game.findViewById(R.id.btn10).performClick(); // Clear, before any cell is chosen
        for (int i = 0; i < game.displayValues.size(); i++) {
            if (game.displayValues.get(i).equals("")) {
                cell(game, i).performClick();
                type(game, (String) game.pyramidValues.get(i));
            }
        }
        assertTrue("the filled pyramid can be checked", game.checkButton.isEnabled());
    }

    /** Each of the nine layouts per level shows numbers that fix every hidden one. */
    @Test
    public void everyLayoutHasOneSolution() {
        LogicPiramideActivity game = LogicaGames.open(LogicPiramideActivity.class, 5).get();
        for (int level = 1; level <= 3; level++) {
            // The base row holds 4 + level cells: 5, 6 or 7.
            int base = 4 + level;
            for (int layout = 0; layout < 9; layout++) {
                // These fields are set before initBoard so that each pass builds this level's
                // board with the layout digit in the second slot of shuffledDigits.
                game.difficulty = level;
                game.currentRound = 2;
                game.shuffledDigits = new ArrayList<>(Arrays.asList("0", String.valueOf(layout)));
                game.initBoard();
                // each shown cell is a sum of base cells with binomial weights; they must fix all base cells
                ArrayList<double[]> rows = new ArrayList<>();
                int i = 0;
                for (int r = 0; r < base; r++) {
                    for (int c = 0; c <= r; c++, i++) {
                        if (!game.displayValues.get(i).equals("")) {
                            double[] w = new double[base];
                            double binomial = 1;
                            // A cell at row r rests on height + 1 base cells, and it equals their
                            // sum weighted by the binomial coefficients C(height, k).
                            int height = base - 1 - r;
                            for (int k = 0; k <= height; k++) {
                                w[c + k] = binomial;
                                // Steps C(h, k) to C(h, k + 1) by multiplying by (h - k) / (k +
                                // 1). For base 5 the apex has height 4 and gets the weights 1, 4,
                                // 6, 4, 1.
                                binomial = binomial * (height - k) / (k + 1);
                            }
                            rows.add(w);
                        }
                    }
                }
                // A rank equal to the base width means the shown numbers fix every base cell, and
                // the base cells fix all the others.
                assertEquals("level " + level + " layout " + layout, base, rank(rows, base));
            }
        }
    }

    /**
     * Gaussian elimination with partial pivoting. It changes the rows in place and returns the
     * number of pivots found. An empty list gives 0.
     */
    private static int rank(ArrayList<double[]> rows, int columns) {
        int rank = 0;
        for (int col = 0; col < columns && rank < rows.size(); col++) {
            int pivot = rank;
            for (int r = rank; r < rows.size(); r++) {
                pivot = Math.abs(rows.get(r)[col]) > Math.abs(rows.get(pivot)[col]) ? r : pivot;
            }
            // A column whose largest remaining entry is below 1e-9 has no pivot and is skipped.
            if (Math.abs(rows.get(pivot)[col]) < 1e-9) {
                continue;
            }
            // set returns the row it replaces, so p is the old pivot row; putting it at position
            // rank completes the swap.
            double[] p = rows.set(pivot, rows.get(rank));
            rows.set(rank, p);
            for (int r = rank + 1; r < rows.size(); r++) {
                double f = rows.get(r)[col] / p[col];
                for (int k = col; k < columns; k++) {
                    rows.get(r)[k] -= f * p[k];
                }
            }
            rank++;
        }
        return rank;
    }
}
