/*
 * Converts player-prefs keys and values to and from percent-encoded UTF-8 text. Encoding always
 * writes spaces as %20, and decoding gives back the input unchanged when it cannot be decoded.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/** URL-encoding of player-prefs keys and strings, as Unity writes them (space as %20). */
public final class PrefText {
    private PrefText() {
    }

    public static String encode(String text) {
        try {
            // URLEncoder writes a space as + and a literal plus as %2B, so this replace changes
            // only spaces: "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc".
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as a lone "%" makes URLDecoder throw
            // IllegalArgumentException, and the raw text is then returned as is.
            return text;
        }
    }
}
