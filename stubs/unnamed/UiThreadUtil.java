// Stand-in for a renamed SDK UI-thread helper: the main-thread handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
