// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class CollectionAdapter implements ProtoSerializer {

    public CollectionAdapter() {
    }

    public CollectionAdapter(ProtoSerializer p0, byte p1) {
    }

    public Object deserialize(ValueDecoder p0) { return null; }

    public ValueDescriptor getDescriptor() { return null; }

    public void serialize(ValueEncoder p0, Object p1) {}
}
