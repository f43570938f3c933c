/*
 * Drives the app from its launcher intent, through the splash and the main menu, to the categories
 * screen, and checks what each button on that screen starts. openCategories is the shared way in,
 * and the game-list tests use it too. It returns the screen with its queue of started activities
 * emptied, so every check sees only the intents its own clicks produce. Robolectric shadows let
 * the test set the network state, the package manager's resolvers, dialogs and toasts, so that
 * each branch of the screen can be reached.
 */
package renvitra.brain.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The categories screen, reached from the app's start: its four lists, leaderboards, achievements, more apps. */
@RunWith(RobolectricTestRunner.class)
public class CategoriasJuegosActivityTest {

    /** No account is signed in at a process's start; none is left for the next test. */
    @Before
    @After
    public void signOut() {
        W1.a_2.setSignedInAccount(null);
    }

    /** Launcher intent -> splash -> main menu -> play button: the categories screen. */
    static CategoriasJuegosActivity openCategories() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the splash through create, start and resume, so whatever it shows on this
        // start is already up when the helper below closes it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        LauncherTest.closeWhatSplashShows(splash);
        // The 9-second idle lets the splash's timer run out once its dialog is gone, so the main
        // menu's intent is queued when the next line reads it.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.playButton).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CategoriasJuegosActivity.class.getName(), next.getComponent().getClassName());
        CategoriasJuegosActivity categories = Robolectric.buildActivity(CategoriasJuegosActivity.class, next)
                .setup().get();
        // Idling runs the work the screen posted while it came up, so anything it starts on resume
        // is queued before the clear below.
        ShadowLooper.idleMainLooper();
        // Without this clear, a test's first getNextStartedActivity could return an intent left
        // over from setup instead of the one its own click produced.
        shadowOf(categories).clearNextStartedActivities();
        return categories;
    }

    /** The button that shows this text (the layout wires clasificaciones, logros and moreApps by onClick). */
    private static Button button(View view, String text) {
        // This is a depth-first search in child order that returns the first Button whose text
        // matches character for character, styled text included. It returns null when no Button in
        // the tree matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Button button(Activity activity, int text) {
        // The string resource is resolved first so the match uses the text as shown in the current
        // locale, and the search starts at the decor view to cover the whole window.
        return button(activity.getWindow().getDecorView(), activity.getString(text));
    }

    @Test
    public void eachCategoryButtonOpensItsGameList() {
        CategoriasJuegosActivity categories = openCategories();
        // Ids and mode names pair by position: a click on buttons[i] must start the list whose
        // MODO_JUEGO extra is modes[i].
        int[] buttons = {R.id.boton_clasificaciones, R.id.boton_logros, R.id.boton_preferencias, R.id.boton_mas_apps};
        String[] modes = {"Matematicas", "Logica", "Memoria", "Observacion"};
        for (int i = 0; i < buttons.length; i++) {
            categories.findViewById(buttons[i]).performClick();
            // Each click queues one intent and getNextStartedActivity removes the oldest, so each
            // check reads the intent of the click just made.
            Intent list = shadowOf(categories).getNextStartedActivity();
            assertEquals(ListaJuegosActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(modes[i], list.getStringExtra("MODO_JUEGO"));
        }
    }

    @Test
    public void leaderboardsAndAchievementsNeedSignInAndNetwork() {
        // Signed out: a dialog asks to sign in, nothing is sent to Play Games.
        CategoriasJuegosActivity categories = openCategories();
        button(categories, R.string.lay_clasificaciones).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // While signed out, the two buttons give different messages: loginGoogleEnable for
        // leaderboards and loginGoogleNeed for achievements.
        assertEquals(categories.getString(R.string.loginGoogleEnable), shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
        button(categories, R.string.lay_logros).performClick();
        assertEquals(categories.getString(R.string.loginGoogleNeed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither click started an activity for result, so the dialog is the only response.
        assertNull(shadowOf(categories).getNextStartedActivityForResult());

        // A player who chose Google Play is signed in silently when the screens resume.
        PreferenceManager.getDefaultSharedPreferences(categories).edit().putBoolean("Google_play", true).commit();
        W1.a_2.setSignedInAccount("jugador@example.com");
        categories = openCategories();

        // Offline: the connectivity toast.
        ConnectivityManager cm = (ConnectivityManager) categories.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        // The mobile entry is kept so the online case can restore it.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setActiveNetworkInfo(null);
        button(categories, R.string.lay_clasificaciones).performClick();
        assertEquals(categories.getString(R.string.connectivityErrorMessage), ShadowToast.getTextOfLatestToast());
        // Resetting makes the next assertion depend only on the achievements click, since the
        // leaderboards toast would otherwise still be the latest.
        ShadowToast.reset();
        button(categories, R.string.lay_logros).performClick();
        assertEquals(categories.getString(R.string.connectivityErrorMessage), ShadowToast.getTextOfLatestToast());

        // Online: the Play Games screens open with the code's request code.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        network.setActiveNetworkInfo(mobile);
        button(categories, R.string.lay_clasificaciones).performClick();
        // Idling runs any posted work that leads to the Play Games screen before the for-result
        // queue is read.
        ShadowLooper.idleMainLooper();
        IntentForResult started = shadowOf(categories).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", started.intent.getAction());
        assertEquals(5001, started.requestCode);
        button(categories, R.string.lay_logros).performClick();
        ShadowLooper.idleMainLooper();
        started = shadowOf(categories).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started.intent.getAction());
        assertEquals(5001, started.requestCode);
    }

    @Test
    public void moreAppsOpensTheStoreOrElseTheWebPage() {
        CategoriasJuegosActivity categories = openCategories();
        // With checkActivities on, starting an intent that no registered activity resolves throws.
        // That is what lets the store-or-web choice show up here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
        // At first only the web intent resolves, so the store intent has no handler and the click
        // falls back to the web page.
        shadowOf(categories.getPackageManager()).addResolveInfoForIntent(web, resolver("browser"));

        // No store app: the developer's web page.
        button(categories, R.string.lay_mas_apps).performClick();
        Intent started = shadowOf(categories).getNextStartedActivity();
        assertEquals(web.getData(), started.getData());

        // With a store app: the store's search for the developer.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Apps"));
        // Once the market intent resolves as well, the same click starts the store search.
        shadowOf(categories.getPackageManager()).addResolveInfoForIntent(store, resolver("store"));
        button(categories, R.string.lay_mas_apps).performClick();
        started = shadowOf(categories).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(store.getData(), started.getData());
    }

    /**
     * Builds the smallest ResolveInfo the package manager can resolve to, with only a package and
     * an activity name, for example browser and browser.Main.
     */
    private static ResolveInfo resolver(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }
}
