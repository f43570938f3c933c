// Stand-in for a library internal: the measurement SDK's upload controller, which owns the upload components.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;

import scheduler.UploadScheduler;

public class ViewUtils {
    public AnalyticsServiceImpl service;
    public NetworkWatcher networkWatcher;
    public MeasurementStore store;
    public FlagSource flagSource;
    public UploadState state;
    public UploadQueue queue;
    public UploadWorker uploader;
    public UploadPlanner planner;
    public UploadScheduler scheduler;
    /** store, state, queue, uploader and planner. */
    public final int expectedComponents = 5;
    public int initializedComponents;
    public final AtomicBoolean initialized = new AtomicBoolean();

    public MeasurementWorker workerThread() {
        return service.worker;
    }

    public MeasurementConfig config() {
        return service.config;
    }

    public AnalyticsLogger logger() {
        return service.logger;
    }

    public Clock clock() {
        return service.clock;
    }

    /** Asks the scheduler to come back after the configured upload delay. */
    public void scheduleNextUpload() {
        scheduler.schedule((Long) AnalyticsFlags.UPLOAD_DELAY.get(flagSource == null ? null : flagSource.lookup(AnalyticsFlags.UPLOAD_DELAY.name)));
    }

    public static void requireInitialized(UploadComponent component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
        component.checkInitialized();
    }
}
