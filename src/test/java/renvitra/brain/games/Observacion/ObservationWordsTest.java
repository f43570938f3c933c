/*
 * Plays the colour-words game at medium difficulty from the game list through Robolectric, with
 * sound turned off. Helpers resolve each button's tag as a string resource, so they can find the
 * button naming the word on show and one that does not. The test checks scoring, the doubled
 * penalty, the result screen and the stored record. A signed-in empty round is then submitted to
 * the medium leaderboard.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservationWordsTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    /** The colour buttons, checking that no colour is offered twice. */
    private static Button[] buttons(ObservationWordsActivity a, int count) {
        Button[] all = new Button[a.optionsContainer.getChildCount()];
        Set<Object> names = new HashSet<>();
        for (int i = 0; i < all.length; i++) {
            all[i] = (Button) a.optionsContainer.getChildAt(i);
            // A repeated tag fails here, so no colour is offered twice, and the count must be
            // exactly what the caller expects.
            assertTrue(names.add(all[i].getTag()));
        }
        assertEquals(count, all.length);
        return all;
    }

    /** The button naming the word on show (the word, not its ink). */
    private static Button right(ObservationWordsActivity a) {
        Button found = null;
        for (Button b : buttons(a, 6)) {
            // Each tag is the name of a string resource. Its text is compared with the displayed
            // word, not with the word's ink colour.
            int name = a.getResources().getIdentifier((String) b.getTag(), "string", a.getPackageName());
            if (a.getString(name).contentEquals(a.wordDisplay.getText())) {
                found = b;
            }
        }
        assertNotNull(found);
        return found;
    }

    private static Button wrong(ObservationWordsActivity a) {
        Button r = right(a);
        // Takes child 0 unless it is the right button, else child 1, so the result is always a
        // wrong colour.
        return (Button) a.optionsContainer.getChildAt(r == a.optionsContainer.getChildAt(0) ? 1 : 0);
    }

    @Test
    public void mediumRoundFromTheListStoresTheScoreAndSubmitsItWhenSignedIn() {
        ObsGames.seedRecord("obsv_word_medio", 50);
        ListaJuegosActivity list = ObsGames.list();
        ObsGames.leaveTwice(list, 3, ObservationWordsActivity.class, null);
        list.findViewById(R.id.boton_sonido2).performClick();
        ObservationWordsActivity a = ObsGames.start(list, 3, ObservationWordsActivity.class);
        assertEquals(View.VISIBLE, a.mediumButton.getVisibility());
        // Medium difficulty selects the obsv_word_medio record key and offers 6 colour buttons.
        shadowOf(a.mediumButton).checkedPerformClick();
        assertEquals("obsv_word_medio", a.scoreKey);
        a.primaryButton.performClick();

        shadowOf(right(a)).checkedPerformClick();
        assertEquals(100, a.score);
        assertEquals("100", a.scoreChangeLabel.getText().toString());
        // A wrong colour takes twice the points, floored at 0.
        shadowOf(wrong(a)).checkedPerformClick();
        assertEquals(0, a.score);
        // A wrong colour costs 200, twice the reward. Unlike the number game, the full "-200" is
        // shown even though the score only falls from 100 to 0.
        assertEquals("-200", a.scoreChangeLabel.getText().toString());
        for (int i = 0; i < 3; i++) {
            shadowOf(right(a)).checkedPerformClick();
        }
        assertEquals(300, a.score);
        assertEquals(a.getString(R.string.puntos) + 300, a.scoreLabel.getText().toString());

        ObsGames.idle(63_000);
        ObsGames.closeInterstitial();
        assertEquals("sound off: no time-up sound", Collections.emptyList(), ObsGames.sounds());
        assertEquals("300", a.pointsLabel.getText().toString());
        assertEquals("4", a.hitsLabel.getText().toString());
        // Four right answers count as hits, so the time per hit is 60 / 4 = "15 s".
        assertEquals("15 s", a.timePerHitLabel.getText().toString());
        assertEquals("300", a.scoreValue.getText().toString());
        assertEquals(a.getString(R.string.new_record), a.statusLabel.getText().toString());
        assertEquals("300", ObsGames.record("obsv_word_medio"));
        assertEquals(Collections.emptyList(), ObsGames.submitted());

        // Signed in, no answer: sent to the medium leaderboard, the record stays.
        W1.a_2.setSignedInAccount("player@example.com");
        a.primaryButton.performClick();
        ObsGames.idle(63_000);
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_color_words_medium) + "=0"), ObsGames.submitted());
        assertEquals("300", a.scoreValue.getText().toString());
        // The empty second round submits 0 and keeps the record of 300, so bst_score is shown
        // instead of new_record.
        assertEquals(a.getString(R.string.bst_score), a.statusLabel.getText().toString());
        assertEquals("300", ObsGames.record("obsv_word_medio"));
    }
}
