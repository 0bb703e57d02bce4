/*
 * Builds a Quaternion from three Euler angles by passing them to QuaternionUtil.fromEuler.
 */
package unnamed;

/** Euler angles (degrees) to a rotation; see QuaternionUtil.fromEuler. */
public final class Eulers {
    private Eulers() {
    }

    public static Quaternion of(float x, float y, float z) {
        return QuaternionUtil.fromEuler(x, y, z);
    }
}
