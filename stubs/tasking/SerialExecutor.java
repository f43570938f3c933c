// Stand-in for a library internal: an executor that runs its tasks one after another on an underlying executor.
package tasking;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    /** Queues the task; it runs after the ones before it, each followed by scheduleNext. */
    public synchronized void execute(Runnable task) {
        tasks.add(task);
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
