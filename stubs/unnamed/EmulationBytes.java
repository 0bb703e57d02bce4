// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.nio.ByteBuffer;


public class EmulationBytes {
    public static byte[] PATTERN;

    public static boolean matches(ByteBuffer p0, int p1, int p2) { return false; }
}
