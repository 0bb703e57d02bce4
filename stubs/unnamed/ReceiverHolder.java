// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import android.content.Intent;


public class ReceiverHolder extends android.content.BroadcastReceiver {
    public Context context;

    public ReceiverHolder() {
    }

    public ReceiverHolder(DeferredTask p0) {
    }

    public void onReceive(android.content.Context p0, android.content.Intent p1) {}
}
