/*
 * Walks an ImmutableListBase in both directions by index, reading each element through the list's
 * get. The cursor sits between elements: next reads at the cursor and then advances, while
 * previous steps back and then reads. The size is captured once at construction, and add and set
 * always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ImmutableListIterator extends IteratorBase implements ListIterator {

    public final int size;

    public int cursor;

    public final ImmutableListBase list;

    public ImmutableListIterator(ImmutableListBase list, int index) {
        super((byte) 2);
        int size = list.size();
        MethodInvoker.checkPosition(index, size);
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Post-increment: with cursor 0 this returns element 0 and leaves the cursor at 1.
            return this.elementAt(this.cursor++);
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Pre-decrement: with cursor 1 this moves the cursor to 0 and returns element 0.
            return this.elementAt(--this.cursor);
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final boolean hasNext() {
        // Compares against the size captured in the constructor, not against the list's current
        // size.
        return this.cursor < this.size;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
