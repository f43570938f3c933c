// Stand-in for Google Sign-In's storage of the signed-in account (obfuscated L1.m_2); one per process.
package L1;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class m_2 {
    private static final m_2 INSTANCE = new m_2();

    /** Options of the stored sign-in, or null. */
    public GoogleSignInOptions v;
    private GoogleSignInAccount account;

    /**
     * Context ignored; the account lives in memory only, unlike Google Sign-In, which persists it
     * in shared preferences.
     */
    public static m_2 p(Context context) {
        return INSTANCE;
    }

    /** The stored account, or null. */
    public synchronized GoogleSignInAccount r() {
        return account;
    }

    public synchronized void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        this.account = account;
        this.v = options;
    }

    public synchronized void clear() {
        account = null;
        v = null;
    }
}
