/*
 * A singleton empty map whose entry set is the immutable empty set; AbstractMap builds get, size
 * and the rest from it, and put throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The shared empty read-only map (kotlin.collections.EmptyMap). */
public final class EmptyMap extends AbstractMap<Object, Object> {
    public static final EmptyMap INSTANCE = new EmptyMap();
    public static final EmptyMap EMPTY = INSTANCE;

    private EmptyMap() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
