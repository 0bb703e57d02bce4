/*
 * Normalises a routine to an Iterator: iterators pass through unchanged, and everything else, null
 * included, becomes an empty iterator.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

/**
 * Turns a routine object into the iterator the engine steps: an iterator is used as it is, and
 * anything else becomes an empty routine.
 */
public final class RoutineAdapter {
    private RoutineAdapter() {
    }

    @SuppressWarnings("unchecked")
    public static Iterator<Object> wrap(Object routine) {
        if (routine instanceof Iterator) {
            // This is an unchecked cast, so the element types are not verified.
            return (Iterator<Object>) routine;
        }
        return Collections.emptyIterator();
    }
}
