/*
 * Walks a ViewCachingMap by index and returns itself from next, so the Map.Entry methods read the
 * key and value at the current pos rather than a snapshot. next sets valid and remove clears it;
 * while it is false, the entry methods report a state failure through Logger3.failState and remove
 * reports an illegal state.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

// Iterates a map's entries by index and doubles as the current entry.
public final class EntryIterator implements Iterator, Map.Entry {
    public int end;
    public int pos;
    public boolean valid;

    public final ViewCachingMap map;

    public EntryIterator(ViewCachingMap map) {
        this.map = map;
        // end is the last index and pos sits before the first, so an empty map gives end -1 and
        // hasNext is false at once.
        this.end = map.size - 1;
        this.pos = -1;
    }

    @Override  // java.util.Map$Entry
    public boolean equals(Object other) {
        if(this.valid) {
            if(other instanceof Map.Entry && (CameraAccess.objectsEqual(((Map.Entry)other).getKey(), this.map.keyAt(this.pos))) && (CameraAccess.objectsEqual(((Map.Entry)other).getValue(), this.map.valueAt(this.pos)))) {
                return true;
            }
            return false;
        }
        Logger3.failState("This container does not support retaining Map.Entry objects");
        return false;
    }

    @Override  // java.util.Map$Entry
    public Object getKey() {
        if(this.valid) {
            return this.map.keyAt(this.pos);
        }
        Logger3.failState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override  // java.util.Map$Entry
    public Object getValue() {
        if(this.valid) {
            return this.map.valueAt(this.pos);
        }
        Logger3.failState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public boolean hasNext() {
        return this.pos < this.end;
    }

    @Override  // java.util.Map$Entry
    public int hashCode() {
        int keyHash;
        int valueHash = 0;
        if(this.valid) {
            Object key = this.map.keyAt(this.pos);
            if(key == null) {
                keyHash = 0;
            }
            else {
                keyHash = key.hashCode();
            }
            Object value = this.map.valueAt(this.pos);
            if(value != null) {
                valueHash = value.hashCode();
            }
            // Follows the Map.Entry rule: key hash XOR value hash, with null counted as 0.
            return keyHash ^ valueHash;
        }
        Logger3.failState("This container does not support retaining Map.Entry objects");
        return 0;
    }

    @Override
    public Object next() {
        if(this.hasNext()) {
            ++this.pos;
            this.valid = true;
            return this;
        }
        IterationErrors.noSuchElement();
        return null;
    }

    @Override  // java.util.Iterator
    public void remove() {
        if(this.valid) {
            // Both pos and end step back, keeping the remaining count: with size 3, one next gives
            // pos 0 and end 2; remove makes them -1 and 1, and two more next calls read indexes 0
            // and 1.
            this.map.removeAt(this.pos);
            --this.pos;
            --this.end;
            this.valid = false;
            return;
        }
        StateErrors.illegalState();
    }

    @Override  // java.util.Map$Entry
    public Object setValue(Object value) {
        if(this.valid) {
            return this.map.setValueAt(this.pos, value);
        }
        Logger3.failState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public String toString() {
        // Goes through getKey and getValue, so it shares their valid check.
        return this.getKey() + "=" + this.getValue();
    }
}
