/*
 * Serves bytes from a backing array with a fixed length of 47; byteAt checks the index against
 * that length, while unsafeByteAt reads the array directly.
 */
package unnamed;

public final class ByteArrayView extends ByteArrayBase {
    @Override
    public final byte byteAt(int i) {
        int size = length();
        // The OR is negative if i is negative or past size - 1; for i = 50, 46 - 50 = -4 makes it
        // negative.
        int outOfRange = i | ((size - 1) - i);
        if (outOfRange < 0) {
            if (i >= 0) {
                throw new ArrayIndexOutOfBoundsException(TextUtil.withAffixes(i, "Index > length: ", ", 47"));
            }
            throw new ArrayIndexOutOfBoundsException(TextUtil.withPrefix(i, "Index < 0: "));
        }
        return bytes[i];
    }

    @Override
    public final int length() {
        return 47;
    }

    @Override
    public final byte unsafeByteAt(int i) {
        return bytes[i];
    }

    public ByteArrayView(byte[] bArr) {
        super(bArr);
    }
}
