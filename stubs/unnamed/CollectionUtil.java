// Stand-in for renamed Kotlin stdlib collection helpers (collectionSizeOrDefault): only what the app's code calls.
package unnamed;

import java.util.Collection;

public class CollectionUtil {

    /** The size of a collection, or {@code defaultSize} for any other iterable. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int capacityOf(Iterable items, int defaultSize) {
        return sizeOrDefault(items, defaultSize);
    }
}
