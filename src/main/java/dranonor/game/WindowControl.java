/*
 * Keeps one instance per window name. Opening checks the name map first and only on a miss loads
 * the prefab, copies it, parents it under root or the popup root, and records it. Lookups drop
 * entries whose objects were destroyed elsewhere, so a window destroyed outside this class is
 * later rebuilt from its prefab. Closing removes the entry and queues the object for destruction
 * by the game loop. The many alias methods all lead into openWindow, getWindow or closeWindow, so
 * a change of behaviour belongs in those three.
 */
package dranonor.game;

import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;
import dranonor.engine.Transform;

import java.util.LinkedHashMap;

import unnamed.Asset;
import unnamed.AssetLoader;
import unnamed.ChainUtils;
import unnamed.ClassRefs;
import unnamed.GameLoop;

/**
 * Opens window prefabs by name (Assets/Resources/Windows/<name>.prefab), keeps the open ones by
 * name, finds them and closes them. Reached as WindowControl.instance.
 */
public class WindowControl extends MonoBehaviour {
    public static WindowControl instance;
    /** Object the windows are placed under (the UI canvas). */
    public static GameObject root;

    /** Where an opened window goes among the root's children. */
    public enum window_positioning { right_before_popup, within_popup, no_parent }

    /** Open windows by name, in opening order. */
    public final LinkedHashMap<String, GameObject> windows = new LinkedHashMap<>();

    // Objects bound by the scene.
    public GameObject firstWindow, secondWindow, thirdWindow, fourthWindow, fifthWindow, sixthWindow, seventhWindow;

    @Override
    public void onAwake() {
        instance = this;
        // A root assigned before this wakes is kept, so this object is only the fallback parent.
        if (root == null) root = getGameObject();
    }

    /** Messages: "OpenWindow"(name) opens that window. */
    @Override
    public Object callMethod(String name, Object[] args) {
        // Any other name or argument count returns EMPTY_RESULT; an argument that is not a String
        // fails the cast.
        if (name.equals("OpenWindow") && args.length == 1) return openWindow((String) args[0], window_positioning.right_before_popup);
        return EMPTY_RESULT;
    }

    /** Prefab path of a window name. */
    public static String prefabPath(String name) {
        return "Assets/Resources/Windows/" + name + ".prefab";
    }

    /**
     * Instantiates the named window (once: an open one is returned as is) and places it. Returns
     * null, after logging, when no such prefab exists.
     */
    public final GameObject openWindow(String name, window_positioning positioning) {
        GameObject open = getWindow(name);
        // Reopening only reactivates the window: place is not called, so its position among its
        // siblings stays as it was.
        if (open != null) {
            open.setActive(true);
            return open;
        }
        Asset prefab = AssetLoader.loadByPath(ClassRefs.of(GameObject.class), prefabPath(name));
        // The type check also covers a missing path, so both a missing prefab and a non-GameObject
        // asset end here.
        if (!(prefab instanceof GameObject)) {
            ChainUtils.logError("Window prefab not found: " + name);
            return null;
        }
        GameObject window = (GameObject) ChainUtils.copyObject(prefab);
        window.name = name;
        place(window, positioning);
        window.setActive(true);
        // Stored last, so a window enters the map only once it is placed and active; a new name
        // goes to the end of the opening order.
        windows.put(name, window);
        return window;
    }

    public final GameObject showWindow(String name, window_positioning positioning) { return openWindow(name, positioning); }

    public final GameObject createWindow(String name, window_positioning positioning) { return openWindow(name, positioning); }

    public final GameObject showWindowAt(String name, window_positioning positioning) { return openWindow(name, positioning); }

    public final GameObject showWindow(String name) { return openWindow(name, window_positioning.right_before_popup); }

    private void place(GameObject window, window_positioning positioning) {
        // With no_parent or no root set, this method does no parenting at all.
        if (positioning == window_positioning.no_parent || root == null) return;
        GameObject popup = PopupController.instance != null ? PopupController.instance.popupRoot : null;
        // within_popup falls back to placement under the root when there is no popup root.
        if (positioning == window_positioning.within_popup && popup != null) {
            setParent(window, popup.getTransform());
            return;
        }
        Transform parent = root.getTransform();
        setParent(window, parent);
        // Right before the popup: the window is drawn below any open popup.
        if (popup != null && popup.getTransform().parent == parent) {
            // Taking the popup's index moves the popup one slot later, so the window sits just
            // beneath it; e.g. a popup at 4 gives the window 4 and the popup 5.
            window.getTransform().setSiblingIndex(popup.getTransform().getSiblingIndex());
        }
    }

    /**
     * Puts the window under parent with its prefab's local place and size (as a prefab instantiated
     * under a parent), not its world ones: the canvas sits at the screen's centre, not at the origin.
     */
    private static void setParent(GameObject window, Transform parent) {
        Transform t = window.getTransform();
        // Both are read before setParent so they can be written back after it.
        unnamed.Vector3 position = t.getLocalPosition(), scale = t.localScale;
        t.setParent(parent);
        t.setLocalPosition(position);
        t.setLocalScale(scale);
    }

    /** The open window of that name, or null. */
    public final GameObject getWindow(String name) {
        GameObject w = windows.get(name);
        // A destroyed object found here is removed as a side effect, so every lookup also prunes
        // the map.
        if (w != null && w.destroyed) {
            windows.remove(name);
            return null;
        }
        return w;
    }

    public final GameObject findWindow(String name) { return getWindow(name); }

    public final GameObject findWindowObject(String name) { return getWindow(name); }

    public final GameObject findGameObject(String name) { return getWindow(name); }

    public final GameObject findPopup(String name) { return getWindow(name); }

    /** Destroys the named window if it is open. */
    public final void closeWindow(String name) {
        // The entry goes at once even though destruction is only queued, so reopening in the same
        // frame builds a new copy.
        GameObject w = windows.remove(name);
        // An unknown name does nothing, and an already destroyed window is not queued again.
        if (w != null && !w.destroyed) GameLoop.queueForDestroy(w);
    }

    public final void destroyWindow(String name) { closeWindow(name); }

    public final void hideWindow(String name) { closeWindow(name); }

    public final void releaseObject(String name) { closeWindow(name); }

    /** Sends a message to the named window's scripts (window functions "Win.Func(arg)"). */
    public final void setValue(String window, String function, Object value) throws java.io.IOException, java.security.InvalidKeyException, java.security.NoSuchAlgorithmException, java.security.SignatureException, java.security.spec.InvalidKeySpecException {
        GameObject w = getWindow(window);
        // A null value sends no argument at all, not a null argument.
        if (w != null) w.sendMessage(function, value == null ? new Object[0] : new Object[]{value});
    }
}
