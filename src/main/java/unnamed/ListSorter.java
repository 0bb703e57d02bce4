/*
 * Nothing is reordered here: sort calls job.run on each element, cast to TextEntry, from first to
 * last.
 */
package unnamed;

import java.util.List;

/** Runs one text job over every entry of a list, in order (see OrderComparator). */
public final class ListSorter {
    private ListSorter() {
    }

    public static void sort(List entries, OrderComparator job) {
        for (int i = 0, n = entries.size(); i < n; i++) {
            job.run((TextEntry) entries.get(i));
        }
    }
}
