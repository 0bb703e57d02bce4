// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.io.OutputStream;


public class OutputHost {
    public java.io.OutputStream output;
}
