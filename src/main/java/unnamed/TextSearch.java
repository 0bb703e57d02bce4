/*
 * Forwards substring search to the Kotlin standard library's contains, with case-insensitive
 * matching as an option.
 */
package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text {@code contains} under another name. */
public final class TextSearch {
    private TextSearch() {
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }
}
