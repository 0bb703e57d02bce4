/*
 * Functional interface taking one untyped argument and returning nothing, usable as a lambda.
 */
package unnamed;

/**
 * A callback with one argument.
 */
public interface Callback1 {
    void invoke(Object arg);
}
