/*
 * Immutable record of a finished layout kept for drawing. It holds the spanned text, one entry per
 * line, each sprite run paired with its character index, and the horizontal extent and height of
 * the text.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

/** The laid-out text kept for drawing: the spanned text, its lines, the sprite positions and bounds. */
public final class TextLayoutInfo {
    public final SpannableStringBuilder text;
    public final ArrayList<LineInfo> lines;
    /** ObjectPair(char index, TextRun) for each sprite run. */
    public final ArrayList spriteEntries;
    /**
     * minX and maxX bound the text horizontally, so its drawn width is maxX - minX.
     */
    public final float minX;
    public final float maxX;
    public final float height;

    public TextLayoutInfo(SpannableStringBuilder text, ArrayList lines, ArrayList spriteEntries, float minX, float maxX, float height) {
        this.text = text;
        this.lines = lines;
        this.spriteEntries = spriteEntries;
        this.minX = minX;
        this.maxX = maxX;
        this.height = height;
    }
}
