/*
 * Fills the 16-float array held in a TaggedHolder's payload with a projection matrix. Each builder
 * clears the array first, so entries it does not set are always zero.
 */
package unnamed;

/** Builds OpenGL-style (column-major, clip z in -1..1) projection matrices into a matrix holder. */
public final class ProjectionMath {
    private ProjectionMath() {
    }

    public static void orthographic(float left, float right, float bottom, float top, float near, float far,
            TaggedHolder out) {
        float[] m = (float[]) out.payload;
        // The payload must be a float[] of at least 16 entries; the fill zeroes all of it.
        java.util.Arrays.fill(m, 0.0f);
        // Equal bounds, such as right == left, divide by zero and give infinite entries, not an
        // exception.
        m[0] = 2.0f / (right - left);
        m[5] = 2.0f / (top - bottom);
        m[10] = -2.0f / (far - near);
        // Entries 12 to 14 form the translation column; with left -1 and right 1, m[0] is 1 and
        // m[12] is 0.
        m[12] = -(right + left) / (right - left);
        m[13] = -(top + bottom) / (top - bottom);
        m[14] = -(far + near) / (far - near);
        m[15] = 1.0f;
    }

    /** fovY is the vertical field of view in degrees. */
    public static void perspective(float fovY, float aspect, float near, float far, TaggedHolder out) {
        float[] m = (float[]) out.payload;
        java.util.Arrays.fill(m, 0.0f);
        // fovY 90 gives tan(45°) = 1, so f is 1; with aspect 2, m[0] is 0.5.
        float f = (float) (1.0 / Math.tan(Math.toRadians(fovY) / 2.0));
        m[0] = f / aspect;
        m[5] = f;
        m[10] = (far + near) / (near - far);
        // This copies -z into w for the perspective divide; m[15] stays 0 from the fill.
        m[11] = -1.0f;
        m[14] = 2.0f * far * near / (near - far);
    }
}
