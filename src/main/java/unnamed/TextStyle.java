/*
 * Holds an immutable style snapshot: size, color, four on/off flags and the link index. A change
 * of style means building a new instance, not changing this one.
 */
package unnamed;

/** The style of a pending text run while rich-text markup is parsed. */
public final class TextStyle {
    public final float size;
    public final Color color;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean strike;
    public final int linkIndex;

    public TextStyle(float size, Color color, boolean bold, boolean italic, boolean underline, boolean strike, int linkIndex) {
        this.size = size;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strike = strike;
        this.linkIndex = linkIndex;
    }
}
