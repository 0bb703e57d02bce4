package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument call; the same shape as Kotlin's {@code () -> Any?}.
 */
public interface Invocable extends Function0<Object> {
}
