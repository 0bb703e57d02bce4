// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.io.IOException;


public interface Seekable {

    SeekPoints findSeekPoint(ReadCursor p0, long p1) throws java.io.IOException; // findSeekPoint(ReadCursor p0, long p1);

    public  void writeZeroPadding();
}
