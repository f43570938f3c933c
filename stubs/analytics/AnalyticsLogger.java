// Stand-in for a library internal: the analytics SDK's logger with one channel per log level.
package analytics;

import android.util.Log;

public class AnalyticsLogger {
    public static final String TAG = "FA";

    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public String getLogTag() {
        return TAG;
    }

    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, TAG, message);
        }

        public void log(Object value, String message) {
            Log.println(priority, TAG, message + ": " + value);
        }

        public void logWithValue(long value, String message) {
            Log.println(priority, TAG, message + ": " + value);
        }
    }
}
