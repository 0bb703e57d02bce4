// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.nio.charset.Charset;


public class d30 {
    public static Charset a;
}
