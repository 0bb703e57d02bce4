/*
 * Static helpers that either throw a fixed exception type carrying the message or log it through
 * android.util.Log. The throwers are declared void but never return normally, so a caller that
 * needs a value must still end with its own return or throw.
 */
package unnamed;

import android.util.Log;

import java.io.EOFException;

/** Throws the exception a failed check stands for (C# InvalidOperation, EndOfStream, ...); report/warn only log. */
public final class Errors {
    private Errors() {
    }

    /**
     * The four IllegalStateException methods differ only in name.
     */
    public static void throwInvalidOperation(String message) {
        throw new IllegalStateException(message);
    }

    public static void invalidOperation(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * EOFException is checked, so callers must catch it or declare it.
     */
    public static void endOfStream() throws EOFException {
        throw new EOFException("Unable to read beyond the end of the stream.");
    }

    public static void report(String message) {
        Log.e("Dranonor", message);
    }

    public static void reportError(String message) {
        Log.e("Dranonor", message);
    }

    public static void warn(String message) {
        Log.w("Dranonor", message);
    }
}
