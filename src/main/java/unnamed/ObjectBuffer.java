/*
 * A growable `Object` array with a count. Growth replaces `items` with a larger copy, so callers
 * should reread the field after adding rather than keep the old array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * A reusable array of objects: {@code items} holds {@code size} entries; callers clear it.
 */
public final class ObjectBuffer {
    public Object[] items = new Object[16];
    public int size;

    public void add(Object item) {
        // Doubles when full; the starting capacity of 16 means the size is never 0 here.
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = item;
    }

    /** Appends every element of {@code source}. */
    public void addAll(Collection source) {
        int needed = size + source.size();
        // Grows once for the whole batch, to at least double or exactly the needed size, whichever
        // is larger.
        if (needed > items.length) items = Arrays.copyOf(items, Math.max(needed, items.length * 2));
        for (Object item : source) items[size++] = item;
    }

    public void clear() {
        // Nulls the used slots so that the buffer stops referencing old items; the capacity is
        // kept.
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
