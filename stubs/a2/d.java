// Stand-in for Play Games' GamesOptions (obfuscated a2.d): the options of a games client, here the signed-in account; a = forAccount.
package a2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class d implements N1.b_2 {
    public final GoogleSignInAccount account;

    public d(GoogleSignInAccount account) {
        this.account = account;
    }

    public static d a(GoogleSignInAccount account) {
        return new d(account);
    }
}
