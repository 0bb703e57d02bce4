// Stand-in for a renamed SDK internal (GMA request holder): only what the app's code uses; it does nothing.
package unnamed;

public class Holder {
    public final Object lock = new Object();
    public Object pending;
    public Object result;
}
