/*
 * Drives the calculator game on medium through a right, a wrong and a right answer typed on its
 * keypad, checking score, counts and sounds after each answer. After the timed round it checks the
 * results, record, leaderboard entry and ad counter. A signed-out round with sound off must then
 * leave the record alone. A second test generates 3000 problems and checks, through the keypad's
 * click listener, that each problem's shown expression evaluates to the result the keypad expects,
 * and that the keypad waits for exactly that many digits.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathCalcuTest {

    /** Types the number on the game's keypad (btn1..btn10 carry the digits). */
    private static void type(MathCalcu g, int number) {
        // Each digit of the number is typed by finding the first of btn1..btn10 whose label equals
        // that digit, so the labels may be in any order; a digit with no matching key is skipped
        // without error.
        for (char digit : String.valueOf(number).toCharArray()) {
            for (int i = 1; i <= 10; i++) {
                Button key = g.findViewById(g.getResources().getIdentifier("btn" + i, "id", g.getPackageName()));
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    private static int answer(MathCalcu g) {
        return MathJob.eval(g.problemText.getText().toString());
    }

    @Test
    public void roundsFromTheListKeepScoreRecordLeaderboardAndInterstitialCount() {
        MathJob.reset();
        MathJob.storeRecord("calcu_medio", "200");
        W1.a_2.setSignedInAccount("player@example.com");
        MathCalcu g = MathJob.open(MathCalcu.class, 0);
        assertEquals(View.VISIBLE, g.startButton.getVisibility());
        assertEquals(View.VISIBLE, g.findViewById(R.id.difficulty_layout).getVisibility());

        g.mediumButton.performClick();
        g.startButton.performClick();
        int right = answer(g);
        type(g, right);
        // On medium a right answer is worth 250.
        assertEquals(250, g.score);
        assertEquals(Collections.singletonList(R.raw.correcto), MathJob.sounds());
        // Stepping down from a last digit of 9 and up otherwise keeps the digit count, e.g. 39 ->
        // 38 and 40 -> 41, whereas 99 + 1 would give 100. This matters because the keypad waits
        // for as many digits as the answer has.
        int wrong = answer(g) % 10 == 9 ? answer(g) - 1 : answer(g) + 1;
        type(g, wrong);
        // A wrong answer halves the score, 250 -> 125, and the next right answer adds 250 for 375.
        assertEquals("a wrong answer costs half the points", 125, g.score);
        assertEquals(1, g.correctCount);
        assertEquals(1, g.wrongCount);
        assertEquals("a wrong answer sounds wrong", Collections.singletonList(R.raw.wrong), MathJob.sounds());
        type(g, answer(g));
        assertEquals(375, g.score);
        MathJob.sounds();

        // The results are expected to show 375, replacing the stored 200, and 1 wrong out of 3
        // answers as 33%.
        MathJob.run(62_000);
        assertEquals("375", MathJob.record("calcu_medio"));
        assertEquals("375", g.finalScoreText.getText().toString());
        assertEquals("375", g.recordValue.getText().toString());
        assertEquals("2", g.correctCountText.getText().toString()); // under "Aciertos"
        assertEquals("1", g.wrongCountText.getText().toString()); // under "Fallos"
        assertEquals("33%", g.wrongPercentText.getText().toString()); // "% de fallos"
        assertEquals(View.VISIBLE, g.resultLayout.getVisibility());
        assertEquals(Collections.singletonList(g.getString(R.string.leaderboard_calculator_medium) + "=375"),
                MathJob.submitted());
        assertEquals(1, AdCounter.count);
        g.onBackPressed();
        assertTrue(g.isFinishing());
        assertEquals(2, AdCounter.count);

        // Signed out and sound off: a worse round leaves the record; the counter shows the ad.
        W1.a_2.setSignedInAccount(null);
        int sent = k2.a_2.sent.size();
        MathJob.list.findViewById(R.id.boton_sonido2).performClick();
        g = MathJob.again(MathCalcu.class, 0);
        g.mediumButton.performClick();
        g.startButton.performClick();
        MathJob.sounds();
        MathJob.run(100);
        // With the score at 0, halving leaves 0, and with sound off no sound is recorded.
        type(g, answer(g) % 10 == 9 ? answer(g) - 1 : answer(g) + 1);
        assertEquals(0, g.score);
        assertEquals(Collections.emptyList(), MathJob.sounds());
        MathJob.run(62_000);
        assertEquals("375", MathJob.record("calcu_medio"));
        assertEquals("375", g.recordValue.getText().toString());
        MathJob.adThenGameGoesOn(g, g.startButton, sent);
        assertNull(MathJob.interstitial());
    }

    /** Every problem of each level shows an expression worth the answer the keypad checks. */
    @Test
    public void problemsShowTheirAnswerAndAskItsDigits() {
        MathJob.reset();
        MathCalcu g = Robolectric.buildActivity(MathCalcu.class).setup().get();
        for (int i = 0; i < 3000; i++) {
            // i % 4 cycles through simple problems of level 1 and level 2, then passes kind 2 or 3
            // to generateMixedProblem, so each of the four kinds is drawn 750 times.
            int kind = i % 4;
            if (kind == 0) {
                g.generateSimpleProblem(1);
            } else if (kind == 1) {
                g.generateSimpleProblem(2);
            } else {
                g.generateMixedProblem(kind);
            }
            // The listener is read from btn1 after every generation, so the checks rely on each
            // generation installing a listener that carries the new problem's expected result and
            // digit count.
            handlers.CalcuKeypadListener key = (handlers.CalcuKeypadListener)
                    org.robolectric.Shadows.shadowOf((View) g.findViewById(R.id.btn1)).getOnClickListener();
            String shown = g.problemText.getText().toString();
            assertEquals(shown, MathJob.eval(shown), key.expectedResult);
            assertTrue(shown, key.expectedResult >= 0);
            // maxDigits must equal the decimal length of the result, e.g. 105 needs 3 digits.
            assertEquals(shown, String.valueOf(key.expectedResult).length(), key.maxDigits);
        }
    }
}
