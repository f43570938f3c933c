// Stand-in for a library internal: Play services' connection-error resolver (its availability checker, manager and pending failure).
package gmsapi;

import java.util.concurrent.atomic.AtomicReference;

import playservices.PlayServicesChecker;

public class ConnectionResolver extends LifecycleHelper {
    public boolean started;
    public PlayServicesChecker availability;
    public ApiManager manager;
    public final AtomicReference<FailedConnection> pendingFailure = new AtomicReference<>();
    /** Tag of the last dialog shown for this resolver. */
    public String dialogTag;
}
