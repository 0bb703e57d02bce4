/*
 * A Callable whose kind picks one of three loading jobs. Kind 0 reads index.json from an
 * AssetSource and preloads the object files for the requested paths. Kind 1 decodes one named
 * asset and preloads what it refers to. Any other kind hands payload as the Callable and extra as
 * the Producer to a library executor helper and returns its result.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AssetIndexLoader implements Callable {
    public final byte kind;
    public final Object payload;
    public final Object extra;

    public AssetIndexLoader(Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            // Loads index.json, keeps its asset table and preloads the objects of the given paths.
            case 0: {
                AssetSource ref = (AssetSource) payload;
                List paths = (List) extra;
                Serializable index = AssetLoader.decodeAsset("index.json", ref);
                Map resolveFrom;
                if (index instanceof Map) {
                    resolveFrom = (Map) index;
                } else {
                    resolveFrom = null;
                }
                if (resolveFrom != null) {
                    Object assets = resolveFrom.get("assets");
                    // Stored in a static, so later lookups through AssetLoader use this index's
                    // asset table; it becomes null when the index has no assets entry.
                    AssetLoader.externalIndex = (Map) assets;
                    Object pathTable = resolveFrom.get("paths");
                    Map guids = (Map) pathTable;
                    // Paths missing from the table are skipped; a path mapped to guid abc preloads
                    // objects/abc.json.
                    for (String path : (List<String>) paths) {
                        String guid = (String) guids.get(path);
                        if (guid != null) {
                            AssetLoader.preloadAsset("objects/" + guid + ".json");
                        }
                    }
                }
                // Null when the index did not decode to a Map, leaving the static index untouched.
                return resolveFrom;
            }
            case 1: {
                Serializable result = AssetLoader.decodeAsset((String) payload, (AssetReader) extra);
                // Referenced assets are preloaded only for a non-null result.
                if (result != null) {
                    AssetLoader.preloadReferends(result);
                }
                return result;
            }
            default:
                return com.vungle.ads.internal.executor.g.a((Callable) payload,
                        (Producer) (com.vungle.ads.internal.executor.i) extra);
        }
    }
}
