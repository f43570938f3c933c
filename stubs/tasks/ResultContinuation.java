// Stand-in for a Play services Tasks SuccessContinuation interface (not served).
package tasks;

public interface ResultContinuation {
    TaskResult sendCachedReports(Object result);
}
