// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Application;


public class ApplicationWrapper {

    public ApplicationWrapper() {
    }

    public ApplicationWrapper(Application p0) {
    }
}
