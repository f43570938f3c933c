// Stand-in for an obfuscated measurement worker (o2.j0_2; not served): one worker thread and its thread check.
package o2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j0_2 {
    private volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        thread = new Thread(runnable, "measurement-worker");
        return thread;
    });

    /** Throws unless called on the worker thread. */
    public void p() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void y(Runnable task) {
        executor.execute(task);
    }
}
