/*
 * Functional interface for a no-argument action, usable as a lambda target.
 */
package unnamed;

/**
 * A callback with no argument.
 */
public interface Callback {
    void invoke();
}
