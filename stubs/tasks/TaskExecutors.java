// Stand-in for Google Play services' TaskExecutors (the main-thread executor).
package tasks;

import remotecall.MainThreadExecutor;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();

    private TaskExecutors() {
    }
}
