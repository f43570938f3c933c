package app.setid;

import tasks.Task;

/**
 * Supplies a single Task for callers that only need to observe or chain on it.
 */
public interface TaskSource {

    /**
     * Returns the task.
     */
    Task getTask();

}
