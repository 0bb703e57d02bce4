/*
 * Reads a byte at an index, slices a range, and copies itself.
 */
package unnamed;

public interface BufferOps {

    byte byteAt(ByteBufferLike buf, int index);

    ByteBufferLike slice(ByteBufferLike buf, int start, int end);

    BufferOps copy();

}
