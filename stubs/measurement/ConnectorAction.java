// Stand-in for a library internal: an action the measurement service connector sends with the app info, chosen by kind.
package measurement;

public class ConnectorAction implements Runnable {
    public final ServiceConnector connector;
    public final AppInfo appInfo;
    public final int kind;

    public ConnectorAction(ServiceConnector connector, AppInfo appInfo, int kind) {
        this.connector = connector;
        this.appInfo = appInfo;
        this.kind = kind;
    }

    @Override
    public void run() {
        connector.send(appInfo, kind);
    }
}
