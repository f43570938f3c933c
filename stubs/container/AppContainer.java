// Stand-in for a library internal: the AdMob SDK's container of shared services (clock, crash reporter, intent launcher).
package container;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AppContainer {
    public static final AppContainer instance = new AppContainer();

    public final Object clock = new Object();
    public final CrashReporter crashReporter = new CrashReporter();
    public final util.IntentLauncher intentLauncher = new util.IntentLauncher();

    public static class CrashReporter {
        public final List<String> reports = new ArrayList<>();

        public synchronized void report(String where, Throwable error) {
            Log.w("Ads", where, error);
            reports.add(where + ": " + error);
        }
    }
}
