/*
 * Thin forwards to kotlin.collections; joinToString also turns the default-argument mask and null
 * arguments into Kotlin's defaults.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Renamed kotlin.collections helpers. */
public final class Collections2 {
    private Collections2() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // The list is a fixed-size view over the array, so a write through either shows in the
        // other, and adding or removing throws.
        return ArraysKt.asList(elements);
    }

    /** The size of a collection, or {@code def} for another iterable (CollectionsKt.collectionSizeOrDefault). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int def) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : def;
    }

    public static int sizeOrDefault(Iterable<?> iterable, int def) {
        return collectionSizeOrDefault(iterable, def);
    }

    public static <T> T firstItem(List<T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T firstValue(Iterable<T> values) {
        return CollectionsKt.firstOrNull(values);
    }

    /** Adds every element of {@code elements} to {@code destination}. */
    public static <T> boolean addAll(Iterable<? extends T> elements, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, elements);
    }

    /**
     * {@code Iterable.joinToString}; {@code mask} is Kotlin's default-argument mask (bit 0 separator,
     * bit 1 prefix, bit 2 postfix): a defaulted argument takes Kotlin's default.
     */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // A limit of -1 means no truncation, so "..." is never used. A null argument also falls
        // back to the default: items [1, 2] with mask 0 and a null separator give "1, 2", and mask
        // 2 with prefix "[" ignores the "[".
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 || separator == null ? ", " : separator,
                (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix,
                -1, "...", transform);
    }
}
