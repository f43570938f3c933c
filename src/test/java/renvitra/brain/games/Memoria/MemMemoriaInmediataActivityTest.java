/*
 * Robolectric tests for the immediate memory game. A digit sequence is shown, hidden, and then
 * typed back on a keypad of eleven buttons. The helpers find keys by their text, wait out each
 * phase, type the sequence right or with a wrong first digit, and return the points a right answer
 * is expected to bring. The tests follow how sequences grow, how a wrong or timed-out answer ends
 * the game, the stored best score and leaderboard entry, the ad count, and the second-chance panel
 * offered for a score just below the record.
 */
package renvitra.brain.games.Memoria;

import renvitra.brain.games.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemMemoriaInmediataActivityTest {

    @Before
    public void setUp() {
        MemoriaJob.reset();
    }

    /** Presses the keypad button showing this text (btn1..btn11). */
    private static void press(MemMemoriaInmediataActivity game, String text) {
        for (int i = 1; i < 12; i++) {
            // The keypad ids are looked up by name, btn1 to btn11, so a key is found by the text
            // it shows.
            Button b = game.findViewById(game.getResources().getIdentifier("btn" + i, "id", game.getPackageName()));
            if (b.getText().toString().equals(text)) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + text);
    }

    /** Waits out the memorising phase and 1 s of the answer time, types the answer and checks it. */
    private static int answer(MemMemoriaInmediataActivity game, boolean right) {
        int length = game.resultado.size();
        // Sequences longer than 6 digits are shown for 3 s, shorter ones for 2 s.
        MemoriaJob.run(length > 6 ? 3000 : 2000);
        MemoriaJob.run(1000);
        for (Object digit : game.resultado) {
            press(game, (String) digit);
        }
        if (!right) {
            press(game, "Clear");
            // Clear wipes the typed digits, then the first digit plus one, mod 10, is typed, so
            // the answer is always wrong. For example, 7 becomes 8 and 9 becomes 0.
            press(game, String.valueOf((Integer.parseInt((String) game.resultado.get(0)) + 1) % 10));
        }
        // The bonus is read before validating because the result must match the points the answer
        // earns.
        int bonus = game.bonificacion;
        game.btnValidar.performClick();
        // The return value is the expected gain for a right answer: 100 plus the bonus.
        return 100 + bonus;
    }

    @Test
    public void sequencesGrowFromTheListAndAWrongAnswerEndsAndKeepsTheBest() {
        W1.a_2.setSignedInAccount("player@example.com");
        MemoriaJob.storeRecord("mem_inmediata", "50");
        MemMemoriaInmediataActivity game = MemoriaJob.open(MemMemoriaInmediataActivity.class, 2);
        assertEquals(View.VISIBLE, game.playBtn.getVisibility());
        game.playBtn.performClick();
        assertEquals(2, game.resultado.size());
        int score = answer(game, true);
        assertEquals(score, game.puntuacion);
        score += answer(game, true);
        assertEquals(score, game.puntuacion);
        // The sequence starts at 2 digits, so after two right rounds it has 3.
        assertEquals("a digit more every two rounds", 3, game.resultado.size());
        answer(game, false);
        assertEquals(200, MemoriaJob.vibrated());
        assertEquals(1, MemoriaJob.sounds.size());
        // 3.5 s after the wrong answer the results are shown.
        MemoriaJob.run(3500);
        assertEquals(String.valueOf(score), game.resultado_puntos.getText().toString());
        assertEquals("3", game.resultado_nivel.getText().toString());
        assertEquals("2", game.resultado_cifras.getText().toString());
        assertEquals(String.valueOf(score), MemoriaJob.record("mem_inmediata"));
        assertEquals(game.getString(R.string.nuevo_record), game.titulo_record.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        assertEquals(game.getString(R.string.leaderboard_immediate_memory), MemoriaJob.submitted().get(0)[1]);
        assertEquals((long) score, MemoriaJob.submitted().get(0)[2]);

        // The answer time runs out, signed out: the record stays and nothing is sent.
        W1.a_2.setSignedInAccount(null);
        game.playBtn.performClick();
        // 11 s is enough for the answer time to run out with nothing typed.
        MemoriaJob.run(11000);
        assertEquals(String.valueOf(score), MemoriaJob.record("mem_inmediata"));
        assertEquals(String.valueOf(score), game.puntuacion_record.getText().toString());
        assertEquals(1, MemoriaJob.submitted().size());
        // After two finished games the ad count reads 2.
        assertEquals(2, AdCounter.count);

        game.playBtn.performClick();
        MemoriaJob.run(11000);
        // The third game's end brings the interstitial, and the count starts again from 0.
        assertNotNull(MemoriaJob.interstitial());
        assertEquals(0, AdCounter.count);
        MemoriaJob.interstitial().dismiss();
        game.playBtn.performClick();
        assertEquals(2, game.resultado.size());
        game.onBackPressed();
        assertEquals(1, AdCounter.count);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aScoreJustBelowTheRecordOffersTheSecondChanceOnceBeforeSaving() {
        MemoriaJob.soundOff();
        MemMemoriaInmediataActivity game = MemoriaJob.open(MemMemoriaInmediataActivity.class, 2);
        game.playBtn.performClick();
        int score = answer(game, true);
        // Setting the record 10 above the first round's points puts the final score just below the
        // record.
        String record = String.valueOf(score + 10);
        MemoriaJob.storeRecord("mem_inmediata", record);
        answer(game, false);
        MemoriaJob.run(3500);
        assertEquals(View.VISIBLE, game.panelBonificado.getVisibility());
        assertEquals(game.getString(R.string.prueba_otra_vez), game.texto_otra_vez.getText().toString());
        // The results stay hidden while the second-chance panel is shown.
        assertEquals(View.INVISIBLE, game.resultadoPantalla.getVisibility());
        View watch = game.btnVerAnuncioBonificado;
        android.view.ViewGroup panel = (android.view.ViewGroup) watch.getParent();
        // The button right after the watch button in its panel turns the offer down.
        panel.getChildAt(panel.indexOfChild(watch) + 1).performClick(); // "No, thanks"
        MemoriaJob.run(1000);
        assertEquals(View.VISIBLE, game.resultadoPantalla.getVisibility());
        assertEquals(record, game.puntuacion_record.getText().toString());
        // After the offer is refused, the higher record is kept as it is.
        assertEquals(record, MemoriaJob.record("mem_inmediata"));
        assertEquals(0, MemoriaJob.sounds.size());
    }
}
