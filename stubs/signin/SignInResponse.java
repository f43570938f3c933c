// Stand-in for a library internal: Play services' sign-in response (its status and the resolve-account response).
package signin;

import connection.ConnectionResult;
import service.broker.AccountRequest;

public class SignInResponse {
    public final ConnectionResult status;
    public final AccountRequest accountResponse;

    public SignInResponse(ConnectionResult status, AccountRequest accountResponse) {
        this.status = status;
        this.accountResponse = accountResponse;
    }
}
