// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.regex.Pattern;


public class s33 {
    public b53 e;
    public static java.util.regex.Pattern h;
}
