/*
 * Logs how the current-player request ends. It does nothing else with the task or the activity.
 */
package app.games;

import android.app.Activity;
import android.util.Log;

import tasks.CompletionListener;
import tasks.Task;

/**
 * Told when the current-player read that follows a successful silent sign-in ends (TaggedHolder
 * kind 11). The games clients are already set by then; the outcome is only logged.
 */
public final class SignInCompleteListener implements CompletionListener {
    public final Activity activity;

    public SignInCompleteListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // Only the failure branch passes the task's exception to the log, so its stack trace is
        // recorded.
        if (task.isSuccessful()) {
            Log.d("SUPER BRAIN GAMES", "signInSilently(): success");
        } else {
            Log.d("SUPER BRAIN GAMES", "getCurrentPlayer(): failure", task.getException());
        }
    }
}
