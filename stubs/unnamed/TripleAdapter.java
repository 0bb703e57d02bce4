// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TripleAdapter implements ProtoSerializer {

    public TripleAdapter() {
    }

    public TripleAdapter(ProtoSerializer p0, ProtoSerializer p1, ProtoSerializer p2) {
    }

    public Object deserialize(ValueDecoder p0) { return null; }

    public ValueDescriptor getDescriptor() { return null; }

    public void serialize(ValueEncoder p0, Object p1) {}
}
