// Stand-in for a library internal: the measurement SDK's connection to its (local or remote) measurement service.
package measurement;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class ServiceConnector extends MeasurementComponent {
    /** True when bound to the remote service of Google Play services rather than a local one. */
    public boolean remote;
    public boolean connected;
    public ComponentName disconnectedFrom;
    public AppInfo lastAppInfo;
    public int lastAction = -1;
    public int lastTask = -1;
    public final List<Runnable> pending = new ArrayList<>();

    public ServiceConnector(AnalyticsServiceImpl service) {
        super(service);
    }

    public boolean usesRemoteService() {
        return remote;
    }

    public AppInfo createAppInfo(boolean withDetails) {
        return new AppInfo(service.context.getPackageName(), withDetails);
    }

    /** Runs the action now when connected, else keeps it for the connection. */
    public void runWhenConnected(Runnable action) {
        if (connected) {
            action.run();
        } else {
            pending.add(action);
        }
    }

    public void handleDisconnect(ComponentName name) {
        connected = false;
        disconnectedFrom = name;
    }

    public void send(AppInfo appInfo, int action) {
        // Only the last call is recorded; nothing is sent to a measurement service.
        lastAppInfo = appInfo;
        lastAction = action;
    }

    public void runTask(int kind) {
        lastTask = kind;
    }
}
