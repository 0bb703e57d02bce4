/*
 * Builds a Message2 with type 4 and returns it encoded by MessageCodec.
 */
package unnamed;

public final class ByteStringSupplier implements Provider {
    @Override // unnamed.Provider
    public final EncodedValue get() {
        MessageBuilder3 builder = Message2.newBuilder();
        builder.setType(4);
        return MessageCodec.encode((Message2) builder.build());
    }
}
