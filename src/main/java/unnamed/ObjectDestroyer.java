/*
 * Forwards the object straight to `SceneObjects.destroy`; this class adds no queue or delay of its
 * own.
 */
package unnamed;

/**
 * Destroys scene objects at the engine's next opportunity (Unity's Destroy).
 */
public final class ObjectDestroyer {
    private ObjectDestroyer() {
    }

    public static void queueForDestroy(Object obj) {
        SceneObjects.destroy(obj);
    }
}
