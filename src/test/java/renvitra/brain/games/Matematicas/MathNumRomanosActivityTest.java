/*
 * Tests the Roman numerals game. One test plays hard rounds from the list, signed in and then
 * signed out with sound off, checking score, sounds, record, leaderboard and the interstitial
 * count. The other compares the game's toRoman for every number from 1 to 3999 with a conversion
 * worked out here. The helpers read the question text, compute the answer with value() and
 * roman(), and type it on whichever keypad is visible, finding each key by its label anywhere in
 * the view tree.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathNumRomanosActivityTest {

    private static final String LETTERS = "IVXLCDM";
    /**
     * Parallel to LETTERS, so VALUES[i] is the worth of LETTERS.charAt(i).
     */
    private static final int[] VALUES = {1, 5, 10, 50, 100, 500, 1000};

    /** Value of a roman numeral (a smaller letter before a bigger one is subtracted) or of digits. */
    private static int value(String number) {
        // A token starting with a digit is parsed as a plain number, so a question may use digits
        // instead of a numeral.
        if (Character.isDigit(number.charAt(0))) {
            return Integer.parseInt(number);
        }
        int total = 0;
        for (int i = 0; i < number.length(); i++) {
            int v = VALUES[LETTERS.indexOf(number.charAt(i))];
            // A letter followed by a bigger one is subtracted: XIV gives 10 - 1 + 5 = 14.
            boolean before = i + 1 < number.length() && VALUES[LETTERS.indexOf(number.charAt(i + 1))] > v;
            total += before ? -v : v;
        }
        return total;
    }

    /** The numeral written the standard way, worked out from the letters' values. */
    private static String roman(int n) {
        String[] units = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX"};
        StringBuilder sb = new StringBuilder();
        // Works down from thousands; for each place, letter points at that place's one-letter: 6
        // for M, 4 for C, 2 for X, 0 for I.
        for (int place = 1000, letter = 6; place > 0; place /= 10, letter -= 2) {
            String digit = units[n / place % 10];
            for (char c : digit.toCharArray()) {
                // The units pattern's I, V and X stand for the place's one, five and ten letters,
                // found by adding 0, 1 or 2 to letter; for 40 at the tens place the pattern IV
                // becomes XL. min(6) keeps the index on M at the thousands place.
                int shift = c == 'I' ? 0 : c == 'V' ? 1 : 2;
                sb.append(LETTERS.charAt(Math.min(6, letter + shift)));
            }
        }
        return sb.toString();
    }

    /** The answer to the question shown, in the form its keypad asks for. */
    private static String answer(MathNumRomanosActivity g) {
        // The question is either a single number or three tokens split by spaces: operand, sign,
        // operand.
        String[] q = g.questionText.getText().toString().split(" ");
        int result = q.length == 1 ? value(q[0])
                : q[1].equals("+") ? value(q[0]) + value(q[2]) : value(q[0]) - value(q[2]);
        // The visible keypad decides the form: the intermediate pad takes a numeral, the easy pad
        // takes digits.
        boolean romanKeys = g.intermediateLayout.getVisibility() == View.VISIBLE;
        return romanKeys ? roman(result) : String.valueOf(result);
    }

    private static void type(MathNumRomanosActivity g, String keys) {
        ViewGroup pad = g.intermediateLayout.getVisibility() == View.VISIBLE ? g.intermediateLayout : g.easyLayout;
        for (char key : keys.toCharArray()) {
            press(pad, String.valueOf(key));
        }
    }

    private static boolean press(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // Clicks the first Button whose label matches, searching nested groups depth-first;
            // returns false when no key matches.
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                return v.performClick();
            }
            if (v instanceof ViewGroup && press((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    /** The same number of keys as the answer, with the last one changed. */
    private static String wrong(MathNumRomanosActivity g) {
        String right = answer(g);
        char last = right.charAt(right.length() - 1);
        // Changes only the last key and keeps the length: a final '1' becomes '2' and any other
        // digit '1'; a final 'I' becomes 'V' and any other letter 'I'.
        char other = Character.isDigit(last) ? (last == '1' ? '2' : '1') : (last == 'I' ? 'V' : 'I');
        return right.substring(0, right.length() - 1) + other;
    }

    @Test
    public void roundsFromTheListKeepScoreRecordLeaderboardAndInterstitialCount() {
        MathJob.reset();
        // A stored record of 300 lets the test check that 525 replaces it.
        MathJob.storeRecord("math_numromanos_dificil", "300");
        W1.a_2.setSignedInAccount("player@example.com");
        // Row 4 of the Matematicas list is expected to open this game.
        MathNumRomanosActivity g = MathJob.open(MathNumRomanosActivity.class, 4);
        assertEquals(View.VISIBLE, g.startButton.getVisibility());
        assertEquals(View.VISIBLE, g.hardButton.getVisibility());

        g.hardButton.performClick();
        g.startButton.performClick();
        type(g, answer(g));
        // A right answer on hard is worth 350.
        assertEquals(350, g.score);
        assertEquals(Collections.singletonList(R.raw.acierto), MathJob.sounds());
        type(g, wrong(g));
        assertEquals("a wrong answer costs half the points", 175, g.score);
        assertEquals(Collections.singletonList(R.raw.error), MathJob.sounds());
        type(g, answer(g));
        // 175 + 350 = 525, from two right answers and one wrong.
        assertEquals(525, g.score);

        // 122 s outlasts the hard round, so the game ends and saves the score.
        MathJob.run(122_000);
        assertEquals("525", MathJob.record("math_numromanos_dificil"));
        assertEquals("525", g.finalScoreLabel.getText().toString());
        assertEquals("2", g.correctCountLabel.getText().toString());
        assertEquals("1", g.errorCountLabel.getText().toString());
        assertEquals("67%", g.correctPercentLabel.getText().toString());
        assertEquals("525", g.statusValue.getText().toString());
        String board = g.getString(R.string.leaderboard_roman_numerals_hard);
        assertEquals(Collections.singletonList(board + "=525"), MathJob.submitted());
        g.floatButton.performClick();
        // The last sent entry must be 6631 followed by the same board id the score went to.
        assertEquals("the leaderboard button shows the board the score went to",
                Arrays.asList(6631, board), Arrays.asList(k2.a_2.sent.get(k2.a_2.sent.size() - 1)));
        assertEquals(1, AdCounter.count);
        g.onBackPressed();
        assertEquals(2, AdCounter.count);

        W1.a_2.setSignedInAccount(null);
        int sent = k2.a_2.sent.size();
        MathJob.list.findViewById(R.id.boton_sonido2).performClick();
        g = MathJob.again(MathNumRomanosActivity.class, 4);
        g.hardButton.performClick();
        g.startButton.performClick();
        // Empties any sounds made while opening the game, so the next check sees only the
        // answer's.
        MathJob.sounds();
        // A wrong first answer leaves the score at 0 and counts one error, with no sound.
        type(g, wrong(g));
        assertEquals(0, g.score);
        assertEquals(1, g.errorCounter);
        assertEquals(Collections.emptyList(), MathJob.sounds());
        MathJob.run(122_000);
        assertEquals("525", MathJob.record("math_numromanos_dificil"));
        assertEquals("525", g.statusValue.getText().toString());
        MathJob.adThenGameGoesOn(g, g.startButton, sent);
    }

    /** Every number the game can ask for is written as the standard numeral. */
    @Test
    public void toRomanWritesTheStandardNumeral() {
        // Each numeral must match roman() and read back to n through value(), so both directions
        // agree.
        for (int n = 1; n <= 3999; n++) {
            String numeral = MathNumRomanosActivity.toRoman(n);
            assertEquals(roman(n), numeral);
            assertEquals(n, value(numeral));
        }
        // Spot checks for the longest numeral and one built from two subtractive pairs.
        assertEquals("MMMCMXCIX", MathNumRomanosActivity.toRoman(3999));
        assertEquals("XLIV", MathNumRomanosActivity.toRoman(44));
    }
}
