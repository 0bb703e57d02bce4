// Stand-in for Play services' ConnectionCallbacks.
package unnamed;

import android.os.Bundle;

public interface ConnectionHandler {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
