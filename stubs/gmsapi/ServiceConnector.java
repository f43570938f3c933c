// Stand-in for a library internal: the API manager's link between one API client and its connection (account and scopes).
package gmsapi;

import java.util.Set;

import apiclient.ApiClient;
import service.broker.AccountAccessor;

public class ServiceConnector {
    public ApiClient client;
    public ApiManager manager;
    public ApiKey apiKey;
    public boolean connected;
    public AccountAccessor accountAccessor;
    public Set scopes;
}
