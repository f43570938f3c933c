// Stand-in for a library internal: a Play services API client (sign-in need, scopes, remote service, disconnect).
package apiclient;

import java.util.Set;

import service.broker.AccountAccessor;

public interface ApiClient {
    boolean requiresSignIn();

    Set getScopes();

    void getRemoteService(AccountAccessor accessor, Set scopes);

    void disconnect(String reason);
}
