/*
 * defaultMaterial is taken from the lazy default once, when this class is initialized, and then
 * kept.
 */
package unnamed;

import dranonor.engine.Material;

/**
 * The material an image or renderer falls back to when none is set (Unity's default material).
 */
public final class MaterialDefaults {
    private MaterialDefaults() {
    }

    public static final Material defaultMaterial = DefaultAssets.defaultMaterial.getValue();
}
