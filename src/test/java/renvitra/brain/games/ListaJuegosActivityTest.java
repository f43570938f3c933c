/*
 * Opens each category's game list from the categories screen and checks every row: its title,
 * description, icon and lock, and the game it starts. The LISTS table drives the loop with one
 * entry per category. The static flags are reset first so that the last row is locked, whatever
 * another test bought.
 */
package renvitra.brain.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import renvitra.brain.games.Logica.*;
import renvitra.brain.games.Matematicas.*;
import renvitra.brain.games.Memoria.*;
import renvitra.brain.games.Observacion.*;

/** The game list of each category, opened from the categories screen. */
@RunWith(RobolectricTestRunner.class)
public class ListaJuegosActivityTest {

    /** Category button, then the games its rows open; the last one is the full-version game. */
    private static final Object[][] LISTS = {
        {R.id.boton_clasificaciones, MathCalcu.class, MathBrainMachine.class, MathSigno.class,
            MathCambioExacto.class, MathNumRomanosActivity.class, MathAgilidadMentalActivity.class,
            MathCalculoMentalActivity.class, MathParejasActivity.class},
        {R.id.boton_logros, LogicCodigoSecretoActivity.class, LogicPanelOcultoActivity.class,
            LogicPuzzleActivity.class, LogicCeldasNumerosActivity.class, LogicPuzzleBinaryActivity.class,
            LogicPiramideActivity.class, LogicTrianguloActivity.class, LogicSudokuActivity.class},
        {R.id.boton_preferencias, MemJuegoParejasActivity.class, MemRecordarCuadradosActivity.class,
            MemMemoriaInmediataActivity.class, MemSimonActivity.class, MemCortoPlazoActivity.class,
            MemCajaActivity.class, MemRecuerdaSecuenciaActivity.class},
        {R.id.boton_mas_apps, ObservationCuadradosActivity.class, ObservationParejasActivity.class,
            ObservacionEncontrarNumerosActivity.class, ObservationWordsActivity.class,
            ObservacionDiferentColorActivity.class, ObservacionEncontrarCartaActivity.class,
            ObservacionCambioColorActivity.class, ObservacionRainActivity.class},
    };

    @Before
    public void freshProcess() {
        // As in a new process: the full version not yet read from the database.
        config.AppFlags.adsRemoved = false;
        config.AppFlags.scoresChecked = false;
    }

    @Test
    public void eachListShowsItsGamesAndOpensThemOrTheFullVersionDialog() {
        CategoriasJuegosActivity categories = CategoriasJuegosActivityTest.openCategories();
        for (Object[] games : LISTS) {
            // games[0] is the category button, and the remaining entries are the game classes in
            // row order.
            categories.findViewById((Integer) games[0]).performClick();
            ListaJuegosActivity list = Robolectric.buildActivity(ListaJuegosActivity.class,
                    shadowOf(categories).getNextStartedActivity()).setup().get();
            ListView listView = list.findViewById(R.id.list);
            ListAdapter adapter = listView.getAdapter();
            // Example: the mathematics entry holds the button plus 8 classes, so last is 9 - 2 = 7
            // and the list must have 8 rows. The memory entry gives last 6 and 7 rows.
            int last = games.length - 2;
            assertEquals(list.gameMode, last + 1, adapter.getCount());
            // The resource holds HTML, so it is turned into plain text before being compared with
            // the dialog's message.
            String fullVersion = Html.fromHtml(list.getString(R.string.info_enlaces_full)).toString();
            for (int i = 0; i <= last; i++) {
                // Passing no view to reuse makes the adapter build each row fresh.
                View row = adapter.getView(i, null, listView);
                String name = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
                // The adapter's item is the same title string the row shows.
                assertEquals(adapter.getItem(i), name);
                assertTrue(name, ((TextView) row.findViewById(R.id.tv_description)).getText().length() > 0);
                assertNotNull(name, ((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
                // The lock shows on the last row only, and the other rows keep it INVISIBLE rather
                // than GONE.
                assertEquals(name, i == last ? View.VISIBLE : View.INVISIBLE,
                        row.findViewById(R.id.iv_lock).getVisibility());

                // Position and id are both i, as the rows are clicked one by one.
                listView.performItemClick(row, i, i);
                Intent started = shadowOf(list).getNextStartedActivity();
                if (i == last) {
                    // The locked game starts nothing. The full-version dialog opens instead, and
                    // its positive button must close it once the looper has run.
                    assertNull(name, started);
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    assertEquals(fullVersion, shadowOf(dialog).getMessage().toString());
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    ShadowLooper.idleMainLooper();
                    assertFalse(dialog.isShowing());
                } else {
                    // i + 1 skips the button id at the head of the table entry.
                    assertEquals(name, ((Class<?>) games[i + 1]).getName(), started.getComponent().getClassName());
                }
            }
        }
    }
}
