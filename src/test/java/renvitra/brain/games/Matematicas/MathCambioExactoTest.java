/*
 * Drives the exact-change game through Robolectric and checks what each coin tap and check leads
 * to. The first test opens the game from the app's start through MathJob and plays medium rounds
 * by tapping coins. It then checks the score, sounds, stored record, leaderboard entry and
 * interstitial count, and plays again signed out with sound off. The second test calls setupRound
 * 900 times across every difficulty and currency, and checks that the shown price plus the change
 * asked equals one of that level's notes. pay() and check() are the shared moves, and pay()
 * depends on EURO to read each coin's worth from its tag.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathCambioExactoTest {

    /** Cents of the coin and note images euro_1..euro_8 (tags 1..8). */
    private static final int[] EURO = {0, 20, 50, 100, 200, 1, 2, 5, 10};

    /** Taps the board's coins, biggest first, to make the amount; returns how many were tapped. */
    private static int pay(MathCambioExacto g, int cents) {
        ViewGroup coins = g.answerLayoutLeft;
        int taps = 0;
        // Greedy from the biggest value down: for each value it taps every coin of that value
        // while the remainder allows, so 375 cents is paid as 200, 100, 50, 20, 5 in five taps.
        for (int value : new int[] {200, 100, 50, 20, 10, 5, 2, 1}) {
            for (int i = 0; i < coins.getChildCount(); i++) {
                View coin = coins.getChildAt(i);
                // The while loop taps the same coin again as long as its value still fits, so one
                // coin of each value is enough to pay any amount.
                while (EURO[(Integer) coin.getTag()] == value && cents >= value) {
                    coin.performClick();
                    cents -= value;
                    taps++;
                }
            }
        }
        // Fails the test if the board's coins could not make up the amount exactly.
        assertEquals(0, cents);
        return taps;
    }

    private static void check(MathCambioExacto g) {
        // Submits the sum selected so far as the answer to the current round.
        g.findViewById(R.id.checkEuroButton).performClick();
    }

    @Test
    public void roundsFromTheListKeepScoreRecordLeaderboardAndInterstitialCount() {
        // Static state is reset first, so ad counts, sent scores and recorded sounds all start
        // from zero.
        MathJob.reset();
        // A stored record of 200 lets the test check that a better score of 375 replaces it.
        MathJob.storeRecord("math_cexacto_medio", "200");
        W1.a_2.setSignedInAccount("player@example.com");
        // Row 3 of the Matematicas list is expected to open this game.
        MathCambioExacto g = MathJob.open(MathCambioExacto.class, 3);
        assertEquals(View.VISIBLE, g.playButton.getVisibility());
        assertEquals(View.VISIBLE, g.optionsLayout.getVisibility());
        assertTrue("euros by default", g.euroMode);

        g.mediumButton.performClick();
        g.playButton.performClick();
        assertEquals(8, g.answerLayoutLeft.getChildCount());
        assertTrue("the price is shown while playing", g.amountText.isShown());
        assertFalse("no currency or level change mid-game", g.euroButton.isShown() || g.optionsLayout.isShown());
        // One cent is paid and then cleared, showing that clear resets both the sum and the coins
        // placed on the board.
        pay(g, 1);
        g.clearButton.performClick();
        assertEquals(0, g.selectedSum);
        assertEquals(0, g.moneyBoard.getChildCount());
        pay(g, g.targetAmount);
        check(g);
        // A right answer on medium is worth 250; sounds() empties the recorded list, so each later
        // check sees only the sound that followed.
        assertEquals(250, g.score);
        assertEquals(Collections.singletonList(R.raw.si), MathJob.sounds());
        pay(g, g.targetAmount + 1);
        check(g);
        assertEquals("one cent over is wrong and costs half the points", 125, g.score);
        assertEquals(Collections.singletonList(R.raw.no), MathJob.sounds());
        // Another right answer takes 125 + 250 = 375, leaving two right and one wrong for the end
        // screen.
        pay(g, g.targetAmount);
        check(g);
        assertEquals(375, g.score);

        // 60.5 s runs past the round's end; the time-up label shows first, and the results only
        // after a further 1.5 s.
        MathJob.run(60_500);
        assertTrue("time's up is shown", g.timeUpLabel.isShown());
        assertFalse(g.finalScoreText.isShown());
        MathJob.run(1_500);
        assertFalse(g.timeUpLabel.isShown());
        assertEquals("375", MathJob.record("math_cexacto_medio"));
        for (TextView shown : new TextView[] {g.finalScoreText, g.rightCountText, g.wrongCountText, g.rightPercentText, g.rightPercentCaption}) {
            assertTrue("end-of-game number and label shown", shown.isShown());
        }
        assertEquals(g.getString(R.string.lay_puntos), g.scoreCaption.getText().toString());
        assertEquals("375", g.finalScoreText.getText().toString());
        assertEquals("2", g.rightCountText.getText().toString());
        assertEquals("1", g.wrongCountText.getText().toString());
        // 2 right out of 3 answers rounds to 67%.
        assertEquals("67%", g.rightPercentText.getText().toString());
        int[] results = new int[2];
        int[] play = new int[2];
        g.rightPercentText.getLocationInWindow(results);
        g.playButton.getLocationInWindow(play);
        // Compares window y positions, so the results block must end above the play row.
        assertTrue("the play row sits below the results", play[1] >= results[1] + g.rightPercentText.getHeight());
        assertEquals("375", g.bestScoreText.getText().toString());
        assertEquals(Collections.singletonList(g.getString(R.string.leaderboard_ec_medium) + "=375"),
                MathJob.submitted());
        // The finished game counts once toward the interstitial, and going back adds a second
        // count.
        assertEquals(1, AdCounter.count);
        g.onBackPressed();
        assertEquals(2, AdCounter.count);

        // Second game: signed out, and sound turned off with the list's sound button.
        W1.a_2.setSignedInAccount(null);
        int sent = k2.a_2.sent.size();
        MathJob.list.findViewById(R.id.boton_sonido2).performClick();
        g = MathJob.again(MathCambioExacto.class, 3);
        g.mediumButton.performClick();
        g.playButton.performClick();
        // Empties any sounds made while opening the game, so the next check sees only the
        // answer's.
        MathJob.sounds();
        // Checking with nothing paid counts as wrong, and the score stays at 0 instead of going
        // below it.
        check(g);
        assertEquals(0, g.score);
        assertEquals(1, g.wrongCount);
        assertEquals(Collections.emptyList(), MathJob.sounds());
        MathJob.run(62_000);
        // 375 stays the record because the new round scored 0.
        assertEquals("375", MathJob.record("math_cexacto_medio"));
        assertEquals("375", g.bestScoreText.getText().toString());
        // sent is the size taken before the signed-out game, so adThenGameGoesOn can check that
        // nothing new was added.
        MathJob.adThenGameGoesOn(g, g.playButton, sent);
    }

    /** The price shown and the change asked add up to the note of the level, in both currencies. */
    @Test
    public void changeIsTheNoteLessThePriceShown() {
        MathJob.reset();
        // Built directly instead of through the menus, since only setupRound is exercised.
        MathCambioExacto g = Robolectric.buildActivity(MathCambioExacto.class).setup().get();
        List<List<Integer>> notes = Arrays.asList(Arrays.asList(500, 1000), Arrays.asList(1000, 2000),
                Arrays.asList(2000, 5000));
        // i % 3 and i % 2 repeat every 6 rounds, so each of the six difficulty and currency pairs
        // gets 150 rounds.
        for (int i = 0; i < 900; i++) {
            g.difficulty = 1 + i % 3;
            g.euroMode = i % 2 == 0;
            g.setupRound();
            // The price is shown with a comma and two decimals, so "12,35" reads as 12 * 100 + 35
            // = 1235 cents.
            String[] price = g.amountText.getText().toString().split(",");
            assertEquals(2, price[1].length());
            int cents = Integer.parseInt(price[0]) * 100 + Integer.parseInt(price[1]);
            assertTrue(g.targetAmount > 0);
            // For example, at difficulty 1 a price of 3,20 with 180 cents asked adds up to 500,
            // one of that level's notes.
            assertTrue(price[0] + "," + price[1] + " + " + g.targetAmount,
                    notes.get(g.difficulty - 1).contains(cents + g.targetAmount));
        }
    }
}
