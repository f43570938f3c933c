/*
 * Reacts to a sign-in activity result and to a completed task on a BaseGameActivity.
 * onActivityResult builds a SignInResult from the returned Intent's googleSignInStatus and
 * googleSignInAccount extras; when the status's s field is positive it shows the status's t text,
 * or a fallback string, and stores false under Google_play. onComplete clears the achievements and
 * leaderboards clients and shows the desconectado toast whatever the task's outcome.
 */
package app.games;

import renvitra.brain.games.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import signin.SignInResult;
import tasks.OnCompleteListener;
import tasks.Task;

public final class SignInResultHandler implements ActivityResultCallback, OnCompleteListener {
    public final BaseGameActivity activity;

    public SignInResultHandler(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        task.isSuccessful();
        activity.achievementsClient = null;
        activity.leaderboardsClient = null;
        Toast.makeText(activity, activity.getString(R.string.desconectado), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(Object activityResult) {
        ActivityResult result = (ActivityResult) activityResult;
        Intent data = result.getData();
        SignInResult resultWithStatus;
        if (data == null) {
            resultWithStatus = new SignInResult(null, Status.y);
        } else {
            Status status = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            // A present account wins over any status extra; without one the status extra is used,
            // and Status.y is the fallback when it is absent, the same as when the Intent itself
            // is null.
            resultWithStatus = googleSignInAccount != null ? new SignInResult(googleSignInAccount, Status.w) : new SignInResult(null, status != null ? status : Status.y);
        }

        Status status = resultWithStatus.status;
        if (status.s > 0) {
            String message = status.t;

            // An empty or missing message is replaced by signin_other_error so the toast never
            // shows blank text.
            if (message == null || message.isEmpty()) {
                message = activity.getString(R.string.signin_other_error);
            }
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("Google_play", false);
            // commit writes synchronously, so the flag is stored before the toast appears.
            editor.commit();

            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }

        // Reset on every path, whatever the status turned out to be.
        activity.signingIn = false;
    }
}
