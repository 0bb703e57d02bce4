/*
 * Exposes an IntProgression as a sequence: each iterator() call starts a fresh walk from first,
 * adding step until it has returned last.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

/** The ints of a range as a sequence. */
public final class IndexGenerator implements Sequence<Integer> {
    public final IntProgression range;
    public final byte kind;

    public IndexGenerator(IntProgression range, byte kind) {
        this.range = range;
        this.kind = kind;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private int next = range.first;
            // An empty range, such as 5..3 step 1, yields nothing; otherwise the walk starts at
            // first.
            private boolean done = range.isEmpty();

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public Integer next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                int value = next;
                // Stopping on equality with last, rather than comparing past it, never steps
                // beyond last, so ranges ending near Integer.MAX_VALUE do not overflow; 1..7 step
                // 3 yields 1, 4, 7.
                if (value == range.last) {
                    done = true;
                } else {
                    next += range.step;
                }
                return value;
            }
        };
    }
}
