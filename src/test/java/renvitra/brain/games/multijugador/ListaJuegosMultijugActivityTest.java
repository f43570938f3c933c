/*
 * Tests the two-player list as reached from the launcher. openList walks splash, main menu and the
 * multiplayer button to the list. row and shows build the same text, one from the list's row views
 * and one from string resources, and the container tests reuse all three helpers. count and the
 * tests read and edit the puntMultij table of the Puntuaciones database directly, to check seeding
 * and to set stored results before the list reads them.
 */
package renvitra.brain.games.multijugador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.game.click.GameDatabaseHelper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import renvitra.brain.games.MainActivity;
import renvitra.brain.games.R;
import renvitra.brain.games.SplashActivity;

/** The two-player list, reached from the app's start signed in: its rows and the score recovery. */
@RunWith(RobolectricTestRunner.class)
public class ListaJuegosMultijugActivityTest {

    @After
    public void signOut() {
        W1.a_2.setSignedInAccount(null);
    }

    /** Launcher intent -> splash -> main menu signed in as this player -> two-player button. */
    static ActivityController<ListaJuegosMultijugActivity> openList(String player) {
        // Set before the launcher runs, so the main menu starts signed in as this player.
        W1.a_2.setSignedInAccount(player);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        renvitra.brain.games.LauncherTest.closeWhatSplashShows(splash);
        // Nine seconds of idle time let the splash's timed work run; the activity it then started
        // is the main menu read next.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.multiplayerButton).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // Fails early if the button leads anywhere other than the list.
        assertEquals(ListaJuegosMultijugActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ListaJuegosMultijugActivity> list =
                Robolectric.buildActivity(ListaJuegosMultijugActivity.class, next).setup();
        // Lets work the list posted while starting run before the controller is returned.
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** The row's name, then won, drawn and lost with their labels, as the list's row shows them (drawn only when shown). */
    static String row(ListaJuegosMultijugActivity list, int position) {
        ListView listView = list.findViewById(R.id.listjuegos);
        // A fresh row view from the adapter, so the text reflects what the adapter holds now.
        View row = listView.getAdapter().getView(position, null, listView);
        StringBuilder shown = new StringBuilder(((TextView) row.findViewById(R.id.nameJuego)).getText());
        // The ids run in the order shows() writes: won, drawn, lost, each as number then label;
        // hidden views are skipped, so a game without draws has no draw part.
        for (int id : new int[] {R.id.txtGanado, R.id.ganado, R.id.txtEmpatado, R.id.empatado, R.id.txtPerdido, R.id.perdido}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(' ').append(((TextView) row.findViewById(id)).getText());
            }
        }
        return shown.toString();
    }

    /** What row() gives for this game: its name, then won, drawn (null: hidden) and lost with their labels. */
    static String shows(Context c, int name, int won, Integer drawn, int lost) {
        // For example, name N with won 2, drawn 1 and lost 3 gives "N 2 <ganadas> 1 <empatadas> 3
        // <perdidas>"; drawn null leaves out the middle part.
        return c.getString(name) + " " + won + " " + c.getString(R.string.lay_ganadas)
                + (drawn == null ? "" : " " + drawn + " " + c.getString(R.string.lay_empatadas))
                + " " + lost + " " + c.getString(R.string.lay_perdidas);
    }

    private static int count(Context context, String sql) {
        // Opens its own connection; both the cursor and the database are closed before returning.
        SQLiteDatabase db = new GameDatabaseHelper(context, "Puntuaciones").getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // Reads the first column of the first row, so the query must return a row, as COUNT(*)
        // always does.
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        db.close();
        return n;
    }

    @Test
    public void firstRunSeedsTheTableOnceAndListsTheFourGamesFromIt() {
        ListaJuegosMultijugActivity list = openList("ana@example.com").get();
        // Eleven all-zero rows after the first opening, though the list shows only four games.
        assertEquals(11, count(list, "SELECT COUNT(*) FROM puntMultij WHERE ganados='0' AND empatados='0' AND perdidos='0'"));
        SQLiteDatabase db = new GameDatabaseHelper(list, "Puntuaciones").getWritableDatabase();
        // The counts are stored as text, hence the quoted values; obsevCuadrados is the game the
        // list shows at position 2.
        db.execSQL("UPDATE puntMultij SET ganados='2', empatados='1', perdidos='3' WHERE nom_juego='obsevCuadrados'");
        db.close();

        // Opening again must not insert rows: the count stays 11 and the edited values survive.
        ListaJuegosMultijugActivity again = openList("ana@example.com").get();
        assertEquals("seeded once", 11, count(again, "SELECT COUNT(*) FROM puntMultij"));
        ListView listView = again.findViewById(R.id.listjuegos);
        assertEquals(4, listView.getAdapter().getCount());
        // Each row is titled with its game, and only Cuatro esquinas has draws.
        assertEquals(shows(again, R.string.mat_calcu, 0, null, 0), row(again, 0));
        assertEquals(shows(again, R.string.mem_parejas, 0, null, 0), row(again, 1));
        assertEquals(shows(again, R.string.lay_titulo_obs_cuadrados, 2, 1, 3), row(again, 2));
        assertEquals(shows(again, R.string.ob_encNum, 0, null, 0), row(again, 3));
    }

    @Test
    public void recoverScoresTakesThePlayersLeaderboardScoresThatBeatTheStoredOnes() {
        ListaJuegosMultijugActivity list = openList("rec@example.com").get();
        SQLiteDatabase db = new GameDatabaseHelper(list, "Puntuaciones").getWritableDatabase();
        db.execSQL("UPDATE puntMultij SET ganados='5' WHERE nom_juego='obsevEncNum'");
        db.close();
        // What the player has on Play Games: 4 wins and 2 draws at four corners, less than stored at find the number.
        list.submitScore(list.getString(R.string.leaderboard_four_corners_multiplayer), 1400);
        list.submitScore(list.getString(R.string.leaderboard_find_the_number_multiplayer), 900);

        View panel = list.findViewById(R.id.sub_zona3);
        ListView listView = list.findViewById(R.id.listjuegos);
        // The first click opens the confirm panel and disables the list.
        list.findViewById(R.id.cambio_google).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(listView.isEnabled());
        // Answering no hides the panel and re-enables the list without recovering anything, so row
        // 2 keeps 0 0 0, its draws shown even at 0.
        list.findViewById(R.id.boton_block_no).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(listView.isEnabled());
        assertEquals(shows(list, R.string.lay_titulo_obs_cuadrados, 0, 0, 0), row(list, 2));

        list.findViewById(R.id.cambio_google).performClick();
        // Answering yes runs the recovery under a progress dialog; idling lets it finish.
        list.findViewById(R.id.boton_block_si).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        assertFalse("the progress dialog closes", progress.isShowing());
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(listView.isEnabled() && list.findViewById(R.id.cambio_google).isEnabled());
        // Four corners takes the recovered 4 wins and 2 draws over the stored zeros.
        assertEquals(shows(list, R.string.lay_titulo_obs_cuadrados, 4, 2, 0), row(list, 2));
        // Find the number keeps its 5 stored wins.
        assertEquals(shows(list, R.string.ob_encNum, 5, null, 0), row(list, 3));
    }
}
