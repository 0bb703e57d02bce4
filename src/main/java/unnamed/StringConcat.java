/*
 * Static helpers that build a string by concatenating values in order.
 */
package unnamed;

/** String concatenation helpers. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object a, Object b) {
        // String.valueOf turns a null first argument into "null"; later nulls also print as
        // "null".
        return String.valueOf(a) + b;
    }

    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    /** Appends {@code prefix} then {@code value} to {@code builder} and returns the text. */
    public static String withInt(int value, String prefix, StringBuilder builder) {
        // Appends to the caller's builder, so its earlier contents stay in front: a builder
        // holding "a" with prefix "n=" and value 3 gives "an=3".
        return builder.append(prefix).append(value).toString();
    }
}
