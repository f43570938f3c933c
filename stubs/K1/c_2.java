// Stand-in for Google Sign-In's GoogleSignInResult under its obfuscated name K1.c_2.
package K1;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class c_2 extends signin.SignInResult {
    public c_2(GoogleSignInAccount account, Status status) {
        super(account, status);
    }
}
