/*
 * Checks the splash's sequence on a first start, on later starts and after the full version is
 * bought, always starting from the manifest's launcher intent. The tests move the splash's timer
 * by idling the main looper in fixed steps, then read the queued starts to see when and how often
 * the main menu opens. closeWhatSplashShows serves the other test classes that have to get past
 * the splash, and print walks a screen's views to write them out.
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
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import config.AppFlags;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app starts the way Android starts it: the launcher intent of the manifest opens the splash,
 * which shows the consent form on a first start, an ad on later starts without the full version,
 * and opens the main menu once.
 *
 * Also the README's start command: with -Dapp.show=true it prints what the main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** First start: the consent form stops the timer; closing it opens the main menu, once. */
    @Test
    public void firstStartShowsConsentFormAndItsClosingOpensMainMenuOnce() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        // A null intent means the manifest declares no launcher activity for this package.
        assertNotNull(launch);
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // The class named by the launch intent must be the splash, not merely one chosen by the
        // test.
        assertEquals(SplashActivity.class, first);

        Activity splash = Robolectric.buildActivity(first, launch).setup().get();
        Dialog form = shown();
        assertTrue("the consent form", form instanceof AlertDialog);
        // 9 seconds is long enough for the splash's timer to fire, yet nothing may start while the
        // form is open.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull("the timer waits for the form", shadowOf(splash).getNextStartedActivity());
        ((AlertDialog) form).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second poll returning null shows the menu started exactly once, not once when the form
        // closed and again when the timer fired.
        assertNull("the main menu opens once", shadowOf(splash).getNextStartedActivity());
        // The latest dialog is still the form, so no ad followed it.
        assertSame("no ad", form, ShadowDialog.getLatestDialog());

        Activity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(menu.findViewById(R.id.button_sin_anuncios));
        // Boolean.getBoolean is true only when the system property app.show equals true, ignoring
        // case.
        if (Boolean.getBoolean("app.show")) {
            show(menu);
        }
    }

    /** Later starts: no form; an ad, and the main menu opens once whether it closes after or before the timer. */
    @Test
    public void laterStartShowsAdAndMainMenuOpensOnceWhicheverEndsLast() {
        Activity splash = launch();
        // The first launch in this test is a first start, so its form is dismissed and the menu
        // allowed to open. Every launch after it counts as a later start.
        shown().dismiss();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(splash).getNextStartedActivity());

        splash = launch();
        Dialog ad = shown();
        assertFalse("no consent form", ad instanceof AlertDialog);
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        // The ad holds the timer back just as the form did.
        assertNull("the timer waits for the ad", shadowOf(splash).getNextStartedActivity());
        ad.dismiss();
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull("the main menu opens once", shadowOf(splash).getNextStartedActivity());

        splash = launch();
        shown().dismiss();
        // Example: the ad closes at once and the idle advances 1 second, yet the menu still waits
        // for the timer. The further 9 seconds let the timer fire.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("the ad closed before the timer", shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull("the main menu opens once", shadowOf(splash).getNextStartedActivity());
    }

    /** A later start with the full version, bought in the main menu's purchase dialog: no ad. */
    @Test
    public void fullVersionStartShowsNoAd() {
        PurchaseTest.buyFullVersion();
        // The dialog left by the purchase is recorded, so the assertSame below proves the splash
        // added none.
        Dialog last = ShadowDialog.getLatestDialog();
        AppFlags.adsRemoved = false; // a new start of the app reads the purchase back

        Activity splash = launch();
        assertSame("no form, no ad", last, ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * For the tests that start the app from its launcher: the splash's wait, then what it shows on
     * this start (its consent form or its ad) closed as the user does; the caller's own wait then
     * lets it move on.
     */
    public static void closeWhatSplashShows(Activity splash) {
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing and whose base context is this splash gets
        // dismissed, so a dialog left by an earlier screen is left alone. With the full version
        // nothing is showing and nothing is closed.
        if (shown != null && shown.isShowing() && ((ContextWrapper) shown.getContext()).getBaseContext() == splash) {
            shown.dismiss();
        }
    }

    /** The splash, started by the launcher intent. */
    private static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The dialog shown last, when it is still showing. */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when no dialog was ever shown or the last one is already closed.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Prints the visible texts and buttons of the screen. */
    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only a positive id has a resource entry name; any other id prints as empty.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Any TextView with text, buttons included, prints its text. Other views print only when
        // they are clickable and have a name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": "
                    + ((TextView) view).getText());
        } else if (view.isClickable() && !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
