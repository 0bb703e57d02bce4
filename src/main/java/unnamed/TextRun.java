/*
 * Holds one immutable run of text or one inline sprite, together with its font, size, color, four
 * style flags and link index. The constructor sets every field once, and readers then use the
 * public fields directly.
 */
package unnamed;

import dranonor.engine.TMP_FontAsset;

/** A stretch of text with one style (or one inline sprite), the unit TextRenderer lays out. */
public final class TextRun {
    public final String text;
    public final TMP_FontAsset font;
    public final float size;
    public final Color color;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strike;
    /** Index into the text's link ids, or -1 outside any link. */
    public final int linkIndex;
    /** The inline sprite this run stands for, or null for text. */
    public final SpriteGlyph sprite;

    /**
     * Stores each argument exactly as given. Nothing is checked, so a null text or font, a
     * negative size or any link index passes through unchanged.
     */
    public TextRun(String text, TMP_FontAsset font, float size, Color color, boolean bold, boolean italic, boolean underline, boolean strike, int linkIndex, SpriteGlyph sprite) {
        this.text = text;
        this.font = font;
        this.size = size;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strike = strike;
        this.linkIndex = linkIndex;
        this.sprite = sprite;
    }

    /**
     * Returns only the raw text, without any style, font or link data.
     */
    @Override
    public String toString() {
        return text;
    }
}
