// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class EmptyContext {
    public static Object INSTANCE;
}
