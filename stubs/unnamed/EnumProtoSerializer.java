// Stand-in for a renamed SDK internal (kotlinx.serialization EnumSerializer): only what the app's code calls.
package unnamed;

public final class EnumProtoSerializer implements ProtoSerializer {
    public final String serialName;
    public final Enum<?>[] values;

    public EnumProtoSerializer(String serialName, Enum<?>[] values) {
        this.serialName = serialName;
        this.values = values;
    }

    /**
     * Every member throws here, while kotlinx.serialization's EnumSerializer reads and writes the
     * constant's index in values.
     */
    @Override
    public Object deserialize(ValueDecoder decoder) {
        throw new UnsupportedOperationException("enum serializer stand-in");
    }

    @Override
    public ValueDescriptor getDescriptor() {
        throw new UnsupportedOperationException("enum serializer stand-in");
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        throw new UnsupportedOperationException("enum serializer stand-in");
    }
}
