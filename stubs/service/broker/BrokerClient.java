// Stand-in for the Play services BaseGmsClient (not served): the requests still waiting for the service.
package service.broker;

import java.util.ArrayList;

public class BrokerClient {
    public final ArrayList pendingRequests = new ArrayList();
    /** The bound service interface, null while not connected. */
    public Object service;

    public synchronized Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
