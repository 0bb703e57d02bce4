// Stand-in for the Play Games SDK's renamed holder of the SDK context (PlayGamesSdk's application
// and log tag).
package unnamed;

import android.app.ActivityThread;
import android.content.Context;

public final class SdkContext {
    private SdkContext() {
    }

    public static final String WARNING = "PlayGamesSdk";

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
