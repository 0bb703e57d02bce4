// Stand-in for GMA's shared service state: a value, an extra holder and an initialized flag.
package unnamed;

public final class SharedState {
    public Object value = new Object();
    public Object extra;
    public boolean initialized;
}
