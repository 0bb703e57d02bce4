// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.ArrayList;


public class RangeSource {

    public ArrayList listAt(long p0) { return null; }

    public int size() { return 0; }

    public long timeAt(int p0) { return 0; }
}
