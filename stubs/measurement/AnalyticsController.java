// Stand-in for a library internal: the measurement SDK's controller component (trigger registration tasks).
package measurement;

public class AnalyticsController extends MeasurementComponent {
    public PendingTask pendingTrigger;
    /** Kind of the last task run through runTask, -1 before any. */
    public int lastTask = -1;

    public void runTask(int kind) {
        lastTask = kind;
    }
}
