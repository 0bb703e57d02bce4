/*
 * Immutable description of one inline sprite: which texture it samples, the rectangle within that
 * texture, the size of the box it fills, its two offsets and its advance. The constructor sets
 * every field once, and nothing changes afterwards.
 */
package unnamed;

import dranonor.engine.Texture2D;

/** An inline sprite placed in text: its texture region (0..1) and its box in text units. */
public final class SpriteGlyph {
    public final Texture2D texture;
    public final float uMin;
    public final float vMin;
    public final float uMax;
    public final float vMax;
    public final float width;
    public final float height;
    public final float xOffset;
    public final float yOffset;
    /**
     * Kept separate from width, so the horizontal space the sprite takes up in a line can differ
     * from the size of its box.
     */
    public final float advance;

    public SpriteGlyph(Texture2D texture, float uMin, float vMin, float uMax, float vMax, float width, float height, float xOffset, float yOffset, float advance) {
        this.texture = texture;
        this.uMin = uMin;
        this.vMin = vMin;
        this.uMax = uMax;
        this.vMax = vMax;
        this.width = width;
        this.height = height;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.advance = advance;
    }
}
