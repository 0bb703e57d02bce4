/*
 * Thin wrappers over Kotlin's stream and exception helpers; readBytes and readAll are identical,
 * and both read the stream to its end.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ExceptionsKt;
import kotlin.io.ByteStreamsKt;

/** Renamed kotlin.io stream helpers. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static byte[] readBytes(InputStream stream) throws IOException {
        return ByteStreamsKt.readBytes(stream);
    }

    public static byte[] readAll(InputStream stream) throws IOException {
        return ByteStreamsKt.readBytes(stream);
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks and returns the total number of bytes copied; neither stream
        // is closed.
        return ByteStreamsKt.copyTo(in, out, 8192);
    }

    public static String stackTraceOf(Throwable t) {
        return ExceptionsKt.stackTraceToString(t);
    }
}
