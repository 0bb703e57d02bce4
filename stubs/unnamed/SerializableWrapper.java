// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class SerializableWrapper {

    public SerializableWrapper() {
    }

    public SerializableWrapper(Supplier2 p0) {
    }
}
