/*
 * An immutable int bit mask compared by value, so equal masks match as map keys and hash to the
 * raw value.
 */
package unnamed;

/** A set of layers as a bit mask (Unity LayerMask). */
public final class LayerMask {
    public final int value;

    public LayerMask(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LayerMask && ((LayerMask) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
