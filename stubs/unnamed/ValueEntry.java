// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ValueEntry {
    public Object next;
    public Object payload;

    public ValueEntry() {
    }

    public ValueEntry(byte p0, boolean p1) {
    }
}
