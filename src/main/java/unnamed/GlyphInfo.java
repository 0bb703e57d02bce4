/*
 * Holds one sprite record whose fields are all final and set once, so a GlyphInfo never changes
 * after construction. Rectangle, size, bearing and advance are stored as the constructor receives
 * them; nothing is converted or checked.
 */
package unnamed;

/** One sprite of a TMP sprite asset: name, scales, rectangle in the sheet and metrics (pixels). */
public final class GlyphInfo {
    public final String name;
    /** The sprite character's scale and the glyph's own scale. */
    public final float glyphScale;
    public final float scale;
    public final float rectX;
    public final float rectY;
    public final float rectWidth;
    public final float rectHeight;
    public final float width;
    public final float height;
    public final float bearingX;
    public final float bearingY;
    public final float advance;

    /**
     * Eleven float parameters in a row: swapped arguments compile without complaint, so keep call
     * sites in this exact order.
     */
    public GlyphInfo(String name, float glyphScale, float scale, float rectX, float rectY, float rectWidth, float rectHeight,
                     float width, float height, float bearingX, float bearingY, float advance) {
        this.name = name;
        this.glyphScale = glyphScale;
        this.scale = scale;
        this.rectX = rectX;
        this.rectY = rectY;
        this.rectWidth = rectWidth;
        this.rectHeight = rectHeight;
        this.width = width;
        this.height = height;
        this.bearingX = bearingX;
        this.bearingY = bearingY;
        this.advance = advance;
    }
}
