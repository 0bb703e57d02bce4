// Stand-in for a renamed SDK internal (androidx.webkit BoundaryInterfaceReflectionUtil): only what the app's code uses; it does nothing.
package unnamed;

public final class Util2 {
    public static Object castTo(Class type, Object value) {
        return type.isInstance(value) ? value : null;
    }

    /** The game's Vector3.up under this merged class name (DrawMoveDescriptors). */
    public static Vector3 yAxis() {
        return new Vector3(0f, 1f, 0f);
    }
}
