package renvitra.brain.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.game.click.ConsentDismissHandler;
import consent.ConsentCallback;
import consent.ConsentFormHolder;
import library.version.TaggedHolder;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app starts the way Android starts it: the launcher intent of the manifest opens the splash,
 * which opens the main menu once its timer runs out.
 *
 * Also the README's start command: with -Dapp.show=true it prints what the main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherIntentOpensSplashThenMainMenuOnce() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        assertNotNull(launch);
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        assertEquals(SplashActivity.class, first);

        Activity splash = Robolectric.buildActivity(first, launch).setup().get();
        ShadowLooper.idleMainLooper(9, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull("the main menu opens once", shadowOf(splash).getNextStartedActivity());

        Activity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(menu.findViewById(R.id.button_sound));
        if (Boolean.getBoolean("app.show")) {
            show(menu);
        }
    }

    /**
     * The consent form stops the timer while it shows; closing it opens the main menu. When the form
     * comes and goes right around the end of the timer, the main menu still opens once.
     */
    @Test
    public void consentFlowAndTimerFinishingTogetherOpenMainMenuOnce() {
        // The form loads a moment before the timer would end and closes a moment after.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(7900, java.util.concurrent.TimeUnit.MILLISECONDS);
        loadConsentForm(splash);
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull("the timer waits for the form", shadowOf(splash).getNextStartedActivity());
        new ConsentDismissHandler(new ConsentFormHolder(splash)).onFormDismissed(null);
        ShadowLooper.idleMainLooper(9, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The timer ends first, then the form's callbacks arrive.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(8, java.util.concurrent.TimeUnit.SECONDS);
        loadConsentForm(splash);
        new ConsentDismissHandler(new ConsentFormHolder(splash)).onFormDismissed(null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull("the main menu opens once", shadowOf(splash).getNextStartedActivity());
    }

    /** The UMP form-loaded callback as the consent flow delivers it to the splash. */
    private static void loadConsentForm(SplashActivity splash) {
        ConsentCallback loadListener = new ConsentCallback();
        loadListener.splashCallback = new TaggedHolder(0, splash);
        new TaggedHolder(0, loadListener).onConsentFormLoadSuccess(null);
    }

    /** Prints the visible texts and buttons of the screen. */
    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": "
                    + ((TextView) view).getText());
        } else if (view.isClickable() && !id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
