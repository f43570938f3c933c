// Stand-in for a library internal: a boolean value kept in the measurement SDK's shared preferences.
package measurement;

import android.content.SharedPreferences;

public class BooleanPreference {
    private SharedPreferences prefs;
    private String key;

    public void set(boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
