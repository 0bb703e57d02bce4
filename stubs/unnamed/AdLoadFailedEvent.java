// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdLoadFailedEvent {

    public AdLoadFailedEvent() {
    }

    public AdLoadFailedEvent(String p0, AdError p1, byte p2) {
    }
}
