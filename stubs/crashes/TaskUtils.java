// Stand-in for a library internal: Crashlytics' blocking wait for a task, with a time limit.
package crashes;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.CompletionEntry;
import tasks.Task;

public final class TaskUtils {
    public static final long TIMEOUT_SECONDS = 4L;

    public static Object await(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        synchronized (task) {
            task.listeners.add(new CompletionEntry(Runnable::run, t -> done.countDown()));
        }
        task.flushListeners();
        if (!done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task did not complete in " + TIMEOUT_SECONDS + " s");
        }
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
