// Stand-in for a library internal: the base of the measurement upload controller's components.
package measurement;

public class UploadComponent {
    public final ViewUtils controller;
    public boolean initialized;

    public UploadComponent(ViewUtils controller) {
        this.controller = controller;
    }

    public void initialize() {
        if (!initialized) {
            initialized = true;
            controller.initializedComponents++;
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkOnWorkerThread() {
        controller.workerThread().checkOnWorkerThread();
    }
}
