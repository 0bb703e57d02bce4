/*
 * A zero-size list singleton: size is always 0, get throws IndexOutOfBoundsException for any
 * index, and AbstractList makes every mutator throw UnsupportedOperationException. RandomAccess
 * lets callers index it without an iterator.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** An empty read-only list (kotlin.collections.EmptyList), under the name some callers use. */
public final class EmptyItems extends AbstractList<Object> implements RandomAccess {
    public static final EmptyItems INSTANCE = new EmptyItems();

    private EmptyItems() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
