// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdFailedEvent {

    public AdFailedEvent() {
    }

    public AdFailedEvent(String p0, AdError p1, AdInfo p2, byte p3) {
    }
}
