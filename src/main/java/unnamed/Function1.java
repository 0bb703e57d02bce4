/*
 * An unqualified Function1 in this package means this interface unless a file imports Kotlin's.
 */
package unnamed;

/** A one-argument call, the same shape as Kotlin's {@code (Any?) -> Any?}: field getters and similar callbacks. */
public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
    @Override
    Object invoke(Object value);
}
