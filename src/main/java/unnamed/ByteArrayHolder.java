/*
 * Immutable box around a byte array; the array is shared with the caller, not copied.
 */
package unnamed;

/**
 * Bytes passed through an untyped argument list.
 */
public final class ByteArrayHolder {
    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }
}
