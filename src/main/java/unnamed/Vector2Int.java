/*
 * Immutable pair of ints with value equality; copy returns a new but equal instance.
 */
package unnamed;

/** Two ints (Unity Vector2Int). */
public final class Vector2Int {
    public final int x;
    public final int y;

    public Vector2Int(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Vector2Int copy() {
        return new Vector2Int(x, y);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector2Int && ((Vector2Int) o).x == x && ((Vector2Int) o).y == y;
    }

    @Override
    public int hashCode() {
        // Distinct pairs can share a hash, such as (1, 0) and (0, 31); equals then tells them
        // apart.
        return x * 31 + y;
    }
}
