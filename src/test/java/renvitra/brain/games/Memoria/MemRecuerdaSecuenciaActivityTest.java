/*
 * Robolectric tests for the number-sequence memory game. Each test reaches the game through the
 * app's menus with MemoriaJob and presses start. It then plays rounds with play(), which reads
 * from game.sequenceItems which cell showed which number and taps the cells. The tests check how
 * points add up and are lost, the attempts left and the replay of a missed level. They also check
 * vibration and sound, the record kept in Puntuaciones and the leaderboard submission. Every check
 * runs on the virtual clock, so each round needs an explicit MemoriaJob.run before the hidden
 * numbers can be tapped.
 */
package renvitra.brain.games.Memoria;

import renvitra.brain.games.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.PurchaseTest;

@RunWith(RobolectricTestRunner.class)
public class MemRecuerdaSecuenciaActivityTest {

    @Before
    public void setUp() {
        // The app keeps ad counters, flags, sign-in and the sound log in statics that outlive one
        // test, so each test starts from the same point.
        MemoriaJob.reset();
    }

    /** The cell that showed this number. */
    private static TextView cell(MemRecuerdaSecuenciaActivity game, int number) {
        // sequenceItems holds view ids as strings, and position number-1 is the cell that showed
        // that number; cell(game, 1) parses item 0 and looks that id up in the game's layout.
        return game.findViewById(Integer.parseInt((String) game.sequenceItems.get(number - 1)));
    }

    /** Waits for the numbers to hide, taps the first `right` of them in order, then (wrong) one out of turn. */
    private static void play(MemRecuerdaSecuenciaActivity game, int right, boolean wrong) {
        // The wait grows by 100 ms per level, with 100 ms to spare; at level 3 it is 2000 + 300 +
        // 100 = 2500 ms.
        MemoriaJob.run(2000 + 100L * game.level + 100);
        // Taps made while the numbers still show would not test recall, so the helper fails early
        // if the first cell still shows its number.
        assertEquals("the numbers are hidden", "", cell(game, 1).getText().toString());
        for (int n = 1; n <= right; n++) {
            cell(game, n).performClick();
        }
        if (wrong) {
            // The next number expected is right+1, so right+2 is always out of turn; with right =
            // 0 it taps the cell that showed 2, so the sequence must hold at least right+2 cells.
            cell(game, right + 2).performClick();
        }
    }

    @Test
    public void fullVersionOpensTheGameAndThreeMissesEndItKeepingTheBest() {
        // The full version is bought so that no interstitial comes between rounds, and so that the
        // final back press can be checked to count no ad.
        PurchaseTest.buyFullVersion();
        W1.a_2.setSignedInAccount("player@example.com");
        // A lower record is stored first, so the final 100 beats it and the new-record title
        // shows.
        MemoriaJob.storeRecord("mem_rec_secuencia", "50");
        MemRecuerdaSecuenciaActivity game = MemoriaJob.open(MemRecuerdaSecuenciaActivity.class, 6);
        assertEquals(View.VISIBLE, game.startButton.getVisibility());
        game.startButton.performClick();
        // The first level shows 4 numbers.
        assertEquals(4, game.sequenceItems.size());
        assertEquals("1", cell(game, 1).getText().toString());
        play(game, 4, false);
        assertEquals(View.INVISIBLE, game.countdownLabel.getVisibility());
        assertEquals("4 x 50 and 200 for the whole sequence", 400, game.score);
        assertEquals(View.VISIBLE, game.nextLevelButton.getVisibility());

        game.nextLevelButton.performClick();
        assertEquals(5, game.sequenceItems.size());
        // One right tap and then cell 3: 400 + 50 - 300 = 150.
        play(game, 1, true);
        assertEquals("a miss costs 300", 150, game.score);
        // attempts counts down from 3; a miss takes one.
        assertEquals(2, game.attempts);
        assertEquals(200, MemoriaJob.vibrated());
        assertEquals(1, MemoriaJob.sounds.size());
        // After a miss the cells show their numbers again.
        assertEquals("3", cell(game, 3).getText().toString());
        game.nextLevelButton.performClick();
        assertEquals("the missed level is played again", 5, game.sequenceItems.size());
        // The replayed five-cell level, done in full: 150 + 5 × 50 + 200 = 600.
        play(game, 5, false);
        assertEquals(600, game.score);
        game.nextLevelButton.performClick();
        // The six-cell level missed at once: 600 - 300 = 300, one attempt left.
        play(game, 0, true);
        game.nextLevelButton.performClick();
        // Two right taps and a miss: 300 + 100 - 300 = 100, leaving no attempts, which ends the
        // game.
        play(game, 2, true);
        assertEquals(0, game.attempts);
        assertEquals(100, game.score);
        // The result screen comes only after a delay, which 2600 ms covers.
        MemoriaJob.run(2600);
        assertEquals(View.VISIBLE, game.resultLayout.getVisibility());
        assertEquals("100", game.pointsLabel.getText().toString());
        // Two levels were completed and the third was failed twice, so level 3 is the one shown.
        assertEquals("3", game.levelLabel.getText().toString());
        assertEquals("100", MemoriaJob.record("mem_rec_secuencia"));
        assertEquals(game.getString(R.string.nuevo_record), game.recordTitleLabel.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        // Each submitted entry holds the leaderboard id at index 1 and the score, as a long, at
        // index 2.
        assertEquals(game.getString(R.string.leaderboard_remember_the_order), MemoriaJob.submitted().get(0)[1]);
        assertEquals(100L, MemoriaJob.submitted().get(0)[2]);

        // Three misses at once, signed out: the record stays and nothing is sent.
        W1.a_2.setSignedInAccount(null);
        // The start button begins a new game on the same screen, back at the first level with
        // three attempts.
        game.startButton.performClick();
        // The next-level button is pressed only between misses; after the third miss the game is
        // over.
        for (int k = 0; k < 3; k++) {
            play(game, 0, true);
            if (k < 2) {
                game.nextLevelButton.performClick();
            }
        }
        MemoriaJob.run(2600);
        // The new game scored 0, so the stored 100 stays and the title reads as the best score,
        // not a new one.
        assertEquals("100", MemoriaJob.record("mem_rec_secuencia"));
        assertEquals("100", game.recordScoreLabel.getText().toString());
        assertEquals(game.getString(R.string.max_puntuacion), game.recordTitleLabel.getText().toString());
        // Still one submission: the signed-out game sent nothing.
        assertEquals(1, MemoriaJob.submitted().size());
        game.onBackPressed();
        assertEquals("the full version shows no interstitial", 0, AdCounter.count);
        // The back press finishes the game's screen.
        assertTrue(game.isFinishing());
    }

    @Test
    public void missesAtZeroStayAtZeroNothingIsStoredAndSoundOffIsSilent() {
        PurchaseTest.buyFullVersion();
        // The setting is written before the game opens, because that is when it is read.
        MemoriaJob.soundOff();
        MemRecuerdaSecuenciaActivity game = MemoriaJob.open(MemRecuerdaSecuenciaActivity.class, 6);
        game.startButton.performClick();
        for (int k = 0; k < 3; k++) {
            play(game, 0, true);
            // A miss at 0 points leaves the score at 0; it never goes negative.
            assertEquals(0, game.score);
            if (k < 2) {
                game.nextLevelButton.performClick();
                // A missed level is replayed at the same size, so the first level stays at 4
                // cells.
                assertEquals("the missed level is played again", 4, game.sequenceItems.size());
            }
        }
        MemoriaJob.run(2600);
        assertEquals("0", game.pointsLabel.getText().toString());
        // No sequence was completed, so the longest run shown is 0.
        assertEquals("0", game.maxNumbersLabel.getText().toString());
        // A game that ends at 0 with no earlier record leaves no row for this game.
        assertEquals(null, MemoriaJob.record("mem_rec_secuencia"));
        // With sound off no media source is opened, not even for misses.
        assertEquals(0, MemoriaJob.sounds.size());
    }
}
