// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class PairAdapter implements ProtoSerializer {

    public PairAdapter() {
    }

    public PairAdapter(ProtoSerializer p0, ProtoSerializer p1, byte p2) {
    }

    public Object deserialize(ValueDecoder p0) { return null; }

    public ValueDescriptor getDescriptor() { return null; }

    public void serialize(ValueEncoder p0, Object p1) {}
}
