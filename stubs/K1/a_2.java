// Stand-in for Google Sign-In's GoogleSignInClient (obfuscated K1.a_2): sign-out and access removal clear the stored account.
package K1;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import tasks.Task;

public final class a_2 extends N1.f_2 implements account.PurchaseClient, signin.PurchaseClient {
    /** Converts a sign-in result to its account. */
    public static final f_2 C = new f_2();

    public a_2(Activity activity, GoogleSignInOptions options) {
        super(activity, options);
    }

    /** Implementation mode (1-based); 4 = the sign-in activity of this stand-in, reached by a plain intent. */
    public int f() {
        return 4;
    }

    @Override
    public Task signOut() {
        // Here it only empties the in-memory store and completes at once;
        // GoogleSignInClient.signOut also signs out through Play services.
        L1.m_2.p(s).clear();
        Task task = new Task();
        task.setResult(null);
        return task;
    }

    @Override
    public Task requestAccess() {
        L1.m_2.p(s).clear();
        Task task = new Task();
        task.setResult(null);
        return task;
    }

    @Override
    public r2.p_2 d(int mode, N2.e_2 call) {
        throw new UnsupportedOperationException("the sign-in client takes no games calls");
    }
}
