package unnamed;

/** The asset registry handle the loader exposes (AssetLoader.registry); it carries no state of its own. */
public final class AssetRegistry {
}
