// Stand-in for a renamed SDK internal (kotlinx.serialization PolymorphicSerializer): only what the app's code calls.
package unnamed;

public final class PolymorphicProtoSerializer implements ProtoSerializer {
    public final ClassHandleImpl baseClass;

    public PolymorphicProtoSerializer(ClassHandleImpl baseClass) {
        this.baseClass = baseClass;
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        // All three members throw here, while kotlinx's PolymorphicSerializer reads and writes a
        // class name with the value.
        throw new UnsupportedOperationException("polymorphic serializer stand-in");
    }

    @Override
    public ValueDescriptor getDescriptor() {
        throw new UnsupportedOperationException("polymorphic serializer stand-in");
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        throw new UnsupportedOperationException("polymorphic serializer stand-in");
    }
}
