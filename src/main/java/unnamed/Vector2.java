/*
 * Mutable 2D float vector whose arithmetic always returns new instances and never changes this
 * one; plus and minus only forward to add and subtract.
 */
package unnamed;

/** A 2-component float vector (Unity Vector2). */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 copy() {
        return new Vector2(x, y);
    }

    public Vector2 add(Vector2 o) {
        return new Vector2(x + o.x, y + o.y);
    }

    public Vector2 plus(Vector2 o) {
        return add(o);
    }

    public Vector2 subtract(Vector2 o) {
        return new Vector2(x - o.x, y - o.y);
    }

    public Vector2 minus(Vector2 o) {
        return subtract(o);
    }

    public Vector2 times(float f) {
        return new Vector2(x * f, y * f);
    }

    public float magnitude() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vector2 normalized() {
        float m = magnitude();
        // Below a length of 1e-5 it returns the zero vector rather than dividing by near zero; (3,
        // 4) has length 5 and becomes (0.6, 0.8).
        return m > 1.0E-5f ? new Vector2(x / m, y / m) : new Vector2();
    }

    public Vector3 toVector3() {
        return new Vector3(x, y, 0.0f);
    }

    @Override
    public boolean equals(Object o) {
        // Rejecting Vector3 keeps equality symmetric, since Vector3.equals only accepts a Vector3;
        // otherwise (1, 2) would equal (1, 2, 5) one way round only.
        if (!(o instanceof Vector2) || o instanceof Vector3) {
            return false;
        }
        Vector2 v = (Vector2) o;
        return x == v.x && y == v.y;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(x) * 31 + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
