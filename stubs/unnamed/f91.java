// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.net.MalformedURLException;


public class f91 {

    public static void k(String p0, MalformedURLException p1) {}
}
