// Stand-in for an obfuscated ads timing owner (r1.e_2; not served): z records elapsed times per id.
package r1;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final Recorder z = new Recorder();

    public static final class Recorder {
        public final List<Object[]> entries = new ArrayList<>();

        public void b(int id, long elapsed) {
            entries.add(new Object[]{id, elapsed});
        }

        public void e(int id, long elapsed, Object first, Object second, String collection) {
            entries.add(new Object[]{id, elapsed, first, second, collection});
        }
    }
}
