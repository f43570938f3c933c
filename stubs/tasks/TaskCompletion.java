// Stand-in for a library internal: the completing side of a task (TaskCompletionSource-like).
package tasks;

public class TaskCompletion {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }
}
