/*
 * Holds a media metrics LogSessionId, initialized from SessionIds.none().
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class SessionHolder2 {
    public LogSessionId logSessionId = SessionIds.none();
}
