// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.nio.charset.Charset;


public class af {
    public static final java.nio.charset.Charset a = java.nio.charset.StandardCharsets.UTF_8;
}
