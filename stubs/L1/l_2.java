// Stand-in for Google Sign-In's sign-in intent helper (obfuscated L1.l_2): a = the logger, a(...) = the intent of the stand-in sign-in activity.
package L1;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class l_2 {
    public static final E.d a = new E.d("GoogleSignInCommon");

    private l_2() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        a.d("getSignInIntent()");
        // The options are ignored here, while Google Sign-In packs them into the intent's extras.
        return new Intent(context, SignInHubActivity.class).setAction("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
