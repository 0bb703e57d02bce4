/*
 * Static helper that clears TextMeshProUGUI's shared font-size cache.
 */
package unnamed;

import dranonor.engine.TextMeshProUGUI;

/**
 * Release of the engine's text-fitting cache when the app is paused.
 */
public final class ResourceCache {
    private ResourceCache() {
    }

    /** Drops the cached text fitting results; {@code all} is always true from the pause path. */
    public static void release(boolean all) {
        // Passing false does nothing at all.
        if (all) TextMeshProUGUI.fontSizeCache.clear();
    }
}
