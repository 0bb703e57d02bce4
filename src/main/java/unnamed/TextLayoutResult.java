/*
 * Immutable output of one layout pass. It holds the measured size and line count, a flag for a
 * word that had to be split, the trimmed line strings, link rectangles as five-value arrays and
 * the layout kept for drawing.
 */
package unnamed;

import java.util.List;

/**
 * Result of TextRenderer.layoutText: size, line count, whether a word was split, the trimmed
 * line strings, the link rectangles ({@code [linkIndex, left, top, right, bottom]}) and the layout
 * kept for drawing.
 */
public final class TextLayoutResult {
    public final float width;
    public final float height;
    public final int lineCount;
    public final boolean truncated;
    public final List lines;
    public final List links;
    public final TextLayoutInfo layout;

    public TextLayoutResult(float width, float height, int lineCount, boolean truncated, List lines, List links, TextLayoutInfo layout) {
        this.width = width;
        this.height = height;
        this.lineCount = lineCount;
        this.truncated = truncated;
        this.lines = lines;
        this.links = links;
        this.layout = layout;
    }
}
