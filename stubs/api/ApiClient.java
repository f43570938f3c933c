// Stand-in for Google Play services' GoogleApi under the app's readable name (doRead = a read call).
package api;

import tasks.Task;

public interface ApiClient {
    Task doRead(int mode, N2.e_2 call);
}
