// Stand-in for Crashlytics app settings data (not served).
package settings;

public class AppSettings {
}
