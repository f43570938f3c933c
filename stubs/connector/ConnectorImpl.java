// Stand-in for a library internal: the analytics connector, holding the measurement SDK instance.
package connector;

public class ConnectorImpl implements Connector {
    public final Sdk sdk = new Sdk();

    public static class Sdk {
        public Object instance;
    }
}
