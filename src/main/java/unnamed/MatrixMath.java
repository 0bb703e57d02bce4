/*
 * ortho forwards its six bounds and the output holder unchanged to ProjectionMath.orthographic.
 */
package unnamed;

/** Matrix builders under the name the journal code uses; see ProjectionMath. */
public final class MatrixMath {
    private MatrixMath() {
    }

    public static void ortho(float left, float right, float bottom, float top, float near, float far,
            TaggedHolder out) {
        ProjectionMath.orthographic(left, right, bottom, top, near, far, out);
    }
}
