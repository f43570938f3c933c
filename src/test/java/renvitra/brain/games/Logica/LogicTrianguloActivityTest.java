/*
 * Plays peg solitaire on the 15-hole triangle through the real activity. JUMPS lists every legal
 * jump as {from, over, to}, filled reads the game's filled holes into a 15-bit mask, and a
 * depth-first search over those masks finds a way down to one peg. jump and play then replay that
 * way as taps on the hole views. The tests check scoring and the stored best, undo after a refused
 * move, and, with the pegs set directly, that every single move and the no-moves-left check agree
 * with JUMPS.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class LogicTrianguloActivityTest {
    /** The jumps of the board {from, over, to}: holes numbered from the bottom row, left to right. */
    private static final int[][] JUMPS = new int[36][];

    static {
        // The 18 lines of three holes in a row. The bottom row is 0 to 4, then 5 to 8, 9 to 11, 12
        // and 13, and 14 on top, so {0, 5, 9} runs up the left edge and {4, 8, 11} up the right.
        int[][] lines = {{0, 1, 2}, {1, 2, 3}, {2, 3, 4}, {5, 6, 7}, {6, 7, 8}, {9, 10, 11},
                {0, 5, 9}, {5, 9, 12}, {9, 12, 14}, {1, 6, 10}, {6, 10, 13}, {2, 7, 11},
                {4, 8, 11}, {8, 11, 13}, {11, 13, 14}, {3, 7, 10}, {7, 10, 12}, {2, 6, 9}};
        for (int i = 0; i < lines.length; i++) {
            // Each line gives two jumps, forward at the even index and reversed at the odd one,
            // filling all 36 slots.
            JUMPS[2 * i] = lines[i];
            JUMPS[2 * i + 1] = new int[]{lines[i][2], lines[i][1], lines[i][0]};
        }
    }

    @Before
    public void setUp() {
        LogicaGames.reset();
    }

    private static int filled(LogicTrianguloActivity game) {
        int mask = 0;
        for (Object hole : game.filledHoles) {
            // Hole names are decimal strings, so holes "0" and "3" filled give mask 0b1001 = 9.
            mask |= 1 << Integer.parseInt((String) hole);
        }
        return mask;
    }

    /** A way from the pegs down to one, by depth-first search. */
    private static boolean solve(int pegs, List<int[]> path, Set<Integer> dead) {
        if (Integer.bitCount(pegs) == 1) {
            return true;
        }
        // dead holds masks already shown to have no way to one peg, so each such position fails at
        // most once; with 15 holes there are at most 2^15 of them.
        if (dead.contains(pegs)) {
            return false;
        }
        for (int[] j : JUMPS) {
            if ((pegs >> j[0] & 1) == 1 && (pegs >> j[1] & 1) == 1 && (pegs >> j[2] & 1) == 0) {
                path.add(j);
                // & binds before |, so this clears from and over and then sets to: from 0 over 1
                // to 2 on 0b00011 gives 0b00100.
                if (solve(pegs & ~(1 << j[0]) & ~(1 << j[1]) | 1 << j[2], path, dead)) {
                    return true;
                }
                path.remove(path.size() - 1);
            }
        }
        dead.add(pegs);
        return false;
    }

    private static void jump(LogicTrianguloActivity game, int[] j) {
        ((View) game.holeViews.get(j[0])).performClick();
        ((View) game.holeViews.get(j[2])).performClick();
    }

    /** Plays the board to one peg, the last jump after the given wait. */
    private static void play(LogicTrianguloActivity game, long wait) {
        List<int[]> path = new ArrayList<>();
        assertTrue(solve(filled(game), path, new HashSet<>()));
        for (int i = 0; i < path.size(); i++) {
            // Only the last jump waits, so the game's whole clock time comes from wait and the
            // earlier jumps take none.
            if (i == path.size() - 1) {
                idle(wait);
            }
            jump(game, path.get(i));
        }
    }

    @Test
    public void clearingTheBoardToOnePegScoresAndKeepsTheBest() {
        // A stored best of 100 is low enough that this first win replaces it.
        LogicaGames.storeRecord("logic_triangulo", "100");
        LogicTrianguloActivity game = LogicaGames.open(LogicTrianguloActivity.class, 6).get();
        assertTrue(LogicaGames.visible(game, R.id.btnPlayAgain2));
        W1.a_2.setSignedInAccount("player@example.com");

        game.findViewById(R.id.btnPlayAgain2).performClick();
        assertEquals(14, game.filledHoles.size());
        int start = filled(game);
        // a peg tapped onto a hole it cannot reach: nothing moves
        int empty = Integer.numberOfTrailingZeros(~start & 0x7fff);
        int peg = 0;
        // The first hole, other than the empty one, from which no jump lands in it; with only one
        // hole empty, that hole holds a peg.
        while (peg == empty || over(peg, empty) >= 0) {
            peg++;
        }
        jump(game, new int[]{peg, -1, empty});
        assertEquals(start, filled(game));
        ((View) game.holeViews.get(peg)).performClick(); // unselect
        // a jump, taken back with the undo icon
        List<int[]> path = new ArrayList<>();
        solve(start, path, new HashSet<>());
        jump(game, path.get(0));
        assertEquals(13, game.filledHoles.size());
        game.findViewById(R.id.status_icon).performClick();
        assertEquals(start, filled(game));

        play(game, 30_000);
        assertEquals(1, game.filledHoles.size());
        assertEquals(game.getString(R.string.youWon), game.winMessage.getText().toString());
        idle(4_000);
        // Traced: 13 jumps take 14 pegs down to one, 13 * 200 = 2600, the 30 s before the last
        // jump take 30 off, and 500 is added, 3070 in all.
        int score = 13 * 200 - 30 + 500;
        assertEquals(String.valueOf(score), record("logic_triangulo"));
        assertEquals(String.valueOf(score), game.finalScoreLabel.getText().toString());
        assertEquals("30 s", game.timeLabel.getText().toString());
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_peg_solitaire), LogicaGames.scoresSent().get(0)[0]);
        assertEquals((long) score, LogicaGames.scoresSent().get(0)[1]);
        assertEquals(game.getString(R.string.nuevo_record), game.statusText.getText().toString());
        assertEquals(1, AdCounter.count);

        // slower and signed out: the record stays
        W1.a_2.setSignedInAccount(null);
        game.findViewById(R.id.btnPlayAgain2).performClick();
        play(game, 100_000);
        idle(4_000);
        assertEquals(String.valueOf(score), record("logic_triangulo"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.max_puntuacion), game.statusText.getText().toString());
        assertEquals(String.valueOf(score), game.scoreText.getText().toString());
        // No full version is bought here, so each finished game adds one to AdCounter.count.
        assertEquals(2, AdCounter.count);

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void undoAfterAMoveThatFailedTakesBackTheJump() {
        LogicTrianguloActivity game = LogicaGames.open(LogicTrianguloActivity.class, 6).get();
        game.findViewById(R.id.btnPlayAgain2).performClick();
        int start = filled(game);
        List<int[]> path = new ArrayList<>();
        solve(start, path, new HashSet<>());
        int[] j = path.get(0);
        jump(game, j);
        // the peg that landed, tapped onto the hole next to it that it jumped over: nothing moves
        jump(game, new int[]{j[2], -1, j[1]});
        // The refused tap leaves 13 pegs, and undo must still take back the first jump.
        assertEquals(13, game.filledHoles.size());
        game.findViewById(R.id.status_icon).performClick();
        assertEquals(start, filled(game));
        assertEquals(14, game.filledHoles.size());
        // Undo redraws the board as well: a hole shows a drawable exactly when start has a peg
        // there.
        for (int h = 0; h < 15; h++) {
            assertEquals("peg drawn in hole " + h, (start >> h & 1) == 1,
                    ((ImageView) game.holeViews.get(h)).getDrawable() != null);
        }
    }

    /** Every jump of the board and no other move; "no moves left" exactly when no jump fits. */
    @Test
    public void jumpsAndTheEndOfTheGameFollowTheBoard() {
        LogicTrianguloActivity game = LogicaGames.open(LogicTrianguloActivity.class, 6).get();
        game.findViewById(R.id.btnPlayAgain2).performClick();
        for (int from = 0; from < 15; from++) {
            for (int to = 0; to < 15; to++) {
                if (from == to) {
                    continue;
                }
                setPegs(game, 0x7fff & ~(1 << to));
                // The from hole is selected by setting clickedImageId, then handleHoleClick plays
                // the tap on to without going through the hole views.
                game.clickedImageId = String.valueOf(from);
                game.handleHoleClick(String.valueOf(to));
                int over = over(from, to);
                // With every hole filled but to, a jump needs only a line: from 0 to 2 jumps over
                // 1, so the mask becomes 0x7fff with bits 0 and 1 cleared, 0x7ffc; from 0 to 3 has
                // no line and nothing changes.
                int expected = over < 0 ? 0x7fff & ~(1 << to) : 0x7fff & ~(1 << from) & ~(1 << over);
                assertEquals(from + " to " + to, expected, filled(game));
            }
        }
        // All 32768 peg masks are tried; the board is stuck exactly when no entry of JUMPS has
        // pegs at from and over and an empty to.
        for (int pegs = 0; pegs < 1 << 15; pegs++) {
            setPegs(game, pegs);
            boolean stuck = true;
            for (int[] j : JUMPS) {
                stuck &= !((pegs >> j[0] & 1) == 1 && (pegs >> j[1] & 1) == 1 && (pegs >> j[2] & 1) == 0);
            }
            assertEquals(Integer.toBinaryString(pegs), stuck, game.noMovesLeft());
        }
        assertFalse(game.isFinishing());
    }

    /** The hole jumped over from one hole to another, or -1. */
    private static int over(int from, int to) {
        for (int[] j : JUMPS) {
            if (j[0] == from && j[2] == to) {
                return j[1];
            }
        }
        return -1;
    }

    private static void setPegs(LogicTrianguloActivity game, int pegs) {
        // Both lists are rebuilt so each hole is in exactly one of them.
        game.filledHoles.clear();
        game.emptyHoles.clear();
        for (int h = 0; h < 15; h++) {
            ((pegs >> h & 1) == 1 ? game.filledHoles : game.emptyHoles).add(String.valueOf(h));
        }
        game.undo = true; // keeps the undo icon out of the way
    }
}
