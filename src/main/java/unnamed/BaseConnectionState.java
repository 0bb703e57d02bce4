/*
 * Common state for one connection attempt by a GmsServiceClient: a session id, extras, and the
 * pending and enabled flags. Subclasses decide through verifyConnection and handleFailure what
 * success and failure mean for that client.
 */
package unnamed;

import android.os.Bundle;

public abstract class BaseConnectionState {
    public final GmsServiceClient ownerRef;
    public final GmsServiceClient client;
    public final int sessionId;
    public boolean pending;
    public Boolean enabled;
    public final Bundle extras;

    public BaseConnectionState(GmsServiceClient owner, int sessionId, Bundle extras) {
        this.ownerRef = owner;
        this.client = owner;
        this.enabled = Boolean.TRUE;
        this.pending = false;
        this.sessionId = sessionId;
        this.extras = extras;
    }

    public abstract boolean verifyConnection();

    public abstract void handleFailure(ConnectionStatus result);
}
