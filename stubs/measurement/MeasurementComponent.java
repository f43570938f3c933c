// Stand-in for a library internal: the base of the measurement SDK's service components (initialisation and worker-thread checks).
package measurement;

public class MeasurementComponent {
    public AnalyticsServiceImpl service;
    public boolean initialized;

    public MeasurementComponent() {
    }

    public MeasurementComponent(AnalyticsServiceImpl service) {
        this.service = service;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        if (service != null && service.worker != null) {
            service.worker.checkOnWorkerThread();
        }
    }
}
