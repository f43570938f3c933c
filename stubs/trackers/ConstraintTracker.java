// Stand-in for a library internal: WorkManager's constraint tracker (its current state).
package trackers;

public class ConstraintTracker {
    public Object state;
}
