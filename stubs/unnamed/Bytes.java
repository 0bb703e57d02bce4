// Stand-in for protobuf's ByteString: an immutable byte sequence.
package unnamed;

public class Bytes {
    public static final LiteralBytes EMPTY = new LiteralBytes(new byte[0]);
}
