/*
 * Collects static helpers for game scripts. Many public names are one-line forwards to a few real
 * methods: concat, timingMessage, lerp, findChild and setLocalPositionChained. A change in
 * behaviour therefore belongs in those methods, and every forwarding name picks it up. The lookup
 * helpers walk transform children by name and return null rather than throw when any step is
 * missing. The setters for active and enabled flags accept null and then do nothing.
 */
package unnamed;

import dranonor.engine.Behaviour;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Transform;
import dranonor.game.TranslationControl;
import dranonor.game.WindowControl;

/**
 * Small script helpers: string joins, lerps, finding objects by window and child names, and
 * setting positions or active flags.
 */
public final class ProtoUtil {
    private ProtoUtil() {
    }

    /** The parts joined as text; null parts count as empty. */
    public static String concat(Object... parts) {
        // concat("a", null, 3) gives "a3", and no parts give "". Non-null parts are appended
        // through their string form.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * The names from here to append only forward to concat.
     */
    public static String concatStrings(Object... parts) {
        return concat(parts);
    }

    public static String concatText(Object... parts) {
        return concat(parts);
    }

    public static String joinText(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String append(Object... parts) {
        return concat(parts);
    }

    /** A builder holding prefix, the number and suffix, for callers to append more. */
    public static StringBuilder timingMessage(long millis, String prefix, String suffix) {
        // With millis 250, prefix "took " and suffix " ms" the builder holds "took 250 ms"; a null
        // prefix or suffix is appended as the text "null".
        return new StringBuilder().append(prefix).append(millis).append(suffix);
    }

    public static StringBuilder startBuilder(long millis, String prefix, String suffix) {
        return timingMessage(millis, prefix, suffix);
    }

    /** from + (to - from) * t; the last argument repeats from. */
    public static float lerp(float to, float from, float t, float from2) {
        // The result is built from the fourth argument; t is not limited to 0..1. With to 10, from
        // 4, t 0.5 and a fourth argument of 4 this gives 7, and t 2 extrapolates to 16.
        return from2 + (to - from) * t;
    }

    public static float clampLerpf(float to, float from, float t, float from2) {
        // Only forwards to lerp; t is not bounded here either.
        return lerp(to, from, t, from2);
    }

    /** current moved toward target by at most step. */
    public static float stepTowards(float target, float current, float step, float current2) {
        // The distance is measured from the fourth argument. With target 10 and step 2, a value of
        // 7 moves to 9, and the next call from 9 snaps exactly to 10 instead of overshooting.
        if (Math.abs(target - current2) <= step) {
            return target;
        }
        return current2 + Math.signum(target - current2) * step;
    }

    // ---- finding objects ------------------------------------------------------------------

    /** The transform of a window (by name), object, component or transform; null if none. */
    private static Transform transformOf(Object root) {
        // A transform is tested first so it is returned as is; any other type, including null,
        // gives null.
        if (root instanceof Transform) {
            return (Transform) root;
        }
        if (root instanceof GameObject) {
            return ((GameObject) root).getTransform();
        }
        if (root instanceof Component) {
            return ((Component) root).getTransform();
        }
        return null;
    }

    /** Follows child names from root; root may be a WindowControl, whose first name is the window. */
    public static GameObject findChild(Object root, String... path) {
        // start skips path[0] when that name has been used as the window name.
        int start = 0;
        Transform t;
        if (root instanceof WindowControl) {
            // A WindowControl with no names has no window to look up, so the result is null; any
            // other root with no names returns the root's own GameObject.
            if (path.length == 0) {
                return null;
            }
            GameObject window = ((WindowControl) root).getWindow(path[0]);
            t = window == null ? null : window.getTransform();
            start = 1;
        } else {
            t = transformOf(root);
        }
        // Example: a WindowControl root with the names "Shop", "Panel" and "Buy" gets window Shop,
        // then its child Panel, then Panel's child Buy. The loop stops at the first missing name,
        // and the result is then null.
        for (int i = start; i < path.length && t != null; i++) {
            t = t.find(path[i]);
        }
        return t == null ? null : t.getGameObject();
    }

    public static GameObject findChildObject(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findChildInTransform(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject childObjectOf(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject childOf(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject grandchildOf(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findInWindow(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findWindowGrandchild(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findWindowChild(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findGrandchild(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findObject(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject windowChild(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject windowGrandchild(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject windowGreatGrandchild(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject windowObject(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject getWindowObject(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findByPath3(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject findByPath4(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject getNamedChild(Object root, String name) {
        // The single name becomes a one-element path, so with a WindowControl root it names the
        // window itself and returns the window's object.
        return findChild(root, name);
    }

    public static GameObject findNamedChild(Object root, String name) {
        return findChild(root, name);
    }

    public static GameObject findByName(Object root, String... path) {
        return findChild(root, path);
    }

    // ---- positions and flags --------------------------------------------------------------

    public static void setLocalPosition(float x, float y, float z, Transform t) {
        // Unlike the flag setters below, t must not be null.
        t.setLocalPosition(new Vector3(x, y, z));
    }

    /** Sets the local position of t and returns the transform of obj. */
    public static Transform setupTransform(float x, float y, float z, Transform t, GameObject obj) {
        // Forwards to setLocalPositionChained, so t and obj need not be related.
        return setLocalPositionChained(x, y, z, t, obj);
    }

    public static GameObject findGameObject(Object root, String... path) {
        return findChild(root, path);
    }

    public static GameObject createObject(Object root, String... path) {
        // Finds an existing object through findChild, like the other path helpers; it creates
        // nothing.
        return findChild(root, path);
    }

    public static Transform attachOffsetTransform(float x, float y, float z, Transform t, GameObject obj) {
        return setLocalPositionChained(x, y, z, t, obj);
    }

    public static Transform setLocalPositionChained(float x, float y, float z, Transform t, GameObject obj) {
        // The position is set before obj is read, so a null obj throws only after t has already
        // moved.
        t.setLocalPosition(new Vector3(x, y, z));
        return obj.getTransform();
    }

    /** Sets the world position. */
    public static void setPosition(float x, float y, float z, Transform t) {
        // Sets the world position, not the local one.
        t.setPosition(new Vector3(x, y, z));
    }

    public static void setEnabled(Behaviour behaviour, boolean enabled) {
        // A null behaviour is ignored.
        if (behaviour != null) {
            behaviour.setEnabled(enabled);
        }
    }

    /** Shows or hides the object of an image (or any component). */
    public static void setImageActive(Component component, boolean active) {
        if (component != null) {
            // Acts on the whole GameObject, so every other component on that object is shown or
            // hidden with it.
            component.getGameObject().setActive(active);
        }
    }

    public static void setObjectActive(GameObject obj, boolean active) {
        if (obj != null) {
            obj.setActive(active);
        }
    }

    public static void setTransformActive(Transform t, boolean active) {
        if (t != null) {
            // Likewise toggles the whole object of the transform; a null transform is ignored.
            t.getGameObject().setActive(active);
        }
    }

    /** The arena translation of key (the key itself when there is no translator). */
    public static String translateKey(TranslationControl control, String key) {
        if (control == null) {
            return key;
        }
        String text = control.translateArena(key);
        // When there is no control, or the control returns null, the key itself is shown.
        return text == null ? key : text;
    }

    public static String translate(TranslationControl control, String key) {
        // Only forwards to translateKey.
        return translateKey(control, key);
    }
}
