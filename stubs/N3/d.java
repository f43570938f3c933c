// Stand-in for the internal N3.d (obfuscated): the Firebase rollouts state (a set of rollout assignments).
package N3;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class d {
    public final Set<Object> assignments;

    public d(Set<?> assignments) {
        this.assignments = Collections.unmodifiableSet(new HashSet<Object>(assignments));
    }
}
