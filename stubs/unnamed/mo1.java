// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;


public class mo1 {
    public java.util.concurrent.atomic.AtomicBoolean C;
    public AtomicInteger D;
    public Object l;

    public void Q3() {}
}
