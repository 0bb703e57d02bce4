/*
 * Delegates to Kotlin's closeFinally. With a null cause, a close failure is thrown; otherwise it
 * is attached to cause as a suppressed exception.
 */
package unnamed;

import java.io.Closeable;

/** Closes a resource after a failure, keeping the close error as suppressed (kotlin closeFinally). */
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
