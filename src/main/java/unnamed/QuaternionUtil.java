/*
 * Builds quaternions from Euler angles in degrees.
 */
package unnamed;

/** Quaternion construction helpers. */
public final class QuaternionUtil {
    private QuaternionUtil() {
    }

    /**
     * Unity's Quaternion.Euler: a rotation of z degrees around Z, then x around X, then y around Y
     * (q = qy * qx * qz).
     */
    public static Quaternion fromEuler(float x, float y, float z) {
        // Each axis quaternion uses half its angle, which is how a rotation of the full angle is
        // encoded.
        double hx = Math.toRadians(x) * 0.5;
        double hy = Math.toRadians(y) * 0.5;
        double hz = Math.toRadians(z) * 0.5;
        Quaternion qx = new Quaternion((float) Math.sin(hx), 0.0f, 0.0f, (float) Math.cos(hx));
        Quaternion qy = new Quaternion(0.0f, (float) Math.sin(hy), 0.0f, (float) Math.cos(hy));
        Quaternion qz = new Quaternion(0.0f, 0.0f, (float) Math.sin(hz), (float) Math.cos(hz));
        // Multiplying in the order qy·qx·qz applies z first. Example: fromEuler(0, 0, 90) leaves
        // qx and qy as the identity, so the result is qz = (0, 0, 0.7071, 0.7071).
        return qy.multiply(qx).multiply(qz);
    }
}
