// Stand-in for a library internal: appcompat's activity recreator (the ActivityThread stop methods, found by reflection; null when absent).
package recreation;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class ActivityRestarter {
    public static final Method performStop = find(IBinder.class, boolean.class);
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
