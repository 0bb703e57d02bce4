/*
 * Adapts a Kotlin Sequence to a Java Iterator by delegating to one iterator taken at construction.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Iterates over a sequence. */
public final class SequenceIterator implements Iterator<Object> {
    private final Iterator<?> delegate;

    public SequenceIterator(Sequence<?> sequence) {
        // The iterator is taken only once here, so this adapter can walk the sequence a single
        // time, and the default remove is unsupported.
        this.delegate = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
