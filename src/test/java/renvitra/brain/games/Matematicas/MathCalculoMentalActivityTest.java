/*
 * Plays the mental-arithmetic game, in which a start number and a chain of operations are shown
 * one at a time before the keypad opens. The test follows that chain itself to work out the
 * answer, then types it or a deliberately wrong number. It checks score, sounds, the time bonus,
 * the growing operation count, and then the results, record, leaderboard entry and ad counter. A
 * second, signed-out round with sound off and one wrong answer must keep the 500 record.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathCalculoMentalActivityTest {

    private static Button key(MathCalculoMentalActivity g, int i) {
        return g.findViewById(g.getResources().getIdentifier("btn" + i, "id", g.getPackageName()));
    }

    /** Watches the operations shown one by one until the keypad opens; returns their result. */
    private static int watch(MathCalculoMentalActivity g) {
        String last = "";
        Integer total = null;
        // The keypad stays disabled while operations are shown. Every 50 ms the loop applies each
        // new label text once: the first text is the start number, with "- 7" meaning -7, and
        // later texts apply +, -, x or, for any other prefix, division by the token after the last
        // space. For example "12", "+ 5", "x 2" give 34.
        while (!key(g, 1).isEnabled()) {
            MathJob.run(50);
            String shown = g.answerLabel.getText().toString();
            // An empty label is skipped, and a text equal to the previous reading is not applied a
            // second time.
            if (!shown.isEmpty() && !shown.equals(last)) {
                int n = Integer.parseInt(shown.substring(shown.lastIndexOf(' ') + 1));
                if (total == null) {
                    total = shown.startsWith("- ") ? -n : Integer.parseInt(shown);
                } else if (shown.startsWith("+")) {
                    total += n;
                } else if (shown.startsWith("-")) {
                    total -= n;
                } else if (shown.startsWith("x")) {
                    total *= n;
                } else {
                    // The division must leave no remainder before the integer division; this is
                    // checked, not assumed.
                    assertEquals("exact division", 0, total % n);
                    total /= n;
                }
            }
            last = shown;
        }
        return total;
    }

    private static void type(MathCalculoMentalActivity g, int number) {
        for (char c : String.valueOf(number).toCharArray()) {
            // Keys btn1..btn11 are searched, so the leading '-' of a negative answer is typed only
            // if one of those keys is labelled "-".
            for (int i = 1; i <= 11; i++) {
                if (key(g, i).getText().toString().equals(String.valueOf(c))) {
                    key(g, i).performClick();
                    break;
                }
            }
        }
    }

    private static int wrong(int answer) {
        // The number moves one step toward zero when its last digit is 9 and one step away from
        // zero otherwise, keeping its sign and digit count: 19 -> 18, -19 -> -18, -7 -> -8, 0 ->
        // 1.
        return answer % 10 == 9 || answer % 10 == -9 ? answer - Integer.signum(answer) : answer + Integer.signum(answer == 0 ? 1 : answer);
    }

    @Test
    public void roundsFromTheListKeepScoreRecordLeaderboardAndInterstitialCount() {
        MathJob.reset();
        MathJob.storeRecord("calculo_mental", "100");
        W1.a_2.setSignedInAccount("player@example.com");
        MathCalculoMentalActivity g = MathJob.open(MathCalculoMentalActivity.class, 6);
        assertEquals(View.VISIBLE, g.mainButton.getVisibility());

        g.mainButton.performClick();
        type(g, watch(g));
        // A right answer gives 300; the wrong one below costs 100 (200), and the next right answer
        // brings the total to 500.
        assertEquals(300, g.score);
        assertEquals(Collections.singletonList(R.raw.success_soft), MathJob.sounds());
        long left = g.timeLeft;
        MathJob.run(20);
        // Only 20 ms pass, so a gain of more than 1900 ms can come only from the bonus.
        assertTrue("a right answer gives 2 s more: " + left + " -> " + g.timeLeft, g.timeLeft > left + 1900);
        assertEquals(4, g.operationCount);
        type(g, wrong(watch(g)));
        assertEquals(200, g.score);
        assertEquals(Collections.singletonList(R.raw.fail_soft), MathJob.sounds());
        type(g, watch(g));
        assertEquals(500, g.score);
        // The operation count is 4 after one round and 5 after three.
        assertEquals("every second round shows one operation more", 5, g.operationCount);

        // 2 right out of 3 answers show as 67%, and 500 replaces the stored 100 as the record.
        MathJob.run(140_000);
        assertEquals(View.VISIBLE, g.answerPanel.getVisibility());
        assertEquals("500", MathJob.record("calculo_mental"));
        assertEquals("500", g.finalScoreLabel.getText().toString());
        assertEquals("2", g.correctCountLabel.getText().toString());
        assertEquals("1", g.errorCountLabel.getText().toString());
        assertEquals("67%", g.correctPercentLabel.getText().toString());
        assertEquals("500", g.recordValue.getText().toString());
        assertEquals(Collections.singletonList(g.getString(R.string.leaderboard_mental_arithmetic) + "=500"),
                MathJob.submitted());
        assertEquals(1, AdCounter.count);
        g.onBackPressed();
        assertEquals(2, AdCounter.count);

        W1.a_2.setSignedInAccount(null);
        int sent = k2.a_2.sent.size();
        MathJob.list.findViewById(R.id.boton_sonido2).performClick();
        g = MathJob.again(MathCalculoMentalActivity.class, 6);
        g.mainButton.performClick();
        MathJob.sounds();
        // A wrong answer at score 0 leaves 0 and counts one error, with no sound because sound is
        // off.
        type(g, wrong(watch(g)));
        assertEquals(0, g.score);
        assertEquals(1, g.errorCount);
        MathJob.run(130_000);
        assertEquals(Collections.emptyList(), MathJob.sounds());
        assertEquals("500", MathJob.record("calculo_mental"));
        assertEquals("500", g.recordValue.getText().toString());
        MathJob.adThenGameGoesOn(g, g.mainButton, sent);
    }
}
