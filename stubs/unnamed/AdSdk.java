// Stand-in for the AppLovin SDK instance as the game's debug buttons reach it (renamed SDK
// internal): its UI-thread post and the mediation debugger, which shows nothing here.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class AdSdk {
    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void showMediationDebugger() {
    }
}
