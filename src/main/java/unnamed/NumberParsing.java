/*
 * Static wrappers over Kotlin's `StringsKt` parsers with the radix as the first argument;
 * `toLongOrNull` parses in base 10.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String.toIntOrNull / toLongOrNull under their renamed name. */
public final class NumberParsing {
    private NumberParsing() {
    }

    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
