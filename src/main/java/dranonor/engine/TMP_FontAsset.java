/*
 * Builds a font asset from a parsed data map. Face metrics and the padding offset are read eagerly
 * in the constructor, materials are parsed by name and one of them becomes the default. The atlas,
 * fallback fonts, glyph info and bold font are deferred through Lazy providers keyed 0 to 3.
 * collectFonts walks the fallback chain to gather each reachable font once.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Asset;
import unnamed.CollectionUtils;
import unnamed.Collections2;
import unnamed.EmptyMap;
import unnamed.JsonValues;
import unnamed.Lazy;
import unnamed.LazyProvider;

public final class TMP_FontAsset extends Asset {
    public ApiInfo apiInfo;
    public boolean loaded;

    public final String name;
    public final Map<String, Object> data;

    public final float pointSize;
    public final float scale;
    public final float ascent;
    public final float descent;
    public final float lineHeight;
    public final float paddingOffset;

    public final HashMap<String, Material> materialsByName;
    public final Material defaultMaterial;

    public String displayName;

    public final Lazy atlas;
    public final Lazy fallbackFonts;
    public final Lazy glyphInfo;
    /** The font drawn for bold runs, or null when the asset names none. */
    public final Lazy boldAsset;

    public TMP_FontAsset(String name, Map<String, Object> data) {
        this.name = name;
        this.data = data;

        Object f = data.get("face");
        // data must hold a face map; metrics missing from it take the defaults given here, 90 for
        // point size, 1 for scale and 0 for the rest.
        Map<?, ?> face = (Map<?, ?>) f;
        this.pointSize = JsonValues.toFloat(face.get("PointSize"), 90);
        this.scale = JsonValues.toFloat(face.get("Scale"), 1);
        this.ascent = JsonValues.toFloat(face.get("AscentLine"), 0);
        this.descent = JsonValues.toFloat(face.get("DescentLine"), 0);
        this.lineHeight = JsonValues.toFloat(face.get("LineHeight"), 0);
        // paddingOffset is one more than the integer read from padding, e.g. 5 gives 6.0.
        this.paddingOffset = JsonValues.toInt(9, data.get("padding")) + 1.0f;

        this.materialsByName = new HashMap<>();
        Object nm = data.get("name");
        displayName = nm instanceof String ? (String) nm : "";

        Object ms = data.get("materials");
        // A missing or non-map materials entry yields no materials, so the default below is used;
        // each present entry's value must be a map.
        Map<?, ?> materials = ms instanceof Map ? (Map<?, ?>) ms : (Map<?, ?>) EmptyMap.EMPTY;
        for (Map.Entry<?, ?> e : materials.entrySet()) {
            Object _v = e.getValue();
            Map<?, ?> matData = (Map<?, ?>) _v;
            materialsByName.put((String) e.getKey(), CollectionUtils.parseMaterial(matData));
        }
        Material first = (Material) Collections2.firstValue(materialsByName.values());
        // With no materials, a new Material named "TextMeshPro/Distance Field" becomes the
        // default.
        this.defaultMaterial = first == null ? new Material("TextMeshPro/Distance Field") : first;

        atlas = new Lazy(new LazyProvider(this, (byte) 0));
        fallbackFonts = new Lazy(new LazyProvider(this, (byte) 1));
        glyphInfo = new Lazy(new LazyProvider(this, (byte) 2));
        boldAsset = new Lazy(new LazyProvider(this, (byte) 3));
    }

    //  Adds the font and, recursively, its fallback fonts, each only once.
    public static final void collectFonts(ArrayList list, TMP_FontAsset asset) {
        // list.contains serves as the visited check, so fallback cycles end and a font reached
        // twice is added once; the order is depth-first, each asset before its fallbacks, and
        // forcing fallbackFonts loads that lazy value.
        if (!list.contains(asset)) {
            list.add(asset);
            for (TMP_FontAsset fallback : (List<TMP_FontAsset>) asset.fallbackFonts.getValue()) {
                collectFonts(list, fallback);
            }
        }
    }
}
