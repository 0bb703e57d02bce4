/*
 * Empty, stateless class; creating an instance has no effect.
 */
package unnamed;

/**
 * Marker object that the first commit constructs and drops in static initialisers; it holds nothing.
 */
public final class SubeffectDefaults {
    public SubeffectDefaults() {
    }
}
