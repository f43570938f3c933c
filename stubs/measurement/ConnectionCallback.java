// Stand-in for a library internal: the measurement service connection callback, tied to its connector.
package measurement;

public class ConnectionCallback {
    public ServiceConnector connector;
}
