// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.nio.ByteBuffer;


public class NalUnit {
    public java.nio.ByteBuffer payload;
    public int type;
}
