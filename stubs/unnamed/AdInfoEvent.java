// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdInfoEvent {

    public AdInfoEvent() {
    }

    public AdInfoEvent(String p0, AdInfo p1, byte p2) {
    }
}
