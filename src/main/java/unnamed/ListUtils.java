/*
 * Thin wrappers over list operations: wrapping an array, reading the first element and removing
 * the last one.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** List helpers (renamed kotlin.collections functions). */
public final class ListUtils {
    private ListUtils() {
    }

    public static List asList(Object[] items) {
        // Arrays.asList returns a fixed-size view backed by the array, so writes go through to
        // items.
        return Arrays.asList(items);
    }

    public static Object firstOrNull(List list) {
        // Unlike ListHelpers, a null list here also gives null.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static Object removeLast(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }
}
