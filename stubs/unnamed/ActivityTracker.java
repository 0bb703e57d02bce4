// Stand-in for an SDK-internal activity tracker (renamed; the other mode of
// ActivityLifecycleListener): it remembers the current activity.
package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class ActivityTracker {
    public final Object lock = new Object();
    public Reference activityRef;

    public void trackActivity(Activity activity) {
        synchronized (lock) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
