// Stand-in for Google Play services' Task under its obfuscated name r2.p_2 (b = completion, c = failure, d = success listener).
package r2;

import android.app.Activity;

import java.util.concurrent.Executor;

import tasks.CompletionEntry;
import tasks.CompletionListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public class p_2 extends tasks.TaskResult {
    /** addOnCompleteListener(Activity, listener). */
    public final p_2 b(Activity activity, CompletionListener listener) {
        addListener(activity, listener);
        return this;
    }

    /** addOnFailureListener(Executor, listener). */
    public final p_2 c(Executor executor, OnFailureListener listener) {
        add(new CompletionEntry(executor, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        }));
        return this;
    }

    /** addOnSuccessListener(Executor, listener). */
    public final p_2 d(Executor executor, OnSuccessListener listener) {
        add(new CompletionEntry(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        }));
        return this;
    }

    private void add(CompletionEntry entry) {
        synchronized (this) {
            listeners.add(entry);
        }
        flushListeners();
    }

    /** isComplete(). */
    public final boolean j() {
        return isComplete();
    }

    /** getResult(). */
    public final Object h() {
        return getResult();
    }

    /** continueWithTask(executor, continuation): ends as the task the continuation returns for this one. */
    public final p_2 f(Executor executor, tasks.TaskContinuation continuation) {
        final p_2 next = new p_2();
        add(new CompletionEntry(executor, task -> {
            Object out;
            try {
                out = continuation.handleAppSetIdResult((tasks.TaskResult) task);
            } catch (RuntimeException e) {
                next.setException(e);
                return;
            }
            // Play services fails the next task with a NullPointerException when the continuation
            // returns null, but this stub does not check for null.
            tasks.Task followed = (tasks.Task) out;
            synchronized (followed) {
                followed.listeners.add(new CompletionEntry(Runnable::run, done -> {
                    if (done.isSuccessful()) {
                        next.setResult(done.getResult());
                    } else {
                        // In Play services a cancelled follow-up task cancels the next task, while
                        // this stub fails it instead.
                        next.setException(done.getException());
                    }
                }));
            }
            followed.flushListeners();
        }));
        return next;
    }
}
