// Stand-in for obfuscated Crashlytics settings (r3.a_2; not served): the settings JSON they came from, null for defaults.
package r3;

import org.json.JSONObject;

public class a_2 {
    public final JSONObject json;

    public a_2(JSONObject json) {
        this.json = json;
    }
}
