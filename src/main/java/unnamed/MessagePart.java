/*
 * The constructor only sets the payload and type fields inherited from `NalUnit`; the buffer
 * reference is stored as given.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One unit split from a byte stream (a NAL unit): its payload bytes and its 4-bit type. */
public final class MessagePart extends NalUnit {
    public MessagePart(ByteBuffer payload, int type) {
        this.payload = payload;
        this.type = type;
    }
}
