// Stand-in for Google Sign-In's silent sign-in call (obfuscated L1.h_2): when run, answers the stored account or SIGN_IN_REQUIRED (4).
package L1;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class h_2 extends BasePendingResult implements Runnable {
    public final O1.s_2 client;
    public final Context context;
    public final GoogleSignInOptions options;

    public h_2(O1.s_2 client, Context context, GoogleSignInOptions options) {
        this.client = client;
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        // Answers from the in-memory store alone; Google Sign-In's silent sign-in can instead
        // refresh the account with its server.
        GoogleSignInAccount account = m_2.p(context).r();
        a0(new K1.c_2(account, account != null ? Status.w : new Status(4, null, null, null)));
    }
}
