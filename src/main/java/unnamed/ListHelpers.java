/*
 * Returns a list's first element, or null when the list is empty; the list itself must not be
 * null.
 */
package unnamed;

import java.util.List;

/** List helpers (kotlin.collections). */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
