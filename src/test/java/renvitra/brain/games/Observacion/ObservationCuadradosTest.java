/*
 * Robolectric tests for a four-corners board, where tapping four same-coloured cells at a
 * rectangle's corners scores ten points per enclosed cell. Helpers find a cell by the id built
 * from its row and column digits, read its colour from the view tag, and tap cells given as row,
 * column pairs. The first test plays rounds opened from the game list and checks the score
 * display, sounds, stored record and leaderboard submission. The second forces equal colours on a
 * 10 x 10 board to check scoring with multi-digit ids.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservationCuadradosTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    /**
     * The id is the digits of the row followed by those of the column, so row 2 column 10 is 210
     * and row 10 column 1 is 101.
     */
    private static ImageView cell(ObservationCuadradosActivity a, int row, int col) {
        return a.findViewById(Integer.valueOf("" + row + col));
    }

    /**
     * A cell's colour is its tag, which must be an Integer or the cast fails.
     */
    private static int color(ObservationCuadradosActivity a, int row, int col) {
        return (Integer) cell(a, row, col).getTag();
    }

    /** Corners {r1, c1, r2, c2} of a rectangle with four equal colours on the board, or null. */
    private static int[] rectangle(ObservationCuadradosActivity a) {
        // The board has two children per cell, so halving the child count gives the cells and its
        // square root gives the side: 162 children give 81 cells and n = 9.
        int n = (int) Math.round(Math.sqrt(a.boardLayout.getChildCount() / 2));
        // Only corners with r1 < r2 and c1 < c2 are tried, and the first match in loop order is
        // returned.
        for (int r1 = 1; r1 <= n; r1++)
            for (int r2 = r1 + 1; r2 <= n; r2++)
                for (int c1 = 1; c1 <= n; c1++)
                    for (int c2 = c1 + 1; c2 <= n; c2++)
                        if (color(a, r1, c1) == color(a, r1, c2) && color(a, r1, c1) == color(a, r2, c1)
                                && color(a, r1, c1) == color(a, r2, c2))
                            return new int[]{r1, c1, r2, c2};
        return null;
    }

    /**
     * Arguments come in row, column pairs.
     */
    private static void tap(ObservationCuadradosActivity a, int... rowCol) {
        for (int i = 0; i < rowCol.length; i += 2) {
            cell(a, rowCol[i], rowCol[i + 1]).performClick();
        }
    }

    @Test
    public void roundFromTheListStoresTheScoreAndSubmitsItWhenSignedIn() {
        // The seeded record of 10 is below any rectangle's score of at least 2 x 2 x 10 = 40,
        // which the later new-record check relies on.
        ObsGames.seedRecord("obsv_cuadrados", 10);
        ListaJuegosActivity list = ObsGames.list();
        ObsGames.leaveTwice(list, 0, ObservationCuadradosActivity.class, (visit, sound) -> {
            visit.playButton.performClick();
            ObsGames.sounds();
            // Not a rectangle (three cells in one row): no points, "0" shown, the wrong sound.
            tap(visit, 1, 1, 1, 2, 1, 3, 2, 1);
            assertEquals("0", visit.pointsPopupText.getText().toString());
            assertEquals(0, visit.score);
            // The wrong sound is expected only when the visit's sound flag is on.
            assertEquals(sound ? Collections.singletonList(R.raw.erro4) : Collections.emptyList(), ObsGames.sounds());
        });
        ObservationCuadradosActivity a = ObsGames.start(list, 0, ObservationCuadradosActivity.class);
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        a.playButton.performClick();
        // The default screen gives a 9 x 9 board.
        assertEquals(81, a.boardLayout.getChildCount() / 2);
        // A picked cell picked again is let go.
        tap(a, 1, 1, 1, 1);
        assertFalse(cell(a, 1, 1).isSelected());

        int[] r = rectangle(a);
        assertNotNull(r);
        tap(a, r[0], r[1], r[0], r[3], r[2], r[1], r[2], r[3]);
        // Area times ten: corners {2, 3, 4, 7} span 3 rows and 5 columns, giving 150 points.
        int points = (r[2] - r[0] + 1) * (r[3] - r[1] + 1) * 10;
        assertEquals(points, a.score);
        assertEquals(Collections.singletonList(R.raw.beat_a_correcto), ObsGames.sounds());
        ObsGames.idle(200);
        assertEquals(String.valueOf(points), a.pointsPopupText.getText().toString());
        assertEquals(a.getString(R.string.score) + points, a.scoreText.getText().toString());

        // Idling 93 seconds runs the round out, and while signed out nothing is submitted.
        ObsGames.idle(93_000);
        ObsGames.closeInterstitial();
        assertEquals(View.VISIBLE, a.resultPanel.getVisibility());
        assertEquals(String.valueOf(points), a.pointsPopupText.getText().toString());
        assertEquals(String.valueOf(points), a.bestMoveText.getText().toString());
        assertEquals("1", a.hitsText.getText().toString());
        assertEquals(String.valueOf(points), a.recordValue.getText().toString());
        assertEquals(a.getString(R.string.new_record), a.recordStatusLabel.getText().toString());
        assertEquals(String.valueOf(points), ObsGames.record("obsv_cuadrados"));
        assertEquals(Collections.emptyList(), ObsGames.submitted());
        assertEquals(Collections.singletonList(R.raw.erro4), ObsGames.sounds());

        // Signed in, a worse round (nothing found): sent to the leaderboard, the record stays.
        W1.a_2.setSignedInAccount("player@example.com");
        a.playButton.performClick();
        // This round finds nothing, so 0 is submitted while the higher stored record stays.
        ObsGames.idle(92_000);
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_four_corners) + "=0"), ObsGames.submitted());
        assertEquals(String.valueOf(points), a.recordValue.getText().toString());
        assertEquals(String.valueOf(points), ObsGames.record("obsv_cuadrados"));
        assertEquals(View.VISIBLE, a.leaderboardButton.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onTheTenByTenBoardEveryRectangleScoresItsArea() {
        ObservationCuadradosActivity a = Robolectric.buildActivity(ObservationCuadradosActivity.class).setup().get();
        a.playButton.performClick();
        assertEquals("a screen over 4.5 inches has 10 x 10 cells", 100, a.boardLayout.getChildCount() / 2);
        // Corners {r1, c1, r2, c2}: ids of three and four digits ("101", "110", "1010") included.
        int[][] rectangles = {{1, 1, 10, 10}, {2, 3, 10, 5}, {1, 9, 4, 10}, {3, 10, 10, 1}, {9, 2, 10, 3}};
        int total = 0;
        for (int[] r : rectangles) {
            for (int[] corner : new int[][]{{r[0], r[1]}, {r[0], r[3]}, {r[2], r[1]}, {r[2], r[3]}}) {
                cell(a, corner[0], corner[1]).setTag(4);
            }
            // Corners are tapped diagonal first, so the result must not depend on tap order.
            tap(a, r[0], r[1], r[2], r[3], r[0], r[3], r[2], r[1]);
            // The rectangles score 1000, 270, 80, 800 and 40, for a total of 2190, and the full
            // board gives the best move of 1000.
            total += (Math.abs(r[2] - r[0]) + 1) * (Math.abs(r[3] - r[1]) + 1) * 10;
            assertEquals(total, a.score);
        }
        assertEquals(5, a.hits);
        assertEquals(1000, a.bestMove);
        // Rows 10 and 1 both start with "1": row 10 column 1, row 1 column 5 and row 2 columns 1
        // and 5 are no rectangle, whatever their colour.
        for (int[] corner : new int[][]{{10, 1}, {1, 5}, {2, 1}, {2, 5}}) {
            cell(a, corner[0], corner[1]).setTag(4);
        }
        // These four cells span rows 10, 1 and 2, so they form no rectangle and the score and hit
        // count stay unchanged.
        tap(a, 10, 1, 1, 5, 2, 1, 2, 5);
        assertEquals(total, a.score);
        assertEquals(5, a.hits);
    }
}
