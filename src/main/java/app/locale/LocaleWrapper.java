/*
 * Reads the saved language name and maps it to a Locale. It then returns a context whose
 * configuration uses that locale, falling back to the unchanged context when no known name is
 * saved.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language chosen in the settings (the "Idioma" preference) to a context.
 */
public final class LocaleWrapper {
    private LocaleWrapper() {
    }

    /** The locale for a language name of the Idioma list, or null for none (system language). */
    private static Locale localeOf(String language) {
        // The names must match the list entries exactly. Any other text, including the empty
        // default, falls to null.
        switch (language) {
            case "Español": return new Locale("es");
            case "English": return new Locale("en");
            case "Français": return new Locale("fr");
            case "Italiano": return new Locale("it");
            case "Português": return new Locale("pt");
            case "中文（简体中文）": return Locale.SIMPLIFIED_CHINESE;
            case "中文（繁體中文）": return Locale.TRADITIONAL_CHINESE;
            case "日本語": return new Locale("ja");
            case "한국어": return new Locale("ko");
            default: return null;
        }
    }

    /** A context whose resources use the chosen language; the base itself when none is chosen. */
    public static Context wrap(Context base) {
        // An empty string is the default when the preference was never set, which keeps the system
        // language.
        String language = PreferenceManager.getDefaultSharedPreferences(base).getString("Idioma", "");
        Locale locale = localeOf(language);
        if (locale == null) {
            return base;
        }
        // Also changes the JVM default locale for the whole process, so formatting elsewhere
        // follows the chosen language too.
        Locale.setDefault(locale);
        // Edits a copy of the configuration, so the base context's own resources are left
        // unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
