// Stand-in for protobuf's ByteString.LiteralByteString: bytes held in an array.
package unnamed;

public class LiteralBytes extends Bytes {
    public final byte[] bytes;

    public LiteralBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
