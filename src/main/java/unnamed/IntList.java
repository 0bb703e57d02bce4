/*
 * Stores ints in an array that starts at 8 slots and doubles when full.
 */
package unnamed;

import java.util.Arrays;

/** A growable list of ints. */
public final class IntList {
    private int[] items = new int[8];
    private int size;

    public void add(int value) {
        if (size == items.length) {
            // The ninth add grows 8 slots to 16 and keeps every stored value.
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public int get(int index) {
        // Checks against size, not capacity, so unused slots stay unreachable.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + " out of bounds for length " + size);
        }
        return items[index];
    }

    public int size() {
        return size;
    }
}
