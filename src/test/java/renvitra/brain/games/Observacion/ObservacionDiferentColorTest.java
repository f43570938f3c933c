/*
 * Robolectric tests for the game where the player finds the one tile of a different shade on a
 * grid that grows with each hit. odd() checks the board size and that exactly one tile has tag
 * "1", and returns it. The test starts the game from the Observacion list after two visits, so the
 * round's end shows an interstitial. It then checks the penalty for a wrong tile, the points for
 * ten hits, the result screen, the stored record and the leaderboard submission once signed in.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservacionDiferentColorTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    /** The one tile of the other shade (tag "1"), checking the board has that many tiles and one odd tile. */
    private static Button odd(ObservacionDiferentColorActivity a, int tiles) {
        // Every child of contenedor is a tile, so the child count is the board size.
        assertEquals(tiles, a.contenedor.getChildCount());
        Button odd = null;
        for (int i = 0; i < tiles; i++) {
            Button tile = (Button) a.contenedor.getChildAt(i);
            if (tile.getTag().equals("1")) {
                // A second tile with tag "1" fails the test.
                assertEquals(null, odd);
                odd = tile;
            } else {
                assertEquals("0", tile.getTag());
            }
        }
        assertNotNull(odd);
        return odd;
    }

    @Test
    public void boardsGrowWithEachHitAndTheScoreIsKept() {
        ObsGames.seedRecord("obs_dif_color", 50);
        ListaJuegosActivity list = ObsGames.list();
        ObsGames.leaveTwice(list, 4, ObservacionDiferentColorActivity.class, null);
        // After leaveTwice the sound is on again; this press turns it off for the round.
        list.findViewById(R.id.boton_sonido2).performClick();
        ObservacionDiferentColorActivity a = ObsGames.start(list, 4, ObservacionDiferentColorActivity.class);
        assertEquals(View.VISIBLE, a.btnstart.getVisibility());
        a.btnstart.performClick();

        // A tile of the common shade: -50, floored at 0, the same board.
        Button odd = odd(a, 9);
        // Taps child 0, or child 1 when child 0 is the odd tile, so the tap always hits the common
        // shade.
        shadowOf((Button) a.contenedor.getChildAt(odd == a.contenedor.getChildAt(0) ? 1 : 0)).checkedPerformClick();
        // 0 - 50 is floored at 0, while the label shows the -50 lost.
        assertEquals(0, a.score);
        assertEquals("-50", a.velocidad.getText().toString());
        // Board size after each hit; ten hits give 10 × 100 = 1000 points.
        int[] tiles = {9, 16, 25, 25, 30, 30, 36, 36, 42, 42};
        for (int level = 0; level < tiles.length; level++) {
            shadowOf(odd(a, tiles[level])).checkedPerformClick();
        }
        assertEquals(1000, a.score);
        assertEquals(a.getString(R.string.puntos) + 1000, a.textoPuntos.getText().toString());

        // 63 s lets the round's clock run out and the result screen appear.
        ObsGames.idle(63_000);
        // This is the third time the list's ad counter is raised, so the interstitial shows.
        ObsGames.closeInterstitial();
        assertEquals("1000", a.valorPuntos.getText().toString());
        assertEquals("10", a.valorAciertos.getText().toString());
        assertEquals("6 s", a.valorTiempoPorAcierto.getText().toString());
        assertEquals("1000", a.recordValue.getText().toString());
        // 1000 beats the seeded 50, so the new-record status shows.
        assertEquals(a.getString(R.string.nuevo_record), a.estadoRecord.getText().toString());
        assertEquals("1000", ObsGames.record("obs_dif_color"));
        assertEquals(Collections.emptyList(), ObsGames.submitted());
        // Sound was turned off, so the time-up sound is not opened.
        assertEquals("sound off: no time-up sound", Collections.emptyList(), ObsGames.sounds());

        // Signed in, no tile found: sent to the leaderboard, the record stays.
        W1.a_2.setSignedInAccount("player@example.com");
        a.btnstart.performClick();
        ObsGames.idle(63_000);
        // A score of 0 is still submitted when signed in.
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_different_color) + "=0"), ObsGames.submitted());
        assertEquals("1000", a.recordValue.getText().toString());
        // 0 does not beat 1000, so the status shows the best score instead of a new record.
        assertEquals(a.getString(R.string.max_puntuacion), a.estadoRecord.getText().toString());
        assertEquals("1000", ObsGames.record("obs_dif_color"));
    }
}
