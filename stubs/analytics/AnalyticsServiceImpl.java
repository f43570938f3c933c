// Stand-in for a library internal: the analytics SDK's service object that holds its components.
package analytics;

import time.Clock;

public class AnalyticsServiceImpl {
    public boolean enabled = true;
    public Thread workerThread;
    public Clock clock;
    public AnalyticsLogger logger;
    public AnalyticsController controller;
    public UriSourceStore store;
    public final SessionState sessionState = new SessionState();

    private static AnalyticsServiceImpl instance;

    /** The one service object of the process, made on the first call with its logger. */
    public static synchronized AnalyticsServiceImpl obtain(android.content.Context context, Object config, Long startTime) {
        if (instance == null) {
            instance = new AnalyticsServiceImpl();
            instance.logger = new AnalyticsLogger();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public static void checkStore(UriSourceStore store) {
        require(store);
    }

    public static void checkLogger(AnalyticsLogger logger) {
        require(logger);
    }

    public static void checkController(AnalyticsController controller) {
        require(controller);
        controller.checkInitialized();
    }

    public static void checkInitialized(AnalyticsLogger logger) {
        require(logger);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Engagement counted in the current session. */
    public static class SessionState {
        public long engagementMillis;

        public void reset() {
            engagementMillis = 0L;
        }
    }
}
