// Stand-in for the internal K3.h_2 (obfuscated): a Firebase remote-config container (b = configs, e = rollout metadata, d = template version).
package K3;

import org.json.JSONArray;
import org.json.JSONObject;

public class h_2 {
    public final JSONObject b;
    public final JSONArray e;
    public final long d;

    public h_2(JSONObject configs, JSONArray rolloutsMetadata, long templateVersion) {
        this.b = configs;
        this.e = rolloutsMetadata;
        this.d = templateVersion;
    }
}
