/*
 * Wraps one source object and iterates it in a way chosen by the variant byte. The no-argument
 * constructor builds a deque-backed queue whose poll and iterator turn NULL_MARKER back into null.
 * The two-argument constructor casts the source by variant to an array, an event's values, an
 * entry, a node sequence or an element source.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class QueueIterable implements Iterable, MappedMarker {
    /** Stored in the queue in place of null elements. */
    public static final Object NULL_MARKER = new Object();
    /**
     * Must match the real type of source, or iterator throws ClassCastException on the cast.
     */
    public final byte variant;
    public final Object source;

    public QueueIterable() {
        this.variant = (byte)0;
        ArrayDeque<?> arrayDeque = new ArrayDeque();
        this.source = arrayDeque;
    }

    /**
     * Works only for the deque variant, since other sources fail the cast. An empty queue logs an
     * error and returns null, which looks the same as a stored null element.
     */
    public final Object poll() {
        ArrayDeque q = (ArrayDeque)source;
        if(!q.isEmpty()) {
            Object head = q.removeFirst();
            return head == NULL_MARKER ? null : head;
        }
        Logger3.reportError("Queue empty.");
        return null;
    }

    @Override
    public final Iterator iterator() {
        Iterator it;
        switch(this.variant) {
            case 0: {
                ArrayDeque deque = (ArrayDeque)this.source;
                // A snapshot list is filled so that later queue changes do not affect this
                // iterator, and markers become null on the way.
                ArrayList list = new ArrayList(Collections2.collectionSizeOrDefault(deque, 10));
                for(Object value: deque) {
                    if(value == NULL_MARKER) {
                        value = null;
                    }
                    list.add(value);
                }
                it = list.iterator();
                return it;
            }
            case 1: {
                Object[] array = (Object[])this.source;
                it = new IteratorWrapper(array);
                return it;
            }
            case 2: {
                it = new ArrayIterator(StreamCloser.wrap((Object[])((ProductEvent)this.source).values));
                return it;
            }
            case 3: {
                Iterator inner = ((AnimalDataEntry)this.source).iterator();
                it = new ValueIterator2(inner);
                return it;
            }
            case 4: {
                NodeSequence nodes = (NodeSequence)this.source;
                it = new NodeSequenceIterator(nodes);
                return it;
            }
            // Any variant other than 0 to 4 treats source as an ElementSource.
            default: {
                it = new IteratorWrapper(((ElementSource)this.source));
                return it;
            }
        }
    }

    public QueueIterable(Object source, byte variant) {
        this.variant = variant;
        this.source = source;
    }
}
