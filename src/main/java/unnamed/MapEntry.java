/*
 * A mutable key/value pair whose setValue changes only this entry object and returns the previous
 * value.
 */
package unnamed;

import java.util.Map;

/**
 * One key/value pair of a game dictionary (C# KeyValuePair), as its iterators hand them out.
 */
public class MapEntry implements Map.Entry<Object, Object> {
    public Object key;
    public Object value;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public String toString() {
        // Key a with value 1 prints as [a, 1].
        return "[" + key + ", " + value + "]";
    }
}
