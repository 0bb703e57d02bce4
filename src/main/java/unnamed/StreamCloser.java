/*
 * Unrelated static helpers. One closes a resource without hiding a failure already in flight.
 * Three decode two-, three- and four-byte UTF-8 sequences into chars the way protobuf does, and
 * the rest are thin wrappers. The decoders expect the caller to have picked the sequence length
 * from the leading byte and to give room in out at pos.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;
import java.util.List;

/**
 * Small shared helpers: closing a stream while a failure is in flight (kotlin.io.closeFinally),
 * protobuf's UTF-8 multi-byte decoding steps, and a few one-line wrappers.
 */
public final class StreamCloser {
    private StreamCloser() {
    }

    /** Closes {@code closeable}, attaching a close failure to {@code cause} as suppressed. */
    public static void closeSuppressed(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) return;
        // With no failure in flight, a close error propagates, wrapped in an unchecked exception.
        if (cause == null) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }

    /** Requires a non-null failure (the caller goes on to report it). */
    public static void rethrow(Exception exception) {
        if (exception == null) throw new NullPointerException("exception");
    }

    public static List wrap(Object[] values) {
        return Arrays.asList(values);
    }

    private static boolean isNotTrailingByte(byte b) {
        // Bytes are signed: continuation bytes 0x80..0xBF are -128..-65, so any byte above -65,
        // ASCII included, is not one.
        return b > (byte) 0xBF;
    }

    private static int trailingByteValue(byte b) {
        return b & 0x3F;
    }

    public static void decodeTwoBytes(byte b1, byte b2, char[] out, int pos) throws InvalidProtocolBufferException {
        // Lead bytes below 0xC2 would only give overlong forms; for example C3 A9 gives (0x03 <<
        // 6) | 0x29 = 0xE9.
        if (b1 < (byte) 0xC2 || isNotTrailingByte(b2)) throw InvalidProtocolBufferException.invalidUtf8();
        out[pos] = (char) (((b1 & 0x1F) << 6) | trailingByteValue(b2));
    }

    public static void decodeThreeBytes(byte b1, byte b2, byte b3, char[] out, int pos) throws InvalidProtocolBufferException {
        // E0 followed by a byte below A0 is an overlong form, and ED followed by A0 or more would
        // encode a surrogate; both are rejected.
        if (isNotTrailingByte(b2) || (b1 == (byte) 0xE0 && b2 < (byte) 0xA0) || (b1 == (byte) 0xED && b2 >= (byte) 0xA0)
                || isNotTrailingByte(b3)) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        out[pos] = (char) (((b1 & 0x0F) << 12) | (trailingByteValue(b2) << 6) | trailingByteValue(b3));
    }

    public static void decodeFourBytes(byte b1, byte b2, byte b3, byte b4, char[] out, int pos) throws InvalidProtocolBufferException {
        // The shifted sum packs into one test that the lead and second byte give a code point from
        // U+10000 to U+10FFFF.
        if (isNotTrailingByte(b2) || (((b1 << 28) + (b2 + 112)) >> 30) != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        int codePoint = ((b1 & 0x07) << 18) | (trailingByteValue(b2) << 12) | (trailingByteValue(b3) << 6) | trailingByteValue(b4);
        // A code point above U+FFFF needs two chars, so out must have room at both pos and pos +
        // 1.
        out[pos] = Character.highSurrogate(codePoint);
        out[pos + 1] = Character.lowSurrogate(codePoint);
    }
}
