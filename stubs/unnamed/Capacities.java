// Stand-in for a renamed SDK internal (Guava capacity helper): only what the app's code uses; it does nothing.
package unnamed;

public final class Capacities {
    public static int expand(int oldCapacity, int minCapacity) {
        // Guava clamps overflow to Integer.MAX_VALUE; this doesn't.
        return Math.max(minCapacity, oldCapacity + (oldCapacity >> 1) + 1);
    }
}
