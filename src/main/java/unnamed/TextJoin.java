/*
 * Concatenates any number of values in order; nulls print as "null" and no arguments give an empty
 * string.
 */
package unnamed;

/** Joins its parts into one string. */
public final class TextJoin {
    private TextJoin() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
