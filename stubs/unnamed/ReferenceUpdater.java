// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class ReferenceUpdater {

    public ReferenceUpdater() {
    }

    public ReferenceUpdater(AtomicReference p0, byte p1) {
    }
}
