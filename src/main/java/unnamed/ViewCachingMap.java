/*
 * Map built on CompactArrayMap that creates each entry-set, key-set and values view on first
 * request and returns the same object afterwards. It adds bulk key helpers and a pre-sizing
 * putAll.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ViewCachingMap extends CompactArrayMap implements Map {
    public EntrySetCache entrySetCache;
    public KeySetCache keySetCache;
    public ValuesCache valuesCache;

    public ViewCachingMap(int capacity) {
        super(capacity);
    }

    @Override
    public final Set entrySet() {
        // Created once and then reused, so repeated calls return the same view.
        EntrySetCache cached = this.entrySetCache;
        if (cached == null) {
            cached = new EntrySetCache(this, (byte) 0);
            this.entrySetCache = cached;
        }
        return cached;
    }

    /**
     * Returns true for an empty collection, and false at the first missing key.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Set keySet() {
        KeySetCache cached = this.keySetCache;
        if (cached == null) {
            cached = new KeySetCache(this);
            this.keySetCache = cached;
        }
        return cached;
    }

    /**
     * Returns true only when the count changed; absent or repeated keys remove nothing.
     */
    public final boolean removeAllKeys(Collection collection) {
        int size = this.count;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return size != this.count;
    }

    @Override
    public final void putAll(Map map) {
        int size = this.count;
        // Reserves room for the current count plus every incoming entry, e.g. 4 + 3 = 7;
        // overlapping keys leave the extra room unused.
        ensureCapacity(map.size() + size);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesCache cached = this.valuesCache;
        if (cached == null) {
            cached = new ValuesCache(this);
            this.valuesCache = cached;
        }
        return cached;
    }
}
