/*
 * Gives the three-argument log handler six named default methods with typed parameters. Each one
 * passes its arguments unchanged and in the same order to invoke and discards the result.
 * Implementers only supply invoke, and whichever name a caller uses, the handler gets the same
 * message, stack trace and LogLevel.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Unity's log-message handler: (message, stackTrace, LogLevel). The named methods are the forms
 * the callers use; all of them invoke the handler.
 */
public interface ActionCallback extends Function3<Object, Object, Object, Object> {
    default void report(String message, String stackTrace, LogLevel level) {
        invoke(message, stackTrace, level);
    }

    default void onLog(String message, String stackTrace, LogLevel level) {
        invoke(message, stackTrace, level);
    }

    default void log(String message, String stackTrace, LogLevel level) {
        invoke(message, stackTrace, level);
    }

    default void write(String message, String stackTrace, LogLevel level) {
        invoke(message, stackTrace, level);
    }

    default void accept(String message, String stackTrace, LogLevel level) {
        invoke(message, stackTrace, level);
    }

    default void call(String message, String stackTrace, LogLevel level) {
        invoke(message, stackTrace, level);
    }
}
