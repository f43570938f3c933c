/*
 * Plays the pairs game from the game list through Robolectric, with sound turned off. Each card's
 * bird name comes from imagenesRecortadas. A helper turns over every remaining pair and reads the
 * time bonus shown before the last one. The test plays three levels: a miss, then a cleared board,
 * then a perfect board with its bonus, and finally a level left to run out of time. It then checks
 * the result labels, the stored record and a signed-in submission of an empty round.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservationParejasTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    private static String bird(ObservationParejasActivity a, int card) {
        return a.imagenesRecortadas.get(card);
    }

    /** Taps the card the way a finger does: only a shown, enabled, clickable card reacts. */
    private static void tap(ObservationParejasActivity a, int card) {
        // checkedPerformClick only reacts on a card that is shown, enabled and clickable, so a
        // matched or locked card fails the test rather than being skipped.
        shadowOf(a.cardViews.get(card)).checkedPerformClick();
    }

    /** Turns over every pair, each as its two cards; returns the time bonus on show before the last one. */
    private static int clearBoard(ObservationParejasActivity a) {
        int bonus = 0;
        for (int first = 0; first < 12; first++) {
            // Matched cards are no longer clickable, so they are skipped.
            if (!a.cardViews.get(first).isClickable()) {
                continue;
            }
            int second = first + 1;
            // The partner of an unmatched card always lies after it, since an earlier partner
            // would already have matched this card, so the search never runs past the list.
            while (!bird(a, second).equals(bird(a, first))) {
                second++;
            }
            ObsGames.idle(500);
            String shown = a.tv_textopuntaje.getText().toString();
            // The bonus is the last space-separated word of the score label, read after 500 ms of
            // idling. The value read before the final pair is the one returned.
            bonus = Integer.parseInt(shown.substring(shown.lastIndexOf(' ') + 1));
            tap(a, first);
            tap(a, second);
        }
        return bonus;
    }

    @Test
    public void levelsFromTheListKeepTheScoreAndSubmitItWhenSignedIn() {
        ObsGames.seedRecord("obsv_parejas", 100);
        ListaJuegosActivity list = ObsGames.list();
        ObsGames.leaveTwice(list, 1, ObservationParejasActivity.class, null);
        list.findViewById(R.id.boton_sonido2).performClick();
        ObservationParejasActivity a = ObsGames.start(list, 1, ObservationParejasActivity.class);
        assertFalse(a.sonido);
        a.btn_iniciar.performClick();
        // Six birds, two cards each, face up and locked for two seconds.
        assertEquals(12, a.cardViews.size());
        assertEquals(6, new java.util.HashSet<>(a.imagenesRecortadas).size());
        // Cards stay disabled for the first 2000 ms after start.
        assertFalse(a.cardViews.get(0).isEnabled());
        ObsGames.idle(2000);
        assertTrue(a.cardViews.get(0).isEnabled());

        // Two different birds: -25 floored at 0, both turned back, no perfect round any more.
        int other = 1;
        while (bird(a, other).equals(bird(a, 0))) {
            other++;
        }
        tap(a, 0);
        tap(a, other);
        assertEquals(0, a.score);
        assertEquals(1, a.missCount);
        // A mismatch turns both cards back, so card 0 becomes clickable again. It costs 25 floored
        // at 0 and counts one miss.
        assertTrue(a.cardViews.get(0).isClickable());

        int bonus = clearBoard(a);
        assertTrue(bonus > 0);
        // Six pairs at 50 each plus the time bonus give this level's score.
        int score = 6 * 50 + bonus;
        assertEquals(score, a.score);
        assertEquals(View.VISIBLE, a.btn_siguiente_nivel.getVisibility());

        // Level 2: a second less, and a clean board earns the perfect bonus.
        a.btn_siguiente_nivel.performClick();
        assertEquals(2, a.nivel);
        ObsGames.idle(1900);
        bonus = clearBoard(a);
        // Level 2 has no miss, so the perfect bonus of 200 is added and perfectCount becomes 1.
        score += 6 * 50 + bonus + 200;
        assertEquals(score, a.score);
        assertEquals(1, a.perfectCount);

        // Level 3 runs out of time.
        a.btn_siguiente_nivel.performClick();
        // Preview, play time and 3000 ms more run out level 3 with no pair taken.
        ObsGames.idle(1800 + 18_000 + 3000);
        ObsGames.closeInterstitial();
        assertEquals(String.valueOf(score), a.lbl_puntos.getText().toString());
        // The percentage is 12 pairs found over 13 attempts, counting the one miss: 1200 / 13
        // rounds to 92%.
        assertEquals(Math.round(1200f / 13) + "%", a.lbl_porcentaje.getText().toString());
        assertEquals("1", a.lbl_bonus.getText().toString());
        assertEquals("3", a.lbl_nivel.getText().toString());
        assertEquals(a.getString(R.string.nuevo_record), a.recordLabel.getText().toString());
        assertEquals(String.valueOf(score), a.recordValue.getText().toString());
        assertEquals(String.valueOf(score), ObsGames.record("obsv_parejas"));
        assertEquals(Collections.emptyList(), ObsGames.submitted());
        assertEquals("sound off: no time-up sound", Collections.emptyList(), ObsGames.sounds());

        // Signed in, a round without a pair: sent to the leaderboard, the record stays.
        W1.a_2.setSignedInAccount("player@example.com");
        a.btn_iniciar.performClick();
        // An untouched round submits 0 to the leaderboard, and the stored record keeps the higher
        // score.
        ObsGames.idle(2000 + 20_000 + 3000);
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_visual_agility) + "=0"), ObsGames.submitted());
        assertEquals(String.valueOf(score), a.recordValue.getText().toString());
        assertEquals(String.valueOf(score), ObsGames.record("obsv_parejas"));
    }
}
