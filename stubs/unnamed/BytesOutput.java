// Stand-in for protobuf's ByteString.Output: an output stream that yields its bytes as a ByteString.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class BytesOutput extends ByteArrayOutputStream {
    public Bytes toBytes() {
        return new LiteralBytes(toByteArray());
    }
}
