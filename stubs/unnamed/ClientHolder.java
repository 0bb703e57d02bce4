// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ClientHolder {
    public Object link;
    public Object value;

    public ClientHolder() {
    }

    public ClientHolder(byte p0, boolean p1) {
    }
}
