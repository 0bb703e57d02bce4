/*
 * Parses text in a radix, giving null instead of throwing on bad input.
 */
package unnamed;

/** Integer parsing that gives null instead of throwing (kotlin toIntOrNull). */
public final class IntParser {
    private IntParser() {
    }

    public static Integer parseOrNull(int radix, String text) {
        // Radix comes first here but second in the Kotlin call; "ff" in radix 16 gives 255.
        return kotlin.text.StringsKt.toIntOrNull(text, radix);
    }
}
