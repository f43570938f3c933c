// Stand-in for a library internal: the base of the analytics SDK's components (initialisation and worker-thread checks).
package analytics;

public class AnalyticsComponent {
    public Object service;
    public boolean initialized;

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        Thread worker = service instanceof AnalyticsServiceImpl ? ((AnalyticsServiceImpl) service).workerThread : null;
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
