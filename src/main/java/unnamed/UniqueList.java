/*
 * Keeps distinct items in first-insertion order. add returns false for a repeat, and toList
 * returns a new list each time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A set that keeps insertion order (C# HashSet as the scripts use it): add ignores repeats.
 */
public final class UniqueList<T> {
    public final LinkedHashSet<T> items = new LinkedHashSet<>();

    public boolean add(T item) {
        return items.add(item);
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }
}
