/*
 * Tests the pairs game, where a card showing an operation must be matched with the card showing
 * its value. The cards are the visible TextViews in RL_Game; a card whose text contains a space
 * counts as an operation, and MathJob.eval gives its value. One test plays a full-version game
 * across two levels to the end screen, signed in and then signed out. One tries every ordered pair
 * of cards on level-5 boards, and one taps two pairs before the first has finished turning over.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import config.AppFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.PurchaseTest;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathParejasActivityTest {

    private static List<TextView> cards(MathParejasActivity g) {
        List<TextView> cards = new ArrayList<>();
        for (int i = 0; i < g.RL_Game.getChildCount(); i++) {
            TextView card = (TextView) g.RL_Game.getChildAt(i);
            // Matched cards are hidden, so only the visible ones make up the board still in play.
            if (card.getVisibility() == View.VISIBLE) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Taps an operation and the card with its value; waits for the pair to turn over. */
    private static void matchOne(MathParejasActivity g) {
        for (TextView op : cards(g)) {
            String text = op.getText().toString();
            // A space marks an operation card; value cards are plain numbers.
            if (text.contains(" ")) {
                for (TextView value : cards(g)) {
                    if (value.getText().toString().equals(String.valueOf(MathJob.eval(text)))) {
                        op.performClick();
                        value.performClick();
                        // 400 ms covers the turn-over, so the matched pair is hidden before the
                        // next search.
                        MathJob.run(400);
                        return;
                    }
                }
            }
        }
    }

    /** Every operation on each level's board has exactly one card with its value. */
    private static void checkBoard(MathParejasActivity g) {
        List<String> texts = new ArrayList<>();
        for (TextView card : cards(g)) {
            texts.add(card.getText().toString());
        }
        int ops = 0;
        for (String text : texts) {
            if (text.contains(" ")) {
                ops++;
                // Each operation's value must appear exactly once, so every operation has a single
                // valid partner.
                assertEquals(text, 1, Collections.frequency(texts, String.valueOf(MathJob.eval(text))));
            }
        }
        // Half the cards are operations, so 12 cards hold 6 operations and 6 values.
        assertEquals(texts.size() / 2, ops);
    }

    @Test
    public void fullVersionRoundsKeepScoreRecordLeaderboardAndTimeBonus() {
        MathJob.reset();
        // The full version removes ads, so the end of this test expects no interstitial count.
        PurchaseTest.buyFullVersion();
        // A stored record of 100 lets the test check that 650 replaces it.
        MathJob.storeRecord("calc_math_parejas", "100");
        W1.a_2.setSignedInAccount("player@example.com");
        MathParejasActivity g = MathJob.open(MathParejasActivity.class, 7);
        assertTrue(AppFlags.adsRemoved);
        assertEquals(View.VISIBLE, g.BT_start.getVisibility());

        g.BT_start.performClick();
        // Level 1 deals 12 cards, which is 6 pairs.
        assertEquals(12, cards(g).size());
        checkBoard(g);
        List<TextView> ops = new ArrayList<>();
        for (TextView card : cards(g)) {
            if (card.getText().toString().contains(" ")) {
                ops.add(card);
            }
        }
        ops.get(0).performClick();
        ops.get(1).performClick();
        assertEquals("two operations are no pair; the score stays at 0", 0, g.currentScore);
        assertEquals(1, g.wrongCount);
        // A failed pair is deselected at once.
        assertFalse(ops.get(0).isSelected() || ops.get(1).isSelected());
        // Five of the six pairs: 5 x 100 = 500, leaving one pair of 2 cards.
        for (int pair = 0; pair < 5; pair++) {
            matchOne(g);
        }
        assertEquals(500, g.currentScore);
        assertEquals(2, cards(g).size());
        // 10 s pass before the last pair, so the time bonus can be measured against timeLeft.
        MathJob.run(10_000);
        long left = g.timeLeft;
        matchOne(g);
        assertEquals(600, g.currentScore);
        assertEquals(2, g.level);
        // The 400 ms tolerance covers time spent while the last pair turns.
        assertEquals("a cleared board adds 10 s", left + 10_000, g.countDown, 400);
        assertEquals(12, cards(g).size());
        checkBoard(g);
        matchOne(g);
        assertEquals(700, g.currentScore);
        ops.clear();
        for (TextView card : cards(g)) {
            if (card.getText().toString().contains(" ")) {
                ops.add(card);
            }
        }
        ops.get(0).performClick();
        ops.get(1).performClick();
        // A wrong pair costs 50 here: 700 becomes 650, while at a score of 0 it stayed at 0.
        assertEquals(650, g.currentScore);

        // 70 s runs the clock out, including the added 10 s.
        MathJob.run(70_000);
        assertEquals("650", MathJob.record("calc_math_parejas"));
        assertEquals("650", g.TV_final_score.getText().toString());
        assertEquals("2", g.TV_wrong_count.getText().toString());
        assertEquals("7", g.TV_correct_count.getText().toString());
        // 2 wrong out of 9 tries is 22%; the 7 right are the 6 on level 1 plus 1 on level 2.
        assertEquals("22%", g.TV_wrong_percent.getText().toString());
        assertEquals("650", g.recordValue.getText().toString());
        assertEquals(Collections.singletonList(g.getString(R.string.leaderboard_find_equivalent) + "=650"),
                MathJob.submitted());
        g.onBackPressed();
        // With ads removed, going back finishes the game and adds no interstitial count.
        assertTrue(g.isFinishing());
        assertEquals("no interstitial count in the full version", 0, AdCounter.count);

        W1.a_2.setSignedInAccount(null);
        int sent = k2.a_2.sent.size();
        g = MathJob.again(MathParejasActivity.class, 7);
        g.BT_start.performClick();
        // One pair gives 100, below the 650 record, so the record stays.
        matchOne(g);
        MathJob.run(62_000);
        assertEquals("650", MathJob.record("calc_math_parejas"));
        assertEquals("650", g.recordValue.getText().toString());
        assertEquals("100", g.TV_final_score.getText().toString());
        assertEquals("signed out, nothing is sent", sent, k2.a_2.sent.size());
        assertEquals(View.VISIBLE, g.BT_start.getVisibility());
    }

    /** On the biggest boards, two cards count as a pair exactly when one shows the other's value. */
    @Test
    public void onlyAnOperationAndItsValueArePaired() {
        MathJob.reset();
        MathParejasActivity g = org.robolectric.Robolectric.buildActivity(MathParejasActivity.class).setup().get();
        // Ten freshly dealt level-5 boards of 24 cards each.
        for (int board = 0; board < 10; board++) {
            g.level = 5;
            // Old cards are removed first, so cards() sees only the new board.
            g.RL_Game.removeAllViews();
            g.createGame();
            List<TextView> cards = cards(g);
            assertEquals(24, cards.size());
            checkBoard(g);
            for (TextView a : cards) {
                for (TextView b : cards) {
                    if (a == b) {
                        continue;
                    }
                    String x = a.getText().toString();
                    String y = b.getText().toString();
                    boolean pair = x.contains(" ") && y.equals(String.valueOf(MathJob.eval(x)))
                            || y.contains(" ") && x.equals(String.valueOf(MathJob.eval(y)));
                    int before = g.correctCount;
                    // Selection and the selected count are cleared before each try, so every
                    // attempt starts with no card chosen.
                    a.setSelected(false);
                    b.setSelected(false);
                    g.selectedCount = 0;
                    a.performClick();
                    b.performClick();
                    // A pair is detected by correctCount rising by exactly one.
                    assertEquals(x + " and " + y, pair, g.correctCount == before + 1);
                }
            }
        }
    }

    /** A pair found while the last one still turns: both pairs leave the board. */
    @Test
    public void twoPairsFoundQuicklyAreBothHidden() {
        MathJob.reset();
        PurchaseTest.buyFullVersion();
        MathParejasActivity g = MathJob.open(MathParejasActivity.class, 7);
        g.BT_start.performClick();
        List<TextView> pairs = new ArrayList<>();
        for (TextView op : cards(g)) {
            for (TextView value : cards(g)) {
                // Collects two different operation and value pairs, four cards in all; the
                // contains check skips a value card already taken.
                if (op.getText().toString().contains(" ") && pairs.size() < 4 && !pairs.contains(value)
                        && value.getText().toString().equals(String.valueOf(MathJob.eval(op.getText().toString())))) {
                    pairs.add(op);
                    pairs.add(value);
                    break;
                }
            }
        }
        // Both pairs are tapped before the first one's 250 ms animation ends.
        for (TextView card : pairs) {
            card.performClick();
        }
        // Both pairs score, 2 x 100.
        assertEquals(200, g.currentScore);
        // After 400 ms all four cards must be hidden, not only the second pair.
        MathJob.run(400);
        for (TextView card : pairs) {
            assertEquals(card.getText() + " hidden", View.INVISIBLE, card.getVisibility());
        }
    }
}
