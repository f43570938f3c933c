/*
 * Robolectric tests for the remember-the-squares game. Some squares are shown marked; once they
 * hide, the player taps them from memory. The helper finds the first enabled square whose tag is
 * or isn't "marcada". The tests trace points per square, the time bonus for the last square,
 * growth of the board from one level to the next, how a wrong square locks the board and ends the
 * game, the result texts, the stored best score and leaderboard entry, the ad count, and that a
 * zero first score is not stored.
 */
package renvitra.brain.games.Memoria;

import renvitra.brain.games.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemRecordarCuadradosActivityTest {

    @Before
    public void setUp() {
        MemoriaJob.reset();
    }

    private static ImageView cell(MemRecordarCuadradosActivity game, boolean marked) {
        for (ImageView p : game.cuadros) {
            // Squares are disabled once tapped or locked, so only ones still open are picked.
            if ("marcada".equals(p.getTag()) == marked && p.isEnabled()) {
                return p;
            }
        }
        throw new AssertionError("no cell");
    }

    @Test
    public void levelsFromTheListEndOnAWrongSquareAndKeepTheBest() {
        W1.a_2.setSignedInAccount("player@example.com");
        MemoriaJob.storeRecord("mem_rec_cuadrados", "60");
        MemRecordarCuadradosActivity game = MemoriaJob.open(MemRecordarCuadradosActivity.class, 1);
        assertEquals(View.VISIBLE, game.start.getVisibility());
        game.start.performClick();
        assertEquals(9, game.cuadros.size());
        assertFalse("locked while the squares show", game.cuadros.get(0).isEnabled());
        // 3 s lets the marked squares show and hide so that the board can be tapped.
        MemoriaJob.run(3000);
        cell(game, true).performClick();
        cell(game, true).performClick();
        // Two marked squares give 50.
        assertEquals(50, game.score);
        // The bonus is read before the last square because that tap adds it.
        int bonus = game.bonificacion;
        assertTrue(bonus > 0);
        cell(game, true).performClick();
        assertEquals("the last square adds the time bonus", 50 + bonus, game.score);
        assertEquals(View.VISIBLE, game.boton_sig.getVisibility());
        assertEquals(3, MemoriaJob.sounds.size());
        int level1 = game.score;

        game.boton_sig.performClick();
        // Level 2 has 12 squares, up from 9.
        assertEquals(12, game.cuadros.size());
        MemoriaJob.run(3000);
        cell(game, true).performClick();
        ImageView wrong = cell(game, false);
        wrong.performClick();
        // The wrong square is tagged "error" and vibrates for 200 ms. It plays the fifth sound,
        // after the three from level 1 and the one from the right square just before.
        assertEquals("error", wrong.getTag());
        assertEquals(200, MemoriaJob.vibrated());
        assertEquals(5, MemoriaJob.sounds.size());
        MemoriaJob.run(3500);
        assertEquals(View.VISIBLE, game.panelResultados.getVisibility());
        assertTrue("play again shows", game.start.isShown() && game.boton_clasificacion.isShown());
        // The final score is level 1's total plus 25 for the single right square on level 2.
        int score = level1 + 25;
        assertEquals(String.valueOf(score), game.resultado_puntos.getText().toString());
        assertEquals("2", game.resultado_nivel.getText().toString());
        assertEquals("3", game.resultado_cuadrados.getText().toString());
        assertEquals(String.valueOf(score), MemoriaJob.record("mem_rec_cuadrados"));
        assertEquals(game.getString(R.string.nuevo_record), game.titulo_record.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        assertEquals(game.getString(R.string.leaderboard_remember_square), MemoriaJob.submitted().get(0)[1]);
        assertEquals((long) score, MemoriaJob.submitted().get(0)[2]);

        // Time runs out with nothing tapped, signed out: the record stays and nothing is sent.
        W1.a_2.setSignedInAccount(null);
        game.start.performClick();
        // 11 s lets the time run out with nothing tapped.
        MemoriaJob.run(11000);
        assertEquals(String.valueOf(score), MemoriaJob.record("mem_rec_cuadrados"));
        assertEquals(String.valueOf(score), game.puntuacion_record.getText().toString());
        assertEquals(game.getString(R.string.max_puntuacion), game.titulo_record.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        // After two finished games the ad count reads 2.
        assertEquals(2, AdCounter.count);

        game.start.performClick();
        MemoriaJob.run(11000);
        // The third game's end brings the interstitial, and the count starts again from 0.
        assertNotNull(MemoriaJob.interstitial());
        assertEquals(0, AdCounter.count);
        MemoriaJob.interstitial().dismiss();
        game.start.performClick();
        assertEquals(9, game.cuadros.size());
        game.onBackPressed();
        assertEquals(1, AdCounter.count);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aWrongFirstSquareEndsWithNothingStoredAndSoundOffIsSilent() {
        MemoriaJob.soundOff();
        MemRecordarCuadradosActivity game = MemoriaJob.open(MemRecordarCuadradosActivity.class, 1);
        game.start.performClick();
        MemoriaJob.run(3000);
        cell(game, false).performClick();
        assertFalse("the board locks", game.cuadros.get(0).isEnabled());
        assertEquals(200, MemoriaJob.vibrated());
        MemoriaJob.run(3500);
        assertEquals("0", game.resultado_puntos.getText().toString());
        assertEquals("0", game.resultado_cuadrados.getText().toString());
        // A wrong first tap leaves no squares and no time recorded, so every result reads 0.
        assertEquals("0 s", game.resultado_tiempo.getText().toString());
        assertEquals("a first 0 is not stored", null, MemoriaJob.record("mem_rec_cuadrados"));
        assertEquals(0, MemoriaJob.sounds.size());
    }
}
