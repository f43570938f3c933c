// Stand-in for a library internal: a connection failure waiting for resolution (its result and client id).
package gmsapi;

import connection.ConnectionResult;

public class FailedConnection {
    public ConnectionResult status;
    public int clientId;
}
