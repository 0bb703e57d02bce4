/*
 * An immutable record of one laid-out line. It holds a reference to the shared text, and start and
 * end index into that text.
 */
package unnamed;

import android.text.SpannableStringBuilder;

/** One laid-out line: its character range in {@code text}, x, baseline and width (text units). */
public final class LineInfo {
    public final SpannableStringBuilder text;
    public final int start;
    public final int end;
    public final float x;
    public final float baseline;
    public final float width;
    /**
     * rtl is stored boxed as a Boolean, and fontSize is the size the line was laid out at.
     */
    public final Boolean rtl;
    public final float fontSize;

    public LineInfo(SpannableStringBuilder text, int start, int end, float x, float baseline, float width, boolean rtl, float fontSize) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.x = x;
        this.baseline = baseline;
        this.width = width;
        this.rtl = rtl;
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        // The characters are rebuilt from the text on each call, so later edits to text show up
        // here.
        return text.subSequence(start, end).toString();
    }
}
