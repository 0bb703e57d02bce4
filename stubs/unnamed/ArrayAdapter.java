// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ArrayAdapter implements ProtoSerializer {

    public ArrayAdapter() {
    }

    public ArrayAdapter(ClassRef p0, ProtoSerializer p1) {
    }

    public Object deserialize(ValueDecoder p0) { return null; }

    public ValueDescriptor getDescriptor() { return null; }

    public void serialize(ValueEncoder p0, Object p1) {}
}
