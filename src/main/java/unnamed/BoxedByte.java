/*
 * Immutable wrapper that lets a primitive byte go where an object is required.
 */
package unnamed;

/** A byte as an object (Kotlin's boxed Byte), for byte lists. */
public final class BoxedByte {
    public final byte value;

    public BoxedByte(byte value) {
        this.value = value;
    }
}
