// Stand-in for a library internal: a task of the measurement service connector, chosen by kind.
package measurement;

public class ConnectorTask implements Runnable {
    public final ServiceConnector connector;
    public final int kind;

    public ConnectorTask(ServiceConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        connector.runTask(kind);
    }
}
