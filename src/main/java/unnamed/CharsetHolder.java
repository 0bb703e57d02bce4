/*
 * Singleton that exposes UTF-8 both as a static constant and through an instance field.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The default text charset (Kotlin's Charsets.UTF_8). */
public final class CharsetHolder {
    /**
     * The static field and the instance field hold the same Charset object.
     */
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final CharsetHolder instance = new CharsetHolder();
    public final Charset charset = DEFAULT;

    private CharsetHolder() {
    }
}
