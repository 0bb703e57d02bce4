// Stand-in for ExoPlayer's Assertions/Log helper.
package unnamed;

public final class ExoLog {
    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
