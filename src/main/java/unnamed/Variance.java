/*
 * Reordering these constants would change each one's ordinal().
 */
package unnamed;

/** The variance of a type argument (kotlin.reflect.KVariance). */
public enum Variance {
    INVARIANT,
    IN,
    OUT
}
