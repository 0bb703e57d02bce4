// Stand-in for a renamed SDK touch listener: receives motion events.
package unnamed;

import android.view.MotionEvent;

public interface GestureSink {
    void onMotionEvent(MotionEvent event);
}
