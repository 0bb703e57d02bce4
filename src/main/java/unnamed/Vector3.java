/*
 * Mutable 3D float vector built on Vector2, so it can go wherever a Vector2 is expected, with the
 * inherited x and y as its first two components. Its arithmetic returns new Vector3 instances and
 * never changes this one.
 */
package unnamed;

/**
 * A 3-component float vector (Unity Vector3). It extends Vector2 the way Unity converts a Vector3
 * to a Vector2 implicitly (z dropped).
 */
public class Vector3 extends Vector2 {
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y) {
        this(x, y, 0.0f);
    }

    public Vector3(float x, float y, float z) {
        super(x, y);
        this.z = z;
    }

    /** The vector itself (read as a value). */
    public Vector3 getValue() {
        return this;
    }

    @Override
    public Vector3 copy() {
        return new Vector3(x, y, z);
    }

    /**
     * This overloads rather than overrides Vector2.add: a Vector3 argument typed as Vector2 picks
     * the inherited method at compile time, and that method returns a Vector2 without z.
     */
    public Vector3 add(Vector3 o) {
        return new Vector3(x + o.x, y + o.y, z + o.z);
    }

    public Vector3 plus(Vector3 o) {
        return add(o);
    }

    public Vector3 subtract(Vector3 o) {
        return new Vector3(x - o.x, y - o.y, z - o.z);
    }

    public Vector3 minus(Vector3 o) {
        return subtract(o);
    }

    public Vector3 scale(float f) {
        return new Vector3(x * f, y * f, z * f);
    }

    /**
     * Overrides Vector2.times, so scaling through a Vector2 reference keeps z; (1, 2, 3) times 2
     * gives (2, 4, 6).
     */
    @Override
    public Vector3 times(float f) {
        return scale(f);
    }

    @Override
    public float magnitude() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public float length() {
        return magnitude();
    }

    @Override
    public Vector3 normalized() {
        float m = magnitude();
        // Same 1e-5 cut-off as Vector2; (0, 3, 4) has length 5 and becomes (0, 0.6, 0.8).
        return m > 1.0E-5f ? new Vector3(x / m, y / m, z / m) : new Vector3();
    }

    public Vector2 toVector2() {
        return new Vector2(x, y);
    }

    @Override
    public Vector3 toVector3() {
        // Returns a copy, so changing the result leaves this vector as it was.
        return copy();
    }

    @Override
    public boolean equals(Object o) {
        // Compares all three components; a plain Vector2 never equals a Vector3, whichever side
        // calls equals.
        if (!(o instanceof Vector3)) {
            return false;
        }
        Vector3 v = (Vector3) o;
        return x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(x) * 31 + Float.hashCode(y)) * 31 + Float.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
