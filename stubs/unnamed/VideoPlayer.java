// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import android.os.Handler;

public class VideoPlayer {

    public static Handler getHandler(VideoPlayer p0) { return null; }

    public static void prepare(VideoPlayer p0) {}
}
