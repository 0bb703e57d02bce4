/*
 * Parses text in the given radix by delegating to NumberParser; note that radix comes first.
 */
package unnamed;

/** toIntOrNull (kotlin.text). */
public final class StringNumbers {
    private StringNumbers() {
    }

    public static Integer toIntOrNull(int radix, String text) {
        return NumberParser.toIntOrNull(radix, text);
    }
}
