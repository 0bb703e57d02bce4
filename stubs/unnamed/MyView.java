// Stand-in for a renamed SDK internal (GMS connection view): only what the app's code uses; it does nothing.
package unnamed;

public class MyView {
    public void onConnectionSuspended(int cause) {
    }

    public void handleConnected() {
    }
}
