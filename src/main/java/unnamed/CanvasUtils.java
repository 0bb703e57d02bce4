/*
 * Starts from a GameObject rather than a Transform and climbs parent links until it finds a Canvas
 * or passes the root.
 */
package unnamed;

import java.util.ArrayList;

import dranonor.engine.Canvas;
import dranonor.engine.GameObject;
import dranonor.engine.Transform;

/** Canvas lookups for UI components. */
public final class CanvasUtils {
    private CanvasUtils() {
    }

    /** The nearest Canvas on the object or its ancestors, or null. */
    public static Canvas findCanvas(GameObject gameObject) {
        // A null object gives a null transform, so the method returns null without throwing.
        Transform t = gameObject == null ? null : gameObject.getTransform();
        while (t != null) {
            ArrayList components = t.getGameObject().components;
            // Indexed loop over the component list; the size is read once per level.
            for (int i = 0, n = components.size(); i < n; i++) {
                Object c = components.get(i);
                if (c instanceof Canvas) {
                    return (Canvas) c;
                }
            }
            t = t.parent;
        }
        return null;
    }
}
