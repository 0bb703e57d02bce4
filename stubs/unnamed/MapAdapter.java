// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class MapAdapter implements ProtoSerializer {

    public MapAdapter() {
    }

    public MapAdapter(ProtoSerializer p0, ProtoSerializer p1, byte p2) {
    }

    public Object deserialize(ValueDecoder p0) { return null; }

    public ValueDescriptor getDescriptor() { return null; }

    public void serialize(ValueEncoder p0, Object p1) {}
}
