// Stand-in for a library internal: kotlinx's limited-parallelism dispatcher (its queue of tasks and the dispatcher it runs on).
package dispatch;

import java.util.ArrayDeque;

import coroutines.TaskDispatcher;

public class BoundedDispatcher {
    public final TaskDispatcher dispatcher;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public BoundedDispatcher(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public synchronized void add(Runnable task) {
        queue.add(task);
    }

    public synchronized Runnable nextTask() {
        return queue.poll();
    }
}
