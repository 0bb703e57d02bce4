/*
 * Declares a one-argument call on Objects, so implementations can be passed wherever a Kotlin
 * Function1 is expected.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** One-argument call that returns a value (may be null); the same shape as Kotlin's {@code (Any?) -> Any?}. */
public interface UnaryFunction extends Function1<Object, Object> {
    @Override
    Object invoke(Object arg);
}
