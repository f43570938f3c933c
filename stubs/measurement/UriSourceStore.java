// Stand-in for a library internal: the measurement SDK's stored state (here the app-in-background flag).
package measurement;

public class UriSourceStore {
    public BooleanPreference backgroundPref;
}
