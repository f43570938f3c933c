/*
 * Robolectric tests for the find-the-pairs game. The helpers pick two still-clickable cards that
 * share or differ in fruit name, by comparing entries of cardNames, and tap them one after the
 * other. The tests trace scoring with combos and miss penalties, the delay before a missed pair is
 * clickable again, level progress, end-of-game texts, the stored best score and leaderboard entry,
 * and the ad count over three games. The last test pauses frames so the countdown can be read
 * second by second.
 */
package renvitra.brain.games.Memoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MemJuegoParejasActivityTest {

    @Before
    public void setUp() {
        MemoriaJob.reset();
    }

    /**
     * cardViews holds views, so each card is cast to View before it is tapped.
     */
    private static void tap(MemJuegoParejasActivity game, int first, int second) {
        ((View) game.cardViews.get(first)).performClick();
        ((View) game.cardViews.get(second)).performClick();
    }

    /** The first untaken card and its partner (same=true) or a card of another fruit (same=false). */
    private static int[] pick(MemJuegoParejasActivity game, boolean same) {
        // Scans for the first clickable card and pairs it with a later clickable card. Cards
        // already matched are not clickable, so they are skipped.
        for (int i = 0; i < game.cardNames.size(); i++) {
            if (!((View) game.cardViews.get(i)).isClickable()) continue;
            for (int j = i + 1; j < game.cardNames.size(); j++) {
                if (((View) game.cardViews.get(j)).isClickable()
                        && game.cardNames.get(i).equals(game.cardNames.get(j)) == same) {
                    return new int[] {i, j};
                }
            }
        }
        throw new AssertionError("no cards left");
    }

    @Test
    public void roundFromTheListScoresCombosAndPenaltyKeepsTheBestAndShowsTheInterstitial() {
        W1.a_2.setSignedInAccount("player@example.com");
        MemoriaJob.storeRecord("mem_parejas_medio", "100");
        MemJuegoParejasActivity game = MemoriaJob.open(MemJuegoParejasActivity.class, 0);
        assertEquals(View.VISIBLE, game.difficultyLayout.getVisibility());
        assertEquals(View.VISIBLE, game.playButton.getVisibility());
        game.findViewById(R.id.rbtMedioSelect).performClick();
        game.playButton.performClick();
        // Medium starts with 6 cards, that is 3 pairs.
        assertEquals(6, game.cardViews.size());

        int[] pair = pick(game, true);
        tap(game, pair[0], pair[1]);
        assertEquals(150, game.score);
        assertEquals(1, MemoriaJob.sounds.size());
        int[] wrong = pick(game, false);
        tap(game, wrong[0], wrong[1]);
        // 900 ms resolves the miss: a score of 150 loses 2 x 50 and becomes 50.
        MemoriaJob.run(900);
        assertEquals("a miss costs 2 x 50 on medium", 50, game.score);
        // A further 700 ms turns the missed cards back so they can be tapped again.
        MemoriaJob.run(700);
        assertTrue(((View) game.cardViews.get(wrong[0])).isClickable());
        pair = pick(game, true);
        tap(game, pair[0], pair[1]);
        pair = pick(game, true);
        tap(game, pair[0], pair[1]);
        assertEquals("combo x2 doubles the second pair", 50 + 150 + 300, game.score);
        // Once every pair is found, 1100 ms later the next-level button appears.
        MemoriaJob.run(1100);
        assertEquals(View.VISIBLE, game.nextLevelButton.getVisibility());

        MemoriaJob.run(75000);
        assertEquals(View.VISIBLE, game.resultLayout.getVisibility());
        assertEquals("500", game.finalScoreLabel.getText().toString());
        // One miss among four tries gives 25%.
        assertEquals("25%", game.errorRateLabel.getText().toString());
        assertEquals("1", game.finalLevelLabel.getText().toString());
        assertEquals("2x", game.bestComboLabel.getText().toString());
        assertEquals("500", MemoriaJob.record("mem_parejas_medio"));
        assertEquals(game.getString(R.string.nuevo_record), game.recordTitleLabel.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        assertEquals(game.getString(R.string.leaderboard_find_the_pairs_medium), MemoriaJob.submitted().get(0)[1]);
        assertEquals(500L, MemoriaJob.submitted().get(0)[2]);
        assertEquals(1, AdCounter.count);

        // A worse game, signed out: the record stays, nothing is sent.
        W1.a_2.setSignedInAccount(null);
        game.playButton.performClick();
        MemoriaJob.run(80000);
        assertEquals("500", MemoriaJob.record("mem_parejas_medio"));
        assertEquals("500", game.recordScoreLabel.getText().toString());
        assertEquals(game.getString(R.string.max_puntuacion), game.recordTitleLabel.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        assertEquals(2, AdCounter.count);

        // The third game loads the interstitial and shows it at its end; the game goes on after it.
        assertNull(MemoriaJob.interstitial());
        game.playButton.performClick();
        MemoriaJob.run(80000);
        assertNotNull(MemoriaJob.interstitial());
        // The third game's end shows the interstitial, and the ad count starts again from 0.
        assertEquals(0, AdCounter.count);
        MemoriaJob.interstitial().dismiss();
        game.playButton.performClick();
        assertEquals(6, game.cardViews.size());
        game.onBackPressed();
        assertEquals(1, AdCounter.count);
        assertTrue(game.isFinishing());
    }

    @Test
    public void missAtZeroStaysZeroSoundOffIsSilentAndTheNextLevelDealsMoreCards() {
        MemoriaJob.soundOff();
        MemJuegoParejasActivity game = MemoriaJob.open(MemJuegoParejasActivity.class, 0);
        game.playButton.performClick();
        int[] wrong = pick(game, false);
        tap(game, wrong[0], wrong[1]);
        ((View) game.cardViews.get(pick(game, true)[0])).performClick();
        // The tap after a miss is counted while the miss is pending, so selectedCount reaches 3.
        assertEquals("a third tap waits for the miss to resolve", 3, game.selectedCount);
        MemoriaJob.run(1600);
        assertEquals(0, game.score);
        // After 1600 ms the miss is resolved and every selection is cleared. The score stays at 0
        // because the penalty stops at zero.
        assertEquals(0, game.selectedCount);
        for (int k = 0; k < 3; k++) {
            int[] pair = pick(game, true);
            tap(game, pair[0], pair[1]);
        }
        // Easy pays 50 per pair, doubled to 100. The combos then give 2 x 100 and 3 x 100, adding
        // up to 600.
        assertEquals("easy: 2 x 50, then combos x2 and x3", 100 + 200 + 300, game.score);
        MemoriaJob.run(1000);
        game.nextLevelButton.performClick();
        // The second level deals 8 cards, two more than the first.
        assertEquals(8, game.cardViews.size());
        MemoriaJob.run(95000);
        // 600 is stored for easy because no earlier record was set in this test.
        assertEquals("600", MemoriaJob.record("mem_parejas_facil"));
        assertEquals("2", game.finalLevelLabel.getText().toString());
        assertEquals(0, MemoriaJob.sounds.size());
    }

    @Test
    public void aNewGameAfterTheEighthLevelHasTheFullTimeAgain() {
        // Frames wait for the clock: otherwise the 1 ms countdown runs out inside a single idle.
        ShadowChoreographer.setPaused(true);
        MemJuegoParejasActivity game = MemoriaJob.open(MemJuegoParejasActivity.class, 0);
        game.findViewById(R.id.rbtDificilSelect).performClick();
        game.playButton.performClick();
        for (int level = 1; level <= 7; level++) {
            // Each level has as many pairs as half its cards, so the loop clears the board.
            for (int k = game.cardViews.size() / 2; k > 0; k--) {
                int[] pair = pick(game, true);
                tap(game, pair[0], pair[1]);
            }
            MemoriaJob.run(1100);
            game.nextLevelButton.performClick();
        }
        MemoriaJob.run(1000);
        // After 1 s the label shows 49, which means the eighth level started at 50 s.
        assertEquals("the eighth level has 10 s less", "00:49", game.timeLeftLabel.getText().toString());
        MemoriaJob.run(60000);
        assertEquals("time is up", View.INVISIBLE, game.timeLeftLabel.getVisibility());

        game.playButton.performClick();
        assertEquals(6, game.cardViews.size());
        MemoriaJob.run(1000);
        // The new game is back to 6 cards, and after 1 s its hard timer shows 59 of a full 60.
        assertEquals("a new hard game has its full minute", "00:59", game.timeLeftLabel.getText().toString());
    }
}
