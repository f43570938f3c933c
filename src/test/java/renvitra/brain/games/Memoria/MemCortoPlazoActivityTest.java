/*
 * Robolectric tests for the short-term memory card game. Nine cards are shown to memorise, then
 * single cards are asked one at a time, and the player answers Yes if the card was among the nine.
 * The helper decides the right button by looking the shown card up in cardNames. The tests trace
 * scores for right and wrong answers, the new board after six answers, end-of-game texts, the
 * stored best score and leaderboard entry, the ad count, and the zero floor with sound off.
 */
package renvitra.brain.games.Memoria;

import renvitra.brain.games.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemCortoPlazoActivityTest {

    @Before
    public void setUp() {
        MemoriaJob.reset();
    }

    /** Answers the shown card: yes when it was among the nine memorised, unless wrong. */
    private static void answer(MemCortoPlazoActivity game, boolean right) {
        // shownCards is indexed by currentIndex, so the helper always judges the card currently
        // asked.
        boolean seen = game.cardNames.contains(game.shownCards.get(game.currentIndex));
        (seen == right ? game.yesButton : game.noButton).performClick();
    }

    @Test
    public void cardsFromTheListAreAnsweredAndTheBestIsKept() throws Exception {
        W1.a_2.setSignedInAccount("player@example.com");
        MemoriaJob.storeRecord("mem_corto_plazo", "300");
        MemCortoPlazoActivity game = MemoriaJob.open(MemCortoPlazoActivity.class, 4);
        assertEquals(View.VISIBLE, game.playButton.getVisibility());
        game.playButton.performClick();
        assertEquals(9, game.cardGrid.getChildCount());
        // 6 s ends the memorising phase, after which Yes and No appear.
        MemoriaJob.run(6000);
        assertEquals(View.VISIBLE, game.yesButton.getVisibility());
        assertTrue("cards not memorised can be asked, so No can be right",
                game.getAssets().list("img_mem").length >= 2 * game.cardNames.size());
        answer(game, true);
        // A right answer is worth 200.
        assertEquals(200, game.score);
        answer(game, false);
        // The wrong answer takes 100, so 200 becomes 100, shown as "-100".
        assertEquals(100, game.score);
        assertEquals("-100", game.feedbackView.getText().toString());
        assertEquals(200, MemoriaJob.vibrated());
        for (int i = 0; i < 4; i++) {
            answer(game, true);
        }
        // Four more right answers add 4 x 200, taking 100 to 900. Each of the six answers played
        // one sound.
        assertEquals(900, game.score);
        assertEquals(6, MemoriaJob.sounds.size());
        assertEquals("six answers bring a new board", 9, game.cardGrid.getChildCount());
        // 56 s ends the game. 5 right of 6 answers is 83.3%, shown as "83%".
        MemoriaJob.run(56000);
        assertEquals(View.VISIBLE, game.resultLayout.getVisibility());
        assertEquals("900", game.finalScoreText.getText().toString());
        assertEquals("5", game.finalCorrectText.getText().toString());
        assertEquals("1", game.finalWrongText.getText().toString());
        assertEquals("83%", game.finalCorrectPercentText.getText().toString());
        assertEquals("900", MemoriaJob.record("mem_corto_plazo"));
        assertEquals(game.getString(R.string.nuevo_record), game.recordTitleView.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        assertEquals(game.getString(R.string.leaderboard_short_term_memory), MemoriaJob.submitted().get(0)[1]);
        assertEquals(900L, MemoriaJob.submitted().get(0)[2]);

        // Nothing answered, signed out: the record stays and nothing is sent.
        W1.a_2.setSignedInAccount(null);
        game.playButton.performClick();
        MemoriaJob.run(62000);
        assertEquals("900", MemoriaJob.record("mem_corto_plazo"));
        assertEquals("900", game.recordScoreView.getText().toString());
        assertEquals(game.getString(R.string.max_puntuacion), game.recordTitleView.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        // After two finished games the ad count reads 2.
        assertEquals(2, AdCounter.count);

        game.playButton.performClick();
        MemoriaJob.run(62000);
        // The third game's end brings the interstitial, and the count starts again from 0.
        assertNotNull(MemoriaJob.interstitial());
        assertEquals(0, AdCounter.count);
        MemoriaJob.interstitial().dismiss();
        game.playButton.performClick();
        assertEquals(9, game.cardGrid.getChildCount());
        game.onBackPressed();
        assertEquals(1, AdCounter.count);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aWrongAnswerAtZeroStaysAtZeroAndSoundOffIsSilent() {
        MemoriaJob.soundOff();
        MemCortoPlazoActivity game = MemoriaJob.open(MemCortoPlazoActivity.class, 4);
        game.playButton.performClick();
        MemoriaJob.run(6000);
        answer(game, false);
        assertEquals(0, game.score);
        // At 0 the wrong answer takes nothing, and the feedback shows "0" rather than a negative
        // amount.
        assertEquals("0", game.feedbackView.getText().toString());
        assertEquals(1, game.wrongCount);
        assertEquals(200, MemoriaJob.vibrated());
        assertEquals(0, MemoriaJob.sounds.size());
    }
}
