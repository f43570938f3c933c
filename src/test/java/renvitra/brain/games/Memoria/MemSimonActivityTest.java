/*
 * Robolectric tests for the Simon-style game, which plays back a growing sequence of cells for the
 * player to repeat. repeat() waits out the playback and then presses the cells held in
 * game.sequence, missing the last one on purpose when asked. One test follows a medium game from
 * the list through two rounds to a miss, then checks the stored record, the leaderboard and the
 * interstitial on every third game end. The other checks that a score close to the record offers a
 * second chance before anything is saved. Sounds are counted through the media sources MemoriaJob
 * logs.
 */
package renvitra.brain.games.Memoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MemSimonActivityTest {

    @Before
    public void setUp() {
        MemoriaJob.reset();
    }

    /** Waits for the playback, then repeats the sequence the game holds; wrong=true misses its last cell. */
    private static void repeat(MemSimonActivity game, boolean wrong) {
        // Playback time grows by 600 ms per step; with one step in the sequence this waits 500 +
        // 1200 + 300 = 2000 ms.
        MemoriaJob.run(500 + 600L * (game.sequence.size() + 1) + 300);
        // Cell 11 is enabled only once playback is over, so a wait that is too short fails here
        // rather than through ignored presses.
        assertTrue("the board is open for input", game.findViewById(11).isEnabled());
        int n = game.sequence.size();
        for (int i = 0; i < n; i++) {
            String id = game.sequence.get(i);
            if (wrong && i == n - 1) {
                // Swaps between cells 11 and 12, so the last press is always a cell other than the
                // one expected.
                id = id.equals("11") ? "12" : "11";
            }
            game.findViewById(Integer.parseInt(id)).performClick();
        }
    }

    @Test
    public void roundsFromTheListGrowTheSequenceAndAWrongCellEndsAndKeepsTheBest() {
        W1.a_2.setSignedInAccount("player@example.com");
        // A medium record of 1 is stored, so the score of 2 reached below replaces it.
        MemoriaJob.storeRecord("mem_simon_medio", "1");
        MemSimonActivity game = MemoriaJob.open(MemSimonActivity.class, 3);
        assertEquals(View.VISIBLE, game.playButton.getVisibility());
        assertEquals(View.VISIBLE, game.mediumButton.getVisibility());
        game.mediumButton.performClick();
        game.playButton.performClick();
        // The medium button was pressed before play, so the board has 6 cells.
        assertEquals("3x2 cells on medium", 6, game.boardLayout.getChildCount());
        repeat(game, false);
        assertEquals(1, game.score);
        repeat(game, false);
        assertEquals(2, game.score);
        assertEquals(2, game.sequence.size());
        // 1 + 2 notes played back, and 1 + 2 cells pressed.
        assertEquals("a note per step played and per cell pressed", 6, MemoriaJob.sounds.size());
        repeat(game, true);
        assertEquals(200, MemoriaJob.vibrated());
        // The third round plays 3 notes, then 2 right presses and 1 wrong one each open a sound.
        assertEquals(6 + 3 + 2 + 1, MemoriaJob.sounds.size());
        MemoriaJob.run(2000);
        assertEquals(View.VISIBLE, game.resultLayout.getVisibility());
        // Two rounds were repeated in full, so the final score is 2.
        assertEquals("2", game.textFinalScoreValue.getText().toString());
        assertEquals("2", MemoriaJob.record("mem_simon_medio"));
        // 2 beats the stored 1, so the record label is shown.
        assertEquals(game.getString(R.string.text_record_tablet), game.textRecordLabel.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        assertEquals(game.getString(R.string.leaderboard_simon_says_medium), MemoriaJob.submitted().get(0)[1]);
        assertEquals(2L, MemoriaJob.submitted().get(0)[2]);

        // A wrong first cell, signed out: the record stays and nothing is sent.
        W1.a_2.setSignedInAccount(null);
        game.playButton.performClick();
        // The new game holds one step, so the only press is the wrong one and the score is 0.
        repeat(game, true);
        MemoriaJob.run(2000);
        assertEquals("2", MemoriaJob.record("mem_simon_medio"));
        assertEquals("2", game.textRecordValue.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        // Each game end adds 1 to the interstitial counter; this is the second.
        assertEquals(2, AdCounter.count);

        game.playButton.performClick();
        repeat(game, true);
        MemoriaJob.run(2000);
        // The third game end shows the interstitial and sets the counter back to 0.
        assertNotNull(MemoriaJob.interstitial());
        assertEquals(0, AdCounter.count);
        MemoriaJob.interstitial().dismiss();
        game.playButton.performClick();
        // After the interstitial is closed, a new game still builds the 6-cell medium board.
        assertEquals(6, game.boardLayout.getChildCount());
        game.onBackPressed();
        // Leaving the screen adds 1 to the counter again.
        assertEquals(1, AdCounter.count);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aScoreNearTheRecordOffersTheSecondChanceOnceAndSoundOffIsSilent() {
        MemoriaJob.soundOff();
        // No difficulty button is pressed, so the game counts for the easy record.
        MemoriaJob.storeRecord("mem_simon_facil", "1");
        MemSimonActivity game = MemoriaJob.open(MemSimonActivity.class, 3);
        game.playButton.performClick();
        repeat(game, false);
        // One round done, then a miss: the final score is 1.
        repeat(game, true);
        MemoriaJob.run(2000);
        assertEquals("1 of a record of 1 is within 75 %", View.VISIBLE, game.adLayout.getVisibility());
        assertEquals(View.INVISIBLE, game.playButton.getVisibility());
        assertEquals(game.getString(R.string.prueba_otra_vez), game.textSubtitle.getText().toString());
        assertEquals("nothing saved yet", "", game.textRecordValue.getText().toString());
        // The last child of the ad layout is the refusal; choosing it saves the score and shows
        // the play button again.
        game.adLayout.getChildAt(game.adLayout.getChildCount() - 1).performClick(); // "No, thanks"
        // Saving and showing the play button come after a delay of up to 1000 ms.
        MemoriaJob.run(1000);
        assertEquals(View.VISIBLE, game.playButton.getVisibility());
        assertEquals("1", game.textRecordValue.getText().toString());
        // The score of 1 is stored only after the offer is refused, as the empty value before it
        // shows.
        assertEquals("1", MemoriaJob.record("mem_simon_facil"));
        assertEquals(0, MemoriaJob.sounds.size());
    }
}
