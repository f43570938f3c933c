// Stand-in for a library internal: a task of the measurement controller, chosen by kind.
package measurement;

public class ControllerTask implements Runnable {
    public final AnalyticsController controller;
    public final int kind;

    public ControllerTask(AnalyticsController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.runTask(kind);
    }
}
