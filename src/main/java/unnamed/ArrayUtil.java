/*
 * Static array helpers; copy, copyRange and copyBytes are one operation under three names.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Array helpers (Kotlin's copyInto, getOrNull, asIterable, toSet).
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Copies src[start, end) into dst at dstOffset (Kotlin copyInto). */
    public static byte[] copy(byte[] src, int dstOffset, byte[] dst, int start, int end) {
        // Copies end - start bytes; a negative count or an out-of-range index makes arraycopy
        // throw IndexOutOfBoundsException. dst is returned so calls can chain.
        System.arraycopy(src, start, dst, dstOffset, end - start);
        return dst;
    }

    public static byte[] copyRange(byte[] src, int dstOffset, byte[] dst, int start, int end) {
        return copy(src, dstOffset, dst, start, end);
    }

    public static byte[] copyBytes(byte[] src, int dstOffset, byte[] dst, int start, int end) {
        return copy(src, dstOffset, dst, start, end);
    }

    public static Object getOrNull(int index, Object[] array) {
        // An out-of-range index, negative included, gives null instead of throwing.
        return index >= 0 && index < array.length ? array[index] : null;
    }

    public static <T> List<T> asIterable(T[] array) {
        // The list is fixed-size and backed by the array: writes show in both, and adding throws.
        return Arrays.asList(array);
    }

    public static <T> Set<T> toSet(T[] array) {
        // LinkedHashSet drops duplicates and keeps the order of first appearance.
        return new LinkedHashSet<>(Arrays.asList(array));
    }
}
