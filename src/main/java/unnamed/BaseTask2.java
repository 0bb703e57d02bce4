/*
 * Extends MultiRoleAdapter with a canvas search up the transform hierarchy and logging helpers
 * that give every tag one shared prefix.
 */
package unnamed;

import android.util.Log;

import dranonor.engine.Canvas;
import dranonor.engine.Component;
import dranonor.engine.Transform;

/**
 * The reference resolver a scene load hands to {@code deserialize} (a {@link MultiRoleAdapter}
 * over the scene's id map), plus the canvas lookup and the Play Games log helpers that were
 * merged into it.
 */
public class BaseTask2 extends MultiRoleAdapter {
    public static final LogConfig logConfig = new LogConfig();

    public BaseTask2(Object target, byte kind) {
        super(target, kind);
    }

    /** The nearest Canvas on {@code transform}'s object or an ancestor, or null. */
    public static Canvas findCanvas(Transform transform) {
        // Walks from the given transform up to the root and checks each object's components in
        // list order; a null transform returns null at once.
        for (Transform t = transform; t != null; t = t.parent) {
            for (Object c : t.getGameObject().components) {
                // Destroyed Canvas components are skipped, so a live canvas further up can still
                // be returned.
                if (c instanceof Canvas && !((Component) c).destroyed) return (Canvas) c;
            }
        }
        return null;
    }

    public static String tag(String name) {
        // For example, tag("Auth") gives "PlayGames:Auth".
        return "PlayGames:" + name;
    }

    public static void logInfo(String name, String message) {
        Log.i(tag(name), message);
    }

    public static void logError(String name, String message, Throwable error) {
        Log.e(tag(name), message, error);
    }
}
