/*
 * Puts C#-style method names over LinkedHashMap, so iteration follows insertion order and putting
 * an existing key again keeps its place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game's dictionary (C# Dictionary): keys to values in insertion order.
 */
public class AnimalDataEntry extends LinkedHashMap<Object, Object> {
    /** Live view of the pairs (its size is the entry count). */
    public final java.util.Set<Map.Entry<Object, Object>> entryList = entrySet();

    public AnimalDataEntry() {
    }

    public AnimalDataEntry(int capacity) {
        // Math.max turns 0 or a negative capacity into 1; LinkedHashMap would throw
        // IllegalArgumentException on a negative value.
        super(Math.max(capacity, 1));
    }

    /** The pairs in order, as MapEntry (a snapshot: the map may change while iterating). */
    public Iterator<MapEntry> iterator() {
        ArrayList<MapEntry> pairs = new ArrayList<>(size());
        // Copying the pairs first lets callers change the map during the loop without
        // ConcurrentModificationException.
        for (Map.Entry<Object, Object> e : entrySet()) pairs.add(new MapEntry(e.getKey(), e.getValue()));
        return pairs.iterator();
    }

    /** The value under key, or null. */
    public final Object lookup(Object key) {
        return get(key);
    }

    public final boolean contains(Object key) {
        return containsKey(key);
    }

    /** C# TryGetValue: stores the value in out and says whether the key was there. */
    @SuppressWarnings("unchecked")
    public final boolean tryGetValue(Object key, ParseHandlers out) {
        // containsKey is checked rather than get, so a key stored with a null value still returns
        // true and sets null; out is left untouched when the key is absent.
        if (!containsKey(key)) return false;
        out.set(get(key));
        return true;
    }

    public final boolean tryResolve(Object key, ParseHandlers out) {
        return tryGetValue(key, out);
    }

    /** C# Add / indexer set / indexer get / ContainsKey. */
    public final void add(Object key, Object value) {
        // A duplicate key replaces its value; put never throws on duplicates.
        put(key, value);
    }

    public final void set(Object key, Object value) {
        put(key, value);
    }

    public final Object getValue(Object key) {
        return get(key);
    }

    public final boolean has(Object key) {
        return containsKey(key);
    }
}
