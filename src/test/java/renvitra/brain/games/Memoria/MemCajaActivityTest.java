/*
 * Robolectric tests for the box memory game. Pictures go into a box; once the animations finish,
 * every picture of the round is laid out on cardRRight, and the player taps those that went in.
 * The helpers collect the offered pictures and tap a right or wrong one by checking each tag
 * against shown_c_names. The tests check scoring per tap, the zero floor, how the flip speed
 * changes after perfect and missed rounds, result texts, the stored best score and leaderboard
 * entry, and the ad count across three games.
 */
package renvitra.brain.games.Memoria;

import renvitra.brain.games.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemCajaActivityTest {

    @Before
    public void setUp() {
        // Clears the shared state so records, sounds and ad counts from one test don't leak into
        // the next.
        MemoriaJob.reset();
    }

    /**
     * The pictures offered once the boxes have played (a run of the clock ends there: Robolectric
     * plays the animations through at once).
     */
    private static List<View> boxes(MemCajaActivity game) {
        List<View> boxes = new ArrayList<>();
        for (int i = 0; i < game.cardRRight.getChildCount(); i++) {
            boxes.add(game.cardRRight.getChildAt(i));
        }
        // Checks that the round offers exactly game.size pictures before any tapping.
        assertEquals("every picture of the round is offered", game.size, boxes.size());
        return boxes;
    }

    /** Taps a picture that went into the box (right) or one that did not. */
    private static void tap(MemCajaActivity game, List<View> boxes, boolean right) {
        for (View box : boxes) {
            // Only enabled pictures qualify, so a picture already tapped is never picked twice.
            if (box.isEnabled() && game.shown_c_names.contains(box.getTag().toString()) == right) {
                box.performClick();
                return;
            }
        }
        // Reached when every enabled picture is on the wrong side of the wanted answer.
        throw new AssertionError("no box");
    }

    @Test
    public void roundsFromTheListScoreHitsAndMissesAndKeepTheBest() {
        W1.a_2.setSignedInAccount("player@example.com");
        MemoriaJob.storeRecord("mem_caja_medio", "100");
        MemCajaActivity game = MemoriaJob.open(MemCajaActivity.class, 5);
        assertEquals(View.VISIBLE, game.start.getVisibility());
        assertEquals(View.VISIBLE, game.levelButtons.getVisibility());
        game.mediumButton.performClick();
        game.start.performClick();
        // 100 ms lets the box animations finish so that the pictures are offered.
        MemoriaJob.run(100);
        List<View> boxes = boxes(game);
        assertEquals("medium: 5 pictures, 2 stay in the box", 2, game.shown_c_names.size());
        tap(game, boxes, true);
        // A hit is worth 150 on medium.
        assertEquals(150, game.score);
        tap(game, boxes, false);
        // The miss takes 100, so the score goes from 150 to 50, and the phone vibrates for 200 ms.
        assertEquals(50, game.score);
        assertEquals(200, MemoriaJob.vibrated());
        assertEquals("a missed round slows down, capped at 1200 on medium", 1200, game.flipDuration);
        // 600 ms brings the next round.
        MemoriaJob.run(600);
        boxes = boxes(game);
        tap(game, boxes, true);
        tap(game, boxes, true);
        assertEquals(350, game.score);
        // Two more hits take the score from 50 to 350. The perfect round also takes 100 ms off the
        // flip time, lowering 1200 to 1100.
        assertEquals("a perfect round speeds the boxes up", 1100, game.flipDuration);

        // 130 s ends the game. With 1 error and 3 hits the error share is 1 of 4, so 25%.
        MemoriaJob.run(130000);
        assertEquals(View.VISIBLE, game.instrLayout.getVisibility());
        assertEquals("350", game.finalPointsText.getText().toString());
        assertEquals("1", game.finalErrorsText.getText().toString());
        assertEquals("3", game.finalRightsText.getText().toString());
        assertEquals("25%", game.finalErrorPercentText.getText().toString());
        assertEquals("350", MemoriaJob.record("mem_caja_medio"));
        assertEquals(game.getString(R.string.nuevo_record), game.recordTitleText.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        // Each submitted entry holds the leaderboard id at index 1 and the score, as a long, at
        // index 2.
        assertEquals(game.getString(R.string.leaderboard_whats_inside_medium), MemoriaJob.submitted().get(0)[1]);
        assertEquals(350L, MemoriaJob.submitted().get(0)[2]);
        assertEquals(1, MemoriaJob.sounds.size());

        // Nothing tapped, signed out: the record stays and nothing is sent.
        W1.a_2.setSignedInAccount(null);
        game.start.performClick();
        MemoriaJob.run(130000);
        assertEquals("350", MemoriaJob.record("mem_caja_medio"));
        assertEquals("350", game.recordScoreText.getText().toString());
        assertEquals(game.getString(R.string.max_puntuacion), game.recordTitleText.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        // After two finished games the ad count reads 2.
        assertEquals(2, AdCounter.count);

        game.start.performClick();
        MemoriaJob.run(130000);
        // The third game's end brings the interstitial, and the count starts again from 0.
        assertNotNull(MemoriaJob.interstitial());
        assertEquals(0, AdCounter.count);
        MemoriaJob.interstitial().dismiss();
        game.start.performClick();
        // After the interstitial is dismissed, Start still opens a new round.
        assertEquals(View.VISIBLE, game.cardRLeft.getVisibility());
        game.onBackPressed();
        assertEquals(1, AdCounter.count);
        assertTrue(game.isFinishing());
    }

    @Test
    public void missesFloorAtZeroExtraTapsAreIgnoredAndSoundOffIsSilent() {
        MemoriaJob.soundOff();
        MemCajaActivity game = MemoriaJob.open(MemCajaActivity.class, 5);
        game.start.performClick();
        MemoriaJob.run(100);
        List<View> boxes = boxes(game);
        assertEquals("easy: 4 pictures, 2 stay in the box", 2, game.shown_c_names.size());
        // Both misses come at a score of 0, so the score cannot drop below it.
        tap(game, boxes, false);
        tap(game, boxes, false);
        // Easy keeps 2 pictures in the box, so this third tap comes after the round's two taps are
        // used and counts for nothing.
        tap(game, boxes, true);
        assertEquals("only 2 taps count on easy", 2, game.errors);
        assertEquals(0, game.rights);
        assertEquals(0, game.score);
        MemoriaJob.run(130000);
        assertEquals("0", game.finalPointsText.getText().toString());
        // 2 errors out of 2 taps gives 100%.
        assertEquals("100%", game.finalErrorPercentText.getText().toString());
        assertEquals("a first 0 is not stored", null, MemoriaJob.record("mem_caja_facil"));
        assertEquals(0, MemoriaJob.sounds.size());
    }

    @Test
    public void perfectHardRoundsPastTheFastestMoveKeepTheGameGoing() {
        MemCajaActivity game = MemoriaJob.open(MemCajaActivity.class, 5);
        game.hardButton.performClick();
        game.start.performClick();
        MemoriaJob.run(100);
        // Hard starts at 1000 ms and each perfect round takes 100 off: the 11th would go below 0.
        for (int round = 0; round < 11; round++) {
            List<View> boxes = boxes(game);
            for (int k = 0; k < 3; k++) {
                // Hard keeps 3 pictures in the box, so three hits clear a round.
                tap(game, boxes, true);
            }
            MemoriaJob.run(600);
        }
        assertEquals("33 hits", 33 * 150, game.score);
        assertEquals("the moves stop at 0 ms", 0, game.flipDuration);
        // Even at a flip time of 0, a full round is still offered.
        boxes(game);
    }
}
