// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ExtrasMap extends ListenerHub {
    public Object entries;

    public ExtrasMap() {
    }

    public ExtrasMap(Object p0) {
    }

    public ExtrasMap(ListenerHub p0) {
    }
}
