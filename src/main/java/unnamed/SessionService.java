/*
 * Binder interface that returns session info and connects with a request and a callback.
 */
package unnamed;

import android.os.IInterface;

public interface SessionService extends IInterface {
    SessionInfo getSessionInfo();

    void connect(ConnectionRequest request, ServiceCallback callback);
}
