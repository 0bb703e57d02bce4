/*
 * Helpers that concatenate three strings, either directly or onto a builder the caller supplies.
 */
package unnamed;

/**
 * String concatenation helpers.
 */
public final class StringJoin {
    private StringJoin() {
    }

    public static String join3(String a, String b, String c) {
        return a + b + c;
    }

    /** Appends the three parts to {@code builder} and returns its text. */
    public static String join(StringBuilder builder, String a, String b, String c) {
        // The builder keeps everything appended, so a second call returns both sets of parts.
        return builder.append(a).append(b).append(c).toString();
    }
}
