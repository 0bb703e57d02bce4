/*
 * Static helpers that sort a whole list or an inclusive range of it in place using stable
 * Collections.sort.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stable in-place list sorts (kotlin.collections sortWith and its range form). */
public final class Sorting {
    private Sorting() {
    }

    public static void sort(List list, Comparator comparator) {
        // Lists with zero or one element skip the sort call entirely.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    /**
     * Same as sort and kept as a second name for it.
     */
    public static void sortWith(List list, Comparator comparator) {
        sort(list, comparator);
    }

    /** Sorts list[from..to] (both inclusive); the depth limit of the original introsort is not needed. */
    public static void introSort(List list, int from, int to, int depthLimit, Comparator comparator) {
        if (to > from) {
            // Sorting the subList view reorders the backing list in place; to + 1 turns the
            // inclusive end into subList's exclusive one, and depthLimit is ignored.
            Collections.sort(list.subList(from, to + 1), comparator);
        }
    }
}
