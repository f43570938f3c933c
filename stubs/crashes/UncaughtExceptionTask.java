// Stand-in for a library internal: the Crashlytics task that records an uncaught exception.
package crashes;

import java.util.concurrent.Callable;

import com.google.android.gms.internal.consent_sdk.c_2;

public class UncaughtExceptionTask implements Callable {
    public final CrashController controller;
    public final long timeMillis;
    public final Throwable error;
    public final Thread thread;
    public final c_2 settingsProvider;

    public UncaughtExceptionTask(CrashController controller, long timeMillis, Throwable error, Thread thread, c_2 settingsProvider) {
        this.controller = controller;
        this.timeMillis = timeMillis;
        this.error = error;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object call() {
        controller.recordCrash(timeMillis, error, thread);
        return null;
    }
}
