// Stand-in for an obfuscated Crashlytics settings JSON transform (r3.b_2; not served).
package r3;

import org.json.JSONException;
import org.json.JSONObject;

public interface b_2 {
    a_2 a(M2.f_2 clock, JSONObject json) throws JSONException;
}
