/*
 * Read-only base collection: every mutator throws UnsupportedOperationException. Array copies come
 * either from a subclass's backing array or from walking the iterator that a() returns. toArray
 * and f rely on size(), a() and, when a subclass exposes one, internalArray with its bounds.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {

    public abstract boolean isPartialView();

    public abstract ReadOnlyIterator a();

    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Null means there is no backing array; a subclass that returns one must also override the
     * start and end bounds, which otherwise throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public Converters f() {
        if (isEmpty()) {
            return Converter2.EMPTY;
        }
        Object[] array = toArray(EMPTY_ARRAY);
        return Converters.fromArray(array.length, array);
    }

    /**
     * The caller must leave room for size() elements from offset; returns the index after the last
     * write, so offset 2 with three elements fills 2 to 4 and returns 5.
     */
    public int copyIntoArray(Object[] dst, int offset) {
        ReadOnlyIterator itr = a();
        while (itr.hasNext()) {
            dst[offset++] = itr.next();
        }
        return offset;
    }

    @Override
    public abstract boolean contains(Object o);

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        return Spliterators.spliterator(
                this, Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        // Forces a NullPointerException for a null argument before anything else is read.
        other.getClass();
        int size = size();
        int otherSize = other.length;
        // The argument is too small: copy straight from the backing array when there is one, else
        // allocate an array of exactly size with the argument's component type.
        if (otherSize < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(
                        internal, internalArrayStart(), internalArrayEnd(), other.getClass());
            }
            if (otherSize != 0) {
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (otherSize > size) {
            other[size] = null;
        }
        copyIntoArray(other, 0);
        return other;
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }
}
