/*
 * Null-returning list lookups and a plain string join, none of which change the collections they
 * read.
 */
package unnamed;

import java.util.List;

/** Collection helpers (kotlin.collections). */
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    public static Object lastOrNull(List list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Object getOrNull(int index, List list) {
        // Indexes that are negative or at or past the size give null instead of throwing; an
        // element that is itself null also gives null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** joinToString(separator, prefix, postfix); the transform and mask arguments are unused (defaults). */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Object transform, int mask) {
        // Items go through StringBuilder.append, so a null item prints as "null". For [1, 2] with
        // ", ", "[" and "]" the result is "[1, 2]".
        StringBuilder sb = new StringBuilder(prefix != null ? prefix : "");
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(separator);
            sb.append(item);
            first = false;
        }
        sb.append(postfix != null ? postfix : "");
        return sb.toString();
    }
}
