// Stand-in for Volley's dispatcher holder: its request queue.
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class RequestQueueHolder {
    public final BlockingQueue<DataHolder2> queue = new LinkedBlockingQueue<>();
}
