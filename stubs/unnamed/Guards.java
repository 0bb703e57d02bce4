// Stand-in for a renamed SDK internal (Preconditions): only what the app's code uses; it does nothing.
package unnamed;

public final class Guards {
    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
