/*
 * Tests the main menu's purchase dialog and what the full version changes, each test starting the
 * app from its launcher intent through the splash screen. It covers the offline toast, an unpaid
 * purchase that unlocks nothing, a paid purchase that is acknowledged and restarts the menu, and
 * the gated games and missing ads that come with the full version. Helpers walk the screens by
 * taking each started intent and building the next activity from it. buyFullVersion is public so
 * the gated-game tests elsewhere can buy before playing.
 */
package renvitra.brain.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.game.click.GameDatabaseHelper;
import app.games.BaseGameActivity;
import config.AppFlags;
import consent.ConsentInfo;
import renvitra.brain.games.Logica.LogicSudokuActivity;
import renvitra.brain.games.Matematicas.MathBrainMachine;
import renvitra.brain.games.Matematicas.MathParejasActivity;
import renvitra.brain.games.Memoria.MemRecuerdaSecuenciaActivity;
import renvitra.brain.games.Observacion.ObservacionRainActivity;

/**
 * The purchase dialog of the main menu (no-ads button) and what the full version changes,
 * each from the app's start. The billing stand-in answers unpaid unless the test pays.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Option buttons are told apart by the drawable resource their background was created from.
     */
    private static final int SELECTED = R.drawable.boton_pulsado;
    private static final int UNSELECTED = R.drawable.boton_no_pulsado;

    @Before
    public void newProcess() {
        // Each test is a new start of the app: nothing bought is known until it is read back.
        AppFlags.adsRemoved = false;
    }

    @Test
    public void offlineNoAdsButtonShowsToastInsteadOfDialog() {
        ShadowConnectivityManager network = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        MainActivity menu = startApp();
        // Network info is cleared only after the menu is up, so the app starts normally and only
        // the button click sees no connection.
        network.setActiveNetworkInfo(null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Dialog before = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.button_sin_anuncios).performClick();
        assertEquals(menu.getString(R.string.conectate_google), ShadowToast.getTextOfLatestToast());
        // The latest dialog is the same object as before the click, so no purchase dialog was
        // opened.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unpaidPurchaseUnlocksNothing() {
        MainActivity menu = startApp();
        Dialog dialog = openPurchaseDialog(menu);
        TextView premium = dialog.findViewById(R.id.pantallacompra_textView2);
        TextView premium2 = dialog.findViewById(R.id.pantallacompra_textView1);
        TextView premium3 = dialog.findViewById(R.id.pantallacompra_textView3);
        assertEquals("0,99 €", premium.getText().toString());
        assertEquals("1,99 €", premium2.getText().toString());
        assertEquals("2,99 €", premium3.getText().toString());
        View[] options = {dialog.findViewById(R.id.button_acerMejorar),
                dialog.findViewById(R.id.button_nueva_puerta), dialog.findViewById(R.id.button_bloque_extra)};
        // The middle option is selected when the dialog opens. Clicking the first price text
        // selects option 0, the same as its button would.
        assertSelected(options, 1);
        options[2].performClick();
        assertSelected(options, 2);
        premium.performClick();
        assertSelected(options, 0);

        int bought = ConsentInfo.purchases.size();
        dialog.findViewById(R.id.button_comprar).performClick();
        ShadowLooper.idleMainLooper();
        // Without payment no purchase is recorded, and the dialog, menu, database row and ads flag
        // are all unchanged.
        assertEquals(bought, ConsentInfo.purchases.size());
        assertTrue(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNull(purchaseRow(menu));
        assertFalse(AppFlags.adsRemoved);

        // The button under Comprar closes the dialog; the menu takes touches again.
        dialog.findViewById(R.id.button_restaurar_compras).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(menu.touchEnabled);

        // Without the full version the gated row shows the full-version dialog, and a game loads its banner.
        Activity list = openList(menu, R.id.boton_clasificaciones);
        // The lock icon of row 7 is visible, and the click shows the attention dialog instead of
        // starting a game.
        assertEquals(View.VISIBLE, clickRow(list, 7).getVisibility());
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gate.isShowing());
        assertEquals(list.getString(R.string.dlg_atencion), shadowOf(gate).getTitle().toString());
        assertNull(shadowOf(list).getNextStartedActivity());
        clickRow(list, 1);
        BaseGameActivity game = startNext(list, MathBrainMachine.class);
        assertNotNull(game.adView);
    }

    @Test
    public void paidPurchaseIsAcknowledgedAndRestartsTheMenuWithTheFullVersion() {
        MainActivity restarted = buy();
        // The purchase is written as "true" in the juego_prueba row of the score database.
        assertEquals("true", purchaseRow(restarted));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done.isShowing());
        assertEquals(android.text.Html.fromHtml(restarted.getString(R.string.todo_subido)).toString(),
                shadowOf(done).getMessage().toString());
        assertEquals(View.GONE, restarted.findViewById(R.id.button_sin_anuncios).getVisibility());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.badge).getVisibility());
    }

    @Test
    public void fullVersionOpensGatedGamesShowsBadgeAndLoadsNoAds() {
        buy();
        // A later start of the app reads the purchase back.
        AppFlags.adsRemoved = false;
        MainActivity menu = startApp();
        assertEquals(View.GONE, menu.findViewById(R.id.button_sin_anuncios).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.badge).getVisibility());

        Object[][] gated = {{R.id.boton_clasificaciones, 7, MathParejasActivity.class},
                {R.id.boton_preferencias, 6, MemRecuerdaSecuenciaActivity.class},
                {R.id.boton_logros, 7, LogicSudokuActivity.class},
                {R.id.boton_mas_apps, 7, ObservacionRainActivity.class}};
        for (Object[] row : gated) {
            Activity list = openList(menu, (Integer) row[0]);
            // With the full version the lock is INVISIBLE, and each gated row starts its game
            // directly.
            assertEquals(View.INVISIBLE, clickRow(list, (Integer) row[1]).getVisibility());
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), next.getComponent().getClassName());
        }
        Activity list = openList(menu, R.id.boton_clasificaciones);
        clickRow(list, 1);
        BaseGameActivity game = startNext(list, MathBrainMachine.class);
        // With the full version a game loads neither a banner nor an interstitial manager.
        assertNull(game.adView);
        assertNull(game.interstitialManager);
    }

    /** Launcher intent, splash, then the main menu it opens. */
    private static MainActivity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        LauncherTest.closeWhatSplashShows(splash);
        // Nine seconds of idling give the splash time to start the main menu.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        return startNext(splash, MainActivity.class);
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent is taken off the queue and built into the activity, so its extras reach the
        // new screen. The looper is then idled to run the work the screen posted.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The no-ads button, then the store's answers (connection, product details). */
    private static Dialog openPurchaseDialog(MainActivity menu) {
        menu.findViewById(R.id.button_sin_anuncios).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the store's posted answers arrive before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Buys premium3 (chosen by its option button) with a purchase the test pays for; returns the restarted menu. */
    private static MainActivity buy() {
        MainActivity menu = startApp();
        Dialog dialog = openPurchaseDialog(menu);
        // The third option selects premium3, and payNextPurchase makes the following purchase a
        // paid one.
        dialog.findViewById(R.id.button_bloque_extra).performClick();
        ConsentInfo.payNextPurchase();
        dialog.findViewById(R.id.button_comprar).performClick();
        ShadowLooper.idleMainLooper();
        org.json.JSONObject purchase = ConsentInfo.purchases.get(ConsentInfo.purchases.size() - 1).c;
        assertEquals("premium3", purchase.optString("productId"));
        assertTrue(purchase.optBoolean("acknowledged"));
        assertFalse(dialog.isShowing());
        assertTrue(menu.isFinishing());
        // peek leaves the restart intent on the queue so startNext can still take it, and the
        // intent must carry RecienComprado.
        Intent restart = shadowOf(menu).peekNextStartedActivity();
        assertTrue(restart.getBooleanExtra("RecienComprado", false));
        return startNext(menu, MainActivity.class);
    }

    /**
     * The full version as a buyer gets it, for the tests of the gated games. The screens' posts wait
     * for frames, so frames come by themselves meanwhile even if the caller paused them (the frame a
     * paused choreographer still waits for comes once the clock moves).
     */
    public static void buyFullVersion() {
        // The pause state is saved and restored so the caller's frame setting survives. Unpausing
        // and moving the clock 16 ms delivers a frame still waited on.
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        buy();
        ShadowChoreographer.setPaused(paused);
    }

    /** Play, then one of the four category buttons: the game list of that category. */
    private static Activity openList(MainActivity menu, int categoryButton) {
        menu.findViewById(R.id.playButton).performClick();
        Activity categories = startNext(menu, CategoriasJuegosActivity.class);
        categories.findViewById(categoryButton).performClick();
        return startNext(categories, ListaJuegosActivity.class);
    }

    /** Clicks the row at that position; returns the row's lock icon. */
    private static View clickRow(Activity list, int position) {
        ListView listView = list.findViewById(R.id.list);
        // A fresh row from the adapter, with no view to reuse, shows the lock icon as the adapter
        // sets it for that position.
        View row = listView.getAdapter().getView(position, null, listView);
        listView.performItemClick(row, position, position);
        return row.findViewById(R.id.iv_lock);
    }

    private static void assertSelected(View[] options, int selected) {
        for (int i = 0; i < options.length; i++) {
            assertEquals(i == selected ? SELECTED : UNSELECTED,
                    shadowOf(options[i].getBackground()).getCreatedFromResId());
        }
    }

    /** punt_subida of the juego_prueba row, the app's record of the purchase (null: none). */
    private static String purchaseRow(Activity activity) {
        SQLiteDatabase db = new GameDatabaseHelper(activity, "Puntuaciones").getReadableDatabase();
        Cursor c = db.rawQuery("SELECT punt_subida FROM puntuaciones WHERE nom_juego=?", new String[]{"juego_prueba"});
        // With no row, moveToFirst is false and null is returned. The cursor and database are
        // closed before returning.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }
}
