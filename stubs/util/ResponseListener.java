// Stand-in for a Crashlytics non-fatal report listener interface (not served).
package util;

import java.util.Map;

public interface ResponseListener {
    void recordNonFatal(String message, int maxDepth, Throwable throwable, byte[] extra, Map values);
}
