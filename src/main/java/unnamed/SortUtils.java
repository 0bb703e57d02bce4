/*
 * Sorts an inclusive range of a list by copying it out, sorting the copy and writing it back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * In-place sort of a list range (the .NET introsort entry point; a stable merge sort here).
 */
public final class SortUtils {
    private SortUtils() {
    }

    /** Sorts list[lo..hi] (inclusive) with the comparator; depthLimit is unused. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void introSort(List list, int lo, int hi, int depthLimit, Comparator comparator) {
        // A range of zero or one element, or an inverted range, needs no work.
        if (hi <= lo) {
            return;
        }
        // hi + 1 is used because subList's end is exclusive; List.sort is stable, and writing back
        // with set keeps the list's size unchanged.
        List range = new ArrayList(list.subList(lo, hi + 1));
        range.sort(comparator);
        for (int i = 0; i < range.size(); i++) {
            list.set(lo + i, range.get(i));
        }
    }
}
