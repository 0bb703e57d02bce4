// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ls1 {

    public void close() throws java.io.IOException {}

    public int read(byte[] p0) throws java.io.IOException { return -1; }
}
