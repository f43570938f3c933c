// Stand-in for a library internal: the analytics connector's filters (origins, events and params not to be logged).
package eventfilter;

import java.util.HashSet;
import java.util.Set;

import lists.FixedList;

public final class EventFilters {
    public static final Set<String> blockedOrigins = new HashSet<>();
    public static final Set<String> blockedEvents = new HashSet<>();
    public static FixedList blockedParams = new FixedList();
}
