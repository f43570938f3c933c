// Stand-in for a library internal: the source of flag values that override the measurement SDK's defaults.
package measurement;

import java.util.HashMap;
import java.util.Map;

public class FlagSource {
    public final Map<String, Object> values = new HashMap<>();

    public Object lookup(String name) {
        return values.get(name);
    }
}
