/*
 * Shares one empty byte array and hashes a byte range as hash = 31 * hash + byte, starting from
 * the caller's seed.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrays {
    public static final byte[] EMPTY;

    static {
        EMPTY = new byte[0];
        ByteBuffer.wrap(EMPTY);
    }

    public static int hash(int requestHash, byte[] context, int status, int count) {
        for (int i = status; i < status + count; ++i) {
            byte b = context[i];
            requestHash = 31 * requestHash + b;
        }
        return requestHash;
    }
}
