// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ValueWrapper {

    public ValueWrapper() {
    }

    public ValueWrapper(ContextHolder p0) {
    }

    public static Object unwrap(Object p0) { return null; }
}
