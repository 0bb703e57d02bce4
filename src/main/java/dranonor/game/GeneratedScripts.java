/*
 * Exposes one eagerly created shared instance through _instance and holds no state.
 */
package dranonor.game;

public final class GeneratedScripts {
    public static final GeneratedScripts _instance = new GeneratedScripts();
}
