/*
 * Plays the mental-agility game through its start button twice, with MathJob opening the game from
 * the list and reading back sounds, stored records, leaderboard submissions and the ad counter.
 * The first round taps the numbers in ascending order, picks answer cards and checks the score
 * after each step. It then checks the results screen, the new record and the back press. The
 * second round is played with the sound button on the list pressed, scores 0 and must leave the
 * 350 record untouched before the interstitial path is checked.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathAgilidadMentalActivityTest {

    /**
     * Every child of gameBoard is cast to TextView in child-index order, so a child of any other
     * view type would throw ClassCastException.
     */
    private static List<TextView> board(MathAgilidadMentalActivity g) {
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < g.gameBoard.getChildCount(); i++) {
            views.add((TextView) g.gameBoard.getChildAt(i));
        }
        return views;
    }

    private static int value(TextView v) {
        return Integer.parseInt(v.getText().toString());
    }

    /** Taps the numbers smallest first; returns their sum. */
    private static int tapInOrder(MathAgilidadMentalActivity g) {
        List<TextView> tiles = board(g);
        // Sorting by parsed value gives the order the game accepts; equal values keep board order
        // because List.sort is stable.
        tiles.sort(Comparator.comparingInt(MathAgilidadMentalActivityTest::value));
        int sum = 0;
        for (TextView tile : tiles) {
            sum += value(tile);
            tile.performClick();
        }
        assertEquals("the answer cards replace the numbers", 4, g.gameBoard.getChildCount());
        return sum;
    }

    /**
     * (value == sum) == right clicks a card equal to sum when right is true, and otherwise the
     * first card that differs from sum; if no card qualifies nothing is clicked and the score
     * checks that follow fail.
     */
    private static void pick(MathAgilidadMentalActivity g, int sum, boolean right) {
        for (TextView card : board(g)) {
            if ((value(card) == sum) == right) {
                card.performClick();
                return;
            }
        }
    }

    @Test
    public void roundsFromTheListKeepScoreRecordLeaderboardAndInterstitialCount() {
        MathJob.reset();
        MathJob.storeRecord("math_agilid_mental", "100");
        W1.a_2.setSignedInAccount("player@example.com");
        MathAgilidadMentalActivity g = MathJob.open(MathAgilidadMentalActivity.class, 5);
        assertEquals(View.VISIBLE, g.startButton.getVisibility());

        g.startButton.performClick();
        assertEquals(3, g.gameBoard.getChildCount());
        // Tapping the largest of the three numbers first is out of order; the 50-point penalty is
        // clamped at 0, and the tile stays visible because the tap was not accepted.
        TextView biggest = Collections.max(board(g), Comparator.comparingInt(MathAgilidadMentalActivityTest::value));
        biggest.performClick();
        assertEquals("out of order: -50, not below 0", 0, g.score);
        assertEquals(View.VISIBLE, biggest.getVisibility());
        // Three in-order taps take the score from 0 to 75; the right card then adds 150 for 225
        // and moves to level 2.
        int sum = tapInOrder(g);
        assertEquals(75, g.score);
        pick(g, sum, true);
        assertEquals(225, g.score);
        assertEquals(Collections.singletonList(R.raw.success), MathJob.sounds());
        assertEquals(2, g.currentLevel);
        sum = tapInOrder(g);
        pick(g, sum, false);
        assertEquals(200, g.score);
        assertEquals(Collections.singletonList(R.raw.wrong), MathJob.sounds());
        // The right card is still on the board after the wrong pick and adds the same 150 as
        // before: 200 + 150 = 350.
        pick(g, sum, true);
        assertEquals(350, g.score);
        assertEquals("level 3 has one number more", 4, g.gameBoard.getChildCount());

        // By the time this call returns the results are expected: 350 beats the stored 100 and
        // becomes the record, and 1 wrong out of 3 answers shows as 33%.
        MathJob.run(92_000);
        assertEquals("350", MathJob.record("math_agilid_mental"));
        assertEquals("350", g.finalScoreText.getText().toString());
        assertEquals("1", g.wrongCountText.getText().toString()); // under "Fallos"
        assertEquals("2", g.correctCountText.getText().toString()); // under "Aciertos"
        assertEquals("33%", g.wrongPercentText.getText().toString()); // "% de fallos"
        assertEquals("350", g.recordValue.getText().toString());
        assertEquals(Collections.singletonList(g.getString(R.string.leaderboard_mental_agility) + "=350"),
                MathJob.submitted());
        assertEquals(1, AdCounter.count);
        g.onBackPressed();
        assertEquals(2, AdCounter.count);

        W1.a_2.setSignedInAccount(null);
        int sent = k2.a_2.sent.size();
        MathJob.list.findViewById(R.id.boton_sonido2).performClick();
        g = MathJob.again(MathAgilidadMentalActivity.class, 5);
        g.startButton.performClick();
        // Each earlier check expects exactly one sound, so reading the list here leaves only the
        // later tap and pick for the empty-list check that sound off must pass.
        MathJob.sounds();
        // The wrong pick takes away more than the 75 earned by tapping, so the score clamps at 0,
        // below the 350 record.
        pick(g, tapInOrder(g), false);
        assertEquals(0, g.score);
        assertEquals(Collections.emptyList(), MathJob.sounds());
        MathJob.run(92_000);
        assertEquals("350", MathJob.record("math_agilid_mental"));
        assertEquals("350", g.recordValue.getText().toString());
        MathJob.adThenGameGoesOn(g, g.startButton, sent);
    }
}
