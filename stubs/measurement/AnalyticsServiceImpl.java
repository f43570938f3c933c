// Stand-in for a library internal: the measurement SDK's service object that holds its components.
package measurement;

import android.content.Context;


public class AnalyticsServiceImpl {
    public Context context;
    public Clock clock;
    public MeasurementConfig config;
    public AnalyticsLogger logger;
    public MeasurementWorker worker;
    public MeasurementUtils utils;
    public AnalyticsController controller;
    public UriSourceStore uriSources;
    public SessionTracker tracker;
    public BatchUploader batchUploader;
    private ServiceConnector connector;

    public synchronized ServiceConnector connector() {
        if (connector == null) {
            connector = new ServiceConnector(this);
        }
        return connector;
    }

    public static void checkComponent(Object component) {
        require(component);
    }

    public static void checkService(Object component) {
        require(component);
    }

    public static void checkStoreComponent(Object component) {
        require(component);
    }

    public static void checkControllerComponent(Object component) {
        require(component);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (component instanceof MeasurementComponent && !((MeasurementComponent) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }
}
