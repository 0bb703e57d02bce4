/*
 * Static helpers that pass child lookup on to ProtoUtil and wrap three floats in a Vector3 for a
 * transform's local position.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Transform;

/**
 * Small engine helpers: child lookup by path, local positions, text joins.
 */
public final class EngineUtil {
    private EngineUtil() {
    }

    /**
     * A null a or b appears as the text "null", so concat(null, "x") gives "nullx".
     */
    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }

    /** The descendant of obj reached by the child names, or null. */
    public static GameObject findChild(GameObject obj, String... path) {
        return ProtoUtil.findChild(obj, path);
    }

    public static void setLocalPosition3(float x, float y, float z, Transform t) {
        t.setLocalPosition(new Vector3(x, y, z));
    }
}
