/*
 * Helpers shared by the Memoria game tests. reset() puts the app's static state back and hooks
 * ShadowMediaPlayer so every opened sound lands in sounds. open() walks from the launcher through
 * splash, menu and categories to one row of the Memoria list, using next() to build each screen
 * from the intent the previous one started. run() moves the main looper's clock, so every timer in
 * the games only fires when a test calls it. record() and storeRecord() read and seed the
 * Puntuaciones table. submitted() and interstitial() read what has been sent to leaderboards and
 * whether an interstitial is showing.
 */
package renvitra.brain.games.Memoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.game.click.AdManager;
import app.game.click.GameDatabaseHelper;
import com.google.android.gms.internal.play_billing.AdCounter;
import config.AppFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import renvitra.brain.games.CategoriasJuegosActivity;
import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.MainActivity;
import renvitra.brain.games.R;
import renvitra.brain.games.SplashActivity;

/** Steps the Memoria job tests share: open a game from the app's start, run timers, read records. */
final class MemoriaJob {
    private MemoriaJob() {
    }

    /** Process-wide state the app keeps in statics, back to a fresh start. */
    static void reset() {
        AdCounter.count = 0;
        AdCounter.interstitialRequested = false;
        AdManager.interstitialAd = null;
        AppFlags.adsRemoved = false;
        AppFlags.scoresChecked = false;
        k2.a_2.sent.clear();
        W1.a_2.setSignedInAccount(null);
        sounds.clear();
        // Each data source opened is logged, and each sound is given a 50 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
    }

    /** Every sound the app has opened since reset(). */
    static final List<Object> sounds = new ArrayList<>();

    /** Sound off in the settings, as the sound toggle stores it (read when a game opens). */
    static void soundOff() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("Sonido", false).commit();
    }

    /** Length of the last vibration, 0 when none. */
    static long vibrated() {
        // The shadow vibrator keeps the duration of its last vibrate call.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds();
    }

    /** Launcher -> splash -> main menu -> play -> Memoria -> the game's row of the list. */
    static <T extends Activity> T open(Class<T> game, int row) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        renvitra.brain.games.LauncherTest.closeWhatSplashShows(splash);
        // The splash screen moves on to the main menu on a timer; 9000 ms runs it out.
        run(9000);
        Activity menu = next(splash, MainActivity.class);
        menu.findViewById(R.id.playButton).performClick();
        Activity categories = next(menu, CategoriasJuegosActivity.class);
        // This button opens the game list, which the next check confirms is in Memoria mode.
        categories.findViewById(R.id.boton_preferencias).performClick();
        ListaJuegosActivity list = next(categories, ListaJuegosActivity.class);
        assertEquals("Memoria", list.gameMode);
        ListView rows = list.findViewById(R.id.list);
        // The click passes no row view; the row index is used as both position and id.
        rows.performItemClick(null, row, row);
        return next(list, game);
    }

    /** The screen `from` started, built with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call to next reads the
        // next screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume, so its views are ready
        // for clicks.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Runs every main-looper task due within ms of virtual time; the games' countdowns and delays
     * only progress through this.
     */
    static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** max_punt of the game's row in Puntuaciones, or null. */
    static String record(String nomJuego) {
        SQLiteDatabase db = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), "Puntuaciones")
                .getReadableDatabase();
        Cursor c = db.rawQuery("SELECT max_punt FROM puntuaciones WHERE nom_juego=?", new String[] {nomJuego});
        // Only the first matching row is read; no row gives null.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    /** A record kept from an earlier game. */
    static void storeRecord(String nomJuego, String value) {
        SQLiteDatabase db = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), "Puntuaciones")
                .getWritableDatabase();
        // Inserts without checking for an existing row, so seeding a game twice leaves two rows,
        // and record() reads only the first.
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida) VALUES (?,?,'false')",
                new Object[] {nomJuego, value});
        db.close();
    }

    /** The scores sent to Play Games: {6637, leaderboard id, score} entries. */
    static List<Object[]> submitted() {
        List<Object[]> scores = new ArrayList<>();
        for (Object[] call : k2.a_2.sent) {
            // Only calls whose first element is 6637 are kept; unlike the Observacion helper, this
            // never clears the log.
            if (call[0].equals(6637)) {
                scores.add(call);
            }
        }
        return scores;
    }

    /** The interstitial stand-in's full-screen placeholder (a plain view), when it is showing. */
    static Dialog interstitial() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ViewGroup content = d.getWindow().getDecorView().findViewById(android.R.id.content);
            // The interstitial's content is a view of class View exactly; getClass() equality
            // excludes layouts and other subclasses.
            if (d.isShowing() && content.getChildAt(0).getClass() == View.class) {
                return d;
            }
        }
        return null;
    }
}
