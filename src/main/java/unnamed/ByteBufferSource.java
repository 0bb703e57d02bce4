/*
 * Reads bytes from a private duplicate of a ByteBuffer into destination buffers, tracking progress
 * by the duplicate's position; close does nothing.
 */
package unnamed;

import java.io.Closeable;
import java.nio.ByteBuffer;

public final class ByteBufferSource implements Closeable {
    public final ByteBuffer source;

    public ByteBufferSource(ByteBuffer src) {
        super();
        // The duplicate has its own position and limit, so reads here never move the caller's
        // buffer.
        ByteBuffer copy = src.duplicate();
        this.source = copy;
    }

    public final int read(ByteBuffer dst) {
        // Returns -1 only when the source is drained and dst has room; an empty dst yields 0
        // instead.
        if(this.source.remaining() == 0 && dst.remaining() > 0) {
            return -1;
        }
        int count = Math.min(dst.remaining(), this.source.remaining());
        byte[] bytes = new byte[count];
        this.source.get(bytes);
        dst.put(bytes);
        return count;
    }

    public final long position() {
        return (long)this.source.position();
    }

    @Override
    public final void close() {
    }
}
