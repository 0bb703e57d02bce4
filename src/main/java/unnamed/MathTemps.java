/*
 * Reused objects avoid allocating on every call, so a caller must finish with one before running
 * code that may overwrite it.
 */
package unnamed;

/** Shared scratch values for transform math on the engine thread; callers overwrite them freely. */
public final class MathTemps {
    public static final TaggedHolder tempMatrix = new TaggedHolder((byte) 5);
    public static final Quaternion tempLookRotation = new Quaternion();
    public static final Quaternion tempRotation = new Quaternion();

    private MathTemps() {
    }
}
