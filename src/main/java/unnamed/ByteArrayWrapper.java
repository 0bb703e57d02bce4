/*
 * Wraps an existing array without copying it, so later changes made through the caller's reference
 * show through this object.
 */
package unnamed;

/** A byte array passed around as one object (C# byte[] in messages and bound fields). {@code bytes} and {@code value} are the same array. */
public final class ByteArrayWrapper {
    public final byte[] bytes;
    public final byte[] value;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
        this.value = bytes;
    }
}
