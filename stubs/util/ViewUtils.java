// Stand-in for a Crashlytics non-fatal report handler (not served): keeps the reports handed to it.
package util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ViewUtils {
    public final List<Object[]> reports = new ArrayList<>();

    public void handleResponse(String message, int maxDepth, Throwable throwable, byte[] extra, Map values) {
        reports.add(new Object[]{message, maxDepth, throwable, extra, values});
    }
}
