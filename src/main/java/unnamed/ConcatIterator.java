/*
 * Yields every element of the first iterator, then those of the second, without copying either.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override
    public final Object next() {
        Iterator iterator = this.first;
        // Falls through to second only once first is exhausted.
        return iterator.hasNext() ? iterator.next() : this.second.next();
    }
}
