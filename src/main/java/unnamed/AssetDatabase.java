/*
 * Static aliases: loadJson forwards to AssetLoader's awaitAsset and resolve to its getSubAsset.
 */
package unnamed;

/** The asset loader under the name the scene loader uses (paths, JSON chunks, references). */
public abstract class AssetDatabase extends AssetLoader {
    public static Object loadJson(String path) {
        return awaitAsset(path);
    }

    public static Object resolve(String id) {
        return getSubAsset(id);
    }
}
