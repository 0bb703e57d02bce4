/*
 * Wraps a Charset to turn strings into bytes; two shared instances provide UTF-8 and ASCII.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding (C# Encoding): primary is UTF-8, secondary ASCII.
 */
public final class TextEncoding {
    public static final TextEncoding primary = new TextEncoding(StandardCharsets.UTF_8);
    public static final TextEncoding secondary = new TextEncoding(StandardCharsets.US_ASCII);

    public final Charset charset;

    public TextEncoding(Charset charset) {
        this.charset = charset;
    }

    public byte[] getBytes(String text) {
        // Characters the charset cannot encode become its replacement byte, '?' for ASCII, rather
        // than causing an exception.
        return text.getBytes(charset);
    }
}
