// Stand-in for a renamed SDK internal (Volley request): only what the app's code uses; it does nothing.
package unnamed;

public class QueuedRequest {
    public final Object lock = new Object();
    public boolean delivered;

    public void addMarker(String marker) {
    }
}
