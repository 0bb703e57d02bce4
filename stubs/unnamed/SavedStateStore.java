// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.Bundle;


public class SavedStateStore {
    public Bundle restoredState;

    public void ensureRestored() {}
}
