// Stand-in for a library internal: the analytics SDK's stored session state (shared preferences).
package analytics;

import android.content.SharedPreferences;

public class UriSourceStore {
    public static final long SESSION_TIMEOUT_MILLIS = 30L * 60L * 1000L;

    public final LongPref lastActivityTime;
    public final LongPref sessionId;
    public final BoolPref startNewSession;
    public final StringPref firebaseReferrer;

    public UriSourceStore(SharedPreferences prefs) {
        lastActivityTime = new LongPref(prefs, "last_activity_time");
        sessionId = new LongPref(prefs, "session_id");
        startNewSession = new BoolPref(prefs, "start_new_session");
        firebaseReferrer = new StringPref(prefs, "firebase_referrer");
    }

    public boolean isSessionExpired(long timeMillis) {
        return timeMillis - lastActivityTime.get() > SESSION_TIMEOUT_MILLIS;
    }

    public static class LongPref {
        private final SharedPreferences prefs;
        private final String key;

        LongPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public long get() {
            return prefs.getLong(key, 0L);
        }

        public void set(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static class BoolPref {
        private final SharedPreferences prefs;
        private final String key;

        BoolPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public boolean get() {
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static class StringPref {
        private final SharedPreferences prefs;
        private final String key;

        StringPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public String get() {
            return prefs.getString(key, null);
        }

        public void set(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
