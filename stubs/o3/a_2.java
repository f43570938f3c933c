// Stand-in for an obfuscated Crashlytics default settings transform (o3.a_2; not served): default settings, JSON not read.
package o3;

import org.json.JSONObject;

public class a_2 implements r3.b_2 {
    @Override
    public r3.a_2 a(M2.f_2 clock, JSONObject json) {
        return new r3.a_2(null);
    }
}
