// Stand-in for a library internal: WorkManager's delayed-work tracker, which hands due work to its scheduler.
package scheduling;

import workdata.WorkEntry;

public class WorkScheduleTracker {
    public static final String TAG = "WM-DelayedWorkTracker";
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(WorkEntry... entries);
    }
}
