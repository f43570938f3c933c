// Stand-in for a library internal: the holder of a task that is completed when its work succeeds.
package tasks;

public class TaskSource {
    public final TaskImpl task = new TaskImpl();
}
