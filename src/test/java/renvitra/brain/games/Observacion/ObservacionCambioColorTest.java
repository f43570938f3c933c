/*
 * Robolectric tests for the flood-fill colour game on a 14 × 14 board, where each colour button
 * repaints the group joined to the corner tile. Tiles carry their colour index as a string tag,
 * which the helpers read to choose moves and count the board. playOut() spends all 28 moves and
 * computes the points the board should score, which the first test compares with the result
 * screen, the stored record and the leaderboard. The second test sets the tags by hand to trace
 * the fill, the points for a cleared board and how moves left over carry to the next board.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservacionCambioColorTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    private static String tag(ObservacionCambioColorActivity a, int tile) {
        // The tag holds the tile's colour index as a string, such as "0" for red.
        return ((ImageView) a.tileViews.get(tile)).getTag().toString();
    }

    /** Taps the colour button of the strip. */
    private static void paint(ObservacionCambioColorActivity a, int color) {
        // The strip's children are the colour buttons in index order; checkedPerformClick fails if
        // the button cannot be clicked.
        shadowOf(a.sequenceLayout.getChildAt(color)).checkedPerformClick();
    }

    /** Plays red and green in turn until the moves run out; returns the points the board is worth then. */
    private static int playOut(ObservacionCambioColorActivity a) {
        for (int move = 0; move < 28; move++) {
            // Plays red unless the corner is already red, then green, so every move changes the
            // corner's colour and spends a move.
            paint(a, tag(a, 0).equals("0") ? 1 : 0);
        }
        assertEquals(0, a.remaining);
        int same = 0;
        for (int tile = 0; tile < 196; tile++) {
            // Three points for each tile of the corner's colour; the corner always counts, so the
            // total is at least 3, and a board all one colour gives 196 × 3 = 588.
            same += tag(a, tile).equals(tag(a, 0)) ? 3 : 0;
        }
        return same;
    }

    @Test
    public void roundFromTheListStoresTheScoreAndSubmitsItWhenSignedIn() {
        // A record of 1 is below any possible score (at least 3), so the first round always
        // replaces it.
        ObsGames.seedRecord("obs_cambio_color", 1);
        ListaJuegosActivity list = ObsGames.list();
        // After two visits the counter stands at 2, so the end of the coming round shows the
        // interstitial.
        ObsGames.leaveTwice(list, 6, ObservacionCambioColorActivity.class, null);
        ObservacionCambioColorActivity a = ObsGames.start(list, 6, ObservacionCambioColorActivity.class);
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        a.playButton.performClick();
        assertEquals(196, a.tileViews.size());
        // The colour of the corner is no move.
        paint(a, Integer.parseInt(tag(a, 0)));
        assertEquals(28, a.remaining);

        int score = playOut(a);
        assertEquals(a.getString(R.string.game_over), a.bigTitleText.getText().toString());
        // The result screen follows game over after a delay, which 5100 ms covers.
        ObsGames.idle(5100);
        ObsGames.closeInterstitial();
        assertEquals(String.valueOf(score), a.pointsText.getText().toString());
        assertEquals("1", a.levelText.getText().toString());
        assertEquals(String.valueOf(score), a.resultText.getText().toString());
        assertEquals(a.getString(R.string.best_score), a.statusText.getText().toString());
        assertEquals(String.valueOf(score), ObsGames.record("obs_cambio_color"));
        assertEquals(Collections.emptyList(), ObsGames.submitted());

        // Signed in: sent to the game's leaderboard; only a better score replaces the record.
        W1.a_2.setSignedInAccount("player@example.com");
        a.playButton.performClick();
        int second = playOut(a);
        ObsGames.idle(5100);
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_color_grid) + "=" + second), ObsGames.submitted());
        // The stored record keeps the larger of the two scores.
        int best = Math.max(score, second);
        assertEquals(String.valueOf(best), ObsGames.record("obs_cambio_color"));
        assertEquals(String.valueOf(best), a.resultText.getText().toString());
        // The status reads best score only when the second round beat the first.
        assertEquals(a.getString(second > score ? R.string.best_score : R.string.statistics), a.statusText.getText().toString());
        assertEquals(View.VISIBLE, a.actionButton.getVisibility());
    }

    @Test
    public void floodFillTakesTheConnectedTilesAndAClearedBoardPaysItsMovesAndTime() {
        // Built directly rather than through the list, so no ad or menu state is involved.
        ObservacionCambioColorActivity a = Robolectric.buildActivity(ObservacionCambioColorActivity.class).setup().get();
        a.playButton.performClick();
        // Columns 0-6 red, column 7 green, columns 8-13 magenta, one red tile in the far corner.
        for (int tile = 0; tile < 196; tile++) {
            // Tile index is row × 14 + column.
            int col = tile % 14;
            ((ImageView) a.tileViews.get(tile)).setTag(col < 7 ? "0" : col == 7 ? "1" : "2");
        }
        ((ImageView) a.tileViews.get(13)).setTag("0");
        // Red columns 0-6 join the green column 7.
        paint(a, 1);
        assertEquals("the far red tile is not joined", "0", tag(a, 13));
        // Tile 188 is row 13, column 6: the whole red block turned green, not just the top row.
        assertEquals("1", tag(a, 14 * 13 + 6));
        assertEquals("2", tag(a, 8));
        // The joined block turns magenta and takes in columns 8-13.
        paint(a, 2);
        assertEquals("2", tag(a, 7));
        assertEquals(26, a.remaining);
        // Only tile 13 was left red, so painting red clears the board.
        paint(a, 0);
        // Cleared in 3 moves at once: 250 + 50 per move left (25) + 5 per second under 90 (450).
        assertEquals(250 + 25 * 50 + 450, a.score);
        assertEquals(25, a.extraMoves);
        assertEquals(a.getString(R.string.extra_turnos) + ": 25", a.messageText.getText().toString());
        assertEquals(26, a.remaining);
        assertEquals(2, a.phase);
        // The moves left are spent first on the next board.
        paint(a, tag(a, 0).equals("0") ? 1 : 0);
        assertEquals(24, a.extraMoves);
        assertEquals(26, a.remaining);
    }
}
