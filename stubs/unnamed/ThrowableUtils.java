// Stand-in for Kotlin's Throwable.stackTraceToString under its renamed name.
package unnamed;

public final class ThrowableUtils {
    public static String stackTraceString(Throwable error) {
        return kotlin.ExceptionsKt.stackTraceToString(error);
    }
}
