// Stand-in for a renamed SDK internal (Guava Preconditions index failure): only what the app's code calls.
package unnamed;

public final class IndexChecks {
    private IndexChecks() {
    }

    public static void outOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
