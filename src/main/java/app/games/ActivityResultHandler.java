/*
 * Serves as a task listener for a game activity: on completion a successful result is cast to
 * TaskResult and its handle method runs, and on success the result is taken as an Intent and
 * started for a result with request code 9004.
 */
package app.games;

import android.content.Intent;

import results.TaskResult;
import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import tasks.Task;

public final class ActivityResultHandler implements OnCompleteListener, OnSuccessListener {
    public final BaseGameActivity activity;

    public ActivityResultHandler(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // Only a successful task's result is cast, so a failed task never reaches the TaskResult
        // cast.
        boolean successful = task.isSuccessful();

        if (successful) {
            ((TaskResult) task.getResult()).handle();
        } else {
            task.getException();
        }
    }

    @Override
    public void onSuccess(Object result) {
        final Intent intent = (Intent) result;
        activity.startActivityForResult(intent, 9004);
    }
}
