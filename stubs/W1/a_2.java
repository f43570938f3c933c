// Stand-in for Google Sign-In's GoogleSignIn (obfuscated W1.a_2): m = getClient, p = last signed-in account; setSignedInAccount is the tests' hook.
package W1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class a_2 {
    private a_2() {
    }

    public static K1.a_2 m(Activity activity, GoogleSignInOptions options) {
        return new K1.a_2(activity, options);
    }

    public static GoogleSignInAccount p(Context context) {
        return L1.m_2.p(context).r();
    }

    /**
     * For tests only: signs in an account with this e-mail (its token valid for an hour), or signs out
     * with null. Nothing else ever signs an account in.
     */
    public static void setSignedInAccount(String email) {
        if (email == null) {
            L1.m_2.p(null).clear();
        } else {
            long expiry = System.currentTimeMillis() / 1000L + 3600L;
            L1.m_2.p(null).save(new GoogleSignInAccount(email, expiry), GoogleSignInOptions.D);
        }
    }
}
