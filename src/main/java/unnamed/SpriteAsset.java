/*
 * Parses a sprite asset's json map into glyph entries, a base size and a scale, and resolves the
 * sheet texture only when it is first needed. Missing or wrongly typed values fall back to empty
 * maps, empty lists and default numbers instead of throwing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A TMP sprite asset read from its json (Unity's serialized TMP_SpriteAsset: m_FaceInfo,
 * spriteSheet, m_SpriteCharacterTable, m_SpriteGlyphTable). Loaded assets are cached by name.
 */
public final class SpriteAsset {
    /** Sprite assets by name; a null value records a name that did not load. */
    public static final HashMap cache = new HashMap();

    public final ArrayList glyphs = new ArrayList();
    public final float baseSize;
    public final float scale;
    public final Lazy textureRef;

    public SpriteAsset(Map json) {
        Map face = map(json.get("m_FaceInfo"));
        baseSize = num(face.get("m_PointSize"), 0f);
        scale = num(face.get("m_Scale"), 1f);
        final Object sheet = json.get("spriteSheet");
        // The texture is looked up through AssetLoader from the sheet's "@" string inside the
        // Lazy; if there is no such string, the result is null.
        textureRef = new Lazy(() -> {
            Object ref = sheet instanceof Map ? ((Map) sheet).get("@") : null;
            return ref instanceof String ? AssetLoader.getSubAsset((String) ref) : null;
        });
        HashMap glyphTable = new HashMap();
        for (Object o : list(json.get("m_SpriteGlyphTable"))) {
            Map g = map(o);
            // Glyphs are keyed by m_Index, and the int cast truncates 3.7 to 3; a glyph without an
            // index goes under -1, and a duplicate index keeps the later entry.
            glyphTable.put((int) num(g.get("m_Index"), -1f), g);
        }
        for (Object o : list(json.get("m_SpriteCharacterTable"))) {
            Map c = map(o);
            // A character with no matching glyph gets an empty map, so its rect and metrics all
            // default to 0 and its glyph scale defaults to 1.
            Map g = map(glyphTable.get((int) num(c.get("m_GlyphIndex"), -1f)));
            Map metrics = map(g.get("m_Metrics"));
            Map rect = map(g.get("m_GlyphRect"));
            Object name = c.get("m_Name");
            // Glyphs are added in the character table's order, and a missing or non-string name
            // becomes an empty string.
            glyphs.add(new GlyphInfo(name instanceof String ? (String) name : "", num(c.get("m_Scale"), 1f), num(g.get("m_Scale"), 1f),
                    num(rect.get("m_X"), 0f), num(rect.get("m_Y"), 0f), num(rect.get("m_Width"), 0f), num(rect.get("m_Height"), 0f),
                    num(metrics.get("m_Width"), 0f), num(metrics.get("m_Height"), 0f), num(metrics.get("m_HorizontalBearingX"), 0f),
                    num(metrics.get("m_HorizontalBearingY"), 0f), num(metrics.get("m_HorizontalAdvance"), 0f)));
        }
    }

    private static Map map(Object o) {
        return o instanceof Map ? (Map) o : new HashMap();
    }

    private static List list(Object o) {
        return o instanceof List ? (List) o : new ArrayList();
    }

    private static float num(Object o, float fallback) {
        return o instanceof Number ? ((Number) o).floatValue() : fallback;
    }
}
