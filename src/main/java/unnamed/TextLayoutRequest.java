/*
 * Immutable input of one layout pass. It holds the styled runs to lay out, the wrap and container
 * widths, the alignment code, the line, paragraph and character spacing, the height limit and
 * whether overflowing text is ellipsized. All lengths are in the same text units as the runs.
 */
package unnamed;

import java.util.ArrayList;

/** Input of TextRenderer.layoutText: styled runs and the box, alignment and spacing (in text units). */
public final class TextLayoutRequest {
    public final ArrayList<TextRun> runs;
    /**
     * The wrap width and the container width are passed separately, so lines can wrap at one width
     * and align within another.
     */
    public final float wrapWidth;
    public final float containerWidth;
    /** 0 left, 1 center, 2 right. */
    public final int alignment;
    public final float lineSpacing;
    public final float paragraphSpacing;
    public final float characterSpacing;
    public final float maxHeight;
    public final boolean ellipsize;

    public TextLayoutRequest(ArrayList runs, float wrapWidth, float containerWidth, int alignment, float lineSpacing, float paragraphSpacing, float characterSpacing, float maxHeight, boolean ellipsize) {
        this.runs = runs;
        this.wrapWidth = wrapWidth;
        this.containerWidth = containerWidth;
        this.alignment = alignment;
        this.lineSpacing = lineSpacing;
        this.paragraphSpacing = paragraphSpacing;
        this.characterSpacing = characterSpacing;
        this.maxHeight = maxHeight;
        this.ellipsize = ellipsize;
    }
}
