/*
 * Forwards UI chores to ProtoUtil: positioning a transform, finding a child object by a path of
 * names, and translating a key. It also offers a string join that tolerates null.
 */
package unnamed;

import dranonor.engine.GameObject;
import dranonor.engine.Transform;
import dranonor.game.TranslationControl;

/**
 * UI helpers for lists: placing an entry, finding children, translating.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** Sets the local position of t and returns the transform of obj. */
    public static Transform setLocalPosition(float x, float y, float z, Transform t, GameObject obj) {
        return ProtoUtil.setLocalPositionChained(x, y, z, t, obj);
    }

    public static GameObject findChildObject(Object root, String... path) {
        return ProtoUtil.findChild(root, path);
    }

    /**
     * Behaves exactly like findChildObject; both search with ProtoUtil.findChild.
     */
    public static GameObject findInWindow(Object root, String... path) {
        return ProtoUtil.findChild(root, path);
    }

    public static String translate(TranslationControl control, String key) {
        return ProtoUtil.translateKey(control, key);
    }

    public static String concat(String a, String b) {
        // A null a becomes "null", so concat(null, "x") gives "nullx".
        return String.valueOf(a) + b;
    }
}
