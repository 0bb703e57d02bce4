/*
 * Queues Asset instances with GameLoop for destruction; any other object, and null, is ignored
 * silently.
 */
package unnamed;

/**
 * Destroys engine objects (Unity Object.Destroy): they are queued and go at the end of the frame.
 */
public final class EngineObjects {
    private EngineObjects() {
    }

    public static void destroy(Object o) {
        if (o instanceof Asset) GameLoop.queueForDestroy((Asset) o);
    }
}
