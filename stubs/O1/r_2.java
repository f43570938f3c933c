// Stand-in for an obfuscated ads overlay controller (O1.r_2; not served): overlay state and the events it raises.
package O1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class r_2 {
    public String t;
    public Object u;
    public boolean s;
    /** Events raised through i(), oldest first, each as {name, params}. */
    public final List<Object[]> events = new ArrayList<>();

    public void i(String name, Map params) {
        events.add(new Object[]{name, params});
    }
}
