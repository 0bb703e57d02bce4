/*
 * Entry-set view of an ImmutableMap backed by an entry array and an explicit size. Membership is
 * checked through the map, while iteration and array copying go through the list view that
 * createAsList builds over this set.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    /**
     * Reported by size() as given, without reference to entries.length.
     */
    public final transient int size;

    public ImmutableEntrySet(ImmutableMap map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final boolean contains(Object object) {
        // An entry matches only when its value is non-null and equals map.get(key); non-entries
        // and entries with null values give false, so (k, v) matches only if the map holds v for
        // k.
        if(object instanceof Map.Entry) {
            Object key = ((Map.Entry)object).getKey();
            Object value = ((Map.Entry)object).getValue();
            if(value != null) {
                ImmutableMap immutableMap = this.map;
                Object mapped = immutableMap.get(key);
                if(value.equals(mapped)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Iteration starts at index 0 of the list view, so order follows that list.
        return this.asList().listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        return this.asList().copyIntoArray(array);
    }

    @Override
    public final DefaultValues createAsList() {
        return new ImmutableListView(this);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
