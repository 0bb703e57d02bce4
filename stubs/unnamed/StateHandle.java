// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class StateHandle {
    public static Class[] SUPPORTED_CLASSES;
}
