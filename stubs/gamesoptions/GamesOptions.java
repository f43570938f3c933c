// Stand-in for Play Games' GamesOptions under the app's readable name.
package gamesoptions;

import apis.ApiKey;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GamesOptions extends a2.d {
    public static final ApiKey API_KEY = new ApiKey("Games.API");

    public GamesOptions(GoogleSignInAccount account) {
        super(account);
    }

    public static GamesOptions forAccount(GoogleSignInAccount account) {
        return new GamesOptions(account);
    }
}
