/*
 * Walks matches lazily: the first is fetched on the first hasNext or next call, and each later one
 * only when next hands out the current match.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates a MatchSequence. */
public final class MatchIterator implements Iterator {
    public final MatchSequence sequence;
    private MatchResultImpl nextItem;
    private boolean started;

    public MatchIterator(MatchSequence sequence) {
        this.sequence = sequence;
    }

    private void advance() {
        if (!started) {
            started = true;
            // started makes sure the first thunk runs only once, even when it returns null.
            nextItem = (MatchResultImpl) sequence.first.invoke();
        }
    }

    @Override
    public boolean hasNext() {
        advance();
        return nextItem != null;
    }

    @Override
    public Object next() {
        advance();
        MatchResultImpl item = nextItem;
        if (item == null) throw new NoSuchElementException();
        // The following match is found before this one is returned, so hasNext stays a cheap null
        // check.
        nextItem = sequence.policy.next(item);
        return item;
    }
}
