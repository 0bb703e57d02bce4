// Stand-in for a renamed SDK internal (Tink TinkFipsUtil): only what the app's code calls.
package unnamed;

public final class FipsMode {
    private FipsMode() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
