/*
 * A bounded map: after each insertion, the eldest entry is dropped once size exceeds capacity.
 * With accessOrder true, the eldest entry is the least recently accessed.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A LinkedHashMap that drops its eldest entry beyond {@code capacity} entries. */
public final class LruMap extends LinkedHashMap {
    public final int capacity;

    public LruMap(int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > capacity;
    }
}
