// Stand-in for a renamed SDK internal: a growing byte buffer whose array can be read directly.
package unnamed;

import java.io.ByteArrayOutputStream;

public class ExpandingBuffer extends ByteArrayOutputStream {

    public ExpandingBuffer(int size) {
        super(size);
    }

    public byte[] internalBuffer() {
        return buf;
    }
}
