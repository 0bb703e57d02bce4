package unnamed;

import java.util.HashSet;

import dranonor.engine.Camera;

/** Unity's {@code Input}: the pointer and key state of the current frame, written by {@code EventSystem.processInput}. */
public abstract class Globals {
    /** Pointer position in screen pixels, origin bottom-left (Input.mousePosition). */
    public static float scaleX;
    public static float scaleY;
    /** Pressed this frame, held, released this frame (GetMouseButtonDown/GetMouseButton/GetMouseButtonUp(0)). */
    public static boolean mouseDown;
    public static boolean mouseHeld;
    public static boolean mouseUp;
    /** Key codes held down (GetKey). */
    public static final HashSet pendingSet = new HashSet();
    /** Key codes pressed this frame (GetKeyDown). */
    public static final HashSet secondarySet = new HashSet();

    public static Camera mainCamera() {
        return CameraAccess.mainCamera();
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
