// Stand-in for a renamed SDK internal (the profile installer's result callback): only what the app's code calls.
package unnamed;

import java.io.Serializable;

public interface InstallResultCallback {
    void onResult(int resultCode, Serializable value);
}
