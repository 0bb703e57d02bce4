/*
 * Holds UTF-8 under three static names: two bare Charset constants and one Encodings wrapper,
 * whose charset field is what callers read. New wrappers can carry any Charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets used by the engine (renamed kotlin.text.Charsets). */
public final class Encodings {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final Encodings utf8 = new Encodings(StandardCharsets.UTF_8);

    public final Charset charset;

    public Encodings(Charset charset) {
        this.charset = charset;
    }
}
