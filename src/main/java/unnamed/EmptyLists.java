/*
 * The same zero-size list as a singleton, reached through five static names that all refer to one
 * instance, so identity comparisons between them hold. get throws for any index and size is 0.
 * Inherited mutators throw UnsupportedOperationException because AbstractList does not implement
 * them.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty read-only list (kotlin.collections.EmptyList), under the names the callers use. */
public final class EmptyLists extends AbstractList<Object> implements RandomAccess {
    public static final EmptyLists INSTANCE = new EmptyLists();
    public static final EmptyLists EMPTY = INSTANCE;
    public static final EmptyLists EMPTY_LIST = INSTANCE;
    public static final EmptyLists list = INSTANCE;
    public static final EmptyLists empty = INSTANCE;

    private EmptyLists() {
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
