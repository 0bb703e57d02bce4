/*
 * Supplies the deferred parts of a font asset, picking by kind what to build from the font's data
 * map when the lazy value first asks for it. Kind 0 reads the default material's texture, 1 loads
 * the fallback fonts, 2 takes the glyph table, and any other kind loads the bold font. Missing
 * data gives null, an empty list or an empty map instead of failing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dranonor.engine.Material;
import dranonor.engine.TMP_FontAsset;

/**
 * Builds a font asset's lazy parts: 0 the atlas texture (the default material's _MainTex), 1 the
 * fallback fonts (font guids under "fallbacks"), 2 the glyph table ("glyphs"), 3 the bold font
 * (font guid under "bold").
 */
public final class LazyProvider implements Thunk {
    public final TMP_FontAsset font;
    public final byte kind;

    public LazyProvider(TMP_FontAsset font, byte kind) {
        this.font = font;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Map data = font.data;
        switch (kind) {
            case 0: {
                Material material = font.defaultMaterial;
                return material != null ? material.getTexture("_MainTex") : null;
            }
            case 1: {
                ArrayList fonts = new ArrayList();
                Object list = data.get("fallbacks");
                // Guids that are not strings, fonts that do not load and the font itself are
                // skipped, so a font never lists itself as a fallback, and a missing list gives an
                // empty list.
                if (list instanceof List) {
                    for (Object guid : (List) list) {
                        TMP_FontAsset fallback = guid instanceof String ? AssetLoader.loadFont((String) guid) : null;
                        if (fallback != null && fallback != font) fonts.add(fallback);
                    }
                }
                return fonts;
            }
            case 2: {
                Object glyphs = data.get("glyphs");
                // A missing glyph entry, or one that is not a map, yields a new empty map rather
                // than null.
                return glyphs instanceof Map ? glyphs : new java.util.HashMap();
            }
            default: {
                Object guid = data.get("bold");
                return guid instanceof String ? AssetLoader.loadFont((String) guid) : null;
            }
        }
    }
}
