// Stand-in for a library internal: the analytics SDK's stored session state (shared preferences).
package analytics;

import android.content.SharedPreferences;

public class UriSourceStore {
    public static final long SESSION_TIMEOUT_MILLIS = 30L * 60L * 1000L;

    public LongPref lastActivityTime;
    public LongPref sessionId;
    public BoolPref startNewSession;
    public StringPref firebaseReferrer;

    public boolean isSessionExpired(long timeMillis) {
        return timeMillis - lastActivityTime.get() > SESSION_TIMEOUT_MILLIS;
    }

    public static class LongPref {
        private SharedPreferences prefs;
        private String key;

        public long get() {
            return prefs.getLong(key, 0L);
        }

        public void set(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static class BoolPref {
        private SharedPreferences prefs;
        private String key;

        public boolean get() {
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static class StringPref {
        private SharedPreferences prefs;
        private String key;

        public String get() {
            return prefs.getString(key, null);
        }
    }
}
