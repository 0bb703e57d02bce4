/*
 * Returns the size of a Collection without iterating it, and the given fallback for any other
 * Iterable.
 */
package unnamed;

import java.util.Collection;

/** collectionSizeOrDefault (kotlin.collections). */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable items, int fallback) {
        return items instanceof Collection ? ((Collection) items).size() : fallback;
    }
}
