/*
 * Builds the settings list in code and remembers the Google_play and Idioma values it opened with,
 * so that onBackPressed can compare them with what is stored when the screen is left. Only the
 * back button runs that comparison.
 */
package renvitra.brain.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import app.locale.LocaleWrapper;

/**
 * Settings screen: Sonido, Vibracion, Idioma and Google_play, kept in the default shared
 * preferences. When Google Play or the language was changed, leaving it (back) restarts the main menu
 * (with the "google_play" extra when Google Play changed, so that MainActivity signs in or out).
 */
public class PreferencesActivity extends PreferenceActivity {
    /** The language names that the screens look for in the Idioma preference. */
    public static final String[] LANGUAGES = {"Español", "English", "Français", "Italiano", "Português",
            "中文（简体中文）", "中文（繁體中文）", "日本語", "한국어"};

    private boolean googlePlayAtStart;
    private String languageAtStart;

    /** The texts follow the language chosen in the settings, as on the other screens. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        googlePlayAtStart = prefs.getBoolean("Google_play", false);
        languageAtStart = prefs.getString("Idioma", "");

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(checkBox("Sonido", R.string.pref_sonido, R.string.pref_sonido_resumen, true));
        screen.addPreference(checkBox("Vibracion", R.string.pref_vibracion, R.string.pref_vibracion_resumen, true));
        ListPreference language = new ListPreference(this);
        language.setKey("Idioma");
        language.setTitle(R.string.pref_idioma);
        language.setDialogTitle(R.string.pref_idioma);
        // Entries and values are the same array, so the stored Idioma string is the displayed name
        // itself; renaming an entry leaves a choice saved under the old name matching none.
        language.setEntries(LANGUAGES);
        language.setEntryValues(LANGUAGES);
        // The summary is set by hand: it starts with the stored name, and the change listener
        // copies each newly chosen name; returning true lets the new value be saved.
        language.setSummary(languageAtStart);
        language.setOnPreferenceChangeListener((preference, value) -> {
            preference.setSummary((String) value);
            return true;
        });
        screen.addPreference(language);
        screen.addPreference(checkBox("Google_play", R.string.pref_google_play, R.string.pref_google_play_resumen, false));
        setPreferenceScreen(screen);
    }

    /**
     * setDefaultValue is used only while the key has no stored value; Google_play's default false
     * matches the false default that the reads in this class use.
     */
    private CheckBoxPreference checkBox(String key, int title, int summary, boolean byDefault) {
        CheckBoxPreference box = new CheckBoxPreference(this);
        box.setKey(key);
        box.setTitle(title);
        box.setSummary(summary);
        box.setDefaultValue(byDefault);
        return box;
    }

    @Override
    public void onBackPressed() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean googlePlay = prefs.getBoolean("Google_play", false);
        boolean languageChanged = !languageAtStart.equals(prefs.getString("Idioma", ""));
        // Example: switching Google_play on sends google_play as the String "true", not a boolean;
        // changing only the language restarts the menu with no extra.
        if (googlePlay != googlePlayAtStart || languageChanged) {
            Intent main = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes any activities stacked above an existing MainActivity in its task.
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (googlePlay != googlePlayAtStart) {
                main.putExtra("google_play", String.valueOf(googlePlay));
            }
            startActivity(main);
        }
        // Runs in every case, so this screen always closes after the check.
        super.onBackPressed();
    }
}
