// Stand-in for a library internal: the AppSet ID service client.
package appset;

import service.broker.BrokerClient;

public class AppSetClient extends BrokerClient {
}
