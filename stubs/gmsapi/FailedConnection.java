// Stand-in for a library internal: a connection failure waiting for resolution (its result and client id).
package gmsapi;

import connection.ConnectionResult;

public class FailedConnection {
    public final ConnectionResult status;
    public final int clientId;

    public FailedConnection(ConnectionResult status, int clientId) {
        this.status = status;
        this.clientId = clientId;
    }
}
