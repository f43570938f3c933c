/*
 * Plays the number-grid game twice, tapping grid cells so that their values add up to the shown
 * target, and checks score, round count and sounds after each hit or miss. Two helpers do the
 * tapping: one hits the target exactly and one deliberately goes past it. The cells helper counts
 * only free cells, so it also shows which cells a hit uses up and which a miss releases. After the
 * timed round, the test checks the results screen, record, leaderboard entry and ad counter. A
 * second, signed-out round with the sound button pressed and no taps must keep the first total as
 * the record.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathBrainMachineTest {

    private static List<TextView> cells(MathBrainMachine g) {
        List<TextView> cells = new ArrayList<>();
        ViewGroup board = g.findViewById(R.id.gameView);
        for (int i = 0; i < board.getChildCount(); i++) {
            View v = board.getChildAt(i);
            // Only enabled, unselected TextViews count as free, so cells used by a hit leave the
            // list and cells of a miss come back; the grid sizes asserted below depend on this.
            if (v instanceof TextView && v.isEnabled() && !v.isSelected()) {
                cells.add((TextView) v);
            }
        }
        return cells;
    }

    private static int value(TextView cell) {
        return Integer.parseInt(cell.getText().toString());
    }

    /** Taps free cells that add up to the target; returns how many were tapped. */
    private static int hitTarget(MathBrainMachine g) {
        int left = Integer.parseInt(g.targetView.getText().toString());
        int taps = 0;
        // The helper works greedily: at each step it takes a cell equal to what is left, otherwise
        // the largest cell below it. For example, target 17 with free cells 9, 5 and 8 takes 9 (8
        // left) and then 8 exactly, which is 2 taps. If no free cell is at or below what is left,
        // pick stays null and the next line throws NullPointerException.
        while (left > 0) {
            TextView pick = null;
            for (TextView cell : cells(g)) {
                if (value(cell) == left) {
                    pick = cell;
                    break;
                }
                if (value(cell) < left && (pick == null || value(cell) > value(pick))) {
                    pick = cell;
                }
            }
            left -= value(pick);
            pick.performClick();
            taps++;
        }
        return taps;
    }

    /** Taps free cells below the target, then one that goes past it. */
    private static void overshoot(MathBrainMachine g) {
        int left = Integer.parseInt(g.targetView.getText().toString());
        TextView over = null;
        while (over == null) {
            TextView below = null;
            for (TextView cell : cells(g)) {
                // A cell equal to what is left matches neither branch, so this helper never
                // completes the sum. Cells below it are tapped largest first until some free cell
                // is larger than what remains, and that cell is tapped last.
                if (value(cell) > left) {
                    over = cell;
                } else if (value(cell) < left && (below == null || value(cell) > value(below))) {
                    below = cell;
                }
            }
            if (over == null) {
                left -= value(below);
                below.performClick();
            }
        }
        over.performClick();
    }

    @Test
    public void roundsFromTheListKeepScoreRecordLeaderboardAndInterstitialCount() {
        MathJob.reset();
        MathJob.storeRecord("math_machine", "1");
        W1.a_2.setSignedInAccount("player@example.com");
        MathBrainMachine g = MathJob.open(MathBrainMachine.class, 1);
        assertEquals(View.VISIBLE, g.startButton.getVisibility());

        g.startButton.performClick();
        assertEquals(81, cells(g).size());
        int taps = hitTarget(g);
        // The score grows with the square of the cells used: 3 taps give 3 * 3 * 5 = 45.
        assertEquals(taps * taps * 5, g.score);
        assertEquals(1, g.roundCount);
        assertEquals(81 - taps, cells(g).size());
        assertEquals(Collections.singletonList(R.raw.twinkle), MathJob.sounds());
        int points = g.score;
        overshoot(g);
        // A miss costs 100, clamped at 0, so 45 points would fall to 0.
        assertEquals(Math.max(0, points - 100), g.score);
        assertEquals(Collections.singletonList(R.raw.incorrect), MathJob.sounds());
        assertEquals("missed cells are free again", 81 - taps, cells(g).size());
        assertEquals(0, g.selectedSum);
        points = g.score;
        int second = hitTarget(g);
        int total = g.score;
        assertEquals(points + second * second * 5, total);
        assertEquals(2, g.roundCount);

        // The results are expected to show the 2 hits at 30 s each, and a largest hit that is the
        // bigger tap count of the two rounds.
        MathJob.run(62_000);
        assertEquals(String.valueOf(total), MathJob.record("math_machine"));
        assertEquals(String.valueOf(total), g.finalScoreView.getText().toString());
        assertEquals("2", g.hitsView.getText().toString());
        assertEquals("30 s", g.timePerHitView.getText().toString());
        assertEquals(String.valueOf(Math.max(taps, second)), g.maxCellsView.getText().toString());
        assertEquals(String.valueOf(total), g.recordValue.getText().toString());
        assertEquals(Collections.singletonList(g.getString(R.string.leaderboard_math_machine) + "=" + total),
                MathJob.submitted());
        assertEquals(1, AdCounter.count);
        g.onBackPressed();
        assertEquals(2, AdCounter.count);

        W1.a_2.setSignedInAccount(null);
        int sent = k2.a_2.sent.size();
        MathJob.list.findViewById(R.id.boton_sonido2).performClick();
        g = MathJob.again(MathBrainMachine.class, 1);
        // This round has no taps, so it ends at 0 and the stored total stays the record.
        g.startButton.performClick();
        MathJob.run(62_000);
        assertEquals(String.valueOf(total), MathJob.record("math_machine"));
        assertEquals(String.valueOf(total), g.recordValue.getText().toString());
        MathJob.adThenGameGoesOn(g, g.startButton, sent);
    }
}
