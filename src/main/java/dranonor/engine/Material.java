/*
 * Material asset holding named maps of floats, colors, textures and vectors, plus keywords, LOD,
 * render queue and flags. A texture slot can be pending: pendingTextures maps a slot name to an
 * asset id that getTexture loads on first request and moves into textures. setTexture drops any
 * pending entry so the set value wins. copy builds a new Material carrying the same settings and
 * maps.
 */
package dranonor.engine;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.Asset;
import unnamed.AssetLoader;
import unnamed.Color;
import unnamed.Defaults;
import unnamed.SharedHelpers;

public final class Material extends Asset {

    public final String name;
    public final HashMap floats;
    public final HashMap colors;
    public final HashMap textures;
    public final HashMap vectors;
    public Set keywords;
    public int lod;
    public int renderQueue;
    /** The shader's own queue, used when renderQueue is negative (Geometry by default). */
    public int shaderRenderQueue = 2000;
    public byte renderFlags;
    public HashMap pendingTextures;
    /** The material's asset name (kept in copies; empty when unknown). */
    public String assetName;

    public Material(String name) {
        this.name = name;
        floats = new HashMap<>();
        colors = new HashMap<>();
        textures = new HashMap<>();
        vectors = new HashMap<>();
        keywords = Defaults.EMPTY_SET;
        lod = -1;
        // New materials start with lod -1 and render queue 3000.
        renderQueue = 3000;
    }

    public final Texture getTexture(String name) {
        Texture result = null;
        HashMap pending = pendingTextures;
        String assetId;
        if (pending != null) {
            // Removing the pending id means each slot is loaded at most once; a load that is not a
            // Texture stores null, so later calls return null without retrying.
            assetId = (String) pending.remove(name);
        } else {
            assetId = null;
        }
        HashMap slots = textures;
        if (assetId != null) {
            Object res = AssetLoader.loadSubAsset(assetId);
            if (res instanceof Texture) result = (Texture) res;
            slots.put(name, result);
        }
        return (Texture) slots.get(name);
    }

    public final void setTexture(String name, Texture2D value) {
        HashMap pending = pendingTextures;
        if (pending != null) {
            // Dropping the pending entry stops a later getTexture from replacing this value with a
            // loaded asset.
            SharedHelpers.asMutableMap(pending);
            pending.remove(name);
        }
        textures.put(name, value);
    }

    public final Material copy() {
        Material clone = new Material(name);
        clone.lod = lod;
        clone.renderQueue = renderQueue;
        clone.renderFlags = renderFlags;
        clone.floats.putAll((HashMap)floats);

        // Each color goes through Color.copy(), while floats, textures and vectors are copied with
        // putAll, so their values are shared; keywords is shared as the same Set.
        for (Map.Entry e : (Set<Map.Entry>)colors.entrySet()) {
            clone.colors.put((String)e.getKey(), ((Color)e.getValue()).copy());
        }

        clone.textures.putAll((HashMap)textures);
        clone.vectors.putAll((HashMap)vectors);
        clone.keywords = keywords;

        HashMap pending = pendingTextures;
        if (pending != null) {
            clone.pendingTextures = new HashMap(pending);
        }

        String src = assetName;
        // A null asset name becomes an empty string in the clone.
        clone.assetName = (src != null) ? src : "";
        return clone;
    }
}
