/*
 * Wraps the creation of the default Material, named Default-Material, in a Lazy, so no Material is
 * built while this class loads.
 */
package unnamed;

import dranonor.engine.Material;

/** Unity's built-in assets that scenes reference by fixed id (the default material, 10301). */
public final class DefaultAssets {
    private DefaultAssets() {
    }

    public static final Lazy<Material> defaultMaterial = new Lazy<>(() -> new Material("Default-Material"));
}
