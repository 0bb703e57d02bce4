// Stand-in for a boxed byte value.
package unnamed;

public final class ByteValue {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }
}
