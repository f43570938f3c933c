// Stand-in for a library internal: kotlinx's limited-parallelism dispatcher (its queue of tasks and the dispatcher it runs on).
package dispatch;

import java.util.ArrayDeque;

import coroutines.TaskDispatcher;

public class BoundedDispatcher {
    public TaskDispatcher dispatcher;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public synchronized Runnable nextTask() {
        return queue.poll();
    }
}
