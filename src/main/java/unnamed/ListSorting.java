/*
 * sortWith sorts the list in place with the comparator and skips lists of zero or one element.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** kotlin.collections sortWith. */
public final class ListSorting {
    private ListSorting() {
    }

    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
