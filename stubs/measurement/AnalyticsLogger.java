// Stand-in for a library internal: the measurement SDK's logger with one channel per log level.
package measurement;

import android.util.Log;

public class AnalyticsLogger {
    public static final String TAG = "FA";

    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel warningLog = new Channel(Log.WARN);
    public final Channel infoLog = new Channel(Log.INFO);
    public final Channel debugLog = new Channel(Log.DEBUG);
    public final Channel verboseLog = new Channel(Log.VERBOSE);

    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            // This always writes, where the SDK's logger first checks Log.isLoggable for the FA
            // tag.
            Log.println(priority, TAG, message);
        }

        public void logWithValue(Object value, String message) {
            Log.println(priority, TAG, message + ": " + value);
        }

        public void logWithValues(Object first, Object second, String message) {
            Log.println(priority, TAG, message + ": " + first + ", " + second);
        }
    }
}
