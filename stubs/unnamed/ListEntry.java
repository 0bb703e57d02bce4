// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ListEntry {

    public ListEntry() {
    }

    public ListEntry(Object p0, byte p1) {
    }
}
