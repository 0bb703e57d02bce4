/*
 * Holds the same lazily built default material, fixed when this class first loads.
 */
package unnamed;

import dranonor.engine.Material;

/**
 * Built-in materials (the default UI material images fall back to).
 */
public final class Materials {
    public static final Material defaultMaterial = DefaultAssets.defaultMaterial.getValue();

    private Materials() {
    }
}
