// Stand-in for a library internal: the sign-in coordinator of an API connection (its connector, scopes and sign-in client).
package gmsapi;

import java.util.Set;

public class SignInHandler {
    public ServiceConnector connector;
    public Set scopes;
    public SignInClient signInClient;

    public interface SignInClient {
        void disconnect();
    }
}
