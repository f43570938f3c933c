/*
 * Tests the 3x3 sliding puzzle. A position tag on each tile tells where it stands, and its view id
 * tells its home. The solve helper reads the board into a nine-character state and searches it
 * breadth first to the goal order. It replays the path as taps on the tiles next to the blank. The
 * first test checks that a far tile does not move, solves the board twice and expects the first
 * time to be kept and only the signed-in round to be submitted. The second test lets time run out.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.played;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class LogicPuzzleActivityTest {

    @Before
    public void setUp() {
        LogicaGames.reset();
    }

    /** The tile (home id "rc") that stands at the 3x3 position p, read from the tiles' position tags. */
    private static View tileAt(LogicPuzzleActivity game, int p) {
        // Home index h has id row h/3+1 and column h%3+1, and the tag gives the current position
        // in the same form: p = 5 is "23".
        for (int home = 0; home < 9; home++) {
            View tile = game.findViewById(Integer.parseInt("" + (home / 3 + 1) + (home % 3 + 1)));
            if (tile.getTag().equals("" + (p / 3 + 1) + (p % 3 + 1))) {
                return tile;
            }
        }
        throw new AssertionError("no tile at " + p);
    }

    /** Solves the board by a breadth-first search and taps the tiles; returns the number of taps. */
    private static int solve(LogicPuzzleActivity game) {
        char[] start = new char[9];
        for (int p = 0; p < 9; p++) {
            String id = String.valueOf(tileAt(game, p).getId());
            // Each position holds its tile's home index as a digit. The tile whose home is the
            // last position, index 8, stands for the blank.
            start[p] = (char) ('0' + (id.charAt(0) - '1') * 3 + (id.charAt(1) - '1'));
        }
        Map<String, String> from = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        // from maps each state reached to the state it came from, and the start maps to "", which
        // ends the walk back.
        from.put(new String(start), "");
        queue.add(new String(start));
        while (!queue.isEmpty() && !from.containsKey("012345678")) {
            String state = queue.poll();
            int blank = state.indexOf('8');
            // A blank can move up or down by 3, but left or right only inside its row. Any move
            // that would leave the row becomes -1 and is dropped.
            for (int q : new int[]{blank - 3, blank + 3, blank % 3 > 0 ? blank - 1 : -1, blank % 3 < 2 ? blank + 1 : -1}) {
                if (q >= 0 && q < 9) {
                    char[] next = state.toCharArray();
                    next[blank] = next[q];
                    next[q] = '8';
                    // putIfAbsent queues each state just once and keeps its first, shortest,
                    // predecessor.
                    if (from.putIfAbsent(new String(next), state) == null) {
                        queue.add(new String(next));
                    }
                }
            }
        }
        List<Integer> taps = new ArrayList<>();
        for (String s = "012345678"; !from.get(s).isEmpty(); s = from.get(s)) {
            // Within a path step the blank in s stands where the tapped tile stood, so that
            // position is the tap; adding each at the front puts the taps in forward order. A
            // board already in order gives no taps.
            taps.add(0, s.indexOf('8'));
        }
        for (int q : taps) {
            tileAt(game, q).performClick();
        }
        return taps.size();
    }

    @Test
    public void solvingTheBoardKeepsTheBestTimeAndSubmitsWhenSignedIn() {
        LogicaGames.storeRecord("puzzle_facil", "999999");
        LogicPuzzleActivity game = LogicaGames.open(LogicPuzzleActivity.class, 2).get();
        assertTrue(LogicaGames.visible(game, R.id.easyButton) && LogicaGames.visible(game, R.id.startButton));

        game.findViewById(R.id.startButton).performClick();
        // a tile away from the blank does not move
        int blank = (game.blankTileTag.charAt(0) - '1') * 3 + game.blankTileTag.charAt(1) - '1';
        int far = 0;
        // Finds the first position at least two steps from the blank: a blank at 0 gives far = 2.
        while (Math.abs(far / 3 - blank / 3) + Math.abs(far % 3 - blank % 3) < 2) {
            far++;
        }
        tileAt(game, far).performClick();
        assertEquals(0, game.moveCount);
        assertEquals(0, played(R.raw.card));

        idle(10_000);
        int taps = solve(game);
        assertTrue(game.isWon);
        // One card sound per tap shows that every tap moved a tile.
        assertEquals(taps, played(R.raw.card));
        assertEquals(1, played(R.raw.success));
        idle(4_000);
        assertEquals("10000", record("puzzle_facil"));
        // This test has not signed in yet, so the record is saved but no score is sent.
        assertTrue("signed out", LogicaGames.scoresSent().isEmpty());
        assertEquals(String.valueOf(taps), game.movesText.getText().toString());
        assertEquals(game.getString(R.string.text180), game.statusText.getText().toString());
        assertEquals(game.getString(R.string.text77), game.recordStatusText.getText().toString());
        assertEquals(1, AdCounter.count);

        // slower and signed in: submitted, the record stays
        W1.a_2.setSignedInAccount("player@example.com");
        game.findViewById(R.id.startButton).performClick();
        idle(30_000);
        solve(game);
        idle(4_000);
        assertEquals("10000", record("puzzle_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_easy), LogicaGames.scoresSent().get(0)[0]);
        // The signed-in round sends its own 30 s even though it is not a record.
        assertEquals(30_000L, LogicaGames.scoresSent().get(0)[1]);
        assertEquals(game.getString(R.string.text11), game.recordStatusText.getText().toString());
        assertTrue(game.recordTimeText.getText().toString().startsWith("10"));
        assertEquals(2, AdCounter.count);

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void timeUpLosesAndStoresZero() {
        LogicPuzzleActivity game = LogicaGames.open(LogicPuzzleActivity.class, 2).get();
        game.findViewById(R.id.startButton).performClick();
        // 121 s passes the two-minute limit.
        idle(121_000);
        assertFalse(game.isWon);
        assertEquals(1, played(R.raw.fail));
        idle(1_000);
        LogicaGames.frames(game, 1_000);
        assertEquals("0", record("puzzle_facil"));
        assertEquals("2:00", game.timerText.getText().toString());
        assertEquals(game.getString(R.string.text7), game.statusText.getText().toString());
    }
}

