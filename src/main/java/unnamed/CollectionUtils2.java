/*
 * Eager collection helpers that each build a new ArrayList or array. The exception is removeAll,
 * which edits the given iterable in place through its iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Collection helpers (Kotlin's distinct, plus, removeAll, toIntArray, toList).
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static <T> List<T> distinct(Iterable<T> items) {
        // LinkedHashSet keeps the first occurrence of each element in encounter order, so [3, 1,
        // 3, 2] gives [3, 1, 2]; sameness follows equals and hashCode.
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T t : items) {
            set.add(t);
        }
        return new ArrayList<>(set);
    }

    public static <T> List<T> plus(Iterable<T> first, Collection<T> second) {
        ArrayList<T> result = new ArrayList<>();
        for (T t : first) {
            result.add(t);
        }
        result.addAll(second);
        return result;
    }

    /** Removes every element the predicate accepts; true when any was removed. */
    public static boolean removeAll(Iterable items, Function1 predicate) {
        boolean removed = false;
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            // Only a result equal to Boolean.TRUE removes the element; false, null or a
            // non-Boolean result keeps it. The iterable's iterator must support remove, or the
            // first removal throws.
            if (Boolean.TRUE.equals(predicate.invoke(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static int[] toIntArray(Collection<Integer> items) {
        int[] result = new int[items.size()];
        int i = 0;
        for (Integer v : items) {
            // Unboxing throws NullPointerException on a null element.
            result[i++] = v;
        }
        return result;
    }

    public static <T> List<T> toList(Iterable<T> items) {
        ArrayList<T> result = new ArrayList<>();
        for (T t : items) {
            result.add(t);
        }
        return result;
    }
}
