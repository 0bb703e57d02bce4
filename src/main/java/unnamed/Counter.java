/*
 * Holds a single int that several objects or lambdas can share and change in place.
 */
package unnamed;

/** A mutable int box (Kotlin's Ref.IntRef). */
public final class Counter {
    public int count;
}
