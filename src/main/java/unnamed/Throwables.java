/*
 * Renders a Throwable's full stack trace as one string by delegating to the Kotlin standard
 * library.
 */
package unnamed;

import kotlin.ExceptionsKt;

/**
 * Throwable helpers of the Kotlin stdlib.
 */
public final class Throwables {
    private Throwables() {
    }

    /** The stack trace as printStackTrace writes it. */
    public static String stackTraceToString(Throwable t) {
        return ExceptionsKt.stackTraceToString(t);
    }
}
