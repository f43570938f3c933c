/*
 * Declares a future that can also be told to run a task on a given executor.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutingFuture extends Future {
    void execute(Runnable task, Executor executor);
}
