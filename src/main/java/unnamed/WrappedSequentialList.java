/*
 * Presents a List through AbstractSequentialList. Size, emptiness and range removal go straight to
 * the delegate, while iteration wraps the delegate's list iterator in a TransformingListIterator
 * built with this list, and all other list operations go through that iterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class WrappedSequentialList extends AbstractSequentialList implements Serializable {

    public final ValueMapper transformer;
    public final List delegate;

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the delegate's subList view removes indices from fromIndex inclusive to toIndex
        // exclusive from the delegate itself.
        this.delegate.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final ListIterator listIterator(int index) {
        List list = this.delegate;
        ListIterator iterator = list.listIterator(index);
        return new TransformingListIterator(this, iterator, (byte) 1);
    }

    public WrappedSequentialList(List delegate, ValueMapper transformer) {
        // A null delegate throws NullPointerException here; transformer is stored without a check.
        delegate.getClass();
        this.delegate = delegate;
        this.transformer = transformer;
    }
}
