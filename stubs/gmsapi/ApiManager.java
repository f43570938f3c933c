// Stand-in for a library internal: the Play services API manager (connections by key, its handler, failure reports).
package gmsapi;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import connection.ConnectionResult;

public class ApiManager {
    public static final int MSG_CONNECTION_FAILED = 5;
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void reportFailure(ConnectionResult result, int clientId) {
        handler.sendMessage(handler.obtainMessage(MSG_CONNECTION_FAILED, clientId, 0, result));
    }
}
