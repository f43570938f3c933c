// Stand-in for a library internal: a boolean value kept in the measurement SDK's shared preferences.
package measurement;

import android.content.SharedPreferences;

public class BooleanPreference {
    private final SharedPreferences prefs;
    private final String key;

    public BooleanPreference(SharedPreferences prefs, String key) {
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
