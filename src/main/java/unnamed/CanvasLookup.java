/*
 * Static search up the transform parent chain.
 */
package unnamed;

import dranonor.engine.Canvas;
import dranonor.engine.Transform;

/**
 * Finds the Canvas a transform is drawn on: the nearest one on it or its parents.
 */
public final class CanvasLookup {
    private CanvasLookup() {
    }

    public static Canvas findCanvas(Transform t) {
        for (Transform p = t; p != null; p = p.parent) {
            // Returns the first Canvas in component order on the nearest level that has one,
            // without checking whether it is destroyed.
            for (Object c : p.getGameObject().components) if (c instanceof Canvas) return (Canvas) c;
        }
        return null;
    }
}
