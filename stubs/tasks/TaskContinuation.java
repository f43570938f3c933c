// Stand-in for a Play services Tasks Continuation interface (not served).
package tasks;

public interface TaskContinuation {
    Object handleAppSetIdResult(TaskResult task);
}
