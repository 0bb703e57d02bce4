/*
 * Wraps a ListIterator and maps each element it yields through the owning list's transformer.
 * Positions come straight from the wrapped iterator, and writes are refused.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class TransformingListIterator extends ValueIterator implements ListIterator {
    public final AbstractList source2;
    public final byte mode;

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) this.source).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) this.source).nextIndex();
    }

    @Override
    public final Object previous() {
        // Stepping back moves the wrapped iterator and returns the mapped element, not the raw
        // one.
        return transform(((ListIterator) this.source).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) this.source).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object transform(Object obj) {
        // Mode 0 expects the owner to be a WrappedRandomAccessList, and any other mode expects a
        // WrappedSequentialList; a mismatch throws ClassCastException here.
        switch (this.mode) {
            case 0:
                return ((WrappedRandomAccessList) this.source2).transformer.apply(obj);
            default:
                return ((WrappedSequentialList) this.source2).transformer.apply(obj);
        }
    }

    public TransformingListIterator(AbstractList abstractList, ListIterator listIterator, byte b) {
        super(listIterator);
        this.mode = b;
        this.source2 = abstractList;
    }
}
