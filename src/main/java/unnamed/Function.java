/*
 * Redeclares invoke with Object in and out, so Java lambdas implement it directly.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One-argument call; the same shape as Kotlin's {@code (Any?) -> Any?}, so Kotlin lambdas fit too.
 */
public interface Function extends Function1<Object, Object> {
    Object invoke(Object arg);
}
