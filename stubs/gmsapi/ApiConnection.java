// Stand-in for a library internal: the API manager's connection of one API client.
package gmsapi;

import connection.ConnectionResult;

public interface ApiConnection {
    void onConnectionFailed(ConnectionResult result, Exception error);
}
