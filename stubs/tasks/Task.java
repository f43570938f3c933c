// Stand-in for Google Play services' Task (a result or an exception that arrives later; listeners run once it has ended).
package tasks;

import android.app.Activity;

import java.util.ArrayList;

public class Task {
    /** Waiting listeners: CompletionEntry (run on its executor) or Runnable (run in place). */
    public final ArrayList<Object> listeners = new ArrayList<>();
    public volatile boolean complete;
    public volatile boolean canceled;
    public volatile Object result;
    public volatile Exception exception;

    public final boolean isComplete() {
        return complete;
    }

    public final boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public final Object getResult() {
        return result;
    }

    public final Exception getException() {
        return exception;
    }

    public final void setResult(Object value) {
        synchronized (this) {
            if (complete) {
                // A second result or exception is silently ignored here, unlike Play services'
                // TaskCompletionSource.setResult, which throws IllegalStateException on a task
                // that has already completed (trySetResult is its quiet form).
                return;
            }
            result = value;
            complete = true;
        }
        flushListeners();
    }

    public final void setException(Exception error) {
        synchronized (this) {
            if (complete) {
                return;
            }
            exception = error;
            complete = true;
        }
        flushListeners();
    }

    /** Runs the waiting listeners once the task has ended. */
    public final void flushListeners() {
        ArrayList<Object> toRun;
        synchronized (this) {
            if (!complete) {
                return;
            }
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object item : toRun) {
            if (item instanceof CompletionEntry) {
                CompletionEntry entry = (CompletionEntry) item;
                entry.executor.execute(() -> entry.listener.onComplete(this));
            } else {
                ((Runnable) item).run();
            }
        }
    }

    /** Adds a completion listener that runs on the main thread. */
    public final Task addListener(Activity activity, CompletionListener listener) {
        // The activity argument is ignored here, so the listener stays registered after the
        // activity stops, unlike Play services, which removes an activity-scoped listener in
        // onStop.
        synchronized (this) {
            listeners.add(new CompletionEntry(TaskExecutors.MAIN, listener));
        }
        flushListeners();
        return this;
    }
}
