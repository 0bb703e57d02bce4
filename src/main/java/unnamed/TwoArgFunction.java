/*
 * Declares a two-argument call on plain Objects, so every implementation is also a Kotlin
 * Function2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument call; the same shape as Kotlin's {@code (Any?, Any?) -> Any?}, so Kotlin lambdas fit too.
 */
public interface TwoArgFunction extends Function2<Object, Object, Object> {
    Object invoke(Object first, Object second);
}
