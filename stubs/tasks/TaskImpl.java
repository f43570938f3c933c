// Stand-in for a library internal: a task that its owner completes itself (Play services TaskCompletionSource-like).
package tasks;

public class TaskImpl extends Task {
    public void complete() {
        setResult(null);
    }
}
