/*
 * Enumerates SUSPEND, DROP_OLDEST and DROP_LATEST; NetworkConstraint.track passes SUSPEND to its
 * BufferedFlow.
 */
package unnamed;

public enum OverflowStrategy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;


    OverflowStrategy() {
    }
}
