/*
 * Tracks one outstanding request for a BrokerClient, with subclasses deciding readiness and how a
 * result is delivered. unregister first clears the active flag under this object's lock and then
 * removes the request from the client's pendingRequests.
 */
package service.broker;

import android.os.Bundle;

import connection.ConnectionResult;

public abstract class PendingRequest {

    public final BrokerClient owner;
    public final int requestType;
    public final BrokerClient client;
    public boolean completed;
    public final Bundle extras;
    public Boolean isActive;

    /**
     * owner and client hold the same BrokerClient; isActive starts as TRUE and completed as false.
     */
    public PendingRequest(BrokerClient owner, int type, Bundle extras) {
        this.owner = owner;
        this.isActive = Boolean.TRUE;
        this.client = owner;
        this.completed = false;
        this.requestType = type;
        this.extras = extras;
    }

    public final void unregister() {
        clearActive();
        BrokerClient client = this.client;
        // Locks the list object itself, so other code that changes pendingRequests must lock the
        // same object.
        synchronized (client.pendingRequests) {
            client.pendingRequests.remove(this);
        }
    }

    public final void clearActive() {
        synchronized (this) {
            this.isActive = null;
        }
    }

    public abstract boolean isReady();

    public abstract void deliverResult(ConnectionResult connectionResult);
}
