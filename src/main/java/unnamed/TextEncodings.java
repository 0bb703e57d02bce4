/*
 * Holds the ASCII charset as a shared constant; the class cannot be instantiated.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Character sets used when reading file headers. */
public final class TextEncodings {
    public static final Charset ASCII = StandardCharsets.US_ASCII;

    private TextEncodings() {
    }
}
