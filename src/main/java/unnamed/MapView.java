/*
 * Presents a MapStorage as a live collection of either its entries (kind 0) or its keys (any other
 * kind), reading and removing through the storage rather than holding copies. Size, emptiness and
 * clear behave the same for both views. For kind 0, contains and remove compare whole entries;
 * otherwise they compare bare keys. Adding is never supported, and each single or bulk removal
 * calls checkIsMutable on the storage before changing it.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractCollection2 {

    /**
     * 0 makes this an entry view and any other value a key view; iterator passes the matching kind
     * to MapIterator.
     */
    public final byte kind;
    public final MapStorage map;


    public MapView(MapStorage map, byte kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    /**
     * Both views reject add; the entry view first casts the argument, so null gives
     * NullPointerException and a non-entry gives ClassCastException instead of
     * UnsupportedOperationException.
     */
    @Override
    public final boolean add(Object obj) {
        switch (kind) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        byte kind = this.kind;
        // getClass throws NullPointerException for a null collection before the
        // unsupported-operation error is reached.
        collection.getClass();
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte kind = this.kind;
        MapStorage storage = this.map;
        switch (kind) {
            case 0:
                // The entry view finds the key's slot with findKey, then compares the stored value
                // with the entry's value. For storage {a=1}, the entry (a,1) is found, (a,2) is
                // not, (b,1) is not because findKey is negative, and non-entries never are.
                boolean isEntry = obj instanceof Map.Entry;
                boolean found = false;
                if (isEntry) {
                    Map.Entry entry = (Map.Entry) obj;
                    storage.getClass();
                    int index = storage.findKey(entry.getKey());
                    if (index >= 0) {
                        Object[] values = storage.valueArray;
                        values.getClass();
                        found = CameraAccess.areEqual(values[index], entry.getValue());
                    }
                }
                return found;
            default:
                // The key view asks only whether the key is present.
                return storage.containsKey(obj);
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        switch (kind) {
            case 0:
                collection.getClass();
                // The entry view hands the whole collection to the storage's containsAllEntries;
                // the key view uses the inherited containsAll.
                return this.map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        MapStorage storage = this.map;
        switch (kind) {
            case 0:
                storage.getClass();
                // The iterator kind mirrors the view: 0 walks entries and 1 walks keys.
                return new MapIterator(storage, (byte) 0);
            default:
                storage.getClass();
                return new MapIterator(storage, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte kind = this.kind;
        boolean removed = true;
        MapStorage storage = this.map;
        switch (kind) {
            case 0:
                // A non-entry returns false here, before checkIsMutable is ever called.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                storage.getClass();
                // checkIsMutable runs before the lookup, so it runs even when nothing ends up
                // being removed.
                storage.checkIsMutable();
                int index = storage.findKey(entry.getKey());
                if (index >= 0) {
                    Object[] values = storage.valueArray;
                    values.getClass();
                    // An entry is removed only when its key exists and its value matches: removing
                    // (a,2) from {a=1} returns false and leaves the map unchanged.
                    if (CameraAccess.areEqual(values[index], entry.getValue())) {
                        storage.removeEntryAt(index);
                        return true;
                    }
                }
                return false;
            default:
                storage.checkIsMutable();
                // The key view removes by key and returns false when findKey reports a negative
                // index.
                int keyIndex = storage.findKey(obj);
                if (keyIndex < 0) {
                    removed = false;
                } else {
                    storage.removeEntryAt(keyIndex);
                }
                return removed;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        byte kind = this.kind;
        MapStorage storage = this.map;
        collection.getClass();
        switch (kind) {
            case 0:
                // Bulk removals check mutability once, then defer to the inherited implementation.
                storage.checkIsMutable();
                return super.removeAll(collection);
            default:
                storage.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        byte kind = this.kind;
        MapStorage storage = this.map;
        collection.getClass();
        switch (kind) {
            case 0:
                storage.checkIsMutable();
                return super.retainAll(collection);
            default:
                storage.checkIsMutable();
                return super.retainAll(collection);
        }
    }
}
