// Stand-in for an obfuscated Crashlytics settings-version-3 transform (q.b_2; not served): settings from the JSON.
package q;

import org.json.JSONObject;

public class b_2 implements r3.b_2 {
    @Override
    public r3.a_2 a(M2.f_2 clock, JSONObject json) {
        return new r3.a_2(json);
    }
}
