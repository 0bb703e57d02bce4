/*
 * Turns an exported material map into a Material in one pass. The name and render queue are read
 * first, and the shader keywords are split on spaces. The saved-properties table then supplies
 * floats, colors and texture references. Each of these sections goes through entries, so it can
 * arrive either as a map or as a list of one-entry maps. Textures are not loaded: only their
 * reference strings are stored in pendingTextures, keyed by property name, and values of the wrong
 * type are skipped.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import dranonor.engine.Material;

/**
 * Builds a Material from its exported JSON (Unity's material fields): m_Name, m_ShaderKeywords,
 * m_CustomRenderQueue and m_SavedProperties with m_TexEnvs, m_Floats and m_Colors. Texture
 * references stay pending until first use.
 */
public final class MaterialLoader {
    private MaterialLoader() {
    }

    public static Material fromMap(Map<String, Object> data) {
        Object name = data.get("m_Name");
        Material material = new Material(name instanceof String ? (String) name : "");
        Object queue = data.get("m_CustomRenderQueue");
        // A negative queue is ignored, so the material keeps its existing renderQueue.
        if (queue instanceof Number && ((Number) queue).intValue() >= 0) {
            material.renderQueue = ((Number) queue).intValue();
        }
        Object keywords = data.get("m_ShaderKeywords");
        if (keywords instanceof String && !((String) keywords).isEmpty()) {
            HashSet<String> set = new HashSet<>();
            // Splitting "A  B" on a single space leaves an empty piece in between, which the empty
            // check drops.
            for (String keyword : ((String) keywords).split(" ")) {
                if (!keyword.isEmpty()) {
                    set.add(keyword);
                }
            }
            material.keywords = set;
        }
        Object saved = data.get("m_SavedProperties");
        // Without saved properties, the material has only its name, queue and keywords.
        if (!(saved instanceof Map)) {
            return material;
        }
        Map<?, ?> props = (Map<?, ?>) saved;
        for (Map.Entry<String, Object> e : entries(props.get("m_Floats")).entrySet()) {
            if (e.getValue() instanceof Number) {
                material.floats.put(e.getKey(), ((Number) e.getValue()).floatValue());
            }
        }
        for (Map.Entry<String, Object> e : entries(props.get("m_Colors")).entrySet()) {
            if (e.getValue() instanceof Map) {
                Map<?, ?> c = (Map<?, ?>) e.getValue();
                // Missing or non-numeric channels read as 0 through num, so {r:1} gives (1, 0, 0,
                // 0).
                material.colors.put(e.getKey(), new Color(num(c.get("r")), num(c.get("g")), num(c.get("b")), num(c.get("a"))));
            }
        }
        for (Map.Entry<String, Object> e : entries(props.get("m_TexEnvs")).entrySet()) {
            if (e.getValue() instanceof Map) {
                Object texture = ((Map<?, ?>) e.getValue()).get("m_Texture");
                // The reference sits under the key @ inside m_Texture, and an entry without a
                // string reference adds nothing.
                Object ref = texture instanceof Map ? ((Map<?, ?>) texture).get("@") : null;
                if (ref instanceof String) {
                    // The map is created only when the first reference is found.
                    if (material.pendingTextures == null) {
                        material.pendingTextures = new HashMap();
                    }
                    material.pendingTextures.put(e.getKey(), ref);
                }
            }
        }
        return material;
    }

    /** A property table is either a map or Unity's list of one-entry maps. */
    private static Map<String, Object> entries(Object table) {
        HashMap<String, Object> out = new HashMap<>();
        if (table instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) table).entrySet()) {
                out.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (table instanceof List) {
            // In the list form, all items are merged into one map, and a later duplicate key
            // overwrites an earlier one.
            for (Object item : (List<?>) table) {
                if (item instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) {
                        out.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
            }
        }
        return out;
    }

    private static float num(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}
