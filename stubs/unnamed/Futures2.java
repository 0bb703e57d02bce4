// Stand-in for a renamed SDK internal (GMA futures helper): only what the app's code uses; it does nothing.
package unnamed;

public final class Futures2 {
    public static void watch(Object future, String name, AdExecutor executor) {
    }
}
