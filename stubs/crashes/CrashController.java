// Stand-in for a library internal: the Crashlytics controller, its background worker and the crashes it recorded.
package crashes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.TaskImpl;

public class CrashController {
    public final Worker worker = new Worker();
    public final List<String> recordedCrashes = new ArrayList<>();

    public synchronized void recordCrash(long timeMillis, Throwable error, Thread thread) {
        recordedCrashes.add(timeMillis + " " + thread.getName() + " " + error);
    }

    public static class Worker {
        public final Queue queue = new Queue();
    }

    /** Runs submitted work one at a time on a background thread. */
    public static class Queue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public TaskImpl submit(Callable work) {
            TaskImpl task = new TaskImpl();
            executor.execute(() -> {
                try {
                    task.setResult(work.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            });
            return task;
        }
    }
}
