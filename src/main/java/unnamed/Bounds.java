/*
 * Box value whose center and size references never change after construction.
 */
package unnamed;

/** An axis-aligned box: its center and size (Unity Bounds). */
public final class Bounds {
    public final Vector3 center;
    public final Vector3 size;

    public Bounds(Vector3 center, Vector3 size) {
        this.center = center;
        this.size = size;
    }

    public Bounds copy() {
        // Calls copy on both vectors instead of sharing the same vector objects.
        return new Bounds(center.copy(), size.copy());
    }
}
