// Stand-in for GMA's overlay/full-screen callbacks (shown, dismissed, error), each with a bundle.
package unnamed;

import android.os.Bundle;

public interface OverlayCallbacks {
    void onShown(Bundle bundle);

    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);
}
