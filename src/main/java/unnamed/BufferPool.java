/*
 * Process-wide list of float arrays, shared through one static field.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Pool of reusable float buffers; emptied when the app is paused.
 */
public final class BufferPool {
    public static final ArrayList<float[]> pool = new ArrayList<>();

    private BufferPool() {
    }

    /**
     * Calling release(false) leaves the pool as it is; only true clears it, and it does so under
     * the class lock.
     */
    public static synchronized void release(boolean all) {
        if (all) pool.clear();
    }
}
