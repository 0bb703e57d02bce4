/*
 * Declares one method that registers a handler on a scope which can be closed.
 */
package unnamed;

/** A producer scope that can be closed; handlers registered here run on close. */
public interface Producer {
    void invokeOnClose(Object handler);
}
