/*
 * Holds a rotation as four mutable floats. It can be combined with another rotation or used to
 * rotate a vector; both return new objects and leave this one unchanged.
 */
package unnamed;

/** A rotation quaternion (Unity Quaternion), x, y, z imaginary and w real. */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w;

    public Quaternion() {
        // (0, 0, 0, 1) is the identity rotation.
        this(0.0f, 0.0f, 0.0f, 1.0f);
    }

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** The quaternion itself (read as a value). */
    public Quaternion get() {
        // Returns the same object, not a copy, so set calls made later are seen through the
        // result; use copy() for an independent value.
        return this;
    }

    public Quaternion copy() {
        return new Quaternion(x, y, z, w);
    }

    public void set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** Hamilton product this * q (q applied first). */
    public Quaternion multiply(Quaternion q) {
        // Composition rotates by q first, then by this rotation.
        return new Quaternion(
                w * q.x + x * q.w + y * q.z - z * q.y,
                w * q.y - x * q.z + y * q.w + z * q.x,
                w * q.z + x * q.y - y * q.x + z * q.w,
                w * q.w - x * q.x - y * q.y - z * q.z);
    }

    /** Rotates the vector v by this rotation. */
    public Vector3 rotate(Vector3 v) {
        // rotate assumes unit length, using v + w·t + q×t with t = 2(q×v). Example: 90° about Z is
        // (0, 0, 0.7071, 0.7071); (1, 0, 0) gives t = (0, 1.414, 0) and the result is (0, 1, 0).
        float tx = 2.0f * (y * v.z - z * v.y);
        float ty = 2.0f * (z * v.x - x * v.z);
        float tz = 2.0f * (x * v.y - y * v.x);
        return new Vector3(
                v.x + w * tx + (y * tz - z * ty),
                v.y + w * ty + (z * tx - x * tz),
                v.z + w * tz + (x * ty - y * tx));
    }

    public Vector3 multiply(Vector3 v) {
        return rotate(v);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Quaternion)) {
            return false;
        }
        Quaternion q = (Quaternion) o;
        // The floats are compared exactly, so q and -q, which encode the same rotation, are
        // unequal, and so are values that differ by rounding.
        return x == q.x && y == q.y && z == q.z && w == q.w;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(x) * 31 + Float.hashCode(y)) * 31 + Float.hashCode(z)) * 31 + Float.hashCode(w);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ", " + w + ")";
    }
}
