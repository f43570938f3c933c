// Stand-in for the Crashlytics core (not served): start time, its executors and the log lines written to it.
package crashreport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public final Workers executors = new Workers();
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    public static final class Workers {
        public final ExecutorService common = Executors.newSingleThreadExecutor();
    }
}
